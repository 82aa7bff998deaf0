package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * Practice list of a service: the subjects with their exercise groups.
 */
public class PracticeList extends Body<PracticeList> {
    private List<PracticeData> practiceData;

    public List<PracticeData> getPracticeData() {
        return practiceData;
    }
}

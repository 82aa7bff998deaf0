package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * Response of the address picker's region lookup: the direct sub-regions of one region (the
 * provinces for region 0).
 */
public class SubRegionsData extends Body<SubRegionsData> {

    private List<SubRegionsDataList> subRegions;

    public List<SubRegionsDataList> getSubRegions() {
        return subRegions;
    }
}

package com.alsatia.ncee.model.response;

import java.io.Serializable;

/**
 * One region (province, city, district or town) of the address picker.
 */
public class SubRegionsDataList implements Serializable {

    private int regionID;
    private String regionName;

    public int getRegionID() {
        return regionID;
    }

    public String getRegionName() {
        return regionName;
    }
}

/*
 * Holds four lists of SubRegionsDataList, one each for province, city, district and town, and is
 * marked Serializable. Each list starts empty rather than null. The setters store whatever they
 * are given, null included. The getters return the stored list itself, so callers can change it in
 * place.
 */
package com.alsatia.ncee.model;

import com.alsatia.ncee.model.response.SubRegionsDataList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YwpAddressBean implements Serializable {
    private List<SubRegionsDataList> province = new ArrayList<>();

    private List<SubRegionsDataList> city = new ArrayList<>();


    private List<SubRegionsDataList> district = new ArrayList<>();

    private List<SubRegionsDataList> town = new ArrayList<>();

    public List<SubRegionsDataList> getProvince() {
        return province;
    }

    public void setProvince(List<SubRegionsDataList> province) {
        this.province = province;
    }

    public List<SubRegionsDataList> getCity() {
        return city;
    }

    public void setCity(List<SubRegionsDataList> city) {
        this.city = city;
    }

    public List<SubRegionsDataList> getDistrict() {
        return district;
    }

    public void setDistrict(List<SubRegionsDataList> district) {
        this.district = district;
    }

    public List<SubRegionsDataList> getTown() {
        return town;
    }

    public void setTown(List<SubRegionsDataList> town) {
        this.town = town;
    }
}

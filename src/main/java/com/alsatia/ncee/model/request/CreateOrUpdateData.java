/*
 * Plain request holder filled only through its setters. It has no getters, so code outside the
 * class can read the private fields back only through reflection.
 */
package com.alsatia.ncee.model.request;

/**
 * Request body to create a shipping address, or to update the one with userAddressID.
 */
public class CreateOrUpdateData {
    /**
     * Stays 0 when setUserAddressID is never called. streetID also defaults to 0 when unset.
     */
    private int userAddressID;
    private String consignee;
    private String phoneNumber;
    private int streetID;
    private String address;

    public void setUserAddressID(int userAddressID) {
        this.userAddressID = userAddressID;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStreetID(int streetID) {
        this.streetID = streetID;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

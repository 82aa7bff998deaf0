/*
 * Gathers the inputs for settling an order: a user address ID, a coupon code and a service ID,
 * each stored as given.
 */
package com.alsatia.ncee.model.request;

public class OrdersSettlementRequestData {

    /**
     * userAddressID : 0
     * couponCode :
     * serviceID : 1
     */

    private int userAddressID;
    /**
     * The sample shows couponCode empty, but if its setter is never called it stays null rather
     * than an empty string, and userAddressID starts at 0.
     */
    private String couponCode;
    private String serviceID;

    public int getUserAddressID() {
        return userAddressID;
    }

    public void setUserAddressID(int userAddressID) {
        this.userAddressID = userAddressID;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }
}

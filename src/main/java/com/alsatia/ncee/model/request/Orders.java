/*
 * Describes an order to place: product, SKU, coupon, payment invoker, result URL and a
 * DeliveryInfo. Its sample lists productID, couponCode and payResultUrl as null, and those fields
 * stay null unless set.
 */
package com.alsatia.ncee.model.request;

public class Orders {

    /**
     * productID : null
     * skuID : 10000
     * couponCode : null
     * payInvoker : webPay
     * payResultUrl : null
     */

    private String productID;
    private String skuID;
    private String couponCode;
    private String payInvoker;
    private String payResultUrl;
    /**
     * The setter keeps the given DeliveryInfo reference as is, so later changes to that object
     * show up here too. It is not in the sample above and stays null until set.
     */
    private DeliveryInfo deliveryInfo;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPayInvoker() {
        return payInvoker;
    }

    public void setPayInvoker(String payInvoker) {
        this.payInvoker = payInvoker;
    }

    public String getPayResultUrl() {
        return payResultUrl;
    }

    public void setPayResultUrl(String payResultUrl) {
        this.payResultUrl = payResultUrl;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }
}

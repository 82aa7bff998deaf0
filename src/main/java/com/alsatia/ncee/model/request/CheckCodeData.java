package com.alsatia.ncee.model.request;

/**
 * Request body to turn a coupon template code into a coupon for a product.
 */
public class CheckCodeData {
    private String productID;
    private String couponTemplateCode;

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setCouponTemplateCode(String couponTemplateCode) {
        this.couponTemplateCode = couponTemplateCode;
    }
}

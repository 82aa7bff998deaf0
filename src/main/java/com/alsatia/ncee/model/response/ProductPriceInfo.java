/*
 * Read-only price record exposing only getters.
 */
package com.alsatia.ncee.model.response;

/**
 * Price of one product, in cents.
 */
public class ProductPriceInfo {
    private String productID;
    private String productName;
    /**
     * An int in cents, so 1999 stands for 19.99.
     */
    private int salePrice;
    private int originalPrice;

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }
}

package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * Prices of the products asked for by id.
 */
public class ProductsPrice extends Body<ProductsPrice> {
    private List<ProductPriceInfo> products;

    public List<ProductPriceInfo> getProducts() {
        return products;
    }
}

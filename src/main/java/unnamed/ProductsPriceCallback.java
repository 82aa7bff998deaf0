/*
 * Callback that receives a loaded ProductsPrice result.
 */
package unnamed;

import com.alsatia.ncee.model.response.ProductsPrice;

public interface ProductsPriceCallback {
    void onPricesLoaded(ProductsPrice products);
}

/*
 * Fetches prices for the products named in one ID string over HTTP and hands the parsed
 * ProductsPrice to the callback given at construction. loadPrices sends the string with the stored
 * auth headers, and on success the result goes through deliverPrices to that callback.
 */
package unnamed;

import com.alsatia.ncee.model.response.ProductsPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载产品价格数据的类
 */
public class ProductsPriceLoader {

    private ProductsPriceCallback callback;

    public ProductsPriceLoader(ProductsPriceCallback callback){
        this.callback = callback;
    }

    public void loadPrices(String priceDataStr) {

        String url = String.format("https://apppayment.example/products/findProductsByIDs");

        Map<String, String> params = new HashMap<>();
        // The whole input string goes under the single productIDs key, so any joining of several
        // IDs must already be done by the caller.
        params.put("productIDs", priceDataStr);

        // ProductsPrice.class tells the requester which type to parse the response into.
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback<ProductsPrice>() {
            @Override
            public void onSuccess(ProductsPrice result) {
                deliverPrices(result);
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onError(int errorCode, String errorString) {

            }
        }, ProductsPrice.class);
    }

    private void deliverPrices(ProductsPrice prices) {
        callback.onPricesLoaded(prices);
    }
}

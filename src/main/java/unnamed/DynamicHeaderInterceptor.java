/*
 * OkHttp interceptor that adds headers stored per url, with the query cut off. cacheHeaders
 * records a caller's headers, merged with those from AuthHeaderStore, under the bare url.
 * intercept adds them to any later request to that url, whatever its query string.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicHeaderInterceptor implements Interceptor {
    /**
     * Shared by all instances and a ConcurrentHashMap, so reads and writes from several threads
     * are safe.
     */
    private static Map<String, Map<String, String>> cacheHeaders = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // Drops the query so that "/list?page=1" and "/list?page=2" share one entry.
        if (url.indexOf("?") >= 0) {
            url = url.substring(0, url.indexOf("?"));
        }
        Map<String, String> cacheHeader = cacheHeaders.get(url);
        Response response;
        if (cacheHeader != null && !cacheHeader.isEmpty()) {
            Request.Builder builder = request.newBuilder();
            for (String key : cacheHeader.keySet()) {
                // addHeader appends, so a name already on the request ends up sent twice.
                builder.addHeader(key, cacheHeader.get(key));
            }
            // Rebuilt with the same method and body; only the headers change.
            request = builder.method(request.method(), request.body()).build();
            response = chain.proceed(request);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }


    public void cacheHeaders(String url, Map<String, String> headers) {
        Map<String, String> headers2 = new HashMap<>();
        if (headers!=null){
            headers2.putAll(headers);
        }
        Map<String, String> autherticatedHeaders = AuthHeaderStore.getHeaders();
        // Authentication headers are put last, so they win over a caller header of the same name.
        headers2.putAll(autherticatedHeaders);
        if (url.indexOf("?") >= 0) {
            url = url.substring(0, url.indexOf("?"));
        }
        // Replaces any earlier entry for this url rather than merging with it.
        cacheHeaders.put(url, headers2);
    }


}

/*
 * OkHttp interceptor that switches between network and cache by connectivity. Offline, requests
 * are forced to read from the cache. Responses get a Cache-Control header allowing one hour of
 * freshness online and up to a week of staleness offline.
 */
package unnamed;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.alsatia.ncee.CeeApplication;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {

            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(CeeApplication.getContext());
            if (!isNetworkAvailable) {
                // FORCE_CACHE makes OkHttp answer from the cache only, with a 504 when nothing
                // usable is stored.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (isNetworkAvailable) {
                int maxAge = 60 * 60; // read from cache for 1 hour
                return response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // tolerate 1-week stale
                int maxStale = 60 * 60 * 24 * 7;
                // Allows a cached answer up to 604800 seconds, 60*60*24*7, past its freshness.
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }

        } catch (ClientInitException e) {
            e.printStackTrace();
        }
        // Reached only when ClientInitException is thrown inside the block; the request, forced to
        // cache if that step already ran, goes on without header rewriting.
        return chain.proceed(request);

    }


}

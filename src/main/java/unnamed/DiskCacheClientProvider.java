/*
 * Supplies one lazily created instance whose OkHttpClient carries a disk cache plus
 * DynamicHeaderInterceptor, CacheInterceptor and, in debug builds, LogInterceptor. The client is
 * reused until onRequestFinished clears it, and the next createHttpClient call then builds a new
 * one on the same Cache object.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import com.alsatia.ncee.CeeApplication;
import okhttp3.OkHttpClient;
import okhttp3.Cache;

public class DiskCacheClientProvider extends ApiClient {
    private OkHttpClient client = null;
    private Cache cache = null;
    /**
     * volatile so a thread that reads a non-null instance without taking the lock also sees it
     * fully constructed.
     */
    private static volatile DiskCacheClientProvider instance;

    private DiskCacheClientProvider() {
    }

    public static DiskCacheClientProvider getInstance() {
        if (instance == null) {
            synchronized (DiskCacheClientProvider.class) {
                if (instance == null) {
                    instance = new DiskCacheClientProvider();
                }
            }
        }
        return instance;
    }

    @Override
    void onRequestFinished() {
        client = null;
    }

    @Override
    public OkHttpClient createHttpClient(String url, Map<String, String> headers) {
        // Refreshes the inherited interceptor on every call; if client was cleared, the new
        // interceptor built below replaces this one.
        if (headerInterceptor != null) {
            headerInterceptor.cacheHeaders(url, headers);
        }
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            try {
                File file = new File(CeeApplication.getContext().getCacheDir(), "alsatia_cache");
                // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB cap on the "alsatia_cache"
                // folder inside the app cache dir.
                if (cache == null) cache = new Cache(file, 100 * 1024 * 1024);

                DynamicHeaderInterceptor interceptor = new DynamicHeaderInterceptor();
                interceptor.cacheHeaders(url, headers);
                headerInterceptor = interceptor;
                builder.addInterceptor(interceptor);
                builder.addInterceptor(new CacheInterceptor());
                if (CeeApplication.isDebug()) builder.addInterceptor(new LogInterceptor());
                builder.cache(cache);
            } catch (ClientInitException e) {
                e.printStackTrace();
            }
            // Built outside the try, so a ClientInitException still yields a client, only without
            // whatever the try had not yet added.
            client = builder.build();
        }
        return client;
    }
}

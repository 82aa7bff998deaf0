package unnamed;

import java.io.File;
import java.util.Map;

/**
 * Singleton like MemoryClientProvider, but its client also caches responses on disk.
 */
public class DiskCacheClientProvider extends ApiClient {
    private we client = null;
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
    public we createHttpClient(String url, Map<String, String> headers) {
        // Headers are refreshed on the existing interceptor even when the client itself is reused.
        if (headerInterceptor != null) {
            headerInterceptor.cacheHeaders(url, headers);
        }
        if (client == null) {
            we.a builder = new we.a();
            try {
                File file = new File(AppEnvironment.getContext().getCacheDir(), "alsatia_cache");
                // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB cap on the "alsatia_cache"
                // folder inside the app cache dir.
                vh cache = new vh(file, 100 * 1024 * 1024);

                DynamicHeaderInterceptor interceptor = new DynamicHeaderInterceptor();
                interceptor.cacheHeaders(url, headers);
                headerInterceptor = interceptor;
                builder.a(interceptor);
                builder.a(new CacheInterceptor());
                if (AppEnvironment.isDebug()) builder.a(new LogInterceptor());
                builder.a(cache);
            } catch (ClientInitException e) {
                e.printStackTrace();
            }
            // Stays cached until onRequestFinished resets it.
            client = builder.b();
        }
        return client;
    }
}

/*
 * Keeps one lazily created instance whose OkHttpClient is reused until onRequestFinished clears
 * it. Each createHttpClient call first passes the url and headers to the inherited
 * headerInterceptor; a rebuild adds a fresh DynamicHeaderInterceptor, plus a LogInterceptor in
 * debug builds, and no HTTP cache.
 */
package unnamed;

import java.util.Map;
import com.alsatia.ncee.CeeApplication;
import okhttp3.OkHttpClient;

public class MemoryClientProvider extends ApiClient {
    private OkHttpClient client = null;
    private static volatile MemoryClientProvider instance;

    private MemoryClientProvider() {
    }

    public static MemoryClientProvider getInstance() {
        if (instance == null) {
            synchronized (MemoryClientProvider.class) {
                if (instance == null) {
                    instance = new MemoryClientProvider();
                }
            }
        }
        return instance;
    }

    @Override
    void onRequestFinished() {
        // Dropping only the client makes the next createHttpClient call build a new one, which
        // also replaces headerInterceptor.
        client = null;
    }

    @Override
    public OkHttpClient createHttpClient(String url, Map<String, String> headers) {
        // 更新 header 缓存
        if (headerInterceptor != null) {
            headerInterceptor.cacheHeaders(url, headers);
        }
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            DynamicHeaderInterceptor interceptor = new DynamicHeaderInterceptor();
            interceptor.cacheHeaders(url, headers);
            headerInterceptor = interceptor;
            builder.addInterceptor(interceptor);
            if (CeeApplication.isDebug()) builder.addInterceptor(new LogInterceptor());
            client = builder.build();
        }
        return client;
    }
}

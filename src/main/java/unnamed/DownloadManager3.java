/*
 * Process-wide holder of one OkHttp client for downloads, plus a map from url to listener. The
 * client's interceptor looks up the listener registered for the response's url and wraps the body
 * in ProgressResponseBody. Each FileDownloader thus hears progress for its own url while sharing
 * one client.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadManager3 {

    private static volatile DownloadManager3 instance;
    private OkHttpClient client;
    /**
     * Keyed by the full url string; a second listener for the same url replaces the first.
     */
    private ConcurrentHashMap<String, DownloadListener2> listeners = new ConcurrentHashMap<>();
    private Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            Set<String> keys = listeners.keySet();
            for (String key : keys) {
                // Match is exact string equality against the response's request url, query
                // included.
                if (key.equals(originalResponse.request().url().toString())) {
                    DownloadListener2 listener = listeners.get(key);
                    Response build = originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                    return build;
                }
            }


            // Unmatched responses are still wrapped, with no listener, so reading them reports
            // nothing.
            Response build = originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), null))
                    .build();
            return build;
        }
    };
    private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .addInterceptor(interceptor);

    private DownloadManager3() {
    }

    /**
     * Double-checked locking; the volatile field makes the finished instance visible to other
     * threads.
     */
    public static DownloadManager3 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager3.class) {
                if (instance == null) {
                    instance = new DownloadManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client on the first call and returns the same one afterwards.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            client = clientBuilder.build();
        }
        return client;
    }

    public void addListener(String url, DownloadListener2 listener) {
        listeners.put(url, listener);
    }

    /**
     * After removal, responses for this url are wrapped without a listener.
     */
    public void removeListener(String url) {
        listeners.remove(url);
    }

}

/*
 * Login calls get the disk-cached DiskCacheClientProvider singleton; all others, and
 * createDefault, get the MemoryClientProvider singleton, which has no HTTP cache.
 */
package unnamed;

public class HttpRequesterFactory {

    public static HttpRequester create(boolean isLoginAPI) {
        if (isLoginAPI) {
            return DiskCacheClientProvider.getInstance();
        }
        return MemoryClientProvider.getInstance();
    }

    public static HttpRequester createDefault() {
        return MemoryClientProvider.getInstance();
    }
}

// Stand-in for the push SDK's configuration (unnamed.PushConfig): keeps the push service's base URL.
package unnamed;

public class PushConfig {
    private static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}

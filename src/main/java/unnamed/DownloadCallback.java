/*
 * Receives a download's lifecycle events, each keyed by the URL being fetched.
 */
package unnamed;

public interface DownloadCallback {

    void onStart(String url);

    void onStop(String url);

    void onProgress(String url, int progress);

    void onComplete(String url, String savePath);

    void onError(String url);
}

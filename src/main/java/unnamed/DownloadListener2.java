/*
 * Callbacks for a download: total length first, then cumulative bytes read, or an error message.
 */
package unnamed;

public interface DownloadListener2 {
    void onPreExecute(long contentLength);

    void update(long bytesRead, boolean done);

    void onError(String msg);
}

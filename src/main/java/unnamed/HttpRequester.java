/*
 * Declares the request calls the factory hands out: posting a JSON body or form parameters, and
 * variants that also take explicit headers, all reporting through a ResultCallback typed by
 * responseType.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Map;

public interface HttpRequester  {
    <T> void postJson(@NonNull String url, String json, ResultCallback<T> callback, Class<T> responseType);
    <T> void postForm(@NonNull String url, Map<String, String> params, ResultCallback<T> callback, Class<T> responseType);
    <T> void sendRequest(Map<String, String> headers, @NonNull String url, String json, ResultCallback<T> callback, Class<T> responseType);
    <T> void sendRequestWithParams(Map<String, String> headers, @NonNull String url, Map<String, String> params, ResultCallback<T> callback, Class<T> responseType);
    <T> void sendRequestAsync(Map<String, String> headers, @NonNull String url, String json, ResultCallback<T> callback, Class<T> responseType);
}

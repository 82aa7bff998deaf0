/*
 * Keeps one static header map shared by the whole process; setHeaders replaces everything, while
 * the token methods change only the "accesstoken" entry.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class AuthHeaderStore {
    private static HashMap<String, String> headers = new HashMap<>();

    /**
     * 设置请求头：先清除之前的所有头，再放入新的头。
     */
    public static void setHeaders(@NonNull HashMap<String, String> headers) {
        AuthHeaderStore.headers.clear();
        AuthHeaderStore.headers.putAll(headers);
    }

    public static HashMap<String, String> getHeaders() {
        // Hands out the stored map itself, so edits by a caller change it for every later reader.
        return headers;
    }

    /**
     * 更新 access token，不影响其他已设置的头
     */
    public static void setAccessToken(String token) {
        headers.put("accesstoken", token);
    }

    /**
     * 清除 access token
     */
    public static void clearAccessToken() {
        headers.remove("accesstoken");
    }
}

/*
 * Intercepts responses whose JSON carries certain token error codes. It either requests a new
 * access token or calls UserAvatarHelper.saveAvatar, so that the failed calls can be resumed or
 * failed together. Callbacks that hit such an error are collected in mCallbacks, and mRequesting
 * marks a round in progress, so only the first caller of a round acts. A refresh round posts the
 * stored refresh token and saves the new access token to preferences and AuthHeaderStore. It then
 * calls onStart on each waiting callback; a failed refresh delivers an error to each instead.
 * Every round ends in takeWaiting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.alsatia.ncee.CeeApplication;

public abstract class HttpCallback<T> extends ResultCallback<T> {

    /**
     * True from the first token error of a round until takeWaiting runs. It is static, so every
     * HttpCallback shares it.
     */
    private static boolean mRequesting = false;
    /**
     * Callbacks waiting for the refresh; each finished refresh takes them all off the queue.
     */
    private static List<ResponseCallback> mCallbacks = new ArrayList<>();

    @Override
    public boolean intercept(String json, ResponseCallback callback) {
        // Null or empty bodies are not intercepted; the result is true when refreshAccessToken
        // took the response over.
        return StringUtils2.isEmpty(json) ? false : refreshAccessToken(json, callback);
    }

    /**
     * 刷新accesstoken
     */
    public static synchronized boolean refreshAccessToken(String json, ResponseCallback callback) {
        try {
            JSONObject error = new JSONObject(json);
            if (error.has("code")) {
                int code = (int) error.get("code");
                // 10401 and 401 hand over to saveAvatar (login) and return true without requesting
                // a token; the waiting callbacks are dropped, as login starts the screens anew.
                if (code == 10401) {
                    mCallbacks.add(callback);
                    // A round is already running, so this callback just waits for its outcome.
                    if (mRequesting) {
                        return true;
                    }
                    mRequesting = true;
                    UserAvatarHelper.getInstance().saveAvatar(CeeApplication.getContext());
                    takeWaiting();
                    return true;
                } else if (code == 10460) {
                    mCallbacks.add(callback);
                    if (mRequesting) {
                        return true;
                    }
                    mRequesting = true;
                    // True while the request is out; false if sending it failed and takeWaiting
                    // ended the round.
                    return getAccessToken();
                } else if (code == 401) {
                    mCallbacks.add(callback);
                    if (mRequesting) {
                        return true;
                    }
                    mRequesting = true;
                    UserAvatarHelper.getInstance().saveAvatar(CeeApplication.getContext());
                    takeWaiting();
                    return true;
                } else if (code == 460) {
                    mCallbacks.add(callback);
                    if (mRequesting) {
                        return true;
                    }
                    mRequesting = true;
                    return getAccessToken();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is not intercepted and leaves the round state as it was.
            e.printStackTrace();
        } catch (ClientInitException e) {
            e.printStackTrace();
            // Ends the round so that later token errors are not all held as waiting.
            takeWaiting();
        }
        return false;
    }

    /**
     * Takes the waiting callbacks off the queue and ends the current round, so the next token
     * error starts a new refresh or login. Locked like refreshAccessToken, which adds to the queue.
     */
    private static synchronized List<ResponseCallback> takeWaiting() {
        List<ResponseCallback> waiting = new ArrayList<>(mCallbacks);
        mCallbacks.clear();
        mRequesting = false;
        return waiting;
    }

    /**
     * Returns mRequesting right after issuing the request; the answer can't end the round before
     * that, as takeWaiting waits for the lock refreshAccessToken holds.
     */
    public static boolean getAccessToken() {
        try {
            // The refresh token comes from preferences, or an empty string when none is stored.
            String url = AppConfig.refreshUrl;
            Map<String, String> params = new HashMap<>();
            params.put("refreshToken", PrefsUtil.get(CeeApplication.getContext(),
                    "refresh_token", ""));
            HttpRequesterFactory.createDefault().sendRequestWithParams(
                    AuthHeaderStore.getHeaders(), url, params, new ResultCallback() {
                        @Override
                        public void onSuccess(Object token) {
                            // The response is deserialized as AccessTokenResponse, the class
                            // passed below.
                            saveToken((AccessTokenResponse) token);
                        }

                        public void saveToken(AccessTokenResponse token) {
                            try {
                                PrefsUtil.put(CeeApplication.getContext(),
                                        "access_token", token.getAccessToken());
                                PrefsUtil.put(CeeApplication.getContext(),
                                        "access_token_expires", token.getExpires());
                                AuthHeaderStore.setAccessToken(token.getAccessToken());
                            } catch (ClientInitException e) {
                                e.printStackTrace();
                            }
                            // Waiting callbacks restart through onStart only after the token has
                            // been stored. A preferences failure is printed, and they restart
                            // anyway.
                            for (ResponseCallback callback : takeWaiting()) {
                                callback.onStart();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            try {
                                // Removes and then saves the avatar data before failing every
                                // waiting callback with the same message.
                                UserAvatarHelper.getInstance().removeAvatar(CeeApplication.getContext());
                                UserAvatarHelper.getInstance().saveAvatar(CeeApplication.getContext());
                            } catch (ClientInitException e) {
                                e.printStackTrace();
                            }
                            for (ResponseCallback callback : takeWaiting()) {
                                callback.deliverError("access token failed");
                            }
                        }

                        @Override
                        public void onError(int statusCode, String error) {
                            // Status errors run the inherited handling and then the same path as
                            // onError(String).
                            super.onError(statusCode, error);
                            onError(error);
                        }
                    }, AccessTokenResponse.class);
        } catch (ClientInitException e) {
            e.printStackTrace();
            takeWaiting();
        }
        return mRequesting;
    }
}

package com.alsatia.ncee.media;

import com.alsatia.ncee.model.AliyunToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ResultCallback;

/**
 * 保证只会有一个请求正在执行
 */
public class AliyunTokenManager {
    private static AliyunTokenManager instance;
    /**
     * Callers waiting for the request in flight. A copy-on-write list allows iteration while the
     * result is delivered.
     */
    private List<TokenCallback> callbacks = new CopyOnWriteArrayList<TokenCallback>();
    private boolean requesting = false;

    private AliyunTokenManager() {
    }

    public static AliyunTokenManager getInstance() {
        if (instance == null) {
            synchronized (AliyunTokenManager.class) {
                if (instance == null) {
                    instance = new AliyunTokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first caller starts an HTTP request. Callers arriving while it runs are queued and
     * receive the same result. The same callback is added at most once.
     */
    public synchronized void requestToken(String url, Map<String, String> body, TokenCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (requesting == false) {
            requesting = true;
            HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, body, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleTokenResponse((AliyunToken) result);
                }

                // The flag is cleared before callbacks run, so a callback can start a new request.
                // Callbacks hear only about a valid token, and the queue is emptied either way.
                public void handleTokenResponse(AliyunToken token) {
                    LogUtil.error("onSuccess");
                    requesting = false;
                    LogUtil.error("onSuccess: " + (token == null));
                    token = token.getData();
                    if (token != null && token.isVaild()) {
                        for (TokenCallback c : callbacks) {
                            if (c != null) {
                                c.onTokenReceived(token);
                            }
                        }
                    }
                    callbacks.clear();
                }

                @Override
                public void onError(String message) {
                    requesting = false;
                    for (TokenCallback c : callbacks) {
                        if (c != null) {
                            c.onTokenFailed();
                        }
                    }
                    callbacks.clear();
                }
            }, AliyunToken.class);
        }
    }

    public interface TokenCallback {
        void onTokenReceived(AliyunToken token);

        void onTokenFailed();
    }
}

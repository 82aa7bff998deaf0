/*
 * Shares one token request among many callers: the first call to requestToken sends an HTTP
 * request, and calls made while it is in flight only join the callback queue. The requesting flag
 * and the callbacks list are the shared state. requestToken and takeCallbacks both lock on this
 * instance, so queuing and draining cannot interleave. When the request ends, on success or error,
 * takeCallbacks drains the queue. Each queued non-null callback then hears once, through
 * onTokenReceived with the inner token data or through onTokenFailed.
 */
package com.alsatia.ncee.media;

import com.alsatia.ncee.model.AliyunToken;

import java.util.ArrayList;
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
    /**
     * Lazily created single instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile AliyunTokenManager instance;
    /**
     * Callbacks waiting for the current request; a callback already queued is not added again, so
     * it is told only once per request.
     */
    private List<TokenCallback> callbacks = new CopyOnWriteArrayList<TokenCallback>();
    /**
     * True from sending a request until takeCallbacks runs; read and written only under this
     * instance's lock.
     */
    private boolean requesting = false;

    private AliyunTokenManager() {
    }

    public static AliyunTokenManager getInstance() {
        // First check runs without the lock so later calls avoid synchronizing; the second check
        // under the class lock keeps two threads from both creating an instance.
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
     * Queues the callback and starts a request only when none is running; while one is in flight,
     * a call with another callback returns at once and that callback is answered from the same
     * response.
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
                    // The result is cast to AliyunToken because that class is passed as the
                    // response type below.
                    handleTokenResponse((AliyunToken) result);
                }

                // The flag is cleared and the queue emptied before callbacks run, so a callback can start a new request.
                // Callbacks hear about a valid token, or otherwise of failure.
                public void handleTokenResponse(AliyunToken token) {
                    LogUtil.error("onSuccess");
                    List<TokenCallback> pending = takeCallbacks();
                    LogUtil.error("onSuccess: " + (token == null));
                    // The response wraps the usable token, so getData() replaces it; a null
                    // response stays null and falls to the failure branch.
                    token = token == null ? null : token.getData();
                    if (token != null && token.isVaild()) {
                        for (TokenCallback c : pending) {
                            if (c != null) {
                                c.onTokenReceived(token);
                            }
                        }
                    } else {
                        for (TokenCallback c : pending) {
                            if (c != null) {
                                c.onTokenFailed();
                            }
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // On error each drained callback gets onTokenFailed; the flag is already
                    // cleared, so a retry started from a callback sends a fresh request.
                    List<TokenCallback> pending = takeCallbacks();
                    for (TokenCallback c : pending) {
                        if (c != null) {
                            c.onTokenFailed();
                        }
                    }
                }
            }, AliyunToken.class);
        }
    }

    /**
     * Ends the request: clears the flag and hands over the queued callbacks, emptying the queue, so
     * a callback run afterwards can start and queue for a new request.
     */
    private synchronized List<TokenCallback> takeCallbacks() {
        requesting = false;
        // Copied before clearing, so the returned list is not emptied by clear and does not see
        // callbacks queued afterwards.
        List<TokenCallback> pending = new ArrayList<TokenCallback>(callbacks);
        callbacks.clear();
        return pending;
    }

    /**
     * Contract for requestToken callers: for each request a callback joined, one of these two
     * methods is called.
     */
    public interface TokenCallback {
        void onTokenReceived(AliyunToken token);

        void onTokenFailed();
    }
}

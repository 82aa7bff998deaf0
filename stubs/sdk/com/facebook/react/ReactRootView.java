// Stand-in for React Native's root view (com.facebook.react.ReactRootView): the (inflatable) view the
// JavaScript app would draw in. startReactApplication attaches it to an instance manager, which
// tells the ReactRootViewEventListener once the context exists. No JavaScript draws here, so it
// stays empty.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public interface ReactRootViewEventListener {
        void onAttachedToReactInstance(ReactRootView rootView);
    }

    private ReactRootViewEventListener eventListener;
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;
    private boolean attached;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEventListener(ReactRootViewEventListener listener) {
        eventListener = listener;
    }

    /**
     * Replaces any earlier manager, where React Native asserts that the view is not yet attached
     * to one. No JavaScript module is started.
     */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        reactInstanceManager = manager;
        jsModuleName = moduleName;
        appProperties = initialProperties;
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
        manager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
        }
        reactInstanceManager = null;
        attached = false;
    }

    void onAttachedToReactInstance() {
        attached = true;
        if (eventListener != null) {
            eventListener.onAttachedToReactInstance(this);
        }
    }

    public boolean isAttachedToReactInstance() {
        return attached;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}

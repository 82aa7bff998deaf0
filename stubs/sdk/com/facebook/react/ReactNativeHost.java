// Stand-in for React Native's host (com.facebook.react.ReactNativeHost): makes, on first use, the one
// ReactInstanceManager of the app with the packages getPackages() names.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected final Application getApplication() {
        return application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public synchronized void clear() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    /** Whether the JavaScript bundle comes from a development server (never here: no JavaScript runs). */
    public boolean getUseDeveloperSupport() {
        return false;
    }

    protected String getJSMainModuleName() {
        return "index";
    }

    protected abstract List<ReactPackage> getPackages();
}

// Stand-in for React Native's instance manager (com.facebook.react.ReactInstanceManager). No
// JavaScript runs: creating the context makes a ReactApplicationContext with the native modules of
// the packages (on the main thread), tells the ReactInstanceEventListeners, and attaches the root
// views started on this manager (their ReactRootViewEventListener hears onAttachedToReactInstance).
// The resumed activity is the context's current activity.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ReactRootView> rootViews = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentContext;
    private boolean startedCreating;
    private WeakReference<Activity> resumedActivity;

    /**
     * The public constructor with the packages stands in for React Native's builder, which is the
     * way the real class is made.
     */
    public ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.packages = packages == null ? new ArrayList<ReactPackage>() : new ArrayList<>(packages);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return startedCreating;
    }

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    /**
     * A second call returns quietly here, where React Native asserts that creation has not
     * started. No JavaScript bundle is loaded: the context is built on the main thread.
     */
    public synchronized void createReactContextInBackground() {
        if (startedCreating) {
            return;
        }
        startedCreating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                setupReactContext();
            }
        });
    }

    private void setupReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(applicationContext);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.setNativeModules(modules);
        context.setCurrentActivity(resumedActivity == null ? null : resumedActivity.get());
        currentContext = context;
        for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
            listener.onReactContextInitialized(context);
        }
        for (ReactRootView rootView : rootViews) {
            rootView.onAttachedToReactInstance();
        }
    }

    public void attachRootView(final ReactRootView rootView) {
        if (rootViews.contains(rootView)) {
            return;
        }
        rootViews.add(rootView);
        if (currentContext != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (rootViews.contains(rootView)) {
                        rootView.onAttachedToReactInstance();
                    }
                }
            });
        }
    }

    public void detachRootView(ReactRootView rootView) {
        rootViews.remove(rootView);
    }

    /**
     * Only records the activity. React Native also moves the instance to resumed and tells its
     * lifecycle listeners.
     */
    public void onHostResume(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        if (currentContext != null) {
            currentContext.setCurrentActivity(activity);
        }
    }

    /**
     * The activity argument is ignored, while React Native checks that it is the current activity
     * and tells lifecycle listeners of the pause.
     */
    public void onHostPause(Activity activity) {
        // The paused activity stays the current one until it is destroyed, as in React Native.
    }

    public void onHostDestroy(Activity activity) {
        if (resumedActivity != null && resumedActivity.get() == activity) {
            resumedActivity = null;
            if (currentContext != null) {
                currentContext.setCurrentActivity(null);
            }
        }
    }

    /**
     * Clears fields only and keeps the event listeners. No catalyst instance or context is torn
     * down, as React Native would do.
     */
    public synchronized void destroy() {
        rootViews.clear();
        currentContext = null;
        startedCreating = false;
        resumedActivity = null;
    }
}

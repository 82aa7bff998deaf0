// Stand-in for React Native's context (com.facebook.react.bridge.ReactContext): the application
// context with the current activity, the native modules of the instance, and the JavaScript modules.
// No JavaScript runs in the stand-in: the one JavaScript module is the device event emitter, whose
// events reach the DeviceEventListeners added here (in the order added, on the emitting thread).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<DeviceEventManagerModule.DeviceEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                @Override
                public void emit(String eventName, Object data) {
                    for (DeviceEventManagerModule.DeviceEventListener listener : eventListeners) {
                        listener.onDeviceEvent(eventName, data);
                    }
                }
            };

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    /** Set by the instance manager as activities resume and go. */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(emitter);
        }
        throw new UnsupportedOperationException("no JavaScript runs here: " + jsInterface.getName());
    }

    public void addDeviceEventListener(DeviceEventManagerModule.DeviceEventListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    public void removeDeviceEventListener(DeviceEventManagerModule.DeviceEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Set once by the instance manager with the modules of its packages. */
    public synchronized void setNativeModules(List<NativeModule> modules) {
        nativeModules.clear();
        nativeModules.addAll(modules);
    }

    public synchronized <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : nativeModules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    /** The module JavaScript knows under this name, or null. */
    public synchronized NativeModule getNativeModule(String name) {
        for (NativeModule module : nativeModules) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        return null;
    }
}

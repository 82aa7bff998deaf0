// Stand-in for React Native's device event module (com.facebook.react.modules.core.DeviceEventManagerModule):
// the emitter native modules send events to JavaScript with. No JavaScript runs here, so the events
// go to the DeviceEventListeners registered on the ReactContext (see ReactContext.addDeviceEventListener).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    /** Told of every event emitted through a context's RCTDeviceEventEmitter. */
    public interface DeviceEventListener {
        void onDeviceEvent(String eventName, Object data);
    }
}

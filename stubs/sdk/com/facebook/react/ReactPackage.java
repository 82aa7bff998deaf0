// Stand-in for React Native's package (com.facebook.react.ReactPackage): the native modules a package
// adds to an instance (the stand-in has no native views, so no view managers).
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}

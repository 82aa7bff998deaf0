// Stand-in for React Native's native module (com.facebook.react.bridge.NativeModule): a Java object
// JavaScript reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}

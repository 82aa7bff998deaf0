// Stand-in for React Native's writable bridge map (com.facebook.react.bridge.WritableMap).
package com.facebook.react.bridge;

/**
 * Unlike React Native's WritableMap, this stub declares no merge(ReadableMap).
 */
public interface WritableMap extends ReadableMap {
    void putNull(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putMap(String key, WritableMap value);

    void putArray(String key, WritableArray value);
}

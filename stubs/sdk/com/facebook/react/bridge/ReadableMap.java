// Stand-in for React Native's read-only bridge map (com.facebook.react.bridge.ReadableMap). Numbers
// are doubles, as on the bridge.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    ReadableType getType(String name);

    /** Nested maps as HashMaps, arrays as ArrayLists, numbers as Doubles. */
    HashMap<String, Object> toHashMap();
}

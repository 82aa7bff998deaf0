// Stand-in for React Native's read-only bridge array (com.facebook.react.bridge.ReadableArray).
// Numbers are doubles, as on the bridge.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);

    ReadableType getType(int index);

    /** Nested maps as HashMaps, arrays as ArrayLists, numbers as Doubles. */
    ArrayList<Object> toArrayList();
}

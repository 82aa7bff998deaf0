// Stand-in for React Native's native bridge map (com.facebook.react.bridge.WritableNativeMap): a
// Java map of bridge values in insertion order; numbers are kept as doubles, as on the bridge.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    /**
     * A key that is absent reads as null here, giving true. React Native's ReadableNativeMap
     * throws NoSuchKeyException for it instead.
     */
    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return BridgeValues.cast(values.get(name), Boolean.class, name);
    }

    @Override
    public double getDouble(String name) {
        return BridgeValues.cast(values.get(name), Double.class, name);
    }

    @Override
    public int getInt(String name) {
        return (int) getDouble(name);
    }

    /**
     * A missing key gives null here, as do getMap and getArray below. React Native's
     * ReadableNativeMap throws NoSuchKeyException for a key it does not have.
     */
    @Override
    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : BridgeValues.cast(value, String.class, name);
    }

    @Override
    public ReadableMap getMap(String name) {
        Object value = values.get(name);
        return value == null ? null : BridgeValues.cast(value, ReadableMap.class, name);
    }

    @Override
    public ReadableArray getArray(String name) {
        Object value = values.get(name);
        return value == null ? null : BridgeValues.cast(value, ReadableArray.class, name);
    }

    @Override
    public ReadableType getType(String name) {
        if (!values.containsKey(name)) {
            throw new IllegalArgumentException("no key " + name);
        }
        return BridgeValues.typeOf(values.get(name));
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.put(e.getKey(), BridgeValues.plain(e.getValue()));
        }
        return out;
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * The map object itself is stored, whatever WritableMap it is, so later edits to it show here.
     * React Native's WritableNativeMap asserts that the value is a WritableNativeMap.
     */
    @Override
    public void putMap(String key, WritableMap value) {
        values.put(key, value);
    }

    /**
     * Any WritableArray is kept by reference. React Native's WritableNativeMap asserts that it is
     * a WritableNativeArray.
     */
    @Override
    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return toHashMap().toString();
    }
}

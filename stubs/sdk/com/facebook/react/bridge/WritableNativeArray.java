// Stand-in for React Native's native bridge array (com.facebook.react.bridge.WritableNativeArray): a
// Java list of bridge values; numbers are kept as doubles, as on the bridge.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray implements WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return BridgeValues.cast(values.get(index), Boolean.class, "[" + index + "]");
    }

    @Override
    public double getDouble(int index) {
        return BridgeValues.cast(values.get(index), Double.class, "[" + index + "]");
    }

    @Override
    public int getInt(int index) {
        return (int) getDouble(index);
    }

    @Override
    public String getString(int index) {
        Object value = values.get(index);
        return value == null ? null : BridgeValues.cast(value, String.class, "[" + index + "]");
    }

    @Override
    public ReadableMap getMap(int index) {
        Object value = values.get(index);
        return value == null ? null : BridgeValues.cast(value, ReadableMap.class, "[" + index + "]");
    }

    @Override
    public ReadableArray getArray(int index) {
        Object value = values.get(index);
        return value == null ? null : BridgeValues.cast(value, ReadableArray.class, "[" + index + "]");
    }

    @Override
    public ReadableType getType(int index) {
        return BridgeValues.typeOf(values.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return BridgeValues.plainList(values);
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    /**
     * Any WritableMap is stored as the object itself, so later changes to it still show in this
     * array. React Native's WritableNativeArray instead asserts that the map is a
     * WritableNativeMap and hands it to native code.
     */
    @Override
    public void pushMap(WritableMap map) {
        values.add(map);
    }

    /**
     * Any WritableArray is kept by reference here. React Native's WritableNativeArray instead
     * asserts that it is a WritableNativeArray.
     */
    @Override
    public void pushArray(WritableArray array) {
        values.add(array);
    }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}

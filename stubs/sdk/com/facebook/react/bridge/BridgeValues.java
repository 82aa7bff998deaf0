// Part of the React Native bridge stand-in: how the map and array stand-ins read and convert the
// values they hold (Double, Boolean, String, ReadableMap, ReadableArray or null).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

final class BridgeValues {
    private BridgeValues() {
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else {
            return ReadableType.Array;
        }
    }

    /** The value as toHashMap/toArrayList give it. */
    static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    static <T> T cast(Object value, Class<T> type, String where) {
        if (!type.isInstance(value)) {
            throw new ClassCastException(where + " is " + typeOf(value) + ", not " + type.getSimpleName());
        }
        return type.cast(value);
    }

    static ArrayList<Object> plainList(List<Object> values) {
        ArrayList<Object> out = new ArrayList<>();
        for (Object value : values) {
            out.add(plain(value));
        }
        return out;
    }
}

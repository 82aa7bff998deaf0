// Stand-in for React Native's bridge helpers (com.facebook.react.bridge.Arguments): new maps and
// arrays, and a map as a Bundle (numbers as doubles, nested maps as Bundles, arrays as ArrayLists),
// as the launch options of a root view.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    public static Bundle toBundle(ReadableMap map) {
        if (map == null) {
            return null;
        }
        return toBundle(map.toHashMap());
    }

    private static Bundle toBundle(HashMap<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = e.getValue();
            if (value == null) {
                bundle.putString(e.getKey(), null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) value);
            } else if (value instanceof Number) {
                bundle.putDouble(e.getKey(), ((Number) value).doubleValue());
            } else if (value instanceof String) {
                bundle.putString(e.getKey(), (String) value);
            } else if (value instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> nested = (HashMap<String, Object>) value;
                bundle.putBundle(e.getKey(), toBundle(nested));
            } else {
                bundle.putSerializable(e.getKey(), (java.io.Serializable) value);
            }
        }
        return bundle;
    }
}

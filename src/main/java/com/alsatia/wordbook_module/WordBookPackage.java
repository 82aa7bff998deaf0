/*
 * Hands the React Native host the word book's native modules; each call of createNativeModules
 * builds a new list and new module instances, both bound to the context it is given.
 */
package com.alsatia.wordbook_module;

import com.alsatia.wordbook_module.cache.RNWordCacheModule;
import com.alsatia.wordbook_module.pickerview.RNPickerViewModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the word book's native modules, "WordCache" and "AndroidPickerView", with the React
 * Native host.
 */
public class WordBookPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNWordCacheModule(reactContext));
        modules.add(new RNPickerViewModule(reactContext));
        return modules;
    }
}

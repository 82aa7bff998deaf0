// Stand-in for React Native's application interface (com.facebook.react.ReactApplication): the
// Application that holds the app's ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}

// Stand-in for React Native's marker of JavaScript modules callable from Java
// (com.facebook.react.bridge.JavaScriptModule).
package com.facebook.react.bridge;

public interface JavaScriptModule {
}

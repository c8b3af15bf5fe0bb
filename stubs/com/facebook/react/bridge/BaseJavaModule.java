// Stand-in for the React Native bridge (com.facebook.react): React Native cannot run here; plain Java holding only what the app modules call.
package com.facebook.react.bridge;

public abstract class BaseJavaModule {
    public abstract String getName();
}

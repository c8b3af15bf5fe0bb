// Stand-in for the React Native bridge (com.facebook.react): React Native cannot run here; plain Java holding only what the app modules call.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}

// Stand-in for the React Native bridge (com.facebook.react): React Native cannot run here; plain Java holding only what the app modules call.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}

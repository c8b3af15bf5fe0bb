// Stand-in for Apache Cordova (org.apache.cordova): the hybrid web container is not part of this build; only what plugins call.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
    Activity getActivity();
}

/*
 * Entry points for opening screens, each configured by a CRHParams: as a framework or
 * support-library Fragment, as an Activity, or as an Activity started for a result from an
 * activity or either kind of fragment.
 */
package com.obrito.lib.core.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * 所有的启动都经过这里，需要暴露Fragment和Activity
 */

public interface CRHLauncher {

    Fragment createAppSFragment(CRHParams params);

    android.support.v4.app.Fragment createFragment(CRHParams params);

    void startActivity(Context context,CRHParams params);

    void startActivity(Context context,CRHParams params,int focus);

    void startActivityForResult(Activity activity, CRHParams params);

    void startActivityForResult(android.support.v4.app.Fragment fragment,CRHParams params);

    void startActivityForResult(Fragment fragment,CRHParams params);

}

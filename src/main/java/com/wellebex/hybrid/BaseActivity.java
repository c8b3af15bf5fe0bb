package com.wellebex.hybrid;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the app's screens: a support FragmentActivity that remembers whether it is in front.
 */
public class BaseActivity extends FragmentActivity {

    private boolean isForeground;

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public BaseActivity getActivity() {
        return this;
    }
}

/*
 * Records whether the application is in the background by setting a flag on the shared
 * BrideliaAppSingleValueModel instance: true on onBackground and false on onForeground.
 */
package com.bridelia.common.utils;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.BrideliaIApplicationLifeCycleHandler;

public class BrideliaDefaultLifeCycleHandler implements BrideliaIApplicationLifeCycleHandler
{
    private static final String TAG = "BrideliaDefaultLifeCycleHandler";

    @Override
    public void onBackground()
    {
        BrideliaAppSingleValueModel.instance().isApplicationInBackground = true;
    }

    @Override
    public void onForeground()
    {
        BrideliaAppSingleValueModel.instance().isApplicationInBackground = false;
    }
}

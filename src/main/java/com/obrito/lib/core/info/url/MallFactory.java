package com.obrito.lib.core.info.url;

import android.content.Context;

import com.obrito.lib.core.sdk.CRHParams;

/**
 * URL parameters of mall pages: the common ext and channel values.
 */
public class MallFactory extends CommonFactory {

    public MallFactory(Context context, CRHParams params) {
        super(context, params);
    }
}

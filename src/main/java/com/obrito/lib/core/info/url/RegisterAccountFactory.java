package com.obrito.lib.core.info.url;

import android.content.Context;

import com.obrito.lib.core.sdk.CRHParams;

/**
 * URL parameters of account opening pages: the common ext and channel values.
 */
public class RegisterAccountFactory extends CommonFactory {

    public RegisterAccountFactory(Context context, CRHParams params) {
        super(context, params);
    }
}

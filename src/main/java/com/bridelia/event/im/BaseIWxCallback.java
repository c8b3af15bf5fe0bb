/*
 * An IM SDK callback that logs a fixed text on success and does nothing on error or progress.
 */
package com.bridelia.event.im;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bridelia.event.utils.LogUtils;

public class BaseIWxCallback implements IWxCallback {

    @Override
    public void onSuccess(Object... result) {
        LogUtils.e("成功");
    }

    @Override
    public void onError(int errCode, String description) {

    }

    @Override
    public void onProgress(int progress) {

    }

}

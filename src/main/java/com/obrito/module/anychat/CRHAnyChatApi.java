/*
 * Offers the page a JavaScript-callable method that starts the video with a model sent from the
 * page, using the model's UI type as the screen version.
 */
package com.obrito.module.anychat;

import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.jsbridge.annotation.Sign;
import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.uti.JsonUtil;
import com.obrito.module.anychat.bean.AnyChatModel;
import com.obrito.module.anychat.bean.AnyChatResult;

@JsApi
public class CRHAnyChatApi {

    /**
     * 打开视频
     * @param webView
     * @param model
     */
    public void startDVideo(final WebView webView, @Sign final AnyChatModel model) {

        AnyChatManager.getInstance().start(webView.getContext(), model, new AnyChatManager.AnyChatCallBack() {
            @Override
            public void onCallBack(int code, String videoNo, String message) {

                // The result goes to the callback function named in the model, as JSON holding the
                // code as text and the message; videoNo is not passed on.
                JSUtil.callJSFunc(model.getCallback(),
                        JsonUtil.objectToJson(new AnyChatResult(String.valueOf(code), message)));
            }
        }, model.getUiType());
    }
}

/*
 * Receives stock-code forwards from the "egos" JavaScript bridge of WebViewGeneralActivity and
 * turns each one into a MACS code query whose reply goes to the activity's handler.
 */
package com.wellebex.winner.business.webview;

import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.winner.business.xsdwebview.CallBack;

final class ForwardCallBack implements CallBack {

    ForwardCallBack(WebViewGeneralActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void forwardByCode(String code, String name) {

        // Type 0 and a limit of 20 results are fixed for every request.
        MacsCodeQuery query = new MacsCodeQuery();
        query.setType(0L);
        query.setCode(code);
        query.setCount(20);
        MacsNetManager.sendRequest(query, activity.handler);
    }

    @Override
    public final void OnHeightChange(int height) {

    }

    final WebViewGeneralActivity activity;
}

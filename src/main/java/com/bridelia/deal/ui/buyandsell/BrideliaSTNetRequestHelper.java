/*
 * Sends the request that registers the signed risk-warning agreement for the current session, and
 * reports the outcome as a toast. agreementSigned creates the delegate on first use and passes it
 * one shared listener. That listener reads the raw Retrofit response to tell HTTP failures apart
 * from server replies.
 */
package com.bridelia.deal.ui.buyandsell;

import android.text.TextUtils;

import com.bridelia.common.utils.BrideliaToastUtils;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.model.core.MessageVO;

import retrofit2.Response;

/**
 * 网络请求帮助类
 */

public class BrideliaSTNetRequestHelper {
    private BrideliaDealDelegate delegate;

    public BrideliaSTNetRequestHelper(){
    }

    /**
     * onFailure and onCompleted do nothing, so onSuccess is the only place that shows a toast.
     */
    private IBrideliaOnResultListener<MessageVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<MessageVO>() {

        @Override
        public void onFailure(Object rawResponse, Object extra) {

        }

        @Override
        public void onSuccess(Object rawResponse, MessageVO response, Object extra) {

            // rawResponse is cast to a Retrofit Response. Any other type makes this line throw
            // ClassCastException.
            @SuppressWarnings("unchecked")
            Response<MessageVO> r = (Response<MessageVO>) rawResponse;
            if (r.isSuccessful()) {//网络请求成功
                // A 2xx reply with a null body or a non-zero code shows no toast. With code 0, the
                // message text decides which of the two toasts appears.
                if (response != null && response.code == 0) {
                    if (response.message.contains("客户风险级别不允许开通风险警示业务")) {
                        BrideliaToastUtils.showToast("您的风险级别不允许开通风险警示业务，请点击右上角“掌厅”重新测评。");
                    }else {
                        BrideliaToastUtils.showToast("签署成功,请重新下单！");
                    }
                }
            } else {
                BrideliaToastUtils.showToast("签署失败");
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    public void agreementSigned(){
        // The delegate is created once and reused by later calls.
        if (delegate == null) {
            delegate = new BrideliaDealDelegate();
        }
        // Without a session id, no request is sent and nothing is shown.
        if (!TextUtils.isEmpty(BrideliaDealUserModel.instance().sessionId)){
            delegate.getStockRiskWarnReg(BrideliaDealUserModel.instance().sessionId , iBrideliaOnResultListener);
        }
    }
}

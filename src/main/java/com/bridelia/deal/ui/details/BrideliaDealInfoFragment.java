/*
 * Shows the trading "more" page: a set of rows that each open another screen, plus a logout
 * action. Clicks reach the handlers through BrideliaDealInfoFragment_ViewBinding. Each row handler
 * reports a custom event and then starts an activity. Logout instead sets up a confirmation dialog
 * whose positive button asks the server to destroy the session and then clears the shared
 * BrideliaDealUserModel. The BrideliaDealDelegate made in onCreateView carries that request, and
 * onStop asks it to cancel all requests it still has. onPause and onResume report the page under
 * the key "jy_more".
 */
package com.bridelia.deal.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.utils.BrideliaLableStockHelper;
import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.common.web.BrideliaBaseWebViewActivity;
import com.bridelia.deal.IFragmentShowOrHidden;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.details.clearancedetail.BrideliaClearanceStockActivity;
import com.bridelia.deal.ui.details.entrust.BrideliaTodayEntrustActivity;
import com.bridelia.deal.ui.details.historybargain.BrideliaOldInquiryActivity;
import com.bridelia.deal.ui.details.todaybargain.BrideliaTodayInquiryActivity;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.tencent.stat.StatService;

import retrofit2.Response;

/**
 * 交易-更多
 */
public class BrideliaDealInfoFragment extends BrideliaBaseFragment implements IFragmentShowOrHidden {

    private View view;
    /**
     * Created in onCreateView and used by destroySession and onStop; it is null until the view is
     * first created, which is why onStop checks it.
     */
    private BrideliaDealDelegate delegate;

    /**
     * Last visibility flag passed in by the host through onShowOrHidden; starts as false.
     */
    private boolean isShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every id bound in BrideliaDealInfoFragment_ViewBinding must exist in this layout, or the
        // binding throws when it looks the view up.
        view = getInjectedView(inflater, R.layout.activity_deal_more_operate_dlib);
        delegate = new BrideliaDealDelegate();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports leaving the page under the same key that onResume reports on entering, so the
        // two calls stay paired.
        BrideliaLableStockHelper.onPause(getBaseActivity(), "jy_more");
    }

    @Override
    public void onResume() {
        super.onResume();
        BrideliaLableStockHelper.onResume(getBaseActivity(), "jy_more");
    }


    /**
     * The three row handlers here share one pattern: report a custom event with an empty property
     * string, then start the target screen with no extras.
     */
    @OnClick(R.id.rl_deal_today_inquiry)
    public void inquiryToayClick(View v) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_more_drcj", "");
        Intent intent = new Intent(mActivity, BrideliaTodayInquiryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_deal_entrust)
    public void todayEntrustClick(View v) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_more_drwt", "");
        Intent intent = new Intent(mActivity, BrideliaTodayEntrustActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.rl_deal_old_inquiry)
    public void oldInquiryClick(View v) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_more_lscj", "");
        Intent intent = new Intent(getBaseActivity(), BrideliaOldInquiryActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.rl_deal_clearance_stock)
    public void clearanceStockClick(View v) {
        // This row reports through BrideliaLableStockHelper rather than StatService, under the key
        // "jy_clear_stock".
        BrideliaLableStockHelper.onClickEvent(getBaseActivity(), "jy_clear_stock", "");
        Intent intent = new Intent(getBaseActivity(), BrideliaClearanceStockActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.common_problem)
    public void commonProblem(View v) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_more_question", "");
        Bundle bundle = new Bundle();
        // Passes the page title and address for BrideliaBaseWebViewActivity under the keys "title"
        // and "url".
        bundle.putString("title", "常见问题");
        bundle.putString("url", "http://securities.example/xgw/questions.html?tabNum=0");
        getBaseActivity().openActivity(BrideliaBaseWebViewActivity.class, bundle);
    }

    /**
     * Configures a confirmation dialog; only the positive button ends the session, while the
     * negative button just dismisses the dialog.
     */
    @OnClick(R.id.exit_login)
    public void exitLogin(View v) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_more_quit", "");
        // Declared final so both anonymous listeners can dismiss the same dialog instance.
        final BrideliaAlertDialog brideliaAlertDialog = new BrideliaAlertDialog(getActivity());
        brideliaAlertDialog.setMessage("确认退出当前账号？");
        brideliaAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDealLogin(brideliaAlertDialog);
            }
        });
        brideliaAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brideliaAlertDialog.dismiss();
            }
        });
    }

    /**
     * Order matters: destroySession reads sessionId from BrideliaDealUserModel, so it must run before
     * clear() empties the model.
     */
    private void exitDealLogin(final BrideliaAlertDialog brideliaAlertDialog) {
        destroySession(); //销毁session，再退出登录
        BrideliaDealUserModel.instance().clear();
        // The dialog is dismissed right after the request is handed to the delegate; the
        // listener's result only reaches the log and does not affect this step.
        brideliaAlertDialog.dismiss();

    }


    /**
     * Hands the current session id to the delegate. The listener only logs the outcome and changes
     * no app state, so a failed destroy does not undo or block the local logout.
     */
    public void destroySession() {
        IBrideliaOnResultListener dealDestoryVOCall = new IBrideliaOnResultListener() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(Object error, Object traceTokenId) {
                // Assumes the error object is a Throwable; any other type makes this cast throw
                // ClassCastException.
                Throwable call = (Throwable) error;
                String msg = call.getMessage();
                BrideliaLogUtil.w("deal", msg);
            }

            @Override
            public void onSuccess(Object result, Object traceTokenId, Object id) {
                // Assumes the result is a retrofit2 Response; message() is its HTTP status
                // message, and that is what gets logged.
                Response response = (Response) result;
                String message = response.message();
                BrideliaLogUtil.i("deal", message);
            }
        };
        delegate.destorySessionId(BrideliaDealUserModel.instance().sessionId, dealDestoryVOCall);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels whatever requests the delegate still holds when the page stops; delegate is null
        // only if onCreateView has not run yet.
        if (delegate != null)
            delegate.cancelAllRequest();
    }

    /**
     * Called by the host to report visibility; the value is only stored.
     */
    @Override
    public void onShowOrHidden(boolean isShow) {
        this.isShow = isShow;
    }
}

/*
 * Sorts request results delivered as Messages whose obj is an INetworkEvent: a zero return code
 * goes to hsHandleMessage, and anything else goes to error(), which routes by error number to
 * silent, toast, logical-error or dialog handling. A null message, a null obj or an obj of another
 * type shows a "no data" toast. Each failure branch here ends by calling errorResult once, and the
 * success path never calls it. isSuccess is a separate static test that also checks the error
 * number.
 */
package com.wellebex.common.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

/**
 * @Description:请求结果处理handler基类,用于统一处理请求函数返回的结果
 */

public abstract class HsHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        // 对请求结果统一做处理
        if (msg == null || msg.obj == null) {
            // 协议返回数据不完整
            this.nullMessage();
        } else {
            if (msg.obj instanceof INetworkEvent) {
                INetworkEvent message = (INetworkEvent) msg.obj;
                // Only the return code decides success here; an event with return code 0 but error
                // number "9006" still reaches hsHandleMessage, while isSuccess would reject it.
                if (message.getReturnCode() != 0) {
                    this.error(message);
                } else {
                    this.hsHandleMessage(msg);
                }
            } else {
                // 未知错误
                this.nullMessage();

            }
        }
    }


    /**
     * Called only for a return code of 0; msg.obj holds the INetworkEvent.
     */
    public abstract void hsHandleMessage(Message msg);

    /**
     * Failure hook, run after any toast is shown or any dialog is posted.
     */
    public abstract void errorResult();

    /**
     * The dialog is posted to this handler, so errorResult below runs before it appears. Non-blank
     * error info is shown as is; otherwise a non-empty error number shows generic text; with
     * neither, no dialog appears. A null error info counts as blank.
     */
    protected void netWorkError(final INetworkEvent message) {

        try {
            // The trim check sends whitespace-only info, e.g. "  ", to the error-number branch
            // instead of showing an empty dialog.
            if (!Tools.isEmpty(message.getErrorInfo()) && message.getErrorInfo().trim().length() != 0) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = HsActivityManager.getInstance().getTopActivity();
                        // The top activity is looked up when the posted runnable runs, so the
                        // dialog is skipped if that activity is finishing by then.
                        if (null != activity && !activity.isFinishing()) {
                            new CommonSelectDialog.Builder(activity)
                                    .setTitle("提示")
                                    .setContent(message.getErrorInfo())
                                    .setContentSize(14)
                                    .setOneButtonInterface("确定", new CommonSelectDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClickListener(CommonSelectDialog dialog) {
                                            if (null != dialog && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    })
                                    .setTouchAble(false)
                                    .show(Gravity.NO_GRAVITY, Gravity.NO_GRAVITY, (int) (Tools.getWidth() * 0.747));
                        }
                    }
                });

            } else if (!Tools.isEmpty(message.getErrorNo())) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = HsActivityManager.getInstance().getTopActivity();
                        if (null != activity && !activity.isFinishing()) {
                            new CommonSelectDialog.Builder(activity)
                                    .setTitle("提示")
                                    .setContent("请求异常")
                                    .setContentSize(14)
                                    .setOneButtonInterface("确定", new CommonSelectDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClickListener(CommonSelectDialog dialog) {
                                            if (null != dialog && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    })
                                    .setTouchAble(false)
                                    .show(Gravity.NO_GRAVITY, Gravity.NO_GRAVITY, (int) (Tools.getWidth() * 0.747));
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Only exceptions raised while checking or posting land here, since the runnables run
            // later; errorResult below still runs.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        this.errorResult();
    }

    /**
     * 逻辑出错
     */
    protected void logicalError(INetworkEvent event) {
        Tools.showToast("数据返回错误，请稍后再试！");
        this.errorResult();
    }

    /**
     * 断线异常错误处理
     */
    public void disConnectError(INetworkEvent message) {
        // Shows nothing and only calls errorResult, so the -10200 and -10300 codes fail silently
        // unless a subclass overrides this.
        this.errorResult();
    }

    /**
     * 请求错误统一处理
     */
    public void error(INetworkEvent message) {
        // 获取错误码
        String errorNo = message.getErrorNo();
        // A null error number, or one Tools.isNum rejects such as "E01", is treated as a logical
        // error with a fixed toast.
        if (errorNo == null || !Tools.isNum(errorNo)) {
            this.logicalError(message);
            return;
        }
        int error = Integer.parseInt(errorNo);
        // For example, "-10400" shows the text ErrorUtils gives for that number, while "9001" or
        // "0" falls to netWorkError and its dialog.
        switch (error) {
            case -10300:
            case -10200:
                this.disConnectError(message);
                break;
            case -10400:
            case -10500:
                Tools.showToast(ErrorUtils.getErrorInfoByNo(error));
                this.errorResult();
                break;
            default:
                this.netWorkError(message);
        }
    }

    /**
     * 数据为空错误
     */
    private void nullMessage() {
        // Covers both a missing payload and a payload that is not an INetworkEvent.
        Tools.showToast("无数据返回，请稍后再试！");
        this.errorResult();
    }

    public static boolean isSuccess(INetworkEvent event) {
        // A null event is false; return code 0 with error number null or "0" is true, and "9006"
        // is false.
        return (event != null && event.getReturnCode() == 0 && (event.getErrorNo() == null || "0"
                .equals(event.getErrorNo())));
    }

}

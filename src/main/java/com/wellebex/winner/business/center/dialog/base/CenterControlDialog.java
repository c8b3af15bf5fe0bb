/*
 * Base for full-screen popup dialogs tied to one activity entry. Subclasses build their content in
 * initView, which onCreate runs after removing the title bar, and may override refresh. show skips
 * a finishing host activity, then sets the animation and stretches the window to fill its parent.
 * dismiss closes the dialog and then notifies the optional Callback.
 */
package com.wellebex.winner.business.center.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;

public abstract class CenterControlDialog extends Dialog {

    public Context context;
    public CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean;
    private Callback callback;

    public CenterControlDialog(@NonNull Context context) {
        super(context, R.style.WinnerDialog);
        this.context = context;
    }

    /**
     * Use this constructor when the dialog shows an activity entry and should report its closing;
     * the one-argument constructor leaves activityBean and callback null, so dismiss then notifies
     * nobody.
     */
    public CenterControlDialog(@NonNull Context context, @NonNull CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean, Callback callback) {
        super(context, R.style.WinnerDialog);
        this.context = context;
        this.activityBean = activityBean;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any content is set, so it runs ahead of
        // initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    @Override
    public void show() {
        // A context that is not an Activity skips this check and is always shown.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The window is styled after super.show so the animation and the full-size layout apply to
        // the window that show created.
        Window window = getWindow();
        window.setWindowAnimations(R.style.showdialog);
        //填充父布局
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
    }

    /**
     * 供子类刷新内容，默认不做处理
     */
    public void refresh() {

    }

    public abstract void initView();

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss call, whatever caused the close.
        if (callback != null) {
            callback.showSuccess();
        }
    }

    /**
     * 对话框关闭后的回调
     */
    public interface Callback {
        void showSuccess();
    }
}

/*
 * Base class for a page view hosted in a tab pager, with its lifecycle driven from outside. resume
 * calls onStart until it reports success, then calls onResume; onStop dismisses the page's
 * keyboard and remembers the focused descendant so onResume can give it focus back. Pages switch
 * to another page through the controller and carry a lazily created Bundle.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;

public abstract class TabPage extends LinearLayout {
    /**
     * Becomes true once onStart returns true, and from then on onStart is not called again.
     */
    private boolean hasInit = false;
    /**
     * 是否处于stop
     */
    protected boolean isStop = true;
    protected boolean isDestroy = false;

    public TabPage(Context context) {
        super(context);
    }

    public TabPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPage(Context context, TabViewPagerController mController) {
        super(context);
        setTabViewPagerController(mController);
    }

    /**
     * If onStart returns false, onResume is skipped and onStart is tried again on the next resume;
     * isStop is cleared in both cases.
     */
    public void resume() {
        if (!hasInit) {
            hasInit = onStart();
        }
        if (hasInit) {
            onResume();
        }
        isStop = false;
    }

    /**
     * 保存当前获得焦点的view
     */
    private View focus;

    protected void onResume() {
        if (focus != null)
            focus.requestFocus();
        isStop = false;
    }

    protected boolean onStart() {
        // 默认初始化完成
        return true;
    }

    public void onTitleRightBtnClick() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onStop() {
        if (keyBoard != null)
            keyBoard.dismiss();
        // Records which descendant had focus, if any, so the next onResume can restore it.
        focus = this.findFocus();
        isStop = true;
    }


    protected abstract void onCreate();

    /**
     * Marks the page destroyed; the adapter calls this for every page.
     */
    protected boolean onDestroy() {
        isDestroy = true;
        return true;
    }

    private Bundle bundle;

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Never returns null: the first call without a bundle creates an empty one and keeps it.
     */
    public final Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    private TabViewPagerController mController;

    public void setTabViewPagerController(TabViewPagerController mController) {
        this.mController = mController;
    }

    /**
     * 使用viewpager进行切换页面
     */
    protected final void changePage(String TabIndex, Bundle bundle) {
        // Requires a controller, set through the constructor or setTabViewPagerController, before
        // any page change.
        mController.onTabChange(TabIndex, bundle);
    }

    protected MySoftKeyBoard keyBoard;

    public final void createKeyBoard(Activity activity) {
        keyBoard = new MySoftKeyBoard(activity, 0);
    }

    public MySoftKeyBoard getKeyBoard() {
        return keyBoard;
    }


    /**
     * 点击确定按钮的时候，做回应
     */
    public void submitOk() {
    }

    /**
     * 在皮肤换肤的时候用到
     */
    public void skinChanged() {
    }
}

/*
 * Base activity that builds every page inside the content LinearLayout inherited from
 * PageBaseActivity and adds shared behaviour around it. onCreate records whether the activity is
 * being restored and makes sure HybridCore exists. onInitPage then does one of three things: it
 * restarts the app, it exits after a recorded crash, or it registers broadcasts, lets the subclass
 * fill the page through onWellebexInitPage and puts the title bar on top. While the page lives,
 * every touch feeds the trade-lock timer and the back key closes a custom keyboard before leaving.
 * The lazily made progress dialog and keyboards are reused, and onDestroy tears down the handler,
 * receiver, keyboards and dialog in turn.
 */
package com.wellebex.winner.business.base;

import android.app.NotificationManager;
import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.utils.MyUnCatchExceptionHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.widget.PageBaseActivity;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.hswidget.LoadingDialogFragment;
import com.wellebex.winner.business.hswidget.header.WinnerHeaderView;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.utils.MyCount;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractBaseActivity extends PageBaseActivity implements LifecycleOwner, WinnerHeaderView.OnWinnerHeaderListener {

    /**
     * One loading dialog per activity, created on the first showProgressDialog call and reused
     * afterwards.
     */
    private LoadingDialogFragment mProgressDialog;
    /**
     * 键盘
     */
    protected MySoftKeyBoard mSoftKeyBoard;
    /**
     * This class never creates it, only closes and destroys it, so whoever builds it must store it
     * here for the back key and onDestroy to reach it.
     */
    protected MySoftKeyBoard mSoftKeyBoardForEditText;
    /**
     * True between onResume and onPause.
     */
    protected boolean isResume;
    /**
     * True when onCreate received a saved state, in which case onInitPage restarts the app instead
     * of building the page.
     */
    protected boolean isRestart;
    /**
     * 自定义标题栏
     */
    public WinnerHeaderView mHeaderView;

    @Override
    public void pageIn() {
        overridePendingTransition(R.anim.activity_in_right, R.anim.activity_in_immobility);
        HsActivityManager.getInstance().addActivityToHistory(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before resetInitGUM and super.onCreate, so the flag is already in place before any
        // page setup reads it.
        isRestart = savedInstanceState != null;
        resetInitGUM();
        super.onCreate(savedInstanceState);

    }

    protected void resetInitGUM() {//确保HybridCore已初始化
        // If getInstance throws, the framework is set up here with the application context rather
        // than this activity.
        try {
            HybridCore.getInstance();
        } catch (Exception e) {
            HybridCore.initHybridFramework(getApplicationContext());
        }
    }

    @Override
    protected void onInitPage() {

        // A restored activity stops here after Tools.restartApp, with no layout change, receiver
        // or title set up.
        if (restartApp()) {
            return;
        }
        modifyPageLayout();
        // A crash recorded by MyUnCatchExceptionHandler ends the app here, before any receiver is
        // registered or subclass code runs.
        if (checkUncaughtExceptionHandler()) {
            return;
        }
        // Registration comes before onWellebexInitPage, so getBroadFilters is read before the
        // subclass has built any views.
        registerBroadcast();
        onWellebexInitPage();
        // Runs after onWellebexInitPage. The title is inserted at index 0, so it sits above
        // whatever the subclass added.
        createTitleView();
        //发送启动推送事件
        sendSXStartAppPush();
    }

    private void modifyPageLayout() {
        // Vertical, so the title inserted at index 0 stacks above the views the subclass adds.
        mLayout.getContent().setOrientation(LinearLayout.VERTICAL);
        // From API 21 the navigation bar is painted black; older versions go through
        // setStausBarColor instead.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        } else {
            setStausBarColor(Color.BLACK);
        }
    }

    private boolean restartApp() {
        boolean ret = false;
        if (isRestart) {
            Tools.restartApp(this);
            ret = true;
        }
        return ret;
    }

    /**
     * 发送启动app的事件
     */
    private void sendSXStartAppPush() {

        if (Tools.isSXZQ()) {
            EventAction eventAction = new EventAction("message_sx_module",
                    "start_app_push");
            eventAction.setEventObj(getActivity());
            EventBus.getDefault().post(eventAction);
        }
    }

    protected void createTitleView() {
        // Hides the inherited header and its spacer first, so even an embedded page that returns
        // below shows no inherited header.
        preCreateTitleView();
        // a page embedded in a host's tab (isview "true") shows under the host's title, with none of its own
        if ("true".equals(getIntent().getStringExtra("isview"))) {
            return;
        }
        // Inflated without a parent, so the view has no layout params until addView supplies
        // defaults; setImmersive reads those params and must run after addView.
        View titleView = getLayoutInflater().inflate(R.layout.winner_title_layout, null);
        getMainLayout().addView(titleView, 0);
        mHeaderView = (WinnerHeaderView) titleView.findViewById(R.id.winner_title_header);
        // Header clicks come back to onHeaderClick on this activity.
        mHeaderView.setOnWinnerHeaderListener(this);
        setImmersive(titleView);
        // The text comes from getCustomeTitle, which is the app name unless a subclass overrides
        // it.
        mHeaderView.setTitle(getCustomeTitle());
    }

    protected void preCreateTitleView() {
        getHeader().removeAllViews();
        getHeader().setVisibility(View.GONE);
        getBaseLayout().getfillEmptyPostionView().setVisibility(View.GONE);
    }

    /**
     * Sizes the title bar to dpToPx(44). When immersed and the status bar height is positive, it
     * adds that height and uses it as top padding so the header content starts below the status
     * bar. For example, with dpToPx(44) = 132 and a 72px status bar, the view gets height 204 and
     * top padding 72. When not immersed, setSystemBarTint(false) is called and the height stays at
     * dpToPx(44).
     */
    protected void setImmersive(View titleView) {
        int immersiveHeight = 0;
        int headerHeight = Tools.dpToPx(44);
        if (BaseModuleTools.isImmersed()) {
            setImmersiveMode(true);
            int statusBarHeight = getBaseLayout().getStatusBarHeight();
            // A zero status bar height leaves the plain header height and no padding.
            if (statusBarHeight > 0) {
                immersiveHeight = headerHeight + statusBarHeight;
                headerHeight = immersiveHeight;
                titleView.setPadding(0, statusBarHeight, 0, 0);
            }
        } else {
            setSystemBarTint(false);
        }

        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = headerHeight;
        titleView.setLayoutParams(layoutParams);
    }

    /**
     * Calls reach the parent only when BaseModuleTools.isImmersed() is true; otherwise they are
     * dropped.
     */
    @Override
    public void setImmersiveMode(boolean result) {
        if (BaseModuleTools.isImmersed()) {
            super.setImmersiveMode(result);
        }
    }

    /**
     * Only the back button id does anything here. It goes through exit(), the same path as the
     * hardware back key, so overriding exit changes both.
     */
    @Override
    public void onHeaderClick(String id) {
        if (id.equals("head_btn_back")) {
            exit();
        }
    }


    /**
     * Shows the shared dialog unless it is already added. executePendingTransactions commits the
     * show at once, so isAdded turns true right away and a quick second call does not show it
     * twice.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialogFragment();
        }
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.show(getFragmentManager(), "loading");
            getFragmentManager().executePendingTransactions();
        }
    }

    public void dismissProgressDialog() {
        // Also runs from onDestroy, after the state is saved.
        if (mProgressDialog != null && mProgressDialog.isAdded()) {
            mProgressDialog.dismissAllowingStateLoss();
        }
    }


    @Override
    protected void onDestroy() {
        // After super, pending handler work is dropped first, then the receiver, the keyboards and
        // the loading dialog.
        super.onDestroy();
        clearHandler();
        unregisterBroadcast();
        finishMySoftKeyBoard();
        dismissProgressDialog();
    }

    public LinearLayout getMainLayout() {
        return mLayout.getContent();
    }

    /**
     * Subclasses build their page here by adding views to getMainLayout(). It runs only after the
     * restart and crash checks pass, and before the title is added.
     */
    protected abstract void onWellebexInitPage();

    /**
     * Ignores the layout id, so page content comes only from views added to getMainLayout().
     */
    @Override
    @Deprecated
    public void setContentView(int layoutResID) {
    }

    /**
     * Both the header back button and the hardware back key end here.
     */
    protected void exit() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch, before normal dispatch, a locked trade session goes to jumpLockActivity;
        // otherwise the MyCount timer is started again.
        handlerTradeLock();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty here, so a locked session triggers nothing unless a subclass overrides it.
     */
    @SuppressWarnings("unused")
    protected void jumpLockActivity() {

    }
    /**
     * 处理交易锁
     */
    private void handlerTradeLock() {
        // Nothing happens unless a trade account is logged in. If MyCount.gotoLock is set and the
        // current session reports locked, the lock hook runs; otherwise onStart restarts counting,
        // so each touch restarts it.
        if (HsConfiguration.getInstance().getTradeConfig().isLogin()) {
            if (MyCount.gotoLock && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isLock()) {
                jumpLockActivity();
            } else {
                MyCount.getInstance().onStart();// 开始计时。
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        // Closes any custom keyboard before the page goes to the background.
        closeMySoftKeyBoard();
        super.onPause();
        isResume = false;
    }

    /**
     * The back key is always reported as consumed. With a custom keyboard showing, the first press
     * only dismisses it, and a second press, with nothing showing, calls exit(). All other keys go
     * to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!closeMySoftKeyBoard()) {
                // 如果输入法为展开状态，有back事件的activity。优先响应键盘
                exit();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽back事件，back交给onKeyDown处理
    }

    /**
     * Falls back to "unknown_id" when the "activity_id" extra is missing or empty.
     */
    public String getActivityId() {
        String activityId = getIntent().getStringExtra("activity_id");
        if (TextUtils.isEmpty(activityId)) {
            activityId = "unknown_id";
        }
        return activityId;
    }


    /*
        使用winnerHeaderView定义的标题
     */
    protected CharSequence getCustomeTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void finish() {
        // Removes the page from the HsActivityManager history that pageIn added it to, after
        // super.finish.
        super.finish();
        HsActivityManager.getInstance().removeActivityFromHistory(this);
    }

    @Override
    public void pageOut() {
        overridePendingTransition(0, R.anim.activity_out_right);
    }

    /** 供子类处理自定义键盘显示
     *
     */
    public void handleSoftKeyBoard() {
        handleSoftKeyBoard(null);
    }

    /** 供子类处理自定义键盘显示
     *
     * @param view 定位View
     */
    public void handleSoftKeyBoard(View view) {
        handleSoftKeyBoard(view, null);
    }

    /** 供子类处理自定义键盘显示
     *
     * @param view      定位View
     * @param handlerListener   选择结果监听
     */
    public void handleSoftKeyBoard(View view,
                                   MySoftKeyBoard.SoftKeyBoardHandlerListener handlerListener) {
        // The first call builds a type 1 keyboard, attaches the listener and anchor view when
        // given, and shows it. Later calls act only while it is hidden: they switch back to type
        // 1, replace the listener only if a new one is passed, set the anchor, and show it again.
        // A keyboard that is already visible is left as it is.
        if (null == mSoftKeyBoard) {
            mSoftKeyBoard = new MySoftKeyBoard(this, 1);
            if (null != handlerListener) {
                mSoftKeyBoard.setSoftKeyBoardHandlerListener(handlerListener);
            }
            if (null != view) {
                mSoftKeyBoard.setLocationView(view);
            }
            mSoftKeyBoard.displayMySofKeyBoard();
        } else {
            if (!mSoftKeyBoard.isShowing()) {
                if (null != handlerListener) {
                    mSoftKeyBoard.setSoftKeyBoardHandlerListener(handlerListener);
                }
                mSoftKeyBoard.changeKeyBoard(1);
                if (null != view) {
                    mSoftKeyBoard.setLocationView(view);
                }
                mSoftKeyBoard.displayMySofKeyBoard();
            }
        }
        // Runs on every call, whether or not the keyboard was shown; it is empty in this class.
        closeHistoryFenShiView();
    }

    public void closeHistoryFenShiView() {
    }

    /** 设置自定义键盘选择监听器
     *
     * @param handlerListener 各种选择结果监听
     */
    public void setSoftKeyBoardHandlerListener(MySoftKeyBoard.SoftKeyBoardHandlerListener handlerListener) {
        // Ignored when the listener is null or handleSoftKeyBoard has not built a keyboard yet.
        if (null != handlerListener) {
            if (null != mSoftKeyBoard) {
                mSoftKeyBoard.setSoftKeyBoardHandlerListener(handlerListener);
            }
        }
    }

    /**
     * 如果输入法在窗口上已经显示，则隐藏它
     */
    public boolean closeMySoftKeyBoard() {
        // Dismisses at most one keyboard per call, trying mSoftKeyBoard first. A true result tells
        // onKeyDown that the back press was used.
        if (mSoftKeyBoard != null && mSoftKeyBoard.isShowing()) {
            mSoftKeyBoard.dismiss();
            return true;
        } else if (mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText.isShowing()) {
            mSoftKeyBoardForEditText.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Listeners are detached before onDestroy and the fields are cleared, so a later
     * handleSoftKeyBoard builds a fresh keyboard.
     */
    protected void finishMySoftKeyBoard() {
        closeMySoftKeyBoard();
        if (null != mSoftKeyBoard) {
            mSoftKeyBoard.setSoftKeyBoardListener(null);
            mSoftKeyBoard.setSoftKeyBoardHandlerListener(null);
            mSoftKeyBoard.onDestroy();
            mSoftKeyBoard = null;
        }
        if (null != mSoftKeyBoardForEditText) {
            mSoftKeyBoardForEditText.setSoftKeyBoardListener(null);
            mSoftKeyBoardForEditText.setSoftKeyBoardHandlerListener(null);
            mSoftKeyBoardForEditText.onDestroy();
            mSoftKeyBoardForEditText = null;
        }
    }

    /**
     * 验证意外终止退出
     */
    private boolean checkUncaughtExceptionHandler() {
        // True means the app is exiting and onInitPage must stop building the page.
        boolean ret = MyUnCatchExceptionHandler.isCrashed(getApplicationContext());
        if (ret) {
            closeNotifation();
            Tools.exitApplication();
        }
        return ret;
    }

    /**
     * 用于关闭意外杀死进程时的通知
     */
    private void closeNotifation() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The icon's resource id serves as the notification id, so this removes only a
        // notification posted under that same id.
        mNotificationManager.cancel(R.drawable.app_icon);
    }

    /**
     * The broadcast receiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new HostBroadcastReceiver(this);

    /**
     * 注册Broadcast
     */
    private void registerBroadcast() {
        // Nothing is registered when getBroadFilters returns null or an empty list. The receiver
        // goes through LocalBroadcastManager, so it sees only broadcasts sent inside this app's
        // process, and each one is passed on to onReceiverBroad.
        List<String> broadFilters = getBroadFilters();
        if (broadFilters != null && broadFilters.size() > 0) {
            IntentFilter intentFilter = new IntentFilter();
            for (String filterStr : broadFilters) {
                intentFilter.addAction(filterStr);
            }
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 取消注册Broadcast
     */
    private void unregisterBroadcast() {
        // Unregistration happens only if getBroadFilters still returns a non-empty list at destroy
        // time, under the same check used for registration.
        List<String> broadFilters = getBroadFilters();
        if (broadFilters != null && broadFilters.size() > 0) {
            IntentFilter intentFilter = new IntentFilter();
            for (String filterStr : broadFilters) {
                intentFilter.addAction(filterStr);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Subclasses return the local broadcast actions they want; null means none.
     */
    protected List<String> getBroadFilters() {
        return null;
    }

    /**
     * Receives each matching local broadcast through HostBroadcastReceiver; empty here.
     */
    protected void onReceiverBroad(Intent intent) {

    }

    /**
     * Never created in this class. Whoever assigns it has its pending work removed and the field
     * cleared in onDestroy.
     */
    public Handler mHandler;

    public Handler getHandler() {
        return mHandler;
    }


    private void clearHandler() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}

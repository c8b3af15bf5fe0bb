/*
 * Trading main screen that swaps child pages held by a fragment controller: page 0 is the
 * logged-out page, shown without the tab bar or action bar, and tab i opens page i + 1, so pages 1
 * to 3 are hold, buy and sell. onResume reads one-shot extras from the activity intent and picks
 * the page from the deal login state. Later page changes go through setIndex, which keeps
 * lastShowFragmentIndex in sync with the tab bar. While shown, a handler re-posts a 20-second
 * refresh that asks the visible page among 1 to 3 to update, but only on weekdays between hours 8
 * and 16. The fragment is registered as a logout observer in onCreateView and removed in
 * onRelease.
 */
package com.bridelia.deal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.wellebex.hk.R;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.BrideliaMyTabSubscribeView;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.base.BrideliaBaseFragmentController;
import com.bridelia.common.utils.BrideliaConfigManager;
import com.bridelia.common.utils.BrideliaShPrefUtils;
import com.bridelia.deal.IExitLoginListener;
import com.bridelia.deal.IFragmentShowOrHidden;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.service.BrideliaDealPingService;
import com.bridelia.deal.ui.buyandsell.BrideliaDealBuyIngFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment;
import com.bridelia.deal.ui.position.BrideliaHoldPositionsFragment;
import com.bridelia.utils.StringUtil;
import com.tencent.stat.StatService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 交易主页面
 */
public class BrideliaDealFragmentNew extends BrideliaBaseFragment
        implements IFragmentShowOrHidden, IExitLoginListener
{

    /**
     * Bundle key under which lastShowFragmentIndex survives recreation; onSaveInstanceState writes
     * it and onCreate reads it.
     */
    private static final String STATE_SAVE_TABVIEW_INDEX = "STATE_SAVE_TABVIEW_INDEX";

    @BindView(R.id.ab_deal_detail_actionbar)
    BrideliaBaseActionBar actionbar;
    
    @BindView(R.id.tab_deal_content)
    BrideliaMyTabSubscribeView tabView;

    private BrideliaBaseFragmentController controller;

    /**
     * stockCode and stockName are filled from the activity intent extras in onResume, or by the
     * public setters.
     */
    public String stockCode = "";
    public String stockName = "";
    /**
     * Only "buy" and "sell" are recognised. onStop clears the value, so a request applies to one
     * visit only.
     */
    public String tradeType = "";// 为空表示正常进入交易，不为空表示指定了买入或卖出

    private BrideliaDealBuyIngFragment brideliaDealBuyIngFragment; // 买入
    private BrideliaDealSellingFragment brideliaDealSellingFragment; // 卖出
    private BrideliaHoldPositionsFragment brideliaDealHoldFragment; // 持仓

    /**
     * It is -1 after onRelease. setIndex ignores a call with the current value, so this field must
     * match the page that is really shown.
     */
    private int lastShowFragmentIndex = 0; // 当前显示的Fragment下标，0时隐藏标签栏

    /**
     * Right action bar button handler: it logs the custom event first, then opens the hall only if
     * a callback is registered. It is attached only when isShowZT is true.
     */
    private View.OnClickListener completeClickHandler = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            StatService.trackCustomEvent(getBaseActivity(), "jy_zt", "");
            if (BrideliaAppSingleValueModel.instance().iBrideliaOpenPalmHallCallBack != null)
            {
                BrideliaAppSingleValueModel.instance().iBrideliaOpenPalmHallCallBack
                        .openPalmHall();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Restores the page index from before recreation. A fresh start uses 0, and onResume
        // raises that to 1 if the user is logged in.
        if (savedInstanceState != null)
        {
            lastShowFragmentIndex = savedInstanceState
                    .getInt(STATE_SAVE_TABVIEW_INDEX);
        }
        else
        {
            lastShowFragmentIndex = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = getInjectedView(inflater,com.bridelia.mylibrary.R.layout.fragment_deal_main);
        // 构建成员的Fragment管理器
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The controller must exist before initView runs, because initView fetches pages 1 to 3
        // from it.
        controller = BrideliaDealFragmentController.getInstance(this,
                com.bridelia.mylibrary.R.id.id_fragment);
        initView();
        BrideliaDealUserModel.instance().addExitLoginObserver(this);
        return view;
    }

    /**
     * Sets up the right button from config, caches pages 1 to 3, primes the buy and sell pages
     * with the application context, and wires tab clicks to setIndex.
     */
    private void initView()
    {
        // 初始化完成按钮
        if (BrideliaConfigManager.getInstance().isShowZT()) {
            // When the button is shown, this fragment is handed to any registered callback. When
            // it is hidden it is INVISIBLE rather than GONE, so it still takes up layout space.
            if(BrideliaAppSingleValueModel.instance().iBrideliaRegistZTxeCallBack!=null){
                BrideliaAppSingleValueModel.instance().iBrideliaRegistZTxeCallBack.registZTxeCallBack(this);
            }
            actionbar.setRightBtnVisible(View.VISIBLE);
            actionbar.setRightBtnOnClickListener(completeClickHandler);

            String ztText = BrideliaConfigManager.getInstance().getZtText();
            if (!TextUtils.isEmpty(ztText))
            {
                actionbar.setRightBtnText(ztText);
            }
        }
        else
        {
            actionbar.setRightBtnVisible(View.INVISIBLE);
        }

        // The casts assume the controller holds the hold, buy and sell types at indices 1, 2 and
        // 3; any other type there throws ClassCastException.
        brideliaDealHoldFragment = (BrideliaHoldPositionsFragment) controller
                .getFragment(1);
        brideliaDealBuyIngFragment = (BrideliaDealBuyIngFragment) controller
                .getFragment(2);
        brideliaDealSellingFragment = (BrideliaDealSellingFragment) controller
                .getFragment(3);
        brideliaDealBuyIngFragment.initTuison(getBaseContext().getApplicationContext());
        brideliaDealBuyIngFragment.codeTableInit(getBaseContext().getApplicationContext());
        brideliaDealSellingFragment.codeTableInit(getBaseContext().getApplicationContext());
        // 已添加过tab时不再添加
        if(tabView.GetTabView().size()==0){
            tabView.setTabs(new String[] { "持仓","买入","卖出", "撤单", "更多"  },
                    14, 44, BrideliaMyTabSubscribeView.TabType.INDICATOR, 0);
        }
        tabView.setOnTabSelectedListener(new BrideliaMyTabSubscribeView.OnTabViewSelectedListener() {
            @Override
            public void onTabViewSelected(int index) {
                if(index==4){
                    StatService.trackCustomEvent(getBaseActivity(), "jy_more", "");
                }
                // Tab positions are one lower than page indices. For example, tapping "卖出" at tab
                // 2 calls setIndex(3), which shows the sell page.
                BrideliaDealFragmentNew.this.setIndex(index + 1);
            }
        });
    }

    /**
     * Reads "pageLevel" from shared preferences, defaulting to "1". A "1" hides the return button,
     * and a "2" shows it wired to onBackPressed. Any other non-empty value leaves the button as it
     * was.
     */
    private void initTitleBar()
    {

        String pageLevel = BrideliaShPrefUtils.getInstance(mActivity)
                .get("pageLevel", "1");
        if (TextUtils.isEmpty(pageLevel))
        {
            return;
        }

        if ("1".equals(pageLevel))
        {
            actionbar.setReturnBtnVisible(View.GONE);
        }
        else if ("2".equals(pageLevel))
        {
            actionbar.setReturnBtnVisible(View.VISIBLE);
            actionbar.setReturnBtnOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mActivity.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // isFragmentShow is set only by onShowOrHidden, so until the parent reports this fragment
        // as shown, onResume does nothing beyond super.
        if(isFragmentShow) {
            initTitleBar();

            if(isRefreshQuotaData()){
                // Removing before posting keeps just one refresh chain alive when resume happens
                // more than once. Once posted, the runnable keeps re-posting itself.
                refreshChicanghandler.removeCallbacks(refreshChiCangRunnable);
                refreshChicanghandler.postDelayed(refreshChiCangRunnable, TIME_REFRESH_CHICANG);

            }

            // Each extra is removed after it is read, so a later resume does not apply the same
            // request again. Stock code and name are taken only when both are present.
            Intent intent = getActivity().getIntent();
            if(intent.hasExtra("tradeType")){
                tradeType = intent.getStringExtra("tradeType");
                intent.removeExtra("tradeType");
            }
            if(intent.hasExtra("stockCode")&&intent.hasExtra("stockName")){
                stockCode = intent.getStringExtra("stockCode");
                stockName = intent.getStringExtra("stockName");
                intent.removeExtra("stockCode");
                intent.removeExtra("stockName");
            }

            // Logged in: a pending tradeType picks the buy page (2) or the sell page (3) through
            // setIndex. Otherwise the last page is restored.
            if(BrideliaDealUserModel.instance().isDealLogin){
                //刚登录交易账户显示界面
                int  tempIndex = -1;
                if(StringUtil.isNotEmpty(tradeType)){
                    if("buy".equals(tradeType)){
                        tempIndex=2;
                    }else if("sell".equals(tradeType)){
                        tempIndex=3;
                    }
                    setIndex(tempIndex);
                }else {
                    tabView.setVisibility(View.VISIBLE);
                    // An index below 1, such as 0 from the logged-out page or -1 after release,
                    // becomes the hold page, so a logged-in user never sees page 0.
                    if(lastShowFragmentIndex<1){
                        lastShowFragmentIndex = 1;
                    }

                    tabView.setCurrentIndex(lastShowFragmentIndex - 1);
                    actionbar.setVisibility(View.VISIBLE);
                    // This path bypasses setIndex. It re-shows the page even when the index is
                    // unchanged and does not hide the keyboard.
                    controller.showFragment(lastShowFragmentIndex);
                }
            }else {
                //交易未登录显示界面
                actionbar.setVisibility(View.GONE);
                tabView.setVisibility(View.GONE);
                // Logged out: both bars are hidden and page 0 is forced directly, whatever page
                // was shown before.
                lastShowFragmentIndex=0;
                controller.showFragment(lastShowFragmentIndex);
            }
        }

    }
    /**
     * Same mapping as the logged-in branch of onResume, except that an empty or unrecognised
     * tradeType falls back to the hold page (1).
     */
    public void dealLoginCanllBack(){
        //刚登录交易账户显示界面
        int  tempIndex = -1;
        if(StringUtil.isNotEmpty(tradeType)){
            if("buy".equals(tradeType)){
                tempIndex=2;
            }else if("sell".equals(tradeType)){
                tempIndex=3;
            }else{
                tempIndex = 1;
            }
        }else{
            tempIndex = 1;
        }
        setIndex(tempIndex);
    }
    public void setStockName(String name){
        this.stockName = name;
    }
    public void setStockCode(String code){
        this.stockCode = code;
    }

    /**
     * Does nothing if the controller is gone or pos is already shown. pos 0 hides both bars. Any
     * other pos selects tab pos - 1 and shows both bars, so setIndex(2) highlights tab 1 ("买入")
     * and shows the buy page.
     */
    public void setIndex(int pos) {

        if (controller != null&&lastShowFragmentIndex != pos) {

            lastShowFragmentIndex = pos;

            if (pos == 0)
            {
                //隐藏tableview
                tabView.setVisibility(View.GONE);
                actionbar.setVisibility(View.GONE);
                controller.showFragment(lastShowFragmentIndex);
            }
            else
            {
                tabView.setCurrentIndex(pos - 1);
                actionbar.setVisibility(View.VISIBLE);
                tabView.setVisibility(View.VISIBLE);
                controller.showFragment(pos);
            }
            // Runs only after an actual switch, so a field focused on the old page does not keep
            // the keyboard open.
            hideIputKeyboard(getActivity());
        }

    }

    /**
     * Casts the context to Activity and posts the work to the UI thread. The keyboard is hidden,
     * and the window's soft input state set to hidden, only when some view has focus.
     */
    public void hideIputKeyboard(final Context context) {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mInputKeyBoard = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (activity.getCurrentFocus() != null) {
                    mInputKeyBoard.hideSoftInputFromWindow(activity
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach this fragment, so they are passed on to every non-null page the
        // controller holds, not only the visible one.
        List<Fragment> fragments = controller.getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment != null)
                {
                    fragment.onRequestPermissionsResult(requestCode,
                            permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SAVE_TABVIEW_INDEX, lastShowFragmentIndex);
    }

    @Override
    public void onStop(){
        super.onStop();
        // Prevents a buy or sell request from one launch from forcing that page on later resumes.
        tradeType = "";
    }

    /**
     * Destroys the controller, stops the refresh chain, and detaches the logout observer. It then
     * nulls the support Fragment's private mChildFragmentManager by reflection; if that field is
     * missing or inaccessible, the error is rethrown as a RuntimeException.
     */
    @Override
    protected void onRelease()
    {
        super.onRelease();
        if(controller != null){
            controller.destroy();
            controller = null;
        }
        refreshChicanghandler.removeCallbacks(refreshChiCangRunnable);
        // -1 matches no page, so the next setIndex call always performs a switch.
        lastShowFragmentIndex = -1;
        BrideliaDealUserModel.instance().removeExitLoginObserver(this);
        try
        {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Set by onShowOrHidden; gates the whole body of onResume.
     */
    private boolean isFragmentShow = false;
    /**
     * Trading window in hours of the day: TIME_START is inclusive and TIME_END exclusive, as used
     * by isRefreshQuotaData.
     */
    private final int TIME_START = 8;
    private final int TIME_END = 16;
    /**
     * Refresh period in milliseconds (20 × 1000 = 20 seconds).
     */
    private final static int TIME_REFRESH_CHICANG = 20 * 1000;

    /**
     * Records visibility and forwards it to the current page. The cast assumes every page the
     * controller returns implements IFragmentShowOrHidden.
     */
    @Override
    public void onShowOrHidden(boolean flag) {
        isFragmentShow = flag;
        if (controller != null) {
            IFragmentShowOrHidden iFragmentShowOrHidden = (IFragmentShowOrHidden) controller
                    .getFragment(lastShowFragmentIndex);
            iFragmentShowOrHidden.onShowOrHidden(flag);
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment; the refresh runnable
     * runs there.
     */
    private Handler refreshChicanghandler = new Handler();

    /**
     * The trading-hours check is repeated on every tick. The re-post happens regardless, so
     * outside hours the chain keeps ticking without refreshing until onResume re-arms it or
     * onRelease removes it.
     */
    private Runnable refreshChiCangRunnable = new Runnable() {
        @Override
        public void run() {
            if(isRefreshQuotaData()){
                updateChicangHandler();
            }
            refreshChicanghandler
                    .postDelayed(this, TIME_REFRESH_CHICANG);
        }

        // Refreshes only the page currently shown: hold (1), buy (2) or sell (3). Page 0 or any
        // other index gets no refresh.
        void updateChicangHandler() {
            if (lastShowFragmentIndex == 1) {
                if (brideliaDealHoldFragment != null) {
                    brideliaDealHoldFragment.updateChiCangHandler();
                }
            } else if (lastShowFragmentIndex == 2) {
                if (brideliaDealBuyIngFragment != null) {
                    brideliaDealBuyIngFragment.updateChiCangHandler();
                }
            } else if (lastShowFragmentIndex == 3) {
                if (brideliaDealSellingFragment != null) {
                    brideliaDealSellingFragment.updateChiCangHandler();
                }
            }
        }
    };

    /**
     * If page 0 is already shown, setIndex skips the switch, but the input clearing and the
     * broadcast still run.
     */
    @Override
    public void onExitLogin() {
        // Switches to the logged-out page before the buy and sell inputs are cleared. The
        // broadcast then asks BrideliaDealPingService to stop pinging.
        setIndex(0);
        //清空切换tabView时状态
        if (brideliaDealBuyIngFragment != null) {
            brideliaDealBuyIngFragment.clearInputPanelHandler();
        }
        if (brideliaDealSellingFragment != null) {
            brideliaDealSellingFragment.clearInputPanelHandler();
        }
        Intent intent = new Intent(BrideliaDealPingService.ACTION);
        intent.putExtra(BrideliaDealPingService.FLAG, BrideliaDealPingService.STOPP_PING);
        getBaseActivity().sendBroadcast(intent);
    }

    /**
     * 非交易时间不刷新
     */
    private boolean  isRefreshQuotaData(){
        // Server time is approximated as the local clock plus serverTimeDifference. Only if that
        // sum is exactly 0 are the checks skipped, returning true.
        boolean isRefresh = true;
        long diffTime = BrideliaAppSingleValueModel.instance().
                serverTimeDifference;
        long date = System.currentTimeMillis() + diffTime;
        if (date != 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH");
            Date date1 = new Date(date);
            // Hour and weekday both use the default time zone. For example, Wednesday at 15:59
            // gives hour 15, which returns true; 16:00 returns false, and Saturday at 10:00
            // returns false.
            int hour = Integer.parseInt(formatter.format(date1));
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(date));
            long whichDay = cal.get(Calendar.DAY_OF_WEEK);
            //判断是否周末
            if (whichDay == Calendar.SUNDAY
                    || whichDay == Calendar.SATURDAY) {
                isRefresh = false;
            } else {
                if (hour >= TIME_START && hour < TIME_END) {
                } else {
                    isRefresh = false;//非交易时间
                }
            }
        }
        return isRefresh;
    }

}

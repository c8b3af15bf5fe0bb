/*
 * Base screen for one stock that adds previous/next arrows in the title bar and horizontal swipes
 * between screens. The Stock arrives in the intent under "stock_key" at creation or on a new
 * intent. Each time it is stored, a line-chart request is sent, the list of screen ids is rebuilt
 * and the title is filled. Arrow clicks find the neighbouring entry in the application-wide shared
 * stock list and hand it to the subclass. Swipes finish this screen and open the neighbouring
 * screen id for the same stock through ForwardUtils. The newest line-chart result is published to
 * KlineModel's shared tradeList.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineModel;
import com.wellebex.winner.data.key.Keys;
import com.wellebex.winner.data.requirmentconfig.RequirmentConfig;
import com.wellebex.winner.model.ColligateHeadDataModle;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.ServiceGenerator;
import com.bridelia.stockscontest.data.selfselection.SelfSelectService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 提供标题中，前后股票切换功能的Activity
 *
 */
public abstract class AbstractStockActivity extends AbstractActivity {
    /**
     * Log tag used when logging the screen id chosen by a swipe switch.
     */
    public static final String tag = "AbstractStockActivity";
    /**
     * The stock shown now; it is replaced on creation, on a new intent and by setStockView, and it
     * is read by the title, menu, arrow and swipe code.
     */
    protected Stock mStock;
    /**
     * The two arrow buttons are shown by loadTitle only when the shared list holds more than one
     * stock.
     */
    protected ImageButton rightButton;
    protected ImageButton leftButton;
    /**
     * 上一次滑动切换的时间，500毫秒内不执行下一次切换
     */
    private static long lastFlingTime = 0L;
    /**
     * 融资融券标记
     */
    protected TextView titleMarginTv;
    /**
     * 沪港通
     */
    protected TextView titleHKTv;

    /**
     * Set by onWellebexCreate, onNewIntent and onRestart, and checked and cleared by onStart. Every
     * start must follow one of these three, or onStart throws.
     */
    private boolean mCalled;

    protected List<LineCharDataVO.TradeListBean> tradeList;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The intent must carry a Stock under "stock_key", because the next lines call
        // getCodeInfo() on it with no null check. Web pages hand over the common model's Stock.
        mStock = stockOf(getIntent());
        // The service is created before getPointData on the next line uses it. onNewIntent calls
        // getPointData too and relies on the service set here.
        selectSeviceForJpush = ServiceGenerator.getJPushUrlService(SelfSelectService.class);
        getPointData(mStock.getCodeInfo().getCode());
        // setStockView also rebuilds the screen-id list that the swipe lookups search with
        // indexOf.
        setStockView(mStock);
        mCalled = true;
    }

    /**
     * 创建标题框
     */
    @Override
    protected boolean onCreateTitleView() {

        final int layoutId = R.layout.abstract_stock_winner_title;
        // Installs the custom title layout; the findViewById calls that follow look up views
        // inside it.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutId);
        titleWidget = (RelativeLayout) findViewById(R.id.screen);
        titleTv = (TextView) findViewById(R.id.title_text);
        titleChild = (TextView) findViewById(R.id.title_child);
        titleMarginTv = (TextView) findViewById(R.id.title_margin);
        titleHKTv = (TextView) findViewById(R.id.title_hk);
        // 创建HomeBtn
        homeBtn = (ImageButton) findViewById(R.id.left_back_button);
        homeBtn.setOnClickListener(getHomeBtnListener());
        searchBtn = (ImageButton) findViewById(R.id.search_button);
        searchBtn.setOnClickListener(mTitleButtonOnClickListener);

        titleWidget = (RelativeLayout) findViewById(R.id.screen);

        // The title background is swapped only when the app_type config equals this value.
        if ("gszq".equals(WinnerApplication.getInstance().getParamConfig().getConfig("app_type"))) {
            titleWidget.setBackgroundResource(R.drawable.stock_item_bgd1);
        }

        leftButton = (ImageButton) findViewById(R.id.left_button);
        rightButton = (ImageButton) findViewById(R.id.right_button);
        leftButton.setOnClickListener(mTitleButtonOnClickListener);
        rightButton.setOnClickListener(mTitleButtonOnClickListener);

        // 设置标题
        String title = getIntent().getStringExtra("title");
        // An explicit "title" extra wins over getCustomeTitle. loadTitle below replaces the text
        // with the stock name whenever mStock is set, because runOnUiThread runs at once when
        // already on the UI thread.
        if (title != null)
            titleTv.setText(title);
        else
            titleTv.setText(getCustomeTitle().toString().trim());
        // 加载标题
        loadTitle();

        return true;
    }

    /**
     * One listener for the title buttons, dispatched by view id; the search button and both arrows
     * are wired to it in onCreateTitleView.
     */
    protected View.OnClickListener mTitleButtonOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_button:
                    handleRightHomeButton();
                    break;
                case R.id.left_back_button:
                    handleLeftHomeButton();
                    break;
                case R.id.left_button:
                    onPreviousButtonClicked();
                    break;
                case R.id.right_button:
                    onNextButtonClicked();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the title update to the UI thread so callers on any thread can use it. GTW defaults to
     * true and SEA to false when the intent lacks them.
     */
    protected void loadTitle() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent = getIntent();
                boolean GTW = true;
                // 是否是搜索进来的股票
                boolean SEA = false;
                if (intent.hasExtra("GTW")) {
                    GTW = intent.getBooleanExtra("GTW", true);
                }
                if (intent.hasExtra("SEA")) {
                    SEA = intent.getBooleanExtra("SEA", false);
                }
                List<Stock> stockList = WinnerApplication.getInstance().getActivityShareData().getStockList();
                // The arrows appear only with at least two shared stocks and GTW not false; for
                // example, a one-stock list hides them even when GTW is true.
                if (stockList != null && stockList.size() > 1 && mStock != null && GTW) {
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    titleChild.setVisibility(View.VISIBLE);
                    titleTv.setText(Tool.ToDBC(mStock.getStockName()));
                    String child = getChildText();
                    titleChild.setText(child);
                } else if (mStock != null) {
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    titleChild.setVisibility(View.VISIBLE);
                    titleTv.setText(Tool.ToDBC(mStock.getStockName()));
                    String child = getChildText();
                    // Only this branch rewrites these two codes before display; the arrow branch
                    // shows getChildText unchanged.
                    if (child.equals("1A0001")) {
                        child = "000001";
                    } else if (child.equals("2A01")) {
                        child = "399001";
                    }
                    titleChild.setText(child);
                }
                // 融资融券
                int market = mStock.getSpecial_marker();
                if (Tool.isSmForMargin(market)) {
                    titleMarginTv.setVisibility(View.VISIBLE);
                } else {
                    titleMarginTv.setVisibility(View.GONE);
                }
                // 沪港通
                if (Tool.isSmForSh2HK(market) || Tool.isSmForHK2Sh(market) || Tool.isSmForHgt(market)) {
                    titleHKTv.setVisibility(View.VISIBLE);
                } else {
                    titleHKTv.setVisibility(View.GONE);
                }
                // When SEA is true, the search button now closes this screen, replacing the
                // listener set in onCreateTitleView.
                if (SEA) {
                    searchBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();

                        }
                    });
                }

            }
        });

    }


    /**
     * 生成title的子字符串，默认为股票代码，子类可调用
     */
    protected String getChildText() {
        // The text starts as the stock code. codeType 7173 appends " 协议" and 7174 appends " 做市".
        // Three-board types then add a space and the layer name, or nothing when the name is null.
        String child = mStock.getCode();
        int codeType = mStock.getCodeInfo().getCodeType();
        if (codeType == 7173) {
            child += " 协议";
        } else if (codeType == 7174) {
            child += " 做市";
        }
        if (Tool.isThreeBoad(codeType)) {
            String child1 = mStock.getM_layerNamme();
            child += (child1 == null ? "" : " " + child1);
        }
        return child;

    }

    /**
     * When this returns false, onScroll returns false at once and no swipe switch happens.
     */
    protected abstract boolean isFlingEnabled();

    /**
     * 设置展示Stock(新窗口中前后股票切换时需要用到)
     */
    protected void setStockView(Stock stock) {
        // A null stock is ignored, keeping the previous mStock and screen-id list.
        if (stock != null) {
            mStock = stock;
            initSwitchActivityList();
        }
    }

    /**
     * 当前activity列表
     */
    private List<String> switchActivityList = new ArrayList<String>();

    /**
     * 创建activity顺序
     */
    private void initSwitchActivityList() {
        // The list is cleared first so a new stock rebuilds it rather than appending. Every branch
        // adds the same three ids in the same order, so any non-null stock yields "1-6-1",
        // "1-6-2", "1-6-3".
        switchActivityList.clear();
        if (mStock != null) {
            if (Tool.isIndex(mStock.getCodeInfo().getCodeType())) {
                // 指数
                switchActivityList.add("1-6-1");
                switchActivityList.add("1-6-2");
                switchActivityList.add("1-6-3");
            } else if (16384 == mStock.getCodeInfo().getMarket()
                    && WinnerApplication.getInstance().getRequirmentConfig().isSupportFutureTrade()) {
                switchActivityList.add("1-6-1");
                switchActivityList.add("1-6-2");
                switchActivityList.add("1-6-3");
            } else {
                switchActivityList.add("1-6-1");
                switchActivityList.add("1-6-2");
                switchActivityList.add("1-6-3");
            }

        }

    }

    /**
     * 响应左边股票切换
     */
    protected void onPreviousButtonClicked() {
        // index stays 0 when mStock is null or no entry's code info equals mStock's.
        int index = 0;
        List<Stock> stockList = WinnerApplication.getInstance().getActivityShareData().getStockList();
        if (stockList != null) {
            if (mStock == null) {
                index = 0;
            } else {
                // 确定当前mStock所在的位置
                for (int i = 0; i < stockList.size(); i++) {
                    if (stockList.get(i).getCodeInfo().equals(mStock.getCodeInfo())) {
                        index = i;
                        break;
                    }
                }
            }
            // Adding size before subtracting keeps the value non-negative. For example, with 4
            // stocks and index 0, (0+4-1)%4 = 3 wraps to the last stock. The list must not be
            // empty.
            Stock previousStock = stockList.get((index + stockList.size() - 1) % stockList.size());
            onPreviousButtonClicked(previousStock);
        }
    }

    /**
     * 响应右边股票切换
     */
    protected void onNextButtonClicked() {
        // Unlike the previous-button path, the search is skipped when mStock is null, and a stock
        // that is not found also leaves index at 0.
        int index = 0;
        List<Stock> stockList = WinnerApplication.getInstance().getActivityShareData().getStockList();
        if (stockList != null && mStock != null) {
            // 确定当前mStock所在的位置
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).getCodeInfo().equals(mStock.getCodeInfo())) {
                    index = i;
                    break;
                }
            }
        }
        if (stockList != null) {
            // For example, with 4 stocks and index 3, (3+1)%4 = 0 wraps to the first; a stock not
            // in the list gives index 1.
            Stock nextStock = stockList.get((index + 1) % stockList.size());
            onNextButtonClicked(nextStock);
        }
    }

    /**
     * 左边股票切换
     * <code>onPreviousButton</code>点击事件分析出前一个股票后，调用此方法进行处理
     *
     * @param previousStock 前一个股票
     */
    protected abstract void onPreviousButtonClicked(final Stock previousStock);

    /**
     * 右边股票切换
     * <code>onNextButton</code>点击事件分析出下一个股票后，调用此方法进行处理
     *
     * @param nextStock 下一个股票
     */
    protected abstract void onNextButtonClicked(final Stock nextStock);

    /**
     * 启动右边activity
     */
    protected void startRightActivity() {
        // This instance finishes before the next screen starts with the same mStock. This method
        // opens the previous id (getLeftActivityId).
        finish();
        Log.d("guaji", "startRightActivity");
        if (getLeftActivityId() != null) {
            Log.d(tag, "leftId=" + getLeftActivityId());
        }
        ForwardUtils.startStockActivity(AbstractStockActivity.this, getLeftActivityId(), mStock);
    }

    /**
     * 启动左边activity
     */
    protected void startLeftActivity() {
        // Opens the next id (getRightActivityId) for the same mStock after finishing this
        // instance.
        finish();
        Log.d("guaji", "startLeftActivity");
        if (getRightActivityId() != null) {
            Log.d(tag, "rightId=" + getRightActivityId());
        }

        ForwardUtils.startStockActivity(AbstractStockActivity.this, getRightActivityId(), mStock);
    }

    /**
     * 滑动切换
     * <p/>
     * 上个activity
     */
    protected String getLeftActivityId() {
        // 获取当前activity的位置
        int index = switchActivityList.indexOf(getActivityId());
        String newActivityId = null;
        // When the current id is not in the list, null is returned, and onScroll then makes no
        // switch.
        if (index == -1) {
            newActivityId = null;
        } else {
            RequirmentConfig requirmentConfig = WinnerApplication.getInstance().getRequirmentConfig();
            // Steps backwards with wraparound, skipping ids the config filters. For example, at
            // "1-6-1", (3+0-1)%3 = 2 gives "1-6-3"; if that is filtered, the next pass gives index
            // 1, "1-6-2".
            do {
                index = (switchActivityList.size() + index - 1) % switchActivityList.size();
                newActivityId = switchActivityList.get(index);
            } while (requirmentConfig.needFilted(newActivityId));
        }
        return newActivityId;
    }

    /**
     * 滑动切换
     * <p/>
     * 下个activity
     */
    protected String getRightActivityId() {
        int index = switchActivityList.indexOf(getActivityId());
        String newActivityId = null;
        if (index == -1) {
            newActivityId = null;
        } else {
            RequirmentConfig requirmentConfig = WinnerApplication.getInstance().getRequirmentConfig();
            do {
                // Steps forwards the same way; at "1-6-3", (3+2+1)%3 = 0 gives "1-6-1".
                index = (switchActivityList.size() + index + 1) % switchActivityList.size();
                newActivityId = switchActivityList.get(index);
            } while (requirmentConfig.needFilted(newActivityId));

        }
        return newActivityId;
    }

    /**
     * While this is null, dispatchTouchEvent feeds no gestures, so swiping is off.
     */
    protected GestureDetector mGestureDetector;

    /**
     * 手势监听,用于滑动切换activity
     */
    protected GestureDetector.OnGestureListener mGestureChangeActivityListener = new GestureDetector.SimpleOnGestureListener() {
        /**
         * 左右滑动的最少距离
         */
        private float FlingdistanceX = 30;
        // limitedistanceY and limit feed the diagonal-movement check in onScroll; FlingdistanceX
        // is the minimum horizontal step that switches.
        private float limitedistanceY = 10;
        private float limit = 120;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            boolean isFlingHandled = false;
            if (!isFlingEnabled()) {
                return false;
            }

            // 距上次切换不足500毫秒时不再切换
            if ((System.currentTimeMillis() - lastFlingTime) < 500) {
                // lastFlingTime is static and shared by all instances, so the newly opened screen
                // also waits 500 ms after a switch.
                return isFlingHandled;
            }

            //移动方向不对不处理
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                // Mostly vertical movement is left to other handlers by returning false.
                return isFlingHandled;
            }

            // Rejects diagonal moves. For example, dx=50 and dy=20: dy exceeds 10 and |50-20| = 30
            // is under 120, so no switch. dx=40 and dy=5 pass because dy is at most 10.
            if (Math.abs(distanceY) > limitedistanceY && Math.abs(Math.abs(distanceX) - Math.abs(distanceY)) < limit) {
                return isFlingHandled;
            }

            // GestureDetector reports distanceX as previous x minus current x, so a positive value
            // means the finger moved left. That opens the next id through startLeftActivity.
            if (distanceX > FlingdistanceX) {
                if (getLeftActivityId() != null) {
                    // In landscape, no switch happens when the target would be "1-6-1", and the
                    // gesture is reported unhandled.
                    if (getRightActivityId() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            && getRightActivityId().equals("1-6-1")) {
                        // 横屏时不切换到"1-6-1"
                    } else {
                        System.err.println("right " + distanceX + " y: " + distanceY);
                        startLeftActivity();
                        // The timestamp is taken after the start call, so the 500 ms window counts
                        // from the switch.
                        lastFlingTime = System.currentTimeMillis();
                        isFlingHandled = true;
                    }
                }
            } else if (distanceX < -FlingdistanceX) {
                // A finger moving right opens the previous id through startRightActivity, with the
                // same landscape rule for "1-6-1".
                if (getRightActivityId() != null) {
                    if (getLeftActivityId() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            && getLeftActivityId().equals("1-6-1")) {
                        // 横屏时不切换到"1-6-1"
                    } else {
                        System.err.println("left " + distanceX + " y: " + distanceY);
                        startRightActivity();
                        lastFlingTime = System.currentTimeMillis();
                        isFlingHandled = true;
                    }
                }
            }
            return isFlingHandled;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e1, velocityX, velocityX);

        }

    };

    /**
     * 注册左右切换股票手势
     */
    protected void registerGestureChangeActivity() {
        // Subclasses call this to enable swipes; the detector wraps the listener above.
        mGestureDetector = new GestureDetector(this, mGestureChangeActivityListener);
    }

    /**
     * 注销左右切换股票手势
     */
    protected void unRegisterGestureChangeActivity() {
        // Disables swipe switching; dispatchTouchEvent skips a null detector.
        mGestureDetector = null;
    }

    /**
     * 设置手势识别器
     *
     * @param gestureDetector
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        mGestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector needs both the global Keys.USE_GESTURE switch and a non-null instance. Its
        // result is ignored, and every event still goes through normal dispatch, so views keep
        // receiving touches.
        if (Keys.USE_GESTURE && mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        boolean ret = super.dispatchTouchEvent(event);
        return ret;
    }

    @Override
    public boolean onMyButtomMenuItemClicked(View view, MenuItem menuItem) {
        // Switches on the item's title string resource. Unmatched items return false so the caller
        // can handle them.
        switch (menuItem.getmTitle()) {
            case R.string.mt_FenShi:// 分时图
                ForwardUtils.openFenshiActivity(this, mStock);
                break;
            case R.string.mt_KXian:// K线
                ForwardUtils.openKlineActivity(this, mStock);
                break;
            case R.string.mt_GeZi:// 个股资料
                ForwardUtils.openStockInformationActivity(this, mStock);
                break;
            case R.string.menu_dde:// dde折线图
                ForwardUtils.openStockDDXActivity(this, mStock);
                break;
            case R.string.mt_MaiRu:// 买入
                // Buy and sell differ only in the true/false flag, and both pass the stock's
                // newest price.
                ForwardUtils.openBuyStockActivity(this, mStock, null, true, false, mStock.getNewPrice());
                break;
            case R.string.mt_MaiChu:// 卖出
                ForwardUtils.openBuyStockActivity(this, mStock, null, false, false, mStock.getNewPrice());
                break;
            case R.string.mt_F10:// F10
                ForwardUtils.openF10Activity(this, mStock);
                break;
            case R.string.mt_StockBlock:// 所属板块
                ForwardUtils.openStockBlock(this, mStock);
                break;
            case R.string.mt_MingXi:// 成交明细
                ForwardUtils.openChengjiaomingxiActivity(this, mStock);
                break;
            case R.string.mt_composite:
                ForwardUtils.openStockDetailActivity(this, mStock);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The intent's "stock_key" as this screen's Stock. A common model Stock, which web pages hand
     * over, is converted and put back under the same key.
     */
    private Stock stockOf(Intent intent) {
        Object stock = intent.getSerializableExtra("stock_key");
        // Anything other than a common-model Stock is cast directly, so a null extra returns null.
        if (!(stock instanceof com.wellebex.common.model.Stock)) {
            return (Stock) stock;
        }
        com.wellebex.common.model.Stock given = (com.wellebex.common.model.Stock) stock;
        // The name comes from the common model, else from the code info when it is a StockInfo;
        // otherwise it stays unset.
        Stock converted = new Stock(given.getCodeInfo());
        if (given.getStockName() != null) {
            converted.setStockName(given.getStockName());
        } else if (given.getCodeInfo() instanceof StockInfo) {
            converted.setStockName(((StockInfo) given.getCodeInfo()).getStockName());
        }
        // The converted value is put back so later reads of "stock_key" from this intent get this
        // screen's Stock type.
        intent.putExtra("stock_key", converted);
        return converted;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mStock = stockOf(intent);
        getPointData(mStock.getCodeInfo().getCode());
        // 设置展示Stock
        setStockView(mStock);
        // 加载标题
        loadTitle();
        // The next onStart requires this flag, and onWellebexCreate does not run for a reused
        // instance.
        mCalled = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onWellebexCreate does not run again before a restart, so the flag is set here to let the
        // following onStart pass.
        mCalled = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A subclass that overrides onWellebexCreate or onNewIntent without calling super never
        // sets the flag, so the first start fails here.
        if (!mCalled) {
            throw new RuntimeException(
                    "must call super.onHundunCreate() or super.onNewIntent()");
        }
        // The flag is cleared so each later start needs a fresh set from creation, a new intent or
        // a restart.
        mCalled = false;
    }

    protected boolean needRequestHeadData() {
        // TODO 最好能有一个动态地检测头部综合信息是否过期的办法
        ColligateHeadDataModle dataModle = ColligateHeadView
                .getColligateHeadDataModle();
        // Returns true when the cached head data has no stock, or has a different code or
        // codeType. The cache comes from a static ColligateHeadView getter, so screens share it.
        if (dataModle.getStock() == null
                || !dataModle.getStock().getCode().equals(mStock.getCode())
                || dataModle.getStock().getCodeType() != mStock.getCodeType()) {
            return true;
        } else
            return false;

    }

    /**
     * The latest successful response body, which getTradeList reads.
     */
    private LineCharDataVO lineCharDataVO;
    private SelfSelectService selectSeviceForJpush;
    /**
     * The most recent request; callbacks compare their own call against it.
     */
    private Call<LineCharDataVO> lineCharDataVOCall;

    public void getPointData(String code) {

        // Each call replaces lineCharDataVOCall, so a reply for an earlier stock that arrives
        // later fails the identity check and is dropped.
        final Call<LineCharDataVO> call = selectSeviceForJpush.getLineCharData(code);
        lineCharDataVOCall = call;
        call.enqueue(new Callback<LineCharDataVO>() {

            @Override
            public void onResponse(Response<LineCharDataVO> response, Retrofit retrofit) {
                if (call == lineCharDataVOCall && response.isSuccess()) {
                    lineCharDataVO = response.body();
                    // Published to the KlineModel singleton. An unsuccessful response leaves the
                    // earlier value in place, and a failed call clears it.
                    KlineModel.instance().tradeList = getTradeList();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (call == lineCharDataVOCall) {
                    KlineModel.instance().tradeList = null;
                }
            }
        });
    }

    public List<LineCharDataVO.TradeListBean> getTradeList() {
        // The list is returned only when message code is 0 and the list is non-empty; code 0 with
        // an empty list gives null. lineCharDataVO must already be set by a successful response.
        return lineCharDataVO.message.code == 0 && lineCharDataVO.tradeList != null && lineCharDataVO.tradeList.size() > 0 ? lineCharDataVO.tradeList : null;
    }

}

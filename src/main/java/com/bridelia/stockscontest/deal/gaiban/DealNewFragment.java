/*
 * Hosts the trading screen's five tabs (holdings, buy, sell, cancel order, trade info) in one
 * child container and switches among them. onCreateView injects the views, gets the shared
 * subscribe socket delegate, builds matching fragment, label and underline arrays, and starts
 * background loading of code tables into the buy and sell fragments. onResume picks a tab from the
 * activity intent. The holdings fragment calls back through HoldDelegate to open buy or sell with
 * a stock already set. Lifecycle callbacks broadcast ping-control flags to DealPingService, and
 * logout cancels quote subscriptions for the last bought and sold symbols.
 */
package com.bridelia.stockscontest.deal.gaiban;

import com.bridelia.quota.data.ddePacket.DdePacket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;
import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.data.deal.StockCodeQryVO;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.deal.service.DealPingService;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.DealUtils;
import com.bridelia.stockscontest.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 根据上一个界面传过来的交易类型跳转到指定买入卖出界面
public class DealNewFragment extends BaseFragment implements HoldDelegate {
    @ViewInject(R.id.ab_deal_detail_actionbar)
    private BrideliaBaseActionBar actionbar;
    @ViewInject(R.id.deal_new_hold_positions)
    private TextView holdPositionsTV; // 持仓
    @ViewInject(R.id.deal_new_hold_positions_view_line)
    private View holdPositionsLine;
    @ViewInject(R.id.deal_new_buy_tv)
    public TextView buyTV; // 买入
    @ViewInject(R.id.deal_new_buy_view_line)
    private View buyLine;
    @ViewInject(R.id.deal_new_sell_tv)
    public TextView sellTV; // 卖出
    @ViewInject(R.id.deal_new_sell_view_line)
    private View sellLine;
    @ViewInject(R.id.deal_new_entrust_tv)
    private TextView entrustTV; // 撤单
    @ViewInject(R.id.deal_new_entrust_view_line)
    private View entrustLine;
    @ViewInject(R.id.deal_new_deal_info_tv)
    private TextView dealInfoTV; // 交易信息
    @ViewInject(R.id.deal_new_deal_info_view_line)
    private View dealInfoLine;

    /**
     * Index of the highlighted tab, read by changeFragment to reset the previous label and
     * underline before the new index is stored; starting at 0 lets onResume fall back to holdings
     * until another tab is picked.
     */
    private int lastClickBtn = 0; // 0：持仓 1：买入 2：卖出 3:撤单 4:交易信息

    /**
     * These three are created only when null, so the same instances survive when the view is
     * rebuilt.
     */
    private HoldPositionsFragment holdPositionsFragment; // 持仓
    private DealBuyIngFragment dealBuyIngFragment; // 买入
    private DealSellingFragment dealSellingFragment; // 卖出
    private FragmentManager fragmentManager; // Fragment管理器
    /**
     * Shares its tab order with textArrays and lineArrays; changeFragment pairs a fragment with
     * its label and underline by position, so the three arrays must stay aligned.
     */
    private Fragment[] array; // Fragment数组
    private TextView[] textArrays;
    private View[] lineArrays;
    /**
     * Set from the singleton in startDelegate and handed to each child trading fragment's
     * constructor.
     */
    public SubscribeDataSocketDelegate subscribeDataSocketDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = getInjectedView(inflater, R.layout.fragment_new_deal);
        ViewUtils.inject(this, v);
        // ADJUST_NOTHING stops the soft keyboard from resizing or panning this layout.
        getBaseActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Must run before initView, because initFragmentManager passes subscribeDataSocketDelegate
        // into the child fragment constructors, which would otherwise get null.
        startDelegate();
        initView();
        // The action bar's right button is the logout action.
        actionbar.setRightBtnOnClickListener(completeClickHandler);
        return v;
    }

    /**
     * Builds a logout confirmation dialog. Confirming clears the login through exitDealLogin, then
     * reads the last buy and sell symbols saved in "dealPreferences" so their quote subscriptions
     * can be cancelled.
     */
    private View.OnClickListener completeClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            final BrideliaAlertDialog alertDialog = new BrideliaAlertDialog(getActivity());
            alertDialog.setMessage("确认退出当前账号？");
            alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDealLogin(alertDialog);
                    SharedPreferences dealPreferences = getBaseActivity().getSharedPreferences("dealPreferences", Context.MODE_PRIVATE);
                    String sellSymnolSP = dealPreferences.getString("dealSellingLastSymbol", "0");
                    String buySymnolSP = dealPreferences.getString("dealBuyingLastSymbol", "0");
                    // getString returns the default "0" when no symbol was saved, so a lookup runs
                    // only for a symbol that is actually stored.
                    if (!"0".equals(sellSymnolSP)) {
                        getSymbolExchangeType(sellSymnolSP);
                    }
                    if (!"0".equals(buySymnolSP)) {
                        getSymbolExchangeType(buySymnolSP);
                    }
                }
            });
            alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    };


    /**
     * Response handler for cancelSubscribeData. It only logs the outcome, and parseData wraps the
     * raw DdePacket in a SubscribeVO.
     */
    private ISocketResponseHandler<SubscribeVO> sellingCancelHandlerss = new ISocketResponseHandler<SubscribeVO>() {
        @Override
        public void resultHandler(SubscribeVO arg0, Map<String, String> arg1) {
            if (arg0.dwError == 0) {
                LogUtil.i("LOG", "selling 取消时  ！= 0 ------arg0.dwError ==" + arg0.dwError);
            }
            LogUtil.i("LOG", "selling 取消时  ！= 0 ------arg0.dwError ==" + arg0.dwError);
        }

        @Override
        public void faultHandler(SubscribeVO arg0, Map<String, String> arg1) {
            LogUtil.i("LOG", "selling  取消symbol==shibai  ==");
        }

        @Override
        public SubscribeVO parseData(DdePacket buffer,
                                     Map<String, String> headers) {
            SubscribeVO subscribeVO = new SubscribeVO(buffer);
            return subscribeVO;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
        // Routing runs only for a logged-in trading user and only when the activity intent has a
        // tradeType extra. The tradeType extra is removed once read, so the routing runs only once.
        if (DealUserModel.instance().isDealLogin) {
            Intent intent = getActivity().getIntent();
            if (intent.hasExtra("tradeType")) {
                String tradeType = intent.getStringExtra("tradeType");
                intent.removeExtra("tradeType");
                if ("buy".equals(tradeType)) {
                    // A preset buy needs both code and name; otherwise the buy tab opens empty.
                    if (intent.hasExtra("stockCode") && intent.hasExtra("stockName")) {
                        buySymbol(intent.getStringExtra("stockCode"), intent.getStringExtra("stockName"));
                    } else {
                        changeFragment(buyTV, 1);
                    }
                } else if ("sell".equals(tradeType)) {
                    // Only stockCode is checked here, so a missing stockName reaches sellSybol as
                    // null.
                    if (intent.hasExtra("stockCode")) {
                        sellSybol(intent.getStringExtra("stockCode"), intent.getStringExtra("stockName"));
                    } else {
                        changeFragment(sellTV, 2);
                    }

                } else {
                    // Any other tradeType value falls back to the holdings tab.
                    changeFragment(holdPositionsTV, 0);
                }
            } else if (lastClickBtn == 0) {
                // onPause removes the holdings fragment, so it is shown again here.
                changeFragment(holdPositionsTV, 0);
            }
        }
    }


    /**
     * Keeps an existing delegate, so the singleton is fetched only once per instance.
     */
    private void startDelegate() {
        if (null == subscribeDataSocketDelegate) {
            subscribeDataSocketDelegate = SubscribeDataSocketDelegate.getIstance();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        initFragmentManager();
        // The cached pool runs the two tasks on separate threads, so the buy and sell code tables
        // load in parallel off the UI thread. Both use the application context rather than the
        // activity.
        ExecutorService poll = Executors.newCachedThreadPool();
        poll.execute(new Runnable() {
            @Override
            public void run() {
                // initTuison finishes before codeTableInit starts within this task; only the
                // codeTableInit call is timed.
                dealBuyIngFragment.initTuison(MyApplication.getInstance().getApplicationContext());
                long start = System.currentTimeMillis();
                LogUtil.i("Log", "开始时间==" + start);
                dealBuyIngFragment.codeTableInit(MyApplication.getInstance().getApplicationContext());
                long end = System.currentTimeMillis();
                LogUtil.i("Log", "结束时间==" + end);
                LogUtil.i("Log", "共用==" + (end - start));

            }
        });

        poll.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                LogUtil.i("Log", "selling开始时间==" + start);
                dealSellingFragment.codeTableInit(MyApplication.getInstance().getApplicationContext());
                long end = System.currentTimeMillis();
                LogUtil.i("Log", "selling结束时间==" + end);
                LogUtil.i("Log", "selling共用==" + (end - start));

            }
        });
    }

    /**
     * 初始化fragmentManager及相关变量
     */
    private void initFragmentManager() {
        // DealInfoFragment and GiveUpEntrustFragment below are new on every call, unlike these
        // three.
        if (holdPositionsFragment == null) {
            holdPositionsFragment = new HoldPositionsFragment(this.subscribeDataSocketDelegate, this);
        }
        if (dealBuyIngFragment == null) {
            dealBuyIngFragment = new DealBuyIngFragment(this.subscribeDataSocketDelegate, this);
        }
        if (dealSellingFragment == null) {
            dealSellingFragment = new DealSellingFragment(this.subscribeDataSocketDelegate, this);
        }
        DealInfoFragment dealInfoFragment = new DealInfoFragment();
        GiveUpEntrustFragment entrustFragment = new GiveUpEntrustFragment();
        array = new Fragment[]{holdPositionsFragment, dealBuyIngFragment,
                dealSellingFragment, entrustFragment, dealInfoFragment}; // 所含的Fragment集合
        textArrays = new TextView[]{holdPositionsTV, buyTV, sellTV,
                entrustTV, dealInfoTV};
        lineArrays = new View[]{holdPositionsLine, buyLine, sellLine,
                entrustLine, dealInfoLine};
        // The child manager ties the tab fragments to this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();
    }

    /**
     * Each tab click handler passes its label and its index in array to changeFragment.
     */
    @OnClick(R.id.deal_new_hold_positions)
    public void clickHost(View v) {
        changeFragment(holdPositionsTV, 0);

    }

    @OnClick(R.id.deal_new_buy_tv)
    public void clickBuy(View v) {
        changeFragment(buyTV, 1);

    }


    @OnClick(R.id.deal_new_sell_tv)
    public void clickSell(View v) {
        changeFragment(sellTV, 2);
    }

    @OnClick(R.id.deal_new_entrust_tv)
    public void clicktip(View v) {
        changeFragment(entrustTV, 3);
    }

    @OnClick(R.id.deal_new_deal_info_tv)
    public void clickFind(View v) {
        changeFragment(dealInfoTV, 4);
    }

    /***
     * 各个栏目相互切换
     *
     * @param textView
     * @param index:0：持仓 1：买入 2：卖出 3:撤单 4:交易信息
     */
    public void changeFragment(TextView textView, int index) {
        // Puts array[index] into deal_fraglayout and moves the highlight. For example, going from
        // buy to sell (index 2): sellTV gets btn_normal_up, textArrays[1] gets btn_close_up,
        // lineArrays[1] is hidden, lineArrays[2] is shown, and lastClickBtn becomes 2.
        fragmentManager.beginTransaction()
                .replace(R.id.deal_fraglayout, array[index])
                .commit();
        textView.setTextColor(getResources().getColor(R.color.btn_normal_up));
        textArrays[lastClickBtn].setTextColor(getResources().getColor(R.color.btn_close_up));
        // Hiding the old underline before showing the new one keeps the underline visible when
        // index equals lastClickBtn.
        lineArrays[lastClickBtn].setVisibility(View.GONE);
        lineArrays[index].setVisibility(View.VISIBLE);
        lastClickBtn = index;
    }

    // 退出交易登录
    private void exitDealLogin(BrideliaAlertDialog alertDialog) {
        // Clears the trading login, returns the parent DealFragment's pager to page 0 without
        // animation after refreshing its adapter, and broadcasts STOPP_PING. The casts require a
        // DealFragment parent and a DealActivity host.
        DealUserModel.instance().clear();
        alertDialog.dismiss();
        ((DealFragment) getParentFragment()).getPagerAdapter().notifyDataSetChanged();
        ((DealFragment) getParentFragment()).getViewPager().setCurrentItem(0, false);
        Intent broadcastIntent = new Intent(DealPingService.ACTION);
        broadcastIntent.putExtra(DealPingService.FLAG, DealPingService.STOPP_PING);
        ((DealActivity) getActivity()).sendBroadcast(broadcastIntent);

    }

    // 往买入界面传递股票Symbol
    public void goToDealBuyFragment(String symbolcode, String symbolName) {
        // Both branches put the buy fragment in the container and set its symbol; the null branch
        // first creates and keeps one. Unlike buySymbol, this does not move the tab highlight or
        // lastClickBtn.
        if (dealBuyIngFragment == null) {
            dealBuyIngFragment = new DealBuyIngFragment(this.subscribeDataSocketDelegate, this);
            fragmentManager.beginTransaction()
                    .replace(R.id.deal_fraglayout, dealBuyIngFragment)
                    .commit();
            dealBuyIngFragment.setBuyTextViewSymbol(symbolcode, symbolName);
        } else {
            fragmentManager.beginTransaction()
                    .replace(R.id.deal_fraglayout, dealBuyIngFragment)
                    .commit();
            dealBuyIngFragment.setBuyTextViewSymbol(symbolcode, symbolName);
        }
    }

    // 获取买入界面
    public DealBuyIngFragment getBuyFragment() {
        // When no buy fragment exists, a new one is returned without being stored in the field.
        if (dealBuyIngFragment == null) {
            return new DealBuyIngFragment(
                    this.subscribeDataSocketDelegate,
                    this);
        } else
            return dealBuyIngFragment;

    }

    // 获取卖出界面
    public DealSellingFragment getSellFragment() {
        if (dealSellingFragment == null) {
            return new DealSellingFragment(
                    this.subscribeDataSocketDelegate,
                    this);
        } else
            return dealSellingFragment;

    }

    // 用于响应HoldPositionsFragment(持仓界面)的 HoldDelegate接口监听事件
    @Override
    public void buySymbol(String symbol, String stockName) {
        // The symbol is set before the tab switch here, while sellSybol switches first and then
        // sets the symbol.
        dealBuyIngFragment.setBuyTextViewSymbol(symbol, stockName);
        changeFragment(buyTV, 1);
    }

    @Override
    public void sellSybol(String symbol, String stockName) {
        changeFragment(sellTV, 2);
        dealSellingFragment.setSellTextViewSymbol(true, symbol, stockName);
    }

    // 响应向交易通道发送心跳包的监听回调接口
    public interface INotifyPingListener {
        void beginPing();

        void readyStopPing();

        void continuePing();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
        // The holdings fragment is removed on every pause, and onResume adds it back.
        // commitAllowingStateLoss goes ahead even after state has been saved, where commit() would
        // throw.
        fragmentManager.beginTransaction().remove(holdPositionsFragment).commitAllowingStateLoss();
    }

    /**
     * 根据股票代码查询在哪个交易所
     *
     * @param symbol
     */
    private void getSymbolExchangeType(String symbol) {
        // Looks up the symbol's exchange over HTTP. On message code "0", the first result's
        // exchange type and stock code are joined by DealUtils.getAllSymbolStr into the
        // subscription key, and that subscription is cancelled. Faults are ignored.
        com.bridelia.stockscontest.data.deal.DealDelegate symbolInfoDelegates = new com.bridelia.stockscontest.data.deal.DealDelegate();
        symbolInfoDelegates.getstockCodeQry(symbol, new IHttpResponseHandler() {
            @Override
            public void faultHandler(Object result, Map<String, String> headers) {
            }

            @Override
            public void resultHandler(Object result, Map<String, String> headers) {
                StockCodeQryVO stockCodeQryVO = JSON.parseObject(result.toString(), StockCodeQryVO.class);
                if (stockCodeQryVO != null && "0".equals(stockCodeQryVO.message.code)) {
                    String symbolExchangeTpye = stockCodeQryVO.results.get(0).exchangeType;
                    subscribeDataSocketDelegate.cancelSubscribeData(DealUtils.getAllSymbolStr(symbolExchangeTpye, stockCodeQryVO.results.get(0).stockCode), sellingCancelHandlerss);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The quote connection is shared (SocketManager), so there is no per-fragment service to cancel.
    }

    @Override
    public void onStop() {
        super.onStop();
        // READYSTOP is sent only while trading is logged in.
        Intent intent = new Intent(DealPingService.ACTION);
        if (DealUserModel.instance().isDealLogin) {
            intent.putExtra(DealPingService.FLAG, DealPingService.READYSTOP);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(DealPingService.ACTION);
        // CONTINUES is sent only when the login, isPing and isStartPing flags are all true.
        if (DealUserModel.instance().isDealLogin
                && DealUserModel.instance().isPing
                && DealUserModel.instance().isStartPing) {
            intent.putExtra(DealPingService.FLAG, DealPingService.CONTINUES);
            getActivity().sendBroadcast(intent);
        }
    }

}

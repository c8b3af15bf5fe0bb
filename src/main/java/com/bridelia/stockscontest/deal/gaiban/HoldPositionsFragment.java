/*
 * Shows the signed-in user's stock holdings in a pull-to-refresh list, with a header of account
 * figures above the rows and a separate no-data panel when there are no holdings. A refresh first
 * requests the holdings, then the holdings callback parses them, rebuilds the adapter and records
 * each row's incomeBalance in listYinKui, and only then requests the account money. The money
 * callback fills both the header and the no-data panel from the first money record and the
 * listYinKui total, so the two requests must run in that order. Quote pushes from the socket go
 * through a Handler that updates row prices, while reservedOrderList tracks live subscriptions
 * until onDestroyView cancels them.
 */
package com.bridelia.stockscontest.deal.gaiban;

import com.bridelia.quota.data.ddePacket.DdePacket;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.winner.application.base.WinnerApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;
import com.bridelia.quota.view.chart.ChartStyleManager;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.data.deal.DealGuestMoneyVO;
import com.bridelia.stockscontest.data.deal.DealHoldPositionVO;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.discuss.IDiscussDelegate;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.LogUtil;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter rows receive this fragment and dealNewFragment, which lets them call back into
 * tiaozhuanKanHangQing and getSell, while this class handles pull-down refreshes and row clicks
 * itself.
 */
public class HoldPositionsFragment extends BaseFragment implements PullDownToRefreshUtil.IOnPullDownToRefresh, IDiscussDelegate, AdapterView.OnItemClickListener {

    @ViewInject(R.id.deal_hold_tv_zhuanzhang)
    private TextView dealNodataZhuanzhang;
    @ViewInject(R.id.deal_hold_money_tv_data)
    private TextView dealCanUseMoney;
    @ViewInject(R.id.deal_hold_profit_and_loss_tv_data)
    private TextView dealLossData;
    @ViewInject(R.id.deal_hold_market_value_tv_data)
    private TextView dealGupiaoPrice;
    @ViewInject(R.id.deal_hold_total_assets_tv_data)
    private TextView dealTotalData;
    @ViewInject(R.id.deal_hold_get_money_tv_data)
    private TextView dealCanGetMoney;
    /**
     * Holds one Double per holding, in response order, rebuilt on every holdings response and
     * summed by both money renderers, so it must be set before the money callback runs.
     */
    private List listYinKui;
    private HoldPositionAdapter adapter;
    /**
     * Replaced wholesale by each holdings parse; the socket handler and tiaozhuanKanHangQing both
     * read its results list.
     */
    private DealHoldPositionVO dealholdpositionvo = new DealHoldPositionVO();
    private DealGuestMoneyVO dealguestmoneyvo = new DealGuestMoneyVO();
    @ViewInject(R.id.ll_no_data_view)
    private LinearLayout noDataViewLL;
    private boolean flag;
    private LinearLayout dataIndex;
    private View headerView;
    private TextView moneyTV;
    private TextView andlossTV;
    private TextView marketvalueTV;
    private TextView totalassetsTV;
    @ViewInject(R.id.deal_hold_position_ptf_lv)
    private PullToRefreshListView contentLV;
    private ListView listView;
    private TextView canGetMoney;
    private TextView zhuanzhangTV;
    private SubscribeDataSocketDelegate mSubscribeDataSocketDelegate;
    private DealNewFragment dealNewFragment;
    /**
     * Rows that showListData matches quote pushes against, and while this is null or empty
     * showListData does nothing.
     */
    private ArrayList<DealHoldPositionVO.Data> selfSelectList;
    /**
     * Bare stock codes the socket handler compares against the last six characters of each
     * reserved code, so it must be built before a quote arrives.
     */
    private List<String> needReserveOrderList;
    private View view;

    /**
     * Android re-creates fragments through this constructor, and in that case the socket delegate
     * and the parent fragment stay null.
     */
    public HoldPositionsFragment(){

    }

    @SuppressLint("ValidFragment")
    public HoldPositionsFragment(SubscribeDataSocketDelegate mSubscribeDataSocketDelegate, DealNewFragment dealNewFragment) {
        super();
        this.dealNewFragment = dealNewFragment;
        this.mSubscribeDataSocketDelegate = mSubscribeDataSocketDelegate;
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so socket callbacks post here
     * with what = 2 and a SubscribeVO to touch the adapter on that thread, and any other message
     * code is dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    showListData(msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Matches the quote by stock name rather than code and updates only the first matching row;
     * for example, a quote named X with close 12.5 sets lastPrice 12.5 on the first row named X
     * and then redraws the list.
     */
    private void showListData(Object obj) {
        if (obj instanceof SubscribeVO && ListUtil.isNotEmpty(selfSelectList)) {
            SubscribeVO reportVO = (SubscribeVO) obj;
            for (int i = 0; i < selfSelectList.size(); i++) {
                if (reportVO.name.equals(selfSelectList.get(i).stockName)) {
                    selfSelectList.get(i).lastPrice = (double) reportVO.close;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /* 获取持仓接口 */
    private IHttpResponseHandler getHoldPositionsHandler = new IHttpResponseHandler() {

        // On failure the spinner and pull indicator stop and a generic toast shows, while the
        // adapter and the figures keep their previous content and no money request follows.
        @Override
        public void faultHandler(Object data, Map<String, String> headers) {
            hideLoading();
            contentLV.onRefreshComplete();
            showToastFault();
        }

        @Override
        public void resultHandler(Object data, Map<String, String> headers) {
            // 取消长按
            contentLV.onRefreshComplete();
            contentLV.cancelLongPress();
            // The whole body is parsed into a new object, so later socket callbacks and item jumps
            // see this response's results.
            dealholdpositionvo = JSON.parseObject(data.toString(), DealHoldPositionVO.class);
            // Rebuilt before the code check, so an error response leaves an empty list rather than
            // the previous sums.
            listYinKui = new ArrayList();
            if ("0".equals(dealholdpositionvo.message.code)) {
                for (int i = 0; i < dealholdpositionvo.results.size(); i++) {
                    listYinKui.add(Double.valueOf(dealholdpositionvo.results.get(i).incomeBalance));
                }

                if (!ListUtil.isEmpty(dealholdpositionvo.results)) {
                    contentLV.setVisibility(View.VISIBLE);
                    noDataViewLL.setVisibility(View.GONE);
                    dataIndex.setVisibility(View.VISIBLE);
                    // Removing before adding keeps the header attached exactly once, even though
                    // initComponents already added it and responses can arrive repeatedly;
                    // ListView's removeHeaderView just returns false when the view is absent.
                    listView.removeHeaderView(headerView);
                    listView.addHeaderView(headerView);
                    // The adapter wraps the results list itself, so changes to those Data objects
                    // show after notifyDataSetChanged.
                    adapter = new HoldPositionAdapter(getActivity(), dealholdpositionvo.results, HoldPositionsFragment.this, dealNewFragment);
                    listView.setAdapter(adapter);
                } else {// 没有数据时，显示无数据的view
                    // With no holdings, the list is hidden and the no-data panel, which
                    // setNoDataHeadView fills, is shown, and an adapter over the empty results
                    // still replaces any adapter left from the previous response.
                    contentLV.setVisibility(View.GONE);
                    noDataViewLL.setVisibility(View.VISIBLE);
                    listView.removeHeaderView(headerView);
                    listView.setEmptyView(headerView);
                    adapter = new HoldPositionAdapter(getActivity(), dealholdpositionvo.results, HoldPositionsFragment.this, dealNewFragment);
                    listView.setAdapter(adapter);
                    dataIndex.setVisibility(View.GONE);
                }
                // Money is requested only after listYinKui is ready, and the loading indicator
                // stays up until the money callback hides it.
                adapter.notifyDataSetChanged();
                getGuestMoneyData();

            } else {
                // A non-"0" code stops loading and shows a fixed toast, no money request is made,
                // and the header keeps its previous values.
                hideLoading();
                showToast("获取持仓的数据 回调 code = -1");

            }

        }
    };
    /**
     * Exchange-prefixed codes such as "sha_600000" with a live subscription; the socket handler
     * appends to it and prunes it, and onDestroyView cancels whatever remains.
     */
    private List<String> reservedOrderList = new ArrayList<String>();
    public ISocketResponseHandler getISocketResponseHandler = new ISocketResponseHandler<SubscribeVO>() {

        @Override
        public void faultHandler(SubscribeVO data, Map<String, String> headers) {

        }

        @Override
        public SubscribeVO parseData(DdePacket buffer, Map<String, String> headers) {
            // Decodes the raw packet into a SubscribeVO through its constructor.
            SubscribeVO subscribeVO =new  SubscribeVO(buffer);
            return subscribeVO;
        }

        @Override
        public void resultHandler(SubscribeVO data, Map<String, String> headers) {
            LogUtil.i("LOG", "成功");
            // Only pushes whose dwError is -1 are handled, and every other value is ignored.
            if (data!= null && data.dwError == -1){
                // A fresh Message carries the quote to the Handler for the row update, while the
                // subscription bookkeeping below continues inside this callback.
                Message message = new Message();
                message.what = 2;
                message.obj = data;
                String code = data.symbol;
                handler.sendMessage(message);
                // Rebuilds the subscription key from the holding with the same stockCode:
                // exchangeType "1" or "D" adds "sha_", and "2" or "H" adds "sza_", so symbol
                // "600000" with type "1" becomes "sha_600000"; any other type leaves the code
                // bare.
                for (int i =0;i<dealholdpositionvo.results.size();i++){
                    String holderCode = dealholdpositionvo.results.get(i).stockCode;
                    if(holderCode.equals(code)){
                        String exchangeType = dealholdpositionvo.results.get(i).exchangeType;
                        if("1".equals(exchangeType) || "D".equals(exchangeType)) {
                            code = "sha_"+code;
                        }
                        if("2".equals(exchangeType) || "H".equals(exchangeType)){
                            code = "sza_"+code;
                        }
                    }
                }
                // The contains check keeps each code in the list at most once.
                if(ListUtil.isEmpty(reservedOrderList)){
                    reservedOrderList.add(code);
                }else{
                    if(!reservedOrderList.contains(code)){
                        reservedOrderList.add(code);
                    }
                }
                // Each reserved code's last six characters are compared against the needed codes,
                // so "sza_000001" is checked as "000001", which requires every stored code to have
                // at least six characters.
                if(ListUtil.isNotEmpty(reservedOrderList)){
                    for(int i = 0;i< reservedOrderList.size();i++){
                        if(!needReserveOrderList.contains(reservedOrderList.get(i).substring(reservedOrderList.get(i).length()- 6,reservedOrderList.get(i).length()))){
                            mSubscribeDataSocketDelegate.cancelSubscribeData(reservedOrderList.get(i),getCancleResponseHandler);
                            LogUtil.i("LOG","取消预约=="+reservedOrderList.get(i));
                            // remove(Object) shifts the later elements down, so i-- makes the loop
                            // check the element that moved into slot i.
                            reservedOrderList.remove(reservedOrderList.get(i));
                            i--;
                        }
                    }
                }

            }
        }
    };

    /**
     * Callback for cancel requests, where a failure shows a network toast and a result only logs
     * dwError without changing any state.
     */
    public ISocketResponseHandler getCancleResponseHandler = new ISocketResponseHandler<SubscribeVO>() {
        @Override
        public void faultHandler(SubscribeVO data, Map<String, String> headers) {
            showToast("网络异常");
        }

        @Override
        public SubscribeVO parseData(DdePacket buffer, Map<String, String> headers) {
            SubscribeVO subscribeVO =new  SubscribeVO(buffer);
            return subscribeVO;
        }

        @Override
        public void resultHandler(SubscribeVO data, Map<String, String> headers) {
            if (data!= null){
                int dwError = data.dwError;
                LogUtil.i("LOG","dwError: " + dwError);
            }

        }
    };

    /**
     * The layout must be injected before initComponents, because initComponents uses contentLV and
     * the other injected views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getInjectedView(inflater, R.layout.fragment_deal_hold_positions);
        // The ChartStyleManager setup from assets runs in parallel with view creation and only
        // logs its timing, and nothing here waits for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                LogUtil.i("Log", "ChartStyleManager开始时间=="+startTime);
                ChartStyleManager.getInstance().init(getActivity().getAssets());
                long endTime = System.currentTimeMillis();
                LogUtil.i("Log", "ChartStyleManager结束时间=="+endTime);
                LogUtil.i("Log", "ChartStyleManager共用=="+(endTime-startTime));
            }
        }).start();
        ViewUtils.inject(this, view);
        initComponents();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
    }

    /**
     * Starts the analytics page, which pairs with onPageEnd in onPause, and reloads the holdings.
     */
    @Override
    public void refresh() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
        getHoldPositionsData();
    }

    /**
     * Left empty because the holdings list has no paging.
     */
    @Override
    public void loadNextPage() {

    }

    @Override
    public void onPullDownToRefresh() {
        // Only the holdings are reloaded directly, and the money figures follow through the
        // holdings callback.
        getAllData();
    }

    void getAllData() {
        getHoldPositionsData();
    }

    // =============================================================================================================================初始化
    private void initComponents() {

        // The listener is built with this fragment as its IOnPullDownToRefresh callback.
        contentLV.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));

        // Headers and adapters go on the inner ListView, not on the pull-to-refresh wrapper.
        listView = contentLV.getRefreshableView();
        // 设置点击监听
        listView.setOnItemClickListener(this);
        // The header is inflated and its views looked up only once per fragment instance. The
        // lookups go through headerView, which holds the header's children directly.
        if (!flag) {

            headerView = (LayoutInflater.from(getActivity()).inflate(R.layout.item_head_holdpositionsfragment, null, false));
            listView.addHeaderView(headerView);
            moneyTV = (TextView) headerView.findViewById(R.id.deal_hold_position_money_tv_data);
            andlossTV = (TextView) headerView.findViewById(R.id.deal_hold_position_profit_and_loss_tv_data);
            marketvalueTV = (TextView) headerView.findViewById(R.id.deal_hold_position_market_value_tv_data);
            totalassetsTV = (TextView) headerView.findViewById(R.id.deal_hold_position_total_assets_tv_data);
            zhuanzhangTV = (TextView) headerView.findViewById(R.id.tv_zhuanzhang);
            dataIndex = (LinearLayout) headerView.findViewById(R.id.deal_hold_position_index);
            canGetMoney = (TextView) headerView.findViewById(R.id.deal_hold_position_get_money_tv_data);
        }

        // The first holdings request starts as soon as the view is built.
        flag = true;
        getHoldPositionsData();

        // Must run after the header is inflated, since it uses zhuanzhangTV from the header.
        initClick();
    }

    // =============================================================================================================================== 点击
    private void initClick() {
        // 转账
        zhuanzhangTV.setOnClickListener(new View.OnClickListener() {
            // Opens the transfer screen from the header's transfer link.
            public void onClick(View arg0) {
                Intent intent = new Intent(getBaseActivity(), DealTransferAccountsActivity.class);
                startActivity(intent);
            }
        });

    }

    // =============================================================================================================================获取持仓数据
    public void getHoldPositionsData() {
        // The spinner shown here is hidden by either fault handler, by the error branch, or by the
        // money callback; the session id is read from DealUserModel at call time.
        showLoading();
        com.bridelia.stockscontest.data.deal.DealDelegate delegate = new com.bridelia.stockscontest.data.deal.DealDelegate();
        delegate.getHoldPositions(DealUserModel.instance().sessionId, getHoldPositionsHandler);
    }

    // =============================================================================================================================获取客户资金
    public void getGuestMoneyData() {
        // No spinner is shown here, because this call relies on the one that getHoldPositionsData
        // left showing.
        com.bridelia.stockscontest.data.deal.DealDelegate delegate = new com.bridelia.stockscontest.data.deal.DealDelegate();
        delegate.getGuestMoney(getGuestMoney);
    }

    private IHttpResponseHandler getGuestMoney = new IHttpResponseHandler() {

        @Override
        public void faultHandler(Object data, Map<String, String> headers) {
            // A money failure hides the spinner and shows a toast, and the header keeps its last
            // figures.
            hideLoading();
            showToastFault();
        }

        @Override
        public void resultHandler(Object data, Map<String, String> headers) {
            hideLoading();
            // 取消长按
            contentLV.cancelLongPress();
            dealguestmoneyvo = JSON.parseObject(data.toString(), DealGuestMoneyVO.class);
            if ("0".equals(dealguestmoneyvo.message.code)) {
                // The no-data panel is filled first with the same figures, then the header, and
                // only the first money record is read, so results must be non-empty.
                setNoDataHeadView(dealguestmoneyvo.results);
                // A zero available balance shows "--" rather than a number, and the same applies
                // to total assets and withdrawable money.
                if (dealguestmoneyvo.results.get(0).enableBalance == 0) {
                    moneyTV.setText("--");
                } else {
                    moneyTV.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).enableBalance));
                }

                // Sums listYinKui; for example, [120.5, -20.5] gives 100.0 in red, and [10.0,
                // -10.0] gives 0.0 in black.
                Double yingKui = 0.0;

                for (int i = 0; i < listYinKui.size(); i++) {
                    Double b = (Double) listYinKui.get(i);
                    yingKui = yingKui + b;
                }
                if (yingKui > 0) {// 盈亏>0 字体颜色为红色
                    andlossTV.setTextColor(Color.parseColor("#f85d4d"));
                } else if (yingKui == 0) {// 盈亏=0 字体颜色为黑色
                    andlossTV.setTextColor(Color.parseColor("#000000"));
                } else {// 盈亏<0 字体颜色为绿色
                    andlossTV.setTextColor(Color.parseColor("#5d970a"));
                }
                andlossTV.setText(NumberUtil.formatFloat2(yingKui));

                // Unlike the other figures, a zero market value shows "0.00" instead of "--".
                if (dealguestmoneyvo.results.get(0).marketValue == 0) {
                    marketvalueTV.setText("0.00");
                } else {
                    marketvalueTV.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).marketValue));
                }
                if (dealguestmoneyvo.results.get(0).assetBalance == 0) {
                    totalassetsTV.setText("--");
                } else {
                    totalassetsTV.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).assetBalance));
                }
                if (dealguestmoneyvo.results.get(0).fetchBalance == 0) {
                    canGetMoney.setText("--");
                } else {
                    canGetMoney.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).fetchBalance));
                }

            }

        }
    };

    private void startStocktsData() {
        selfSelectList = new ArrayList<DealHoldPositionVO.Data>();
        selfSelectList.addAll(dealholdpositionvo.results);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                orderListData(listView.getFirstVisiblePosition(), listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() - 2);
            }
        }, 2000);
    }

    private void orderListData(int firstVisibleItem, int visibleItemCount) {
        needReserveOrderList = new ArrayList<String>();
        if (ListUtil.isNotEmpty(selfSelectList)) {
            if (ListUtil.isEmpty(reservedOrderList)) {
                for (int i = 0; i < visibleItemCount; i++) {
                    needReserveOrderList.add(selfSelectList.get(firstVisibleItem + i).stockCode);
                    if ("1".equals(selfSelectList.get(firstVisibleItem + i).exchangeType) || "D".equals(selfSelectList.get(firstVisibleItem + i).exchangeType)) {
                        mSubscribeDataSocketDelegate.suscribeData("sha_" + selfSelectList.get(firstVisibleItem + i).stockCode, getISocketResponseHandler);

                    }
                    if ("2".equals(selfSelectList.get(firstVisibleItem + i).exchangeType) || "H".equals(selfSelectList.get(firstVisibleItem + i).exchangeType)) {
                        mSubscribeDataSocketDelegate.suscribeData("sza_" + selfSelectList.get(firstVisibleItem + i).stockCode, getISocketResponseHandler);
                    }

                }
            } else {
                for (int i = 0; i < visibleItemCount; i++) {
                    needReserveOrderList.add(selfSelectList.get(firstVisibleItem + i).stockCode);
                }

                for (int i = 0; i < needReserveOrderList.size(); i++) {
                    if (!reservedOrderList.contains(needReserveOrderList.get(i))) {
                        mSubscribeDataSocketDelegate.suscribeData(needReserveOrderList.get(i), getISocketResponseHandler);
                    }
                }

            }

        }
    }

    /* 用客户资金数据填充无数据时显示的头部视图 */
    private void setNoDataHeadView(List<DealGuestMoneyVO.ResultData> list) {
        // In its only call, list is dealguestmoneyvo.results, so this record and the
        // dealguestmoneyvo reads below refer to the same entry.
        if (list.get(0).enableBalance == 0) {
            dealCanUseMoney.setText("--");
        } else {
            dealCanUseMoney.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).enableBalance));
        }

        Double yingKui = 0.0;

        // Same profit total and colour rule as the header, computed again from listYinKui.
        for (int i = 0; i < listYinKui.size(); i++) {
            Double b = (Double) listYinKui.get(i);
            yingKui = yingKui + b;
        }
        if (yingKui > 0) {// 盈亏>0 字体颜色为红色
            dealLossData.setTextColor(Color.parseColor("#f85d4d"));
        } else if (yingKui == 0) {// 盈亏=0 字体颜色为黑色
            dealLossData.setTextColor(Color.parseColor("#000000"));
        } else {// 盈亏<0 字体颜色为绿色
            dealLossData.setTextColor(Color.parseColor("#5d970a"));
        }
        dealLossData.setText(NumberUtil.formatFloat2(yingKui));

        if (dealguestmoneyvo.results.get(0).marketValue == 0) {
            dealGupiaoPrice.setText("0.00");
        } else {
            dealGupiaoPrice.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).marketValue));
        }
        if (dealguestmoneyvo.results.get(0).assetBalance == 0) {
            dealTotalData.setText("--");
        } else {
            dealTotalData.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).assetBalance));
        }
        if (dealguestmoneyvo.results.get(0).fetchBalance == 0) {
            dealCanGetMoney.setText("--");
        } else {
            dealCanGetMoney.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).fetchBalance));
        }

        // Setting the listener on every call replaces the previous one, so repeated responses
        // don't stack listeners.
        dealNodataZhuanzhang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(getBaseActivity(), DealTransferAccountsActivity.class);
                startActivity(intent);
            }
        });
    }

    // ================================================================================================================================= ListView监听实现
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Treats the first two list positions as non-data rows, so position 2 selects adapter item
        // 0.
        int itemposition = position - 2;

        // 若数据没有改变，adapter则不重新执行 getview方法
        adapter.setSelectItem(itemposition);
        // Redraws so the adapter can render the newly selected row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the web layer to show a holding's detail by firing a Cordova document event
     * 'showStockDetail' with {"stockCode": code} in the main activity's web view.
     */
    public void tiaozhuanKanHangQing(int pos) {

        // Strips any prefix up to the first underscore, turning "sha_600000" into "600000", and
        // writes the bare code back into results, so later calls find no underscore.
        if (dealholdpositionvo.results.get(pos).stockCode.contains("_")) {
            dealholdpositionvo.results.get(pos).stockCode = dealholdpositionvo.results.get(pos).stockCode.split("_")[1];
        }

        try {
            JSONObject params = new JSONObject();
            params.put("stockCode", dealholdpositionvo.results.get(pos).stockCode);

            String jsEvent = String.format("cordova.fireDocumentEvent('showStockDetail',%s)", params.toString());
            ((WinnerApplication) getBaseActivity().getApplication()).getMainActivity().mWebview.sendJavascript(jsEvent);
        } catch (JSONException e) {
            // A JSON error is only logged, and no event is sent.
            LogUtil.e("js", e.getMessage().toString());
        }
    }

    public DealSellingFragment getSell() {
        // Hands the adapter the sell fragment held by the parent deal fragment.
        return dealNewFragment.getSellFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every live subscription, and since remove plus i-- keeps the index at 0, the
        // loop empties the list completely.
        if(ListUtil.isNotEmpty(reservedOrderList)){
            for(int i =0;i< reservedOrderList.size();i++){
                mSubscribeDataSocketDelegate.cancelSubscribeData(reservedOrderList.get(i),getCancleResponseHandler);
                LogUtil.i("LOG","取消预约=="+reservedOrderList.get(i));
                reservedOrderList.remove(reservedOrderList.get(i));
                i--;
            }
        }

    }
}

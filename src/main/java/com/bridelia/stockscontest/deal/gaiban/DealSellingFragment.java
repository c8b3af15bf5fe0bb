/*
 * Runs the sell side of a trading screen: it fills a child BaseDealBuyingSellingFragment's views
 * with holdings, price limits, the sellable amount and five-level quotes, then places a sell
 * order. Picking a stock (from the holdings list, the suggestion list, another screen or the
 * static sy text) calls getSymbolInfo. Its reply stores exchange type, stock type and limit
 * prices, then requests a one-off quote report and the sellable amount. The report reply fills the
 * price box and keeps a single live quote subscription through cancelSymbol, with cancel and
 * subscribe replies that chain into each other. Socket results reach the quote views through a
 * Handler keyed by the codes 3 and 4. The order button checks the inputs, fetches the shareholder
 * account and opens a confirm dialog whose confirm button sends the entrust request.
 */
package com.bridelia.stockscontest.deal.gaiban;

import com.bridelia.quota.data.ddePacket.DdePacket;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.CodeTableVO;
import com.bridelia.quota.data.ReportVO;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.delegate.CodeTableSocketDelegate;
import com.bridelia.quota.delegate.RankDataSocketDelegate;
import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.data.deal.ClientStkAcctQryVO;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealHoldPositionVO;
import com.bridelia.stockscontest.data.deal.DealHttpHandlerMessageVO;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.data.deal.StockCodeQryVO;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.DealUtils;
import com.bridelia.stockscontest.util.DisplayUtil;
import com.bridelia.stockscontest.util.LogUtil;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The layout must hold a BaseDealBuyingSellingFragment with id fg_deal_selling, and the host must
 * be a DealActivity. onResume and most callbacks use that child and that cast directly.
 */
public class DealSellingFragment extends BaseFragment implements PullDownToRefreshUtil.IOnPullDownToRefresh {
    /**
     * Child fragment that owns every input and display view driven here. It is found in
     * onCreateView and keeps its previous value if the lookup fails.
     */
    private BaseDealBuyingSellingFragment fragment;
    private View view;

    /**
     * Stock type from the last code query. It picks the limit display format and the 0.01 or 0.001
     * price tick used by the add and subtract buttons.
     */
    private String sellingstockType;

    /**
     * Static, so it is shared by every instance and kept when the view is rebuilt. It holds
     * code-plus-name text, and onResume refills the input box from it.
     */
    public static String sy;
    /**
     * Written by setSellTextViewSymbol and used once by onResume, which resets it to an empty
     * string after filling the input.
     */
    private String hold2SellSymbolcode;
    private String hold2SellSymbolName;
    /**
     * Both limits are formatted strings filled by getSymbolInfo and null until its first reply.
     * The order check tests sellingDownPrice for null before parsing either limit with
     * Double.valueOf.
     */
    private String sellingUpPrice; // 卖出上限价格
    private String sellingDownPrice;// 卖出下限价格
    /**
     * Holds the code table file path and the stamp saved after a download. Only codeTableInit
     * assigns it.
     */
    private SharedPreferences codeTablePreferences;
    /**
     * Handed to the suggestion adapter in initComment, so codeTableInit has to run before onResume
     * for the adapter to get a delegate.
     */
    private CodeTableSocketDelegate codeTableSocketDelegate;
    /**
     * Opened in onCreateView. The subscribe acknowledgement writes the last subscribed selling
     * code here under dealSellingLastSymbol.
     */
    private SharedPreferences dealPreferences;
    /**
     * Latest holdings reply. The list's item click indexes its results, so it must stay the list
     * the current adapter was built from.
     */
    private DealHoldPositionVO dealHoldPositionVO;
    private BuySellHoldPositionAdapter adapter;
    private DealAutotReminderWindowAdapter stockAdapter;
    /**
     * Copied from buySwitchTV's label when the order button is pressed. The price checks compare
     * it with a literal market-sell label.
     */
    private String dealSwitch; // 报价方式
    /**
     * Set from the first six characters of the input when ordering, and shown in the confirm
     * dialog.
     */
    String newSymbolStock = null; // 代码
    String newSymbolName = null; // 名称
    private boolean b;
    /**
     * No-argument constructor the framework uses when it recreates the fragment. It leaves the
     * subscribe delegate and dealNewFragment unset.
     */
    public DealSellingFragment() {
    }
    private List<String> mList;
    private String sellingExchangeType;

    /**
     * Takes the shared subscribe delegate used for every quote subscribe and cancel here. The lint
     * suppression allows a fragment constructor with arguments.
     */
    @SuppressLint("ValidFragment")
    public DealSellingFragment(SubscribeDataSocketDelegate mSubscribeDataSocketDelegate) {
        this.mSubscribeDataSocketDelegate = mSubscribeDataSocketDelegate;
    }

    /**
     * Same as the one-argument form, and also stores the given DealNewFragment in dealNewFragment.
     */
    @SuppressLint("ValidFragment")
    public DealSellingFragment(SubscribeDataSocketDelegate mSubscribeDataSocketDelegate, DealNewFragment dealNewFragment) {
        this.mSubscribeDataSocketDelegate = mSubscribeDataSocketDelegate;
        this.dealNewFragment = dealNewFragment;
    }

    /**
     * Inflates the selling layout and finds the embedded form fragment through the child fragment
     * manager. The loading indicator shown here stays up until a later reply calls hideLoading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getInjectedView(inflater, R.layout.fragment_deal_selling_delegate);
        // The child lookup runs twice. When it returns null, the fragment field is left as it was.
        if ((BaseDealBuyingSellingFragment) getChildFragmentManager().findFragmentById(R.id.fg_deal_selling) != null) {
            fragment = (BaseDealBuyingSellingFragment) getChildFragmentManager().findFragmentById(R.id.fg_deal_selling);
        }
        showLoading();

        dealPreferences = getBaseActivity().getSharedPreferences("dealPreferences", Context.MODE_PRIVATE);

        return view;
    }

    /**
     * Ends the analytics page and hides the soft keyboard. It uses the focused view's window token
     * when something has focus, and otherwise this fragment's root view.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getBaseActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getBaseActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
        }
    }

    /**
     * Rebuilds the screen each time the fragment is shown. It labels the amount as sellable,
     * restores the stock from sy, wires listeners, uses any handed-over holding, reloads holdings,
     * refreshes the sellable amount and applies a stock passed from DealActivity. setBackground
     * needs API level 16, hence the TargetApi annotation.
     */
    @TargetApi(16)
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
        fragment.canBuySellWordTV.setText("可卖");
        // A fresh list is made on every resume and given to the child fragment. getSwitchList
        // fills it with order types for the exchange, and the order-type popup reads this same
        // list.
        mList = new ArrayList<String>();
        if (StringUtil.isNotEmpty(sy)) {
            fragment.inputSharesNameEt.setText("" + sy);
            // Only the first six characters are the code. For example, sy "123456  ABC" queries
            // "123456".
            getSymbolInfo(sy.substring(0, 6));
        }
        // Runs on every resume, so the adapter and the click and editor listeners are set again
        // each time the fragment is shown.
        initComment();
        // A holding handed over by setSellTextViewSymbol is written after sy, so it replaces sy's
        // text. Clearing the code afterwards makes the hand-over apply once.
        if (StringUtil.isNotEmpty(hold2SellSymbolcode)) {
            fragment.inputSharesNameEt.setText(hold2SellSymbolcode + "  " + hold2SellSymbolName);
            getSymbolInfo(hold2SellSymbolcode);
            hold2SellSymbolcode = "";
        }
        fragment.inputSharesNameEt.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_deal_sell_textview_down));
        // Shows the loading indicator. holdResponseHandler hides it.
        getHoldPositionData(true);

        fragment.setPopwindowList(mList);
        if (sellingExchangeType != null) {
            DealUtils.getSwitchList(sellingExchangeType, mList);
        }
        // 获取可卖数量
        setCanSellNum();
        // 设置获得卖出五档
        selfGetFiveData = 3;
        // Resets the message codes for one-off reports (3) and pushed data (4) before any reply
        // can post. handleMessage switches on these same values.
        postFiveData = 4;
        // Runs last, so a stock chosen on another screen replaces whatever sy or the hand-over put
        // in the input.
        setSellingFiveDataFromSeceltToDeal();
    }

    /**
     * Requests all holdings for the current session. isShowLoading is true from onResume and false
     * from pull-to-refresh.
     */
    private void getHoldPositionData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        DealDelegate holdDelegate = new DealDelegate();
        holdDelegate.getHoldPositions(DealUserModel.instance().sessionId, holdResponseHandler);
    }

    /**
     * Parses the holdings reply and ends the pull-to-refresh state. When the activity is still
     * attached and the code is "0", it builds a new adapter; the list is hidden if there are no
     * results but still gets an adapter over them.
     */
    private IHttpResponseHandler holdResponseHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            dealHoldPositionVO = JSON.parseObject(result.toString(), DealHoldPositionVO.class);
            // A non-zero code shows this failure toast, and a second toast below if the activity
            // is still attached.
            if (!"0".equals(dealHoldPositionVO.message.code)) {
                showToast("获取数据失败");
            }
            hideLoading();
            fragment.ptrfreshView.onRefreshComplete();
            fragment.ptrfreshView.cancelLongPress();
            // getActivity returns null once the fragment is detached. In that case only the
            // loading and refresh state are reset.
            if (getActivity() != null) {
                if ("0".equals(dealHoldPositionVO.message.code)) {
                    if (!ListUtil.isEmpty(dealHoldPositionVO.results)) {
                        fragment.ptrfreshView.setVisibility(View.VISIBLE);
                        adapter = new BuySellHoldPositionAdapter(getActivity(), dealHoldPositionVO.results);
                        fragment.ptrfreshView.setAdapter(adapter);
                    } else {
                        fragment.ptrfreshView.setVisibility(View.GONE);
                        adapter = new BuySellHoldPositionAdapter(getActivity(), dealHoldPositionVO.results);
                        fragment.ptrfreshView.setAdapter(adapter);
                    }
                    // Positions are reduced by one to index results, so the first data row arrives
                    // as position 1 and reads index 0. A tap resets the sellable amount, fills the
                    // input, queries the stock and sets the order type back to the limit-order
                    // label, hiding the market-order choice.
                    fragment.ptrfreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            showLoading();
                            fragment.dealCanBuyMaxTV.setText("0股");
                            setInputSymbol(dealHoldPositionVO.results.get(position - 1).stockCode, dealHoldPositionVO.results.get(position - 1).stockName);
                            getSymbolInfo(dealHoldPositionVO.results.get(position - 1).stockCode);
                            // Stored in sy so the next onResume restores this holding.
                            sy = dealHoldPositionVO.results.get(position - 1).stockCode + "  " + dealHoldPositionVO.results.get(position - 1).stockName;
                            fragment.buySwitchTV.setText("限价委托");
                            fragment.dealSwithShijiaTV.setVisibility(View.GONE);
                        }
                    });
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("获取持仓的数据 回调  code = -1");
                }
            }
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            showToastFault();
            hideLoading();
        }
    };

    /**
     * 初始添加一些事件
     */
    private void initComment() {
        // Styles the shared buy/sell form for selling, with its label and up color, and passes in
        // every form control the helper restyles.
        DealUtils.initSellStyle(getBaseActivity(), fragment.dealBuySellOkBTN, fragment.dealInputMoneyDwonLine, fragment.dealInputMoneyUpLine, fragment.addBtn,
                fragment.subtractBtn, fragment.dealSwithShijiaTV, fragment.subtractNumBtn, fragment.addNumBtn, fragment.dealInputNumView, fragment.dealInputNumViewUp,
                "卖出", R.color.btn_normal_up, fragment.buySwitchTV);
        // 设置下拉刷新的监听事件
        fragment.ptrfreshView.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));
        // The suggestion adapter looks codes up through codeTableSocketDelegate. The false flag is
        // passed as it stands.
        stockAdapter = new DealAutotReminderWindowAdapter(getBaseActivity(), codeTableSocketDelegate, false);
        fragment.inputSharesNameEt.setAdapter(stockAdapter);
        fragment.inputSharesNameEt.setOnEditorActionListener(editorActionListener);
        initOnclickComment();
        initTextChangedComment();
    }

    /**
     * 初始Click事件
     */
    private void initOnclickComment() {
        fragment.dealBuySellOkBTN.setOnClickListener(dealBuySellOkClickListener);
        fragment.addBtn.setOnClickListener(addBtnClickListener);
        fragment.subtractBtn.setOnClickListener(subtractBtnClickListener);
        fragment.buySwitchTV.setOnClickListener(buySwitchTVOnClickListner);
        fragment.inputSharesNameEt.setOnItemClickListener(inputSharesNameEtItemClickListener);
    }

    /**
     * 初始addTextChange事件
     */
    private void initTextChangedComment() {
        // canSellMaxWatcher runs whenever the sellable text is set, including the "0股" reset done
        // before each holding query.
        fragment.inputNumEt.addTextChangedListener(inputSellNumWatcher);
        fragment.inputMoneyEt.addTextChangedListener(inputMoneyEtWatcherListener);
        fragment.dealCanBuyMaxTV.addTextChangedListener(canSellMaxWatcher);
    }

    /**
     * 代码表的判断 是否存在本地
     */
    public void codeTableInit(Context baseContext) {
        // Makes sure the local code table exists. A missing or empty file is created, its path
        // stored and a download started; that reply saves the stamp and passes the stored path to
        // init. An existing file is passed to init right away.
        codeTablePreferences = baseContext.getSharedPreferences("KeyCodeTableStampData", Context.MODE_PRIVATE);
        if (codeTableSocketDelegate == null) {
            codeTableSocketDelegate = new CodeTableSocketDelegate();
        }
        File dir = baseContext.getDir("shipan", Context.MODE_PRIVATE);
        File file = new File(dir, "SKcode_table.txt");

        // A zero-length file counts as missing, so a file created earlier but left empty triggers
        // another download.
        if (!file.exists() || file.length() == 0) {
            try {
                showToast("正在为您获取数据，请稍候再试");
                file.createNewFile();
                String absolutePath = file.getAbsolutePath();
                // commit writes synchronously, so the path is stored before the download reply
                // reads it back.
                codeTablePreferences.edit().putString("SKCODE_TABLE_ABSOLUTE_PATH", absolutePath).commit();
                codeTableSocketDelegate.getHttpStockData(absolutePath, 0, new ISocketResponseHandler<CodeTableVO>() {
                    @Override
                    public CodeTableVO parseData(DdePacket buffer, Map<String, String> headers) {
                        CodeTableVO codeTableVO = new CodeTableVO(buffer, 0);
                        return codeTableVO;
                    }

                    @Override
                    public void resultHandler(CodeTableVO codeTableVO, Map<String, String> headers) {
                        LogUtil.i("File", "完成");
                        showToast("获取数据成功");
                        int stamp = codeTableVO.stamp;
                        codeTablePreferences.edit().putInt("KeyCodeTableStamp", stamp).commit();
                        // Reads the path back from preferences. It holds the same value as
                        // absolutePath written above.
                        codeTableSocketDelegate.init(codeTablePreferences.getString("SKCODE_TABLE_ABSOLUTE_PATH", ""));
                    }

                    @Override
                    public void faultHandler(CodeTableVO fault, Map<String, String> headers) {
                        showToast("网络异常，获取数据失败");
                    }
                });

            } catch (IOException e) {
                showToast("文件异常");
            }
        } else {
            codeTableSocketDelegate.init(codeTablePreferences.getString("SKCODE_TABLE_ABSOLUTE_PATH", ""));
        }
    }

    /***
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh() {
        // Reloads holdings without the loading indicator. The reply ends the refresh state.
        getHoldPositionData(false);
    }

    /*** 设置Et的初始文字点击股票获得的 */
    private void setInputSymbol(String symbol, String symbolName) {
        // Code and name are joined by two spaces. The order button and setCanSellNum take the
        // first six characters as the code.
        fragment.inputSharesNameEt.setText(symbol + "  " + symbolName);
    }

    /***
     * 获取股东代码 并弹出卖出确认框
     */
    private void showStockAccountData() {
        // Fetches the shareholder accounts, then opens the confirm dialog with the values captured
        // at the order click. A non-zero code only hides the loading indicator.
        showLoading();
        DealDelegate delegateGuDongNum = new DealDelegate();
        delegateGuDongNum.getGuDongNum(new IHttpResponseHandler() {
            @Override
            public void resultHandler(Object result, Map<String, String> headers) {
                hideLoading();
                ClientStkAcctQryVO clientStkAcctQryVO = JSON.parseObject(result.toString(), ClientStkAcctQryVO.class);
                if ("0".equals(clientStkAcctQryVO.message.code)) {
                    // Only the first account is used, so a "0" reply must contain at least one.
                    String stockAccount = clientStkAcctQryVO.results.get(0).stockAccount;
                    // The last argument turns the order-type labels into a numeric entrust type. A
                    // value of "0" makes the dialog hide its sixth line.
                    showBuyView(stockAccount, newSymbolName, newSymbolStock, entrustPrices, inputStringNumEts,
                            DealUtils.makeSureBuyType2Num(dealSwitch, fragment.dealSwithShijiaTV.getText().toString().trim()));
                }
            }

            @Override
            public void faultHandler(Object result, Map<String, String> headers) {
                hideLoading();
                showToastFault();
            }
        });
    }

    /***
     * 卖出的dialog
     */
    private void showBuyView(final String stockAccount, final String newSymbolName, final String newSymbolStock, final String entrustPrices,
            final String inputStringNumEts, final String dealSwitch) {
        // The positive button is labelled cancel and the negative button confirm, so the order is
        // sent from the negative button's listener.
        final DealBuySellOKViewAlertDialog buySellOKViewAlertDialog = new DealBuySellOKViewAlertDialog(getActivity());
        buySellOKViewAlertDialog.setTitle("卖出委托");
        buySellOKViewAlertDialog.setMessage1("账户：" + stockAccount);
        buySellOKViewAlertDialog.setMessage2("证券代码：" + newSymbolStock);
        buySellOKViewAlertDialog.setMessage3("股票名称：" + newSymbolName);
        buySellOKViewAlertDialog.setMessage4("委托价格：" + entrustPrices);
        buySellOKViewAlertDialog.setMessage5("委托数量：" + inputStringNumEts);
        // Here dealSwitch is the numeric type parameter, not the label field of the same name.
        if ("0".equals(dealSwitch)) {
            buySellOKViewAlertDialog.setMessage6Gone();
        } else {
            buySellOKViewAlertDialog.setMessage6Visable();
            buySellOKViewAlertDialog.setMessage6("委托方式：" + DealUtils.getSwitchNum2String(dealSwitch));
        }
        buySellOKViewAlertDialog.setPositiveButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buySellOKViewAlertDialog.dismiss();
            }
        });
        buySellOKViewAlertDialog.setNegativeButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DealDelegate dealBuySellOKDelegate = new DealDelegate();
                showLoading();
                // Either branch builds the request the same way: it recomputes the type from the
                // current labels and sends the captured code, amount and price with "2" and
                // sellingExchangeType.
                if ("0".equals(DealUtils.makeSureSellingTypes(dealSwitch))) {
                    String dealSwitchs = fragment.buySwitchTV.getText().toString().trim();
                    String dealShiJiaSwitch = fragment.dealSwithShijiaTV.getText().toString();
                    dealBuySellOKDelegate.getSecuEntrust(newSymbolStock, inputStringNumEts, entrustPrices, "2", sellingExchangeType,
                            DealUtils.makeSureBuyType2Num(dealSwitchs, dealShiJiaSwitch), getSecuEntrustResponseHandler);
                } else {
                    String dealSwitchs = fragment.buySwitchTV.getText().toString().trim();
                    String dealShiJiaSwitch = fragment.dealSwithShijiaTV.getText().toString();
                    dealBuySellOKDelegate.getSecuEntrust(newSymbolStock, inputStringNumEts, entrustPrices, "2", sellingExchangeType,
                            DealUtils.makeSureBuyType2Num(dealSwitchs, dealShiJiaSwitch), getSecuEntrustResponseHandler);
                }
                // The dialog closes at once. getSecuEntrustResponseHandler hides the loading
                // indicator and shows the result.
                buySellOKViewAlertDialog.dismiss();
            }
        });
    }

    // 获取对应股票的可卖数量
    public void setCanSellNum() {
        // Does nothing until a code query has set sellingExchangeType.
        if (sellingExchangeType != null) {
            setCanSellNum(sellingExchangeType);
        }
    }

    /**
     * Resets the sellable count to 0 shares, then asks for the holding of the code in the input's
     * first six characters. An input shorter than six characters leaves the count at 0.
     */
    public void setCanSellNum(String sellingExchangeTypes) {
        fragment.dealCanBuyMaxTV.setText("0股");
        if (StringUtil.isNotEmpty(fragment.inputSharesNameEt.getText().toString())) {
            if (fragment.inputSharesNameEt.getText().toString().length() >= 6) {
                String sellSymbol = fragment.inputSharesNameEt.getText().subSequence(0, 6).toString();
                DealDelegate dealDelegate = new DealDelegate();
                // The request uses the sellingExchangeType field, which getSymbolInfo sets just
                // before calling here.
                dealDelegate.getSymbolHoldPositions(DealUserModel.instance().sessionId, sellingExchangeType, sellSymbol, new IHttpResponseHandler() {
                    @Override
                    public void resultHandler(Object result, Map<String, String> headers) {
                        hideLoading();
                        DealHoldPositionVO dealHoldSymbolPositionVO = JSON.parseObject(result.toString(), DealHoldPositionVO.class);
                        if ("0".equals(dealHoldSymbolPositionVO.message.code)) {
                            // An empty result leaves the count at the 0 shares set above.
                            // Otherwise the first holding's enableAmount sets the shown and
                            // maximum amounts, and enableAmount / 100 goes to the amount buttons.
                            if (dealHoldSymbolPositionVO.results.size() > 0) {
                                fragment.dealCanBuyMaxTV.setText(dealHoldSymbolPositionVO.results.get(0).enableAmount + "股");
                                fragment.setMaxAmount(dealHoldSymbolPositionVO.results.get(0).enableAmount);
                                fragment.setAddNumBut(fragment.inputNumEt.getText().toString(), ""
                                        + dealHoldSymbolPositionVO.results.get(0).enableAmount / 100);
                                fragment.setsubtractNumBtn(fragment.inputNumEt.getText().toString(), ""
                                        + dealHoldSymbolPositionVO.results.get(0).enableAmount / 100);
                                // Refills mList with order types for the held stock's exchange.
                                DealUtils.getSwitchList(dealHoldSymbolPositionVO.results.get(0).exchangeType, mList);
                            }
                        }
                    }

                    @Override
                    public void faultHandler(Object result, Map<String, String> headers) {
                        hideLoading();
                    }
                });
            }
        }
    }

    /**
     * The central step after any stock choice. It queries the code, stores exchange type, stock
     * type and both limits in fields and in the child fragment, shows the limits, then starts the
     * one-off report request and the sellable-amount request. The report and price handlers parse
     * these fields, so they depend on this reply coming first.
     */
    public void getSymbolInfo(String symbol) {
        DealDelegate symbolInfoDelegates = new DealDelegate();
        symbolInfoDelegates.getstockCodeQry(symbol, new IHttpResponseHandler() {
            @Override
            public void resultHandler(Object result, Map<String, String> headers) {
                StockCodeQryVO stockCodeQryVO = JSON.parseObject(result.toString(), StockCodeQryVO.class);
                if (stockCodeQryVO != null) {
                    if ("0".equals(stockCodeQryVO.message.code)) {
                        // Only the first result is used.
                        String sellingExchangeTypes = stockCodeQryVO.results.get(0).exchangeType;
                        sellingExchangeType = stockCodeQryVO.results.get(0).exchangeType;
                        sellingstockType = stockCodeQryVO.results.get(0).stockType;
                        // The limits are parsed later with Double.valueOf and new BigDecimal, so
                        // these formatted strings must stay numeric.
                        sellingUpPrice = DisplayUtil.bigDecimal2Fixed3("" + stockCodeQryVO.results.get(0).upPrice);
                        sellingDownPrice = DisplayUtil.bigDecimal2Fixed3("" + stockCodeQryVO.results.get(0).downPrice);
                        fragment.lowPrice = sellingDownPrice;
                        fragment.highPrice = sellingUpPrice;
                        setHeihDownPriceTV(sellingstockType, sellingUpPrice, sellingDownPrice);
                        String sellingSymbol = stockCodeQryVO.results.get(0).stockCode;
                        getSellingFiveStep(sellingSymbol, sellingExchangeTypes);
                        setCanSellNum(sellingExchangeType);
                    }
                }
            }

            @Override
            public void faultHandler(Object result, Map<String, String> headers) {
                hideLoading();
                showToastFault();
            }
        });
    }

    /*** 设置最低和最高价 */
    private void setHeihDownPriceTV(String sellingstockType, String heigh, String down) {
        // Stocks show limits through Float.valueOf and floatToFixed; other types use
        // bigDecimal2Fixed3.
        if (DealUtils.isGupiao(sellingstockType)) {
            String upPrice2 = DisplayUtil.bigDecimal2Fixed2(heigh);
            fragment.upPriceTV.setText(DisplayUtil.floatToFixed(Float.valueOf(heigh)));
            fragment.downPriceTV.setText(DisplayUtil.floatToFixed(Float.valueOf(down)));
        } else {
            fragment.upPriceTV.setText(DisplayUtil.bigDecimal2Fixed3(heigh));
            fragment.downPriceTV.setText(DisplayUtil.bigDecimal2Fixed3(down));
        }
    }

    /*** 获取五档的数据 */
    private void getSellingFiveStep(String symbol, String sellingExchangeType2) {
        // 主动获取五档数据
        RankDataSocketDelegate rankDataSocketDelegate = new RankDataSocketDelegate();
        // Requests one report for the exchange-qualified code. getISocketResponseHandlernew
        // receives the reply.
        rankDataSocketDelegate.getReportData(DealUtils.getAllSymbolStr(sellingExchangeType2, symbol), getISocketResponseHandlernew);

    }

    /**
     * Message code for one-off reports. onResume sets it back to 3, matching case 3 in
     * handleMessage.
     */
    private int selfGetFiveData = 3;
    /**
     * Bound to the looper of the thread that creates the fragment, so quote views are updated
     * there. Case 3 carries a ReportVO and case 4 a SubscribeVO. Each is shown only when its name
     * is not empty.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    ReportVO reportVO = (ReportVO) msg.obj;
                    if (StringUtil.isNotEmpty(reportVO.name)) {
                        fragment.showFiveStepTV(sellingstockType, reportVO.name, reportVO.close, reportVO.buyPrice, reportVO.sellPrice, reportVO.buyVolume,
                                reportVO.sellVolume);
                    }
                    break;
                case 4:
                    SubscribeVO subscribeVO = (SubscribeVO) msg.obj;
                    if (StringUtil.isNotEmpty(subscribeVO.name)) {
                        fragment.showFiveStepTV(sellingstockType, subscribeVO.name, subscribeVO.close, subscribeVO.buyPrice, subscribeVO.sellPrice,
                                subscribeVO.buyVolume, subscribeVO.sellVolume);
                    }
                    break;
            }
        }
    };
    /**
     * Handles the one-off report. It fills the price box with the close price, posts the report to
     * the handler, sets the price buttons against the limits and then decides which code to
     * subscribe.
     */
    private ISocketResponseHandler getISocketResponseHandlernew = new ISocketResponseHandler<ReportVO>() {

        @Override
        public ReportVO parseData(DdePacket buffer, Map<String, String> headers) {
            ReportVO reportVO = new ReportVO(buffer);
            return reportVO;
        }

        @Override
        public void resultHandler(ReportVO reportVO, Map<String, String> headers) {
            if (reportVO != null) {
                Message message = new Message();
                message.what = selfGetFiveData;
                message.obj = reportVO;
                // Setting this text also runs inputMoneyEtWatcherListener, which updates the same
                // price buttons.
                fragment.inputMoneyEt.setText(DisplayUtil.bigDecimal2Fixed2("" + reportVO.close));
                handler.sendMessage(message);
                LogUtil.i("LOG", "ReportVO -- name=" + reportVO.name + "  现价=" + reportVO.buyPrice);

                // Parsing needs sellingUpPrice and sellingDownPrice, which getSymbolInfo sets
                // before requesting the report.
                fragment.setAddMoneyBut(Double.valueOf(DisplayUtil.bigDecimal2Fixed2("" + reportVO.close)), Double.valueOf(sellingUpPrice));
                fragment.setsubtractMoneyBtn(Double.valueOf(DisplayUtil.bigDecimal2Fixed2("" + reportVO.close)), Double.valueOf(sellingDownPrice));

                // Keeps one live subscription. After onDestroyView the same code is subscribed
                // again once. A different code first cancels the old one; the cancel reply then
                // subscribes the new code. With no earlier code, the new one is
                // subscribed directly. cancelSymbol then tracks the new code.
                if (sellingIsOnDesstoroy && cancelSymbol.equals(reportVO.symbol)) {
                    sellingIsOnDesstoroy = false;
                    dateSellingSymbol(reportVO.symbol);
                } else if (!cancelSymbol.equals(reportVO.symbol)) {
                    // Example: cancelSymbol holds "A" and a report arrives for "B". A is cancelled
                    // and cancelSymbol becomes "B" before the cancel reply arrives, so
                    // sellingCancelHandlerss then subscribes B.
                    if (!cancelSymbol.equals(reportVO.symbol) && StringUtil.isNotEmpty(cancelSymbol)) {
                        cancelSellingSymbol(cancelSymbol);
                        cancelSymbol = reportVO.symbol;
                        // onResume reads only sy's first six characters as the code, so the single
                        // space here does not change that query.
                        sy = reportVO.symbol + " " + reportVO.name;
                    } else {
                        dateSellingSymbol(reportVO.symbol);
                        cancelSymbol = reportVO.symbol;
                        sy = reportVO.symbol + " " + reportVO.name;
                    }
                }
            }
        }

        @Override
        public void faultHandler(ReportVO fault, Map<String, String> headers) {
            // Shows the shared failure toast. cancelSymbol and the subscription are left as they
            // were.
            showToastFault();
            String sessionId = DealUserModel.instance().sessionId;
            LogUtil.i("LOG", "主动获取五档回调    失败");
        }
    };

    /***
     * 委托卖出的回调
     */
    private IHttpResponseHandler getSecuEntrustResponseHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            hideLoading();
            if (result != null) {
                DealHttpHandlerMessageVO messageVO = JSON.parseObject(result.toString(), DealHttpHandlerMessageVO.class);
                if (messageVO != null && messageVO.message != null && "0".equals(messageVO.message.code)) {
                    showToast("委托卖出成功");
                    DealUserModel.instance().isBuySuccess = true;
                } else {
                    DealUserModel.instance().isBuySuccess = false;
                    // 提取错误信息中方括号内的内容
                    String reg = "\\[[^\\]]+\\]";
                    Pattern pat = Pattern.compile(reg);
                    if (messageVO != null && messageVO.message != null && StringUtil.isNotEmpty(messageVO.message.message)) {
                        Matcher mat = pat.matcher(messageVO.message.message);
                        List<String> matcherList = new ArrayList<String>();
                        while (mat.find()) {
                            String group = mat.group(0);
                            matcherList.add(group);
                        }
                        int matcherListSize = matcherList.size();
                        // With two or more bracketed parts, the second is shown without its
                        // brackets: "[E1][Low balance]" shows "Low balance". Otherwise the whole
                        // message is shown.
                        if (matcherListSize > 1) {
                            String string = matcherList.get(1);
                            String subSequence = string.subSequence(1, string.length() - 1).toString();
                            showToast(subSequence);
                        } else {
                            showToast(messageVO.message.message);
                        }
                    }
                }
            }
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            hideLoading();
            showToastFault();
        }
    };
    // 五档 卖出预约
    public ISocketResponseHandler dateSellingSymbolResponseHandler = new ISocketResponseHandler<SubscribeVO>() // 更新五档数据，自定义的sokcet回调
    {
        // One handler gets both the subscribe acknowledgement and later pushes, told apart by
        // dwError. A value of 0 acknowledges, -1 carries quote data posted with code 4, and other
        // values do nothing here.
        @Override
        public void resultHandler(SubscribeVO subscribeVO, Map<String, String> header) {
            if (subscribeVO != null)// 预约的回调函数
            {
                int dwError = subscribeVO.dwError; // 返回错误码
                // dwError 0 is the reply to the subscribe request itself. The subscribed code, already
                // held in cancelSymbol as the one to cancel later, is stored as the last selling code.
                if (dwError == 0) {
                    LogUtil.i("LOG", "================卖出预约成功--====================");
                    dealPreferences.edit().putString("dealSellingLastSymbol", cancelSymbol).commit();
                }
                if (dwError == -1) // 推送的五档数据
                {
                    System.out.print("卖出预约新五档回调 推送");
                    LogUtil.i("LOG", "卖出预约新五档回调 推送");
                    Message message = new Message();
                    message.what = postFiveData;
                    message.obj = subscribeVO;
                    handler.sendMessage(message);
                    LogUtil.i("LOG", "PUT_FIVE_STEP=======     name=" + subscribeVO.name + "  现价=" + subscribeVO.buyPrice);
                }
            }
        }

        @Override
        public void faultHandler(SubscribeVO arg0, Map<String, String> arg1) {
        }

        @Override
        public SubscribeVO parseData(DdePacket buffer, Map<String, String> headers) {
            SubscribeVO subscribeVO = new SubscribeVO(buffer);
            return subscribeVO;
        }
    };
    private String lastSellingSymbol = ""; // 上一次
    /**
     * Handles cancel replies. When sellingIsDesstoroyCencle is set, a reply only clears that flag
     * and nothing is subscribed.
     */
    private ISocketResponseHandler sellingCancelHandlerss = new ISocketResponseHandler<SubscribeVO>() // 设置自定义回调，回调类型为SubscribeVO
    {
        @Override
        public void faultHandler(SubscribeVO arg0, Map<String, String> arg1) {
            LogUtil.i("LOG", "selling  取消symbol==shibai  ==" + lastSellingSymbol + " ||  ");
        }

        @Override
        public void resultHandler(SubscribeVO arg0, Map<String, String> arg1) // 设置回调函数
        {
            // The flag covers one reply, so only the next cancel acknowledgement is skipped.
            if (sellingIsDesstoroyCencle) {
                sellingIsDesstoroyCencle = false;
            } else {
                // After a successful cancel the code now held in cancelSymbol is subscribed, so
                // pushes follow the newly chosen stock.
                if (arg0.dwError == 0) // 返回结果为0，表示取消订阅成功
                {
                    dateSellingSymbol(cancelSymbol);
                    LogUtil.i("LOG", "selling 取消symbol==" + lastSellingSymbol + " ||  arg0.dwError ==" + arg0.dwError);
                }
            }
            LogUtil.i("LOG", "selling 取消时  ！= 0 ------arg0.dwError ==" + arg0.dwError);
        }

        @Override
        public SubscribeVO parseData(DdePacket buffer, Map<String, String> headers) {
            SubscribeVO subscribeVO = new SubscribeVO(buffer);
            return subscribeVO;
        }
    };
    /**
     * Shared delegate from the constructor. Every subscribe and cancel here goes through it, so it
     * must be set before a stock is chosen.
     */
    private SubscribeDataSocketDelegate mSubscribeDataSocketDelegate;
    /**
     * Keeps the price add and subtract buttons in step with the typed price once limits are known.
     * Only sellingUpPrice is tested, because getSymbolInfo sets both limits together.
     */
    private TextWatcher inputMoneyEtWatcherListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtil.isNotEmpty(s.toString()) && StringUtil.isNotEmpty(sellingUpPrice)) {
                fragment.setAddMoneyBut(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(s.toString())), Double.valueOf(sellingUpPrice));
                fragment.setsubtractMoneyBtn(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(s.toString())), Double.valueOf(sellingDownPrice));
            }
        }

    };

    /**
     * Set true by onDestroyView and cleared by the next report for cancelSymbol's code.
     */
    private boolean sellingIsOnDesstoroy = false;
    /**
     * Code of the single live subscription, empty until the first report. The cancel reply
     * subscribes whatever it holds at that time.
     */
    private String cancelSymbol = "";
    /**
     * Message code for pushed data, matching case 4 in handleMessage.
     */
    private int postFiveData = 4;

    /**
     * A cancel needs the exchange type first, so it goes through a code query.
     */
    private void cancelSellingSymbol(String symbol) {
        getSymbolExchangeType(symbol);
    }

    /**
     * Queries the code and, on code "0", cancels its subscription using the exchange-qualified
     * code; sellingCancelHandlerss takes over from there. A fault or non-zero code ends the chain,
     * so no new subscribe follows.
     */
    private void getSymbolExchangeType(final String symbol) {
        DealDelegate symbolInfoDelegates = new DealDelegate();
        symbolInfoDelegates.getstockCodeQry(symbol, new IHttpResponseHandler() {
            @Override
            public void resultHandler(Object result, Map<String, String> headers) {
                StockCodeQryVO stockCodeQryVO = JSON.parseObject(result.toString(), StockCodeQryVO.class);
                if (stockCodeQryVO != null) {
                    if ("0".equals(stockCodeQryVO.message.code)) {
                        String symbolExchangeTpye = stockCodeQryVO.results.get(0).exchangeType;
                        mSubscribeDataSocketDelegate.cancelSubscribeData(DealUtils.getAllSymbolStr(symbolExchangeTpye, symbol), sellingCancelHandlerss);
                    }
                }
            }

            @Override
            public void faultHandler(Object result, Map<String, String> headers) {
            }
        });
    }

    /**
     * Looks up the exchange type the same way, then subscribes. dateSellingSymbolResponseHandler
     * receives both the acknowledgement and the pushes.
     */
    private void dateSellingSymbol(final String symbol) {
        DealDelegate delegates = new DealDelegate();
        delegates.getstockCodeQry(symbol, new IHttpResponseHandler() {
            @Override
            public void resultHandler(Object result, Map<String, String> headers) {
                StockCodeQryVO stockCodeQryVO = JSON.parseObject(result.toString(), StockCodeQryVO.class);
                if (stockCodeQryVO != null) {
                    if ("0".equals(stockCodeQryVO.message.code)) {
                        String exchangeType = stockCodeQryVO.results.get(0).exchangeType;
                        mSubscribeDataSocketDelegate.suscribeData(DealUtils.getAllSymbolStr(exchangeType, symbol), dateSellingSymbolResponseHandler);
                    }
                }
            }

            @Override
            public void faultHandler(Object result, Map<String, String> headers) {
            }
        });
    }

    /**
     * Warns while the typed amount exceeds the sellable count. The count comes from
     * dealCanBuyMaxTV minus its last character, so "300股" gives 300. The order button checks
     * again.
     */
    private TextWatcher inputSellNumWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtil.isEmpty(fragment.inputNumEt.getText().toString())) {
                if (Integer.valueOf(fragment.inputNumEt.getText().toString().trim()) > Integer.valueOf(fragment.dealCanBuyMaxTV.getText().toString().trim()
                        .substring(0, fragment.dealCanBuyMaxTV.getText().toString().trim().length() - 1))) {
                    showToast("卖出股数超出最大可卖出数量！");
                }
            }
        }
    };
    /**
     * Picking a suggestion fills the input, puts the child form into its loading state, queries
     * the code and calls edittextEnd on the input.
     */
    private AdapterView.OnItemClickListener inputSharesNameEtItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SKCodeListVO.SKCodeInfoVO item = (SKCodeListVO.SKCodeInfoVO) stockAdapter.getItem(position);
            // "code  name" with two spaces: the order code reads the name from after the 6-digit
            // code, spaces trimmed.
            fragment.inputSharesNameEt.setText(item.symbolNo + "  " + item.symbolName);
            fragment.setLoadingData();
            getSymbolInfo(item.symbolNo);
            DealUtils.edittextEnd(fragment.inputSharesNameEt);
        }
    };
    /**
     * Filled by the order button and read later by showStockAccountData, so the dialog shows
     * values from the click rather than later edits.
     */
    String newSymbol;
    String entrustPrices;
    private DealNewFragment dealNewFragment;
    String inputStringNumEts;
    /**
     * Checks run in order: more than six characters of stock text, a positive price with known
     * limits, a non-empty amount, a price within the limits when the type maps to "0", an amount
     * within the sellable count, then a non-zero amount. Only then is the account fetched and the
     * dialog opened. A failing check shows a toast or stops without one.
     */
    private View.OnClickListener dealBuySellOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            newSymbol = fragment.inputSharesNameEt.getText().toString().trim();
            entrustPrices = fragment.inputMoneyEt.getText().toString().trim();
            inputStringNumEts = fragment.inputNumEt.getText().toString().trim();
            dealSwitch = fragment.buySwitchTV.getText().toString().trim();
            // Splits "600000  X" into code "600000" and the trimmed name after it; text of six
            // characters or fewer places no order.
            if (newSymbol.length() > 6) {
                newSymbolStock = newSymbol.substring(0, 6);
                newSymbolName = newSymbol.substring(6, newSymbol.length()).trim();
            } else {
                return;
            }
            if (!StringUtil.isNotEmpty(fragment.inputMoneyEt.getText().toString().trim()) || !"--".equals(fragment.inputMoneyEt.getText().toString().trim())) {
                if (!".".equals(entrustPrices)) {
                    // A null sellingDownPrice means no code query has finished yet, so nothing
                    // happens.
                    if (newSymbol != null && StringUtil.isNotEmpty(entrustPrices) && Double.valueOf(entrustPrices) > 0 && sellingDownPrice != null) {
                        if (!StringUtil.isEmpty(fragment.inputMoneyEt.getText().toString()) && StringUtil.isNotEmpty(inputStringNumEts)) {
                            String dealSwitchs = fragment.buySwitchTV.getText().toString().trim();
                            String dealShiJiaSwitch = fragment.dealSwithShijiaTV.getText().toString();
                            if ("0".equals(DealUtils.makeSureBuyType2Num(dealSwitchs, dealShiJiaSwitch))) {
                                if (fragment.inputMoneyEt.getText() != null) {
                                    // Example with limits 9.00 and 11.00: a price of 11.01 stops
                                    // at the upper-limit toast, and 10.50 passes both checks.
                                    if (Double.valueOf(entrustPrices) > Double.valueOf(sellingUpPrice) && !"市价卖出".equals(dealSwitch)) {
                                        showToast("价格超出涨停价格！");
                                        return;
                                    }
                                }
                                if (fragment.inputMoneyEt.getText() != null) {
                                    if (Double.valueOf(entrustPrices) < Double.valueOf(sellingDownPrice) && !"市价卖出".equals(dealSwitch)) {
                                        showToast("价格超出跌停价格！");
                                        return;
                                    }
                                }
                            }
                            // Compares whole shares against dealCanBuyMaxTV minus its last
                            // character. An amount of 500 against "400股" shows the too-many toast.
                            if (Integer.valueOf(fragment.inputNumEt.getText().toString().trim()) > Integer.valueOf(fragment.dealCanBuyMaxTV.getText().toString()
                                    .trim().substring(0, fragment.dealCanBuyMaxTV.getText().toString().trim().length() - 1))) {
                                showToast("卖出股数超出最大可卖出数量！");
                            } else {
                                if (Integer.valueOf(inputStringNumEts) == 0) {
                                    showToast("输入的股数不能为0！");
                                } else {
                                    showStockAccountData();
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Raises the price one tick while it is below the upper limit: 0.01 for stocks and 0.001
     * otherwise. new BigDecimal(0.01) holds the binary double, slightly above 0.01, so the result
     * relies on bigDecimal2Fixed2 to bring 10.00 + 0.01 back to two decimals. Any change resets
     * the highlighted five-level entry.
     */
    private View.OnClickListener addBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StringUtil.isEmpty(sellingUpPrice) && !StringUtil.isEmpty(fragment.inputMoneyEt.getText() + "")) {
                String inputMoneyStr = fragment.inputMoneyEt.getText().toString().trim();
                BigDecimal inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);
                BigDecimal highPriceBigDecimal = new BigDecimal(sellingUpPrice);
                // -1 means the price is below the upper limit. At the limit the price is left as
                // it is.
                if (DisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal, highPriceBigDecimal) == -1) {
                    if (DealUtils.isGupiao(sellingstockType)) {
                        String inputMoneyGuPiao = DisplayUtil.bigDecimal2Fixed2(inputMoneyBigDecimal.add(new BigDecimal(0.01)).toString());
                        fragment.inputMoneyEt.setText(inputMoneyGuPiao);
                    } else {
                        String inputMoneyJiJin = DisplayUtil.bigDecimal2Fixed3(inputMoneyBigDecimal.add(new BigDecimal(0.001)).toString());
                        fragment.inputMoneyEt.setText(inputMoneyJiJin);
                    }
                    fragment.replyFiveStepColor(fragment.lastClickFiveStepTextView);
                }
                DealUtils.edittextEnd(fragment.inputMoneyEt);
            }

        }
    };
    /**
     * Opens the order-type popup over mList and switches the arrow icon to its up state. The popup
     * receives this fragment as its last argument.
     */
    private View.OnClickListener buySwitchTVOnClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            new DealBuyInPopWindow(getBaseActivity(), mList, null, fragment.buySwitchTV, fragment.buySwitchPicIV, fragment.dealSwithShijiaTV,
                    fragment.dealSwitchViewLine, null, DealSellingFragment.this);
            fragment.buySwitchPicIV.setImageDrawable(getResources().getDrawable(R.drawable.deal_buy_switch_up));
        }
    };

    /*** 回车键 */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Returns true for every editor action, so the stock input consumes Enter and the other
        // IME actions.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean b = false;
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SPACE) {
                b = true;
            } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                b = true;
            }
            return true;
        }
    };
    /**
     * Works like the add button: one 0.01 or 0.001 tick by stock type, so 10.00 becomes 9.99. At
     * or below the lower limit the price is left unchanged.
     */
    private View.OnClickListener subtractBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StringUtil.isEmpty(sellingDownPrice) && !StringUtil.isEmpty(fragment.inputMoneyEt.getText() + "")) {
                String inputMoneyStr = fragment.inputMoneyEt.getText().toString().trim();
                BigDecimal inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);
                BigDecimal lowPriceBigDecimal = new BigDecimal(sellingDownPrice);
                // Steps down by one tick while the price is above the lower limit.
                if (DisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal, lowPriceBigDecimal) == 1) {
                    if (DealUtils.isGupiao(sellingstockType)) {
                        String inputMoneyGuPiao = DisplayUtil.bigDecimal2Fixed2(inputMoneyBigDecimal.subtract(new BigDecimal(0.01)).toString());
                        fragment.inputMoneyEt.setText(inputMoneyGuPiao);
                    } else {
                        String inputMoneyJiJin = DisplayUtil.bigDecimal2Fixed3(inputMoneyBigDecimal.subtract(new BigDecimal(0.001)).toString());
                        fragment.inputMoneyEt.setText(inputMoneyJiJin);
                    }
                    fragment.replyFiveStepColor(fragment.lastClickFiveStepTextView);
                }
                DealUtils.edittextEnd(fragment.inputMoneyEt);
            }
        }
    };
    /**
     * When true, the next cancel reply is skipped instead of leading to a subscribe.
     */
    private boolean sellingIsDesstoroyCencle = false;

    /**
     * Stores a holding handed over from elsewhere for the next onResume to use. When b is false
     * nothing is stored.
     */
    public void setSellTextViewSymbol(boolean b, String symbolcode, String symbolName) {
        if (b) {
            hold2SellSymbolcode = symbolcode;
            hold2SellSymbolName = symbolName;
        }
    }
    /**
     * Enables the add-amount button only when the shown sellable count is positive. The last
     * character is cut off before parsing, so "0股" disables it and "200股" enables it.
     */
    private TextWatcher canSellMaxWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().trim().length();
            String maxSellingNum = s.toString().trim().substring(0, length - 1);
            if (Integer.valueOf(maxSellingNum) > 0) {
                fragment.addNumBtn.setEnabled(true);
            } else {
                fragment.addNumBtn.setEnabled(false);
            }
        }
    };

    /**
     * Sets the flag that makes the next report for the current code subscribe it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sellingIsOnDesstoroy = true;
    }

    /**
     * Applies a stock passed through DealActivity's fields. Clearing isSelectToDeal makes it apply
     * once; the input is filled, the form shows its loading state and the code is queried.
     */
    private void setSellingFiveDataFromSeceltToDeal() {
        boolean b = ((DealActivity) getActivity()).isSelectToDeal;
        String selectToDealBuySymbol = ((DealActivity) getActivity()).selectToDealSymbol;
        String selectToDealSymbolName = ((DealActivity) getActivity()).selectToDealSymbolName;
        if (b) { // 直接跳转过来的
            ((DealActivity) getActivity()).isSelectToDeal = false;
            fragment.inputSharesNameEt.setText(selectToDealBuySymbol + "  " + selectToDealSymbolName);
            fragment.setLoadingData();
            getSymbolInfo(selectToDealBuySymbol);
            DealUtils.edittextEnd(fragment.inputSharesNameEt);
        }
    }
}

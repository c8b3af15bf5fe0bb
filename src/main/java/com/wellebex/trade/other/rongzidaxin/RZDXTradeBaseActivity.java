/*
 * Drives an abstract trading-entry screen: a security-code field with auto-complete lookup, a
 * holdings list, OK and reset buttons, and a plus/minus control for a quantity field. Typed code
 * flows through a text watcher into a code query, and the reply either fills the stock name
 * directly or feeds a drop-down of matches. Every network reply comes back through one handler,
 * which routes it by function id to a processing method. Many of those methods are empty here, and
 * the protected ones are hooks a subclass can override. The loaded stock (mStock) and the latest
 * code-query reply are shared by the watcher, the drop-down click and the reply handlers.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxFunderInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeQueryListView;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RZDXTradeBaseActivity extends AbstractTradeActivity {
    protected AutoCompleteTextView codeText;
    protected TextView oldRatioTv;
    protected TextView maxNumberTv;
    protected TextView zhiyaNumberTv;
    protected TextView maxZhiyaTv;
    protected TextView newRatioTv;
    protected ImageView numberSub;
    protected EditText numberEditText;
    protected ImageView numberAdd;
    protected TextView mNameTV;
    protected Spinner useSpinner;
    protected Spinner dateBackSp;
    protected Spinner guanlianSp;
    protected TextView keyongTv;
    /**
     * True only while doClearData runs, so that text changes caused by the clearing itself are
     * ignored by the code watcher.
     */
    private boolean isReset = false;
    protected Spinner limitSpinner;//使用期限
    protected TextView dateBackTv;//返还日期
    protected Stock mStock;
    private String stockAccount;
    /**
     * 代码输入完整的标记。
     */
    private boolean isCodeClickcomplete = false;
    /**
     * Length of a complete code; it is overwritten by getCodeWatcherLength (always 6) when the
     * watcher is installed.
     */
    private int mCodeWatcherLength = 6;
    private TradeQueryListView mTradeQueryListView;
    private Button okButton;
    private Button resetButton;
    /**
     * Function ids that mHandler and doHandle compare replies against; a subclass can change them
     * to route different replies to processEntrustResult and processStocksHolds.
     */
    protected int mEntrustFuncId = 302;
    protected int mStockHoldFuncId = 403;
    protected HsTradeNormalEntrustView.IStatusChanged mStatusChangedListener;
    protected String exchangeType;
    protected String dateBackStr;
    protected List<String> useList = new ArrayList<String>();
    protected List<String> limitList = new ArrayList<String>();
    protected List<String> dateList = new ArrayList<String>();
    protected List<String> hetongList = new ArrayList<String>();
    protected List<String> alertList = new ArrayList<String>();
    protected List<String> entrutList = new ArrayList<String>();
    protected List<String> srpKindList = new ArrayList<String>();
    protected List<String> realBackBalanceList = new ArrayList<String>();
    protected List<String> avMarginRatioList = new ArrayList<String>();
    protected List<String> types = new ArrayList<String>();
    /**
     * Divisor for the maximum-quantity figure in processFunderInfoQuery; it keeps 10 until a 513
     * reply replaces it with the latest price.
     */
    private double price = 10.00;//最新价 默认是10
    /**
     * Total quota minus used quota, recomputed for each row of a 7782 reply.
     */
    private double keyong;//可用余额

    private TradeQuery tradeQuery;

    /**
     * Views must exist before any data is loaded, so loadViews runs before loadInitData.
     */
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        loadViews();
        loadInitData();
    }

    /**
     * Holdings are requested every time the screen comes to the front; requestChiCang does nothing
     * unless overridden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestChiCang();
    }

    /**
     * Default is null, meaning no confirmation text; nothing in this class reads it.
     */
    protected String getSubmitConfirmMessage() {
        return null;
    }

    protected void doTrade() {
    }

    /**
     * Null data or a null spinner makes this a no-op; otherwise the list is wrapped in a standard
     * adapter and the first entry is preselected.
     */
    protected void setDataToSpinner(List<String> data, Spinner spinner) {
        if (data == null || spinner == null) {
            return;
        }
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, data);
        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrAdapter);
        spinner.setSelection(0);//设置默认选中项
    }

    public String getCode() {
        return String.valueOf(codeText.getText());
    }

    public String getStockName() {
        return String.valueOf(mNameTV.getText());
    }

    private void setStockCodeListener() {

        mCodeWatcherLength = getCodeWatcherLength();
        TextViewWatcher mWatcher = new TextViewWatcher(3, mCodeWatcherLength);
        mWatcher.setTextSizeListener(new TextSizeListener() {
            public void handler(CharSequence s) {
                // isLock is set when a "-" reaches onTextOther; the next change is then skipped
                // once and the flag reset.
                if (isLock) {
                    isLock = false;
                } else {

                    if (isReset) {//重置状态不做查询
                        return;
                    }
                    // Skips the query when the text already equals the loaded stock's code, for
                    // example right after a drop-down pick has set mStock.
                    if (mStock != null && mStock.getCode().equals(s.toString())) { //数据已加载
                        return;
                    }
                    // Text longer than a full code, such as a "code-name" drop-down entry, never
                    // triggers a query.
                    if (s.toString().trim().length() > mCodeWatcherLength) {
                        return;
                    }
                    // A full six-character code marks the lookup as complete, so the reply is
                    // resolved directly in processMacsStockExQuery217 instead of being offered as
                    // a list. The adapter is removed and the drop-down is collapsed.
                    if (s.length() == mCodeWatcherLength) {
                        isCodeClickcomplete = true;
                        codeText.setAdapter((CodeSearchAdapter) null);
                        codeText.setDropDownHeight(0);
                        mExchangeType = "";
                    } else if (s.length() != 0) {
                        codeText.setDropDownHeight(Tools.getHeight() / 4);
                    }
                    if (s.length() > 0) {
                        requestCode(s);
                    }
                    // Runs even when the field was emptied; it drops mStock and the name but keeps
                    // the typed code.
                    doClearData(false);
                }
            }
        });

        //滤掉“-”
        mWatcher.setTextCodeListener(new TextCodeListener() {

            @Override
            public void onTextOther(CharSequence code) {
                if (code.toString().equals("-")) {
                    isLock = true;
                }
            }
        });
        codeText.addTextChangedListener(mWatcher);

    }

    private String mExchangeType;

    private boolean isLock = false;


    /**
     * The reply arrives later through mHandler, not as a return value.
     */
    private void requestCode(CharSequence s) {

        TradeRequestAPI.requestJyCodeQuery(mHandler, 4, s.toString());
    }

    /**
     * isReset is raised around the clearing so that emptying codeText re-enters the watcher and
     * returns early there instead of firing a new query.
     */
    protected void doClearData(boolean isClearSearchCode) {
        isReset = true;
        mStock = null;

        if (isClearSearchCode) {
            clearText(codeText);
        }


        clearText(mNameTV);
        isReset = false;

    }

    /**
     * Only writes when there is text, so an already empty view gets no change event.
     */
    private void clearText(TextView tv) {
        if (!TextUtils.isEmpty(tv.getText())) tv.setText("");
    }


    private int getCodeWatcherLength() {
        return 6;
    }

    protected void requestChiCang() {
    }

    private void loadInitData() {

        // Takes the second entry of the session's stock accounts. Fewer than two entries throws
        // ArrayIndexOutOfBoundsException, and a null entry becomes the string "null" through the
        // concatenation.
        stockAccount = "" + HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts()[1];

    }


    /**
     * Latest code-query reply; the drop-down click reads it by row position, so it must match the
     * list being shown.
     */
    private MacsStockExQuery macsStockExQuery = null;


    @SuppressLint("ClickableViewAccessibility")
    protected void loadViews() {
        codeText = (AutoCompleteTextView) findViewById(R.id.code_et);

        mNameTV = (TextView) findViewById(R.id.name_tv);
        // The clicked position is used as the row index into the latest reply. The stock is
        // accepted only when both the name and the exchange type are non-blank.
        codeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (macsStockExQuery != null) {
                    macsStockExQuery.setIndex(position);
                    mStock = new Stock();
                    mStock.setCodeInfo(new CodeInfo(macsStockExQuery.getStockCode(), (short) macsStockExQuery.getStockType()));
                    mStock.setStockName(macsStockExQuery.getStockName());
                    mExchangeType = macsStockExQuery.getExchangeType();
                    mNameTV.setText(macsStockExQuery.getStockName());
                    exchangeType = macsStockExQuery.getExchangeType();
                    if (macsStockExQuery.getStockName().trim().length() > 0
                            && mExchangeType.trim().length() > 0) {
                        codeOnload();
                        onCodeInfoLoaded();
                    } else {
                        Tools.showToast("无此证券代码");
                    }
                }


            }
        });
        okButton = (Button) findViewById(R.id.ok_button);
        resetButton = (Button) findViewById(R.id.reset_button);

        // Suggestions may appear after one typed character.
        codeText.setThreshold(1);
        codeText.setDropDownHeight(Tools.getHeight() / 4);


        mTradeQueryListView = (TradeQueryListView) findViewById(R.id.chicang_view);

        mTradeQueryListView.initViews();

        // A holdings row click writes the code into codeText, which also fires the code watcher.
        mTradeQueryListView
                .setOnChiCangItemClickListener(new TradeQueryListView.OnChiCangItemClickListener() {
                    public void onClick(String stockCode, String stockName,
                                        String k, String zh) {
                        codeText.setText(stockCode);
                        doChiCangItemClick(stockCode, stockName, k);
                    }
                });


        setStockCodeListener();

        //按钮添加监听事件
        okButton.setOnClickListener(listener);
        resetButton.setOnClickListener(listener);
        // Touching the scroll area pulls focus away from the input fields. Returning false lets
        // the touch still scroll.
        final ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                sv.setFocusable(true);
                sv.setFocusableInTouchMode(true);
                sv.requestFocus();
                return false;
            }
        });
        // The in-app keyboard is bound to the scroll view and serves codeText.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(codeText);
    }

    /**
     * 代码Load成功。
     */
    protected void codeOnload() {
    }

    protected void onConfirm() {

    }

    /**
     * 按钮监听类
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The OK button only calls doTrade, which is empty here; any input check or
            // confirmation belongs in an override.
            int id = v.getId();
            if (id == R.id.ok_button) {
                doTrade();
            } else if (id == R.id.reset_button) {
                reset();
            }
        }


    };


    /**
     * 输入检查，可能需要重写。
     *
     * @return true 能提交 false 不能提交
     */
    protected boolean checkInput() {
        // The code is checked first, so an empty code shows only the code toast even when the name
        // is also empty.
        boolean result = false;
        if (codeText != null && codeText.getText().toString().length() > 0) {

            if (mNameTV != null && mNameTV.getText().toString().length() > 0) {
                result = true;
            } else {
                // 股票名称为空
                Tools.showToast("股票名称不能为空");
            }

        } else {
            // 股票代码为空
            Tools.showToast("股票代码不能为空");
        }
        return result;
    }

    /**
     * 加减按钮控制listener
     */
    View.OnClickListener moneyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            numberEditText.requestFocus();//设置输入框获取焦点
            String editTextString = numberEditText.getText().toString();
            int id = v.getId();
            if (id == R.id.price_sub) {
                if (editTextString.length() > 0) {
                    Double moneyDouble = Double.parseDouble(Tools.formatDouble(0, editTextString));
                    if (moneyDouble >= 100) {
                        String subNum =  TradeTools.numberToStringWithUnit(moneyDouble - 100, 0, 1);
                        numberEditText.setText(subNum);
                        numberEditText.setSelection(subNum.length());//将光标移至文字末尾
                    } else {
                        numberEditText.setText("0");
                        numberEditText.setSelection("0".length());//将光标移至文字末尾
                    }
                }
            } else if (id == R.id.price_add) {
                if (editTextString.length() > 0) {
                    // A 15-character value starting with thirteen 9s is refused instead of being
                    // incremented.
                    if (editTextString.startsWith("9999999999999") && editTextString.length() == 15) {
                        Tools.showToast("加减后的数值超出范围");
                    } else {
                        Double moneyDouble = Double.parseDouble(Tools.formatDouble(0, editTextString));
                        String plusNum = TradeTools.numberToStringWithUnit(moneyDouble + 100, 0, 1);
                        numberEditText.setText(plusNum);
                        numberEditText.setSelection(plusNum.length());//将光标移至文字末尾
                    }
                } else {
                    numberEditText.setText("100");
                    numberEditText.setSelection("100".length());//将光标移至文字末尾
                }
            }
        }
    };


    /**
     * Clearing codeText also runs the code watcher, which then calls doClearData(false).
     */
    protected void reset() {
        codeText.setText("");
        mNameTV.setText("");

    }


    /**
     * Each reply is reposted to this handler's queue. A null event only closes the progress
     * dialog. A nonzero return code is reported as an error before any function id is looked at,
     * so a failed reply never reaches the process methods. Ids not handled here fall through to
     * doHandle.
     */
    protected HsHandler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(final Message msg) {

            final INetworkEvent event = (INetworkEvent) msg.obj;

            post(new Runnable() {
                @Override
                public void run() {

                    if (event == null) {
                        errorResult();
                    } else if (event.getReturnCode() != 0) {
                        netWorkError(event);
                    } else if (event.getFunctionId() == 217) {
                        processMacsStockExQuery217(event);
                    } else if (event.getFunctionId() == 407) {
                        processMacsStockHolderQuery(event);
                    } else if (event.getFunctionId() == mEntrustFuncId) {
                        processEntrustResult(event);

                    } else {  //  其余业务分发处理
                        doHandle(event);
                    }

                }
            });

        }

        @Override
        public void errorResult() {
            dismissProgressDialog();
        }

        @Override
        protected void netWorkError(INetworkEvent event) {
            // The dialog shows the event's own error text, then errorResult closes the progress
            // dialog.
            new TablePacket(event.getMessageBody()).getErrorInfo();
            //  弹出错误提示框
            TradeDialogUtils.showSimpleDialog(
                    HsActivityManager.getInstance().getTopActivity(),
                    event.getErrorInfo());
            errorResult();
        }
    };


    /**
     * The result is ignored by mHandler. Ids 36862 and 105 both go to processQuoteQuery, and ids
     * not listed reach handleResponseData, which returns false.
     */
    private boolean doHandle(INetworkEvent event) {

        if (event.getFunctionId() == 36862) {
            processQuoteQuery(event);
        } else if (event.getFunctionId() == 513) {
            processRealQuoteQuery(event);
        } else if (event.getFunctionId() == mStockHoldFuncId) {
            processStocksHolds(event);
        } else if (event.getFunctionId() == 105) {
            processQuoteQuery(event);
        } else if (event.getFunctionId() == 7785) {
            processQixianQuery(event);
        } else if (event.getFunctionId() == 7786) {
            processHetongQuery(event);
        } else if (event.getFunctionId() == 7797) {
            processZhiyaQuery(event);
        } else if (event.getFunctionId() == 28762) {
            processInitQuery(event);
        } else if (event.getFunctionId() == 405) {
            processMoneyQuery(event);
        } else if (event.getFunctionId() == 7782) {
            processFunderInfoQuery(event);
        } else {
            return handleResponseData(event);

        }
        return false;

    }

    /**
     * 最新价查询
     */
    private void processRealQuoteQuery(INetworkEvent event) {
        // Only the latest price is kept; processFunderInfoQuery reads it at its next call.
        QuoteRealTimePacket pack = new QuoteRealTimePacket(event.getMessageBody());
        price = pack.getNewPrice();

    }

    /**
     * 资金查询
     */
    private void processFunderInfoQuery(INetworkEvent event) {
        // Each row overwrites keyong, so with several rows the last one wins. An empty value, or
        // one not above 0.000001, counts as zero; text that is not a number throws
        // NumberFormatException. For example, a total of "5000" and used "1200" give 3800.00.
        RzdxFunderInfoQuery pack = new RzdxFunderInfoQuery(event.getMessageBody());
        pack.beforeFirst();
        while (pack.nextRow()) {
            String balanceStr = pack.getTotalQuota();//总额度
            String useStr = pack.getUsedQuota();//已用金额
            double balanceDouble = balanceStr.length() > 0 && Double.parseDouble(balanceStr) > 0.000001 ? Double.parseDouble(balanceStr) : 0.00;
            double useDouble = useStr.length() > 0 && Double.parseDouble(useStr) > 0.000001 ? Double.parseDouble(useStr) : 0.00;
            keyong = balanceDouble - useDouble;//可用

            if (keyongTv != null) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // The value goes through Float before the two-decimal format is applied.
                keyongTv.setText(decimalFormat.format(Float.valueOf("" + keyong)));
            }
            if (maxNumberTv != null) {
                // The cast truncates: 3800 at a price of 10.5 is 361.9, shown as 361.
                int number = (int) (keyong / price);
                maxNumberTv.setText(String.valueOf(number));
            }
        }
    }

    /**
     * 期限查询
     */
    protected void processQixianQuery(INetworkEvent event) {

    }

    /**
     * 质押查询
     */
    private void processZhiyaQuery(INetworkEvent event) {
    }

    /**
     * 初始化查询
     */
    protected void processInitQuery(INetworkEvent event) {

    }


    /**
     * 资金查询
     */
    private void processMoneyQuery(INetworkEvent event) {
        // The reply is kept with its cursor on the first row.
        tradeQuery = new TradeQuery(event.getMessageBody());
        tradeQuery.setIndex(0);
    }

    /**
     * 合同查询
     */
    protected void processHetongQuery(INetworkEvent event) {
    }

    protected void onDateLimitLoad() {
    }


    /**
     * 查询股东号完成
     */
    private void processMacsStockHolderQuery(INetworkEvent event) {

        // Stores the holder reply in the current session, then builds a contract query for that
        // account.
        StockholderQuery stockholderQuery = new StockholderQuery(event.getMessageBody());
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(stockholderQuery);

        RepurchaseHetongQuery repurchaseHetongQuery = new RepurchaseHetongQuery();
        repurchaseHetongQuery.setStockAccount(stockholderQuery.getStockAccount());

    }

    /**
     * An empty or "0" error number counts as success. It shows the entrust number and resets the
     * form; any other error number shows the error text.
     */
    protected void processEntrustResult(INetworkEvent event) {

        final TradePacket packet = new TradePacket(event.getMessageBody());

        if (Tools.isTrimEmpty(packet.getErrorNum())
                || "0".equals(packet.getErrorNum())) {

            TradeDialogUtils.showSimpleDialog(this, "委托成功，委托编号："
                    + packet.getInfoByParam("entrust_no") + "。");

            reset();
        } else {
            TradeDialogUtils.showSimpleDialog(this, "委托失败。"
                    + packet.getErrorInfo());
        }
    }


    /**
     * The list is updated on the UI thread.
     */
    private void processStocksHolds(INetworkEvent event) {

        final TradeQuery stocksHolds = new TradeQuery(event.getMessageBody());

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mTradeQueryListView.setDataSet(stocksHolds);
            }
        });

    }

    /**
     * With a complete six-character code, one row loads the stock directly, several rows open the
     * match list, and none gives a toast; the complete flag is then cleared. Here codeOnload runs
     * before the name check, unlike the drop-down click path. Without a complete code, matches are
     * only offered as suggestions.
     */
    private void processMacsStockExQuery217(INetworkEvent event) {

        macsStockExQuery = new MacsStockExQuery(event.getMessageBody());
        if (macsStockExQuery == null || macsStockExQuery.getAnsDataObj() == null) {
            return;
        }
        int total = macsStockExQuery.getRowCount();
        if (isCodeClickcomplete) {
            if (total == 1) {
                mStock = new Stock();
                mStock.setCodeInfo(new CodeInfo(macsStockExQuery.getStockCode(), (short) macsStockExQuery.getStockType()));
                mStock.setStockName(macsStockExQuery.getStockName());
                mExchangeType = macsStockExQuery.getExchangeType();
                mNameTV.setText(macsStockExQuery.getStockName());
                exchangeType = macsStockExQuery.getExchangeType();
                codeOnload();
                if (macsStockExQuery.getStockName().trim().length() > 0
                        && mExchangeType.trim().length() > 0) {
                    onCodeInfoLoaded();
                } else {
                    Tools.showToast("无此证券代码");
                }
            } else if (total > 1) {
                codeText.setDropDownHeight(Tools.getHeight() / 4);
                doCodeAssociate(macsStockExQuery);
            } else if (macsStockExQuery.getRowCount() <= 0) {
                Tools.showToast("输入的代码不存在！");
            } else {
                return;
            }
            isCodeClickcomplete = false;
        } else {
            if (total > 0) {
                doCodeAssociate(macsStockExQuery);
            }
        }

    }

    /**
     * The map is keyed by code, so rows sharing a code keep only the last entry, while the label
     * array keeps every row as "code-name". The adapter is filtered by the current text before it
     * is attached.
     */
    private void doCodeAssociate(MacsStockExQuery macsStockExQuery) {
        HashMap<String, StockInfo> map = new HashMap<String, StockInfo>(macsStockExQuery.getRowCount());
        String[] apStockName = new String[macsStockExQuery.getRowCount()];
        macsStockExQuery.beforeFirst();
        int i = 0;
        while (macsStockExQuery.nextRow()) {
            StockInfo stockInfo = new StockInfo(macsStockExQuery.getStockCode(),
                    (short) macsStockExQuery.getStockType());

            stockInfo.setStockName(macsStockExQuery.getStockName());
            map.put(stockInfo.getCode(), stockInfo);
            apStockName[i] = macsStockExQuery.getStockCode() + "-"
                    + Tools.ToDBC(macsStockExQuery.getStockName().trim());
            i++;
        }
        CodeSearchAdapter adapter = new CodeSearchAdapter(this, map, apStockName);
        adapter.getFilter().filter(codeText.getText());
        codeText.setAdapter(adapter);

        // Any exception from opening the drop-down is swallowed, so a failure leaves the list
        // hidden without an error.
        try {
            codeText.showDropDown();
        } catch (Exception e) {

        }
    }


    private void doChiCangItemClick(String stockCode, String stockName, String k) {
    }

    private void onCodeInfoLoaded() {

    }

    private void processQuoteQuery(INetworkEvent event) {
    }

    private boolean handleResponseData(INetworkEvent event) {
        return false;
    }


}

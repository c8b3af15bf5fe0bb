/*
 * Runs the buy side of a trading screen, using input views, flags and a request delegate that it
 * does not declare itself. It reads symbol, price, quantity and order type, validates them, shows
 * a confirmation dialog, and submits the order through the delegate. Price edits, order-type
 * changes, limit-price taps and successful orders each call getBuyMaxHandler. The reply is stored
 * in brideliaDealCanBuyMaxVO; it fills the quantity box and the max label, and the quantity
 * watcher and the confirm check both test against it. The flags isModifyBuyOrSellNum and
 * isModifySymbolNewPrice are cleared on resume, on a new symbol pick, after an accepted order and
 * in onRelease, so the next max reply may overwrite the quantity. initComponent attaches the
 * listeners from onViewCreated, and onRelease removes the text watchers.
 */
package com.bridelia.deal.ui.buyandsell;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.deal.BrideliaDealUtils;
import com.bridelia.deal.model.BrideliaDealCanBuyMaxVO;
import com.bridelia.deal.model.BrideliaDealHttpHandlerMessageVO;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.quota.core.AutoPushManager;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * 功能: 买入交易界面<br>
 */
public class BrideliaDealBuyIngFragment extends BrideliaBaseDealBuyingSellingFragment {

    /**
     * Read by buySwitchWatcher: the max query on an order-type change runs only when this is
     * non-null and, once spaces are removed, holds at least six characters; the first six are sent
     * as the stock code.
     */
    private Editable editableSymbol;  // 交易输入框股票接口

    // 底部弹框
    private BrideliaDealBuySTAgreePopWindow stAgreePopWindow;  //买入弹框有个协议框
    // 买入时数据传递
    private String newSymbol;
    /**
     * Price text captured at confirm time; it is rewritten to two or three decimals before the
     * dialog shows it and the order sends it.
     */
    private String entrustPrices;
    private String inputNumEts;
    /**
     * Order-type label captured at confirm time; comparing it with the limit-order label decides
     * whether the price-limit checks run.
     */
    private String dealSwitch;
    /**
     * Filled from currentStockCode on each confirm click, so the submitted code comes from that
     * field and not from the typed symbol text.
     */
    private String newSymbolStock = null;

    /**
     * One field holds both the order-type popup and the quantity popup, whichever was opened last;
     * onRelease dismisses whatever it holds.
     */
    private BrideliaDealBuyInPopWindow brideliaDealBuyInPopWindow;       //委托方式 弹框
    private BrideliaDealBuySellOKViewAlertDialog buySellOKViewAlertDialog;
    /**
     * Passed to getWarehouseList when the quantity popup opens.
     */
    private List<String> mListPosition;

    // 最大可购买股数
    private BrideliaDealCanBuyMaxVO brideliaDealCanBuyMaxVO;

    /**
     * 买入确认按钮点击监听
     */
    private View.OnClickListener dealBuySellOkClickListener = new View.OnClickListener() {

        // Checks run in order, and the first failure shows a toast and stops: a positive price, a
        // non-empty quantity that is a multiple of 100, not zero, and not above the stored
        // enableAmount; then, for a limit order, a price between lowPrice and highPrice. The
        // confirmation dialog opens only if every check passes. Example: a quantity of 250 gives
        // 250 % 100 = 50 and the multiple-of-100 toast.
        @Override
        public void onClick(View view) {
            // 获取输入数据
            newSymbol = inputSharesNameEt.getText().toString().trim();
            entrustPrices = inputMoneyEt.getText().toString().trim();
            inputNumEts = inputNumEt.getText().toString().trim();
            // currentStockCode, not the symbol box text, becomes the code sent to showBuyView.
            newSymbolStock = currentStockCode;

            // Bad number text in Double.valueOf, Integer.valueOf or Long.valueOf, or an int
            // overflow such as 3000000000, lands in the catch below.
            try {
                // A price of "--" counts as no price. A price that is empty, zero or negative
                // skips every check silently, with no toast.
                if (newSymbol != null && StringUtil.isNotEmpty(entrustPrices) && !"--".equals(entrustPrices)
                        && Double.valueOf(entrustPrices) > 0) {
                    dealSwitch = buySwitchTV.getText
                            ().toString().trim();
                    //填写数量不为空
                    if (!StringUtil.isEmpty(inputNumEts)) {
                        // Example: 0 passes this check because 0 % 100 is 0, and the next branch
                        // then rejects it.
                        if (Integer.valueOf(inputNumEts) % 100 != 0) {
                            showToast("输入的股数非100的倍数！");
                        } else if (Integer.valueOf(inputNumEts) == 0) {
                            showToast("输入的股数不能为0！");
                        } else if ((brideliaDealCanBuyMaxVO != null && brideliaDealCanBuyMaxVO.results != null && brideliaDealCanBuyMaxVO
                                .results.enableAmount != null) && Long.valueOf(inputNumEts) > brideliaDealCanBuyMaxVO.results.enableAmount) {
                            // The cap applies only when a max reply is stored with a non-null
                            // enableAmount; without one, any non-zero multiple of 100 passes.
                            showToast("购买股数超出最大可购买数量！");
                        } else {
                            // Non-limit order types go straight on. A limit order goes on only
                            // when lowPrice is known and the price box has text; otherwise the
                            // click does nothing.
                            if (!"限价委托".equals(dealSwitch) || (lowPrice != null && !StringUtil.isEmpty(inputMoneyEt.getText().toString())
                                    )) {
                                //限价委托时买入价须在跌停价与涨停价之间
                                String dealSwitchs = buySwitchTV.getText().toString().trim();
                                String dealShiJiaSwitch = dealSwithShijiaTV.getText().toString();
                                // makeSureBuyType2Num turns the two type labels into a code. Only
                                // code "0" gets the range check, and inside it the limit label is
                                // tested again.
                                if ("0".equals(makeSureBuyType2Num(dealSwitchs, dealShiJiaSwitch))) {
                                    if (inputMoneyEt.getText() != null && Double.valueOf(entrustPrices) < Double.valueOf(lowPrice)
                                            && "限价委托".equals(dealSwitch)) {
                                        // lowPrice and highPrice are parsed as doubles each time.
                                        // Example: a price of 9.50 against a lowPrice of 9.80
                                        // stops here.
                                        showToast("价格超出跌停价格！");
                                        return;
                                    } else if (inputMoneyEt.getText() != null && Double.valueOf(entrustPrices) > Double.valueOf(highPrice) &&
                                            "限价委托".equals(dealSwitch)) {
                                        showToast("价格超出涨停价格！");
                                        return;
                                    }
                                }
                                //格式化小数点位数
                                if (BrideliaDealUtils.isGupiao(mStockType)) {
                                    //格式化2位小数
                                    entrustPrices = BrideliaDisplayUtil.floatToFixed(Float.valueOf(entrustPrices));
                                } else {
                                    //格式化3位小数
                                    entrustPrices = BrideliaDisplayUtil.bigDecimal2Fixed3(entrustPrices);
                                }
                                // Puts the formatted price back in the box, so the box shows the
                                // same text that the dialog shows and the order sends.
                                inputMoneyEt.setText(entrustPrices);
                                //弹框，买入价格个数确认
                                showBuyView(newSymbolStock, entrustPrices, inputNumEts, makeSureBuyType2Num(dealSwitch, dealSwithShijiaTV.getText().toString()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Reached on any exception in the block above, not only on parse errors.
                showToast("输入中含有非法参数！");
            }
        }
    };


    /**
     * 买入确认数据回调监听(含ST协议弹框)
     */
    IBrideliaOnResultListener<BrideliaDealHttpHandlerMessageVO> dealHttpHandlerMessageVOCallback = new IBrideliaOnResultListener<BrideliaDealHttpHandlerMessageVO>() {
        // o is cast to a retrofit Response. A non-successful HTTP status only hides the loading
        // indicator; message code "0" is treated as an accepted order.
        @Override
        public void onSuccess(Object o, BrideliaDealHttpHandlerMessageVO brideliaDealHttpHandlerMessageVO, Object o2) {
            hideLoading();
            Response resp = (Response) o;
            if (resp.isSuccessful()) {
                if (brideliaDealHttpHandlerMessageVO != null && brideliaDealHttpHandlerMessageVO.message != null && "0".equals(brideliaDealHttpHandlerMessageVO
                        .message.code)) {
                    showToast("委托下单成功");
                    // Sets a flag on the shared user-model singleton, so its readers can see the
                    // result of the last buy.
                    BrideliaDealUserModel.instance().isBuySuccess = true;
                    // 买入成功后刷新持仓
                    lowerListView.getHoldListViewData(22);
                    isModifySymbolNewPrice = false;
                    isModifyBuyOrSellNum = false;
                    showCanBuyNum();
                } else {//其他错误
                    // From here on, an error message is shown only when the reply carries
                    // non-empty message text.
                    BrideliaDealUserModel.instance().isBuySuccess = false;
                    if (brideliaDealHttpHandlerMessageVO != null && brideliaDealHttpHandlerMessageVO.message != null
                            && !TextUtils.isEmpty(brideliaDealHttpHandlerMessageVO.message.message)) {
                        // The ST agreement popup is built only when the message contains both
                        // "-64" and the risk-warning text and the typed symbol contains "ST".
                        if (brideliaDealHttpHandlerMessageVO.message.message.contains("-64") && brideliaDealHttpHandlerMessageVO.message.message
                                .contains("风险警示股") && newSymbol.contains("ST")) {
                            //协议弹框处理
                            stAgreePopWindow = new BrideliaDealBuySTAgreePopWindow(getBaseActivity(), allViewRl);
                        } else {
                            // Collects every bracketed segment. Example: "[A][B] rest" gives "[A]"
                            // and "[B]", and the second, "B" without brackets, is shown; with one
                            // match or none, the whole message is shown.
                            String reg = "\\[[^\\]]+\\]";
                            Pattern pat = Pattern.compile(reg);
                            if(StringUtil.isNotEmpty(brideliaDealHttpHandlerMessageVO.message.message)){
                                //[]值匹配
                                Matcher mat = pat.matcher(brideliaDealHttpHandlerMessageVO.message.message);
                                //匹配次数
                                List<String> matcherList = new ArrayList<>();
                                while (mat.find()) {
                                    String group = mat.group(0);
                                    matcherList.add(group);
                                }
                                //结果弹框
                                if (matcherList.size() > 1) {
                                    String string = matcherList.get(1);
                                    // Removes the first and last characters, which are the
                                    // brackets.
                                    string = string.subSequence(1, string.length() - 1).toString();
                                    showToast(string);
                                } else {
                                    showToast(brideliaDealHttpHandlerMessageVO.message.message);
                                }
                            }
                        }
                    }

                }
            }
        }

        // Network or call failure: hides the loading indicator and shows the shared fault toast.
        @Override
        public void onFailure(Object o, Object o2) {
            hideLoading();
            showToastFault();
        }

        @Override
        public void onCompleted() {

        }
    };


    /**
     * @Description: 限价委托 市价委托弹框
     */
    private View.OnClickListener buySwitchClickListener = new View.OnClickListener() {
        // setDefaultListData refills mList before the popup is built from it. buySwitchTV and
        // dealSwithShijiaTV are passed in, and the arrow icon flips to the up state while the
        // popup is open.
        @Override
        public void onClick(View view) {
            setDefaultListData();
            brideliaDealBuyInPopWindow = new BrideliaDealBuyInPopWindow(getBaseActivity(), mList, null,
                    buySwitchTV, buySwitchPicIV, null, null, dealSwithShijiaTV, dealSwitchViewLine, BrideliaDealBuyIngFragment.this, null, false);
            //设置箭头图标
            buySwitchPicIV.setImageDrawable(getResources().getDrawable(R.drawable.deal_buy_switch_up_dlib));
        }
    };

    /**
     * 弹框可买，可卖股数输入框
     */
    private View.OnClickListener canBuySellWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing for reverse repo. Otherwise it opens the same popup class in quantity
            // mode (final flag true), with dealCanBuyMaxTV and inputNumEt passed in.
            if(!isReverseRepo()){

                List<String> warehouseList = getWarehouseList(mListPosition);
                brideliaDealBuyInPopWindow = new BrideliaDealBuyInPopWindow(getBaseActivity(), warehouseList, null,
                        buySwitchTV, buySwitchNumIV, dealCanBuyMaxTV, inputNumEt, null, dealSwitchViewLine, BrideliaDealBuyIngFragment.this, null, true);
                buySwitchNumIV.setImageDrawable(getResources().getDrawable(R.drawable.deal_buy_switch_up_dlib));
            }
        }
    };

    /**
     * 搜索符合条件的股票集合
     */
    private AdapterView.OnItemClickListener inputSharesEtItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Clearing the flags first lets the max reply for the new symbol refill the quantity
            // box.
            isModifySymbolNewPrice = false;
            isModifyBuyOrSellNum = false;
            SKCodeListVO.SKCodeInfoVO item = (SKCodeListVO.SKCodeInfoVO) stockAdapter.getItem(
                    position);
            // Code and name are joined by two spaces; other methods require the symbol box to be
            // longer than six characters and take its first six as the code.
            remindLastInputSymnol(item.symbolNo + "  " + item.symbolName);
            requestSymbol(item.symbolNo, item.symbolName);
            mStockCodeAndName = item.symbolNo + "  " + item.symbolName;
        }
    };

    /**
     * 获取最大可买股数回调
     */
    IBrideliaOnResultListener<BrideliaDealCanBuyMaxVO> dealCanBuyMaxVOCallback = new
            IBrideliaOnResultListener<BrideliaDealCanBuyMaxVO>() {
                @Override
                public void onSuccess(Object o, BrideliaDealCanBuyMaxVO brideliaDealCanBuyMaxVO, Object o2) {
                    // Each reply in this callback hides the loading indicator before anything
                    // else.
                    hideLoading();
                    Response resp = (Response) o;
                    if (resp.isSuccessful()) {
                        // The reply is stored even when its code is not "0", so later quantity
                        // checks use whatever enableAmount it carries.
                        BrideliaDealBuyIngFragment.this.brideliaDealCanBuyMaxVO = brideliaDealCanBuyMaxVO;
                        if ("0".equals(brideliaDealCanBuyMaxVO.message.code)) {
                            // enableBuyAmount is floored to whole lots of 100: 1250 / 100 = 12
                            // lots, so the box below gets 1200.
                            enableBuyAmounts = brideliaDealCanBuyMaxVO.results.enableBuyAmount.intValue() / 100;
                            // The quantity box is refilled only while the user has not edited it
                            // by hand.
                            if (!isModifyBuyOrSellNum) {
                                inputNumEt.setEnabled(true);
                                inputNumEt.setText(enableBuyAmounts * 100 + "");
                                setMaxAmount(brideliaDealCanBuyMaxVO.results.enableAmount);
                            }
                            // The unit character is added to the number; dealCanBuyMaxWatcher
                            // strips it again by dropping the last character.
                            dealCanBuyMaxTV.setText(brideliaDealCanBuyMaxVO.results.enableAmount + "股");
                        } else {
                            String message = brideliaDealCanBuyMaxVO.message.message;
                            String substring = "";
                            if (message.indexOf("[") != -1 && message.indexOf("]") != -1) {
                                // Takes the text between the second "[" and the second "]".
                                // Example: "[E1][bad price]" gives start 5 and end 14, so "bad
                                // price" is shown. With a single pair, start is 0 and end is -1,
                                // so the empty substring is shown.
                                int start = message.indexOf("[", message.indexOf("[") + 1) + 1;
                                int end = message.indexOf("]", message.indexOf("]") + 1);
                                if (end > start) {
                                    substring = message.substring(start, end);
                                }
                                showToast(substring);
                            } else {
                                showToast(message);
                            }
                            // When the max query fails, quantity entry is disabled and the max
                            // label reads zero.
                            inputNumEt.setEnabled(false);
                            dealCanBuyMaxTV.setText("0股");
                        }
                    }
                }

                @Override
                public void onFailure(Object o, Object o2) {
                    hideLoading();
                    showToastFault();
                }

                @Override
                public void onCompleted() {
                }
            };


    /**
     * 交易类型EditText文本改变监听事件
     */
    private TextWatcher buySwitchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * 委托方式内容发生改变时触发
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Labels shorter than four characters trigger no query.
            if (s.toString().trim().length() >= 4) {
                // 调用代理，获取最大可买股
                BrideliaLogUtil.i("买入界面", "买入方式变化获取最大可买股");

                String makeSureBuyType = makeSureBuyType2Num(s.toString().trim(), dealSwithShijiaTV.getText().toString());
                boolean entryTypeFlag;
                // A label starting with the limit-order text sends the typed price; any other type
                // sends the fixed string "999" in place of a price.
                if (buySwitchTV.getText().toString().trim().startsWith("限价委托")) {
                    entryTypeFlag = true;
                } else {
                    entryTypeFlag = false;
                }
                // 获取股票代码
                if (editableSymbol != null) {
                    String editableSymbols = editableSymbol.toString().trim().replaceAll(" ", "");
                    // Example: "123456  Name" becomes "123456Name", and its first six characters,
                    // "123456", are sent.
                    if (editableSymbols.length() >= 6) {
                        if (entryTypeFlag) {
                            // 限价委托
                            getBuyMaxHandler(editableSymbols.trim().substring(0, 6), inputMoneyEt
                                    .getText().toString().trim(), mExchangeType, makeSureBuyType);
                        } else {
                            // 市价委托
                            getBuyMaxHandler(editableSymbols.trim().substring(0, 6), "999",
                                    mExchangeType, makeSureBuyType);
                        }
                    }
                }
            }
        }
    };

    /**
     * 委托数量EditText文本改变监听事件
     */
    private TextWatcher inputNumWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText inside afterTextChanged runs this watcher again; the second pass finds the
            // value in range and stops. Example: with enableAmount 500, typing 800 shows the toast
            // and the box becomes 500, and a negative entry becomes 0.
            if (!StringUtil.isEmpty(inputNumEt.getText().toString())) {
                try {
                    if (Long.valueOf(inputNumEt.getText().toString().trim()) < 0) {
                        inputNumEt.setText("0");
                    }
                    if ((brideliaDealCanBuyMaxVO != null && brideliaDealCanBuyMaxVO.results != null && brideliaDealCanBuyMaxVO.results.enableAmount
                            != 0L) && Long.valueOf(inputNumEt.getText().toString().trim()) > brideliaDealCanBuyMaxVO.results.enableAmount) {
                        showToast("购买股数超出最大可购买数量！");
                        inputNumEt.setText(brideliaDealCanBuyMaxVO.results.enableAmount + "");
                    }
                } catch (Exception e) {
                    // Parse errors, such as text beyond the long range, are only logged, and the
                    // box is left as typed.
                    BrideliaLogUtil.e("error", e.getMessage());
                }

            }
        }
    };

    /**
     * 最大可买份数EditText文本改变监听事件
     */
    private TextWatcher dealCanBuyMaxWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Drops the trailing unit character, so "1200股" becomes "1200". While the quantity has
            // not been edited by hand, the modify buttons are enabled only if that number is
            // positive and below enableBuyAmounts * 100. Example: with 12 lots, 1250 ≥ 1200
            // disables them.
            int length = s.toString().trim().length();
            String maxSellingNum = s.toString().trim().substring(0, length - 1);
            if (!isModifyBuyOrSellNum) {
                if (Integer.valueOf(maxSellingNum) > 0) {
                    if (Integer.valueOf(maxSellingNum) >= enableBuyAmounts * 100) {
                        setModifyNumBtnEnable(false);
                    } else {
                        setModifyNumBtnEnable(true);
                    }
                } else {
                    setModifyNumBtnEnable(false);
                }
            }
        }
    };

    /**
     * 股票输入框按键监听，拦截空格键和回车键
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the action. Space and Enter key events are consumed, and a
            // null event or any other key passes through.
            boolean onEditorActionBoolean;
            if (event == null) {
                onEditorActionBoolean = false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_SPACE) {
                onEditorActionBoolean = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                onEditorActionBoolean = true;
            } else {
                onEditorActionBoolean = false;
            }
            return onEditorActionBoolean;
        }
    };

    /**
     * 初始化组件
     */
    private void initComponent() {
        // mList must exist before onResume passes it to setPopwindowList and getSwitchList.
        mList = new ArrayList<>();
        initSellStyle("买入", R.color.text_rise_dlib);
        // The suggestion adapter is fed by codeTableSocketDelegate, and picks from it go to
        // inputSharesEtItemClickListener.
        stockAdapter = new BrideliaDealAutotReminderWindowAdapter(codeTableSocketDelegate, true);
        inputSharesNameEt.setAdapter(stockAdapter);
        inputSharesNameEt.setOnEditorActionListener(editorActionListener);
        initOnclickComment();
        initTextChangedComment();
        canBuySellWordTV.setText("可买");
    }

    /**
     * onViewCreated
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base class builds the views first; initComponent then wires them.
        super.onViewCreated(view, savedInstanceState);
        initComponent();
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Work is done only while the fragment is visible. It registers for push updates,
        // refreshes holdings, and rebuilds the order-type list, which needs mExchangeType to be
        // set.
        if (isFragmentShow) {
            AutoPushManager.registerAutoPush(this);
            updateChiCangHandler();
            setPopwindowList(mList);
            if (mExchangeType != null) {
                getSwitchList(mExchangeType, mList);
            }
            // Clearing the flags on each resume lets fresh max replies refill the quantity box.
            isModifySymbolNewPrice = false;
            isModifyBuyOrSellNum = false;
            setSelecDealSymbol();
        }
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the fragment pauses.
        hideIMM();
    }

    /**
     * 给简单输入框添加文本改变事件
     */
    private void initTextChangedComment() {
        // onRelease removes these three watchers, together with changePriceTextWatcher, which is
        // not added here.
        buySwitchTV.addTextChangedListener(buySwitchWatcher);
        inputNumEt.addTextChangedListener(inputNumWatcher);
        dealCanBuyMaxTV.addTextChangedListener(dealCanBuyMaxWatcher);
    }

    /**
     * 给所有所有监听加事件
     */
    private void initOnclickComment() {
        dealBuySellOkBTN.setOnClickListener(dealBuySellOkClickListener);
        buySwitchTV.setOnClickListener(buySwitchClickListener);
        canBuySellWordRl.setOnClickListener(canBuySellWordClickListener);
        downPriceTV.setOnClickListener(downPriceTVClickListener);
        upPriceTV.setOnClickListener(upPriceClickListener);
        inputSharesNameEt.setOnItemClickListener(inputSharesEtItemClickListener);
        // The fragment itself handles item events from the lower list.
        lowerListView.setListItemListener(this);
    }

    /**
     * 买入确认弹出框
     *
     * @param newSymbolStock   股票代码
     * @param entrustPrices    委托价格
     * @param inputNumEts      委托数量
     * @param dealSwitch       委托方式
     */
    private void showBuyView(final String newSymbolStock, final String entrustPrices, final String inputNumEts, final String dealSwitch) {

        // A new dialog is built on every confirm. The order-type line is hidden for code "0" and
        // otherwise shows the label that getSwitchNum2String gives back.
        buySellOKViewAlertDialog = new BrideliaDealBuySellOKViewAlertDialog(getActivity());

        buySellOKViewAlertDialog.setTitle("买入委托");
        buySellOKViewAlertDialog.setMessage2("证券代码：" + currentStockCode);
        buySellOKViewAlertDialog.setMessage3("股票名称：" + currentStockName);
        buySellOKViewAlertDialog.setMessage4("委托价格：" + entrustPrices);
        buySellOKViewAlertDialog.setMessage5("委托数量：" + inputNumEts);
        if ("0".equals(dealSwitch)) {
            buySellOKViewAlertDialog.setMessage6Gone();
        } else {
            buySellOKViewAlertDialog.setMessage6Visable();
            buySellOKViewAlertDialog.setMessage6("委托方式：" + getSwitchNum2String(dealSwitch));
        }
        buySellOKViewAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buySellOKViewAlertDialog.dismiss();
            }
        });
        buySellOKViewAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is hidden again in the callback, on success or on failure.
                // The request sends the final parameters captured at click time, with "1" as the
                // fixed fourth argument.
                showLoading();
                buySellOKViewAlertDialog.dismiss();
                // 调用代理，买入点击请求数据
                delegate.getSecuEntrust(newSymbolStock, inputNumEts, entrustPrices, "1", mExchangeType,
                        dealSwitch, dealHttpHandlerMessageVOCallback);
            }
        });
    }

    /**
     * 输入价格输入框变化时，获取最大可买股数量
     */
    @Override
    protected void inputMoneyChagedGetMaxNum() {
        // The query runs when the symbol box is longer than six characters, isChange returns
        // false, and the price is non-empty and does not end in ".". Otherwise the quantity is
        // reset to 0 and disabled. Example: "12." waits for the next digit.
        String lastChangeMoney = inputMoneyEt.getText().toString();
        // 如果两次的值相同，不请求数据
        if (inputSharesNameEt.getText().toString().trim().length() > 6 && !isChange(firstChangeMoney, lastChangeMoney) && !inputMoneyEt.getText().toString().endsWith(".") && !StringUtil.isEmpty(inputMoneyEt.getText().toString())) {
            BrideliaLogUtil.i("Log", "输入价格变化时，获取最大可买股数");
            getBuyMaxHandler(inputSharesNameEt.getText().toString().trim().substring(0, 6),
                    lastChangeMoney, mExchangeType,
                    makeSureBuyType2Num(buySwitchTV.getText().toString().trim(), dealSwithShijiaTV.getText().toString()));
        } else {
            dealCanBuyMaxTV.setText("0股");
            inputNumEt.setEnabled(false);
            inputNumEt.setText("0");
            setModifyNumBtnEnable(false);
        }
    }

    /**
     * 输入股票代码获取最大可买成功后，计算最大可买股数
     */
    public void showCanBuyNum() {
        String symbol = inputSharesNameEt.getText().toString().trim();

        // Also skips prices shown as "0.00" or "0.000". Unlike inputMoneyChagedGetMaxNum, it
        // leaves the quantity box as it is when skipped.
        if (symbol.length() > 6 && !inputMoneyEt.getText().toString().endsWith(".") && !StringUtil.isEmpty(inputMoneyEt.getText().toString()) && !"0.00".equals(inputMoneyEt.getText().toString()) && !"0.000".equals(inputMoneyEt.getText().toString())) {
            String dealShiJiaSwitch = dealSwithShijiaTV.getText().toString();
            String makeSureBuyType = makeSureBuyType2Num(buySwitchTV.getText().toString().trim(), dealShiJiaSwitch);
            getBuyMaxHandler(symbol.substring(0, 6), inputMoneyEt.getText().toString(), mExchangeType,
                    makeSureBuyType);
        }
    }

    /**
     * 获取最大可买股数据
     *
     * @param stockCode
     * @param entrustPrice
     * @param exchangeType
     * @param entrustProp
     */
    private void getBuyMaxHandler(String stockCode, String entrustPrice, String exchangeType,
                                  String entrustProp) {
        // Requests are sent only while the fragment is visible, so calls from hidden states do
        // nothing.
        if (isFragmentShow) {
            // 以131、204开头的代码不查询
            if (!stockCode.startsWith("131") && !stockCode.startsWith("204")) {
                delegate.getBuyMax(stockCode, entrustPrice, exchangeType, entrustProp,
                        dealCanBuyMaxVOCallback);
            }

        }
    }

    /**
     * 当交易指标改变，清除交易输入
     */
    @Override
    protected void onRelease() {
        // Runs when the traded item changes: it cancels pending requests and the lower list,
        // dismisses any open popup, resets the flags, and removes the text watchers.
        super.onRelease();
        // 切换交易指标，立刻取消所有请求
        if (delegate != null) {
            delegate.cancelAllRequest();
        }
        lowerListView.cancle();
        if (brideliaDealBuyInPopWindow != null) {
            brideliaDealBuyInPopWindow.getPopupWindow().dismiss();
        }
        isModifyBuyOrSellNum = false;
        isModifySymbolNewPrice = false;
        clearTextChangedListener();
    }

    /**
     * 清除所有的TextChangedListener
     */
    private void clearTextChangedListener() {
        inputMoneyEt.removeTextChangedListener(changePriceTextWatcher);
        buySwitchTV.removeTextChangedListener(buySwitchWatcher);
        inputNumEt.removeTextChangedListener(inputNumWatcher);
        dealCanBuyMaxTV.removeTextChangedListener(dealCanBuyMaxWatcher);
    }

    /**
     * 涨跌停价被点击事件
     *
     * @param price 涨跌停价
     */
    @Override
    public void onCall(String price) {
        // A tap on the up or down price marks the price as set by the user, then queries the max
        // again for that price.
        super.onCall(price);
        isModifySymbolNewPrice = true;
        showCanBuyNum();
    }
}

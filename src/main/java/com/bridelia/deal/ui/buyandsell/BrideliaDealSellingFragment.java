/*
 * Sell-order entry screen: it gathers a symbol, price and quantity, checks them, asks for
 * confirmation in a dialog, then submits the order through the delegate and reacts to the result.
 * The sellable maximum shown in dealCanBuyMaxTV comes from one of two paths chosen in
 * setCanSellNum: symbols starting with 131 or 204 derive it from the account's available balance,
 * and all others ask the delegate for hold positions. Both paths can overwrite the quantity box
 * unless isModifyBuyOrSellNum is set, and onResume and each successful order clear that flag and
 * isModifySymbolNewPrice. Listeners are wired once in onViewCreated, and onRelease dismisses the
 * popup, cancels requests and detaches watchers.
 */
package com.bridelia.deal.ui.buyandsell;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.deal.BrideliaDealUtils;
import com.bridelia.deal.model.BrideliaDealGuestMoneyVO;
import com.bridelia.deal.model.BrideliaDealHoldPositionVO;
import com.bridelia.deal.model.BrideliaDealHttpHandlerMessageVO;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.quota.core.AutoPushManager;
import com.bridelia.quota.delegate.HttpSocketDelegate;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class BrideliaDealSellingFragment extends BrideliaBaseDealBuyingSellingFragment {

    /**
     * Text of buySwitchTV captured when confirm is tapped; it selects the market-sell exemption
     * from the price-limit check.
     */
    private String dealSwitch;
    private List<String> mListPosition;
    /**
     * Written by both guest-money callbacks from the first result entry and read by
     * niHuiGouHandler; stays 0 until one of them succeeds.
     */
    private double enableBalance;//可用资金余额
    private String status;
    /**
     * Captured on confirm, then replaced by its rounded form before the dialog is shown, so the
     * dialog and the request both use the rounded price.
     */
    String entrustPrices;
    String inputStringNumEts;
    /**
     * Kept only so onRelease can dismiss whichever popup was opened last; each opening replaces
     * it.
     */
    private BrideliaDealBuyInPopWindow brideliaDealBuyInPopWindow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Wiring happens here rather than in onAttach because initComment touches views that only
     * exist once the view is created.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComment();
    }

    /**
     * Hides the soft keyboard so it doesn't stay up over the next screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideIMM();
    }

    /**
     * Does nothing while isFragmentShow is false, so a hidden tab neither registers for pushes nor
     * fires balance requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentShow) {
            AutoPushManager.registerAutoPush(this);
            delegate.getGuestMoney(brideliaOnResultListener);
            canBuySellWordTV.setText("可卖");
            // The fresh list is handed to the popup first and filled afterwards by getSwitchList,
            // so the popup and getSwitchList share the same instance; without an exchange type it
            // stays empty.
            mList = new ArrayList<>();
            inputSharesNameEt.setBackgroundResource(R.drawable.shape_deal_sell_textview_down_dlib);
            updateChiCangHandler();
            setPopwindowList(mList);
            if (mExchangeType != null) {
                getSwitchList(mExchangeType, mList);
            }
            // Clearing both flags lets the next sellable-quantity result refill the quantity box
            // instead of keeping a value the user typed earlier.
            isModifySymbolNewPrice = false;
            isModifyBuyOrSellNum = false;
            setSelecDealSymbol();
        }
    }

    /**
     * Records only the available balance from the first result entry; an empty result or a failure
     * leaves enableBalance at its previous value.
     */
    IBrideliaOnResultListener<BrideliaDealGuestMoneyVO> brideliaOnResultListener
            = new IBrideliaOnResultListener<BrideliaDealGuestMoneyVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object rawData, BrideliaDealGuestMoneyVO brideliaDealGuestMoneyVO, Object extra) {
            if (brideliaDealGuestMoneyVO != null
                    && ListUtil.isNotEmpty(brideliaDealGuestMoneyVO.results)) {
                BrideliaDealGuestMoneyVO.ResultData resultData
                        = brideliaDealGuestMoneyVO.results.get(0);
                enableBalance = resultData.enableBalance;
            }

        }

        @Override
        public void onFailure(Object rawData, Object extra) {

        }
    };

    /**
     * Snapshots of currentStockName and currentStockCode taken on confirm; newSymbolStock is also
     * read by inputSellNumWatcher and stays null until confirm is tapped once.
     */
    String newSymbolName = null;
    String newSymbolStock = null;

    /**
     * The delegate is created before any listener is attached because the click and result
     * handlers call it.
     */
    private void initComment() {
        delegate = new BrideliaDealDelegate();
        initSellStyle("卖出", R.color.deal_sell_theme_dlib);
        stockAdapter = new BrideliaDealAutotReminderWindowAdapter(codeTableSocketDelegate, true);
        inputSharesNameEt.setAdapter(stockAdapter);
        inputSharesNameEt.setOnEditorActionListener(editorActionListener);
        initOnclickComment();
        initTextChangedComment();
        mHttpSocketDelegate = HttpSocketDelegate.getIstance();
    }

    private void initOnclickComment() {
        dealBuySellOkBTN.setOnClickListener(dealBuySellOkClickListener);
        buySwitchTV.setOnClickListener(buySwitchTVOnClickListner);
        canBuySellWordRl.setOnClickListener(canBuySellWordClickListener);
        downPriceTV.setOnClickListener(downPriceTVClickListener);
        upPriceTV.setOnClickListener(upPriceClickListener);
        inputSharesNameEt.setOnItemClickListener(inputSharesEtItemClickListener);
        // Routes item events of the lower hold list back to this fragment.
        lowerListView.setListItemListener(this);
    }

    private void initTextChangedComment() {
        inputNumEt.addTextChangedListener(inputSellNumWatcher);
        dealCanBuyMaxTV.addTextChangedListener(canSellMaxWatcher);
    }

    /**
     * Validation runs as nested checks: a non-empty positive price, then the price-limit band
     * (only when status is "0" and the symbol is not anti-repo), then the quantity against the
     * sellable maximum and against zero. Only then is the price rounded and the confirmation
     * dialog shown. Any parse error on the way ends in the catch block's toast.
     */
    private View.OnClickListener dealBuySellOkClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String newSymbol = inputSharesNameEt.getText().toString().trim();
            entrustPrices = inputMoneyEt.getText().toString().trim();
            inputStringNumEts = inputNumEt.getText().toString().trim();
            dealSwitch = buySwitchTV.getText().toString().trim();
            newSymbolStock = currentStockCode;
            newSymbolName = currentStockName;
            // The mode text and the market-price text are reduced to a status code; "0" is the
            // only value for which the limit band below is checked.
            status = makeSureBuyType2Num(dealSwitch, dealSwithShijiaTV.getText().toString());
            try {
                //验证证券代码、价格信息
                if (!"--".equals(entrustPrices) || !".".equals(entrustPrices)) {
                    if ((lowPrice != null || !TextUtils.isEmpty(inputStringNumEts)) && newSymbol != null) {
                        // Double.valueOf throws on text that isn't a number, which lands in the
                        // catch below instead of reaching the later checks.
                        if (StringUtil.isNotEmpty(entrustPrices) && (Double.valueOf(entrustPrices) > 0)) {
                            if (!"0".equals(status) || BrideliaDealUtils.isAntiRepo(newSymbolStock)) {

                            } else {
                                //验证证券委托价格超出涨跌停价格，非市价时
                                if (Double.valueOf(entrustPrices) > Double.valueOf(highPrice)
                                        && !"市价卖出".equals(dealSwitch)) {
                                    showToast("价格超出涨停价格！");
                                    return;
                                } else if (Double.valueOf(entrustPrices) < Double.valueOf(lowPrice)
                                        && !"市价卖出".equals(dealSwitch)) {
                                    showToast("价格超出跌停价格！");
                                    return;
                                }
                            }
                            //验证委托数量与持仓数量
                            String canBuyMaxStr = dealCanBuyMaxTV.getText().toString().trim();
                            // The maximum text carries a one-character unit, so "1500股" becomes
                            // "1500"; an empty text makes substring throw, which the catch
                            // reports.
                            String canBuyMax = canBuyMaxStr.substring(0, canBuyMaxStr.length() - 1);
                            if (!TextUtils.isEmpty(canBuyMax)) {
                                int tempNum = Integer.valueOf(inputStringNumEts);

                                // Anti-repo symbols may exceed the maximum; a zero quantity is
                                // refused for every symbol.
                                if (tempNum > Integer.valueOf(canBuyMax)
                                        && !BrideliaDealUtils.isAntiRepo(newSymbolStock)) {
                                    showToast("卖出股数超出最大可卖出数量！");
                                } else if (Integer.valueOf(inputStringNumEts) == 0) {
                                    showToast("输入的股数不能为0！");
                                } else {

                                    // Stock types are rounded through floatToFixed and all other
                                    // types through bigDecimal2Fixed3, and the result is written
                                    // back to the price box so the user sees the submitted value.
                                    if (BrideliaDealUtils.isGupiao(mStockType)) {
                                        entrustPrices = BrideliaDisplayUtil.floatToFixed(Float.valueOf(entrustPrices));
                                    } else {
                                        entrustPrices = BrideliaDisplayUtil.bigDecimal2Fixed3(entrustPrices);
                                    }
                                    inputMoneyEt.setText(entrustPrices);
                                    //显示卖出确认窗口
                                    showBuyView(newSymbolStock, entrustPrices, inputStringNumEts, status);
                                }
                            }

                        }
                    }
                }

            } catch (Exception e) {
                showToast("输入中含有非法参数！");
            }
        }
    };

    /**
     * The last parameter receives the status code, not the mode text: "0" hides the order-method
     * row, and any other code shows it as text via getSwitchNum2String. The code and name rows
     * read the current fields rather than the parameters.
     */
    private void showBuyView(String newSymbolStock,
                             String entrustPrices, String inputNumEts, String dealSwitch) {
        final BrideliaDealBuySellOKViewAlertDialog buySellOKViewAlertDialog = new BrideliaDealBuySellOKViewAlertDialog(getActivity());
        buySellOKViewAlertDialog.setTitle("卖出委托");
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
            public void onClick(View v) {
                buySellOKViewAlertDialog.dismiss();
            }
        });
        buySellOKViewAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the request is sent and is hidden only by the result
                // callback.
                showLoading();
                buySellOKViewAlertDialog.dismiss();
                String num;
                // For symbols starting with 131 or 204 the quantity is sent in hundreds with
                // integer division, so "5000" becomes "50" and "150" becomes "1".
                if (newSymbolStock.startsWith("131") || newSymbolStock.startsWith("204")) {
                    num = "" + Integer.valueOf(inputNumEts) / 100;
                } else {
                    num = inputNumEts;
                }
                if ("0".equals(makeSureSellingTypes(dealSwitch))) {
                    // The mode is read again from the text views at the moment of this tap, so the
                    // request reflects the views as they are now rather than the status computed
                    // when confirm was tapped.
                    String dealSwitchs = buySwitchTV.getText().toString().trim();
                    String dealShiJiaSwitch = dealSwithShijiaTV.getText().toString();
                    delegate.getSecuEntrust(newSymbolStock, num, entrustPrices, "2", mExchangeType,
                            makeSureBuyType2Num(dealSwitchs, dealShiJiaSwitch), dealHttpHandlerMessageVOCallback);
                } else {
                    String dealSwitchs = buySwitchTV.getText().toString().trim();
                    String dealShiJiaSwitch = dealSwithShijiaTV.getText().toString();
                    delegate.getSecuEntrust(newSymbolStock, num, entrustPrices, "2", mExchangeType,
                            makeSureBuyType2Num(dealSwitchs, dealShiJiaSwitch), dealHttpHandlerMessageVOCallback);
                }
            }
        });
    }

    /**
     * rawData is cast to a retrofit Response; when it is not HTTP-successful, nothing happens
     * beyond hiding the loading indicator. A business code of "0" counts as success: the flags
     * reset and both the sellable maximum and the hold list are reloaded.
     */
    IBrideliaOnResultListener<BrideliaDealHttpHandlerMessageVO> dealHttpHandlerMessageVOCallback
            = new IBrideliaOnResultListener<BrideliaDealHttpHandlerMessageVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object rawData, BrideliaDealHttpHandlerMessageVO brideliaDealHttpHandlerMessageVO, Object extra) {
            hideLoading();
            final Response response = (Response) rawData;
            if (response.isSuccessful()) {
                if (brideliaDealHttpHandlerMessageVO != null
                        && brideliaDealHttpHandlerMessageVO.message != null
                        && "0".equals(brideliaDealHttpHandlerMessageVO.message.code)) {
                    showToast("委托下单成功");
                    // Shared user-model flag set on the singleton so other screens can see the
                    // outcome of the last order.
                    BrideliaDealUserModel.instance().isBuySuccess = true;
                    isModifyBuyOrSellNum = false;
                    isModifySymbolNewPrice = false;
                    setCanSellNum();
                    lowerListView.getHoldListViewData(22);
                } else {
                    BrideliaDealUserModel.instance().isBuySuccess = false;
                    // The error text is split into bracketed segments and the second one is shown
                    // without brackets, e.g. "[A12][Not enough][x]" shows "Not enough". With fewer
                    // than two segments the whole message is shown, and an empty message shows
                    // nothing.
                    String reg = "\\[[^\\]]+\\]";
                    Pattern pat = Pattern.compile(reg);
                    if (brideliaDealHttpHandlerMessageVO != null
                            && brideliaDealHttpHandlerMessageVO.message != null
                            && StringUtil.isNotEmpty(brideliaDealHttpHandlerMessageVO.message.message)) {
                        Matcher mat = pat.matcher(brideliaDealHttpHandlerMessageVO.message.message);
                        List<String> matcherList = new ArrayList<>();
                        while (mat.find()) {
                            String group = mat.group(0);
                            matcherList.add(group);
                        }
                        if (matcherList.size() >= 2) {
                            String message = matcherList.get(1);
                            String s = message.subSequence(1, message.length() - 1).toString();
                            showToast(s);
                        } else {
                            showToast(brideliaDealHttpHandlerMessageVO.message.message);
                        }
                    }
                }
            }
        }

        // Transport failures get the generic fault toast, with loading hidden first so the spinner
        // doesn't stick.
        @Override
        public void onFailure(Object rawData, Object extra) {
            hideLoading();
            showToastFault();
        }
    };

    /**
     * setDefaultListData refills mList before the popup is built, so the mode choices are current
     * on each opening. The arrow icon is flipped to the up state while the popup is open.
     */
    private View.OnClickListener buySwitchTVOnClickListner
            = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setDefaultListData();
            brideliaDealBuyInPopWindow = new BrideliaDealBuyInPopWindow(
                    getBaseActivity(), mList, null,
                    buySwitchTV,
                    buySwitchPicIV,
                    null,
                    null,
                    dealSwithShijiaTV, dealSwitchViewLine, null, BrideliaDealSellingFragment.this, false);
            buySwitchPicIV.setImageDrawable(getResources()
                    .getDrawable(R.drawable.deal_buy_switch_up_dlib));
        }
    };

    /**
     * Does nothing for reverse-repo symbols. Otherwise the popup is built from getWarehouseList
     * and bound to dealCanBuyMaxTV and inputNumEt with the final flag true, whereas the mode popup
     * passes no quantity views and false.
     */
    private View.OnClickListener canBuySellWordClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isReverseRepo()) {
                List<String> warehouseList = getWarehouseList(mListPosition);
                brideliaDealBuyInPopWindow = new BrideliaDealBuyInPopWindow(
                        getBaseActivity(), warehouseList, null,
                        buySwitchTV,
                        buySwitchNumIV,
                        dealCanBuyMaxTV,
                        inputNumEt,
                        null, dealSwitchViewLine, null, BrideliaDealSellingFragment.this, true);
                buySwitchNumIV.setImageDrawable(getResources()
                        .getDrawable(R.drawable.deal_buy_switch_up_dlib));
            }
        }
    };

    /**
     * Returns true for every action, including a null event, so each editor action on the symbol
     * box is consumed and the IME's default action never runs.
     */
    private TextView.OnEditorActionListener editorActionListener
            = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_SPACE) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            } else {
                return true;
            }
        }
    };

    /**
     * Runs on every change of the quantity box, including programmatic setText from the
     * sellable-quantity callbacks, and only warns; the confirm handler still enforces the limit.
     * Parse failures are logged, not shown.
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
            if (StringUtil.isEmpty(inputNumEt.getText().toString())) {
            } else {
                try {
                    // Strips the one-character unit from the maximum text the same way the confirm
                    // handler does, e.g. "800股" gives 800.
                    if (Integer.valueOf(inputNumEt.getText().toString().trim())
                            > Integer.valueOf(dealCanBuyMaxTV.getText().toString().trim()
                            .substring(0, dealCanBuyMaxTV.getText().toString().trim().length() - 1))) {
                        if (!BrideliaDealUtils.isAntiRepo(newSymbolStock)) {
                            showToast("卖出股数超出最大可卖出数量！");
                        }
                    }
                } catch (Exception e) {
                    BrideliaLogUtil.e("errorInput", e.getMessage());
                }
            }
        }
    };

    /**
     * Enables the add button only for a positive maximum: "1200元" gives 1200 and enables it, while
     * "0股" gives 0 and disables it.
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
            String maxSellingNumStr = s.toString().trim();
            int length = maxSellingNumStr.length();
            String maxSellingNum = s.toString().trim().substring(0, length - 1);
            if (Integer.valueOf(maxSellingNum) > 0) {
                addNumBtn.setEnabled(true);
            } else {
                addNumBtn.setEnabled(false);
            }
        }
    };

    /**
     * Refreshes the balance first, then recomputes the borrowable amount from it for the symbol
     * formed by the first six characters of the symbol box; the refresh is skipped if that box
     * holds fewer than six characters.
     */
    IBrideliaOnResultListener<BrideliaDealGuestMoneyVO> updateNiHuiGouNumHandler
            = new IBrideliaOnResultListener<BrideliaDealGuestMoneyVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object rawData, BrideliaDealGuestMoneyVO brideliaDealGuestMoneyVO, Object extra) {
            if (brideliaDealGuestMoneyVO != null
                    && ListUtil.isNotEmpty(brideliaDealGuestMoneyVO.results)) {
                BrideliaDealGuestMoneyVO.ResultData resultData
                        = brideliaDealGuestMoneyVO.results.get(0);
                enableBalance = resultData.enableBalance;
                if (StringUtil.isNotEmpty(inputSharesNameEt.getText().toString())
                        && inputSharesNameEt.getText().toString().length() >= 6) {
                    String sellSymbol = inputSharesNameEt.getText().subSequence(0, 6).toString();
                    niHuiGouHandler(sellSymbol);
                }
            }
        }

        @Override
        public void onFailure(Object rawData, Object extra) {

        }
    };

    /**
     * The maximum is reset to "0股" before any request, so a stale value is not shown while the new
     * one loads. Nothing is requested unless the symbol box holds at least six characters, and
     * only its first six are used.
     */
    public void setCanSellNum() {
        if (isFragmentShow) {
            dealCanBuyMaxTV.setText("0股");
            if (StringUtil.isNotEmpty(inputSharesNameEt.getText().toString())
                    && inputSharesNameEt.getText().toString().length() >= 6) {
                String sellSymbol = inputSharesNameEt.getText().subSequence(0, 6).toString();
                if (sellSymbol.startsWith("131") || sellSymbol.startsWith("204")) {
                    delegate.getGuestMoney(updateNiHuiGouNumHandler);
                } else {
                    delegate.getSymbolHoldPositions(BrideliaDealUserModel.instance().sessionId, mExchangeType, sellSymbol, dealCanSellMaxVOCallback);
                }
            }
        }
    }

    /**
     * The balance is rounded down to a multiple of 1000, e.g. 12345.6 gives 12000. A 131 symbol
     * needs at least 1000 and a 204 symbol at least 100000 or the amount becomes 0, so a balance
     * of 50000 shows "0元" for 204 but "50000元" for 131.
     */
    private void niHuiGouHandler(String symbol) {
        canBuySellWordTV.setText("可借");
        int num = (int) (enableBalance / 1000);
        num = num * 1000;
        if (symbol.startsWith("131")) {
            if (enableBalance < 1000) {
                dealCanBuyMaxTV.setText("0元");
                num = 0;
            } else {
                dealCanBuyMaxTV.setText(num + "元");
            }
        } else if (symbol.startsWith("204")) {
            if (enableBalance < 100000) {
                dealCanBuyMaxTV.setText("0元");
                num = 0;
            } else {
                dealCanBuyMaxTV.setText(num + "元");
            }
        }
        // A quantity the user has changed is kept; otherwise the box is filled with the computed
        // amount.
        if (!isModifyBuyOrSellNum) {
            inputNumEt.setText("" + num);
        }
        setSellNumBtnHandler(num, inputNumEt.getText().toString());
    }

    /**
     * Uses enableAmount of the first result as the sellable maximum. A non-"0" code or an empty
     * result list sets the maximum, the quantity box and the buttons to zero, even if the user
     * edited the quantity.
     */
    IBrideliaOnResultListener<BrideliaDealHoldPositionVO> dealCanSellMaxVOCallback
            = new IBrideliaOnResultListener<BrideliaDealHoldPositionVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object rawData, BrideliaDealHoldPositionVO brideliaDealHoldPositionVO, Object extra) {
            hideLoading();
            final Response response = (Response) rawData;
            if (response.isSuccessful()) {
                if ("0".equals(brideliaDealHoldPositionVO.message.code)
                        && brideliaDealHoldPositionVO.results.size() > 0) {
                    canBuySellWordTV.setText("可卖");
                    dealCanBuyMaxTV.setText(brideliaDealHoldPositionVO.results.get(0).enableAmount + "股");
                    if (!isModifyBuyOrSellNum) {
                        inputNumEt.setText("" + brideliaDealHoldPositionVO.results.get(0).enableAmount);
                    }
                    setSellNumBtnHandler(brideliaDealHoldPositionVO.results.get(0).enableAmount, inputNumEt.getText().toString());
                } else {
                    canBuySellWordTV.setText("可卖");
                    dealCanBuyMaxTV.setText("0股");
                    inputNumEt.setText("0");
                    setSellNumBtnHandler(0, "0");
                }
            }
        }

        @Override
        public void onFailure(Object rawData, Object extra) {
            hideLoading();
        }
    };

    /**
     * The add and subtract buttons receive the maximum in whole hundreds, e.g. 1550 gives "15",
     * together with the current quantity text.
     */
    private void setSellNumBtnHandler(int maxCount, String btnNewPrice) {
        setMaxAmount(maxCount);
        setAddNumBut(btnNewPrice, "" + maxCount / 100);
        setsubtractNumBtn(btnNewPrice, "" + maxCount / 100);
    }

    /**
     * Teardown runs in a fixed order: the lower list's work is cancelled, the last popup is
     * dismissed, pending requests are dropped, the flags reset, and the watchers are detached so
     * they don't react after release.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        lowerListView.cancle();
        if (brideliaDealBuyInPopWindow != null) {
            brideliaDealBuyInPopWindow.getPopupWindow().dismiss();
        }
        if (delegate != null) {
            delegate.cancelAllRequest();
        }
        isModifyBuyOrSellNum = false;
        isModifySymbolNewPrice = false;
        clearTextChangedListener();
    }

    private void clearTextChangedListener() {
        inputNumEt.removeTextChangedListener(inputSellNumWatcher);
        inputMoneyEt.removeTextChangedListener(changePriceTextWatcher);
        dealCanBuyMaxTV.removeTextChangedListener(canSellMaxWatcher);
    }

    /**
     * Cancelling here means no result callback updates views after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.cancelAllRequest();
        }
    }

    /**
     * Marks the price as user-chosen, then reloads the sellable maximum for the current symbol.
     */
    @Override
    public void onCall(String price) {
        super.onCall(price);
        isModifySymbolNewPrice = true;
        setCanSellNum();
    }

    /**
     * Hook the base fragment calls to refresh the quantity; this subclass answers with the
     * sellable amount.
     */
    @Override
    protected void callBuyOrSellNum() {
        setCanSellNum();
    }
}

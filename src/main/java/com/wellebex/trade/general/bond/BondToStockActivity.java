/*
 * Lets the user convert a bond into stock. Entering a six-character code moves focus to the amount
 * field, sends a code query, looks up the session's stock accounts for the exchange type and
 * requests the enable amount. The OK button runs doTrade, which checks code, amount and exchange
 * type, takes the session's first account for that type and shows a confirmation dialog whose
 * confirm button sends the bond-to-stock request once. exchangeType is shared between the code
 * watcher and doTrade, and every request here is given mHandler.
 */
package com.wellebex.trade.general.bond;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.AccountSelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BondToStockActivity extends AbstractTradeActivity {

    private EditText codeET, amountET;
    private String exchangeType;
    @SuppressWarnings("unused")
    private boolean needToTrade = false;
    /**
     * Passed to each request in this activity; handleMessage is empty, so messages delivered here
     * change nothing on screen.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onSetContentView(Context context, ViewGroup mBody) {
        // The layout is inflated into getMainLayout(), not into the mBody parameter.
        View.inflate(context, R.layout.trade_stock_bondtostock_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // loadView must run first, since setSoftInputListener registers codeET and amountET, which
        // are null until loadView assigns them.
        loadView();
        setSoftInputListener();
    }

    /**
     * 为自定义键盘绑定相关的自定义EditText
     */
    private void setSoftInputListener() {
        final ScrollView sv = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        // The keyboard is initialised with the scroll view before the two fields are registered
        // with it.
        mSoftKeyBoardForEditText.init(sv);
        this.mSoftKeyBoardForEditText.addEditViewListener(codeET);
        this.mSoftKeyBoardForEditText.addEditViewListener(amountET);
    }

    private void loadView() {
        codeET = (EditText) findViewById(R.id.bond_code_et);
        amountET = (EditText) findViewById(R.id.amount_et);
        Button okButton = (Button) findViewById(R.id.ok_button);

        TextViewWatcher watcher = new TextViewWatcher(1, 6);
        watcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence s) {
                // Only a text of exactly six characters triggers the lookup; shorter or longer
                // input is ignored.
                if (s.length() == 6) {
                    amountET.requestFocus();
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("stock_code", codeET.getText().toString());
                    exchangeType = "";

                    TradeRequestAPI.requestJyCodeQuery(mHandler, 4, s.toString());

                    if (exchangeType == null) {
                        Tools.showToast("无此代码交易类别");
                    } else {
                        Session session = HsConfiguration.getInstance().getTradeConfig()
                                .getCurrentSession();
                        // Account lists are keyed by exchange type. A missing map skips the enable
                        // amount request, and an empty or missing list for this type returns
                        // without one.
                        Map<String, List<String>> stockMap = session.getStockAccountMap();
                        if (stockMap != null) {
                            List<String> stockAccounts = stockMap.get(exchangeType);
                            if (stockAccounts == null || stockAccounts.isEmpty()) {
                                return;
                            }
                            String stockAccount = null;
                            // With several accounts the user picks one in AccountSelectDialog; a
                            // null result leaves stockAccount null, and the request below is still
                            // sent with it. A single account is used directly.
                            if (stockAccounts.size() > 1) {
                                AccountSelectDialog dialog = new AccountSelectDialog(BondToStockActivity.this, stockAccounts);

                                Object obj = dialog.showWithResult();
                                if (obj != null) {
                                    stockAccount = obj.toString();
                                }

                            } else {
                                stockAccount = stockAccounts.get(0);
                            }
                            TradeRequestAPI.getXingQuanEnableAmount(codeET.getText()
                                    .toString(), exchangeType, stockAccount, "7", mHandler);
                        }
                    }
                }
            }
        });
        codeET.addTextChangedListener(watcher);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doTrade();
            }
        });
        findViewById(R.id.sell_buy_tv);

    }

    private void doTrade() {
        String bondCode = this.codeET.getText().toString();
        String amount = this.amountET.getText().toString();
        // Checks run in this order, and the first failure shows its toast and stops: empty code,
        // empty amount, then a null exchangeType.
        if (TextUtils.isEmpty(bondCode)) {
            Tools.showToast("代码不能为空！");
            return;
        } else if (TextUtils.isEmpty(amount)) {
            Tools.showToast("数量不能为空！");
            return;
        } else if (exchangeType == null) {
            Tools.showToast("该代码无交易类别！");
            return;
        } else {
            String stockAccount = null;
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (session != null) {
                // The first account (index 0) for the exchange type is used here, whereas the code
                // watcher may ask the user to choose. With no session it stays null and the toast
                // below is shown.
                stockAccount = session.getStockAccount(exchangeType, 0);
            }
            if (stockAccount == null) {
                Tools.showToast("股东代码不存在!");
                return;
            } else if ("getting".equals(stockAccount)) {
                needToTrade = true;
            } else {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("stock_code", bondCode);
                params.put("entrust_amount", amount);
                params.put("stock_account", stockAccount);
                params.put("exchange_type", exchangeType);
                params.put("BusinessType", "1");
                TradeDialogUtils.showCommonSelectDialog(BondToStockActivity.this, "交易确认", "股东代码：" + stockAccount, "取消",
                        new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                dialog.dismiss();
                            }
                        }
                        , "确定", new CommonSelectDialog.OnDialogClickListener() {
                            // Set on the first tap so repeated taps on 确定 send only one
                            // bondToStock request. Each doTrade call creates a new listener, so
                            // the flag starts false again for each dialog.
                            private boolean confirmed = false;

                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                if (!confirmed) {
                                    confirmed = true;
                                    dialog.dismiss();
                                    showProgressDialog();
                                    TradeRequestAPI.bondToStock(params, mHandler);
                                }
                            }
                        });
                // Runs right after the dialog is shown, before the user chooses.
                needToTrade = false;
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The title text comes from the st_zzg string resource.
        return getResources().getString(R.string.st_zzg);
    }
}

/*
 * Drives an entrust form: the user picks a stock account from a spinner, types a code and an
 * amount, and submits after a confirmation dialog. Every server answer reaches the single
 * mHandler, which switches on the function id. 217 resolves the typed code to a stock and exchange
 * type, 407 fills in missing stock accounts, 405 shows available funds, 300 shows the exercisable
 * amount and 302 reports the entrust result. Spinner positions line up with the columns of the
 * session's two-row account array, so the selected position decides the account sent with each
 * request. A code lookup must succeed before the amount query runs, because that query needs the
 * exchange type the lookup sets.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class QuanZhengActivity extends AbstractTradeActivity {

    private Spinner mLFPStockAccount;
    private EditText codeET = null;
    private EditText amountET = null;
    private EditText keyongzijinET;
    private TableRow enableAmountRow = null;
    private Button okBtn = null;
    /**
     * Code last sent for lookup, set only when the code field reaches six characters; the 217
     * answer is matched against this value, not against the field's current text.
     */
    private String code = null;
    private TextView enableAmountTv = null;

    /**
     * Built from the matching 217 row and cleared on every code change, so the confirmation dialog
     * shows a name only for a code that has been looked up.
     */
    private StockInfo mStockInfo;
    /**
     * Exchange type of the looked-up code; it chooses the spinner entry and is sent with both the
     * amount query and the entrust.
     */
    private String exchangeType;
    /**
     * Account number of the selected spinner entry, recomputed before each amount query and each
     * entrust; null when the selection lies outside the account array.
     */
    private String tradeAccount;

    @Override
    protected void onSetContentView(Context context, ViewGroup view) {
        View.inflate(context, R.layout.trade_stock_quanzhengxingquan_activity,
                getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        // Views must be bound before the keyboard and account setup use them; the funds request
        // (answered as 405) goes last and depends on no other state.
        super.onWellebexInitPage();
        loadViews();
        setSoftInputListener();
        initDo();
        TradeRequestAPI.sendJYrequest(new BankCapitalQuery(), mHandler);
    }

    /**
     * Resets the form after a successful entrust: empties code and amount, hides the
     * exercisable-amount row (8 equals View.GONE) and puts "0" back as its value.
     */
    private void clear() {
        codeET.setText("");
        amountET.setText("");
        enableAmountRow.setVisibility(8);
        enableAmountTv.setText("0");
    }

    private void setSoftInputListener() {
        ScrollView mainView = (ScrollView) findViewById(R.id.sv);
        // Only the code and amount fields are registered with the custom keyboard bound to the
        // scroll view; the funds field is not.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(mainView);
        mSoftKeyBoardForEditText.addEditViewListener(codeET);
        mSoftKeyBoardForEditText.addEditViewListener(amountET);
    }

    private void loadViews() {
        mLFPStockAccount = (Spinner) findViewById(R.id.quanzheng_stockAccount_SP);
        codeET = (EditText) findViewById(R.id.quanzheng_code_et);
        amountET = (EditText) findViewById(R.id.amount_et);
        keyongzijinET = (EditText) findViewById(R.id.keyongzijin_et);
        enableAmountRow = (TableRow) findViewById(R.id.amountableRow);
        okBtn = (Button) findViewById(R.id.ok_button);
        enableAmountTv = (TextView) findViewById(R.id.amount_enable_value);

        // Tapping the exercisable amount copies it into the amount field, unless it is empty.
        enableAmountTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(enableAmountTv.getText()))
                    amountET.setText(enableAmountTv.getText());
            }
        });

        // Each call to the size listener forgets the previous lookup, so an edited code is never
        // submitted with a stale name or exchange type; only a six-character code starts a lookup,
        // answered as function 217.
        TextViewWatcher codeWatcher = new TextViewWatcher(1, 6);
        codeWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence s) {
                mStockInfo = null;
                exchangeType = null;
                if (s.length() == 6) {
                    code = codeET.getText().toString();
                    TradeRequestAPI.requestJyCodeQuery(mHandler, 4, code);
                }
            }
        });

        codeET.addTextChangedListener(codeWatcher);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doTrade();
            }

        });

    }

    private void initDo() {
        setStockAccount(true);
    }

    /**
     * Builds spinner labels from the session's account array, where row 0 holds market codes and
     * row 1 the account numbers at the same index; for example rows {"1"} and {"A100"} give one
     * entry made of the market name for "1" plus "-A100". With no accounts cached it requests them
     * (answer 407) only when needRequest is true; the 407 handler passes false, so an answer that
     * still leaves no accounts cannot start another request.
     */
    private void setStockAccount(boolean needRequest) {
        CharSequence[][] stockCodes = HsConfiguration.getInstance()
                .getTradeConfig().getCurrentSession().getStockAccounts();
        if (stockCodes != null) {
            int count = stockCodes[0].length;
            CharSequence[] stockAccount = new CharSequence[count];
            for (int i = 0; i < count; i++) {
                stockAccount[i] = TradeTools.getMarketName(stockCodes[0][i])
                        .toString()
                        + "-"
                        + stockCodes[1][i];
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    this, R.layout.spinner_item_mktbuy, stockAccount);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mLFPStockAccount.setAdapter(adapter);
        } else {
            if (needRequest) {
                showProgressDialog();
                TradeRequestAPI.getStockAccount(mHandler, 1);
            }
        }
    }

    /**
     * Requests the exercisable amount (answer 300) for the looked-up code and exchange type under
     * the selected account. It must run after selectStockAccount so that the account belongs to
     * the code's market, and it sends nothing when the session has no accounts or the market row
     * is empty.
     */
    private void loadEnableAmount() {
        CharSequence[][] stockCodes = HsConfiguration.getInstance()
                .getTradeConfig().getCurrentSession().getStockAccounts();

        if (stockCodes != null) {
            int pos = mLFPStockAccount.getSelectedItemPosition();
            // Position -1 (nothing selected) or a position past the end gives null, which only
            // raises a toast.
            tradeAccount = pos >= 0 && pos < stockCodes[1].length ? stockCodes[1][pos].toString() : null;
            if (stockCodes[0].length != 0) {
                // 进行取得可行权数量的操作

                if (tradeAccount == null)
                    Tools.showToast("股东代码不存在!");
                else
                    TradeRequestAPI.getXingQuanEnableAmount(code,
                            exchangeType, tradeAccount, "P", mHandler);
            }
        }
    }

    /**
     * Selects the first account whose market code equals exchangeType; with no match, or no cached
     * accounts, the current selection stays.
     */
    protected void selectStockAccount() {
        CharSequence[][] stockCodes = HsConfiguration.getInstance()
                .getTradeConfig().getCurrentSession().getStockAccounts();
        if (stockCodes != null) {
            for (int i = 0; i < stockCodes[0].length; i++) {
                if (stockCodes[0][i].equals(exchangeType)) {
                    mLFPStockAccount.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Moves the spinner to the account whose market matches the looked-up code.
     */
    private void requestCode(StockInfo si) {

        selectStockAccount();

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Handling runs on the UI thread because it touches views; the progress dialog is
            // dismissed for every answer, successful or not.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    INetworkEvent event = (INetworkEvent) msg.obj;
                    dismissProgressDialog();
                    // A non-zero return code ends handling with the server's error text, so none
                    // of the cases below run for failed requests.
                    if (event.getReturnCode() != 0) {
                        Toast.makeText(QuanZhengActivity.this,
                                event.getErrorInfo(), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    switch (event.getFunctionId()) {
                        // 查询代码是否存在于交易所
                        case 217: {
                            // An empty body or a missing answer object ends silently, while zero
                            // rows means the code is unknown and gets a toast.
                            byte[] data = event.getMessageBody();
                            if (data == null)
                                break;
                            MacsStockExQuery sb = new MacsStockExQuery(data);
                            if (sb.getAnsDataObj() == null)
                                break;
                            if (sb.getRowCount() <= 0) {
                                Tools.showToast("查找股票代码失败");
                                return;
                            }
                            // Only the first row whose code equals the looked-up code is used; the
                            // inner break leaves the loop.
                            for (int i = 0; i < sb.getRowCount(); i++) {
                                sb.setIndex(i);
                                String stocode = sb.getStockCode();
                                if (code.equals(stocode)) {
                                    mStockInfo = new StockInfo(
                                            sb.getStockCode(), (short) sb
                                            .getStockType());
                                    mStockInfo
                                            .setStockName(sb.getStockName());
                                    exchangeType = sb.getExchangeType();
                                    // Hides the amount shown for the previous code until the new
                                    // 300 answer arrives.
                                    enableAmountRow.setVisibility(View.GONE);

                                    // Selection and the amount query run only when both name and
                                    // exchange type are non-blank, and selection comes first
                                    // because loadEnableAmount reads the spinner position.
                                    if (sb.getStockName().trim().length() > 0
                                            && exchangeType.trim().length() > 0) {
                                        requestCode(mStockInfo);
                                        loadEnableAmount();
                                    }
                                    break;
                                }
                            }

                            break;
                        }
                        // 查询股东帐号
                        case 407: {
                            byte[] data = event.getMessageBody();
                            if (data == null)
                                break;
                            StockholderQuery sb = new StockholderQuery(data);
                            if (sb.getAnsDataObj() == null) {
                                Tools.showToast("查询股东账号失败!");
                                break;
                            }
                            if (sb.getRowCount() != 0) {
                                // Storing the answer in the session is what lets setStockAccount
                                // find accounts when it reads the array again.
                                HsConfiguration.getInstance().getTradeConfig()
                                        .getCurrentSession()
                                        .setCurStockAccount(sb);
                                setStockAccount(false);
                            }
                            break;
                        }
                        // 查询可用资金
                        case 405: {
                            byte[] data = event.getMessageBody();
                            if (data == null)
                                break;
                            BankCapitalQuery sb = new BankCapitalQuery(data);
                            if (sb.getAnsDataObj() != null) {
                                if (sb.getRowCount() > 0) {
                                    // Available funds come from the enable_balance field of the
                                    // answer and are shown in the read-only funds field.
                                    String keyongzijin = sb
                                            .getInfoByParam("enable_balance");
                                    keyongzijinET.setText(keyongzijin);
                                }

                            }
                            break;
                        }
                        // 根据股票代码查询交易数量
                        case 300: {
                            byte[] data = event.getMessageBody();
                            if (data == null)
                                break;
                            SellablePacket sb = new SellablePacket(data);
                            if (sb.getAnsDataObj() != null) {
                                String amount = sb.getEnableAmount();
                                // The row is shown even if the amount is empty, in which case
                                // tapping it copies nothing.
                                enableAmountRow.setVisibility(View.VISIBLE);
                                enableAmountTv.setText(amount);
                            }
                            break;
                        }
                        case 302: {
                            byte[] data = event.getMessageBody();
                            if (data == null)
                                break;
                            EntrustCfmPacket sb = new EntrustCfmPacket(data);
                            if (sb.getAnsDataObj() != null) {
                                if (sb.getRowCount() > 0) {
                                    // A non-empty answer counts as success; clear() then readies
                                    // the form for the next entrust.
                                    clear();
                                    Tools.showToast("委托成功！");
                                } else {
                                    Tools.showToast("委托失败！");
                                }
                            }
                            break;
                        }
                    }
                }
            });
        }
    };

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.st_quanzhengxingquan);
    }

    protected void doTrade() {

        // Despite its name, price holds the amount field's text and is sent as the entrust amount;
        // the code is taken from the field as it stands now, not from the looked-up code.
        final String price = amountET.getText().toString();
        final String stockCode = codeET.getText().toString();
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(stockCode)) {
            Tools.showToast("请确认行权代码和数量");
            return;
        }
        // Accounts are read here through the application's trade config; a null array or null
        // market row means no accounts at all, while an empty market row gets its own message.
        CharSequence[][] stockCodes = getWinnerApplication().getTradeConfig()
                .getCurrentSession().getStockAccounts();

        if (stockCodes != null && stockCodes[0] != null) {

            if (stockCodes[0].length == 0) {
                Tools.showToast("股东账号获取错误！");
                return;
            } else {
                int pos = mLFPStockAccount.getSelectedItemPosition();
                tradeAccount = pos >= 0 && pos < stockCodes[1].length ? stockCodes[1][pos].toString() : null;
            }

            if (tradeAccount == null)
                Tools.showToast("股东代码不存在!");
            else {
                String name = null;
                if (mStockInfo != null)
                    name = mStockInfo.getStockName();
                // The dialog lists account, name when a lookup succeeded, code and amount, one per
                // line.
                String msg = "股东代码：" + tradeAccount;
                if (name != null)
                    msg += "\n权证名称：" + name;
                msg += "\n行权代码：" + stockCode;
                msg += "\n行权数量：" + price;
                // The button stays disabled while the dialog is open; both choices re-enable it,
                // the confirm path right after sending rather than when the 302 answer arrives.
                okBtn.setEnabled(false);
                TradeDialogUtils.showCommonSelectDialog(this, "确认行权", msg, "取消",
                        new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(
                                    CommonSelectDialog dialog) {
                                dialog.dismiss();
                                okBtn.setEnabled(true);
                            }
                        }, "确定", new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(
                                    CommonSelectDialog dialog) {
                                dialog.dismiss();
                                showProgressDialog();
                                // exchangeType comes from the last matching 217 answer and is
                                // null if no lookup has matched the current code. Property, direction and
                                // price are fixed for every entrust sent here.
                                EntrustConfirmPacket esp = new EntrustConfirmPacket();
                                esp.setStockCode(stockCode);
                                esp.setStockAccount(tradeAccount);
                                esp.setExchangeType(exchangeType);
                                esp.setEntrustAmount(price);
                                esp.setEntrustProp("P");
                                esp.setEntrustBs("2");
                                esp.setEntrustPrice("1");
                                TradeRequestAPI.sendJYrequest(esp,
                                        mHandler);
                                okBtn.setEnabled(true);
                            }
                        });

            }

        } else {
            Tools.showToast("无股东账号！");
        }

    }

}

/*
 * Moves funds between the ordinary trading center and the PBOX trading center, in a direction the
 * user toggles. The flag transType sets the labels and which balance query is sent. The handler
 * parses each reply by its function id into FundMode rows that fill the currency spinner, and
 * picking a row shows its three balances. Submitting checks the amount, asks for confirmation,
 * then sends a TradePboxFundTransfer built from the selected currency, the direction and the
 * amount. A transfer reply re-queries the balances and shows a success dialog, while a transfer
 * error shows a failure dialog worded by direction.
 */
package com.wellebex.trade.other.pbox;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.pbox.TradePboxFundQuery;
import com.wellebex.armo.sdk.common.busi.trade.pbox.TradePboxFundTransfer;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeDict;
import com.wellebex.winner.trade.views.TradeEntrustResultDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TradePboxFundAccountTransferActivity extends AbstractTradeActivity {

    private TextView mFromFunctionTv;
    private TextView mToFunctionTv;
    private Spinner  mMoneyTypeSp;
    private TextView mEnableTv;
    private TextView mBalanceTv;
    private TextView mFetchTv;
    private EditText mMoneyEt;
    private Button   mSubmitBtn;
    private ImageView mTransIv;
    private int transType = 0; // 0: 普通交易中心转到PBOX 1: PBOX转到普通交易中心

    /**
     * Holds the currency rows of the latest balance reply, starting empty; the spinner draws each
     * row through FundMode's toString, and submit reads the selected row's currency from it.
     */
    private ArrayAdapter<FundMode> mMoneyAdapter;

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_pbox_fund_account_transfer_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        init();
    }

    private void init() {
        mFromFunctionTv = (TextView) findViewById(R.id.from_function_tv);
        mToFunctionTv = (TextView) findViewById(R.id.to_function_tv);
        mMoneyTypeSp = (Spinner) findViewById(R.id.money_type_sp);
        mEnableTv = (TextView) findViewById(R.id.enable_tv);
        mBalanceTv = (TextView) findViewById(R.id.balance_tv);
        mFetchTv = (TextView) findViewById(R.id.fetch_tv);
        mMoneyEt = (EditText) findViewById(R.id.money_et);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
        mTransIv = (ImageView) findViewById(R.id.trans_iv);

        //将可选内容与ArrayAdapter连接起来
        mMoneyAdapter = new ArrayAdapter<FundMode>(this, R.layout.custome_simple_spinner_item, new ArrayList<FundMode>());
        //设置下拉列表的风格
        mMoneyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        mMoneyTypeSp.setAdapter(mMoneyAdapter);

        // Copies the chosen row's available, current and fetchable balance strings into the three
        // labels, so they always describe the currency shown in the spinner.
        mMoneyTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FundMode fTV = (FundMode) parent.getAdapter().getItem(position);
                mEnableTv.setText(fTV.getEnable());
                mBalanceTv.setText(fTV.getBalance());
                mFetchTv.setText(fTV.getFetchTv());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mTransIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the direction between the only two values: (0 + 1) % 2 = 1 and (1 + 1) % 2
                // = 0. The label texts below must match transType, because the confirmation and
                // result messages read the labels or the flag.
                transType = (transType + 1) % 2;

                if (transType == 0) {
                    mFromFunctionTv.setText("普通交易中心");
                    mToFunctionTv.setText("PBOX交易中心");
                } else {
                    mToFunctionTv.setText("普通交易中心");
                    mFromFunctionTv.setText("PBOX交易中心");
                }
                // Clears the old rows, labels and amount before re-querying.
                clear();
                requestEnableMoney();
            }
        });



        // The amount field takes its input through MySoftKeyBoard, kept in the inherited field
        // mSoftKeyBoardForEditText.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.addEditViewListener(mMoneyEt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are fetched again on every resume, for whichever direction is current, so the
        // spinner reflects any change made while the page was hidden.
        requestEnableMoney();
    }

    /**
     * Sends TradePboxFundQuery when transType is 0 and BankCapitalQuery otherwise; either reply
     * comes back through mHandler and is told apart by function id.
     */
    private void requestEnableMoney()  {
        if (transType == 0) {
            TradePboxFundQuery request = new TradePboxFundQuery();
            TradeRequestAPI.sendJYrequest(request, mHandler);

        } else  {

            BankCapitalQuery request = new BankCapitalQuery();
            TradeRequestAPI.sendJYrequest(request, mHandler);
        }
    }

    private Handler mHandler = new HsHandler() {

        @Override
        public void error(INetworkEvent event) {
            dismissProgressDialog();
            // Only a failure of function 9411, the reply handled below as a completed transfer,
            // gets a dialog; failed balance queries just close the progress dialog.
            if (event.getFunctionId() == 9411) {
                showErrorDialog();
            }
        }

        @Override
        public void errorResult() {

        }

        @Override
        public void hsHandleMessage(Message msg) {
            // The progress dialog is closed for every reply before branching on the function id.
            dismissProgressDialog();
            INetworkEvent netEvent = (INetworkEvent) msg.obj;
            if (netEvent.getFunctionId() == 28380) {
                // Rows are read by moving the cursor with setIndex and then calling the getters,
                // so setIndex must come first in each pass. An empty reply yields no rows, and the
                // adapter ends up empty.
                TradePboxFundQuery mFundQuery = new TradePboxFundQuery(netEvent.getMessageBody());
                FundMode item = null;
                final List<FundMode> fundModes = new ArrayList<FundMode>();
                for (int i = 0; i < mFundQuery.getRowCount(); i++) {
                    mFundQuery.setIndex(i);
                    item = new FundMode();
                    item.setMoneyType(mFundQuery.getMoneyType());
                    item.setBalance(mFundQuery.getCurrentBalance());
                    item.setEnable(mFundQuery.getEnableBalance());
                    item.setFetchTv(mFundQuery.getFetchBalance());
                    fundModes.add(item);
                }


                // Adapter changes are posted to the UI thread, since the rows are built inside the
                // network handler. Each reply replaces the rows of the one before.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMoneyAdapter.clear();
                        mMoneyAdapter.addAll(fundModes);
                    }
                });
            } else if (netEvent.getFunctionId() == 405) {


                // Same row building as the branch above, but the body is parsed as a
                // BankCapitalQuery.
                BankCapitalQuery mFundQuery = new BankCapitalQuery(netEvent.getMessageBody());
                FundMode item = null;
                final List<FundMode> fundModes = new ArrayList<FundMode>();
                for (int i = 0; i < mFundQuery.getRowCount(); i++) {
                    mFundQuery.setIndex(i);
                    item = new FundMode();
                    item.setMoneyType(mFundQuery.getMoneyType());
                    item.setBalance(mFundQuery.getCurrentBalance());
                    item.setEnable(mFundQuery.getEnableBalance());
                    item.setFetchTv(mFundQuery.getFetchBalance());
                    fundModes.add(item);
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMoneyAdapter.clear();
                        mMoneyAdapter.addAll(fundModes);
                    }
                });


            } else if (netEvent.getFunctionId() == 9411) {
                // After a transfer, the balances for the current direction are fetched again
                // before the success dialog is queued.
                requestEnableMoney();
                transSuccess();
            }
        }

    };

    /**
     * One currency row of a balance reply: its currency code plus current, available and fetchable
     * balances, all kept as the strings the reply gave.
     */
    private class FundMode implements Serializable {

        private static final long serialVersionUID = 2573478817631719469L;
        private String            moneyType;
        private String            balance;
        private String            enable;
        private String            fetchTv;


        public String getMoneyType() {
            return moneyType;
        }
        public void setMoneyType(String moneyType) {
            this.moneyType = moneyType;
        }

        public String getEnable() {
            return enable;
        }
        public void setEnable(String enable) {
            this.enable = enable;
        }
        public String getBalance() {
            return balance;
        }
        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFetchTv() {
            return fetchTv;
        }
        public void setFetchTv(String fetchTv) {
            this.fetchTv = fetchTv;
        }

        // spinner弹出的信息显示moneyType
        @Override
        public String toString() {
            return TradeDict.getMoneyType(moneyType);
        }

    }

    private void submit() {
        // Each check leads to a toast and stops; only an amount that is non-empty and passes
        // StringUtils.isBalance reaches the confirmation dialog.
        dismissProgressDialog();

        if (TextUtils.isEmpty(mMoneyEt.getText())) {
            Tools.showToast("请输入转账金额");
        } else if (!StringUtils.isBalance(mMoneyEt.getText().toString())) {
            Tools.showToast("转账金额不正确");
        } else {

            SpannableStringBuilder titleS = new SpannableStringBuilder("确认要从");
            titleS.append(mFromFunctionTv.getText().toString());
            titleS.append("调拨");

            // ss and se bound the amount and its unit for the colour span. Example: "确认要从" (4) +
            // "普通交易中心" (6) + "调拨" (2) gives ss = 12, and amount "100" plus "元" gives se = 16.
            int ss = titleS.length();
            titleS.append(mMoneyEt.getText().toString());
            titleS.append("元");
            int se = titleS.length();
            titleS.append("到");
            titleS.append(mToFunctionTv.getText().toString());
            titleS.append("吗？");
            titleS.setSpan(new ForegroundColorSpan(0xfff24957), ss, se, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The dialog is created here so the confirm listener can dismiss it after sending the
            // transfer.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            DialogUtils.showAlertDialog(this, dialog, "提示", titleS, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TradePboxFundTransfer request = new TradePboxFundTransfer();
                    // The currency comes from the spinner's current selection when the dialog is
                    // confirmed, not when it was opened. With no currency listed there is nothing to send.
                    int position = mMoneyTypeSp.getSelectedItemPosition();
                    if (position < 0 || position >= mMoneyAdapter.getCount()) {
                        return;
                    }
                    FundMode fundMode = (FundMode) mMoneyTypeSp.getAdapter().getItem(position);
                    request.setMoneyType(fundMode.getMoneyType());
                    // The direction is sent as the string "0" or "1", taken straight from
                    // transType at the moment of confirmation.
                    request.setTransDirection(String.valueOf(transType));
                    request.setOccurBalance(mMoneyEt.getText().toString());

                    TradeRequestAPI.sendJYrequest(request, mHandler);
                    // The dialog closes only after the request is sent; the outcome arrives later
                    // in mHandler as function 9411.
                    dialog.dismiss();
                }
            });

        }
    }

    private void showErrorDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String msg;
                // The wording names the side funds were leaving, taken from the current transType.
                if (transType == 1) {
                    msg = "PBOX交易中心调拨金额不足,或其他原因导致失败";
                } else {
                    msg = "普通交易中心调拨金额不足,或其他原因导致失败";
                }
                new TradeEntrustResultDialog(TradePboxFundAccountTransferActivity.this).show("调拨失败", msg);
            }
        });
    }

    private void transSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                StringBuffer sb;
                // The message is built from the amount field before clear() empties it; in the
                // other order the amount would show as blank.
                if (transType == 0) {
                    sb = new StringBuffer("您已从普通交易中心调拨");
                    sb.append(mMoneyEt.getText().toString());
                    sb.append("元到PBOX交易中心");
                } else {
                    sb = new StringBuffer("您已从PBOX交易中心调拨");
                    sb.append(mMoneyEt.getText().toString());
                    sb.append("元到普通交易中心");
                }
                clear();
                new TradeEntrustResultDialog(TradePboxFundAccountTransferActivity.this).show("调拨成功", ColorUtils.getRedNumStr(sb.toString()));
            }
        });
    }

    @Override
    public void finish() {
        mHandler.removeCallbacks(null);
        super.finish();
    }

    /**
     * Empties the currency rows, the three balance labels and the amount. It runs when the
     * direction flips and after a successful transfer, so the old currency's balances don't
     * linger.
     */
    private void clear()  {
        mMoneyAdapter.clear();
        mEnableTv.setText("");
        mBalanceTv.setText("");
        mFetchTv.setText("");
        mMoneyEt.setText("");
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "资金调拨";
    }
}

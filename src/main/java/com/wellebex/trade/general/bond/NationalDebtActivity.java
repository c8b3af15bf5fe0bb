/*
 * Screen for placing a bond (national debt) lending order: a price field read as an annual rate,
 * an amount field, an estimated-earnings line and a five-level quote. On init it reads the stock
 * and days name from the intent, builds the views, then creates a NationalDebtEntrustPresenter and
 * has it query bond info. The presenter calls back through the NationalDebtEntrustView methods,
 * most of which post their view updates to the UI thread. Text watchers refresh the submit caption
 * and the rate display, and a watcher on the button's own text refreshes the earnings line.
 * Submission goes presenter, then confirm dialog, then sendTablePacket, with quote pushes active
 * only between onResume and onPause.
 */
package com.wellebex.trade.general.bond;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.bond.Presenter.NationalDebtEntrustPresenter;
import com.wellebex.trade.general.bond.view.ExcessiveView;
import com.wellebex.trade.general.bond.view.NationalDebtEntrustView;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.fiveprice.FivePriceInfoView;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.base.TradeHtmlActivity;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAmountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 国债交易
 */
public class NationalDebtActivity extends AbstractTradeActivity implements AutoPushListener, NationalDebtEntrustView {

    private EditText mPriceET;
    private TextView mAccrualEarnings;
    private EditText mAmountET;
    private Button mSubmitBtn;
    private TextView mProfit;
    private FivePriceInfoView mFivePriceInfoView;
    private TextView mPriceAddTv;
    private TextView mPriceSubTv;
    private TextView mAmountAddTv;
    private TextView mAmountSubTv;
    private TextView mEnableAmountTv;
    private ExcessiveView mExcessiveView;
    /**
     * Taken from the "stock_key" extra and dereferenced without null checks in initView,
     * getStockType, getCode, ReceiveAuto and getCodeInfos, so the extra must be supplied.
     */
    private Stock mStock;
    private NationalDebtEntrustPresenter mPresenter;
    /**
     * Handed to the presenter through getDaysName.
     */
    private String daysName;
    /**
     * Last packet shown in the confirm dialog, kept so the failure dialog's resubmit button can
     * send it again.
     */
    private TablePacket entrustPacket;
    /**
     * Plain submit caption, captured on the first setSubmitBanlace call so later calls replace the
     * appended value instead of stacking suffixes.
     */
    private String submitTag = "";

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.national_debt_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // mStock must be set before initView, which reads its code type; the presenter is built
        // after initView because it needs mFivePriceInfoView.
        mStock = (Stock) getIntent().getSerializableExtra("stock_key");
        daysName = getIntent().getStringExtra("daysname");
        initView();
        mPresenter = new NationalDebtEntrustPresenter(this, mFivePriceInfoView);
        mPresenter.setStock(mStock);
        mPresenter.queryBondInfo();
    }

    private void initView() {
        mExcessiveView = (ExcessiveView) findViewById(R.id.excessive_view);
        mExcessiveView.setTitle("购买,回款,可取");
        // Three placeholders shown until the presenter supplies real dates through setThreeDate.
        mExcessiveView.setTime(new String[]{"--", "--", "--"});
        findViewById(R.id.notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NationalDebtActivity.this, TradeHtmlActivity.class);
                intent.putExtra("url", NationalDebtListActivity.HELPURL);
                intent.putExtra("title_name", "说明");
                startActivity(intent);
            }
        });
        mAccrualEarnings = (TextView) findViewById(R.id.accrual_earnings);
        mFivePriceInfoView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
        // Ten labels, five per side, one for each level of the quote.
        mFivePriceInfoView.setExplainText(new String[]{"借出5", "借出4", "借出3", "借出2", "借出1", "借入1", "借入2", "借入3", "借入4", "借入5"});
        mFivePriceInfoView.setPriceSelectedListener(new FivePriceInfoView.OnPriceSelected() {
            @Override
            public void onSelected(final String str, int num) {
                // Tapping a quote level copies its price into the price field; any exception is
                // swallowed and the field is left as it was.
                if (mStock != null) {
                    try {
                        setPrice(str);
                    } catch (Exception e) {

                    }
                }
            }
        });

        mPriceET = (EditText) findViewById(R.id.price_et);
        mAmountET = (EditText) findViewById(R.id.amount_et);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(clickListener);
        mProfit = (TextView) findViewById(R.id.profit_tv);
        mPriceAddTv = (TextView) findViewById(R.id.price_add);
        mPriceSubTv = (TextView) findViewById(R.id.price_sub);
        mPriceAddTv.setOnClickListener(clickListener);
        mPriceSubTv.setOnClickListener(clickListener);
        mAmountAddTv = (TextView) findViewById(R.id.amount_add);
        mAmountSubTv = (TextView) findViewById(R.id.amount_sub);
        mAmountAddTv.setOnClickListener(clickListener);
        mAmountSubTv.setOnClickListener(clickListener);

        // Both fields use the app's own soft keyboard.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(NationalDebtActivity.this, 0);
        mSoftKeyBoardForEditText.addEditViewListener(mPriceET);
        mSoftKeyBoardForEditText.addEditViewListener(mAmountET);
        TextViewWatcher amountWatcher = new TextViewWatcher(0xa, 20);
        amountWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence text) {
                // Amount edits only refresh the submit caption.
                setSubmitBanlace();
            }
        });
        TextViewWatcher priceWatcher = new TextViewWatcher(0xa, 20);
        priceWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence text) {
                setSubmitBanlace();
                // Shows the typed price as a percent; past three decimals only the display is
                // rounded half up, e.g. "2.12345" shows "2.123%" while the field keeps "2.12345".
                String str = text.toString();
                setmAccrualEarnings(str + "%");
                String strS[] = str.split("\\.");
                if (strS.length > 1 && strS[1].length() > 3) {
                    BigDecimal bigDecimal = new BigDecimal(str).setScale(3, BigDecimal.ROUND_HALF_UP);
                    setmAccrualEarnings(bigDecimal.toString() + "%");
                }
            }
        });
        mAmountET.addTextChangedListener(amountWatcher);
        mPriceET.addTextChangedListener(priceWatcher);
        mPriceET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus; here the field text itself is rounded to
                // three places, e.g. "1.2345" becomes "1.235".
                String str = ((EditText) v).getText().toString();
                setmAccrualEarnings(str + "%");
                String strS[] = str.split("\\.");
                if (strS.length > 1 && strS[1].length() > 3) {
                    BigDecimal bigDecimal = new BigDecimal(str).setScale(3, BigDecimal.ROUND_HALF_UP);
                    ((EditText) v).setText(bigDecimal.toString());
                    setmAccrualEarnings(bigDecimal.toString() + "%");
                }
            }
        });

        // Watches the submit button's text: setSubmitBanlace rewrites it after each price or
        // amount edit, so this is how estimated earnings follow those edits.
        TextViewWatcher submitWatcher = new TextViewWatcher(0xa, 30);
        submitWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence text) {
                setEstimatedEarnings();
            }
        });
        mSubmitBtn.addTextChangedListener(submitWatcher);

        // Quarter, third, half and all buttons take the value shown in mEnableAmountTv and write a
        // share of it into mAmountET.
        TradeAmountUtils utils = new TradeAmountUtils(TradeAmountUtils.scaleAnimationType);
        View childView = findViewById(R.id.national_debt_view);
        utils.addButton(childView, R.id.trade_one_four_btn, 4);
        utils.addButton(childView, R.id.trade_one_third_btn, 3);
        utils.addButton(childView, R.id.trade_half_btn, 2);
        utils.addButton(childView, R.id.trade_all_btn, 1);
        mEnableAmountTv = (TextView) findViewById(R.id.enable_tv);
        utils.setSourceTextView(mEnableAmountTv);
        utils.setTargetEditText(mAmountET);
        // 100000 when Tools.isSHStock accepts the code type, otherwise 1000.
        utils.setDividedMod(Tools.isSHStock(mStock.getCodeType()) ? 100000 : 1000);

    }

    /**
     * Profit = rate × amount × days / 365 / 100, with days parsed as an integer from the
     * accrual_day view filled by setBottomData. E.g. rate 2.5, amount 100000, 7 days:
     * 2.5×100000×7/365/100 ≈ 47.945, shown as "¥ 47.95".
     */
    private void setEstimatedEarnings() {
        String price = mPriceET.getText().toString();
        String amount = mAmountET.getText().toString();
        int accrualDay = 0;
        double priceD = 0;
        long amountL = 0;
        try {
            accrualDay = Integer.parseInt(((TextView) findViewById(R.id.accrual_day)).getText().toString());
            priceD = Double.parseDouble(price);
            amountL = Long.parseLong(amount);
        } catch (Exception e) {
            mProfit.setText("¥ --");
            return;
        }

        // The product is already a double, so the divisions by 365 and 100 do not truncate.
        double dprofit = priceD * amountL * accrualDay / 365 / 100;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mProfit.setText("¥ " + decimalFormat.format(dprofit));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.submit_btn) {
                // Clearing focus fires the price field's focus listener, which rounds the price to
                // three decimals before the presenter reads it through getPrice.
                if (mPriceET.hasFocus()) {
                    mPriceET.clearFocus();
                }
                mPresenter.submit();
            } else {
                // The price and amount step buttons are handled by the presenter by view id.
                mPresenter.onViewClick(v.getId());
            }
        }
    };

    @Override
    public void showAlterBeforeTradeSubmit(final TablePacket packet) {
        entrustPacket = packet;
        mSubmitBtn.setEnabled(false);
        TradeDialogUtils.getTradeConfirmDialog(new OnDialogClickListener() {
            @Override
            public void onClickListener(MiddleRealMiddleList dialog) {
                mSubmitBtn.setEnabled(true);
                dialog.dismiss();
            }
        }, new OnDialogClickListener() {

            // Guards against repeated taps on Confirm so the packet is sent at most once per
            // dialog.
            private boolean submitted = false;

            @Override
            public void onClickListener(MiddleRealMiddleList dialog) {
                if (!submitted) {
                    submitted = true;
                    dialog.dismiss();
                    mPresenter.sendTablePacket(packet);
                }
            }
        }, NationalDebtActivity.this, mPresenter.buildMenuItems(), "").create().show();
    }

    /**
     * Appends a formatted value to the caption; the value is the amount itself converted to
     * double, e.g. amount 1000 gives caption plus "￥" plus the formatted 1000.
     */
    private void setSubmitBanlace() {
        if (TextUtils.isEmpty(submitTag)) {
            submitTag = mSubmitBtn.getText().toString();
        }
        // Falls back to the bare caption when Tools.isSXZQ() is true or either field is empty;
        // later returns cover a non-zero validator result, a zero amount and any parse exception
        // such as an amount too long for a long.
        if (Tools.isSXZQ() || TextUtils.isEmpty(mAmountET.getText()) || TextUtils.isEmpty(mPriceET.getText())) {
            mSubmitBtn.setText(submitTag);
            return;
        }
        try {
            String amount = mAmountET.getText().toString();
            String price = mPriceET.getText().toString();
            if (TradeValidator.validateAmount(amount) != 0 || TradeValidator.validatePrice(price) != 0) {
                mSubmitBtn.setText(submitTag);
                return;
            }
            long amountL = Long.valueOf(amount);
            if (amountL == 0) {
                mSubmitBtn.setText(submitTag);
                return;
            }
            double banlance = (amountL);
            mSubmitBtn.setText(submitTag + "￥" + FormatUtils.formatTradeSubmitBalance(banlance));
        } catch (Exception e) {
            mSubmitBtn.setText(submitTag);
        }

    }

    private void setmAccrualEarnings(String str) {
        mAccrualEarnings.setText(str);
    }

    @Override
    public void setHintVisibility(final int visibility) {
        // Presenter callbacks may arrive off the UI thread, so view changes are posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.unknown_hint).setVisibility(visibility);
            }
        });
    }

    @Override
    public int getStockType() {
        return mStock.getCodeType();
    }

    @Override
    public String getDaysName() {
        return daysName;
    }

    @Override
    public void setThreeDate(final String day0String, final String day1String, final String day2String) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExcessiveView.setTime(new String[]{day0String, day1String, day2String});
            }
        });
    }

    @Override
    public void setBottomData(final String profitRateStr, final String accrualInterestDays, final String enableCapitalStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView earningTv = (TextView) findViewById(R.id.accrual_day);
                earningTv.setText(profitRateStr);
                TextView ratioTv = (TextView) findViewById(R.id.accrual_time);
                ratioTv.setText(accrualInterestDays);
                TextView usableCapital = (TextView) findViewById(R.id.usable_capital);
                usableCapital.setText(enableCapitalStr);
            }
        });
    }

    @Override
    public String getCode() {
        return mStock.getCode();
    }

    @Override
    public String getStockName() {
        // Always null.
        return null;
    }

    @Override
    public void setEnableAmount(final String amount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAmountET.setHint("可借出" + amount);
                mEnableAmountTv.setText(amount);
            }
        });
    }

    @Override
    public String getPrice() {
        // Returns "" rather than null when empty, so callers need no null check.
        return TextUtils.isEmpty(mPriceET.getText()) ? "" : mPriceET.getText().toString();
    }

    @Override
    public String getAmount() {
        return TextUtils.isEmpty(mAmountET.getText()) ? "" : mAmountET.getText().toString();
    }

    @Override
    public void setPrice(final String price) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPriceET.setText(price);
                setmAccrualEarnings(price + "%");
                // Moving focus to the amount field after a price is picked.
                mAmountET.requestFocus();
            }
        });
    }

    @Override
    public void setAmount(String amount) {
        mAmountET.setText(amount);
        if (!TextUtils.isEmpty(amount)) {
            mAmountET.setSelection(amount.length());
        }
    }

    @Override
    public void showEntrustResult(final boolean result, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success: "查看委托" opens the entrust query page and the other button just closes;
                // both re-enable submit.
                if (result) {
                    TradeDialogUtils.getEntrustResultDialog(getContext(), true, msg,
                            "查看委托", new EntrustResultDialog.OnResultClickListener() {
                                @Override
                                public void OnClick(final Dialog dialog) {
                                    dialog.dismiss();
                                    mSubmitBtn.setEnabled(true);
                                    Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                                    // Default page id, used when the session is neither margin nor
                                    // stock type.
                                    String id = "1-21-4-9";
                                    // margin accounts open a different entrust query page
                                    if (currentSession.isMarginType()) {
                                        id = "1-21-9-1-8";
                                    } else if (currentSession.isStockType()) {
                                        id = "1-21-4-9";
                                    }
                                    TradeForwardUtils.openTradeActivity(getContext(), id, null);
                                }
                            }, "确定", new EntrustResultDialog.OnResultClickListener() {
                                @Override
                                public void OnClick(final Dialog dialog) {
                                    dialog.dismiss();
                                    mSubmitBtn.setEnabled(true);
                                }
                            });
                } else {
                    // Failure: the cancel button re-enables submit, while resubmit resends
                    // entrustPacket with the button left disabled, and the outcome comes back
                    // through this method again.
                    TradeDialogUtils.getEntrustResultDialog(getContext(), false, msg,
                            "取消", new EntrustResultDialog.OnResultClickListener() {
                                @Override
                                public void OnClick(final Dialog dialog) {
                                    mSubmitBtn.setEnabled(true);
                                    dialog.dismiss();
                                }
                            }, "重新提交", new EntrustResultDialog.OnResultClickListener() {
                                @Override
                                public void OnClick(final Dialog dialog) {
                                    dialog.dismiss();
                                    mPresenter.sendTablePacket(entrustPacket);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void showMistakeDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TradeDialogUtils.showCommonSelectDialog(NationalDebtActivity.this, msg);
            }
        });
    }

    @Override
    public void reset(boolean clearStock) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAmountET.setText("");
                mPriceET.setText("");
                mPriceET.requestFocus();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setAmountQuickText(String configParams) {
        // Only the value "2" changes the amount step labels, to 1000; any other value leaves them
        // as they are.
        if ("2".equals(configParams)) {
            mAmountAddTv.setText("1000");
            mAmountSubTv.setText("1000");
        }
    }

    @Override
    public void setPriceQuickText(String hsPriceSub) {
        mPriceAddTv.setText(hsPriceSub);
        mPriceSubTv.setText(hsPriceSub);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // some builds hide the quote button
        if (!Tools.isHCZLED()) {
            HeaderTypeName headImage = new HeaderTypeName("head_text", getResources().getString(R.string.quote));
            mHeaderView.setButtons(1, headImage);
        }
    }

    @Override
    public void onHeaderClick(String tag) {
        super.onHeaderClick(tag);
        // "head_text" is the tag given to the quote button in createTitleView; the shared stock
        // list is cleared before forwarding this stock to page "1-6".
        if ("head_text".equals(tag)) {
            HsConfiguration.getInstance().setShareDataStockList(null);
            Intent in = new Intent();
            in.putExtra("stock_key", mStock);
            ForwardUtils.forward(this, "1-6", in);
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Shows "name(code)" when a stock is present, e.g. "X(204001)".
        return mStock != null ? mStock.getStockName() + "(" + mStock.getCode() + ")" : super.getCustomeTitle();
    }

    @Override
    public void ReceiveAuto(QuoteRtdAutoPacket packet) {
        // Pushes are filtered to those answering this stock's code info before the quote view is
        // updated.
        if (packet.getAnsCodeInfo(mStock.getCodeInfo())) {
            mFivePriceInfoView.setRealTimeData(mStock, packet);
        }
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Subscribes to pushes for this single stock only.
        List<CodeInfo> infos = new ArrayList<CodeInfo>();
        infos.add(mStock.getCodeInfo());
        return infos;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so pushes arrive only while the
        // screen is in the foreground.
        AutoPushUtil.registerAutoPush(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AutoPushUtil.unRegisterAutoPush(this);
    }
}

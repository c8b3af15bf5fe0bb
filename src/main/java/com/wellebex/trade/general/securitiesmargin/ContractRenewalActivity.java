/*
 * Contract extension screen for margin trading. Init reads two thresholds from configuration and
 * sends a debt summary query (705); the reply either loads contracts (28501) or shows the empty
 * view, then shows a reminder popup. The contract reply keeps only rows whose end date is close
 * enough, sorts their row indices by end date and binds them to a selectable adapter. OK with a
 * selection opens a risk agreement dialog whose confirm button is enabled only while its box is
 * ticked. Confirming sends 771 with the selected compact ids, and success reloads the list.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.adapter.DataSetOrderTableAdapter;
import com.wellebex.trade.general.securitiesmargin.views.ContractRenewalItemView;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;
import com.wellebex.winner.trade.views.WinnerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 合约展期界面
 */
public class ContractRenewalActivity extends TradeListActivity<ContractRenewalItemView> {

    /**
     * Holds the checkbox selection. Each non-empty contract reply replaces it, so an earlier
     * selection is dropped on reload.
     */
    private DataSetOrderTableAdapter selectAdapter;

    private android.widget.Button okButton;

    /**
     * Created together with the agreement dialog and reset to unchecked each time the dialog is
     * shown.
     */
    private CheckBox isAgree;

    /**
     * 无合约时为显示的view
     */
    private TextView mEmptyTv;

    private ListView mList;

    /**
     * 签署协议相关
     */
    private WinnerDialog mSignAgreementDialog;


    /**
     * 存放TradeQuery的下标的List
     */
    private List<Integer> tradeQueryOrderIndexList;

    /**
     * Reminder popup, built once in onWellebexInitPage and shown after the debt summary reply.
     */
    private PopTips popTips;

    /**
     * Only the OK button is handled: it checks the selection and opens the agreement dialog rather
     * than submitting directly.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_ok) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ArrayList<Integer> list = selectAdapter.getSelectArrayList();

                        // With no rows selected the user gets a toast and the agreement dialog is
                        // not opened.
                        if (list == null || list.size() <= 0) {
                            Tools.showToast("未选中任何合约");
                            return;
                        }

                        showSignAgreementDialog();
                    }
                });
            }

        }
    };

    /**
     * 签署协议提交
     */
    private DialogInterface.OnClickListener mAgreeSubmitBtnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the confirm button submits; any other button press returns without sending.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }

            forwardForResult();
        }
    };


    @Override
    protected void onSetContentView(Context context, ViewGroup contentView) {
        View.inflate(context, R.layout.trade_stocklist_activity_margin_contract_renewal, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Placeholder adapter, so the OK handler has a selection list before the first contract
        // reply replaces it.
        this.selectAdapter = new DataSetOrderTableAdapter(this, ContractRenewalItemView.class);
        okButton = (android.widget.Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(clickListener);
        mEmptyTv = (TextView) findViewById(R.id.tv_empty);
        mList = (ListView) findViewById(android.R.id.list);
        popTips = new PopTips(this);

        // accAssureRatio is compared with the returned assurance ratio multiplied by 100; a
        // configured 300 accepts a returned "3.05" (305) but rejects "2.9" (290).
        accAssureRatio = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_contract_extension_acc_assure_ratio_constant");
        debtEndleftDays = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_contract_extension_debt_end_left_days");

        //先查询负债总合约,用于判断证券资产与负债总金额之间的关系
        MarginDebitSummaryQuery tq = new MarginDebitSummaryQuery();
        tq.setMoneyType("0");
        // The reply arrives in doHandler as function 705 and decides whether the contract list is
        // queried at all.
        TradeRequestAPI.sendJYrequest(tq, mHandler);

    }

    /**
     * 合约追保展期提交接口调用
     */
    private void forwardForResult() {
        // Reads each selected row from the tradeQuery field, so the selected indices must be row
        // indices of the current tradeQuery.
        ArrayList<Integer> list = selectAdapter.getSelectArrayList();

        if (list != null && list.size() > 0) {
            int count = list.size();
            StringBuilder compactStr = new StringBuilder();

            for (int i = 0; i < count; i++) {
                tradeQuery.setIndex(list.get(i));
                // Each selected row adds "0,0,<compact_id>,0," plus "|"; ids A and B give
                // "0,0,A,0,|0,0,B,0,|", and the last bar is removed below.
                compactStr.append("0,0,").append(tradeQuery.getInfoByParam("compact_id")).append(",0,").append("|");
            }

            // Drops the trailing separator; the length check keeps deleteCharAt off an empty
            // builder.
            if (compactStr.length() > 0) {
                compactStr.deleteCharAt(compactStr.length() - 1);
                showProgressDialog();
                // Function 771 submits the extension; its success reply triggers a list reload in
                // doHandler.
                TablePacket tp = new TablePacket(112, 771);
                tp.setInfoByParam("debit_str", compactStr.toString());
                TradeRequestAPI.sendJYrequest(tp, mHandler);
            }
        }
    }

    /**
     * Set from configuration in onWellebexInitPage before the 705 query goes out, so it is ready
     * when the reply is compared.
     */
    private int accAssureRatio;

    /**
     * A row stays in the list only if its end date is 0 to debtEndleftDays − 1 days away.
     */
    private int debtEndleftDays;

    /**
     * 展示签订风险揭示协议
     */
    private void showSignAgreementDialog() {
        // 创建对话框
        if (null == mSignAgreementDialog) {
            // The dialog is built once and reused. Its text comes from configuration and falls
            // back to the bundled string when that entry is empty.
            String mAgreementSignInfo = HsConfiguration.getInstance().getParamConfig().getConfig("margin_cr_agreement_doc_details");

            if (Tools.isEmpty(mAgreementSignInfo)) {
                mAgreementSignInfo = this.getResources().getString(R.string.margin_risk_agreement_sign_info);
            }

            mSignAgreementDialog = new WinnerDialog(this);
            mSignAgreementDialog.setTitle("合约展期风险揭示书");
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The layout's own submit button and signature labels are hidden; confirmation goes
            // through the dialog's positive button instead.
            View view = getLayoutInflater().inflate(R.layout.margin_risk_agreement_sign_activity, null);
            ((TextView) view.findViewById(R.id.agreement_text)).setText(mAgreementSignInfo);
            ((Button) view.findViewById(R.id.agreement_submit)).setVisibility(View.GONE);
            isAgree = (CheckBox) view.findViewById(R.id.agreement_check);
            isAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps the confirm button enabled only while the agreement box is ticked.
                    mSignAgreementDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
                }
            });
            mSignAgreementDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false); // 选中前提交按钮不可用
            ((TextView) view.findViewById(R.id.agreement_status)).setVisibility(View.GONE);// 签署前不显示签署信息
            ((TextView) view.findViewById(R.id.textView1)).setVisibility(View.GONE); // 签署前不显示签署信息
            linearLayout.addView(view);
            mSignAgreementDialog.setContentView(linearLayout);
            mSignAgreementDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", mAgreeSubmitBtnClickListener);
            mSignAgreementDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        }

        // Each new showing clears the box, and through the listener that disables confirm again.
        if (!mSignAgreementDialog.isShowing()) {
            isAgree.setChecked(false);
            mSignAgreementDialog.show();
        }

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The detail window is created on first click and reused afterwards.
        if (mTradeListItemDetailWindow == null) {
            mTradeListItemDetailWindow = new TradeListItemDetailWindow(this);
        }
        if (Tools.isTrimEmpty(getCustomeTitle())) {
            mTradeListItemDetailWindow.setTitle(R.string.trade_query_detail_title);
        } else {

            mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");

        }

        // position is a list position. tradeQueryOrderIndexList maps it to the tradeQuery row,
        // because the list shows rows sorted by end date rather than in reply order.
        mTradeListItemDetailWindow.setData(tradeQuery, tradeQueryOrderIndexList.get(position));
        mTradeListItemDetailWindow.show();
    }

    /**
     * 加载数据
     */
    private void loadListData() {
        showProgressDialog();
        // This local query shadows the field; the field is replaced only when the 28501 reply is
        // parsed.
        TradeQuery tradeQuery = new TradeQuery(112, 28501);
        tradeQuery.setInfoByParam("query_type", "0");
        tradeQuery.setInfoByParam("compact_type", "");
        tradeQuery.setInfoByParam("compact_postpone_status", "0");
        tradeQuery.setInfoByParam("compact_source", "0");
        TradeRequestAPI.sendJYrequest(tradeQuery, mHandler, true);
    }

    @Override
    protected void doHandler(final Message msg) {
        // This runnable already runs on the UI thread, so the nested runOnUiThread calls below
        // execute immediately.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;

                // Success needs both return code 0 and error number "0"; anything else dismisses
                // the progress dialog and toasts the error info.
                if (netWorkEvent.getReturnCode() == 0
                        && netWorkEvent.getErrorNo().equals("0")) {
                    int functionId = netWorkEvent.getFunctionId();
                    byte[] buffer = netWorkEvent.getMessageBody();
                    dismissProgressDialog();
                    if (functionId == 28501) {
                        // Replacing the field means forwardForResult, the detail window and the
                        // check listener all read these rows.
                        tradeQuery = new TradeQuery(buffer);

                        /**
                         * 筛选不符合条件的数据
                         */
                        for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                            tradeQuery.setIndex(i);
                            // leftDays returns -1 for an unparsable date, so such rows are deleted
                            // too. With debtEndleftDays 7, end dates 0 to 6 days away stay, while
                            // dates 7 or more days away or already past are deleted.
                            int endleftdays = leftDays(tradeQuery.getInfoByParam("ret_end_date"));
                            if (endleftdays >= 0 && endleftdays < debtEndleftDays) {
                                continue;
                            }

                            //如果删除成功，下标动态改变
                            if (tradeQuery.deleteRow(i)) {
                                // Stepping back re-examines the row that moved into slot i; if
                                // deleteRow returns false, i advances and that row is kept.
                                i--;
                            }
                        }

                        // Counted after filtering; zero clears the query and index list and shows
                        // the empty view.
                        int tradeQueryRowCount = tradeQuery.getRowCount();

                        if (tradeQueryRowCount > 0) {
                            tradeQueryOrderIndexList = new ArrayList<Integer>();
                            // A fresh adapter on every non-empty reply, so no selection carries
                            // over from a previous load.
                            selectAdapter = new DataSetOrderTableAdapter(
                                    ContractRenewalActivity.this,
                                    ContractRenewalItemView.class);

                            List<OrderIndexDate> orderIndexDateList = new ArrayList<OrderIndexDate>();

                            EndDateComparator endDateComparator = new EndDateComparator();

                            tradeQuery.beforeFirst();
                            for (int i = 0; i < tradeQueryRowCount; i++) {
                                tradeQuery.setIndex(i);
                                // Pairs each surviving row index with its end date string for
                                // sorting.
                                orderIndexDateList.add(new OrderIndexDate(i, tradeQuery.getInfoByParam("ret_end_date")));
                            }


                            // String order matches date order for the yyyyMMdd values that
                            // survived the filter; Collections.sort is stable, so equal dates keep
                            // reply order.
                            Collections.sort(orderIndexDateList, endDateComparator);

                            int size = orderIndexDateList.size();

                            for (int i = 0; i < size; i++) {
                                // Entry k is the tradeQuery row shown at list position k. If the
                                // rows' end dates sort as row 2, row 0, row 1, the list is [2, 0,
                                // 1].
                                tradeQueryOrderIndexList.add(orderIndexDateList.get(i).getIndex());
                            }

                            selectAdapter.setTradeQueryOrderIndexList(tradeQueryOrderIndexList);
                            selectAdapter.setDatas(tradeQuery, getCheckLinstener());

                            setListAdapter(selectAdapter);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    selectAdapter.notifyDataSetChanged();
                                    mList.setVisibility(View.VISIBLE);
                                    okButton.setVisibility(View.VISIBLE);
                                    mEmptyTv.setVisibility(View.GONE);
                                }
                            });

                        } else {
                            // Both are cleared so no rows from an earlier load remain behind the
                            // hidden list.
                            tradeQueryOrderIndexList = null;
                            tradeQuery = null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mList.setVisibility(View.GONE);
                                    okButton.setVisibility(View.GONE);
                                    mEmptyTv.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    } else if (functionId == 771) {
                        // After a successful submission the list is refreshed from a new 28501
                        // query, which filters and sorts again.
                        loadListData();//发送查询请求
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Tools.showToast("合约展期申请提交成功！");
                            }
                        });
                    } else if (functionId == 705) {
                        // The debt summary requested in onWellebexInitPage.
                        final MarginDebitSummaryQuery tq = new MarginDebitSummaryQuery(buffer);

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The returned ratio string is scaled by 100 before comparing;
                                // "2.5" becomes 250, which passes a configured 250 but not 300. If
                                // it falls short, the contract query is never sent.
                                double accAssureRatioInDouble = Tools.stringToNumber(tq.getAccAssureRatio()) * 100;

                                if (accAssureRatioInDouble >= accAssureRatio) {
                                    loadListData();
                                } else {

                                    mList.setVisibility(View.GONE);
                                    okButton.setVisibility(View.GONE);
                                    mEmptyTv.setVisibility(View.VISIBLE);
                                }

                                // The reminder shows after either branch; configured text wins,
                                // otherwise the bundled string is used.
                                String tips = HsConfiguration.getInstance().getParamConfig().getConfigContainNewline("margin_contract_extension_reminder_message");
                                if (Tools.isEmpty(tips)) {
                                    tips = ContractRenewalActivity.this.getResources().getString(R.string.tips_contract_renewal);
                                }

                                popTips.setContent(tips);
                                popTips.show();
                            }
                        });

                    }


                } else {
                    dismissProgressDialog();
                    Toast.makeText(ContractRenewalActivity.this, netWorkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checkbox tags hold tradeQuery row indices, and the cursor is moved to that row. The
     * selection list changes only when it differs from the box state, so repeated events for the
     * same state do nothing.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer index = (Integer) buttonView.getTag();
            tradeQuery.setIndex(index);
            if (isChecked) {
                if (!selectAdapter.getSelectArrayList().contains(index)) {
                    selectAdapter.selectCheckBox(index, null);
                }
            } else {
                if (selectAdapter.getSelectArrayList().contains(index)) {
                    selectAdapter.unselectCheckBox(index, null);
                }
            }
        }
    };

    @Override
    public CompoundButton.OnCheckedChangeListener getCheckLinstener() {
        return checkedChangeListener;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "合约展期申请";
    }

    /**
     * Full-screen reminder that ignores touches outside it. Its button only dismisses it, and
     * setContent must run before each show to update the text.
     */
    private class PopTips extends Dialog {

        private TextView mTipsTv;

        private Button mOkBtn;

        public PopTips(Context context) {
            super(context, R.style.FullScreenDialog);
            initView(context);
        }

        private void initView(Context context) {
            setCanceledOnTouchOutside(false);
            setContentView(View.inflate(context, R.layout.margin_contrat_renewal_activity_poptip, null));
            mTipsTv = (TextView) findViewById(R.id.tv_tips);
            mOkBtn = (Button) findViewById(R.id.btn_submit);
            mOkBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void setContent(String tips) {
            mTipsTv.setText(tips);
        }
    }

    /**
     * 计算距离今天的左右天数(- 过期)，解析失败返回-1
     */
    private int leftDays(String date) {
        // Stays -1 when either parse throws, and the filter then treats the row as outside the
        // allowed range.
        int ret = -1;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            Calendar calTo = Calendar.getInstance();
            // Formatting and reparsing now cuts today to midnight, so both instants are start of
            // day.
            calTo.setTime(format.parse(format.format(new Date())));
            long timeTo = calTo.getTimeInMillis();

            Calendar calFrom = Calendar.getInstance();
            calFrom.setTime(format.parse(date));
            long timeFrom = calFrom.getTimeInMillis();

            // An end date three days after today gives 3 × 86,400,000 ms, which rounds to 3.
            long diff = timeFrom - timeTo;

            // Rounding to the nearest whole day absorbs a daylight saving shift of an hour.
            long days = Math.round(diff / (double) (1000 * 60 * 60 * 24));

            ret = Integer.parseInt(String.valueOf(days));
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * 用于合约排序
     */
    private final class EndDateComparator implements Comparator {

        /**
         * The raw Comparator casts both arguments, so it must only receive OrderIndexDate items;
         * it orders by end date string, earliest first for yyyyMMdd.
         */
        @Override
        public int compare(Object object1, Object object2) {
            OrderIndexDate orderIndexDate1 = (OrderIndexDate) object1;
            OrderIndexDate orderIndexDate2 = (OrderIndexDate) object2;
            return orderIndexDate1.getEndDate().compareTo(orderIndexDate2.getEndDate());
        }

    }

    /**
     * 用于合约排序
     */
    private final class OrderIndexDate {
        /**
         * Row index into tradeQuery as it stood after filtering.
         */
        private int index;

        private String endDate;

        public OrderIndexDate(int index, String endDate) {
            this.index = index;
            this.endDate = endDate;
        }

        /**
         * @return 返回index。
         */
        public final int getIndex() {
            return index;
        }

        /**
         * @return 返回endDate。
         */
        public final String getEndDate() {
            return endDate;
        }

    }
}

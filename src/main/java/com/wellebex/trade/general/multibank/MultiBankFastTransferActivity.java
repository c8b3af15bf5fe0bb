/*
 * Lists fund accounts from a fund-info query and lets the user tick rows, then moves each ticked
 * row's collectable balance into the main account. loadData and reloadData request the data, and
 * the handler's 9602 branch fills tradeQuery and the list. The button runs getSelectAccount, which
 * keeps rows whose enable_balance is above zero, asks for confirmation, then sends one transfer
 * per row and maps each request id to its row. Replies go through the handler: a success removes
 * the row from wantToDeal, an error stores its text, and dealError reports once every reply is
 * counted. tradeQuery is a shared cursor, so every read must call setIndex first.
 */
package com.wellebex.trade.general.multibank;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.SixTradeCheckView;

import java.util.ArrayList;

public class MultiBankFastTransferActivity extends TradeListActivity<SixTradeCheckView> {

    /**
     * Number of transfers sent in the current batch; the batch ends when rec, the count of replies
     * handled, equals it.
     */
    private int total;
    private int rec;

    /**
     * Holds the latest fund-info reply and its current row index, which setIndex moves for every
     * reader.
     */
    private TradeQuery tradeQuery;

    private int showNum = 0;
    private CheckBox selectAllCheckBox;
    private DataSetTableAdapter<SixTradeCheckView> selectAdapter;

    /**
     * Rows picked for transfer; successful replies remove their row, so whatever remains once the
     * batch ends are the failures.
     */
    private ArrayList<Integer> wantToDeal;
    /**
     * Maps the request id returned by transPost to the list row it transfers from.
     */
    private SparseIntArray accountHashMap;
    /**
     * Error text per row, created fresh on each button click.
     */
    private SparseArray<String> errorHashMap;

    /**
     * Only the first fund-info reply ticks select-all; later reloads clear it.
     */
    private boolean firstInfoQueryReceive = true;

    /**
     * Receives both the fund-info query and every transfer reply, telling them apart by function
     * id.
     */
    private HsHandler handler = new HsHandler() {


        @Override
        public void hsHandleMessage(final Message msg) {

            // The reply is handled on the UI thread because it updates the list, dialogs and
            // checkboxes.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    INetworkEvent event = (INetworkEvent) msg.obj;
                    switch (event.getFunctionId()) {
                        // account fund info query result
                        case 9602: {
                            dismissProgressDialog();
                            tradeQuery = new TradeQuery(event.getMessageBody());
                            setListDataSet(tradeQuery);
                            // The adapter is read only after setListDataSet has installed it for
                            // the new data.
                            selectAdapter = (DataSetTableAdapter<SixTradeCheckView>) mList.getAdapter();
                            // Delayed so the list has child views by then, because selectAll and
                            // unSelectAll only walk attached children.
                            postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    if (firstInfoQueryReceive) {
                                        selectAllCheckBox.setChecked(true);
                                        firstInfoQueryReceive = false;
                                    } else {
                                        selectAllCheckBox.setChecked(false);
                                    }
                                }
                            }, 200);
                            break;
                        }
                        // transfer result
                        case 9603: {
                            rec++;
                            // SparseIntArray.get returns 0 for a missing key, so indexOfKey guards
                            // it; idx is boxed so remove deletes the value, e.g. list [2, 5] with
                            // idx 5 becomes [2], not an index-5 removal.
                            Integer idx = accountHashMap.indexOfKey(event.getEventId()) >= 0 ? accountHashMap.get(event.getEventId()) : null;
                            if (idx != null) {
                                wantToDeal.remove(idx);
                            }
                            dealError();
                        }
                    }
                }
            });
        }

        @Override
        public void error(INetworkEvent event) {
            // While a batch is open the error counts as a transfer reply; otherwise, including
            // before any batch when both counters are 0, it gets default handling.
            if (rec != total) {

                String errNo = event.getErrorNo();
                if (errNo != null && Tools.isNum(errNo)) {
                    int errNoInt = Integer.parseInt(errNo);
                    // These three codes end the batch at once by setting rec to total; any other
                    // code counts one reply.
                    switch (errNoInt) {
                        case -10500:
                        case -10400:
                        case -10300: {
                            rec = total;
                            break;
                        }
                        default:
                            rec++;
                    }
                } else {
                    // Without a numeric code, only ids that belong to this batch are counted.
                    if (accountHashMap.indexOfKey(event.getEventId()) >= 0)
                        rec++;
                }
                // Stored by row so dealError can print the reason next to that account.
                Integer idx = accountHashMap.get(event.getEventId());
                errorHashMap.put(idx, event.getErrorInfo());
                dealError();
            } else {
                dismissProgressDialog();
                super.error(event);
            }
        }

        @Override
        public void errorResult() {
            dismissProgressDialog();
        }

    };

    /**
     * Runs after each counted reply but acts only when the batch is complete; e.g. with total 3,
     * two successes and one error leave one row in wantToDeal and produce one failure line.
     */
    private void dealError() {
        if (rec == total) {
            dismissProgressDialog();
            if (wantToDeal.size() == 0) {
                showWarning("转账成功");
            } else {
                String msg = "以下账号转账失败:\r\n";
                for (Integer idx : wantToDeal) {
                    tradeQuery.setIndex(idx);
                    // Each line shows bank_name, fund_account in brackets, then the stored error
                    // text.
                    msg += tradeQuery.getInfoByParam("bank_name") + "(" + tradeQuery.getInfoByParam("fund_account") + ")" + errorHashMap.get(idx) + "\r\n";
                }
                showErrorWarning(msg);
            }
            // Cleared so ids from this batch no longer map to rows.
            accountHashMap.clear();

        }
    }

    /**
     * Closes only, with no reload, so the failed rows remain on screen.
     */
    private void showErrorWarning(String message) {
        TradeDialogUtils.showCommonSelectDialog(getActivity(), "一键汇集", message, "关闭",
                new CommonSelectDialog.OnDialogClickListener() {

                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                });
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup mContentLayout) {

        // Inflates into getMainLayout rather than the passed layout.
        View.inflate(context, R.layout.multi_bank_fast_transfer, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {

        super.onWellebexInitPage();

        initView();
        // Created once per page; wantToDeal and errorHashMap are recreated on each click.
        accountHashMap = new SparseIntArray();
    }

    /**
     * Closing reloads the list so balances refresh; by then select-all ends unchecked since the
     * first-reply flag is false.
     */
    private void showWarning(String message) {
        TradeDialogUtils.showCommonSelectDialog(getActivity(), "一键汇集", message, "关闭",
                new CommonSelectDialog.OnDialogClickListener() {

                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        reloadData();
                    }
                });
    }

    /*
    * 初始化界面函数
    * */
    private void initView() {

        selectAllCheckBox = (CheckBox) findViewById(R.id.choiceAll);
        Button hui = (Button) findViewById(R.id.huiji);
        selectAllCheckBox.setOnCheckedChangeListener(selectAllChangeListener);
        hui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getSelectAccount();
            }
        });
    }

    /**
     * Uses getCount, so every adapter row is checked, not only visible ones.
     */
    private void getSelectAccount() {

        int count = mList.getCount();
        wantToDeal = new ArrayList<>();//要处理的所有账号
        errorHashMap = new SparseArray<>();

        for (int i = 0; i < count; i++) {
            if (selectAdapter.isChecked(i)) {
                dealAccount(i, wantToDeal);
            }
        }
        if (wantToDeal.size() > 0) {
            TradeDialogUtils.showCommonSelectDialog(getActivity(), "一键汇集", "确定要归集选择的账号", "取消",
                    new CommonSelectDialog.OnDialogClickListener() {

                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }, "确定", new CommonSelectDialog.OnDialogClickListener() {

                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            // A value of -1 means no main account row, so nothing is sent.
                            if (selectAdapter.getMain() == -1) {
                                TradeDialogUtils.showCommonSelectDialog(getActivity(), "一键汇集", "主账号不存在!");
                                return;
                            }

                            // The main account is read before the loop because the loop moves the
                            // shared cursor.
                            tradeQuery.setIndex(selectAdapter.getMain());
                            String inMoneyAccount = tradeQuery.getInfoByParam("fund_account");
                            showProgressDialog();
                            // Counters are reset before sending, as replies arrive later through
                            // the handler.
                            total = wantToDeal.size();
                            rec = 0;
                            for (Integer idx : wantToDeal) {
                                tradeQuery.setIndex(idx);
                                String outmoneyAccount = tradeQuery.getInfoByParam("fund_account");
                                String balance = tradeQuery.getInfoByParam("collect_balance");
                                String cur = tradeQuery.getInfoByParam("money_type");
                                // The returned id comes back as the reply's event id, which is how
                                // replies find their row.
                                int id = TradeRequestAPI.transPost(outmoneyAccount, inMoneyAccount, balance, cur, handler);
                                accountHashMap.put(id, idx);
                            }
                        }
                    });
        } else {
            TradeDialogUtils.showCommonSelectDialog(getActivity(), "一键汇集", "请选择需要归集可用资金大于零的账号", null);
        }
    }

    private void dealAccount(int i, ArrayList<Integer> wantToDeal) {

        tradeQuery.setIndex(i);
        // Double.parseDouble throws if enable_balance is null or not a number.
        double collect_balance = Double.parseDouble(tradeQuery.getInfoByParam("enable_balance"));
        if (collect_balance > 0) {//要处理的账号
            wantToDeal.add(i);
        }
    }

    /**
     * Clears only attached rows that are shown; a row's position is first visible position plus
     * child index, e.g. 10 + 2 = 12.
     */
    private void unSelectAll() {
        int count = mList.getChildCount();
        if (selectAdapter != null) {
            for (int j = 0; j < count; j++) {
                if (((SixTradeCheckView) mList.getChildAt(j)).isNeedShow()) {
                    selectAdapter.unselectCheckBox(mList.getFirstVisiblePosition() + j, ((SixTradeCheckView) mList.getChildAt(j)));
                }
            }
        }
    }

    /**
     * Same walk as unSelectAll but ticks the rows.
     */
    private void selectAll() {
        int count = mList.getChildCount();
        if (selectAdapter != null) {
            for (int j = 0; j < count; j++) {
                if (((SixTradeCheckView) mList.getChildAt(j)).isNeedShow()) {
                    selectAdapter.selectCheckBox(mList.getFirstVisiblePosition() + j, ((SixTradeCheckView) mList.getChildAt(j)));
                }
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "一键汇集";
    }

    @Override
    protected boolean loadData() {

        // Starts the query asynchronously; the list is filled later in the handler.
        reloadData();
        return true;
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        showProgressDialog();
        TradeRequestAPI.getAccoFundInfoQuery(handler);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // Converts the adapter position to a child index to find the row view.
        selectAdapter.triggerCheckBox(position, ((SixTradeCheckView) l.getChildAt(position - l.getFirstVisiblePosition())));
    }

    /**
     * Runs when a row checkbox changes, updates the adapter, then recomputes whether select-all
     * should be ticked.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                selectAdapter.selectCheckBox((Integer) buttonView.getTag(), null);
            } else {
                selectAdapter.unselectCheckBox((Integer) buttonView.getTag(), null);
            }
            int count = mList.getChildCount();

            // Detached so setting select-all here does not run selectAll or unSelectAll over every
            // row.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            int j;
            // Stops at the first shown row that is unticked; reaching count means every shown row
            // is ticked.
            for (j = 0; j < count; j++) {
                if (((SixTradeCheckView) mList.getChildAt(j)).isNeedShow()) {
                    if (!selectAdapter.isChecked(j)) {
                        selectAllCheckBox.setChecked(false);
                        selectAllCheckBox.setOnCheckedChangeListener(selectAllChangeListener);
                        break;
                    }
                }
            }
            if (j == count) {
                selectAllCheckBox.setChecked(true);
                selectAllCheckBox.setOnCheckedChangeListener(selectAllChangeListener);
            }
        }
    };

    @Override
    public CompoundButton.OnCheckedChangeListener getCheckLinstener() {
        return checkedChangeListener;
    }

    /**
     * Row listeners are removed while toggling and rebound afterwards, so each programmatic change
     * does not run checkedChangeListener and re-evaluate select-all.
     */
    private CompoundButton.OnCheckedChangeListener selectAllChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int count = mList.getChildCount();
            for (int j = 0; j < count; j++) {
                if (((SixTradeCheckView) mList.getChildAt(j)).isNeedShow()) {
                    ((SixTradeCheckView) mList.getChildAt(j)).removeCheckedChangeListener();
                }
            }
            if (isChecked) {//全选
                selectAll();

            } else {//全不选
                unSelectAll();

            }
            for (int j = 0; j < count; j++) {
                if (((SixTradeCheckView) mList.getChildAt(j)).isNeedShow()) {
                    ((SixTradeCheckView) mList.getChildAt(j)).reBindCheckedChangeListener();
                }
            }
        }
    };
}

/*
 * Shows the saved trading-account history as a checkable list and lets the user act on a
 * selection. loadAccount parses the stored account_his_list string into accounts, grouped by trade
 * type, and MessageCenterAdapter draws one row per entry. tempAccounts holds the current
 * selection, which both the row checkboxes and the select-all box change; the select-all box
 * tracks its state in a string tag. The delete area posts one EventBus event per selected account,
 * clears the selection and reloads the list from storage.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.event.EventAction;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.hswidget.ListViewInterceptor;
import com.wellebex.winner.business.model.AccountObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserInfoAccountEditActivity extends UserInfoAbstractActivity {

    /**
     * Current selection. A row is drawn checked when an entry here has the same account and trade
     * type as that row.
     */
    private ArrayList<AccountObject> tempAccounts = new ArrayList<AccountObject>();
    /**
     * Rows the adapter shows, refilled in place by loadAccount.
     */
    private ArrayList<AccountObject> accounts = new ArrayList<AccountObject>();

    private ListViewInterceptor mListView;
    private MessageCenterAdapter adapter;
    private CheckBox allCheckBox;

    @Override
    protected void onSetContentView(Context mContext, ViewGroup mContentLayout) {
        View.inflate(mContext, R.layout.userinfo_edit_account_layout, mLayout.getContent());

    }



    @Override
    protected void createTitleView() {
        super.createTitleView();
        title.setText("编辑");
    }

    @Override
    protected void initView() {
        mListView = (ListViewInterceptor) findViewById(R.id.edit_message_list);
        allCheckBox = (CheckBox) findViewById(R.id.all_message_check_box);
        // The tag, not isChecked, drives select-all: "false" means the next change selects
        // everything. Row clicks update the tag so that it stays in step with the selection.
        allCheckBox.setTag("false");
        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object allCheckTag = buttonView.getTag();
                if ("false".equals(allCheckTag)) {
                    buttonView.setTag("true");
                    // Copies every loaded account into the selection, and the redraw then checks
                    // every row.
                    tempAccounts.clear();
                    for (int i = 0; i < accounts.size(); i++) {
                        tempAccounts.add(accounts.get(i));
                    }

                    buttonView.setButtonDrawable(R.drawable.my_stock_select);
                    adapter.notifyDataSetChanged();
                } else {
                    buttonView.setTag("false");
                    tempAccounts.clear();
                    buttonView.setButtonDrawable(R.drawable.my_stock_noselect);
                    adapter.notifyDataSetChanged();
                }
            }
        });


        FrameLayout deleteLayout = (FrameLayout) findViewById(R.id.delete_layout);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected account is posted as an event. The selection is then emptied and
                // the list reread from storage, showing whatever the stored history holds at that
                // moment.
                for (int i = 0; i < tempAccounts.size(); i++) {
                    saveSuccessAccountToHisList(tempAccounts.get(i));
                }
                tempAccounts.clear();
                loadAccount();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // loadAccount fills accounts first, so the adapter's first getCount sees the stored
        // entries; the listeners set in initView use adapter, which exists from here on.
        loadAccount();

        adapter = new MessageCenterAdapter(this);
        mListView.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }


    class MessageCenterAdapter extends BaseAdapter {

        private Context mContext = null;

        MessageCenterAdapter(Context context){
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            AccountItemHolder holder;
            final AccountObject account = accounts.get(position);
            // A recycled row keeps its AccountItemHolder in the view tag, so the lookups run only
            // for new rows.
            if (view == null) {
                holder = new AccountItemHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.userinfo_account_edit_list_item_layout, parent, false);
                holder.accountRow = (LinearLayout) view.findViewById(R.id.account_data_row);
                holder.typeText = (TextView) view.findViewById(R.id.account_type_tv);
                holder.contentText = (TextView) view.findViewById(R.id.account_content_tv);
                holder.spaceText = (TextView) view.findViewById(R.id.account_space_row);
                holder.checkBox = (CheckBox) view.findViewById(R.id.account_check_box);
                view.setTag(holder);
            } else {
                holder = (AccountItemHolder) view.getTag();
            }
            // An entry with neither a type name nor an account is drawn as a spacer row instead of
            // data.
            if (Tools.isEmpty(account.getTradeTypeName()) && Tools.isEmpty(account.getAccount())) {
                holder.spaceText.setVisibility(View.VISIBLE);
                holder.accountRow.setVisibility(View.GONE);
            } else {
                holder.spaceText.setVisibility(View.GONE);
                holder.accountRow.setVisibility(View.VISIBLE);
                holder.typeText.setText(account.getTradeTypeName());
                holder.contentText.setText(account.getAccount());
            }
            // The checked state is reset and then set from tempAccounts by matching account and
            // trade type, because a recycled row carries the previous row's state.
            holder.checkBox.setChecked(false);
            for (int i = 0; i < tempAccounts.size(); i++) {
                AccountObject temp = tempAccounts.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append("temp--").append(temp.getAccount()).append("--").append(temp.getTradeType()).append("--")
                        .append(account.getAccount()).append("--").append(account.getTradeType());
                if (temp.getAccount().equals(account.getAccount()) && temp.getTradeType().equals(account.getTradeType())) {
                    holder.checkBox.setChecked(true);
                }
            }
            final AccountItemHolder itemHolder = holder;
            // The listener is replaced on every bind so it captures this row's account.
            holder.checkBox.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The box has already toggled when onClick runs, so isChecked is the
                            // new state.
                            boolean isChked = itemHolder.checkBox.isChecked();
                            if (isChked) {
                                itemHolder.checkBox.setChecked(true);
                                tempAccounts.add(account);
                            } else {
                                itemHolder.checkBox.setChecked(false);
                                tempAccounts.remove(account);
                            }

                            // A selection as large as the list turns select-all on. Only the
                            // drawable and tag change, so onCheckedChanged does not fire.
                            if (tempAccounts.size() == accounts.size()) {
                                allCheckBox.setButtonDrawable(R.drawable.my_stock_select);
                                allCheckBox.setTag("true");
                            } else {
                                allCheckBox.setButtonDrawable(R.drawable.my_stock_noselect);
                                allCheckBox.setTag("false");
                            }
                        }
                    });
            return view;
        }
    }

    /**
     * Rebuilds the stored "account,tradeType,accountType" form and posts it as a
     * save_account_to_history action for trade_module; the effect is up to the subscriber.
     */
    private void saveSuccessAccountToHisList(AccountObject account) {
        String telType = account.getTradeType();
        String tempAccount =
                new StringBuilder(account.getAccount()).append(",").append(telType).append(",")
                        .append(account.getAccountType()).toString();
        EventAction ev = new EventAction("trade_module", "save_account_to_history");
        ev.setEventObj(tempAccount);
        EventBus.getDefault().post(ev);
    }

    private void loadAccount() {
        // Cleared first, so a missing DBUtils or an empty store leaves an empty list.
        accounts.clear();
        DBUtils dbUtils = DBUtils.getInstance(this);
        if (dbUtils == null) {
            return;
        }
        String content = dbUtils.getContent("account_his_list");

        if (!Tools.isTrimEmpty(content)) {
            // Entries are separated by | and their fields by commas, as
            // account,tradeType,accountType, and each entry needs at least three fields. Example:
            // "A1,4,x|B2,1,y|C3,2,z" gives B2 then A1, and C3 is left out because only types 1, 3
            // and 4 are kept.
            String[] accountList = content.split("\\|");

            // Ordered by trade type: 1 first, then 3, then 4
            for (int i = 0; i < accountList.length; i++) {
                String[] tempAccount = accountList[i].split(",");

                AccountObject temp =
                        new AccountObject(tempAccount[0], tempAccount[1], getTradeTypeName(tempAccount[1]), false);
                temp.setAccountType(tempAccount[2]);

                if (tempAccount[1].equals("1")) {
                    accounts.add(temp);
                }
            }
            for (int i = 0; i < accountList.length; i++) {
                String[] tempAccount = accountList[i].split(",");

                AccountObject temp =
                        new AccountObject(tempAccount[0], tempAccount[1], getTradeTypeName(tempAccount[1]), false);
                temp.setAccountType(tempAccount[2]);
                if (tempAccount[1].equals("3")) {
                    accounts.add(temp);
                }
            }
            for (int i = 0; i < accountList.length; i++) {
                String[] tempAccount = accountList[i].split(",");

                AccountObject temp =
                        new AccountObject(tempAccount[0], tempAccount[1], getTradeTypeName(tempAccount[1]), false);
                temp.setAccountType(tempAccount[2]);
                if (tempAccount[1].equals("4")) {
                    accounts.add(temp);
                }
            }
        }
    }

    private String getTradeTypeName(String type) {
        // Non-numeric input lands in the catch and keeps this initial "未知类型". For example, "3"
        // maps to "融资融券".
        String str = "未知类型";
        try {
            int instype = Integer.parseInt(type);
            switch (instype) {
                case 1://普通交易
                    str = "普通交易";
                    break;
                case 2://期货
                    str = "期货交易";
                    break;
                case 3://融资融券
                    str = "融资融券";
                    break;
                case 4://股票期权
                    str = "股票期权";
                    break;
                case 6://PBOX
                    str = "PBOX交易";
                    break;
                default:// 未知
                    str = "未知类型";
                    break;
            }
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * Views of one list row, kept in the row's tag for reuse.
     */
    private static final class AccountItemHolder {
        TextView typeText;
        TextView contentText;
        TextView spaceText;
        LinearLayout accountRow;
        CheckBox checkBox;
    }
}

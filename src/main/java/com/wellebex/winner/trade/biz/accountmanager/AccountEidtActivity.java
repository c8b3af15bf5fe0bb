/*
 * Lists saved trade accounts from the database's account history and lets the user tick some or
 * all of them and delete them. The displayed list `accounts` and the ticked set `tempAccounts` are
 * fields shared by the select-all box, the delete button and the list adapter. The adapter reads
 * both directly, so each change to them is followed by `notifyDataSetChanged`. A delete removes
 * matching sessions from the trade configuration, rewrites the stored history and remembered-login
 * keys, posts events, then reloads the list from the database. `finish` reports result 1 when any
 * delete happened.
 */
package com.wellebex.winner.trade.biz.accountmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.ListViewInterceptor;
import com.wellebex.winner.business.model.AccountObject;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.RadarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账户编辑界面
 */
public class AccountEidtActivity extends AbstractTradeActivity {

	/**
	 * Created only after the first `loadAccount`, so the listeners below may use it only once the
	 * page is built.
	 */
	private MessageCenterAdapter adapter;

	/**
	 * Select-all box; its tag ("true" or "false") tracks the select-all state, not its checked
	 * flag.
	 */
	private CheckBox allCheckBox;

	/**
	 * Holds the currently ticked accounts; rows are shown ticked when an entry here matches both
	 * account and trade type.
	 */
	private ArrayList<AccountObject> tempAccounts = new ArrayList<AccountObject>();// 临时的删除对象集合

	/**
	 * Filled by `loadAccount`, ordered trade type 1, then 3, then 4.
	 */
	private ArrayList<AccountObject> accounts = new ArrayList<AccountObject>();// 账户集合

	/**
	 * Set by any delete; `finish` turns it into result 1 for the caller.
	 */
	private boolean accountChanged = false;

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.userinfo_edit_message_layout, getMainLayout());
	}

	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		ListViewInterceptor listview = (ListViewInterceptor)findViewById(R.id.edit_message_list);
		this.allCheckBox = (CheckBox) findViewById(R.id.all_message_check_box);
		// Starts as "false", meaning not every account is ticked.
		allCheckBox.setTag("false");
		allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The branch is chosen by the tag, not `isChecked`. Row clicks update only the
				// tag, and this keeps the toggle in step with them.
				if ("false".equals(buttonView.getTag())) {
					buttonView.setTag("true");
					// Replaces the selection with every loaded account; the refresh then ticks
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
		// This is the live configuration list, so removals below change the configured sessions
		// themselves.
		List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
		final HashMap<String, List<Session>> accountMap = new HashMap<String, List<Session>>();
		// Snapshot copy to iterate over while entries are removed from `sessions`, so the loop
		// indexes stay valid.
		final List<Session> sessionList = new ArrayList<Session>();
		if (sessions.size() > 0) {
			for (Session session : sessions) {
				sessionList.add(session);
			}
		}

		FrameLayout leftButton = (FrameLayout) findViewById(R.id.delete_layout);
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 删除操作
				if (tempAccounts.size() > 0) {
					accountChanged = true;
					for (int i = 0; i < tempAccounts.size(); i++) {
						for (int j = 0; j < sessionList.size(); j++) {
							// Matches on the account string only, so sessions of any trade type
							// with that account are removed.
							if ((tempAccounts.get(i)).getAccount().equals(
									sessionList.get(j).getAccountContent())) {
								sessions.remove(sessionList.get(j));
							}
						}

						// Runs once per deleted account, updating history and remembered-login
						// entries in the database.
						saveSuccessAccountToHisList(tempAccounts.get(i));
					}
					// Event payload is the deleted list plus the JSON text {"from":"sczh"}, posted
					// with code "15".
					JSONObject obj = new JSONObject();
					JSONUtils.put(obj, "from", "sczh");
					EventExcute.getDefault().post(new EventMsg(tempAccounts, obj.toString(), "15"));
					// Current session is cleared and then, if any session is left, set to the
					// first remaining one.
					HsConfiguration.getInstance().getTradeConfig().setCurrentSession(null);
					if (sessions.size() > 0) {
						HsConfiguration.getInstance().getTradeConfig().setCurrentSession(sessions.get(0));
						if (Tools.isHCZLED()) {
							EventExcute.getDefault().post(new EventMsg(sessions.get(0), "", "1"));
						}
					}
					if (Tools.isHCZLED()) {
						EventExcute.getDefault().post(new EventMsg(null, "", "1"));
					}

					// The click runs on the UI thread, so `runOnUiThread` above ran its database
					// updates at once, before this reload reads the history.
					tempAccounts.clear();
					loadAccount();
					adapter.notifyDataSetChanged();
				}
			}

		});
		// Must run before the adapter exists; `loadAccount` touches only `allCheckBox`, which is
		// already assigned.
		loadAccount();

		adapter = new MessageCenterAdapter(this);
		listview.setAdapter(adapter);
	}

	/**
	 * 保存成功账户到历史列表
	 */
	private void saveSuccessAccountToHisList(final AccountObject accountObj) {
		// `runOnUiThread` runs the body immediately when called from the UI thread, as it is from
		// the delete click.
		final DBUtils dbUtils = DBUtils.getInstance(this);
		LogUtils.e("test", "test--data--"+dbUtils.getContent("account1"));
		runOnUiThread(new Runnable() {
			public void run() {
				String accountType = accountObj.getTradeType();
				String account = accountObj.getAccount();

				// Entry text is "account,tradeType,accountType", for example "123456,1,0", the
				// same layout `loadAccount` parses.
				String data = account + "," + accountType + "," + accountObj.getAccountType();
				TradeAccountUtils.saveAccountToHistoryList(dbUtils, data, false);

				// 删除记住密码账号
				synchronized (dbUtils) {
					dbUtils.getDataBase().beginTransaction();
					List<TradeType> tradeTypes = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
					// Maps the trade type value to its index in the configured trade types; with
					// values [1, 3, 4] and type "3", k is 1 and the keys become "remember1",
					// "account1" and "acctype1". With no match, the value string is used
					// unchanged.
					for (int k = 0; k < tradeTypes.size(); k++) {
						if (accountType.equals(String.valueOf(tradeTypes.get(k).getTypeValue()))) {
							accountType = String.valueOf(k);
							break;
						}
					}
					dbUtils.deleteData("remember" + accountType);
					dbUtils.deleteData("account" + accountType);
					dbUtils.deleteData("acctype" + accountType);
					dbUtils.getDataBase().setTransactionSuccessful();
					dbUtils.getDataBase().endTransaction();
				}
				
				// Read before the delete on the next line, then written back after
				// `TradeAccountUtils.replace` combines it with this entry.
				String accountData = dbUtils.getContent("winner_trade_acfcount");
				dbUtils.getDataBase().beginTransaction();
				dbUtils.deleteData("winner_trade_acfcount");
				dbUtils.replace("winner_trade_acfcount", TradeAccountUtils.replace(accountData, data), null);
				dbUtils.getDataBase().setTransactionSuccessful();
				dbUtils.getDataBase().endTransaction();
			}
		});
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "编辑";
	}

	/**
	 * Shows `accounts` directly and ticks rows from `tempAccounts`; it holds no copy of either
	 * list.
	 */
	class MessageCenterAdapter extends BaseAdapter {

		private Context mContext = null;

		MessageCenterAdapter(Context context) {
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

		public View getView(int position, View convertView, ViewGroup parent) {

			final AccountObject account = accounts.get(position);
			ListItemHolder holder;
			// Inflates and caches child views only for new rows; recycled rows reuse the holder
			// kept in the view tag.
			if (convertView == null) {
				holder = new ListItemHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.userinfo_account_edit_list_item_layout, parent, false);
				holder.dataRow = (LinearLayout) convertView.findViewById(R.id.account_data_row);
				holder.typeText = (TextView) convertView.findViewById(R.id.account_type_tv);
				holder.contentText = (TextView) convertView.findViewById(R.id.account_content_tv);
				holder.spaceRow = (TextView) convertView.findViewById(R.id.account_space_row);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.account_check_box);
				holder.bindIcon = (ImageView) convertView.findViewById(R.id.or_bind);
				convertView.setTag(holder);
			} else {
				holder = (ListItemHolder) convertView.getTag();
			}
			// A row with both trade type name and account empty shows the spacer row instead of
			// data.
			if (!Tools.isEmpty(account.getTradeTypeName()) || !Tools.isEmpty(account.getAccount())) {
				holder.spaceRow.setVisibility(View.GONE);
				holder.dataRow.setVisibility(View.VISIBLE);
				holder.typeText.setText(account.getTradeTypeName());
				holder.contentText.setText(account.getAccount());
			} else {
				holder.spaceRow.setVisibility(View.VISIBLE);
				holder.dataRow.setVisibility(View.GONE);
			}
			
			// Reset first because a recycled view keeps its previous checked state.
			holder.checkBox.setChecked(false);
			for (int i = 0; i < tempAccounts.size(); i++) {
				AccountObject temp = tempAccounts.get(i);
				LogUtils.e("test", "temp--"+temp.getAccount()+"--"+temp.getTradeType()+"--"+account.getAccount()+"--"+account.getTradeType());
				if (temp.getAccount().equals(account.getAccount()) && temp.getTradeType().equals(account.getTradeType())) {
					holder.checkBox.setChecked(true);
				}
			}

			final ListItemHolder temp = holder;
			holder.checkBox.setOnClickListener(new RadarView.onTitleClickListener() {
				public void onClick(View v) {
					// The checkbox has already toggled when the click listener runs, so
					// `isChecked` gives the new state to add or remove.
					if (temp.checkBox.isChecked()) {
						temp.checkBox.setChecked(true);
						tempAccounts.add(account);
					} else {
						temp.checkBox.setChecked(false);
						tempAccounts.remove(account);
					}
					// Only the drawable and tag of the select-all box change. Calling `setChecked`
					// would fire its listener and refill or clear the whole selection.
					if (tempAccounts.size() == accounts.size()) {
						allCheckBox.setButtonDrawable(R.drawable.my_stock_select);
						allCheckBox.setTag("true");
					} else {
						allCheckBox.setButtonDrawable(R.drawable.my_stock_noselect);
						allCheckBox.setTag("false");
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * 读取账户
	 */
	private void loadAccount() {
		// Cleared on every call, so each reload rebuilds the list from the database alone.
		accounts.clear();

		DBUtils dbUtils = DBUtils.getInstance(this);
		if (dbUtils != null) {
			String data = dbUtils.getContent("account_his_list");
			LogUtils.e("test", "tet--"+data);
			if (!Tools.isTrimEmpty(data)) {
				// Entries are split on '|' and fields on ','. Each entry needs at least three
				// fields: account, trade type and account type.
				String[] value = data.split("\\|");
				// Three passes group entries by trade type "1", then "3", then "4"; other types
				// are not listed. For example, "222,3,0|111,1,0" lists 111 first, then 222.
				for (int i = 0; i < value.length; i++) {
					String[] sub = value[i].split(",");
					AccountObject account = new AccountObject(sub[0], sub[1], TradeTools.getTradeTypeName(sub[1]),false);
					account.setAccountType(sub[2]);
					if (sub[1].equals("1")) {
						accounts.add(account);
					}
				}
				for (int i = 0; i < value.length; i++) {
					String[] sub = value[i].split(",");
					AccountObject account = new AccountObject(sub[0], sub[1], TradeTools.getTradeTypeName(sub[1]),false);
					account.setAccountType(sub[2]);
					if (sub[1].equals("3")) {
						accounts.add(account);
					}
				}
				for (int i = 0; i < value.length; i++) {
					String[] sub = value[i].split(",");
					AccountObject account = new AccountObject(sub[0], sub[1], TradeTools.getTradeTypeName(sub[1]),false);
					account.setAccountType(sub[2]);
					if (sub[1].equals("4")) {
						accounts.add(account);
					}
				}
			}else{
				// With empty history only the drawable resets; the tag is left as it was.
				allCheckBox.setButtonDrawable(R.drawable.my_stock_noselect);
			}
		}
	}

	static final class ListItemHolder {
		LinearLayout dataRow;
		CheckBox checkBox;
		TextView typeText;
		TextView contentText;
		TextView spaceRow;
		ImageView bindIcon;
	}

	@Override
	public void finish() {
		// The caller receives result 1 only when a delete happened.
		if(accountChanged){
			setResult(1);
		}
		super.finish();
	}
}

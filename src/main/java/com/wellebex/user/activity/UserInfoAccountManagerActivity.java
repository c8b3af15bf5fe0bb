/*
 * Shows the stored trading-account history as a list grouped by trade type, and links to screens
 * that add or edit accounts. Each onResume rebuilds the shared accounts list from the
 * "account_his_list" database entry through loadAccount, wraps that same list in a new
 * MessageCenterAdapter, and hides the header's right view when the list is empty. loadAccount
 * makes three passes over the stored records, appending type "1", then "3", then "4" records with
 * blank spacer objects between groups; records of any other type are left out. getView draws an
 * entry whose trade-type name and account are both empty as a spacer row.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.model.AccountObject;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAccountManagerActivity extends UserInfoAbstractActivity {

	/**
	 * Owned by the activity and refilled in place by loadAccount; the adapter keeps a reference to
	 * this same list, so refilling it changes what the adapter shows.
	 */
	private ArrayList<AccountObject> accounts = new ArrayList<AccountObject>();
	private MessageCenterAdapter adapter;
	private PullToRefreshListView mListView;

	/**
	 * Caches a row's child views on the row's tag, so a recycled row skips findViewById.
	 */
	private final static class ViewHolder {
		LinearLayout dataRow;
		TextView typeText;
		TextView contentText;
		TextView spaceRow;
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parentView) {
		// Inflates the page into the base class's content container rather than replacing the
		// window's content.
		View.inflate(context, R.layout.userinfo_account_manage_layout, mLayout.getContent());
	}

	@Override
	protected void createTitleView() {
		super.createTitleView();
		title.setText("账号管理");
	}

	/**
	 * 初始化view
	 */
	@Override
	protected void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ImageView addAccountImg = (ImageView) findViewById(R.id.account_add);
		addAccountImg.setVisibility(View.VISIBLE);
		addAccountImg.setImageResource(R.drawable.search_add_my_stock);
		// 添加交易账号
		addAccountImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("is_account_login", true);
				// Both branches send an account-login request with trade type 1 and the account
				// enabled; when the profile still needs completing, the user goes to that page
				// first, with the other branch's target id passed as next_activity_id.
				if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {// 跳转到补完善资料的页面
                    intent.putExtra("tradeType", 1);
                    intent.putExtra("isAccountEnable", true);
                    intent.putExtra("next_activity_id", "1-21-1");
                    ForwardUtils.forward(view.getContext(), "1-875", intent);
                } else {
                    intent.putExtra("tradeType", 1);
                    intent.putExtra("isAccountEnable", true);
                    intent.putExtra("showScrollMenuBraTitle", true);
                    ForwardUtils.forward(UserInfoAccountManagerActivity.this, "1-21-1", intent);
                }
			}
		});
	}

	@Override
	protected void initData() {
		// rightView comes from the base class and opens the edit screen; onResume hides it while
		// there are no accounts.
		rightView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserInfoAccountManagerActivity.this, UserInfoAccountEditActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initEvent() {
		super.initEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume picks up accounts stored while another screen was in front.
		loadAccount();
		adapter = new MessageCenterAdapter(this, accounts);
		mListView.setAdapter(adapter);

		// accounts is never null here, so this tests for emptiness: no type 1, 3 or 4 records, no
		// stored history, or no database helper.
		if (accounts == null || accounts.size() == 0) {
			Toast.makeText(this, "无账号", Toast.LENGTH_LONG).show();
			rightView.setVisibility(View.GONE);
		} else {
			rightView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 获得所有账号
	 */
	private void loadAccount() {
		// Clearing first stops entries doubling across resumes and leaves the list empty on either
		// early return.
		accounts.clear();
		DBUtils dbUtils = DBUtils.getInstance(this);
		if (dbUtils == null) {
			return;
		}
		// Records are separated by '|' and fields by ','; fields are account, trade-type code and
		// account type, so a record with fewer than three fields makes the indexing below throw.
		String account_list = dbUtils.getContent("account_his_list");
		if (!Tools.isTrimEmpty(account_list)) {
			String[] accountArray = account_list.split("\\|");
			for (int i = 0; i < accountArray.length; i++) {
				String actStr[] = accountArray[i].split(",");
				AccountObject obj = new AccountObject(actStr[0], actStr[1], getTradeTypeName(actStr[1]), false);
				obj.setAccountType(actStr[2]);
				if (actStr[1].equals("1")) {
					accounts.add(obj);
				}
			}

			// Kept in a local so the check after the type "3" pass can compare the last entry
			// against it.
			AccountObject space = new AccountObject("", "", "", false);
			space.setAccountType("");
			// A leading group gets a spacer only when type 1 records exist and are not all the
			// records. Example: "a,1,x|b,3,y" gives [a] of size 1, which is not 2, so a spacer
			// follows.
			if (accounts.size() > 0 && accounts.size() != accountArray.length)
				accounts.add(space);

			for (int i = 0; i < accountArray.length; i++) {
				String actStr[] = accountArray[i].split(",");
				AccountObject obj = new AccountObject(actStr[0], actStr[1], getTradeTypeName(actStr[1]), false);
				obj.setAccountType(actStr[2]);
				if (actStr[1].equals("3")) {
					accounts.add(obj);
				}
			}
			AccountObject space1 = new AccountObject("", "", "", false);
			space1.setAccountType("");
			// No second spacer right after the first, when there are no type 3 accounts; the first
			// spacer is not counted as an account.
			if (accounts.size() > 0 && accounts.get(accounts.size() - 1) != space
					&& accounts.size() - (accounts.contains(space) ? 1 : 0) != accountArray.length)
				accounts.add(space1);

			// Type "4" records come last, with no spacer after them.
			for (int i = 0; i < accountArray.length; i++) {
				String actStr[] = accountArray[i].split(",");
				AccountObject obj = new AccountObject(actStr[0], actStr[1], getTradeTypeName(actStr[1]), false);
				obj.setAccountType(actStr[2]);
				if (actStr[1].equals("4")) {
					accounts.add(obj);
				}
			}

		}
	}
	
    /**
     * Parses the code as an int; codes 1, 2, 3, 4 and 6 get their own label, while other numbers
     * and text that fails to parse (swallowed by the empty catch) fall through to the unknown
     * label, so the result is never empty.
     */
    private String getTradeTypeName(String type) {
        try {
            int typeInt = Integer.parseInt(type);
            switch (typeInt) {
                case 1:
                    return "普通交易";
                case 2:
                    return "期货交易";
                case 3:
                    return "融资融券";
                case 4:
                    return "股票期权";
                case 6:
                    return "PBOX交易";
            }
        } catch (Exception e) {
        }
        return "未知类型";
    }

	/**
	 * 账号列表item Adapter
	 *
	 */
	class MessageCenterAdapter extends BaseAdapter {

		/**
		 * The activity's accounts list itself, so getCount follows each reload.
		 */
		private List<AccountObject> messageList;
		private Context mContext = null;

		MessageCenterAdapter(Context context, List<AccountObject> messageList) {
			mContext = context;
			this.messageList = messageList;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		public int getCount() {
			return messageList.size();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		public Object getItem(int position) {
			// Returns null for every position; getView reads entries straight from messageList.
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return position;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			AccountObject msgData = messageList.get(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// attachToRoot is false because the ListView adds the returned row itself.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.userinfo_account_list_item_layout, parent,
						false);
				holder.dataRow = (LinearLayout) convertView.findViewById(R.id.account_data_row);
				holder.typeText = (TextView) convertView.findViewById(R.id.account_type_tv);
				holder.contentText = (TextView) convertView.findViewById(R.id.account_content_tv);
				holder.spaceRow = (TextView) convertView.findViewById(R.id.account_space_row);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Real records always carry a non-empty type label, so only the spacers match here;
			// both rows' visibility is set every time because a recycled view may last have shown
			// the other kind.
			if (Tools.isEmpty(msgData.getTradeTypeName()) && Tools.isEmpty(msgData.getAccount())) {
				holder.spaceRow.setVisibility(View.VISIBLE);
				holder.dataRow.setVisibility(View.GONE);
			} else {
				holder.spaceRow.setVisibility(View.GONE);
				holder.dataRow.setVisibility(View.VISIBLE);
				holder.typeText.setText(msgData.getTradeTypeName());
				holder.contentText.setText(msgData.getAccount());
			}

			return convertView;
		}

	}
}

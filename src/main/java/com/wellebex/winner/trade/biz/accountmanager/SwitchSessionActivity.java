/*
 * Shows a list of trade accounts built from the stored login history and the sessions held in
 * memory, and lets the user switch to one or start logging in to it. initDatas merges the history
 * string and the session list into users, which MyAdapter renders, while queryAllBindMobile fires
 * one request per session and fills loginAccountMobile as responses arrive, refreshing the list on
 * the UI thread. Confirming a row either makes the matching session current and records the
 * account in the database under keys suffixed by the trade type's index, or forwards to the login
 * page with the account's details. The header button and the account-type picker lead to other
 * pages, and a result code of 1 coming back reloads the list.
 */
package com.wellebex.winner.trade.biz.accountmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.home.manager.UiManager;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.model.AccountObject;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.home.NewTradeHomeView;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listeners, dialogs and network callbacks all share the fields below; users and myAdapter are
 * first set in onWellebexInitPage, and the row confirm handlers read both.
 */
public class SwitchSessionActivity extends AbstractTradeActivity {
	/**
	 * Tag of the single header button, matched in onHeaderClick to tell its clicks apart from
	 * others.
	 */
	private final String messageEditTag = "message_edit";
	private ArrayList<AccountObject> users;
	/**
	 * Position of the last tapped row, kept because the confirm handler runs later, after the
	 * dialog is answered.
	 */
	private int mLastPos = 0;
	/**
	 * -1 until a row of trade type 1, 3, 4 or 6 is confirmed; while it is -1 no "tradeType" extra
	 * is sent. The list confirm resets it for each row.
	 */
	private int tradeTypeIndex = -1;
	/**
	 * Sent as the request code with the header forward and compared in onActivityResult against
	 * the returned result code; only a returned 1 reloads the list.
	 */
	private int resultCode = 1;
	/**
	 * One entry per configured trade type, in the order of getTradeTypes, so the picker's options1
	 * index maps straight to an entry here.
	 */
	private List<AccountObject> accountTypeList;
	private OptionsPickerView accountTypePickerView;
	private RelativeLayout bindAccountBtn;
	/**
	 * Account to bound mobile number; entries may hold null until the matching lookup response
	 * arrives on the UI thread.
	 */
	HashMap<String, String> loginAccountMobile = new HashMap<>();
	/**
	 * True when the picker was opened from the bind button, false from the add button; reset when
	 * the picker is cancelled.
	 */
	private boolean isBindClick;
	private MyAdapter myAdapter;
	/**
	 * Last code mapped from trade type 1, 3 or 4; any other type leaves the previous value in
	 * place.
	 */
	private String appType;
	/**
	 * Written from the response callback of each mobile lookup.
	 */
	private String bindMobileTel;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		// Inflates the page layout into the base activity's main container rather than replacing
		// the whole content view.
		View.inflate(context, R.layout.account_manager_activity, getMainLayout());
	}

	@Override
	protected void createTitleView() {
		super.createTitleView();
		HeaderTypeName ht = new HeaderTypeName(messageEditTag, R.drawable.message_edit);
		// Puts the edit button as the only header button.
		mHeaderView.setButtons(1, ht);
	}

	@Override
	public void onHeaderClick(String s) {
		super.onHeaderClick(s);
		if (messageEditTag.equals(s)) {
			// Forwards with resultCode as the request code so onActivityResult can reload the list
			// when that page returns.
			ForwardUtils.forward(this, "1-21-14-1",resultCode);
		}
	}

	
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Lookups are asynchronous, so their results land in loginAccountMobile after initDatas
		// and the adapter are set up.
		queryAllBindMobile();
		initDatas();
		findViewById(R.id.message_bottom_layout);
		ListView listView = (ListView) findViewById(R.id.lv);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored because the dialog's confirm callback reads the row later through
				// mLastPos.
				mLastPos = position;
				String strContent = "是否切换至\n" + users.get(position).getTradeTypeName() + "账号："
						+ users.get(position).getAccount();

				// Two-button dialog asking to confirm the switch; cancel only dismisses it.
				TradeDialogUtils.showCommonSelectDialog(SwitchSessionActivity.this, "提示", strContent, "取消",
						new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
							}
						}, "确定", new CommonSelectDialog.OnDialogClickListener() {

							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								// The adapter reads from users, so this is the same row the
								// message above was built from.
								AccountObject ao = myAdapter.getItem(mLastPos);
								if (ao.isLogined()) {
									List<Session> liss = HsConfiguration.getInstance().getTradeConfig().getSessions();
									if (liss != null && liss.size() > 0) {
										int size = liss.size();

										for (int i = 0; i < size; i++) {
											Session tss = liss.get(i);
											// A session matches when its type value, as a string,
											// equals the row's trade type and either its account
											// content or its fund account equals the row's
											// account; the first match is used because every path
											// below ends with break.
											if (String.valueOf(liss.get(i).getTradeType().getTypeValue()).equals(ao.getTradeType())
													&& (tss.getAccountContent().equals(ao.getAccount()) || tss
															.getFundAccount().equals(ao.getAccount()))) {
												HsConfiguration.getInstance().getTradeConfig().setCurrentSession(tss);
												DBUtils dButils = DBUtils
														.getInstance(SwitchSessionActivity.this.getApplicationContext());
												
												// The transaction runs while holding the DBUtils
												// instance's lock, so other code synchronizing on
												// that instance cannot interleave its own
												// transaction.
												synchronized (dButils) {
													dButils.getDataBase().beginTransaction();
												
												String sTradeType = ao.getTradeType();
												List<TradeType> tradeTypes = HsConfiguration.getInstance()
														.getTradeConfig().getTradeTypes();

												// Replaces the type value with its index in
												// getTradeTypes: with types of values 1, 3 and 4 and
												// a row of type "3", the suffix becomes "1"; with no
												// match the raw value stays as the suffix.
												for (int j = 0; j < tradeTypes.size(); j++) {
													if (sTradeType.equals(String.valueOf(tradeTypes.get(j)
															.getTypeValue()))) {
														sTradeType = String.valueOf(j);
														
														break;
													}
												}

												
												// The remember flag, account, account type and
												// current type index are written together, so the
												// commit stores all four.
												dButils.replace("remember" + sTradeType, "true", null);
												dButils.replace("account" + sTradeType, ao.getAccount(), null);
												dButils.replace("acctype" + sTradeType, ao.getAccountType(), null);
												//记录交易类型
												dButils.replace("tradetype", String.valueOf(sTradeType),null);
												dButils.getDataBase().setTransactionSuccessful();
												dButils.getDataBase().endTransaction();

												
												}
												
												// Home tab for the switched account: type "1" gives
												// 0, "3" gives 1, "4" gives 2, anything else 0.
												int tab = 0;
												if (ao.getTradeType().equals("1")) {
													tab = 0;
												} else if (ao.getTradeType().equals("3")) {
													tab = 1;
												} else if (ao.getTradeType().equals("4")) {
													tab = 2;
												} else {
													tab = 0;
												}
												BaseView baseView = UiManager.getInstance().getBaseView("trade");
												// When no trade view is registered, the tab index is
												// broadcast locally to any receiver of
												// "trade_home_position" and the loop stops.
												if(baseView == null)
												{
													Intent intent = new Intent("trade_home_position");
													intent.putExtra("index",tab);
													LocalBroadcastManager.getInstance(SwitchSessionActivity.this).sendBroadcast(intent);
													break;
												}
												// Only tabs 0 and 1 are pushed straight into a
												// NewTradeHomeView.
												if (baseView instanceof NewTradeHomeView && tab != 2) {
													((NewTradeHomeView) baseView).changeCurrentIndex(tab);
												}
												break;
											}
										}

									}
								} else {
									// Row not logged in: the login page receives the account, its
									// account type and trade type to prefill.
									Intent intent = new Intent();
									intent.putExtra("login_account", ao.getAccount());
									intent.putExtra("login_account_type", ao.getAccountType());
									intent.putExtra("login_trade_type", ao.getTradeType());
									tradeTypeIndex = -1;
									if (ao.getTradeType().equals("1")) {
										tradeTypeIndex = 1;
									} else if (ao.getTradeType().equals("3")) {
										tradeTypeIndex = 3;
									} else if (ao.getTradeType().equals("4")) {
										tradeTypeIndex = 4;
									} else if (ao.getTradeType().equals("6")) {
										tradeTypeIndex = 6;
									}
									if (tradeTypeIndex != -1) {
										intent.putExtra("tradeType", tradeTypeIndex);
									}
									// Marks the login as started from account switching.
									intent.putExtra("my_info_switch_account", true);
									TradeForwardUtils.forward(SwitchSessionActivity.this,
											"1-21-1", intent);
								}
								// Dismissed in both branches; this handler leaves the activity
								// open.
								dialog.dismiss();

							}
						});
			}

		});

		RelativeLayout addAccountBtn = (RelativeLayout) findViewById(R.id.add_account_btn);
		bindAccountBtn = (RelativeLayout) findViewById(R.id.bind_account_btn);
		addAccountBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read only when a type is confirmed, so setting it after show still
				// reaches the selection handler.
				accountTypePickerView.show(Gravity.BOTTOM);
				isBindClick = false;
			}
		});
		bindAccountBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				accountTypePickerView.show(Gravity.BOTTOM);
				isBindClick = true;
			}
		});
		
		// Runs only when the need_account_bind flag is set and may reveal the bind button.
		requestSetedPasswordServer();

		// Rebuilt on each init from the configured trade types, each entry carrying the type value
		// as a string and the type name.
		accountTypeList = new ArrayList<>();
		List<TradeType> tradeTypes = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
		for (TradeType type : tradeTypes) {
			accountTypeList.add(new AccountObject(String.valueOf(type.getTypeValue()), type.getTypeName()));
		}

		accountTypePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				Intent intent;
				// Reuses the activity's own intent when there is one, so extras added here stay on
				// it across later selections.
				if (getIntent() != null) {
					intent = getIntent();
				} else {
					intent = new Intent();
				}
				// The type value is parsed back to an Integer; a non-numeric value would throw
				// NumberFormatException.
				Integer tradeType = Integer.valueOf(accountTypeList.get(options1).getTradeType());
				// Two flows: with user info still to complete, forward to the info page with the
				// next and bind page ids; otherwise forward directly to the login page.
				if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
					intent.putExtra("tradeType", tradeType);
					intent.putExtra("next_activity_id", "1-21-1");
					intent.putExtra("bind_activity_id", "1-21-14");
					// Types other than 1, 3 and 4 keep whatever appType was set before.
					if(tradeType==1) {
						appType = "113";
					}else if(tradeType==3) {
						appType = "114";
					}else if(tradeType==4) {
						appType = "116";
					}
					intent.putExtra("app_type", appType);
					// When binding is not required, the next page is told to only log in.
					if (!HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind")) {
						intent.putExtra("is_only_login", true);
					}
				// Mode 1 goes to its own page without the extras built above.
				if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
					ForwardUtils.forward(v.getContext(), "1-875");
				} else {
					TradeForwardUtils.forward(v.getContext(), "1-3", intent);
				}
				}else{
					intent.putExtra("tradeType", tradeType);
					intent.putExtra("isAccountEnable", true);
					intent.putExtra("isBindClick", isBindClick);
					// Because the intent may be the reused activity intent, removing the title
					// keeps a bind title from an earlier bind click off a later add.
					if(true==isBindClick){
						intent.putExtra("bindTitle", "绑定资金账号");
					} else {
						intent.removeExtra("bindTitle");
					}
					// getIntent() is the same object as intent whenever the activity has an
					// intent, so the extras above are carried.
					TradeForwardUtils.forward(SwitchSessionActivity.this, "1-21-1",getIntent());
				}
				
			}
		}).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {
			@Override
			public void customLayout(View v) {
				// Custom picker layout: the finish text delivers the selection to onOptionsSelect
				// through returnData, the cancel text closes the picker.
				final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
				TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);

				tvSubmit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						accountTypePickerView.returnData(tvSubmit);
					}
				});

				iv_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing the flag makes the next opening start from the add state unless
						// the bind button sets it again.
						accountTypePickerView.dismiss();
						isBindClick=false;
					}
				});
			}
		}).isDialog(true).build();
		// Options are supplied after build, one row per configured trade type.
		accountTypePickerView.setPicker(accountTypeList);
		// Created last so the list renders the users already filled by initDatas.
		myAdapter = new MyAdapter(this);

		listView.setAdapter(myAdapter);
	}
	
	/**
	 * Asks the server whether a password is set for the stored phone number; when the result is
	 * "1" and user_active_mode is 1, the bind button is made visible, otherwise it keeps its
	 * layout visibility.
	 */
	private void requestSetedPasswordServer() {  
		if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind")) {
			String phoneNum = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
			HsConfiguration.getInstance().getRuntimeConfig().getConfig("access_token");
			String clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
			Map<String, String> params = new HashMap<>();
			params.put("client_id", clientId);
			params.put("mobile_tel", phoneNum);
			params.put("service_version", "6.4.3.0");
			OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/pwd/isset"), params, new FailureCallback() {
				@Override
				public void onFailure(Call call, IOException e) {
					super.onFailure(call, e);
				}
	
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						// The body is read once here and parsed with Gson into a result holder.
						UserInfoBean.Result temp = new Gson().fromJson(response.body().string(), UserInfoBean.Result.class);
						if ("1".equals(temp.result)) {//已设置密码
							if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
								// View changes are posted with runOnUiThread because they are made
								// from inside the response callback.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										bindAccountBtn.setVisibility(View.VISIBLE);
									}
								});
							}
						}
					}
					// The superclass response handling runs after the body has been read.
					super.onResponse(call, response);
				}
			});
		}
    }

	/**
	 * Rebuilds users. History entries are separated by "|" with comma fields account, type,
	 * account type; e.g. "A,1,0|A,1,0|B,3,0" gives rows A and B, the duplicate key "A,1" is
	 * skipped, and a row is marked logged-in when a session has the same account content and type.
	 * Sessions then add logged-in rows for accounts not yet listed.
	 */
	private void initDatas() {

		List<Session> ss = HsConfiguration.getInstance().getTradeConfig().getSessions();
		// Keys are "accountContent,typeValue" for every session, used to mark history rows that
		// are logged in.
		HashMap<String, Boolean> hm = new HashMap<String, Boolean>();
		String tmp;
		if (ss.size() > 0) {
			for (Session s : ss) {
				tmp = s.getAccountContent() + "," + s.getTradeType().getTypeValue();
				hm.put(tmp, true);
			}
		}

		DBUtils dButils = DBUtils.getInstance(this);

		HashMap<String, Boolean> fund_filter = new HashMap<String, Boolean>();
		users = new ArrayList<AccountObject>();
		String item[], source = "";
		if (dButils != null) {
			source = dButils.getContent("account_his_list");
			if (!Tools.isTrimEmpty(source)) {
				// The pipe is escaped because split takes a regular expression.
				String[] his_list = source.split("\\|");
				for (int i = 0; i < his_list.length; i++) {
					// Each entry needs at least three comma fields; fewer would throw
					// ArrayIndexOutOfBoundsException.
					item = his_list[i].split(",");
					tmp = item[0] + "," + item[1];
					if (!fund_filter.containsKey(tmp)) {
						fund_filter.put(tmp, true);
						AccountObject oo = new AccountObject(item[0], item[1], TradeTools.getTradeTypeName(item[1]),
								false);
						oo.setAccountType(item[2]);
						if (hm.containsKey(tmp)) {
							oo.setLogined(true);
						}
						users.add(oo);
					}
				}
			}
		}
		if (ss.size() > 0) {
			for (int i = 0; i < ss.size(); i++) {
				Session s = ss.get(i);
				String fundaccount = s.getFundAccount();
				String stockaccount = s.getAccountContent();
				String tradeType = s.getTradeType().getTypeValue() + "";
				// A session is skipped when either its fund account or its account content already
				// appears in the history with the same type.
				if (!fund_filter.containsKey(fundaccount + "," + tradeType)
						&& !fund_filter.containsKey(stockaccount + "," + tradeType)) {
					String tradeT = String.valueOf(s.getTradeType().getTypeValue());
					AccountObject oo = new AccountObject(s.getAccountContent(), tradeT,
							TradeTools.getTradeTypeName(tradeT), true);
					oo.setAccountType(s.getAccountType());
					users.add(oo);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
		// The request code is not checked; only the returned code equalling both 1 and the field
		// triggers the reload.
		if (resultCode == 1&&resultCode==this.resultCode) {
			initDatas();
			myAdapter.notifyDataSetChanged();
		}
	}
   
	   

	/**
	 * For each session, picks an appType from the session's trade type and starts an asynchronous
	 * lookup of its bound mobile; the log and put run before any response, so they see the current
	 * map value or null.
	 */
	private void queryAllBindMobile() {
		List<Session> ss = HsConfiguration.getInstance().getTradeConfig().getSessions();
		for (int i = 0; i < ss.size(); i++) {
			String fund_account = ss.get(i).getAccountContent();
			int tradeType = ss.get(i).getTradeType().getTypeValue();
			if (tradeType == 1) {
				appType = "113";
			} else if (tradeType == 3) {
				appType = "114";
			} else if (tradeType == 4) {
				appType = "116";
			}
			// Passes the field, so an unmapped type reuses the code from the previous session or
			// from the picker.
			queryIsBingMoile(fund_account, appType); // 获取绑定的号码
			LogUtils.i("loginAccountMobile1:" + i, loginAccountMobile.get(fund_account) + "");
			loginAccountMobile.put(fund_account, loginAccountMobile.get(fund_account));
		}
	}

	/**
	 * 利用fund_account 来查询绑定的手机号码
	 * 
	 * @param fund_account
	 */
	private void queryIsBingMoile(final String fund_account, String appType) {
		// Lookup parameters: client id from runtime config, the given app type and account, and an
		// account type fixed at "1".
		Map<String, String> params = new HashMap<>();
		params.put("client_id", HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
		params.put("app_type", appType);
		params.put("fund_account", fund_account);
		params.put("account_type", "1");
		OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/clienttrans/getByFundAccount"), params,
				new FailureCallback() {
					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if (response.isSuccessful()) {
							String body = response.body().string();
							try {
								// Expects a JSON array of objects with mobile_tel; each non-empty
								// value is posted in order, so the last non-empty one ends up
								// stored. A missing key throws JSONException, which is logged and
								// ends the loop.
								JSONArray jsonbodys = new JSONArray(body);
								if (jsonbodys.length() > 0) {
									for (int i = 0; i < jsonbodys.length(); i++) {
										JSONObject jsonObject = jsonbodys.getJSONObject(i);
										bindMobileTel=jsonObject.getString("mobile_tel");
										if (!Tools.isEmpty(bindMobileTel)) {
											// Copied into a final local so the posted runnable
											// keeps this value even if the field is overwritten by
											// a later element first.
											final String mobile = bindMobileTel;
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													loginAccountMobile.put(fund_account, mobile);
													myAdapter.notifyDataSetChanged();
												}
											});
										}
									} 
								}
							} catch (JSONException e) {
								LogUtils.e("HSEXCEPTION", e.getMessage());
							}
						}
						super.onResponse(call, response);
					}

					@Override
					public void onFailure(Call call, IOException e) {
						super.onFailure(call, e);
					}
				});
		// Runs right after the request is enqueued, before its response, so it only makes sure the
		// key exists.
		loginAccountMobile.put(fund_account, loginAccountMobile.get(fund_account));
	}
	

	@Override
	public CharSequence getCustomeTitle() {
		// Fixed page title.
		return "账号管理";
	}

	/**
	 * Reads users directly, so initDatas must be followed by notifyDataSetChanged for the list to
	 * show the new rows.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		private MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public AccountObject getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled; the holder is created with a new view and stored as its tag for
			// later reuse.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.account_manager_item, null);
				holder.accountTypeText = (TextView) convertView.findViewById(R.id.account_type_tv);
				holder.bindPhoneLayout = (LinearLayout) convertView.findViewById(R.id.or_bind_phone);
				holder.accountContentText = (TextView) convertView.findViewById(R.id.account_content_tv);
				holder.bindIcon = (ImageView) convertView.findViewById(R.id.or_bind);
				holder.bindPhoneText = (TextView) convertView.findViewById(R.id.bind_phone_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.accountTypeText.setText(users.get(position).getTradeTypeName());
			// The account is shown through protectFormatString rather than as stored.
			holder.accountContentText.setText(Tools.protectFormatString(users.get(position).getAccount()));
			// Both are reset to GONE on every bind because a recycled view may still show them
			// from another row.
			holder.bindIcon.setVisibility(View.GONE);
			holder.bindPhoneLayout.setVisibility(View.GONE);
			List<Session> ss = HsConfiguration.getInstance().getTradeConfig().getSessions();
			Session s = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			// Without a current session, the row shows only the type and masked account.
			if (s == null)
				return convertView;
			String fundaccount = s.getAccountContent();
			// Only logged-in rows can show the icon and mobile number.
			if (true == users.get(position).isLogined()) {
				// The test does not use i, so the icon shows when the current session's account
				// content equals this row's account and at least one session exists.
				for (int i = 0; i < ss.size(); i++) {
					if (fundaccount.equals(users.get(position).getAccount())) {
						holder.bindIcon.setVisibility(View.VISIBLE);
						break;
					}
				}
				// Likewise the mobile shows when the map is non-empty and holds a non-empty number
				// for this row's account.
				for (int i = 0; i < loginAccountMobile.size(); i++) {
					holder.bindPhoneText.setText(loginAccountMobile.get(users.get(position).getAccount()));
					String mobile=loginAccountMobile.get(users.get(position).getAccount());
					if(!Tools.isEmpty(mobile)){
						holder.bindPhoneText.setText(mobile);
						holder.bindPhoneLayout.setVisibility(View.VISIBLE);
					}

				}

			}

			return convertView;
		}

	}

	/**
	 * Holds one row's views so getView can rebind without repeated findViewById calls.
	 */
	final static class ViewHolder {
		public TextView accountTypeText;
		public TextView accountContentText;
		public ImageView bindIcon;
		public LinearLayout bindPhoneLayout;
		public TextView bindPhoneText;
	}
	
	/**
	 * Dialog-button version of the row confirm: positive runs the same match, database write and
	 * tab choice, then finishes the activity, and does not broadcast when no trade view is
	 * registered; negative only dismisses.
	 */
	protected DialogInterface.OnClickListener mDialogListener=new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (which == Dialog.BUTTON_POSITIVE) {
				AccountObject ao = myAdapter.getItem(mLastPos);
				if (ao.isLogined()) {
					List<Session> liss = HsConfiguration.getInstance().getTradeConfig().getSessions();
					if (liss != null && liss.size() > 0) {
						int size = liss.size();

						for (int i = 0; i < size; i++) {
							Session tss = liss.get(i);
							if (String.valueOf(liss.get(i).getTradeType().getTypeValue()).equals(ao.getTradeType())
									&& (tss.getAccountContent().equals(ao.getAccount()) || tss
											.getFundAccount().equals(ao.getAccount()))) {
								HsConfiguration.getInstance().getTradeConfig().setCurrentSession(tss);
								DBUtils dButils = DBUtils.getInstance(getApplicationContext());
								
								synchronized (dButils) {
									dButils.getDataBase().beginTransaction();
								
								String sTradeType = ao.getTradeType();
								List<TradeType> tradeTypes = HsConfiguration.getInstance()
										.getTradeConfig().getTradeTypes();

								for (int j = 0; j < tradeTypes.size(); j++) {
									if (sTradeType.equals(String.valueOf(tradeTypes.get(j)
											.getTypeValue()))) {
										sTradeType = String.valueOf(j);
										
										break;
									}
								}

								
								dButils.replace("remember" + sTradeType, "true", null);
								dButils.replace("account" + sTradeType, ao.getAccount(), null);
								dButils.replace("acctype" + sTradeType, ao.getAccountType(), null);
								//记录交易类型
								dButils.replace("tradetype", String.valueOf(sTradeType),null);
								dButils.getDataBase().setTransactionSuccessful();
								dButils.getDataBase().endTransaction();

								
								}		
								// finish only schedules closing, so the tab update below still
								// runs.
								SwitchSessionActivity.this.finish();
								int tab = 0;
								if (ao.getTradeType().equals("1")) {
									tab = 0;
								} else if (ao.getTradeType().equals("3")) {
									tab = 1;
								} else if (ao.getTradeType().equals("4")) {
									tab = 2;
								} else {
									tab = 0;
								}
								BaseView baseView = UiManager.getInstance().getBaseView("trade");
								if (baseView instanceof NewTradeHomeView && tab != 2) {
									((NewTradeHomeView) baseView).changeCurrentIndex(tab);
								}
								break;
							}
						}

					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("login_account", ao.getAccount());
					intent.putExtra("login_account_type", ao.getAccountType());
					intent.putExtra("login_trade_type", ao.getTradeType());
					// tradeTypeIndex is not reset here, so for types other than 1, 3, 4 and 6 it
					// keeps the value from an earlier confirm.
					if (ao.getTradeType().equals("1")) {
						tradeTypeIndex = 1;
					} else if (ao.getTradeType().equals("3")) {
						tradeTypeIndex = 3;
					} else if (ao.getTradeType().equals("4")) {
						tradeTypeIndex = 4;
					} else if (ao.getTradeType().equals("6")) {
						tradeTypeIndex = 6;
					}
					if (tradeTypeIndex != -1) {
						intent.putExtra("tradeType", tradeTypeIndex);
					}
					
					intent.putExtra("my_info_switch_account", true);
					TradeForwardUtils.forward(SwitchSessionActivity.this,"1-21-1", intent);
					
				}
				dialog.dismiss();
				// The activity closes after either positive branch, including after forwarding to
				// login.
				SwitchSessionActivity.this.finish();
			} else if(which == Dialog.BUTTON_NEGATIVE) {
				dialog.dismiss();
			}
		}
		
	};
		
	


}

/*
 * Lists up to three fund-account rows (capital, margin and option) for binding, marks which ones
 * are bound, and forwards a tap to a shared bind/unbind screen. On every resume, initView looks up
 * the views and wires the clicks. Then clear resets every row to unbound, setView decides which
 * rows are visible from the configured trade types, and init queries the server and marks the
 * bound rows. The network callback runs off the main thread, so each view change it makes is
 * posted with runOnUiThread. The account strings it stores decide whether a later tap opens the
 * bind or the unbind flow.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号绑定
 * 
 */

public class AccountBindActivity extends UserInfoAbstractActivity implements
		View.OnClickListener {

	private FrameLayout capitalAccount, marginAccount, optionAccount;

	private TextView capitalPhoneNumber, marginPhoneNumber, optionPhoneNumber;

	private TextView capitalBindFlag, marginBindFlag, geguqiquanBindFlag;

	private String headTitle = "";

	private String capitalPhoneNum;

	private String marginPhoneNum;

	private String optionPhoneNum;

	/**
	 * Holds the most recent query result; each successful response replaces it.
	 */
	private JSONArray jSONArray;


	/**
	 * Queries binding records for the configured client id with account type "1". Each record's
	 * app_type selects a row: "113" capital, "114" margin, "116" option. A record with an empty
	 * account or type, or with any other app_type, changes nothing, so that row keeps the unbound
	 * state set by clear. Example: [{"fund_account":"12345678","app_type":"114"}] marks only the
	 * margin row bound and shows the account in the form returned by protectFormatString.
	 */
	private void init() {
		String clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
		Map<String, String> param = new HashMap<>();
		param.put("client_id", clientId);
		param.put("account_type", "1");
		OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/clienttrans/query"), param, new FailureCallback(){
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()){
					String data = response.body().string();
					try {
						jSONArray = new JSONArray(data);
						// Every record posts its own UI update; the account and type are captured
						// as final locals because the Runnable runs later on the main thread.
						if(jSONArray.length() > 0){
							for(int i = 0; i < jSONArray.length(); i++){
								JSONObject jSONObject = jSONArray.getJSONObject(i);
								// getString throws JSONException when a key is missing; the catch
								// below then skips the remaining records, but updates already
								// posted still run.
								final String fundAccount = jSONObject.getString("fund_account");
								final String appType = jSONObject.getString("app_type");
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (!Tools.isEmpty(fundAccount) && !Tools.isEmpty(appType)){
											if ("113".equals(appType)) {
												capitalBindFlag.setText("已绑定");
												capitalPhoneNum = fundAccount;
												StringBuffer sb_phone = Tools.protectFormatString(fundAccount);
												capitalPhoneNumber.setText(sb_phone.toString());
												setBindColor(capitalBindFlag);
											} else if ("114".equals(appType)) {
												marginBindFlag.setText("已绑定");
												marginPhoneNum = fundAccount;
												StringBuffer sb_phone = Tools.protectFormatString(fundAccount);
												marginPhoneNumber.setText(sb_phone.toString());
												setBindColor(marginBindFlag);
											} else if ("116".equals(appType)) {
												optionPhoneNum = fundAccount;
												StringBuffer sb_phone = Tools.protectFormatString(fundAccount);
												optionPhoneNumber.setText(sb_phone.toString());
												setBindColor(geguqiquanBindFlag);
												geguqiquanBindFlag.setText("已绑定");
											}
										}
									}
								});

							}
						} else {
							// An empty array resets only the rows that setView made visible, and
							// clears their shown numbers and labels.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (capitalAccount.getVisibility() == View.VISIBLE){
										capitalBindFlag.setText("去绑定");
										capitalPhoneNumber.setText("");
										setUnBindColor(capitalBindFlag);
									}
									if (marginAccount.getVisibility() == View.VISIBLE){
										marginBindFlag.setText("去绑定");
										marginPhoneNumber.setText("");
										setUnBindColor(marginBindFlag);
									}
									if (optionAccount.getVisibility() == View.VISIBLE){
										geguqiquanBindFlag.setText("去绑定");
										optionPhoneNumber.setText("");
										setUnBindColor(geguqiquanBindFlag);
									}
								}
							});
						}
					} catch (JSONException e) {
						// A malformed body is only logged; the rows keep whatever clear and any
						// earlier posted updates set.
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
				}
				// The base callback runs for every response, successful or not, after the handling
				// above.
				super.onResponse(call, response);
			}

			@Override
			public void onFailure(Call call, IOException e) {
				super.onFailure(call, e);
			}
		});
	}


	@Override
	protected void createTitleView() {
		super.createTitleView();
		title.setText("账号绑定");
	}

	@Override
	protected void onSetContentView(Context baseContext,
			ViewGroup aboveTopLayout) {
		View.inflate(baseContext, R.layout.account_bind_activity, getMainLayout());

	}

	@Override
	protected void initView() {

		TextView phoneNum = (TextView) findViewById(R.id.TV_phone_num);
		String phone = getIntent().getStringExtra("phone_number");
		phoneNum.setText(phone);
		capitalAccount = (FrameLayout) findViewById(R.id.capital_account);
		capitalAccount.setOnClickListener(this);

		capitalPhoneNumber = (TextView) this
				.findViewById(R.id.capital_phone_number);

		capitalBindFlag = (TextView) this.findViewById(R.id.capital_bind_flag);

		marginAccount = (FrameLayout) findViewById(R.id.margin_account);
		marginAccount.setOnClickListener(this);

		marginPhoneNumber = (TextView) this
				.findViewById(R.id.margin_phone_number);

		marginBindFlag = (TextView) this.findViewById(R.id.margin_bind_flag);

		optionAccount = (FrameLayout) findViewById(R.id.option_account);

		optionPhoneNumber = (TextView) this
				.findViewById(R.id.geguqiquan_phone_number);

		geguqiquanBindFlag = (TextView) this
				.findViewById(R.id.geguqiquan_bind_flag);

		// The option row has its own listener. It picks the title from the number shown in the
		// row, which init fills with the masked account, and always passes optionPhoneNum, even
		// when that is empty.
		optionAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String shownNumber = optionPhoneNumber.getText().toString();
				if (Tools.isEmpty(shownNumber)) {
					headTitle = "绑定资金账号";
				} else {
					headTitle = "解绑资金账号";
				}
				Intent intent = new Intent();
				intent.putExtra("bind_activity_id", "1-21-14");
				intent.putExtra("app_type", "116");
				intent.putExtra("tradeType", 4);
				intent.putExtra("title", headTitle);
				intent.putExtra("option_phone_number", optionPhoneNum);
				ForwardUtils.forward(AccountBindActivity.this, "1-21-1", intent);
			}
		});

		// Order matters: clear empties the stored accounts and labels before setView and init.
		// Without it, a row unbound since the last visit would keep its old number when the query
		// returns no record for it.
		this.clear();

		setView();

		init();

	}

	/**
	 * Resets all three rows, hidden ones included, to unbound with empty numbers; onClick treats
	 * an empty stored account as a request to bind.
	 */
	private void clear() {

		capitalPhoneNum = "";

		marginPhoneNum = "";

		optionPhoneNum = "";

		capitalPhoneNumber.setText("");

		capitalBindFlag.setText("去绑定");

		setUnBindColor(capitalBindFlag);

		marginPhoneNumber.setText("");

		marginBindFlag.setText("去绑定");

		setUnBindColor(marginBindFlag);

		optionPhoneNumber.setText("");

		geguqiquanBindFlag.setText("去绑定");

		setUnBindColor(geguqiquanBindFlag);

	}

	/**
	 * Copies the configured trade types without duplicates (contains relies on TradeType
	 * equality), then shows a row for each matching type name. Rows are never hidden here, so
	 * their starting visibility comes from the layout.
	 */
	private void setView() {
		ArrayList<TradeType> mTradeTypes = null;

		if (HsConfiguration.getInstance().getTradeConfig()
				.getTradeTypes().size() > 0) {
			mTradeTypes = new ArrayList<>();
			int len = HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes().size();
			for (int i = 0; i < len; i++) {
				TradeType trade = HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes().get(i);
				if (!mTradeTypes.contains(trade)) {
					mTradeTypes.add(trade);
				}
			}
		}

		if (mTradeTypes != null && mTradeTypes.size() > 0) {
			for (int k = 0; k < mTradeTypes.size(); k++) {
				TradeType mCurrentTradeType = mTradeTypes.get(k);
				String typeName = mCurrentTradeType.getTypeName();

				if (typeName.equals("普通交易")) {
					capitalAccount.setVisibility(View.VISIBLE);
				}

				if (typeName.equals("融资融券")) {
					marginAccount.setVisibility(View.VISIBLE);
				}

				if (typeName.equals("个股期权")) {
					optionAccount.setVisibility(View.VISIBLE);
				}

			}
		}

		// The option row is also shown when requirement "1-21-24" is configured, even without an
		// option trade type.
		if (optionAccount.getVisibility() != View.VISIBLE
				&& HsConfiguration.getInstance().getRequirmentConfig()
						.hasThisRequirment("1-21-24")) {
			optionAccount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles capital and margin taps. An empty stored account gives the bind title; otherwise it
	 * gives the unbind title and adds the account under a row-specific extra key. Each case sends
	 * "1-21-14" as bind_activity_id, the row's app_type and a tradeType code (1 for capital, 3 for
	 * margin), then forwards to "1-21-1".
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (R.id.capital_account == id) {
			Intent capitalIntent = new Intent();

			if (Tools.isEmpty(capitalPhoneNum)) {
				headTitle = "绑定资金账号";
			} else {
				headTitle = "解绑资金账号";
				capitalIntent.putExtra("capital_phone_number", capitalPhoneNum);
			}

			capitalIntent.putExtra("bind_activity_id", "1-21-14");
			capitalIntent.putExtra("app_type", "113");
			capitalIntent.putExtra("title", headTitle);
			capitalIntent.putExtra("tradeType", 1);

			ForwardUtils
					.forward(AccountBindActivity.this, "1-21-1", capitalIntent);

		} else if (R.id.margin_account == id) {
			Intent marginIntent = new Intent();
			if (Tools.isEmpty(marginPhoneNum)) {
				headTitle = "绑定资金账号";
			} else {
				headTitle = "解绑资金账号";
				marginIntent.putExtra("margin_phone_number", marginPhoneNum);
			}
			marginIntent.putExtra("bind_activity_id", "1-21-14");
			marginIntent.putExtra("app_type", "114");
			marginIntent.putExtra("title", headTitle);
			marginIntent.putExtra("tradeType", 3);
			ForwardUtils
					.forward(AccountBindActivity.this, "1-21-1", marginIntent);

		} else if (R.id.option_account == id) {
			Intent optionIntent = new Intent();
			if (Tools.isEmpty(optionPhoneNum)) {
				headTitle = "绑定资金账号";
			} else {
				headTitle = "解绑资金账号";
				optionIntent.putExtra("option_phone_number", optionPhoneNum);
			}
			optionIntent.putExtra("bind_activity_id", "1-21-14");
			optionIntent.putExtra("app_type", "116");
			optionIntent.putExtra("tradeType", 4);
			optionIntent.putExtra("title", headTitle);
			ForwardUtils
					.forward(AccountBindActivity.this, "1-21-1", optionIntent);
		}

	}

	private void setUnBindColor(TextView textView) {
		int color = ColorUtils.getColor(R.color.unbind_text_color);
		textView.setTextColor(color);
	}

	private void setBindColor(TextView textView) {
		int color = ColorUtils.getColor(R.color.bind_text_color);
		textView.setTextColor(color);
	}

	/**
	 * Rebuilds the page on each resume, so returning from the bind screen shows fresh state; each
	 * resume also re-registers the listeners and sends a new query.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}
}

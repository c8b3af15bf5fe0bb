package com.wellebex.winner.trade.biz.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.ImageAffix;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class HTLoginActivity extends AbstractTradeActivity {
	private final static String KEY_TRADETYPE = "tradetype";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_ACCTYPE = "acctype";
	private static final String KEY_BRANCHNO = "branchno";
	private static final String KEY_REMEMBER = "remember";

	private ArrayList<TradeType.LoginInput> inputList;
	private static final int GET_ACCOUNT = 0;
	private static final String KEY_TRADE_ACCOUNT = "winner_trade_acfcount";

	private static final TradeType.LoginInput USERACCOUNT = new TradeType.LoginInput("用户账号", "1", "0");

	/**
	 * toString returns the label so a list adapter shows the label, while getValue gives the value
	 * sent with the login.
	 */
	public final class SafetyItem {
		private String label;
		private String value;

		public final String getValue() {
			return value;
		}

		public SafetyItem(String label, String value) {
			this.label = label;
			this.value = value;
		}

		@Override
		public final String toString() {
			return this.label;
		}
	}

	/**
	 * One account row from a query, held as plain strings, with public fields and no checks.
	 */
	public final class LoginInfo {
		public String accountName;
		public String accountNo;
		public String accountType;
		public String status;
		public String bindStatus;
		public String appType;
	}

	private ImageButton leftBtn;
	private ImageButton rightBtn;

	private TextView accountTypeEdit;
	private ClearEditText accountET;
	private ClearEditText passwordET;
	private ClearEditText safetyPwdET;
	private EditText code;
	private TextView fxxyBtn;
	private CheckBox rememberCB;
	private String mAlertInfo;
	private String mRiskAlertInfo;
	private String mIdCardAlertInfo;
	private String mOptionAlertInfo;
	private String autoTestRiskLevel;
	private String autoTestRiskLevelName;
	private String autoeligtestStatus;
	private String optionPhoneNumber;
	private String marginPhoneNumber;
	private String capitalPhoneNumber;
	private String mobileTelephone;
	private String idNo;
	private String phoneNum;
	private CheckBox bindPhone;
	private boolean isbind = true;
	private boolean isQueryBind = false;
	private boolean orBind = true;
	private int mLastSenderId = 0;
	private int mUserSendId = 0;
	private boolean mIsMargin = false;
	private boolean mIsOption = false;
	private String toActivityId;
	private boolean isHybrid = false;
	private boolean isHybridDt = false;
	private boolean isHybridIr = false;
	private boolean isHybridData = false;
	private boolean isHybridPc = false;
	private boolean isHybridMi = false;
	private boolean isUserAccount = false;
	private boolean isAccountEnable = false;
	private boolean isBindClick = false;
	private int functionId;
	private int intentKeysTradeType;
	private Intent intent;
	private boolean isCloseDay;
	private boolean isRiskAlertInfo;
	private boolean isUsed;
	private String titleString;

	// 查询到的账号List
	private List<LoginInfo> accountDetailList;

	/**
	 * Capacity 4 is only the starting size, and the list grows past it.
	 */
	private List<SafetyItem> mSafetyMapList = new ArrayList<>(4);

	private FrameLayout bindPhoneNumber;
	/**
	 * Session timeout choices, from shortest to longest. The index picked here is the position in
	 * this array.
	 */
	private String[] timeStrings = new String[] { "5分钟", "10分钟", "30分钟", "2小时", "1天" };
	private ArrayList<CharSequence> typeNamesList;

	private TextView tradeTimeTextView;
	private ImageAffix affix;
	private FutsLoginPacket futsLoginPacket;
	private TextView titleTv;
	private int loginTradetype;
	private SecuLoginPacket loginPacket;
	private OptionLoginPacket optionPacket;
	private MarginLoginPacket marginLoginPacket;
	private OptionsPickerView accountTypePickerView;
	private TablePacket sessionPacket;
	private LinearLayout phoneLayout;
	private int curTradeTypeSelected;

	OptionsPickerView accountPickerView;
	private ArrayList<TradeTime> timeList;
	private OptionsPickerView timePickerView;
	private JSONArray jSONArray;
	private String title;
	private LinearLayout fxxyLayout;
	private Session session;
	private String accountValue;
	private String openAccountUrl = null;
	/**
	 * The left title button exits or asks to exit, and the right button forwards to "1-31".
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.left_button) {
				// In only-trade mode the back button asks for confirmation through a dialog.
				// Otherwise it exits straight away.
				if (HsConfiguration.getInstance().getRequirmentConfig().isSupportOnlyTrade()) {
					// Whichever custom keyboard is showing is closed first, so it is not left open
					// behind the exit dialog.
					if ((mSoftKeyBoard != null && mSoftKeyBoard.isShowing())
							|| (mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText.isShowing())) {
						closeMySoftKeyBoard();
					}
					DialogUtils.showExitDialog(HTLoginActivity.this);
				} else {
					exit();
				}
			} else if (view.getId() == R.id.right_button) {
				TradeForwardUtils.forward(HTLoginActivity.this, "1-31");
			}
		}
	};
	private TradeType curTradeType;
	private int index = 0;
	private int branchSelection = 0;

	private boolean queryUserInfo = true;

	private String kindID;
	private String appClientId;
	private boolean isShowDialog = false;

	private AdapterView.OnItemSelectedListener mSafetySelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The safety password field is cleared on every selection, before the empty-list
			// check, so it is emptied even when no safety items exist.
			safetyPwdET.setText("");
			// showSafety gets the position only when the list has entries.
			if (mSafetyMapList == null || mSafetyMapList.size() == 0) {
				return;
			}
			showSafety(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	private boolean init = true;
	private boolean isBack = false;
	private RadioGroup scrollMenuBar;
	private RadioButton[] radioButtons;
	private TextView alertInfo;

	/**
	 * Dispatches on the clicked view's id. account_type and select_account_type both open the same
	 * picker.
	 */
	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			// Logs the login event and then runs tradeLogin.
			if (viewId == R.id.login_btn) {// 登录
				TDTools.onLoginEvent(HTLoginActivity.this, "TD400005", curTradeType);
				// Types 1 and 3 record an extra click event on top of the login event. All events
				// are recorded before tradeLogin runs, so they are logged even if the login stops
				// early. curTradeType must already be set, or this throws.
				if (1 == curTradeType.getTypeValue()) {
					TDTools.onClickEvent(view.getContext(),"TDSX0004",null);
				}else if (3 == curTradeType.getTypeValue()) {
					TDTools.onClickEvent(view.getContext(),"TDSX0005",null);
				}
				tradeLogin();
			} else if (viewId == R.id.cancel_btn) {
				finish();
			} else if (viewId == R.id.resetting_btn) {// 重置
				resetting();
			} else if (viewId == R.id.account_type || viewId == R.id.select_account_type) {
				// The picker may not be built yet. A tap before then does nothing.
				if(accountTypePickerView != null)
					accountTypePickerView.show(Gravity.BOTTOM);
			} else if (viewId == R.id.tradetime) {
				// Same as the account type picker: a tap before the picker exists is ignored.
				if (timePickerView != null) {
					timePickerView.show(Gravity.BOTTOM);
				}

			} else if (viewId == R.id.captcha_view) {
				// The captcha is redrawn on every tap. Under isTZYJ the new string is copied into
				// the safety field, so the user does not type it.
				affix.invalidate();
				if (Tools.isTZYJ()) {
					safetyPwdET.setText((affix.getVertyStr()));
				}
			}
		}
	};

	private INetworkEvent logiNetworkEvent;

	private CustomerUserLoginPacket customerUserLoginPacket;
	private ProgressDialog progressDialog;
	private String appType;
	private Dialog dialog;

}

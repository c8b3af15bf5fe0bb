/*
 * Runs the trade login screen: the user picks a trade type and an account input, enters the
 * account, the password and any security code, and tradeLogin builds the matching login packet and
 * sends it with mHandler as the reply target. mHandler dispatches every reply by function id. A
 * successful login reply becomes a Session through getTradeSession, is registered with the trade
 * configuration and is remembered through DBUtils. redict and forwardWithFXPC then run a chain of
 * queries and risk-assessment or alert dialogs that ends in forward, which picks the next screen
 * and finishes. Fields such as curTradeType, curTradeTypeSelected, inputList and mSafetyMapList
 * are shared by these steps, so setViewCenter must fill inputList and the safety list before any
 * login is sent. Account binding goes through HTTP calls made with OkHttpUtils.
 */
package com.wellebex.winner.trade.biz.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeLoginSmsGeneratePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeUserMobileNoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeInfoConfig;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.IPickerViewData;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.home.manager.UiManager;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.business.utils.MyCount;
import com.wellebex.winner.business.utils.PboxUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.home.NewTradeHomeView;
import com.wellebex.winner.trade.model.TradeAccount;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.FundYieldHelp;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.ImageAffix;
import com.wellebex.winner.trade.views.WinnerDialog;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every trade request this screen sends names mHandler as its reply target. The fields below carry
 * state between the request that is sent and the reply that arrives later, so most flags are both
 * set and read inside the handler.
 */
public class HTLoginActivity extends AbstractTradeActivity {
	private final static String KEY_TRADETYPE = "tradetype";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_ACCTYPE = "acctype";
	private static final String KEY_BRANCHNO = "branchno";
	private static final String KEY_REMEMBER = "remember";

	/**
	 * Working copy of curTradeType's login inputs, rebuilt by setViewCenter. On hybrid entries
	 * USERACCOUNT may be appended, so a position taken from accountTypePickerView can point one
	 * past the end of curTradeType.getLoginInput().
	 */
	private ArrayList<TradeType.LoginInput> inputList;
	private static final int GET_ACCOUNT = 0;
	private static final String KEY_TRADE_ACCOUNT = "winner_trade_acfcount";

	/**
	 * Extra input offered only when the screen is opened for a hybrid page. Picking it sets
	 * isUserAccount, and tradeLogin then sends a CustomerUserLoginPacket instead of a trade login
	 * packet.
	 */
	private static final TradeType.LoginInput USERACCOUNT = new TradeType.LoginInput("用户账号", "1", "0");

	/**
	 * One security check the login needs. value is the type code that showSafety and tradeLogin
	 * switch on ("1", "2", "3" or "6"); label is what the picker shows, through toString.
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
	 * One account parsed in onActivityResult from an '&'-separated string whose six fields come in
	 * this order: accountNo, accountName, accountType, appType, bindStatus, status.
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
	/**
	 * Starts true. In the bind flow it turns false when the intent supplied a phone number for any
	 * of the three account kinds, and mHandler then calls unbind instead of bind; bind and unbind
	 * flip it on success.
	 */
	private boolean orBind = true;
	/**
	 * Event id returned by the latest TradeRequestAPI.sendJYrequest for a login or the new-stock
	 * query. After the function-specific branches, a successful reply whose nonzero id differs
	 * from it is ignored.
	 */
	private int mLastSenderId = 0;
	/**
	 * Event id of the CustomerUserLoginPacket request; processWebInfoUserLogin accepts only a
	 * reply with this id or id 0.
	 */
	private int mUserSendId = 0;
	private boolean mIsMargin = false;
	private boolean mIsOption = false;
	private String toActivityId;
	/**
	 * True when any of the five hybrid flags from the extras is set; forward targets then depend
	 * on which flag is set.
	 */
	private boolean isHybrid = false;
	private boolean isHybridDt = false;
	private boolean isHybridIr = false;
	private boolean isHybridData = false;
	private boolean isHybridPc = false;
	private boolean isHybridMi = false;
	/**
	 * Set by the account-type picker when USERACCOUNT is chosen on a hybrid entry, and cleared by
	 * setNewPage for an out-of-range position.
	 */
	private boolean isUserAccount = false;
	private boolean isAccountEnable = false;
	private boolean isBindClick = false;
	/**
	 * Function id of the last successful reply that reached redict. forward uses it to choose the
	 * destination when no next_activity_id was given.
	 */
	private int functionId;
	private int intentKeysTradeType;
	private Intent intent;
	/**
	 * True unless the login packet's sys status is "1". The adequacy dialogs read it to choose
	 * between a mandatory assessment and an "ignore" option.
	 */
	private boolean isCloseDay;
	/**
	 * In the isSCZQ flow it is set when the fixed reminder is used, and riskTestSC uses it to tell
	 * a first pass from a repeated one.
	 */
	private boolean isRiskAlertInfo;
	/**
	 * Guards the function 28034 query. onWellebexInitPage sets it true unless counter_type is "2"
	 * and is_elig_auto_test is on, so only that configuration ever sends 28034.
	 */
	private boolean isUsed;
	private String titleString;

	// 查询到的账号List
	private List<LoginInfo> accountDetailList;

	/**
	 * Order matters: item 0 supplies the entrust safety code sent in login packets and stored in
	 * the session, and showSafety(0) configures the safety field from it.
	 */
	private List<SafetyItem> mSafetyMapList = new ArrayList<>(4);

	private FrameLayout bindPhoneNumber;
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
	/**
	 * Packet most recently sent by tradeLogin; mHandler attaches it to the new Session with
	 * setLoginPacket.
	 */
	private TablePacket sessionPacket;
	private LinearLayout phoneLayout;
	/**
	 * Position of the chosen type in getTradeTypes(). It is appended to DBUtils keys such as
	 * "remember" + position, so the same position must be used when saving and when restoring.
	 */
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
	 * Left button: in only-trade mode it first closes any custom keyboard that is showing, then
	 * offers the exit dialog; otherwise it calls exit(). Right button opens page "1-31".
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.left_button) {
				if (HsConfiguration.getInstance().getRequirmentConfig().isSupportOnlyTrade()) {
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
	/**
	 * Column index into curTradeType.getBranchList()[1]; -1 means no branch. tradeLogin then sends
	 * "1001", and saveAccount and setAccountAdapter use an empty branch.
	 */
	private int branchSelection = 0;

	/**
	 * isSCZQ only: while true, forwardWithFXPC first sends a UserInfoQuery and stops. It is
	 * cleared before sending and set again by forward.
	 */
	private boolean queryUserInfo = true;

	private String kindID;
	private String appClientId;
	/**
	 * isSCZQ only: true while the incomplete-information dialog from the function 415 reply is
	 * open, which makes forward skip its alert pop-ups.
	 */
	private boolean isShowDialog = false;

	/**
	 * Each new selection clears the typed security code before the field is reconfigured for the
	 * chosen item.
	 */
	private AdapterView.OnItemSelectedListener mSafetySelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			safetyPwdET.setText("");
			if (mSafetyMapList == null || mSafetyMapList.size() == 0) {
				return;
			}
			showSafety(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	/**
	 * True until loadInitData's first setViewCenter finishes; only that first call shows the
	 * USERACCOUNT label on hybrid entries when nothing is remembered.
	 */
	private boolean init = true;
	/**
	 * Set true once getTradeSession parses a login reply and reset by tradeLogin and forward.
	 * While true, mHandler stops after the id check, so replies that fall through the
	 * function-specific branches reach no further code.
	 */
	private boolean isBack = false;
	private RadioGroup scrollMenuBar;
	private RadioButton[] radioButtons;
	private TextView alertInfo;

	/**
	 * Login records analytics events, with an extra one for type values 1 and 3, before tradeLogin
	 * validates the input and sends.
	 */
	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (viewId == R.id.login_btn) {// 登录
				TDTools.onLoginEvent(HTLoginActivity.this, "TD400005", curTradeType);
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
				if(accountTypePickerView != null)
					accountTypePickerView.show(Gravity.BOTTOM);
			} else if (viewId == R.id.tradetime) {
				if (timePickerView != null) {
					timePickerView.show(Gravity.BOTTOM);
				}

			} else if (viewId == R.id.captcha_view) {
				// Redrawing the captcha view produces a new code; in isTZYJ mode it is copied
				// straight into the safety field.
				affix.invalidate();
				if (Tools.isTZYJ()) {
					safetyPwdET.setText((affix.getVertyStr()));
				}
			}
		}
	};

	/**
	 * Last successful event that reached the generic part of mHandler; redict reads its function
	 * id.
	 */
	private INetworkEvent logiNetworkEvent;

	private CustomerUserLoginPacket customerUserLoginPacket;
	private ProgressDialog progressDialog;
	private String appType;
	private Dialog dialog;


	public final class StringRecord {
		public String first;
		public String second;
		public String third;
		public String fourth;
		public String fifth;
		public String sixth;
	}


	/**
	 * Single dispatcher for every trade reply. Success means return code 0 and error number "0".
	 * Function-specific branches run first, some returning and some falling through to the generic
	 * part, which checks the sender id and isBack and then handles login and bind replies.
	 * Failures are handled in the runnable at the end.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);

			// message.obj is expected to be an INetworkEvent, as posted by the request helpers
			// this screen uses.
			final INetworkEvent event = (INetworkEvent) message.obj;
			dismissProgressDialog();
			progressDialog.dismiss();
			if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
				// 期权交易级别高于1时生成风险告知信息
				if (event.getFunctionId() == 9151 && Tools.isHXZQ()) {
					// The 9151 reply is one row per option level. The first row whose opt_level is
					// above 1 produces the warning text with the session's corp_risklevel_name;
					// rows with a non-numeric level are logged and skipped.
					TradePacket p = new TradePacket(event.getMessageBody());
					for (int i = 0; i < p.getRowCount(); i++) {
						p.setIndex(i);
						try{
							if (Integer.valueOf(p.getInfoByParam("opt_level")) <= 1)
								continue;
						} catch (NumberFormatException e){
							LogUtils.e("HSEXCEPTION", e.getMessage());
							continue;
						}
						String corpRisk = HsConfiguration.getInstance()
								.getTradeConfig().getCurrentSession().getUserInfo().get("corp_risklevel_name");
						mOptionAlertInfo = "您在我司股票期权业务的买入开仓、卖出开仓交易权限对应的风险等级高于您当前的风险承受能力等级"
								+ corpRisk
								+ "。参与该级别股票期权业务，可能导致高出自身承受能力的损失。我公司就上述情况向您进行告之、警示，并建议您关注股票期权交易的特征及风险，审慎作出投资决策。";
						break;
					}
					// forward pops up mOptionAlertInfo if it was set. This branch does not return,
					// so the generic checks below still run.
					forward();
				} else if (event.getFunctionId() == 28034) {
					if (Tools.isHXZQ() || Tools.isZSZQ()) {
						isUsed = true;
					}

					TablePacket packet = new TablePacket(event.getMessageBody());
					autoTestRiskLevel = packet.getInfoByParam("risk_level");
					autoTestRiskLevelName = packet.getInfoByParam("risk_level_name");
					// 未返回等级名称时按等级取名称
					if (Tools.isEmpty(autoTestRiskLevelName)) {
						// Example: risk_level present but risk_level_name empty, so the name shown
						// in the dialog comes from Tools.getCorpRiskName(risk_level).
						autoTestRiskLevelName = Tools.getCorpRiskName(autoTestRiskLevel);
					}
					autoeligtestStatus = packet.getInfoByParam("autoeligtest_status");
					// The dialog cannot be cancelled, so one of its two buttons must be used to
					// continue the flow.
					if( !Tools.isEmpty(autoeligtestStatus) && autoeligtestStatus.equals("0")){
						WinnerDialog dialog = new WinnerDialog(HTLoginActivity.this);
						dialog.setCloseBtnVisible(View.GONE);
						dialog.setTitle("风险提示");
						String riskMessage = "您上次填写《风险承受能力问卷》已逾期，根据您提供的发生重大变化的信息，本公司对您的风险承受能力重新进行了综合评估，现得到评估结果如下：\n您的风险承受能力为："
								+ autoTestRiskLevelName
								+ "\n\n建议您审慎评判自身风险承受能力，结合自身投资行为，作出适合的投资判断。";
						if (Tools.isHXZQ()) {
							riskMessage = "尊敬的投资者，您的风险承受能力测评结果已经过期。我司根据您的账户及交易情况为您 进行了动态评估：您本次动态评估结果为\t"
									+ autoTestRiskLevelName
									+ "\t型，若您提供的信息发生任何重大变化，您都应当及时书面通知本公司。\n本次评估结果与您既往评估结果可能已经发生变化，这将会导致您之前已开通的业务、享受的服务、购买的产品的风险等级与您本次风险评估结果匹配情况发生变化，甚至可能产生风险等级不匹配的情况。\n示例公司特别提示您，请您对照公司官网公示的《示例公司投资者分类、产品或服务分级政策公示》，审慎选择与您本次风险评估结果相匹配的产品或服务，并结合自身风险承受能力慎重作出投资决策。";
						}
						dialog.setMessage(riskMessage);
						// Accepting under isHXZQ confirms at once with 28039 status "1".
						// Elsewhere, when is_elig_phone_check is "true", the phone must be
						// verified first (queryPhone leads to the 415 reply and the phone dialog);
						// otherwise doFXPC confirms directly.
						dialog.setButton(
								DialogInterface.BUTTON_NEGATIVE,
								"确认测评结果",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (Tools.isHXZQ()) {
											TablePacket packet = new TablePacket(103, 28039);
											packet.setInfoByParam("paper_type", "1");
											packet.setInfoByParam("autoeligtest_status", "1");
											RequestAPI.sendJYrequest(packet, mHandler);
										} else {
											boolean isCheckPhone = HsConfiguration.getInstance()
													.getParamConfig().getConfig(
													"is_elig_phone_check").equals(
													"true");
											if (!isCheckPhone) {
												doFXPC();
											} else {
												queryPhone();
											}
										}

									}
								});
						// Refusing clears the automatic level and name, so when the 28039 reply
						// arrives updateRiskLevel leaves the session's risk level unchanged.
						dialog.setButton(DialogInterface.BUTTON_POSITIVE, "拒绝",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										autoTestRiskLevel = null;
										autoTestRiskLevelName = null;
										TablePacket packet = new TablePacket(103, 28039);
										packet.setInfoByParam("paper_type", "1");
										packet.setInfoByParam("autoeligtest_status", "0");
										TradeRequestAPI.sendJYrequest(packet, mHandler);
									}
								});
						dialog.setCancelable(false);
						dialog.show();
					} else {
						forwardWithFXPC();
					}
					return;
				} else if (event.getFunctionId() == 28039) {
					TablePacket packet = new TablePacket(event.getMessageBody());
					packet.getInfoByParam("op_remark");
					packet.getInfoByParam("autoeligtest_status");
					updateRiskLevel();
					forwardWithFXPC();
					return;
				} else if (event.getFunctionId() == 7470 || event.getFunctionId() == 10481
						) {
					String key = event.getFunctionId() == 7470 ? "fund_code" :
						"prod_code";
					TradePacket packet = new TradePacket(event.getMessageBody());
					boolean hasOpenFund = false;
					if(packet.getRowCount()>0){
						packet.beforeFirst();
						while (packet.nextRow()) {
							String fundCode = packet.getInfoByParam(key);
							if (fundCode.equals(FundYieldHelp.getInstance().getFundCode())) {
								hasOpenFund = true;
								break;
							}
						}
					}
					// Example: rows with codes F1 and F2 while FundYieldHelp reports F2 give
					// cash_isreg "true"; no match or no rows give "false".
					HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("cash_isreg", String.valueOf(hasOpenFund));
					forwardWithFXPC();
					return;
				} else if (event.getFunctionId() == 415) {
					TablePacket tPacket = new TablePacket(event.getMessageBody());
                    UserInfoQuery packet = new UserInfoQuery(
                            event.getMessageBody());
					mobileTelephone = tPacket.getInfoByParam("mobiletelephone");
                    String ctrlPerson = packet.getInfoByParam("account_control_person"); //控制人
                    String benPerson = packet.getInfoByParam("benefit_person"); //受益所有人

                    String combiNo = packet.getInfoByParam("combi_no_crdt"); //交易组合
					// With all three fields filled the flow goes on at once; with any missing it
					// waits on the dialog below and isShowDialog holds forward's pop-ups back.
					if(Tools.isSCZQ()) {
                        if (Tools.isEmpty(ctrlPerson) || Tools.isEmpty(benPerson) || Tools.isEmpty(combiNo)) {
                            isShowDialog = true;
                        } else {
                            forwardWithFXPC();
                        }

                        // A non-empty organ_flag is copied onto the session. "1" chooses the
                        // institution text with a single confirm button; any other value offers
                        // ignore or "去完善".
                        String organFlag = packet.getInfoByParam("organ_flag");
						if(!TextUtils.isEmpty(organFlag)) {
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setOrganFlag(organFlag);
                        }

						String msg = "";
						String buttonLeft = "";
						if("1".equals(organFlag)){
						    msg = "贵机构的基本信息未完善，请到营业部完善信息";
						    buttonLeft = "确认";
                        }else{
                            msg = "尊敬的投资者，根据中国证监会投资者适当性管理要求，请您完善基本信息。";
                            buttonLeft = "忽略";
                        }

                        // Both dialogs clear isShowDialog and resume with forwardWithFXPC on their
                        // first button. The second button of the non-institution dialog opens page
                        // "1-21-4-27-3" and closes this screen instead.
                        if (Tools.isEmpty(ctrlPerson) || Tools.isEmpty(benPerson) || Tools.isEmpty(combiNo)) {
                            if("1".equals(organFlag)) {
								TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this, getString(R.string.dialog_title_waring_defalut), msg, buttonLeft, new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										isShowDialog = false;
										forwardWithFXPC();
										dialog.dismiss();
									}
								});
                            }else {
								TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this, getString(R.string.dialog_title_waring_defalut), msg, buttonLeft, new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										isShowDialog = false;
										forwardWithFXPC();
										dialog.dismiss();
									}
								}, "去完善", new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										TradeForwardUtils.forward(HTLoginActivity.this, "1-21-4-27-3");
										dialog.dismiss();
										finish();
									}
								});
                            }
                        }
                    }else {
						showPhoneDialog();
                    }
				} else if (event.getFunctionId() == 28038) {
					if (event.getReturnCode() == 0) {
						dialog.dismiss();
						doFXPC();
					}
				} else if (event.getFunctionId() == 28458){
					phoneLayout.setVisibility(View.GONE);
					alertInfo.setVisibility(View.VISIBLE);

					String phone = TradeTools.protectFormatPhone(mobileTelephone);
					alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
					alertInfo.setText("验证码已经发送到您的手机" + phone);

				}

				// The 355 reply lists new-stock allotments. Rows with a shortfall are appended to
				// the message, and either way the flow continues through redict, after the dialog
				// when one is shown.
				if(event.getFunctionId() == 355){
					TradeQuery query = new TradeQuery(
							event.getMessageBody());
					if(query.getRowCount()>0){
						query.beforeFirst();
						int i = 0;
						String title = "恭喜！您本次新股申购已中签,中签情况如下:\n\n";
						float shortBalance = 0;
						while(query.nextRow()){
							query.getInfoByParam("ipo_pacancel_amount");
							String ipoShortBalance = query.getInfoByParam("ipo_short_balance");

							// shortBalance is reassigned on every row, so the check after the loop
							// sees the value from the final row.
							shortBalance = TextUtils.isEmpty(ipoShortBalance) ? 0 : Float.parseFloat(ipoShortBalance);


							if(!ipoShortBalance.equals("")){
								i++;
								String scode = query.getInfoByParam("stock_code");
								String ipoLucKyAmount = query.getInfoByParam("ipo_lucky_amount");
								title = title + "中签股票"+(i)+" : " + query.getInfoByParam("stock_name")
										+"("+scode+")"+" 中签"+ipoLucKyAmount+"股"+"\n";
								title = title + "缺少金额："+ipoShortBalance+"元。"+ "\n";
							}

						}
						title = title + "\n温馨提示:请保持您的账号下有足额资金用于缴纳申购款,如果您连续12个月内累计出现3次中签未足额缴款的情形,6个月内将不得参与新股申购。";
						if(shortBalance > 0){
							TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this,"新股可用资金不足", title, new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								redict();
								}
							});
						}else{
							redict();
						}

					}else{
						redict();
					}
				}
				if (event.getFunctionId() == 602) {
					new TradePacket(event.getMessageBody());
				}
				// Generic part: from here on only the reply to the latest tracked request counts,
				// except events with id 0.
				logiNetworkEvent = event;
				if (event.getEventId() != mLastSenderId && event.getEventId() != 0) {
					return;
				}

				// After a login reply has been turned into a session (isBack), or while the
				// activity is finishing, nothing below runs.
				if (isFinishing() || isBack) {
					return;
				}

				// The user-account login reply is handled separately; the trade-session steps
				// below do not apply to it.
				if (isUserAccount && event.getFunctionId() == 20056) {
					processWebInfoUserLogin(event);
				} else {
					// 710030 carries the web client id, stored on the current session before the
					// other dispatch below.
					if (event.getFunctionId() == 710030) {
						TablePacket packet = new TablePacket(event.getMessageBody());
						HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
								.setWebClientId(packet.getInfoByParam("client_id"));
					}

					if (event.getFunctionId() == 65040) {
						Tools.showToast("短信已发送");
					} else if (event.getFunctionId() == 28009) {
						processTradeSpecialUserVerify(event);
					} else if (event.getFunctionId() == 28363) {
						processTradeUsetMobileQuery(event);
					} else {
						new TablePacket(event.getMessageBody());

						// Bind flow: with need_account_bind on, a login reply (200) only confirms
						// the account when the screen was opened to bind (bind_activity_id
						// "1-21-14" or isBindClick); no session is created and bind or unbind is
						// called.
						if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind") && event.getFunctionId() == 200
								&& ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id")) || isBindClick)) {
							if (true == isBindClick || "1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
								accountValue = accountET.getText().toString();
								if (!Tools.isEmpty(capitalPhoneNumber)) {
									orBind = false;
								}

								if (!Tools.isEmpty(marginPhoneNumber)) {
									orBind = false;
								}

								if (!Tools.isEmpty(optionPhoneNumber)) {
									orBind = false;
								}
								if (orBind) {
									bind();
								} else {
									unbind();
								}
							}
						} else {
							// getTradeSession returns null for non-login replies, for a 200 reply
							// while the futures type (value 2) is selected, and when fund_account
							// is empty, so none of these creates a session.
							Session s = getTradeSession(event);
							if (s != null) {
								session = s;

								// For a Pbox session the trade_server tag comes from the numeric
								// tag of the chosen input; a non-numeric tag or a bad position
								// throws, which is swallowed and leaves trade_server unset.
								if (session.isPboxStockType()) {
									// 标记有登录过Pbox账户
									try {
										int pos = accountTypePickerView.getSelectedItemPosition();
										TradeType.LoginInput input = inputList.get(pos);
										int pmacs = Integer.valueOf(input.getTag());
										s.getUserInfo().put(
												"trade_server",
												PboxUtils.getPboxTypeMacsTag(pmacs));
									} catch (Exception e) {
									}
								} else if (s.isStockType()) {
									String pb = PboxUtils.getDefaultTag();
									if (!TextUtils.isEmpty(pb)) {
										s.getUserInfo().put("trade_server", pb);
									}
								}

								// The sent login packet is kept on the session and the session is
								// registered; the second argument to addSessions is true here.
								s.setLoginPacket(sessionPacket);
								HsConfiguration.getInstance().getTradeConfig().addSessions(s, true);

								int assetType = HsConfiguration
										.getInstance()
										.getParamConfig()
										.getConfigInt(
												"margin_guarantee_submit");

								// A margin_guarantee_submit value other than 0 or 4 attaches a
								// new, empty stock Session to the current session.
								if (assetType != 0 && assetType != 4) {
									Session stockSession = new Session();
									HsConfiguration.getInstance().getTradeConfig()
											.getCurrentSession().setStockSession(stockSession);
								}
								TradeAccountUtils.loadStockAccountAndUserInfo(null);

								if( Tools.isSXZQ()){
									EventAction eventAction = new EventAction(
											"message_sx_module",
											"message_connect");
									eventAction.setEventObj(true);
									EventBus.getDefault().post(eventAction);
								}

								DBUtils dbUtils = DBUtils
										.getInstance(getApplicationContext());

								// Adds "account,type,label" to the history list; the type value is
								// taken from the session, after the asset_type mapping.
								saveSuccessAccountToHisList(dbUtils, rememberCB.isChecked(), s);

								// The remember preference is written in one transaction. Example:
								// position 1 and type name N write "remember1" = "true", "account"
								// + N + "1" = the account, "acctype1", "branchno1" and "tradetype"
								// = "1", and drop the older key "account1".
								if (rememberCB.isChecked()) {
									synchronized (dbUtils) {
										dbUtils.getDataBase().beginTransaction();
										dbUtils.replace(
												"remember" + curTradeTypeSelected,
												"true", null);

										dbUtils.replace(
												"account" + curTradeType.getTypeName()
														+ curTradeTypeSelected, accountET.getText()
														.toString(), null);
										dbUtils.replace(
												"acctype" + curTradeTypeSelected,
												String.valueOf(accountTypePickerView.getSelectedItemPosition()),
												null);
										dbUtils.replace(
												"branchno" + curTradeTypeSelected,
												String.valueOf(branchSelection), null);
										dbUtils.replace("tradetype",
												String.valueOf(curTradeTypeSelected), null);
										dbUtils.deleteData("account"
												+ curTradeTypeSelected);
										dbUtils.getDataBase().setTransactionSuccessful();
										dbUtils.getDataBase().endTransaction();
									}
								} else {
									// Without remember, every per-position key is deleted except
									// "tradetype", so the type last chosen with remember on still
									// comes back on the next visit.
									synchronized (dbUtils) {
										dbUtils.getDataBase().beginTransaction();
										dbUtils.deleteData("remember"
												+ curTradeTypeSelected);
										dbUtils.deleteData("account"
												+ curTradeType.getTypeName() + curTradeTypeSelected);
										dbUtils.deleteData("acctype"
												+ curTradeTypeSelected);
										dbUtils.deleteData("branchno"
												+ curTradeTypeSelected);
										dbUtils.deleteData("account"
												+ curTradeTypeSelected);
										dbUtils.getDataBase().setTransactionSuccessful();
										dbUtils.getDataBase().endTransaction();
									}
								}
								// Keeps the winner_trade_acfcount history in step with the
								// remember choice.
								saveAccount(rememberCB.isChecked());
								TradeRequestAPI.requestOpRecord(session.getFundAccount(),
										"2", true);
								// Hybrid entries go straight to the page picked by the hybrid
								// flag, passing web_url and the title on.
								if (isHybrid) {
									Intent i = new Intent();
									String url = getIntent().getStringExtra("web_url");
									if (url != null)
										i.putExtra("web_url", url);
									if (titleString != null)
										i.putExtra("title", titleString);
									if (isFinishing())
										return;
									if (isHybridDt) {
										TradeForwardUtils.forward(HTLoginActivity.this, "1-24", i);
									} else if (isHybridIr) {
									   TradeForwardUtils.forward(HTLoginActivity.this, "1-25", i);
									} else if (isHybridData) {
										TradeForwardUtils.forward(HTLoginActivity.this, "1-93", i);
									} else if (isHybridPc) {
										TradeForwardUtils.forward(HTLoginActivity.this, "1-34", i);
									} else if (isHybridMi) {
										TradeForwardUtils.forward(HTLoginActivity.this, "1-33", i);
									}
								} else {
									// isZSZQ first queries new-stock shortfalls; that 355 reply
									// calls redict itself. Other builds continue at once.
									HsConfiguration.getInstance().initTradeSysConfig();
									if( Tools.isZSZQ() ){
										queryNewStockShortBalance();
									}else {
										redict();
									}
								}
							}
						}
					}
				}
			} else {
				// Failure path. Some functions have their own fallbacks and return without a
				// toast; the rest end in the toast and the field reset below.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A failed shortfall query does not block the login; the flow continues as
						// if nothing was found.
						if(event.getFunctionId() == 355){
							redict();
						} else {
							// Error 716044 on a login reply carries auth_product_type. The safety
							// list is rebuilt from it so the next attempt asks for the extra
							// check, and the error is then shown.
							if ((event.getFunctionId() == 200 || event.getFunctionId() == 28017)
									&& event.getErrorNo().equals("716044")) {
								TDTools.onLoginEvent(HTLoginActivity.this, "TD400007", curTradeType);
								TradePacket packet = new TradePacket(
										event.getMessageBody());
								String authProductType = packet
										.getInfoByParam("auth_product_type");
								if (!Tools.isTrimEmpty(authProductType)) {
									if (mSafetyMapList.size() > 0) {
										mSafetyMapList.clear();
									}
									initSafetyType(authProductType);
								}

							} else if (event.getFunctionId() == 28034
									|| event.getFunctionId() == 28039) {
								// isZSZQ treats a failed 28034 or 28039 as fatal for the stock
								// session: it logs it off and stops without a toast. Other builds
								// carry on with forwardWithFXPC.
								if (Tools.isZSZQ()) {
									isUsed = false;
									HsConfiguration.getInstance().getTradeConfig().offCurStockTrade();
									return;
								}
								if (Tools.isHXZQ()) {
									isUsed = true;
								}
								forwardWithFXPC();
								return;
							} else if (event.getFunctionId() == 7470) {
								// A failed fund-holding query marks the session unregistered and
								// the flow continues.
								HsConfiguration.getInstance().getTradeConfig()
										.getCurrentSession().setRegFlag("false");
								forwardWithFXPC();
								return;
							}
							else if ( event.getFunctionId() == 10481) {
								HsConfiguration.getInstance().getTradeConfig()
										.getCurrentSession().setRegFlag("false");
								forwardWithFXPC();
								return;
							} else if (event.getFunctionId() == 200
									|| event.getFunctionId() == 28017) {
								// A failed login is recorded; under isHCED a login-failure
								// EventMsg is also posted with the error text.
								TDTools.onLoginEvent(HTLoginActivity.this, "TD400007", curTradeType);
								if (Tools.isHCED()) {
									JSONObject obj = new JSONObject();
									JSONUtils.put(obj, "登录失败", intent.getStringExtra("登录失败"));
									EventExcute.getDefault().post(new EventMsg(obj.toString(), false, event.getErrorInfo(), "16"));
								}
							}

							Tools.showToast(event.getErrorInfo());
							// Each failure redraws the captcha, so the old code no longer matches;
							// isTZYJ copies the new code into the field, other builds clear the
							// password and the code.
							affix.invalidate();
							if (Tools.isTZYJ()) {
								safetyPwdET.setText(affix.getVertyStr());
							} else {
								passwordET.setText("");
								safetyPwdET.setText("");
							}
						}
					}
				});
			}
		}

		// Sets functionId for forward, then either shows the security-information dialog
		// (requirement "1-21-20" plus trade_login_show_security_info) or continues to
		// forwardWithFXPC. Last, it starts binding when the bind box is visible and checked, or
		// continues the bind entry.
		public void redict() {
			functionId = logiNetworkEvent.getFunctionId();

			// tipsShowCheckedChangeListener writes this flag, so ticking the box in the dialog
			// turns the dialog off for later logins.
			boolean isNeedAddInfo = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_login_show_security_info");
			//交易登录展示安全信息需求
			if (getWinnerApplication().getRequirmentConfig().hasThisRequirment("1-21-20")  && isNeedAddInfo) {
				AlertDialog.Builder builder = new AlertDialog.Builder(HTLoginActivity.this);
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				View textEntryView = inflater.inflate(R.layout.safety_info, null);

				CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.tips_show);
				cb.setOnCheckedChangeListener(tipsShowCheckedChangeListener);
				TextView userReserveMesgTxt = (TextView) textEntryView.findViewById(R.id.reserved_info);
				TextView lastLoginDateTxt = (TextView) textEntryView.findViewById(R.id.last_login_time);
				TextView lastLoginIpTxt = (TextView) textEntryView.findViewById(R.id.network_addr);
				TextView lastLoganMacAddrTxt = (TextView) textEntryView.findViewById(R.id.mac_addr);
				TextView lastLoginRegionTxt = (TextView) textEntryView.findViewById(R.id.addr);

				TextView safetyInfoTips = (TextView) textEntryView.findViewById(R.id.safety_info_tips);
				LinearLayout regon_row = (LinearLayout) textEntryView.findViewById(R.id.regon_row);

				String severTel = getWinnerApplication().getParamConfig().getConfig("sercices_telephone");
				safetyInfoTips.setText(String.format(getText(R.string.safety_info_tips).toString(), severTel));

				// 设置显示内容
				String userReserveMesg = null, loginDate = null, lastOpStation = null, lastMacAddr = null, lastLoginRegion = null;
				// Last-login details come from the packet parsed by getTradeSession: loginPacket
				// for stock types and type 4, marginLoginPacket for type 3. A missing last station
				// falls back to phoneNum.
				if (curTradeType.isStock() || 4 == curTradeType.getTypeValue()) {
					userReserveMesg = loginPacket.getUserReserveMesg();
					loginDate = session.getLoginDate();
					lastOpStation = (loginPacket.getLastOpStation() != null ? loginPacket
							.getLastOpStation() : phoneNum);
					lastMacAddr = loginPacket.getLastMacAddr();
					lastLoginRegion = loginPacket.getLastLoginRegion();
				}
				else if (3 == curTradeType.getTypeValue()) {
					userReserveMesg = marginLoginPacket.getUserReserveMesg();
					loginDate = session.getLoginDate();
					lastOpStation = (marginLoginPacket.getLastOpStation() != null ? marginLoginPacket
							.getLastOpStation() : phoneNum);
					lastMacAddr = marginLoginPacket.getLastMacAddr();
					lastLoginRegion = marginLoginPacket.getLastLoginRegion();
				}

				// The details are copied onto the session as well as into the dialog views.
				session.setUserReserveMesg(userReserveMesg);
				session.setLastOpIp(lastOpStation);
				session.setLastMacAddr(lastMacAddr);
				session.setLastLoginRegion(lastLoginRegion);

				userReserveMesgTxt.setText(userReserveMesg);
				lastLoginDateTxt.setText(loginDate);
				lastLoginIpTxt.setText(lastOpStation);
				lastLoganMacAddrTxt.setText(lastMacAddr);
				lastLoginRegionTxt.setText(lastLoginRegion);

				builder.setTitle("安全信息");
				builder.setView(textEntryView);

				final AlertDialog dialog = builder.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								forwardWithFXPC();
							}

						}).create();
				// unified_ismiss_value hides the region row; together with
				// is_need_safety_info_margin it also means margin sessions skip the dialog.
				boolean isShow = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("unified_ismiss_value");
				boolean isMarginNeedSafetyInfo = HsConfiguration
						.getInstance()
						.getParamConfig()
						.getConfigBoolean("is_need_safety_info_margin");
				if (isShow) {
					regon_row.setVisibility(View.GONE);
				} else {
					regon_row.setVisibility(View.VISIBLE);
				}
				// Which dialog appears depends on the session's type name, which may differ from
				// curTradeType after getTradeSession maps asset_type. Other names neither show the
				// dialog nor continue here.
				TradeType tradeType = session.getTradeType();
				if (tradeType.getTypeName().equals("普通交易") || tradeType.getTypeName().equals("股票期权")) {

					dialog.show();
				} else if (tradeType.getTypeName().equals("融资融券")) {
					if (isShow && isMarginNeedSafetyInfo){
						if(!Tools.isTrimEmpty(null)){
							TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this, "", null, new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
									forwardWithFXPC();
								}
							});
						}else {
							forwardWithFXPC();
						}
						return;
					}else{
						dialog.show();
					}

				}
				if(!Tools.isTrimEmpty(null)){
					TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this, null);
				}
			} else {
				// Without the security-information dialog, the normal path continues to
				// forwardWithFXPC; the bind entry continues in the last step of this method
				// instead.
				final String content = null;

				if(content != null || !Tools.isTrimEmpty(content)){
					TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this, "", content, new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
							forwardWithFXPC();
						}
					});
				}
				else {
					if(!"1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))){
                        forwardWithFXPC();
                    }
				}
			}
			// Binding runs next to the normal flow: a visible, checked bind box starts bind(),
			// whose success finishes the screen.
			boolean needAccountBind = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind");
			if(bindPhone.getVisibility() == View.VISIBLE && needAccountBind){
				bindPhone.setVisibility(View.VISIBLE);
				if(bindPhone.isChecked()){
					bind();
				}
			}else if("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))){
				forwardWithFXPC();
			}
		}

		// Only for counter_type "2". The subsystem number depends on the current session's type
		// value: 3 gives 112, 2 gives 111, 4 gives 18 and any other 103.
		public void queryNewStockShortBalance() {
			if (  "2".equals(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type")) ) {
				int branchNo = HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession().getTradeType().getTypeValue();

				int negId = 103;
				if(branchNo == 3){
					negId = 112;
				}else if(branchNo == 2){
					negId = 111;
				} else if (branchNo == 4) {
					negId = 18;
				}
				TradeQuery query = new TradeQuery(negId, 355);

				// The query id becomes mLastSenderId, so a success reply to it passes the sender
				// check in mHandler.
				mLastSenderId = TradeRequestAPI.sendJYrequest(query, mHandler, true);

			}
		}

		// Turns a login reply into a Session. Only 200 and 28017 count, and 200 is skipped while
		// the futures type is selected. The reply must carry fund_account; on success isBack is
		// set and the session's trade type may be remapped by asset_type.
		private Session getTradeSession(INetworkEvent event) {
			Session session = null;
			if ((event.getFunctionId() == 200 || event
					.getFunctionId() == 28017)
					&& !(event.getFunctionId() == 200 && curTradeType
								.getTypeValue() == 2)) {

				TablePacket packet = new TablePacket(event.getMessageBody());
				String fundAccount = packet.getInfoByParam("fund_account");
				// An empty fund_account only shows a toast, and null is returned so no session is
				// added.
				if (fundAccount == null || fundAccount.trim().length() <= 0) {
					Tools.showToast("柜台没有返回资金账号！");
				} else {
					Map<String, String> info = new HashMap<String, String>();
					info.put("fund_account", fundAccount);

					if (!TextUtils.isEmpty(packet.getInfoByParam("client_name"))) {
						info.put("client_name", packet.getInfoByParam("client_name"));
					}

					String organFlag = packet.getInfoByParam("organ_flag");
					if (!TextUtils.isEmpty(organFlag)) {
						info.put("organ_flag", organFlag);
					}

					// A branch_no in the reply wins; otherwise the selected column of the
					// configured branch list is used, and with no selection neither key is set.
					String branchNo = packet.getInfoByParam("branch_no");
					if (branchNo != null && branchNo.trim().length() > 0) {
						info.put("branch_no", branchNo);
						info.put("op_branch_no", branchNo);
					} else {
						if (branchSelection != -1 && curTradeType.getBranchList() != null) {
							info.put("branch_no",
									curTradeType.getBranchList()[1][branchSelection]);
							info.put("op_branch_no",
									curTradeType.getBranchList()[1][branchSelection]);
						}
					}

					info.put("client_id", packet.getInfoByParam("client_id"));
					info
							.put("id_no",
									packet.getInfoByParam("id_no"));
					info.put("moblie_telephone", packet.getInfoByParam("mobiletelephone"));
					info.put("init_date", packet.getInfoByParam("init_date"));
					info
							.put("login_date", TradeAccountUtils
									.getLastLoginDateAndTime(packet
											.getInfoByParam("login_date"), packet
											.getInfoByParam("login_time")));
					info.put("client_rights", packet.getInfoByParam("client_rights"));

					// The type-specific packet is parsed from the same body for its session
					// fields; each recognised type also sets isBack.
					switch (curTradeType.getTypeValue()) {
						case 2 :
							futsLoginPacket = new FutsLoginPacket(event.getMessageBody());
							isBack = true;
							info.put("SessionNo", futsLoginPacket.getSessionNo());
							info.put("UserCode", futsLoginPacket.getUserData());
							break;
						case 3 :
							marginLoginPacket = new MarginLoginPacket(event.getMessageBody());
							isBack = true;
							if (Tools.isSCZQ()) {
								//增加字段
								info.put("corp_risk_level", marginLoginPacket.getCorpRiskLevel());
							}
							info.put("SessionNo", marginLoginPacket.getSessionNo());
							info.put("UserCode", marginLoginPacket.getUserCode());
							info.put("UserParam1", marginLoginPacket.getUserParam1());
							info.put("UserParam2", marginLoginPacket.getUserParam2());
							info.put("UserParam3", marginLoginPacket.getUserParam3());
							
							//corp_valid_flag(风险评测证书是否过期的标志)
							info.put("corp_valid_flag", marginLoginPacket.getValidFlag());
							break;
						case 1 :
						case 4 :
						case 6 :
							loginPacket = new SecuLoginPacket(event.getMessageBody());
							isBack = true;
							info.put("SessionNo", loginPacket.getSessionNo());
							info.put("UserCode", loginPacket.getUserCode());
							info.put("UserParam1", loginPacket.getUserParam1());
							info.put("UserParam2", loginPacket.getUserParam2());
							info.put("UserParam3", loginPacket.getUserParam3());
							info.put("corp_end_date",loginPacket.getCorpEndDate());// 风险测评过期的字段；
							info.put("client_name", loginPacket.getClientName());
							String corpLevel = loginPacket.getCorpRiskLevel();
							info.put("corp_risk_level", loginPacket.getCorpRiskLevel());
							
							// An empty risk level name is derived from the level code through
							// Session.getRiskName when a code is present.
							String riskName = loginPacket.getCorpRisklevelName();
							if (Tools.isEmpty(riskName) && !Tools.isEmpty(corpLevel)) {
								riskName = Session.getRiskName(corpLevel);
							}
							
							//corp_valid_flag(风险评测证书是否过期的标志)
							info.put("corp_valid_flag", loginPacket.getValidFlag());
							info.put("corp_risklevel_name", riskName);
							
							if (Tools.isHXZQ()) {
								info.put("organ_flag", loginPacket.getInfoByParam("organ_flag"));
							}
							break;
						default :
							break;
					}

					// The picker position indexes curTradeType.getLoginInput(), not inputList, so
					// it has to lie within the configured inputs.
					int selectedItem = accountTypePickerView.getSelectedItemPosition();
					info.put("input_content",
							curTradeType.getLoginInput().get(selectedItem).accountType);
					info.put("content_type",
							curTradeType.getLoginInput().get(selectedItem).accountVerificationMode);
					info.put("account_content", accountET.getText().toString());
					info.put("password", passwordET.getText().toString());
					// The first safety item's code is stored, or "0" when no security check is
					// configured.
					info
							.put("entrust_safety",
									mSafetyMapList.size() > 0 ? mSafetyMapList
											.get(0).getValue()
											: "0");

					session = new Session();
					session.setUserInfo(info);
					// The type is cloned so the asset_type mapping below does not change the
					// configured TradeType.
					TradeType type = curTradeType.clone();
					String assetType = packet.getInfoByParam("asset_type");

					// 普通交易 期权 融资融券区分
					if (!Tools.isTrimEmpty(assetType) && !type.isPboxStock()) {
						// Example: an ordinary login whose reply has asset_type "1" becomes a
						// margin session (value 3) and mIsMargin turns true; "0" gives option (4)
						// when type 4 was chosen, else ordinary (1). Pbox types and an empty
						// asset_type keep the chosen type.
						if ("0".equals(assetType) && mIsOption) {
							mIsMargin = false;
							type.setTypeName("股票期权");
							type.setTypeValue(4);
						} else if ("0".equals(assetType)) {
							mIsMargin = false;
							type.setTypeName("普通交易");
							type.setTypeValue(1);
						} else if ("1".equals(assetType)) {
							mIsMargin = true;
							type.setTypeName("融资融券");
							type.setTypeValue(3);
						}
					}

					session.setTradeType(type);

					// Account type and name come from inputList at the picker position; the
					// getters fall back to "1" and "账号".
					session.setAccountType(getCurrentAccountType());
					session.setAccountName(getCurrentAccountName());
				}
			}
			return session;
		}
	};


    /**
     * Buttons of the phone dialog. Cancel has the same effect as refusing the assessment: the
     * automatic level is cleared and 28039 is sent with status "0".
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.get_code) {
                phoneLayout.setVisibility(View.VISIBLE);
                alertInfo.setVisibility(View.GONE);
                phoneVerificationCode((Button)v);
            } else if (v.getId() == R.id.check_verification_Code) {
                checkVerificationCode();
            } else if (v.getId() == R.id.cancel_btn) {
                dialog.dismiss();
                autoTestRiskLevel = null;
                autoTestRiskLevelName = null;
                TablePacket packet = new TablePacket(103, 28039);
                packet.setInfoByParam("paper_type", "1");
                packet.setInfoByParam("autoeligtest_status", "0");
                TradeRequestAPI.sendJYrequest(packet, mHandler);
            }
        }
    };

    /**
     * A ticked box stores "false" so the next login skips the security-information dialog;
     * unticked stores "true".
     */
    private CompoundButton.OnCheckedChangeListener tipsShowCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "false");
            } else {
                HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "true");
            }
        }
    };


    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // setNewPage and curTradeTypeSelected both take the child's position.
            // Every child of the group must be a RadioButton or the cast fails.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton child = (RadioButton) group.getChildAt(i);
                if (child.getId() == checkedId) {

                    curTradeTypeSelected = i;
                    setNewPage(i);
                }
            }
        }
    };

    /**
     * Opens account opening from the highlighted words set by setOpenAccountBtnVisible.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            CRHHelper.getInstance().forwardOpenAccount(HTLoginActivity.this);
        }
    };


    @Override
    protected void onSetContentView(Context context,
                                    ViewGroup mainLayoutContainer) {
        View.inflate(context, R.layout.trade_ht_login_activity, getMainLayout());
    }


    @Override
    protected void createTitleView() {
        preCreateTitleView();//添加头
        View view = getLayoutInflater().inflate(R.layout.trade_login_title_layout, null);
        getMainLayout().addView(view, 0);
        setImmersive(view);
        titleTv = (TextView) findViewById(R.id.title_text);
        scrollMenuBar = (RadioGroup) findViewById(R.id.top_bar);
        // Exactly four radio buttons exist, so showScrollMenuBar can show at most four type names.
        radioButtons = new RadioButton[4];
        int[] radioIds = new int[]{R.id.login_type_1, R.id.login_type_2, R.id.login_type_3, R.id.login_type_4};
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = (RadioButton) findViewById(radioIds[i]);
        }
        leftBtn = (ImageButton) findViewById(R.id.left_button);
        leftBtn.setOnClickListener(titleClickListener);
        rightBtn = (ImageButton) findViewById(R.id.right_button);
        rightBtn.setOnClickListener(titleClickListener);
        // The safety button appears only with requirement "1-31"; more than 30 out-safe days
        // switches it to the other icon.
        boolean safty = getWinnerApplication().getRequirmentConfig().getFunAddHashMap().containsKey("1-31");
        if (safty) {
            rightBtn.setVisibility(View.VISIBLE);
            if (TradeTools.getOutSafeDays() > 30) {
                rightBtn.setImageResource(R.drawable.home_title_btn_anquanshengji);
            } else {
                rightBtn.setImageResource(R.drawable.home_title_btn_anquan);
            }
        }
    }


    /**
     * Order matters: loadViews binds the views, loadInitData picks curTradeType and fills
     * inputList, initPickerView needs both, and initAccountParams runs last because it selects
     * picker options.
     */
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        MacsNetManager.initTradeConnection();

        // Example: counter_type "2" with is_elig_auto_test on leaves isUsed false, so the flow
        // sends the 28034 assessment query once; any other setting skips it.
        if (!HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("2") ||
                !HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_elig_auto_test")) {
            isUsed = true;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isHybridDt = bundle.getBoolean("isHybridDt");
            isHybridIr = bundle.getBoolean("isHybridIr");
            isHybridData = bundle.getBoolean("isHybridData");
            isHybridMi = bundle.getBoolean("isHybridMi");
            isHybridPc = bundle.getBoolean("isHybridPc");
            isHybrid = (isHybridDt || isHybridIr || isHybridData || isHybridPc || isHybridMi);
            titleString = bundle.getString("HybridDtTitle");
        }
        isAccountEnable = getIntent().getBooleanExtra("isAccountEnable", false);
        isBindClick = getIntent().getBooleanExtra("isBindClick", false);

        intent = getIntent();
        toActivityId = intent.getStringExtra("next_activity_id");

        intentKeysTradeType = intent.getIntExtra("tradeType", 1);

        // The time list is built before loadViews and initPickerView, which read it.
        timeList = TradeTime.getTradeTimeList();
        loadViews();
        loadInitData();
        initPickerView();
        setSoftInputListener();
        if (Tools.isSXZQ()) {
            findViewById(R.id.open_account_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CRHHelper.getInstance().forwardOpenAccount(HTLoginActivity.this);
                }
            });
            initForgetPwd();
            initAccountPickerView();
        }

        if (bundle != null) {
            if (bundle.getBoolean("ifshowdialog")) {
                TradeDialogUtils.showCommonSelectDialog(this, getString(R.string.tip_trade_outtime));
            } else if (bundle.getBoolean("SHOW_TOKEN_ERROR")) {
                String msg = getString(R.string.tip_trade_token_error);
                TradeDialogUtils.showCommonSelectDialog(this, msg);

            } else {
                //从其他地方跳转到登录界面，直接填写账号、账号类型、交易方式
                String account = bundle.getString("login_account");
                String accountTypeName = bundle.getString("login_account_type");

                //交易方式
                String tradeTypeValue = null;
                String loginTradeType = bundle.getString("login_trade_type");
                // Without login_trade_type the int extra tradeType is used; a missing extra gives
                // "0", which is replaced below.
                if (loginTradeType == null) {
                    tradeTypeValue = String.valueOf(bundle.getInt("tradeType"));
                } else {
                    tradeTypeValue = bundle.getString("login_trade_type");
                }
                List<TradeType> tradeTypes = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
                // An empty value or "0" means no type was named, so the first configured type's
                // value is used.
                if ((Tools.isEmpty(tradeTypeValue) || tradeTypeValue.equals("0")) && tradeTypes != null && tradeTypes.size() > 0) {
                    tradeTypeValue = String.valueOf(tradeTypes.get(0).getTypeValue());
                }
                initAccountParams(account, accountTypeName, tradeTypeValue);
            }

        }

        // Restarts the MyCount timer.
        MyCount.getInstance().clean();
    }


    /**
     * The account-type picker updates isUserAccount and the label and reloads the account history
     * for the new input. The time picker stores the chosen timeValue as trade_timeinterval and
     * restarts MyCount; entries with timeValue 0 only change the label.
     */
    private void initPickerView() {
        //选择登录账号输入框
        accountTypePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                isUserAccount = (USERACCOUNT.accountName.equals(inputList.get(options1).getPickerViewText()) && isHybrid);
                accountTypeEdit.setText(inputList.get(options1).getPickerViewText());
                setAccountAdapter();
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountTypePickerView.returnData(tvSubmit);
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountTypePickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .build();
        if (inputList != null) {
            accountTypePickerView.setPicker(inputList);//添加数据
        }

        timePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tradeTimeTextView.setText(timeList.get(options1).getPickerViewText());
                if (timeList.get(options1).timeValue != 0) {
                    HsConfiguration.getInstance().getParamConfig().setConfig("trade_timeinterval", timeList.get(options1).timeValue + "");
                    MyCount.getInstance().clean();
                }
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.returnData(tvSubmit);
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .build();
        timePickerView.setPicker(timeList);//添加数据
        // getSelection also writes the first entry's value into the config when the stored
        // interval matches no entry.
        timePickerView.setSelectOptions(TradeTime.getSelection(tradeTimeTextView, timeList));
    }


    /**
     * Titles in order of priority: bindTitle for bind clicks, the bind_activity_id extra on the
     * bind entry, else a fixed text for hybrid or normal logins.
     */
    @Override
    public CharSequence getCustomeTitle() {
        if (isBindClick) {
            return getIntent().getStringExtra("bindTitle");
        }
        if ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
            return getIntent().getStringExtra("bind_activity_id");
        }
        return isHybrid ? "用户登录" : "交易登录";
    }


    /**
     * top is used twice: first as the trade type value, then as a position in inputList. A type
     * value that does not parse stays -1 and selects no page.
     */
    private void initAccountParams(String account, String accountTypeName, String tradeTypeValue) {
        int top = -1;
        if (!Tools.isTrimEmpty(tradeTypeValue)) {
            List<TradeType> tradeTypes = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
            // The loop looks for the configured type with that value; its position drives
            // setNewPage and the radio button, before the menu listener is attached, so checking
            // the button here does not call setNewPage again.
            try {
                top = Integer.parseInt(tradeTypeValue);
            } catch (Exception e) {
            }

            for (int i = 0; i < tradeTypes.size(); i++) {
                if (tradeTypes.get(i).getTypeValue() == top) {
                    setNewPage(i);
                    if (scrollMenuBar != null && radioButtons[i] != null) {
                        radioButtons[i].setChecked(true);
                    }
                    break;
                }
            }
        }

        // A name that matches no input leaves top at -1, and the picker selection is left
        // unchanged.
        if (!Tools.isTrimEmpty(accountTypeName)) {
            for (int j = 0; j < inputList.size(); j++) {
                if (accountTypeName.equals(inputList.get(j).accountName)) {
                    top = j;
                    break;
                } else {
                    top = -1;
                }
            }
            if (top >= 0 && top < inputList.size()) {
                accountTypePickerView.setSelectOptions(top);
            }

        }

        if (!Tools.isTrimEmpty(account)) {
            accountET.setText(account);
        }

    }




    private void setSoftInputListener() {
        ScrollView svScroller = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(HTLoginActivity.this, 0);
        mSoftKeyBoardForEditText.init(svScroller);
        mSoftKeyBoardForEditText.addEditViewListener(safetyPwdET);

        mSoftKeyBoardForEditText.addEditViewListener(accountET);
        mSoftKeyBoardForEditText.addEditViewListener(passwordET);
    }


    /**
     * The bind entry needs the app_type extra: loadViews copies it into appType and the comparison
     * below reads it. Other entries build the type menu through showScrollMenuBar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
            if (appType.equals("114") || appType.equals("113") || appType.equals("116")) {
                int tradeTypeNumber = intent.getIntExtra("tradeType", -1);
                if (tradeTypeNumber != -1) {
                    // Turns the intent's tradeType value into a position by matching names; a
                    // position past the configured types falls back to the first type.
                    for (int i = 0; i < typeNamesList.size(); i++) {
                        CharSequence curname = TradeType.getName(tradeTypeNumber);
                        if (typeNamesList.get(i).equals(curname)) {
                            tradeTypeNumber = i;
                        }
                    }
                    if (tradeTypeNumber >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
                        curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0);
                    } else {
                        curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(tradeTypeNumber);
                    }
                    if (tradeTypeNumber >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
                        isUserAccount = false;
                    } else {
                        curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(tradeTypeNumber);

                        setViewCenter();
                        setAccountAdapter();
                    }
                }
                titleTv.setText(typeNamesList.get(tradeTypeNumber >= 0 && tradeTypeNumber < typeNamesList.size() ? tradeTypeNumber : 0));
            }
            titleTv.setVisibility(View.VISIBLE);
        } else {
            showScrollMenuBar();
        }

        // isTZYJ builds fill fixed credentials and the current captcha code.
        if (Tools.isTZYJ()) {//测试环境方便做测试
            accountET.setText("<test_account>");
            passwordET.setText("<test_password>");
            safetyPwdET.setText(affix.getVertyStr());
        }

    }


    /**
     * 查询账号是否已绑定手机号
     */
    private void queryIsBindAccount(String guid) {
        // Runs only with need_account_bind on. appType comes from the intent's tradeType value: 1
        // gives "113", 3 gives "114", 4 gives "116"; other values keep the last appType.
        if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind")) {
            if (1 == loginTradetype) {
                appType = "113";
            } else if (3 == loginTradetype) {
                appType = "114";
            } else if (4 == loginTradetype) {
                appType = "116";
            }
            Map<String, String> param = new HashMap<>();
            param.put("client_id", guid);
            param.put("app_type", appType);
            param.put("account_type", "1");
            // OkHttp runs this callback off the UI thread, so view changes are posted with
            // runOnUiThread.
            OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/clienttrans/query"), param, new FailureCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        try {
                            jSONArray = new JSONArray(responseBody);
                            // A non-empty list means the client is already bound and the bind row
                            // is hidden; an empty one asks whether this fund account has a bound
                            // mobile.
                            if (jSONArray.length() > 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindPhoneNumber.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                //库里没找到才去查询是否绑定了交易的手机号码
                                queryIsBindMobile();
                            }

                        } catch (JSONException e) {
                            LogUtils.e("HSEXCEPTION", e.getMessage());
                        }
                    }
                    super.onResponse(call, response);
                }
            });
        }
    }


    /**
     * Same callback threading as above; a parse error or missing mobile_tel is logged and leaves
     * the row as it was.
     */
    private void queryIsBindMobile() {
        Map<String, String> param = new HashMap<>();
        param.put("client_id", HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
        param.put("app_type", appType);
        param.put("fund_account", accountET.getText().toString());
        param.put("account_type", "1");
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/clienttrans/getByFundAccount"), param, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    try {
                        jSONArray = new JSONArray(responseBody);
                        if (jSONArray.length() > 0) {
                            // One UI update is posted per element, so the last element's
                            // mobile_tel decides whether the bind row ends up shown.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                org.json.JSONObject mdata = jSONArray.getJSONObject(i);
                                final String mobileTel = mdata.getString("mobile_tel");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!Tools.isEmpty(mobileTel)) {
                                            bindPhoneNumber.setVisibility(View.GONE);
                                        } else {
                                            bindPhoneNumber.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindPhoneNumber.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }
                super.onResponse(call, response);
            }
        });
    }


    /**
     * Hides both the bind row and the bind checkbox.
     */
    public void setBindPhoneGone() {
        bindPhoneNumber.setVisibility(View.GONE);
        bindPhone.setVisibility(View.GONE);
    }


    /**
     * The bind entry never shows the checkbox.
     */
    public void setBindPhoneVisible() {
        if (!"1-21-14".equals(getIntent().getStringExtra("bind_activity_id")))
            bindPhone.setVisibility(View.VISIBLE);
    }


    private boolean isCenterTrade() {
        return HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_secu_centertrade");
    }
//期权账号


	/**
	 * 页面上的控件
	 */
	private void loadViews(){
		
		// The risk-disclosure link and the forgot-password links exist only under isHCZLED.
		fxxyLayout = (LinearLayout) findViewById(R.id.fxxy_layout);
		if(Tools.isHCZLED()){
			fxxyLayout.setVisibility(View.VISIBLE);

			initForgetPwd();
		}else{
			fxxyLayout.setVisibility(View.GONE);
		}
		fxxyBtn = (TextView) findViewById(R.id.fxxy_btn);
		fxxyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HTLoginActivity.this, TxFxActivity.class);
				HTLoginActivity.this.startActivity(intent);
			}
		});

		//登陆类型显示框
		accountTypeEdit = (TextView) findViewById(R.id.account_type);
		accountTypeEdit.setOnClickListener(btnOnClickListener);

		accountET = (ClearEditText) findViewById(R.id.accountedit);
		accountET.setThreshold(1);
		accountET.setText("");;
		accountET.setMyOnFocusChangeListener(new ClearEditText.MyOnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Leaving the account field checks the binding for that account, but only
						// once a client_id is known.
						if (!hasFocus) {
							String clientID = HsConfiguration
									.getInstance().getRuntimeConfig()
									.getConfig("client_id");
							if (!Tools.isEmpty(clientID)) {
								queryIsBindAccount(clientID);
							}

						}
                        TDTools.onLoginEvent(HTLoginActivity.this, "TD400002", curTradeType);
					}
				});
		
		accountET.requestFocus();
		passwordET = (ClearEditText) findViewById(R.id.password);
		safetyPwdET = (ClearEditText) findViewById(R.id.safety_password);
		
		rememberCB = (CheckBox) findViewById(R.id.remember);
		
		Button loginBtn = (Button) findViewById(R.id.login_btn);
		FrameLayout settingLayout = (FrameLayout) findViewById(R.id.setting_layout);
		Button resettingBtn = (Button) findViewById(R.id.resetting_btn);
		// 获取验证码
		affix = (ImageAffix) findViewById(R.id.captcha_view);
		tradeTimeTextView = (TextView)findViewById(R.id.tradetime);
		ImageView select = (ImageView) findViewById(R.id.select_account_type);

		select.setOnClickListener(btnOnClickListener);
		tradeTimeTextView.setOnClickListener(btnOnClickListener);
		boolean isCls = getIntent().getBooleanExtra("isBindClick", false);
		loginTradetype = getIntent().getIntExtra("tradeType", 1);
		RelativeLayout keep_time_and_remember = (RelativeLayout) findViewById(R.id.keep_time_and_remember);

		bindPhoneNumber = (FrameLayout) findViewById(R.id.bind_phone_number);
        bindPhone = (CheckBox)findViewById(R.id.bind_phone);

        // Bind click mode turns the screen into a plain fund-account confirmation: no type picker,
        // no remember or time settings, and a "确定" button.
        if (isCls)
		{
			select.setVisibility(View.GONE);
			accountTypeEdit.setHint("资金账号");
			bindPhoneNumber.setVisibility(View.GONE);
			keep_time_and_remember.setVisibility(View.GONE);
			settingLayout.setVisibility(View.GONE);
			loginBtn.setText("确定");
			resettingBtn.setVisibility(View.GONE);
		}
		// The bind entry also reads the three phone numbers and the app type from the intent;
		// mHandler later uses them to choose bind or unbind.
		if ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
			select.setVisibility(View.GONE);
			accountTypeEdit.setHint("资金账号");
			findViewById(R.id.keep_time_and_remember).setVisibility(View.GONE);
			loginBtn.setText("确定");
			bindPhoneNumber.setVisibility(View.GONE);
			resettingBtn.setVisibility(View.GONE);
			Intent intent = getIntent();
			title = intent.getStringExtra("title");
			capitalPhoneNumber = intent.getStringExtra("capital_phone_number");
			marginPhoneNumber = intent.getStringExtra("margin_phone_number");
			optionPhoneNumber = intent.getStringExtra("option_phone_number");
			appType = intent.getStringExtra("app_type");
			appClientId = intent.getStringExtra("app_client_id");
			setAccountValue();
		}

        passwordET.setMyOnFocusChangeListener(new ClearEditText.MyOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TDTools.onLoginEvent(HTLoginActivity.this, "TD400003", curTradeType);
            }
        });
        safetyPwdET.setMyOnFocusChangeListener(new ClearEditText.MyOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TDTools.onLoginEvent(HTLoginActivity.this, "TD400004", curTradeType);
            }
        });

		rememberCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});;

		loginBtn.setOnClickListener(btnOnClickListener);
		affix.setOnClickListener(btnOnClickListener);
		resettingBtn.setOnClickListener(btnOnClickListener);
			// The open-account address comes from a different config key when the app type is
			// "trade".
			if (HsConfiguration.getInstance().getRequirmentConfig().getAppType().equals("trade")) {
				openAccountUrl = HsConfiguration.getInstance().getParamConfig().getConfig("trade_open_account_url_third");
			} else {
				openAccountUrl = HsConfiguration.getInstance().getParamConfig().getConfig("trade_open_account_url_normal");
			}
		
		// isHTZQ hides the input type, remember and reset controls and shows the open-account
		// link.
		if(Tools.isHTZQ()){
			findViewById(R.id.account_type_layout).setVisibility(View.GONE);
			findViewById(R.id.keep_time_and_remember).setVisibility(View.GONE);
			resettingBtn.setVisibility(View.GONE);
			setOpenAccountBtnVisible();
		}

		if (isCls && !"1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
			if (!isCls)
				setTitle(title);
		}

	}


	/**
	 * Both links post an EventMsg rather than opening a page here; "from" tells the receiver
	 * whether the password ("5") or the account ("4") is to be recovered.
	 */
	private void initForgetPwd() {
		findViewById(R.id.tv_forget_password).setVisibility(View.VISIBLE);

		TextView tvPR = (TextView) findViewById(R.id.tv_forget_password);
		findViewById(R.id.tv_forget_account);
		tvPR.setText("找回密码");

		findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				JSONObject params = new JSONObject();
				JSONUtils.put(params, "from", "zhmm");
				EventExcute.getDefault().post(new EventMsg("找回密码", params.toString(), "5"));
			}
		});
		findViewById(R.id.tv_forget_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject params = new JSONObject();
				JSONUtils.put(params, "from", "zhzh");
				EventExcute.getDefault().post(new EventMsg("找回账号", params.toString(), "4"));
			}
		});

	}


	private void setOpenAccountBtnVisible(){
		TextView openAccountBtn = (TextView) findViewById(R.id.open_account_btn);
		SpannableString spannedString = new SpannableString("你还没有交易账号？立即开户");
		// The text has 13 characters, so the span from 9 to 13 covers exactly its last four, the
		// part after the question mark.
		spannedString.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		openAccountBtn.setText(spannedString);
		openAccountBtn.setMovementMethod(LinkMovementMethod.getInstance());
	}

	
	/**
	 * appType picks which intent phone number fills the account field; other values leave
	 * accountValue as it was.
	 */
	private void setAccountValue(){
		if("113".equals(appType)){
			accountValue = capitalPhoneNumber;
		}else if("114".equals(appType)){
			accountValue = marginPhoneNumber;
		}else if("116".equals(appType)){
			accountValue = optionPhoneNumber;
		}
		accountET.setText(accountValue);
		accountET.setSelection(accountET.getText().length()); //将光标移至文字末尾
	}

	
	/**
	 * Configures the security field for the item's code: an empty code hides it, "1" shows the
	 * captcha in plain text, "2", "3" and "6" mask it with their own hints. Unknown codes leave
	 * the field as it was.
	 */
	private void showSafety(int pos) {
        // 安全设置更改
		String value;
		SafetyItem item = mSafetyMapList.get(pos);
		if (item != null) {
			value =item.getValue();
			if (TextUtils.isEmpty(value)) {
				safetyPwdET.setVisibility(View.GONE);
			} else if (value.equals("1")) {//验证码
				safetyPwdET
						.setHint(R.string.login_safety_verify_hint);
				safetyPwdET.setTransformationMethod(SingleLineTransformationMethod
						.getInstance());
			} else if (value.equals("2")) {//普通密码
                if(Tools.isHCZL() || Tools.isHCED()){
                    safetyPwdET
                            .setHint(R.string.zlxg_login_safety_comm_hint);
                }else{
                    safetyPwdET
                            .setHint(R.string.login_safety_comm_hint);
                }

                // Only the communication password hides the captcha image; the other codes leave
                // its visibility alone.
                affix.setVisibility(View.GONE);
                safetyPwdET.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else if (value.equals("3")) {//动态密码
				safetyPwdET
						.setHint(R.string.login_safety_dyn_hint);
				safetyPwdET.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			} else if (value.equals("6")) {//短信动态密码
				safetyPwdET
						.setHint(R.string.login_safety_sms_hint);
				safetyPwdET.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}

		}
	}

	
	/**
	 * Clears the three inputs only; the type and the selections stay.
	 */
	private void resetting(){
		accountET.setText("");
		passwordET.setText("");
		safetyPwdET.setText("");
	}


	/**
	 * Needs at least one configured trade type, otherwise the screen closes. Intent tradeType 6
	 * requires a Pbox type (value 6); otherwise the first configured type is used.
	 */
	private void loadInitData() {

		if (HsConfiguration.getInstance().getTradeConfig()
				.getTradeTypes().size() == 0) {
			Tools.showToast("未配置交易！");
			this.finish();
		} else {
			int loginTag = this.intent.getIntExtra("tradeType", -1);
			// 智能pbox登陆
			if (loginTag == 6) {
				for (TradeType type : HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes()) {
					if (type.getTypeValue() == 6) {
						curTradeType = type;
						break;
					}
				}
				if (curTradeType == null) {
					Tools.showToast("未配置PBOX交易！");
					this.finish();
					return;
				}
			} else {
				curTradeType = HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes().get(0);
			}

			if (HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes().size() > 0) {
				// Names are de-duplicated, so positions in typeNamesList match getTradeTypes()
				// positions only while the configured names are unique.
				typeNamesList = new ArrayList<CharSequence>();
				for (int i = 0; i < HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes()
						.size(); i++) {
					String typeName = (HsConfiguration
							.getInstance().getTradeConfig()
							.getTradeTypes().get(i)).getTypeName();
					if (!typeNamesList.contains(typeName)) {
						typeNamesList.add(typeName);

					}
				}
				String tradetypestr = DBUtils.getInstance(
						getApplicationContext()).getContent("tradetype");
				// The stored "tradetype" holds the position in getTradeTypes(), as this screen,
				// SwitchSessionActivity and HSTradeInteractionIntance write it. A non-numeric or
				// out-of-range value leaves the selection unchanged.
				if (tradetypestr != null)
					try {
						List<TradeType> tradeTypes = HsConfiguration
								.getInstance().getTradeConfig().getTradeTypes();
						int type = -1;
						try {
							type = Integer.parseInt(tradetypestr);
						} catch (Exception e) {

						}
						if (type >= 0 && type < tradeTypes.size()) {
							curTradeTypeSelected = type;
						}
					} catch (NumberFormatException e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
				this.intent.getIntExtra("tradeType", -1);
			}
			// init is still true during this first setViewCenter call, which is what lets it show
			// the USERACCOUNT label.
			setViewCenter();
			init = false;
		}
	}


	/**
	 * Rebuilds the per-type inputs, restores the remembered account and the remember box, and
	 * rebuilds the safety list from the type's entrust safety setting.
	 */
	private void setViewCenter() {
		this.inputList = this.curTradeType.getLoginInput();
		if (this.inputList == null) {
			this.inputList = new ArrayList<TradeType.LoginInput>();
		} else {
			// Cloning keeps USERACCOUNT out of the configured TradeType's own list.
			this.inputList = ((ArrayList<TradeType.LoginInput>) inputList
					.clone());
		}
		boolean add = false;
		for (int i = 0; i < this.inputList.size(); i++) {
			if (USERACCOUNT.accountName.equals(inputList.get(i).accountName)) {
				add = true;
			}
		}
		// index points at USERACCOUNT only when this call appended it; if it was already present
		// it stays 0.
		int index = 0;
		if (!add && isHybrid) {
			this.inputList.add(USERACCOUNT);
			index = this.inputList.size() - 1;
		}

		DBUtils dbUtils = DBUtils.getInstance(getApplicationContext());
		// Example: "remember2" equal to "true" restores "account" + type name + "2", falling back
		// to the older key "account2" when the first is empty.
		Boolean bonSave = "true".equals(dbUtils.getContent("remember"
				+ this.curTradeTypeSelected));

		this.rememberCB.setChecked(bonSave);

		if (bonSave) {
			// An account passed in login_account is not overwritten by the remembered one.
			if (getIntent().getStringExtra("login_account") == null) {
				String account = dbUtils.getContent("account"
						+ this.curTradeType.getTypeName()
						+ this.curTradeTypeSelected);
				if (Tools.isEmpty(account)) {
					account = dbUtils.getContent("account"
							+ this.curTradeTypeSelected);
				}

				// 外部跳过来的，需要设置用户账号。
				if(!Tools.isEmpty(accountValue) && "1-21-14".equals(getIntent()
						.getStringExtra("bind_activity_id"))) {

					accountET.setText(accountValue);
				}else{
					accountET.setText(account);
				}
			}
			this.passwordET.setText("");
			if (this.isHybrid) {
				this.accountTypeEdit.setText(this.inputList.get(index)
						.getPickerViewText());
			} else {
				this.accountTypeEdit.setText(this.inputList.get(0)
						.getPickerViewText());
			}
			this.passwordET.requestFocus();
		} else {
			// With nothing remembered the box is ticked by default, so the next successful login
			// saves the account unless the user unticks it.
			this.rememberCB.setChecked(true);
			// 外部跳过来的，需要设置用户账号。
			if("1-21-14".equals(
					getIntent().getStringExtra("bind_activity_id"))) {
				if(!Tools.isEmpty(accountValue)) {
					accountET.setText(accountValue);
				}

			}else{
				this.accountET.setText("");
				this.accountET.requestFocus();
			}

			if (this.isHybrid && this.init) {
				this.accountTypeEdit.setText(this.inputList.get(index)
						.getPickerViewText());
			} else {
				this.accountTypeEdit.setText(this.inputList.get(0)
						.getPickerViewText());
			}

			this.passwordET.setText("");

		}
		// The add_stock_account_login extra clears the account once, then it is reset so later
		// calls keep the account.
		if (this.intent.getBooleanExtra("add_stock_account_login", false)) {
			this.accountET.setText("");

			this.intent.putExtra("add_stock_account_login", false);
		}
		if (this.mSafetyMapList.size() > 0) {
			mSafetyMapList.clear();
		}

		// The list must be empty first because initSafetyType only appends.
		initSafetyType(curTradeType.getEntrustsafety());

	}


	/**
	 * 根据以"|"分隔的安全类型配置生成安全认证项列表
	 */
	private void initSafetyType(String safetyContent) {
		// Example: "2|3" gives communication password then dynamic password, and item 0 decides
		// the field; "1|0|3" stops at the "0" token with an empty list. Empty tokens and unknown
		// codes are skipped.
		String safeTypes = safetyContent;
		if (TextUtils.isEmpty(safeTypes) || safeTypes.equals("0")) {
			if (mSafetyMapList.size() > 0) {
				mSafetyMapList.clear();
			}
		} else {
			// 按配置的安全类型依次加入，比如"1|2|3"
			String[] typeArr = safeTypes.split("\\|");
			for (String type : typeArr) {
				HashMap<String, String> safetypeItemMap = new HashMap<String, String>(
						2);
				safetypeItemMap.put("safety_type", type);
				if (!TextUtils.isEmpty(type)) {
					SafetyItem item = null;
					// 0 表示不带安全认证，清空已有项
					if (type.equals("0")) {
						if (mSafetyMapList.size() > 0) {
							mSafetyMapList.clear();
						}
						break;
					} else {
						// 1 验证码
						if (type.equals("1")) {
							item = new SafetyItem(

							getResources().getString(R.string.yanzhengma_label),
									type);
							// 2 通讯密码
						} else if (type.equals("2")) {
							item = new SafetyItem("通讯密码", type);
							// 3 动态口令
						} else if (type.equals("3")) {
							item = new SafetyItem("动态口令", type);
							// 6 手机动态密码
						} else if (type.equals("6")) {
							item = new SafetyItem("短信密码", type);
						}
					}
					if (item != null) {
						this.mSafetyMapList.add(item);
					}
				}
			}
		}

		// A single captcha item is set up here and again by the general case below; either way
		// showSafety(0) runs whenever the list is non-empty.
		if (mSafetyMapList.size() == 1) {
			SafetyItem safeItem = mSafetyMapList.get(0);
			if (safeItem == null)
				return;
			String type = safeItem.getValue();
			if (!TextUtils.isEmpty(type) && type.equals("1")) {
				showSafety(0);
			}
		} else if (mSafetyMapList.size() > 1) {
		}

		if (mSafetyMapList.size() > 0) {
			showSafety(0);
		}
	}


	/**
	 * Validates the inputs and sends the login packet for curTradeType. isStock() is tested before
	 * the numbered types, so a stock type never uses the futures, margin or option packet.
	 */
	private void tradeLogin() {

		// The user-account login needs all three fields, uses depart number "10000" and sends
		// through MacsNetManager; its reply arrives as 20056 and goes to processWebInfoUserLogin.
		if (this.isUserAccount) {
			this.customerUserLoginPacket = new CustomerUserLoginPacket();
			final String strAccount = this.accountET.getText().toString();
			String password = this.passwordET.getText().toString();
			String yanzheng = this.safetyPwdET.getText().toString();

			// 用户账号
			if (strAccount.length() == 0 || password.length() == 0
					|| yanzheng.length() == 0) {
				TradeDialogUtils
						.showCommonSelectDialog(HTLoginActivity.this,
								getString(R.string.longin_invalid_dialog_text));
			} else {
				this.progressDialog = ProgressDialog.show(this, null, "登录中...",
						true);
				this.progressDialog.setCancelable(true);
				this.customerUserLoginPacket.setUserNo(strAccount);
				this.customerUserLoginPacket.setPasswords(password);
				this.customerUserLoginPacket.setDepartNo("10000");
				this.mUserSendId = MacsNetManager.GetJYIns(
						this.customerUserLoginPacket, this.mHandler, false);
			}

			isBack = false;
			return;
		}

		getIntent().getIntExtra("app_type_value", 3);

		if (this.curTradeType.isStock()) {
			this.loginPacket = new SecuLoginPacket();
		} else if (2 == this.curTradeType.getTypeValue()) {
			this.futsLoginPacket = new FutsLoginPacket();
		} else if (3 == this.curTradeType.getTypeValue()) {
			this.marginLoginPacket = new MarginLoginPacket();
		} else if (4 == this.curTradeType.getTypeValue()) {
			this.optionPacket = new OptionLoginPacket();
		}

		// The first configured safety code decides which field the security input fills; "0" means
		// none.
		String SafetyType = "0";

		if (this.mSafetyMapList.size() > 0)
			SafetyType = this.mSafetyMapList.get(0).getValue();

		String accountContent = this.accountET.getText().toString();
		String branchNo;
		// No branch selection or no branch list sends branch "1001".
		if ((this.branchSelection == -1)
				|| (this.curTradeType.getBranchList() == null)) {
			branchNo = "1001";
		} else {
			branchNo = this.curTradeType.getBranchList()[1][this.branchSelection];
		}

		if (this.curTradeType.isStock()) {

			this.loginPacket.setEntrustSafety(SafetyType);
			this.loginPacket.setOpEntrustWay(this.curTradeType
					.getOpentrustway());
			this.loginPacket.setBranchNo(branchNo);
		} else if (2 == this.curTradeType.getTypeValue()) {
			this.futsLoginPacket.setEntrustSafety(SafetyType);
			this.futsLoginPacket.setEntrustWay(this.curTradeType
					.getOpentrustway());
			this.futsLoginPacket.setBranchNo(branchNo);
		} else if (3 == this.curTradeType.getTypeValue()) {
			this.marginLoginPacket.setEntrustSafety(SafetyType);
			this.marginLoginPacket.setOpEntrustWay(this.curTradeType
					.getOpentrustway());
			this.marginLoginPacket.setBranchNo(branchNo);
		} else if (4 == this.curTradeType.getTypeValue()) {
			this.optionPacket.setEntrustSafety(SafetyType);
			this.optionPacket.setOpEntrustWay(this.curTradeType
					.getOpentrustway());
			this.optionPacket.setBranchNo(branchNo);
		}

		String password = this.passwordET.getText().toString();
		String yanzheng = this.safetyPwdET.getText().toString();

		// Checks run in order: account, password, an empty captcha when the code is "1", then the
		// captcha compared locally with the drawn code. A wrong captcha clears the password and
		// code before the message.
		if (Tools.isTrimEmpty(accountContent))
			TradeDialogUtils.showCommonSelectDialog(
					HTLoginActivity.this, "请输入账号!");
		else if (Tools.isTrimEmpty(password))
			TradeDialogUtils.showCommonSelectDialog(
					HTLoginActivity.this, "请输入密码!");
		else if (SafetyType.equals("1") && yanzheng.length() == 0) {
			if (SafetyType.equals("2"))
				TradeDialogUtils.showCommonSelectDialog(
						HTLoginActivity.this, "通讯密码不能为空");
			else
				TradeDialogUtils.showCommonSelectDialog(
						HTLoginActivity.this,
						getString(R.string.longin_invalid_dialog_text));
		} else if (SafetyType.equals("1")
				&& !yanzheng.equals(this.affix.getVertyStr())) {
			this.passwordET.setText("");
			this.passwordET.requestFocus();
			this.safetyPwdET.setText("");

			TradeDialogUtils.showCommonSelectDialog(
					HTLoginActivity.this,
					getString(R.string.longin_invalid_captcha_text));
		} else {
			// The dialog stays until mHandler handles the reply; cancelling it does not withdraw
			// the request.
			this.progressDialog = ProgressDialog.show(this, null, "登录中...",
					true);
			this.progressDialog.setCancelable(true);

			int selectIndex = this.accountTypePickerView
					.getSelectedItemPosition();

			this.mIsMargin = false;
			// mIsOption is read later by getTradeSession to tell option sessions from ordinary
			// ones when asset_type is "0".
			this.mIsOption = (4 == this.curTradeType.getTypeValue());

			if (this.curTradeType.isStock()) {
				this.loginPacket
						.setInputContent(this.curTradeType
								.getLoginInput().get(selectIndex).accountType);
				this.loginPacket
						.setContentType(this.curTradeType
								.getLoginInput().get(selectIndex).accountVerificationMode);
				this.loginPacket.setAccountContent(accountContent);
				this.loginPacket.setPassword(password);
				this.loginPacket.setOpStation(getWinnerApplication()
						.getRuntimeConfig().getUserTelephone());
				// Code "2" falls back to the configured communication_password when the field is
				// empty; "3" and "6" send the typed value as dynamic password or SMS code.
				if (SafetyType.equals("2")) {
					if (Tools.isEmpty(yanzheng))
						yanzheng = HsConfiguration.getInstance()
								.getParamConfig()
								.getConfig("communication_password");
					this.loginPacket.setCommPwd(yanzheng);
					this.loginPacket.setCommpassWord(yanzheng);
				} else if (SafetyType.equals("3")) {
					this.loginPacket.setDynPwd(yanzheng);
				} else if (SafetyType.equals("6")) {
					this.loginPacket.setMobCkCode(yanzheng);
				}
				// Pbox (value 6): the trade_server tag starts from the picker position, then an
				// input whose label equals the shown account-type text overrides it.
				if(curTradeType.getTypeValue() == 6) {
					int tag = Integer.valueOf(inputList.get(accountTypePickerView.getSelectedItemPosition()).getTag());
					for(int i = 0; i < inputList.size(); i++){
						if(inputList.get(i).getPickerViewText().equals(accountTypeEdit.getText())){
							tag = Integer.valueOf(inputList.get(i).getTag());
						}
					}

					this.loginPacket.setInfoByParam("trade_server",PboxUtils.getPboxTypeMacsTag(tag));
				}else{
					String pboxTag = PboxUtils.getDefaultTag();
					if(!TextUtils.isEmpty(pboxTag)) {
						this.loginPacket.setInfoByParam("trade_server", pboxTag);
					}
				}
				// Saving the id here is what lets mHandler drop replies to older login attempts.
				this.mLastSenderId = TradeRequestAPI.sendJYrequest(
						this.loginPacket, this.mHandler);
				sessionPacket = this.loginPacket;
			} else if (2 == this.curTradeType.getTypeValue()) {
				this.futsLoginPacket
						.setInputContent(this.curTradeType
								.getLoginInput().get(selectIndex).accountType);
				this.futsLoginPacket.setAccountContent(accountContent);
				this.futsLoginPacket.setPassword(password);
				this.futsLoginPacket.setOpStation(getWinnerApplication()
						.getRuntimeConfig().getUserTelephone());
				// Futures packets take no content type, and code "6" adds no field.
				if (SafetyType.equals("2")) {
					if (Tools.isEmpty(yanzheng))
						yanzheng = HsConfiguration.getInstance()
								.getParamConfig()
								.getConfig("communication_password");
					this.futsLoginPacket.setCommPwd(yanzheng);
				} else if (SafetyType.equals("3")) {
					this.futsLoginPacket.setDynPwd(yanzheng);
				} else if (SafetyType.equals("6")) {

				}
				this.mLastSenderId = TradeRequestAPI.sendJYrequest(
						this.futsLoginPacket, this.mHandler);
				sessionPacket = this.futsLoginPacket;
			} else {
				if (3 == this.curTradeType.getTypeValue()) {
					this.marginLoginPacket
							.setInputContent(this.curTradeType
									.getLoginInput().get(selectIndex).accountType);
					this.marginLoginPacket
							.setContentType(this.curTradeType
									.getLoginInput().get(selectIndex).accountVerificationMode);

					this.marginLoginPacket.setAccountContent(accountContent);
					this.marginLoginPacket.setPassword(password);
					this.marginLoginPacket.setOpStation(getWinnerApplication()
							.getRuntimeConfig().getUserTelephone());
					if (SafetyType.equals("2")) {
						if (Tools.isEmpty(yanzheng))
							yanzheng = HsConfiguration.getInstance()
									.getParamConfig()
									.getConfig("communication_password");
						this.marginLoginPacket.setCommPwd(yanzheng);
						this.marginLoginPacket.setCommpassword(yanzheng);
					} else if (SafetyType.equals("3")) {
						this.marginLoginPacket.setDynPwd(yanzheng);
					} else if (SafetyType.equals("6")) {
						this.marginLoginPacket.setMobCkCode(yanzheng);
					}

					this.mLastSenderId = TradeRequestAPI.sendJYrequest(
							this.marginLoginPacket, this.mHandler);

					sessionPacket = this.marginLoginPacket;

					// mIsMargin may still be changed by getTradeSession from the reply's
					// asset_type.
					this.mIsMargin = true;
				} else if (4 == this.curTradeType.getTypeValue()) {
					this.optionPacket
							.setInputContent(this.curTradeType
									.getLoginInput().get(selectIndex).accountType);
					this.optionPacket
							.setContentType(this.curTradeType
									.getLoginInput().get(selectIndex).accountVerificationMode);

					this.optionPacket.setAccountContent(accountContent);
					this.optionPacket.setPassword(password);
					this.optionPacket.setOpStation(getWinnerApplication()
							.getRuntimeConfig().getUserTelephone());
					if (SafetyType.equals("2")) {
						if (TextUtils.isEmpty(yanzheng))
							yanzheng = HsConfiguration.getInstance()
									.getParamConfig()
									.getConfig("communication_password");
						this.optionPacket.setCommPwd(yanzheng);
					} else if (SafetyType.equals("3")) {
						this.optionPacket.setDynPwd(yanzheng);
					} else if (SafetyType.equals("6")) {
						this.optionPacket.setMobCkCode(yanzheng);
					}

					this.mLastSenderId = TradeRequestAPI.sendJYrequest(
							this.optionPacket, this.mHandler);

					sessionPacket = this.optionPacket;
				}
			}

			isBack = false;
		}
	}


	/**
	 * 将登录账号存入历史记录
	 */
	private void saveSuccessAccountToHisList(final DBUtils dbUtils,
			final boolean rememberCheck) {
		// Posted to the UI thread because it reads the account field and the picker. Entries read
		// "account,typeValue,label"; this variant takes the type value from curTradeType.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int type = HTLoginActivity.this.curTradeType.getTypeValue();
				// 历史记录带上账号，交易类型，登录方式
				String tempAccount = new StringBuilder(
						HTLoginActivity.this.accountET.getText().toString())
						.append(",").append(type).append(",")
						.append(HTLoginActivity.this.inputList.get(
								accountTypePickerView.getSelectedItemPosition())
								.getPickerViewText()).toString();
				TradeAccountUtils.saveAccountToHistoryList(dbUtils,
						tempAccount, rememberCheck);
			}
		});
	}


	/**
	 * Request 1 resumes the login flow on RESULT_OK. Request 0 parses the returned action and the
	 * runtime account list into accountDetailList.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		String bindStatus = "", status = "";
		switch (requestCode) {
		case 1:
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			// A result flagged limit_trade_login_about logs the stock session off and closes the
			// screen, except under isHXZQ, which always continues.
			if (Tools.isHXZQ() || !data.getBooleanExtra("limit_trade_login_about", false))
				forward();
			else {
				HsConfiguration.getInstance().getTradeConfig()
						.offCurStockTrade();
				HTLoginActivity.this.finish();
			}

			break;
		case 0:
			if (resultCode == 0) {
				return;
			}
			// The action must be "bindStatus&status"; any other shape leaves both empty.
			String[] strtmp = data.getAction().split("&");
			if (strtmp != null && strtmp.length == 2) {
				bindStatus = strtmp[0];
				status = strtmp[1];
			}
			// 找出状态值及位置
			String[] stringAccount = getWinnerApplication().getRuntimeConfig()
					.getMyAccount();
			if (stringAccount == null || stringAccount.length == 0) {
				return;
			}

			accountDetailList = new ArrayList<HTLoginActivity.LoginInfo>();

			for (int index = 0; index < stringAccount.length; index++) {
				LoginInfo item = new LoginInfo();
				String account = stringAccount[index];
				if (account != null) {
					String[] accountTemp = account.split("&");
					// Strings with fewer than six fields leave status null, so the status check
					// below skips them.
					if (accountTemp.length >= 6) {
						item.accountNo = accountTemp[0];
						item.accountName = accountTemp[1];
						item.accountType = accountTemp[2];
						item.appType = accountTemp[3];
						item.bindStatus = accountTemp[4];
						item.status = accountTemp[5];
					}
				}
				// Example: status "1" keeps only accounts whose sixth field is "1"; index ends at
				// the last kept account whose bind status also matches.
				if (status.equals(item.status)) {
					accountDetailList.add(item);
					if (item.bindStatus.equals(bindStatus)) {
						this.index = accountDetailList.size() - 1;
					}
				}
			}

			if (HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes() != null) {
				for (int i = 0; i < HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes().size(); i++) {
					if (status.equals("" + HsConfiguration.getInstance()
							.getTradeConfig().getTradeTypes().get(i)
							.getTypeValue())) {
						break;
					}
				}
			}

			break;

		}

	}


	/**
	 * 更新交易账户历史列表
	 * @param dbUtils DBUtils实例
	 * @param isRemember 是否记住当前账户
	 * @param session	当前交易账户对应的Session实例
	 */
	private void saveSuccessAccountToHisList(final DBUtils dbUtils, final boolean isRemember,final Session session) {
		// The type value comes from the session, so an ordinary login remapped by asset_type to
		// margin is recorded as type 3.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 生成当前交易账户
				int trade = session.getTradeType().getTypeValue();	// 交易类型
				String nickName = accountET.getText().toString();	// 账号
				String tag = inputList.get(accountTypePickerView.getSelectedItemPosition()).getPickerViewText();	// 账号类型名称
				String curAccount = new StringBuilder(nickName).append(",").append(trade).append(",").append(tag).toString();	// 当前交易账号
				// 保存至交易账户历史列表
				TradeAccountUtils.saveAccountToHistoryList(dbUtils, curAccount, isRemember);
			}
		});
	}


	/**
	 * 处理用户登录应答
	 */
	private void processWebInfoUserLogin(INetworkEvent event) {
		// The reply must match mUserSendId or have id 0. It sets isBack, records the user number,
		// opens the hybrid page, then saves the remember keys.
		customerUserLoginPacket = new CustomerUserLoginPacket(event.getMessageBody());
		if (event.getEventId() == mUserSendId || event.getEventId() == 0) {
			isBack = true;
			if (event.getFunctionId() == 20056){
				TradeInfoConfig.userNo = accountET.getText().toString();
			}
			Intent intent = new Intent();
			String url=getIntent().getStringExtra("web_url");
			if (url!=null){
				intent.putExtra("web_url", getIntent().getStringExtra("web_url"));
			}
			if (titleString!=null){
				intent.putExtra("title", titleString);
			}
			if (!isFinishing()) {
				if (isHybridDt) {
					TradeForwardUtils.forward(this, "1-24", intent);
				} else if (isHybridIr) {
					TradeForwardUtils.forward(this, "1-25", intent);
				} else if (isHybridData) {
					TradeForwardUtils.forward(this, "1-93", intent);
				} else if (isHybridPc) {
					TradeForwardUtils.forward(this, "1-34", intent);
				} else if (isHybridMi) {
					TradeForwardUtils.forward(this, "1-33", intent);
				}

				// finish() only schedules closing, so the DBUtils updates below still run.
				Tools.showToast("登陆成功");
				TradeInfoConfig.isCustomerLog = true;
				finish();
			}
			DBUtils dbUtils = DBUtils.getInstance(getApplicationContext());
			// 更新历史账号列表
			saveSuccessAccountToHisList(dbUtils, rememberCB.isChecked());
			if (rememberCB.isChecked()) {
				synchronized (dbUtils) {
					dbUtils.getDataBase().beginTransaction();
					// Besides the per-position keys, this path also writes the plain "remember"
					// and "account" keys.
					dbUtils.replace("remember", "true", null);
					dbUtils.replace("account", accountET.getText().toString(),
							null);
					dbUtils.replace("remember" + curTradeTypeSelected,
							"true", null);
					dbUtils.replace("account"
							+ curTradeType.getTypeName()
							+ curTradeTypeSelected, accountET.getText()
							.toString(), null);
					dbUtils.deleteData("account" + curTradeTypeSelected);
					dbUtils.getDataBase().setTransactionSuccessful();
					dbUtils.getDataBase().endTransaction();
				}
			} else {
				synchronized (dbUtils) {
					dbUtils.getDataBase().beginTransaction();
					dbUtils.deleteData("remember"
							+ curTradeTypeSelected);
					dbUtils.deleteData("account"
							+ curTradeType.getTypeName()
							+ curTradeTypeSelected);
					dbUtils.deleteData("account" + curTradeTypeSelected);
					dbUtils.getDataBase().setTransactionSuccessful();
					dbUtils.getDataBase().endTransaction();
				}
			}
		}
	}


	/**
	 * 保留登录账号
	 *
	 * @param status
	 *            true:保留,false:不保留
	 */
	private void saveAccount(boolean status) {
		// Keeps winner_trade_acfcount as a comma-separated list of TradeAccount.format strings.
		// Remembering prepends the entry unless the list already contains it; forgetting removes
		// it and collapses the double comma.
		int tradeType = curTradeType.getTypeValue();

		String type = curTradeType.getLoginInput()
				.get(accountTypePickerView.getSelectedItemPosition()).accountType;

		String branch = "";
		if (branchSelection != -1
				&& curTradeType.getBranchList() != null)
			branch = curTradeType.getBranchList()[1][branchSelection];
		String account = accountET.getText().toString();
		String tag = curTradeType.getLoginInput()
				.get(accountTypePickerView.getSelectedItemPosition())
				.getTag();
		// An empty input tag is stored as "0".
		if (tag == null || "".equals(tag)) {
			tag = "0";
		}
		String tradeAccount = TradeAccount.format(tradeType, type, branch,
				account, tag);
		String oldAccountStr = DBUtils.getInstance(this).getContent("winner_trade_acfcount");
		if (status) {
			if (oldAccountStr == null) {
				DBUtils.getInstance(this).insertData("winner_trade_acfcount", tradeAccount, null);
			} else {
				// Example: adding T to "X,Y" gives "T,X,Y"; forgetting X from "T,X,Y" gives "T,,Y"
				// and then "T,Y". The containment test works on substrings.
				if (!oldAccountStr.contains(tradeAccount)) {
					StringBuilder builder = new StringBuilder();
					builder.append(tradeAccount).append(",")
							.append(oldAccountStr);
					String newAccountStr = builder.toString().replace(",,", ",");
					DBUtils.getInstance(this).updateData("winner_trade_acfcount", newAccountStr, null);
				}
			}
		} else {
			if (oldAccountStr != null
					&& oldAccountStr.contains(tradeAccount)) {
				String newStr = oldAccountStr.replace(tradeAccount, "");
				newStr = newStr.replace(",,", ",");
				DBUtils.getInstance(this).updateData("winner_trade_acfcount", newStr, null);
			}
		}
	}


	/**
	 * Fills the account dropdown with history entries that match the current type value, input
	 * type, branch and tag, then applies the overrides in order: empty list, bind account,
	 * login_account extra.
	 */
	private void setAccountAdapter() {
		String history = DBUtils.getInstance(this).getContent(
				"winner_trade_acfcount");
		if (history != null) {
			int tradeType = curTradeType.getTypeValue();
			String accountType = "";
			// With USERACCOUNT selected the position is past the configured inputs: the first
			// input's type is used and the dropdown block below is skipped.
			if (accountTypePickerView.getSelectedItemPosition() >= curTradeType.getLoginInput().size()) {
				accountType = curTradeType.getLoginInput().get(0).accountType;
			} else {
				accountType = curTradeType.getLoginInput().get(accountTypePickerView.getSelectedItemPosition()).accountType;
			}
			String branch = "";
			if (branchSelection != -1
					&& curTradeType.getBranchList() != null)
				branch = curTradeType.getBranchList()[1][branchSelection];
			if (accountTypePickerView.getSelectedItemPosition() < curTradeType
					.getLoginInput().size()) {
				String tag = curTradeType.getLoginInput()
						.get(accountTypePickerView.getSelectedItemPosition())
						.getTag();
				String defaultTextString = null;
				// Switching to a Pbox account from the info page: the input whose label matches
				// login_account_type is selected, using its numeric tag as the picker position.
				if (intent.getBooleanExtra("my_info_switch_account", false) && intent.getStringExtra("login_trade_type").equals("6")) {
					String category = intent.getStringExtra("login_account_type");
					for (int i = 0; i < curTradeType.getLoginInput().size(); i++) {
						if (curTradeType.getLoginInput().get(i).getPickerViewText().equals(category)) {
							tag = curTradeType.getLoginInput().get(i).getTag();
							accountTypePickerView.setSelectOptions(Integer.parseInt(tag));
							defaultTextString = getIntent().getStringExtra("login_account");
							accountTypeEdit.setText(category);
							break;
						}
					}
				} else if (intent.getStringExtra("login_account") != null){
					defaultTextString = getIntent().getStringExtra("login_account");
				}
				String[] splitsString = history.split(",");
				List<String> accountString = new ArrayList<String>();
				for (int i = 0, length = splitsString.length; i < length; i++) {
					TradeAccount account = TradeAccount
							.parseTradeAccount(splitsString[i]);
					if (account == null)
						continue;
					if (account.getTrade() == tradeType
							&& account.getType().equals(accountType)
							&& account.getBranch().equals(branch)
							&& account.getTag().equals(tag)) {
						accountString.add(account.getAccount());
					}
				}
				ArrayAdapter<String> accountAdapter = new ArrayAdapter<String>(
						this, R.layout.trade_login_account_dropdown_item,
						accountString);
				// isSXZQ builds show history through initAccountPickerView instead of a dropdown.
				if (!Tools.isSXZQ()) {
					accountET.setAdapter(accountAdapter);
				}
				// With no history match the field is cleared, before the bind account or the
				// passed account is written.
				if (accountString.size() <= 0)
					accountET.setText("");
				if( !Tools.isEmpty(accountValue) && "1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))){
					accountET.setText(accountValue);
				}
				if (defaultTextString != null) {
					accountET.setText(defaultTextString);
				}
			}
		}
	}


	/**
	 * Falls back to "1" when the picker position is outside inputList.
	 */
	private String getCurrentAccountType() {
		String result = "1";
		try {
			result = String.valueOf(inputList.get(accountTypePickerView.getSelectedItemPosition()).accountType);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return result;
	}


	/**
	 * Falls back to "账号" when the picker position is outside inputList.
	 */
	private String getCurrentAccountName() {
		String result = "账号";
		try {
			result = String.valueOf(inputList.get(accountTypePickerView.getSelectedItemPosition()).accountName);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return result;
	}


	/**
	 * Shows pending alerts one at a time: each OK clears its text and calls forward again, so the
	 * order is id card, general, then option. Then it picks the next screen by the intent extras
	 * and functionId and, on most paths, finishes.
	 */
	private void forward() {
		// isSCZQ sets queryUserInfo so the next forwardWithFXPC queries user info again, and keeps
		// pop-ups back while isShowDialog is set; it never shows mOptionAlertInfo.
		if(Tools.isSCZQ()){
			queryUserInfo = true;
			if (!Tools.isEmpty(mIdCardAlertInfo) && !isShowDialog) {
				TradeDialogUtils.showSimpleDialog(this, mIdCardAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mIdCardAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}

			// 弹窗
			if (!Tools.isEmpty(mAlertInfo) && !isShowDialog) {
				TradeDialogUtils.showSimpleDialog(this, mAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}
		}else{
			if (!Tools.isEmpty(mIdCardAlertInfo)) {
				TradeDialogUtils.showSimpleDialog(this, mIdCardAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mIdCardAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}

			// 弹窗
			if (!Tools.isEmpty(mAlertInfo)) {
				TradeDialogUtils.showSimpleDialog(this, mAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}

			// 弹窗
			if (!Tools.isEmpty(mOptionAlertInfo)) {
				TradeDialogUtils.showSimpleDialog(this, mOptionAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mOptionAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			 }
		}


		// isHCZLED: margin sessions send a 602 query; others post the session with the intent's
		// from value.
		if (Tools.isHCZLED()) {
			if(session.isMarginType()){
				TradePacket tp = new TradePacket(112, 602);
				tp.setInfoByParam("client_id", session.getClientId());
				TradeRequestAPI.sendJYrequest(tp, mHandler);
			}else{
				JSONObject jObject = new JSONObject();
				session.setFrom(intent.getStringExtra("from"));
				System.out.println("hstrade====="+intent.getStringExtra("from"));
				JSONUtils.put(jObject,"from",intent.getStringExtra("from"));
				EventExcute.getDefault().post(new EventMsg(session, jObject.toString(),"0"));
			}

		}
		// The entries checked first each end here; otherwise isBack is cleared so the next reply
		// is processed.
		if (intent.getBooleanExtra("my_hold_page", false) || intent.getBooleanExtra("is_only_login", false)) {
			finish();
		} else {
			isBack = false;
			Intent intent = getIntent();
			// quick_trade closes this screen and hands the original intent on through the event
			// bus.
			if (intent != null && !Tools.isEmpty(intent.getStringExtra("event_id")) && intent.getStringExtra("event_id").equals("quick_trade")) {
				finish();
				EventAction event = new EventAction("trade_module", "quick_trade");
				event.setEventObj(intent);
				EventBus.getDefault().post(event);
			} else if(intent.getSerializableExtra("icon_home_data")!=null){
				Intent i = new Intent("com.wellebex.hsnet.maidanbao.local.homeiconjump");
				i.putExtra("icon_home_data", intent.getSerializableExtra("icon_home_data"));
				intent.removeExtra("icon_home_data");
				LocalBroadcastManager.getInstance(HTLoginActivity.this).sendBroadcast(i);
				if (getIntent().hasExtra("callbackCode")) {
					setResult(Activity.RESULT_OK, getIntent());
				}
				finish();
			}else if (intent.getBooleanExtra("analysis", false)) {
				setResult(Activity.RESULT_OK,getIntent());
				finish();
			}
			else if (getIntent().hasExtra("UPAdvTAG") && getIntent().getIntExtra("UPAdvTYPE", 0) == 2) {
				try {
					EventAction event = new EventAction("message_sx_module", "upadv_set_login");
					org.json.JSONObject eventObject = new org.json.JSONObject();
					eventObject.put("UPAdvTYPE", 2);
					eventObject.put("UPAdvTAG", getIntent().getStringExtra("UPAdvTAG"));
					event.setEventObj(eventObject);
					EventBus.getDefault().post(event);
				} catch (JSONException e) {
					LogUtils.e(e.getMessage());
				}
				finish();
			}
			else if(!Tools.isTrimEmpty(getIntent().getStringExtra("from_activity_id"))){
				// A caller that named a return page gets it back with this intent.
				TradeForwardUtils.forward(this, getIntent().getStringExtra("from_activity_id"), getIntent());
				finish();

			}
			else {
				// "1-21-4-1" and "1-21-9-1-1" also record a login event. "my_info_login" opens
				// "1-33" and returns without calling finish.
				if (toActivityId != null) {
					if (toActivityId.equals("1-21-4-1")
							|| toActivityId.equals("1-21-9-1-1")) {
						TDTools.onLoginEvent(this, "TD400006", curTradeType);
					}
					if (toActivityId.equals("my_info_login_return") || intent.getBooleanExtra("my_info_switch_account", false)) {
						TradeRequestAPI.requestLoginForWeb(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId(), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount(), mHandler);
					} else if (toActivityId.equals("my_info_login")) {
						TradeRequestAPI.requestLoginForWeb(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId(), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount(), mHandler);
						TradeForwardUtils.forward(this, "1-33", new Intent());
						return;
					}else if("1-21-1".equals(toActivityId)){
						finish();
					} else {
						TradeForwardUtils.forward(this, toActivityId, intent);
					}
				} else {
					// Without a target page, a login reply chooses the trade home tab: type 1
					// gives 0, 3 gives 1, 4 gives 2, 6 gives 6. Other types have no tab and go to
					// toActivityId.
					if (functionId == 200
							|| functionId == 28017) {
						int index = -1;
						if (curTradeType.getTypeValue() == 1) {
							index = 0;
						} else if (curTradeType.getTypeValue() == 3) {
							index = 1;
						} else if (curTradeType.getTypeValue() == 4) {
							index = 2;
						} else if (curTradeType.getTypeValue() == 6) {
							index = 6;
						}
						int lastLoginQueryIndex = index;
						if (index != -1) {
							// 当前栏目
							BaseView currentView = UiManager.getInstance()
									.getBaseView("trade");
							// An existing trade home view changes tab only for tabs 0 and 1.
							if (!intent.getBooleanExtra("is_account_login", false)) {
								if (currentView != null) {
									if (index == 0 || index == 1) {
										((NewTradeHomeView) currentView).changeCurrentIndex(index);
									}
								} else {
									// No trade home is shown yet: open it on this tab.
									TradeForwardUtils.forward(this, "1-21", new Intent().putExtra("index", index));
								}
							}

							// isHCZLED broadcasts the tab position with this same intent, its
							// action changed to "trade_home_position".
							if (Tools.isHCZLED()) {
								intent.removeExtra("is_account_login");
							intent.setAction("trade_home_position");
							intent.putExtra("index", lastLoginQueryIndex);
								LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
							}
						} else {
							TradeForwardUtils.forward(this, toActivityId, intent);
						}
					} else {
						// A 28017 login with no tab match and no target opens page "2-6".
						if (functionId == 28017) {
							TradeForwardUtils.forward(this, "2-6", intent);
						}
					}
				}
				finish();
			}
		}
	}


	/**
	 * Shows the phone linked to the account and asks for the id number; the confirm button sends a
	 * special-user check whose 28009 reply leads to processTradeSpecialUserVerify.
	 */
	private void processTradeUsetMobileQuery(INetworkEvent event) {
		TradeUserMobileNoQuery query = new TradeUserMobileNoQuery(
				event.getMessageBody());
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater dialogInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = dialogInflater.inflate(
				R.layout.trade_user_mobile_query, null);
		final EditText editText = (EditText) dialogView.findViewById(R.id.id_num);
		final TextView mobileTextView = (TextView) dialogView.findViewById(R.id.phone);
		final TextView numKindTextView = (TextView) dialogView.findViewById(R.id.id_type);
		phoneNum = query.getMobiletelephone();
		kindID = query.getIdKind();
		// Numbers longer than 8 characters have characters 3 to 6 masked; an 11-digit number keeps
		// its first three and last four visible.
		char[] tmp = phoneNum.toCharArray();
		if (tmp.length > 8) {
			tmp[6] = '*';
			tmp[5] = '*';
			tmp[4] = '*';
			tmp[3] = '*';
		}

		mobileTextView.setText(new String(tmp));
		numKindTextView.setText(TradeTools.getKindString(kindID));
		dialogBuilder.setTitle("获取短信密码");
		dialogBuilder.setView(dialogView);
		dialogBuilder.setNegativeButton("取消", null);
		dialogBuilder.setPositiveButton("获取验证码",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The check resends the current account, password and the chosen input's
						// type and verification mode together with the id number.
						String mAccount = accountET.getText().toString();

						idNo = editText.getText().toString();
						int spinnerSelectionIndex = accountTypePickerView.getSelectedItemPosition();
						TradeSpecialUserVerifyPacket tradeSpecialVerifyPacket = new TradeSpecialUserVerifyPacket();
						tradeSpecialVerifyPacket.setIdNo(idNo);
						tradeSpecialVerifyPacket.setIdKind(kindID);
						tradeSpecialVerifyPacket.setMobiletelephone(phoneNum);
						tradeSpecialVerifyPacket.setAccountContent(mAccount);
						tradeSpecialVerifyPacket.setPassword(passwordET.getText().toString());
						tradeSpecialVerifyPacket.setInputContent(curTradeType
								.getLoginInput().get(spinnerSelectionIndex).accountType);
						tradeSpecialVerifyPacket.setContentType(curTradeType
								.getLoginInput().get(spinnerSelectionIndex).accountVerificationMode);
						TradeRequestAPI.sendJYrequest(tradeSpecialVerifyPacket, mHandler);
						dialog.dismiss();
						showProgressDialog();
					}
				});
		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}


	// 特殊用户校验返回后，请求发送登录短信验证码
	private void processTradeSpecialUserVerify(INetworkEvent event) {
		// The SMS request reuses the id number, id kind and phone from the dialog, and the fund
		// account and client id from the check reply.
		TradeSpecialUserVerifyPacket packet = new TradeSpecialUserVerifyPacket(event.getMessageBody());
		String entrustSafety = mSafetyMapList.size() > 0 ? mSafetyMapList.get(0).getValue() : "0";
		TradeLoginSmsGeneratePacket smsPacket = new TradeLoginSmsGeneratePacket();
		smsPacket.setIdNo(idNo);
		smsPacket.setIdKind(kindID);
		smsPacket.setMobiletelephone(phoneNum);
		// Auth code type "H1" and the first safety code, or "0" when none, are sent with it.
		smsPacket.setAuthCodeType("H1");
		smsPacket.setEntrustSafety(entrustSafety);
		smsPacket.setFundAccount(packet.getFundAccount());
		smsPacket.setClientId(packet.getClientId());
		TradeRequestAPI.sendJYrequest(smsPacket, mHandler);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bl = true;
		// Only the back key in only-trade mode is intercepted: it closes a showing custom keyboard
		// or opens the exit dialog, and returns true.
		if (!HsConfiguration.getInstance().getRequirmentConfig()
				.isSupportOnlyTrade()
				|| keyCode != KeyEvent.KEYCODE_BACK){
			bl = super.onKeyDown(keyCode, event);
		}else {
			// 自定义软键盘
			if ((this.mSoftKeyBoard != null && this.mSoftKeyBoard.isShowing())
					|| (this.mSoftKeyBoardForEditText != null && this.mSoftKeyBoardForEditText
					.isShowing())) {
				closeMySoftKeyBoard();
			} else {// 弹出退出界面
				DialogUtils.showExitDialog(this);
			}
		}
		return bl;
	}


	// java计算两个日期间相差多少天

	public int daysBetween(String new2, String old2) {
		// Parses both values as yyyyMMdd; a value that fails to parse leaves the calendar at its
		// previous time, so a bad first value counts from now.
		Calendar currentDate = Calendar.getInstance();
		try {
			currentDate.setTime(new SimpleDateFormat("yyyyMMdd").parse(new2));
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		long t1 = currentDate.getTimeInMillis();
		try {
			currentDate.setTime(new SimpleDateFormat("yyyyMMdd").parse(old2));
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		long t2 = currentDate.getTimeInMillis();
		// Whole days, truncated: two values ten days apart return 10, and a later second value
		// gives a negative result.
		return Integer.parseInt(String.valueOf((t1 - t2) / (1000 * 3600 * 24)));
	}


	/**
	 * Labels one radio button per type name and turns the intent's type (an int extra, or stock,
	 * margin or option) into a position by matching names. Without showScrollMenuBraTitle the menu
	 * is replaced by a title and the page is set directly.
	 */
	private void showScrollMenuBar() {
		if (null != typeNamesList && typeNamesList.size() > 0) {

			for (int i = 0; i < typeNamesList.size(); i++) {
				radioButtons[i].setText(typeNamesList.get(i));
				radioButtons[i].setVisibility(View.VISIBLE);
			}
		}
		int index = intent.getIntExtra("tradeType", -1);
		if (!TextUtils.isEmpty(intent.getStringExtra("trade_type"))) {
			String name = intent.getStringExtra("trade_type");
			if (name.equals("stock")) {
				index = 1;
			} else if (name.equals("margin")) {
				index = 3;
			} else if(name.equals("option")){
				index = 4;
			}
		}
		boolean showScrollMenuBraTitle = intent.getBooleanExtra("showScrollMenuBraTitle", false);
		// When no name matches, index keeps the raw type value and is used as a position; it falls
		// back to the first type only when it is past the end.
		if (index != -1) {
			for (int i = 0; i < typeNamesList.size(); i++) {
				if (typeNamesList.get(i).equals(TradeType.getName(index))) {
					index = i;
				}
			}

			if(!showScrollMenuBraTitle){
				titleTv.setVisibility(View.VISIBLE);
				scrollMenuBar.setVisibility(View.GONE);
				if(isBindClick) {// 绑定资金账号
					titleTv.setText("绑定资金账号");
				} else {
					titleTv.setText(typeNamesList.get(index >= 0 && index < typeNamesList.size() ? index : 0));
				}
				if(index >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
					curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0);
				} else {
					curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(index);
				}
				// A Pbox type saves and restores its remember keys under position 0.
				if(this.curTradeType.isPboxStock()){// 有点盒子的股东账户，在选择账号的时候，显示沪普等账户
					curTradeTypeSelected = 0;
				} else {
					curTradeTypeSelected = index;
				}
				setNewPage(index);
			}
		}

		// The listener is attached last, so selections made while setting up do not reload the
		// page.
		scrollMenuBar.setOnCheckedChangeListener(checkedListener);
		TDTools.onLoginEvent(this, "TD400001",curTradeType);
	}


	/**
	 * Positions past the configured types only clear isUserAccount. Otherwise the page is rebuilt
	 * for that type; callers must set curTradeTypeSelected themselves.
	 */
	private void setNewPage(int index) {
		if (index >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
			isUserAccount = false;// 绑定清除
		} else {
			curTradeType = HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes().get(index);
			setViewCenter();
			isQueryBind = true;
			setAccountAdapter();
			if(Tools.isSXZQ() || Tools.isHCED()){
				initAccountPickerView();
			}
		}
	}


	/**
	 * Applies only when both the automatic level and its name are still held, which refusing the
	 * assessment prevents; key valid flag "0" is set with them.
	 */
	private void updateRiskLevel() {
		if (!Tools.isEmpty(autoTestRiskLevel) && !Tools.isEmpty(autoTestRiskLevelName)) {
			// 用自动测评的结果更新当前会话的风险等级
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			session.setCorpRiskLevel(autoTestRiskLevel);
			session.setCorpRiskLevelName(autoTestRiskLevelName);
			session.setKeyValidFlag("0");
		}
	}


	/**
	 * Post-login checks for each build. Each branch may first send a query and return, because
	 * that query's reply calls this method again; afterwards it loads the alert texts from the
	 * login packet and goes to the adequacy check or forward.
	 */
	private void forwardWithFXPC(){
		if(Tools.isSCZQ()){
			// First pass under isSCZQ: types 1 and 3 query user info and wait for the reply.
			if(queryUserInfo){
				queryUserInfo = false;
				if (this.curTradeType.getTypeValue() == 1) {

					UserInfoQuery query = new UserInfoQuery();
					TradeRequestAPI.sendJYrequest(query, mHandler);
					return;
				} else if (this.curTradeType.getTypeValue() == 3) {

					UserInfoQuery query = new UserInfoQuery();
					query.setSubSystemNo((short) 112);
					TradeRequestAPI.sendJYrequest(query, mHandler);
					return;
				}
			}

			// Second pass: the assessment query is sent once, guarded by isUsed.
			if (!isUsed && (this.curTradeType.getTypeValue() == 1 || this.curTradeType.getTypeValue() == 3)) {
				isUsed = true;
				TradeRequestAPI.sendJYrequest(new TablePacket(103,28034),mHandler);
				return;
			} else {

				if (this.curTradeType.getTypeValue() == 1) {

					String valid_flag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_valid_flag");
					String risk_level =HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_risk_level");
					// A risk level of 10 or more, or a valid flag of 1 to 3, uses the packet's own
					// alerts; otherwise a fixed reminder replaces the risk alert and
					// isRiskAlertInfo is set.
					if(!Tools.isEmpty(risk_level)&&Integer.parseInt(risk_level)>=10){
						if (this.curTradeType.getTypeValue() == 3) {
							mAlertInfo = this.marginLoginPacket.getAlertInfo();
							mIdCardAlertInfo = this.marginLoginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();

						} else if (this.curTradeType.getTypeValue() == 1) {
							mAlertInfo = this.loginPacket.getAlertInfo();
							mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();

						}
					}else if(valid_flag.equals("1")||valid_flag.equals("2")||valid_flag.equals("3")){
						if (this.curTradeType.getTypeValue() == 3) {
							mAlertInfo = this.marginLoginPacket.getAlertInfo();
							mIdCardAlertInfo = this.marginLoginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();

						} else if (this.curTradeType.getTypeValue() == 1) {
							mAlertInfo = this.loginPacket.getAlertInfo();
							mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();

						}
					}else{

						// Within this type-1 branch this test is false, so the id card alert and
						// the reminder are taken.
						if (this.curTradeType.getTypeValue() == 3) {
							mRiskAlertInfo = "尊敬的投资者，风险测评是投资者适当性管理的重要依据，请您尽快完成新版风险测评。";
						}else {
							mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = "尊敬的投资者，风险测评是投资者适当性管理的重要依据，请您尽快完成新版风险测评。";
						}
						isRiskAlertInfo = true;

					}
					if (this.curTradeType.getTypeValue() == 3)
						this.isCloseDay = !"1".equals(this.marginLoginPacket.getSysStatus());
					else {
						this.isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
					}

					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);

					// Any general or risk alert goes through the adequacy dialogs first; with
					// neither the flow goes straight to forward.
					if (!(TextUtils.isEmpty(mAlertInfo) && Tools
							.isEmpty(mRiskAlertInfo))) {
						stockAdequacy();
					} else {
						forward();
					}
				} else if (this.curTradeType.getTypeValue() == 3) {
					// Margin always treats the day as closed and has no id card alert.
					mAlertInfo = this.marginLoginPacket.getAlertInfo();
					mIdCardAlertInfo = null;
					mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();
					isCloseDay = true;
					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
					if (TextUtils.isEmpty(mAlertInfo)) {
						forward();
					} else {
						marginAdequacy();
					}
				} else {
					mAlertInfo = null;
					mIdCardAlertInfo = null;
					mRiskAlertInfo = null;
					isCloseDay = false;
					forward();
				}
			}
		}else if(Tools.isZSZQ()){
			// Only counter_type "2" sends the assessment query here; isUsed stays false until the
			// 28034 reply sets it.
			if(!HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("2"))  {
				isUsed = true;
			}
			if (!isUsed && (this.curTradeType.getTypeValue() == 1 || this.curTradeType.getTypeValue() == 3)) {
				TradeRequestAPI.sendJYrequest(new TablePacket(103,28034),mHandler);
				return;
			} else {
				if (this.curTradeType.getTypeValue() == 1) {

					mAlertInfo = this.loginPacket.getAlertInfo();
					mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
					mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();
					isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
					stockAdequacy();
				} else if (this.curTradeType.getTypeValue() == 3) {
					mAlertInfo = this.marginLoginPacket.getAlertInfo();
					mIdCardAlertInfo = null;
					mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();
					isCloseDay = false;
					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
					marginAdequacy();
				} else {
					mAlertInfo = null;
					mIdCardAlertInfo = null;
					mRiskAlertInfo = null;
					isCloseDay = false;
					forward();
				}
			}
		}else if(Tools.isHXZQ()){
			// isHXZQ: margin continues directly; stock and option load the alerts, and option
			// reads two of them by parameter name.
			if (this.curTradeType.getTypeValue() == 3) {
				forward();
			} else if (this.curTradeType.getTypeValue() == 1) {

				mAlertInfo = this.loginPacket.getAlertInfo();
				mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
				mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();
				isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
				mOptionAlertInfo =null;
				alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
				stockAdequacy();
			}else if(this.curTradeType.getTypeValue() == 4){
				mAlertInfo = this.loginPacket.getAlertInfo();
				mIdCardAlertInfo = this.loginPacket.getInfoByParam("id_card_alert_info");
				mRiskAlertInfo = this.loginPacket.getInfoByParam("risk_alert_info");
				isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
				mOptionAlertInfo =null;
				alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
				OptionAdequacy();
			} else {
				mAlertInfo = null;
				mIdCardAlertInfo = null;
				mRiskAlertInfo = null;
				isCloseDay = false;
				mOptionAlertInfo =null;
				forward();
			}
		}else{
			// Other builds: only type 1 sends the assessment query, once.
			if (!isUsed && this.curTradeType.getTypeValue() == 1) {
				isUsed = true;
				TradeRequestAPI.sendJYrequest(new TablePacket(103,28034),mHandler);
				return;
			} else {
				if (this.curTradeType.getTypeValue() == 1) {

					this.mAlertInfo = this.loginPacket.getAlertInfo();
					this.mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
					this.mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();
					this.isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;

					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);

					stockAdequacy();

				} else {
					mAlertInfo = null;
					mIdCardAlertInfo = null;
					mRiskAlertInfo = null;
					isCloseDay = false;
					mOptionAlertInfo =null;
					forward();
				}
			}
		}
	}



	/**
	 * Removes the risk and id card texts from the general alert so they are not shown twice, then
	 * collapses line breaks. mAlertInfo changes only when the general alert is non-empty.
	 */
	private void alertInfo(String riskalertInfo,String idcardAlertInfo,String alertInfo){
		if(!Tools.isEmpty(alertInfo)) {     //有就去掉重复的
			if(!Tools.isEmpty(riskalertInfo)){
				alertInfo=alertInfo.replace(riskalertInfo, "");
			}
			if(!Tools.isEmpty(idcardAlertInfo)){
				alertInfo=alertInfo.replace(idcardAlertInfo, "");
			}
			// The class also contains '|', so runs of '\n', '\r' or '|' each become one newline;
			// "A\r\n\r\nB" becomes "A\nB".
			alertInfo = alertInfo.replaceAll("[\n|\r]+", "\n").trim();
			this.mAlertInfo=alertInfo;
		}
	}


	/**
	 * An empty corp_valid_flag counts as "0"; isSCZQ has its own dialog rules.
	 */
	private void stockAdequacy() {

		String valid_flag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_valid_flag");
		if(Tools.isEmpty(valid_flag)){
			valid_flag="0";
		}
		if(Tools.isSCZQ()){
			riskTestSC(valid_flag);
		}else
			riskTest(valid_flag);
	}


	/**
	 * Shows the risk-assessment notice for the given valid flag. The first pass with flag "0" only
	 * sets isRiskAlertInfo and shows nothing.
	 */
	private void riskTestSC(String commonFlag) {

		DialogInterface.OnClickListener forwardAdequacyListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				forwardAdequacy();
			}
		};
		DialogInterface.OnClickListener forwardListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				forward();
			}
		};

		if (commonFlag.equals("0") && !isRiskAlertInfo) {
			isRiskAlertInfo = !isRiskAlertInfo;
		} else {

			// Flags "0" to "3" show a notice; any other flag continues to forward.
			if (commonFlag.equals("1") || commonFlag.equals("2")
					|| commonFlag.equals("3") || commonFlag.equals("0")) {


				// For non-margin types, a closed day with flag "1" or "2" allows only the
				// assessment, whose result returns through onActivityResult; otherwise the user
				// may ignore it or go.
				if(curTradeType.getTypeValue()!= 3){
					if (isCloseDay && (commonFlag.equals("2")|| commonFlag.equals("1"))) {
						TradeDialogUtils.showCommonSelectDialog(this,"通知", mRiskAlertInfo, "去评测",
								new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {

								dialog.dismiss();
								Intent intent = getIntent();
								if (Tools.isHXZQ()) {
									intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
									intent.putExtra("activity_title_key", "示例掌厅");
									TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-826", intent);
								} else {
									intent.putExtra("limit_from_loginactivity", true);
									intent.putExtra("limit_trade_login_about", true);
									TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-21-4-27-1", intent);
								}
							}
						});
					} else {
						//风险测评提醒
						TradeDialogUtils.showCommonSelectDialog(
								this,
								"通知",
								mRiskAlertInfo,
								"忽略",
								new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog commonSelectDialog) {
										commonSelectDialog.dismiss();
										forward();
									}}
								,"去评测",
								new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog commonSelectDialog) {
										forwardAdequacy();
										commonSelectDialog.dismiss();
									}
								});
					}
				}else{
					// Margin gets a single button that continues the flow.
					TradeDialogUtils.showCommonSelectDialog(this,"通知", mRiskAlertInfo,
							new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog commonSelectDialog) {
							commonSelectDialog.dismiss();
							forward();
						}
					});
				}

			} else {
				forward();
			}
		}
	}


	/**
	 * Writes into this activity's own intent, so the flags stay on it for later reads such as
	 * forward's extra checks.
	 */
	private void forwardAdequacy() {
		final Intent intent = getIntent();
		intent.putExtra("limit_from_loginactivity", true);

		if(Tools.isHXZQ()){
			intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
			intent.putExtra("activity_title_key", "示例掌厅");
			TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-826", intent);
		}else
			TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-21-4-27-1", intent);
	}


	/**
	 * Receives the valid flag from stockAdequacy. Without a risk alert, or with flag "0" or an
	 * unknown flag, it continues; flags "1" to "4" show the notice.
	 */
	private  void riskTest(String  corp_risklevel){
		if(Tools.isEmpty(mRiskAlertInfo)){
			forward();
		}else{
			switch (corp_risklevel) {
				case "0":
					forward();
					break;
				case "1":
				case "2":
				case "3":
				case "4":

					// On a closed day every flag except "3" allows only the assessment; otherwise
					// the user may ignore it.
					if(isCloseDay&&!corp_risklevel.equals("3")){
						CommonSelectDialog.OnDialogClickListener listener =new CommonSelectDialog.OnDialogClickListener(){
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								Intent intent;
								intent = getIntent();
								if (Tools.isHXZQ()) {
									intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig()
											.getConfig("hxzq_wangting_url"));
									intent.putExtra("activity_title_key", "示例掌厅");
									TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-826", intent);
								} else {
									intent.putExtra("limit_from_loginactivity", true);
									intent.putExtra("limit_trade_login_about", true);
									TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-21-4-27-1", intent);
								}
							}
						};

						TradeDialogUtils.showCommonSelectDialog(this, "通知", mRiskAlertInfo,
								"去评测", listener);
					}else{

						CommonSelectDialog.OnDialogClickListener listener =new CommonSelectDialog.OnDialogClickListener(){
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								forwardAdequacy();
							}
						};

						CommonSelectDialog.OnDialogClickListener nagativeListener = new CommonSelectDialog.OnDialogClickListener(){
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								forward();
							}
						};
						TradeDialogUtils.showCommonSelectDialog(this, "通知",mRiskAlertInfo,
								"忽略",
								nagativeListener,
								"去评测", listener);
					}
					break;
				default:
					forward();
					break;
			}
		}

	}


	/**
	 * Subsystem 103 for stock sessions and 112 for margin; the 415 reply opens the phone dialog.
	 */
	private  void queryPhone(){
		TablePacket requestBean = null;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// 普通账户
		if (session.isStockType()) {

			requestBean =new TablePacket(103,415);

		} else if (session.isMarginType()) {
			requestBean =new TablePacket(112,415);
		}

		TradeRequestAPI.sendJYrequest(requestBean,mHandler);
	}


	/**
	 * The dialog is screen width minus 50 dp. phoneLayout, alertInfo, code and dialog are stored
	 * because the button listener and the 28038 and 28458 replies use them.
	 */
	private  void showPhoneDialog(){
		DialogFactory.Param param = new DialogFactory.Param();
		param.width = Tools.getWidth()- Tools.dpToPx(50);
		param.gravity = Gravity.CENTER;
		param.contentView = LayoutInflater.from(HTLoginActivity.this).inflate(R.layout.phone_edit_layout, null);
		TextView phone = (TextView) param.contentView.findViewById(R.id.phone_num);
		phone.setText(mobileTelephone);
		Button getCodeBtn =  (Button) param.contentView.findViewById(R.id.get_code);
		Button checkCodeBtn =  (Button) param.contentView.findViewById(R.id.check_verification_Code);
		Button cancelBtn =  (Button) param.contentView.findViewById(R.id.cancel_btn);
		code = (EditText) param.contentView.findViewById(R.id.code_num);

		phoneLayout = (LinearLayout) param.contentView.findViewById(R.id.phone_layout);
		alertInfo = (TextView) param.contentView.findViewById(R.id.alert_info);

		getCodeBtn.setOnClickListener(listener);
		checkCodeBtn.setOnClickListener(listener);
		cancelBtn.setOnClickListener(listener);

		dialog = DialogFactory.create(this, param);

		dialog.show();
	}


	/**
	 * A blank code only shows a toast; otherwise 28038 is sent on the subsystem that matches the
	 * session type.
	 */
	private  void checkVerificationCode(){//校验短信验证码
		phoneLayout.setVisibility(View.VISIBLE);
		alertInfo.setVisibility(View.GONE);
		String codeNum = code.getText().toString();
		if(TextUtils.isEmpty(codeNum.trim())){//验证码是否为空，为空进行提示，不为空传到后台
			Tools.showToast("验证码输入不正确！");
		}else{
			TablePacket requestBean = null;
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			//普通账户
			if(session.isStockType()){
				requestBean =new TablePacket(103,28038);

			}else if(session.isMarginType()){
				 requestBean =new TablePacket(112,28038);
			}
			requestBean.setInfoByParam("auth_check_code",codeNum);
			TradeRequestAPI.sendJYrequest(requestBean,mHandler);
		}
	}


	/**
	 * The button is locked for reg_protect_time, or 30 when that value is empty, not numeric or
	 * "0", before the SMS request goes out.
	 */
	private  void phoneVerificationCode(Button getCodeBtn){//获取校验码

		//时间结束前不允许点击
		String thirdTerMinal = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");

		if(Tools.isEmpty(thirdTerMinal)||!Tools.isNum(thirdTerMinal)||thirdTerMinal.equals("0")){
			thirdTerMinal = "30";
		}
		int count = Integer.parseInt(thirdTerMinal);
		ItemUtils.protectView(getCodeBtn, count, true);

		TablePacket requestBean = null;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

		//普通账户
		if(session.isStockType()){
			requestBean =new TablePacket(103,28458);

		}else if(session.isMarginType()){
			requestBean =new TablePacket(112,28458);
		}
		requestBean.setInfoByParam("sms_busin_name", "001");
		TradeRequestAPI.sendJYrequest(requestBean,mHandler);

	}


	/**
	 * Confirms the automatic assessment (status "1"); the 28039 reply updates the session's risk
	 * level and continues the flow.
	 */
	private  void doFXPC() {
		TablePacket requestBean;
		requestBean = new TablePacket(103, 28039);
		requestBean.setInfoByParam("paper_type", "1");
		requestBean.setInfoByParam("autoeligtest_status", "1");

		TradeRequestAPI.sendJYrequest(requestBean, mHandler);
	}



	//绑定账号
	private void bind() {
		// appType is taken from the intent's tradeType value before the request is built.
		setBindAppTypeValue();


		// Outside the bind entry the account comes from the field; the bind entry keeps the value
		// from the intent.
		if(!("1-21-14".equals(getIntent().getStringExtra("bind_activity_id")))){
			accountValue = accountET.getText().toString();
		}
		final HsConfiguration configCP = HsConfiguration.getInstance();
		String clientId =  configCP.getRuntimeConfig().getConfig("client_id");
		final Map<String, String> map = new HashMap<String, String>();
		map.put("client_id", clientId);
		map.put("app_client_id", "--");
		map.put("fund_account", accountValue);
		map.put("app_type", appType);
		map.put("account_type","1");


		String requestUrl = ServerAddr.getServerAddr("/clienttrans/save");
		OkHttpUtils.postEnqueue(requestUrl, map, new FailureCallback() {
			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				// On success the screen is closed after the toast is posted; a failed response
				// leaves the screen open.
				if (response.isSuccessful()) {
					String strResponse = response.body().string();
					orBind = false;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TradeDialogUtils.showBindToast(HTLoginActivity.this,"绑定成功");
						}
					});

					finish();
				}
				super.onResponse(call, response);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				super.onFailure(call, e);
			}
		});
	}




	/**
	 * Maps the intent's tradeType value: "1" gives "113", "3" gives "114", "4" gives "116"; any
	 * other value keeps the current appType.
	 */
	private void setBindAppTypeValue() {
		//账户类型,
		String	intentKeysTradeTypeTemp = String.valueOf(intentKeysTradeType);
		final String HK_HGT = "1";
		final String HK_SGT = "3";
		final String BOND = "4";
		if(HK_HGT.equals(intentKeysTradeTypeTemp)) {
			appType = "113";
		}else if(HK_SGT.equals(intentKeysTradeTypeTemp)) {
			appType = "114";
		}else if(BOND.equals(intentKeysTradeTypeTemp)) {
			appType = "116";
		}
	}


	//解绑账号
	private void unbind() {
		// 提交解绑账号请求
		final HsConfiguration configCP = HsConfiguration.getInstance();
		// Uses accountValue as set by mHandler from the field before calling here; success posts a
		// toast and closes the screen.
		String clientId =  configCP.getRuntimeConfig().getConfig("client_id");
		final Map<String, String> map = new HashMap<String, String>();
		map.put("client_id", clientId);
		map.put("app_client_id", "--");
		map.put("fund_account", accountValue);
		map.put("app_type", appType);
		map.put("account_type","1");


		String requestUrl = ServerAddr.getServerAddr("/clienttrans/unbind");
		OkHttpUtils.postEnqueue(requestUrl, map, new FailureCallback() {
			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				if (response.isSuccessful()) {
					String strResponse = response.body().string();
					orBind = true;

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TradeDialogUtils.showBindToast(HTLoginActivity.this,"解绑成功");
						}
					});
					finish();

				}
				super.onResponse(call, response);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				super.onFailure(call, e);
			}
		});

	}




	/**
	 * Without a risk alert the flow continues; flags "1" to "3" let the user ignore the notice or
	 * take the assessment, and "0" or other flags continue.
	 */
	private  void marginAdequacy(){

		if(Tools.isEmpty(mRiskAlertInfo)){
			forward();
		}else{
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

			String corp_valid_flag = session.getUserInfo().get("corp_valid_flag");
			if(Tools.isEmpty(corp_valid_flag)){
				corp_valid_flag = "0";
			}

			switch (corp_valid_flag){
				case "0":
					forward();
					break;
				case "1":
				case "2":
				case "3":

					DialogInterface.OnClickListener  nagativeListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							forwardAdequacy();
						}
					};

					DialogInterface.OnClickListener  okListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							forward();
						}
					};

					TradeDialogUtils.showCommonSelectDialog(this, "通知", mRiskAlertInfo,
							"忽略",
							new CommonSelectDialog.OnDialogClickListener(){
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
									forward();
								}
							},
							"去评测", new CommonSelectDialog.OnDialogClickListener(){
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									forwardAdequacy();
									dialog.dismiss();
								}
							});
					break;
				default:
					forward();
					break;
			}
		}

	}



	/**
	 * Option version of the notice; continuing goes to dealOptionRiskLevel instead of forward.
	 */
	private  void OptionAdequacy() {
		if(Tools.isEmpty(mRiskAlertInfo)){
			dealOptionRiskLevel();
		}else{
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

			String corp_valid_flag = session.getUserInfo().get("corp_valid_flag");
			if(Tools.isEmpty(corp_valid_flag)){
				corp_valid_flag = "0";
			}
			final String validFlag = corp_valid_flag;

			// On a closed day with flag "1" or "2", "ignore" only closes the dialog and "去评测"
			// opens the mandatory assessment.
			switch (corp_valid_flag){
				case "1":
				case "2":
				case "3":
					DialogInterface.OnClickListener nagativeListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//如果处于关闭时间内--交易关闭
							if(isCloseDay&&(validFlag.equals("2")||validFlag.equals("1"))){
								Intent intent;
								intent = getIntent();
								if(Tools.isHXZQ()) {
									intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
									intent.putExtra("activity_title_key","示例掌厅");
									TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-826", intent);
								}else {
									intent.putExtra("limit_from_loginactivity", true);
									intent.putExtra("limit_trade_login_about",true);
									TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-21-4-27-1", intent);
								}
							}else{
								forwardAdequacy();
							}
						}
					};

					final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dealOptionRiskLevel();
						}
					};

					TradeDialogUtils.showCommonSelectDialog(this, "通知", mRiskAlertInfo,
							"忽略",
							new CommonSelectDialog.OnDialogClickListener(){
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									//交易关闭且评测标志为1或2时，不处理期权风险等级
									if(!(isCloseDay&&(validFlag.equals("2")||validFlag.equals("1")))){
										dealOptionRiskLevel();
									}
									dialog.dismiss();
								}
							},
							"去评测", new CommonSelectDialog.OnDialogClickListener(){

								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									//如果处于关闭时间内--交易关闭
									if(isCloseDay&&(validFlag.equals("2")||validFlag.equals("1"))){
										Intent intent;
										intent = getIntent();
										if(Tools.isHXZQ()) {
											intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
											intent.putExtra("activity_title_key","示例掌厅");
											TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-826", intent);
										}else {
											intent.putExtra("limit_from_loginactivity", true);
											intent.putExtra("limit_trade_login_about",true);
											TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-21-4-27-1", intent);
										}
									}else{
										forwardAdequacy();
									}
									dialog.dismiss();
								}
							});
					break;
				default:
					dealOptionRiskLevel();
					break;
			}
		}
	}


	/**
	 * Compares the client's risk level with option business. A non-numeric level continues
	 * straight on; level 3 queries option levels first (9151), whose reply sets the warning and
	 * calls forward.
	 */
	void  dealOptionRiskLevel(){
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		String    corp_risklevel_name = session.getUserInfo().get("corp_risklevel_name");
		String    corp_risklevel = session.getUserInfo().get("corp_risk_level");

		int mMinOpAppLevel;
		try {
			mMinOpAppLevel = Integer.valueOf(corp_risklevel);
		}catch (NumberFormatException e){
			LogUtils.e("HSEXCEPTION", e.getMessage());
			forward();
			return;
		}

		if(mMinOpAppLevel == 3){
			TradePacket mTradePacket = new TradePacket(18, 9151);
			RequestAPI.sendJYrequest(mTradePacket, mHandler);
		}else{
			// Levels below 3 get the fixed warning with the level name; levels above 3 continue
			// with no option warning.
			if(mMinOpAppLevel < 3){
				mOptionAlertInfo = "您在我司参与的股票期权业务其最低风险等级为稳健型，"
						+"高于您的风险承受能力等级"+corp_risklevel_name+"。参与股票期权业务，可能导致高出自身承受能力的损失。我公司就上述情况向您进行告之、警示，"
						+"并建议您关注股票期权交易的特征及风险，审慎作出投资决策。若您经审慎考虑后，仍坚持接受股票期权服务，请与您所在的营业部联系对您进行必要的风险揭示。";
			}

			forward();
		}

	}


	/**
	 * Offers every history account for the current type value, unlike setAccountAdapter, which
	 * also matches input type, branch and tag.
	 */
	void  initAccountPickerView(){
		int  trade = curTradeType.getTypeValue();
		DBUtils dbUtils = DBUtils.getInstance(HTLoginActivity.this);

		String accountS = dbUtils.getContent("winner_trade_acfcount");

		final List<String> accountList = new ArrayList<String>();
		if(!Tools.isEmpty(accountS)){
			String[] accounts = accountS.split(",");

			for(String item:accounts){
				TradeAccount tradeAccount = TradeAccount.parseTradeAccount(item);
				if(tradeAccount!=null&&tradeAccount.getTrade() == trade){
					accountList.add(tradeAccount.getAccount());
				}
			}
		}

		//TradeAccount -->账号的对象
		//选项选择器
		accountPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3,View v) {
				//返回的分别是三个级别的选中位置
				if (options1 < accountList.size()) {

					accountET.setText(accountList.get(options1));
				}
			}
		}).isDialog(true).build();

		// The history button replaces any earlier listener, so the list built by the latest call
		// is used.
		findViewById(R.id.account_history).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (accountList != null && accountList.size() > 0) {
					closeMySoftKeyBoard();
					accountPickerView.setPicker(accountList);
					accountPickerView.show(Gravity.BOTTOM);
				}
			}
		});

	}



	//时间类
	public static class TradeTime implements IPickerViewData {

		/**
		 * Lock time in seconds, for example 300 for a five-minute entry.
		 */
		public int timeValue;
		public String time;

		public TradeTime(String time,int timeValue) {
			this.time = time;
			this.timeValue = timeValue;
		}

		@Override
		public String getPickerViewText() {
			return time;
		}


		/**
		 * Builds one entry per Keys.TRADE_LOCK_TIMES label, taking the number before "分钟" times
		 * 60; "5分钟" gives 300.
		 */
		public static ArrayList<TradeTime> getTradeTimeList(){
			ArrayList<TradeTime> tradeTimes = new ArrayList<TradeTime>();

			for(String item : Keys.TRADE_LOCK_TIMES){
				String[] times = item.split("分钟");

				tradeTimes.add(new TradeTime(item, (int)(Tools.parseStrToFloat(times[0])*60)));
			}
			return tradeTimes;
		}


		/**
		 * Selects the entry whose timeValue times 1000 equals the configured trade_timeinterval;
		 * 300 matches 300000. With no match the config is set to the first entry's timeValue and
		 * position 0 is used.
		 */
		public static int  getSelection(TextView tv,final ArrayList<TradeTime> tradeTimes){
			int index = 0;

			boolean orExitConfig = false;
			int intTimeInter = HsConfiguration.getInstance().getParamConfig().getConfigInt("trade_timeinterval");

			for(int i = 0;i<tradeTimes.size();i++){
				if(tradeTimes.get(i).timeValue*1000==intTimeInter){
					orExitConfig = true;
					index = i;
					break;
				}
			}
			if(!orExitConfig){
				HsConfiguration.getInstance().getParamConfig().setConfig("trade_timeinterval",tradeTimes.get(0).timeValue+"");
			}

			tv.setText(tradeTimes.get(index).getPickerViewText());

			return index;
		}
	}
}

package com.wellebex.winner.trade.biz.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.PboxUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.FundYieldHelp;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.ImageAffix;
import com.wellebex.winner.trade.views.WinnerDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HTLoginActivity extends AbstractTradeActivity {

	public final class StringRecord {
		public String first;
		public String second;
		public String third;
		public String fourth;
		public String fifth;
		public String sixth;
	}

	/** 安全方式选项：显示名称与对应取值 */
	public final class SafetyItem {

		private String label;
		private String value;

		public SafetyItem(String label, String value) {
			this.label = label;
			this.value = value;
		}

		@Override
		public final String toString() {
			// Returns the label, so anything that renders items through toString shows the display
			// name rather than the value.
			return label;
		}

		public final String getValue() {
			return value;
		}
	}

	private ClearEditText passwordET;
	private ClearEditText accountET;
	private ClearEditText safetyPwdET;
	private CheckBox rememberCB;
	private int curTradeTypeSelected;//保存当前的交易类型
	private TradeType curTradeType;
	private LinearLayout phoneLayout;
	private TextView alertInfo;
	private CheckBox bindPhone;
	private Intent intent;
	private boolean isHybrid = false;
	private boolean isHybridDt = false;
	private boolean isHybridIr = false;
	private boolean isHybridData = false;
	private boolean isHybridPc = false;
	private boolean isHybridMi = false;
	private String titleString;
	private ImageAffix affix;
	private ArrayList<TradeType.LoginInput> inputList;
	private OptionsPickerView accountTypePickerView;
	private String capitalPhoneNumber;
	private String optionPhoneNumber;
	private String marginPhoneNumber;
	private boolean orBind = true;
	private String accountValue;
	private String phoneNum;
	private boolean isShowDialog = false;

	private String autoTestRiskLevel;
	private String autoTestRiskLevelName;
	private String autoeligtestStatus;
	private boolean isUsed;
	private String mobileTelephone;

	private Dialog dialog;
	private int functionId;
	private FutsLoginPacket futsLoginPacket;
	private INetworkEvent logiNetworkEvent;
	private SecuLoginPacket loginPacket;
	private String mOptionAlertInfo;
	private MarginLoginPacket marginLoginPacket;
	private ProgressDialog progressDialog;
	private Session session;
	private TablePacket sessionPacket;
	private int branchSelection = 0;
	private int mLastSenderId = 0;
	private boolean mIsMargin = false;
	private boolean mIsOption = false;
	private boolean isUserAccount = false;
	private boolean isBindClick = false;
	private List<SafetyItem> mSafetyMapList = new ArrayList<>(4);
	private boolean isBack = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);

			// Every message posted to this handler must carry an INetworkEvent in obj.
			final INetworkEvent event = (INetworkEvent) message.obj;
			dismissProgressDialog();
			progressDialog.dismiss();
			// Success requires both a zero return code and error number "0". Anything else goes to
			// the failure branch.
			if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
				// 期权交易级别高于1时生成风险告知信息
				if (event.getFunctionId() == 9151 && Tools.isHXZQ()) {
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
						String corpRisk = (String) HsConfiguration.getInstance()
								.getTradeConfig().getCurrentSession().getUserInfo().get("corp_risklevel_name");
						mOptionAlertInfo = "您在我司股票期权业务的买入开仓、卖出开仓交易权限对应的风险等级高于您当前的风险承受能力等级"
								+ corpRisk
								+ "。参与该级别股票期权业务，可能导致高出自身承受能力的损失。我公司就上述情况向您进行告之、警示，并建议您关注股票期权交易的特征及风险，审慎作出投资决策。";
						break;
					}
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
						autoTestRiskLevelName = Tools.getCorpRiskName(autoTestRiskLevel);
					}
					autoeligtestStatus = packet.getInfoByParam("autoeligtest_status");
					// Status "0" asks the user to accept or refuse the dynamic assessment. Either
					// button sends 28039, whose reply reaches the branch below. Any other status
					// forwards at once.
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
						dialog.setButton(DialogInterface.BUTTON_POSITIVE, "拒绝",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Refusing clears the assessed level and reports status
										// "0". Accepting on HXZQ reports status "1".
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
					// Returns so the 28034 reply never reaches the login-session handling below.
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
					// 7470 replies list funds under fund_code, while 10481 replies use prod_code.
					// The result is stored as the string "true" or "false".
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
					if(Tools.isSCZQ()) {
                        // A session with any of controller, beneficiary or credit combination
                        // missing stops here behind a dialog. Only a complete record forwards
                        // immediately.
                        if (Tools.isEmpty(ctrlPerson) || Tools.isEmpty(benPerson) || Tools.isEmpty(combiNo)) {
                            isShowDialog = true;
                        } else {
                            forwardWithFXPC();
                        }

                        String organFlag = packet.getInfoByParam("organ_flag");
						if(!TextUtils.isEmpty(organFlag)) {
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setOrganFlag(organFlag);
                        }

						String msg = "";
						String buttonLeft = "";
						// organ_flag "1" gets an institution notice with a single continue button.
						// Others may also jump to the completion page, which finishes this screen.
						if(organFlag.equals("1")){
						    msg = "贵机构的基本信息未完善，请到营业部完善信息";
						    buttonLeft = "确认";
                        }else{
                            msg = "尊敬的投资者，根据中国证监会投资者适当性管理要求，请您完善基本信息。";
                            buttonLeft = "忽略";
                        }

                        if (Tools.isEmpty(ctrlPerson) || Tools.isEmpty(benPerson) || Tools.isEmpty(combiNo)) {
                            if(organFlag.equals("1")) {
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
						// dialog must already have been created by the phone check before this
						// reply arrives.
						dialog.dismiss();
						doFXPC();
					}
				} else if (event.getFunctionId() == 28458){
					// The phone input is hidden and the masked number saved from the 415 reply is
					// shown instead.
					phoneLayout.setVisibility(View.GONE);
					alertInfo.setVisibility(View.VISIBLE);

					String phone = TradeTools.protectFormatPhone(mobileTelephone);
					alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
					alertInfo.setText("验证码已经发送到您的手机" + phone);

				}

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

							// shortBalance is overwritten on every row, so only the last row's
							// ipo_short_balance decides whether the shortfall dialog is shown.
							shortBalance = Float.parseFloat(ipoShortBalance);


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
				// Saved before the filters below, so redict() can read the function id of the
				// reply that led to it.
				logiNetworkEvent = event;
				// Replies to any request other than the latest one recorded in mLastSenderId are
				// dropped here. Event id 0 always passes. Everything above this check has already
				// run for every successful reply.
				if (event.getEventId() != mLastSenderId && event.getEventId() != 0) {
					return;
				}

				// getTradeSession sets isBack once it has parsed a login reply for types 1, 2, 3,
				// 4 or 6. After that, any later reply that reaches this point is ignored. Branches
				// that return earlier (28034, 28039, 7470, 10481) are unaffected.
				if (isFinishing() || isBack) {
					return;
				}

				if (isUserAccount && event.getFunctionId() == 20056) {
					processWebInfoUserLogin(event);
				} else {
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

						// Bind handling applies only to a 200 reply when need_account_bind is on
						// and the screen was opened with bind_activity_id "1-21-14" or the bind
						// button was pressed. Such a reply never builds a session.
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
								// orBind starts true and this block only ever clears it. Once any
								// stored phone number is non-empty, later bind replies also take
								// the unbind path.
								if (orBind) {
									bind();
								} else {
									unbind();
								}
							}
						} else {
							Session s = getTradeSession(event);
							if (s != null) {
								session = s;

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

								// The login packet is attached before the session is registered as
								// current with addSessions.
								s.setLoginPacket(sessionPacket);
								HsConfiguration.getInstance().getTradeConfig().addSessions(s, true);

								int assetType = HsConfiguration
										.getInstance()
										.getParamConfig()
										.getConfigInt(
												"margin_guarantee_submit");

								// For margin_guarantee_submit values other than 0 and 4, the
								// current session gets an empty stock session attached.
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

								saveSuccessAccountToHisList(dbUtils, rememberCB.isChecked(), s);

								// Keys carry the selected type index. For example, index 1 writes
								// "remember1", "acctype1", "branchno1" and "account" + type name +
								// "1". The plain "account1" key is deleted in both branches.
								if (rememberCB.isChecked()) {
									// The transaction runs while holding the dbUtils monitor, so
									// other writers that lock the same instance cannot interleave
									// with it.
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
								saveAccount(rememberCB.isChecked());
								TradeRequestAPI.requestOpRecord(session.getFundAccount(),
										"2", true);
								if (isHybrid) {
									Intent i = new Intent();
									String url = getIntent().getStringExtra("web_url");
									if (url != null)
										i.putExtra("web_url", url);
									if (titleString != null)
										i.putExtra("title", titleString);
									if (isFinishing())
										return;
									// The first true flag wins, in the order Dt, Ir, Data, Pc, Mi.
									// If none is set, nothing is forwarded.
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
									HsConfiguration.getInstance().initTradeSysConfig();
									// ZSZQ first queries new-stock shortfalls (355). The reply
									// path ends in redict(). Other builds go straight to redict().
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
				// Failure handling is posted to the UI thread. Every branch that does not return
				// ends with the error toast and a new verification image.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(event.getFunctionId() == 355){
							redict();
						} else {
							// Error 716044 on login rebuilds the safety-method options from
							// auth_product_type. It still falls through to the toast and field
							// reset.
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
								// A failed assessment query or update turns off stock trading on
								// ZSZQ and stops there. Elsewhere login continues.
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
								TDTools.onLoginEvent(HTLoginActivity.this, "TD400007", curTradeType);
								if (Tools.isHCED()) {
									JSONObject obj = new JSONObject();
									JSONUtils.put(obj, "登录失败", intent.getStringExtra("登录失败"));
									EventExcute.getDefault().post(new EventMsg(obj.toString(), false, event.getErrorInfo(), "16"));
								}
							}

							Tools.showToast(event.getErrorInfo());
							affix.invalidate();
							// TZYJ refills the safety field with the new verification string.
							// Other builds clear both the password and the safety field.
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

		public void redict() {
			// Reads the last reply saved in the handler, so a reply must have been stored before
			// this is called.
			functionId = logiNetworkEvent.getFunctionId();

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
				// Security info comes from the stock login packet for stock types and type 4, and
				// from the margin packet for type 3. Any other type shows empty fields. A missing
				// last station falls back to phoneNum.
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
				boolean isShow = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("unified_ismiss_value");
				boolean isMarginNeedSafetyInfo = HsConfiguration
						.getInstance()
						.getParamConfig()
						.getConfigBoolean("is_need_safety_info_margin");
				// unified_ismiss_value hides the region row.
				if (isShow) {
					regon_row.setVisibility(View.GONE);
				} else {
					regon_row.setVisibility(View.VISIBLE);
				}
				TradeType tradeType = session.getTradeType();
				// The dialog is chosen by type name. Margin sessions skip it when both
				// unified_ismiss_value and is_need_safety_info_margin are on.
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
						// Returning here also skips the phone-binding step at the end of this
						// method.
						return;
					}else{
						dialog.show();
					}

				}
				if(!Tools.isTrimEmpty(null)){
					TradeDialogUtils.showCommonSelectDialog(HTLoginActivity.this, null);
				}
			} else {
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
					// Screens opened for binding ("1-21-14") do not forward here. They forward at
					// the end of this method unless the bind checkbox path applies.
					if(!"1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))){
                        forwardWithFXPC();
                    }
				}
			}
			boolean needAccountBind = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind");
			// Binding after login happens only when the checkbox is visible, need_account_bind is
			// on and the box is checked.
			if(bindPhone.getVisibility() == View.VISIBLE && needAccountBind){
				bindPhone.setVisibility(View.VISIBLE);
				if(bindPhone.isChecked()){
					bind();
				}
			}else if("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))){
				forwardWithFXPC();
			}
		}

		public void queryNewStockShortBalance() {
			// Sends only when counter_type is "2". The sender id is kept so the 355 reply passes
			// the sender filter.
			if (  "2".equals(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type")) ) {
				// Despite the name, this holds the current session's trade type value. 3 maps to
				// 112, 2 to 111, 4 to 18, and anything else to 103.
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

				mLastSenderId = TradeRequestAPI.sendJYrequest(query, mHandler, true);

			}
		}

		private Session getTradeSession(INetworkEvent event) {
			Session session = null;
			// Only 200 and 28017 replies build a session, and a 200 reply is refused while the
			// current type value is 2. Otherwise null is returned and the caller does nothing.
			if ((event.getFunctionId() == 200 || event
					.getFunctionId() == 28017)
					&& !(event.getFunctionId() == 200 && curTradeType
								.getTypeValue() == 2)) {

				TablePacket packet = new TablePacket(event.getMessageBody());
				String fundAccount = packet.getInfoByParam("fund_account");
				// A missing or blank fund_account shows a toast and returns null, so no session is
				// stored.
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

					String branchNo = packet.getInfoByParam("branch_no");
					if (branchNo != null && branchNo.trim().length() > 0) {
						info.put("branch_no", branchNo);
						info.put("op_branch_no", branchNo);
					} else {
						// A branchSelection of -1 skips the fallback and leaves branch_no and
						// op_branch_no unset. Otherwise both come from row 1 of the branch list at
						// that index.
						if (branchSelection != -1) {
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

					// Each supported type parses its own login packet and sets isBack. Other type
					// values only get the common fields.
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
							
							String riskName = loginPacket.getCorpRisklevelName();
							// When the counter gives a level but no name, the name is derived from
							// the level.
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

					// The picker position indexes curTradeType's login inputs, so the two lists
					// must stay in the same order.
					int selectedItem = accountTypePickerView.getSelectedItemPosition();
					info.put("input_content",
							((TradeType.LoginInput) curTradeType.getLoginInput().get(selectedItem)).accountType);
					info.put("content_type",
							((TradeType.LoginInput) curTradeType.getLoginInput().get(selectedItem)).accountVerificationMode);
					info.put("account_content", accountET.getText().toString());
					info.put("password", passwordET.getText().toString());
					info
							.put("entrust_safety",
									mSafetyMapList.size() > 0 ? mSafetyMapList
											.get(0).getValue()
											: "0");

					session = new Session();
					session.setUserInfo(info);
					// Works on a clone, so the asset_type override below does not change
					// curTradeType.
					TradeType type = curTradeType.clone();
					String assetType = packet.getInfoByParam("asset_type");

					// 普通交易 期权 融资融券区分
					if (!Tools.isTrimEmpty(assetType) && !type.isPboxStock()) {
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

					session.setAccountType(getCurrentAccountType());
					session.setAccountName(getCurrentAccountName());
				}
			}
			return session;
		}
	};

}

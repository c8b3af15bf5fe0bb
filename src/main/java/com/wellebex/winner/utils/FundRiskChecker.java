/*
 * Drives a fund trading suitability check. It fetches and caches the client's risk level, decides
 * from the cached flags which blocking dialog to show, asks the trade server whether a fund's risk
 * fits the client, and reports acceptance through the caller's Handler. Requests go out through
 * TradeRequestAPI with networkHandler as the reply target, and its callbacks branch on the reply's
 * function id. The flags live in the current Session's user info: saveRiskStatus writes them and
 * the dialog methods read them. submitRiskConfirm sends the text that the last 7423 reply left in
 * riskRemindInfo, so it only carries a reminder after a submitFundRiskCheck reply.
 */
package com.wellebex.winner.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog.OnDialogClickListener;
import com.wellebex.winner.fund.AbstractFundActivity;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public final class FundRiskChecker {

	/**
	 * Reminder text set while handling a 7423 reply, either copied from the server or composed. It
	 * starts empty and keeps its old value when enableFlag is neither "1" nor "0".
	 * submitRiskConfirm sends it as risk_remind_info.
	 */
	String riskRemindInfo = "";

	/**
	 * These product fields start null, and submitRiskConfirm sends them as they stand, so set them
	 * before calling it.
	 */
	String prodtaNo;

	String prodCode;

	String entrustAmount;

	String entrustBalance;

	/**
	 * Receives a Message whose data Bundle carries corp_valid_flag once the client accepts the
	 * fund's risk. Every send checks it for null first, so a null handler just drops the result.
	 */
	Handler callbackHandler;
	AbstractTradeActivity activity;
	/**
	 * A copy of the fund_new_rule setting, taken in the constructor. A value of 1 makes the dialog
	 * methods read op_status instead of fund_rules_status, and makes the 7424 reply use the
	 * single-row parse.
	 */
	int ruleMode = 0;

	/**
	 * Reply target for every request this class sends except submitRiskConfirm. It dispatches on
	 * the event's function id; in hsHandleMessage, replies with any other id do nothing beyond
	 * dismissing the progress dialog.
	 */
	private Handler networkHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			final INetworkEvent event = (INetworkEvent) msg.obj;
			// Dismissed on every reply, balancing the progress dialog that submitFundRiskCheck
			// shows.
			activity.dismissProgressDialog();
			// 查询风险等级信息
			if (7424 == event
					.getFunctionId()) {
				// The 7424 reply answers the request sent by queryRiskLevel. Mode 1 accepts only a
				// single-row table and stores the derived flag as both fund_rules_status and
				// valid_flag, together with op_status. The other mode derives a separate
				// riskStatus. When no row qualifies, nothing is saved, yet handleNewRule still
				// runs on whatever the session already holds.
				final TablePacket packet = new TablePacket(
						event.getMessageBody());
				if (ruleMode == 1) {
					if (packet.getRowCount() == 1) {
						String opStatus = packet.getInfoByParam("op_status");
						String clienRiskLevel = packet
								.getInfoByParam("client_risklevel");
						String validFlag = packet
								.getInfoByParam("valid_flag");
						String clientRisklevelName = packet
								.getInfoByParam("client_risklevel_name");
						// Mode 1 mapping: valid_flag "0" with a level becomes "3", and "0" without
						// a level stays "0". Any other flag keeps its server value only when both
						// flag and level are non-empty; otherwise it is forced to "0". Example:
						// flag "0" with level "4" stores "3" under both keys.
						if ("0".equals(validFlag)) {
							if (!TextUtils.isEmpty(clienRiskLevel)) {
								validFlag = "3";
							} else {
								validFlag = "0";
							}
						} else {
							if (!TextUtils.isEmpty(validFlag)
									&& !TextUtils.isEmpty(clienRiskLevel)) {

							} else {
								validFlag = "0";
							}
						}
						saveRiskStatus(validFlag, validFlag, clienRiskLevel,
								clientRisklevelName, opStatus);
					}
				} else {
					if (packet.getRowCount() > 0) {
						String clienRiskLevel = packet
								.getInfoByParam("client_risklevel");
						String clientRisklevelName = packet
								.getInfoByParam("client_risklevel_name");
						String validFlag = packet
								.getInfoByParam("valid_flag");
						String riskStatus = validFlag;
						// A missing flag with a level other than "0" counts as valid, so flag ""
						// with level "3" ends as validFlag "1" and riskStatus "1". A missing flag
						// with no level, or with level "0", stays empty and reaches the last else
						// below, giving riskStatus "0".
						if (TextUtils.isEmpty(validFlag)) {
							if (!TextUtils.isEmpty(clienRiskLevel)
									&& !clienRiskLevel.equals("0")) {
								// 没有有效标志但有风险等级信息时，视为有效
								validFlag = "1";
								riskStatus = "1";
							}
						}
						// riskStatus becomes fund_rules_status. Flag "0" with a real level gives
						// "3", which showOutOfDateDialog handles, and flag "0" without one gives
						// "0", which showRuleStatusDialog handles. A non-"0" flag keeps its value
						// only when a level is present. Example: flag "0" with level "0" gives
						// "0", while valid_flag is still stored as the raw "0".
						if ("0".equals(validFlag)) {
							if (!TextUtils.isEmpty(clienRiskLevel)
									&& !clienRiskLevel.equals("0")) {
								riskStatus = "3";
							} else {
								riskStatus = "0";
							}
						} else {
							if (!TextUtils.isEmpty(validFlag)
									&& !TextUtils.isEmpty(clienRiskLevel)) {

							} else {
								riskStatus = "0";
							}
						}

						saveRiskStatus(riskStatus, validFlag, clienRiskLevel,
								clientRisklevelName, null);
					}
				}
				// Runs after every 7424 reply, whether or not anything was saved, so the dialog
				// checks read the flags just stored.
				handleNewRule();

			} else if (7423 == event
					.getFunctionId()) {
				// 验证客户风险是否超过基金等级
				final FundTradeRiskPacket packet = new FundTradeRiskPacket(
						event.getMessageBody());

				// The 7423 reply is parsed as a FundTradeRiskPacket and its dialogs are posted to
				// the UI thread. Under Tools.isZSZQ() a dialog is shown for any non-empty
				// enableFlag. Otherwise enableFlag "1" notifies callbackHandler at once with no
				// dialog, and "0" shows a warning whose confirm leads to the same notification.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 返回状态
						String riskFlag = packet.getRiskFlag();
						String enableFlag = packet.getEnableFlag();
						// 验证基金产品风险和客户风险是否匹配
						if (!TextUtils.isEmpty(enableFlag)) {
							// 超风险等级：enableFlag 为 0
							// 风险提示由用户自行确认
							if (Tools.isZSZQ()) {
								// Server error text wins over the composed notice. The notice
								// appends the level name cached by the 7424 reply and the fund
								// name and risk name held statically on AbstractFundActivity; any
								// of these that is null appears as the text null.
								if (enableFlag.equals("1")) {
									if (!TextUtils.isEmpty(packet
											.getErrorInfo())) {
										riskRemindInfo = packet.getErrorInfo();
									} else {
										StringBuffer sb = new StringBuffer();
										sb.append("尊敬的客户:\n");
										sb.append("您的风险承受能力等级为:"
												+ getClientRiskLevelName()
												+ "\n");
										sb.append("您拟投资的产品或服务 "
												+ AbstractFundActivity
														.getmName()
												+ " 经我公司评估，定为  "
												+ AbstractFundActivity
														.mFundRiskName
												+ "。\n");
										sb.append("根据您的风险承受能力与您拟投资的产品或服务进行匹配，您的适当性评估结果如下:");
										sb.append("该产品或服务的风险等级符合您的风险承受能力等级；\n");
										sb.append("本公司就上述适当性评估结果与您进行确认，并建议您审慎考察该产品或服务的特征及风险，进行充分风险评估，自行做出投资决定。若您没有异议，请点击确认表示同意。\n");
										sb.append("本公司履行投资者适当性职责不能取代客户本人的投资判断,不会降低金融产品或金融服务的固有风险,也不会影响客户依法承担相应的投资风险、履约责任以及费用。\n");
										riskRemindInfo = sb.toString();

									}
								} else if (enableFlag.equals("0")) {

									// Same choice for a mismatch: the server error text if
									// present, else a longer notice that ends with an investor
									// confirmation paragraph.
									if (!TextUtils.isEmpty(packet
											.getErrorInfo())) {
										riskRemindInfo = packet.getErrorInfo();
									} else {
										StringBuffer sb = new StringBuffer();
										sb.append("尊敬的客户:\n");
										sb.append("您的风险承受能力等级为:"
												+ getClientRiskLevelName()
												+ "\n");
										sb.append("您拟投资的产品或服务  "
												+ AbstractFundActivity
														.getmName()
												+ " 经我公司评估，定为  "
												+ AbstractFundActivity
														.mFundRiskName
												+ "。\n");
										sb.append("根据您的风险承受能力与您拟投资的产品或服务进行匹配，您的适当性评估结果如下：该产品或服务高于您在客户风险评估中所显示的风险承受能力等级，投资该项产品，可能导致高出您自身承受能力的损失。\n");
										sb.append("本公司就上述情况向您做出提示，并建议您应当审慎考察该项业务的特征及风险，自行做出充分风险评估。\n");
										sb.append("若您经审慎考虑后，仍坚持投资该产品，请认真阅读以下投资确认书。若您没有异议，请点击确认表示同意。\n");
										sb.append("本人经审慎考虑后，仍坚持投资该项产品，并愿意承担该项投资可能引起的损失和其他后果。投资该项产品的决定，系本人独立、自主、真实的意思表示，与贵公司及相关从业人员无关。");
										riskRemindInfo = sb.toString();

									}
								}
								// Cancel records a decline through submitRiskConfirm with
								// confirm_flag "0" and an empty entrust_no. Confirm passes
								// riskFlag on to the callback, either directly or through a second
								// agreement dialog.
								TradeDialogUtils.showCommonSelectDialog(
										activity, "提示", riskRemindInfo, "取消",
										new OnDialogClickListener() {

											@Override
											public void onClickListener(
													CommonSelectDialog comDialog) {
												comDialog.dismiss();
												submitRiskConfirm("0", "");
											}
										}, "确定", new OnDialogClickListener() {

											@Override
											public void onClickListener(
													CommonSelectDialog comDialog) {
												// When fund_super_danger_prompt is blank, the
												// acceptance is sent at once. Otherwise its text
												// becomes a second agreement dialog: only the agree
												// button sends corp_valid_flag, and disagree just
												// closes it. The first dialog is dismissed in both
												// cases.
												if (Tools.isTrimEmpty(HsConfiguration
														.getInstance()
														.getParamConfig()
														.getConfig("fund_super_danger_prompt"))) {
													Message msg = new Message();
													Bundle b = new Bundle();
													b.putString(
															"corp_valid_flag",
															riskFlag);
													msg.setData(b);
													if (callbackHandler != null) {
														callbackHandler
																.sendMessage(msg);
													}
												} else {
													String note = HsConfiguration
															.getInstance()
															.getParamConfig()
															.getConfig(
																	"fund_super_danger_prompt");
													TradeDialogUtils
															.showCommonSelectDialog(
																	FundRiskChecker.this.activity,
																	"超风险协议",
																	note,
																	"不同意",
																	new OnDialogClickListener() {
																		@Override
																		public void onClickListener(
																				CommonSelectDialog comDialog) {
																			comDialog
																					.dismiss();
																		}
																	},
																	"同意",
																	new OnDialogClickListener() {
																		@Override
																		public void onClickListener(
																				CommonSelectDialog comDialog) {
																			Message msg = new Message();
																			Bundle b = new Bundle();
																			b.putString(
																					"corp_valid_flag",
																					riskFlag);
																			msg.setData(b);
																			if (callbackHandler != null) {
																				callbackHandler
																						.sendMessage(msg);
																			}
																			comDialog
																					.dismiss();
																		}
																	});
												}

												comDialog.dismiss();
											}
										});

							} else {
								// Outside isZSZQ a matching result needs no user step, and
								// riskFlag goes straight to callbackHandler as corp_valid_flag.
								if (enableFlag.equals("1")) {
									Message msg = new Message();
									Bundle b = new Bundle();
									b.putString("corp_valid_flag", riskFlag);
									msg.setData(b);
									if (callbackHandler != null) {
										callbackHandler.sendMessage(msg);
									}
								} else if (enableFlag.equals("0")) {
									// 超风险等级：enableFlag 为 0
									if (!TextUtils
											.isEmpty(packet.getErrorInfo())) {
										// Falls back to the fund_risk_is_overload string resource
										// when the server gives no error text.
										riskRemindInfo = packet.getErrorInfo();
									} else {
										riskRemindInfo = HsConfiguration
												.getInstance().getContext()
												.getString(
														R.string.fund_risk_is_overload);
									}

									// Cancel only closes this dialog, so callbackHandler hears
									// nothing of the declined trade. Confirm follows the same
									// fund_super_danger_prompt logic as the isZSZQ branch.
									TradeDialogUtils
											.showCommonSelectDialog(
													activity,
													"提示",
													riskRemindInfo,
													"取消",
													new OnDialogClickListener() {
														@Override
														public void onClickListener(
																CommonSelectDialog comDialog) {
															comDialog.dismiss();
														}
													},
													"确定",
													new OnDialogClickListener() {
														@Override
														public void onClickListener(
																CommonSelectDialog comDialog) {
															if (Tools.isTrimEmpty(HsConfiguration
																	.getInstance()
																	.getParamConfig()
																	.getConfig("fund_super_danger_prompt"))) {
																Message msg = new Message();
																Bundle b = new Bundle();
																b.putString(
																		"corp_valid_flag",
																		riskFlag);
																msg.setData(b);
																if (callbackHandler != null) {
																	callbackHandler
																			.sendMessage(msg);
																}
															} else {
																String note = HsConfiguration
																		.getInstance()
																		.getParamConfig()
																		.getConfig(
																				"fund_super_danger_prompt");
																TradeDialogUtils
																		.showCommonSelectDialog(
																				FundRiskChecker.this.activity,
																				"超风险协议",
																				note,
																				"不同意",
																				new OnDialogClickListener() {
																					@Override
																					public void onClickListener(
																							CommonSelectDialog comDialog) {
																						comDialog
																								.dismiss();
																					}
																				},
																				"同意",
																				new OnDialogClickListener() {
																					@Override
																					public void onClickListener(
																							CommonSelectDialog comDialog) {
																						Message msg = new Message();
																						Bundle b = new Bundle();
																						b.putString(
																								"corp_valid_flag",
																								riskFlag);
																						msg.setData(b);
																						if (callbackHandler != null) {
																							callbackHandler
																									.sendMessage(msg);
																						}
																						comDialog
																								.dismiss();
																					}
																				});
															}
															comDialog.dismiss();
														}
													});
								}
							}
						} else {
							// An empty enableFlag gives no verdict. The user sees the server error
							// or the overload text with a single cancel button, and
							// callbackHandler is not notified.
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle(R.string.fund_risk_alert_title);
							String note = "";
							if (!TextUtils.isEmpty(packet.getErrorInfo())) {
								note = packet.getErrorInfo();
							} else {
								note = HsConfiguration.getInstance()
										.getContext()
										.getString(R.string.fund_risk_is_overload);

							}
							TradeDialogUtils.showCommonSelectDialog(activity,
									"提示", note, "取消",
									new OnDialogClickListener() {

										@Override
										public void onClickListener(
												CommonSelectDialog comDialog) {
											comDialog.dismiss();
										}
									});

						}

					}
				});

			} else if (7425 == event
					.getFunctionId()) {
				// The 7425 reply is judged only by its return code, and 0 shows a toast. On
				// failure, the dialog's OK removes fund_rules_status, valid_flag and
				// client_risklevel from the session and finishes the activity.
				if (event.getReturnCode() == 0) {
					Tools.showToast("设置成功.");
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TradeDialogUtils.showCommonSelectDialog(activity,
									"提示", event.getErrorInfo(), "OK",
									new OnDialogClickListener() {
										@Override
										public void onClickListener(
												CommonSelectDialog comDialog) {
											// 清除数据
											getSession().setUserInfoString(
													"fund_rules_status", null);
											getSession().setUserInfoString(
													"valid_flag", null);
											getSession()
													.setUserInfoString(
															"client_risklevel",
															null);
											activity.finish();
											comDialog.dismiss();
										}
									});
						}
					});
				}
			}
		}

		// Called when a request fails. The progress dialog is dismissed first, as on the reply
		// path, so a failed check does not leave the screen blocked.
		@Override
		public void error(INetworkEvent event) {
			activity.dismissProgressDialog();
			// A failed 7423 body is parsed and run through the same dialog flow as a 7423 reply,
			// so a failed check still shows its verdict or error text.
			if (7423 == event.getFunctionId()) {
				// 验证客户风险是否超过基金等级
				final FundTradeRiskPacket packet = new FundTradeRiskPacket(
						event.getMessageBody());

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 返回状态
						String riskFlag = packet.getRiskFlag();
						String enableFlag = packet.getEnableFlag();
						// 验证基金产品风险和客户风险是否匹配
						if (!TextUtils.isEmpty(enableFlag)) {
							// 超风险等级：enableFlag 为 0
							// 风险提示由用户自行确认
							if (Tools.isZSZQ()) {
								// Builds the same isZSZQ notices as the reply path, with server
								// error text taking precedence.
								if (enableFlag.equals("1")) {
									if (!TextUtils.isEmpty(packet
											.getErrorInfo())) {
										riskRemindInfo = packet.getErrorInfo();
									} else {
										StringBuffer sb = new StringBuffer();
										sb.append("尊敬的客户:\n");
										sb.append("您的风险承受能力等级为:"
												+ getClientRiskLevelName()
												+ "\n");
										sb.append("您拟投资的产品或服务 "
												+ AbstractFundActivity
														.getmName()
												+ " 经我公司评估，定为  "
												+ AbstractFundActivity
														.mFundRiskName
												+ "。\n");
										sb.append("根据您的风险承受能力与您拟投资的产品或服务进行匹配，您的适当性评估结果如下:");
										sb.append("该产品或服务的风险等级符合您的风险承受能力等级；\n");
										sb.append("本公司就上述适当性评估结果与您进行确认，并建议您审慎考察该产品或服务的特征及风险，进行充分风险评估，自行做出投资决定。若您没有异议，请点击确认表示同意。\n");
										sb.append("本公司履行投资者适当性职责不能取代客户本人的投资判断,不会降低金融产品或金融服务的固有风险,也不会影响客户依法承担相应的投资风险、履约责任以及费用。\n");
										riskRemindInfo = sb.toString();

									}
								} else if (enableFlag.equals("0")) {

									if (!TextUtils.isEmpty(packet
											.getErrorInfo())) {
										riskRemindInfo = packet.getErrorInfo();
									} else {
										StringBuffer sb = new StringBuffer();
										sb.append("尊敬的客户:\n");
										sb.append("您的风险承受能力等级为:"
												+ getClientRiskLevelName()
												+ "\n");
										sb.append("您拟投资的产品或服务  "
												+ AbstractFundActivity
														.getmName()
												+ " 经我公司评估，定为  "
												+ AbstractFundActivity
														.mFundRiskName
												+ "。\n");
										sb.append("根据您的风险承受能力与您拟投资的产品或服务进行匹配，您的适当性评估结果如下：该产品或服务高于您在客户风险评估中所显示的风险承受能力等级，投资该项产品，可能导致高出您自身承受能力的损失。\n");
										sb.append("本公司就上述情况向您做出提示，并建议您应当审慎考察该项业务的特征及风险，自行做出充分风险评估。\n");
										sb.append("若您经审慎考虑后，仍坚持投资该产品，请认真阅读以下投资确认书。若您没有异议，请点击确认表示同意。\n");
										sb.append("本人经审慎考虑后，仍坚持投资该项产品，并愿意承担该项投资可能引起的损失和其他后果。投资该项产品的决定，系本人独立、自主、真实的意思表示，与贵公司及相关从业人员无关。");
										riskRemindInfo = sb.toString();

									}
								}
								// As on the reply path, cancel sends a decline through
								// submitRiskConfirm and confirm goes on to the callback or to the
								// agreement dialog.
								TradeDialogUtils.showCommonSelectDialog(
										activity, "提示", riskRemindInfo, "取消",
										new OnDialogClickListener() {

											@Override
											public void onClickListener(
													CommonSelectDialog comDialog) {
												comDialog.dismiss();
												submitRiskConfirm("0", "");
											}
										}, "确定", new OnDialogClickListener() {

											@Override
											public void onClickListener(
													CommonSelectDialog comDialog) {
												if (Tools.isTrimEmpty(HsConfiguration
														.getInstance()
														.getParamConfig()
														.getConfig("fund_super_danger_prompt"))) {
													Message msg = new Message();
													Bundle b = new Bundle();
													b.putString(
															"corp_valid_flag",
															riskFlag);
													msg.setData(b);
													if (callbackHandler != null) {
														callbackHandler
																.sendMessage(msg);
													}
												} else {
													String note = HsConfiguration
															.getInstance()
															.getParamConfig()
															.getConfig(
																	"fund_super_danger_prompt");
													TradeDialogUtils
															.showCommonSelectDialog(
																	FundRiskChecker.this.activity,
																	"超风险协议",
																	note,
																	"不同意",
																	new OnDialogClickListener() {
																		@Override
																		public void onClickListener(
																				CommonSelectDialog comDialog) {
																			comDialog
																					.dismiss();
																		}
																	},
																	"同意",
																	new OnDialogClickListener() {
																		@Override
																		public void onClickListener(
																				CommonSelectDialog comDialog) {
																			Message msg = new Message();
																			Bundle b = new Bundle();
																			b.putString(
																					"corp_valid_flag",
																					riskFlag);
																			msg.setData(b);
																			if (callbackHandler != null) {
																				callbackHandler
																						.sendMessage(msg);
																			}
																			comDialog
																					.dismiss();
																		}
																	});
												}

												comDialog.dismiss();
											}
										});

							} else {
								// A match outside isZSZQ again notifies callbackHandler with no
								// dialog.
								if (enableFlag.equals("1")) {
									Message msg = new Message();
									Bundle b = new Bundle();
									b.putString("corp_valid_flag", riskFlag);
									msg.setData(b);
									if (callbackHandler != null) {
										callbackHandler.sendMessage(msg);
									}
								} else if (enableFlag.equals("0")) {
									// 超风险等级：enableFlag 为 0
									if (!TextUtils
											.isEmpty(packet.getErrorInfo())) {
										riskRemindInfo = packet.getErrorInfo();
									} else {
										riskRemindInfo = HsConfiguration
												.getInstance().getContext()
												.getString(
														R.string.fund_risk_is_overload);
									}

									TradeDialogUtils
											.showCommonSelectDialog(
													activity,
													"提示",
													riskRemindInfo,
													"取消",
													new OnDialogClickListener() {
														@Override
														public void onClickListener(
																CommonSelectDialog comDialog) {
															comDialog.dismiss();
														}
													},
													"确定",
													new OnDialogClickListener() {
														@Override
														public void onClickListener(
																CommonSelectDialog comDialog) {
															if (Tools.isTrimEmpty(HsConfiguration
																	.getInstance()
																	.getParamConfig()
																	.getConfig("fund_super_danger_prompt"))) {
																Message msg = new Message();
																Bundle b = new Bundle();
																b.putString(
																		"corp_valid_flag",
																		riskFlag);
																msg.setData(b);
																if (callbackHandler != null) {
																	callbackHandler
																			.sendMessage(msg);
																}
															} else {
																String note = HsConfiguration
																		.getInstance()
																		.getParamConfig()
																		.getConfig(
																				"fund_super_danger_prompt");
																TradeDialogUtils
																		.showCommonSelectDialog(
																				FundRiskChecker.this.activity,
																				"超风险协议",
																				note,
																				"不同意",
																				new OnDialogClickListener() {
																					@Override
																					public void onClickListener(
																							CommonSelectDialog comDialog) {
																						comDialog
																								.dismiss();
																					}
																				},
																				"同意",
																				new OnDialogClickListener() {
																					@Override
																					public void onClickListener(
																							CommonSelectDialog comDialog) {
																						Message msg = new Message();
																						Bundle b = new Bundle();
																						b.putString(
																								"corp_valid_flag",
																								riskFlag);
																						msg.setData(b);
																						if (callbackHandler != null) {
																							callbackHandler
																									.sendMessage(msg);
																						}
																						comDialog
																								.dismiss();
																					}
																				});
															}
															comDialog.dismiss();
														}
													});
								}
							}
						} else {
							// An empty enableFlag on failure shows only a cancelable message, and
							// the callback is not notified.
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle(R.string.fund_risk_alert_title);
							String note = "";
							if (!TextUtils.isEmpty(packet.getErrorInfo())) {
								note = packet.getErrorInfo();
							} else {
								note = HsConfiguration.getInstance()
										.getContext()
										.getString(R.string.fund_risk_is_overload);

							}
							TradeDialogUtils.showCommonSelectDialog(activity,
									"提示", note, "取消",
									new OnDialogClickListener() {

										@Override
										public void onClickListener(
												CommonSelectDialog comDialog) {
											comDialog.dismiss();
										}
									});
						}
					}

				});
			} else {
				// Every other id, including failed 7424 and 7425 requests, goes to HsHandler's
				// default handling, so a failed 7424 query never reaches handleNewRule.
				super.error(event);
			}
		}

		@Override
		public void errorResult() {

		}

	};

	/**
	 * Reply target for submitRiskConfirm only, kept apart from networkHandler so its reply never
	 * enters the function-id dispatch.
	 */
	Handler confirmHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			Object obj = msg.obj;
		}

		@Override
		public void errorResult() {

		}

	};

	/**
	 * ruleMode is captured once here, while handleNewRule reads fund_new_rule again on each call
	 * to choose its own branch.
	 */
	public FundRiskChecker(AbstractTradeActivity activity,
			Handler callbackHandler) {
		this.callbackHandler = callbackHandler;
		this.activity = activity;
		ruleMode = HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("fund_new_rule");

	}

	/**
	 * Fetches the risk level only when the session has none. Otherwise it skips the network and
	 * runs the dialog checks on the cached flags. Either way handleNewRule runs, in the first case
	 * only after a 7424 reply arrives.
	 */
	public final void queryRiskLevel() {
		if (TextUtils.isEmpty(getSession().getFundRiskLevel())) {
			TablePacket packet = new TablePacket(103,
					7424);
			TradeRequestAPI.sendJYrequest(packet, networkHandler);
		} else {
			handleNewRule();
		}
	}

	/**
	 * Writes the five session keys that the dialog methods and getters read, passing null values
	 * through as given.
	 */
	private static void saveRiskStatus(String riskstatus, String validFlag,
			String riskLevel, String riskName, String opStatus) {
		getSession().setUserInfoString("fund_rules_status", riskstatus);
		getSession().setUserInfoString("valid_flag", validFlag);
		getSession().setUserInfoString("client_risklevel", riskLevel);
		getSession().setUserInfoString("client_risklevel_name", riskName);
		getSession().setUserInfoString("op_status", opStatus);
	}

	/**
	 * Shows at most one blocking dialog, in priority order: no valid assessment (status "0"), then
	 * expired (status "3"), then in mode 1 a status "2" choice, then a plain error when valid_flag
	 * is "0". Each show method returns true when it displayed something, which ends the chain.
	 * Nothing is shown without requirement 1-21-5-13.
	 */
	private void handleNewRule() {
		// This local value, read fresh from config, picks the branch, and any value other than 0
		// or 1 shows nothing. Inside the mode-1 runnable the constructor's copy is reached through
		// FundRiskChecker.this.
		int ruleMode = HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("fund_new_rule");
		if (ruleMode == 0) {
			if (isNewRuleRequirement()) {
				if (!showRuleStatusDialog()) {
					if (!showOutOfDateDialog()) {
						if ("0".equals(getSession().getUserInfo()
								.get("valid_flag"))) {
							showRiskLevelErrorDialog();
						}
					}
				}
			}
		} else if (1 == ruleMode) {
			// Mode 1 runs its checks through runOnUiThread, while mode 0 runs them on the calling
			// thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isNewRuleRequirement()) {
						if (!showRuleStatusDialog()) {
							if (!showOutOfDateDialog()) {
								boolean isReturn = false;
								String ruleStatus = getSession()
										.getUserInfo().get("fund_rules_status");
								if (FundRiskChecker.this.ruleMode == 1) {
									ruleStatus = getSession()
											.getUserInfo().get("op_status");
								}
								if (null != ruleStatus) {
									// Status "2" offers a choice: cancel finishes the activity,
									// and confirm stores is_choice "true" and leaves the screen
									// open. Setting isReturn skips the valid_flag check below.
									if (ruleStatus.equals("2")) {
										int errorInfoId = R.string.fund_risk_level_error_default;

										String strError = HsConfiguration
												.getInstance().getContext()
												.getString(errorInfoId);
										TradeDialogUtils
												.showCommonSelectDialog(
														activity,
														"提示",
														strError,
														"取消",
														new OnDialogClickListener() {
															@Override
															public void onClickListener(
																	CommonSelectDialog comDialog) {
																activity.finish();
																comDialog
																		.dismiss();
															}
														},
														"确定",
														new OnDialogClickListener() {
															@Override
															public void onClickListener(
																	CommonSelectDialog comDialog) {
																getSession()
																		.setUserInfoString(
																				"is_choice",
																				"true");

																comDialog
																		.dismiss();
															}
														});
										isReturn = true;

									}
								}
								// Reached only when no earlier dialog was shown, so valid_flag "0"
								// is the last reason to block the screen.
								if (!isReturn) {
									if ("0".equals(getSession()
											.getUserInfo().get("valid_flag"))) {
										showRiskLevelErrorDialog();
									}
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Shows a dialog and returns true only when the status is "0". A null or any other status
	 * returns false with no UI.
	 */
	final boolean showRuleStatusDialog() {
		boolean isReturn = false;
		String ruleStatus = getSession().getUserInfo().get(
				"fund_rules_status");
		if (ruleMode == 1) {
			ruleStatus = getSession().getUserInfo().get("op_status");
		}
		if (null != ruleStatus) {
			if (ruleStatus.equals("0")) {
				isReturn = true;

				// The message depends on isRiskNeverDone: fund_risk_level_error_never when
				// fund_risk_never_done is "0", else fund_risk_level_never_done. The initial
				// fund_risk_level_error value is always replaced.
				int errorInfoId = R.string.fund_risk_level_error;
				if (isRiskNeverDone()) {
					errorInfoId = R.string.fund_risk_level_error_never;
				} else {
					errorInfoId = R.string.fund_risk_level_never_done;
				}
				TradeDialogUtils.showCommonSelectDialog(activity, "提示",
						HsConfiguration.getInstance().getContext()
								.getString(errorInfoId), "取消",
						new OnDialogClickListener() {
							@Override
							public void onClickListener(
									CommonSelectDialog comDialog) {
								activity.finish();
								comDialog.dismiss();
							}
						}, "确定", new OnDialogClickListener() {
							@Override
							public void onClickListener(
									CommonSelectDialog comDialog) {

								// Confirm tries routes in order. Under Tools.isHXZQ() it opens
								// 1-826 for a result, passing the hxzq_wangting_url setting as
								// key_url. Otherwise it opens 1-21-4-27-1 when that requirement
								// and item are enabled, and failing both it takes the
								// default-level path below.
								if (Tools.isHXZQ()) {
									Intent intent = new Intent();
									intent.putExtra(
											"key_url",
											HsConfiguration.getInstance()
													.getParamConfig()
													.getConfig(
															"hxzq_wangting_url"));
									intent.putExtra("activity_title_key",
											"示例网厅");
									TradeForwardUtils
											.forwardForResult(activity, "1-826",
													intent);

								} else if (HsConfiguration.getInstance()
										.getRequirmentConfig()
										.hasThisRequirment("1-21-4-27")
										&& HsConfiguration.getInstance()
												.getTradeSysConfig()
												.isItemEnable("1-21-4-27-1")) {
									TradeForwardUtils.forward(activity,
											"1-21-4-27-1");
								} else {
									if (isRiskNeverDone()) {
										// 设置一个默认风险值
										String riskLevel = HsConfiguration
												.getInstance()
												.getParamConfig()
												.getConfig(
														"fundrule_clientlevel");
										// An empty or null fundrule_clientlevel setting defaults
										// the level to "2". Example: setting "" sends
										// client_risklevel "2" and stores fund_rules_status "2",
										// valid_flag "1" and client_risklevel "2".
										if (riskLevel == null
												|| riskLevel.equals("")) {
											riskLevel = "2";
										}
										// 设置客户风险
										FundRiskLevelPacket packet = new FundRiskLevelPacket();
										packet.setInfoByParam(
												"client_risklevel", riskLevel);
										TradeRequestAPI.sendJYrequest(packet,
												networkHandler);

										// The session is updated right after sending, without
										// waiting for the reply.
										saveRiskStatus(riskLevel, "1",
												riskLevel,
												Tools.getCorpRiskName("1"),
												null);

									} else {
										// When an assessment has been done, confirm closes the
										// screen instead of setting a level.
										activity.finish();
									}
								}

								comDialog.dismiss();
							}
						});

			}
		}
		return isReturn;
	}

	/**
	 * Single-button dialog whose only button finishes the activity; handleNewRule uses it when
	 * valid_flag is "0".
	 */
	final void showRiskLevelErrorDialog() {
		int errorInfoValidId = R.string.fund_risk_level_error;
		TradeDialogUtils.showCommonSelectDialog(activity, "提示", HsConfiguration
				.getInstance().getContext().getString(errorInfoValidId), "确定",
				new OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog comDialog) {
						activity.finish();
						comDialog.dismiss();
					}
				});
	}

	/**
	 * Shows the expired-level dialog and returns true only for status "3"; cancel finishes the
	 * activity.
	 */
	final boolean showOutOfDateDialog() {
		boolean isReturn = false;
		String ruleStatus = getSession().getUserInfo().get(
				"fund_rules_status");
		if (ruleMode == 1) {
			ruleStatus = getSession().getUserInfo().get("op_status");
		}
		if (null != ruleStatus) {
			if (ruleStatus.equals("3")) {
				isReturn = true;

				int outtime = R.string.fund_risk_level_error_outtime;
				String strError = HsConfiguration.getInstance().getContext()
						.getString(outtime);
				TradeDialogUtils
						.showCommonSelectDialog(activity, "提示", strError, "取消",
								new OnDialogClickListener() {
									@Override
									public void onClickListener(
											CommonSelectDialog comDialog) {
										activity.finish();
										comDialog.dismiss();
									}
								}, "确定", new OnDialogClickListener() {

									@Override
									public void onClickListener(
											CommonSelectDialog comDialog) {
										// The simple notice is shown first. When isRiskNeverDone
										// is false, confirm does nothing more than close the
										// dialog.
										TradeDialogUtils
												.showSimpleDialog(activity,
														"风险等级超过有效期");

										if (isRiskNeverDone()) {
											String riskLevel;
											// Mode 1 resends the session's own fund risk level,
											// while mode 0 resets it to "1". In both cases the
											// session is updated and is_choice is marked without
											// waiting for the reply.
											if (ruleMode == 1) {
												riskLevel = getFundRiskLevel();
											} else {
												riskLevel = "1";// 风险等级默认为
																// 1
											}
											FundRiskLevelPacket packet = new FundRiskLevelPacket();
											packet.setInfoByParam(
													"client_risklevel",
													riskLevel);
											TradeRequestAPI.sendJYrequest(
													packet, networkHandler);

											saveRiskStatus(riskLevel, "1",
													riskLevel, Tools
															.getCorpRiskName("1"),
													null);

											// 标记已设置风险等级
											getSession().setUserInfoString(
													"is_choice", "true");
										}
										comDialog.dismiss();
									}
								});

			}
		}
		return isReturn;
	}

	/**
	 * Shows the progress dialog that networkHandler dismisses on reply or error. noCheckTypeList
	 * goes into the packet's business flag.
	 */
	public final void submitFundRiskCheck(String fundCode,
			String fundCompany, String noCheckTypeList) {
		activity.showProgressDialog();
		FundTradeRiskPacket packet = new FundTradeRiskPacket();
		packet.setFundCode(fundCode);
		packet.setFundCompany(fundCompany);
		packet.setBusinessFlag(noCheckTypeList);
		TradeRequestAPI.sendJYrequest(packet, networkHandler);
	}

	/**
	 * Gates all of handleNewRule: without requirement 1-21-5-13 no dialog is shown.
	 */
	static boolean isNewRuleRequirement() {
		if (HsConfiguration.getInstance().getRequirmentConfig()
				.hasThisRequirment("1-21-5-13")) {
			return true;
		}
		return false;
	}

	/** 风险评估:从未评估 */
	private static boolean isRiskNeverDone() {
		// True only when fund_risk_never_done is exactly "0". It picks the dialog text in
		// showRuleStatusDialog and enables the default-level resubmission in both dialogs.
		return HsConfiguration.getInstance().getParamConfig()
				.getConfig("fund_risk_never_done").equals("0");
	}

	/**
	 * Every read and write of the cached flags goes through the current trade session, so all
	 * FundRiskChecker instances share them.
	 */
	static Session getSession() {
		return HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
	}

	/**
	 * Reads the session's own fund risk level, the value queryRiskLevel tests for emptiness; it
	 * can differ from the client_risklevel key that saveRiskStatus writes.
	 */
	public static String getFundRiskLevel() {
		return getSession().getFundRiskLevel();
	}

	/**
	 * The client's risk level that the 7424 reply stored, sent as client_risklevel.
	 */
	public static String getFundRiskLevel2() {
		return getSession().getUserInfo().get("client_risklevel");
	}

	/**
	 * Level name cached from the 7424 reply or from Tools.getCorpRiskName("1"), and used in the
	 * composed isZSZQ notices.
	 */
	public static String getClientRiskLevelName() {
		return getSession().getUserInfo().get("client_risklevel_name");
	}

	
	/**
	 * confirm_flag and entrust_no come from the caller; the 7423 dialogs pass "0" and "".
	 * corp_risk_level comes from the session getter, and product name and risk level come from
	 * AbstractFundActivity statics. risk_remind_info is the text of the last 7423 dialog.
	 */
	public final void submitRiskConfirm(String confirmFlag, String riskInfo) {
		TablePacket packet = new TablePacket(103, 241);
		packet.setInfoByParam("corp_risk_level", getSession().getFundRiskLevel());
		packet.setInfoByParam("confirm_flag",confirmFlag);
		packet.setInfoByParam("entrust_no",riskInfo);
		
		packet.setInfoByParam("prodta_no", prodtaNo);
		packet.setInfoByParam("prod_name", AbstractFundActivity.getmName());
		packet.setInfoByParam("prod_code", prodCode);
		packet.setInfoByParam("prodrisk_level", AbstractFundActivity.fund_risk_level);
		packet.setInfoByParam("entrust_amount", entrustAmount);
		packet.setInfoByParam("entrust_balance", entrustBalance);
		packet.setInfoByParam("risk_remind_info", riskRemindInfo);
		// Sent with confirmHandler instead of networkHandler, so its reply skips the function-id
		// dispatch and dismisses no progress dialog.
		TradeRequestAPI.sendJYrequest(packet, confirmHandler);
	}
}

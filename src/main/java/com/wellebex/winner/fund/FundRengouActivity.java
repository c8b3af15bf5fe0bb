/*
 * Runs a fund subscription screen: the user enters a product code, which brings a quote, and an
 * amount, then presses OK, which starts a chain of risk and eligibility checks before a purchase
 * request is sent. Control goes from doOnClick through processRiskMatching or showTips, then
 * through the submit and entruest overrides into confirmation, jiXuLiuCheng and finally doSubmit.
 * Network replies come back as Messages to doHandler, which dispatches on the function id. Which
 * path runs depends on the Tools.isZSZQ, isSCZQ and isHXZQ flags and on param configs such as
 * is_elig_check and trade_etc_contract_sign_type. Quote and risk state is shared through inherited
 * fields such as fundQuoteQuery, fund_company and fund_risk_level, and through fundRisklevel.
 */
package com.wellebex.winner.fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog.OnDialogClickListener;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.biz.adequacy.AppropriatenessMatchActivity;
import com.wellebex.winner.trade.biz.adequacy.special.STAHelperData;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.UserInforData;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.utils.FundUserHelper;
import com.wellebex.winner.utils.FundUserHelper.FundEtcContractEntrustInterface;
import com.wellebex.winner.utils.FundRiskChecker;

import java.util.ArrayList;

/**
 * 基金认购
 */
@SuppressLint("HandlerLeak")
public class FundRengouActivity extends AbstractFundActivity {
	/**
	 * Amount input, despite the TV suffix. Its text is sent as the amount by both request paths in
	 * doSubmit, and it is cleared after a successful 7401 reply or when the code field changes.
	 */
	private EditText mBalanceTV;
	/**
	 * Shows the enable_balance value from the first row of a 405 reply.
	 */
	private TextView mKeYongZiJin;

	/**
	 * Risk level taken from the 7413 quote reply. It is separate from the inherited
	 * fund_risk_level and is only read by confirmation to choose which disclosure page opens.
	 */
	private String fundRisklevel;
	/**
	 * Label views whose captions are switched to product wording when Tools.isZSZQ is true.
	 */
	private TextView fundName, fundNav;

	/**
	 * The null check lets this run even when mBalanceTV has not yet been looked up.
	 */
	@Override
	protected void clearOrther() {
		super.clearOrther();
		if (null != mBalanceTV)
			mBalanceTV.setText("");
	}

	/**
	 * Unlike clearOrther, this expects both views to be assigned already and clears them before
	 * the base resets its own fields.
	 */
	@Override
	protected void clearAll() {
		mBalanceTV.setText("");
		mKeYongZiJin.setText("");
		super.clearAll();
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup root) {
		// Inflates into getMainLayout() rather than into the root argument.
		View.inflate(context, R.layout.trade_fund_rengou_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		// 适当适用检测回调处理handler
		mNewRuleHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				String corpValidFlag = (String) msg.getData().get("corp_valid_flag");
				doSubmit(corpValidFlag);
			};
		};
		super.onWellebexInitPage();
		mType = 1;
		mBalanceTV = (EditText) findViewById(R.id.balance);
		mKeYongZiJin = (TextView) findViewById(R.id.keyongzijin);
		fundName = (TextView) findViewById(R.id.fund_name_zszq);
		fundNav = (TextView) findViewById(R.id.fund_nav_zszq);
		// Switches the captions from fund wording to product wording.
		if (Tools.isZSZQ()) {
			fundName.setText("产品名称");
			fundNav.setText("产品净值");
		}
		// Must follow the findViewById calls, because the keyboard registers mBalanceTV and the
		// inherited mCodeET.
		setSoftInputListener();
		// 风险测评未做或已过期时提示并跳转
		if ("hxzq".equals(HsConfiguration.getInstance().getAppType())) {
			Session currentSession = HsConfiguration.getInstance()
					.getTradeConfig().getCurrentSession();
			if (null != currentSession) {
				String keyValidFlag = currentSession.getKeyValidFlag();
				if (!"0".equals(keyValidFlag) && !"3".equals(keyValidFlag)) {
					DialogInterface.OnClickListener leftTVOnClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.putExtra(
									"key_url",
									HsConfiguration
											.getInstance()
											.getParamConfig()
											.getConfig(
													"hxzq_wangting_url"));
							intent.putExtra("activity_title_key", "示例营业平台");
							TradeForwardUtils.forwardForResult(
									FundRengouActivity.this, "1-826", intent);
							finish();
						}
					};
					DialogInterface.OnClickListener rightTVOnClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					};
					TradeDialogUtils
							.showCommonSelectDialog(
									FundRengouActivity.this,
									"提示",
									"尊敬的投资者，由于您尚未进行风险评测或您的风险等级已过期，为保护您的投资权益，"
											+ "不影响您的正常交易，请您尽快重新完成风险承受能力测评问卷，谢谢！",
									"取消",
									new OnDialogClickListener() {

										@Override
										public void onClickListener(
												CommonSelectDialog dialog) {
											// Cancel closes the screen, so no subscription can
											// continue without a valid assessment.
											dialog.dismiss();
											finish();
										}
									},
									"确定",
									new OnDialogClickListener() {

										@Override
										public void onClickListener(
												CommonSelectDialog dialog) {
											// Confirm opens page "1-826" with the URL from config
											// hxzq_wangting_url and then finishes this activity.
											dialog.dismiss();
											Intent intent = new Intent();
											intent.putExtra(
													"key_url",
													HsConfiguration
															.getInstance()
															.getParamConfig()
															.getConfig(
																	"hxzq_wangting_url"));
											intent.putExtra("activity_title_key",
													"示例营业平台");
											TradeForwardUtils.forwardForResult(
													FundRengouActivity.this, "1-826", intent);
										    finish();
										}
									});
				}
			}
		}
	}

	@Override
	protected boolean isSupportFundNewRules() {
		// The new fund rules are on only when requirement "1-21-5-13" is configured. This decides,
		// throughout the class, whether the new-rule risk check runs before doSubmit.
		return HsConfiguration.getInstance().getRequirmentConfig()
				.hasThisRequirment("1-21-5-13");
	}

	/**
	 * Attaches the custom keyboard to the scroll view so both the amount and the code fields use
	 * it.
	 */
	private void setSoftInputListener() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(FundRengouActivity.this,
				0);
		mSoftKeyBoardForEditText.init(sv);
		mSoftKeyBoardForEditText.addEditViewListener(mBalanceTV);
		mSoftKeyBoardForEditText.addEditViewListener(mCodeET);

	}

	@Override
	protected void doOnClick(View v) {
		if (v.getId() == R.id.fund_ok_button) {
			// When is_elig_check is "0" and the build is not SCZQ, account risk validity is
			// checked first, then the product's risk is compared. SCZQ builds go by the corporate
			// risk level instead. All other builds go straight to the confirmation dialog.
			if (HsConfiguration.getInstance().getParamConfig()
					.getConfig("is_elig_check").equals("0")
					&& Tools.isSCZQ() == false) {
				if (!TradeAccountUtils.isAccountRiskValid()) {
					doRiskValid();
				} else {
					// 基金风险等级为空时给以提示
					if (Tools.isEmpty(fund_risk_level)) {
						if (Tools.isZSZQ()) {
							Tools.showToast("无此产品代码");
						}else{
							Tools.showToast("无此基金代码");
						}
					} else {
						processRiskMatching(fund_risk_level);
					}
				}
			} else if (Tools.isSCZQ()) {// 客户风险等级在10及以上时直接提示确认，否则先做风险评测
				String corpRiskLevel = HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession()
						.getCorpRiskLevel();
				// For example, a corporate level of "12" shows the confirmation directly, while
				// "3" or an empty level starts the risk assessment through doRisk.
				if (!TradeTools.isEmpty(corpRiskLevel)
						&& Integer.valueOf(corpRiskLevel) >= 10) {
					showTips();
				} else {
					doRisk();
				}
			} else {
				showTips();
			}
		}
	}

	@Override
	protected void submit() {
		LogUtils.i("HS", "en_other_flag:"
				+ fundQuoteQuery.getInfoByParam("en_other_flag"));
		// 判断权限
		boolean returnval = FundUserHelper.checkClientRights(
				FundRengouActivity.this, fundQuoteQuery);
		// Any later step runs only if FundUserHelper.checkClientRights approves the current quote.
		if (returnval) {
			if (Tools.isSCZQ()) {
				// SCZQ path: if parfaitInfo is set and any of the three profile fields is blank, a
				// prompt is shown before confirmation.
				if (parfaitInfo//
						&& (TradeTools.isEmpty(benefit_person)//
								|| TradeTools.isEmpty(combi_no_crdt) || TradeTools
									.isEmpty(account_control_person))) {
					String content = "尊敬的投资者,你还有信息未完善，马上去完善?";
					String textR = "去完善";
					boolean c = true;
					// Individual clients (organFlag not "1") get a two-button dialog that leads to
					// the completion page "1-21-4-27-3". Institutions get a one-button dialog that
					// continues to confirmation. toComplete is a final copy of c so the listeners
					// can read it.
					if ("1".equals(organFlag)) {// 机构客户
						content = "贵机构的基本信息未完善，请到营业部完善信息";
						 textR ="确定";
						c = false;
					}
					// 个人客户去完善信息，机构客户继续提交
					final boolean toComplete = c;
					if (c) {
						TradeDialogUtils.showCommonSelectDialog(
								FundRengouActivity.this, "提示", content, "取消",
								new OnDialogClickListener() {

									@Override
									public void onClickListener(
											CommonSelectDialog dialog) {
										dialog.dismiss();
									}
								}, textR, new OnDialogClickListener() {

									@Override
									public void onClickListener(
											CommonSelectDialog dialog) {
										// In this two-button branch toComplete is true, so
										// confirming forwards to the completion page.
										if (!toComplete) {
											confirmation();
										} else {
											TradeForwardUtils.forward(
													FundRengouActivity.this,
													"1-21-4-27-3");
										}

										dialog.dismiss();
									}
								});
					} else {
						TradeDialogUtils.showCommonSelectDialog(
								FundRengouActivity.this, "提示", content, textR,
								new OnDialogClickListener() {

									@Override
									public void onClickListener(
											CommonSelectDialog dialog) {
										// In this one-button branch toComplete is false, so
										// confirming continues with confirmation.
										if (!toComplete) {
											confirmation();
										} else {
											TradeForwardUtils.forward(
													FundRengouActivity.this,
													"1-21-4-27-3");
										}

										dialog.dismiss();
									}
								});
					}

				} else {
					confirmation();
				}
			} else if (Tools.isZSZQ()) {
				// ZSZQ path: only starts the eligibility process. Its continuation is in entruest,
				// which reads the batch number from the same zszqStockEligProcess.
				String fundCode = mCodeET.getText().toString();
				zszqStockEligProcess.startElig(fundCode, fund_company);// 开始进行适当性检查

			} else if (Tools.isHXZQ()) {
				// 合格检测&风险申报
				if (HsConfiguration.getInstance().getParamConfig()
						.getConfig("trade_etc_contract_sign_type")
						.equals("2")) {
					// 进行新规则的风险校验
					if (isSupportFundNewRules()) {
						mFundNewRulesHelper.submitFundRiskCheck(mCodeET
								.getText().toString(), fund_company,
								"20");
					} else {
						doSubmit("");
					}
				} else {
					// The helper is created once with its callbacks. Later presses reuse it and
					// re-initialise it with the current fundQuoteQuery, so it works on the newly
					// quoted fund.
					if (fundUserHelper == null) {
						fundUserHelper = new FundUserHelper(
								FundRengouActivity.this,
								new FundEtcContractEntrustInterface() {

									@Override
									public void verifyPass() {
										// 进行新规则的风险校验
										if (isSupportFundNewRules()) {
											mFundNewRulesHelper.submitFundRiskCheck(
													mCodeET.getText()
															.toString(),
													fund_company,
													"20");
										} else {
											doSubmit("");
										}
									}

									@Override
									public void promptInfor(String msg,
											UserInforData userInfo) {
									}
								}, fundQuoteQuery);
					} else {
						fundUserHelper.initFundInfo(fundQuoteQuery);
					}
				}
			} else {
				confirmation();
			}
		}
	}

	private void doSubmit(String corpValidFlag) {
		// The progress dialog shown here is dismissed in doHandler when any network event arrives.
		showProgressDialog();
		// 是否包含分红方式
		String isNeedBonus = null;
		// The bonus type is sent only when isNeedBonus() holds; otherwise null is passed.
		if (isNeedBonus()) {
			isNeedBonus = getBonusType();
		}

		// Only when trade_cash_product_type is "0" and fund_type is "m" (in either case) does the
		// cash-product request go out, and its reply is handled under 7475. Every other case uses
		// rengouFund, whose reply is handled under 7401. An empty corpValidFlag means no new-rule
		// check supplied one.
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_cash_product_type")
				.equals("0")) {
			if (!TextUtils.isEmpty(fund_type)
					&& fund_type.equalsIgnoreCase("m")) {
				TradeRequestAPI.queryCashProductRegPacket(mCodeET.getText()
						.toString(), fund_company, mBalanceTV.getText()
						.toString(), mHandler);
			} else {
				TradeRequestAPI.rengouFund(mCodeET.getText().toString(),
						fund_company, mBalanceTV.getText().toString(),
						charge_type, corpValidFlag, isNeedBonus,
						fund_risk_level, FundRiskChecker.getFundRiskLevel2(),
						mHandler);
			}
		} else {
			// 基金认购调用这个接口
			TradeRequestAPI.rengouFund(mCodeET.getText().toString(),
					fund_company, mBalanceTV.getText().toString(), charge_type,
					corpValidFlag, isNeedBonus, fund_risk_level,
					FundRiskChecker.getFundRiskLevel2(), mHandler);
		}
	}

	@Override
	protected void doHandler(Message msg) {
		// Runs for every message, including ones that are not network events. If the code field no
		// longer matches code_str, the typed amount belongs to another product and is cleared.
		if (!code_str.equals(mCodeET.getText().toString())) { // 报价请求缓存操作
			mBalanceTV.setText("");
		}

		// Only INetworkEvent payloads are handled, and the progress dialog is dismissed whether or
		// not the event is valid.
		if (msg.obj instanceof INetworkEvent) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			if (MacsNetManager.isValidateEvent(event)) {
				switch (event.getFunctionId()) {
				case 7413:// 报价
					// An empty quote body is treated as an unknown code, and the fund fields are
					// left as they were.
					if (data == null) {
						if (Tools.isZSZQ()) {
							Tools.showToast("无此产品代码");
						} else {
							Tools.showToast(R.string.nullsuchfund);
						}
						return;
					}
					FundQuoteQuery query = new FundQuoteQuery(data);
					// On ZSZQ builds only products whose prodcode_kind is "1" may be subscribed.
					// Any other kind stops here, before setFundInfo.
					if (Tools.isZSZQ()) {// 只允许产品类别为1的产品认购
						String prodCodeKind = query
								.getInfoByParam("prodcode_kind");
						if (!prodCodeKind.equals("1")) {
							TradeDialogUtils.showCommonSelectDialog(
									FundRengouActivity.this, "无此代码或该代码不允许交易");
							return;
						}
					}
					// Stored before setFundInfo so that confirmation can later choose a disclosure
					// page from it.
					fundRisklevel = query.getFundRisklevel();
					setFundInfo(query);

					break;
				case 7401:// 基金认购委托
					String errorNo = "";
					String opt_text = "";
					String orderId = "";
					FundPurchasePacket packet = new FundPurchasePacket(data);
					errorNo = packet.getErrorNum();
					// An error number of "0", or a blank one, counts as success. For example, "0"
					// shows the serial number and resets the form, while any other value shows the
					// packet's error text.
					if ("0".equals(errorNo)
							|| Tools.isTrimEmpty(errorNo)) {// 成功
						orderId = packet.getSerialNo();
						if (Tools.isZSZQ()) {
							opt_text = "产品认购已提交!委托编号:" + orderId;
						} else {
							opt_text = "基金认购已提交!委托编号:" + orderId;
						}
						mBalanceTV.setText("");
						mCodeET.setText("");
						mNameTV.setText("");
						// Name and NAV are cleared too, and focus returns to the code field so the
						// next product can be entered.
						mNavTV.setText("");
						mCodeET.requestFocus();
						// 刷新最大可用资金的值
						TradeRequestAPI.queryMoney(0, mHandler);
					} else {
						opt_text = packet.getErrorInfo();
					}
					LogUtils.i("返回fid:7401", opt_text);
					TradeDialogUtils.showCommonSelectDialog(
							FundRengouActivity.this, "认购", opt_text, "确定",
							new OnDialogClickListener() {

								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							});
					break;
				// Reads enable_balance from row 0. If the reply has no answer data, the label
				// keeps its previous value.
				case 405:// 可用资金查询
					TradeQuery tradeQuery = new TradeQuery(data);
					if (tradeQuery.getAnsDataObj() != null) {
						tradeQuery.setIndex(0);
						String enableBlance = tradeQuery
								.getInfoByParam("enable_balance");
						mKeYongZiJin.setText(enableBlance);
					}

					break;
				case 7475:// 货币基金认购
					CashProductRegPacket cashPacket = new CashProductRegPacket(data);
					// Unlike 7401, only an error number of exactly "0" counts as success here, and
					// a blank one is shown as a failure.
					if (!"0".equals(cashPacket.getErrorNum())) {// 失败
						TradeDialogUtils
								.showSimpleDialog(FundRengouActivity.this,
										"委托失败,错误信息：" + cashPacket.getErrorInfo());
						LogUtils.i("返回fid:7475", cashPacket.getErrorInfo());
						return;
					} else {
						TradeDialogUtils.showSimpleDialog(
								FundRengouActivity.this,
								"委托成功,流水序号:" + cashPacket.getSerialNo());

					}
					break;
				}
			} else {
				// Invalid events only show their error text. Fields and dialogs are left as they
				// are.
				Tools.showToast(event.getErrorInfo());
			}
		}
	}

	@Override
	public void showTips() {
		// Checks run in order: code, then name, which shows a quote was loaded, then amount, then
		// amount format.
		String code = mCodeET.getText().toString();
		if (code.length() == 0) {
			Tools.showToast(R.string.codeisnull);
		} else if (Tools.isTrimEmpty(mNameTV.getText().toString())) {
			Tools.showToast("名称不能为空！");
		} else {
			String balance = mBalanceTV.getText().toString();
			if (balance.length() == 0 || Tools.isEmpty(balance)) {
				Tools.showToast(R.string.balanceisnull);
			} else {
				// The amount may contain at most one dot, and each part must be numeric. For
				// example, "100.50" splits into "100" and "50" and passes, while "1.2.3" fails
				// because the first dot (index 1) differs from the last (index 3).
				String[] strs = balance.split("\\.");
				boolean isright = balance.indexOf('.') == balance.lastIndexOf('.');
				for (int i = 0; isright && i < strs.length; i++) {
					if (false == Tools.isNum(strs[i])) {
						isright = false;
						break;
					}
				}
				if (isright) {
					ArrayList<MiddleListMenuItem> menuItemList = new ArrayList<MiddleListMenuItem>();
					// ZSZQ and other builds list the same name, code, amount and NAV rows, but in
					// a different order and with different labels.
					if (Tools.isZSZQ()) {// 产品代码名称
						menuItemList.add(new MiddleListMenuItem("产品名称", mNameTV
								.getText().toString()));
						menuItemList.add(new MiddleListMenuItem("产品代码", code));
						menuItemList.add(new MiddleListMenuItem("认购金额",
								balance));
						menuItemList.add(new MiddleListMenuItem("产品净值", mNavTV
								.getText().toString()));
					} else {// 基金代码名称
						menuItemList.add(new MiddleListMenuItem("基金代码", code));

						menuItemList.add(new MiddleListMenuItem("基金名称", mNameTV
								.getText().toString()));

						menuItemList.add(new MiddleListMenuItem("基金净值", mNavTV
								.getText().toString()));

						menuItemList.add(new MiddleListMenuItem("认购金额",
								balance));

					}

					// Risk rows are added only under requirement "1-21-5-13". SCZQ and HXZQ take
					// the client level name from FundRiskChecker, while other builds use the
					// inherited riskLevelName.
					if (HsConfiguration.getInstance().getRequirmentConfig()
							.hasThisRequirment(
									"1-21-5-13")) {
						if (Tools.isSCZQ() == true || Tools.isHXZQ() == true) {// 客户风险等级的值由其他接口传回
							menuItemList.add(new MiddleListMenuItem("客户风险等级",
									FundRiskChecker.getClientRiskLevelName()));
						} else {
							menuItemList.add(new MiddleListMenuItem("客户风险等级",
									riskLevelName));
						}
						if (Tools.isZSZQ()) {
							menuItemList.add(new MiddleListMenuItem("产品风险等级",
									mFundRiskName));
						} else {
							menuItemList.add(new MiddleListMenuItem("基金风险等级",
									mFundRiskName));
						}

					}

					Tools.isXSD();
					String informaiton = FundRengouActivity.this
							.getResources().getString(R.string.ft_rengou);
					// Shows the summary rows with the ft_rengou text.
					showSubmitDialog(informaiton, menuItemList);

				} else {
					Tools.showToast("认购金额错误");
				}
			}

		}
	}

	@Override
	public void processRiskMatching(String result) {// 主要是对风险等级等处理
		// Compares the client level with the product level on one scale. Client levels 1 to 4
		// become 5 to 8, product levels 1 to 5 become 5 to 9, and other values stay as they are. A
		// level that cannot be parsed stays 0.
		Session currentSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		String corpRiskLevel = currentSession.getCorpRiskLevel();

		int corpRiskLevelInt = 0;
		int prodRiskLevelInt = 0;

		try {
			corpRiskLevelInt = Integer.valueOf(corpRiskLevel);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

		if (corpRiskLevelInt > 0 && corpRiskLevelInt <= 4) {
			corpRiskLevelInt += 4;
		}

		try {
			prodRiskLevelInt = Integer.valueOf(result);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

		// For example, client "2" becomes 6 and product "3" becomes 7, which gives the "higher
		// than account" text. Client "10" stays 10 and product "5" becomes 9, which gives "lower".
		if (prodRiskLevelInt > 0 && prodRiskLevelInt <= 5) {
			prodRiskLevelInt += 4;
		}

		String corpRiskName = currentSession.getCorpRiskLevelName();

		// Falls back to a name derived from the numeric level when the session holds no name.
		if (TextUtils.isEmpty(corpRiskName)) {
			corpRiskName = Tools.getCorpRiskName(corpRiskLevel);
		}

		String string;

		if (corpRiskLevelInt > prodRiskLevelInt) {
			string = "产品风险等级：" + mFundRiskName + ",低于账户风险等级："
					+ corpRiskName + "是否确定购买？";
		} else if (corpRiskLevelInt == prodRiskLevelInt) {
			string = "产品风险等级：" + mFundRiskName + ",等于账户风险等级："
					+ corpRiskName + "是否确定购买？";
		} else {
			string = "产品风险等级：" + mFundRiskName + ",高于账户风险等级："
					+ corpRiskName + "是否确定购买？";
		}
		// Cancel only dismisses. Confirm goes on to the usual confirmation dialog, showTips.
		TradeDialogUtils.showCommonSelectDialog(this, "风险提示", string, "取消",
				new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				}, "确定", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						showTips();
						dialog.dismiss();
					}
				});
	}

	/**
	 * 确定提交信息
	 */
	final void confirmation() {
		// Disclosure pages appear only on SCZQ builds when the activity id is "1-21-5-1". All
		// other cases go straight to jiXuLiuCheng.
		boolean zszbParam = Tools.isSCZQ();
		boolean activityID = zszbParam && getActivityId().equals("1-21-5-1");// 弹出不同的页面成功后跳不同页面
		if (zszbParam && activityID) {
			// The static stockEligPrincipleProcess field lets AppropriatenessMatchActivity call
			// back into this activity. An empty leRisque result opens the rights notice as type 9;
			// otherwise the parsed value is the page type.
			if (Tools.isEmpty(Tools.leRisque(fundRisklevel))) {// 为空时弹出权益须知，否则弹出产品风险揭示书
				AppropriatenessMatchActivity.stockEligPrincipleProcess = this;// 传递指针过去
				Intent intent = new Intent(FundRengouActivity.this,
						AppropriatenessMatchActivity.class);
				intent.putExtra("type", 9);
				intent.putExtra("title", "权益须知");
				startActivity(intent);
			} else {
				AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
				Intent intent = new Intent(FundRengouActivity.this,
						AppropriatenessMatchActivity.class);
				intent.putExtra("type", Integer.parseInt(Tools
						.leRisque(fundRisklevel)));
				intent.putExtra("title", "产品风险揭示书");
				startActivity(intent);
			}
		} else {
			jiXuLiuCheng();
		}
	}

	/**
	 * 继续之后的流程
	 * */
	private void jiXuLiuCheng() {
		// 合格检测&风险申报
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_etc_contract_sign_type")
				.equals("2")) {
			// 进行新规则的风险校验
			if (isSupportFundNewRules()) {
				// With sign type "2", the new-rule risk check runs with business code "20" when
				// enabled; otherwise the order is sent at once with an empty validity flag.
				mFundNewRulesHelper.submitFundRiskCheck(mCodeET.getText()
						.toString(), fund_company, "20");
			} else {
				doSubmit("");
			}
		} else {
			// On the first call this creates the helper. In verifyPass, when new rules apply and
			// staRiskType is 1, the adequacy flow runs and submits on success; otherwise the
			// new-rule check runs or the order is sent directly.
			if (fundUserHelper == null) {
				fundUserHelper = new FundUserHelper(FundRengouActivity.this,
						new FundEtcContractEntrustInterface() {

							@Override
							public void verifyPass() {
								// 进行新规则的风险校验
								if (isSupportFundNewRules()) {
									if (staRiskType == 1) {
										String staname = "";
										if (!TextUtils.isEmpty(mNameTV
												.getText())) {
											staname = mNameTV.getText()
													.toString();
										}
										// Adequacy product type comes from fund_type: "A" and "n"
										// (case-sensitive) have their own types, and anything else
										// uses TYPE_FUND.
										int stype = STAHelperData.TYPE_FUND;
										if ("A".equals(fund_type)) {
											stype = STAHelperData.TYPE_FUND_A;
										} else if ("n".equals(fund_type)) {
											stype = STAHelperData.TYPE_FUND_n;
										}
										STAHelperData staHD = new STAHelperData(
												mCodeET.getText().toString(),
												fund_company, staname, stype);
										stAdequacyHelper
												.start(staHD,
														new STAdequacyListener() {

															@Override
															public void onSucceed() {
																doSubmit("");
															}
														});
									} else {
										mFundNewRulesHelper.submitFundRiskCheck(
												mCodeET.getText().toString(),
												fund_company,
												"20");
									}
								} else {
									doSubmit("");
								}
							}

							@Override
							public void promptInfor(String msg,
									UserInforData userInfo) {
								// Builds the notice from the quote's exchange name and fund code
								// plus the returned user info.
								showInforDialog(TradeTools.getInforMessage(msg,
										fundQuoteQuery.getExchangeName(),
										fundQuoteQuery.getFundCode(), userInfo),
										userInfo);
							}
						}, fundQuoteQuery);
			} else {
				// Later calls reuse the helper. With isXSD only the quote is replaced; otherwise
				// the helper is re-initialised from it.
				if (Tools.isXSD()) {
					fundUserHelper.setFundQuery(fundQuoteQuery);
				} else {
					fundUserHelper.initFundInfo(fundQuoteQuery);
				}
			}
		}
	}

	/**
	 * 合格投资者检查通过后进行认购委托
	 */
	@Override
	public void entruest() {
		// On ZSZQ builds this repeats the client-rights check. The helper is then built or
		// re-initialised with the batch number from zszqStockEligProcess, unlike the HXZQ branch
		// in submit. Other builds continue through jiXuLiuCheng.
		if (Tools.isZSZQ()) {
			LogUtils.i("HS", "en_other_flag:"
					+ fundQuoteQuery.getInfoByParam("en_other_flag"));
			boolean returnval = FundUserHelper.checkClientRights(
					FundRengouActivity.this, fundQuoteQuery);
			if (returnval) {
				// 合格检测&风险申报
				if (HsConfiguration.getInstance().getParamConfig()
						.getConfig("trade_etc_contract_sign_type")
						.equals("2")) {
					// 进行新规则的风险校验
					if (isSupportFundNewRules()) {
						mFundNewRulesHelper.submitFundRiskCheck(mCodeET
								.getText().toString(), fund_company,
								"20");
					} else {
						doSubmit("");
					}
				} else {
					if (fundUserHelper == null) {
						fundUserHelper = new FundUserHelper(
								FundRengouActivity.this,
								new FundEtcContractEntrustInterface() {

									@Override
									public void verifyPass() {
										// 进行新规则的风险校验
										if (isSupportFundNewRules()) {
											mFundNewRulesHelper.submitFundRiskCheck(
													mCodeET.getText()
															.toString(),
													fund_company,
													"20");
										} else {
											doSubmit("");
										}
									}

									@Override
									public void promptInfor(String msg,
											UserInforData userInfo) {
									}
								}, fundQuoteQuery, zszqStockEligProcess
										.getInstrBatcNo());
					} else {
						fundUserHelper.initFundInfoWithBatch(fundQuoteQuery,
								zszqStockEligProcess.getInstrBatcNo());
					}
				}

			}

		} else {// 其它券商
			jiXuLiuCheng();
		}
	}

	/**
	 * Does nothing; the flag is ignored on this screen.
	 */
	@Override
	public void setRegisteSureFlag(String sureFlag) {

	}

	/**
	 * 信息提示对话框
	 */
	protected void showInforDialog(String msg, final UserInforData userInfo) {
		// Both buttons dismiss and finish the activity, so the subscription cannot continue on
		// this screen after this notice.
		TradeDialogUtils.showCommonSelectDialog(FundRengouActivity.this, "提示",
				msg, "取消", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						finish();
					}
				}, "确定", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						if (!userInfo.getInforOrganProp().equals("1")) {
							Tools.showToast("财人汇还没有集成");
						}
						dialog.dismiss();
						finish();
					}
				});
	}
}

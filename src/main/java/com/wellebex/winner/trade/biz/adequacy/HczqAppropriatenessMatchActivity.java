/*
 * Shows a suitability confirmation letter for the current trading account and handles the user's
 * signature. The "type" extra chooses one of three letter templates and titles. Placeholders are
 * filled from the StockEligMode held by the static stockEligPrincipleProcess. Signing sends
 * request 28033, or in the inside flow first sends 28040 and passes its returned instr_batch_no on
 * to 28033. A 28033 reply for types 0 and 1 marks the pending order as confirmed and resumes it.
 * For type 2, leaving without signing offers to redo the risk assessment, and every real finish
 * clears the static process.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 适当性匹配结果确认页面
 */
public class HczqAppropriatenessMatchActivity extends AbstractTradeActivity {

	private TextView accountName;
	private TextView accountFund;
	private TextView title;
	private TextView content;
	private Button sign;
	private Button cancel;

	/**
	 * Letter kind, 0 when the extra is absent: 0 is the match result confirmation, 1 the mismatch
	 * warning, 2 the assessment notice; it selects template, title, button behaviour and mismatch
	 * wording.
	 */
	private int type;
	/**
	 * Taken from the intent; when blank it falls back to type + 1, so type 1 gives "2".
	 */
	private String eligAgreeType;

	/**
	 * Copied from stockEligPrincipleProcess in initData; when null, only the company, score and
	 * risk-name placeholders get replaced.
	 */
	private StockEligMode model;
	/**
	 * Batch number from the 28040 reply, used by mark28033 in the inside flow or when no process
	 * is set.
	 */
	private String instrBatcNo;
	/** 是否为内部发起，签署前需先请求28040 */
	private boolean isInside;

	/** 投资者风险承受能力评估分数 */
	private String score = "";

	private String riskName = "";
	/** 签署按钮的冻结时间 */
	private String time;
	/**
	 * HTML letter text built once in initData by initMathResultConfrim.
	 */
	private String message;
	private String companyName = "";
	private String titleStr;

	/**
	 * Set once the letter is signed or reassessment is chosen, so finish() closes the page instead
	 * of showing the unsigned-letter dialog.
	 */
	private boolean isFinsh;

	/**
	 * 发起适当性校验的委托流程，签署成功后继续委托
	 */
	public static SignInteraction stockEligPrincipleProcess;


	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		// Inflates the letter layout into the base activity's main layout rather than the given
		// container.
		View.inflate(context, R.layout.hc_appropriateness_match_layout,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Views must exist before initData, which writes into the TextViews and the sign button.
		initView();
		initData();

	}

	public void initView() {
		accountName = ((TextView) findViewById(R.id.account_name));
		accountFund = ((TextView) findViewById(R.id.account_fund_appropriateness));
		title = ((TextView) findViewById(R.id.title));
		content = ((TextView) findViewById(R.id.content));

		sign = (Button) findViewById(R.id.sign_btn);
		cancel = (Button) findViewById(R.id.cancel_btn);

		sign.setOnClickListener(onClickListener);
		cancel.setOnClickListener(onClickListener);

		// 从paramconfig中获取 公司信息 、 冻结时间
		String eligProtocolCompanyAndFreezetime = HsConfiguration.getInstance().getParamConfig()
				.getConfig("eligbility_protocol_company_and_freezetime");
		// One config value holds both company name and freeze time, each pulled out by key.
		time = TradeTools.getEnKindTerm(eligProtocolCompanyAndFreezetime, "time");
		companyName = TradeTools.getEnKindTerm(eligProtocolCompanyAndFreezetime, "name");

	}

	public void initData() {

		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		accountFund.setText(session.getFundAccount());
		accountName.setText(session.getUserName());

		// Type must be read before the template and title are chosen below.
		type = getIntent().getIntExtra("type", 0);

		score = getIntent().getStringExtra("total");

		isInside = getIntent().getBooleanExtra("isInside", false);

		riskName = getIntent().getStringExtra("riskLevelName");
		eligAgreeType = getIntent().getStringExtra("eligAgreeType");

		if (TradeTools.isTrimEmpty(eligAgreeType)) {
			eligAgreeType = String.valueOf(type + 1);
		}

		// The model is read before the template is filled, since initMathResultConfrim depends on
		// it.
		if (stockEligPrincipleProcess != null) {
			model = stockEligPrincipleProcess.getMode();
		}

		// A type outside 0 to 2 leaves message and titleStr unset.
		if (type == 0) {
			message = initMathResultConfrim("appropriateness_principle_result_confirm");
		} else if (type == 1) {
			message = initMathResultConfrim("appropriateness_principle_waring_confirm");
		} else if (type == 2) {
			message = initMathResultConfrim("appropriateness_principle_inform_confirm");
		}

		if (type == 0) {
			titleStr = "适当性匹配结果确认书";
		} else if (type == 1) {
			titleStr = "产品或服务不适当警示确认书";
		} else if (type == 2) {
			titleStr = "投资者风险承受能力评估结果告知函";
		}

		title.setText(titleStr);


		// Types 0 and 1 get the sign button protected for the configured freeze time, parsed as an
		// integer; the notice letter's button is coloured and enabled at once.
		if (type != 2) {

			ItemUtils.protectView(sign, Integer.parseInt(time),true);
		} else {
			sign.setBackgroundColor(ColorUtils
					.getColor(R.color.hc_color_c2_1));
			sign.setEnabled(true);
		}

		// Templates are rendered as HTML, so config entries may hold markup.
		content.setText(Html.fromHtml(message));

	}

	/**
	 * 显示匹配结果确认
	 *
	 * @param key
	 *            确认书模板的配置项
	 * @return 替换占位符后的确认书内容
	 */
	public String initMathResultConfrim(String key) {
		// Reads the template for the given key and replaces placeholders in a fixed order. The
		// risk block always runs when a model exists. Term, kind and deficit blocks run only
		// outside the inside flow. Company, score and risk name follow.
		String eligProtocolConfig = HsConfiguration.getInstance()
				.getParamConfig().getConfig(key);
		String mMessage = eligProtocolConfig;

		if (model != null) {
			// The product name shown is the stock, fund and product names joined with no
			// separator; empty risk level names show as "空".
			mMessage = mMessage
					.replace(
							"{stock_name}",
							model.getStockName() + model.getFundName()
									+ model.getProdName())
					.replace("{stock_code}", model.getStockCode())
					.replace(
							"{prodrisk_level_name}",
							TextUtils.isEmpty(model.getProdRiskLevelName()) ? "空"
									: model.getProdRiskLevelName())
					.replace(
							"{corp_risk_level_name}",
							TextUtils.isEmpty(model.getCorpRiskLevelName()) ? "空"
									: model.getCorpRiskLevelName());
			/*** 风险等级匹配开始 ***/
			if (model.getRiskFlag().equals("1")) {

				// 风险等级匹配
				mMessage = mMessage.replace("{risk_level_match_result}", "匹配")
						.replace("{risk_level_warning}", "");
			} else {
				// Only the warning letter (type 1) gets the consequence text and a warning
				// sentence; other types get the bare "不匹配" and leave {risk_level_warning}
				// unreplaced.
				if (type == 1) {
					mMessage = mMessage
							.replace("{risk_level_match_result}",
									"不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失")
							.replace("{risk_level_warning}",
									"风险等级和产品或服务的风险等级不匹配,");
				} else {
					mMessage = mMessage.replace("{risk_level_match_result}",
							"不匹配");
				}
			}
			/*** 风险等级匹配结束 ****/

			if (!isInside) {
				// Term, kind and deficit-rate checks apply only outside the inside flow; in that
				// flow their placeholders stay as written.
				mMessage = mMessage
						.replace(
								"{prod_term}",
								TextUtils
										.isEmpty(model.getProdTerm()) ? "空"
										: model.getProdTerm())
						.replace(
								"{en_invest_term}",
								TextUtils
										.isEmpty(model
												.getEnInvestTerm()) ? "空"
										: model.getEnInvestTerm());
				// Same rule as the risk block: "1" means matched, anything else is a mismatch,
				// with longer wording only for type 1.
				if (model.getTermFlag().equals("1")) {

					// 期限匹配
					mMessage = mMessage.replace("{term_match_result}", "匹配")
							.replace("{term_warning}", "");

				} else {
					if (type == 1) {
						mMessage = mMessage
								.replace("{term_match_result}",
										"不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。")
								.replace("{term_warning}", "投资期限和产品或服务的投资期限不匹配,");
					} else {
						mMessage = mMessage.replace("{term_match_result}",
								"不匹配");
					}
				}
				/*** 投资品种匹配开始 ***/
				mMessage = mMessage
						.replace(
								"{finance_type_name}",
								TextUtils.isEmpty(model
										.getInvestTypeName()) ? "空"
										: model.getInvestTypeName())
						.replace(
								"{en_invest_kind}",
								TextUtils
										.isEmpty(model
												.getEnInvestKindTerm()) ? "空"
										: model.getEnInvestKindTerm());
				// Investment kind follows the same flag rule; "1" clears {finance_type_warning}.
				if (model.getInvestKindFlag().equals("1")) {

					mMessage = mMessage.replace("{kind_match_result}", "匹配")
							.replace("{finance_type_warning}", "");
				} else {
					if (type == 1) {
						mMessage = mMessage
								.replace("{kind_match_result}",
										"不匹配，该项投资与您/贵机构的目标投资品种不一致。")
								.replace("{finance_type_warning}",
										"投资品种和产品或服务的投资品种不匹配,");
					} else {
						mMessage = mMessage.replace("{kind_match_result}",
								"不匹配");
					}
				}
				/*** 投资品种匹配结束 ***/

				/*** 最大亏损率匹配开始 ***/
				mMessage = mMessage
						.replace(
								"{max_deficit_rate}",
								TextUtils.isEmpty(model.getMaxDeficitRate()) ? "空"
										: model.getMaxDeficitRate())
						.replace(
								"{en_maxdeficit_rate}",
								TextUtils
										.isEmpty(model
												.getEnMaxDeficitRate()) ? "空"
										: model.getEnMaxDeficitRate());
				// Maximum loss rate follows the same flag rule; "1" clears
				// {max_deficit_rate_warning}.
				if (model.getDeficitRateFlag().equals("1")) {
					mMessage = mMessage
							.replace("{deficit_rate_match_result}", "匹配")
							.replace("{max_deficit_rate_warning}", "");
				} else {
					if (type == 1) {
						mMessage = mMessage
								.replace("{deficit_rate_match_result}",
										"不匹配，该项投资与您/贵机构的最大亏损率不一致。")
								.replace("{max_deficit_rate_warning}",
										"最大亏损率和产品或服务的最大亏损率不匹配,");
					} else {
						mMessage = mMessage.replace(
								"{deficit_rate_match_result}", "不匹配");
					}
				}
				/*** 最大亏损率配合结束 ***/
			}

			/** 适当性匹配结果显示开始 */
			if (isInside) {
				// In the inside flow the overall result depends on the risk flag alone: "0" gives
				// 不匹配, any other value 匹配.
				if (model.getRiskFlag().equals("0")) {
					mMessage = mMessage.replace("{match_result}", "不匹配");
				} else {
					mMessage = mMessage.replace("{match_result}", "匹配");
				}
			} else {
				// Outside the inside flow all four flags must be "1"; for example risk 1, term 1,
				// kind 0, deficit 1 gives 不匹配.
				if (model.getDeficitRateFlag().equals("1") && model.getRiskFlag().equals("1")
						&& model.getTermFlag().equals("1") && model.getInvestKindFlag().equals("1")) {
					mMessage = mMessage.replace("{match_result}", "匹配");
				} else {
					mMessage = mMessage.replace("{match_result}", "不匹配");
				}
			}
			/** 适当性匹配结果显示结束 */
		}
		// Applied whether or not a model exists; score and risk name are replaced only when
		// non-empty, otherwise their placeholders remain.
		mMessage = mMessage.replace("{company_name}", companyName);
		if (!TextUtils.isEmpty(score))
			mMessage = mMessage
					.replace("{score}", score);
		if (!TextUtils.isEmpty(riskName))
			mMessage = mMessage.replace("{question_risk_level_name}", riskName);
		return mMessage;
	}

	/**
	 * Builds the risk-disclosure record: system 103 for a stock session, 112 for margin. The batch
	 * number comes from the process in the direct flow, or from the 28040 reply in the inside
	 * flow.
	 */
	public void mark28033() {
		TablePacket item28033 = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();

		if (session.isStockType()) {
			item28033 = new TablePacket(103, 28033);
		} else if (session.isMarginType()) {
			item28033 = new TablePacket(112, 28033);
		}

		if (stockEligPrincipleProcess != null && !isInside) {
			item28033.setInfoByParam("instr_batch_no", stockEligPrincipleProcess.getInstrBatcNo());
		} else {
			item28033.setInfoByParam("instr_batch_no", instrBatcNo);
		}

		// The operation note joins entrust type name and product risk level with a fixed
		// disclosure sentence.
		item28033.setInfoByParam("oper_info", model.getEntrustTypeName()
				+ " " + model.getProdRiskLevelName() + "  已向客户揭示风险不匹配信息，经客户同意后继续委托");

		TradeRequestAPI.sendJYrequest(item28033, mHandler);
	}

	/**
	 * Dispatches replies by function id; errorResult does nothing, so a failed request leaves the
	 * page open.
	 */
	Handler mHandler = new HsHandler() {

		@Override
		public void errorResult() {
		}

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			if (networkEvent != null) {

				switch (networkEvent.getFunctionId()) {

					// For types 0 and 1 the waiting order is flagged as confirmed and resumed;
					// isFinsh is set before finish so the page closes without the dialog.
					case 28033:
						// 风险确认标识

						if (type == 0 || type == 1) {
							if (stockEligPrincipleProcess != null) {
								stockEligPrincipleProcess.setRegisteSureFlag("1");
								stockEligPrincipleProcess.entruest();
							}
						}

						isFinsh = true;
						finish();
						break;
					case 28040:
						// Chains the inside flow: the 28040 reply body yields the batch number
						// that mark28033 then sends.
						TablePacket tablePacket = new TablePacket(networkEvent.getMessageBody());
						instrBatcNo = tablePacket.getInfoByParam("instr_batch_no");
						mark28033();
						break;
				}
			}
		}
	};

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Sign starts 28040 in the inside flow; outside it, the notice letter just closes as
			// signed, and other types send 28033 directly.
			if (view.getId() == R.id.sign_btn) {
				if (isInside) {
					mark28040();
				} else {
					if (type == 2) {
						isFinsh = true;
						finish();
					} else {
						mark28033();
					}
				}
			} else if (view.getId() == R.id.cancel_btn) {
				// Cancel goes through finish(), so an unsigned notice letter shows the
				// reassessment dialog instead of closing.
				finish();
			}
		}
	};

	@Override
	public void finish() {
		// An unsigned notice letter is kept open behind the dialog; any other exit closes the page
		// and clears the static process for the next page.
		if (type == 2 && !isFinsh) {
			// 告知函未签署时，提示是否重新进行风险测评
			showDialog();
		} else {
			super.finish();
			stockEligPrincipleProcess = null;
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Title comes from the letter type chosen in initData.
		return titleStr;
	}

	/**
	 * 显示风险重测对话框
	 */
	public void showDialog() {
		// The "取消" button has an empty handler, so the dialog just dismisses and the page stays
		// open.
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("尊敬的投资者，您还未签署告知函，是否要重新调整风险评测结果？")
		.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
		.setNegativeButton("重新评测",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Set first so the finish() call closes the page instead of
								// reopening this dialog.
								isFinsh = true;
								finish();
								Intent intent = new Intent();
								// Opens the risk assessment menu item, passing its configured name
								// as the title.
								String itemId = "1-21-4-27-1"; // 风险承受能力测试菜单ID
								intent.putExtra("title",
										HsConfiguration.getInstance()
												.getTradeSysConfig()
												.getItemName(itemId));
								TradeForwardUtils.forward(
										HczqAppropriatenessMatchActivity.this,
										itemId, intent);
							}
						}).create().show();
	}

	/**
	 * Sends the model's exchange type, stock code and the four match flags; the reply is handled
	 * in the 28040 case, which then calls mark28033.
	 */
	private void mark28040() {
		TablePacket item28040 = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			item28040 = new TablePacket(103, 28040);
		} else if (session.isMarginType()) {
			item28040 = new TablePacket(112, 28040);
		}

		item28040.setInfoByParam("exchange_type", model.getExchangeType());
		item28040.setInfoByParam("stock_code", model.getStockCode());
		item28040.setInfoByParam("elig_risk_flag", model.getRiskFlag());
		item28040.setInfoByParam("elig_investkind_flag", model.getInvestKindFlag());
		item28040.setInfoByParam("elig_term_flag", model.getTermFlag());
		item28040.setInfoByParam("elig_deficitrate_flag", model.getDeficitRateFlag());
		TradeRequestAPI.sendJYrequest(item28040, mHandler);
	}

}

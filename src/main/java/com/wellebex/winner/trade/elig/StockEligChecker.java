/*
 * Runs the investor-suitability check that must pass before an order is resumed through
 * ContinueEntruest. The check is a chain of requests, each started from the previous reply in
 * messageHandler: 431 fetches the suitability result, then 415 the client age, then 10404 the
 * video status, and then either a senior-client notice or 10400 the product kind, after which the
 * result dialog is shown. Dialog buttons come back through callBack by tag, which logs consent
 * with 28033 and keeps the returned event id. The matching reply then either opens the next dialog
 * or resumes the order. Replies fill fields that later steps read, so the calls must run in this
 * order.
 */
package com.wellebex.winner.trade.elig;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.adequacy.StockEligMode;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * Serves as both the suitability service entry point and the dialog button listener. Results live
 * in instance fields, so each instance covers one check at a time.
 */
public class StockEligChecker implements StockEligPrincipleProcessSerevice, ZszqStockEligDialog.PositiveBtnCallBack {
    /**
     * Raw age text from the 415 reply; it is only read through isSeniorAge.
     */
    private String clientAge;
    /**
     * Event id returned by sendOperationInfo for the senior-notice consent; a 28033 reply carrying
     * this id moves the flow on to the result dialog.
     */
    private int moreAgeEventId;
    private int promptEventId;
    private int matchResultEventId;
    /**
     * Ids of the mismatch and match consent logs; a 28033 reply with either id resumes the order.
     */
    private int waringResultEventId;
    /**
     * Client risk level from the 431 reply; the value "1" together with a risk mismatch leads to
     * the conservative-client purchase ban.
     */
    private String corpRiskLevel;
    /**
     * Product risk level from the 431 reply; it is parsed with a default of 1, and a value of 4 or
     * more changes the senior-client branch.
     */
    private String prodRiskLevel;
    private String prodCode;
    private String fundCompany;
    /**
     * 股票适当性评估信息
     */
    private StockEligMode eligInfo;
    /**
     * Batch number from the 431 reply; it is sent with every consent log, so logging only carries
     * it once 431 has answered.
     */
    protected String instrBatchNo;
    /**
     * "1" shows the professional-investor warning and "0" continues the normal chain; any other
     * value ends the check in the handler.
     */
    private String profFlag;
    private String needVideoFlag;
    private String mobilePhone;
    private Context context;
    private ZszqStockEligDialog eligDialog;
    private ContinueEntruest continueEntruest;
    /**
     * Both start as empty strings, so the equals calls in showEligResultDialog see a value even
     * when their replies have not set them.
     */
    private String prodType = "";
    private String prodcodeKind = "";
    /**
     * Template with placeholders named after the elig flag fields; HTML line breaks split its
     * lines.
     */
    private static String noticeText = "尊敬的客户:经适当性评估，您拟投资的产品与您风险测评的确认拟投资对象在风险承受能力、投资期限、投资品种存在以下适当性不匹配现象：<br/>{elig_risk_flag}{elig_investkind_flag}{elig_term_flag}    故若您想购买本产品，需至我公司营业网点购买，相关事宜可联系您的客服经理，营业网点或客服热线95000咨询。\n";

    /**
     * "1" selects the branches that ask for confirmation through a callback dialog; any other
     * value shows a plain warning instead.
     */
    private String prodVideoStatus = "";

    /**
     * Creates the dialog once and registers this object, so every dialog button press arrives in
     * callBack with its tag.
     */
    public StockEligChecker(Context context,
                            ContinueEntruest continueEntruest) {
        this.context = context;
        this.continueEntruest = continueEntruest;
        eligDialog = new ZszqStockEligDialog(context);
        eligDialog.setCallBack(this);
    }

    /**
     * 判断客户是否是高龄客户
     */
    @Override
    public void queryUserAge() {
        TablePacket tPacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // The first packet argument depends on whether the current session is a stock or a margin
        // account; the function id stays the same.
        if (session.isStockType()) {
            tPacket = new TablePacket(103, 415);
        } else if (session.isMarginType()) {
            tPacket = new TablePacket(112, 415);
        }
        // The reply is handled in the 415 branch of messageHandler, which goes on to query the
        // video status.
        TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
    }

    @Override
    public String getRegisteSureFlag() {
        return "";
    }

    /**
     * 查询产品品种
     */
    public void queryProdcodeKind() {
        TablePacket tPacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            tPacket = new TablePacket(103, 10400);
        } else if (session.isMarginType()) {
            tPacket = new TablePacket(112, 10400);
        }
        // prodCode is set by start, so this query must run after start has accepted the product.
        tPacket.setInfoByParam("prod_code", prodCode);
        TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
    }

    /**
     * 查询产品视频弹出状态
     */
    public void queryProdVideoStatus() {
        TablePacket tPacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            tPacket = new TablePacket(103, 10404);
        } else if (session.isMarginType()) {
            tPacket = new TablePacket(112, 10404);
        }
        // The reply is handled in the 10404 branch, which picks between the senior notice and the
        // product-kind query.
        tPacket.setInfoByParam("prod_code", prodCode);
        TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
    }

    /**
     * Single handler for every request this class sends; it branches on the reply's function id
     * and moves the check forward by calling the next query or dialog.
     */
    Handler messageHandler = new HsHandler() {

        public void hsHandleMessage(Message msg) {
            INetworkEvent e = (INetworkEvent) (msg.obj);
            // Age reply: it stores the age and phone, then always continues with the video-status
            // query.
            if (e.getFunctionId() == 415) {
                TablePacket table = new TablePacket(e.getMessageBody());
                clientAge = table.getInfoByParam("client_age");
                mobilePhone = table.getInfoByParam("mobiletelephone");
                //查询用户和产品的视频弹出状态
                queryProdVideoStatus();
            }
            else if (e.getFunctionId() == 7424) {
                TablePacket table = new TablePacket(e.getMessageBody());
                table.getInfoByParam("op_status");
            }
            else if (e.getFunctionId() == 431)
			{
				TablePacket table = new TablePacket(e.getMessageBody());
				corpRiskLevel = table.getInfoByParam("corp_risk_level");
				prodRiskLevel = table.getInfoByParam("prodrisk_level");
				prodType = table.getInfoByParam("prod_type");
				eligInfo = parseEligInfo(table);
				profFlag = table.getInfoByParam("prof_flag");
				instrBatchNo = table.getInfoByParam("instr_batch_no");
				needVideoFlag = table.getInfoByParam("need_video_flag");
				// Professional investors skip the age and video steps; their path ends through the
				// prof_risk_warning callback.
				if(profFlag.equals("1")){
					showProfRiskWarning();
				}else if(profFlag.equals("0")){
					//判断开户类型
					String flag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getKeyValidFlag();
					// A key-valid flag of "1" or "2" shows the risk-test prompt and stops the
					// chain; only other values, including empty, go on to the age query.
					if(!TextUtils.isEmpty(flag) && (flag.equals("1") || flag.equals("2"))){
						Tools.showSimpleDialog(context, "客户未进行风险评测：根据监管部门要求，产品交易前需完成风险承受能力测评，您当前未做过风险测评或风险评测已过期请您先通过网站或者到营业部进行风险评测请注意投资风险!",
								new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog commonSelectDialog) {
										commonSelectDialog.dismiss();
									}
								}, new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog commonSelectDialog) {
										Intent intent = new Intent();
										intent.putExtra("limit_from_loginactivity", false);
										// The second button opens the risk-test page and marks it
										// as not opened from login.
										TradeForwardUtils.forwardForResult(context, "1-21-4-27-1", intent);
										commonSelectDialog.dismiss();
									}
								});
					}else{
						queryUserAge();
					}
				}
            }else if(e.getFunctionId() == 10400){
            	TablePacket tpk = new TablePacket(e.getMessageBody());
            	prodcodeKind = tpk.getInfoByParam("prodcode_kind");
            	// The product kind is the last input of the non-senior path, so the result dialog
            	// is built right after it is stored.
            	showEligResultDialog();
            }else if(e.getFunctionId() == 10404){
            	TablePacket tpk = new TablePacket(e.getMessageBody());
            	prodVideoStatus = tpk.getInfoByParam("prod_video_status");
				// Example: age "72", risk level "4" and status "0" give the warning dialog without
				// a callback tag, while status "1" gives the senior notice tagged "more_age".
				if(isSeniorAge(clientAge)){//高龄客户才跳转页面
				   // A missing or non-numeric risk level counts as 1, so it falls into the
				   // senior-notice branch below.
				   if(Tools.stringToInt(prodRiskLevel, 1)>=4){//风险等级大于等于4弹视频
					   if(prodVideoStatus.equals("1")){//弹出视频框的情况，继续填写高龄告知书
						   String text = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_old_age_notice");
						   eligDialog.showPositiveDialog("callback","提示", text, "more_age",
								   null, null);
					   }else{//不弹视频，弹提示框
						   String text = formatConfig("appropriateness_old_age_notice_warning");
						   eligDialog.showPositiveDialog("nothing","提示", text, null,null,null);
					   }
				   }else{//其他风险等级继续填写高龄告知书
					   String text = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_old_age_notice");
					   eligDialog.showPositiveDialog("callback","提示", text, "more_age",
							   null, null);
				   }
				}else{//非高龄客户查询品种
					// Clients under 70, or with an unreadable age, skip the notice and go straight
					// to the product-kind query.
					queryProdcodeKind();
				}
			}else if(e.getFunctionId() == 28033){
				// The senior-notice consent was logged, so the flow now shows the suitability
				// result dialog.
				if(e.getEventId() == moreAgeEventId){
					showEligResultDialog();
				}else if(e.getEventId() == promptEventId){
				}else if(e.getEventId() == waringResultEventId || e.getEventId() == matchResultEventId){
					// The result-dialog consent was logged, so the order can resume.
					continueEntruest.goEntruest();
				}
			}else if(e.getFunctionId() == 28038){
				// Only a return code of 0 accepts the verification code; any other code leaves the
				// dialog open.
				if(e.getReturnCode() == 0){
					eligDialog.dismiss();
					continueEntruest.goEntruest();
				}
			}else if(e.getFunctionId() == 28458){
				Tools.showToast("验证码已发送，请注意查收");
			}
        }

        public void errorResult() {
        }

    };

    /**
     * Logs one consent text under the current batch number and returns the event id from
     * sendJYrequest. Callers store that id so the 28033 reply can be matched to the consent that
     * caused it.
     */
    private int sendOperationInfo(String sign) {
        TablePacket tPacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            tPacket = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            tPacket = new TablePacket(112, 28033);
        }

        tPacket.setInfoByParam("instr_batch_no", instrBatchNo);
        tPacket.setInfoByParam("oper_info", sign);

        return TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
    }

    /**
     * Returns true for a numeric age of 70 or more. Examples: "70" gives true, "69" gives false,
     * and empty or "abc" gives false because the parse failure is caught.
     */
    public static boolean isSeniorAge(String clientAge) {
        try {
            if (!TextUtils.isEmpty(clientAge)) {
                int age = Integer.parseInt(clientAge);
                if (age >= 70) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Its third-to-last argument is the tag that callBack receives, and the last two values label
     * the two buttons.
     */
    public void showProfRiskWarning() {
        String text = HsConfiguration.getInstance().getParamConfig().getConfig("prof_risk_warning");
        eligDialog.showPositiveDialog("nothing","专业投资者警示信息", text,
                "prof_risk_warning", "继续购买", "退出购买");
    }

    /**
     * Fills either the mismatch template or the match template with account, user and evaluation
     * fields. Only the match-result list differs between the two.
     */
    private String buildConfirmContent(boolean isWarning) {
        String templateStr = "";
        if (isWarning) {
            templateStr = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_waring_result_confirm");
        } else {
            templateStr = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_result_confirm_zszq");
        }

        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        templateStr = templateStr
                .replace("{user_account}", session.getFundAccount())
                .replace("{user_name}", session.getUserName())
                .replace("{corp_risk_level_name}", eligInfo.getCorpRiskLevelName())
                .replace("{en_invest_term}", eligInfo.getEnInvestTerm())
                .replace("{en_invest_kind}", eligInfo.getEnInvestKindTerm())
                .replace("{prodrisk_level_name}", eligInfo.getProdRiskLevelName())
                .replace("{prod_term}", eligInfo.getProdTerm())
                .replace("{prod_type}", eligInfo.getInvestTypeName());

        if (isWarning) {
            // The warning variant lists only the mismatching checks, numbered by
            // buildMismatchText.
            templateStr = templateStr
                    .replace("{stock_name}", eligInfo.getProdName())
                    .replace("{user_match_result}", buildMismatchText());

        } else {
            templateStr = templateStr.replace("{stock_name}", eligInfo.getProdName());
            // The match variant always lists all three checks; a flag of "0" reads as not
            // matching, and any other value reads as matching.
            StringBuffer matchResult = new StringBuffer();

            if (eligInfo.getRiskFlag().equals("0")) {
                matchResult.append("1、该产品或服务的风险等级不符合本人/本机构的风险承受能力等级；<br/>");
            } else {
                matchResult.append("1、该产品或服务的风险等级符合本人/本机构的风险承受能力等级；<br/>");
            }


            if (eligInfo.getTermFlag().equals("0")) {
                matchResult.append("2、该产品或服务的投资期限不符合本人/本机构的拟投资期限；<br/>");
            } else {
                matchResult.append("2、该产品或服务的投资期限符合本人/本机构的拟投资期限；<br/>");
            }
            if (eligInfo.getInvestKindFlag().equals("0")) {

                matchResult.append("3、该产品或服务所属的投资品种不符合本人/本机构的拟投资品种；<br/>");
            } else {
                matchResult.append("3、该产品或服务所属的投资品种符合本人/本机构的拟投资品种；<br/>");
            }
            templateStr = templateStr.replace("{user_match_result}", matchResult.toString());

        }


        return templateStr;


    }

    /**
     * Chooses the final dialog from the three suitability flags. Any "0" flag leads to one of four
     * mismatch outcomes, checked in order, and all other cases lead to the match confirmation.
     */
    public void showEligResultDialog() {

        if (eligInfo.getInvestKindFlag().equals("0") || eligInfo.getRiskFlag().equals("0") || eligInfo.getTermFlag().equals("0")) {
            // This is true only when prodcodeKind is "i" and prodType is not "4"; in that case the
            // purchase-forbidden warning is shown instead of a confirmation.
            boolean isProdMatch = !prodType.equals("4") & !prodcodeKind.equals("1") & prodcodeKind.equals("i");
            if (isProdMatch) {
                String warnText = formatConfig("peproduct_forbid_purchase_warning");
                eligDialog.showPositiveDialog("nothing", "适当性风险警示", warnText,
                        "peproduct_forbid_purchase_warning", null, null);
            } else if (eligInfo.getRiskFlag().equals("0") && corpRiskLevel.equals("1")) {
                String warnText = formatConfig("conservative_client_forbid_purchase_warning");
                eligDialog.showPositiveDialog("nothing", "保守型客户禁止购买警示书", warnText,
                        null, null, null);
            } else if (!prodVideoStatus.equals("1")) {
                String templateStr = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_waring_confirm_zszq");
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                templateStr = templateStr
                        .replace("{user_account}", session.getFundAccount())
                        .replace("{user_name}", session.getUserName())
                        .replace("{corp_risk_level_name}", eligInfo.getCorpRiskLevelName())
                        .replace("{en_invest_term}", eligInfo.getEnInvestTerm())
                        .replace("{en_invest_kind}", eligInfo.getEnInvestKindTerm())
                        .replace("{prodrisk_level_name}", eligInfo.getProdRiskLevelName())
                        .replace("{prod_term}", eligInfo.getProdTerm())
                        .replace("{prod_type}", eligInfo.getInvestTypeName())
                        .replace("{stock_name}", eligInfo.getProdName())
                        .replace("{user_match_result}", buildMismatchText());


                eligDialog.showPositiveDialog("nothing", "产品不适当警示书", templateStr,
                        "appropriateness_principle_waring_confirm", null, null);
            } else {
                String text = buildConfirmContent(true);
                eligDialog.showPositiveDialog("callback","产品或服务不适当警示及投资者确认书", text, "waring_result_confirm_entruest",
                        null, null);
            }
        } else {
            // All three flags are non-"0": the match confirmation is shown, and its tag also leads
            // to a consent log and the order resuming.
            String text = buildConfirmContent(false);
            eligDialog.showPositiveDialog("nothing","适当性评估结果确认书", text, "match_result_confirm_entruest",
                    null, null);
        }
    }


    @Override
    public void start(StockInfomation stockInfo) {
        // Entry point. When the global switch is off, or the product is inside-flagged and the
        // inside switch is off, the check is skipped and the order resumes at once.
        String isElig = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check");
        if (!"1".equals(isElig)) {
            skipElig();
            return;
        }
        String isEligInside = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check_inside");
        if (stockInfo.isInside() && !"1".equals(isEligInside)) {
            skipElig();
            return;
        }

        // These are stored before the request because later queries and parseEligInfo read
        // prodCode from the field.
        prodCode = stockInfo.getStockCode();
        fundCompany = stockInfo.getFundCompany();

        TablePacket tPacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // Without a session the method returns without resuming the order and without sending
        // anything.
        if (session == null) {
            return;
        }
        if (session.isStockType()) {
            tPacket = new TablePacket(103, 431);
        } else if (session.isMarginType()) {
            tPacket = new TablePacket(112, 431);
        }

        // The reply is handled in the 431 branch, which starts the rest of the chain.
        tPacket.setInfoByParam("fund_code", prodCode);
        tPacket.setInfoByParam("fund_company", fundCompany);
        TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
    }

    /**
     * Skipping the check still resumes the order through the same callback as a passed check.
     */
    private void skipElig() {
        continueEntruest.goEntruest();
    }

    /**
     * Copies the 431 reply into a StockEligMode. Invest kind, invest term and product term are
     * turned from codes into text by TradeTools.getEnKindTerm, using dictionaries read from
     * config, and the two deficit rates go through TradeTools.converToPercent.
     */
    public StockEligMode parseEligInfo(TablePacket table) {
        StockEligMode info = new StockEligMode();
        info.setDeficitRateFlag(table.getInfoByParam("elig_deficitrate_flag"));
        info.setInvestKindFlag(table.getInfoByParam("elig_investkind_flag"));
        info.setRiskFlag(table.getInfoByParam("elig_risk_flag"));
        info.setTermFlag(table.getInfoByParam("elig_term_flag"));
        String enInvestKind = HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_kind");
        info.setEnInvestKindTerm(TradeTools.getEnKindTerm(enInvestKind, table.getInfoByParam("en_invest_kind")));
        String enInvestTerm = HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_term");
        info.setEnInvestTerm(TradeTools.getEnKindTerm(enInvestTerm, table.getInfoByParam("en_invest_term")));
        info.setEnMaxDeficitRate(TradeTools.converToPercent(table.getInfoByParam("en_maxdeficit_rate")));
        info.setCorpRiskLevelName(table.getInfoByParam("corp_risk_level_name"));
        info.setMaxDeficitRate(TradeTools.converToPercent(table.getInfoByParam("max_deficit_rate")));
        info.setProdRiskLevelName(table.getInfoByParam("prodrisk_level_name"));
        String prodTerm = HsConfiguration.getInstance().getParamConfig().getConfig("prod_term");
        info.setProdTerm(TradeTools.getEnKindTerm(prodTerm, table.getInfoByParam("prod_term")));
        info.setInvestTypeName(table.getInfoByParam("invest_type_name"));
        info.setFundName(table.getInfoByParam("fund_name"));

        // The stock code is taken from the prodCode field rather than from the reply, so start
        // must have run first.
        info.setStockCode(prodCode);
        info.setStockName(table.getInfoByParam("stock_name"));
        info.setProdName(table.getInfoByParam("prod_name"));

        return info;
    }

    /**
     * Fills a config template with evaluation and session values; with no evaluation yet, it
     * returns the template unchanged.
     */
    public String formatConfig(String key) {
        String configString = HsConfiguration.getInstance().getParamConfig().getConfig(key);
        if (eligInfo == null) {
            return configString;
        }

        // The product name joins stock, fund and product names, since a reply may fill only one of
        // them.
        String product_name = eligInfo.getStockName() + eligInfo.getFundName() + eligInfo.getProdName();

        // Empty values are shown as "空" so that the template never shows a blank.
        configString = configString.replace("{stock_name}", product_name)
                .replace("{stock_code}", eligInfo.getStockCode())
                .replace("{prodrisk_level_name}", TextUtils.isEmpty(eligInfo.getProdRiskLevelName()) ? "空" : eligInfo.getProdRiskLevelName())
                .replace("{corp_risk_level_name}", TextUtils.isEmpty(eligInfo.getCorpRiskLevelName()) ? "空" : eligInfo.getCorpRiskLevelName());
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // With no session, the account and user placeholders stay in the text.
        if (session != null) {
            configString = configString.replace("{user_account}", session.getFundAccount())
                    .replace("{user_name}", session.getUserName());
        }
        configString = configString.replace("{prod_type}", eligInfo.getInvestTypeName())
                .replace("{prod_term}", TextUtils.isEmpty(eligInfo.getProdTerm()) ? "空" : eligInfo.getProdTerm())
                .replace("{en_invest_term}", TextUtils.isEmpty(eligInfo.getEnInvestTerm()) ? "空" : eligInfo.getEnInvestTerm())
                .replace("{finance_type_name}", TextUtils.isEmpty(eligInfo.getInvestTypeName()) ? "空" : eligInfo.getInvestTypeName())
                .replace("{en_invest_kind}", TextUtils.isEmpty(eligInfo.getEnInvestKindTerm()) ? "空" : eligInfo.getEnInvestKindTerm());

        // Only flag "1" reads as a match here; "0", empty and any other value read as no match.
        if (eligInfo.getInvestKindFlag().equals("1")) {
            configString = configString.replace("{kind_match_result}", "匹配");
        } else {
            configString = configString.replace("{kind_match_result}", "不匹配");
        }
        configString = configString.replace("{max_deficit_rate}", TextUtils.isEmpty(eligInfo.getMaxDeficitRate()) ? "空" : eligInfo.getMaxDeficitRate())
                .replace("{en_maxdeficit_rate}", TextUtils.isEmpty(eligInfo.getEnMaxDeficitRate()) ? "空" : eligInfo.getEnMaxDeficitRate());
        return configString;
    }

    /**
     * Numbers only the failing checks, one after another. Example: risk "1", term "0", kind "0"
     * gives "1、" for the term line and "2、" for the kind line.
     */
    private String buildMismatchText() {
        StringBuffer spendText = new StringBuffer();
        int index = 1;
        if (eligInfo.getRiskFlag().equals("0")) {
            spendText.append(index + "、该产品或服务的风险等级不符合本人/本机构的风险承受能力等级；<br/>");
            index++;
        }

        if (eligInfo.getTermFlag().equals("0")) {
            spendText.append(index + "、该产品或服务的投资期限不符合本人/本机构的拟投资期限；<br/>");
            index++;
        }

        if (eligInfo.getInvestKindFlag().equals("0")) {
            spendText.append(index + "、该产品或服务所属的投资品种不符合本人/本机构的拟投资品种；<br/>");
            index++;
        }
        return spendText.toString();
    }

    @Override
    public void setEnEligBusiKind(String busiKind) {

    }

    /**
     * Handles dialog buttons by tag. Consent tags log a timestamped text through
     * sendOperationInfo, and the verification-code tags send or check an SMS code. Tags not listed
     * here do nothing.
     */
    @Override
    public void callBack(String tag, View view) {
        TablePacket tPacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // The returned id is kept so that the 28033 reply opens the result dialog.
        if (tag.equals("more_age")) {//高龄告知书
            String logInfo = eligInfo.getStockName() + "《高龄客户委托风险提醒》" +
                    session.getUserName() + session.getFundAccount() + "已于" + Tools.formatDateYMDHMS(System.currentTimeMillis())
                    + "同意并确认";
            moreAgeEventId = sendOperationInfo(logInfo);
        } else if (tag.equals("match_result_confirm_entruest")) {// 适当性匹配且适当性评估结果确认书
            String logInfo = eligInfo.getStockName() + "适当性匹配且《适当性评估结果确认书》" +
                    session.getUserName() + session.getFundAccount() + "已于" + Tools.formatDateYMDHMS(System.currentTimeMillis())
                    + "同意并确认";
            matchResultEventId = sendOperationInfo(logInfo);
        } else if (tag.equals("waring_result_confirm_entruest")) {//适当性不匹配且产品或服务不适当警示及投资者确认书
            String logInfo = eligInfo.getStockName() + "适当性不匹配且《产品或服务不适当性警示及投资者确认书》" +
                    session.getUserName() + session.getFundAccount() + "已于" + Tools.formatDateYMDHMS(System.currentTimeMillis())
                    + "同意并确认";
            waringResultEventId = sendOperationInfo(logInfo);
        } else if (tag.equals("phone_verification_code")) {
            // 手机验证码
            String time = "30";
            // The view passed in for this tag is the button that was pressed, and it is protected
            // for the fixed time before the code request is sent.
            Button btn = (Button) view;
            if (!Tools.isEmpty(time) && Tools.isNum(time) && !time.equals("0")) {
                ItemUtils.protectView(btn, Integer.parseInt(time), true);
                // 获取手机验证码
                Session session2 = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                if (session2.isStockType()) {
                    tPacket = new TablePacket(103, 28458);
                } else if (session2.isMarginType()) {
                    tPacket = new TablePacket(112, 28458);
                }
                TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
            }
        } else if (tag.equals("checkVerificationCode")) {
            // A blank or all-space code is rejected locally; otherwise it is sent as 28038, and a
            // successful reply resumes the order.
            String verificationCode = eligDialog.getVerificationCode();
            if (TextUtils.isEmpty(eligDialog.getVerificationCode().trim())) {
                Tools.showToast("验证码输入不正确！");
            } else {
                Session session2 = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                if (session2.isStockType()) {
                    tPacket = new TablePacket(103, 28038);
                } else if (session2.isMarginType()) {
                    tPacket = new TablePacket(112, 28038);
                }
                tPacket.setInfoByParam("auth_check_code",
                        verificationCode);
                TradeRequestAPI.sendJYrequest(tPacket, messageHandler);
            }

        } else if (tag.equals("cancel_code")) {
            eligDialog.dismiss();
        } else if (tag.equals("prof_risk_warning")) {//专业投资者风险警示信息
            String logInfo = eligInfo.getStockName() + "《专业投资者警示信息》" +
                    session.getUserName() + session.getFundAccount() + "已于" + Tools.formatDateYMDHMS(System.currentTimeMillis())
                    + "同意并确认";
            sendOperationInfo(logInfo);
            continueEntruest.goEntruest();
        }
    }
}

/*
 * Shows a suitability risk notice for a product and asks the client to confirm it. initData fills
 * the shared STAdequacyData in one of two ways: for TYPE_TIANTIAN it sets fixed values and reads
 * the session's preference packet, and for every other type it sends request 431 and fills the
 * data in handPacket431 when the reply arrives. setData then renders the HTML notice and the
 * result views, and it starts a countdown that enables the confirm button. On confirm,
 * requestStaMark sends a one-line summary, and the popup hands the data to listener1 by one of
 * three routes, chosen by which match results hold, before it dismisses itself.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.lock.ProtectViewCountTimer;

public class STAdequacyRiskNotifyPopwindow extends AbstractStaProcessPopwindow {

	private TextView riskNotifyDetailTv;
	private Button confirmBtn;
	private View forwardDetailBtn;
	/**
	 * Shared model that initData creates. It is filled either locally or from reply 431, and it is
	 * read by both click handlers and by requestStaMark, so none of them should run before
	 * initData.
	 */
	private STAdequacyData data;
	/**
	 * Product type read from the intent, with TYPE_FUND as the default. It picks the data source
	 * in initData, the prefix code in requestStaMark, the intro template and the risk text in
	 * getRiskMsg.
	 */
	private int type;

	public STAdequacyRiskNotifyPopwindow(AbstractTradeActivity info, Intent intents) {
		super(info, intents);
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.adequacy_risk_notify_activity;
	}

	@Override
	protected void initView() {
		super.initView();
		type = getIntent().getIntExtra("sta_product_type", STAHelperData.TYPE_FUND);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mark request is sent before any branch is taken, so a summary is recorded
				// whatever the outcome, and the reply goes to mHandler.
				requestStaMark();
				// An unmatched total goes to callback key "1-21-4-27-6" with only the data
				// attached. Each branch dismisses the popup even when listener1 is null.
				if(STAdequacyMatchUtils.isMatched(data.getTotalResult()) == false){
					Intent in = new Intent();
					in.putExtra("stadequacy_data", data);
					if(listener1 != null){
						listener1.onCallback("1-21-4-27-6", in);
					}
					dismiss();
				}else{
					// When the total and all three sub-results match, the flow succeeds directly.
					// When the total matches but any sub-result fails, it goes to key
					// "1-21-4-27-7" and also carries the type and the fund company onward.
					if(STAdequacyMatchUtils.isMatched(data.getLevelResult()) == true && STAdequacyMatchUtils.isMatched(data.getKindResult()) == true && STAdequacyMatchUtils.isMatched(data.getTimeLimitResult()) == true){
						if(listener1 != null){
							listener1.onSucceed();
						}
						dismiss();
					}else{
						Intent in = new Intent();
						in.putExtra("stadequacy_data", data);
						in.putExtra("sta_product_type", type);
						in.putExtra("fund_company", getIntent().getStringExtra("fund_company"));
						if(listener1 != null){
							listener1.onCallback("1-21-4-27-7", in);
						}
						dismiss();
					}
				}
			}
		});
		// The layout may have no forward_tv, so the tap handler is attached only when the view
		// exists.
		forwardDetailBtn = findViewById(R.id.forward_tv);
		if(forwardDetailBtn != null){
			forwardDetailBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// riskNotifyDetailTv is assigned only in setData, so a tap before the product
					// data is shown does nothing. After that, the short intro is replaced by the
					// full text and the button is hidden.
					if(null!=data && null!=riskNotifyDetailTv){
						forwardDetailBtn.setVisibility(View.GONE);
						riskNotifyDetailTv.setText(Html.fromHtml(String.format(getRiskNotifyDetailMoreData(type == STAHelperData.TYPE_TIANTIAN, data))));
					}
				}
			});
		}
	}
	
	@Override
	protected void requestStaMark() {
		// Builds one summary line in this order: prefix code, total label, the unmatched
		// dimensions in brackets, then the client and product level, term and kind.
		final StringBuffer sb = new StringBuffer();
		// A non-empty code means a fund and uses prefix 201 or 202, depending on the total result.
		// Without a code, the prefix comes from the type. Any other type with an empty code gets
		// no prefix, so the line starts with the total label.
		if(!Tools.isEmpty(data.getCode())){//基金
			if(STAdequacyMatchUtils.isMatched(data.getTotalResult())){
				sb.append("[201]投资者风险告知和适当性匹配结果确认书，");
			}else{
				sb.append("[202]投资者风险告知和适当性匹配结果确认书，");
			}
		}else{
			if(STAHelperData.TYPE_TIANTIAN == type){
				if(STAdequacyMatchUtils.isMatched(data.getTotalResult())){
					sb.append("[401]投资者风险告知和适当性匹配结果确认书，");
				}else{
					sb.append("[402]投资者风险告知和适当性匹配结果确认书，");
				}
			} else if(STAHelperData.TYPE_XINJINBAO == type){
				if(STAdequacyMatchUtils.isMatched(data.getTotalResult())){
					sb.append("[403]投资者风险告知和适当性匹配结果确认书，");
				}else{
					sb.append("[404]投资者风险告知和适当性匹配结果确认书，");
				}
			} else if(STAHelperData.TYPE_XIANJINBAO == type){
				if(STAdequacyMatchUtils.isMatched(data.getTotalResult())){
					sb.append("[415]投资者风险告知和适当性匹配结果确认书，");
				}else{
					sb.append("[416]投资者风险告知和适当性匹配结果确认书，");
				}
			}
		}
		
		// This appends the label string stored by initData or handPacket431, not the raw flag.
		sb.append(data.getTotalResult());
		if(STAdequacyMatchUtils.isMatched(data.getTotalResult()) == false){
			sb.append(":（");
			// Every failing dimension is recorded, in the order level, time limit, kind.
			if(STAdequacyMatchUtils.isMatched(data.getLevelResult()) == false){
				sb.append("风险等级、");
			}
			if(STAdequacyMatchUtils.isMatched(data.getTimeLimitResult()) == false){
				sb.append("投资期限、");
			}
			if(STAdequacyMatchUtils.isMatched(data.getKindResult()) == false){
				sb.append("投资品种、");
			}
			// This removes the trailing "、" of the last reason. If none of the three sub-results
			// is unmatched, it removes the "（" instead, leaving ":）". Example: total and level
			// unmatched gives "...不匹配:（风险等级）:客户等级:...".
			sb.delete(sb.length()-1, sb.length());
			sb.append("）");
		}
		sb.append(":客户等级:");
		sb.append(data.getUserLevel());
		sb.append("，产品等级:");
		sb.append(data.getProductLevel());
		sb.append("，产品期限:");
		sb.append(data.getProductTimeLimit());
		sb.append("，客户投资期限:");
		sb.append(data.getUserTimeLimit());
		sb.append("，客户投资品种:");
		sb.append(data.getUserKind());
		sb.append("，产品类型:");
		sb.append(data.getProductKind());
		
		// TYPE_TIANTIAN always sets an empty code, so it always takes the text-only request.
		// Products with a code also send the intent's fund_company and the code.
		if(Tools.isEmpty(data.getCode())){
			TradeRequestAPI.requestSTAMark(sb.toString(), mHandler);
		}else{//基金
			TradeRequestAPI.requestSTAMarkWithStockCodeAndType(sb.toString(), 
					getIntent().getStringExtra("fund_company")
					, data.getCode(), mHandler);
		}
		
	}
	
	/**
	 * Wraps a value in a red font tag to highlight it inside Html.fromHtml text. comHtmlStrBack
	 * below does the same in grey for labels.
	 */
	private String comHtmlStr(String conStr){
		return "<font color='#F24957'>"+conStr+"</font>";
	}
	private String comHtmlStrBack(String conStr){
		return "<font color='#666666'>"+conStr+"</font>";
	}
	
	

	@Override
	protected void initData() {
		// A fresh model is created on each call. Name and account come from the current session
		// when there is one, and they are shown at once, before any product data.
		data = new STAdequacyData();
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if(session != null){
			data.setUserName(session.getUserInfo().get("client_name"));
			data.setAccount(session.getUserInfo().get("fund_account"));
		}
		setUserInfoData(data);//用户基本信息

        // For TYPE_TIANTIAN, the level, term and total are fixed as matched. Only the kind result
        // depends on the client. With no preference packet, the kind result, user kind and user
        // term stay unset.
        if (type == STAHelperData.TYPE_TIANTIAN) {
			data.setCode("");
			data.setProductName("天天利财");
			data.setLevelResult("匹配");
			data.setProductLevel("低风险");
			data.setUserLevel(getCurrentSession().getUserInfo().get("corp_risklevel_name"));

			TradePacket reply = getCurrentSession().getUserPreferenceMsg();
			if (reply != null) {
				String enInvestKind = reply.getInfoByParam("en_invest_kind");
				// This is a substring test. For example, "1,3" gives matched, "2,3" gives not
				// matched, and "12" also counts as matched.
				if (!TextUtils.isEmpty(enInvestKind) && enInvestKind.contains("1")) {
					data.setKindResult("匹配");
				} else {
					data.setKindResult("不匹配");
				}
				data.setUserKind(TradeTools.getInvestKind(enInvestKind));
				data.setUserTimeLimit(TradeTools.getInvestTerm(reply.getInfoByParam("en_invest_term")));
			}
			data.setProductKind("固定收益类及其衍生品");
			data.setTimeLimitResult("匹配");
			data.setProductTimeLimit("1年内");
			// The total is set to matched here without looking at the kind result, so a kind
			// mismatch shows up only in the sub-result. On confirm, that sends the flow to the
			// second callback key.
			data.setTotalResult("匹配");
			data.setTotalResultExplain(STAdequacyMatchUtils.matchDescription("1"));

			setData(data);
		} else {
			// Every other type waits for reply 431. Until handPacket431 runs, setData has not been
			// called, the views are empty and no countdown has started.
			TradePacket reqPacket = new TradePacket(431);
			reqPacket.setInfoByParam("fund_code", getIntent().getStringExtra("fund_code"));
			reqPacket.setInfoByParam("fund_company", getIntent().getStringExtra("fund_company"));
			TradeRequestAPI.sendJYrequest(reqPacket, mHandler);
		}
    }
	
	@Override
	protected void handPacket(INetworkEvent event) {
		// Only function 431 is handled, and any other event is ignored.
		if(event.getFunctionId() == 431){
			handPacket431(new TradePacket(event.getMessageBody()));
		}
	}
	
	private void handPacket431(TradePacket packet){
		// The code always comes from the intent. The product name prefers the reply's prod_name
		// and falls back to the intent's fund_name.
		data.setCode(getIntent().getStringExtra("fund_code"));
		if(!TextUtils.isEmpty(packet.getInfoByParam("prod_name"))){
			data.setProductName(packet.getInfoByParam("prod_name"));
		}else{
			data.setProductName(getIntent().getStringExtra("fund_name"));
		}
		data.setLevelResult(STAdequacyMatchUtils.matchLabel(packet.getInfoByParam("elig_risk_flag")));
		data.setProductLevel(packet.getInfoByParam("prodrisk_level_name"));
		data.setUserLevel(Tools.getCorpRiskName(packet.getInfoByParam("corp_risk_level")));
		data.setKindResult(STAdequacyMatchUtils.matchLabel(packet.getInfoByParam("elig_investkind_flag")));
		data.setProductKind(packet.getInfoByParam("finance_type_name"));
		data.setUserKind(TradeTools.getInvestKind(packet.getInfoByParam("en_invest_kind")));
		data.setTimeLimitResult(STAdequacyMatchUtils.matchLabel(packet.getInfoByParam("elig_term_flag")));
		data.setProductTimeLimit(TradeTools.convertDateArea(packet.getInfoByParam("prod_term")));
		data.setUserTimeLimit(TradeTools.getInvestTerm(packet.getInfoByParam("en_invest_term")));
		// The label and the explanation both come from the same raw value that extraJudge returns.
		String totalResult = extraJudge(packet);
		data.setTotalResult(STAdequacyMatchUtils.matchLabel(totalResult));
		data.setTotalResultExplain(STAdequacyMatchUtils.matchDescription(totalResult));
		// setData touches views, so it is posted to the UI thread instead of running on the thread
		// that delivered the packet.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				setData(data);
			}
		});
	}

	/**
	 * Treats null, empty and whitespace-only text alike. For example, "  " counts as empty.
	 */
	private boolean isEmpty(String string){
		if(!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string.trim())){
			return false;
		}
		return true;
	}

	/**
	 * Returns "0" when the product risk level, finance type name or term is blank. For a client
	 * level that is blank, "0" or "6", it also returns "0" unless prodrisk_level is exactly "5",
	 * because the earlier blank check already ensures riskLevel is non-empty. Otherwise it returns
	 * enable_flag as it stands. For example, corp level "6" with product level "3" gives "0", and
	 * corp level "2" gives enable_flag.
	 */
	private String extraJudge(TradePacket packet){
		String enable;
		if(isEmpty(packet.getInfoByParam("prodrisk_level"))
				|| isEmpty(packet.getInfoByParam("finance_type_name"))
				|| isEmpty(packet.getInfoByParam("prod_term"))
				){
			return "0";
		}
		String cusRiskLevel = packet.getInfoByParam("corp_risk_level");
		if(isEmpty(cusRiskLevel) || cusRiskLevel.equals("0") || cusRiskLevel.equals("6")){
			String riskLevel = packet.getInfoByParam("prodrisk_level");
			if(!TextUtils.isEmpty(riskLevel)){
				if(riskLevel.equals("5")){
					//跳过
				}else{
					return "0";
				}
			}
		}
		enable = packet.getInfoByParam("enable_flag");
		return enable;
	}
	
	private void setUserInfoData(STAdequacyData data){
		setTextViewData(R.id.user_name_tv, data.getUserName());
		setTextViewData(R.id.account_tv, data.getAccount());
	}
	
	/**
	 * Assigns riskNotifyDetailTv, which the forward button checks, and renders the short intro.
	 * Each call starts a new countdown.
	 */
	private void setData(STAdequacyData data){
		riskNotifyDetailTv = (TextView) findViewById(R.id.risk_notify_detail_tv);
		riskNotifyDetailTv.setText(Html.fromHtml(getRiskNotifyDetailData(type == STAHelperData.TYPE_TIANTIAN, data)));
		initRiskNotifyViewData(data);
		startCountTimer();
	}

	private void startCountTimer(){
		// The config value is split on "|", and the part after "=" in the second segment is parsed
		// as seconds. For example, "a|b=15" gives 15 seconds. A missing segment or any parse
		// failure, such as " 15" with a space, keeps the default of 10.
		String paramInfo = HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime");
		String time = "";
		int costTime = 10;
		if (!TextUtils.isEmpty(paramInfo)) {
			try {
				String[] paramInfos = paramInfo.split("\\|");
				if (paramInfos.length > 1) {
					time = paramInfos[1];
					costTime = Integer.valueOf(time.split("=")[1]);
				}
			}catch (Exception e){}
		}
		// Counts down costTime seconds in one-second ticks, showing the remaining seconds in the
		// button text. When it finishes, the confirm button is enabled.
		ProtectViewCountTimer timer = new ProtectViewCountTimer(confirmBtn, true, costTime*1000, 1000, new ProtectViewCountTimer.CountTimerFinishCallback() {
			@Override
			public void onSuccess() {
				confirmBtn.setEnabled(true);
			}
		},"我已阅读并确认（%sS）");
		timer.start();
	}
	/**
	 * The TYPE_TIANTIAN template has one %s slot for the name, and the others have two slots, for
	 * the name and the code.
	 */
	private String getRiskNotifyDetailData(boolean isTianTian){
		if(isTianTian){
			return "尊敬的投资者:<br/>您/贵机构拟投资的金融产品或服务的名称为：%s，在您/贵机构确认购买该产品前，请特别关注以下内容：<br/>";
		}else{
			return "尊敬的投资者:<br/>您/贵机构拟投资的金融产品或服务的名称为：%s，代码：%s，在您/贵机构确认购买该产品前，请特别关注以下内容：<br/>";
		}
	}
	/**
	 * Fills the template slots with the name and code in red, matching the slot count of each
	 * template.
	 */
	private String getRiskNotifyDetailData(boolean isTianTian, STAdequacyData data){
		if(isTianTian){
			return String.format(getRiskNotifyDetailData(isTianTian), comHtmlStr(data.getProductName()));
		}else{
			return String.format(getRiskNotifyDetailData(isTianTian), comHtmlStr(data.getProductName()), comHtmlStr(data.getCode()));
		}
	}
	/**
	 * The full text is the intro, then the type's risk section from getRiskMsg, then three fixed
	 * declaration paragraphs.
	 */
	private String getRiskNotifyDetailMoreData(boolean isTianTian, STAdequacyData data){
		return getRiskNotifyDetailData(isTianTian,data)+getRiskMsg(type)
				+
				"<br/><br/>本公司就上述风险信息与适当性匹配结果与您/贵机构进行确认，并建议您/贵机构审慎考察该产品或服务的特征及风险，进行充分风险评估，自行做出投资决定。本公司履行投资者适当性职责不能取代您/贵机构的投资判断，不会降低金融产品或金融服务的固有风险，也不会影响您/贵机构依法承担相应的投资风险、履约责任以及费用。"
				+"<br/><br/>本人/本机构知悉产品的上述风险信息，认可上述适当性匹配意见，本人/本机构投资该项产品或接受该项服务的决定，系本人/本机构独立、自主、真实的意思表示。"
				+"<br/>贵机构履行投资者适当性职责不能取代本人/本机构的投资判断，不会降低金融产品或金融服务的固有风险，也不会影响本人/本机构依法承担相应的投资风险、履约责任以及费用。"
				;
	}
	
	/**
	 * Copies each model field into its view. The four product and user kind and term fields get a
	 * grey label in front.
	 */
	private void initRiskNotifyViewData(STAdequacyData data){
		setTextViewData(R.id.level_result_tv, data.getLevelResult());
		setTextViewData(R.id.product_level_tv, data.getProductLevel());
		setTextViewData(R.id.user_level_tv, data.getUserLevel());
		setTextViewData(R.id.kind_result_tv, data.getKindResult());
		setTextViewData(R.id.product_kind_tv, "该产品或服务所属的投资品种为：", data.getProductKind());
		setTextViewData(R.id.user_kind_tv, "您/贵机构目标投资品种为 ：", data.getUserKind());
		setTextViewData(R.id.time_limit_result_tv, data.getTimeLimitResult());
		setTextViewData(R.id.product_time_limit_tv, "该产品或服务的投资期限为：", data.getProductTimeLimit());
		setTextViewData(R.id.user_time_limit_tv, "您/贵机构目标投资期限为 ：", data.getUserTimeLimit());
		setTextViewData(R.id.total_result_tv, data.getTotalResult());
		setTextViewData(R.id.total_result_explain_tv, data.getTotalResultExplain());
	}
	
	/**
	 * Joins a grey HTML label with the raw value and renders the result through Html.fromHtml.
	 */
	private void setTextViewData(int resId, String preStr, String nexStr){
		TextView textView = (TextView) findViewById(resId);
		StringBuilder sb = new StringBuilder();
		sb.append(comHtmlStrBack(preStr)).append(nexStr);
		textView.setText(Html.fromHtml(sb.toString()));
	}
	
	/**
	 * XIANJINBAO and FUND_A share one text. Any type not listed here returns an empty string, so
	 * the full notice then has no risk section.
	 */
	private String getRiskMsg(int type){
		if(type == STAHelperData.TYPE_FUND){//基金
			return "（一）该产品可能直接导致本金亏损的事项；<br/>包括但不限于市场风险、利率风险、信用风险、经济周期风险、流动性风险、汇率风险、购买力风险、策略风险、投资风险、再投资风险、证券价格风险、收益率曲线风险、衍生品风险、国家/地区市场风险、法律和政治风险、基金公司经营风险、交易对手风险、管理风险、运作风险、技术风险、合规与道德风险、不可抗力风险、低于投资级别/未获评级投资之风险、信贷风险、对冲风险、类别货币风险、人民币货币风险、货币对冲类别风险、从资本拨款作出分派之风险、大宗交易风险、境外上市公司经营风险、证券借贷/正回购/逆回购风险及其他风险等，均可能直接导致本金亏损。具体详见产品招募说明书。<br/>" +
					"（二）该产品不存在可能直接导致超过原始本金损失的事项；<br/>" +
					"（三）该产品不存在因我公司业务或者财产状况变化可能导致本金或者原始本金亏损的事项；<br/>" +
					"（四）该产品不存在因我公司业务或者财产状况变化可能影响客户判断的重要事由；<br/>" +
					"（五）该产品限制您/贵机构权利行使期限包括（产品封闭期、巨额赎回等相关约定）；该产品可解除合同期限包括（赎回开放日、终止日、募集失败等相关约定）。具体详见产品招募说明书。<br/>" +
					"上述列举的具体风险并不能穷尽产品的所有风险，以上列举的具体风险只是作为例证而不表明本机构对未来市场趋势的观点。投资有风险，选择需谨慎。请您仔细阅读本产品招募说明书及风险提示内容，充分了解投资风险，根据自身的风险承受能力谨慎购买。<br/>";
		}else if(type == STAHelperData.TYPE_XINJINBAO
				){
			return "（一）该产品可能直接导致本金亏损的事项：<br/>" +
					"市场风险、政策风险、利率风险、经济周期风险、流动性风险、信用风险、再投资风险、其他风险，均可能直接导致委托本金亏损，具体详见产品合同。<br/>" +
					"（二）该产品不存在可能直接导致超过原始本金亏损的事项。<br/>" +
					"（三）该产品不存在因我公司业务或者财产状况变化可能导致本金或者原始本金亏损的事项。<br/>" +
					"（四）该产品不存在因我公司业务或者财产状况变化可能影响客户判断的重要事由。<br/>" +
					"（五）该产品限制您/贵机构权利行使期限包括：巨额赎回等相关约定。该产品在以下情形下可解除合同：" +
					"1、基金份额持有人大会决定终止的；" +
					"2、基金管理人、基金托管人职责终止，在6个月内没有新基金管理人、新基金托管人承接的；" +
					"3、《基金合同》约定的其他情形；" +
					"4、相关法律法规和中国证监会规定的其他情况。<br/>";
		}else if(type == STAHelperData.TYPE_XIANJINBAO
				|| type == STAHelperData.TYPE_FUND_A
				){
			return "（一）该产品可能直接导致本金亏损的事项：<br/>" +
					"包括但不限于市场风险、政策风险、经济周期风险、利率风险、上市公司经营风险、购买力风险、流动性风险、管理风险、信用风险、策略风险、上市交易的风险、操作风险、技术风险及其他风险等，均可能直接导致本金亏损。具体详见产品说明书、集合计划资产管理合同、风险揭示书及管理人相关公告。<br/>" +
					"（二）该产品可能直接导致超过原始本金损失的事项：<br/>" +
					"原始本金与本金的区分不适用于此资产管理类产品，本产品可能导致本金亏损的事项请参见前述（一）款所列事项。<br/>" +
					"（三）因经营机构的业务或者财产状况变化，可能导致本金亏损的事项：<br/>" +
					"因我公司财产状况恶化触发破产情形，可能导致您无法按时取回本金及收益。<br/>" +
					"（四）因经营机构的业务或者财产状况变化，影响客户判断的重要事由：<br/>" +
					"因我公司财产状况恶化触发破产情形，可能影响您的判断。<br/>" +
					"（五）该产品影响您/贵机构权利行使的情形包括：产品封闭期、巨额赎回、募集失败、单个委托人的大额退出、申购赎回日安排、管理人单方面终止集合计划等相关约定，请详见集合计划资产管理合同。<br/>" +
					"上述列举的具体风险并不能穷尽产品的所有风险，以上列举的具体风险只是作为例证而不表明本机构对未来市场趋势的观点。投资有风险，选择需谨慎。请您仔细阅读产品说明书、集合计划资产管理合同、风险揭示书及管理人相关公告内容，充分了解投资风险，根据自身的风险承受能力谨慎购买。<br/>";
		}else if(type == STAHelperData.TYPE_TIANTIAN){//天天利财
			return
					"（一）该产品可能直接导致本金亏损的事项<br/>"+
					"1.政策风险：本产品仅针对当前有效的法律法规和政策设计；如国家宏观政策以及相关法律法规及相关政策发生变化，则其将由可能影响产品的投资、兑付等行为的正常进行，进而导致本产品的本金及收益降低甚至为0。<br/>" +
					"2.信用风险：本产品可能存在因我公司原因导致证券或资金划付失败，因质押物价值波动、折算率调整、司法冻结或扣划等导致质押物不能足额担保所有报价回购债务，以及我公司被暂停或终止报价回购权限、进入风险处置或破产程序等。<br/>" +
					"3.市场风险：本产品基础资产价值受未来市场的不确定影响可能出现波动，从而导致客户收益波动、收益为零甚至本金全部损失的风险。<br/>" +
					"4.流动性风险：若依据各期产品对应的约定客户不享有提前终止权，则客户应准备持有产品直至产品到期日，在此之前则无法取用产品本金及收益。<br/>" +
					"5.操作风险：因我公司原因交易不能按期达成、因通讯失效而不能及时送达相关信息，以及因客户原因没有及时了解相关通知信息等，因此影响客户收益，甚至造成本金损失。<br/>" +
					"6.因火灾、地震、瘟疫、社会动乱、特殊天气等不能预见、避免或克服的不可抗力情形，可能带来的不可抗力风险。<br/>"+
					"（二）该产品不存在可能直接导致超过原始本金亏损的事项<br/>"+
					"（三）该产品存在因经营机构的业务或者财产状况变化，可能导致本金或者原始本金亏损的事项，如出现公司流动性短缺、无法及时获得充足资金，或在存续期间本公司发生解散、破产、无力清偿到期债务、资产被查封、冻结或强制执行等将按照破产法规定的破产清算程序处置本公司财产情形，在产品到期时，可能存在无法及时、全额支付而导致您的本金损失的风险，或因为按照一般债权人顺序对您进行补偿，在最不利情况下，导致您的本金损失。<br/>"+
					"（四）该产品不存在因经营机构的业务或者财产状况变化，影响客户判断的重要事由；<br/>"+
					"（五）该产品限制您/贵机构权利行使期限的事项以及该产品可解除合同期限的事项包括：<br/>" +
					"1.对于大额提前购回或大额不再续做委托，若您/贵机构未按约定进行提前预约,我公司有权拒绝您/贵机构的申请；<br/>" +
					"2.封闭期条款：该产品的每一期产品均会标明是否可提前购回，对于不可提前购回的产品，您/贵机构在到期购回日前不得进行购回交易；<br/>" +
					"其他未尽事项以《示例投资集团质押式报价回购交易客户协议》为准。<br/>" +
					"上述列举的具体风险并不能穷尽产品的所有风险，以上列举的具体风险只是作为例证而不表明本机构对未来市场趋势的观点。" +
					"投资有风险，选择需谨慎。请您仔细阅读《示例投资集团质押式报价回购交易客户协议》及风险提示内容，充分了解投资风险，根据自身的风险承受能力谨慎购买。<br/>";
		}else if(type == STAHelperData.TYPE_FUND_n){
			return "（一）该产品可能直接导致本金亏损的事项；<br/>" +
					"包括但不限于市场风险、管理风险、流动性风险、信用风险、提前终止风险、政策风险、经济周期风险、利率风险、技术风险、操作风险、管理人存续经营管理风险、不可抗力因素导致的风险及其他风险等，从而可能对委托财产和收益产生影响。具体详见产品合同。<br/>" +
					"（二）该产品不存在可直接导致超过原始本金损失的事项。<br/>" +
					"（三）该产品不存在因我公司业务或者财产状况变化可能导致本金或者原始本金亏损的事项。<br/>" +
					"（四）该产品不存在因我公司业务或者财产状况变化可能影响客户判断的重要事由。<br/>" +
					"（五）该产品限制您/贵机构权利行使期限包括产品封闭期、巨额赎回等相关约定、由于市场或投资标的流动性不足和其他不可抗因素导致本产品投资标的无法及时变现从而导致本产品到期时现金资产不能满足本产品收益分配、清算要求而存在延期的风险；该产品可解除合同期限包括赎回开放日、终止日、募集失败等相关约定。<br/>" +
					"上述列举的具体风险并不能穷尽产品的所有风险，以上列举的具体风险只是作为例证而不表明本机构对未来市场趋势的观点。投资有风险，选择需谨慎。请您仔细阅读相关产品说明、风险揭示书等内容，充分了解投资风险，根据自身的风险承受能力谨慎购买。";
		}
		return "";
	}
	@Override
	public CharSequence getCustomeTitle() {
		return "风险告知及匹配确认";
	}

}

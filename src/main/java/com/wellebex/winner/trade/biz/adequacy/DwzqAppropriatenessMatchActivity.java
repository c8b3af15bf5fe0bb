/*
 * Shows an appropriateness confirmation document, built from a configured HTML template filled
 * with the shared process's match data and the session's account, then uploads the signature to
 * the trading server. Signing routes by whether the product is internal: internal products send
 * 28043, others send 28033. A 28033 reply either continues at once or chains a 28044 request
 * carrying the serial number it returned. Every successful reply ends in entruest, which resumes
 * the pending order through the static process and closes the page. The caller must set the static
 * process before starting this activity, and finish clears it.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.content.Context;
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
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 适当性匹配
 */
public class DwzqAppropriatenessMatchActivity extends AbstractTradeActivity {
	/**
	 * Shared with the launching code and set to null in finish. While it is null there is no match
	 * model, and the sign button does nothing.
	 */
	public static DwzqStockEligPrincipleProcess stockEligPrincipleProcess;
	private String eligAgreeType;
	private TextView title;
	private TextView content;
	private Button sign;
	/**
	 * Intent extra: 0 is the result confirmation, 1 the mismatch warning, 2 the risk notice; it
	 * picks both the template key and the title.
	 */
	private int type;
	private StockEligMode model;
	private String message;
	private String score="";
	private String riskName="";
	private String companyName = "";
	/**
	 * Parsed with Integer.parseInt for types 0 and 1, so the configured "time" term must hold an
	 * integer.
	 */
	private String time;
	/**
	 * The serial_no returned by the 28033 reply, forwarded as serial_no2 in 28044.
	 */
	private String serialNo2;
	private TextView accountName,accountFund;
	private String titleStr;

	@Override
	protected void onSetContentView(Context context, ViewGroup contentView) {
		View.inflate(context, R.layout.appropriateness_match_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		// Views must exist before initData, which writes to them and reads time and companyName
		// set here.
		initView();
		initData();
	}

	
	public void initView(){
		accountName = (TextView)findViewById(R.id.account_name);
		accountFund = (TextView)findViewById(R.id.account_fund);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		sign = (Button) findViewById(R.id.sign_btn);
		sign.setOnClickListener(onClickListener);
		String timeString = HsConfiguration.getInstance().getParamConfig().
				getConfig("eligbility_protocol_company_and_freezetime");
		time = TradeTools.getEnKindTerm(timeString, "time");
		companyName = TradeTools.getEnKindTerm(timeString, "name");
		
	}
	
	public void initData(){
   	 Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
   	 accountFund.setText(session.getFundAccount());
   	 accountName.setText(session.getUserName());
		type = getIntent().getIntExtra("type", 0);
		// score and riskName may be null; initMathResultConfrim replaces their placeholders only
		// when they are non-empty, otherwise the placeholder text stays in the document.
		score = getIntent().getStringExtra("total");
		isInside =  getIntent().getBooleanExtra("isInside",false);
		riskName = getIntent().getStringExtra("riskLevelName");
		eligAgreeType = getIntent().getStringExtra("eligAgreeType");
		// The model is read before the message is built, because initMathResultConfrim fills
		// placeholders from it.
		if(stockEligPrincipleProcess!=null){
			model = stockEligPrincipleProcess.getMode();
		}
		if(type==0){
			message = initMathResultConfrim("appropriateness_principle_result_confirm");
		}else if(type ==1){
			message = initMathResultConfrim("appropriateness_principle_waring_confirm");
		}else if(type ==2){
			message = initMathResultConfrim("appropriateness_principle_inform_confirm");
		}
		
		if(type==0){
			titleStr = "适当性评估结果确认书";
		}else if(type ==1){
			titleStr = "不适当警示及投资者确认书";
		}else if(type ==2){
			titleStr = "投资者风险承受能力评估结果告知函";
		}
		title.setText(titleStr);
		// 需要签名的安全保护
		if(type!=2){
			// For types 0 and 1 the button goes through ItemUtils.protectView with the configured
			// time before it can be used; the type 2 notice is enabled at once with a red
			// background.
			ItemUtils.protectView(sign, Integer.parseInt(time),true);			
		}else{
			sign.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
			sign.setEnabled(true);
		}
		content.setText(Html.fromHtml(message));
	}

	/**
	 * Loads the template for the key and replaces placeholders one by one. Empty model values
	 * print as "空". Each of the four checks (risk, term, kind, deficit rate) prints "匹配" when its
	 * flag is "1". Otherwise type 1 prints a longer warning and other types print plain "不匹配".
	 * Example: riskFlag "1", termFlag "0", type 1 gives 匹配 for risk, the term warning sentence for
	 * term, and 不匹配 for {match_result}.
	 */
	public String initMathResultConfrim(String key) {
		String config = HsConfiguration.getInstance().getParamConfig().getConfig(key);
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// Without a model, only company name, score and questionnaire risk level are replaced.
		if(model!=null){
			config = config.replace("{stock_name}", model.getStockName()).replace("{stock_code}", model.getStockCode());

			if(session!=null){
				config = config.replace("{user_name}", session.getUserName()).replace("{fund_account}", session.getFundAccount());
			}

			config = config.replace("{prodrisk_level_name}", TextUtils.isEmpty(model.getProdRiskLevelName())?"空":model.getProdRiskLevelName()).
					replace("{corp_risk_level_name}", TextUtils.isEmpty(model.getCorpRiskLevelName())?"空":model.getCorpRiskLevelName());
			
			if(model.getRiskFlag().equals("1")){
				config = config.replace("{risk_level_match_result}", "匹配");
			}else if(type ==1){
				config = config.replace("{risk_level_match_result}", "不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。");
			}else{
				config = config.replace("{risk_level_match_result}", "不匹配");
			}
			
			config = config.replace("{prod_term}",TextUtils.isEmpty(model.getProdTerm())?"空":model.getProdTerm()).
					replace("{en_invest_term}",TextUtils.isEmpty(model.getEnInvestTerm())?"空":model.getEnInvestTerm());
			if(model.getTermFlag().equals("1")){
				config = config.replace("{term_match_result}", "匹配");
			}else if(type ==1){
				config = config.replace("{term_match_result}", "不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。");
			}else{
				config = config.replace("{term_match_result}", "不匹配");
			}
			
			config = config.replace("{finance_type_name}", TextUtils.isEmpty(model.getInvestTypeName())?"空":model.getInvestTypeName()).
					replace("{en_invest_kind}", TextUtils.isEmpty(model.getEnInvestKindTerm())?"空":model.getEnInvestKindTerm());
			
			if(model.getInvestKindFlag().equals("1")){
				config = config.replace("{kind_match_result}", "匹配");
			}else if(type ==1){
				config = config.replace("{kind_match_result}", "不匹配，该项投资与您/贵机构的目标投资品种不一致。");
			}else{
				config = config.replace("{kind_match_result}", "不匹配");
			}
			
			
			config = config.replace("{max_deficit_rate}",TextUtils.isEmpty(model.getMaxDeficitRate())?"空":model.getMaxDeficitRate()).
					replace("{en_maxdeficit_rate}",TextUtils.isEmpty(model.getEnMaxDeficitRate())?"空":model.getEnMaxDeficitRate());

			
			if(model.getDeficitRateFlag().equals("1") ){
				config = config.replace("{deficit_rate_match_result}", "匹配");
			}else if(type ==1){
				config = config.replace("{deficit_rate_match_result}", "不匹配，该项投资与您/贵机构的最大亏损率不一致。");
			}else{
				config = config.replace("{deficit_rate_match_result}", "不匹配");
			}
			
			// The overall result is 匹配 only when all four flags equal "1".
			if(model.getRiskFlag().equals("1")
					&& model.getDeficitRateFlag().equals("1")
					&& model.getTermFlag().equals("1")
					&& model.getInvestKindFlag().equals("1")){
				config = config.replace("{match_result}", "匹配");
			}else{
				config = config.replace("{match_result}", "不匹配");
			}
		}
		config = config.replace("{company_name}", companyName);
		if(!TextUtils.isEmpty(score)){
			config = config.replace("{score}",score);
		}
		if(!TextUtils.isEmpty(riskName)){
			config = config.replace("{question_risk_level_name}",riskName);
		}
		return config;
	}
	
	private boolean isInside;
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The route is chosen from the process's stock information, not from the isInside
			// intent extra.
			if (v.getId() == R.id.sign_btn && stockEligPrincipleProcess!=null) {
				if(stockEligPrincipleProcess.getStockInfomation().isInside()){
					// 同步上送服务器
					mark28043();
				}else {
					// 签名上传
					mark28033();				
				}
			}
		}
	};
	
	//mark内部产品上传服务器
	public void markInside(){
		
		// Builds function 809802 with the agreement type and the title followed by the message as
		// registered content. As in the other senders, system number 103 is used for a stock
		// session and 112 for a margin session.
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103, 809802);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112, 809802);
		}
		packet.setInfoByParam("elig_agree_type", eligAgreeType);
		String name = title.getText().toString();
		packet.setInfoByParam("en_elig_busi_kind", "");
		packet.setInfoByParam("registe_content", name + message);

		RequestAPI.sendJYrequest(packet, mHandler);
		
	}
	/**
	 * 外部提交签名上传服务
	 */
	public void mark28033() {
		// Sends the displayed document text as oper_info together with the process's batch number.
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103, 28033);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112, 28033);
		}
		if(stockEligPrincipleProcess!=null){
			packet.setInfoByParam("instr_batch_no",stockEligPrincipleProcess.getInstrBatcNo());
		}
		packet.setInfoByParam("oper_info",content.getText().toString());
		RequestAPI.sendJYrequest(packet, mHandler);
	}
	//上传签署内容及产品信息
	public void mark28043(){

		// The internal branch takes exchange type and entrust prop from the stock information; the
		// other branch sends the fund company as exchange_type and "L" as entrust_prop.
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103, 28043);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112, 28043);
		}
		if(stockEligPrincipleProcess!=null){
			packet.setInfoByParam("instr_batch_no",stockEligPrincipleProcess.getInstrBatcNo());
			String operInfo = content.getText().toString();
			if(stockEligPrincipleProcess.getStockInfomation().isInside()){
				//内部
				packet.setInfoByParam("exchange_type", stockEligPrincipleProcess.getStockInfomation().getExchangeType());
				packet.setInfoByParam("entrust_prop", stockEligPrincipleProcess.getStockInfomation().getEntrustProp());
			}else {
				packet.setInfoByParam("exchange_type", stockEligPrincipleProcess.getStockInfomation().getFundCompany());
				packet.setInfoByParam("entrust_prop", "L");
				
			}
			packet.setInfoByParam("stock_code", stockEligPrincipleProcess.getStockInfomation().getStockCode());
			packet.setInfoByParam("oper_info",operInfo);
		}
		RequestAPI.sendJYrequest(packet, mHandler);
	}
	
	/**
	 * 上传资格认证匹配
	 */
	public void mark28044(){

		// serial_no and serial_no1 are sent as "0"; serial_no2 is the value saved from the 28033
		// reply, so this must follow it.
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103, 28044);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112, 28044);
		}
		if(stockEligPrincipleProcess!=null){
			packet.setInfoByParam("instr_batch_no",stockEligPrincipleProcess.getInstrBatcNo());
			packet.setInfoByParam("serial_no", "0");
			packet.setInfoByParam("serial_no1","0");
			packet.setInfoByParam("serial_no2",serialNo2);
		}
		RequestAPI.sendJYrequest(packet, mHandler);
	}

	/**
	 * 判断适当性数据上传成功还是失败
	 */
	Handler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			// Dispatches by function id. For 28033 on a non-internal product, isMatching(431)
			// decides between continuing directly and first sending 28044; 28043 and 28044 replies
			// continue directly.
			INetworkEvent entity = (INetworkEvent) msg.obj;
			if (entity != null) {
				if (entity.getFunctionId() == 28033) {
					TablePacket packet = new TablePacket(entity.getMessageBody());
					if(stockEligPrincipleProcess!=null && !stockEligPrincipleProcess.getStockInfomation().isInside()){
						//外部数据判断资格是否已经认证
						if(stockEligPrincipleProcess.isMatching(431)){
							entruest();									
						}else{
							serialNo2=packet.getInfoByParam("serial_no");
							mark28044();
						}
					}
					
				}else if(entity.getFunctionId() == 28043){
					entruest();	
				}else if(entity.getFunctionId() == 28044){
					entruest();
				}
			}
		}

		@Override
		public void errorResult() {

		}

		@Override
		public void error(INetworkEvent entity) {
			// On failure the error is shown and the page closed; for type 2 finish shows the
			// reminder dialog instead, because isFinsh is still false.
			Tools.showToast(entity.getErrorInfo());
			finish();
		}
	};

	
	/**
	 * 继续交易
	 */
	public void entruest(){
		if(stockEligPrincipleProcess!=null){
			stockEligPrincipleProcess.entruest();				
		}
		// Set before finish so a type 2 page closes instead of showing the reminder dialog.
		isFinsh = true;
		finish();
	}
	
	private boolean isFinsh;

	@Override
	public void finish() {
		// An unsigned type 2 notice cannot be left directly: the dialog is shown instead. Any
		// other close also clears the shared process so a later launch cannot see stale state.
		if(type==2&&!isFinsh){
			showDialog();
		}else{
			super.finish();
			stockEligPrincipleProcess=null;
		}
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return titleStr;
	}
	
	
	
	/**
	 * 弹出对话框
	 */
	public void showDialog() {
		// "Cancel" only dismisses the dialog and the page stays open. The other choice marks the
		// page finished, closes it and forwards to item "1-21-4-27-1", with the title looked up
		// from the trade system config.
		TradeDialogUtils.showCommonSelectDialog(
				this,
				"提示",
				"尊敬的投资者，您还未签署告知函，是否要重新调整风险评测结果？",
				"取消", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				},
				"重新评测", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						//界面跳转
						isFinsh = true;
						finish();
						Intent intent = new Intent();
						intent.putExtra("title", HsConfiguration.getInstance().
								getTradeSysConfig().getItemName("1-21-4-27-1"));
						ForwardUtils.forward(DwzqAppropriatenessMatchActivity.this, "1-21-4-27-1", intent);
						dialog.dismiss();
					}

				});
	}
}

/*
 * Base for fund trade screens: typing a six-character code into the code field resets the cached
 * fund details and sends fund info, lot and funds queries whose replies reach subclasses through
 * doHandler on the UI thread. setFundInfo takes a fund quote result, fills the name and NAV views
 * and caches company, charge type, risk level and contract type in fields that later requests and
 * dialogs read. A private HsHandler stores replies to the e-contract, 431, fund account and user
 * info queries in the session or in fields. The confirmation dialog submits only once fund_company
 * is known; otherwise it re-queries and setFundInfo runs the deferred submit.
 */
package com.wellebex.winner.fund;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.ProdtaDataModel;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyHelper;
import com.wellebex.winner.trade.elig.ZszqStockEligProcess;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.utils.FundRiskChecker;
import com.wellebex.winner.utils.FundUserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply doHandler for replies posted to mHandler, doOnClick for the confirm button and
 * submit for the order itself; queryFundLot, showTips and the SignInteraction callbacks are empty
 * defaults they may override.
 */
public abstract class AbstractFundActivity extends AbstractTradeActivity implements SignInteraction{
	protected EditText mCodeET;

	protected TextView mNameTV;
	
	protected TextView mNavTV;

	protected TextView mNavLabel;
	
	private Button mBtnOk;	
	// 基金分红方式
	private static final String FUND_BONUS_TYPE_CASH="1";
	
	private static final String FUND_BONUS_TYPE_SHARE="0";
	
	private Spinner mBonusSP;
	
    protected String fund_company;

	protected String fund_type;
	protected String charge_type;
	private String end_date;
	private String fundCode;
	
	/**
	 * Static, so the values last set by setFundInfo are shared by every instance of every subclass
	 * and stay set after the screen closes.
	 */
	public static String fund_risk_level;
	
	public static String mFundRiskName;
	
	protected String riskLevelName;
	
	private TablePacket packet;
	
	/**
	 * Set from the quote's fund_name in setFundInfo and read without an instance through getmName.
	 */
	static String mName;
	
	// 查询到基金信息时输入框中的代码
	protected String code_str="";
	
	private String contractType;
	private ProdtaDataModel model;
	
    protected StockEligPrincipleProcessSerevice stockEligPrincipleProcess;
    
    protected ZszqStockEligProcess zszqStockEligProcess;
    
    private String activityId;
    
    /**
     * Hook returning false here; when a subclass returns true, onWellebexInitPage builds a
     * FundRiskChecker with mNewRuleHandler, so that handler has to be assigned before
     * super.onWellebexInitPage runs to be passed in.
     */
    protected boolean isSupportFundNewRules(){
		return false;
		
    }
    
    /**
     * Clears only the name and NAV views; it runs on every change to the code field, so details of
     * the previous fund disappear while a new code is typed.
     */
    protected void clearOrther(){
    	
    	mNameTV.setText("");
    	mNavTV.setText("");
    }
    
    public static String getmName() {
		return mName;
	}
    
	protected void clearAll() {
		mCodeET.setText("");
		clearOrther();
	}
	
	public Session session;
	
	/**
	 * Set when confirmation is pressed before fund_company is known; setFundInfo then calls submit
	 * once and resets it to false.
	 */
	private boolean doSubmitAfterInfo = false;

	protected int mType = 0;
	
	/**
	 * Becomes 1 when Tools.isZXZQ() holds, which makes onWellebexInitPage create stAdequacyHelper
	 * instead of the new-rules checker.
	 */
	protected int staRiskType = 0;
	
	public String organFlag;
	/**
	 * 是否完善了账户的基本信息
	 */
	public boolean parfaitInfo = false;

	public String account_control_person;

	public String benefit_person;

	public String combi_no_crdt;

	/**
	 * Receives the fund info and funds replies; the message is reposted with runOnUiThread so
	 * doHandler may update views whatever thread delivered it, and msg is final so the Runnable
	 * can capture it.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			// 交给子类在主线程中处理
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					doHandler(msg);
				}
			});
		}
	};

	/**
	 * Dispatches on function id: 28594 copies sign_status into the session user info as
	 * etcconvention_rights, 431 keeps the whole table packet, 7414 updates parfaitInfo and 415
	 * fills the user fields below.
	 */
	private HsHandler handler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message message) {
			INetworkEvent event = (INetworkEvent) message.obj;
			
			if (event.getFunctionId() == 28594) {
				TradePacket pack = new TradePacket(event.getMessageBody());
				String sign_status = pack.getInfoByParam("sign_status");
				HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo()
						.put("etcconvention_rights", sign_status);
				LogUtils.i("返回fid:" + event.getFunctionId(), "set status:" + sign_status);
			}
			
			if (event.getFunctionId() == 431) {
				packet = new TablePacket(event.getMessageBody());
			}else if (event.getFunctionId() == 7414) {
				FundAccountInfoQuery accountInfoQuery = new FundAccountInfoQuery(event.getMessageBody());
				// When the account query for this fund company returns no rows, parfaitInfo is set
				// to true, otherwise to false.
				if(accountInfoQuery.getRowCount() <= 0){
					parfaitInfo = true;
				}else{
					parfaitInfo = false;
				}
			}else if (event.getFunctionId() == 415) {
				UserInfoQuery userInfoQuery = new UserInfoQuery(event.getMessageBody());
				account_control_person=userInfoQuery.getInfoByParam("account_control_person");
				benefit_person=userInfoQuery.getInfoByParam("benefit_person");
				combi_no_crdt=userInfoQuery.getInfoByParam("combi_no_crdt");
				organFlag = userInfoQuery.getInfoByParam("organ_flag");
			}
		}

		// Failures are ignored, so packet, parfaitInfo and the user fields keep whatever values
		// they held before.
		@Override
		public void errorResult() {
			
		}
		
	};
	
    /**
     * The 28594 query is sent only while the session has no etcconvention_rights value (as judged
     * by Tools.isTrimEmpty); once handler stores the reply, later calls in the same session send
     * nothing.
     */
    private void requestEtcConventionRight() {
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		String etcRights = currentSession.getUserInfo().get("etcconvention_rights");

		if(Tools.isTrimEmpty(etcRights)){
			// 未查询过
			TradePacket packet = new TradePacket(28594);
			LogUtils.i("电子合同流程1需求通过28594查是否签约电子约定书fid:"+packet.getFunctionId(),"etcRights:" + etcRights);
			TradeRequestAPI.sendJYrequest(packet, handler );
		}
	}

	protected Handler mNewRuleHandler;
	protected FundRiskChecker mFundNewRulesHelper;
	
	/**
	 * True only when the fund_dividend_flag config equals "1"; this decides whether the bonus
	 * spinner gets its two entries or its table is hidden.
	 */
	protected boolean isNeedBonus(){
		String contact_sign_type = HsConfiguration.getInstance().getParamConfig().getConfig("fund_dividend_flag");
		return !contact_sign_type.equals("0") && contact_sign_type.equals("1");
	}
	
	/**
	 * Order matters: the watcher is attached before the fund_code extra is written to mCodeET, so
	 * a code passed in the Intent sends the same queries as typing it.
	 */
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		if(Tools.isZXZQ()){
			staRiskType=1;
		}
		
		mCodeET = (EditText) findViewById(R.id.fund_code);

		mNameTV = (EditText) findViewById(R.id.fund_name);
		mNavTV = (EditText) findViewById(R.id.fund_nav);

		mBtnOk = (Button) findViewById(R.id.fund_ok_button);
		fundTitle = (TextView) findViewById(R.id.fund_title);
		
		if(Tools.isZSZQ()){
			zszqStockEligProcess = new ZszqStockEligProcess(this, new ContinueEntruest() {
				
				@Override
				public void goEntruest() {
					entruest();
				}
				
				@Override
				public void cancleElig() {
					
				}
			});
			fundTitle.setText("产品代码");
			mCodeET.setHint("请输入产品代码");
		}
		
		// 基金分红方式选择
		mBonusSP = (Spinner) findViewById(R.id.fund_bonus);
		if(mBonusSP!=null){
			if(isNeedBonus()){
				String[] hintcaption = new String[] {getString(R.string.zaitouzi), "现金分红"};
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, hintcaption);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mBonusSP.setAdapter(adapter);
			}else{
				findViewById(R.id.fund_bonus_table).setVisibility(View.GONE);
			}
		}
		TextViewWatcher watcher = new TextViewWatcher(10,6);
		watcher.setTextSizeListener(new TextSizeListener() {
			
			@Override
			public void handler(CharSequence msg) {
				clearOrther();
				// Only a code of exactly six characters is queried; shorter or longer input just
				// clears the name and NAV.
				if(msg.length()==6){
					final Map<String, String> request = new HashMap<String, String>();
					request.put("fund_code", msg.toString());
					//初始化参数
					fund_company = null;
					charge_type = null;
					end_date = null;
					fund_type = null;
					fundQuoteQuery = null;
					//初始化参数
					showProgressDialog();
					queryFundLot(msg.toString());
					TradeRequestAPI.queryFundInfo(msg.toString(), mHandler);
					TradeRequestAPI.queryMoney(0, mHandler);
				}
			}
		});
		
		mCodeET.addTextChangedListener(watcher);

		Intent intent = getIntent();
		String data = intent.getStringExtra("fund_code");
		if (data != null) {
			mCodeET.setText(data);
		}
		
		mBtnOk.setOnClickListener(mOnClickListener);
		
		// ZXZQ builds use the adequacy helper; otherwise, when the subclass opts into new rules,
		// the risk level is queried unless the session's is_choice is "true".
		if(staRiskType==1){
			stAdequacyHelper = new STAdequacyHelper(this);
		}else if(isSupportFundNewRules()){
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			String stchoice=session.getUserInfo().get("is_choice");
			mFundNewRulesHelper = new FundRiskChecker(this, mNewRuleHandler);
			if(stchoice==null||!stchoice.equals("true")){
				mFundNewRulesHelper.queryRiskLevel();
			}
		}
		// Read after the code extra was set, so a fund_company passed in the Intent replaces the
		// null the watcher has just assigned.
		fund_company=intent.getStringExtra("fund_company");
		// Sent here as well as for each six-character code, so funds are requested even when no
		// code is entered.
		TradeRequestAPI.queryMoney(0, mHandler);
		if(HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type").equals("1")){
			requestEtcConventionRight();
		}
		getClientRiskLevelName();
	}

	/**
	 * Builds the model from the current code and name text, with all four elig flags set to "0".
	 */
	private ProdtaDataModel initModel(TablePacket packet){
		ProdtaDataModel model = new ProdtaDataModel();
		model.setEligDeficitrateFlag("0");
		model.setEligInvestkindFlag("0");
		model.setEligRiskFlag("0");
		model.setEligTermFlag("0");
		model.setStockCode(mCodeET.getText().toString().trim());
		model.setStockName(mNameTV.getText().toString().trim());
		return model;
	}
	

	protected STAdequacyHelper stAdequacyHelper;
	
	protected abstract void doHandler(Message msg);
	protected abstract void doOnClick(View id);
	protected abstract void submit();
	protected void queryFundLot(String fundCode){
	};
	

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View id) {
			doOnClick(id);
		}
	};
	
	/**
	 * Cancel only dismisses; on confirm, if setFundInfo has not yet supplied fund_company, fund
	 * info is queried again and doSubmitAfterInfo is set so setFundInfo calls submit when the
	 * reply arrives, instead of submitting now.
	 */
	protected void showSubmitDialog(String content,ArrayList<MiddleListMenuItem> list) {
		
		TradeDialogUtils.getTradeConfirmDialog(content, new OnDialogClickListener() {
				
				@Override
				public void onClickListener(MiddleRealMiddleList dialog) {
					dialog.dismiss();
				}
		}, new OnDialogClickListener() {
			
			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
				if (fund_company == null) {
					showProgressDialog();
					TradeRequestAPI.queryFundInfo(mCodeET.getText().toString(), mHandler);
					doSubmitAfterInfo = true;
					return;
				}
				submit();
			}
		}, getActivity(), list, null).create().show();

	}
	
	private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			// Each returned listener acts on its first click only.
			private boolean keydown = false;
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!keydown){
					keydown = true;
					if (fund_company == null) {
						showProgressDialog();
						TradeRequestAPI.queryFundInfo(mCodeET.getText().toString(), mHandler);
						doSubmitAfterInfo = true;
					}
					submit();
				}
			}
		};
	}
	
	private DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		};
	}

	protected TextView fundTitle;

	protected FundQuoteQuery fundQuoteQuery;

	protected FundUserHelper fundUserHelper;

	protected void setFundInfo(FundQuoteQuery qq) {
        this.fundQuoteQuery = qq;
		// An empty or null result still replaces fundQuoteQuery but keeps the other cached fields,
		// and only shows a not-found toast whose text depends on ZSZQ.
		if (qq == null || qq.getRowCount() <= 0) {
			if(Tools.isZSZQ()){
				Tools.showToast("无此产品代码");
			}else{
				Tools.showToast(R.string.nullsuchfund);
			}
		}else{
			// Only the first row of the quote is read.
			qq.setIndex(0);

	            // Records which code the shown details belong to.
	            code_str = mCodeET.getText().toString();
				mNameTV.setText(qq.getInfoByParam("fund_name"));
				mNavTV.setText(qq.getInfoByParam("nav"));
				mName = qq.getInfoByParam("fund_name");
				HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientType();
				fund_company = qq.getInfoByParam("fund_company");
				mFundRiskName=qq.getInfoByParam("ofund_risklevel_name");
				charge_type = qq.getInfoByParam("charge_type");
				end_date = qq.getInfoByParam("end_date");
				fund_risk_level = qq.getInfoByParam("fund_risklevel");
				contractType=qq.getInfoByParam("contract_type");
				fund_type=qq.getInfoByParam("ofund_type");
				fundCode = qq.getFundCode();
				// The deferred submit runs after every field above is set, so submit sees the new
				// fund_company and risk level.
				if(doSubmitAfterInfo){
					submit();
					doSubmitAfterInfo = false;
				}

				if(Tools.isSCZQ()){
					String corpRiskLevel = HsConfiguration.getInstance()
							.getTradeConfig().getCurrentSession().getCorpRiskLevel();
					// An empty corp risk level or one below 10 opens the re-assessment prompt
					// instead of the 431 query, e.g. "3" goes to doRisk and "10" to queryFund431;
					// the fund account check runs in both cases.
					if (Tools.isEmpty(corpRiskLevel) || Integer.valueOf(corpRiskLevel) < 10) {
						doRisk();
					}else {
						queryFund431();
						}
						checkFundAccount();
				}
		}
	}
	// 通过431查询基金的指令批次号等信息
	private void queryFund431(){
		// Uses fundCode and fund_company as set by setFundInfo; handler keeps the reply in packet
		// for getInstrBatcNo.
		TablePacket packet = new TablePacket(103, 431);
		packet.setInfoByParam("fund_code", fundCode);
		packet.setInfoByParam("fund_company", fund_company);
		TradeRequestAPI.sendJYrequest(packet, handler);
	}
	
	// 购买基金分红方式
	public String getBonusType(){
		// Position 1 is the cash entry added in onWellebexInitPage; a null spinner, or any other
		// position, gives "0".
		if(mBonusSP==null){
			return FUND_BONUS_TYPE_SHARE;
		}else{
			if(mBonusSP.getSelectedItemPosition()==1){
				return FUND_BONUS_TYPE_CASH;
			}else{
				return FUND_BONUS_TYPE_SHARE;
			}
		}
		
		
	}

	public void doRiskValid() {
		// Yes opens assessment via forwardForResult: under HXZQ the page from hxzq_wangting_url,
		// otherwise screen 1-21-4-27-1 with etc_contract set to 1.
		String title = "2".equals(TradeAccountUtils.getCurrentSessionUserInfo().get("corp_valid_flag"))
				? "风险测评提示" : "风险测评过期";
		TradeDialogUtils.showCommonSelectDialog(this, title,
				"您尚未进行风险承受能力评测或评测结果已过期，请先进行评测！",
				"否", new CommonSelectDialog.OnDialogClickListener() {

			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
			}
		}, "是", new CommonSelectDialog.OnDialogClickListener() {

			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				Intent intent = new Intent();
				if (Tools.isHXZQ()) {
					intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
					intent.putExtra("activity_title_key","示例掌厅");
					TradeForwardUtils.forwardForResult((Context) AbstractFundActivity.this, "1-826", intent);
				} else {
					intent.putExtra("etc_contract", 1);
					TradeForwardUtils.forwardForResult((Context) AbstractFundActivity.this, "1-21-4-27-1", intent);
				}
				dialog.dismiss();
			}
		});
	}
	
	// 显示基金风险级别和账户风险级别的匹配结果
	public void processRiskMatching(final String ofund_riskLevel) {
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		String corpRiskLevel = session.getCorpRiskLevel();
		String value = session.getCorpRiskLevelName();
		String displayContent = "";
		if (TextUtils.isEmpty(value)) {
			value = Tools.getCorpRiskName(corpRiskLevel);
		}
		// Levels are compared as integers, e.g. account 3 against product 2 gives the lower-than
		// text, 3 against 3 the equal text and 3 against 4 the higher text.
		if (Integer.valueOf(corpRiskLevel) > Integer.valueOf(ofund_riskLevel)) {
			displayContent = "产品风险等级：" + Tools.getCorpRiskName(ofund_riskLevel)
					+ ",低于账户风险等级：" + value + "是否确定购买？";
		} else if (Integer.valueOf(corpRiskLevel) == Integer
				.valueOf(ofund_riskLevel)) {
			displayContent = "产品风险等级：" + Tools.getCorpRiskName(ofund_riskLevel)
					+ ",等于账户风险等级：" + value + "是否确定购买？";
		} else {
			// XSD builds show mFundRiskName from the last setFundInfo in the higher case rather
			// than a name derived from the level.
			if (Tools.isXSD()) {
				displayContent = "产品风险等级：" + mFundRiskName
						+ ",高于账户风险等级：" + value
						+ "是否确定购买？";
			}else{
				displayContent = "产品风险等级：" + Tools.getCorpRiskName(ofund_riskLevel)
						+ ",高于账户风险等级：" + value + "是否确定购买？";
			}

		}
		TradeDialogUtils.showCommonSelectDialog(this, "风险提示", displayContent, "Cancel", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
			}
		}, "OK", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
						// OK only calls showTips, empty here, so a subclass decides what follows
						// the confirmation.
						showTips();
						dialog.dismiss();
			}
		});
		
	}

	public void showTips(){}
	
	/**
	 * 获取客户风险等级名称
	 */
	private void getClientRiskLevelName(){
		// Parses risk_level_name_relationship as id=name pairs separated by ';', e.g.
		// "1=low;2=mid" with level "2" gives riskLevelName "mid"; empty segments are skipped, a
		// later duplicate id replaces an earlier one, and an empty config leaves riskLevelName
		// unchanged.
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

		String clientRiskLevel = currentSession.getCorpRiskLevel();
		String riskName = HsConfiguration.getInstance().getParamConfig()
				.getConfig("risk_level_name_relationship");
		if (!TextUtils.isEmpty(riskName)) {
			Map<String, String> riskLevelIdAndName = new HashMap<>();

			String[] split = riskName.split(";");
			for (int i = 0; i < split.length; i++) {
				if (!TextUtils.isEmpty(split[i])) {
					String[] split2 = split[i].split("=");
					riskLevelIdAndName.put(split2[0], split2[1]);
				}
			}

			riskLevelName = riskLevelIdAndName.get(clientRiskLevel);
		}
	}
	
	public void doRisk(){
		// Yes opens assessment: under HXZQ the page from hxzq_wangting_url via forwardForResult,
		// otherwise screen 1-21-4-27-1 via a plain forward, titled with the name of item
		// 1-21-5-16.
		TradeDialogUtils.showSimpleDialog(AbstractFundActivity.this, "尊敬的投资者，根据中国证监会的适当性要求，你还未做过新的风险测评，请重新进行风险评测，马上去测评?", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
			}
		}, new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				Intent intent = new Intent();
				if (Tools.isHXZQ()) {
					intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
					intent.putExtra("activity_title_key","示例掌厅");
					TradeForwardUtils.forwardForResult(AbstractFundActivity.this, "1-826", intent);
				} else {
					intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-5-16"));
					TradeForwardUtils.forward(AbstractFundActivity.this, "1-21-4-27-1", intent);
				}
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground re-enables and recolours the confirm button and sends the
		// user info query again, refreshing organFlag and the other user fields.
		mBtnOk.setEnabled(true);
		mBtnOk.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
		queryUserInfo();
	}

	private void queryUserInfo() {
		UserInfoQuery userInfoQuery = new UserInfoQuery();
		TradeRequestAPI.sendJYrequest(userInfoQuery, handler);
	}
	
	private void checkFundAccount(){
		// 查询该基金公司下的基金账户信息
		FundAccountInfoQuery fundAcct = new FundAccountInfoQuery();
		fundAcct.setFundCompany(fund_company);
		TradeRequestAPI.sendJYrequest(fundAcct, handler);
	}
	
	@Override
	public void queryPhone() {
		
	}

	@Override
	public void entruest() {
	}
	/**
	 * 431应答中的指令批次号
	 * @return
	 */
	@Override
	public String getInstrBatcNo() {
		// Null until a 431 reply has been stored by handler.
		if (packet == null) {
			return null;
		}
		return packet.getInfoByParam("instr_batch_no");
	}
	
	public ProdtaDataModel getMode(){
		// Rebuilt on each call from the current views, replacing the previous model.
		model = initModel(packet);
		return model;
	}

	@Override
	public String getRegisteSureFlag() {
		return null;
	}

	@Override
	public StockInfomation getStockInfo() {
		return new StockInfomation(false, 1, null, null, null);
	}

	@Override
	public void start(StockInfomation info) {
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with RESULT_OK continues the ZSZQ elig process by querying the user's
		// age.
		if(requestCode==1){
			if(resultCode==Activity.RESULT_OK){
				zszqStockEligProcess.queryUserAge();
			}
		}
	}
}

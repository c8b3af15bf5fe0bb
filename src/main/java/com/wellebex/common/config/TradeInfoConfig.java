/*
 * Builds and keeps the trading configuration: a list of trade types made from parameter settings
 * and feature switches, and a list of logged-in sessions with one current session. loadTradeConfig
 * rebuilds the trade types, then setBranch attaches branch tables, then initPboxTradeType adds a
 * PBOX type when its inputs exist. Branch tables come from either a fixed centre entry or
 * mLoadedBranchList, which mHandler fills from a function 202 reply before it calls setBranch
 * again. New sessions go in at index 0, and setCurrentSession moves the chosen session to index 0.
 */
package com.wellebex.common.config;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.model.TradeType.LoginInput;
import com.wellebex.common.network.MacsNetManager;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoConfig {
	
	/**
	 * A null value means not logged in, which is what isLogin reports.
	 */
	private Session currentSession;
	private List<Session> sessions;

	/**
	 * loadTradeConfig swaps in a new list, so callers that kept the list from getTradeTypes still
	 * hold the old one.
	 */
	private List<TradeType> tradeTypes;

	private ParamConfig paramConfig;
	
	/**
	 * CT_BRANCH_NAME and CT_BRANCH_NO are joined as "name:number" and passed to loadBranch to give
	 * each centre-trade type its single branch row.
	 */
	public static int CT_BRANCH_NO = 1001;
	public static String CT_BRANCH_NAME ="集中交易";
	
	public static boolean isCustomerLog = false;
	
	public static String userNo;


	public TradeInfoConfig(ParamConfig paramConfig) {
		this.paramConfig = paramConfig;
		sessions = new ArrayList<Session>();
		tradeTypes = new ArrayList<TradeType>();
	}

	/**
	 * @return the tradeTypes
	 */
	public List<TradeType> getTradeTypes() {
		
		return tradeTypes;
	}

	/**
	 * 清除PBOX账户类型
	 */
	public void clearPboxAccount(){
		// Only the first PBOX type is removed, and -1 means none was found.
		int index = -1;
		for (int i = 0; i < tradeTypes.size(); i++) {
			if (tradeTypes.get(i).isPboxStock()) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			tradeTypes.remove(index);
		}
	}
	
	public TradeType getTradeType(int tradeTypeValue){
		// Returns null when the list is empty or no type has the value; loadTradeConfig gives out
		// values 1 to 4 and initPboxTradeType gives 6.
		if(tradeTypes!=null&& tradeTypes.size()>0 ){
			
			int tySize = tradeTypes.size();
			for(int i = 0;i<tySize ;i++){
				TradeType tradeType = tradeTypes.get(i);
				
				if(tradeType.getTypeValue() == tradeTypeValue){
					return tradeType;
				}
			}
			
			
		}
		return null;
	}

	/**
	 * 根据参数加载LoginInput
	 * 
	 * @param inputString
	 */
	private ArrayList<LoginInput> loadLogininput(String inputString) {
		// Null or blank input gives null, not an empty list.
		ArrayList<LoginInput> inputs = null;
		if (inputString != null && inputString.trim().length() != 0) {
			inputString = inputString.trim();
			LoginInput input = null;
			String[] str = inputString.split(",");

			inputs = new ArrayList<LoginInput>();

			for (int i = 0; i < str.length; i++) {

				// For "a:b:c,d:e" this gives two inputs, the second with a null third field;
				// entries with one field, or more than three, are skipped.
				String[] inputStr = str[i].split(":");

				if (inputStr.length == 3) {
					input = new LoginInput(inputStr[0],inputStr[1], inputStr[2]);
				} else if (inputStr.length == 2) {
					input = new LoginInput(inputStr[0],inputStr[1], null);
				}
				if (input != null) {
					inputs.add(input);
					// Resetting input stops a skipped entry from adding the previous input a
					// second time.
					input = null;
				}
			}

		}
		return inputs;
	}

	
	/**
	 * 加载二维数组 
	 * @param branchString
	 * @return
	 */
	final String[][] loadBranch(String branchString) {
		// The result has three rows, one column per entry: names, ids, and an optional third field
		// that stays null when missing. For example, "X:1001" gives [["X"],["1001"],[null]]. Each
		// entry needs a colon because strings[1] is always read.
		String[][] branchList = null;
		if (branchString != null) {
			int count = 0;
			branchList = new String[3][branchString.split(",").length];
			for (String branch : branchString.split(",")) {
				String[] strings = branch.split(":");
				branchList[0][count] = strings[0];
				branchList[1][count] = strings[1];
				if (strings.length>2){
					branchList[2][count] = strings[2];
				}
				count++;
			}
		}
		return branchList;
	}


	/**
	 * Stays null until mHandler parses a branch reply; until then setBranch leaves non-centre
	 * types unchanged.
	 */
	String[][] mLoadedBranchList;
	

	/**
	 * 设置营业部
	 */
	final void setBranch(){
		
		// Centre types always get the fixed centre row, and non-centre types get the loaded table
		// only once it exists.
		int size = tradeTypes.size();
		for (int i = 0; i <size; i++) {
			TradeType tradeType = tradeTypes.get(i);
				
			if(!tradeType.isCenter()){//非中心交易
				if(mLoadedBranchList != null ){
					tradeType.setBranchList(mLoadedBranchList);
				}
			}else{
				tradeType.setBranchList(loadBranch(CT_BRANCH_NAME+":"+CT_BRANCH_NO));
			}
		}
	}

	/**
	 * 加载交易类型的配置
	 */
	public void loadTradeConfig() {
		// The new list drops all earlier types, PBOX included; initPboxTradeType adds it back at
		// the end.
		tradeTypes= new ArrayList<TradeType>();
		
		//普通交易类型
		if (HsConfiguration.getInstance().getRequirmentConfig().isSupportStockTrade()) {
			String entrustway_secu = paramConfig
					.getConfig("entrust_way_secu");
			String entrust_safety_secu = paramConfig
					.getConfig("trade_secu_safety");

			boolean isCenter = paramConfig
					.getConfigBoolean("trade_secu_centertrade");
			
			TradeType tradeType = new TradeType();
			
			tradeType.setCenter(isCenter);
			// Records that at least one non-centre type has been set up.
			if(!isCenter&&!isRequestBranch){
				isRequestBranch = true;
			}
			
			String loginInput = paramConfig.getConfig("trade_secu_logininput");
			
			tradeType.setTypeName("普通交易");
			
			tradeType.setEntrustsafety(entrust_safety_secu);

			if (entrustway_secu != null) {
				tradeType.setOpentrustway(entrustway_secu);
			}
			tradeType.setLoginInput(loadLogininput(loginInput));
			// isStockLogin looks for value 1 to decide whether a stock session exists.
			tradeType.setTypeValue(1);
			tradeTypes.add(tradeType);
		}
		//期货
		if (HsConfiguration.getInstance().getRequirmentConfig().isSupportFutureTrade()){
			
			String entrustway_futs = paramConfig
					.getConfig("entrust_way_futs");
			String entrustway_futs_safety = paramConfig
					.getConfig("trade_futs_safety");
			
			TradeType tradeType = new TradeType();
			boolean isCenter = paramConfig
					.getConfigBoolean("trade_futs_centertrade");
			tradeType.setCenter(isCenter);
		
			
			String loginInput = paramConfig.getConfig("trade_futs_logininput");

			tradeType.setTypeName("期货");
			tradeType.setEntrustsafety(entrustway_futs_safety);
			if (entrustway_futs != null) {
				tradeType.setOpentrustway(entrustway_futs);
			}
			tradeType.setLoginInput(loadLogininput(loginInput));
			tradeType.setTypeValue(2);
			tradeTypes.add(tradeType);
			
		}
		
		//融资融券
		if(HsConfiguration.getInstance().getRequirmentConfig()
    	.getFunAddHashMap()!=null&&HsConfiguration.getInstance().getRequirmentConfig()
    	.getFunAddHashMap().containsKey("1-21-9")){
			// Margin is enabled by the key "1-21-9" in the function map, not by a boolean switch.
			String entrustway_margin = paramConfig
					.getConfig("entrust_way_margin");
			String entrust_safety_margin = paramConfig
					.getConfig("trade_margin_safety");

			boolean isCenter = paramConfig
					.getConfigBoolean("trade_margin_centertrade");
			
			TradeType tradeType = new TradeType();
			
			tradeType.setCenter(isCenter);
			
			if(!isCenter&&!isRequestBranch){
				isRequestBranch = true;
			}
			
			String loginInput = paramConfig.getConfig("trade_margin_logininput");
			tradeType.setTypeName("融资融券");
			
			tradeType.setEntrustsafety(entrust_safety_margin);

			if (entrustway_margin != null) {
				tradeType.setOpentrustway(entrustway_margin);
			}
			tradeType.setLoginInput(loadLogininput(loginInput));
			tradeType.setTypeValue(3);
			tradeTypes.add(tradeType);
		}
		//期权
		if(HsConfiguration.getInstance().getRequirmentConfig()
    	.getFunAddHashMap()!=null&&HsConfiguration.getInstance().getRequirmentConfig()
    	.getFunAddHashMap().containsKey("1-21-24")){
			// The option type uses the stock entrust way, centre flag and login input keys, with
			// only its own safety key.
			String entrustway_secu = paramConfig
					.getConfig("entrust_way_secu");
			String entrust_safety_secu = paramConfig
					.getConfig("trade_option_safety");

			boolean isCenter = paramConfig
					.getConfigBoolean("trade_secu_centertrade");
			
			TradeType tradeType = new TradeType();
			
			tradeType.setCenter(isCenter);
			
			if(!isCenter&&!isRequestBranch){
				isRequestBranch = true;
			}
			
			String loginInput = paramConfig.getConfig("trade_secu_logininput");
			tradeType.setTypeName("股票期权");
			
			tradeType.setEntrustsafety(entrust_safety_secu);

			if (entrustway_secu != null) {
				tradeType.setOpentrustway(entrustway_secu);
			}
			tradeType.setLoginInput(loadLogininput(loginInput));
			tradeType.setTypeValue(4);
			tradeTypes.add(tradeType);
		}
		
		// setBranch runs after all four blocks so each added type gets a branch table; the PBOX
		// type is added later and sets its own.
		setBranch();
		
		//PBOX账号
		initPboxTradeType();
		
	}
	
	/**
	 * 根据PBOX服务器列表和缓存的用户参数生成PBOX交易类型
	 */
	public void initPboxTradeType(){
		
		// If either value is empty, the method returns with no change, so a PBOX type already in
		// the list stays.
		String serverList = HsConfiguration.getInstance().getParamConfig()
				.getConfig("pbox_server_list");
		String user_setting = HsConfiguration.getInstance().getDataMan().getCache().getString("pbox_user_param_limit", "");
		
		if(TextUtils.isEmpty(serverList)||TextUtils.isEmpty(user_setting)){
			return;
		}
		
		//系统内新建PBOX客户账号
		TradeType tradeType = new TradeType();
		String entrustway_pbox = paramConfig
				.getConfig("entrust_way_pbox");
		String entrust_safty_pbox = paramConfig
				.getConfig("trade_secu_safety");

		boolean isCenter = paramConfig
				.getConfigBoolean("trade_secu_centertrade");
		
		tradeType.setCenter(isCenter);
		
		if(!isCenter&&!isRequestBranch){
			isRequestBranch = true;
		}
		
		tradeType.setTypeName("PBOX交易");
		
		tradeType.setEntrustsafety(entrust_safty_pbox);

		if (entrustway_pbox != null) {
			tradeType.setOpentrustway(entrustway_pbox);
		}
		
		ArrayList<LoginInput> logininputs = new ArrayList<LoginInput>();
		
		tradeType.setTypeValue(6);
		
		// Each server entry is "tag:value". An input is made only when user_setting contains the
		// tag as a substring: with "A:x,B:y" and setting "A", one input is made from x and tagged
		// A.
		String[] list = serverList.split(",");
		for (String limitTerm : list) {
			String[] fields = limitTerm.split(":");
			if (user_setting.contains(fields[0])) {
				LoginInput logininput = new LoginInput(fields[1], "1", "0");
				logininput.setTag(fields[0]);
				logininputs.add(logininput);
			}
		}
		tradeType.setLoginInput(logininputs);
		
		if (!tradeType.isCenter()) {// 非中心交易
			if (mLoadedBranchList != null) {
				tradeType.setBranchList(mLoadedBranchList);
			}
		} else {
			tradeType.setBranchList(loadBranch(CT_BRANCH_NAME + ":" + CT_BRANCH_NO));
		}
		
		// Breaking right after remove stops the for-each loop from going on over a changed list.
		for (TradeType oldType : tradeTypes) {
			if (oldType.isPboxStock()) {
				tradeTypes.remove(oldType);
				break;
			}
		}
		
		tradeTypes.add(tradeType);
	}
	
	
	public Session getCurrentSession() {
		return currentSession;
	}

	/**
	 * Acts only when the selected session is an option session: that session, matched by
	 * reference, is marked current option and every other option session is cleared.
	 */
	private void handOptionSession(Session selectedSession) {

		if (sessions != null && selectedSession != null) {
			for (Session session : sessions) {
				if (session.isOptionType()&&selectedSession.isOptionType()) {
					if(selectedSession ==session){
						session.setCurrentOption(true);
					}else{
						session.setCurrentOption(false);
					}
					
				}
				
			}
		}
	}
	public void setCurrentSession(Session currentSession) {
		// A session not in the list still becomes current but is not added to the list.
		if (currentSession != null && sessions.contains(currentSession)) {
			int indexOf = sessions.indexOf(currentSession);
			if (indexOf != 0) {
				sessions.remove(currentSession);
				sessions.add(0, currentSession);
			}
		}
		this.currentSession = currentSession;
		handOptionSession(currentSession);
	}
	
	
	/**
	 * 取出一般交易帐户session
	 * 
	 * @return
	 */
	public Session fetchStockSession() {
		// Returns the first stock session in list order, or null; because the current session sits
		// at index 0, it comes first if it qualifies.
		Session session = null;
		for (int i = 0; i < sessions.size(); i++) {
			Session item = sessions.get(i);
			if (item.isStockType()) {
				session = sessions.get(i);
				break;
			}
		}
		return session;
	}

	/**
	 * 取出信用帐户session
	 * 
	 * @return
	 */
	public Session fetchMarginSession() {
		Session session = null;
		for (int i = 0; i < sessions.size(); i++) {
			if (sessions.get(i).isMarginType()) {
				session = sessions.get(i);
				break;
			}
		}
		return session;
	}

	public List<Session> getSessions() {
		return sessions;
	}

	public void addSessions(Session session, boolean isCurrent) {
		
		if (sessions != null && session != null) {
			// For a duplicate, the stored object stays in the list, while the passed object
			// becomes current when isCurrent is true.
			int indexofSession = indexOfSession(session);
			if (indexofSession == -1) {
				sessions.add(0, session);
				if (isCurrent) {
					this.setCurrentSession(session);
				}
			} else if (isCurrent) {
				this.setCurrentSession(session);
			}
			handOptionSession(session);
		}
	}

	private int indexOfSession(Session session) {
		if (sessions != null && session != null) {
			for (int i = 0; i < sessions.size(); i++) {
				Session item = sessions.get(i);
				// Sessions count as the same when their trade type name and account type match and
				// their fund account or account content matches. These getters must not return
				// null, because equals is called on them.
				if ((item.getFundAccount().equals(session.getFundAccount())||item.getAccountContent().equals(session.getAccountContent()))
						&& item.getTradeType().getTypeName().equals(session.getTradeType().getTypeName())&& item.getAccountType().equals(session.getAccountType())) {
					return i;
				}
			}
		}
		return -1;
	}

	public synchronized Boolean isLogin() {
		if (this.currentSession == null) {
			return false;
		}
		return true;
	}
	
	public synchronized Boolean isStockLogin() {
		boolean result = false;
    	// Reads the sessions through the global configuration instance, not this object's field,
    	// and checks for trade type value 1.
    	List<Session> allSessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
    	if(allSessions !=null && allSessions.size()>0){
    		for(int i = 0;i<allSessions.size();i++){
    			if(1==allSessions.get(i).getTradeType().getTypeValue()){
    				result= true;
    				break;
    			}
    		}
    		
    	}
		return result;
	}
	
	public void offCurStockTrade(){
		if(sessions!= null){
			// After removing the current session, the last session becomes current. Since new
			// sessions go in at index 0, that is the oldest one. When none remain, the trade
			// connection is stopped.
			this.sessions.remove(currentSession);
			currentSession = null;
			if(sessions.size()!=0){
				currentSession = sessions.get(sessions.size()- 1);
			}else{
				MacsNetManager.stopTradeConnection();
			}
		}
	}
	public void offAllStockTrade(){
		// An empty list leaves currentSession as it was.
		if(sessions!= null && sessions.size()>0){
			sessions.clear();
			currentSession = null;
		}
	}
	
	public void lockAccount() {
		if (sessions != null) {
			if (currentSession != null) {
				currentSession.setLock(true);
			}
		}
	}
	
	
	private boolean isRequestBranch = false;
	/**
	 * The no-argument Handler is bound to the looper of the thread that builds this object.
	 * msg.obj must be an INetworkEvent or the cast fails.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			INetworkEvent event = (INetworkEvent) msg.obj;
			if(event.getReturnCode()==0){
				int functionId = event.getFunctionId();
				byte[] messageBody = event.getMessageBody();
				// Only successful 202 replies are handled: the rows become "name:id" pairs joined
				// by commas, so two rows give "A:1,B:2" for loadBranch.
				if(functionId ==202){
					MacsBranchPacket requestBranchList = new MacsBranchPacket(messageBody);
					if(requestBranchList.getAnsDataObj()!=null){
						String branchString = "";
						for(int i = 0;i<requestBranchList.getRowCount();i++){
							if(i>0){
								branchString+=",";
							}
							requestBranchList.setIndex( i );
							String branchName = requestBranchList.getName();
							String matchBranch = requestBranchList.getBranchId();
							branchString = branchString+branchName+":"+matchBranch;
						}
						// An empty reply keeps the earlier table and skips setBranch.
						if(branchString.trim().length()>0){
							mLoadedBranchList = loadBranch(branchString);
							TradeInfoConfig.this.setBranch();
						}
					}
				}
			}
			
		}

	};


	/**
	 * Kept apart from sessions, so it is neither current nor listed.
	 */
	private Session tempSession;
	
	public void setTempSession(Session tempSession) {
		this.tempSession = tempSession;
	}

	public Session getTempSession() {
		return this.tempSession;
	}

	/**
	 * True when any loaded trade type reports an option account.
	 */
	public boolean isExistOptionAccount() {
		boolean isExist = false;
		for (int i = 0; i < tradeTypes.size(); i++) {
			if(tradeTypes.get(i).isOptionAccount()){
				isExist = true;
				break;
			}
		}
		return isExist;
	}
	
	
}

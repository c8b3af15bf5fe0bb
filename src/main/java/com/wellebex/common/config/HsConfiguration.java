/*
 * Eagerly created application-wide configuration hub. initConfiguration builds the parameter,
 * requirement, runtime and trade configs, loads them, opens the data manager, pushes network
 * settings into DtkConfig and moves stored credentials into the runtime config. Startup progress
 * is tracked in flags that initOver combines. The Handler receives network replies that feed the
 * parameter config and record the trade and quote site names in static fields that getInfoSite
 * checks. saveConfig and onDestroy write the configs back and close the data manager, so
 * initConfiguration must have run first.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.wellebex.armo.sdk.common.busi.macs.MacsLayerInfoPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.NetworkDataWorker;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.ForwardMsg;
import com.wellebex.common.model.FunctionItem;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.DeviceUuidFactory;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SiteOffer;
import com.wellebex.common.utils.autopush.AutoPushUtil;

import java.util.List;

/**
 * APP全局配置
 * 
 */
public class HsConfiguration {

	private static HsConfiguration hsConfiguration = new HsConfiguration();

	private Context context;
	private ForwardMsg mForwardMsg;

	

	/**
     * 获取context
	 * @return
	 */
    public Context getContext() {
        return context;
    }

	/**
	 * 初始化配置信息
	 * 
	 * @param context
	 */
	public void initConfiguration(Context context) {
		// ParamConfig is built first because RuntimeConfig and TradeInfoConfig take it as a
		// constructor argument.
		this.context = context;
		paramConfig = new ParamConfig(context);
		
		requirmentConfig = new RequirmentConfig(context);
		// 用户配置
		runtimeConfig = new RuntimeConfig(context,paramConfig);
		// The activities' starts and stops keep this configuration's foreground count, which the
		// toasts and the wake popups read.
		((android.app.Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
				new com.wellebex.winner.business.center.dialog.utils.HsActivityLifecycleCallbacks());
		
		tradeConfig = new TradeInfoConfig(paramConfig);

		// The three configs load before init(), which reads network_timeout and cmp_interval_time
		// from paramConfig.
		requirmentConfig.init();
		paramConfig.init();
		runtimeConfig.initConfig();

		dataMan = new WinnerDataManager(context);
		dataMan.load();
		quoteMoreCofig = new QuoteMoreCofig(context);
		serviceConfig = new ServiceConfig(context);
		init();
		
		initTradeSysConfig();
		
		// Runs after runtimeConfig.initConfig, so the moved values land in an already loaded
		// runtime config.
		importWinner2Data();
		
		openDTKLogPacket();
	}

	private WinnerDataManager dataMan;

	public WinnerDataManager getDataMan() {
		return dataMan;
	}
	
	
	public void setForwardMsg(ForwardMsg message){
		this.mForwardMsg = message;
	}
	
	public  ForwardMsg getForwardMsg(){
		return mForwardMsg;
	}
	
	public void setShareDataStockList(List<Stock> stockList){
		ActivityShareData.getInstances().stockList = stockList;
	}
	
	public ActivityShareData getActivityShareData() {
		return ActivityShareData.getInstances();
	}
	
	public static HsConfiguration getInstance() {
		return hsConfiguration;
	}

	ParamConfig paramConfig;

	private RequirmentConfig requirmentConfig;

	private RuntimeConfig runtimeConfig = null;

	private TradeInfoConfig tradeConfig;

	public TradeSysConfig tradeSysConfig;

	private QuoteMoreCofig quoteMoreCofig;//行情更多配置
	
	private ServiceConfig serviceConfig;//更多  资讯配置
	
	/**
	 * 下单服务器时间
	 */
	private String sysTime;
	
	public QuoteMoreCofig getQuoteMoreCofig(){
		return quoteMoreCofig;
	}
	
	public ServiceConfig getServiceConfig(){
		return serviceConfig;
	}
	

	/**
	 * 基本配置初始化
	 */
	private void init() {
		DtkConfig.getInstance().setApplicationContext(context);
		DtkConfig.getInstance().setSoTimeOut(
				paramConfig.getConfigInt("network_timeout"));
		// 初始化SDK时传入心跳频率
		DtkConfig.getInstance().setHeartBeatTime(
				paramConfig.getConfigInt("cmp_interval_time"));
		DtkConfig.getInstance().setClientType("Aph");
		DtkConfig.getInstance().setClientVersion("6.4.3.0");
		DtkConfig.getInstance().setDispatchUI(true);
		
		initScreenParams();


		DeviceUuidFactory.getInstance(context);
	}
	

	
	public void getInfoSite() {
		// Both sites are requested again whenever either name is still empty. Each call returns an
		// event id that mHandler later matches against function 232 replies.
		if (trade_site.equals("") || quote_site.equals("")) {
			tradeSiteInfo = RequestAPI.requestMacsSiteInfo(this.mHandler, true);
			quoteSiteInfo = RequestAPI.requestMacsSiteInfo(this.mHandler, false);
		}
	}

	public static void setRuntimeConfig(String key, String value) {
		getInstance().getRuntimeConfig().setConfig(key, value);
	}

	public RuntimeConfig getRuntimeConfig() {
		return runtimeConfig;
	}

	public ParamConfig getParamConfig() {
		return paramConfig;  
	}
	
	public TradeInfoConfig getTradeConfig(){
		return tradeConfig;  
	}
	
	public RequirmentConfig getRequirmentConfig(){
		return requirmentConfig;
	}

	public TradeSysConfig getTradeSysConfig() {
		// Builds and loads the trade system config on first use, so callers need not call
		// initTradeSysConfig themselves.
		initTradeSysConfig();
		return tradeSysConfig;
	}

	public void initTradeSysConfig() {
		if (tradeSysConfig == null) {
			tradeSysConfig = new TradeSysConfig(context);
			tradeSysConfig.loadTradeConfigXml();
		}
	}
	
	public void initServiceConfig(){
		// The first call creates the config, and later calls reload data on the existing object.
		if (serviceConfig == null) {
			serviceConfig = new ServiceConfig(context);
		}else {
			serviceConfig.initData();
		}
	}

	public void initQuoteCofig(){
		// Only an existing config is reloaded and scanned. When none exists, it is created without
		// the scan, so the layer request waits for a later call.
		if ( quoteMoreCofig != null ) {
			quoteMoreCofig.initData();
			List<FunctionItem> items = quoteMoreCofig.getFunctionItems();
			for (FunctionItem item : items) {
				// The first item with activity id "1-48" triggers one layer info request and
				// routes notices to mHandler. The loop stops there, so the request is sent once
				// per call.
				if ("1-48".equals(item.getActivityId())) {
					RequestAPI.requestLayerInfo(mHandler);
					// 定制消息接收
					MacsNetManager.setmNoticeListener(mHandler);
					break;
				}
			}
		}else {
			quoteMoreCofig = new QuoteMoreCofig(context);
		}
	}
	
	/************************************运行情况记录区***************************/
	
	private byte[] lock = new byte[0];
	private boolean protect = false;

	/**
	 * Event ids of the pending site-info requests, or -1 when none is outstanding. mHandler resets
	 * each to -1 when its reply arrives.
	 */
	int tradeSiteInfo = -1;
	int quoteSiteInfo = -1;

	private boolean clientCertPassed = false;
	private boolean paramUpdateOver = false;
	private boolean quoteInitPassed = false;
	
	/**
	 * Starts true and is restored to true by both resetCondition and passAllCondition, so only
	 * setHomeDownLoad can make it false.
	 */
	private boolean homeDownLoadPassed = true;

	public void passClientCheck() {
		clientCertPassed = true;
	}

	public void passQuoteInit() {
		quoteInitPassed = true;
	}

	public void passParamUpdate() {
		paramUpdateOver = true;
	}

	public void setHomeDownLoad(boolean homeDownLoad)
	{
		this.homeDownLoadPassed = homeDownLoad;
	}

	/**
	 * Clears the three startup flags, so initOver stays false until each pass method runs again.
	 */
	public void resetCondition() {
		paramUpdateOver = false;
		quoteInitPassed = false;
		clientCertPassed = false;
		homeDownLoadPassed = true;
	}

	public void passAllCondition() {
		paramUpdateOver = true;
		quoteInitPassed = true;
		clientCertPassed = true;
		homeDownLoadPassed = true;
	}

	public boolean initOver() {
		// True only after passClientCheck, passQuoteInit and passParamUpdate have all run since
		// the last reset. homeDownLoadPassed plays no part.
		return clientCertPassed && quoteInitPassed && paramUpdateOver;
	}

	/**
	 * 存储配置文件
	 */
	public void saveConfig() {
		// The data manager is closed last, after both configs are written.
		runtimeConfig.saveHistoryCode();
		runtimeConfig.saveConfig();
		paramConfig.saveConfig();
		dataMan.close(); 
	}

	public void onDestroy(boolean saveToDisk) {
		
		// Runs whether or not saveToDisk is set.
		tradeConfig.offAllStockTrade();
		
		if (saveToDisk) {
			SiteOffer.getInstance().save();
			// 累计流量
			long flow = runtimeConfig.getConfigInt("flow_history")
					+ MacsNetManager.getFlux();
			// Example: flow_history 1000 and a current flux of 250 store "1250". These values are
			// set before saveConfig so they are written with the rest.
			runtimeConfig.setConfig("flow_history", String.valueOf(flow));
			runtimeConfig.setConfig("first_time", "false");
			saveConfig();
		}
		AutoPushUtil.destory();
		NetworkDataWorker.getInstance().destroy();
	}

	private void importWinner2Data() {
		DBUtils mDBUtils = DBUtils.getInstance(context);
		String phoneNum = mDBUtils.getContent("op_station");
		String authCode = mDBUtils.getContent("VC-CERT");

		// Both entries must be present. They are copied into user_telephone and user_cert and then
		// deleted, so the move happens once.
		if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(authCode)) {
			getInstance().getRuntimeConfig().setConfig("user_telephone",
					phoneNum);
			mDBUtils.deleteData("op_station");
			getInstance().getRuntimeConfig().setConfig("user_cert",
					authCode);
			mDBUtils.deleteData("VC-CERT");
		}
	}
	
	private void openDTKLogPacket() {
		// Packet logging is turned on only when dtk_log_packet_debug is true. Otherwise the
		// DtkConfig setting is left as it is.
		if(getParamConfig().getConfigBoolean("dtk_log_packet_debug")){
			DtkConfig.getInstance().setLogPacketJug(true);
		}
	}
	
	private void initScreenParams(){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if(windowManager != null){
			windowManager.getDefaultDisplay().getMetrics(dm);
		}
	}

	INetworkEvent eventInit;

	/**
	 * Built with the no-argument Handler constructor while the static singleton is created, so it
	 * uses the looper of the thread that first initializes this class. Replies are dispatched by
	 * function id.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			if (obj != null) {
				// 处理网络返回的消息
				if (obj instanceof INetworkEvent) {
					INetworkEvent event = (INetworkEvent) obj;
					// Function 5006 replies are kept in eventInit and parsed only to log the
					// market count. They then fall through to the checks below, none of which
					// match.
					if (event.getFunctionId() == 5006) {
						// 处理初始化数据包
						eventInit = event;
						QuoteSimpleInitPacket quoteSimpleInitPacket = new QuoteSimpleInitPacket(
								event.getMessageBody());
						LogUtils.i("初始化 市场数量", quoteSimpleInitPacket
								.getSecuMarketList() == null ? "null"
								: quoteSimpleInitPacket.getSecuMarketList()
										.size() + "");
					}

					if (event.getFunctionId() == 300) {
						paramConfig.receiveData(event);
					} else if (232 == event.getFunctionId()) {
						// 获取各个站点信息
						MacsSiteInfoePacket macsSite = new MacsSiteInfoePacket(
								event.getMessageBody());
						String siteName = macsSite.getSiteName();
						// The reply's event id shows which of the two pending requests it answers.
						// A match stores the site name and clears that pending id.
						if (event.getEventId() == tradeSiteInfo) {
							tradeSiteInfo = -1;
							trade_site = siteName;
						} else if (event.getEventId() == quoteSiteInfo) {
							quoteSiteInfo = -1;
							quote_site = siteName;
						}
					} else if (654 == event.getFunctionId()) {

						new MacsLayerInfoPacket(
								event.getMessageBody());
					}
				}
			}
		};
	};

	/**
	 * Empty until a site-info reply arrives, and getInfoSite uses the empty string to decide
	 * whether to request.
	 */
	public static String trade_site = "";
	public static String quote_site = "";
	
	/**
	 * 是否正正在交易
	 */
	public static boolean isTradeSys = true;
	

	public String getAppType() {
		return getParamConfig().getConfig("app_type");
	}
	
	/**
	 * Returns the value just stored.
	 */
	public  String setSysTime(String sysTime){
		this.sysTime = sysTime;
		return this.sysTime;
	}
	
	public String getSysTime(){
		return sysTime;
	}

}

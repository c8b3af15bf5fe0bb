package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeInfoConfig;
import com.wellebex.hk.base.HkApplication;
import com.wellebex.option.base.OptionApplication;
import com.wellebex.trade.general.base.TradeGeneralApplication;
import com.wellebex.trade.other.base.TradeOtherApplication;
import com.wellebex.user.application.UserApplication;
import com.wellebex.winner.application.hsactivity.quote.base.items.QuoteMoreCofig;
import com.wellebex.winner.blocktrade.BlockTradeApplication;
import com.wellebex.winner.business.base.BaseApplication;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.business.utils.CRHHelper;
import com.solneria.core.JHWebViewManager;
import com.wellebex.winner.data.WinnerDataManager;
import com.wellebex.winner.data.paramconfig.ParamConfig;
import com.wellebex.winner.data.requirmentconfig.RequirmentConfig;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.data.tradeconfig.TradeSysConfig;
import com.wellebex.winner.fund.base.FundApplication;
import com.wellebex.winner.kcb.base.KcbApplication;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.SiteOffer;
import com.wellebex.winner.trade.base.TradeApplication;
import com.bridelia.event.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application the manifest names. Through BaseApplication it is also the MyApplication the
 * contest screens read. It holds the winner configs and the start conditions SplashActivity waits
 * on, and starts every module so their page configs are parsed.
 */
public class WinnerApplication extends BaseApplication {

	/** Market types asked for in the quote init request: Shanghai and Shenzhen. */
	private static final short MARKET_SH = 0x1100;
	private static final short MARKET_SZ = 0x1200;

	private static WinnerApplication instance;

	/** The screen last brought to the front; set by the screens in onResume. */
	public static Context curContext;

	private ParamConfig paramConfig;
	private RequirmentConfig requirmentConfig;
	private RuntimeConfig runtimeConfig;
	public TradeSysConfig tradeSysConfig;
	private QuoteMoreCofig quoteMoreCofig;
	private WinnerDataManager dataMan;
	private ActivityShareData activityShareData = new ActivityShareData();
	private MainActivity mainActivity;

	private boolean quoteInitPassed = false;
	private boolean homeDownLoadPassed = true;

	public static WinnerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		initConfig();
		BusinessApplication.init(this);
		UserApplication.init(this);
		TradeApplication.init(this);
		TradeGeneralApplication.init(this);
		TradeOtherApplication.init(this);
		FundApplication.init(this);
		KcbApplication.init(this);
		BlockTradeApplication.init(this);
		OptionApplication.init(this);
		HkApplication.init(this);
		CRHHelper.getInstance().init(this, paramConfig.getConfig(ParamConfig.KEY_TRADE_OPEN_ACCOUNT_URL_NORMAL));
		JHWebViewManager.getInstance().setBaseUrl(paramConfig.getConfig(ParamConfig.KEY_WEALTH_URL));
	}

	/**
	 * Same order as HsConfiguration.initConfiguration: RuntimeConfig reads paramConfig in its
	 * constructor, and the network settings read paramConfig after its init.
	 */
	private void initConfig() {
		paramConfig = new ParamConfig(this);
		requirmentConfig = new RequirmentConfig(this);
		runtimeConfig = new RuntimeConfig(this);
		requirmentConfig.init();
		paramConfig.init();
		runtimeConfig.initConfig();

		dataMan = new WinnerDataManager(this);
		dataMan.load();
		quoteMoreCofig = new QuoteMoreCofig(this);

		DtkConfig.getInstance().setApplicationContext(this);
		DtkConfig.getInstance().setSoTimeOut(paramConfig.getConfigInt(ParamConfig.KEY_NETWORK_TIMEOUT));
		DtkConfig.getInstance().setHeartBeatTime(paramConfig.getConfigInt(ParamConfig.KEY_DTK_HEARTBEAT_TIME));
		DtkConfig.getInstance().setClientType("Aph");
		DtkConfig.getInstance().setClientVersion("5.6.1.3");
		DtkConfig.getInstance().setDispatchUI(true);

		initTradeSysConfig();
	}

	public ParamConfig getParamConfig() {
		return paramConfig;
	}

	public RuntimeConfig getRuntimeConfig() {
		return runtimeConfig;
	}

	public RequirmentConfig getRequirmentConfig() {
		return requirmentConfig;
	}

	/** The trade sessions are shared with the trade modules. */
	public TradeInfoConfig getTradeConfig() {
		return HsConfiguration.getInstance().getTradeConfig();
	}

	public TradeSysConfig getTradeSysConfig() {
		initTradeSysConfig();
		return tradeSysConfig;
	}

	public void initTradeSysConfig() {
		if (tradeSysConfig == null) {
			tradeSysConfig = new TradeSysConfig(this);
			tradeSysConfig.loadTradeConfigXml();
		}
	}

	public void initQuoteCofig() {
		if (quoteMoreCofig != null) {
			quoteMoreCofig.initData();
		} else {
			quoteMoreCofig = new QuoteMoreCofig(this);
		}
	}

	public WinnerDataManager getDataMan() {
		return dataMan;
	}

	public ActivityShareData getActivityShareData() {
		return activityShareData;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	/** Called by the hybrid home screen when it is created. */
	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/************************** start conditions **************************/

	public void requestInitQuote(Handler handler) {
		List<Short> markets = new ArrayList<Short>();
		markets.add(MARKET_SH);
		markets.add(MARKET_SZ);
		RequestAPI.initQuoteData(markets, handler);
	}

	public void passQuoteInit() {
		quoteInitPassed = true;
	}

	public void setHomeDownLoad(boolean homeDownLoad) {
		this.homeDownLoadPassed = homeDownLoad;
	}

	public void resetCondition() {
		quoteInitPassed = false;
		homeDownLoadPassed = true;
	}

	public void passAllCondition() {
		quoteInitPassed = true;
		homeDownLoadPassed = true;
	}

	/** homeDownLoadPassed is not part of this check, as in HsConfiguration. */
	public boolean initOver() {
		return quoteInitPassed;
	}

	/************************** exit **************************/

	public void showExitDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("信息提示").setMessage("确定退出程序？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.finish();
						exitApplication();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Saves the configs, closes the connections and finishes every screen. */
	public void exitApplication() {
		SiteOffer.getInstance().save();
		runtimeConfig.setConfig("first_time", "false");
		runtimeConfig.saveHistoryCode();
		runtimeConfig.saveConfig();
		paramConfig.saveConfig();
		dataMan.close();
		MacsNetManager.stopAllConnection();
		appExit();
	}

	/** Data the quote screens hand each other: the list the detail screen pages through. */
	public static class ActivityShareData {
		private List<Stock> stockList;

		public List<Stock> getStockList() {
			return stockList;
		}

		public void setStockList(List<Stock> stockList) {
			this.stockList = stockList;
		}
	}
}

/*
 * Splash screen that opens the server connection, loads or fetches quote initialisation data, and
 * then forwards once to the stock detail screen for a fixed index. onCreate records screen size
 * and load-balance settings and posts message 1638 to mHandler, which calls startConnection.
 * startConnection then picks an address and connects on a worker thread. Replies come back to
 * mHandler as INetworkEvent messages: function 5006 stores init data and calls redirect, and
 * function 300 sets the HTTP server addresses. redirect forwards only after the application
 * reports initOver. Connection failures lead to a retry dialog or a network-settings dialog.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hybrid.BaseActivity;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.http.packet.HttpTDCQuotePacket;
import com.wellebex.winner.network.http.packet.WebPacket;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.SiteOffer;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends BaseActivity {
	private static final String TAG = "SplashActivity";
	private WinnerApplication wApplication;
	/**
	 * Filled from the default display in onCreate; static, so they keep the last splash's values.
	 */
	public static int screenWidth = 0, screenHeight = 0;
	private static boolean needGuide = false;
	private long beginTime,endTime;
	private InetAddress myIpAddress,myServer;
	/**
	 * Lets redirect forward only once; onDestroy also clears it so that replies arriving later do
	 * not start an activity.
	 */
	private boolean mHome = true; 
	/**
	 * Keeps repeated failures from stacking retry dialogs; the dialog's button handler resets it.
	 */
	private boolean isShowing = false;
	private boolean balanceProtocol = false;
	/**
	 * "1" picks a site through SiteOffer and "2" resolves the site by DNS; it is parsed with
	 * Integer.parseInt, so a null or non-numeric value throws inside the worker thread.
	 */
	private String balanceType = "1";
	/**
	 * Written only on the balance-type-1 path; the connect call uses a local of the same name read
	 * again from config.
	 */
	private int connType = 1;// 0:UDP;1:TCP;
	private String mAddress = null;

	/**
	 * 投顾 签名md5
	 */
	private static final String PORTFOLIO_SIGN_MD5 = "98A6788BEEAEAA9446E0A7D146D222BE";
	
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Marks every condition passed on the application, then calls redirect, which still forwards
	 * only if initOver holds.
	 */
	private Runnable outTimeRunnable = (new Runnable() {
		public void run() {
			wApplication.passAllCondition();
			Log.i("FUNCTION_ID", "outTimeRunnable");
			redirect();
		}
	});
	
	/**
	 * The stored "clientversion" defaults to "0" on first run. Posting 1638 lets startConnection
	 * run from the handler after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i(TAG, "***START***");
		wApplication = (WinnerApplication) getApplication();
		setContentView(R.layout.activity_main);
		/**
		 * 获得当前屏幕宽高
		 */

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		balanceProtocol = WinnerApplication.getInstance().getParamConfig()
				.getConfigBoolean("site_use_load_balance_protocol");
		balanceType = WinnerApplication.getInstance().getParamConfig()
				.getConfig("balance_address_type");

		String lastVersion = PreferenceManager.getDefaultSharedPreferences(
				SplashActivity.this).getString("clientversion","0");
		if (Tool.compareVersion("5.6.1.3", lastVersion) > 0) {
			wApplication.getRuntimeConfig().setConfig("first_time", "false");
			needGuide = true;
		}
		mHandler.sendEmptyMessage(1638);

	}
	
	@Override
	protected void onResume() {
		WinnerApplication.curContext = this;
		super.onResume();
	}

	/**
	 * 外部跳转到交易时判断是否能够进入
	 */

	private void verifyUseApp() {
		// Only acts when the launch scheme equals trade_schema_name. It checks the "From"
		// package's first signing certificate, and the VerifyCode must equal MD5(constant + hour
		// string) for now or for ten minutes ago. At 14:05 both the 14 and 13 hour strings are
		// accepted; at 14:30 both give 14. Any exception, such as an unknown package or a missing
		// parameter, leaves the app type unchanged.
		String schema = getIntent().getScheme();
		String schema_name = WinnerApplication.getInstance()
				.getParamConfig().getConfig("trade_schema_name");
		if (schema != null && schema.equals(schema_name)) {
			Uri myURI = this.getIntent().getData();
			String strFrom = myURI.getQueryParameter("From");
			String strUrlVerifyCode = myURI.getQueryParameter("VerifyCode");
			try {
				PackageInfo pkgInfo = SplashActivity.this
						.getApplicationContext().getPackageManager()
						.getPackageInfo(strFrom, PackageManager.GET_SIGNATURES);
				Signature sign = pkgInfo.signatures[0];
				String sysPortfolioMd5 = Tool.md5Hex(sign.toByteArray());
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy年MM月dd日HH");
				Date curDate = new Date(System.currentTimeMillis());
				// 1000*60*10 = 600000 ms, i.e. ten minutes earlier.
				Date oldDate = new Date(System.currentTimeMillis() - 1000*60*10);
				String strCurTime = formatter.format(curDate);
				String strOldTime = formatter.format(oldDate);

				String localVerifyCode1 = Tool
						.md5Hex((PORTFOLIO_SIGN_MD5 + strCurTime).getBytes());
				String localVerifyCode2 = Tool
						.md5Hex((PORTFOLIO_SIGN_MD5 + strOldTime).getBytes());

				if (sysPortfolioMd5.equals(PORTFOLIO_SIGN_MD5)
						&& ((localVerifyCode1.equals(strUrlVerifyCode)) || (localVerifyCode2
								.equals(strUrlVerifyCode)))) {
					wApplication.getRequirmentConfig().setAppType("trade");
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on a new thread because DNS lookup and initConnection block. A retry from the dialog
	 * re-enters here, and resetCondition clears earlier progress.
	 */
	private void startConnection() {

		new Thread() {
			public void run() {
				WinnerApplication.getInstance().resetCondition();
				String address = wApplication.getRuntimeConfig().getConfig(
						"site_current");
				if (Integer.parseInt(balanceType) == 1) {
					int randomSiteCount = wApplication
							.getParamConfig()
							.getConfigInt(
									"site_random_count");

					// With no current site, getNextSite(0) is used; otherwise a new site is drawn
					// only when site_random_count is positive. Either choice is saved back as
					// site_current.
					if (address == null || address.equals("")) {
						address = SiteOffer.getInstance().getNextSite(0);
						WinnerApplication
								.getInstance()
								.getRuntimeConfig()
								.setConfig(
										"site_current",
										address);

					} else {
						if (randomSiteCount > 0) {

							address = SiteOffer.getInstance().getNextSite(
									randomSiteCount);
							WinnerApplication
									.getInstance()
									.getRuntimeConfig()
									.setConfig(
											"site_current",
											address);

						}
					}
					String networkType = wApplication
							.getRuntimeConfig().getConfig(
									"network_type");
					connType = networkType.equals("tcp") ? 1 : 0;
				} else if (Integer.parseInt(balanceType) == 2) {
					// An unresolvable domain gives null and goes straight to the failure path
					// without connecting.
					String ip = getServerIP(address);
					if (ip == null) {
						showConnectFailure();
						return;
					}
					// 服务器地址加端口号
					address = ip + "7001700270037004";
				}
				// Reads network_type again; a null value here throws NullPointerException in the
				// worker thread.
				int connType = wApplication.getRuntimeConfig()
						.getConfig("network_type").equals("tcp") ? 1 : 0;
				boolean bool = com.wellebex.common.network.MacsNetManager.initConnection(address, connType);
				Log.i("FUNCTION_ID", "bool" + bool);
				if (!bool) {
					showConnectFailure();
				} else {

					// With the load-balance protocol, the address list is requested first;
					// otherwise parameter updates are requested and quote init starts at once on
					// this worker thread.
					if (balanceProtocol) {

						MacsNetManager.requestMacsAddressList(mHandler);

					} else {
						wApplication.getParamConfig().requestParamUpdate(
								mHandler);
						initQuote();
					}
				}
			}
		}.start();
	}

	/**
	 * Called from the worker thread; both dialogs post their show to the main thread.
	 */
	private void showConnectFailure() {
		if (!NetworkUtils.isNetworkAvailable()) {
			checkNetwork(false);
		} else {
			showDoConnect();
		}
	}

	private void initQuote() {
		System.out.println(df.format(new Date()));
		String today = Tool.getDateByCalendar(Calendar.getInstance());
		String date = wApplication.getParamConfig()
				.getConfig("quote_init_date");
		// quote_init_date is written by the 5006 handler from the first market's crc and compared
		// here with today's date string. A missing or different value, empty cached data, or a
		// failed parse sends a fresh request.
		if (date == null || !date.equals(today)) {
			wApplication.requestInitQuote(mHandler);
		} else if (!TextUtils.isEmpty(wApplication.getParamConfig()
				.getConfig("quote_init_data")) && loadInitQuote()) {
			Log.i("FUNCTION_ID", "initQuote");
			redirect();
		} else
			wApplication.requestInitQuote(mHandler);
	}

	/**
	 * Empty cached data skips the parse yet still marks quote init passed and returns true; only a
	 * parse exception returns false, without passing.
	 */
	private boolean loadInitQuote() {
		Log.i("FUNCTION_ID", "loadInitQuote");
		String initDataStr = wApplication.getParamConfig().getConfig(
				"quote_init_data");
		if (!TextUtils.isEmpty(initDataStr)) {
			try {
				// parsing checks that the cached init data is usable
				byte[] bytes = Tool.hexStringToBytes(initDataStr);
				QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket(bytes);
			} catch (Exception e) {
				return false;
			}
		}
		wApplication.passQuoteInit();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Connections are stopped before the default handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			shutdown();
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean shutdown() {
		MacsNetManager.stopAllConnection();
		return true;
	}

	private void redirect() {
		// Called from the worker thread, the handler and outTimeRunnable, so the activity start is
		// posted with runOnUiThread. mHome is cleared before posting so that later calls do not
		// forward again.
		if (wApplication.initOver()) {
			DtkConfig.getInstance().setProtocolType((short) 32);
			if (mHome) {
				mHome = false;
				runOnUiThread(new Runnable() {
					public void run() {
						startStockDetailActivity();
						finish();
					}
				});
			}
		}
	}

	private void startStockDetailActivity() {
		// The code string is turned into CodeInfo by Tool.getLimitCodeInfo and shown under the
		// given name.
		String SHENZ = "4608-2A01", SHENZName = "深证成指";

		Stock stockSZ = new Stock();
		CodeInfo codeInfo = Tool.getLimitCodeInfo(SHENZ);
		stockSZ.setCodeInfo(codeInfo);
		stockSZ.setStockName(SHENZName);
		startStockActivity(this, StockDetailActivity.class, stockSZ);
	}

	private void startStockActivity(SplashActivity splashActivity,
			Class<StockDetailActivity> stockDetailActivityClass, Stock stockSZ) {
		Intent intent = new Intent(splashActivity,
				stockDetailActivityClass);
		intent.putExtra("stock_key", stockSZ);
		intent.putExtra("info_site", "FA");
		intent.putExtra("symbolPrefix", "sz");
		// The class check guards the forward, which goes through ForwardUtils with the "1-6" key
		// instead of a direct startActivity.
		if (StockDetailActivity.class
				.isAssignableFrom(stockDetailActivityClass)) {
			ForwardUtils.forward(splashActivity, "1-6", intent);
		}
	}

	/**
	 * Negative exits the application, positive retries startConnection, and either clears
	 * isShowing. Showing is posted through mHandler because failures are reported from the worker
	 * thread, and it is skipped while finishing.
	 */
	protected void showDoConnect() {
		if (!isShowing) {
			isShowing = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert);

			builder.setTitle("信息提示").setMessage("连接服务器失败，再次尝试连接？");

			DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						finish();
						wApplication.exitApplication();
					} else if (which == DialogInterface.BUTTON_POSITIVE) {
						startConnection();
					}
					isShowing = false;
				}
			};
			builder.setPositiveButton("连接", mOnClickListener);
			builder.setNegativeButton("退出", mOnClickListener);

			if (!isFinishing()) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						builder.show();
					}
				});
			}
		}
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1638 is the start signal posted from onCreate.
			if (msg.what == 1638) {
				startConnection();
			}
			// Events with a non-zero return code are sorted by the numeric errorNo, parsed from a
			// string, so a non-numeric value throws here.
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				if (event.getReturnCode()!= 0) {
					int errorNo = Integer.parseInt(event.getErrorNo());
					Tool.showToast(event.getErrorInfo()
							+ event.getFunctionId());
					switch (errorNo) {
					// These three codes offer a reconnect.
					case -10500:
					case -10300:
					case -10200:
						Log.e("Error Message", "ErrorConstant.other " + errorNo);
						showDoConnect();
						break;
					// These two codes are treated as no network and open the settings dialog.
					case -10400:
					case -101:
						Log.e("Error Message",
								"ErrorConstant.MOBILE_NETWORK_DISABLE");
						checkNetwork(false);
						break;
					default:
						// A failed 5006 falls back to the cached init data and still tries to
						// redirect.
						if (event.getFunctionId() == 5006) {
							Log.i("FUNCTION_ID", "QuoteSimpleInitPacket1");
							loadInitQuote();
							redirect();
						}
						break;
					}
				} else {
					if (event.getFunctionId() == 5006) {
						Log.i("FUNCTION_ID", "QuoteSimpleInitPacket2");
						QuoteSimpleInitPacket quoteSimpleInitPacket = null;
						byte[] data = event.getMessageBody();
						// An empty body leaves the packet null, so the cached data is loaded
						// below.
						if (data != null && data.length > 0) {
							try {
								quoteSimpleInitPacket = new QuoteSimpleInitPacket(
										data);
								Log.i("FUNCTION_ID", "QuoteSimpleInitPacket3");
								// The first market's crc becomes quote_init_date and the hex of
								// the answer data becomes quote_init_data; initQuote later
								// compares that date.
								if (quoteSimpleInitPacket.getMarketCRCList() != null
										&& quoteSimpleInitPacket
												.getMarketCRCList().size() > 0
										&& quoteSimpleInitPacket
												.getMarketCRCList().get(0) != null)
									wApplication
											.getParamConfig()
											.setConfig(
													"quote_init_date",
													String.valueOf((quoteSimpleInitPacket
															.getMarketCRCList()
															.get(0)).crc));
								String dataInit = QuoteTool
										.bytesToHexString(quoteSimpleInitPacket
												.getAnsData());
								wApplication.getParamConfig().setConfig(
										"quote_init_data", dataInit);
								LogUtils.i(
										"初始化 市场数量",
										quoteSimpleInitPacket
												.getSecuMarketList() != null ? quoteSimpleInitPacket
												.getSecuMarketList().size() + ""
												: "null");
							} catch (Exception e) {
								// If the constructor throws, quoteSimpleInitPacket stays null, so
								// loadInitQuote runs again below; passQuoteInit is still called
								// after the catch.
								Log.i("FUNCTION_ID",
										"QuoteSimpleInitPacket2Exception");
								e.printStackTrace();
								loadInitQuote();
							}
							wApplication.passQuoteInit();
						}
						if (quoteSimpleInitPacket == null){
							Log.i("FUNCTION_ID", "QuoteSimpleInitPacket4");
							loadInitQuote();
						}
						Log.i("FUNCTION_ID", "QuoteSimpleInitPacket5");
						redirect();
					}
					// 动态域名获取
					else if (event.getFunctionId() == 300) {
						com.wellebex.common.config.HsConfiguration.getInstance().getParamConfig().receiveData(event);
						String httpTDCUrl = WinnerApplication.getInstance()
								.getParamConfig()
								.getConfig("new_stock_calendar_quote_url");
						// The config holds a comma-separated pair, e.g. "a,b": WebPacket gets "a"
						// and HttpTDCQuotePacket gets "b". Fewer than two parts clears both
						// addresses to "".
						String[] urlStr = httpTDCUrl.split(",");
						if (urlStr.length < 2) {
							WebPacket.setServerAddress("");
							HttpTDCQuotePacket.setServerAddress("");
						} else {
							WebPacket.setServerAddress(httpTDCUrl.split(",")[0]);
							HttpTDCQuotePacket.setServerAddress(httpTDCUrl
									.split(",")[1]);
							// the new-share calendar's packets take the same pair
							com.wellebex.common.network.center.HttpComsQuotePacket.server = urlStr[0];
							com.wellebex.common.network.center.HttpTDCQuotePacket.server = urlStr[1];
						}
						// The data manager update runs after the addresses are set, whichever
						// branch ran.
						WinnerApplication.getInstance().getDataMan().update();
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHome = false;

	}

	/**
	 * 获取服务器IP地址
	 */

	public String getServerIP(final String domain) {
		// Blocking DNS lookup; an UnknownHostException is printed and null is returned, which
		// startConnection treats as a failure.
		String ip = null;
		try {
			myServer = InetAddress.getByName(domain);
            ip = myServer.getHostAddress();
			Log.e(TAG, "address="+myServer.getAddress());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ip;
	}
	
	/**
	 * 判断是否为wap网络
	 */
	private boolean isNetworkWap(Context ctx){
		// True only when the active network is connected and its extra info contains "wap" in any
		// letter case; a missing service, network or extra info gives false.
		boolean isWap = false;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null){
			NetworkInfo netinfo = cm.getActiveNetworkInfo();
			if (netinfo != null){
				if (netinfo.getExtraInfo() != null && netinfo.isConnected()){
					if (netinfo.getExtraInfo().toLowerCase().contains("wap")){
						isWap = true;
					}
					
				}
				
			}
		}
		return isWap;
		
	}

	/**
	 * Does nothing when available is true. Positive stops all connections and opens the wireless
	 * settings, negative dismisses, and both then finish the activity. The show is posted with
	 * runOnUiThread because this is reached from the worker thread.
	 */
	private void checkNetwork(boolean available) {
		String message = "网络连接不可用,请到系统设置中打开网络连接!";
		if(!available) {
			if (isNetworkWap(this.getApplicationContext())){
				message = "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。";
			}
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setCancelable(true).setTitle("网络不可用")
						.setMessage(message);

				DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							shutdown();
							Intent intent = new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS);
							ForwardUtils.systemForward(SplashActivity.this, intent);
						} else if (which == DialogInterface.BUTTON_NEGATIVE) {
							dialog.dismiss();
						}
						finish();
					}
				};

				builder.setPositiveButton("设置", l);
				builder.setNegativeButton(android.R.string.cancel, l);

				runOnUiThread(new Runnable() {
					public void run() {
						builder.show();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}

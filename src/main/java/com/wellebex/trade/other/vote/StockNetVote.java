/*
 * Runs the online vote screen in one of two modes, chosen by whether the launching intent carries
 * a url extra. With a url, it asks the trade server for a service ticket and check string, appends
 * them and session details to that url, and loads the result in a WebView. Without a url, it first
 * fetches vote codes into a spinner, then the motions for the chosen code, and builds one input
 * row per motion. Every server reply arrives in the single mHandler, which routes it by function
 * id and by the event ids stored when each request was sent. The meeting sequence, exchange type
 * and stock account taken from those replies stay in fields until submit reads them after the user
 * confirms.
 */
package com.wellebex.trade.other.vote;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListWithStockAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingMotionPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingVotePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网上投票
 */

public class StockNetVote extends AbstractTradeActivity {
	/**
	 * Holds the generated motion rows, plus the select-all row when one is added. The vote button
	 * listener walks its children in order to collect the answers.
	 */
	private LinearLayout voteLayout;
	private Button voteBtn;
	/**
	 * Motions keyed by the integer part of their sort field, stored as a string. Rows that share a
	 * key become children of the first item with that key, so a row with motion 1.02 nests under
	 * the item made from 1.01.
	 */
	private LinkedHashMap<String, VoteItem> linkedHashMap = new LinkedHashMap<String, VoteItem>();
	/** 组件后台返回 */
	private TradePacket tradePacket;
	/**
	 * Read from configuration during page init. "0" selects the motion packet requests, and any
	 * other value selects the list-with-stock-account requests.
	 */
	private String type = "0";// 网络投票type
	/**
	 * Set from the last row of a motion reply and cleared when a new code is picked. When it is
	 * blank at confirm time, the intent's meeting_seq extra is used instead.
	 */
	private String meetingSeq = "";
	/**
	 * Maps each vote code to its spinner label, for example key 738001 to "投票代码:738001". The map
	 * is rebuilt on each code reply, so a code repeated across rows appears once, in first-seen
	 * order.
	 */
	private LinkedHashMap<String, String> enRefcodeHashMap; // 投票代码

	private Spinner codeSpinner;
	/**
	 * Exchange type and stock account for the chosen code. Both are reset on each spinner
	 * selection and sent with the vote only when not blank.
	 */
	private String exchangeType = "";
	private String stockAccount = "";
	private String url = null;
	private String titleName = null;
	/**
	 * Exchange type used when the intent has no type extra. activity_id "1-21-4-37-2" sets "2",
	 * and any other id keeps "1".
	 */
	private String markey_type = "1";

	/**
	 * Event ids returned by sendJYrequest. The handler compares each reply's event id with these
	 * to tell a code-list reply from a motion-list reply. The initial -1 stands until the first
	 * request of each kind is sent.
	 */
	private int requestCodeEventID = -1;
	private int requestVoteEventID = -1;

	private String servticket_id;// 发送请求时返回的serviceticket （ 840）
	private String check_string;// 发送请求时返回的check_string （ 840）
	private WebView webView;

	/**
	 * Single callback for every request this screen sends. errorResult is empty, so a failed
	 * request leaves the screen as it was.
	 */
	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {

			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			byte[] bytes = networkEvent.getMessageBody();
			INetworkEvent iNetworkEvent = (INetworkEvent) msg.obj;
			// A 7805 or 7806 reply is sent by event id either to the code-list filler or to the
			// motion-row builder. A reply that matches neither stored id is dropped.
			if (iNetworkEvent.getFunctionId() == 7805) {
				if (iNetworkEvent.getEventId() == requestCodeEventID) {
					siftCode(iNetworkEvent);
				} else if (iNetworkEvent.getEventId() == requestVoteEventID) {
					doPacket(iNetworkEvent);
				}
			}
			if (iNetworkEvent.getFunctionId() == 7806) {
				if (iNetworkEvent.getEventId() == requestCodeEventID) {
					siftCode2(iNetworkEvent);
				} else if (iNetworkEvent.getEventId() == requestVoteEventID) {
					doPacket2(iNetworkEvent);
				}
			}

			else if (iNetworkEvent.getFunctionId() == 28558) {
				// Result of a vote submission. A non-blank error_result is shown as it is.
				// Otherwise error_code "0" shows the success text, and any other code shows the
				// failure text.
				TradePacket packet = new TradePacket(iNetworkEvent
						.getMessageBody());
				String resultErrorInfo = packet.getInfoByParam("error_result");
				if (Tools.isTrimEmpty(resultErrorInfo)) {
					if (packet.getInfoByParam("error_code").equals("0")) {
						resultErrorInfo = "提交成功!";
					} else {
						resultErrorInfo = "提交失败!";
					}
				}
				TradeDialogUtils.showSimpleDialog(
						StockNetVote.this,
						resultErrorInfo);
			} else if (iNetworkEvent.getFunctionId() == 217) {
				processMacsStockExQuery217(iNetworkEvent);
			} else if (iNetworkEvent.getFunctionId() == 840) {

				// Ticket reply. With at least one row, check_string and servticket_id are read and
				// appended to the intent url. With no rows, the packet's error text is shown and
				// nothing is loaded.
				TablePacket table = new TablePacket(bytes);

				if (table.getRowCount() > 0) {
					check_string = table.getInfoByParam("check_string");
					servticket_id = table
							.getInfoByParam("servticket_id");
					String url2 = appendUrl(servticket_id, check_string,
							url);
					webView.setWebViewClient(new WebViewClient() {

						@Override
						public void onReceivedSslError(WebView view,
								SslErrorHandler handler, SslError error) {

							handler.cancel();// 证书校验失败时取消加载

						}
					});
					// The settings are applied before loadUrl so the first page runs with script
					// enabled, GB2312 as the default encoding, a web database in the app's private
					// "database" directory, DOM storage and file access.
					WebSettings settings = webView.getSettings();

					settings.setJavaScriptEnabled(true);
					settings.setDefaultTextEncodingName("gb2312");
					settings.setDatabaseEnabled(true);
					String dir = getDir("database", 0).getPath();
					settings.setDatabasePath(dir);

					webView.getSettings().setDomStorageEnabled(true);

					// Caps the app cache at 1024 * 1024 * 8 = 8388608 bytes, stored under the
					// application's cache directory.
					webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

					String appCacheDir = StockNetVote.this.getApplicationContext()
							.getCacheDir().getAbsolutePath();
					webView.getSettings().setAppCachePath(appCacheDir);

					webView.getSettings().setAllowFileAccess(true);
					webView.getSettings().setAppCacheEnabled(true);

					// When a page exceeds its web database quota, the quota is set to 5 * 1024 *
					// 1024 = 5242880 bytes, whatever size the page estimated.
					webView.setWebChromeClient(new WebChromeClient() {
						@Override
						public void onExceededDatabaseQuota(String url,
								String databaseIdentifier, long quota,
								long estimatedDatabaseSize,
								long totalQuota,
								WebStorage.QuotaUpdater quotaUpdater) {
							quotaUpdater.updateQuota(5 * 1024 * 1024);
						}
					});

					// The back key first steps back through the WebView history. Only when there
					// is no earlier page does the listener return false and leave back handling to
					// the activity.
					webView.setOnKeyListener(new View.OnKeyListener() {
						@Override
						public boolean onKey(View v, int keyCode,
								KeyEvent event) {
							if (event.getAction() == KeyEvent.ACTION_DOWN
									&& keyCode == KeyEvent.KEYCODE_BACK
									&& webView.canGoBack()) {
								webView.goBack();
								return true;
							}
							return false;
						}
					});
					// Loads the url carrying the ticket, check string and session parameters built
					// by appendUrl.
					webView.loadUrl(url2);
				} else {
					TradeDialogUtils.showSimpleDialog(StockNetVote.this,
							table.getErrorInfo());
				}
			}
		}

		@Override
		public void errorResult() {

		}
	};

	@Override
	public CharSequence getCustomeTitle() {
		// Uses the title_name intent extra when present, otherwise the default "网络投票" title.
		titleName = this.getIntent().getStringExtra("title_name");
		return titleName == null ? "网络投票" : titleName;

	}

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		url = this.getIntent().getStringExtra("url");

		// Must agree with onWellebexInitPage, which reads the same extra. The web flow expects the
		// webview layout, and the native flow expects the spinner and vote list.
		if (url != null) {
			View.inflate(context, R.layout.stock_net_vote_activity2,
					getMainLayout());
		} else {
			View.inflate(context, R.layout.stock_net_vote_activity,
					getMainLayout());
		}

	}

	@Override
	protected void onWellebexInitPage() {

		super.onWellebexInitPage();
		// Configuration picks the request family for the native flow. A url extra takes priority
		// over it and switches to the web flow.
		type = HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_net_vote_type");
		url = this.getIntent().getStringExtra("url");
		String activity_id = this.getIntent().getStringExtra("activity_id");

		// Two known activity ids map to exchange type "1" or "2". Any other id leaves markey_type
		// at its default "1".
		if ("1-21-4-37-1".equals(activity_id)) {
			markey_type = "1";
		} else if ("1-21-4-37-2".equals(activity_id)) {
			markey_type = "2";
		}

		if (url != null) {
			// Web flow: the WebView is looked up before the ticket request is sent, because the
			// 840 branch of the handler configures and loads it.
			initView2();
			requestServticketId();
		} else if (type.equals("0")) {
			// Native flow with type "0": the first request fills the spinner. An explicit type
			// extra is used as the exchange type ahead of markey_type.
			initView(getIntent());
			if (getIntent().getStringExtra("type") != null)
				loadDataWithType(getIntent().getStringExtra("meeting_seq"),
						getIntent().getStringExtra("type"));
			else if (markey_type != null) {
				loadDataWithType(getIntent().getStringExtra("meeting_seq"),
						markey_type);
			} else
				loadData(getIntent().getStringExtra("meeting_seq"));
		} else {
			// Any other configured type follows the same steps but uses the
			// list-with-stock-account packet. Its codes are later read from stock_code instead of
			// en_refcode.
			initView(getIntent());
			if (getIntent().getStringExtra("type") != null)
				loadDataCodeWithType2(getIntent().getStringExtra("meeting_seq"),
						getIntent().getStringExtra("type"), getIntent()
								.getStringExtra("type"));
			else if (markey_type != null) {
				loadDataCodeWithType2(
						getIntent().getStringExtra("meeting_seq"), getIntent()
								.getStringExtra("type"), markey_type);
			} else {
				loadData2(getIntent().getStringExtra("meeting_seq"), getIntent()
						.getStringExtra("stock_code"));

			}
		}
	}

	/**
	 * 初始化view
	 * 
	 * @param intent
	 */
	private void initView1(Intent intent) {
		// Binds the fixed header for a single meeting. The vote button is disabled and relabelled
		// "已投票" when the intent's deal_status is "1".
		voteLayout = (LinearLayout) findViewById(R.id.net_vote_linear);

		voteBtn = (Button) findViewById(R.id.vote_btn);
		if (!Tools.isTrimEmpty(this.getIntent().getStringExtra("deal_status"))) {
			if (this.getIntent().getStringExtra("deal_status").equals("1")) {
				voteBtn.setEnabled(false);
				voteBtn.setText("已投票");
			}
		}
		voteBtn.setOnClickListener(onClickListener);

		ImageView vote_list_left_btn = (ImageView) findViewById(R.id.vote_list_left_btn);
		ImageView vote_list_right_btn = (ImageView) findViewById(R.id.vote_list_right_btn);
		// The arrow buttons and the status view are hidden. The meeting name is styled as a
		// heading: opaque dark grey, 20 sp, fake bold.
		vote_list_left_btn.setVisibility(View.GONE);
		vote_list_right_btn.setVisibility(View.GONE);
		TextView vote_info = (TextView) findViewById(R.id.vote_info);
		TextView vote_code_name = (TextView) findViewById(R.id.vote_code_name);
		TextView vote_time = (TextView) findViewById(R.id.vote_time);
		View vote_status = findViewById(R.id.vote_status);
		vote_status.setVisibility(View.GONE);
		vote_info.setTextColor(0xFF454545);
		vote_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		vote_info.getPaint().setFakeBoldText(true);
		vote_info.setText(intent.getStringExtra("meeting_name"));
		vote_code_name.setText(intent.getStringExtra("code_name"));
		vote_time.setText(intent.getStringExtra("time"));
	}

	private void initView2() {
		// Enables built-in zoom and a wide viewport for the vote page, and turns off password
		// saving.
		webView = (WebView) findViewById(R.id.stock_net_vote_webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSavePassword(false);
	}

	/**
	 * 初始化view
	 * 
	 * @param intent
	 */
	private void initView(Intent intent) {
		voteLayout = (LinearLayout) findViewById(R.id.net_vote_linear);
		voteBtn = (Button) findViewById(R.id.vote_btn);
		voteBtn.setOnClickListener(onClickListener);
		TextView vote_info = (TextView) findViewById(R.id.vote_info);
		TextView vote_time = (TextView) findViewById(R.id.vote_time);
		vote_info.setText(intent.getStringExtra("meeting_name"));
		vote_time.setText(intent.getStringExtra("time"));
		codeSpinner = (Spinner) findViewById(R.id.net_vote_code_spinner);
		// Each selection clears the meeting, exchange and account values left from the previous
		// code, then requests the motions for the new code. The label "投票代码:738001" split on the
		// colon gives index 1 = "738001" as the stock code.
		codeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				meetingSeq = "";
				exchangeType = "";
				stockAccount = "";
				String code = codeSpinner.getSelectedItem().toString();
				loadData(getIntent().getStringExtra("meeting_seq"), code
						.split(":")[1]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * 请求投票数据
	 * 
	 * @param meeting_seq
	 */
	private void loadData(String meeting_seq) {
		// Stores requestCodeEventID, so the reply is treated as a code list and fills the spinner
		// rather than building rows.
		NetMeetingMotionPacket netMeetingMotionPacket = new NetMeetingMotionPacket();
		netMeetingMotionPacket.setInfoByParam("meeting_seq", meeting_seq);
		requestCodeEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket, mHandler);
	}

	/**
	 * Same as loadData(meeting_seq), with the exchange type added to narrow the codes returned.
	 */
	private void loadDataWithType(String meeting_seq, String exchange_type) {
		NetMeetingMotionPacket netMeetingMotionPacket = new NetMeetingMotionPacket();
		netMeetingMotionPacket.setInfoByParam("meeting_seq", meeting_seq);
		netMeetingMotionPacket.setInfoByParam("exchange_type", exchange_type);
		requestCodeEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket, mHandler);
	}

	private void loadData(String meeting_seq, String stockCode) {
		// Clears the old rows and the select-all targets first, so the new reply does not stack on
		// the previous code's rows. The motion request is tagged as the vote request, and a code
		// query for the same code follows.
		voteLayout.removeAllViews();
		choiceGroups.clear();
		NetMeetingMotionPacket netMeetingMotionPacket = new NetMeetingMotionPacket();
		netMeetingMotionPacket.setInfoByParam("meeting_seq", meeting_seq);
		netMeetingMotionPacket.setInfoByParam("stock_code", stockCode);
		requestVoteEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket, mHandler);
		requestCode(stockCode);
	}

	private void loadDataCodeWithType(String meeting_seq, String stockCode,
			String exchange_type) {
		// Builds the same motion request with an exchange type. It removes the old rows but leaves
		// choiceGroups as they are.
		voteLayout.removeAllViews();
		NetMeetingMotionPacket netMeetingMotionPacket = new NetMeetingMotionPacket();
		netMeetingMotionPacket.setInfoByParam("meeting_seq", meeting_seq);
		netMeetingMotionPacket.setInfoByParam("stock_code", stockCode);
		netMeetingMotionPacket.setInfoByParam("exchange_type", exchange_type);
		requestVoteEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket, mHandler);
		requestCode(stockCode);
	}

	/**
	 * 请求投票数据
	 * 
	 * @param meeting_seq
	 */
	private void loadData2(String meeting_seq) {
		NetMeetingListWithStockAccountPacket netMeetingMotionPacket2 = new NetMeetingListWithStockAccountPacket();
		// Code-list request for the list-with-stock-account flow; its reply fills the spinner
		// through siftCode2.
		netMeetingMotionPacket2.setInfoByParam("meeting_seq", meeting_seq);
		requestCodeEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket2, mHandler);
	}

	private void loadData2(String meeting_seq, String stockCode) {
		// Removes the old rows, then tags this request as a code list, not a motion list, and
		// sends a code query for the same stock code.
		voteLayout.removeAllViews();

		NetMeetingListWithStockAccountPacket netMeetingMotionPacket2 = new NetMeetingListWithStockAccountPacket();
		netMeetingMotionPacket2.setInfoByParam("meeting_seq", meeting_seq);
		netMeetingMotionPacket2.setInfoByParam("stock_code", stockCode);
		requestCodeEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket2, mHandler);
		requestCode(stockCode);
	}

	private void loadDataWithType2(String meeting_seq, String exchange_type) {
		// Code-list request narrowed by exchange type for the list-with-stock-account flow.
		NetMeetingListWithStockAccountPacket netMeetingMotionPacket2 = new NetMeetingListWithStockAccountPacket();
		netMeetingMotionPacket2.setInfoByParam("meeting_seq", meeting_seq);
		netMeetingMotionPacket2.setInfoByParam("exchange_type", exchange_type);
		requestCodeEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket2, mHandler);
	}

	private void requestCode(String stockCode) {
		// A null code sends no query. The 4 passed along is forwarded to requestJyCodeQuery as it
		// stands.
		if (stockCode != null)
			TradeRequestAPI.requestJyCodeQuery(mHandler, 4, stockCode);

	}

	private void loadDataCodeWithType2(String meeting_seq, String stockCode,
			String exchange_type) {
		// Used at init for the non-"0" type. Old rows are removed, and the reply is tagged as a
		// code list, so it reaches siftCode2.
		voteLayout.removeAllViews();
		NetMeetingListWithStockAccountPacket netMeetingMotionPacket2 = new NetMeetingListWithStockAccountPacket();
		netMeetingMotionPacket2.setInfoByParam("meeting_seq", meeting_seq);
		netMeetingMotionPacket2.setInfoByParam("stock_code", stockCode);
		netMeetingMotionPacket2.setInfoByParam("exchange_type", exchange_type);
		requestCodeEventID = TradeRequestAPI.sendJYrequest(netMeetingMotionPacket2, mHandler);
		requestCode(stockCode);
	}

	/**
	 * url 840
	 */
	private void requestServticketId() {
		// router_system_id comes from configuration. The reply is matched by function id 840, not
		// by a stored event id.
		String router_system_id = HsConfiguration.getInstance()
				.getParamConfig()
				.getConfig("trade_net_vote_router_system_id");
		TablePacket table = new TablePacket(103, 840);
		table.setInfoByParam("router_system_id", router_system_id);
		TradeRequestAPI.sendJYrequest(table, mHandler);
	}

	private void processMacsStockExQuery217(INetworkEvent iNetworkEvent) {
		// With at least one row, exchangeType is taken from the reply even when the name is blank.
		// When both the name and the exchange type are non-blank, the first account for that
		// exchange type becomes stockAccount. An empty account list shows a dialog asking the user
		// to pick another vote code.
		MacsStockExQuery macsStockExQuery = new MacsStockExQuery(
				iNetworkEvent.getMessageBody());
		if (macsStockExQuery.getRowCount() > 0) {
			exchangeType = macsStockExQuery.getExchangeType();
			String stockName = macsStockExQuery.getStockName();
			if (stockName.trim().length() > 0 && exchangeType.trim().length() > 0) {
				ArrayList<String> stockAccountList = TradeAccountUtils
						.getStockAccountByExchangeType(exchangeType);
				if (stockAccountList.size() > 0)
					stockAccount = stockAccountList.get(0);
				else {
					TradeDialogUtils.showSimpleDialog(StockNetVote.this,"没有对应股东账号,请重新选择投票代码!");
				}
			} 
		} 
	}

	private String appendUrl(String servticket_id, String check_string,
			String url) {

		// Every parameter is joined with "&", so the url extra is expected to already carry a
		// query part. Appended in order: the Wi-Fi MAC, ticket, check string, fund account and
		// branch number of the current session, and the user telephone. The telephone goes in
		// twice, as auth_op_station and as telphone, and auth_product_type is sent empty.
		WifiManager wifiMgr = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		String mac = wifiInfo.getMacAddress();
		StringBuilder sb = new StringBuilder();
		sb.append(url).append("&mac_address=").append(mac)
				.append("&servticket_id=").append(servticket_id)
				.append("&check_string=").append(check_string)
				.append("&app_user_id=")
				.append(HsConfiguration.getInstance().getTradeConfig()
						.getCurrentSession().getFundAccount())
				.append("&branch_no=")
				.append(HsConfiguration.getInstance().getTradeConfig()
						.getCurrentSession().getBranchNo())
				.append("&auth_op_station=")
				.append(HsConfiguration.getInstance().getRuntimeConfig()
						.getUserTelephone()).append("&auth_product_type=")
				.append("")
				.append("&telphone=")
				.append(HsConfiguration.getInstance().getRuntimeConfig()
						.getUserTelephone());

		return sb.toString();

	}

	/**
	 * 筛选投票代码
	 * 
	 * @param iNetworkEvent
	 */
	private void siftCode(INetworkEvent iNetworkEvent) {
		// A fresh map per reply, so codes from an earlier reply never linger. Each row's
		// en_refcode may hold several codes separated by "|": row one "600001|600002" plus row two
		// "600002" gives two spinner items.
		enRefcodeHashMap = new LinkedHashMap<String, String>();
		final TradePacket tradePacket = new TradePacket(
				iNetworkEvent.getMessageBody());
		for (int i = 0; i < tradePacket.getRowCount(); i++) {
			tradePacket.setIndex(i);
			String enRefcode = tradePacket.getInfoByParam("en_refcode");
			if (!Tools.isTrimEmpty(enRefcode)) {
				String[] enRefcodeArray = enRefcode.split("\\|");
				for (int z = 0; z < enRefcodeArray.length; z++) {
					enRefcodeHashMap.put(enRefcodeArray[z], "投票代码:"
							+ enRefcodeArray[z]);
				}
			}
		}
		// The adapter is set on the UI thread through runOnUiThread. When no codes were found, the
		// spinner is only made unclickable and keeps any earlier adapter.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (enRefcodeHashMap != null && enRefcodeHashMap.size() > 0) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							StockNetVote.this,
							android.R.layout.simple_spinner_item, enRefcodeHashMap.values()
									.toArray(
											new String[enRefcodeHashMap.size()]));
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					codeSpinner.setAdapter(adapter);
					codeSpinner.setEnabled(true);
				} else {
					codeSpinner.setClickable(false);
				}

			}
		});
	}

	private void siftCode2(INetworkEvent iNetworkEvent) {
		// Same as siftCode, but the codes come from each row's stock_code. When none are found,
		// the spinner is disabled only when Tools.isXSD() returns true.
		enRefcodeHashMap = new LinkedHashMap<String, String>();
		final TradePacket tradePacket = new TradePacket(
				iNetworkEvent.getMessageBody());
		for (int i = 0; i < tradePacket.getRowCount(); i++) {
			tradePacket.setIndex(i);
			String enRefcode = tradePacket.getInfoByParam("stock_code");
			if (!Tools.isTrimEmpty(enRefcode)) {
				String[] enRefcodeArray = enRefcode.split("\\|");
				for (int z = 0; z < enRefcodeArray.length; z++) {
					enRefcodeHashMap.put(enRefcodeArray[z], "投票代码:"
							+ enRefcodeArray[z]);
				}
			}
		}

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (enRefcodeHashMap != null && enRefcodeHashMap.size() > 0) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							StockNetVote.this,
							android.R.layout.simple_spinner_item, enRefcodeHashMap.values()
									.toArray(
											new String[enRefcodeHashMap.size()]));
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					codeSpinner.setEnabled(true);
					codeSpinner.setAdapter(adapter);
				} else {
					if (Tools.isXSD()) {
						codeSpinner.setEnabled(false);
					}
				}

			}
		});

	}

	private void doPacket2(INetworkEvent iNetworkEvent) {
		// Groups rows like doPacket, but the key is the row's stock_code rather than vote_motion.
		// meetingSeq ends up holding the last row's value, including rows that are then skipped.
		linkedHashMap.clear();
		tradePacket = new TradePacket(iNetworkEvent.getMessageBody());
		for (int i = 0; i < tradePacket.getRowCount(); i++) {
			tradePacket.setIndex(i);
			meetingSeq = tradePacket.getInfoByParam("meeting_seq");
			String index = tradePacket.getInfoByParam("stock_code");
			if (Tools.isTrimEmpty(index))
				continue;
			int position = 0;
			try {
				// A stock_code that does not parse as a number throws, and the catch below skips
				// only that row.
				position = (int) Float.valueOf(index).floatValue();
				VoteItem voteItem = new VoteItem();
				voteItem.sortKey = String.valueOf(position);
				voteItem.number = tradePacket.getInfoByParam("vote_motion");
				voteItem.initDate = tradePacket.getInfoByParam("init_date");
				voteItem.title = tradePacket.getInfoByParam("vote_info");
				voteItem.voteType = tradePacket.getInfoByParam("vote_type");
				voteItem.voteCount = tradePacket.getInfoByParam("numcontrol");
				voteItem.enRefcode = tradePacket.getInfoByParam("en_refcode");
				voteItem.voteRelation = tradePacket.getInfoByParam("vote_relation");
				voteItem.meetingSeq = tradePacket.getInfoByParam("meeting_seq");
				voteItem.meetingName = tradePacket.getInfoByParam("meeting_name");
				voteItem.positionStr = tradePacket.getInfoByParam("position_str");
				if (linkedHashMap.containsKey(String.valueOf(position))) {
					linkedHashMap.get(String.valueOf(position)).children.add(voteItem);
				} else {
					linkedHashMap.put(String.valueOf(position), voteItem);
				}
			} catch (Exception e) {
				continue;
			}
		}
		sortData(linkedHashMap);
	}

	private void doPacket(INetworkEvent iNetworkEvent) {
		// Clears the previous motions, then truncates each row's vote_motion to an int. For
		// example, 2.01 and 2.02 both key to "2", and the second row joins the first one's
		// children. Rows with a blank motion are skipped.
		linkedHashMap.clear();
		tradePacket = new TradePacket(iNetworkEvent.getMessageBody());
		for (int i = 0; i < tradePacket.getRowCount(); i++) {
			tradePacket.setIndex(i);
			meetingSeq = tradePacket.getInfoByParam("meeting_seq");
			String index = tradePacket.getInfoByParam("vote_motion");
			if (Tools.isTrimEmpty(index))
				continue;
			int position = 0;
			try {
				// A value such as "abc" throws NumberFormatException, which is caught below so
				// only that row is skipped.
				position = (int) Float.valueOf(index).floatValue();
				VoteItem voteItem = new VoteItem();
				voteItem.sortKey = String.valueOf(position);
				voteItem.number = tradePacket.getInfoByParam("vote_motion");
				voteItem.initDate = tradePacket.getInfoByParam("init_date");
				voteItem.title = tradePacket.getInfoByParam("vote_info");
				voteItem.voteType = tradePacket.getInfoByParam("vote_type");
				voteItem.voteCount = tradePacket.getInfoByParam("numcontrol");
				voteItem.enRefcode = tradePacket.getInfoByParam("en_refcode");
				voteItem.voteRelation = tradePacket.getInfoByParam("vote_relation");
				voteItem.meetingSeq = tradePacket.getInfoByParam("meeting_seq");
				voteItem.meetingName = tradePacket.getInfoByParam("meeting_name");
				voteItem.positionStr = tradePacket.getInfoByParam("position_str");
				if (linkedHashMap.containsKey(String.valueOf(position))) {
					linkedHashMap.get(String.valueOf(position)).children.add(voteItem);
				} else {
					linkedHashMap.put(String.valueOf(position), voteItem);
				}
			} catch (Exception e) {
				continue;
			}
		}

		sortData(linkedHashMap);
	}

	private void sortData(LinkedHashMap<String, VoteItem> map) {
		// Copies the top-level entries and sorts them by sortKey, largest first. Keys 1, 3, 2 come
		// out as 3, 2, 1, because the comparator maps the difference o2 minus o1 to 1, 0 or -1.
		// Children keep their arrival order.
		final List<Map.Entry<String, VoteItem>> infoIds = new ArrayList<Map.Entry<String, VoteItem>>(
				map.entrySet());
		Collections.sort(infoIds,
				new Comparator<Map.Entry<String, VoteItem>>() {
					public int compare(Map.Entry<String, VoteItem> o1,
							Map.Entry<String, VoteItem> o2) {
						return (Integer.parseInt(o2.getValue().sortKey) - Integer
								.parseInt(o1.getValue().sortKey) == 0 ? 0
								: Integer.parseInt(o2.getValue().sortKey)
										- Integer.parseInt(o1.getValue().sortKey) > 0 ? 1
										: -1);
					}
				});
		// The views are built on the UI thread, because createLayout adds children to voteLayout.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				createLayout(infoIds);
			}
		});
	}

	/**
	 * Rebuilt on each vote tap and read later by the confirm callback, so it holds the answers
	 * from the most recent tap.
	 */
	private StringBuffer buffer;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each row that implements StockNetVoteInterface reports its selection. A blank result
			// is skipped. A result starting with "*" is an answer, and the text after the star is
			// appended, so "*A" then "*B" gives "AB". Any other text is shown in a dialog and
			// stops the submit.
			buffer = new StringBuffer();
			for (int i = 0; i < voteLayout.getChildCount(); i++) {
				View v = voteLayout.getChildAt(i);
				if (v instanceof StockNetVoteInterface) {
					String strArg = ((StockNetVoteInterface) v)
							.checkSelectItem();
					if (!Tools.isTrimEmpty(strArg)) {
						if (!strArg.startsWith("*")) {
							TradeDialogUtils.showSimpleDialog(StockNetVote.this,strArg);
							return;
						} else {
							buffer.append(strArg.substring(1));
						}
					}
				}
			}
			// Nothing is sent until the user confirms. Cancel only dismisses the dialog.
			TradeDialogUtils.showCommonSelectDialog(StockNetVote.this,
					"网络投票", "确认提交?", "取消",
					new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					}, "确定", new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							// Prefers the meeting sequence from the latest motion reply and falls
							// back to the intent extra when that is blank.
							String meeting_seq = meetingSeq;
							if (Tools.isTrimEmpty(meetingSeq)) {
								meeting_seq = getIntent().getStringExtra(
										"meeting_seq");
							}
							submit(meeting_seq, buffer.toString());
							dialog.dismiss();
						}
					});
		}
	};

	/**
	 * 保存当前的选择项
	 */
	private ArrayList<StockNetVoteChoiceGroup> choiceGroups = new ArrayList<StockNetVoteChoiceGroup>();

	/**
	 * Select-all buttons: each one clicks the matching option in every choice group that
	 * createLayout collected.
	 */
	private View.OnClickListener onClickListener2 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.all_r1) {
				for (StockNetVoteChoiceGroup choiceGroup : choiceGroups) {
					choiceGroup.performClickBtn1();
				}
			} else if (view.getId() == R.id.all_r2) {
				for (StockNetVoteChoiceGroup choiceGroup : choiceGroups) {
					choiceGroup.performClickBtn2();
				}
			} else if (view.getId() == R.id.all_r3) {
				for (StockNetVoteChoiceGroup choiceGroup : choiceGroups) {
					choiceGroup.performClickBtn3();
				}
			}
		}
	};

	/**
	 * 创建布局
	 * 
	 * @param list
	 */
	private void createLayout(List<Map.Entry<String, VoteItem>> list) {
		// Rows with voteType "0" become choice groups and are kept for select-all. Every other
		// type becomes a text-entry group. Rows are added in sorted order.
		boolean isShowChoiceGroup = false;
		for (Map.Entry<String, VoteItem> mapping : list) {
			VoteItem item = mapping.getValue();
			if (item.voteType.equals("0")) {
				isShowChoiceGroup = true;
				StockNetVoteChoiceGroup stockNetVoteChoiceGroup = new StockNetVoteChoiceGroup(
						StockNetVote.this);
				stockNetVoteChoiceGroup.setData(item);
				voteLayout.addView(stockNetVoteChoiceGroup);
				choiceGroups.add(stockNetVoteChoiceGroup);
			} else {
				StockNetVoteEditTextGroup stockNetVoteEditTextGroup = new StockNetVoteEditTextGroup(
						StockNetVote.this);
				stockNetVoteEditTextGroup.setData(item);
				voteLayout.addView(stockNetVoteEditTextGroup);
			}
		}
		// The select-all row is added last, and only when at least one choice group exists. Its
		// RadioGroup is then handed to every collected group through setPGroup.
		if (isShowChoiceGroup) {
			LinearLayout choice_all = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.stock_net_vote_choice_all, null);
			RadioGroup pgroup = (RadioGroup) choice_all
					.findViewById(R.id.net_vote_radiogroup);
			RadioButton p1 = (RadioButton) choice_all.findViewById(R.id.all_r1);
			RadioButton p2 = (RadioButton) choice_all.findViewById(R.id.all_r2);
			RadioButton p3 = (RadioButton) choice_all.findViewById(R.id.all_r3);
			p1.setOnClickListener(onClickListener2);
			p2.setOnClickListener(onClickListener2);
			p3.setOnClickListener(onClickListener2);
			voteLayout.addView(choice_all);
			for (int i = 0; i < choiceGroups.size(); i++) {
				choiceGroups.get(i).setPGroup(pgroup);
			}
		}
	}

	/**
	 * 提交
	 */
	private void submit(String meeting_seq, String batch_info) {
		// exchange_type starts as markey_type and is overwritten by exchangeType when that is not
		// blank. stock_account is added only when it is known.
		NetMeetingVotePacket packet = new NetMeetingVotePacket();
		packet.setInfoByParam("meeting_seq", meeting_seq);
		// stock_code is the spinner label after the colon and is sent only when an item is
		// selected. For "投票代码:738001" it is 738001.
		if (codeSpinner.getSelectedItem() != null) {
			packet.setInfoByParam("stock_code", codeSpinner.getSelectedItem()
					.toString().split(":")[1]);
		}
		
		packet.setInfoByParam("exchange_type", markey_type);
		packet.setInfoByParam("batch_info", batch_info);
		if (!Tools.isTrimEmpty(exchangeType)) {
			packet.setInfoByParam("exchange_type", exchangeType);
		}
		if (!Tools.isTrimEmpty(stockAccount)) {
			packet.setInfoByParam("stock_account", stockAccount);
		}
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}
}

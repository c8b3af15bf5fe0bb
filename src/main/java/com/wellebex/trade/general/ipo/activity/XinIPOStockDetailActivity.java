/*
 * Shows the detail page for one new share offered for subscription and lets the user start a
 * subscription. onWellebexInitPage reads the launching intent and sets the amount widget's lot
 * size. It then fetches the share's info over OkHttp and fills the views on the UI thread,
 * building an IPOPurchaseItem into ipoPurchaseItems. When the intent asks for it, it sends an
 * enable-amount query, and the reply reaches mHandler, which overwrites the amount widget. The
 * purchase button reads ipoPurchaseItems, so purchasing only works after the info response has
 * been processed.
 */
package com.wellebex.trade.general.ipo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.XinIPOEntrustDialogTool;
import com.wellebex.trade.general.ipo.views.PurchaseAmountNumber;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 可申购新股详情
 */
public class XinIPOStockDetailActivity extends AbstractTradeActivity {

	// 申购详情
	private TextView stock_code;// 证券代码
	private TextView ListingPlace;// 上市地点  
	private TextView  purchaseAmount;
	private TextView purchaseCode;//申购代码
	private TextView stockNameDetail;//证券名称

	// 新股发行
	private TextView issue_price;// 申购价格
	private TextView allot_max;// 申购上限
	private TextView issue_vol;// 发行数量

	// 新股基本信息
	private TextView naps;// 每股净资产
	private TextView worth_value;
	private TextView diluted_pe_ratio;// 市盈率
	private TextView prospectus_date;// 招股书日期
	private TextView indurstry;// 所属行业
	private TextView brief_introduction;// 公司简介

	/**
	 * Set from the response's secu_code after passing it through Tools.subBeforString with ".";
	 * the purchase item uses apply_code instead.
	 */
	private String secuCode;
	private String StockName;
	private PurchaseAmountNumber amountNumber;

	/**
	 * Intent extra "purchase_amount", which may be null; it is written into amountNumber at init
	 * and again once the info has loaded.
	 */
	private String canPurchaseAmount;
	private String secuMarket;
	/**
	 * Kept as a string; only the exact value "true" triggers the enable-amount query, and a
	 * missing or empty extra leaves "false".
	 */
	private String isPurcahse = "false";
	/**
	 * Filled by the UI-thread runnables; the click handler only uses index 0, and an empty list
	 * means no info has been loaded.
	 */
	private List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<>();

	/**
	 * Two fixed decimals, e.g. 3.456 becomes "3.46" and 0.5 becomes "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");

	/**
	 * Created per element of the response array on the network thread; the posted runnable fills
	 * it through this field and adds it to ipoPurchaseItems.
	 */
	private IPOPurchaseItem item = null;

	/**
	 * Binds the views, reads the extras, picks the lot size, starts the async info request and
	 * wires the purchase button. It ends by setting RESULT_CANCELED with the launching intent.
	 */
	@Override
	protected void onWellebexInitPage() {

		stockNameDetail = (TextView) findViewById(R.id.stock_name_detail);// 股票名称
		issue_price = (TextView) findViewById(R.id.issue_price);//申购价格
		amountNumber=(PurchaseAmountNumber)findViewById(R.id.purchase_amoount);//申购数量
		naps = (TextView) findViewById(R.id.naps);// 每股净资产
		worth_value = (TextView) findViewById(R.id.worth_value);
		diluted_pe_ratio = (TextView) findViewById(R.id.diluted_pe_ratio);// 市盈率
		allot_max = (TextView) findViewById(R.id.allot_max);// 申购上限
		issue_vol = (TextView) findViewById(R.id.issue_vol);// 发行数量
		prospectus_date = (TextView) findViewById(R.id.prospectus_date);// 招股书日期
		indurstry = (TextView) findViewById(R.id.indurstry);// 所属行业
		brief_introduction = (TextView) findViewById(R.id.brief_introduction);// 公司简介
		stock_code = (TextView) findViewById(R.id.stock_code);// 股票代码 --申购详情
		TextView purchase_btn=(TextView)findViewById(R.id.purchase_btn);
		purchaseCode=(TextView)findViewById(R.id.purchase_code);
		purchaseAmount=(TextView)findViewById(R.id.purchase_amount);
		ListingPlace=(TextView)findViewById(R.id.Listing_place);//上市地点
		mSoftKeyBoardForEditText=new MySoftKeyBoard(getActivity(), 0);

		final String marketType = getIntent().getStringExtra("market_type");
		final String applyCode = getIntent().getStringExtra("apply_code");
		canPurchaseAmount= getIntent().getStringExtra("purchase_amount");
		String purchase =getIntent().getStringExtra("is_purcahse");
		String stockType = getIntent().getStringExtra("stock_type");
		// The default is replaced only by a non-empty extra.
		if(!TextUtils.isEmpty(purchase)){
			isPurcahse=purchase;
		}
		secuMarket = getIntent().getStringExtra("secu_market");
		// Defaults to true; when false, the amount widget and button are hidden, but the info
		// request below still runs.
		boolean  showPurchaseNumer= getIntent().getBooleanExtra("showPurchaseNumer",true);
		if(!showPurchaseNumer){
			amountNumber.setVisibility(View.GONE);
			purchase_btn.setVisibility(View.GONE);
		}else{
			// Lot size: market "1" gives 500 for stock types "e" or "g" and 1000 otherwise; market
			// "2" gives 500; any other market type leaves the widget's own setting.
			if ("1".equals(marketType)) {
				if ("e".equals(stockType) || "g".equals(stockType)) {
					amountNumber.setHand(500);
				} else {
					amountNumber.setHand(1000);
				}
			}else if("2".equals(marketType)) {
				amountNumber.setHand(500);
			}
			amountNumber.setText(canPurchaseAmount);

		}
		//获取新股信息
		String cloudServerUrl = HsConfiguration.getInstance().getParamConfig().getConfig("new_stock_calendar_quote_url");
		Map<String, String> maps = new HashMap<>();
		// The cached token may be null and is sent as-is in access_token.
		String cloudAccessToken = HsConfiguration.getInstance().getDataMan().getCache().getString("cloud_server_token", null);
		maps.put("apply_code",applyCode);
		maps.put("access_token",cloudAccessToken);
		String[] urlParts=cloudServerUrl.split(",");
		// getEnqueue is asynchronous and OkHttp runs onResponse on a background thread, which is
		// why every view update below is posted with runOnUiThread.
		OkHttpUtils.getEnqueue(urlParts[1] + "/info/v3/new_share_info", maps, new FailureCallback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
                // A non-successful response skips parsing entirely and falls through to
                // super.onResponse.
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    // The body can be read only once, so it is kept in data for parsing.
                    final  String data = response.body().string();

                    try {
                        JSONObject rsJsonObject = new JSONObject(data);

                        // 提取data对象里的内容
                        JSONArray jsonArray = rsJsonObject.getJSONArray("data");
                        final int endIndex = jsonArray.length() > 0 ? jsonArray.length() : 0;
                        if (endIndex > 0) {
                            // Each element posts its own runnable; with several elements, later
                            // ones overwrite the same views and each adds an item to the list.
                            for (int i = 0; i < endIndex; i++) {
                                final JSONObject stockInfo = jsonArray.getJSONObject(i);
                                //加入到新股申购结构体里
                                item =new IPOPurchaseItem();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            String applyCode=stockInfo.getString("apply_code");
                                            purchaseCode.setText(applyCode);
                                            StockName=stockInfo.getString("secu_abbr");
                                            stockNameDetail.setText(StockName);
                                            secuCode= Tools.subBeforString(stockInfo.getString("secu_code"),".");
                                            stock_code.setText(secuCode);
                                            // The item's stock code is the apply code, which is
                                            // what the subscription dialog receives.
                                            item.setStockCode(applyCode);
                                            item.setStockName(StockName);
                                            item.setMaketType(marketType);
                                            // Issue volume in units of 10000 shares, e.g.
                                            // issue_vol "2500" gives 25000000. When issue_vol is
                                            // "--", the integer part of esti_allot_max is scaled
                                            // by 100000 instead.
                                            int onlineAmount;
                                            if("--".equals(stockInfo.getString("issue_vol"))){
                                                onlineAmount=Integer.valueOf(Tools.subBeforString(stockInfo.getString("esti_allot_max"),"."))*100000;
                                            }else{
                                                onlineAmount=Integer.valueOf(Tools.subBeforString(stockInfo.getString("issue_vol"),".")) * 10000;
                                            }
                                            purchaseAmount.setText(String.valueOf(onlineAmount));
                                            // Only market types "1" and "2" set a place; any other
                                            // value leaves the layout's text.
                                            if (!Tools.isEmpty(marketType)) {
                                                if ("1".equals(marketType)) {
                                                    ListingPlace.setText("上海证券交易所");
                                                } else if ("2".equals(marketType)) {
                                                    ListingPlace.setText("深圳证券交易所");
                                                }
                                            }
                                            // The local name shadows the field, hence the
                                            // qualified XinIPOStockDetailActivity.this below.
                                            String issue_price =stockInfo.getString("issue_price");
                                            XinIPOStockDetailActivity.this.issue_price.setText(issue_price);
                                            item.setPurchasePrice(issue_price);//申购价格

                                            String naps=stockInfo.getString("naps");
                                            // Non-numeric values such as "--" make parsing throw,
                                            // so the raw string is shown unchanged; the same
                                            // pattern applies to worth_value and the PE ratio.
                                            try{
                                                naps=df.format(Double.valueOf(naps));
                                            }
                                            catch (Exception e){
                                            }
                                            XinIPOStockDetailActivity.this.naps.setText(naps);
                                            String worthValue=stockInfo.getString("worth_value");
                                            try{
                                                worthValue=TradeTools.formatBalance(worthValue, 2);
                                            }
                                            catch (Exception e){
                                            }
                                            worth_value.setText(worthValue+"万");
                                            String pe = stockInfo.getString("diluted_pe_ratio");
                                            try{
                                                pe=df.format(Double.valueOf(pe));
                                            }
                                            catch (Exception e){
                                            }
                                            diluted_pe_ratio.setText(pe);
                                            // Limit in units of 10000, e.g. "5" gives 50000.0. The
                                            // item keeps that full String.valueOf form, while the
                                            // view shows it passed through subBeforString with
                                            // ".".
                                            Double allotMax=StringUtils.toDouble(stockInfo.getString("allot_max"), 0.00)*10000;//申购限量
                                            item.setMaxPurchaseAmount(String.valueOf(allotMax));
                                            allot_max.setText(Tools.subBeforString(String.valueOf(allotMax),"."));

                                            // Resets the widget to the passed amount once the info
                                            // is shown.
                                            amountNumber.setText(canPurchaseAmount);

                                            // Added before the purchase amount is known; that is
                                            // set on the first item at click time.
                                            ipoPurchaseItems.add(item);
                                            // Decimal places depend on Tools.isXSD(): 0 when true,
                                            // 2 otherwise, shown with a 万 suffix.
                                            String issueVol=stockInfo.getString("online_issue_vol");

                                            try{
                                                if(Tools.isXSD()){
                                                    issueVol= TradeTools.formatBalance(issueVol, 0);
                                                }
                                                else{
                                                    issueVol=TradeTools.formatBalance(issueVol, 2);
                                                }
                                            }
                                            catch (Exception e){
                                            }
                                            issue_vol.setText(issueVol+"万");

                                            // An empty apply_date shows "--"; otherwise the date
                                            // part is kept by converting from "yyyy-MM-dd
                                            // HH:mm:ss" to "yyyy-MM-dd".
                                            if ("".equals(stockInfo.getString("apply_date"))) {
                                                prospectus_date.setText("--");

                                            } else {
                                                String applyDate= stockInfo.getString("apply_date");
                                                prospectus_date
                                                        .setText(TradeTools.dateFormat(
                                                                applyDate,
                                                                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                                                        );
                                            }
                                            indurstry.setText(stockInfo.getString("industry_name"));
                                            brief_introduction.setText("公司简介:"+stockInfo.getString("brief_introduction"));
                                            // 是否需要查询可申购数量
                                            if (isPurcahse != null && "true".equals(isPurcahse)) {
                                                if (!TextUtils.isEmpty(secuMarket)
                                                        && !Tools.isEmpty(selectStockAccountByType(TradeTools.formatMarketType(secuMarket)))) {
                                                    queryEnableAmount(stockInfo.getString("issue_price"), TradeTools.formatMarketType(secuMarket), getIntent().getStringExtra("apply_code"));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            // A JSON error stops filling this element's views
                                            // partway and is only logged.
                                            LogUtils.e("HSEXCEPTION", e.getMessage());
                                        }
                                    }
                                });

                            }
                        }


                    } catch (JSONException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }
				// Runs for both successful and unsuccessful responses, after any parsing.
				super.onResponse(call, response);
			}
		});

		//申购
		purchase_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time, so it reflects any later reply from mHandler or edits by the
				// user.
				String purchaseAmount=amountNumber.getAmount();

				// When the profile needs completing, the user is sent to a profile page instead of
				// purchasing.
				boolean IsNeedPerfectUserInfo=HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo();//是否需要完善个人资料
				if(!IsNeedPerfectUserInfo){
					// Without a trade session, the user is forwarded to "1-21-1" with
					// next_activity_id "1-94-1" added to this page's own intent, and the page
					// closes.
					if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()==null){

						Intent intent=getIntent();
						intent.putExtra("next_activity_id", "1-94-1");
						TradeForwardUtils.forward(XinIPOStockDetailActivity.this,"1-21-1", intent);
						finish();
						return;
					}

					// Only a null or empty amount is stopped here; any other text goes on to the
					// dialog.
					if(purchaseAmount==null||"".equals(purchaseAmount)){
						//申购数量不能为0
						Tools.showToast("申购数量应该大于0");
					}else{
						// An empty list means the info response has not been processed, so an
						// error dialog is shown instead.
						if(ipoPurchaseItems.size()>0) {
							ipoPurchaseItems.get(0).setPurchaseAmount(purchaseAmount);
							// The tool is shared, so its context and items are reset before every
							// show; setMorePurchase(false) selects single-share mode.
							XinIPOEntrustDialogTool xinIPOEntrustDialogTool=XinIPOEntrustDialogTool.getInstance();
							xinIPOEntrustDialogTool.setContext(XinIPOStockDetailActivity.this);
							xinIPOEntrustDialogTool.setIPOPurchaseItems(ipoPurchaseItems);
							xinIPOEntrustDialogTool.setMorePurchase(false);
							xinIPOEntrustDialogTool.show();
						}else{
							TradeDialogUtils.showCommonSelectDialog(XinIPOStockDetailActivity.this,"新股相关信息获取失败");

						}
					}
				}else{//需要完善个人资料

					Intent intent = getIntent();
					intent.putExtra("next_activity_id", "1-94-1");
					// user_active_mode 1 leads to "1-875"; any other value leads to "1-3".
					int userActiveMode = HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode");
					if(userActiveMode==1){
						TradeForwardUtils.forward(XinIPOStockDetailActivity.this, "1-875", intent);
					}else{
						TradeForwardUtils.forward(XinIPOStockDetailActivity.this, "1-3", intent);
					}
					finish();
				}

			}
		});

		// The caller sees a cancelled result unless it is changed elsewhere.
		setResult(Activity.RESULT_CANCELED, getIntent());
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		// Inflates the page into the base class's main layout.
		View.inflate(context, R.layout.xin_ipo_stock_detail_activity,
				getMainLayout());
	}

	/**
	 * 初始化界面
	 *
	 * @param rsJsonObject
	 */
	private void initView(JSONObject rsJsonObject){


	}

	/**
	 * Sends a TradeQuery built with 103 and 401, without the flag set, with replies going to
	 * mHandler.
	 */
	private void queryTodayEntrust() {
		TradeQuery tradeQuery = new TradeQuery(103, 401);
		TradeRequestAPI.sendJYrequest(tradeQuery, mHandler, false);
	}

	/**
	 * Falls back to the default title until the info response has set StockName.
	 */
	@Override
	public CharSequence getCustomeTitle() {
		return !Tools.isEmpty(StockName) ? StockName : "申购详情";
	}

	/**
	 * Only function id 301, the enable-amount reply, is handled; any other id is ignored. The
	 * reply is parsed as the stock or margin packet to match the account kind used for the
	 * request.
	 */
	private Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			switch (event.getFunctionId()) {
				case 301:
					byte[] data = event.getMessageBody();
					// Stock trading is checked first; the margin packet is parsed only when the
					// account is not a stock account.
					if (data != null && TradeAccountUtils.isStockTrade()) {
						EntrustPricePacket entrustPricePacket = new EntrustPricePacket(data);
						// A blank or "0" error number counts as success and writes the enable
						// amount into the widget; otherwise a non-blank error message is shown in
						// a dialog.
						if (Tools.isTrimEmpty(entrustPricePacket.getErrorNum()) || "0".equals(entrustPricePacket.getErrorNum())) {
							amountNumber.setText(entrustPricePacket.getEnableAmount());
						} else if (!Tools.isTrimEmpty(entrustPricePacket.getErrorInfo())) {
							TradeDialogUtils.showCommonSelectDialog(XinIPOStockDetailActivity.this,entrustPricePacket.getErrorInfo());
						}
					} else if(data != null && TradeAccountUtils.isMarginTrade()) {
						MarginEnabledAmountQuery marginEnabledAmountQuery = new MarginEnabledAmountQuery(data);
						if (Tools.isTrimEmpty(marginEnabledAmountQuery.getErrorNo()) || "0".equals(marginEnabledAmountQuery.getErrorNo())) {
							amountNumber.setText(marginEnabledAmountQuery.getEnableAmount());
						} else if (!Tools.isTrimEmpty(marginEnabledAmountQuery.getErrorInfo())) {
							TradeDialogUtils.showCommonSelectDialog(XinIPOStockDetailActivity.this,marginEnabledAmountQuery.getErrorInfo());
						}
					}
					break;
			}
		}

		// Network errors and error results are ignored, so a failed query leaves the amount
		// unchanged.
		@Override
		public void error(INetworkEvent event) {

		}

		@Override
		public void errorResult() {

		}
	};

	/**
	 * 查询可用数量数据请求
	 */
	private void queryEnableAmount(String price, String marketType, String stkCode) {
		// Both branches fill the same fields: the account for the market, market type, code,
		// price, entrust prop "0" and bs "1". When the account is neither stock nor margin,
		// nothing is sent.
		if(TradeAccountUtils.isStockTrade()){
			EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
			entrustPricePacket.setStockAccount(selectStockAccountByType(marketType));   // 这里必须要设置股东账号
			entrustPricePacket.setExchangeType(marketType);
			entrustPricePacket.setStockCode(stkCode);
			entrustPricePacket.setEntrustPrice(price);
			entrustPricePacket.setEntrustProp("0");
			entrustPricePacket.setEntrustBs("1");
			TradeRequestAPI.queryStockEnableAmount(entrustPricePacket, mHandler);
		}else if(TradeAccountUtils.isMarginTrade()){
			MarginEnabledAmountQuery mEAmountQuery = new MarginEnabledAmountQuery();
			mEAmountQuery.setStockAccount(selectStockAccountByType(marketType));   // 这里必须要设置股东账号
			mEAmountQuery.setExchangeType(marketType);
			mEAmountQuery.setStockCode(stkCode);
			mEAmountQuery.setEntrustPrice(price);
			mEAmountQuery.setEntrustProp("0");
			mEAmountQuery.setEntrustBs("1");
			TradeRequestAPI.sendJYrequest(mEAmountQuery, mHandler);
		}
	}

	/**
	 * 选择符合类型的股东账号
	 * @param exchangeType		交易市场
	 * @return
	 */
	private String selectStockAccountByType(String exchangeType) {
		// Returns the first account for the exchange type, or null when there is none; the caller
		// treats that as a reason to skip the query.
		ArrayList<String> stockAccounts = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
		if (stockAccounts == null || stockAccounts.size() == 0) {
			return null;
		}
		return stockAccounts.get(0);
	}
}

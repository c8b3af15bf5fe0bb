/*
 * Shows the details of a new share issue and, in purchase mode, lets the user start a
 * subscription. The Intent selects one of three paths. A non-empty stock_code sends an HTTP query
 * for today's new-share list, and the matching entry fills the views. Otherwise a "detail" JSON
 * fills the views, sets the lot size and maximum amount, and in purchase mode queries the
 * purchasable amount through mHandler. Otherwise an IPOPurchaseItem under "datas" fills the basic
 * fields. Only the last two paths register the purchase button; there, ipoPurchaseItems holds the
 * single item handed to XinIPOEntrustDialogTool.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.HttpNetManager;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpNetworkListener;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.XinIPOEntrustDialogTool;
import com.wellebex.trade.general.ipo.views.PurchaseAmountNumber;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 申购代码详情 
 *
 */
public class IPOStockDetailActivity extends AbstractTradeActivity{

	private TextView issue_price;
	private TextView naps;
	private TextView worth_value;
	private TextView diluted_pe_ratio;
	private TextView allot_max;
	private TextView issue_vol;
	private TextView prospectus_date;
	private TextView indurstry;
	private TextView brief_introduction;
	private TextView stock_code;
	private TextView prod_name;
	private PurchaseAmountNumber amountNumber;
	/**
	 * Two fixed decimals, e.g. 3.456 is shown as "3.46".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00"); 
	private String stockCode;
	/**
	 * Only the string "true" enables purchase mode; any other value, including null, hides the
	 * purchase button and the amount input.
	 */
	private String isPurcahse = "false";
	
	private List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<IPOPurchaseItem>();
	
	@Override
	protected void onSetContentView(Context context,ViewGroup root){
		View.inflate(context, R.layout.ipo_stock_detail_activity, getMainLayout());
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onWellebexInitPage() { 
		super.onWellebexInitPage();
		issue_price = (TextView)findViewById(R.id.issue_price);
		amountNumber = (PurchaseAmountNumber)findViewById(R.id.purchase_amoount);
		naps = (TextView)findViewById(R.id.naps);
		worth_value = (TextView)findViewById(R.id.worth_value);
		diluted_pe_ratio = (TextView)findViewById(R.id.diluted_pe_ratio);
		allot_max = (TextView)findViewById(R.id.allot_max);
		issue_vol = (TextView)findViewById(R.id.issue_vol);
		prospectus_date = (TextView)findViewById(R.id.prospectus_date);
		indurstry = (TextView)findViewById(R.id.indurstry);
		brief_introduction = (TextView)findViewById(R.id.brief_introduction);
		stock_code = (TextView)findViewById(R.id.stock_code);
		prod_name = (TextView)findViewById(R.id.prod_name);
		TextView purcahse_btn = (TextView)findViewById(R.id.purchase_btn);//申购按钮
		TextView purcahse_code = (TextView)findViewById(R.id.purchase_code);//申购代码
		TextView purcahse_amonut = (TextView)findViewById(R.id.purchase_amount);//中签数量
		TextView contentTv = (TextView)findViewById(R.id.Listing_place);
		// Three Intent extras decide the path: "detail" JSON, "datas" item, and "stock_code".
		JSONObject json = (JSONObject)getIntent().getParcelableExtra("detail");
		
		IPOPurchaseItem data = (IPOPurchaseItem)getIntent().getSerializableExtra("datas");
		stockCode = getIntent().getStringExtra("stock_code");
		//当前是否为新股申购
		isPurcahse = getIntent().getStringExtra("is_purcahse");
		//非申购
		if(isPurcahse != null && isPurcahse.equals("true")){
			
		}else{
			// 8 is View.GONE.
			purcahse_btn.setVisibility(8);
			amountNumber.setVisibility(8);
		}
		// A non-empty stock_code takes precedence over both "detail" and "datas".
		if(stockCode != null && !TextUtils.isEmpty(stockCode)){
			sendPacket();//jy申购代码详情
		}else {
			if(json != null && json.length() > 0){//jy中签记录
				isPurcahse = getIntent().getStringExtra("is_purcahse");
				if(isPurcahse != null && isPurcahse.equals("true")){
					
				}else{
					purcahse_btn.setVisibility(8);//非申购不显示 申购按钮
				}
				IPOPurchaseItem datas = new IPOPurchaseItem();
				try {
					setValue(json);
				} catch (JSONException e) {
					LogUtils.e("HSEXCEPTION",e.getMessage());
				}
				// A missing issue_price is logged and stays null; null or empty shows "--",
				// otherwise it is formatted with df.
				String issue_price = null ;
				try {
					issue_price = json.getString("issue_price");
				} catch (JSONException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
				if(issue_price != null && !issue_price.equals("")){
					datas.setPurchasePrice(df.format(Double.valueOf(issue_price)));	
				}else{
					datas.setPurchasePrice("--");
				}

				try {	
					//申购代码
					datas.setStockCode(json.getString("prod_code"));	
					datas.setStockName(json.getString("prod_name"));	
					purcahse_code.setText(json.getString("prod_code"));	//中签代码
					// Winning quantity uses 0 decimals when Tools.isXSD() is true, otherwise 2.
					String issue_amount = json.getString("issue_amount");//中签数量					
					if(Tools.isXSD()){
						issue_amount = TradeTools.formatBalance(issue_amount, 0); 
					}else{
						issue_amount = TradeTools.formatBalance(issue_amount, 2);	
					}		
					purcahse_amonut.setText(issue_amount);
					String market = json.getString("secu_market");
					if (!TradeTools.isEmpty(market)) {//放弃中签 申购 上市地
						// Market "83" is labelled Shanghai and "90" Shenzhen; any other value
						// leaves the listing-place text unchanged.
						if ("83".equals(market)) {
							contentTv.setText("上海证券交易所");
						} else if ("90".equals(market)) {
							contentTv.setText("深圳证券交易所");
						}
					}
					datas.setMaketType(TradeTools.formatMarketType(json.getString("secu_market")));
					// Formatted market type "1" sets a lot of 1000 and "2" a lot of 500; other
					// types keep the input's existing lot size.
					if(TradeTools.formatMarketType(json.getString("secu_market")).equals("1")){
						amountNumber.setHand(1000);
					}else if(TradeTools.formatMarketType(json.getString("secu_market")).equals("2")){
						amountNumber.setHand(500);
					}
					String allot_max = json.getString("allot_max");
					
					datas.setMaxPurchaseAmount(allot_max);
					// allot_max is the initial amount; a successful amount query in mHandler later
					// replaces it.
					amountNumber.setText(allot_max);
					ipoPurchaseItems.add(datas);
					if(isPurcahse != null && isPurcahse.equals("true")){						
						// Uses the first shareholder account for that market; with none a toast is
						// shown and no amount query is sent.
						String stock_account = selectStockAccountByType(TradeTools.formatMarketType(json.getString("secu_market")));//获取股东账号 为查询可申购数量								
						if(Tools.isEmpty(stock_account)){
							Tools.showToast("股东账号不存在");
						}else{
							queryEnableAmount(json.getString("issue_price"),TradeTools.formatMarketType(json.getString("secu_market")),json.getString("prod_code"));//查询可申购数量
						}
					}
				} catch (JSONException e) {
					LogUtils.e("HSEXCEPTION",e.getMessage());
				}
			} else if (data != null) {//交易所申购代码
				prod_name.setText(data.getStockName());//股票名称
				stock_code.setText(data.getStockCode());//股票代码
				issue_price.setText(FormatUtils.formatPrice(StringUtils.toDouble(data.getPurchasePrice(), 0.0), 2));
				// An empty maximum amount skips the lot size and prefill, but the item is still
				// added for submission.
				if(!data.getMaxPurchaseAmount().equals("")){
					if(data.getMaketType().equals("1")){
						amountNumber.setHand(1000);
					}else if(data.getMaketType().equals("2")){
						amountNumber.setHand(500);
					}
					amountNumber.setText(data.getMaxPurchaseAmount());//可申购数量
				}
				ipoPurchaseItems.add(data);//添加后面新股申购提交委托；
			}

			purcahse_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a pending user-info requirement and without a trade session, it
					// forwards to "1-21-1" with next_activity_id "1-94-1" and finishes. With a
					// session, a non-empty amount opens the entrust dialog; an empty amount gives
					// a toast. With the requirement, it forwards to "1-875" when user_active_mode
					// is 1, otherwise "1-3", and finishes.
					String massageSize = amountNumber.getAmount();//申购数量
					boolean isPerfermUserInfo = HsConfiguration.getInstance()
							.getRuntimeConfig().isNeedPerfectUserInfo();
					if (!isPerfermUserInfo) {
						if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null) {
							Intent intent = getIntent();
							intent.putExtra("next_activity_id",
											"1-94-1");
							TradeForwardUtils.forward(IPOStockDetailActivity.this,
											"1-21-1", intent);
							IPOStockDetailActivity.this.finish();
						}  else {
							if(massageSize != null && !massageSize.equals("")){
								// get(0) relies on the one item added by either branch above
								// before the listener was set.
								ipoPurchaseItems.get(0).setPurchaseAmount(massageSize);//设置申购数量
								XinIPOEntrustDialogTool xinIpoTool = XinIPOEntrustDialogTool.getInstance();
								xinIpoTool.setContext(IPOStockDetailActivity.this);
								xinIpoTool.setIPOPurchaseItems(ipoPurchaseItems);
								// false marks a single-item purchase, not a batch.
								xinIpoTool.setMorePurchase(false);
								xinIpoTool.show();
							}else{
								Tools.showToast("申购数量应该大于0");
							}

						}

					} else {
						
						Intent intent = getIntent();
						intent.putExtra("next_activity_id","1-94-1");
						String MODE = HsConfiguration.getInstance().getParamConfig().
								getConfigInt("user_active_mode") + "";
						if (MODE.equals("1")) {
							TradeForwardUtils.forward(IPOStockDetailActivity.this, "1-875", intent);
						}else{
							TradeForwardUtils.forward(IPOStockDetailActivity.this, "1-3", intent);
						}
						IPOStockDetailActivity.this.finish();
					}
				}
			});
		}		
	}
	
	/**
	 * getString throws JSONException on a missing key, which stops the remaining fields while
	 * those already set stay. Both the "detail" path and the HTTP path use this method.
	 */
	private void setValue(JSONObject object) throws JSONException {
		stock_code.setText(object.getString("stock_code"));
		String issue_price = object.getString("issue_price");
		if(object.getString("prospectus_date").equals("")){
			prospectus_date.setText("--");
		}else{
			prospectus_date
					.setText(TradeTools.dateFormat(object
							.getString("prospectus_date"),
							"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		}		
		indurstry.setText(object.getString("indurstry"));
		// Industry text longer than 7 characters moves to the separate indurstry_two view, and the
		// indurstry_one area is hidden.
		if(object.getString("indurstry").length()>7){
			findViewById(R.id.indurstry_one).setVisibility(View.GONE);
			findViewById(R.id.indurstry_other).setVisibility(View.VISIBLE);
			TextView indurstrytwo = (TextView)findViewById(R.id.indurstry_two);
			indurstrytwo.setText(object.getString("indurstry"));
		}else{
			indurstry.setText(object.getString("indurstry"));
		}	
		brief_introduction.setText("公司简介:"+object.getString("brief_introduction"));
		this.issue_price.setText(FormatUtils.formatPrice(StringUtils.toDouble(issue_price, 0.0), 2));//发行价格
		prod_name.setText(object.getString("prod_name"));
		String naps_str = object.getString("naps");
		// If a numeric field fails to parse or format, the raw string is shown instead.
		try {
			naps_str = df.format(Double.valueOf(naps_str));
		} catch (Exception e) {
		}
		naps.setText(naps_str);
		String worth_value_str = object.getString("worth_value");
		try {
			worth_value_str = TradeTools.formatBalance(worth_value_str,2);
		} catch (Exception e) {
		}
		worth_value.setText(worth_value_str);
		String diluted_pe_ratio_str = object.getString("diluted_pe_ratio");
		try {
			diluted_pe_ratio_str = df.format(Double.valueOf(diluted_pe_ratio_str));
		} catch (Exception e) {

		}
		diluted_pe_ratio.setText(diluted_pe_ratio_str);
		String allot_max_str = object.getString("allot_max");
		allot_max.setText(allot_max_str);
		String issue_vol_str = object.getString("issue_vol");
		try {
			// Issue volume follows the same 0-or-2-decimal rule as the winning quantity.
			if(Tools.isXSD()){
				issue_vol_str = TradeTools.formatBalance(issue_vol_str,0);
			}else{
				issue_vol_str = TradeTools.formatBalance(issue_vol_str,2);
			}
			
		} catch (Exception e) {
			
		}
		issue_vol.setText(issue_vol_str);
	}
	
	@Override
  	public CharSequence getCustomeTitle() {
  		return "申购详情";
  	}
	
	/**
	 * 查询交易所可申购数量
	 * @param price
	 * @param exchangeType
	 */
	private void queryEnableAmount(String price ,String exchangeType,String stockCode){
		//普通股票
		if(TradeAccountUtils.isStockTrade()){
			EntrustPricePacket enablePricePacket = new EntrustPricePacket();
			enablePricePacket.setStockAccount(selectStockAccountByType(exchangeType));
			enablePricePacket.setExchangeType(exchangeType);
			enablePricePacket.setStockCode(stockCode);
			enablePricePacket.setEntrustPrice(price);
			enablePricePacket.setEntrustProp("0");
			enablePricePacket.setEntrustBs("1");
			TradeRequestAPI.queryStockEnableAmount(enablePricePacket, mHandler);
		}else if(TradeAccountUtils.isMarginTrade()){
			MarginEnabledAmountQuery enabledAmountQuery = new MarginEnabledAmountQuery();
			enabledAmountQuery.setStockAccount(selectStockAccountByType(exchangeType));
			enabledAmountQuery.setExchangeType(exchangeType);
			enabledAmountQuery.setStockCode(stockCode);
			enabledAmountQuery.setEntrustPrice(price);
			enabledAmountQuery.setEntrustProp("0");
			enabledAmountQuery.setEntrustBs("1");
			TradeRequestAPI.sendJYrequest(enabledAmountQuery, mHandler);
		}
	}
	
	/**
	 * 选择股东账号
	 * 
	 * @param exchangeType
	 */
	private String selectStockAccountByType(String exchangeType) {
		// Returns the first account for the exchange type, or null when the list is null or empty.
		ArrayList<String> stockAccounts = TradeAccountUtils
				.getStockAccountByExchangeType(exchangeType);
		if (stockAccounts == null || stockAccounts.size() == 0) {

			return null;
		} else {
			return stockAccounts.get(0);
		}
	}
	
	/**
	 * Handles function 301 replies, choosing the packet type by the current account type. An empty
	 * or "0" error number puts the enable amount into the input, and otherwise non-blank error
	 * text is shown. A null body is ignored.
	 */
	private Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent obj = (INetworkEvent) msg.obj;
			int functionId = obj.getFunctionId();
			byte[] sss = obj.getMessageBody();
			if (null != sss) {
				if (301 == functionId && TradeAccountUtils.isStockTrade()) {
					EntrustPricePacket packet = new EntrustPricePacket(sss);
					if (Tools.isTrimEmpty(packet.getErrorNum())
							|| "0".equals(packet.getErrorNum())) {
						
						amountNumber.setText(packet.getEnableAmount());
					} else {
						if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
							TradeDialogUtils.showCommonSelectDialog(IPOStockDetailActivity.this, packet.getErrorInfo());
						}
					}
					
				} else if (301 == functionId && TradeAccountUtils.isMarginTrade()) {
					MarginEnabledAmountQuery rs = new MarginEnabledAmountQuery(sss);
					if (Tools.isTrimEmpty(rs.getErrorNo())
							|| "0".equals(rs.getErrorNo())) {
						amountNumber.setText(rs.getEnableAmount());
					} else {
						if (!Tools.isTrimEmpty(rs.getErrorInfo())) {
							TradeDialogUtils.showCommonSelectDialog(IPOStockDetailActivity.this, rs.getErrorInfo());
						}
					}
				} 
			} 
		}
		@Override
		public void errorResult() {
		}
	};
	
	private HttpNetworkListener listener = new HttpNetworkListener() {
		
		@Override
		public final void onHttpResponse(HsHttpResponse response) {
			// Each response is parsed into an IpoCalendarPacket; onError does nothing, so a failed
			// query leaves the views empty.
			IpoCalendarPacket packet = new IpoCalendarPacket(response);
			parsePacket(packet);
		}
		
		@Override
		public final void onError(Exception e) {

		}
	};
	
	/**
	 * 发http请求
	 */
	private void sendPacket() {
		// Requests today's purchase list with a page count of 200; parsePacket matches entries
		// against stockCode.
		IpoCalendarPacket packet = new IpoCalendarPacket("info/v2/query/new_share/purchase_today");
		packet.setPageCount("200");
		HttpNetManager.getInstance().sendHttp(packet, this.listener);
	}
	
	/**
	 * 解析http协议
	 * @param packet
	 */
	private void parsePacket(IpoCalendarPacket packet) {
		JSONObject jsonObj = packet.getJson();
		try {
			// Expects "data" to be an array whose first object has, under its first key, the array
			// of issues. A structural mismatch is logged.
			JSONObject obj = jsonObj.getJSONArray("data").getJSONObject(0);
			JSONArray ipoJsonArray = obj.getJSONArray(obj.names().getString(0));
			for(int i = 0; i < ipoJsonArray.length(); i++) {
				final JSONObject json = (JSONObject) ipoJsonArray.get(i);
				// An entry matches on stock_code or prod_code. setValue updates views, so it is
				// posted with runOnUiThread, and its exceptions are discarded. If several entries
				// match, each is applied in order.
				if(json.getString("stock_code").equals(stockCode) || json.getString("prod_code").equals(stockCode)) {
					runOnUiThread(new Runnable() {
						
						@Override
						public final void run() {
							try {
								setValue(json);
							} catch (Exception e) {
							}
						}
					});	
				}
			}
		} catch (JSONException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}
}

/*
 * Lists upcoming new stocks and new bonds in one table. realParseData receives each response and
 * tells the two replies apart by request id. The stock reply nests its rows under the first key of
 * the first object in data; the bond reply holds them either in data.rows or directly in data,
 * depending on promptType. Each row becomes a display item with name, code, two-decimal issue
 * price and date, plus a matching IPOPurchaseItem with price, maximum amount and market. Bond rows
 * also get a convertible-bond icon and sub-type G1.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpComsQuotePacket;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.trade.general.ipo.model.IpoBondJsondata;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 *
 *未来新股，未来新债展示通用的View
 */
public class FutureCalendarListView extends IPOTodayCalendarListView{

	public FutureCalendarListView(Context context) {
		super(context);		
		this.context = context;
	}

	public FutureCalendarListView(Context context, IPOCalendarFragment fragment) {
		super(context, fragment);
		// Reads the page data type from the hosting activity's intent, defaulting to 0, so the
		// fragment must already be attached to an activity.
		pageDataType = fragment.getActivity().getIntent().getIntExtra("pageDataType", 0);
		// realParseData checks this exact prompt to read bond rows from data.rows.
		promptType = "listedPage?pageNo=1&pageSize=30";
		newStockType = "listed";
		showPurchase = false;
		showCode = true;
		titles = new String[]{"申购代码",null,"发行价",null,"发行日期",null};
	}

	/**
	 * Empty, so realParseData keeps every bond row it received.
	 */
	@Override
	protected void filterBondJsonArray() {
	}
	
	@Override
	protected void realParseData(HsHttpResponse res) throws JSONException {
		JSONArray jsonArr2 = null;

		int requestId = res.getRequestId();
		// The finish flags record which request has answered; for any other request id jsonArr2
		// stays null and nothing is parsed.
		if(requestId==requestNewStockEventId){
			requestNewStockFinish = true;
			IpoCalendarPacket packet = new IpoCalendarPacket(res);
			jsonArr2 = packet.getJson().getJSONArray("data");
		}else if(requestId == requestNewBondEventId){
			requestNewBondFinish = true;
			final HttpComsQuotePacket packet = new HttpComsQuotePacket(res);
			JSONObject obj = packet.getJsonObject();
			if("listedPage?pageNo=1&pageSize=30".equals(promptType)){
				jsonArr2 = obj.getJSONObject("data").getJSONArray("rows");
				bondJsonArray = jsonArr2;
			}else {
				jsonArr2 = obj.getJSONArray("data");
				bondJsonArray = jsonArr2;
			}
		}

		if(jsonArr2!=null&&jsonArr2.length()>0){
			if(requestId==requestNewStockEventId){
				JSONObject newStockObj = jsonArr2.getJSONObject(0);
				// The first object in data has a key whose value is the row array; the key name is
				// taken from names() rather than being fixed.
				jsonArr2 = newStockObj.getJSONArray(newStockObj.names().getString(0));//上市新股的所有的详细数据
			}

			if(jsonArr2!=null){
				if (requestId==requestNewStockEventId) {
					// When stocks arrive into an empty list, the offset is the stock row count,
					// e.g. 4 rows gives 4; if rows already exist, it is 0.
					if(datas.size()==0){
						bondPositionOffest = jsonArr2.length();
					}else{
						bondPositionOffest = 0;
					}
				}else {
				    filterBondJsonArray();
				}
				TitleListViewItem item = null;
				IPOPurchaseItem model = null;
				TextViewItem textViewItem = null;
				String jiaoyiGuoZhai = "";
				for (int i = 0; i<jsonArr2.length(); i++) {
					JSONObject object = jsonArr2.getJSONObject(i);
					item = new TitleListViewItem();
					String name="";
					if(requestId==requestNewStockEventId){
						name = object.getString("prod_name");
					}else {
						name = object.getString("name");
					}
					item.setItem1(new TextViewItem(name));
					String code ="";
					if(requestId==requestNewStockEventId){
						// showCode picks the displayed code field: stock_code or code when true,
						// prod_code or applyCode otherwise.
						code = showCode ? object.getString("stock_code") : object.getString("prod_code");
					}else {
						if(showCode){
							code = object.getString("code");
						}else {
							code = object.getString("applyCode");
						}
					}
					item.setItem2(new TextViewItem(code));
					String issue_price ="";
					if(requestId==requestNewStockEventId){
						issue_price = object.getString("issue_price");
					}else {
						issue_price = object.getString("issuePrice");
					}
					// A non-empty price is reformatted, e.g. "9.5" becomes "9.50"; non-numeric
					// text throws NumberFormatException out of this method.
					if(!TextUtils.isEmpty(issue_price)) {
						issue_price = df.format(Double.valueOf(issue_price));
					}
					item.setItem3(new TextViewItem(issue_price));
					if(requestId==requestNewStockEventId){
						textViewItem = new TextViewItem();
						// Keeps only the date part of the listing timestamp by converting between
						// the two patterns.
						textViewItem.setText(TradeTools.dateFormat(object.getString("listed_date"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
					}else {
						textViewItem = new TextViewItem();
						textViewItem.setText(IpoBondJsondata.doIfException(object.getString("applyDate")));
					}
					item.setItem5(textViewItem);
					if (requestId == requestNewBondEventId) {// 转债
						jiaoyiGuoZhai = "G1";
						// Context.getDrawable(int) exists from API 21; older devices go through
						// Resources.
						if (Build.VERSION.SDK_INT >= 21) {
							item.setLeftDrawable(context.getDrawable(R.drawable.convertible_bond));
						} else {
							item.setLeftDrawable(context.getResources().getDrawable(R.drawable.convertible_bond));
						}
					}

					datas.add(item);

					model = new IPOPurchaseItem();
					model.setStockName(name);
					model.setStockCode(code);
					// An empty price becomes "0" for the purchase model; otherwise it is formatted
					// to two places.
					model.setPurchasePrice(TextUtils.isEmpty(issue_price)?"0":TradeTools.formatBalance(issue_price,2));
					model.setMaxPurchaseAmount(requestId==requestNewStockEventId?object.getString("allot_max"):object.getString("totalIssued"));//最大申购额度
					model.setMaketType(requestId==requestNewStockEventId?TradeTools.formatMarketType(object.getString("secu_market")):object.getString("marketType"));//市场编码
					model.setSubStockType(jiaoyiGuoZhai);
					// The purchase code is read from prod_code for both stocks and bonds.
					model.setPurchaseCode(JSONUtils.getString(object, "prod_code"));
					ipoPurchaseItems.add(model);
				}
			}
		}
	}

	/**
	 * 发送请求
	 */
	@Override
	protected void sendPacket(){
		super.sendPacket();
	}
}

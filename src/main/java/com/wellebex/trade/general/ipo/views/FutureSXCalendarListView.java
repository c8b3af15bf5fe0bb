/*
 * Shows new stocks that are issued but not yet listed, fetched in a single request of up to 200
 * rows. realParseData ignores the request id and fills the list from the first key of data's first
 * object. It keeps that array in jsonArray, so a tapped row can pass the JSON object at the same
 * index as the detail extra when the detail route opens. Each row shows name, market-prefixed
 * code, issue price, online lottery rate as a percentage and listing date.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.content.Intent;

import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.WinnerNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.DecimalFormat;

public class FutureSXCalendarListView extends FutureCalendarListView {
    /**
     * These market codes select the 沪 or 深 prefix; any other market gets the bare code.
     */
    private final String secu_market_sh = "83";
    private final String secu_market_sz = "90";
    /**
     * Filled by realParseData, with indexes matching list positions; a tap before it is filled
     * throws, and the exception is caught and logged.
     */
    private JSONArray jsonArray;

    public FutureSXCalendarListView(Context context) {
        super(context);
    }

    public FutureSXCalendarListView(Context context,IPOCalendarFragment fragment) {
        super(context,fragment);
        // Replaces the value the parent constructor read from the intent.
        pageDataType = 1;
        newStockType = "issued_not_listed";
        showPurchase = false;
        showCode = true;
        titles = new String[]{"名称","代码","发行价",null,"中签率",null,"上市时间",null};
    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem item, int itemPosition, int menuPosition) {
            }

            @Override
            public void onItem(int position) {
                Intent intent = new Intent();
                try {
                    intent.putExtra("detail", jsonArray.getJSONObject(position));

                    SPUtil.put(getContext(), TradeIntentKeys.FRAGMENT_SHOW, 1);
                    TradeForwardUtils.forward(getContext(), "1-94-1", intent);

                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                }
            }
        });
    }

    @Override
    protected void realParseData(HsHttpResponse res) throws JSONException {

        IpoCalendarPacket packet = new IpoCalendarPacket(res);
        JSONArray jsonArr2 = packet.getJson().getJSONArray("data");
        // Reads the first element without a length check, so an empty data array throws
        // JSONException.
        JSONObject newStockObj = jsonArr2.getJSONObject(0);
        jsonArray = newStockObj.getJSONArray(newStockObj.names().getString(0));//上市新股的所有的详细数据
        TitleListViewItem item = null;
        TextViewItem textViewItem = null;
        JSONObject object = null;
        // Rows are appended to datas without clearing it first.
        for (int i = 0; i<jsonArray.length(); i++) {
            object = jsonArray.getJSONObject(i);
            item = new TitleListViewItem();
            item.setItem1(new TextViewItem(object.getString("prod_name")));

            StringBuilder sb = new StringBuilder();
            String secu_market = object.getString("secu_market");
            // E.g. market 83 with code X shows "沪X", and 90 shows "深X".
            if(secu_market_sh.equals(secu_market)){
                sb.append("沪");
                sb.append(object.getString("prod_code"));
            }else if(secu_market_sz.equals(secu_market)){
                sb.append("深");
                sb.append(object.getString("prod_code"));
            }else{
                sb.append(object.getString("prod_code"));
            }

            item.setItem2(new TextViewItem(sb.toString()));

            String issuePrice = object.getString("issue_price");
            String price = "- -";
            // A missing or non-numeric price leaves the "- -" placeholder instead of failing the
            // row.
            try{
                price = df.format(Double.valueOf(issuePrice));
            }catch (Exception e){}
            item.setItem3(new TextViewItem(price,getResources().getColor(R.color._f24957)));

            // The null items line up with the null titles at positions 4, 6 and 8.
            item.setItem4(null);

            String lotRate = object.getString("lot_rate_online");
            price = "- -";
            try{
                // Scales by 100 and keeps four decimals, e.g. 0.000345 becomes "0.0345%"; a bad
                // value keeps "- -".
                DecimalFormat decimalFormat = new DecimalFormat("#0.0000");//保留4位小数,不足以0补足
                String rate1 = decimalFormat.format(Float.valueOf(lotRate)*100);
                price = rate1+"%";
            }catch (Exception e){}
            item.setItem5(new TextViewItem(price));

            item.setItem6(null);

            // An empty listing date shows a placeholder; otherwise only the date part is kept.
            String listTime = Tools.isEmpty(object.getString("listed_date"))?"-	-":TradeTools.dateFormat(object.getString("listed_date"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            item.setItem7(new TextViewItem(listTime));

            item.setItem8(null);

            datas.add(item);
        }
    }

    @Override
    protected void sendPacket() {
        // Sends one request through the shared listener instead of the inherited sendPacket,
        // asking for 200 rows.
        final IpoCalendarPacket pkBankstatus = new IpoCalendarPacket("info/v2/query/new_share/issued_not_listed");
        pkBankstatus.setPageCount("200");
        WinnerNetManager.getInstance().sendHttp(pkBankstatus, listener);
    }
}

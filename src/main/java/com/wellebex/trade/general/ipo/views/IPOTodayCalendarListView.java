/*
 * Shows today's new-share and convertible-bond subscriptions in one titled list and opens a detail
 * screen when a row is tapped. sendPacket sends one or two HTTP requests depending on
 * pageDataType, recording each request id and a finish flag. realParseData tells stock answers
 * from bond answers by that id, appends display rows to datas and matching purchase records to
 * ipoPurchaseItems, and keeps the bond array in bondJsonArray. After each answer the adapter is
 * refreshed, and the fragment's purchase button is enabled when rows exist. A tap maps its row
 * back to a purchase record, and for bonds to bondJsonArray through bondPositionOffest.
 */
package com.wellebex.trade.general.ipo.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.network.HttpNetManager;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpComsQuotePacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.activity.XinIPOBondDetailActivity;
import com.wellebex.trade.general.ipo.activity.XinIPOStockDetailActivity;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.trade.general.ipo.model.IpoBondJsondata;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 功能：今日申购页面
 */
public class IPOTodayCalendarListView  extends CalendarListView {

    /**
     * Built in initData; after every answer, parseOnViewThread hands it the whole datas list.
     */
    protected TitleListViewAdapter mAdapter;
    /**
     * Display rows in screen order. Stock and bond rows share this list and are appended in the
     * order the answers arrive, so a tap position indexes straight into it.
     */
    protected ArrayList<TitleListViewItem> datas = new ArrayList<>();
    /**
     * Read from the launching activity's intent key pageDataType, defaulting to 0; sendPacket uses
     * it to choose which requests to send.
     */
    protected int pageDataType;

    /**
     * Last path segment of the bond request. When it equals PROMPT_TYPE_LISTEDPAGE, the bond rows
     * are read from data.rows instead of data.
     */
    protected String promptType;
    protected String newStockType;
    protected boolean showPurchase;
    protected IPOCalendarFragment iPOCalendarFragment;
    /**
     * Purchase records built alongside the display rows. onItem finds the one for a tapped row by
     * indexOf, and getIpoPurchaseItems hands out this same list.
     */
    protected List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<IPOPurchaseItem>();
    /**
     * Chooses the field that fills the code column: stock_code or code when true, prod_code or
     * applyCode when false.
     */
    protected boolean showCode;
    protected String[] titles;

    /**
     * Ids returned by HttpNetManager.sendHttp; realParseData compares each response's request id
     * with them to choose the stock or the bond parser.
     */
    protected int requestNewStockEventId;
    protected int requestNewBondEventId;
    /**
     * Bond rows from the latest bond answer, after date filtering. A bond row's tap position minus
     * bondPositionOffest is its index here.
     */
    protected JSONArray bondJsonArray;
    /**
     * Number of display rows in front of the first bond row. Example: if a stock answer with 3
     * rows arrives first into an empty list, this becomes 3, and tapping position 4 opens
     * bondJsonArray index 1. If bonds arrived first, it is 0.
     */
    protected int bondPositionOffest;
    /**
     * Set true when that answer is parsed, or by sendPacket when that request is not sent for the
     * current pageDataType.
     */
    protected boolean requestNewStockFinish;
    protected boolean requestNewBondFinish;

    private DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Calendar calendar = Calendar.getInstance();
    /**
     * 86,400 seconds; MILLIS_IN_DAY below is 86,400,000 and is the unit toDay divides by.
     */
    private static final int SECONDS_IN_DAY = 60 * 60 * 24;

    private static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;

    protected final String PROMPT_TYPE_UUISSUEDLIST = "unissuedList";
    protected final String PROMPT_TYPE_LISTEDPAGE = "listedPage?pageNo=1&pageSize=30";
    /**
     * Default promptType set by the two-argument constructor.
     */
    public static final String PROMPT_TYPE_APPLYINGLIST = "applyingList";

    /**
     * Set through setActivity; while it is null, a successful answer leaves the purchase button as
     * it is.
     */
    protected Activity activity;
    /**
     * Set only by the two-argument constructor; used for drawables, preferences and starting the
     * detail activities.
     */
    Context context;
    public IPOTodayCalendarListView(Context context)
    {
        super(context);
    }

    /**
     * Fixes this list to today's subscriptions: applying-list bonds, purchase_today stocks, and
     * the purchase amount shown on the detail screen.
     */
    public IPOTodayCalendarListView(Context context, IPOCalendarFragment iPOCalendarFragment)
    {
        super(context);
        this.context = context;
        this.iPOCalendarFragment = iPOCalendarFragment;
        pageDataType = iPOCalendarFragment.getActivity().getIntent().getIntExtra("pageDataType", 0);
        promptType=PROMPT_TYPE_APPLYINGLIST;
        newStockType="purchase_today";
        showPurchase=true;
        // Six header slots, three of them null; each row fills items 1, 2, 3 and 5.
        titles=new String[]{ "申购代码",null,"发行价",null,"申购日期",null};
    }

    @Override
    protected void parsePacket(final HsHttpResponse response) {
        // The rows go into the list the adapter reads: they are added on the view's thread, so a
        // second answer's rows do not land while the list lays out the first's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                parseOnViewThread(response);
            }
        });
    }

    /**
     * Parses the response, then posts the adapter refresh and the purchase-button state to the
     * handler. If parsing throws, for example on a non-numeric issue price, rows added before the
     * failure stay in datas, the adapter is not refreshed and the button is disabled whether or
     * not activity is set.
     */
    private void parseOnViewThread(HsHttpResponse response) {
        try {
			realParseData(response);
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					// Button state follows the whole accumulated list, so with two requests the
					// button turns on as soon as either answer brings rows.
					if(datas.size() == 0){
						if(activity != null){
							iPOCalendarFragment.setPurchaseBtnEnable(false);
						}
					}else {
						if(activity != null) {
							iPOCalendarFragment.setPurchaseBtnEnable(true);
						}
					}
					mAdapter.setItems(datas);
					mAdapter.notifyDataSetChanged();
				}
			});
		} catch (Exception e) {
            LogUtils.e("HSEXCEPTION" ,e.getMessage());
			handler.post(new Runnable() {
				@Override
				public void run() {
					iPOCalendarFragment.setPurchaseBtnEnable(false);
				}
			});
		}
	}

    /**
     * Picks the parser by request id: stocks go through IpoCalendarPacket, bonds through
     * HttpComsQuotePacket. An answer matching neither id, or an empty array, adds nothing. The
     * finish flag is set before parsing, so it is true even if parsing then fails.
     */
    protected void realParseData(HsHttpResponse response) throws JSONException {
        
        JSONArray array = null;
        JSONObject json = null;
        int rEventId = response.getRequestId();
        if(rEventId == requestNewStockEventId){
            requestNewStockFinish = true;
            array =(new IpoCalendarPacket(response)).getJson().getJSONArray("data");
        }else if(rEventId == requestNewBondEventId){
            requestNewBondFinish = true;
            HttpComsQuotePacket httpComsHttpPcket = new HttpComsQuotePacket(response);
            JSONObject jsonObject = httpComsHttpPcket.getJsonObject();
            // The listed-page endpoint is paged and wraps its rows in an object under data.
            if (PROMPT_TYPE_LISTEDPAGE.equals(promptType)){
                // bondJsonArray and array are the same object, so the date filter below works on
                // the very rows this loop reads, and display rows line up with bondJsonArray
                // indexes.
                bondJsonArray = array = jsonObject.getJSONObject("data").getJSONArray("rows");
            }else{
                bondJsonArray = array = jsonObject.getJSONArray("data");
            }
        }

        if(array!=null && array.length()>0){
            if(rEventId==requestNewStockEventId){
                // Stock rows are nested one level down: the first element of data is an object
                // whose first key holds the row array.
                JSONObject jsonObject=array.getJSONObject(0);
                array=jsonObject.getJSONArray(jsonObject.names().getString(0));
            }
            if(array==null){
                return;
            }
            // Stock rows landing in an empty list come before any bonds, so bonds start after
            // them; otherwise bonds already occupy the top and start at 0.
            if(rEventId==requestNewStockEventId){
                if(datas.size()==0){
                    bondPositionOffest = array.length();
                }else{
                    bondPositionOffest = 0;
                }
            }else{
                // Bond rows are cut to those whose applyDate falls on the server's day before any
                // row is built.
                filterBondJsonArray();
            }
            
            // 逐条遍历
            for (int i = 0; i< array.length(); i++) {
                // 通过下标获取单个json对象
                json = array.getJSONObject(i);
                TitleListViewItem titleListViewItem=new TitleListViewItem();
                String stockName="";
                if(rEventId==requestNewStockEventId){
                    stockName = json.getString("prod_name");
                }else{
                    stockName = json.getString("name");
                }
                titleListViewItem.setItem1(new TextViewItem(stockName));

                String applyCode="";
                if(rEventId==requestNewStockEventId){
                    if(showCode){
                        applyCode=json.getString("stock_code");
                    }else{
                        applyCode=json.getString("prod_code");
                    }
                }else{
                    if(showCode){
                        applyCode=json.getString("code");
                    }else{
                        applyCode=json.getString("applyCode");
                    }
                }
                titleListViewItem.setItem2(new TextViewItem(applyCode));

                String issuePrice="";
                if(rEventId==requestNewStockEventId){
                    issuePrice = json.getString("issue_price");
                }else{
                    issuePrice = json.getString("issuePrice");
                }
                // An empty price stays empty on screen and becomes 0 in the purchase record.
                // Otherwise it is parsed as a double and formatted with df, which throws on
                // non-numeric text.
                if(!TextUtils.isEmpty(issuePrice)){
                    issuePrice = df.format(Double.valueOf(issuePrice));
                }
                TextViewItem textViewItem3 = new TextViewItem(issuePrice);
                titleListViewItem.setItem3(textViewItem3);

                TextViewItem textViewItem5 = new TextViewItem();
                if(rEventId==requestNewStockEventId){
                    String getDate = json.getString("prospectus_date");
                    // Stock dates come as date-time text and are cut to the date part.
                    textViewItem5.setText(TradeTools.dateFormat(getDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }else{
                    textViewItem5.setText(IpoBondJsondata.doIfException(json.getString("applyDate")));
                }
                titleListViewItem.setItem5(textViewItem5);

                String subStockType = "";
                // Bond rows get the subtype G1 and a convertible-bond icon; stock rows keep an
                // empty subtype.
                if(rEventId==requestNewBondEventId){
                    subStockType = "G1";
                    // Context.getDrawable exists only from API 21; older devices go through
                    // Resources.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        titleListViewItem.setLeftDrawable(context.getDrawable(R.drawable.convertible_bond));
                    }else {
                        titleListViewItem.setLeftDrawable(context.getResources().getDrawable(R.drawable.convertible_bond));
                    }
                }
                datas.add(titleListViewItem);


                // The purchase record repeats the row's name and code so that onItem can find it
                // again from the displayed text.
                IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
                ipoPurchaseItem.setStockName(stockName);
                ipoPurchaseItem.setStockCode(applyCode);
                ipoPurchaseItem.setPurchasePrice(TextUtils.isEmpty(issuePrice)?"0": TradeTools.formatBalance(issuePrice,2));
                String maxBuy = "";
                if(rEventId==requestNewStockEventId){
                    maxBuy = json.getString("allot_max");
                }else{
                    maxBuy = json.getString("totalIssued");
                }
                ipoPurchaseItem.setMaxPurchaseAmount(maxBuy);
                // Stock markets are converted from secu_market through
                // TradeTools.formatMarketType; bonds carry marketType as given.
                ipoPurchaseItem.setMaketType(rEventId == requestNewStockEventId ? TradeTools.formatMarketType(json.getString("secu_market")) : json.getString("marketType"));
                ipoPurchaseItem.setSubStockType(subStockType);
                // Both row kinds read prod_code; gotoDetailActivity uses it in place of the stock
                // code when it is non-empty.
                ipoPurchaseItem.setPurchaseCode(JSONUtils.getString(json, "prod_code"));
                ipoPurchaseItems.add(ipoPurchaseItem);
            }
        }
    }
    
    /**
     * Drops bond rows whose applyDate, in epoch millis, is not on the same local day as the server
     * time stored under sp_macs_server_time. With no stored time, nothing is dropped. After a
     * removal, i steps back so the row that moved into slot i is also checked.
     */
    protected void filterBondJsonArray() throws JSONException {
        if(bondJsonArray != null){
            String macsServerTime = ShPrefUtils.getInstance(context).get("sp_macs_server_time", "");
            if(!TextUtils.isEmpty(macsServerTime)){
                for(int i=0;i<bondJsonArray.length();i++){
                    JSONObject object = bondJsonArray.getJSONObject(i);
                    long applyDate = object.getLong("applyDate");
                    if(!isSameDayOfMillis(Long.valueOf(macsServerTime),applyDate)){
                        bondJsonArray.remove(i);
                        i--;
                    }
                }
            }
        }
    }
    
    /**
     * Two instants count as the same local day when they are less than one day apart in either
     * direction and both map to the same day number.
     */
    private static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        return interval < MILLIS_IN_DAY
                && interval > -1L * MILLIS_IN_DAY
                && toDay(ms1) == toDay(ms2);
    }

    /**
     * Shifts UTC millis by the default zone's offset at that instant, then counts whole days.
     * Example: in a +8 hour zone, 15:00 UTC and 16:00 UTC on one UTC day map to consecutive day
     * numbers, because 16:00 UTC is already local midnight.
     */
    private static long toDay(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }
    @Override
    protected void initData() {
        // Builds the adapter, wires row taps and the header, then attaches the adapter to
        // listView.
        mAdapter = new TitleListViewAdapter(getContext());
        mAdapter.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem item, int pos, int id) {
            }

            @Override
            public void onItem(int position) {
                try {
                    TitleListViewItem titleListViewItem=datas.get(position);
                    String stockName=titleListViewItem.getItem1().getText();
                    String applyCode=titleListViewItem.getItem2().getText();
                    IPOPurchaseItem tempIpoPurchaseItem=new IPOPurchaseItem();
                    tempIpoPurchaseItem.setStockName(stockName);
                    tempIpoPurchaseItem.setStockCode(applyCode);
                    int index=ipoPurchaseItems.indexOf(tempIpoPurchaseItem);
                    if(index>=0){
                        IPOPurchaseItem ipoPurchaseItem=ipoPurchaseItems.get(index);
                        gotoDetailActivity(ipoPurchaseItem,position);
                    }
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION" ,e.getMessage());
                }
            }
        });
        mAdapter.setTitle(new TitleListViewTitle(titles));
        listView.setAdapter(mAdapter);
    }

    /**
     * Bonds get their server row repackaged by IpoBondJsondata and open the bond detail screen;
     * stocks open the stock detail screen with their market type. Both kinds receive the apply
     * code, purchase amount, market and show-purchase flag.
     */
    private void gotoDetailActivity(IPOPurchaseItem ipoPurchaseItem,int position) throws JSONException {
        Intent intent = new Intent();
        if(ipoPurchaseItem.isBond()){
            intent.putExtra("json", IpoBondJsondata.createIpoBondJsondata(bondJsonArray.getJSONObject(position-bondPositionOffest)));
            intent.setClass(context, XinIPOBondDetailActivity.class);
        } else {
            intent.setClass(context, XinIPOStockDetailActivity.class);
            intent.putExtra("market_type", ipoPurchaseItem.getMaketType());
        }
        String applyCode = ipoPurchaseItem.getStockCode();
        // A non-empty purchase code takes priority over the displayed code.
        if(!TextUtils.isEmpty(ipoPurchaseItem.getPurchaseCode())){
            applyCode = ipoPurchaseItem.getPurchaseCode();
        }
        String maxBuy = ipoPurchaseItem.getPurchaseAmount();
        // The extra holds the string true and is added only in purchase_today mode.
        if("purchase_today".equals(newStockType)) {
            intent.putExtra("is_purcahse","true");
        }
        intent.putExtra("apply_code",applyCode);
        intent.putExtra("showPurchaseNumer",showPurchase);
        intent.putExtra("purchase_amount",maxBuy);
        intent.putExtra("secu_market", ipoPurchaseItem.getMaketType());

        SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 1);
        context.startActivity(intent);
    }

    @Override
    protected void sendPacket() {
        // Reset so that a bond-only load indexes bonds from 0; a stock answer may set it again.
        bondPositionOffest = 0;
        // 0: stocks and bonds, 1: stocks only, 2: bonds only
        switch (pageDataType) {
	        case 0:
		        {
			        HttpComsQuotePacket bondPacket = new HttpComsQuotePacket("tzyjindex/dataInput/convertibleBonds/"+promptType);
			        requestNewBondEventId = HttpNetManager.getInstance().sendHttp(bondPacket, listener);
			        IpoCalendarPacket stockPacket = new IpoCalendarPacket("info/v2/query/new_share/"+newStockType);
			        stockPacket.setPageCount("200");
			        requestNewStockEventId = HttpNetManager.getInstance().sendHttp(stockPacket, listener);
			        // Flags are cleared for the requests that were sent and set for those that
			        // were not, so both being true means the page has loaded. Any other
			        // pageDataType sends nothing and leaves the flags as they were.
			        requestNewStockFinish = false;
			        requestNewBondFinish = false;
		        }
		        break;
	        case 1:
		        {
			        IpoCalendarPacket stockPacket = new IpoCalendarPacket("info/v2/query/new_share/"+newStockType);
			        stockPacket.setPageCount("200");
			        requestNewStockEventId = HttpNetManager.getInstance().sendHttp(stockPacket, listener);
			        requestNewBondFinish = true;
			        requestNewStockFinish = false;
		        }
		        break;
	        case 2:
		        {
			        HttpComsQuotePacket bondPacket = new HttpComsQuotePacket("tzyjindex/dataInput/convertibleBonds/"+promptType);
			        requestNewBondEventId = HttpNetManager.getInstance().sendHttp(bondPacket, listener);
			        requestNewStockFinish = true;
			        requestNewBondFinish = false;
		        }
		        break;
        }
    }

    /**
     * Returns the field itself, so callers see rows added by later answers.
     */
    public List<IPOPurchaseItem> getIpoPurchaseItems() {
        return ipoPurchaseItems;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}

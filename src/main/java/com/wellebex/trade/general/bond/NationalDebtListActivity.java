/*
 * Shows a two-tab list of reverse-repo bond items, split by type code into tmpSHDebtItems (tab 0)
 * and tmpSZDebtItems (tab 1), with name, code, rate, expected earning and holding days for each.
 * Page init loads the items, then asks the server (function 308) for the holding days of the
 * active tab's list. That reply is written into the items and triggers one field quote request
 * (1039) for every loaded code. Quote replies and live pushes fill the rate and earning strings on
 * the items, and the adapter redraws whichever list it currently points at. currentExchangeType
 * decides which list each of these steps touches.
 */
package com.wellebex.trade.general.bond;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.model.DebtInfo;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.base.TradeHtmlActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.NationalDebtDataHelper;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.indicator.OnTabChangeListener;
import com.wellebex.winner.trade.views.indicator.TabPageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 国债逆回购品种列表界面
 * 
 */
public class NationalDebtListActivity extends AbstractTradeActivity implements AutoPushListener{

    /**
     * Header text for the earning column: tab 0 shows the first and tab 1 the second, matching the
     * principals 100000 and 1000 used in the earning sums.
     */
    private static final String SHEARNING = "10万收益(元)";
    private static final String SZEARNING = "1千收益(元)";
    // 请求的行情字段
    private static byte[] FIELDS = new byte[] {
            2, 49
    };
    /**
     * Help page path, chosen once by Tools.isSXZQ() when the class loads; onHeaderClick opens it.
     */
    public static final String HELPURL = Tools.isSXZQ()?"file:///android_asset/national_debt_help/pages/index.html":"file:///android_asset/TreasuryBondCashHelp/index.html";
    /**
     * Shared by formatPrecent; a percent pattern multiplies by 100, so 0.0125 becomes "1.250%".
     */
    private static DecimalFormat df = new DecimalFormat("0.000%");
    private TextView tv_earnings;//扩展指标--收益(元)
    private DebtAdapter debtAdapter;
    /**
     * Codes of all loaded items from both lists, in load order; the quote request after each 308
     * reply sends all of them at once.
     */
    private List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
    /**
     * These two lists are the adapter's data: DebtAdapter keeps a reference, not a copy, so edits
     * to their DebtInfo objects show after notifyDataSetChanged.
     */
    private List<DebtInfo> tmpSZDebtItems = new ArrayList<DebtInfo>();
    private List<DebtInfo> tmpSHDebtItems = new ArrayList<DebtInfo>();
    /**
     * Read by the reply handlers, the push handler and the click handler to choose a list, so it
     * must be set before the new list is requested.
     */
    private int currentExchangeType = 0;// 0 上海市场，1 深圳市场，默认显示上海市场

    /**
     * On a tab change the stored values of the new list show at once, then its holding days are
     * requested again, which in turn refreshes its quotes.
     */
    private OnTabChangeListener onTabChangeListener = new OnTabChangeListener() {
        @Override
        public final void onPageSelected(int moid) {
            switch (moid) {
                case 0:
                    TDTools.onClickEvent(
                            NationalDebtListActivity.this, "TDSX0018",
                            "10万元起投（沪市）");
                    currentExchangeType = 0;
                    tv_earnings.setText(SHEARNING);
                    debtAdapter.setDebtItems(tmpSHDebtItems);
                    debtAdapter.notifyDataSetChanged();
                    // Days are requested again on each switch because a 308 reply fills only the
                    // list whose type it names.
                    requestAllDays(tmpSHDebtItems);
                    break;
                case 1:
                    TDTools.onClickEvent(
                            NationalDebtListActivity.this, "TDSX0018",
                            "1000元起投（深市）");
                    currentExchangeType = 1;
                    tv_earnings.setText(SZEARNING);
                    debtAdapter.setDebtItems(tmpSZDebtItems);
                    debtAdapter.notifyDataSetChanged();
                    requestAllDays(tmpSZDebtItems);
                    break;
                default:
                    break;

            }

        }
    };

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.activity_nationaldebtlist,
                getMainLayout());
    }
    
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        initData();
        initView();
    }

    /**
     * Items of any other type still get a code in codeInfos but land in neither list, so they are
     * quoted but never shown.
     */
    private void initData() {
        NationalDebtDataHelper.getInstance().load();
        for (DebtInfo d : NationalDebtDataHelper.getInstance().getDebtInfos())
        {
            CodeInfo codeInfo = new CodeInfo(d.getCode(), d.getType());
            codeInfos.add(codeInfo);
            if (4611 == d.getType()) {
                tmpSZDebtItems.add(d);
            } else if (4355 == d.getType()) {
                tmpSHDebtItems.add(d);
            }
        }
        // Must follow the loop, since requestAllDays reads the lists it fills.
        requestZhanKuanDays();
    }

    private void requestZhanKuanDays() {
        if (currentExchangeType == 0) {
            requestAllDays(tmpSHDebtItems);
        }
        else{
            requestAllDays(tmpSZDebtItems);
        }
        
    }
    /**
     * 一次通过Macs请求所有的债券预测站款天数
     * 
     * @param debtItems
     */
    private void requestAllDays(List<DebtInfo> debtItems) {
        // Function id 308 is the one mHandler routes to processMacsTime.
        MacsCommBiz sendBiz = new MacsCommBiz(308);
        // marketType comes from the first item only, so the list is expected to hold a single
        // type; an empty list sends no marketType and an empty addDayNumber.
        if (debtItems.size() > 0)
            sendBiz.setInfoByParam("marketType",
                    Integer.toString(debtItems.get(0).getType()));
        sendBiz.setInfoByParam("baseDate", "");
        // 多个天数逗号隔开
        StringBuffer buff = new StringBuffer();
        for (DebtInfo d : debtItems) {
            buff.append(d.getDay() + ",");
        }
        // Drops the trailing comma: days 1, 7 and 14 give "1,7,14".
        if (buff.length() > 0 && buff.charAt(buff.length() - 1) == ',') {
            buff.deleteCharAt(buff.length() - 1);
        }
        sendBiz.setInfoByParam("addDayNumber", buff.toString());
        TradeRequestAPI.sendJYrequest(sendBiz, mHandler);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // The id "head_text" is what onHeaderClick matches to open the help page.
        HeaderTypeName size = new HeaderTypeName("head_text",
                getResources().getString(R.string.explain));
        mHeaderView.setButtons(1, size);
    }
    
    @Override
    public void onHeaderClick(String buttonID) {
        super.onHeaderClick(buttonID);
        if ("head_text".equals(buttonID)) {
            Intent intent = new Intent(this,TradeHtmlActivity.class);
            intent.putExtra("url", HELPURL);
            intent.putExtra("title_name", "说明");
            startActivity(intent);
            TDTools.onClickEvent(
                    NationalDebtListActivity.this, "TDSX0018", "帮助");
        }
    }

    private void initView() {
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        tv_earnings = (TextView) findViewById(R.id.tv_earnings);
        String[] titles = {"沪市(10万起)","深市(1千起)"};
        indicator.setSomeParam(onTabChangeListener, null, null, titles, 2, this);
        ListView lv_Debt = null;
        // Starts on tmpSHDebtItems, matching the default currentExchangeType of 0.
        debtAdapter = new DebtAdapter(this, tmpSHDebtItems);
        lv_Debt = (ListView) findViewById(R.id.lv_nationaldebt_debt);
        // The footer makes the ListView one row longer than the adapter, which the click guard
        // below relies on.
        if (Tools.isXSD())
        {
            View footView = LayoutInflater.from(this).inflate(R.layout.listview_nationaldebtlist_footer, null);
            lv_Debt = (ListView) findViewById(R.id.lv_nationaldebt_debt);
            lv_Debt.addFooterView(footView);
        }
        lv_Debt.setAdapter(debtAdapter);
        lv_Debt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A position equal to getCount is the footer row, so clicking it does nothing.
                if (position >= debtAdapter.getCount()) {
                    return;
                }
                Stock stock = new Stock();
                if (currentExchangeType == 0) {
                    stock.setCodeInfo(tmpSHDebtItems.get(position)
                            .getCodeInfo());

                } else {
                    stock.setCodeInfo(tmpSZDebtItems.get(position)
                            .getCodeInfo());

                }
                // The days name serves as the stock name and is also passed separately under
                // "daysname".
                String daysName = (currentExchangeType == 0 ? tmpSHDebtItems
                        : tmpSZDebtItems).get(position).getDaysName();
                stock.setStockName(daysName);
                Intent intent = new Intent(NationalDebtListActivity.this,
                        NationalDebtActivity.class);
                intent.putExtra("stock_key", stock);
                intent.putExtra("tradeType", 1);
                intent.putExtra("daysname", daysName);
                // 启动债券回购界面
                TradeForwardUtils
                        .openTradeActivity(NationalDebtListActivity.this, "1-21-65-1",
                                intent);
            }
        });

    }
    
    @Override
    public CharSequence getCustomeTitle() {
        return "国债逆回购";
    }

    /**
     * 根据手机的分辨率dip转成px
     * 
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率sp转成px
     * 
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        // Same rounding as dip2px, with the same density factor.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 处理Macs返回的消息
     * 
     * @param e
     */
    private void processMacsTime(INetworkEvent e) {
        // Reply rows are read by index and matched to the list item at the same index, so rows
        // must come back in the order the days were sent.
        MacsCommBiz receiveBiz = new MacsCommBiz(e.getMessageBody());
        // 返回结果中只是每个品种的站款天数，我们收到后填充到数据源中
        receiveBiz.setIndex(0);
        String marketType = receiveBiz.getInfoByParam("marketType");
        // Only the list named by the reply's marketType is updated; a reply with any other value
        // updates nothing but still triggers the quote request.
        if (marketType != null
                && marketType.equals(Integer.toString(4355))) {
            for (int i = 0; i < tmpSHDebtItems.size(); i++) {
                receiveBiz.setIndex(i);
                String e_Addaydaynumber = receiveBiz
                        .getInfoByParam("addDayNumber");
                String e_Shijizhankuandatenumber = receiveBiz
                        .getInfoByParam("shijiZhankuanDateNumber");
                // -1 marks days as unknown: the row shows "--" and the earning sum is skipped.
                if (e_Addaydaynumber == null || e_Addaydaynumber.equals("-")) {
                    tmpSHDebtItems.get(i).setEarningDays(-1);
                    continue;
                }
                int day = Integer.parseInt(e_Addaydaynumber);
                // A row whose day differs from the item's own day is taken as misaligned and left
                // unknown.
                if (day != tmpSHDebtItems.get(i).getDay()) {
                    tmpSHDebtItems.get(i).setEarningDays(-1);
                    continue;
                }
                // A missing or non-numeric holding day throws from parseInt and falls back to -1
                // here.
                try {
                    tmpSHDebtItems.get(i).setEarningDays(
                            Integer.parseInt(e_Shijizhankuandatenumber));
                } catch (Exception ex) {
                    tmpSHDebtItems.get(i).setEarningDays(-1);
                    continue;
                }
            }
        } else if (marketType != null
                && marketType.equals(Integer.toString(4611))) {
            for (int i = 0; i < tmpSZDebtItems.size(); i++) {
                receiveBiz.setIndex(i);
                String e_Addaydaynumber = receiveBiz
                        .getInfoByParam("addDayNumber");
                String e_Shijizhankuandatenumber = receiveBiz
                        .getInfoByParam("shijiZhankuanDateNumber");
                if (e_Addaydaynumber == null || e_Addaydaynumber.equals("-")) {
                    tmpSZDebtItems.get(i).setEarningDays(-1);
                    continue;
                }
                int day = Integer.parseInt(e_Addaydaynumber);
                if (day != tmpSZDebtItems.get(i).getDay()) {
                    tmpSZDebtItems.get(i).setEarningDays(-1);
                    continue;
                }
                try {
                    tmpSZDebtItems.get(i).setEarningDays(
                            Integer.parseInt(e_Shijizhankuandatenumber));
                } catch (Exception ex) {
                    tmpSZDebtItems.get(i).setEarningDays(-1);
                    continue;
                }
            }
        }
        // Quotes are requested only after holding days are stored, since the 1039 handler needs
        // them to compute earnings.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TradeRequestAPI.getQuoteDataByField(codeInfos,
                        FIELDS, null, mHandler);
            }
        });
    }

    /**
     * 格式化收益率，最新价为0时取昨收价
     * 
     * @param newPrice
     * @param prePrice
     * @return
     */
    private String getNhReturnStr(float newPrice, float prePrice) {
        // Prices are rates in percent: newPrice 0 with prePrice 2.345 gives "2.345%", and both
        // zero give "--".
        DecimalFormat df = new DecimalFormat("#0.000");
        String nhReturnStr = "--";
        if (newPrice == 0) {
            if (prePrice != 0) {
                nhReturnStr = df.format(prePrice) + "%";
            }
        } else {
            nhReturnStr = df.format(newPrice) + "%";
        }
        return nhReturnStr;
    }

    /**
     * 按本金、利率和站款天数计算收益
     * 
     * @param whReturn
     * @param newPrice
     * @param prePrice
     * @param day
     * @return
     */
    private String getWhReturnStr(float whReturn, float newPrice,
            float prePrice, int day) {
        // Earning = principal × rate / 100 / 365 × days; for 100000 at 2.5 over 7 days that is
        // 100000 × 2.5 / 100 / 365 × 7 ≈ 47.945. A zero price gives "--".
        DecimalFormat df = new DecimalFormat("0.000");
        String whReturnStr = "--";
        float price = 0;
        if (newPrice == 0) {
            if (prePrice != 0) {
                price = prePrice;
            }
        } else {
            price = newPrice;
        }
        if (price != 0) {
            whReturnStr = df
                    .format(whReturn * price / 100 / 365 * day);
        }
        return whReturnStr;
    }

    public static String formatPrecent(double value) {
        return df.format(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes are received only while the page is in front; onPause removes the registration.
        AutoPushUtil.registerAutoPush(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        AutoPushUtil.unRegisterAutoPush(this);
    }

    @Override
    public void ReceiveAuto(final QuoteRtdAutoPacket pAutoPacket) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Only the visible list is refreshed; the other list keeps its older values until
                // its tab is chosen and quoted again.
                if (currentExchangeType == 0) {
                    for (int i = 0; i < tmpSHDebtItems.size(); i++) {
                        CodeInfo codeInfo = tmpSHDebtItems.get(i)
                                .getCodeInfo();
                        DebtInfo debtinfo = tmpSHDebtItems.get(i);
                        if (pAutoPacket.setAnsCodeInfo(codeInfo)) {
                            // Pushes pass 0 as the previous close, so a zero new price yields "--"
                            // instead of falling back.
                            String nhReturnStr = getNhReturnStr(
                                    pAutoPacket.getNewPrice(), 0);
                            debtinfo.setNhReturn(nhReturnStr);
                            String whReturnStr = "";
                            // The earning string stays empty when days are unknown; setConvertView
                            // shows "--" for it.
                            if (debtinfo.getEarningDays() != -1) {
                                whReturnStr = getWhReturnStr(100000,
                                        pAutoPacket.getNewPrice(), 0,
                                        debtinfo.getEarningDays());
                            }

                            debtinfo.setWhReturn(whReturnStr);
                        }
                    }
                    debtAdapter.setDebtItems(tmpSHDebtItems);
                    debtAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < tmpSZDebtItems.size(); i++) {
                        CodeInfo codeInfo = tmpSZDebtItems.get(i)
                                .getCodeInfo();
                        DebtInfo debtinfo = tmpSZDebtItems.get(i);
                        if (pAutoPacket.setAnsCodeInfo(codeInfo)) {
                            String nhReturnStr = getNhReturnStr(
                                    pAutoPacket.getNewPrice(), 0);
                            debtinfo.setNhReturn(nhReturnStr);
                            String whReturnStr = "";
                            if (debtinfo.getEarningDays() != -1) {
                                whReturnStr = getWhReturnStr(1000,
                                        pAutoPacket.getNewPrice(), 0,
                                        debtinfo.getEarningDays());
                            }
                            debtinfo.setWhReturn(whReturnStr);
                        }
                    }
                    debtAdapter.setDebtItems(tmpSZDebtItems);
                    debtAdapter.notifyDataSetChanged();
                }
            }

        });
    }
    
    /**
     * True as soon as any loaded code matches the packet; false when the code list is empty.
     */
    private boolean rtdDataInMacsSortList(QuoteRtdAutoPacket pAutoPacket) {
        boolean bRedsh = false;
        if (getCodeInfos() != null && getCodeInfos().size()>0) { 
            for (int i = 0; i < getCodeInfos().size(); i++) {
                CodeInfo codeinfo = getCodeInfos().get(i);
                if (pAutoPacket.setAnsCodeInfo(codeinfo)) {
                    bRedsh = true;
                    break;
                }
            }
        }
        return bRedsh;
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        return codeInfos;
    }

    /**
     * Holds a reference to one of the two lists; setDebtItems swaps it, and callers must call
     * notifyDataSetChanged afterwards.
     */
    private class DebtAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List<DebtInfo> debtItems;

        public DebtAdapter(Context context, List<DebtInfo> debtItems) {
            super();
            inflater = LayoutInflater.from(context);
            this.debtItems = debtItems;
        }

        public void setDebtItems(List<DebtInfo> debtItems) {
            this.debtItems = debtItems;
        }

        @Override
        public int getCount() {
            return debtItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return debtItems.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DebtInfo debt = debtItems.get(position);
            DebtItemHolder holder = null;
            if (null == convertView) {
                holder = new DebtItemHolder();
                convertView = initConvertView(holder);
            } else {
                holder = (DebtItemHolder) convertView.getTag();
            }
            setConvertView(debt, holder);
            return convertView;
        }

        private View initConvertView(DebtItemHolder holder) {
            View convertView;
            convertView = inflater
                    .inflate(R.layout.list_item_nationaldebt_child, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.codeView = (TextView) convertView.findViewById(R.id.code);
            holder.nhReturnView = (TextView) convertView
                    .findViewById(R.id.nh_return);
            holder.whReturnView = (TextView) convertView
                    .findViewById(R.id.wh_return);
            holder.earningsView = (TextView) convertView.findViewById(R.id.earnings);
            // The tag is how getView finds the holder when the row is reused.
            convertView.setTag(holder);
            return convertView;
        }

        private void setConvertView(DebtInfo debt, DebtItemHolder holder) {
            holder.nameView.setText(debt.getDaysName());
            holder.codeView.setText(debt.getCode());
            // An empty rate or earning text is shown as "--".
            holder.nhReturnView
                    .setText(Tools.isEmpty(debt
                            .getNhReturn()) ? "--" : debt.getNhReturn());
            holder.whReturnView
                    .setText(Tools.isEmpty(debt
                            .getWhReturn()) ? "--" : debt
                            .getWhReturn());
            // Holding days show as, for example, "7天", or "--" when the value is -1.
            holder.earningsView.setText(debt.getEarningDays() == -1? "--" : Integer
                    .toString(debt.getEarningDays())+"天");

        }

    }

    /**
     * Caches a row's TextViews so rebinding a recycled row skips findViewById.
     */
    final class DebtItemHolder {
        /** 名称 */
        TextView nameView;
        /** 代码 */
        TextView codeView;
        /** 收益率 */
        TextView nhReturnView;
        /** 预计收益 */
        TextView whReturnView;
        /** 站款天数 */
        TextView earningsView;
    }

    /** 处理站款天数和行情字段的应答 */
    private Handler mHandler = new Handler() {
        // Routes network replies by function id: 308 to processMacsTime and 1039 to the quote
        // field parse; any other id is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof INetworkEvent) {
                INetworkEvent e = (INetworkEvent) obj;
                switch (e.getFunctionId()) {
                    case 308:
                        processMacsTime(e);
                        break;
                    case 1039:
                        // Parses the reply only into the current tab's list, though the request
                        // covered the codes of both lists.
                        List<DebtInfo> tmpDebtInfos = null;
                        if (currentExchangeType == 0) {
                            tmpDebtInfos = tmpSHDebtItems;
                        } else {
                            tmpDebtInfos = tmpSZDebtItems;
                        }
                        QuoteFieldsPacket packet = new QuoteFieldsPacket(
                                e.getMessageBody());
                        for (int i = 0; i < tmpDebtInfos.size(); i++) {
                            CodeInfo codeInfo = tmpDebtInfos.get(i)
                                    .getCodeInfo();
                            if (packet.setAnsCodeInfo(codeInfo)) {
                                DebtInfo debtinfo = tmpDebtInfos.get(i);
                                debtinfo.setName(packet.getStockName());
                                debtinfo.setNhReturn(getNhReturnStr(
                                        packet.getNewPrice(),
                                        packet.getPreClosePrice()));
                                String whReturnStr = "";
                                // Type 4355 uses principal 100000 and any other type 1000,
                                // matching the two header texts.
                                if (codeInfo.getCodeType() == 4355) {
                                    if (debtinfo.getEarningDays() != -1) {
                                        whReturnStr = getWhReturnStr(100000,
                                                packet.getNewPrice(),
                                                packet.getPreClosePrice(),
                                                debtinfo.getEarningDays());
                                    }
                                } else {
                                    if (debtinfo.getEarningDays() != -1) {
                                        whReturnStr = getWhReturnStr(1000,
                                                packet.getNewPrice(),
                                                packet.getPreClosePrice(),
                                                debtinfo.getEarningDays());
                                    }
                                }
                                debtinfo.setWhReturn(whReturnStr);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                if (currentExchangeType == 0) {
                                    debtAdapter.setDebtItems(tmpSHDebtItems);
                                    debtAdapter.notifyDataSetChanged();
                                } else {
                                    debtAdapter.setDebtItems(tmpSZDebtItems);
                                    debtAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    }
            }
        };
    };

    
}

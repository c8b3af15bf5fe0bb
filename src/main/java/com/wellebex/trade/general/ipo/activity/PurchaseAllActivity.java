/*
 * Lets the user subscribe to several IPO stocks at once. The item list comes from the intent extra
 * "purchase_all", or from a trade query when that extra is empty. Each item gets a row with an
 * account spinner, a checkbox and an amount input, and an enabled-amount request is sent per stock
 * code; replies are matched back by event id to fill the row's amount. The lists items, boxs and
 * purchaseAmountNumbers share row indexes, and indexs holds the indexes of checked rows.
 * Submitting validates the checked rows, optionally shows a reminder dialog, and passes them to
 * XinIPOEntrustDialogTool.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.XinIPOEntrustDialogTool;
import com.wellebex.trade.general.ipo.views.PurchaseAmountNumber;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一键多购
 *
 */
public class PurchaseAllActivity extends AbstractTradeActivity {
    /**
     * 动态的选择购买的记录
     */
    private List<Integer> indexs = new ArrayList<Integer>();
    /**
     * Row i of the screen is items.get(i), boxs.get(i) and purchaseAmountNumbers.get(i), so all
     * three must be filled in the same order.
     */
    private List<IPOPurchaseItem> items;
    private Context context;
    private LinearLayout purchaseMore;
    private List<PurchaseAmountNumber> purchaseAmountNumbers = new ArrayList<PurchaseAmountNumber>();
    private List<CheckBox> boxs = new ArrayList<CheckBox>();
    private CheckBox checkAll;
    /**
     * Stock code to the event id of the latest enabled-amount request for it; a newer request for
     * the same code overwrites the id, so a reply to the older request no longer matches any entry
     * and is dropped.
     */
    private Map<String, Integer> eventIds = new HashMap<String, Integer>();
    /**
     * 股票账号
     */
    private String mStockAccount;

    /**
     * Stock code to the raw enable_amount string from the last matched reply, read back by
     * setAmountData.
     */
    private Map<String, String> amountMap = new HashMap<String, String>();

    /**
     * Shared by check_all and every row checkbox, told apart by view id; row checkboxes carry
     * their row index as a string tag.
     */
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //全选
            if (buttonView.getId() == R.id.check_all) {
                // The check_all tag acts as a cascade switch: only when it reads "true" does
                // toggling check_all push the same state to every row.
                if (buttonView.getTag().toString().equals("true")) {
                    if (checkAll.isChecked()) {
                        for (int i = 0; i < boxs.size(); i++) {
                            boxs.get(i).setChecked(true);
                        }
                    } else {
                        for (int i = 0; i < boxs.size(); i++) {
                            boxs.get(i).setChecked(false);
                        }
                    }
                }
            } else {
                // The tag is the row index set in initData, e.g. "2" for the third row.
                int index = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    indexs.add(index);
                    // Once every row is checked, check_all is turned on; the cascade then sets
                    // rows that are already checked, and CompoundButton fires no listener when the
                    // state does not change.
                    if (indexs.size() == items.size()) {
                        checkAll.setChecked(true);
                    }
                } else {
                    // The tag is set to "false" before check_all is unchecked so that unchecking
                    // one row clears only the select-all box and not every row; it is set back to
                    // "true" right after.
                    if (checkAll.isChecked()) {
                        checkAll.setTag("false");
                        checkAll.setChecked(false);
                    }
                    checkAll.setTag("true");
                    // Drops this row's index from the checked list.
                    for (int i = 0; i < indexs.size(); i++) {
                        if (indexs.get(i) == Integer.parseInt(buttonView.getTag().toString())) {
                            indexs.remove(i);
                        }
                    }
                }
            }
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            valile();
        }
    };
    /**
     * Replies arrive here; the id of the list query (_eventId) is told apart from the
     * enabled-amount ids stored in eventIds.
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            TablePacket packet = new TablePacket(event.getMessageBody());
            int eventId = event.getEventId();
            // List query reply: rows are parsed and initData runs again with them; an empty result
            // leaves the screen without rows.
            if (_eventId == eventId) {
                TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());
                items = parsePacket(tradeQuery);
                if (items.size() > 0) {
                    initData();
                }
            } else {
                // Any other reply is matched to a stock code by event id; its enable_amount fills
                // that code's row, and replies with unknown ids are ignored.
                Set<?> entrySet = eventIds.entrySet();
                for (Iterator<?> iterator = entrySet.iterator(); iterator
                        .hasNext(); ) {
                    Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) iterator
                            .next();
                    String key = entry.getKey();
                    Integer value = entry.getValue();
                    if (value == eventId) {
                        String amount = packet.getInfoByParam("enable_amount");
                        amountMap.put(key, amount);
                        setAmountData(key);
                        break;
                    }
                }
            }
        }

        @Override
        public void errorResult() {
        }

        @Override
        public void error(INetworkEvent event) {
            Tools.showToast(event.getErrorInfo());
        }
    };
    /**
     * Stays -1 until sendPacket stores the list query's id.
     */
    private int _eventId = -1;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {

        // The page layout is inflated into the base activity's main layout.
        View.inflate(context, R.layout.ipo_purchase_all, getMainLayout());

    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        // The soft keyboard must exist before initView, which hooks it to the scroll view and to
        // each amount input.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        // 页面初使化
        this.context = this;
        Bundle bundle = getIntent().getExtras();

        // The extra may be missing; items is then null and initData falls back to a query.
        items = (List<IPOPurchaseItem>) bundle.get("purchase_all");

        initView();

    }

    /**
     * Finds purchaseMore and checkAll before initData runs, because initData adds rows to the
     * first and checks the second.
     */
    private void initView() {
        purchaseMore = (LinearLayout) findViewById(R.id.purchase_more);
        TextView purchaseBtn = (TextView) findViewById(R.id.purchase_btn);
        purchaseBtn.setOnClickListener(onClickListener);
        checkAll = (CheckBox) findViewById(R.id.check_all);
        checkAll.setOnCheckedChangeListener(changeListener);
        mSoftKeyBoardForEditText.init((ScrollView) findViewById(R.id.sv));
        initData();
    }

    private void initData() {
        // With no items a list query is sent; the handler calls initData again after parsing the
        // reply.
        if (items == null || items.size() == 0) {
            sendPacket();
        } else {
            for (int i = 0; i < items.size(); i++) {
                final IPOPurchaseItem item = items.get(i);
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.purcahse_item_layout, null);
                // 填充数据
                Spinner accountSp = (Spinner) inflate
                        .findViewById(R.id.account_sp);
                // 通过交易所账号获取股东账号集合
                SpinnerAdapter sp = TradeAccountUtils
                        .getStockAccountByExchange(this, item
                                .getMaketType());
                accountSp.setAdapter(sp);

                // The starting stock account is taken from the spinner's default selection, passed
                // through Tools.subString with "-"; it stays "" if the spinner has nothing.
                Object selectedItem = accountSp.getSelectedItem();
                String type = "";
                if (selectedItem != null) {
                    type = accountSp.getSelectedItem().toString().trim();
                    type = Tools.subString(type, "-");
                }
                item.setStockAccount(type);

                // Changing the account stores it on the item and sends a new enabled-amount
                // request; its id replaces the old one in eventIds. Android also calls this once
                // for the initial selection after layout.
                accountSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        TextView v = (TextView) view;
                        String type = v.getText().toString();
                        type = type.trim();
                        type = Tools.subString(type, "-");
                        item.setStockAccount(type);
                        int eventId = getEvent(item.getStockCode(),
                                item.getPurchasePrice(), item.getMaketType(),
                                item.getStockAccount());
                        eventIds.put(item.getStockCode(), eventId);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                CheckBox checkBox = (CheckBox) inflate
                        .findViewById(R.id.ipo_check);
                checkBox.setOnCheckedChangeListener(changeListener);
                // Row index as a string, parsed back by the checkbox listener.
                checkBox.setTag(String.valueOf(i));
                boxs.add(checkBox);
                TextView stockName = (TextView) inflate
                        .findViewById(R.id.stock_name);
                stockName.setText(item.getStockName());
                TextView stockCode = (TextView) inflate
                        .findViewById(R.id.stock_code);
                stockCode.setText(item.getStockCode());
                TextView stockPrice = (TextView) inflate
                        .findViewById(R.id.stock_price);
                stockPrice.setText(item.getPurchasePrice());

                PurchaseAmountNumber purchaseAmountNumber = (PurchaseAmountNumber) inflate
                        .findViewById(R.id.purchase_amount);
                mSoftKeyBoardForEditText.addEditViewListener(purchaseAmountNumber.getAmountEt());
                purchaseAmountNumbers.add(purchaseAmountNumber);
                purchaseAmountNumber.setTag(String.valueOf(i));
                // Lot size by market type: "1" gives 1000 and "2" gives 500; any other type keeps
                // the widget's own setting.
                if (item.getMaketType().equals("1")) {
                    purchaseAmountNumber.setHand(1000);
                } else if (item.getMaketType().equals("2")) {
                    purchaseAmountNumber.setHand(500);
                }
                purchaseAmountNumber.setTextSize(12.0F);

                purchaseMore.addView(inflate);
                // A divider view is added after each row, so purchaseMore holds two children per
                // item.
                View view = new View(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.list_div_height));
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.list_div);
                purchaseMore.addView(view);
            }

            // Second pass: every item's enabled amount is requested with the first account for its
            // market type. selectStockAccountByType sets mStockAccount as a side effect, and the
            // next line reads it.
            for (int i = 0; i < items.size(); i++) {
                IPOPurchaseItem item = items.get(i);
                //获取股东账号
                selectStockAccountByType(item.getMaketType());
                int eventId = getEvent(item.getStockCode(), item.getPurchasePrice(), item.getMaketType(), mStockAccount);
                eventIds.put(item.getStockCode(), eventId);
            }

            // Rows are then checked one by one; each change runs the listener, which adds the
            // row's index to indexs.
            checkAll.setChecked(true);
            for (int i = 0; i < boxs.size(); i++) {
                boxs.get(i).setChecked(true);
            }
        }
    }

    /**
     * Builds the enabled-amount query for the current account mode: an EntrustPricePacket for
     * stock trading or a MarginEnabledAmountQuery for margin trading, both marked as a buy.
     * Returns the request's event id, or 0 when neither mode applies and nothing is sent.
     */
    private int getEvent(String stockCode, String price, String maketType, String stockAccount) {
        int eventId = 0;
        if (TradeAccountUtils.isStockTrade()) {
            EntrustPricePacket packet = new EntrustPricePacket();

            packet.setStockAccount(stockAccount);
            packet.setExchangeType(maketType);
            packet.setStockCode(stockCode);
            packet.setEntrustPrice(price);
            packet.setEntrustProp("0");
            packet.setEntrustBs("1");   //买入操作
            eventId = TradeRequestAPI.sendJYrequest(packet, mHandler);
        } else if (TradeAccountUtils.isMarginTrade()) {
            MarginEnabledAmountQuery marginEnabledAmountQuery = new MarginEnabledAmountQuery();
            marginEnabledAmountQuery.setStockAccount(stockAccount);
            marginEnabledAmountQuery.setExchangeType(maketType);
            marginEnabledAmountQuery.setStockCode(stockCode);
            marginEnabledAmountQuery.setEntrustPrice(price);
            marginEnabledAmountQuery.setEntrustProp("0");
            marginEnabledAmountQuery.setEntrustBs("1");   //买入操作

            eventId = TradeRequestAPI.sendJYrequest(marginEnabledAmountQuery, mHandler);
        }
        return eventId;
    }

    /**
     * Fills the first row whose stock code equals key. The input shows the amount cut at its last
     * dot ("1500.00" becomes "1500"; "800" stays "800"), while the item keeps the full string as
     * its maximum amount.
     */
    private void setAmountData(String key) {
        for (int i = 0; i < items.size(); i++) {
            IPOPurchaseItem ipoPurchaseItem = items.get(i);
            String stockCode = ipoPurchaseItem.getStockCode();
            if (stockCode.equals(key)) {
                String amount = amountMap.get(key);

                int index = -1 == amount.lastIndexOf(".") ? amount.length() : amount.lastIndexOf(".");
                String substring = amount.substring(0, index);
                purchaseAmountNumbers.get(i).setText(substring);
                items.get(i).setMaxPurchaseAmount(amount);
                // When Tools.isSCZQ() holds, a row whose filled amount is neither empty nor "0" is
                // checked automatically.
                if (Tools.isSCZQ() && (!purchaseAmountNumbers.get(i).getAmount().equals("") && !purchaseAmountNumbers.get(i).getAmount().equals("0"))) {
                    boxs.get(i).setChecked(true);
                }
                break;
            }
        }
    }

    /**
     * Needs at least one checked row, and every checked row must have an amount other than "" or
     * "0". The first failing row stops validation with a toast; amounts of checked rows before it
     * are already copied into their items.
     */
    private void valile() {
        if (indexs.size() == 0) {
            Tools.showToast("请选择要申购的代码");
            return;
        }

        for (int i = 0; i < indexs.size(); i++) {
            if (purchaseAmountNumbers.get(indexs.get(i)).getAmount().equals("") || purchaseAmountNumbers.get(indexs.get(i)).getAmount().equals("0")) {
                Tools.showToast("请输入申购数量");
                return;
            }
            items.get(indexs.get(i)).setPurchaseAmount(purchaseAmountNumbers.get(indexs.get(i)).getAmount());
        }

        // If this config value is set, it is shown as a confirm dialog and submission waits for
        // the user; otherwise submission happens at once.
        String config = HsConfiguration.getInstance().getParamConfig().getConfig("newstock_subscribe_remind_content");
        if (config == null || config.equals("")) {
            subimt();
        } else {
            TradeDialogUtils.showSimpleDialog(context, config, new CommonSelectDialog.OnDialogClickListener() {
                @Override
                public void onClickListener(CommonSelectDialog dialog) {
                    subimt();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Configures the shared dialog tool for multi-purchase and hands it the checked items whose
     * amounts are not "" or "0". They go in indexs order, which follows the order rows were
     * checked, not row order.
     */
    private void subimt() {
        XinIPOEntrustDialogTool tool = XinIPOEntrustDialogTool.getInstance();
        tool.setContext(this);
        tool.setMorePurchase(true);

        List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<IPOPurchaseItem>();
        for (int i = 0; i < indexs.size(); i++) {
            if (!items.get(indexs.get(i)).getPurchaseAmount().equals("") && !items.get(indexs.get(i)).getPurchaseAmount().equals("0")) {
                ipoPurchaseItems.add(items.get(indexs.get(i)));
            }
        }
        tool.setIPOPurchaseItems(ipoPurchaseItems);
        tool.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the first account for the exchange type and stores it in mStockAccount. With no
     * accounts it shows a toast and returns "", leaving mStockAccount as it was.
     */
    private String selectStockAccountByType(String exchangeType) {
        ArrayList<String> stockAccountByExchangeType = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
        if (stockAccountByExchangeType == null || stockAccountByExchangeType.size() == 0) {
            Tools.showToast("股东账号错误");
            return "";
        }
        mStockAccount = stockAccountByExchangeType.get(0);
        String account = stockAccountByExchangeType.get(0);
        return account;
    }

    private void sendPacket() {
        // Function id 103 is the default; it becomes 112 only when a session exists and its trade
        // type value is 3. Type 1 or no session keeps 103.
        int functionId = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            if (!(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 1)) {
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                    functionId = 112;
                }
            }
        }
        TradeQuery packet = new TradeQuery(functionId, 107);
        // The collect date comes from the "quote_init_date" config and position_str is sent empty.
        String config = HsConfiguration.getInstance().getParamConfig().getConfig("quote_init_date");
        packet.setInfoByParam("position_str", "");
        packet.setInfoByParam("collect_date", config);
        // The id is kept so the handler can tell this reply from the enabled-amount replies.
        _eventId = TradeRequestAPI.sendJYrequest(packet, mHandler, true);
    }

    /**
     * 填充数据
     */
    private List<IPOPurchaseItem> parsePacket(TradeQuery t) {

        // Each row is selected with setIndex before its fields are read. last_price is formatted
        // to two decimals, or "--" if formatting throws, and high_amount becomes the item's
        // maximum amount.
        List<IPOPurchaseItem> dataList = new ArrayList<IPOPurchaseItem>();

        for (int i = 0; i < t.getRowCount(); i++) {

            t.setIndex(i);

            IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
            ipoPurchaseItem.setStockName(t.getInfoByParam("stock_name"));
            ipoPurchaseItem.setStockCode(t.getInfoByParam("stock_code"));
            String lastPrice = t.getInfoByParam("last_price");

            try {
                lastPrice = TradeTools.formatBalance(lastPrice,
                        2);
            } catch (Exception ex) {
                lastPrice = "--";
            }
            ipoPurchaseItem.setMaxPurchaseAmount(t.getInfoByParam("high_amount"));
            ipoPurchaseItem.setPurchasePrice(lastPrice);
            ipoPurchaseItem.setMaketType(t.getInfoByParam("exchange_type"));
            dataList.add(ipoPurchaseItem);
        }
        return dataList;
    }
}

/*
 * Builds today's new-stock and new-bond subscription list, with rows split into exchange type 1
 * and all other types. Users tick rows and enter amounts, and the ticked items go to
 * XinIPOEntrustDialogTool. Each onResume clears the lists and sends the today-entrust query, plus
 * the quota query unless pageDataType is 2. The entrust reply fills entrustLists and then sends
 * the listing queries. Once both finish flags are true, rows are built and one amount query per
 * item is sent. Every reply comes back through mHandler by function id and updates shared fields
 * such as items, entrustLists, eventIds and the quota counters.
 */
package com.wellebex.trade.general.ipo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserRationQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.XinIPOEntrustDialogTool;
import com.wellebex.trade.general.ipo.activity.XinIPOBondDetailActivity;
import com.wellebex.trade.general.ipo.activity.XinIPOStockDetailActivity;
import com.wellebex.trade.general.ipo.views.HTPurchaseAmountNumber;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.thirdwidget.autofittext.AutofitTextView;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 今日新股/债申购列表
 */
@SuppressLint("ValidFragment")
public class TodayNewFragment extends AbstractBaseFragment {

    private TextView show, noStock;
    private Button purchaseBtn;
    private ScrollView scrollView;
    private MySoftKeyBoard mSoftKeyBoardForEditText;
    /**
     * Every item parsed from listing replies since the last onResume, across both exchanges; 301
     * replies and processEntrust search it by stock code and use only the first match.
     */
    private List<IPOPurchaseItem> items = new ArrayList<IPOPurchaseItem>();
    private String mStockAccount;
    /**
     * Maps the event id returned by each amount request to the stock code it was sent for, so a
     * 301 reply can be routed back to its row; cleared at the start of requestPurchaseAmount.
     */
    private SparseArray<String> eventIds = new SparseArray<>();
    private View limitLayoutHu;
    private View limitLayoutShen;
    private LinearLayout layoutHu;
    private LinearLayout layoutShen;
    /**
     * hu and sh hold the enable_amount of the 28525 reply rows for exchange types 1 and 2.
     * onResume does not clear them, so a row missing from a later reply keeps its old value.
     */
    private long hu = 0;
    private long sh = 0;
    /**
     * Sums of high_amount times store_unit over listing rows whose item reports isBond, split into
     * exchange type 1 and any other type. Reset in onPause, and in processNewStockQuery whenever
     * requestNewBondFinish is already true.
     */
    private long bondHu = 0;
    private long bondSh = 0;
    /**
     * Read from the activity intent. 0 sends both listing queries, 1 only the plain one, and 2
     * only the sub_stock_type G1 one; it also decides which limit texts and which no-data text
     * appear.
     */
    private int pageDataType;
    /**
     * Pattern # prints a number as a whole number without grouping, so 1500.0 becomes 1500; used
     * for enable_amount values and entrusted counts.
     */
    private DecimalFormat df = new DecimalFormat("#");
    private Context context;
    /**
     * Taken from stib_enable_quota on the exchange type 1 row of the 28525 reply, and shown only
     * in the type 1 limit layout's kcb text.
     */
    private long stibEnableQuota;
    /**
     * Event ids of the two listing requests. A 107 reply whose id matches sets the matching finish
     * flag, and rows are built only when both flags are true.
     */
    private int requestNewStockEventId;
    private int requestNewBondEventId;
    private boolean requestNewStockFinish,requestNewBondFinish;


    public TodayNewFragment() {
    }

    /**
     * Lint is silenced because this class also takes its context through a constructor; when
     * Android re-creates it through the no-argument one, the host activity is used. The context it
     * stores is used for inflating rows and showing dialogs.
     */
    @SuppressLint("ValidFragment")
    public TodayNewFragment(Context context) {
        this.context = context;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the host activity when the fragment was created through the no-argument
        // constructor, because row inflation and dialogs both use context.
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(R.layout.today_new_purchase, container, false);
        show = (TextView) view.findViewById(R.id.show);
        noStock = (TextView) view.findViewById(R.id.no_stock);
        purchaseBtn = (Button) view.findViewById(R.id.purchase_btn);
        scrollView = (ScrollView) view.findViewById(R.id.sv);
        limitLayoutHu = view.findViewById(R.id.layout_limit_hu);
        limitLayoutShen = view.findViewById(R.id.layout_limit_shen);

        layoutHu = (LinearLayout) view.findViewById(R.id.layout_hu);
        layoutShen = (LinearLayout) view.findViewById(R.id.layout_shen);
        return view;
    }


    @Override
    protected void onWellebexInitPage() {
        // The keyboard is attached to the scroll view here. It must exist before any
        // PurchaseHolder is bound, because bind registers each amount input with it.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(getActivity(),
                0);

        purchaseBtn.setOnClickListener(onClickListener);
        mSoftKeyBoardForEditText.init(scrollView);
        Intent intent = getActivity().getIntent();
        pageDataType = intent.getIntExtra("pageDataType", 0);
        if (Tools.isHCZLED()&&pageDataType==2){
            limitLayoutHu.findViewById(R.id.purchase_title).setVisibility(View.GONE);
            limitLayoutShen.findViewById(R.id.purchase_title).setVisibility(View.GONE);
        }

    }

    /**
     * 查询申购额度
     */
    private void loadPurchaseEDuData() {
        // Picks the function number from the current session's trade type: 3 gives 112 and 2 gives
        // 111, while any other type or no session keeps 103. The reply comes back as function
        // 28525 and fills hu, sh and stibEnableQuota.
        int tradeType = 1;
        int iFunctionNo = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
        }
        if (tradeType == 3) {
            iFunctionNo = 112;
        } else if (tradeType == 2) {
            iFunctionNo = 111;
        }
        TradeRequestAPI.sendJYrequest(new TradeQuery(iFunctionNo, 28525), mHandler, false);

    }

    /**
     * Only turns the button on and the text visible; nothing here turns them off for empty lists,
     * so they keep any earlier state. Limit texts are redrawn unless pageDataType is 1, then both
     * exchange containers are rebuilt.
     */
    private void showItems(List<IPOPurchaseItem>huStockPurchaseItems,List<IPOPurchaseItem> shenStockPurchaseItems) {

        if (items.size() > 0) {
            show.setVisibility(View.VISIBLE);
            purchaseBtn.setEnabled(true);
        }

        if (pageDataType != 1) {
            showLimitLayout("hu", hu, bondHu);
            showLimitLayout("shen", sh, bondSh);
        }
        showNewStockItem("hu",huStockPurchaseItems);
        showNewStockItem("shen",shenStockPurchaseItems);
    }

    /**
     * Rebuilds one exchange's container from scratch for type hu or shen; any other type returns
     * with no change. Items found in entrustLists come first as AlreadyPurchasedHolder rows,
     * followed by the rest as PurchaseHolder rows, each group in listing order. Each row's holder
     * becomes its view tag, which valid and refreshEnableAmount read back; the no-data row has no
     * tag.
     */
    private void showNewStockItem(String type, List<IPOPurchaseItem>items){
        LinearLayout layout_hu_shen = null;
        if ("hu".equals(type)) {
            layout_hu_shen =layoutHu;
        } else if ("shen".equals(type)) {
            layout_hu_shen = layoutShen;
        } else {
            return;
        }
        layout_hu_shen.removeAllViews();
        boolean isShowOver = false;
        if (items.size() > 0){
            isShowOver = true;
        }
        if (!isShowOver) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.today_new_purchase_item_no_data_layout, null);
            TextView no_item_tv = (TextView) item.findViewById(R.id.no_item_tv);
            // pageDataType 2 replaces the layout's default no-data text.
            if(pageDataType == 2){
                no_item_tv.setText("今日无新债");
            }
            layout_hu_shen.addView(item);
        }else {
            List<IPOPurchaseItem> purchaseItems = new ArrayList<>();
            for (IPOPurchaseItem purchaseItem : items) {
                ExCodeInfo entrustedCodeInfo = getEntrustedCodeInfo(purchaseItem.getStockCode());
                if (entrustedCodeInfo != null) {
                    LinearLayout layout_background = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.already_purchase_background, null);
                    AlreadyPurchasedHolder holder = new AlreadyPurchasedHolder(layout_background);
                    holder.bind(purchaseItem);

                    // The count comes from entrust_amount of the matching today-entrust row, and
                    // unparsable text counts as 0. For items reporting isBond it is multiplied by
                    // the unit, so 10 with unit 10 shows 100. df then rounds it to a whole number.
                    double entrustAmount = StringUtils.toDouble(entrustedCodeInfo.getAmount(), 0.0);

                    String amountSetVal;
                    if (holder.item.isBond()) {
                        entrustAmount = entrustAmount * holder.item.getUnit();
                        amountSetVal = String.format(Locale.getDefault(), "已申购<font color=\"#EE990E\">%s</font>张", df.format(entrustAmount));
                    } else {
                        amountSetVal = String.format(Locale.getDefault(), "已申购<font color=\"#EE990E\">%s</font>股", df.format(entrustAmount));
                    }
                    holder.purchaseStockText.setText(Html.fromHtml(amountSetVal));

                    layout_hu_shen.addView(layout_background);

                    // The tag marks this row as already purchased, so valid skips it.
                    layout_background.setTag(holder);
                } else {
                    purchaseItems.add(purchaseItem);
                }
            }
            for (IPOPurchaseItem item : purchaseItems) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.today_new_purchase_item_layout, null);
                PurchaseHolder holder = new PurchaseHolder(layout);
                holder.bind(item);

                layout_hu_shen.addView(layout);
                layout.setTag(holder);
            }
        }
    }

    /**
     * Only the hu view has the kcb text, so bondLimitTv stays null for shen and that block is
     * skipped. pageDataType 2 hides the normal and kcb texts, and pageDataType 1 hides the bond
     * text. Otherwise Tools.isHCZLED hides the bond text right after it is filled. The kcb text
     * reads the field stibEnableQuota, not either parameter.
     */
    private void showLimitLayout(String type, long limit, long bondLimit) {
        View contentView = null;
        TextView bondLimitTv = null;
        if ("hu".equals(type)) {
            contentView = limitLayoutHu;
            bondLimitTv = (TextView) contentView.findViewById(R.id.kcb_purchase_amount_limit);
        } else if ("shen".equals(type)) {
            contentView = limitLayoutShen;
        } else {
            return;
        }
        TextView normalLimitTv = (TextView) contentView.findViewById(R.id.purchase_amount_limit);
        if (normalLimitTv != null) {
            if (pageDataType==2){
                normalLimitTv.setVisibility(View.GONE);
            }else {
                String limitVal = String.format("证券为<font color=\"#f24957\">%s</font> 股", limit);
                normalLimitTv.setText(Html.fromHtml(limitVal));
                normalLimitTv.setVisibility(View.VISIBLE);
            }

        }


        if (bondLimitTv != null) {
            if (pageDataType==2){
                bondLimitTv.setVisibility(View.GONE);
            }else {
                String bondLimitVal = String.format( "科创板为<font color=\"#f24957\">%s</font>股", stibEnableQuota);
                bondLimitTv.setText(Html.fromHtml(bondLimitVal));
                bondLimitTv.setVisibility(View.VISIBLE);
            }
        }

        TextView bondLimitTv1 = (TextView) contentView.findViewById(R.id.bond_purchase_amount_limit);
        if (bondLimitTv1 != null) {
            if (pageDataType==1){
                bondLimitTv1.setVisibility(View.GONE);
            }else {
                String bondLimitVal = String.format("可转债为<font color=\"#f24957\">%s</font> 张", bondLimit);
                bondLimitTv1.setText(Html.fromHtml(bondLimitVal));
                bondLimitTv1.setVisibility(View.VISIBLE);
                if (Tools.isHCZLED()){
                    bondLimitTv1.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Searches the type 1 container and then the other, and refreshes only the first row whose
     * item has the given code, so a code listed twice updates one row. No-data rows have a null
     * tag and are skipped; an empty code does nothing.
     */
    private void refreshEnableAmount(String stockCode) {
        if (!Tools.isEmpty(stockCode)) {
            for (int j = 0; j < layoutHu.getChildCount(); j++) {
                View child = layoutHu.getChildAt(j);
                ItemHolder holder = (ItemHolder) child.getTag();
                if (holder != null && stockCode.equals(holder.item.getStockCode())) {
                    holder.refreshAmount();
                    return;
                }
            }
            for (int j = 0; j < layoutShen.getChildCount(); j++) {
                View child = layoutShen.getChildAt(j);
                ItemHolder holder = (ItemHolder) child.getTag();
                if (holder != null && stockCode.equals(holder.item.getStockCode())) {
                    holder.refreshAmount();
                    return;
                }
            }
        }
    }


    /**
     * Base holder for one row. The constructor calls bindViews, which subclasses override to find
     * their own views. That override runs inside the super constructor, so the subclass fields it
     * assigns must have no initializer, or Java would reset them after super returns.
     */
    abstract class ItemHolder {
        ImageView bondIcon;
        ImageView artboardIcon;
        TextView stockName;
        TextView stockCode;
        View stockDetail;
        TextView stockPrice;
        AutofitTextView purchaseAmountView;
        IPOPurchaseItem item;

        ItemHolder(LinearLayout layout) {
            bindViews(layout);
        }

        void bindViews(LinearLayout layout) {
            bondIcon = (ImageView) layout.findViewById(R.id.bond_icon);
            artboardIcon = (ImageView) layout.findViewById(R.id.artboard_icon);
            stockName = (TextView) layout.findViewById(R.id.stock_name);
            stockCode = (TextView) layout.findViewById(R.id.stock_code);
            stockDetail = layout.findViewById(R.id.stock_detail);
            stockPrice = (TextView) layout.findViewById(R.id.stock_price);
            purchaseAmountView = (AutofitTextView) layout.findViewById(R.id.purchase_amount_tv);

        }

        /**
         * Keeps the item for later refreshes and for valid, and shows each icon only when the item
         * reports isBond or isKcb.
         */
        void bind(IPOPurchaseItem item) {
            this.item = item;

            bondIcon.setVisibility(
                    item.isBond() ? View.VISIBLE : View.GONE
            );
            artboardIcon.setVisibility(
                    item.isKcb() ? View.VISIBLE : View.GONE
            );
            stockName.setText(item.getStockName());
            stockCode.setText(item.getStockCode());
            stockPrice.setText(item.getPurchasePrice());
        }

        abstract void refreshAmount();

    }

    /**
     * Row for an item already in entrustLists. It has no checkbox or input, and its detail link
     * passes true to gotoDetailActivity.
     */
    final class AlreadyPurchasedHolder extends ItemHolder {
        TextView purchaseStockText;

        public AlreadyPurchasedHolder(LinearLayout layout) {
            super(layout);
        }

        @Override
        final void bindViews(LinearLayout layout) {
            super.bindViews(layout);
            purchaseStockText = (TextView) layout.findViewById(R.id.purchase_stock_text_bac);
        }


        @Override
        final void bind(final IPOPurchaseItem item) {
            super.bind(item);
            stockDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetailActivity(item, true);
                }
            });

        }

        @Override
        final void refreshAmount() {
            // For bonds, getPurchaseAmount is parsed as an integer (0 if it fails) and multiplied
            // by the unit, so 100 with unit 10 shows 1000; for other items the raw text is shown.
            String amount = item.getPurchaseAmount();

            String amountSetVal;
            if (item.isBond()) {
                int val = StringUtils.toInteger(amount, 0);
                int count = val * item.getUnit();
                amountSetVal = String.format(Locale.getDefault(), "可申购<font color=\"#EE990E\">%d</font>张", count);
            } else {
                amountSetVal = String.format(Locale.getDefault(), "可申购<font color=\"#EE990E\">%s</font>股", amount);
            }
            purchaseAmountView.setText(Html.fromHtml(amountSetVal));
        }
    }

    /**
     * Row the user can subscribe with. valid reads its checkbox and amount input, and
     * refreshAmount fills both from the item's purchase amount.
     */
    final class PurchaseHolder extends ItemHolder {
        CheckBox checkBox;
        HTPurchaseAmountNumber amountInput;

        PurchaseHolder(LinearLayout layout) {
            super(layout);
        }

        @Override
        final void bindViews(LinearLayout layout) {
            super.bindViews(layout);
            checkBox = (CheckBox) layout.findViewById(R.id.xingu_uncheck);
            amountInput = (HTPurchaseAmountNumber) layout.findViewById(R.id.purchase_amount_ht);
        }

        @Override
        final void bind(final IPOPurchaseItem item) {
            super.bind(item);

            stockDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gotoDetailActivity(item, false);

                }
            });

            // Sets the input's step: exchange type 1 uses 500 for kcb, 10 for bonds and 1000
            // otherwise. Type 2 follows the note below, and any other type leaves the input's
            // defaults.
            if (item.getMaketType().equals("1")) {
                if (item.isKcb()) {
                    amountInput.setHand(500);
                } else if (item.isBond()) {
                    amountInput.setHand(10);
                } else {
                    amountInput.setHand(1000);
                }
                amountInput.setHuShiHand();
            } else if (item.getMaketType().equals("2")) {
                //深市基础转股数量：普通股500股、可转债10张
                amountInput.setHand(!item.isBond() ? 500 : 10);
                amountInput.setShenShiHand();
            }
            amountInput.setTextSize(12.0F);

            mSoftKeyBoardForEditText
                    .addEditViewListener(amountInput.getAmountEt());
        }

        @Override
        final void refreshAmount() {
            String amount = item.getPurchaseAmount();
            // count is the parsed amount, or 0 when the text is not an integer. For bonds it
            // becomes units, so 5 with unit 10 gives 50, and both the label and the input receive
            // 50; other items pass the raw string through.
            int count = StringUtils.toInteger(amount, 0);

            String amountSetVal;
            if (item.isBond()) {
                count = count * item.getUnit();
                amountSetVal = String.format(Locale.getDefault(), "可申购<font color=\"#EE990E\">%d</font>张", count);
                amountInput.compare(String.valueOf(count));
                amountInput.setText(String.valueOf(count));
            } else {
                amountSetVal = String.format(Locale.getDefault(), "可申购<font color=\"#EE990E\">%s</font>股", amount);
                amountInput.compare(amount);
                amountInput.setText(amount);

            }
            purchaseAmountView.setText(Html.fromHtml(amountSetVal));

            // A positive count ticks the row automatically except for kcb items, which the user
            // must tick; a zero count leaves the checkbox as it was.
            if (count > 0) {
                if (!item.isKcb()) {
                    checkBox.setChecked(true);
                }
            }

        }
    }

    /**
     * The purchase button only runs valid, which decides whether anything is submitted.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            valid();
        }
    };

    /**
     * Today's entrust rows kept by processTodayEntrust. Cleared in onResume, refilled by each 401
     * reply, and read through getEntrustedCodeInfo while rows are built.
     */
    private LinkedList<ExCodeInfo> entrustLists = new LinkedList<>();

    /**
     * Keeps its own code field and overrides getCode and setCode to use it, together with the
     * exchange type and entrusted amount text of one entrust row. getEntrustedCodeInfo reads the
     * code field directly.
     */
    public class ExCodeInfo extends CodeInfo {

        private String code;
        private String exchange;
        private String amount;

        public ExCodeInfo(String stockCode, String exchange, String amount) {
            this.code = stockCode;
            this.exchange = exchange;
            this.amount = amount;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public void setCode(String stockCode) {
            this.code = stockCode;
        }


        public String getExchange() {
            return exchange;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Returns the first entrust row whose code equals stockCode, or null for an empty code, an
     * empty list or no match.
     */
    private ExCodeInfo getEntrustedCodeInfo(String stockCode) {
        if (!Tools.isEmpty(stockCode)) {
            if (entrustLists != null && entrustLists.size() > 0) {
                for (ExCodeInfo codeInfo : entrustLists) {
                    if (stockCode.equals(codeInfo.code)) {
                        return codeInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the amount request for one item and returns its event id. Returns 0 with nothing sent
     * when the price parses below 0.01 or the account is neither stock nor margin. Both request
     * kinds carry account, exchange, code and price, with entrust prop 0 and bs 1.
     * requestPurchaseAmount still records a 0 result, and later zero results overwrite it under
     * the same key.
     */
    private int getEvents(String code, String price, String type,
                          String stockAcount) {
        if (StringUtils.toDouble(price, 0.0) < 0.01) {
            return 0;
        }
        if (TradeAccountUtils.isStockTrade()) {
            EntrustPricePacket epp = new EntrustPricePacket();
            epp.setStockAccount(stockAcount);
            epp.setExchangeType(type);
            epp.setStockCode(code);
            epp.setEntrustPrice(price);
            epp.setEntrustProp("0");
            epp.setEntrustBs("1");
            return TradeRequestAPI.sendJYrequest(epp, mHandler);
        } else if (TradeAccountUtils.isMarginTrade()) {
            MarginEnabledAmountQuery marginEnabledAmountQuery = new MarginEnabledAmountQuery();
            marginEnabledAmountQuery.setStockAccount(stockAcount);
            marginEnabledAmountQuery.setExchangeType(type);
            marginEnabledAmountQuery.setStockCode(code);
            marginEnabledAmountQuery.setEntrustPrice(price);
            marginEnabledAmountQuery.setEntrustProp("0");
            marginEnabledAmountQuery.setEntrustBs("1");
            return TradeRequestAPI.sendJYrequest(marginEnabledAmountQuery, mHandler);
        }
        return 0;

    }

    /**
     * 跳转到详细界面
     */
    private void gotoDetailActivity(IPOPurchaseItem item, boolean button) {
        // Bond items open the bond detail screen; other items open the stock detail screen with
        // market and stock type. showPurchaseNumer is the inverse of the flag, so already
        // purchased rows send false and purchase rows send true. FRAGMENT_SHOW is stored as 0
        // before the activity starts.
        Intent intent = new Intent();
        if (item.isBond()) {
            intent.setClass(getActivity(), XinIPOBondDetailActivity.class);
        } else {
            intent.setClass(getActivity(),
                    XinIPOStockDetailActivity.class);
            intent.putExtra("market_type", item.getMaketType());
            intent.putExtra("stock_type", item.getStockType());
        }
        String stockCode = item.getStockCode();
        String purchase_amount = item.getPurchaseAmount();

        intent.putExtra("apply_code", stockCode);// 股票代码
        intent.putExtra("showPurchaseNumer",!button);
        intent.putExtra("purchase_amount",purchase_amount);
        SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW,0);

        startActivity(intent);
    }

    /**
     * Collects ticked PurchaseHolder rows from the type 1 container first, then the other one; the
     * tag check skips other rows. The first ticked row whose input is 0 or empty shows a toast and
     * stops everything, so nothing is submitted. Rows accepted before that already have their item
     * amounts overwritten with their input.
     */
    private void valid() {
        List<IPOPurchaseItem> purchaseItems = new ArrayList<>();
        boolean breakFlag = false;
        for (int i = 0; i < layoutHu.getChildCount(); i++) {
            View child = layoutHu.getChildAt(i);
            if (child.getTag() == null || !(child.getTag() instanceof PurchaseHolder)) {
                continue;
            }
            PurchaseHolder holder = (PurchaseHolder) child.getTag();
            if (holder.checkBox.isChecked()) {
                if ("0".equals(holder.amountInput.getAmount())
                        || "".equals(holder.amountInput.getAmount())) {
                    Tools.showToast("请输入申购数量");
                    breakFlag = true;
                    break;
                }
                holder.item.setPurchaseAmount(holder.amountInput
                        .getAmount());

                purchaseItems.add(holder.item);
            }
        }
        if (!breakFlag) {
            for (int i = 0; i < layoutShen.getChildCount(); i++) {
                View child = layoutShen.getChildAt(i);
                if (child.getTag() == null || !(child.getTag() instanceof PurchaseHolder)) {
                    continue;
                }

                PurchaseHolder holder = (PurchaseHolder) child.getTag();
                if (holder.checkBox.isChecked()) {
                    if ("0".equals(holder.amountInput.getAmount())
                            || "".equals(holder.amountInput.getAmount())) {
                        Tools.showToast("请输入申购数量");
                        breakFlag = true;
                        break;
                    }
                    holder.item.setPurchaseAmount(holder.amountInput
                            .getAmount());

                    purchaseItems.add(holder.item);
                }
            }
        }
        if (!breakFlag) {
            if (purchaseItems.size() > 0) {

                // A non-empty newstock_subscribe_remind_content setting shows a confirm dialog,
                // and the items are submitted only when the user confirms; otherwise they are
                // submitted at once.
                String remindContent = HsConfiguration.getInstance().getParamConfig().getConfig("newstock_subscribe_remind_content");
                if (!Tools.isEmpty(remindContent)) {
                    TradeDialogUtils.showCommonSelectDialog(context, "提示",
                            remindContent,
                            "确定", new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClickListener(CommonSelectDialog dialog) {
                                    submit(purchaseItems);
                                }
                            });
                } else {
                    submit(purchaseItems);
                }
            } else {
                // Shown when no PurchaseHolder row was ticked.
                TradeDialogUtils.showCommonSelectDialog(
                        getActivity(), "请选择申购代码!");
            }
        }
    }

    /**
     * Configures the shared XinIPOEntrustDialogTool instance for a multi-item purchase. Its
     * success callback calls onResume, which clears every list and resends all queries so the rows
     * are rebuilt from fresh replies.
     */
    private void submit(final List<IPOPurchaseItem> purchaseItems) {
        XinIPOEntrustDialogTool tool = XinIPOEntrustDialogTool.getInstance();
        tool.setContext(context);
        tool.setOnSuccessUpdateView(new OnSuccessUpdateView() {
            @Override
            public void updateView() {
                onResume();
            }
        });
        tool.setMorePurchase(true);
        tool.setIPOPurchaseItems(purchaseItems);
        tool.show();
    }

    /**
     * Receives every request this class sends. A null event shows the no-stock text and a non-zero
     * return code goes to netWorkError; only then does the function id decide how the body is
     * read.
     */
    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;

            if (event == null) {
                errorResult();
                return;
            }
            if (event.getReturnCode() != 0) {
                netWorkError(event);
                return;
            }

            switch (event.getFunctionId()) {
                //今日新股查询
                case 107:
                    // Both ids are checked because pageDataType 0 has two 107 requests in flight;
                    // the flags decide when processNewStockQuery builds the rows.
                    if(event.getEventId()==requestNewStockEventId){
                        requestNewStockFinish = true;
                    }
                    if(event.getEventId()==requestNewBondEventId){
                        requestNewBondFinish = true;
                    }
                    TradePacket trapacket = new TradePacket(event.getMessageBody());
                    processNewStockQuery(trapacket);
                    break;
                // Function ids 1731 and 302 are read as entrust results; processEntrust only
                // records error text on items.
                case 1731:
                case 302:
                    LogUtils.e("----------->处理股票申购1" + event.getFunctionId());

                    processEntrust(new TablePacket(event.getMessageBody()));
                    break;
                case 301:
                    TradePacket traPacket1 = new TradePacket(event.getMessageBody());
                    // eventIds gives back the stock code the amount request was sent for; an
                    // unknown event id returns null and the reply is ignored.
                    String stockAmount = eventIds.get(event.getEventId());
                    if (!Tools.isEmpty(stockAmount)) {
                        for (IPOPurchaseItem item : items) {
                            if (item.getStockCode().equals(stockAmount)) {
                                String enableAmount = traPacket1
                                        .getInfoByParam("enable_amount");
                                double amountD = StringUtils.toDouble(
                                        enableAmount, 0.00);
                                // An enable_amount such as 1500.0 is stored as 1500. A blank value
                                // is stored as 0, which leaves the row unticked.
                                if(!Tools.isTrimEmpty(enableAmount)){
                                    item.setPurchaseAmount(df.format(amountD));

                                }else {
                                    item.setPurchaseAmount("0");
                                }
                                break;
                            }
                        }

                        refreshEnableAmount(stockAmount);
                    }
                    break;
                case 401:
                    TradePacket trapack = new TradePacket(event.getMessageBody());
                    // entrustLists must be filled before requestNewStockList, because rows built
                    // from the listing replies check it to choose their holder type.
                    processTodayEntrust(trapack);
                    requestNewStockList();
                    break;
                case 28525:
                    UserRationQuery userRationQuery = new UserRationQuery(event.getMessageBody());
                    // Exchange type 1 rows set hu and stibEnableQuota, and type 2 rows set sh;
                    // 12000.00 becomes 12000. A value that fails to parse is skipped and the old
                    // number stays. If only stib_enable_quota fails, hu is already updated.
                    if (userRationQuery.getRowCount() > 0) {
                        for (int j = 0; j < userRationQuery.getRowCount(); j++) {
                            userRationQuery.setIndex(j);
                            String type = userRationQuery.getExchangeType();
                            String enableAmount = userRationQuery.getEnableAmount();
                            String stib_enable_quota = userRationQuery.getInfoByParam("stib_enable_quota");
                            try {
                                long amount = Double.valueOf(enableAmount).longValue();
                                if ("1".equals(type)) {
                                    hu = amount;
                                    stibEnableQuota = Double.valueOf(stib_enable_quota).longValue();
                                } else if ("2".equals(type)) {
                                    sh = amount;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    // The limit texts are redrawn here whatever pageDataType is, using the current
                    // bondHu and bondSh.
                    showLimitLayout("hu", hu, bondHu);
                    showLimitLayout("shen", sh, bondSh);

                    break;
            }

        }

        @Override
        public void errorResult() {
            noStock.setVisibility(View.VISIBLE);
        }

        @Override
        public void error(INetworkEvent event) {
            Tools.showToast(event.getErrorInfo());
        }
    };

    /**
     * Chooses the function number the same way as loadPurchaseEDuData and asks for up to 1000
     * rows. The reply, function 401, fills entrustLists and then starts the listing queries.
     */
    private void loadTodayEntrust() {
        int tradeType = 1;
        int iFunctionNo = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
        }
        if (tradeType == 3) {
            iFunctionNo = 112;
        } else if (tradeType == 2) {
            iFunctionNo = 111;
        }
        TradeQuery tradepacket = new TradeQuery(iFunctionNo, 401);
        tradepacket.setInfoByParam("request_num", "1000");
        TradeRequestAPI.sendJYrequest(tradepacket, mHandler, false);
    }

    /**
     * Returns the first account for the exchange type and also stores it in mStockAccount. With no
     * account it returns an empty string and posts showItems to mHandler to run later.
     */
    private String selectStockAccountByType(String type) {
        String stockAcount = "";
        ArrayList<String> stcokAcountList = TradeAccountUtils.getStockAccountByExchangeType(type);
        if (stcokAcountList == null || stcokAcountList.size() == 0) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    showItems(huStockPurchaseItems,shenStockPurchaseItems);
                }
            });
        } else {
            mStockAccount = stcokAcountList.get(0);
            stockAcount = stcokAcountList.get(0);
        }
        return stockAcount;
    }

    /**
     * 请求今日新股申购列表
     */
    private void requestNewStockList() {
        // Only trade type 3 changes the function number here, to 112; type 2 keeps 103, unlike the
        // other two queries.
        int tradeType = 1;
        int iFunctionNo = 103;

        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
            if (tradeType == 3) {
                iFunctionNo = 112;
            }
        }
        TradePacket tradePacket = new TradePacket(iFunctionNo, 107);
        // pageDataType 0 sends a plain 107 query and one with sub_stock_type G1. Type 1 sends only
        // the plain one and type 2 only the G1 one, and each marks the unsent query finished so
        // processNewStockQuery waits only for what was sent. Any other value sends nothing.
        switch (pageDataType){
            case 0:
                requestNewStockEventId = TradeRequestAPI.sendJYrequest(new TradePacket(iFunctionNo, 107), mHandler);
                tradePacket.setInfoByParam("sub_stock_type", "G1");
                requestNewBondEventId = TradeRequestAPI.sendJYrequest(tradePacket, mHandler);
                requestNewStockFinish = false;
                requestNewBondFinish = false;
                break;
            case 1:
                requestNewStockEventId = TradeRequestAPI.sendJYrequest(tradePacket, mHandler);
                requestNewBondFinish = true;
                requestNewStockFinish = false;
                break;
            case 2:
                tradePacket.setInfoByParam("sub_stock_type", "G1");
                requestNewBondEventId = TradeRequestAPI.sendJYrequest(tradePacket, mHandler);
                requestNewStockFinish = true;
                requestNewBondFinish = false;
                break;
        }

    }

    /**
     * Clears eventIds, then sends one amount request per item in list order. The account comes
     * from the item's market type, and the first item with no account stops the loop, so later
     * items get no amount request.
     */
    private void requestPurchaseAmount() {
        eventIds.clear();
        for (IPOPurchaseItem item : items) {
            mStockAccount = selectStockAccountByType(
                    item.getMaketType());
            item.setStockAccount(mStockAccount);

            if (Tools.isEmpty(mStockAccount)) {
                break;
            }
            int event = getEvents(item.getStockCode(),
                    item.getPurchasePrice(), item.getMaketType(), mStockAccount);

            eventIds.put(event, item.getStockCode());
        }
    }

    /**
     * Rebuilds entrustLists from the 401 reply. It keeps only rows whose entrust_status is 2 or V,
     * each with its stock code, exchange type and entrust amount.
     */
    private void processTodayEntrust(TradePacket packet) {
        entrustLists.clear();

        for (int i = 0; i < packet.getRowCount(); i++) {

            packet.setIndex(i);

            if ("2".equals(packet.getInfoByParam("entrust_status"))
                    || "V".equals(packet.getInfoByParam("entrust_status"))) {
                ExCodeInfo entrustItem = new ExCodeInfo(packet.getInfoByParam("stock_code"),
                        packet.getInfoByParam("exchange_type"),
                        packet.getInfoByParam("entrust_amount"));
                entrustLists.add(entrustItem);
            }
        }
    }

    /**
     * Items split by exchange type: 1 goes to the first list and any other value to the second.
     * They grow across all 107 replies until onResume clears them.
     */
    private List<IPOPurchaseItem>huStockPurchaseItems = new ArrayList<>();
    private List<IPOPurchaseItem> shenStockPurchaseItems = new ArrayList<>();
    /**
     * Turns each row of one 107 reply into an IPOPurchaseItem and appends it to items and to its
     * exchange list. Rows are built and amount requests sent only when both finish flags are true,
     * so in pageDataType 0 the first reply only collects items.
     */
    private void processNewStockQuery(TradePacket traPacket) {
        // When requestNewBondFinish is already true, the bond totals restart from zero before this
        // reply's rows are added.
        if(requestNewBondFinish){
            bondHu = 0;
            bondSh = 0;
        }
        for (int i = 0; i < traPacket.getRowCount(); i++) {
            traPacket.setIndex(i);
            IPOPurchaseItem infoItem = new IPOPurchaseItem();

            infoItem.setStockName(traPacket.getInfoByParam("stock_name"));// 股票名称
            infoItem.setStockCode(traPacket.getInfoByParam("stock_code"));// 股票代码
            infoItem.setExChangeType(traPacket.getInfoByParam("exchange_type"));// 市场类型
            infoItem.setSubStockType(traPacket.getInfoByParam("sub_stock_type"));
            infoItem.setStockType(traPacket.getInfoByParam("stock_type"));

            String highAmount = traPacket.getInfoByParam("high_amount");
            infoItem.setMaxPurchaseAmount(highAmount);

            String unit = traPacket.getInfoByParam("store_unit");

            String price = traPacket.getInfoByParam("last_price");
            String price_showCount = "--";
            // A price that formatBalance rejects is shown as --; the formatted text is also what
            // getEvents later sends as the price.
            try {
                price_showCount = TradeTools.formatBalance(price, 2);
            } catch (Exception e) {

            }
            infoItem.setPurchasePrice(price_showCount);//申购价格
            infoItem.setMaketType(traPacket.getInfoByParam("exchange_type"));// 市场类型

            // For items reporting isBond that have a high_amount, store_unit (1 if unparsable)
            // becomes the item's unit. high_amount times unit is added to the exchange's bond
            // total, so 1000 with unit 10 adds 10000; exchange type 1 goes to bondHu and any other
            // type to bondSh.
            if (infoItem.isBond() && !TextUtils.isEmpty(highAmount)) {
                long bondStockPurchaseAmount = StringUtils.strToLong(highAmount, 0);
                int unitInt = StringUtils.toInteger(unit, 1);
                infoItem.setUnit(unitInt);
                if ("1".equals(traPacket.getInfoByParam("exchange_type"))) {
                    bondHu = bondHu + bondStockPurchaseAmount * unitInt;


                } else {
                    bondSh = bondSh + bondStockPurchaseAmount * unitInt;

                }
            }
            if("1".equals(traPacket.getInfoByParam("exchange_type"))){
                huStockPurchaseItems.add(infoItem);
            }else {
                shenStockPurchaseItems.add(infoItem);
            }

            items.add(infoItem);
        }

        if(requestNewBondFinish&&requestNewStockFinish){
            showItems(huStockPurchaseItems,shenStockPurchaseItems);
            if(items != null && items.size() > 0){
                requestPurchaseAmount();
            }

        }

    }

    /**
     * Only rows with entrust_no -1 are used. Their error_result, or entrust_result when
     * error_result is empty, is stored on the first item with the same stock code. Nothing here
     * redraws the rows.
     */
    private void processEntrust(TablePacket packet) {
        for (int j = 0; j < packet.getRowCount(); j++) {
            packet.setIndex(j);
            String stockCode = packet.getInfoByParam("stock_code");
            if ("-1".equals(packet.getInfoByParam("entrust_no"))) {

                String err;

                if (!Tools.isEmpty(packet.getInfoByParam("error_result"))) {
                    err = packet.getInfoByParam("error_result");
                } else {
                    err = packet.getInfoByParam("entrust_result");
                }

                for (int i = 0; i < items.size(); i++) {
                    IPOPurchaseItem item = items.get(i);
                    if (item.getStockCode().equals(stockCode)) {
                        item.setErrorInfo(err);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Bond totals are cleared so the next listing replies sum from zero; hu, sh and
     * stibEnableQuota are kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        bondHu = 0;
        bondSh = 0;
    }

    /**
     * Clears entries, items and both exchange lists, then resends the queries, skipping the quota
     * query for pageDataType 2. Rows are rebuilt only after the 401 and 107 replies arrive, so the
     * old rows stay on screen until then.
     */
    @Override
    public void onResume() {
        super.onResume();
        entrustLists.clear();



        items.clear();
        huStockPurchaseItems.clear();
        shenStockPurchaseItems.clear();

        if (pageDataType != 2) {
            loadPurchaseEDuData();
        }
        loadTodayEntrust();
    }

    /**
     * Callback set on XinIPOEntrustDialogTool in submit; this class answers it by calling
     * onResume.
     */
    public interface OnSuccessUpdateView {
        void updateView();
    }

}

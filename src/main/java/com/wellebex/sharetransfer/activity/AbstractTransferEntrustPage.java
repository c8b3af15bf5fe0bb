/*
 * Base tab page for entering share-transfer limit orders: it reads a target stock and price from
 * its bundle, requests a combined quote for that stock, and uses the reply to set the lot step,
 * the price limits, a default price and the five-price panel. Quote replies, holdings queries and
 * entrust-price replies all come back through one handler and are dispatched by function id in
 * handleNetworkEvent. Submitting validates the code, price and amount, then shows a confirmation
 * dialog carrying a third-market entrust packet. Holdings are queried and auto-push is registered
 * in onResume, and the push registration is removed again in onStop.
 */
package com.wellebex.sharetransfer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.sharetransfer.widget.TransferTradeNormalEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.fiveprice.FivePriceInfoView;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.utils.NumberUtil;
import com.wellebex.winner.business.utils.WidgetTools;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.NormalTitleListView;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTransferEntrustPage extends TabPage implements
        AutoPushListener {
	protected TransferTradeNormalEntrustView entrustView;
	protected Stock stock;
	protected FivePriceInfoView fivePriceView;
	protected String entrustProp;
	protected String entrustBs;
	protected TradeQuery tradeQuery;
	/**
	 * Price taken from the page bundle in onCreate; it is held here until onStockLoaded can write
	 * it into the entrust view, and then it is cleared.
	 */
	String pendingPrice;// 等待的价格
	protected Context context;


	private NormalTitleListView titleListView;
	private TitleListViewAdapter titleAdapter;
	private TradeQueryBusiness queryBusiness;
	boolean priceInputAllowed = true;
	protected int tradeFuncId = 302;
	/**
	 * Function id that handleNetworkEvent treats as a holdings reply and routes to
	 * showQueryResult.
	 */
	int stockHoldFuncId = 403;
	private int decimalDigits = 6;
	/**
	 * Divisor for the raw up and down price limits in the quote fields reply; for example, a raw
	 * limit of 12500 becomes 12.5.
	 */
	private double priceScale = 1000d;

	public AbstractTransferEntrustPage(Context context) {
		super(context);
	}

	public AbstractTransferEntrustPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractTransferEntrustPage(Context context, TabViewPagerController pageController) {
		super(context, pageController);
		this.context=context;

	}

    /**
     * 校验输入并弹出委托确认框
     */
    static void submitEntrust(AbstractTransferEntrustPage page) {
        // All three inputs are read from the entrust view at submit time, so what is validated is
        // exactly what is sent.
        String code = page.entrustView.getCode();
        String amount = page.entrustView.getAmount();
        String price = page.entrustView.getPrice();
        boolean canEntrust = checkEntrustInput(code, price, amount);
        // The direction label shown in the dialog is "买入" for entrustBs "1" and "卖出" for "2"; any
        // other value leaves the row empty.
        String direction = "";
        if (page.entrustBs.equals("1")) {
            direction = "买入";
        } else if (page.entrustBs.equals("2")) {
            direction = "卖出";
        }
        if (canEntrust) {
            // The packet is filled but not sent here; it is handed to ConfirmSendListener, so
            // nothing is sent unless the dialog is confirmed.
            ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
            packet.setMarketFlag("1");
            packet.setExchangeType(page.entrustView.getExchangeType());
            packet.setStockCode(code);
            packet.setEntrustAmount(amount);
            packet.setEntrustPrice(price);
            packet.setEntrustProp(page.entrustProp);
            packet.setEntrustBs(page.entrustBs);
            packet.setStockAccount(page.entrustView.getStockAccount());
            ArrayList<MiddleListMenuItem> items = new ArrayList<>();
            items.add(new MiddleListMenuItem("股东账户", page.entrustView.getAccountSpinnner()));
            items.add(new MiddleListMenuItem("证券代码", code));
            items.add(new MiddleListMenuItem("证券名称", page.entrustView.getStockName()));
            items.add(new MiddleListMenuItem("委托价格", price));
            items.add(new MiddleListMenuItem("委托数量", amount));
            items.add(new MiddleListMenuItem("委托方向", direction));
            TradeDialogUtils.getTradeConfirmDialog("委托确认", new DismissListDialogListener(page),
                    new ConfirmSendListener(page, packet), page.context, items, null).create().show();
        }
    }

    /**
     * 股票查询完成后请求行情
     */
    static void onStockLoaded(AbstractTransferEntrustPage page, Stock loadedStock) {
        page.stock = loadedStock;
        // The pending price is applied once, whether or not the loaded stock is null, and is then
        // cleared so a later stock load does not overwrite the user's price.
        if (!Tools.isTrimEmpty(page.pendingPrice)) {
            page.entrustView.setPrice(page.pendingPrice);
            page.pendingPrice = null;
        }
        // The quote request is built only for a non-null stock; it combines a field list, simple
        // stock info and real-time data for the same code into one packet, which is answered under
        // function id 36862.
        if (loadedStock != null && page.stock != null) {
            QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
            fieldsPacket.addCodeInfo(page.stock.getCodeInfo());
            fieldsPacket.addField((byte) 72);
            fieldsPacket.addField((byte) 47);
            fieldsPacket.addField((byte) 48);
            fieldsPacket.addField((byte) 49);
            fieldsPacket.addField((byte) 2);
            fieldsPacket.addField((byte) -18);
            fieldsPacket.addField((byte) 5);
            fieldsPacket.addField((byte) 4);
            QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
            realTimePacket.setReqCodeInfo(page.stock.getCodeInfo());
            QuoteSimpleStockInfoPacket simpleInfoPacket = new QuoteSimpleStockInfoPacket();
            simpleInfoPacket.setReqCodeInfo(page.stock.getCodeInfo());
            QuoteComboPacket comboPacket = new QuoteComboPacket();
            comboPacket.addReqPacket(fieldsPacket);
            comboPacket.addReqPacket(simpleInfoPacket);
            comboPacket.addReqPacket(realTimePacket);
            // The page is re-registered with auto-push before the request so pushes follow the
            // newly loaded code reported by getCodeInfos.
            AutoPushUtil.requestReOrder(page);
            MacsNetManager.sendRequest(comboPacket, page.handler);
        }
    }

    /**
     * 价格变化后查询可委托数量
     */
    static void onPriceChanged(AbstractTransferEntrustPage page, String price) {
        // While the price editor is shown and enabled, an empty price clears the available-amount
        // display, a price below 1e-05 or one that fails to parse sends nothing, and any other
        // price queries the entrust amount; otherwise the fixed price "1" is sent.
        if (page.entrustView.isPriceEditorShown() && page.entrustView.getPriceEditorEnabled()) {
            if (Tools.isTrimEmpty(price)) {
                page.entrustView.setEnableAmount("");
            } else if (page.priceInputAllowed || page.entrustView.isPriceEditorShown()) {
                try {
                    if (1e-05 > Float.parseFloat(price)) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                page.sendEntrustPrice(price);
            }
        } else {
            page.sendEntrustPrice("1");
        }
    }

    /**
     * Drops the current stock and clears the five-price panel so stale quotes are not shown for a
     * code that is no longer selected.
     */
    static void clearStock(AbstractTransferEntrustPage page) {
        page.stock = null;
        if (page.fivePriceView != null) {
            page.fivePriceView.clear();
        }
    }

    @Override
    protected void onCreate() {
        queryBusiness = BusinessFactory.getQuery("");

        inflate(getContext(), R.layout.transfer_limit_buy_sell_page, this);

        entrustView = (TransferTradeNormalEntrustView) findViewById(R.id.tradenormalentrustview);
		entrustView.setBackgroundColor(getResources().getColor(R.color._ffffff));
        entrustView.setStatusChangedListener(statusListener);
        fivePriceView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
        if (fivePriceView != null) {
            fivePriceView.setPriceSelectedListener(new PriceSelectedListener(this));
        }
        entrustView.getSubmitBtn().setOnClickListener(
                new EntrustPageClickListener(this));

        // 参数
        Bundle bundle = getBundle();
        // 期望的价格
        float price = (float) bundle.getDouble("stock_price_key");
        if (price > 0.00001) {
            pendingPrice = String.valueOf(price);
        } else {
            pendingPrice = null;
        }
        // Both keys are removed after being read, so a later read of the same bundle does not
        // apply the stock or price a second time.
        bundle.remove("stock_price_key");

        // 期望的股票
        if (bundle.containsKey("stock_key")) {
            stock = (Stock) bundle.get("stock_key");
            bundle.remove("stock_key");
            if (stock != null) {
                entrustView.setCodeType(stock.getCodeType() + "");
                entrustView.setCode(stock.getCode());
                entrustView.setisCodeClickcomplete();// 模拟code点击完成
            }

        } else if (bundle.containsKey("stock_code")) {
            String stockCode = bundle.getString("stock_code");

            bundle.remove("stock_code");
            entrustView.setCode(stockCode);
            entrustView.setisCodeClickcomplete();// 模拟code点击完成

        }

        // 设置数字键盘
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        // The numeric keyboard is bound to the scroll view only when the layout contains one, but
        // it is always attached to the entrust view.
        if (scrollView != null) {
            keyBoard.init(scrollView);
        }

        entrustView.setKeyBoard(keyBoard);
        titleListView = (NormalTitleListView) findViewById(R.id.trade_titlelist);
        titleAdapter = new TitleListViewAdapter(getContext());

        if (titleListView != null)
            titleListView.setOnItemMenuClickListener(menuClickListener);
    }

    /**
     * Subclasses receive the selected tab position here.
     */
    protected abstract void onPageSelected(int position) ;
	/**
	 * Created in the field initializer, so it already exists during construction and before
	 * onCreate issues any request.
	 */
	protected HsHandler handler = new EntrustResponseHandler(this);
    /**
     * 处理事件回调
     */
    protected boolean handleEvent(INetworkEvent msg) {
        return false;
    }
    private TransferTradeNormalEntrustView.entrustStatusChanged statusListener = new EntrustStatusListener(this);

    // 列表项菜单点击
    private OnItemMenuClickListener menuClickListener  = new PageItemListener(this);
    private View.OnClickListener clickListener = new AmountAdjustClickListener(this);


    static boolean checkEntrustInput(String stockCode, String entrustPrice,
            String entrustAmount) {
        boolean canEntrust = false;
        // Checks run in a fixed order and the first failure shows its toast and returns false. The
        // price and the amount are both compared by value, so "0.00" or "0.0" is refused.
        if (TextUtils.isEmpty(stockCode)) {
            Tools.showToast(R.string.codeisnull);
        } else if (TextUtils.isEmpty(entrustPrice)) {
            Tools.showToast(R.string.priceisnull);
        } else {
            try {
                // The price is compared numerically, so "0.00" is refused here rather than by the
                // empty check.
                if (Double.parseDouble(entrustPrice) == 0) {
                    Tools.showToast("委托价格不能为0");
                    return canEntrust;
                }
            } catch (NumberFormatException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                Tools.showToast(R.string.priceiserror);
                return canEntrust;
            }
            // Strings such as "1e3" or "Infinity" are accepted by parseDouble, so the price still
            // has to pass TradeTools.isContainLetter before the amount is checked.
            if (TradeTools.isContainLetter(entrustPrice)) {
                Tools.showToast(R.string.priceiserror);
            } else if (TextUtils.isEmpty(entrustAmount)) {
                Tools.showToast(R.string.amountisnull);
            }else{

				try {
					Double amount= Double.valueOf(Double.parseDouble(entrustAmount));
					if(amount==0){
						Tools.showToast("委托数量不能为0");
						return canEntrust;
					}

				}catch (NumberFormatException e){
					LogUtils.e("HSEXCEPTION", e.getMessage());
					Tools.showToast(R.string.amountiserror);
					return canEntrust;
				}


				// The amount gets the same letter check after parsing; only when it passes is
				// canEntrust set to true.
				if (TradeTools.isContainLetter(entrustAmount)) {
					Tools.showToast(R.string.amountiserror);
				} else {
					canEntrust = true;
				}
			}
        }
        return canEntrust;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Holdings are queried again every time the page resumes, and auto-push is registered here
        // and unregistered in onStop.
        queryHoldings();
        AutoPushUtil.registerAutoPush(this);
    }

    /**
     * @param entrustPrice 委托价格
     */
    protected void sendEntrustPrice(String entrustPrice) {
        // Nothing is sent before a stock is loaded; with a stock but no stockholder account, a
        // toast is shown instead.
        if (stock != null) {
            String stockAccount = entrustView.getStockAccount();
            if (stockAccount != null && stockAccount.length() > 0) {
                EntrustPricePacket packet = new EntrustPricePacket();
                packet.setStockAccount(stockAccount);
                packet.setExchangeType(entrustView.getExchangeType());
                packet.setStockCode(stock.getCode());
                packet.setEntrustPrice(entrustPrice);
                packet.setEntrustProp(entrustProp);
                // The query always uses direction "1", whatever entrustBs is on this page.
                packet.setEntrustBs("1");// 买入
                RequestAPI.sendJYrequest(packet, handler);
            } else {
                Tools.showToast("股东代码不存在!");
            }
        }
    }

    /**
     * 查询持仓
     */
    protected final void queryHoldings() {
        Session session = HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession();// 查询库存
        // Without a current trade session no query is sent and the holdings list keeps its
        // previous contents.
        if (session != null) {
            TradeRequestAPI.querySTStocks(handler, null,
                    session.isMarginType());
        }
    }


    final void showQueryResult(INetworkEvent msg) {
        TradeQuery query = new TradeQuery(msg.getMessageBody());

        // Rows are walked from the last index down to 0, so deleting the current row never shifts
        // a row that has not yet been visited; only rows with exchange_type "9" or "A" are kept.
        for (int index = query.getRowCount(); --index >= 0; ) {
            query.setIndex(index);
            if (!query.getInfoByParam("exchange_type").equals("9")
                    && !query.getInfoByParam("exchange_type").equals("A")) {
                query.deleteRow(index);
                query.beforeFirst();
            }
        }
        tradeQuery = query;
        // The query business from BusinessFactory.getQuery("") is cast to TradeGeneralQuery to
        // turn the filtered rows into list items and a title.
        List<TitleListViewItem> listItem = ((TradeGeneralQuery) queryBusiness)
                .combineData(tradeQuery, msg.getFunctionId());
        titleAdapter.setItems(listItem);
        titleAdapter.setTitle(queryBusiness.getTitle());
        titleListView.initTitle(titleAdapter);
        titleListView.setAdapter(titleAdapter);
        // With rows present the list is sized to the height of all its children; with none it
        // falls back to match_parent width and wrap_content height (-1, -2).
        if (listItem != null && listItem.size() > 0) {
            WidgetTools.setListViewHeightBasedOnChildren(titleListView
                    .getListView());
        } else {
            titleListView.getListView().setLayoutParams(
                    new LinearLayout.LayoutParams(-1, -2));
        }

    }

    private String referPrice;
    private String matchAmount;
    private String unmatchAmount;


    final void handleQuoteEvent(INetworkEvent msg) {
        // Quote replies that arrive after clearStock are dropped, because every later step needs
        // the current stock's code info.
        if (stock == null) {
            return;
        }

        AutoPushUtil.requestReOrder(this);
        if (msg.getFunctionId() == 36862) {
            QuoteComboPacket packet = new QuoteComboPacket(msg.getMessageBody());
            int packetCount = packet.getAnsSize();
            QuoteRealTimePacket realTimeData = null;
            if (packetCount > 0) {
                QuotePacket fiv = null;
                // A single combo reply may hold a fields packet and a real-time packet; the fields
                // packet is applied as soon as it is found, but the real-time packet is only kept
                // and used after the loop.
                for (int i = 0; i < packetCount; i++) {
                    fiv = QuoteReponsePacketFactory
                            .getQuotePacket(packet.getAnsPacket(i));
                    if (fiv instanceof QuoteFieldsPacket) {
                        QuoteFieldsPacket fieldPacket = (QuoteFieldsPacket) fiv;
                        if (fieldPacket == null
                                || fieldPacket.getAnsDataObj() == null) {
                            continue;
                        }

                        // Field data whose code info cannot be matched to the current stock is
                        // skipped, so a late reply for another code does not change the page.
                        if (!fieldPacket.setAnsCodeInfo(stock.getCodeInfo())) {
                            continue;
                        }

                        // The amount step comes from the lot size: for a three-board code,
                        // "400001" gives 100 and "430001" gives 1000; for any other code the hand
                        // size from the reply is used; a step of 0 leaves the view's step
                        // unchanged.
                        final int h = fieldPacket.getHand();
                        int m;
                        if (Tools.isThreeBoad(stock.getCodeType())) {
                            // 三板股票：40、42开头的代码每手100，其余每手1000
                            if (stock.getCodeInfo().getCode().startsWith("40") || stock.getCodeInfo().getCode().startsWith("42")) {
                                m = 100;
                            } else {
                                m = 1000;
                            }
                        } else {
                            m = h;
                        }
                        //设置数量调节数量
                        if (m != 0 && entrustBs.equals("2")) {
                            entrustView.setDividedMod(m, entrustBs);
                        } else if (m != 0 && entrustBs.equals("1")) {
                            entrustView.setDividedMod(m, entrustBs);
                        }
                        stock.setPrevClosePrice(fieldPacket.getPreClosePrice());
                        stock.setM_layerNamme(fieldPacket.getLayerName());

                        // The limits are divided by priceScale and passed to the view with 3 as
                        // the digit count; for example, 12500 and 9800 become 12.5 and 9.8 before
                        // formatting.
                        String  priceTop = "" + (double)fieldPacket.getUpLimit()/ priceScale;
                        String priceLow = "" + (double)fieldPacket.getDownLimit() / priceScale;
                        entrustView.setPriceUpLow(NumberUtil.numberToDecimal(priceTop, 3),NumberUtil.numberToDecimal(priceLow, 3));
                    } else if (fiv instanceof QuoteRealTimePacket) {
                        realTimeData = (QuoteRealTimePacket) fiv;
                        if (stock != null) {
                            realTimeData.setAnsCodeInfo(stock.getCodeInfo());
                        }
                    }
                }
                // Without a real-time packet there is no price data, so the reference fields, the
                // default price and the five-price panel are all left as they were.
                if (realTimeData == null) {
                    return;
                }
                stock.setNewPrice(realTimeData.getNewPrice());
                // The three values are reset to "--" on every reply, so a previous match does not
                // persist once buy 1 and sell 1 differ.
                referPrice = "--";
                matchAmount = "--";
                unmatchAmount = "--";
                //买一卖一价格相等时记录参考价、匹配量、未匹配量
                if (realTimeData.getBuyPrice1() > 0 && realTimeData.getBuyPrice1Str().equals(realTimeData.getSellPrice1Str())) {
                    referPrice = realTimeData.getSellPrice1Str();
                    matchAmount = realTimeData.getSellCount1Str();
                    // The unmatched amount is taken from the sell 2 count if it is positive,
                    // otherwise from the buy 2 count if that is positive; if both are 0 it stays
                    // "--".
                    if (realTimeData.getSellCount2() > 0) {
                        unmatchAmount = realTimeData.getSellCount2Str();
                    } else if (realTimeData.getBuyCount2() > 0) {
                        unmatchAmount = realTimeData.getBuyCount2Str();
                    }
                }

                // The JSON tag on the entrust view is refreshed before the default price is
                // chosen.
                setNewPrice(stock);
                CodeInfo ci = stock.getCodeInfo();
                //买价、卖价、最新价、开盘价、昨收价字符串
                String buySb = TradeTools.formatPrice(ci, realTimeData.getBuyPrice1());
                String sellSb = TradeTools.formatPrice(ci, realTimeData.getSellPrice1());
                String newSb = TradeTools.formatPrice(ci, realTimeData.getNewPrice());
                String openSb = TradeTools.formatPrice(ci, realTimeData.getOpenPrice());
                String preCloseSb = TradeTools.formatPrice(ci,
                        stock.getPrevClosePrice());
                //价格为空时依次取买卖价、最新价、开盘价、昨收价
                if (Tools.isTrimEmpty(entrustView.getPrice())) {
                    // All five strings are parsed before any candidate is tested, so if any one of
                    // them fails to parse, the catch runs and no default price is set at all, even
                    // when an earlier candidate was valid.
                    try {
                        float defaultPrice = Float.parseFloat(sellSb);
                        String setPrice;
                        if (entrustBs.equals("2"))//卖出默认买价
                        {
                            defaultPrice = Float.parseFloat(buySb);
                            setPrice = buySb;
                        } else {
                            setPrice = sellSb;//买入默认卖价
                        }
                        float price = Float.parseFloat(newSb);
                        float openprice = Float.parseFloat(openSb);
                        float preclosePrice = Float.parseFloat(preCloseSb);
                        if (!Tools.isTrimEmpty(setPrice) && defaultPrice > 0.00001) {
                            entrustView.setPriceAndFocusAmount(setPrice);
                        } else if (!Tools.isTrimEmpty(newSb) && price > 0.00001) {
                            entrustView.setPriceAndFocusAmount(newSb);
                        } else if (!Tools.isTrimEmpty(openSb) && openprice > 0.00001) {
                            entrustView.setPriceAndFocusAmount(openSb);
                        } else if (!Tools.isTrimEmpty(preCloseSb) && preclosePrice > 0.00001) {
                            entrustView.setPriceAndFocusAmount(preCloseSb);
                        }

                    } catch (Exception e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }


                // The five-price panel is updated on every real-time reply, whether or not a
                // default price was set.
                if (realTimeData != null && fivePriceView != null) {
                    fivePriceView.setRealTimeData(stock, realTimeData);
                }
            }
        }

    }

    /**
     * Bundles the new price, the previous close, the reference price, the match and unmatch
     * amounts and the layer name into a JSON object stored as the entrust view's tag; if a put
     * throws JSONException, the old tag stays in place.
     */
    private void setNewPrice(Stock stock) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "key_newprice_prevcloseprice");
            jsonObject.put("key_newprice", stock.getNewPrice());
            jsonObject.put("prevcloseprice", stock.getPrevClosePrice());
            jsonObject.put("refer_price", referPrice);
            jsonObject.put("match_amount", matchAmount);
            jsonObject.put("unmatch_amount", unmatchAmount);
            jsonObject.put("layer_name", this.stock.getM_layerNamme());
            entrustView.setTag(jsonObject);

        } catch (JSONException e) {
        }

    }

    @Override
    public void ReceiveAuto(QuoteRtdAutoPacket quoteAutoPushPacket) {
        // Push packets with no data, or arriving when no stock is loaded, are dropped; accepted
        // ones are posted to the handler so the update runs on the handler's thread and not on the
        // push callback's thread.
        if ((quoteAutoPushPacket != null)
                && (quoteAutoPushPacket.getAnsDataObj() != null)
                && (stock != null)) {
            handler.post(new RealTimeDataRunnable(this, quoteAutoPushPacket));
        }
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Returns an empty list rather than null when no stock or code info is present.
        List<CodeInfo> codes = new ArrayList<CodeInfo>();
        if (stock != null && stock.getCodeInfo() != null) {
            codes.add(stock.getCodeInfo());
        }
        return codes;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AutoPushUtil.unRegisterAutoPush(this);
    }

    /**
     * 按功能号分发网络事件
     */
    static boolean handleNetworkEvent(AbstractTransferEntrustPage page, INetworkEvent msg) {
        // Every incoming event is logged with its function id next to stockHoldFuncId.
        LogUtils.i("请求fid:" + msg.getFunctionId(), "mStockHoldFuncId:" + page.stockHoldFuncId);
        // Quote replies (36862) and holdings replies (stockHoldFuncId) are handled here and return
        // false; any other id is passed to the handleEvent hook, whose result is returned.
        if (msg.getFunctionId() == 36862) {
            page.handleQuoteEvent(msg);
        } else {
            if (msg.getFunctionId() != page.stockHoldFuncId) {
                return page.handleEvent(msg);// 子类差异化处理
            }
            page.showQueryResult(msg);
        }
        return false;
    }
}

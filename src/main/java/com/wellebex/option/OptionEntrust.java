/*
 * Drives an options order-entry page. It builds four order buttons, checks the code, contract,
 * amount and price fields, and then does one of three things: sends a single order, shows a
 * confirmation dialog first, or forwards a split-order object to another page. Network replies
 * reach handleEvent keyed by function ID. They fill optionInfoQuery, the property spinner, the
 * split limits, stockType, the price field and the T-report prices. optionInfoQuery is shared
 * cursor state: handleEvent replaces it, and the contract lookup, both submit paths and
 * eventHandler walk it with beforeFirst/nextRow. Property spinner positions 0 and 1 are the priced
 * entries; positions 2 and up disable and relabel the price field.
 */
package com.wellebex.option;

import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.option.splitbill.OptionSplitEntrustObject;
import com.wellebex.option.splitbill.SplitLimit;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.model.TCReportItem;
import com.wellebex.winner.trade.model.TPReportItem;
import com.wellebex.winner.trade.model.TReportModel;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the entrust hooks for the options page. onListQuery and getListParam return null and
 * onSubmit is empty. Orders instead leave through the action buttons built at VIEW_INIT, where the
 * page's own submit buttons are hidden.
 */
public class OptionEntrust extends EntrustBusiness implements ITradeEntrust {

    /**
     * 委托属性名称，交易类别不为"2"时使用
     */
    private final String[] propNamesForStock = new String[]
            {"限价", "限价即时全部成交否则撤单", "市价即时成交剩余撤单", "市价即时全部成交否则撤单", "市价剩余转限价"};
    /**
     * 委托属性名称，交易类别为"2"时使用
     */
    private final String[] propNamesForOption = new String[]
            {"限价", "限价即时全部成交否则撤单", "对方最优价格", "本方最优价格", "即时成交剩余撤销", "五档即成剩余撤销", "全额成交或撤销"};
    /**
     * Quote precision format for the current contract. It is set only by the 527 reply, and case
     * 395 formats its zero price with it, so it is null until a 527 reply has arrived.
     */
    private DecimalFormat priceFormat;
    /**
     * Result set of the latest option-code query. It is null before the first 9100 reply and
     * replaced by each one. Calls such as getOptionCode and getExchangeType read whichever row the
     * cursor is on.
     */
    private OptionCodeInfoQuery optionInfoQuery;
    /**
     * Index order matters: the covered checkbox listener disables slots 0 and 1 and relabels slots
     * 2 and 3.
     */
    private Button[] actionButtons;
    /**
     * Rows of the current T-report tab, kept so that case 1039 and quoteNetworkListener can write
     * prices into them in place.
     */
    private List<TCReportItem> tcReportItems;
    private List<TPReportItem> tpReportItems;
    private OptionEntrustView entrustView;//期权买卖界面
    /**
     * Set from outside through setOptionCode and pushed into entrustView after the 217 reply.
     */
    private String optionCode;
    /**
     * Market type used for every CodeInfo built here. It stays 0 until the 217 reply, which never
     * leaves it at 0 because it falls back to 28930.
     */
    private int stockType = 0;

    public OptionEntrust(WinnerTradeEntrustPage tradePage) {
        super(tradePage);
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        entrustView = new OptionEntrustView(getContext());
        entrustView.setOnTReportTabChangeListener(tabChangeListener);
        return entrustView;
    }

    @Override
    public TablePacket onListQuery() {
        return null;
    }

    @Override
    public String getListParam() {
        return null;
    }

    @Override
    public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
        // Priced properties (positions 0 and 1) confirm the price; any other position confirms the
        // property name instead. For example, position 3 shows Label.prop in the dialog.
        Label priceLabel = getEntrustPage().getSpinner(Label.prop).getSelectedItemPosition() < 2 ? Label.price : Label.prop;
        return getEntrustPage().getEntrustConfirmMsg(new Label[]{Label.code, Label.contract, Label.name, priceLabel, Label.amount});
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onEntrustViewAction(Action actionID) {
        if (actionID == Action.VIEW_INIT) {
            getEntrustPage().getCheckBox(Label.covered).setOnCheckedChangeListener(coveredCheckListener);
            getEntrustPage().getSpinner(Label.prop).setOnItemSelectedListener(propSelectedListener);
            getEntrustPage().hideSubmit();
            getEntrustPage().hideSubmitEx();

            // Width 0 with weight 1 makes the four buttons share the row equally, and the 1-pixel
            // right margin keeps them apart.
            LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            buttonParams.setMargins(0, 0, 1, 0);
            LinearLayout buttons = (LinearLayout) getEntrustPage().findViewById(R.id.trade_buttons);

            // Each tag has the form "bs-oc". onClick and splitSubmit split it on "-" and send the
            // first part as entrustBs and the second as entrustOc.
            actionButtons = new Button[4];
            actionButtons[0] = createButton(buttonParams, "买入开仓", "1-O");
            actionButtons[1] = createButton(buttonParams, "卖出平仓", "2-C");
            actionButtons[2] = createButton(buttonParams, "卖出开仓", "2-O");
            actionButtons[3] = createButton(buttonParams, "买入平仓", "1-C");

            for (Button button : actionButtons)
                buttons.addView(button);
        } else if (actionID == Action.QUERY_CODE) {
            // The reply to this query arrives in handleEvent as function 9100.
            TradeRequestAPI.queryOptionCodeInfo(getEntrustPage().getView(Label.code).getText().toString(), "", getHandler());
        } else if (actionID == Action.QUERY_CONTRACT && getEntrustPage().getSpinner(Label.prop).getSelectedItemPosition() < 2) {
            String contract = getEntrustPage().getValue(Label.contract);
            // Before any code result exists, nothing happens. The scan rewinds first, and the
            // break leaves the cursor on the matched row.
            if (optionInfoQuery != null) {
                optionInfoQuery.beforeFirst();
                while (optionInfoQuery.nextRow()) {
                    if (contract.equals(optionInfoQuery.getOptionCode())) {
                        getEntrustPage().setValue(Label.name, optionInfoQuery.getOptionName());
                        // The reply comes back as function 527, which fills the price field.
                        TradeRequestAPI.queryQuoteRealTimeExtPacket(new CodeInfo(optionInfoQuery.getOptionCode(), stockType), getHandler());
                        break;
                    }
                }
            }
        }
    }

    //勾选备兑时禁用买入开仓、卖出平仓按钮，并改变另两个按钮的文字
    private OnCheckedChangeListener coveredCheckListener = new OnCheckedChangeListener() {

        // Checking the box disables slots 0 and 1 and renames slots 2 and 3; unchecking restores
        // both the state and the labels.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                actionButtons[0].setEnabled(false);
                actionButtons[1].setEnabled(false);
                actionButtons[2].setText("备兑开仓");
                actionButtons[3].setText("备兑平仓");
            } else {
                actionButtons[0].setEnabled(true);
                actionButtons[1].setEnabled(true);
                actionButtons[2].setText("卖出开仓");
                actionButtons[3].setText("买入平仓");
            }
        }

    };

    /**
     * All four buttons share one LayoutParams instance and one click listener, so the tag is the
     * only thing that tells them apart.
     */
    private Button createButton(LayoutParams buttonParams, String text, String tag) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextSize(12);
        button.setTag(tag);
        button.setLayoutParams(buttonParams);
        button.setTextColor(getContext().getResources().getColor(R.color.white_list_bg));
        button.setBackgroundResource(R.drawable.menu_btn_red);
        button.setOnClickListener(entrustClickListener);
        return button;
    }

    /*
     *下单按钮事件
     */
    private OnClickListener entrustClickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            // Called on every click, before any of the checks below can return.
            getEntrustPage().protectedView(v);

            // 证券代码如果非数字需要提示
            if (!Tools.isNum(getEntrustPage().getEntrustMainView().getViewText(Label.code))) {
                Tools.showToast(R.string.codecannotempty);
                return;
            }

            // 合约代码或委托数量非数字时提示
            if (!Tools.isNum(getEntrustPage().getEntrustMainView().getViewText(Label.contract)) ||
                    !Tools.isNum(getEntrustPage().getEntrustMainView().getViewText(Label.amount))) {
                Tools.showToast(R.string.stockcannotempty);
                return;
            }

            // 非市价委托且价格非数字时提示委托价格不能为空
            if (getEntrustPage().getSpinner(Label.prop).getSelectedItemPosition() < 2 && !isPriceText(getEntrustPage().getEntrustMainView().getViewText(Label.price))) {
                Tools.showToast(R.string.entrustpricecannotemprt);
                return;
            }

            // The main view's own check runs only after the code, contract, amount and price
            // format checks have passed.
            if (!getEntrustPage().getEntrustMainView().check()) {
                return;
            }

            // The split view turns the total amount into a list of per-order amounts, or returns
            // null when no split applies. A non-null list bypasses both the confirmation dialog
            // and the single submit.
            ArrayList<Integer> splitResult = ((OptionEntrustView) getEntrustPage().getEntrustMainView()).getSplitBillView().getSplitResult(Integer.valueOf(getEntrustPage().getEntrustMainView().getViewText(Label.amount)));
            if (splitResult != null) {
                int splitCount = splitResult.size();
                // Up to 100 pieces are forwarded. With 101 or more, for example 120, only the
                // dialog shows and nothing is sent.
                if (splitCount > 100) {
                    String msg = "您的委托数量过大或单笔上限过小，\n系统自动拆分成：" + splitCount + "单，超过拆单上限100，请重新调整。";
                    TradeDialogUtils.showSimpleDialog(getContext(), msg);
                    return;
                }
                splitSubmit((Button) v, splitResult);
                return;
            }

            // Tag "2-O" gives tags {"2","O"}, which submit receives as entrustBs and entrustOc.
            final String[] tags = v.getTag().toString().split("-");
            final ArrayList<MiddleListMenuItem> confirms = getEntrustConfirmMsg();

            // An empty or null confirmation list sends at once. Otherwise a row holding the
            // clicked button's label is added so that the dialog shows which action was chosen.
            if (confirms == null || confirms.size() <= 0) {
                submit(tags[0], tags[1]);
            } else {
                confirms.add(new MiddleListMenuItem("委托方式", ((TextView) v).getText().toString()));
                // The first listener only dismisses the dialog; the second submits with the same
                // tags and then dismisses it.
                TradeDialogUtils.getTradeConfirmDialog(getEntrustPage().getCustomeTitle().toString(), new OnDialogClickListener() {

                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        dialog.dismiss();

                    }
                }, new OnDialogClickListener() {

                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        submit(tags[0], tags[1]);
                        dialog.dismiss();
                    }
                }, getContext(), confirms, "").create().show();
            }
        }
    };

    /**
     * On every tab change, stores the new call and put rows and requests field 49 for each row
     * that has a non-null code. Prices then flow back into these same lists.
     */
    private TradeTReportView.OnTReportTabChangeListener tabChangeListener = new TradeTReportView.OnTReportTabChangeListener() {

        @Override
        public void onTabChange(String contract, List<TCReportItem> tcReportItemsList, List<TPReportItem> tpReportItemsList) {
            tcReportItems = tcReportItemsList;
            tpReportItems = tpReportItemsList;
            ArrayList<CodeInfo> codeList = new ArrayList<CodeInfo>(tcReportItems.size() * 2);
            for (TCReportItem tcReportItem : tcReportItems) {
                if (tcReportItem.getCCodeInfo() != null)
                    codeList.add(tcReportItem.getCCodeInfo());
            }

            for (TPReportItem tpReportItem : tpReportItems) {
                if (tpReportItem.getPCodeInfo() != null)
                    codeList.add(tpReportItem.getPCodeInfo());
            }
            // Byte 49 is the same field ID that getNewPrice reads from 1039 replies.
            TradeRequestAPI.requestHSFields(codeList, new byte[]{49},
                    getHandler(), quoteNetworkListener);
        }
    };

    /**
     * Reacts only to function 101. Each row whose code the packet accepts through setAnsCodeInfo
     * gets the packet's new price string, and then the T-report view is refreshed.
     */
    private NetworkListener quoteNetworkListener = new NetworkListener() {
        @Override
        public void onNetResponse(INetworkEvent iNetworkEvent) {
            if (iNetworkEvent.getFunctionId() == 101) {
                QuoteRtdAutoPacket autoPacket = new QuoteRtdAutoPacket(iNetworkEvent.getMessageBody());
                for (TCReportItem tcReportItem : tcReportItems) {
                    if (autoPacket.setAnsCodeInfo(tcReportItem.getCCodeInfo()))
                        tcReportItem.setCPrice(autoPacket.getNewPriceStr());
                }
                for (TPReportItem tpReportItem : tpReportItems) {
                    if (autoPacket.setAnsCodeInfo(tpReportItem.getPCodeInfo()))
                        tpReportItem.setPPrice(autoPacket.getNewPriceStr());
                }
                ((TradeTReportView) getEntrustPage().getLinearLayout(Label.treport)).notifyDataSetChanged();
            }
        }
    };

    /**
     * Dispatches replies by function ID; IDs not listed here are ignored.
     */
    @Override
    public void handleEvent(INetworkEvent messageEvent) {
        switch (messageEvent.getFunctionId()) {
            case 9100: {
                // Replaces the shared result set, which resets its cursor state for every other
                // reader.
                optionInfoQuery = new OptionCodeInfoQuery(messageEvent.getMessageBody());
                if (optionInfoQuery.getRowCount() > 0) {
                    // Posts the adapter swap to the handler thread. Exchange type "2" gets the
                    // seven-entry option list; any other type gets the five-entry list.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (optionInfoQuery.getExchangeType().equals("2")) {
                                ArrayAdapter<String> propsNamesForOptionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, propNamesForOption);
                                propsNamesForOptionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                getEntrustPage().setSpinnerAdapter(Label.prop, propsNamesForOptionAdapter);
                            } else {
                                ArrayAdapter<String> propsNamesForStockAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, propNamesForStock);
                                propsNamesForStockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                getEntrustPage().setSpinnerAdapter(Label.prop, propsNamesForStockAdapter);
                            }
                        }
                    });

                    // Split limits come from the limit-order and market-order high/low amounts of
                    // the current row, and the split view is reset with them.
                    SplitLimit splitLimit = new SplitLimit(optionInfoQuery.getLimitHighAmount(), optionInfoQuery.getLimitLowAmount(), optionInfoQuery.getMktHighAmount(), optionInfoQuery.getMktLowAmount());
                    ((OptionEntrustView) getEntrustPage().getEntrustMainView()).getSplitBillView().resetData(splitLimit);
                    TradeRequestAPI.requestJyCodeQuery(getHandler(), 4, optionInfoQuery.getOptionCode());
                }
            }
            break;
            case 395: {
                // For priced properties, tries the last, open and close prices in that order, and
                // the first non-zero one wins. For example, last "0" and open "1.2" set the price
                // to "1.2", and close is never checked because of short-circuiting. If all three
                // are zero, a formatted 0 is written.
                OptionQuoteQuery optionQuote = new OptionQuoteQuery(messageEvent.getMessageBody());
                if (getEntrustPage().getSpinner(Label.prop).getSelectedItemPosition() < 2 && !setPrice(optionQuote.getLastPrice())
                        && !setPrice(optionQuote.getOpenPrice())
                        && !setPrice(optionQuote.getClosePrice()))
                    getEntrustPage().setValue(Label.price, priceFormat.format(0));
            }
            break;
            case 527:
                // The packet is created as the extended type and is only read through
                // QuoteRealTimePacket getters.
                QuoteRealTimePacket stockPacket = new QuoteRealTimeExtPacket(messageEvent.getMessageBody());

                //获取行情精度
                priceFormat = QuoteSimpleInitPacket.getDecimalFormat(new CodeInfo(getEntrustPage().getValue(Label.contract), stockType));
                // Selects the current contract inside the packet so that the getters below read
                // its values.
                stockPacket.setAnsCodeInfo(new CodeInfo(getEntrustPage().getValue(Label.contract), stockType));
                //不为零
                if (!Tools.isFloatZero(stockPacket.getNewPrice())) {
                    setPrice(stockPacket.getNewPriceStr());

                    //为零则取开盘价
                } else if (!Tools.isFloatZero(stockPacket.getOpenPrice())) {
                    setPrice(priceFormat.format(stockPacket.getOpenPrice()));

                    //开盘价也为零则取昨结价
                } else if (!Tools.isFloatZero(stockPacket.getPreSettlementPrice()) && !stockPacket.getPreSettlementPriceStr().equals("--")) {
                    setPrice(stockPacket.getPreSettlementPriceStr());

                    //昨结价也没有就查期权行情
                } else {
                    // The last fallback asks for an option quote by the exchange type of
                    // optionInfoQuery's current row.
                    TradeRequestAPI.queryOptionQuote(optionInfoQuery.getExchangeType(), getEntrustPage().getValue(Label.contract), getHandler());
                }
                break;
            case 1039:
                // Same row matching as quoteNetworkListener, but each price is derived from the
                // raw field 49 through getNewPrice.
                QuoteHsFieldsPacket quoteHsFieldsPacket = new QuoteHsFieldsPacket(messageEvent.getMessageBody());
                for (TCReportItem tcReportItem : tcReportItems) {
                    if (quoteHsFieldsPacket.setCurrentStock(tcReportItem.getCCodeInfo()))
                        tcReportItem.setCPrice(getNewPrice(quoteHsFieldsPacket, tcReportItem.getCCodeInfo()));
                }
                for (TPReportItem tpReportItem : tpReportItems) {
                    if (quoteHsFieldsPacket.setCurrentStock(tpReportItem.getPCodeInfo()))
                        tpReportItem.setPPrice(getNewPrice(quoteHsFieldsPacket, tpReportItem.getPCodeInfo()));
                }
                ((TradeTReportView) getEntrustPage().getLinearLayout(Label.treport)).notifyDataSetChanged();
                break;
            case 217:
                // Any exception while reading the type, or a zero result, falls back to 28930, so
                // stockType is non-zero after this case.
                MacsStockExQuery macsStockExQuery = new MacsStockExQuery(messageEvent.getMessageBody());
                try {
                    stockType = (int) macsStockExQuery.getStockType();
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                    stockType = 0;
                }
                if (stockType == 0) {
                    stockType = 28930;
                }
                // Message 1 makes eventHandler rebuild the T-report model with the new stockType.
                // The callback does not check the message's what value.
                eventHandler.sendEmptyMessage(1);
                // Both the message and this post go to eventHandler's queue at the same time, so
                // the T-report rebuild runs before the option code is set into the view.
                if (entrustView != null) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            entrustView.setOptionCodeValue(optionCode);
                        }
                    });
                }

                break;
            case 9111:
                // Shows the success dialog and appends the entrust number only when it is
                // non-empty; onSubmitEx is called afterwards.
                OptionEntrustPacket demand = new OptionEntrustPacket(messageEvent.getMessageBody());
                String entrustNo = demand.getEntrustNo();
                TradeDialogUtils.showSimpleDialog(
                        getContext(),
                        "委托成功. "
                                + (TextUtils
                                .isEmpty(entrustNo) ? ""
                                : "委托编号:"
                                + entrustNo));
                getEntrustPage().onSubmitEx();
                break;
        }
    }

    /**
     * Built with the no-looper Handler constructor, so it runs on the thread that created this
     * object. It fills a T-report model from every row of optionInfoQuery: expiry date, exercise
     * price, option type, name and code. Returning false lets Handler's own handleMessage run as
     * well.
     */
    private Handler eventHandler = new Handler(new Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            TReportModel modle = new TReportModel();

            optionInfoQuery.beforeFirst();
            while (optionInfoQuery.nextRow()) {
                modle.put(optionInfoQuery.getExeEndDate(), optionInfoQuery.getExercisePrice(), optionInfoQuery.getOptionType(), optionInfoQuery.getOptionName(), new CodeInfo(optionInfoQuery.getOptionCode(), stockType));
            }
            TradeTReportView treport = (TradeTReportView) getEntrustPage().getLinearLayout(Label.treport);
            treport.setTReportModel(modle);
            return false;
        }
    });

    /**
     * In VIEW_INIT this listener is registered on the property spinner.
     */
    private AdapterView.OnItemSelectedListener propSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent == getEntrustPage().getSpinner(Label.contract)) {
                // Moves the result cursor to the selected position, which assumes the spinner
                // entries are in row order.
                optionInfoQuery.setIndex(position);
                getEntrustPage().setValue(Label.name, optionInfoQuery.getOptionName());
                TradeRequestAPI.queryQuoteRealTimeExtPacket(new CodeInfo(optionInfoQuery.getOptionCode(), stockType), getHandler());
            } else if (parent == getEntrustPage().getSpinner(Label.prop)) {
                // The price field stays editable only for positions 0 and 1, and the split view is
                // told whether a market property (position 2 or higher) is active.
                getEntrustPage().getView(Label.price).setEnabled(parent.getSelectedItemPosition() < 2);
                ((OptionEntrustView) getEntrustPage().getEntrustMainView()).getSplitBillView().updateView(parent.getSelectedItemPosition() >= 2);
                if (parent.getSelectedItemPosition() >= 2) {
                    // The price field shows the property name. For example, position 2 in the
                    // option list shows "对方最优价格".
                    getEntrustPage().getView(Label.price).setText(parent.getSelectedItem().toString());
                } else {
                    // Re-queries the contract quote, then clears the field. The quote reply
                    // refills it later through setPrice's posted update.
                    onEntrustViewAction(Action.QUERY_CONTRACT);
                    getEntrustPage().getView(Label.price).setText("");
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Parses field 49 as a float, divides it by the contract's price unit and formats it with the
     * quote precision. For example, raw 12345 with unit 1000 gives 12.345 before formatting.
     */
    private String getNewPrice(QuoteHsFieldsPacket quoteHsFieldsPacket, CodeInfo codeInfo) {
        float priceInt = Float.parseFloat(quoteHsFieldsPacket.getFieldData((byte) 49).toString());
        float priceUnit = TradeTools.getPriceUnit(codeInfo);
        DecimalFormat decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
        return decimalFormat.format(priceInt / priceUnit);
    }

    /**
     * Returns true and posts the field update only when the text parses to a non-zero value. Null,
     * unparseable text such as "--", and "0" all return false, so callers move on to their next
     * fallback. Because the write is posted, the field changes after this method returns.
     */
    private boolean setPrice(final String priceText) {
        final boolean flag;
        float priceValue = 0.0f;
        try {
            priceValue = Float.parseFloat(priceText);
        } catch (Exception e) {
        }
        if (!Tools.isFloatZero(priceValue)) {
            flag = true;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    getEntrustPage().setValue(Label.price, priceText);
                }
            });
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Trims before parsing, so " 3.5 " passes. An empty string fails, and null fails through the
     * caught exception.
     */
    private boolean isPriceText(String text) {
        try {
            Float.parseFloat(text.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Without any code result, a toast is shown and nothing is sent. If the cursor's code differs
     * from the contract field, the rows are rescanned so that the exchange type is read from the
     * matching row.
     */
    private void submit(String entrustBs, String entrustOc) {
        String contract = getEntrustPage().getValue(Label.contract);

        if (optionInfoQuery == null) {
            Tools.showToast("请输入正确的标的证券！");
            return;
        } else if (!optionInfoQuery.getOptionCode().equals(contract)) {
            optionInfoQuery.beforeFirst();
            while (optionInfoQuery.nextRow()) {
                if (optionInfoQuery.getOptionCode().equals(contract)) {
                    break;
                }
            }
        }
        String exchangeType = optionInfoQuery.getExchangeType();
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // The account comes from the session, keyed by exchange type, at index 0.
        String optionAccount = session.getStockAccount(exchangeType, 0);
        String entrustPrice = getEntrustPage().getValue(Label.price);
        String entrustAmount = getEntrustPage().getValue(Label.amount);
        // The covered flag is "1" when checked and "0" otherwise; "0" becomes "" when the
        // counter_type config is "2".
        String covered = getEntrustPage().getCheckBox(Label.covered).isChecked() ? "1" : "0";
        if (covered.equals("0")) {
            if (HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("2")) {
                covered = "";
            }
        }
        String entrustProp = getPropStr(exchangeType, getEntrustPage().getSpinner(Label.prop).getSelectedItemPosition());
        TradeRequestAPI.submitOptionEntrust(exchangeType, optionAccount, contract, entrustAmount, entrustPrice, entrustBs, entrustOc, covered, entrustProp, covered, getHandler());

    }

    /**
     * Uses the same contract lookup as submit, but packs the order into an
     * OptionSplitEntrustObject with the per-piece amounts. This object is passed as the
     * "option_split_entrust_object" extra to the page reached by route key "1-21-24-1-6".
     */
    private void splitSubmit(Button button, ArrayList<Integer> splitResult) {
        String contract = getEntrustPage().getValue(Label.contract);
        if (optionInfoQuery == null) {
            Tools.showToast("请输入正确的标的证券！");
            return;
        } else if (!optionInfoQuery.getOptionCode().equals(contract)) {
            optionInfoQuery.beforeFirst();
            while (optionInfoQuery.nextRow()) {
                if (optionInfoQuery.getOptionCode().equals(contract)) {
                    break;
                }
            }
        }
        String exchangeType = optionInfoQuery.getExchangeType();
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        String optionAccount = session.getStockAccount(exchangeType, 0);

        String entrustAmount = getEntrustPage().getValue(Label.amount);
        String entrustPrice = getEntrustPage().getValue(Label.price);
        String[] tags = button.getTag().toString().split("-");
        String entrustBs = tags[0];
        String entrustOc = tags[1];
        // Unlike submit, an unchecked box gives "" here rather than "0".
        String covered = getEntrustPage().getCheckBox(Label.covered).isChecked() ? "1" : "";
        int position = getEntrustPage().getSpinner(Label.prop).getSelectedItemPosition();
        String entrustProp = getPropStr(exchangeType, position);

        OptionSplitEntrustObject entrustObject = new OptionSplitEntrustObject();
        entrustObject.setExchangeType(exchangeType);
        entrustObject.setOptionAccount(optionAccount);
        entrustObject.setOptionCode(contract);
        entrustObject.setEntrustAmount(entrustAmount);
        // Positions above 1 send the text "市价" instead of the price field.
        entrustObject.setEntrustPrice(position > 1 ? "市价" : entrustPrice);
        entrustObject.setEntrustBs(entrustBs);
        entrustObject.setEntrustOc(entrustOc);
        entrustObject.setCoveredFlag(covered);
        entrustObject.setEntrustProp(entrustProp);
        entrustObject.setEntrustBsOcName(button.getText().toString());
        entrustObject.setFundAccount(session.getFundAccount());
        entrustObject.setSplitAmountList(splitResult);

        Intent intent = new Intent();
        intent.putExtra("option_split_entrust_object", entrustObject);
        TradeForwardUtils.forward(getContext(), "1-21-24-1-6", intent);

    }

    /**
     * Maps a spinner position to a property code for the exchange type. With exchange "2",
     * position 2 gives "Q" and position 6 gives "V"; with any other exchange, position 2 gives
     * "OPB". Position 0, any unmapped position and an empty exchange type all give "0".
     */
    private String getPropStr(String exchangeType, int type) {
        String propStr = "0";
        if (!TextUtils.isEmpty(exchangeType)) {
            if (exchangeType.equals("2")) {
                switch (type) {
                    case 1:
                        propStr = "OPA";
                        break;
                    case 2:
                        propStr = "Q";
                        break;
                    case 3:
                        propStr = "S";
                        break;
                    case 4:
                        propStr = "T";
                        break;
                    case 5:
                        propStr = "U";
                        break;
                    case 6:
                        propStr = "V";
                        break;
                    default:
                        propStr = "0";
                        break;
                }
            } else {
                switch (type) {
                    case 1:
                        propStr = "OPA";
                        break;
                    case 2:
                        propStr = "OPB";
                        break;
                    case 3:
                        propStr = "OPC";
                        break;
                    case 4:
                        propStr = "OPD";
                        break;
                    default:
                        propStr = "0";
                        break;
                }
            }
        }
        return propStr;
    }

    @Override
    public boolean checkEtcContract() {
        return false;
    }

    /**
     * Only stored here; it reaches entrustView after the next 217 reply, and only if the view has
     * been created.
     */
    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }
}

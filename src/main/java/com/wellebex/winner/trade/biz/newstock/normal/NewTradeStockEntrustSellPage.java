/*
 * Drives the sell side of a stock order page: it marks orders as sells, fills the price from the
 * bid quotes, and shows the sellable amount. Sellable-amount queries and the sell order itself
 * both go through one shared SellSeatHandler. Replies for functions 300 and 819206 come back
 * through handleResponseData, which writes the sellable amount into the entrust view and, for some
 * bonds, a used-days row. Submitting follows validate, then store amount and prop on the handler,
 * then the confirmation alert. sendSubmitRequest then sends the sell, and a success resets the
 * page. A seat picked from the holdings list is forced onto the next sell until reset clears it.
 */
package com.wellebex.winner.trade.biz.newstock.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.mdb.trade.stock.MdbStockSaleAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.newstock.base.AbstractNewTradeStockEntrustPage;
import com.wellebex.winner.trade.model.SellSeatHandler;
import com.wellebex.winner.trade.views.entrustview.HsNewTradeNormalEntrustView;

@SuppressLint("ViewConstructor")
public class NewTradeStockEntrustSellPage extends AbstractNewTradeStockEntrustPage {

    /**
     * Any message this handler delivers, whatever its code, triggers requestChiCang, so holdings
     * are requested again after each of its operations.
     */
    private SellSeatHandler   seatHandler = new SellSeatHandler(mContext) {
                                              @Override
                                              protected void receiveMsg(int what) {
                                                  requestChiCang();
                                              }

                                          };

    public NewTradeStockEntrustSellPage(Context context, TabViewPagerController tabCtrl) {
        super(context, tabCtrl);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Sell direction is code "2", and the button, order name and amount label texts all name
        // selling and the sellable amount.
        entrustBsType = "2";
        setOkButtonStyle(1, "卖出");
        mEntrustBsName = "委托卖出";
        mTradeNormalEntrustView.setEnableAmountLabel("可卖");
    }

    @Override
    protected void onPriceReceived(String buy1, String current, String buy2, String buy3, String buy4) {
        // A price is filled in only while the price field is blank, so a price handed on with
        // the stock (the detail screen's) or typed is kept.
        if (!Tools.isTrimEmpty(mTradeNormalEntrustView.getPrice())) {
            return;
        }
        try {
            // The current price and each bid fall back to 0 when unparseable, so a missing bid
            // level is skipped below instead of stopping the choice.
            float cur = StringUtils.toFloat(current, 0.0F);
            float b1 = StringUtils.toFloat(buy1, 0.0F);
            float b2 = StringUtils.toFloat(buy2, 0.0F);
            float b3 = StringUtils.toFloat(buy3, 0.0F);
            float b4 = StringUtils.toFloat(buy4, 0.0F);
            // With the prop equal to Keys.PROP_VALUE_4, the current price is tried first, then
            // bids 2 to 4, and buy1 is never used in this branch; otherwise bids 1 to 4 are tried
            // in order. For example, buy1 "0" and buy2 "10.52" in the second branch gives 10.52,
            // because the 0.00001 threshold treats zero or negative values as missing.
            if (Keys.PROP_VALUE_4.equals(mTradeNormalEntrustView.getEntrustProp())) {
                if (!Tools.isTrimEmpty(current) && cur > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(current);
                } else if (!Tools.isTrimEmpty(buy2) && b2 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy2);
                } else if (!Tools.isTrimEmpty(buy3) && b3 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy3);
                } else if (!Tools.isTrimEmpty(buy4) && b4 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy4);
                }
            } else {
                if (!Tools.isTrimEmpty(buy1) && b1 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy1);
                } else if (!Tools.isTrimEmpty(buy2) && b2 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy2);
                } else if (!Tools.isTrimEmpty(buy3) && b3 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy3);
                } else if (!Tools.isTrimEmpty(buy4) && b4 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(buy4);
                }
            }
        } catch (Exception ex) {
            // On any failure the price field is simply left blank.
            LogUtils.e("HSEXCEPTION", ex.getMessage());
        }
    }

    @Override
    protected void onEntrustPropChanged(String text) {
        String code = "";
        // 科创板切换委托属性时重新查询可卖数量
        if (mStock != null && Tools.isKcb(mStock.getCodeInfo())) {
            queryEnableAmount(code);
        }
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // The result is true only for functions 300 and 819206; any other event returns false
        // untouched.
        boolean isTradeEvent = false;
        int funcId = event.getFunctionId();
        if (300 == funcId) {
            isTradeEvent = true;
            EntrustStockPacket packet = new EntrustStockPacket(event.getMessageBody());
            String errorNo = packet.getErrorNum();
            // A 300 reply counts only when it has at least one row and its error number is blank
            // or "0"; anything else shows a sellable amount of "0".
            if (packet.getRowCount() > 0 && (Tools.isTrimEmpty(errorNo) || "0".equals(errorNo))) {
                packet.setIndex(0);
                mTradeNormalEntrustView.setEnableAmount(packet.getEnableAmount());
                // The used-days row is managed only when the parameter is_show_bond_pledge_repo is
                // "1"; otherwise the row is left as it was.
                if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("is_show_bond_pledge_repo"))) {
                    if (isTreasuryBonds(mStock)) {
                        String usededay = packet.getInfoByParam("fund_used_days");
                        if (!TextUtils.isEmpty(usededay)) {
                            int stocklength;
                            String stockName = mStock.getStockName();
                            // Only a name ending in three digits carries the days.
                            boolean hasDays = stockName != null && stockName.matches(".*[0-9]{3}");
                            if (!hasDays) {
                                stocklength = 0;
                                mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                            } else {
                                // For example, a suffix "007" gives 7, which is within 14, so the
                                // days row is shown.
                                stocklength = Integer.valueOf(stockName.substring(stockName.length() - 3, stockName.length()));
                            }
                            // The row stays visible only for a three-digit suffix of at most 14,
                            // and the early return keeps it shown. A suffix like "028" (28), a
                            // name without the suffix, or an empty fund_used_days all reach the
                            // line that hides it.
                            if (hasDays && stocklength <= 14) {
                                mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.VISIBLE);
                                mTradeNormalEntrustView.setRealUsedDayTv(usededay + "天");
                                return isTradeEvent;
                            }
                        }
                        mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                    } else {
                        // For other stocks only the text becomes "--"; the row's visibility is not
                        // changed here.
                        mTradeNormalEntrustView.setRealUsedDayTv("--");
                    }
                }
            } else {
                mTradeNormalEntrustView.setEnableAmount("0");
            }
        } else if (819206 == funcId) { // 查询可卖数量
            isTradeEvent = true;
            MdbStockSaleAmountPacket packet = new MdbStockSaleAmountPacket(event.getMessageBody());
            // Unlike function 300, the error here is read from the event rather than from the
            // packet.
            String errorNo = event.getErrorNo();
            if (!Tools.isTrimEmpty(errorNo) && !"0".equals(errorNo)) {
                mTradeNormalEntrustView.setEnableAmount("0");
            } else {
                mTradeNormalEntrustView.setEnableAmount(packet.getEnableAmount());
            }
        }
        return isTradeEvent;
    }

    @Override
    protected void submit() {
        // When validation fails nothing is stored and no alert appears.
        if (mTradeNormalEntrustView.validate()) {
            seatHandler.initAmount(mTradeNormalEntrustView.getAmount());
            seatHandler.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            showAlterBeforeTradeSubmit(null);
        }
    }

    @Override
    protected void sendSubmitRequest(TablePacket packet) {
        // The packet is only kept; the order itself is sent by seatHandler.doSell from the view's
        // current fields, and the success listener set just after it resets the page with focus on
        // the code field.
        mSubmitTablePacket = packet;
        seatHandler.doSell(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getCode(), mTradeNormalEntrustView.getAmount(), mTradeNormalEntrustView.getPrice(), mTradeNormalEntrustView.getStockAccount());
        seatHandler.setSuccessListener(new SellSeatHandler.SuccessListener() {
            @Override
            public void success() {
                reset(true);
            }
        });
    }

    @Override
    protected void queryEnableAmount(String price) {
        // The view's current code, account, exchange type and prop go with the given price, and
        // mHandler and the view are passed along for the reply.
        seatHandler.querySellable(mHandler, mTradeNormalEntrustView, mTradeNormalEntrustView.getCode(), mTradeNormalEntrustView.getStockAccount(), mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getEntrustProp(), price);
    }

    @Override
    protected void reset(boolean isFocusCodeEditText) {
        super.reset(isFocusCodeEditText);
        // Hiding the days row and clearing the forced seat keep a seat chosen from the holdings
        // list from carrying over to the next order.
        mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
        seatHandler.setForceSeatNo(null);
    }

    @Override
    protected String getWaringMessage(String sellableError) {
        String error = super.getWaringMessage(sellableError);
        // When the handler reports multiple entrusts, the trade_more_entrust text stands alone or
        // is appended on a new line to the base warning. Only with no base warning does a 科创板
        // stock at a non-market price get the step message.
        if (seatHandler.isMutiply()) {
            error = Tools.isTrimEmpty(error) ? getContext().getString(R.string.trade_more_entrust) : error + "\n" + getContext().getString(R.string.trade_more_entrust);
        } else if (Tools.isEmpty(error) && Tools.isKcb(mStock.getCodeInfo()) && !((HsNewTradeNormalEntrustView) mTradeNormalEntrustView).isMarketType()) {
            error = Tools.getKcbSellStepMsg();
        }
        return error;
    }

    @Override
    protected void onAccountChanged(String account) {
        // The amount is requested again only when the price parses above 0.00001; "" or "abc"
        // fails to parse and "0" is too small, so all three return early.
        String price = mTradeNormalEntrustView.getPrice();

        try {
            float p = Float.parseFloat(price);
            if (0.00001 > p) {
                return;
            }
        } catch (Exception ex) {
            return;
        }
        canQueryAmount();
    }

    protected void canQueryAmount() {
        // Only a six-character code with a non-null price triggers the query.
        if (mTradeNormalEntrustView.getCode().length() == 6 && mTradeNormalEntrustView.getPrice() != null) {
            queryEnableAmount(mTradeNormalEntrustView.getPrice());
        }
    }

    @Override
    protected void onListMenu(int i) {
        super.onListMenu(i);
        // The chosen holding row's "seat" value is forced onto the next sell through the handler,
        // and reset sets it back to null.
        String extDept = holdPacket.getInfoByParam("seat");
        seatHandler.setForceSeatNo(extDept);
    }

    private boolean isTreasuryBonds(Stock stockInfo) {//判断几种公债品种
        if (stockInfo == null) {
            return false;
        }
        // A stock counts as a treasury bond only when the prop is not "b" and the session's trade
        // type value is 1; only then does Tools.isTreasuryBonds decide.
        if((!"b".equals(mTradeNormalEntrustView.getEntrustProp())) && (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 1)){
            return Tools.isTreasuryBonds(stockInfo);
        }
        return false;
    }
}

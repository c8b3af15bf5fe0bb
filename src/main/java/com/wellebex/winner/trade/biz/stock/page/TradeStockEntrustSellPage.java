/*
 * Drives the limit-price sell tab on top of AbstractTradeStockEntrustPage, with the order itself
 * going through a SellSeatHandler. submit stores the amount and entrust property in the handler,
 * the confirm dialog then leads to sendSubmitRequest, and the handler places the sell. The
 * handler's callback refreshes holdings and re-enables the button. Replies for functions 300 and
 * 819206 fill in the sellable amount, and for treasury bonds the days row. A seat picked from the
 * holdings list stays in the handler until reset clears it.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.mdb.trade.stock.MdbStockSaleAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.model.SellSeatHandler;

@SuppressLint("ViewConstructor")
public class TradeStockEntrustSellPage extends AbstractTradeStockEntrustPage {
    /**
     * Created with the context field inherited from the parent page. Whatever function id arrives,
     * receiveMsg refreshes holdings through requestChiCang and re-enables entrusting.
     */
    protected SellSeatHandler seatHandler = new SellSeatHandler(mContext) {

        @Override
        protected void receiveMsg(int functionId) {
            TradeStockEntrustSellPage.this.requestChiCang();
            TradeStockEntrustSellPage.this.setEntrustEnable(true);
        }

    };

    protected TradeStockEntrustSellPage(Context context,
                                        TabViewPagerController controller) {
        super(context, controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TDTools.onClickEvent(mContext, "TD000018");
        // The same value is passed to the entrust view's setBuyOrSell below.
        entrustBsType = "2";

        setOkButtonStyle(1, "卖出");
        mEntrustBsName = "委托卖出";

        mTradeNormalEntrustView.setEnableAmountLabel("可卖股数");
        mTradeNormalEntrustView.setBuyOrSell(entrustBsType);
    }

    @Override
    protected void onPriceReceived(String new_price, String up_price,
                                   String down_price, String open_price, String close_price) {
        // The price is filled only when the user has left it empty. The first of new, down, open
        // and close price above 1e-05 is used, in that order, and setting it also moves focus to
        // the amount. For example, new "0" and down "10.52" give 10.52.
        if (Tools.isTrimEmpty(mTradeNormalEntrustView.getPrice())) {
            // All four strings are parsed before any test, and an empty one is read as 0. One
            // non-numeric value therefore throws and skips the whole fallback chain, and the
            // exception is only logged.
            try {
                float dealPrice = Tools.isTrimEmpty(new_price) ? 0f : Float.parseFloat(new_price);
                float buyPrice = Tools.isTrimEmpty(down_price) ? 0f : Float.parseFloat(down_price);
                float buyOnePrice = Tools.isTrimEmpty(open_price) ? 0f : Float.parseFloat(open_price);
                float sellPrice = Tools.isTrimEmpty(close_price) ? 0f : Float.parseFloat(close_price);
                if (!Tools.isTrimEmpty(new_price) && dealPrice > 1e-05) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(new_price);
                } else if (!Tools.isTrimEmpty(down_price) && buyPrice > 1e-05) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(down_price);
                } else if (!Tools.isTrimEmpty(open_price) && buyOnePrice > 1e-05) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(open_price);
                } else if (!Tools.isTrimEmpty(close_price)
                        && sellPrice > 1e-05) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(close_price);
                }
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
    }

    @Override
    protected boolean handleResponseData(INetworkEvent iNetworkEvent) {
        boolean handle = true;

        if (300 == iNetworkEvent.getFunctionId()) {

            EntrustStockPacket entrustPacket = new EntrustStockPacket(
                    iNetworkEvent.getMessageBody());
            String errorNum = entrustPacket.getErrorNum();
            // errorNum is read before the packet is moved to its first row; the enable amount and
            // fund_used_days are read after.
            entrustPacket.setIndex(0);

            mTradeNormalEntrustView.setEnableAmount(entrustPacket.getEnableAmount());

            //展示实际占用天数
            String open_is_showbond_pledge = HsConfiguration.getInstance().getParamConfig().getConfig("is_show_bond_pledge_repo");
            // The days row applies only when the "is_show_bond_pledge_repo" switch is "1" and
            // isTreasuryBonds holds.
            if ("1".equals(open_is_showbond_pledge) && isTreasuryBonds(mStock)) {
                String entrustUsedDays = entrustPacket.getInfoByParam("fund_used_days");
                if (!TextUtils.isEmpty(entrustUsedDays)) {
                    String stockName = mStock.getStockName();
                    int realUsedDay = 0;
                    // Only a name ending in three digits carries the days; otherwise the row stays hidden.
                    boolean hasDays = stockName != null && stockName.matches(".*[0-9]{3}");
                    if (!hasDays) {
                        mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                    } else {
                        // The last three characters of the stock name are read as a day count. For
                        // example, a name ending in "007" gives 7.
                        realUsedDay = Integer.valueOf(stockName.substring(stockName.length() - 3, stockName.length()));
                    }
                    // Day counts above 14 also hide the row; for example, a name ending in "028"
                    // gives 28. The row shows fund_used_days from the reply, not the count taken
                    // from the name.
                    if (hasDays && realUsedDay <= 14) {
                        mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.VISIBLE);
                        mTradeNormalEntrustView.setRealUsedDayTv(entrustUsedDays + "天");
                    } else {
                        mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                    }
                } else {
                    mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                }
            }

            // Success needs at least one row and an error number that is empty or "0". Otherwise
            // the days text becomes "--" and the packet's error info is toasted. This runs after
            // the amount and days updates above, so those updates stay.
            if (!(entrustPacket.getRowCount() > 0 && ((Tools.isTrimEmpty(errorNum) || "0".equals(errorNum))))) {
                mTradeNormalEntrustView.setRealUsedDayTv("--");
                Tools.showToast(entrustPacket.getErrorInfo());
            }
        } else if (819206 == iNetworkEvent.getFunctionId()) {
            MdbStockSaleAmountPacket stockQuoteInfoPakcet = new MdbStockSaleAmountPacket(
                    iNetworkEvent.getMessageBody());
            String errorNum = iNetworkEvent.getErrorNo();
            // The error number here comes from the event rather than the packet. On failure the
            // sellable amount shows "0" instead of keeping the old figure.
            if (Tools.isTrimEmpty(errorNum) || "0".equals(errorNum)) {
                mTradeNormalEntrustView.setEnableAmount(stockQuoteInfoPakcet
                        .getEnableAmount());
            } else {
                mTradeNormalEntrustView.setEnableAmount("0");
            }
        } else {
            // false tells the caller that this page did not handle the reply.
            handle = false;
        }
        return handle;
    }

    @Override
    protected void submit() {
        // Only a valid form reaches the confirm dialog. The amount and entrust property are copied
        // into the handler before the dialog, so the handler already holds them when doSell runs.
        if (mTradeNormalEntrustView.validate()) {
            seatHandler.initAmount(mTradeNormalEntrustView.getAmount());
            seatHandler.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            showAlterBeforeTradeSubmit(null);
        }
    }

    @Override
    protected void sendSubmitRequest(TablePacket packet) {
        seatHandler.doSell(mTradeNormalEntrustView.getExchangeType(),
                mTradeNormalEntrustView.getCode(),
                mTradeNormalEntrustView.getAmount(),
                mTradeNormalEntrustView.getPrice(),
                mTradeNormalEntrustView.getStockAccount());
        // The listener is set after doSell is called. The form is fully reset only when the
        // handler reports success.
        seatHandler.setSuccessListener(new SellSeatHandler.SuccessListener() {
            @Override
            public void success() {
                reset(true);
            }
        });
    }

    @Override
    protected void queryEnableAmount(String currentPrice) {
        // mHandler and the view are passed in so the handler can write the sellable amount back
        // into the form.
        seatHandler.querySellable(mHandler, mTradeNormalEntrustView, mTradeNormalEntrustView
                .getCode(), mTradeNormalEntrustView.getStockAccount(),
                mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView
                        .getEntrustProp(), currentPrice);
    }

    @Override
    protected void reset(boolean clearAll) {
        super.reset(clearAll);
        // The days row is hidden and the forced seat dropped, so a seat from an earlier holdings
        // pick is not reused for the next order.
        mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
        seatHandler.setForceSeatNo(null);
    }

    @Override
    protected String getWaringMessage(String message) {
        message = super.getWaringMessage(message);
        // When the handler reports isMutiply, the multiple-entrust notice is appended on a new
        // line, or becomes the whole message if there was none.
        if (seatHandler.isMutiply()) {
            if (Tools.isTrimEmpty(message)) {
                message = getContext().getString(R.string.trade_more_entrust);
            } else {
                message += "\n"
                        + getContext().getString(R.string.trade_more_entrust);
            }
        }

        return message;
    }

    @Override
    protected String getSubmitConfirmMessage() {
        String message = super.getSubmitConfirmMessage();
        // Appends the same notice as getWaringMessage, using a CRLF separator.
        if (seatHandler.isMutiply()) {
            message += "\r\n"
                    + getContext().getString(R.string.trade_more_entrust);
        }
        return message;
    }

    @Override
    protected void onAccountChanged(String stockCode) {
        // The query runs only when the price parses to at least 1e-05. An empty or non-numeric
        // price makes parseFloat throw, and the method returns without querying.
        String entrustPrice = mTradeNormalEntrustView.getPrice();
        float price;
        try {
            price = Float.parseFloat(entrustPrice);
            if (1e-05 > price) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        canQueryAmount();
    }

    protected void canQueryAmount() {
        // Needs a code of exactly six characters before querying with the current price.
        if (mTradeNormalEntrustView.getCode().length() == 6
                && mTradeNormalEntrustView.getPrice() != null) {
            queryEnableAmount(mTradeNormalEntrustView.getPrice());
        }
    }

    @Override
    protected void onListMenu(int index) {

        // After the parent has handled the picked holdings row, the "seat" read from holdPacket is
        // saved in the handler, so the sell goes through that seat.
        super.onListMenu(index);

        //获取seat信息并保存
        String seat = holdPacket.getInfoByParam("seat");
        seatHandler.setForceSeatNo(seat);
    }

    private boolean isTreasuryBonds(Stock stock) {
        if (stock == null) return false;
        // A null stock never counts. Otherwise it needs an entrust property other than "b", a
        // session type value of 1, and Tools.isTreasuryBonds to agree.
        return !mTradeNormalEntrustView.getEntrustProp().equals("b")
                && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 1
                && Tools.isTreasuryBonds(stock);
    }
}

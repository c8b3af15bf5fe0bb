/*
 * A money-market variant of SSCCActivity. loadData sends a FundMonetaryRedQueryPacket with action
 * "1" and query type "1". handleMessageData branches on function id between the list reply and the
 * two cancel replies. The positive dialog button sends a FundMonetaryRedPacket for the row at
 * tradeQuery's current index.
 */
package com.wellebex.winner.etffund.activity;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedQueryPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class MoneySSCCActivity extends SSCCActivity
{
    @Override
    protected boolean loadData()
    {
        // Unlike the other loads in this package, no progress dialog is shown here, and the method
        // always returns true.
        FundMonetaryRedQueryPacket packet = new FundMonetaryRedQueryPacket();
        packet.setActionIn("1");
        packet.setQueryType("1");
        TradeRequestAPI.sendJYrequest(packet, mHandler, true);
        return true;
    }
    
    @Override
    protected void handleMessageData(byte[] result, int funcId) {
        switch (funcId)
        {
            // The cancel replies (the row button's and the confirm dialog's). On success the
            // current list is redrawn first and then queried again to show the new state.
            case EtfCashPurchaseCancelPacket.FUNCTION_ID:
            case FundMonetaryRedPacket.FUNCTION_ID:
                // Both cancel replies are parsed as a plain TablePacket, and non-null answer data
                // counts as success.
                TablePacket table = new TablePacket(result);
                if (table.getAnsDataObj() != null)
                {
                    Tools.showToast("撤单委托提交成功！");
                    setListDataSet(tradeQuery);
                    loadData();
                }
                else
                {
                    Tools.showToast("撤单委托提交失败！");
                }
                break;
            // The list reply. It replaces tradeQuery, so later cancels read rows from this reply.
            case FundMonetaryRedQueryPacket.FUNCTION_ID:
                this.tradeQuery = new TradeQuery(result);
                setListDataSet(tradeQuery);
                break;
        }
    }
    
    /**
     * Acts only on BUTTON_POSITIVE; any other button leaves the dialog's default handling alone.
     */
    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener()
    {

        return new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    // Reads the row at tradeQuery's current index, so that index must already
                    // point at the order the user chose.
                    String entrust_no = tradeQuery
                            .getInfoByParam("entrust_no");
                    // A null or blank entrust number shows an error toast; nothing is sent and no
                    // progress dialog appears.
                    if (entrust_no != null && entrust_no.trim().length() > 0)
                    {
                        showProgressDialog();
                        String exchangeTyoe = tradeQuery
                                .getInfoByParam("exchange_type");
                        // Only exchange type, entrust number and stock code from the row are set
                        // on the cancel packet.
                        FundMonetaryRedPacket packet = new FundMonetaryRedPacket();
                        packet.setExchangeType(exchangeTyoe);
                        packet.setEntrustNo(entrust_no);
                        packet.setStockCode(tradeQuery.getInfoByParam("stock_code"));
                        TradeRequestAPI.sendJYrequest(
                                packet,
                                mHandler);
                    }
                    else
                    {
                        Tools.showToast("数据错误！缺少委托号");
                    }
                }
            }
        };
    }
}

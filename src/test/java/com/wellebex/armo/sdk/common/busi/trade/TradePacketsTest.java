package com.wellebex.armo.sdk.common.busi.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferModify;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTrade;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.MarginQueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class TradePacketsTest {

    /** A stock entrust request goes out as one row on 103/302, and the answer's entrust_no is read back. */
    @Test
    public void entrustRequestAndAnswer() {
        EntrustConfirmPacket request = new EntrustConfirmPacket();
        request.setExchangeType("1");
        request.setStockAccount("A123456789");
        request.setStockCode("600000");
        request.setEntrustAmount("100");
        request.setEntrustPrice("10.50");
        request.setEntrustBs("1");
        request.setEntrustProp("0");
        assertEquals(103, request.getSubSystemNo());
        assertEquals(302, request.getFunctionId());
        assertEquals(1, request.getRowCount());

        EntrustConfirmPacket sent = new EntrustConfirmPacket(request.pack());
        assertEquals("600000", sent.getInfoByParam("stock_code"));
        assertEquals("1", sent.getInfoByParam("entrust_bs"));
        assertEquals("10.50", sent.getInfoByParam("entrust_price"));

        EntrustConfirmPacket answer = new EntrustConfirmPacket();
        answer.setInfoByParam("error_no", "0");
        answer.setInfoByParam("entrust_no", "1001");
        EntrustConfirmPacket received = new EntrustConfirmPacket(answer.pack());
        assertEquals(302, received.getFunctionId());
        assertEquals("1001", received.getEntrustNo());
        assertEquals("0", received.getErrorNo());
    }

    /** Margin packets travel on subsystem 112, also when built from a received answer. */
    @Test
    public void marginPacketsUseSubsystem112() {
        MarginEntrustConfirmPacket request = new MarginEntrustConfirmPacket();
        request.setStockCode("600000");
        assertEquals(112, request.getSubSystemNo());
        assertEquals(302, request.getFunctionId());

        EntrustConfirmPacket answer = new EntrustConfirmPacket();
        answer.setInfoByParam("entrust_no", "77");
        MarginEntrustConfirmPacket received = new MarginEntrustConfirmPacket(answer.pack());
        assertEquals(112, received.getSubSystemNo());
        assertEquals("77", received.getEntrustNo());

        QueryStockTypePacket stockType = new MarginQueryStockTypePacket();
        assertEquals(112, stockType.getSubSystemNo());
        assertEquals(QueryStockTypePacket.FUNCTION_ID, stockType.getFunctionId());
    }

    /** A list answer (stockholder accounts) is read row by row through the packet's getters. */
    @Test
    public void stockholderAnswerRowsReadInOrder() {
        StockholderQuery answer = new StockholderQuery();
        CommonDataset ds = answer.getDataset();
        ds.addColumn("exchange_type");
        ds.addColumn("stock_account");
        ds.appendRow();
        ds.updateString("exchange_type", "1");
        ds.updateString("stock_account", "A111");
        ds.appendRow();
        ds.updateString("exchange_type", "2");
        ds.updateString("stock_account", "0222");

        StockholderQuery received = new StockholderQuery(answer.pack());
        assertEquals(2, received.getRowCount());
        received.beforeFirst();
        assertTrue(received.nextRow());
        assertEquals("1", received.getExchangeType());
        assertEquals("A111", received.getStockAccount());
        assertTrue(received.nextRow());
        assertEquals("2", received.getExchangeType());
        assertEquals("0222", received.getStockAccount());
        assertEquals(false, received.nextRow());
    }

    /** Refinance loan and agency transfer requests carry the fields their pages set, in one row. */
    @Test
    public void refinanceAndAgencyRequestsCarryTheirFields() {
        RefinanceLoanTrade loan = new RefinanceLoanTrade();
        loan.setStockCode("600000");
        loan.setRefRate("3.5");
        loan.setEntrustAmount("1000");
        loan.setCbpconferId("C9");
        assertEquals(1, loan.getRowCount());
        RefinanceLoanTrade sentLoan = new RefinanceLoanTrade(loan.pack());
        assertEquals(RefinanceLoanTrade.FUNCTION_ID, sentLoan.getFunctionId());
        assertEquals("600000", sentLoan.getInfoByParam("stock_code"));
        assertEquals("3.5", sentLoan.getInfoByParam("ref_rate"));
        assertEquals("1000", sentLoan.getInfoByParam("entrust_amount"));
        assertEquals("C9", sentLoan.getInfoByParam("cbpconfer_id"));

        AgencyTransferModify modify = new AgencyTransferModify();
        modify.setBankNo("1");
        modify.setReserveBalance("500");
        modify.setBeginDate("20240101");
        modify.setEndDate("20241231");
        modify.setTransStatus("0");
        AgencyTransferModify sentModify = new AgencyTransferModify(modify.pack());
        assertEquals(1, sentModify.getRowCount());
        assertEquals("500", sentModify.getInfoByParam("reserve_balance"));
        assertEquals("20241231", sentModify.getInfoByParam("end_date"));
        assertEquals("0", sentModify.getInfoByParam("trans_status"));
    }
}

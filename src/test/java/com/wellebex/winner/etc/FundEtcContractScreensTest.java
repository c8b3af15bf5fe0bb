package com.wellebex.winner.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.common.config.HsConfiguration;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.fund.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-contract screens, opened by their trade page ids after a real login to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class FundEtcContractScreensTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    private static Activity open(String pageId, Class<? extends Activity> expected) {
        Intent next = TradeTestSession.openTrade(pageId, new Intent());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void assertAsked(int functionId) throws Exception {
        TradeTestSession.awaitAnswer(functionId, 5000);
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.matches("(?s).*FunctionId:" + functionId + "\\b.*"));
    }

    @Test
    public void unSignListsTheSignedContracts() throws Exception {
        open("1-21-15-6", FundEtcContractUnSignActivity.class);
        assertAsked(7439);
    }

    @Test
    public void signListsTheContracts() throws Exception {
        open("1-21-15-1", FundEtcContractSignActivity.class);
        assertAsked(653);
    }

    @Test
    public void reserveCashAsksTheReserve() throws Exception {
        open("1-21-15-5", FundEtcContractReserveCashActivity.class);
        assertAsked(28504);
    }

    @Test
    public void accountOpenOffersTheShanghaiAccounts() throws Exception {
        // As the holder query after login fills it (the stand-in serves no holder query).
        StockholderQuery holders = new StockholderQuery();
        holders.setInfoByParam("exchange_type", "1");
        holders.setInfoByParam("stock_account", "A100001");
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(holders);
        Activity activity = open("1-21-15-7", FundEtcContractAccountOpenActivity.class);
        Spinner accounts = (Spinner) activity.findViewById(R.id.account_open_stockaccount);
        assertEquals("A100001", accounts.getAdapter().getItem(0));
        assertAsked(new UserInfoQuery().getFunctionId());
    }

    @Test
    public void agreementSignShowsItUnsigned() throws Exception {
        Activity activity = open("1-21-15-8", FundEtcContractAgreementSignActivity.class);
        assertEquals("未签署", ((TextView) activity.findViewById(R.id.agreement_status)).getText().toString());
        assertFalse(activity.findViewById(R.id.agreement_submit).isEnabled());
    }
}

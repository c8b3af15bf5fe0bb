package com.wellebex.winner.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hk.hugangtong.HKStockTabActivity;
import com.wellebex.option.OptionEntrustPage;
import com.wellebex.option.OptionEntrustView;
import com.wellebex.option.splitbill.OptionSplitEntrustActivity;
import com.wellebex.sharetransfer.activity.LimitBuyActivity;
import com.wellebex.sharetransfer.neeq.NeeqFixedPriceBuyActivity;
import com.wellebex.sharetransfer.neeq.NeeqStockMainActivity;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.blocktrade.activity.BlockTradeIntentionActivity;
import com.wellebex.winner.etffund.activity.ShenGouActivity;
import com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity;
import com.wellebex.winner.fixedinvest.views.ScrollMenuOldBar;
import com.wellebex.winner.kcb.activity.KcbTradeMainActivity;
import com.wellebex.winner.kcb.view.KcbTradeNormalEntrustView;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Key screens of funds and the other markets, each opened by its page id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class MarketScreensTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** Lets the answers to this screen's requests land before the next test logs in afresh. */
    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
    }

    /** Fund subscription (1-21-5-1) opens with its code field. */
    @Test
    public void fundSubscribeOpens() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-5-1", null);
        assertEquals(FundRengouActivity.class.getName(), in.getComponent().getClassName());
        FundRengouActivity screen = Robolectric.buildActivity(FundRengouActivity.class, in).setup().get();
        assertTrue(screen.findViewById(R.id.fund_code) instanceof EditText);
    }

    /** Fund purchase (1-21-5-2) asks for the fund accounts (415). */
    @Test
    public void fundPurchaseAsksForAccounts() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-5-2", null);
        assertEquals(FundShengouActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(FundShengouActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(415, 10000));
    }

    /** ETF purchase (1-21-13-1-3) asks for the stock holder accounts (403). */
    @Test
    public void etfPurchaseAsksForHolderAccounts() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-13-1-3", null);
        assertEquals(ShenGouActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(ShenGouActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(403, 10000));
    }

    /** Share transfer limit buy (1-21-30-10) asks for the holder accounts (403). */
    @Test
    public void shareTransferLimitBuy() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-30-10", null);
        assertEquals(LimitBuyActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(LimitBuyActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(403, 10000));
    }

    /** Shanghai-HK connect (1-21-39) opens its buy/sell tabs. */
    @Test
    public void hkConnectOpens() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-39", null);
        assertEquals(HKStockTabActivity.class.getName(), in.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(HKStockTabActivity.class, in).setup().get());
    }

    /** Option split entrust (1-21-24-1-6) needs the option session; with one it opens. */
    @Test
    public void optionSplitEntrustInAnOptionSession() throws Exception {
        Intent login = TradeTestSession.openTrade("1-21-24-1-6", null);
        assertEquals("4", login.getStringExtra("login_trade_type"));
        TradeTestSession.login(4, "期权交易");
        Intent in = TradeTestSession.openTrade("1-21-24-1-6", null);
        assertEquals(OptionSplitEntrustActivity.class.getName(), in.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(OptionSplitEntrustActivity.class, in).setup().get());
        assertEquals(4, HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
    }

    /** STAR board after-hours trade (1-21-80) opens with the board's entrust view on its buy tab. */
    @Test
    public void kcbTradeOpensWithItsEntrustView() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-80", null);
        assertEquals(KcbTradeMainActivity.class.getName(), in.getComponent().getClassName());
        KcbTradeMainActivity screen = Robolectric.buildActivity(KcbTradeMainActivity.class, in).setup().get();
        assertTrue(screen.findViewById(R.id.tradenormalentrustview) instanceof KcbTradeNormalEntrustView);
    }

    /** Block trade intention (1-21-53) opens with its code field and asks for the holder accounts (407). */
    @Test
    public void blockTradeAsksForHolderAccounts() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-53", null);
        assertEquals(BlockTradeIntentionActivity.class.getName(), in.getComponent().getClassName());
        BlockTradeIntentionActivity screen = Robolectric.buildActivity(BlockTradeIntentionActivity.class, in).setup().get();
        assertTrue(screen.findViewById(R.id.block_trade_stockCode_ET) instanceof TradeAutoCompleteTextView);
        assertTrue(TradeTestSession.awaitAnswer(407, 10000));
    }

    /** Fund fixed invest (1-21-54-1) shows its two tabs, the first checked, and the looper settles. */
    @Test
    public void fundFixedInvestShowsItsTabs() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-54-1", null);
        assertEquals(FundFixedInvestActivity.class.getName(), in.getComponent().getClassName());
        FundFixedInvestActivity screen = Robolectric.buildActivity(FundFixedInvestActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollMenuOldBar bar = (ScrollMenuOldBar) screen.findViewById(R.id.top_bar);
        assertEquals(2, bar.radioButtons.length);
        assertTrue(bar.radioButtons[0].isChecked());
    }

    /** Option entrust (1-21-24-1-1) in an option session opens its form with the four open/close buttons. */
    @Test
    public void optionEntrustInAnOptionSession() throws Exception {
        TradeTestSession.login(4, "期权交易");
        Intent in = TradeTestSession.openTrade("1-21-24-1-1", null);
        assertEquals(OptionEntrustPage.class.getName(), in.getComponent().getClassName());
        OptionEntrustPage screen = Robolectric.buildActivity(OptionEntrustPage.class, in).setup().get();
        assertNotNull(screen.findViewById(R.id.trade_entrust_main));
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.trade_buttons)).getChildCount());
    }

    /**
     * The preferred-share menu (1-21-30-1-1), opened once the holder accounts are loaded as after
     * login (407), opens fixed-price buy (1-21-30-1-2) from its first entry, titled.
     */
    @Test
    public void neeqMenuOpensFixedPriceBuy() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(20000) && TradeTestSession.awaitAnswer(407, 20000));
        Intent in = TradeTestSession.openTrade("1-21-30-1-1", null);
        assertEquals(NeeqStockMainActivity.class.getName(), in.getComponent().getClassName());
        NeeqStockMainActivity menu = Robolectric.buildActivity(NeeqStockMainActivity.class, in).setup().get();
        menu.findViewById(com.wellebex.hs_sharetransfer.R.id.djmr_ll).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(NeeqFixedPriceBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("定价买入", next.getStringExtra("title_name"));
    }
}

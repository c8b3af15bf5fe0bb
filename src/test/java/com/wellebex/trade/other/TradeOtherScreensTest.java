package com.wellebex.trade.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.other.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.trade.other.refinance.convention.ConventionEntrustActivity;
import com.wellebex.trade.other.vote.NetVoteDetailActivity;
import com.wellebex.trade.other.vote.NetVoteTabActivity;
import com.wellebex.trade.other.vote.StockNetVoteChoiceGroup;
import com.wellebex.trade.other.vote.model.NetVoteObject;
import com.wellebex.trade.other.xinjinbao.OfCashCancelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Key screens of the other trades, each opened by its page id as the trade menu does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeOtherScreensTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** Quoted repurchase, new repurchase (1-21-11-1): asks for the repurchase products (7700). */
    @Test
    public void newRepurchaseAsksForProducts() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-11-1", null);
        assertEquals(XinKaiHuiGouActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(XinKaiHuiGouActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(7700, 10000));
    }

    /** Refinance convention entrust query (1-21-22-2-3) sends 28825. */
    @Test
    public void refinanceConventionEntrustQuery() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-22-2-3", null);
        assertEquals(ConventionEntrustActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(ConventionEntrustActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(28825, 10000));
    }

    /** Salary cash product sign change (1-21-56-5) asks for the signable products (28494). */
    @Test
    public void cashProductSignChangeAsksForProducts() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-56-5", null);
        assertEquals(OfCashCancelActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(OfCashCancelActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(28494, 10000));
        assertTrue(TradeTestSession.sent().contains("\"ofund_type\""));
    }

    /** Net vote (1-21-69) is routed to its tab screen. */
    @Test
    public void netVoteIsRouted() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-69", null);
        assertEquals(NetVoteTabActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("1-21-69", in.getStringExtra("fromActivity"));
        Robolectric.buildActivity(NetVoteTabActivity.class, in).setup();
    }

    /** A meeting's vote (1-21-69-4) asks for its motions (7805) and shows one choice group per motion number. */
    @Test
    public void netVoteDetailLoadsItsMotions() throws Exception {
        NetVoteObject meeting = new NetVoteObject();
        meeting.setMeetingSeq("1001");
        meeting.setStockCode("600000");
        meeting.setExchangeType("1");
        meeting.setMeetingName("年度股东大会");
        meeting.setBeginDate("20260101");
        meeting.setEndDate("20261231");
        Intent extras = new Intent();
        extras.putExtra("netVoteObject", meeting);
        Intent in = TradeTestSession.openTrade("1-21-69-4", extras);
        assertEquals(NetVoteDetailActivity.class.getName(), in.getComponent().getClassName());
        NetVoteDetailActivity screen = Robolectric.buildActivity(NetVoteDetailActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7805, 10000));
        LinearLayout content = (LinearLayout) screen.findViewById(R.id.net_vote_content);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof StockNetVoteChoiceGroup);
        assertEquals("第2.01项未选择!", ((StockNetVoteChoiceGroup) content.getChildAt(1)).checkSelectItem());
    }
}

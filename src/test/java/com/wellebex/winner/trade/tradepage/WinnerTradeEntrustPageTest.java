package com.wellebex.winner.trade.tradepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class WinnerTradeEntrustPageTest {
    private QuoteTradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeStandIn.start();
        TradeStandIn.loginOk();
    }

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    /** Business named by the page's page_class_name; records what the page asks of it. */
    public static class RecordingBusiness extends EntrustBusiness implements ITradeEntrust {
        static final List<String> calls = new ArrayList<>();

        public RecordingBusiness(WinnerTradeEntrustPage page) {
            super(page);
        }

        @Override public TradeEntrustMainView onCreateEntrustMain() { return new TradeEntrustMainView(getContext()); }
        @Override public TablePacket onListQuery() { return null; }
        @Override public void onSubmit() { calls.add("submit"); }
        @Override public String getListParam() { return null; }
        @Override public void handleEvent(INetworkEvent event) { }
        @Override public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() { return null; }
        @Override public boolean checkEtcContract() { return false; }
        @Override public void onEntrustViewAction(Action action) { calls.add(action.name()); }
    }

    /** The entrust page loads its business, tells it the view is ready, and submits on the button. */
    @Test
    public void entrustPageRunsItsBusiness() {
        RecordingBusiness.calls.clear();
        Intent intent = new Intent().putExtra("page_class_name", RecordingBusiness.class.getName());
        WinnerTradeEntrustPage page = Robolectric.buildActivity(WinnerTradeEntrustPage.class, intent).setup().get();
        assertTrue(page.tradeEntrust instanceof RecordingBusiness);
        assertEquals("VIEW_INIT", RecordingBusiness.calls.get(0));
        page.findViewById(R.id.trade_submit).performClick();
        assertTrue(RecordingBusiness.calls.contains("submit"));
    }

    /** After a finished order the form is reset and the business hears ENTRUST_RESET. */
    @Test
    public void submitExResetsTheForm() {
        RecordingBusiness.calls.clear();
        Intent intent = new Intent().putExtra("page_class_name", RecordingBusiness.class.getName());
        WinnerTradeEntrustPage page = Robolectric.buildActivity(WinnerTradeEntrustPage.class, intent).setup().get();
        page.onSubmitEx();
        assertTrue(RecordingBusiness.calls.contains("ENTRUST_RESET"));
        assertEquals(View.GONE, page.findViewById(R.id.trade_submit_ex).getVisibility());
    }
}

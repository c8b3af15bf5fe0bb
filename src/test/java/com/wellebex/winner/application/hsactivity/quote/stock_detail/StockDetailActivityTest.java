package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.QuoteScreenFixture;
import com.wellebex.winner.model.Stock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The stock screen opens on the stock handed over under "stock_key" and titles itself with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class StockDetailActivityTest {

    private final QuoteScreenFixture fixture = new QuoteScreenFixture();

    @Before
    public void setUp() throws Exception {
        fixture.setUp();
    }

    @After
    public void tearDown() {
        fixture.tearDown();
    }

    @Test
    public void showsTheStockItWasOpenedFor() {
        Stock stock = new Stock(new CodeInfo("600570", 0x1101));
        stock.setStockName("恒生电子");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                .putExtra("stock_key", stock);
        ActivityController<StockDetailActivity> controller = Robolectric.buildActivity(StockDetailActivity.class, intent);
        // the winner screens use a custom title bar, which needs a theme without an action bar
        controller.get().setTheme(android.R.style.Theme_Light);
        StockDetailActivity activity = controller.setup().get();
        assertEquals("恒生电子", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("600570", ((TextView) activity.findViewById(R.id.title_child)).getText().toString());
    }
}

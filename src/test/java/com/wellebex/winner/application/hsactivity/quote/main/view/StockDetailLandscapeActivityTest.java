package com.wellebex.winner.application.hsactivity.quote.main.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
import org.robolectric.annotation.Config;

/** The landscape chart screen subscribes to pushes for exactly the stock it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class StockDetailLandscapeActivityTest {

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
    public void chartsTheStockItWasOpenedFor() {
        Stock stock = new Stock(new CodeInfo("600570", 0x1101));
        stock.setStockName("恒生电子");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailLandscapeActivity.class)
                .putExtra("stock_key", stock)
                .putExtra("stock_detail_landscape_type", "0");
        StockDetailLandscapeActivity activity =
                Robolectric.buildActivity(StockDetailLandscapeActivity.class, intent).setup().get();
        assertEquals(1, activity.getCodeInfos().size());
        assertEquals(stock.getCodeInfo(), activity.getCodeInfos().get(0));
        assertEquals(ColligateLandscapeChartView.class,
                activity.findViewById(R.id.colligate_landscape_chart_view).getClass());
    }
}

package com.wellebex.winner.application.hsactivity.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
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

/** The K line screen opens on the day period and draws the stock it was given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class KlineActivityTest {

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
    public void opensOnTheStockWithPeriodButtons() {
        Stock stock = new Stock(new CodeInfo("600570", 0x1101));
        stock.setStockName("恒生电子");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KlineActivity.class)
                .putExtra("stock_key", stock);
        ActivityController<KlineActivity> controller = Robolectric.buildActivity(KlineActivity.class, intent);
        controller.get().setTheme(android.R.style.Theme_Light);
        KlineActivity activity = controller.setup().get();
        assertEquals("恒生电子", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((LinearLayout) activity.findViewById(R.id.function_buttons)).getChildCount() > 0);
    }
}

package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The quote screen the start forwards to, fed live by the stand-in quote server. */
@RunWith(RobolectricTestRunner.class)
public class QuoteLiveScreensTest {

    @Test
    public void detailHeadShowsTheIndexPriceFromTheServer() throws Exception {
        QuoteTradeServer server = StartPath.startServer();
        try {
            Intent next = StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), 30000);
            assertNotNull("splash forwarded nowhere", next);
            // CommonApplication.init's sign check keeps the configuration from loading in tests.
            if (HsConfiguration.getInstance().getTradeConfig() == null) {
                HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
            }
            ActivityController<StockDetailActivity> controller = Robolectric.buildActivity(StockDetailActivity.class, next);
            controller.get().setTheme(android.R.style.Theme_Light);
            StockDetailActivity activity = controller.setup().get();
            TextView price = (TextView) activity.findViewById(R.id.TV_price_current);
            long end = System.currentTimeMillis() + 10000;
            while (!"10523.46".equals(price.getText().toString()) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals("10523.46", price.getText().toString());
        } finally {
            server.stop();
        }
    }
}

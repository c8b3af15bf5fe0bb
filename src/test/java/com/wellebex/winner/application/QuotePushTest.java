package com.wellebex.winner.application;

import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.armo.server.QuoteTradeServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live quotes: the detail screen orders pushes for its index (2561) and a deal in the market then
 * shows on its head (fn 101). A class of its own, so the app's push registry starts empty.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotePushTest {

    @Test
    public void headFollowsPushedDeals() throws Exception {
        final QuoteTradeServer server = StartPath.startServer();
        try {
            final TextView price = (TextView) StartPath.openStartScreen(server).get().findViewById(R.id.TV_price_current);
            StartPath.await("no pushed price on the head", new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    server.deal(0x1200, "2A01", 10600.5, 1000);
                    return "10600.50".equals(price.getText().toString());
                }
            });
        } finally {
            server.stop();
        }
    }
}

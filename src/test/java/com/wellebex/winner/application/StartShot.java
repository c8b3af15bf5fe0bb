package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runner for the lead: does the start as StartPathTest does, opens the screen the splash forwarded
 * to and saves it as target/start-shot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartShot {

    @Test
    public void saveStockDetailScreen() throws Exception {
        QuoteTradeServer server = StartPath.startServer();
        try {
            Intent next = StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), 30000);
            assertNotNull("splash forwarded nowhere", next);
            assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
            // What CommonApplication.init sets up behind its sign check (the trade config the
            // detail screen's bottom menu reads), as a signed build would have it.
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
            Activity detail = Robolectric.buildActivity(StockDetailActivity.class, next).setup().get();
            // The screen asks the stand-in for the index; wait until its answer is on the head.
            TextView price = (TextView) detail.findViewById(R.id.TV_price_current);
            long end = System.currentTimeMillis() + 10000;
            while (price.getText().length() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue("no quote on the detail screen", price.getText().length() > 0);

            View decor = detail.getWindow().getDecorView();
            int w = 1080, h = 1920;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));

            File png = new File("target/start-shot.png");
            png.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(png);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            assertTrue(png.length() > 0);
        } finally {
            server.stop();
        }
    }
}

package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.armo.server.QuoteTradeServer;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runner for the lead: does the start as StartPathTest does, opens the screen the splash forwarded
 * to and saves it as target/start-shot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShot {

    @Test
    public void saveStockDetailScreen() throws Exception {
        QuoteTradeServer server = new QuoteTradeServer(0).start();
        try {
            Intent next = StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), 30000);
            assertNotNull("splash forwarded nowhere", next);
            assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
            Activity detail = Robolectric.buildActivity(StockDetailActivity.class, next).setup().get();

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

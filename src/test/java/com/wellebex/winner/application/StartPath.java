package com.wellebex.winner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.server.http.HttpStandIn;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.IntFunction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the start the way the device does: the manifest's application, the stand-in server on
 * 127.0.0.1 named through the runtime setting site_current, SplashActivity launched, and the main
 * looper turned until the splash forwards somewhere.
 */
public final class StartPath {

    private StartPath() {
    }

    /**
     * The stand-in with the licence server's answer that a licensed build gets: the start begins
     * behind the licence check, as it begins behind CommonApplication.init's sign check. The
     * stand-in alone refuses every connection authentication.
     */
    public static final class Licensed extends QuoteTradeServer {
        public Licensed(int port) {
            super(port);
        }

        @Override
        protected CommonEvent_2 authenticate(CommonEvent_2 request, CommonEvent_2 answer) {
            answer.setResveredData("markid", UUID.randomUUID().toString());
            return answer;
        }
    }

    /** The HTTP servers' stand-in on the port the app's address settings name, once another test class running beside this one has let it go. */
    public static HttpStandIn startHttp() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new HttpStandIn(8080).start();
            } catch (java.net.BindException e) {
                if (i > 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Starts the licensed stand-in (see {@link Licensed}). */
    public static QuoteTradeServer startServer() throws IOException {
        return startServer(true);
    }

    /**
     * Starts the stand-in, licensed or alone, on a loopback port below 32768: the app's NetworkAddr
     * reads ports as short.
     */
    public static QuoteTradeServer startServer(boolean licensed) throws IOException {
        return startServer(port -> licensed ? new Licensed(port) : new QuoteTradeServer(port));
    }

    /** Starts the stand-in that make builds for a port, on the first free one as above. */
    public static QuoteTradeServer startServer(IntFunction<QuoteTradeServer> make) throws IOException {
        int port = 20000 + new Random().nextInt(10000);
        for (int i = 0; ; i++) {
            try {
                return make.apply(port + i).start();
            } catch (IOException e) {
                if (i == 50) {
                    throw e;
                }
            }
        }
    }

    /**
     * How long a start that should forward may wait for the splash to: enough for a loaded machine
     * (30 s once ran out there); the wait ends as soon as the splash forwards.
     */
    public static final long FORWARD_BOUND_MS = 120000;

    /**
     * Starts the launcher (the main page, which opens SplashActivity) against the given loopback
     * address (null: the site the app holds); returns the splash's forward, or null. The application has first what CommonApplication.init sets up
     * behind its sign check (as a signed build's has before its splash), which the splash's
     * parameter update fills.
     */
    public static Intent startSplash(String serverAddress, long timeoutMs) throws Exception {
        WinnerApplication app = (WinnerApplication) RuntimeEnvironment.getApplication();
        if (HsConfiguration.getInstance().getContext() != app) {
            HsConfiguration.getInstance().initConfiguration(app);
        }
        if (serverAddress != null) {
            app.getRuntimeConfig().setConfig("site_current", serverAddress);
        }
        // ForwardUtils drops a second start of one screen within 500 ms; a start follows none.
        Thread.sleep(600);
        // the manifest's launcher as the device starts it: the main page, which opens the splash above itself
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Robolectric.buildActivity(SplashActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        // the splash forwards on the quote init; the parameter update (trade types, page configs) may come after it
        while (next != null && !HsConfiguration.getInstance().getParamConfig().isParamConfigUpdate()
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return next;
    }

    /**
     * The start up to the screen the splash forwards to (the Shenzhen index on page 1-6), opened
     * and showing the stand-in's price, behind the sign check (see {@link #startSplash}).
     */
    public static ActivityController<StockDetailActivity> openStartScreen(QuoteTradeServer server) throws Exception {
        Intent next = startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), FORWARD_BOUND_MS);
        assertNotNull("splash forwarded nowhere", next);
        assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<StockDetailActivity> screen = Robolectric.buildActivity(StockDetailActivity.class, next).setup();
        final StockDetailActivity detail = screen.get();
        await("no quote on the detail screen", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.TV_price_current)).getText().length() > 0;
            }
        });
        return screen;
    }

    /** Turns the main looper until the condition holds; fails with message after 15 s. */
    public static void await(String message, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue(message, System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The first view of that type under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The activity's window laid out at 1080x1920 (1920x1080 in landscape) and drawn. */
    public static Bitmap draw(Activity activity) {
        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int w = land ? 1920 : 1080, h = land ? 1080 : 1920;
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Pixels of the view (as last drawn by {@link #draw}) in a strong colour (lines, candles and
     * bars; not the white ground, grey grid and text or pale fills). An empty chart has none.
     */
    public static int chartPixels(View view) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, bl = c & 0xff;
                if (Math.max(r, Math.max(g, bl)) - Math.min(r, Math.min(g, bl)) > 90) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Saves the bitmap as target/name. */
    public static File save(Bitmap bitmap, String name) throws IOException {
        File png = new File("target/" + name);
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return png;
    }
}

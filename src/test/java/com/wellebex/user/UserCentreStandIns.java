package com.wellebex.user;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.server.http.HttpStandIn;
import com.wellebex.winner.trade.TradeStandIn;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * The user-centre tests' start: what CommonApplication.init sets up behind its sign check (as
 * StartShot does), the socket stand-in connected as the site (TradeStandIn), and the HTTP stand-in on a free
 * port with the app's own service list and cloud setting pointed at it.
 */
public final class UserCentreStandIns {
    private static QuoteTradeServer socket;
    private static HttpStandIn http;

    private UserCentreStandIns() {
    }

    public static HttpStandIn start() throws Exception {
        // The socket stand-in connected and the parameter update done, as the trade tests start.
        TradeStandIn.stop(socket);
        socket = TradeStandIn.start();
        if (http == null) {
            http = new HttpStandIn(0).start();
        }
        // The app's own service list with its address moved to the stand-in's port.
        InputStream raw = RuntimeEnvironment.getApplication().getResources().openRawResource(com.wellebex.common.R.raw.client_info_config);
        String json = new Scanner(raw, "UTF-8").useDelimiter("\\A").next().replace("127.0.0.1:8080", "127.0.0.1:" + http.getPort());
        HsConfiguration.getInstance().getServiceConfig().paraseServiceJson(new ByteArrayInputStream(json.getBytes("UTF-8")));
        String cloud = HsConfiguration.getInstance().getParamConfig().getConfig("cloud_server_url");
        HsConfiguration.getInstance().getParamConfig().setConfig("cloud_server_url", cloud.replace("127.0.0.1:8080", "127.0.0.1:" + http.getPort()));
        return http;
    }

    /** Turns the main looper until done or 10 s are up. */
    public static boolean await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.call();
    }

    /** Saves the view's window as target/NAME.png. */
    public static void shot(View decor, String name) throws Exception {
        int w = 1080, h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target/" + name + ".png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}

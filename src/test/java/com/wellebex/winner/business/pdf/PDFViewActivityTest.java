/*
 * Robolectric test of PDFViewActivity downloading a PDF from a URL. A JDK HttpServer on a free
 * local port serves a fixed byte array at /docs/report.pdf for each test. The test starts the
 * activity with that url and idles the main looper until loadingView is no longer visible or ten
 * seconds pass. It then compares the file in the cache directory with the served bytes.
 */
package com.wellebex.winner.business.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The PDF viewer fetches a PDF given by url into its cache and drops the loading view when done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class PDFViewActivityTest {

    /**
     * A minimal PDF header and end marker in ASCII, which only has to survive the round trip byte
     * for byte.
     */
    private final byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/docs/report.pdf", exchange -> {
            // Sending the exact length gives a fixed-size body rather than a chunked one.
            exchange.sendResponseHeaders(200, pdf.length);
            OutputStream out = exchange.getResponseBody();
            out.write(pdf);
            // Closing the body stream completes the exchange.
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadsTheUrlIntoTheCacheAndStopsLoading() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/docs/report.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class).putExtra("url", url);
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();

        // The file name, report.pdf, is the last segment of the url path, stored under winner in
        // the cache directory.
        File cached = new File(activity.getCacheDir(), "winner/report.pdf");
        long end = System.currentTimeMillis() + 10000;
        // The download finishes asynchronously. Each pass therefore sleeps 20 ms and then idles
        // the main looper so the posted completion can run, until the loading view stops being
        // VISIBLE or 10 seconds pass.
        while (activity.loadingView.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertArrayEquals(pdf, Files.readAllBytes(cached.toPath()));
    }
}

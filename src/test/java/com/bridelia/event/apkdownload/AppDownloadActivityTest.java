/*
 * Runs the update download end to end against a local HTTP server that serves a 16 MiB APK. The
 * screen, opened with the version and url extras, starts ApkDownloadService; the test calls the
 * service's onHandleIntent on its own thread while idling the main looper in a loop. Once the
 * dialog tagged apkDialogFragment shows text in its progress row, the loop records the version row
 * and saves a picture of the dialog. The loop ends when the screen finishes or 20 seconds pass.
 * The last started Intent must then be an ACTION_VIEW of the package-archive type whose file is as
 * long as the published APK.
 */
package com.bridelia.event.apkdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellebex.server.http.HttpStandIn;
import com.wellebex.server.http.UpdateRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/** The update download screen, opened with the new version and its package address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class AppDownloadActivityTest {

    @Test
    public void downloadShowsItsProgressThenOpensTheInstaller() throws Exception {
        // The server is started with port 0 and its getPort gives the address used in the url;
        // stop runs in finally even when an assertion fails.
        HttpStandIn http = new HttpStandIn(0).start();
        try {
            // 16 << 20 is 16 × 1,048,576 = 16,777,216 bytes, each of value 7; the installer file's
            // length is compared with this at the end.
            byte[] apk = new byte[16 << 20];
            Arrays.fill(apk, (byte) 7);
            UpdateRoutes.publish("winner-2.1.0.apk", apk);
            // The url names the published file under /update/ on the server's port, and
            // serverVersion is the text the dialog shows.
            Intent open = new Intent().putExtra("serverVersion", "2.1.0")
                    .putExtra("url", "http://127.0.0.1:" + http.getPort() + "/update/winner-2.1.0.apk");
            AppDownloadActivity screen = Robolectric.buildActivity(AppDownloadActivity.class, open).setup().get();
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
            // the service downloads on its worker thread while the screen shows the progress
            final ApkDownloadService service = Robolectric.buildIntentService(ApkDownloadService.class, download).create().get();
            final Intent work = download;
            new Thread(new Runnable() {
                public void run() {
                    service.onHandleIntent(work);
                }
            }).start();
            String version = null;
            // Each pass idles the main looper so that work the download queues on the main thread
            // runs; the loop stops when the screen finishes or after 20 seconds.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !screen.isFinishing(); ) {
                shadowOf(Looper.getMainLooper()).idle();
                ApkDownloadDialogFragment dialog = (ApkDownloadDialogFragment) screen.getFragmentManager().findFragmentByTag("apkDialogFragment");
                // rows is the dialog's inflated layout, whose child 0 is read as the version and
                // child 3 as the progress row; it stays null until both the fragment and its
                // dialog exist.
                android.view.ViewGroup rows = dialog == null || dialog.getDialog() == null ? null
                        : (android.view.ViewGroup) ((android.view.ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0);
                // version stays null until row 3 has text, so the version and the picture are
                // taken once, on the first pass that shows progress.
                if (version == null && rows != null && ((TextView) rows.getChildAt(3)).getText().length() > 0) {
                    version = ((TextView) rows.getChildAt(0)).getText().toString();
                    save(dialog.getDialog().getWindow().getDecorView(), "apk-download.png");
                }
                Thread.yield();
            }
            // The serverVersion extra "2.1.0" is shown with a V in front.
            assertEquals("V2.1.0", version);
            assertTrue(screen.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The Intent's data path is the downloaded file, so an equal length means all
            // 16,777,216 bytes were written.
            assertEquals(apk.length, new File(install.getData().getPath()).length());
        } finally {
            http.stop();
        }
    }

    /**
     * Measures the view at exactly 1080 px wide (360dp at the xxhdpi factor of 3) with unbounded
     * height. It lays the view out at that size, draws it over a white bitmap and passes the
     * bitmap to StartPath.save under the given name.
     */
    private static void save(View view, String name) throws Exception {
        int w = 1080;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, w, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffffffff);
        view.draw(new Canvas(bitmap));
        com.wellebex.winner.application.StartPath.save(bitmap, name);
    }
}

/*
 * Robolectric tests of AppUpgradeService downloading an upgrade package. Before each test a
 * 3000-byte body is published as app.apk on UpdateRoutes, an HttpStandIn server is started, and
 * external storage is marked as mounted. The service is then created and started with an
 * mDownloadUrl extra, and awaitStop waits until the service stops itself. The tests then check the
 * written file, the notifications left behind, any started activity, the notification's last
 * content, and the toast shown on failure.
 */
package com.wellebex.winner.business.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.wellebex.server.http.HttpStandIn;
import com.wellebex.server.http.UpdateRoutes;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The upgrade service downloads the package named by the intent, tracking it in notification 111. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class AppUpgradeServiceTest {

    /**
     * Filled in startServer with a repeating byte pattern, so a lost or misplaced chunk breaks the
     * comparison.
     */
    private final byte[] body = new byte[3000];
    private HttpStandIn server;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // The cast keeps only the low eight bits, so values run from 0 to 255 and wrap around:
            // index 256 is 0 again, and 3000 bytes cover almost twelve cycles.
            body[i] = (byte) i;
        }
        // The release published on the update server stand-in.
        UpdateRoutes.publish("app.apk", body);
        // url() prefixes paths with this server's base().
        server = new HttpStandIn(0).start();
        // The package is written under the external storage directory, so storage is marked as
        // mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String url(String path) {
        return server.base() + path;
    }

    private AppUpgradeService start(String url) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AppUpgradeService.class).putExtra("mDownloadUrl", url);
        // create followed by startCommand with flags 0 and start id 1 runs onCreate and
        // onStartCommand on the test thread, and the download is awaited separately.
        return Robolectric.buildService(AppUpgradeService.class, intent).create().startCommand(0, 1).get();
    }

    private void awaitStop(AppUpgradeService service) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 seconds until the service has stopped itself, then idles
        // the main looper so that work it posted, such as a toast, runs before the checks.
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsThePackageIntoTheWinnerFolderAndClearsTheNotification() throws Exception {
        AppUpgradeService service = start(url("/update/app.apk"));
        awaitStop(service);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        File apk = service.apkFile;
        // The package lands in a winner folder directly under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "winner"), apk.getParentFile());
        // The name starts with the url's last segment, app.apk, ends with .apk, and may have other
        // text in between.
        assertTrue(apk.getName().startsWith("app.apk") && apk.getName().endsWith(".apk"));
        // All 3000 bytes must arrive unchanged.
        assertArrayEquals(body, Files.readAllBytes(apk.toPath()));
        // not a signed package of this app: nothing is installed and the progress notification goes
        assertEquals(0, shadowOf(nm).size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the notification's last view: its title 下载完成 over the progress text
        android.view.View shown = service.notification.contentView.apply(service, null);
        assertEquals("下载完成", ((android.widget.TextView) shown.findViewById(com.wellebex.winner.business.R.id.app_upgrade_title)).getText().toString());
        assertTrue(((android.widget.TextView) shown.findViewById(com.wellebex.winner.business.R.id.app_upgrade_text)).getText().toString().startsWith("当前进度："));
    }

    @Test
    public void aFailedDownloadToastsAndDropsTheNotification() throws Exception {
        // Only app.apk is published, so this path has nothing to serve.
        AppUpgradeService service = start(url("/update/missing.apk"));
        awaitStop(service);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The latest toast must be the failure message 下载失败.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // A failed download also leaves no notification behind.
        assertEquals(0, shadowOf(nm).size());
    }
}

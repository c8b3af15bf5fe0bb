/*
 * Calls the JS-facing methods of the React Native bridge modules directly under Robolectric and
 * checks what each one produces. The account-opening launchers are checked by the Intent they
 * start, contactImage by the Base64 string its Promise resolves with, and the screenshot listener
 * by the emit call it records on the context. Most tests build their own ReactApplicationContext,
 * around either a set-up Activity (also made the current activity) or the Application. Started
 * Intents are then read back from the shadow of that Activity or of the Application. One test
 * drives the trade library's login screen instead and idles the main looper so its broadcast is
 * delivered before the Intent is read.
 */
package com.bridelia.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.bridelia.event.trade.OpenStockAccountModule;
import com.bridelia.event.utilsModule.UtilsModule;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The bridge modules' methods the JS side calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class BridgeModulesTest {

    @Test
    public void openAccountLaunchStartsTheOpeningScreenWithItsChannel() {
        // The host is made the context's current activity, and its own shadow is later asked for
        // the started Intent, so the launch is expected to go through this Activity rather than
        // the Application.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(host);
        context.setCurrentActivity(host);
        // The map passed is empty, so the type 0 and the channel "xgw" checked below do not come
        // from the arguments.
        new OpenStockAccountModule(context).launch(new JavaOnlyMap(), null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.torvora.app.sjkh.MainActivity", started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of reading as a valid 0.
        assertEquals(0, started.getIntExtra("type", -1));
        assertEquals("xgw", started.getStringExtra("channel"));
    }

    @Test
    public void contactImageResolvesTheImageAsBase64() {
        // A 4x4 ARGB bitmap compressed to PNG and encoded with NO_WRAP gives a one-line Base64
        // string of a real image as input.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String in = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // The callbacks store into this holder, and it is read right after the call, so the test
        // passes only if the promise is settled before contactImage returns.
        final AtomicReference<Object> result = new AtomicReference<Object>();
        new UtilsModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).contactImage(in, new Promise() {
            public void resolve(Object value) {
                result.set(value);
            }

            // Every reject variant stores a Throwable, so any rejection fails the instanceof
            // String check below.
            public void reject(String code, String message) {
                result.set(new Exception(message));
            }

            public void reject(String code, Throwable e) {
                result.set(e);
            }

            public void reject(Throwable e) {
                result.set(e);
            }
        });
        // String.valueOf of the result is the failure message, so a null or the rejection's
        // exception shows in the report.
        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
        // DEFAULT decoding accepts the string with or without line breaks; a non-empty decoded
        // image is the only property checked.
        assertTrue(Base64.decode((String) result.get(), Base64.DEFAULT).length > 0);
    }

    @Test
    public void tradeLibraryOpenAccountButtonOpensTheOpeningScreen() {
        // 开户 on the trade library's login page: its callback broadcasts to TradeBroadcastReceiver
        Activity deal = Robolectric.buildActivity(com.bridelia.deal.BrideliaDealActivity.class).setup().get();
        deal.findViewById(com.bridelia.mylibrary.R.id.deal_login_open_btn).performClick();
        // The click path ends in a broadcast, so the looper is idled to deliver it; the launch
        // then shows on the Application's shadow, not the login Activity's.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.torvora.app.sjkh.MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
        assertEquals("xgw", started.getStringExtra("channel"));
    }

    @Test
    @Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
    public void screenshotListenerSendsNewScreenshotToJsAsBase64() throws Exception {
        // The cursor row's _data column points the listener at this real PNG, so it has a readable
        // file to encode.
        java.io.File shot = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_1.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(shot);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final android.database.MatrixCursor row = new android.database.MatrixCursor(new String[]{"_data", "datetaken"});
        // datetaken is 60000 ms past the current time, so the row's time is no earlier than the
        // moment the listener starts.
        row.addRow(new Object[]{shot.getPath(), System.currentTimeMillis() + 60000});
        // the media store as the device answers it
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY,
                new android.content.ContentProvider() {
                    public boolean onCreate() {
                        return true;
                    }

                    // Every query on the media store authority gets this one-row cursor, whatever
                    // projection, selection or order is asked for.
                    public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
                        return row;
                    }

                    public String getType(android.net.Uri uri) {
                        return null;
                    }

                    public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
                        return null;
                    }

                    public int delete(android.net.Uri uri, String s, String[] a) {
                        return 0;
                    }

                    public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
                        return 0;
                    }
                });
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        com.bridelia.event.screenshot.ScreenshotModule module = new com.bridelia.event.screenshot.ScreenshotModule(context);
        assertEquals("Screenshot", module.getName());
        // The listener must be registered before notifyChange and the looper idled before stop;
        // otherwise the change is not handled and no JS call is recorded.
        module.startScreenshotLis();
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        module.stopScreenshotLis();

        // Exactly one JS call must come from the single change notification. Each recorded call is
        // read with its method name at index 1 and its argument array at index 2.
        assertEquals(1, context.getJSCalls().size());
        Object[] call = context.getJSCalls().get(0);
        assertEquals("emit", call[1]);
        Object[] args = (Object[]) call[2];
        assertEquals("screenShot", args[0]);
        String img = ((com.facebook.react.bridge.ReadableMap) args[1]).getString("screenShotImg");
        assertTrue(Base64.decode(img, Base64.DEFAULT).length > 0);
    }

    @Test
    public void tradeManagerOpensEachOpeningFlowWithItsType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(host);
        context.setCurrentActivity(host);
        com.bridelia.event.trade.OpenTradeStockModule module = new com.bridelia.event.trade.OpenTradeStockModule(context);
        assertEquals("HCTradeManager", module.getName());
        // openZTUI starts type 1 with channel "xgw", openKCB type 6, and openZQZHBKUI type 4. Each
        // is read in turn from the host's queue of started Intents.
        module.openZTUI();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(com.torvora.app.sjkh.MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", -1));
        assertEquals("xgw", started.getStringExtra("channel"));
        module.openKCB();
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(6, started.getIntExtra("type", -1));
        // A null here means openKCB puts no channel extra at all.
        assertEquals(null, started.getStringExtra("channel"));
        module.openZQZHBKUI();
        assertEquals(4, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));
    }
}

/*
 * Drives the account-opening page's ID-card and bank-card scans end to end under Robolectric. Each
 * test sends a prompt call through OpenAccountPage, then follows the chain of started activities
 * by hand, since Robolectric only queues started intents and does not launch them. It answers the
 * album pick with a generated picture and checks the javascript callback the page loads last.
 */
package com.torvora.app.sjkh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.obrito.module.ocr.activity.BankcardRecognizeAvitivty;
import com.obrito.module.ocr.activity.IDCardRecognizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import dalravex.bankcard.CardRecoActivity;
import dalravex.idcard.CaptureActivity;

/** Scans the account-opening page starts, answered by the recognition engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountScanTest {

    private MainActivity page;

    @Before
    public void setUp() {
        // A new page for each test means getNextStartedActivity sees only intents started by this
        // test's call.
        page = OpenAccountPage.open();
    }

    private String pageCalls(String json) {
        return OpenAccountPage.calls(page, json);
    }

    private String lastLoaded() {
        return OpenAccountPage.lastLoaded(page);
    }

    /** The page's ID-card scan opens the scan screen; an album picture comes back to the page. */
    @Test
    public void idCardScanReturnsItsResultToThePage() throws Exception {
        // The arguments are the card side and the page function to call back, and the last two
        // asserts look for both in the loaded javascript URL.
        pageCalls("{\"method\":\"openexocr\",\"types\":[\"string\",\"string\"],\"args\":[\"front\",\"idCardDone\"]}");
        Intent scan = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(IDCardRecognizeActivity.class.getName(), scan.getComponent().getClassName());
        IDCardRecognizeActivity recognize = Robolectric.buildActivity(IDCardRecognizeActivity.class, scan).setup().get();
        // The recognize screen starts the capture screen, which is built from that queued intent.
        Intent captureIntent = Shadows.shadowOf(recognize).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, captureIntent).setup().get();
        capture.findViewById(com.obrito.module.ocr.R.id.btn_photo_id).performClick();
        Intent pick = Shadows.shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The pick result is handed over directly, and idling the main looper runs whatever the
        // result posted before the submit button is clicked.
        Shadows.shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The preview's "use" button (its id marks the step: submit).
        capture.findViewById(com.obrito.module.ocr.R.id.id_submit).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastLoaded(), lastLoaded().startsWith("javascript:idCardDone("));
        assertTrue(lastLoaded(), lastLoaded().contains("\\\"type\\\":\\\"front\\\""));
    }

    /** The page's bank-card scan opens the scan screen; the engine's empty result comes back to the page. */
    @Test
    public void bankCardScanReturnsItsResultToThePage() throws Exception {
        // Only a callback name is passed here, with no card side.
        pageCalls("{\"method\":\"getBankIDScan\",\"types\":[\"string\"],\"args\":[\"bankDone\"]}");
        Intent scan = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(BankcardRecognizeAvitivty.class.getName(), scan.getComponent().getClassName());
        BankcardRecognizeAvitivty recognize = Robolectric.buildActivity(BankcardRecognizeAvitivty.class, scan).setup().get();
        CardRecoActivity card = Robolectric.buildActivity(CardRecoActivity.class,
                Shadows.shadowOf(recognize).getNextStartedActivity()).setup().get();
        // No button is clicked on this path: the card screen has already started the album pick
        // during setup.
        Intent pick = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The recognize screen is expected to be finishing once the result has gone back to the
        // page.
        assertTrue(recognize.isFinishing());
        assertTrue(lastLoaded(), lastLoaded().startsWith("javascript:bankDone("));
    }

    /**
     * Makes a 64 by 40 PNG in memory and registers its bytes under a fixed media URI on the shadow
     * content resolver, so opening that URI in the test yields this image.
     */
    private static Uri picture() {
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        return picture;
    }
}

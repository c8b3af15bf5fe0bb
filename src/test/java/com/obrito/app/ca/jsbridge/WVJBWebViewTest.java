/*
 * Exercises message dispatch on the WVJB JavaScript bridge. For a message that names a registered
 * handler, its JSON-string data is parsed into the handler's received type. The callback's answer
 * goes back as evaluated JavaScript, carrying the message's callbackId as responseId. Messages for
 * unknown handlers, or that are not JSON, produce no script at all.
 */
package com.obrito.app.ca.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrito.app.ca.model.TakePhotoCall;
import com.obrito.app.ca.model.TakePhotoReceived;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class WVJBWebViewTest {

    @Test
    public void pageDataIsReadIntoHandlerTypeAndAnswerGoesBack() {
        WVJBWebView webView = new WVJBWebView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous handler hand back what it received.
        final TakePhotoReceived[] received = new TakePhotoReceived[1];
        webView.registerHandler("takePhoto", new WVJBWebView.WVJBHandler<TakePhotoReceived, TakePhotoCall>() {
            @Override
            public void handler(TakePhotoReceived data, WVJBWebView.WVJBResponseCallback<TakePhotoCall> callback) {
                received[0] = data;
                // Answers with the received type and the fixed base64 text that is asserted below.
                callback.onResult(new TakePhotoCall(data.getType(), "QUJD"));
            }
        });

        // The data field is itself a JSON string, escaped inside the outer message; it must be
        // decoded into a TakePhotoReceived with type "front" and photo true.
        webView.dispatchMessage("{\"handlerName\":\"takePhoto\",\"callbackId\":\"js_cb_1\","
                + "\"data\":\"{\\\"type\\\":\\\"front\\\",\\\"photo\\\":true}\"}");

        assertEquals("front", received[0].getType());
        assertTrue(received[0].isPhoto());
        // Only substrings are checked, so the order of fields in the generated script does not
        // matter.
        String js = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"responseId\":\"js_cb_1\""));
        assertTrue(js, js.contains("\"base64\":\"QUJD\""));
    }

    @Test
    public void unknownHandlerAndBadMessageAreDropped() {
        WVJBWebView webView = new WVJBWebView(RuntimeEnvironment.getApplication());
        webView.dispatchMessage("{\"handlerName\":\"nothing\",\"callbackId\":\"js_cb_2\"}");
        webView.dispatchMessage("not json");
        // null means that neither message caused any script to be evaluated.
        assertEquals(null, Shadows.shadowOf(webView).getLastEvaluatedJavascript());
    }
}

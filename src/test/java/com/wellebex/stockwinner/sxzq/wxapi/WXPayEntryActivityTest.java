/*
 * Tests that WXPayEntryActivity.onResp posts a Bundle on EventBus carrying the callback number,
 * the error code and a result text, and then closes the activity.
 */
package com.wellebex.stockwinner.sxzq.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wellebex.common.event.EventAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class WXPayEntryActivityTest {

    /**
     * EventBus needs the subscriber method to be public. Only the most recent event is kept.
     */
    public static class Receiver {
        EventAction last;

        @Subscribe
        public void onEvent(EventAction action) {
            last = action;
        }
    }

    @Test
    public void payResultIsPostedWithTheCallbackCodeAndCloses() {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // The activity is built without a WeChat intent, and onResp is called directly with a
            // hand-made response.
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            // The test requires errCode -2 to produce the result text "取消支付".
            resp.errCode = -2;
            // extData is text, but it must arrive in the bundle as the int 7 under "callback".
            resp.extData = "7";
            activity.onResp(resp);
            Bundle bundle = (Bundle) receiver.last.getEventObj();
            assertEquals(7, bundle.getInt("callback"));
            assertEquals(-2, bundle.getInt("errCode"));
            assertEquals("取消支付", bundle.getString("result"));
            assertTrue(activity.isFinishing());
        } finally {
            // The receiver is unregistered in finally, so it does not pick up events in later
            // tests.
            EventBus.getDefault().unregister(receiver);
        }
    }
}

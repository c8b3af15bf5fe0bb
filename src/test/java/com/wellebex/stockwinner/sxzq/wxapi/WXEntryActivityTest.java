/*
 * Builds the intent the WeChat SDK sends back after a share. A SendMessageToWX.Resp is written
 * into a bundle and sent through MMessageActV2 to this app's WXEntryActivity. The start that
 * Robolectric records is then used to build the activity. A Receiver on the default EventBus keeps
 * the last EventAction posted, so the test can check what the activity reported.
 */
package com.wellebex.stockwinner.sxzq.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.wellebex.common.event.EventAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The share callback WeChat delivers to the sxzq build's WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class WXEntryActivityTest {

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

    /**
     * The intent WeChat sends back after a share: the response bundle through the SDK's own
     * channel, with the WeChat token.
     */
    public static Intent shareAnswer(Class<?> entry, int errCode, String transaction) {
        Application app = RuntimeEnvironment.getApplication();
        // Only errCode and transaction are set, because those are the fields the test checks the
        // activity against.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targeting this app's package and the given class means send produces an activity start,
        // which the application shadow records.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.launchMode = 0;
        args.bundle = bundle;
        // send must succeed. The intent it started is then read back from the shadow.
        assertTrue(MMessageActV2.send(app, args));
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void sharedAnswerPostsTheCallbackCodeAndCloses() {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // With errCode 0 and transaction "12,text1700000000000", the test expects the id
            // "wx_share_success" and the object 12, the number before the comma.
            Intent in = shareAnswer(WXEntryActivity.class, 0, "12,text1700000000000");
            // setup runs the activity's creation with the incoming intent, which is where the
            // response gets handled.
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, in).setup().get();
            assertEquals("wx_share_success", receiver.last.getEventId());
            assertEquals(12, receiver.last.getEventObj());
            assertTrue(activity.isFinishing());
        } finally {
            // The receiver is unregistered in finally, so it does not collect events from later
            // tests even after a failed assertion.
            EventBus.getDefault().unregister(receiver);
        }
    }
}

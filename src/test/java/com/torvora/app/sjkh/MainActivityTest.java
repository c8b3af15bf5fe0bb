package com.torvora.app.sjkh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obrito.module.anychat.activity.VideoActivity;
import com.wellebex.user.UserCentreStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;



/**
 * Open account as the app calls it (CRHHelper.forwardOpenAccount) under the app's own start, which
 * sets up the account-opening library with its page address; the page's scan and video calls go
 * through its own bridge (prompt) to the engine and AnyChat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

    private MainActivity page;

    @Before
    public void setUp() {
        page = OpenAccountPage.open();
    }

    private String pageCalls(String json) {
        return OpenAccountPage.calls(page, json);
    }

    private String lastLoaded() {
        return OpenAccountPage.lastLoaded(page);
    }

    @Test
    public void openAccountLoadsItsPage() throws Exception {
        assertTrue(lastLoaded(), lastLoaded().startsWith("http://127.0.0.1:8080/crh/index.html"));
        UserCentreStandIns.shot(page.getWindow().getDecorView(), "open-account-page");
    }

    /** The page's video call opens a session that reaches the AnyChat stand-in's room; hanging up answers the page. */
    @Test
    public void videoSessionReachesTheStandInsRoom() throws Exception {
        pageCalls("{\"method\":\"startDVideo\",\"types\":[\"string\"],\"args\":[\"{\\\"userId\\\":\\\"1001\\\",\\\"empNo\\\":\\\"7\\\","
                + "\\\"roomId\\\":\\\"66\\\",\\\"videoServer\\\":\\\"127.0.0.1\\\",\\\"videoPort\\\":\\\"8906\\\",\\\"callback\\\":\\\"videoDone\\\"}\"]}");
        Intent video = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(video);
        VideoActivity session = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals("已进入房间 66，等待坐席 7 接入", session.videoHandle.getStatusText());
        UserCentreStandIns.shot(session.getWindow().getDecorView(), "open-account-video");
        session.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(lastLoaded(), lastLoaded().startsWith("javascript:videoDone("));
        assertTrue(lastLoaded(), lastLoaded().contains("\\\"code\\\":\\\"2\\\""));
    }
}

/*
 * Starts a video session through AnyChatManager from a host activity and builds VideoActivity from
 * the intent it launches. It then checks that the screen finishes at once and reports a failure
 * through the callback as "flag|entranceId|cookie". setUp grants audio and camera permissions
 * first, so a missing permission is not what ends the session.
 */
package com.obrito.module.anychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.obrito.module.anychat.AnyChatManager;
import com.obrito.module.anychat.bean.AnyChatModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class VideoActivityTest {

    /**
     * Callback results in arrival order; each test reads the first one.
     */
    private final List<String> results = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only the server address varies between tests. User id 1001 comes back as the entranceId in
     * every expected result.
     */
    private Intent startVideo(String server) {
        AnyChatModel model = new AnyChatModel();
        model.setUserId(1001);
        model.setEmpNo(7);
        model.setVideoServer(server);
        model.setVideoPort(8906);
        AnyChatManager.getInstance().start(host, model, new AnyChatManager.AnyChatCallBack() {
            @Override
            public void onCallBack(int flag, String entranceId, String cookie) {
                // Joins flag, entranceId and cookie with '|'. For example, a connect failure gives
                // "4|1001|" followed by its message.
                results.add(flag + "|" + entranceId + "|" + cookie);
            }
        });
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** A video server elsewhere cannot be reached: the session ends with the connect failure. */
    @Test
    public void unreachableServerEndsSessionWithConnectFailure() {
        // Expected to end with flag 4 and the connect-failure message.
        Intent intent = startVideo("10.0.0.1");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals("4|1001|连接视频服务器失败", results.get(0));
    }

    @Test
    public void missingServerEndsSessionWithParamError() {
        // A null server is expected to end with flag 3 and the parameter-error message, without
        // connecting.
        Intent intent = startVideo(null);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals("3|1001|视频参数错误", results.get(0));
    }
}

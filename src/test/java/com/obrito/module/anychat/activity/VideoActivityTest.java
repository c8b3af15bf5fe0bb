package com.obrito.module.anychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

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

    private final List<String> results = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent startVideo(String server) {
        AnyChatModel model = new AnyChatModel();
        model.setUserId(1001);
        model.setEmpNo(7);
        model.setVideoServer(server);
        model.setVideoPort(8906);
        AnyChatManager.getInstance().start(host, model, new AnyChatManager.AnyChatCallBack() {
            @Override
            public void onCallBack(int flag, String entranceId, String cookie) {
                results.add(flag + "|" + entranceId + "|" + cookie);
            }
        });
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void joinsUserRoomAndReportsHangUpOnBack() {
        Intent intent = startVideo("127.0.0.1");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertTrue(activity.videoHandle.getStatusText().contains("房间 1001"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(1, results.size());
        assertEquals("2|1001|", results.get(0));
    }

    @Test
    public void missingServerEndsSessionWithParamError() {
        Intent intent = startVideo(null);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals("3|1001|视频参数错误", results.get(0));
    }
}

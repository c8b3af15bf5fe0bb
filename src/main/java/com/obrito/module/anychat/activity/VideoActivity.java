/*
 * Hosts a video session in a plain white full-screen activity. onCreate reads the connection
 * parameters from the launching Intent and passes them to a VideoManager, which receives this
 * activity for both of its constructor arguments. Each lifecycle callback forwards to that manager
 * before calling super, so videoHandle has to be set in onCreate before any of them can run.
 * Pressing Back reports a result through the manager and closes the activity.
 */
package com.obrito.module.anychat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obrito.lib.core.statusbar.StatusBarCompat;
import com.obrito.lib.core.uti.DisplayUtil;
import com.obrito.module.anychat.VideoManager;

public class VideoActivity extends Activity {
    public VideoActivity viewActivity;
    public Context context;
    public VideoManager videoHandle;

    public static String TAG_STATUS = "status";
    public RelativeLayout relativeLayout;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for the whole time the call window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must come before setContentView below, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayUtil.init(this);

        relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.WHITE);

        StatusBarCompat.setTranslucent(getWindow(), true);
        setContentView(relativeLayout);

        context = this;
        viewActivity = this;

        Intent intent = getIntent();

        int userId = intent.getIntExtra("userId", 0);
        int empId = intent.getIntExtra("empId", 0);
        String videoServer = intent.getStringExtra("videoServer");
        int videoPort = intent.getIntExtra("videoPort", 0);
        int roomId = intent.getIntExtra("roomId", 0);
        // A missing or zero roomId falls back to the user id, so userId 1234 with no roomId extra
        // joins room 1234.
        if (roomId == 0) {
            roomId = userId;
        }
        String appGuid = getIntent().getStringExtra("appGuid");

        videoHandle = new VideoManager(this, this);
        // start receives the roomId after the fallback, and appGuid is null if the extra is
        // absent.
        videoHandle.start(appGuid, userId, empId, videoServer, videoPort, roomId);
        relativeLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The manager is torn down first, while the activity is still fully alive.
        videoHandle.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        videoHandle.onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        videoHandle.onRestart();
        super.onRestart();
    }


    @Override
    public void onResume() {
        videoHandle.onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reports an empty string with code 2 through the manager before finishing; returning
            // false leaves the key event unconsumed.
            videoHandle.resultFinish("", 2);
            finish();
        }
        return false;
    }
}

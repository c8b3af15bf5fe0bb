package com.obrito.module.anychat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.obrito.module.anychat.activity.VideoActivity;

/**
 * Runs one two-way video session on the video screen: connects to the video server through
 * AnyChatCoreSDK, logs in as the user and enters the room, shows the session state and a hang-up
 * button, and reports the outcome once to AnyChatManager's callback (a failed connect, login or
 * room entry ends the session with CODE_VIDEO_ERROR).
 */
public class VideoManager {

    /**
     * Screen version asked for by the last start call.
     */
    public static int UI_VERSION = CRHAnyChatService.DEFAULT_UI_VERSION;

    public static final int CODE_HANG_UP = 2;
    public static final int CODE_PARAM_ERROR = 3;
    public static final int CODE_VIDEO_ERROR = 4;

    private final Activity mActivity;
    private final VideoActivity mVideoActivity;
    private TextView mStatusView;
    private int mRoomId;
    private boolean mFinished;
    private boolean mPaused;
    private AnyChatCoreSDK mAnyChat;
    private int mEmpId;

    public VideoManager(Activity activity, VideoActivity videoActivity) {
        mActivity = activity;
        mVideoActivity = videoActivity;
    }

    public void start(String appGuid, int userId, int empId, String videoServer, int videoPort, int roomId) {
        mRoomId = roomId;
        RelativeLayout root = mVideoActivity.relativeLayout;
        mStatusView = new TextView(mActivity);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(mStatusView, statusParams);

        Button hangUp = new Button(mActivity);
        hangUp.setText("挂断");
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(hangUp, buttonParams);
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultFinish("", CODE_HANG_UP);
                mActivity.finish();
            }
        });

        if (TextUtils.isEmpty(videoServer) || videoPort <= 0 || userId <= 0) {
            mStatusView.setText("视频参数错误");
            resultFinish("视频参数错误", CODE_PARAM_ERROR);
            mActivity.finish();
            return;
        }
        mStatusView.setText("正在连接视频服务器 " + videoServer + ":" + videoPort + "，房间 " + roomId + "，坐席 " + empId);
        mEmpId = empId;
        final String user = String.valueOf(userId);
        final String password = appGuid == null ? "" : appGuid;
        mAnyChat = AnyChatCoreSDK.getInstance(mActivity);
        mAnyChat.SetBaseEvent(new AnyChatBaseEvent() {
            @Override
            public void OnAnyChatConnectMessage(boolean bSuccess) {
                if (bSuccess) {
                    mAnyChat.Login(user, password);
                } else {
                    fail("连接视频服务器失败");
                }
            }

            @Override
            public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
                if (dwErrorCode == 0) {
                    mAnyChat.EnterRoom(mRoomId, "");
                } else {
                    fail("登录视频服务器失败（" + dwErrorCode + "）");
                }
            }

            @Override
            public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
                if (dwErrorCode == 0) {
                    mStatusView.setText("已进入房间 " + dwRoomId + "，等待坐席 " + mEmpId + " 接入");
                } else {
                    fail("进入房间失败（" + dwErrorCode + "）");
                }
            }

            @Override
            public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
                if (dwUserNum > 0) {
                    mStatusView.setText("坐席已接入，房间 " + dwRoomId);
                }
            }

            @Override
            public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
                mStatusView.setText(bEnter ? "坐席已接入，房间 " + mRoomId : "坐席已离开，房间 " + mRoomId);
            }

            @Override
            public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
                fail("视频连接已断开（" + dwErrorCode + "）");
            }
        });
        mAnyChat.InitSDK(Build.VERSION.SDK_INT, 0);
        mAnyChat.Connect(videoServer, videoPort);
    }

    private void fail(String message) {
        mStatusView.setText(message);
        resultFinish(message, CODE_VIDEO_ERROR);
        mActivity.finish();
    }

    public String getStatusText() {
        return mStatusView == null ? null : mStatusView.getText().toString();
    }

    /**
     * Reports the outcome once; later calls are ignored.
     */
    public void resultFinish(String message, int code) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        AnyChatManager.AnyChatCallBack callBack = AnyChatManager.getInstance().getAnyChatCallBack();
        if (callBack != null) {
            callBack.onCallBack(code, String.valueOf(mRoomId), message);
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    public void onRestart() {
        mPaused = false;
    }

    public void onDestroy() {
        resultFinish("", CODE_HANG_UP);
        if (mAnyChat != null) {
            mAnyChat.Release();
            mAnyChat = null;
        }
    }
}

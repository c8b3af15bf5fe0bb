/*
 * Drives a video verification session through the AnyChat SDK and swaps init, queue, video and
 * finish fragments inside R.id.framelayout. onCreate configures the SDK and registers this
 * activity for its callbacks. login stores the session data and connects, and the callbacks then
 * chain connect, login and room entry, each step starting only when the one before reports
 * success. Text messages in the room carry the verdict: a rejection opens MobileNumVerifyActivity
 * and reports a step code to KHGoNextHelper, while an approval completes step 7 and shows the
 * finish fragment. videoInfo and mDwRoomId are shared across these callbacks, so login must run
 * before any connect event arrives.
 */
package com.bridelia.lib.kh.video;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.mobileverify.MobileNumVerifyActivity;
import com.bridelia.lib.kh.model.GetVideoInfoVO;

public class VideoVerifyActivity extends KHBaseActivity implements AnyChatBaseEvent, AnyChatObjectEvent, AnyChatVideoCallEvent, AnyChatTextMsgEvent {
    private AnyChatCoreSDK anychat;
    private GetVideoInfoVO videoInfo;
    private FragmentManager fm;
    private VideoInitFragment videoInitFragment;
    private VideoQueueFragment videoQueueFragment;
    private VideoInterfaceFragment videoInterfaceFragment;
    private KhDelegate khDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_verify);
        initAnychat();
        initView();
        initService();
    }
@Override protected void onDestroy() {
    super.onDestroy();
    // Frees the SDK instance set up in initAnychat, so nothing in this activity may use anychat
    // after this point.
    anychat.Release();
}
    /**
     * 初始化AnyChat视频
     */
    private void initAnychat() {
        anychat = AnyChatCoreSDK.getInstance(this);
        // Registering this activity for all four event groups routes every connection, room,
        // object, video-call and text callback below to it.
        anychat.SetBaseEvent(this);// 设置消息回调
        anychat.SetObjectEvent(this);
        anychat.SetVideoCallEvent(this);
        anychat.SetTextMessageEvent(this);
        anychat.InitSDK(Build.VERSION.SDK_INT, 0);// 初始化IANYCHATCORESDK内核
        AnyChatCoreSDK.SetSDKOptionInt(
                98,
                0);
        AnyChatCoreSDK
                .SetSDKOptionInt(100, 0);
        AnyChatCoreSDK.SetSDKOptionInt(
                98, 1);
        AnyChatCoreSDK.SetSDKOptionString(30, "230000");
        AnyChatCoreSDK.SetSDKOptionInt(38, 640);
        AnyChatCoreSDK.SetSDKOptionInt(39, 480);

        AnyChatCoreSDK.SetSDKOptionInt(33, 25);
        AnyChatCoreSDK.SetSDKOptionInt(35, 1);
        anychat.mSensorHelper.InitSensor(this);
        AnyChatCoreSDK.mCameraHelper.SetContext(this);
        AnyChatCoreSDK.mCameraHelper
                .SelectVideoCapture(1);
    }

    private void initService() {
        khDelegate = new KhDelegate();
    }

    private void initView() {
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        videoInitFragment = new VideoInitFragment();
        fragmentTransaction.replace(R.id.framelayout, videoInitFragment, "init");
        fragmentTransaction.commit();
    }

    public AnyChatCoreSDK getAnyChat() {
        return anychat;
    }

    public void login(GetVideoInfoVO data) {
        this.videoInfo = data;
        // Connect only starts the connection. Its result arrives in OnAnyChatConnectMessage, which
        // reads the login credentials from videoInfo, so videoInfo has to be stored first.
        anychat.Connect(data.anyChatStreamIpOut, data.anyChatStreamPort);
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (bSuccess) {
            anychat.Login(videoInfo.userName, videoInfo.loginPwd);
        } else {

            showToast("连接服务器失败，自动重连，请稍后...");
        }
    }


    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // An error code of 0 means success. The room id and password then come from videoInfo, and
        // the outcome arrives in OnAnyChatEnterRoomMessage.
        if (dwErrorCode == 0) {
            anychat.EnterRoom(videoInfo.roomId, videoInfo.roomPwd);
        } else {
            showToast("登录服务器失败");
        }
    }

    /**
     * Room id recorded on successful entry; openOrCloseVideo reads it to list the users online in
     * that room.
     */
    private int mDwRoomId;

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        if (dwErrorCode == 0) {
            mDwRoomId = dwRoomId;
            videoInterfaceFragment = new VideoInterfaceFragment();
            // SDK callbacks can fire after the activity has saved its state, where commit would
            // throw IllegalStateException. commitAllowingStateLoss avoids that, at the cost of
            // possibly losing the transaction on restore.
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.framelayout, videoInterfaceFragment, "interface")
                    .commitAllowingStateLoss();
        } else {
            showToast("进入房间失败");
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        // Only a departure (bEnter false) is handled. The session is left and logged out, and the
        // screen returns to the init fragment instance created in initView, so a new session must
        // go through login again.
        if (!bEnter) {
            showToast("视频中断，离开视频房间");
            leaveRoom();
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.framelayout, videoInitFragment, "init")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        showToast("与服务器连接中断，退出视频");
        // videoInterfaceFragment stays null until a room is entered, and openOrCloseVideo
        // dereferences it, so the call is skipped when the link drops before entry.
        if (videoInterfaceFragment != null) {
            openOrCloseVideo();
        }
        leaveRoom();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.framelayout, videoInitFragment, "init")
                .commitAllowingStateLoss();
    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId,
                                     int dwEventType, int dwParam1, int dwParam2, int dwParam3,
                                     int dwParam4, String strParam) {
        Log.i("a", "b");
    }

    /**
     * 对方开启/关闭视频回调
     * 视频回调 屏蔽
     */
    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
                                        int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        Log.i("a", "b");
    }

    /**
     * 文本消息
     *
     * @param userid  the userid
     * @param to      the to
     * @param secret  the secret
     * @param message the message
     */
    @Override
    public void OnAnyChatTextMessage(int userid, int to, boolean secret, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // unverified 不通过  verified通过
        if (message.contains("unverified")) {
            // Each listed reason opens MobileNumVerifyActivity and passes a step code to reject: 0
            // for these four reasons, then 2, 3 and 6 below. A message like "unverified:x" that
            // matches no reason and is not exactly "unverified" leads to no action.
            if (message.contains("基本资料有误") || message.contains("证件照采集失败") || message.contains("公安认证信息不一致") || message.contains("其他")) {
                startActivity(new Intent(this, MobileNumVerifyActivity.class));
                KHGoNextHelper.getInstance().reject(0);
            } else if (message.contains("风险评测信息有误")) {
                startActivity(new Intent(this, MobileNumVerifyActivity.class));
                KHGoNextHelper.getInstance().reject(2);
            } else if (message.contains("账户选择信息有误")) {
                startActivity(new Intent(this, MobileNumVerifyActivity.class));
                KHGoNextHelper.getInstance().reject(3);
            } else if (message.contains("三方存管信息有误")) {
                startActivity(new Intent(this, MobileNumVerifyActivity.class));
                KHGoNextHelper.getInstance().reject(6);
            } else if (message.equals("unverified")) {
                getSupportFragmentManager().beginTransaction().replace(
                        R.id.framelayout, videoInitFragment, "init")
                        .commitAllowingStateLoss();
            }
        } else if (message.contains("verified")) {
            KHGoNextHelper.getInstance().complete(7);
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, new VideoFinishFragment(), "finish").commitAllowingStateLoss();
        } else {
            // Any text containing neither keyword is shown to the user as a toast.
            showToast(message);
        }
    }

    public void enqueue() {
        videoQueueFragment = new VideoQueueFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, videoQueueFragment, "queue").commitAllowingStateLoss();
    }

    public void hangup() {
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, videoInitFragment, "init").commitAllowingStateLoss();
        // The init fragment is shown first and then told to hang up; both steps use the same
        // instance from initView.
        videoInitFragment.hangup();
    }

    public void openOrCloseVideo() {
        SurfaceView remoteSV = videoInterfaceFragment.getRemoteSV();
        int index = anychat.mVideoHelper.bindVideo(remoteSV
                .getHolder());
        int[] onlineUsers = anychat.GetRoomOnlineUsers(mDwRoomId);
        // Only the first user in the online list is bound to the remote view and has camera and
        // audio opened. When nobody else is online, the surface is bound with no user set.
        if (onlineUsers.length > 0) {
            anychat.mVideoHelper.SetVideoUser(index,
                    onlineUsers[0]);
            anychat.UserCameraControl(
                    onlineUsers[0], 1);
            anychat.UserSpeakControl(
                    onlineUsers[0], 1);
        }
        // User id -1 addresses the local user, so the own camera and microphone are opened in
        // every case.
        anychat
                .UserCameraControl(-1, 1);
        anychat.UserSpeakControl(-1, 1);
    }


    public void leaveRoom() {
        // Leaving the room and then logging out undoes both steps after connect, so the next
        // session must begin again with login.
        anychat.LeaveRoom(-1);
        anychat.Logout();
    }

    public KhDelegate getKhDelegate() {
        return khDelegate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

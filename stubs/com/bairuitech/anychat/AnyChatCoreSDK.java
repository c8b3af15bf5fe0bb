// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): native video calls cannot run here; the core keeps state and reports connect/login/room events through the set callbacks.
package com.bairuitech.anychat;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnyChatCoreSDK {
    private static AnyChatCoreSDK instance;
    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();
    private static final Map<Integer, Object> options = new HashMap<Integer, Object>();

    public AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();
    public AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();

    private AnyChatBaseEvent baseEvent;
    private AnyChatObjectEvent objectEvent;
    private AnyChatVideoCallEvent videoCallEvent;
    private AnyChatTextMsgEvent textMsgEvent;
    private final List<Integer> roomUsers = new ArrayList<Integer>();

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (instance == null) {
            instance = new AnyChatCoreSDK();
        }
        return instance;
    }

    public void SetBaseEvent(AnyChatBaseEvent e) {
        baseEvent = e;
    }

    public void SetObjectEvent(AnyChatObjectEvent e) {
        objectEvent = e;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent e) {
        videoCallEvent = e;
    }

    public void SetTextMessageEvent(AnyChatTextMsgEvent e) {
        textMsgEvent = e;
    }

    public void InitSDK(int osVersion, int flags) {
    }

    public static int SetSDKOptionInt(int optName, int value) {
        options.put(optName, value);
        return 0;
    }

    public static int SetSDKOptionString(int optName, String value) {
        options.put(optName, value);
        return 0;
    }

    /**
     * No media server can be reached here: the connect attempt is reported as failed.
     */
    public int Connect(String ip, int port) {
        if (baseEvent != null) {
            baseEvent.OnAnyChatConnectMessage(false);
        }
        return 0;
    }

    public int Login(String user, String password) {
        return 0;
    }

    public int EnterRoom(int roomId, String password) {
        return 0;
    }

    public int[] GetRoomOnlineUsers(int roomId) {
        int[] result = new int[roomUsers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = roomUsers.get(i);
        }
        return result;
    }

    public int UserCameraControl(int userId, int open) {
        return 0;
    }

    public int UserSpeakControl(int userId, int open) {
        return 0;
    }

    public int LeaveRoom(int roomId) {
        roomUsers.clear();
        return 0;
    }

    public int Logout() {
        return 0;
    }

    public void Release() {
        baseEvent = null;
        objectEvent = null;
        videoCallEvent = null;
        textMsgEvent = null;
        instance = null;
    }
}

// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): native video calls cannot run here; the core keeps state and reports connect/login/room events through the set callbacks.
// The media server it talks to is modelled in memory: a server on this machine (127.0.0.1 or
// localhost, a port above 0) accepts the connection, a connected client logs in as its user number
// (or a new one for a name), and a logged-in user enters a room shared by every client of the
// process, where a text goes to the others in the room; an address elsewhere cannot be reached here.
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
    /** The in-memory server's rooms: room id to the users in it. */
    private static final Map<Integer, List<Integer>> rooms = new HashMap<Integer, List<Integer>>();
    private static int nextUserId = 100000;
    /** The in-memory server's logged-in clients by user number. */
    private static final Map<Integer, AnyChatCoreSDK> clients = new HashMap<Integer, AnyChatCoreSDK>();
    private boolean connected;
    private int userId;
    private int roomId = -1;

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

    /** Connects to the media server at ip:port; only one on this machine can be reached. */
    public int Connect(String ip, int port) {
        connected = port > 0 && ("127.0.0.1".equals(ip) || "localhost".equals(ip));
        if (baseEvent != null) {
            baseEvent.OnAnyChatConnectMessage(connected);
        }
        return 0;
    }

    /** Logs in as the user number named (a name gets a new number); error 100 when not connected. */
    public int Login(String user, String password) {
        int error = connected ? 0 : 100;
        if (error == 0) {
            try {
                userId = Integer.parseInt(user);
            } catch (NumberFormatException e) {
                synchronized (rooms) {
                    userId = nextUserId++;
                }
            }
        }
        if (error == 0) {
            synchronized (rooms) {
                clients.put(userId, this);
            }
        }
        if (baseEvent != null) {
            baseEvent.OnAnyChatLoginMessage(error == 0 ? userId : -1, error);
        }
        return 0;
    }

    /** Enters the room; error 100 when not logged in. Then tells how many others are in it. */
    public int EnterRoom(int roomId, String password) {
        int others = 0;
        int error = connected && userId != 0 ? 0 : 100;
        if (error == 0) {
            synchronized (rooms) {
                List<Integer> users = rooms.get(roomId);
                if (users == null) {
                    users = new ArrayList<Integer>();
                    rooms.put(roomId, users);
                }
                users.add(userId);
                others = users.size() - 1;
            }
            this.roomId = roomId;
        }
        if (baseEvent != null) {
            baseEvent.OnAnyChatEnterRoomMessage(roomId, error);
            if (error == 0) {
                baseEvent.OnAnyChatOnlineUserMessage(others, roomId);
            }
        }
        return 0;
    }

    /** The other users in the room. */
    public int[] GetRoomOnlineUsers(int roomId) {
        List<Integer> others = new ArrayList<Integer>();
        synchronized (rooms) {
            List<Integer> users = rooms.get(roomId);
            if (users != null) {
                for (Integer u : users) {
                    if (u != userId) {
                        others.add(u);
                    }
                }
            }
        }
        int[] result = new int[others.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = others.get(i);
        }
        return result;
    }

    /** Sends a text to one user of the room, or to all the others (-1); error 100 when not in a room. */
    public int SendTextMessage(int toUserId, int secret, String message) {
        if (roomId == -1) {
            return 100;
        }
        List<AnyChatCoreSDK> to = new ArrayList<AnyChatCoreSDK>();
        synchronized (rooms) {
            for (Integer u : rooms.get(roomId)) {
                AnyChatCoreSDK c = clients.get(u);
                if (u != userId && (toUserId == -1 || u == toUserId) && c != null && c.textMsgEvent != null) {
                    to.add(c);
                }
            }
        }
        for (AnyChatCoreSDK c : to) {
            c.textMsgEvent.OnAnyChatTextMessage(userId, toUserId, secret != 0, message);
        }
        return 0;
    }

    public int UserCameraControl(int userId, int open) {
        return 0;
    }

    public int UserSpeakControl(int userId, int open) {
        return 0;
    }

    public int LeaveRoom(int roomId) {
        synchronized (rooms) {
            List<Integer> users = rooms.get(roomId);
            if (users != null) {
                users.remove(Integer.valueOf(userId));
            }
        }
        this.roomId = -1;
        return 0;
    }

    public int Logout() {
        if (roomId != -1) {
            LeaveRoom(roomId);
        }
        synchronized (rooms) {
            clients.remove(userId);
        }
        userId = 0;
        connected = false;
        return 0;
    }

    public void Release() {
        Logout();
        baseEvent = null;
        objectEvent = null;
        videoCallEvent = null;
        textMsgEvent = null;
        instance = null;
    }
}

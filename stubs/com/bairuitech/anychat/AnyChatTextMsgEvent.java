// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): native video calls cannot run here; the core keeps state and reports connect/login/room events through the set callbacks.
package com.bairuitech.anychat;

public interface AnyChatTextMsgEvent {
    void OnAnyChatTextMessage(int dwFromUserid, int dwToUserid, boolean bSecret, String message);
}

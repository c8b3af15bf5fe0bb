// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): native video calls cannot run here; the core keeps state and reports connect/login/room events through the set callbacks.
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    public void InitSensor(Context context) {
    }

    public void DestroySensor() {
    }
}

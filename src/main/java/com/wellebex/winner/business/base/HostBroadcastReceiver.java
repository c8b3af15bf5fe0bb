/*
 * Receiver that passes each intent to its owning activity's onReceiverBroad; AbstractBaseActivity
 * creates one for itself and registers it with LocalBroadcastManager.
 */
package com.wellebex.winner.business.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HostBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onReceiverBroad(intent);
    }

    final AbstractBaseActivity owner;

    HostBroadcastReceiver(AbstractBaseActivity owner) {
        this.owner = owner;
    }
}

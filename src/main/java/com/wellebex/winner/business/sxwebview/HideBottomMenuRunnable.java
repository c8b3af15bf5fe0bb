/*
 * Runs on the UI thread. It posts a hide_bottom_menu EventAction that carries the dispatcher's
 * activity to the default EventBus, then shows the header's back button while the menu is hidden.
 */
package com.wellebex.winner.business.sxwebview;

import android.view.View;

import com.wellebex.common.event.EventAction;

import org.greenrobot.eventbus.EventBus;

final class HideBottomMenuRunnable implements Runnable {

    final SxJsFunctionDispatcher handler;

    HideBottomMenuRunnable(SxJsFunctionDispatcher handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        EventAction action = new EventAction("main_module", "hide_bottom_menu");
        action.setEventObj(handler.activity);
        EventBus.getDefault().post(action);
        handler.headView.setBackBtnVisibility(View.VISIBLE);
    }
}

/*
 * Runnable that posts a request to display the bottom menu for the dispatcher's activity on the
 * default EventBus, then hides the back button in the dispatcher's header view.
 */
package com.wellebex.winner.business.sxwebview;

import android.view.View;

import com.wellebex.common.event.EventAction;

import org.greenrobot.eventbus.EventBus;

final class ShowBottomMenuRunnable implements Runnable {

    final SxJsFunctionDispatcher handler;

    ShowBottomMenuRunnable(SxJsFunctionDispatcher handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        EventAction action = new EventAction("main_module", "display_bottom_menu");
        // Subscribers receive the activity as the event object.
        action.setEventObj(handler.activity);
        EventBus.getDefault().post(action);
        handler.headView.setBackBtnVisibility(View.GONE);
    }
}

/*
 * Runnable that the dispatcher posts to the UI thread. It rebuilds the header's title and buttons
 * from the JSON object that the page sent.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.common.json.JSONObject;

final class CreateTitleRunnable implements Runnable {

    final SxJsFunctionDispatcher handler;
    final JSONObject titleObject;

    CreateTitleRunnable(SxJsFunctionDispatcher handler, JSONObject titleObject) {
        this.handler = handler;
        this.titleObject = titleObject;
    }

    @Override
    public final void run() {
        handler.headView.createTitle(titleObject);
    }
}

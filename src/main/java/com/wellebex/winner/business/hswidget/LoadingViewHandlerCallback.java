/*
 * Hides the given LoadingView on any message the handler delivers, whatever its what code, and
 * returns true so the Handler's own handleMessage is skipped.
 */
package com.wellebex.winner.business.hswidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadingViewHandlerCallback implements Handler.Callback {

    final LoadingView loadingView;

    LoadingViewHandlerCallback(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        loadingView.setVisibility(View.GONE);
        return true;
    }
}

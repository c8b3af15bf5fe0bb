/*
 * Runnable that, when run, writes a fixed title into the title view of the JsNormFunction's
 * headerView, so the change can be queued to the thread that owns the views.
 */
package com.wellebex.winner.business.webview;

final class SetTitleTask implements Runnable {

    SetTitleTask(JsNormFunction function, String title) {
        this.function = function;
        this.title = title;
    }

    @Override
    public final void run() {
        function.headerView.getTitleView().setText(title);
    }

    final JsNormFunction function;
    final String title;
}

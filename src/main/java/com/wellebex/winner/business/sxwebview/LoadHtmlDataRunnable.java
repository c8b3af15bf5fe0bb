package com.wellebex.winner.business.sxwebview;

final class LoadHtmlDataRunnable implements Runnable {

    final HtmlContentCallback handler;
    final String html;

    LoadHtmlDataRunnable(HtmlContentCallback handler, String html) {
        this.handler = handler;
        this.html = html;
    }

    @Override
    public final void run() {
        handler.activity.webView.loadData(html, "text/html; charset=utf-8", null);
    }
}

/*
 * Clears search history when the footer under the history list is tapped.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

import com.wellebex.common.config.HsConfiguration;

/**
 * 点击底部视图清除搜索记录
 */
final class ClearHistoryClickListener implements View.OnClickListener {
    /** HistoryFooterTask */
    final HistoryFooterTask task;

    ClearHistoryClickListener(HistoryFooterTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        // Clears the stored history and the board's in-memory list, then removes the footer and
        // adapter so the list empties at once.
        HsConfiguration.getInstance().getRuntimeConfig().clearLatestScan();
        this.task.handler.board.historySearchList.clear();
        this.task.handler.board.listView.removeFooterView(this.task.handler.board.footView);
        this.task.handler.board.listView.setAdapter(null);
    }
}

/*
 * Reacts to each edit of the search box along one of four paths. A configured add_site_order value
 * forwards through ForwardUtils, and text starting with a dot is tried as a shortcut. Non-empty
 * text starts a stock query when isStockSearch is on. Anything else resets the list and requests
 * history.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.winner.business.R;

/**
 * 监听文字
 */
final class SearchTextWatcher implements TextWatcher {
    /** 搜索的键盘 */
    final MySoftKeyBoard board;

    SearchTextWatcher(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The checks use trimmed text, while the query below sends the untrimmed text.
        String text = this.board.stockEdit.getText().toString().trim();
        String config = 
                HsConfiguration.getInstance().getParamConfig().getConfig("add_site_order");
        // An unset or empty add_site_order never triggers the forward.
        if(text.equals(config) && config != null && !config.equals("")) {
            ForwardUtils.forward(this.board.mActivity, "1-511");
            return;
        }

        // 特殊的快捷键的跳转
        if(text.startsWith(".")) {
            boolean boo = this.board.specialShutcutHelp(text);
            if(boo) {//.后面的成功了,不成功的话保持输入中
                // setText re-enters this watcher with empty text, which then takes the history
                // path at the end.
                this.board.stockEdit.setText("");
            }

            return;
        }

        if(!text.equals("") && this.board.isStockSearch) {
            this.board.mClearButton.setVisibility(View.VISIBLE);
            this.board.mNoDataLinear.setVisibility(View.GONE);
            // Clearing the flag makes KeyboardHandler ignore any history reply still in flight.
            this.board.isHistorySearchRequest = false;
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the raw pixel dimension is applied.
            this.board.stockEdit.setTextSize(0, this.board.mActivity.getResources().getDimensionPixelSize(R.dimen.textsize_16));
            this.board.listView.removeFooterView(this.board.footView);
            this.board.queryStockInfo(this.board.stockEdit.getText().toString());
            return;
        }

        // Empty text, or any text while isStockSearch is false, lands here.
        this.board.stockEdit.setTextSize(0, this.board.mActivity.getResources().getDimensionPixelSize(R.dimen.textsize_14));
        this.board.historyAdapter = null;
        this.board.mClearButton.setVisibility(View.GONE); //隐藏删除按钮
        this.board.listView.removeFooterView(this.board.footView);
        this.board.listView.setAdapter(null);
        this.board.requestHistory();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}

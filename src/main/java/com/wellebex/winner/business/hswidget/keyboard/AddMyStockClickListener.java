/*
 * Handles the add button on a search-result row. It adds the row's stock to the local watchlist in
 * the runtime config and shows a toast when the add succeeds. It then asks the board's handler
 * listener to refresh the watchlist and switches the row to its added label.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.winner.business.utils.SyncMyStockUtil;

final class AddMyStockClickListener implements View.OnClickListener {
    final MySoftKeyBoard.StockSearchAdapter adapter;
    final String flag;
    final Stock stock;
    final MySoftKeyBoard.KeyItemHolder holder;

    AddMyStockClickListener(
    		MySoftKeyBoard.StockSearchAdapter adapter,
    		String flag, Stock stock, MySoftKeyBoard.KeyItemHolder holder) {
        this.adapter = adapter;
        this.flag = flag;
        this.stock = stock;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Acts only when the flag ends with "false" and a stock is present; any other flag makes
        // the click a no-op, and a null flag throws.
        if(this.flag.endsWith("false") && this.stock != null) {
        	//添加到本地自选表中
        	boolean result = HsConfiguration.getInstance().getRuntimeConfig().addMyStock(this.stock.getCodeInfo());
        	if(result){
        		//添加成功,则显示弹框
        		adapter.board.mToastWindow =
                        SyncMyStockUtil.showCustomToast(adapter.board.mActivity,
                        				adapter.board.stockQueryHandler,
                        				adapter.board.disMissToastWindow,
                        				adapter.board.mToastWindow);
        	}
        	
        	//刷新自选
        	if(adapter.board.mSoftKeyBoardHandlerListener != null){
        		// The refresh and the row update below run even when addMyStock returned false.
        		adapter.board.mSoftKeyBoardHandlerListener.refreshMyStock();
        	}
        	//刷新界面
            this.holder.addMyStockBtn.setVisibility(View.GONE);
            this.holder.existView.setText(adapter.addedLabel);
        }
    }
}

/*
 * Callbacks a position list uses to report row clicks and finished loads.
 */
package com.bridelia.deal.ui.position;

public interface IRPullToListItemListener {
	public void onItemClickListener(String stockName, String stockCode, int position);
	void loaded();
}

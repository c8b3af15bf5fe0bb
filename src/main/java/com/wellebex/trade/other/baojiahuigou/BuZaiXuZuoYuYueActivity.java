/*
 * Reuses the entrust-query screen from TDEntrustQueryActivity with its own function id, title key
 * and visible button. Operation type 3 is mapped to a "预约" button, and loadData sends
 * requestZhanQi to the inherited mHandler instead of the default load.
 */
package com.wellebex.trade.other.baojiahuigou;

import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.HashMap;
import java.util.Map;

public class BuZaiXuZuoYuYueActivity extends TDEntrustQueryActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 7727;
		mShowButton = true;
		mTitleResId = "1-21-11-16";
		// Holds a single entry, key 3. The capacity of 4 is only an initial size.
		Map<Integer, String> operationTypeButtonName = new HashMap<Integer, String>(4);
		operationTypeButtonName.put(3, getButtonName());
		super.setOperationTypeButtonName(operationTypeButtonName);
	}

	@Override
	public String getButtonName() {
		return "预约";
	}

	@Override
	protected boolean loadData() {
		TradeRequestAPI.requestZhanQi(mHandler);
		return true;
	}
}

/*
 * Requests function 705 with request 112/705, money_type "0" and the "03" argument, then shows the
 * reply as a list built by ItemUtils. A reply with no answer data is ignored.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;

public class FinancAllStocksActivity extends AbstractTradeListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup view) {
		View.inflate(context, R.layout.winner_detail_activity, getMainLayout());
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 705;
		mTitleResId = "1-21-9-2-7";
	}
	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeQuery request = new TradeQuery(112, 705);
		request.setInfoByParam("money_type", "0");
		TradeRequestAPI.queryrqfzmx(request, mHandler,"03");
		return true;
	}
	@Override
	protected void handleMessageData(byte[] data, int function) {
		TradeQuery response = new TradeQuery(data);
		// Stamps the function id onto the parsed reply before it is handed to the adapter builder.
		response.setFunctionId(function);
		if (response.getAnsDataObj() != null) {
			// Zero or fewer rows clears the list and shows mTosatMessage.
			if (response.getRowCount() <= 0) {
				setListAdapter(null);
				Tools.showToast(mTosatMessage);
			} else {
				// Sets the cursor to 1 before packAdapterByTQ reads the reply.
				response.setIndex(1);
				setListAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(), response));
			}
		}
	}

}

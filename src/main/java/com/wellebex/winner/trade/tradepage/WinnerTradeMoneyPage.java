/*
 * Shows funds with one tab per currency type. At init it takes a request packet from the
 * reflectively loaded ITradeMoney business object, stores the packet's function id and sends it.
 * The matching response becomes a TradeQuery that adds one tab per row keyed by "money_type",
 * opening tab "0" when it exists. A tab click scans the same stored rows and binds an adapter for
 * the row whose type equals the tab tag.
 */
package com.wellebex.winner.trade.tradepage;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeMoney;
import com.wellebex.winner.trade.utils.ItemUtils;

import java.lang.reflect.Constructor;

/**
 * 资金页面，按币种分标签展示
 */
public class WinnerTradeMoneyPage extends AbstractTradeTabListActivity {
	/**
	 * Stays -1 until a packet is sent, so a response is recognised only after the request has gone
	 * out.
	 */
	private int mMainFunctionId = -1;
	private TradeQuery mTradeQuery;
	private ITradeMoney tradeMoney;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		TablePacket mPacket = onCreatePacket();
		if (mPacket != null) {
			mMainFunctionId = mPacket.getFunctionId();
			TradeRequestAPI.sendJYrequest(mPacket, mHandler, true);
		}
	}

	@Override
	protected void initBusiness() {
		Class<? extends TradeBusiness> clazz = PageClassLoader.loadPageClass(getIntent().getStringExtra("page_class_name"));
		if (clazz != null && ITradeMoney.class.isAssignableFrom(clazz)) {
			try {
				final Constructor<? extends TradeBusiness> c = clazz.getConstructor(AbstractTradePage.class);
				tradeMoney = (ITradeMoney) c.newInstance(this);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}
	
	private TablePacket onCreatePacket() {
		return tradeMoney != null ? tradeMoney.onCreatePacket() : null;
	}
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		if (event.getFunctionId() == mMainFunctionId) {
			mTradeQuery = new TradeQuery(event.getMessageBody());
			boolean openDefaultTab = false;
			mTradeQuery.beforeFirst();
			while (mTradeQuery.nextRow()) {
				String type = mTradeQuery.getInfoByParam("money_type");
				// A lone row with an empty type is treated as type "0", so a single-currency reply
				// still gets the default tab; onTabClicked applies the same rule so the tab tags
				// match.
				if ("".equals(type) && mTradeQuery.getRowCount() == 1) {
					type = "0";
				}
				addTab(type, type);
				// Tab "0" is opened once all rows have been read.
				if ("0".equals(type)) {
					openDefaultTab = true;
				}
			}
			if (openDefaultTab) {
				onTabClicked("0");
			}
			checkTabs();
		}
	}

	@Override
	protected void onTabClicked(Object tabTag) {
		// mTradeQuery is only set when the response arrives in handleEvent, and a null tag is
		// ignored.
		if (tabTag == null) {
			return;
		}
		mTradeQuery.beforeFirst();
		while (mTradeQuery.nextRow()) {
			String type = mTradeQuery.getInfoByParam("money_type");
			if ("".equals(type) && mTradeQuery.getRowCount() == 1) {
				type = "0";
			}
			// The adapter is built while the query cursor sits on the matching row; if several
			// rows share a type, the last one scanned is the one shown.
			if (tabTag.equals(type)) {
				setAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(),
						mTradeQuery));
			}
		}
	}
}

/*
 * Handles order cancellation on the shared option-list page. Each hook delegates to the
 * ITradeWithdraw business object loaded by reflection from the intent extra, with fallbacks when
 * it is absent: a null packet, a TradeWithdrawAdapter, a default confirmation text and function id
 * -1. A response carrying the business object's withdraw function id becomes a message shown in a
 * dialog, and closing that dialog reloads the list. All other responses go to the business object.
 */
package com.wellebex.winner.trade.tradepage;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.adapter.TradeWithdrawAdapter;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.lang.reflect.Constructor;

/**
 * 撤单交易
 * 
 */
public class WinnerTradeWithdrawPage extends AbstractTradeOptionActivity {
	private ITradeWithdraw tradeWithdraw;
	
	@Override
	protected void initBusiness() {
		Class<? extends TradeBusiness> clazz = PageClassLoader.loadPageClass(getIntent().getStringExtra("page_class_name"));
		if (clazz != null && ITradeWithdraw.class.isAssignableFrom(clazz)) {
			try {
				final Constructor<? extends TradeBusiness> c = clazz.getConstructor(AbstractTradePage.class);
				tradeWithdraw = (ITradeWithdraw) c.newInstance(this);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}

	@Override
	protected TablePacket onCreatePacket() {
		return tradeWithdraw != null ? tradeWithdraw.onCreatePacket() : null;
	}

	@Override
	protected TradeOptionAdapter onCreateOptionAdapter() {
		// The business object's adapter is used when it returns one; otherwise the default
		// withdraw adapter is used.
		return tradeWithdraw != null && tradeWithdraw.onCreateOptionAdapter() != null ? tradeWithdraw.onCreateOptionAdapter() : new TradeWithdrawAdapter(this);
	}

	@Override
	protected void onSubmit(int index, int userId) {
		if (tradeWithdraw != null) {
			// Only the row index is passed on to the business object.
			tradeWithdraw.onSubmit(index);
		}
	}

	@Override
	protected String getEntrustConfirmMsg(int postion, int request) {
		// The shared query is positioned on the chosen row before the business object is asked for
		// its text, so that text can describe that order.
		mTradeQuery.setIndex(postion);
		String mEntrustConfirmMsg = null;
		if (tradeWithdraw != null) {
			mEntrustConfirmMsg = tradeWithdraw.getWithdrawConfirmMsg();
		}
		return mEntrustConfirmMsg == null ? "确认撤单?" : mEntrustConfirmMsg;
	}

	private int getWithdrawFunctionId() {
		// Without a business object the id is -1, and handleOtherEvent returns before it compares
		// ids.
		return tradeWithdraw != null ? tradeWithdraw.getWithdrawFunctionId() : -1;
	}
	
	@Override
	protected void handleOtherEvent(INetworkEvent event) {
		if (tradeWithdraw != null) {
			if (event.getFunctionId() == getWithdrawFunctionId()) {
				String msg = tradeWithdraw.handleWithDrawEvent(event);
				// An empty message shows no dialog and triggers no reload.
				if (!Tools.isEmpty(msg)) {
					TradeDialogUtils.showSimpleDialog(this, msg, new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									// Reloading after the dialog closes refreshes the list once
									// the withdraw result has been shown.
									loadData();
								}
							});
				}				
			} else {
				tradeWithdraw.handleOtherEvent(event);
			}
		}	
	}

}

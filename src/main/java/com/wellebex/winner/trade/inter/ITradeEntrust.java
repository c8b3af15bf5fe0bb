/*
 * Contract for an entrust page: it builds its views and main view, supplies the list query packet,
 * submits, handles network events, checks the contract and provides confirmation items.
 */
package com.wellebex.winner.trade.inter;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

/**
 * 交易委托的遵循的接口规范
 * 
 */
public interface ITradeEntrust {

	View onCreateEntrustViews();

	TablePacket onListQuery();

	void onSubmit();

	String getListParam();

	void handleEvent(INetworkEvent event);

	TradeEntrustMainView onCreateEntrustMain();

	/**
	 * The items listed in the confirmation dialog before submitting.
	 */
	ArrayList<MiddleListMenuItem> getEntrustConfirmMsg();

	boolean checkEtcContract();

	public void onEntrustViewAction(final Action action);
}

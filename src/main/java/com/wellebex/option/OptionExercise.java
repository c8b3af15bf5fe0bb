/*
 * Runs the option exercise page by turning view actions into TradeRequestAPI calls and filling the
 * page from network replies in handleEvent. On VIEW_INIT it hooks the contract spinner and
 * requests option holdings, whose reply is cached. A later code-query reply filters those cached
 * holdings by underlying code into a new contract adapter. Choosing a contract clears the amount,
 * shows the option name and requests the exercisable amount. onSubmit sends the exercise order for
 * the selected contract, and a successful reply shows the entrust number, calls onSubmitEx and
 * re-queries available funds.
 */
package com.wellebex.option;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.inter.ITradeEntrustEx;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 描述: 行权处理类.
 * 
 */
public class OptionExercise extends EntrustBusiness implements ITradeEntrust, ITradeEntrustEx {

	/**
	 * Holdings from the 9123 reply; while null, a code reply produces an empty contract list and a
	 * disabled spinner.
	 */
	private OptionHoldQuery optionHoldQuery;
	
	public OptionExercise(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new OptionExerciseView(getContext());
	}

	/**
	 * There is no list query on this page, so both list hooks return null.
	 */
	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		// The confirm dialog shows code, contract, name and amount.
		return getEntrustPage().getEntrustConfirmMsg(new Label[] { Label.code, Label.contract, Label.name, Label.amount });
	}

	@Override
	public void onSubmit() {
		@SuppressWarnings("unchecked")
		Map<String, String> object = (Map<String, String>) getEntrustPage().getSpinner(Label.contract).getSelectedItem();
		String exchangeType = object.get("exchange_type");
		String stockAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getStockAccount(exchangeType, 0);
		String code = object.get("option_code");
		String amount = getEntrustPage().getValue(Label.amount);
		String seatNo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getSeatNo(exchangeType, stockAccount);
		// Set to "" when the counter_type config is "2", and to "0" for any other value, including
		// null.
		String biToBillType = "";
		String counterVersion = HsConfiguration.getInstance().getParamConfig().getConfig("counter_type");
        if("2".equals(counterVersion)){
 		       biToBillType = "";
 		}else{
 		       biToBillType = "0";
 		}
        // The spinner text is the option code, a "-" and a hold-type label, so keeping the first
        // part sends only the code; for example "C1-label" becomes "C1".
        code = code.split("-")[0];
		TradeRequestAPI.submitOptionEntrust(exchangeType, stockAccount, code, amount, "0", "2", "X", biToBillType, "OTE", seatNo,
				getHandler());
	}

	@Override
	public void onEntrustViewAction(Action action) {
		if (action == Action.VIEW_INIT) {
			getEntrustPage().getSpinner(Label.contract)
					.setOnItemSelectedListener(contractItemSelectedListener);
			// Holdings must arrive before the code reply, since that reply only filters the cached
			// holdings.
			TradeRequestAPI.queryOptionHold(getHandler());
		} else if (action == Action.QUERY_AVAILABLE_FUNDS) {
			TradeRequestAPI.queryOptionAssets("0", getHandler());
		} else if (action == Action.QUERY_CODE) {
			String code = getEntrustPage().getView(Label.code).getText().toString();
			TradeRequestAPI.requestJyCodeQuery(getHandler(), 4, code);
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	/**
	 * Dispatches on the function id of the reply; ids not listed here are ignored.
	 */
	@Override
	public void handleEvent(INetworkEvent event) {
		int eventId = event.getFunctionId();
		if (eventId == 217) {
			MacsStockExQuery macsStockExQuery = new MacsStockExQuery(event.getMessageBody());
			final String stockCode = macsStockExQuery.getStockCode();
			final ArrayList<Map<String, String>> contractList = new ArrayList<Map<String, String>>();
			// Walks every holding row from the start and keeps those whose underlying code matches
			// the code in the reply.
			if (optionHoldQuery != null) {
				optionHoldQuery.beforeFirst();
				while (optionHoldQuery.nextRow()) {
					if (optionHoldQuery.getStockCode().equals(stockCode)) {
						// toString returns option_code, so the spinner item text and the view's
						// check() see the code with its hold-type label.
						Map<String, String> map = new HashMap<String, String>(2) {
							@Override
							public String toString() {
								return get("option_code");
							}
						};
						// Hold type "0" and "1" get their own labels; any other value gets the
						// third label.
						String tmp = optionHoldQuery.getOptholdType();
						if(tmp.equals("0")){
							tmp = "权利方";
						}else if(tmp.equals("1")){
							tmp = "义务方";
						}else {
							tmp = "备兑方";
						}
						map.put("option_code", optionHoldQuery.getOptionCode() + "-" + tmp);
						map.put("option_name", optionHoldQuery.getOptionName());
						map.put("exchange_type", optionHoldQuery.getExchangeType());
						contractList.add(map);
					}
				}
			}
			// An empty list yields a null adapter, which also leaves the spinner disabled.
			SimpleAdapter adapter = contractList.size() > 0 ? new SimpleAdapter(getContext(), contractList,
					R.layout.spinner_item_mktbuy, new String[] { "option_code" }, new int[] { android.R.id.text1 })
					: null;
			if (adapter != null) {
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
			// A final copy is needed because the anonymous Runnable captures it.
			final SimpleAdapter contractAdapter = adapter;
			// The adapter and enabled state are applied on the UI thread.
			getEntrustPage().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					getEntrustPage().setSpinnerAdapter(Label.contract, contractAdapter);
					getEntrustPage().getSpinner(Label.contract)
							.setEnabled(contractAdapter != null && contractAdapter.getCount() > 0);
				}
			});
		} else if (eventId == 9122) {
			OptionAssetsQuery assetPacket = new OptionAssetsQuery(event.getMessageBody());
			getEntrustPage().getView(Label.available_funds).setText(assetPacket.getEnableBalance());
		} else if (eventId == 9110) {
			OptionEntrustAmountPacket amountPacket = new OptionEntrustAmountPacket(event.getMessageBody());
			getEntrustPage().getView(Label.available_buy_amount).setText(amountPacket.getEnableAmount());
			// An empty or null exercisable amount disables the amount field, so nothing can be
			// entered until a contract with an amount is chosen.
			if ("".equals(amountPacket.getEnableAmount()) || amountPacket.getEnableAmount() == null) {
				getEntrustPage().getView(Label.amount).setEnabled(false);
			} else {
				getEntrustPage().getView(Label.amount).setEnabled(true);
			}
		} else if (eventId == 9111) {

			OptionEntrustPacket entrustPacket = new OptionEntrustPacket(event.getMessageBody());
			String enstrustNo = entrustPacket.getEntrustNo();

			// The entrust number is appended only when it is non-empty.
			TradeDialogUtils.showSimpleDialog(
					getContext(),
					new StringBuilder("委托成功.")
							.append(TextUtils.isEmpty(enstrustNo) ? "" : " 委托编号:" + enstrustNo)
							.toString());
			getEntrustPage().onSubmitEx();
			// Funds are refreshed after the page's post-submit handling.
			onEntrustViewAction(Action.QUERY_AVAILABLE_FUNDS);
		}else if(eventId == 9123){
			// Replaces the cache only; the spinner is rebuilt on the next code reply, not here.
			optionHoldQuery = new OptionHoldQuery(event.getMessageBody());
		}
	}

	@Override
	public boolean handleErrorEvent(INetworkEvent event) {
		boolean result = false;
		int eventId = event.getFunctionId();
		// Only errors for the amount query are shown and marked handled; for every other id false
		// is returned.
		if (9110 == eventId) {
			TradeDialogUtils.showSimpleDialog(getContext(), event.getErrorInfo());
			result = true;
		}
		return result;
	}
	
	/**
	 * 合约选择改变监听.
	 */
	private AdapterView.OnItemSelectedListener contractItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		// Clears the amount first so a stale value never stays with a new contract. The position
		// is checked against the adapter count before the item is read, and the amount is then
		// queried with price "0" for the code part before the "-".
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			getEntrustPage().setValue(Label.amount, "");
			if (getEntrustPage().getSpinner(Label.contract).getAdapter() != null
					&& getEntrustPage().getSpinner(Label.contract).getAdapter().getCount() > position) {
				@SuppressWarnings("unchecked")
				Map<String, String> object = (Map<String, String>) getEntrustPage().getSpinner(Label.contract)
						.getItemAtPosition(position);
				if (object != null) {
					getEntrustPage().setValue(Label.name, object.get("option_name"));
					String exchangeType = object.get("exchange_type");
					String stockAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
							.getStockAccount(exchangeType, 0);
					String seatNo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
							.getSeatNo(exchangeType, stockAccount);
					String price = "0";
					String code = object.get("option_code");
					String[] code1 = code.split("-");
					TradeRequestAPI.queryOptionEntrustAmount(code1[0], price, "OTE", "X", "0", "1", exchangeType,
							stockAccount, seatNo, getHandler());
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

}

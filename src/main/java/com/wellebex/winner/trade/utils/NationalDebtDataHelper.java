/*
 * Keeps a fixed catalogue of Shanghai and Shenzhen repo-style debt instruments and reports which
 * one currently has the highest quoted rate. load builds one shared set of DebtInfo objects that
 * both the ordered list and the CodeInfo map point to. getTopDebtInfo stores the listener and
 * sends a quote request for every entry, and the reply arrives in mHandler. The handler writes
 * names and prices into those shared objects, sorts the list, and passes the top entry to the
 * listener as text. freshTopDebtInfo repeats the request and only works after getTopDebtInfo has
 * registered a listener.
 */
package com.wellebex.winner.trade.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.business.model.DebtInfo;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class NationalDebtDataHelper {

	public interface NationalDebtListener {
		void debtPriceChange(String str);
	}

	/**
	 * Created lazily on the first getInstance call, with no locking, so every caller shares the
	 * same list, map and listener.
	 */
	private static NationalDebtDataHelper instance;
	private ArrayList<DebtInfo> data;
	private NationalDebtListener listener;
	/**
	 * Holds the same DebtInfo objects as data, so price and name updates made in mHandler are also
	 * seen through getDebtInfo.
	 */
	private Map<CodeInfo, DebtInfo> mapDebt = new HashMap<CodeInfo, DebtInfo>();

	public static final int CODE_TYPE_SH_NATIONAL_DEBT = 0x1103;
	public static final int CODE_TYPE_SZ_NATIONAL_DEBT = 0x1203;
	/**
	 * Sent unchanged as the field list of every quote request this class makes.
	 */
	public static byte[] FIELDS = { 2, 49 };

	private NationalDebtDataHelper() {

	}

	public static NationalDebtDataHelper getInstance() {
		if (instance == null) {
			instance = new NationalDebtDataHelper();
		}
		return instance;

	}

	public void load() {
		// Each call replaces data with a new list, so a list returned earlier by getDebtInfos
		// keeps its old contents and order.
		data = new ArrayList<DebtInfo>();
		data.clear();
		mapDebt.clear();
		// 上海国债
		DebtInfo debt = new DebtInfo("1天期", 1, "204001", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		// The key combines code and exchange type, so entries with equal day counts on the two
		// markets stay separate.
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("2天期", 2, "204002", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("3天期", 3, "204003", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("4天期", 4, "204004", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("7天期", 7, "204007", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("14天期", 14, "204014", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("28天期", 28, "204028", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("91天期", 91, "204091", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);
		debt = new DebtInfo("182天期", 182, "204182", CODE_TYPE_SH_NATIONAL_DEBT);
		data.add(debt);
		mapDebt.put(new CodeInfo(debt.getCode(), debt.getType()), debt);

		// 深市国债
		DebtInfo shName = new DebtInfo("1天期", 1, "131810", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("2天期", 2, "131811", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("3天期", 3, "131800", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("4天期", 4, "131809", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("7天期", 7, "131801", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("14天期", 14, "131802", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("28天期", 28, "131803", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("91天期", 91, "131805", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
		shName = new DebtInfo("182天期", 182, "131806", CODE_TYPE_SZ_NATIONAL_DEBT);
		data.add(shName);
		mapDebt.put(new CodeInfo(shName.getCode(), shName.getType()), shName);
	}

	public DebtInfo getDebtInfo(CodeInfo codeInfo) {
		return mapDebt.get(codeInfo);
	}

	public ArrayList<DebtInfo> getDebtInfos() {
		return this.data;
	}

	/**
	 * Matches on code alone and returns the first hit, or an empty string for an unknown code;
	 * data is loaded on first use.
	 */
	public String getDay(String code) {
		if (data == null) {
			load();
		}
		for (DebtInfo model : data) {
			if (model.getCode().equals(code)) {
				return Integer.toString(model.getDay());
			}
		}
		return "";
	}

	/**
	 * The response is not returned here; it reaches the listener later, through mHandler.
	 */
	public void getTopDebtInfo(NationalDebtListener listener) {
		if (data == null || data.size() <= 0) {
			load();
		}
		this.listener = listener;
		ArrayList<CodeInfo> tmp = new ArrayList<CodeInfo>();
		for (DebtInfo info : data) {
			tmp.add(new CodeInfo(info.getCode(), info.getType()));
		}
		// 请求
		TradeRequestAPI.getQuoteDataByField(tmp, FIELDS, null, mHandler);

	}

	/**
	 * Does nothing until getTopDebtInfo has set a listener, and that call also ensures data is
	 * loaded before it is iterated.
	 */
	public void freshTopDebtInfo() {
		if (listener != null) {
			ArrayList<CodeInfo> tmp = new ArrayList<CodeInfo>();
			for (DebtInfo info : data) {
				tmp.add(new CodeInfo(info.getCode(), info.getType()));
			}
			TradeRequestAPI.getQuoteDataByField(tmp, FIELDS, null, mHandler);
		}
	}

	/**
	 * Sorts by price, highest first: with prices 3.2 and 2.5, compare(a, b) returns -1, so a comes
	 * first.
	 */
	class CustomerComparator implements Comparator {

		@Override
		public int compare(Object obj1, Object obj2) {
			DebtInfo a = (DebtInfo) obj1;
			DebtInfo b = (DebtInfo) obj2;
			return a.getPrice() < b.getPrice() ? 1 : -1;
		}

	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!(msg.obj instanceof INetworkEvent))
				return;
			INetworkEvent event = (INetworkEvent) msg.obj;
			final int func = event.getFunctionId();
			switch (func) {
			// quote field response
			case 1039:
				QuoteFieldsPacket qfPacket = new QuoteFieldsPacket(event.getMessageBody());
				if (data != null && data.size() > 0) {
					for (int i = 0; i < data.size(); i++) {
						// Entries missing from the packet keep their previous name and price.
						if (qfPacket.setAnsCodeInfo(data.get(i).getCodeInfo())) {
							DebtInfo entity = data.get(i);
							entity.setName(qfPacket.getStockName());
							entity.setPrice(getNhReturnDouble(qfPacket.getNewPrice(), qfPacket.getPreClosePrice()));
						}
					}
				}

				if (data != null && data.size() > 0) {
					CustomerComparator comparator = new CustomerComparator();
					// Sorting in place reorders the shared list, so after a response getDebtInfos
					// returns the entries highest price first.
					Collections.sort(data, comparator);
					DebtInfo info = data.get(0);
					// Produces text such as "name  2.345%": the name, two spaces, the rounded
					// price and a percent sign.
					listener.debtPriceChange(info.getName() + "  " + String.valueOf(info.getPrice()) + "%");

				} else {
					listener.debtPriceChange("");
				}
				break;
			}
		}
	};

	/**
	 * 取最新价（为0时取昨收价），保留3位小数
	 */
	public double getNhReturnDouble(float code, float value) {
		// With a new price of 0 and a previous close of 2.25f, the result is 2.25; when both are 0
		// it returns 0 without using BigDecimal.
		if (code == 0) {
			if (value == 0) {
				return 0;
			}
			BigDecimal b = new BigDecimal(value);
			return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		BigDecimal b = new BigDecimal(code);
		return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}

/*
 * Groups items by a date key into two sorted maps, one of TCReportItem lists and one of
 * TPReportItem lists, and returns the dates in ascending string order as tabs. Each put adds one
 * item to the list chosen by type and then re-sorts both lists for that date by exercise price.
 * Both maps are created lazily by the first put, so getcItem and getpItem need put to have run at
 * least once.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class TReportModel {
	private TreeMap<String, List<TCReportItem>> cMap;
	private TreeMap<String, List<TPReportItem>> pMap;
	private static final String TYPE_P = "P";
	private static final String TYPE_C = "C";

	public void put(String date, String exePrice, String type, String name, CodeInfo codeInfo) {
		if (cMap == null) {
			cMap = new TreeMap<String, List<TCReportItem>>();
		}
		if (pMap == null) {
			pMap = new TreeMap<String, List<TPReportItem>>();
		}
		List<TCReportItem> cList = cMap.get(date);
		List<TPReportItem> pList = pMap.get(date);
		// Both lists for the date are created even when the type is neither C nor P, so the date
		// still appears in getTabs with empty lists.
		if (cList == null) {
			cList = new ArrayList<TCReportItem>();
			cMap.put(date, cList);
		}
		if (pList == null) {
			pList = new ArrayList<TPReportItem>();
			pMap.put(date, pList);
		}
		if (TYPE_C.equals(type)) {
			TCReportItem tCReportItem = new TCReportItem(name, exePrice);
			tCReportItem.setCCodeInfo(codeInfo);
			tCReportItem.setCName(name);
			cList.add(tCReportItem);
			// An A anywhere in the name marks the flag; for example exePrice "2.5" with name "XA"
			// gives "2.5A".
			if (!Tools.isEmpty(name) && name.contains("A")) {
				tCReportItem.setExePriceFlag(exePrice + "A");
			} else {
				tCReportItem.setExePriceFlag(exePrice);
			}

		} else if (TYPE_P.equals(type)) {
			TPReportItem tPReportItem = new TPReportItem(name, exePrice);
			tPReportItem.setPCodeInfo(codeInfo);
			tPReportItem.setPName(name);
			pList.add(tPReportItem);
			if (!Tools.isEmpty(name) && name.contains("A")) {
				tPReportItem.setExePriceFlag(exePrice + "A");
			} else {
				tPReportItem.setExePriceFlag(exePrice);
			}
		}
		// Bubble sort by numeric exePrice: swapping only on strictly greater keeps equal prices in
		// insertion order, and prices "3", "1", "2" come out as "1", "2", "3".
		for (int i = cList.size(); i > 0; i--) {
			for (int j = 0; j < i - 1; j++) {
				TCReportItem temp_j = cList.get(j);
				TCReportItem temp_j_next = cList.get(j + 1);
				if (Tools.stringToNumber(temp_j.getExePrice()) > Tools.stringToNumber(temp_j_next.getExePrice())) {
					Collections.swap(cList, j, j + 1);
				}
			}
		}
		for (int i = pList.size(); i > 0; i--) {
			for (int j = 0; j < i - 1; j++) {
				TPReportItem temp_j = pList.get(j);
				TPReportItem temp_j_next = pList.get(j + 1);
				if (Tools.stringToNumber(temp_j.getExePrice()) > Tools.stringToNumber(temp_j_next.getExePrice())) {
					Collections.swap(pList, j, j + 1);
				}
			}
		}

	}

	public String[] getTabs() {
		if (cMap == null)
			return null;
		return cMap.keySet().toArray(new String[0]);
	}

	public List<TCReportItem> getcItem(String date) {
		return cMap.get(date);
	}

	public List<TPReportItem> getpItem(String date) {
		return pMap.get(date);
	}
}

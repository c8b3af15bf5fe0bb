/*
 * Builds web page addresses from configured templates by filling placeholder tokens with stock
 * codes, the platform name and a device identifier. assembleInfoUrl looks up the template for a
 * key, substitutes one stock's code or a comma-joined watch list (plus held positions for one
 * broker build), and finishes with the two substitutions that replaceUrl applies to an address
 * already in hand. Both methods read the shared configuration singleton without changing it.
 */
package com.wellebex.winner.business.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.ConstantValue;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.DeviceUuidFactory;
import com.wellebex.common.utils.Tools;

import java.util.ArrayList;

public class AssembleurlUtils {

	/**
	 * Placeholders are filled in a fixed order: the single stock's code, then the joined watch
	 * list, then the broker-specific list, then app type and device id. A token filled by an
	 * earlier step is gone from the string before a later step looks for it.
	 */
	public static String assembleInfoUrl(Context context, String urlKey, Stock stock) {
		String stockCodes = "";

		StringBuffer buffer = new StringBuffer();

		if (urlKey.equals(ConstantValue.MYSTOCKNEWS) || (Tools.isHTZQ() && (urlKey.equals(ConstantValue.WEBINFOURL) || urlKey.equals("ht_web_person_info_url"))) || (Tools.isXSD() && (urlKey.equals(ConstantValue.WEBINFOURL) || urlKey.equals("ht_web_person_info_url")))) {

			ArrayList<CodeInfo> myStockList = HsConfiguration.getInstance().getRuntimeConfig().getMyStockList();
			// Joins codes with commas and no trailing separator, so codes A, B, C give "A,B,C"; an
			// empty watch list leaves stockCodes empty.
			for (int i = 0; i < myStockList.size(); i++) {
				if (i == myStockList.size() - 1) {
					buffer.append(myStockList.get(i).getCode());
				} else {
					buffer.append(myStockList.get(i).getCode() + ",");
				}

			}
			stockCodes = String.valueOf(buffer);
		}

		String url = HsConfiguration.getInstance().getServiceConfig().getUrl(urlKey);
		if (stock != null) {

			if (url.contains("{jy:full_stock_code}")) {
				url = url.replace("{jy:full_stock_code}", stock.getCode());
			} else if ((stock.getCodeType() & 0xff00) == 0x1200) {
				url = url.replace("{full_stock_code}", stock.getCode() + ".SZ");
			} else if ((stock.getCodeType() & 0x1100) == 0x1100) {
				url = url.replace("{full_stock_code}", stock.getCode() + ".SS");
			} else {
				url = url.replace("{full_stock_code}", stock.getCode());
			}
		}
		if (urlKey.equals(ConstantValue.MYSTOCKNEWS) || (Tools.isXSD() && (urlKey.equals(ConstantValue.WEBINFOURL) || urlKey.equals("ht_web_person_info_url")))
				|| (Tools.isHTZQ() && (urlKey.equals(ConstantValue.WEBINFOURL) || urlKey.equals("ht_web_person_info_url")))) {

			url = url.replace("{jy:full_stock_code}", stockCodes);
		}

		if (Tools.isSXZQ()) {

			int i = 0;
			if (urlKey.equals(ConstantValue.WEBINFOURL)) {
				ArrayList<CodeInfo> myStockList = HsConfiguration.getInstance().getRuntimeConfig().getMyStockList();
				Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

				ArrayList<String> holderStockList;

				if (currentSession == null) {
					holderStockList = new ArrayList<String>();
				} else {
					holderStockList = currentSession.getHolderStockList();
				}

				for (i = 0; i < myStockList.size(); i++) {
					if (i != myStockList.size() - 1) {
						buffer.append(myStockList.get(i).getCode());
						buffer.append(",");

					} else {
						buffer.append(myStockList.get(i).getCode());
					}
				}

				if (holderStockList != null) {
					// Adds a separator only when watch-list codes come before the held codes, so
					// watch list A,B and holdings C give "A,B,C", while an empty watch list gives
					// just "C".
					if (!TextUtils.isEmpty(buffer) && holderStockList.size() > 0) {
						buffer.append(",");
					}
					for (i = 0; i < holderStockList.size(); i++) {
						if (i != holderStockList.size() - 1) {
							buffer.append(holderStockList.get(i));
							buffer.append(",");

						} else {
							buffer.append(holderStockList.get(i));
						}

					}
				}
				url = url.replace("{jy:full_stock_code}", String.valueOf(buffer));

			}
		}
		url = url.replace("{app_type}", "android");
		url = url.replace("{openid}", DeviceUuidFactory.getInstance(context).getDeviceUuid());

		return url;
	}

	/**
	 * 替换url中的related词
	 * 
	 * @param context
	 * @param url
	 * @return url
	 */
	public static String replaceUrl(Context context, String url) {

		if (url != null) {
			url = url.replace("{app_type}", "android");
			url = url.replace("{openid}", DeviceUuidFactory.getInstance(context).getDeviceUuid());
		}
		return url;
	}
}

/*
 * Sets up the trade module once per process. It stores the Application, parses the trade page
 * configuration, registers the trade home view and the module event handler, and rewrites the
 * stored account list. A flag set after all of these steps makes later init calls do nothing.
 * getApplication returns null until init has run.
 */
package com.wellebex.winner.trade.base;

import android.app.Application;
import android.content.Context;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.common.event.ModuleEventBusRouter;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.home.manager.ViewMapping;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.eventbus.TradeModuleEventHandler;
import com.wellebex.winner.trade.home.NewTradeHomeView;
import com.wellebex.winner.trade.model.TradeAccount;

import java.util.ArrayList;
import java.util.List;

public class TradeApplication implements ApplicationInterface {
	private static Application application;

	private static volatile boolean initialized = false;

	public static void init(Application application) {
		if (!initialized) {
			TradeApplication.application = application;
			PageConfig.getIntance(application).parse(R.raw.trade_page_config);
			regist("trade", "交易", NewTradeHomeView.class);
			ModuleEventBusRouter.getInstance().register(new TradeModuleEventHandler());
			import57AccountData(application);
			// Because this is set last, a step above that throws leaves the flag false, and a
			// later call runs every step again.
			initialized = true;
		}
	}

	/**
	 * Reads the comma-separated account list, parses each entry, drops entries that fail to parse
	 * or equal one already kept, and writes the rest back. Example: entries that parse to accounts
	 * A, B and A are written back as the toString forms of A and B, joined by one comma.
	 */
	private static void import57AccountData(Context context) {
		//导入57账户数据
		String accounts = DBUtils.getInstance(context).getContent("winner_trade_acfcount");
		if (!Tools.isEmpty(accounts)) {
			String[] accountArr = accounts.split(",");
			List<TradeAccount> oldAccounts = new ArrayList<>();
			for (String accountStr : accountArr) {
				TradeAccount account = TradeAccount.parseTradeAccount(accountStr);
				if (account != null && !oldAccounts.contains(account)) {
					oldAccounts.add(account);
				}
			}

			StringBuilder stringBuilder = new StringBuilder();
			for (TradeAccount account : oldAccounts) {
				stringBuilder.append(account.toString() + ",");
			}
			// Removes the trailing comma the loop adds. When no entry parsed, the builder is empty
			// and an empty string is stored.
			String accountsStr = stringBuilder.toString().endsWith(",") ? stringBuilder.substring(0, stringBuilder.lastIndexOf(",")) : stringBuilder.toString();
			DBUtils.getInstance(context).replace("winner_trade_acfcount", accountsStr, "");
		}
	}

	private static void regist(String id, String view, Class clz) {
		ViewMapping.getInstance().registView(id, view, clz);
	}

	public static Application getApplication() {
		return application;
	}
}

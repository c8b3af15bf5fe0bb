/*
 * Turns a comma-separated trade limit and the "pbox_server_list" setting, whose entries read
 * "code:name:macsTag", into a PboxType list cached under "pbox_user_param_data". The lookup
 * methods read that cached list back. Entries with code 0 never go into the user's list and
 * instead supply the default tag.
 */
package com.wellebex.winner.business.utils;

import android.text.TextUtils;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.model.PboxType;

import java.util.ArrayList;
import java.util.List;

public class PboxUtils {

	/**
	 * 根据trade limit整理出用户可用的type数据
	 */
	public static void initUserPboxData(String tradeLimit) {
		// 将trade_limit存到全局
		if (TextUtils.isEmpty(tradeLimit) || !Tools.hasDigit(tradeLimit))
			return;
		// The limit is cached before the server list is checked, so getUserPboxLimit returns it
		// even when no list is configured; in that case the cached type list keeps its earlier
		// value.
		HsConfiguration.getInstance().getDataMan().getCache() // 用户可有的模式
				.setObject("pbox_user_param_limit", tradeLimit);

		// 设置当前的type状态
		HsConfiguration.getInstance().getTradeConfig().initPboxTradeType();

		// 将当前的系统模块的服务器配置拿出来
		String system_url = HsConfiguration.getInstance().getParamConfig()
				.getConfig("pbox_server_list");
		if (TextUtils.isEmpty(system_url))
			return;
		String[] all_url = system_url.split(",");

		// 找出符合的type，返回
		List<PboxType> list_type = new ArrayList<PboxType>();
		// For each limit code, in order, the first entry with the same nonzero code is added:
		// limit "1,3" with list "0:A:a,1:B:b,3:C:c" yields types 1 and 3. A non-numeric code, or a
		// matching entry with fewer than three parts, throws.
		for (String code : tradeLimit.split(",")) {
			int temp = Integer.valueOf(code);
			for (String url : all_url) {
				String type[] = url.split(":");
				int code_temp = Integer.valueOf(type[0]);
				if (code_temp == 0 || code_temp != temp)
					continue;
				PboxType pboxType = new PboxType();
				pboxType.setTypeValue(code_temp);
				pboxType.setName(type[1]);
				pboxType.setMacsTag(type[2]);
				list_type.add(pboxType);
				break;
			}
		}
		HsConfiguration
				.getInstance()
				.getDataMan()
				.getCache()
				.setObject("pbox_user_param_data",
						list_type);
	}

	/**
	 * 得到limit
	 */
	public static String getUserPboxLimit() {
		return HsConfiguration.getInstance().getDataMan().getCache()
				.getString("pbox_user_param_limit", "");
	}

	/**
	 * 获取type
	 */
	public static PboxType getUserPboxType(int type) {
		@SuppressWarnings("unchecked")
		List<PboxType> list_type = (List<PboxType>) HsConfiguration
				.getInstance().getDataMan().getCache()
				.getObject("pbox_user_param_data");
		// Gives null when nothing has been cached yet; otherwise the first entry whose type value
		// matches.
		if (list_type == null)
			return null;
		for (PboxType pboxType : list_type) {
			if (type == pboxType.getTypeValue())
				return pboxType;
		}
		return null;
	}

	/**
	 * 判断当前是否为pbox模式
	 */
	public static boolean isHTPboxMode() {
		return !TextUtils.isEmpty(HsConfiguration.getInstance()
				.getParamConfig().getConfig("pbox_server_list"));

	}

	// 默认进入的type标识
	private static String defaultTag = null;

	/**
	 * 得到默认通道的macs标识
	 */
	public static String getDefaultTag() {
		// The tag comes from the first code-0 entry and is kept in the static field; nothing here
		// resets it, and when no such entry exists the search repeats on each call.
		if (TextUtils.isEmpty(defaultTag) && isHTPboxMode()) {
			String system_url = HsConfiguration.getInstance()
					.getParamConfig().getConfig("pbox_server_list");
			String[] all_url = system_url.split(",");

			for (String url : all_url) {
				String type[] = url.split(":");
				int code_temp = Integer.valueOf(type[0]);
				if (code_temp != 0)
					continue;
				// 默认通道
				defaultTag = type[2];
				break;
			}
		}
		return defaultTag;
	}

	/**
	 * 获取名字
	 */
	public static String getPboxTypeName(int type) {
		PboxType pboxType = getUserPboxType(type);
		return pboxType != null ? pboxType.getName() : "";
	}

	/**
	 * 获取macs标识
	 */
	public static String getPboxTypeMacsTag(int type) {
		PboxType pboxType = getUserPboxType(type);
		return pboxType != null ? pboxType.getMacsTag() : "";
	}
}

/*
 * Turns raw trading-system error text into friendlier user messages by substring matching. Every
 * rule is checked in order against the original text, and a later match overwrites an earlier one.
 * With no match the original text is returned unchanged, and a null oldTip throws
 * NullPointerException.
 */
package com.bridelia.common.utils;

public class BrideliaTipUtils {
	/**
	 * 替换交易系统提示信息
	 */

	public static String changeTip(String oldTip) {
		String newTip = oldTip;
		// Both phrases must appear for this rule, unlike the single-phrase checks below.
		if (oldTip.contains("登录失败")
				&& oldTip.contains("该功能禁止在目前系统状态下运行")) {
			newTip = "正在进行系统升级维护，于交易日前恢复正常。";
		}

		if (oldTip.contains("当前时间不允许委托")) {
			newTip = "请在交易日09:15-15:00进行该操作。";
		}

		if (oldTip.contains("存管预指定客户不允许证券转银行")) {
			newTip = "请先登入您开户时所绑定银行的网银，进行第一笔银证转账。或详询客服400-000-0000";
		}
		
		if(oldTip.contains("指定标志不对或者在委托托管股票类别不是X")){
			newTip = "当日开户，下个交易日才能买入股票。";
		}
		
		if(oldTip.contains("必须有j权限才能做创业板交易")){
			newTip = "无创业板交易权限，办理该业务请详询 400-000-0000";
		}
		
		if(oldTip.contains("证券帐户表记录不存在")){
			newTip = "您没有开通深圳股东账户，无法交易深市个股，办理该业务请详询 400-000-0000";
		}
		
		if(oldTip.contains("上海的未指定户或者在委托托管股票类别不是X")){
			newTip = "上海指定交易失败，请联系客服帮您处理，客服电话 400-000-0000";
		}
		
		if(oldTip.contains("有股东限制")){
			newTip = "当日开户，下个交易日才能买入股票。";
		}
		if(oldTip.contains("禁止在当前系统使用")){
			newTip = "请在交易日09:00-16:00进行银证转账。";
		}
		// This is the last rule, so it wins over any earlier match; for example, text containing
		// both 有股东限制 and 非工作时间 returns this message.
		if(oldTip.contains("非工作时间")){
			newTip = "请在交易日09:00-16:00进行该操作。";
		}
		return newTip;

	}
}

/*
 * Reuses the parent form unchanged, overriding only the entrust property value and the four
 * labels, so submission goes through the same validation, confirmation and presenter calls.
 */
package com.wellebex.trade.other.zhuanguhuishou;

/**
 * 可转债回售
 */
public class BondsSoldBackFragment extends DebtToEquityFragment {
	@Override
	public String getEntrustProp() {
		return "8";
	}
	
	@Override
	public String getCodeInputLabel() {
		return "回售代码";
	}
	
	@Override
	public String getAmountInputLabel() {
		return "回售数量";
	}
	
	@Override
	public String getEnableAmountLabel() {
		return "可回售数量";
	}
	
	@Override
	public String getEntrustLabel() {
		return "回售";
	}
}

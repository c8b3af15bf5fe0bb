/*
 * Describes one trading mode: an int type value matched against STOCK, FUTURES, MARGIN, OPTION and
 * PBOX_STOCK, a name, a centralised flag, two string settings, the login form entries and a branch
 * list. Static helpers map a type value to an English key and to a Chinese display name, and an
 * instance method maps the display name back. The type checks compare typeValue.
 */
package com.wellebex.common.model;

import com.wellebex.common.utils.LogUtils;
import com.wellebex.widget.pickerview.IPickerViewData;

import java.util.ArrayList;

/**
 * <p>
 * 交易模式信息实体类
 * </p>
 * 
 * 
 */
public class TradeType implements Cloneable{

	/** 普通股票交易 */
	public static final int STOCK = 1;
	/** 期货 */
	public static final int FUTURES = 2;
	/** 融资融券模式 */
	public static final int MARGIN = 3;
	/** 股票期权 */
	public static final int OPTION = 4;
	/** PBOX交易 */
	public static final int PBOX_STOCK = 6;
	
	private int typeValue;
	private String typeName;// 交易类型名称
	private boolean isCenter;// 是否是集中交易（true为集中，否则分散）
	private String opentrustway;
	private String entrustsafety;
	private ArrayList<LoginInput> loginInput = null;// 此交易类型的登录信息（表单）
	private String[][] branchList = null;// 行所信息列表(动态列表,元素类型为<branchname,branchcode>)
	
	/**
	 * Any value without a case returns null.
	 */
	public static String getTradeTypeName(int tradeType){
		switch (tradeType) {
			case STOCK:
				return "stock";
			case FUTURES:
				return "futures";
			case MARGIN:
				return "margin";
			case OPTION:
				return "option";
			case PBOX_STOCK:
				return "pbox_stock";
		}
		return null;
	}
	
	/**
	 * Only three names are recognised; FUTURES and PBOX_STOCK have no reverse mapping, so feeding
	 * getName(FUTURES) back in gives -1. A null typeName throws NullPointerException.
	 */
	public int getTypeValueByName(String typeName){
		 if (typeName.equals("普通交易")){
			return TradeType.STOCK;
		}else if (typeName.equals("融资融券")){
			return TradeType.MARGIN;
		}else if (typeName.equals("股票期权")){
			return TradeType.OPTION;
		}else{
			return -1;
		}
	}
	
	/**
	 * Unknown values return null, so callers must handle a missing name.
	 */
	public static CharSequence getName(int typeValue){
		switch (typeValue) {
		case STOCK:
			 return "普通交易";
		case FUTURES:
			 return "期货";
		case MARGIN:
			 return "融资融券";
		case OPTION:
			 return "股票期权";
		case PBOX_STOCK:
			 return "PBOX交易";
		default:
			break;
		}
		return null;
	}
	
	public boolean isStock(){
		// PBOX_STOCK counts as stock here, so isStock and isPboxStock are both true for it.
		return (typeValue == STOCK || typeValue == PBOX_STOCK);
	}
	
	public boolean isMargin(){
		return typeValue == MARGIN;
	}
	
	public boolean isPboxStock() {
		return typeValue == PBOX_STOCK;
	}
	/** 是否为期权交易 */
	public boolean isOptionAccount() {
		return typeValue == OPTION;
	}

	/**
	 * <p>
	 * 返回true，如果交易模式是集中展现
	 * </p>
	 * <p>
	 * 返回false，如果交易模式是一站式展现
	 * </p>
	 * 
	 * @return
	 */
	public boolean isCenter() {
		return isCenter;
	}

	/**
	 * 设置交易模式。如果是集中展现(center)则传true<br/>
	 * 如果是一站式（stock/futures/margin）则传false<br/>
	 * 
	 * @param isCenter
	 */
	public void setCenter(boolean isCenter) {
		this.isCenter = isCenter;
	}
	
	
	
	/**
	 * @return the opentrustway
	 */
	public String getOpentrustway() {
		return opentrustway;
	}

	/**
	 * @param opentrustway the opentrustway to set
	 */
	public void setOpentrustway(String opentrustway) {
		this.opentrustway = opentrustway;
	}

	/**
	 * @return the entrustsafety
	 */
	public String getEntrustsafety() {
		return entrustsafety;
	}

	/**
	 * @param entrustsafety the entrustsafety to set
	 */
	public void setEntrustsafety(String entrustsafety) {
		this.entrustsafety = entrustsafety;
	}

	/**
	 * 动态登录表单信息
	 * 
	 */
	public static class LoginInput implements IPickerViewData {
		public String accountName;//登陆名
		public String accountType;//登陆方式
		public String accountVerificationMode;//输入限制 
		/**
		 * Starts as "0"; other values arrive through setTag.
		 */
		public String tag = "0";//0->默认  1->下入次的相同方式登录 2->下入上次的不同方式登录

		public LoginInput(String accountName, String accountType,String accountVerificationMode) {
			this.accountName = accountName;
			this.accountType = accountType;
			this.accountVerificationMode = accountVerificationMode;
		}
		
		public String getTag() {
			return tag;
		}
		public void setTag(String tag) {
			this.tag = tag;
		}

		@Override
		public String toString() {
			return accountName;
		}

		@Override
		public String getPickerViewText() {
			// The picker shows accountName, the same text that toString returns.
			return accountName;
		}
	}

	public ArrayList<LoginInput> getLoginInput() {
		return loginInput;
	}

	public void setLoginInput(ArrayList<LoginInput> loginInput) {
		this.loginInput = loginInput;
	}

	/**
	 * 行所信息列表
	 * 
	 */
	public String[][] getBranchList() {
		return branchList;
	}

	public void setBranchList(String[][] branchList) {
		this.branchList = branchList;
	}
	
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(int typeValue) {
		this.typeValue = typeValue;
	}

	
	@Override
	public TradeType clone(){
		TradeType type = null;
		try {
			// super.clone copies the fields shallowly, so the clone shares the loginInput list and
			// the branchList array with the original; the catch branch leaves null as the result.
			type = (TradeType) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return type;
	}
}

/*
 * Values are set only by the constructors, and there are no setters, so an instance stays fixed
 * once built. type is stored as given, without checking it against the TYPE_ constants.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

/**
 * 适当性流程所需的产品数据：代码、公司、名称与产品类型。
 */
public class STAHelperData {
	/** 基金 */
	public static final int TYPE_FUND = 0;
	/** 天天利财 */
	public static final int TYPE_TIANTIAN = 1;
	/** 现金宝 */
	public static final int TYPE_XIANJINBAO = 2;
	/** 新金宝 */
	public static final int TYPE_XINJINBAO = 3;
	/** 异步签约-现金宝 */
	public static final int TYPE_XIANJINBAO_FUNDCOMPANY_SIGN = 4;
	/** 基金（fund_type 为 A） */
	public static final int TYPE_FUND_A = 5;
	/** 基金（fund_type 为 n） */
	public static final int TYPE_FUND_n = 6;

	private String code;
	private String company;
	private String name;
	private int type;

	public STAHelperData(String code, String company, String name, int type) {
		this.code = code;
		this.company = company;
		this.name = name;
		this.type = type;
	}

	/**
	 * For products known without a name; getName then returns null.
	 */
	public STAHelperData(String code, String company, int type) {
		this(code, company, null, type);
	}

	public String getCode() {
		return code;
	}

	public String getCompany() {
		return company;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}

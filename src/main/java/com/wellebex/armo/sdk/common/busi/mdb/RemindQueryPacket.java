/*
 * Builds and reads the packet for function 818561 on top of MdbPacket. Setters put a user id,
 * stock code, stock name, market type and the start and limit values into mBizDataset. Getters
 * read back those fields plus the up and down price, the range and their use flags. Each setter
 * adds its column and appends a row only when the dataset has none, so values set one after
 * another share that row. Each getter turns a null dataset, a null value or an empty value into
 * "", so callers never receive null.
 */
package com.wellebex.armo.sdk.common.busi.mdb;

public class RemindQueryPacket
		extends MdbPacket {
	/**
	 * Function number this packet carries; both constructors apply it.
	 */
	public static final int FUNCTION_ID = 818561;

	/**
	 * 构造
	 *
	 * @param message 初始化消息结构
	 */
	public RemindQueryPacket(byte[] message) {
		// MdbPacket builds the packet from the bytes first, then FUNCTION_ID is stamped, so a
		// parsed packet still reports 818561.
		super(message);
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 构造
	 */
	public RemindQueryPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 设置 开放平台id
	 *
	 * @param s 开放平台id
	 */
	public void setHsOpenId(String s) {
		if (mBizDataset != null) {
			// The value goes into the userid column, which is the column getHsOpenId reads back.
			mBizDataset.addColumn("userid");
			// A row is appended only when the dataset is empty, so a packet filled field by field
			// keeps one row rather than gaining one per setter.
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("userid", s);
		}
	}

	/**
	 * 设置 股票代码
	 *
	 * @param s 股票代码
	 */
	public void setStockCode(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_code");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_code", s);
		}
	}

	/**
	 * 设置 股票名称
	 *
	 * @param s 股票名称
	 */
	public void setStockName(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_name");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_name", s);
		}
	}

	/**
	 * 设置 市场类别
	 *
	 * @param s 市场类别
	 */
	public void setMarketType(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("market_type");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("market_type", s);
		}
	}

	/**
	 * 设置 开始下标
	 *
	 * @param s 开始下标
	 */
	public void setStart(String s) {
		if (mBizDataset != null) {
			// Stored as text without parsing, so a non-numeric start index reaches the dataset
			// unchanged.
			mBizDataset.addColumn("start");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("start", s);
		}
	}

	/**
	 * 设置 查询数量
	 *
	 * @param s 查询数量
	 */
	public void setLimit(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("limit");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("limit", s);
		}
	}

	/**
	 * 获取 开放平台id
	 *
	 * @return 开放平台id
	 */
	public String getHsOpenId() {
		// A packet with no dataset yields "" rather than failing.
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("userid");
		// Both null and empty become "", so callers can check the result with isEmpty() alone.
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 股票代码
	 *
	 * @return 股票代码
	 */
	public String getStockCode() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("stock_code");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 股票名称
	 *
	 * @return 股票名称
	 */
	public String getStockName() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("stock_name");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 市场类别
	 *
	 * @return 市场类别
	 */
	public String getMarketType() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("market_type");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 上限价格
	 *
	 * @return 上限价格
	 */
	public String getUpPrice() {
		if (mBizDataset == null) {
			return "";
		}
		// This class has no setter for up_price, down_price, ranges or the use_ flags; these
		// getters return only what is already in the dataset, such as values from the byte[]
		// constructor.
		String temp = mBizDataset.getString("up_price");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 下限价格
	 *
	 * @return 下限价格
	 */
	public String getDownPrice() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("down_price");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 涨跌幅范围
	 *
	 * @return 涨跌幅范围
	 */
	public String getRanges() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("ranges");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 是否启用上限价格
	 *
	 * @return 是否启用上限价格
	 */
	public String getUseUpPrice() {
		if (mBizDataset == null) {
			return "";
		}
		// The flag is returned as the raw string; no meaning is given to its values here.
		String temp = mBizDataset.getString("use_up_price");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 是否启用下限价格
	 *
	 * @return 是否启用下限价格
	 */
	public String getUseDownPrice() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("use_down_price");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * 获取 是否启用涨跌幅范围
	 *
	 * @return 是否启用涨跌幅范围
	 */
	public String getUseRanges() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("use_ranges");
		if (temp != null && temp.length() > 0) {
			return temp;
		} else {
			return "";
		}
	}

}

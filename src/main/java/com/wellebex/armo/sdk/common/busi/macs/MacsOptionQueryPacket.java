/*
 * Option list query. The setters fill one request row with the exchange, underlying security,
 * expiry date, call/put side, option code, record count and paging values. The getters read each
 * reply row's stock code, name, type, pinyin, key, market flag and total page count. Every
 * accessor checks mBizDataset first, so setters do nothing and getters return 0 or "" when it is
 * null.
 */
package com.wellebex.armo.sdk.common.busi.macs;

public class MacsOptionQueryPacket extends MacsCommBiz{
	public static final int FUNCTION_ID = 249;

  public MacsOptionQueryPacket(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }
  
  public MacsOptionQueryPacket() {
    super(FUNCTION_ID);
  }

  /**1：上海，2：深交所（int）**/
	public void setBourse(int bourse) {
    // bourse is an int column while cp is a string column, so the call/put side is passed as the
    // text "1" or "2".
    if (mBizDataset != null) {
      mBizDataset.addColumn("bourse");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateInt("bourse", bourse);
    }
  }

  /**标的证券代码,必填**/
	public void setUnderlyingSec(String underlying_sec) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("underlying_sec");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("underlying_sec", underlying_sec);
    }
  }

  /**到期日**/
	public void setEndDate(String end_date) {
    // The expiry date goes in as a string with no format check.
    if (mBizDataset != null) {
      mBizDataset.addColumn("end_date");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("end_date", end_date);
    }
  }

  /**1:认购，2:认沽**/
	public void setCP(String cp) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("cp");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("cp", cp);
    }
  }

  /**期权代码**/
	public void setCode(String code) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("code");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("code", code);
    }
  }

  /**需要查询的记录个数**/
	public void setCount(int count) {
    // count, page_no and start_index are three separate int columns; nothing here derives one from
    // the others.
    if (mBizDataset != null) {
      mBizDataset.addColumn("count");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateInt("count", count);
    }
  }

  /**请求页号**/
	public void setPageNo(int page_no) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("page_no");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateInt("page_no", page_no);
    }
  }

  /**请求开始位置**/
	public void setStartIndex(int start_index) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("start_index");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateInt("start_index", start_index);
    }
  }

  /**交易所代码**/
	public String getStockCode() { return mBizDataset != null ? mBizDataset.getString("stock_code") : ""; }

	/**如：沪市为沪A、沪B，深市为深A、深B**/
	public String getStockName() { return mBizDataset != null ? mBizDataset.getString("stock_name") : ""; }

  /**标准stock_type 0指数 1股票 2债券 3基金 9其他 C期权 **/
	public int getStockType() { return mBizDataset != null ? mBizDataset.getInt("stock_type") : 0; }

  /**标准span_pinyin**/
	public String getStockPy() { return mBizDataset != null ? mBizDataset.getString("stock_py") : ""; }

  /**标准Stock_key**/
	public String getStockKey() { return mBizDataset != null ? mBizDataset.getString("stock_key") : ""; }

  /**标的标识，用于查询标的流水**/
	public String getMarketFlag() { return mBizDataset != null ? mBizDataset.getString("market_flag") : ""; }

  /**总页数**/
	public int getTotalPage() { return mBizDataset != null ? mBizDataset.getInt("total_page") : 0; }

}

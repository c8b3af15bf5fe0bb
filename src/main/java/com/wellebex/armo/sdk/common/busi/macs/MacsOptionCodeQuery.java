/*
 * Option code query: the setters put market type, contract kind, page number and start index into
 * one request row, and getFuturesOptionKind reads the FuturesOptionKind column from the reply.
 */
package com.wellebex.armo.sdk.common.busi.macs;

public class MacsOptionCodeQuery extends MacsCommBiz{
	public static final int FUNCTION_ID = 666;

  public MacsOptionCodeQuery(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }

  public MacsOptionCodeQuery() {
  	super(FUNCTION_ID);
  }

  /**1：沪市期权2：深圳期权**/
  public void setMarketType(String marketType) {
    if (mBizDataset != null) {
      // The column name is camel-case marketType, unlike the snake-case page_no and start_index
      // columns below, and the dataset key must match exactly.
      mBizDataset.addColumn("marketType");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("marketType", marketType);
    }
  }

  /**合约代码种类（1-9：沪市；0,1,2：深圳）**/
  public void setKind(String kind) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("kind");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("kind", kind);
    }
  }

  /**请求页号**/
  public void setPageNo(int page_no) {
    // Page number and start index are ints written with updateInt, while market type and kind are
    // strings.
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

  /**期货期权种类**/
  public String getFuturesOptionKind() { return mBizDataset != null ? mBizDataset.getString("FuturesOptionKind") : ""; }

}

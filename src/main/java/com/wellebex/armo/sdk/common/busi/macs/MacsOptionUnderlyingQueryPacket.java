/*
 * Option underlying lookup: setStockCode puts the code into one request row, and the getters read
 * the underlying's name, code, exchange type, latest price, previous close and contract id from
 * the reply. The latest price comes back as a string, while the previous close is a double that
 * defaults to 0.
 */
package com.wellebex.armo.sdk.common.busi.macs;

//5007 期权标的查询
public class MacsOptionUnderlyingQueryPacket extends MacsCommBiz{
	public static final int FUNCTION_ID = 5007;

  public MacsOptionUnderlyingQueryPacket(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }
  
  public MacsOptionUnderlyingQueryPacket() {
    super(FUNCTION_ID);
  }

  /**证券代码**/
	public void setStockCode(String stock_code) {
    // Adds the stock_code column and creates the row if needed before writing; getStockCode reads
    // the same column back.
    if (mBizDataset != null) {
      mBizDataset.addColumn("stock_code");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("stock_code", stock_code);
    }
  }

  /**证券代码**/
	public String getStockCode() { return mBizDataset != null ? mBizDataset.getString("stock_code") : ""; }

  /**标的证券简称**/
	public String getUnderlyingStockName() { return mBizDataset != null ? mBizDataset.getString("underlying_stock_name") : ""; }

  /**标的证券代码**/
	public String getUnderlyingStockCode() { return mBizDataset != null ? mBizDataset.getString("underlying_stock_code") : ""; }

  /**1=上交所，2=深交所**/
	public int getUnderlyingStockType() { return mBizDataset != null ? mBizDataset.getInt("underlying_stock_type") : 0; }

  /**标的证券最新价格**/
	public String getUnderlyingNewPrice() { return mBizDataset != null ? mBizDataset.getString("underlying_new_price") : ""; }

  /**标的证券昨日收盘价**/
	public double getUnderlyingPreclosePrice() { return mBizDataset != null ? mBizDataset.getDouble("underlying_pre_close_price") : 0; }

  /**合约标识**/
	public String getContractId() { return mBizDataset != null ? mBizDataset.getString("contract_id") : ""; }

}

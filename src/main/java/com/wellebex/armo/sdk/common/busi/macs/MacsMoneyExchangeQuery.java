/*
 * Query packet for money type and exchange: setMoneyType fills the single request row, and
 * getMoneyType and getExchange read the reply, returning "" when there is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**查询货币类型与交易市场**/
public class MacsMoneyExchangeQuery extends MacsCommBiz {

	public static final int FUNCTION_ID = 219;
  public MacsMoneyExchangeQuery(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }

  public MacsMoneyExchangeQuery() {
  	super(FUNCTION_ID);
  }

  public String getMoneyType() { return mBizDataset != null ? mBizDataset.getString("money_type") : ""; }
	public void setMoneyType(String money_type) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("money_type");
      // Appends the one request row only when none exists yet, so repeated setter calls write into
      // the same row instead of adding rows.
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("money_type", money_type);
    }
  }

  public String getExchange() { return mBizDataset != null ? mBizDataset.getString("exchange") : ""; }
}

/*
 * Builds the block-trade withdrawal request with function id 7715 and reads back its entrust
 * number, keeping fields as string columns in the inherited mBizDataset. Setters skip a null
 * dataset, add the column, append a row only when none exists and then write the value.
 */
package com.wellebex.armo.sdk.common.busi.trade.blocktrade;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <p>BlockTradeWithdrawPacket</p>
 * <p>Description:  撤单</p>
 */
public class BlockTradeWithdrawPacket extends TradePacket {

  /**
   * Passed to the parent by the no-argument constructor and set again after parsing by the
   * byte-array constructor.
   */
  public static final int FUNCTION_ID = 7715;

  /**
   * 由收到的数据包构造
   * @param data 数据包
   */
  public BlockTradeWithdrawPacket(byte[] data) {
    super(data);
    setFunctionId(FUNCTION_ID);
  }

  /**
   * 初始化Packet
   */
  public BlockTradeWithdrawPacket() {
    super(FUNCTION_ID);
  }



  /*****************************************************************
   *                        setXXX                                 *
   *****************************************************************/

  /**
   * 写入委托编号字段 entrust_no
   * @param entrustProp String
   */
  public void setEntrustProp(String entrustProp) {
    if (mBizDataset != null) {
      // The value written here is the one getEntrustNo returns, since both use the entrust_no
      // column.
      mBizDataset.addColumn("entrust_no");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("entrust_no", entrustProp);
    }
  }

  /**
   * 市场代码
   * @param exchangeType String
   */
  @Override
  public void setExchangeType(String exchangeType) {
    // Overrides TradePacket's setExchangeType to put the market code into this dataset's
    // exchange_type column.
    if (mBizDataset != null) {
      mBizDataset.addColumn("exchange_type");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("exchange_type", exchangeType);
    }
  }

  /*****************************************************************
   *                        getXXX                                 *
   *****************************************************************/
  /**
   * 返回委托编号
   * @return 委托编号
   */
  public String getEntrustNo() {
    // Returns "" when mBizDataset is null, otherwise the entrust_no string as stored.
    return (mBizDataset != null ? mBizDataset.getString("entrust_no") : "");
  }

}

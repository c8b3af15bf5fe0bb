/*
 * Builds and reads the block-trade quote query with function id 6178, storing each field as a
 * string column in the inherited mBizDataset. A packet is created either empty with the id, for
 * sending, or from received bytes with the id set afterwards. Setters add the named column, append
 * a row only if none exists and write the value, so any setter may come first and all of them
 * share one row. Getters read columns back as strings and return "" whenever mBizDataset is null,
 * which is also the case in which the setters do nothing.
 */
package com.wellebex.armo.sdk.common.busi.trade.blocktrade;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <p>BlockTradeQuoteQuery</p>
 * <p>Description:  查询大宗报价</p>
 */
public class BlockTradeQuoteQuery extends TradePacket {

  /**
   * Passed to the parent by the no-argument constructor and set again after parsing by the
   * byte-array constructor.
   */
  public static final int FUNCTION_ID = 6178;

  /**
   * 由收到的数据包构造
   * @param data 数据包
   */
  public BlockTradeQuoteQuery(byte[] data) {
    super(data);
    // Set after super(data) returns, so a packet built from received bytes carries this query's
    // id.
    setFunctionId(FUNCTION_ID);
  }

  /**
   * 初始化Packet
   */
  public BlockTradeQuoteQuery() {
    super(FUNCTION_ID);
  }

  /*****************************************************************
   *                        setXXX                                 *
   *****************************************************************/
  /**
   * 市场代码
   * @param exchangeType String
   */
  @Override
  public void setExchangeType(String exchangeType) {
    // Overrides TradePacket's setExchangeType to write the market code into this dataset's
    // exchange_type column.
    if (mBizDataset != null) {
      mBizDataset.addColumn("exchange_type");
      // Only an empty dataset gets a row, so the first setter called creates it and every later
      // setter writes into that same row.
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("exchange_type", exchangeType);
    }
  }

  /**
   * 大宗报价类型
   * @param cbptransType String
   */
  public void setCbptransType(String cbptransType) {
    // The quote type is stored as a string in cbptrans_type, the column getCbptransType reads.
    if (mBizDataset != null) {
      mBizDataset.addColumn("cbptrans_type");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("cbptrans_type", cbptransType);
    }
  }

  /**
   * 大宗委托编号
   * @param cbpconferId String
   */
  public void setCbpconferId(String cbpconferId) {
    // cbpconfer_id, record_status, exchange_type, stock_code and cbptrans_type each have both a
    // setter and a getter in this class, while request_num is only written.
    if (mBizDataset != null) {
      mBizDataset.addColumn("cbpconfer_id");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("cbpconfer_id", cbpconferId);
    }
  }

  /**
   * 记录状态
   * @param recordStatus String
   */
  public void setRecordStatus(String recordStatus) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("record_status");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("record_status", recordStatus);
    }
  }

  /**
   * 请求数
   * @param requestNum String
   */
  public void setRequestNum(String requestNum) {
    // request_num is stored as the given string, with no parsing or range check.
    if (mBizDataset != null) {
      mBizDataset.addColumn("request_num");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("request_num", requestNum);
    }
  }

  /**
   * 证券代码
   * @param stockCode String
   */
  public void setStockCode(String stockCode) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("stock_code");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("stock_code", stockCode);
    }
  }


  /*****************************************************************
   *                        getXXX                                 *
   *****************************************************************/

  /**
   * 返回大宗交易委托编号
   * @return 大宗交易委托编号
   */
  public String getOrderNo() {
    // Each getter returns "" for a null dataset and otherwise the raw getString result for its
    // column, with no parsing.
    return (mBizDataset != null ? mBizDataset.getString("order_no") : "");
  }

  /**
   * 席位号
   * @return String
   */
  public String getSeatNo() {
    return (mBizDataset != null ? mBizDataset.getString("seat_no") : "");
  }

  /**
   * 大宗报价类型
   * @return String
   */
  public String getCbptransType() {
    return (mBizDataset != null ? mBizDataset.getString("cbptrans_type") : "");
  }

  /**
   * 大宗委托类别
   * @return String
   */
  public String getTypeName() {
    return (mBizDataset != null ? mBizDataset.getString("type_name") : "");
  }

  /**
   * 返回市场代码
   * @return 市场代码
   */
  public String getExchangeType() {
    return (mBizDataset != null ? mBizDataset.getString("exchange_type") : "");
  }

  /**
   * 返回证券代码
   * @return 证券代码
   */
  public String getStockCode() {
    return (mBizDataset != null ? mBizDataset.getString("stock_code") : "");
  }

  /**
   * 返回证券名称
   * @return 证券名称
   */
  public String getStockName() {
    return (mBizDataset != null ? mBizDataset.getString("stock_name") : "");
  }

  /**
   * 返回委托价格
   * @return 委托价格
   */
  public String getEntrustPrice() {
    // Price and amount come back as strings, and the "" returned for a null dataset cannot be
    // parsed as a number.
    return (mBizDataset != null ? mBizDataset.getString("entrust_price") : "");
  }

  /**
   * 返回委托数量
   * @return 委托数量
   */
  public String getEntrustAmount() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_amount") : "");
  }

  /**
   * 返回对方席位名称
   * @return 对方席位名称
   */
  public String getRelationName() {
    return (mBizDataset != null ? mBizDataset.getString("relation_name") : "");
  }

  /**
   * 返回对方联系电话
   * @return 对方联系电话
   */
  public String getRelationTel() {
    return (mBizDataset != null ? mBizDataset.getString("relation_tel") : "");
  }

  /**
   * 返回大宗交易编号
   * @return 大宗交易编号
   */
  public String getCbpconferId() {
    return (mBizDataset != null ? mBizDataset.getString("cbpconfer_id") : "");
  }

  /**
   * 上报时间
   * @return 上报时间
   */
  public String getReportTime() {
    return (mBizDataset != null ? mBizDataset.getString("report_time") : "");
  }

  /**
   * 委托属性
   * @return 委托属性
   */
  public String getEntrustProp() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_prop") : "");
  }

  /**
   *  交易所报盘编号
   * @return  交易所报盘编号
   */
  public String getReportNo() {
    return (mBizDataset != null ? mBizDataset.getString("report_no") : "");
  }

  /**
   * 交易所成功申报日期
   * @return String
   */
  public String getReportDate() {
    return (mBizDataset != null ? mBizDataset.getString("report_date") : "");
  }

  /**
   * 流水号
   * @return String
   */
  public String getSerialNo() {
    return (mBizDataset != null ? mBizDataset.getString("serial_no") : "");
  }

  /**
   * 撤单委托编号
   * @return String
   */
  public String getWithdrawNo() {
    return (mBizDataset != null ? mBizDataset.getString("withdraw_no") : "");
  }

  /**
   * 清算会员编号
   * @return String
   */
  public String getClearOrgan() {
    return (mBizDataset != null ? mBizDataset.getString("clear_organ") : "");
  }

  /**
   * 参考利率
   * @return String
   */
  public String getReferenceRate() {
    // The rate also comes back as an unparsed string.
    return (mBizDataset != null ? mBizDataset.getString("reference_rate") : "");
  }

  /**
   * 记录状态
   * @return String
   */
  public String getRecordStatus() {
    return (mBizDataset != null ? mBizDataset.getString("record_status") : "");
  }


  /**
   * 操作信息
   * @return String
   */
  public String getRemark() {
    return (mBizDataset != null ? mBizDataset.getString("remark") : "");
  }

  /**
   * 定位串
   * @return String
   */
  public String getPositionStr() {
    // position_str has a getter but no setter in this class.
    return (mBizDataset != null ? mBizDataset.getString("position_str") : "");
  }
}

/*
 * Builds and reads the historical block-trade entrust query with function id 411. Every field is
 * kept as a named string column in the inherited mBizDataset. The no-argument constructor starts
 * an outgoing request, while the byte-array constructor wraps received data and then stamps the
 * same id. Setters add a column, make sure a row exists and write the value, and getters read a
 * column back. Each accessor checks mBizDataset for null first, so with no dataset the setters do
 * nothing and the getters return an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.blocktrade;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <p>BlockTradeHisEntrustQuery</p>
 */
public class BlockTradeHisEntrustQuery extends TradePacket {

  /**
   * Passed to the parent by the no-argument constructor and set again after parsing by the
   * byte-array constructor, so both ways of building the packet end with the same id.
   */
  public static final int FUNCTION_ID = 411;

  /**
   * 由收到的数据包构造
   * @param data 数据包
   */
  public BlockTradeHisEntrustQuery(byte[] data) {
    // The parent builds the packet from the received bytes first, and the id is set only after it
    // returns.
    super(data);
    // Setting FUNCTION_ID here gives a packet built from raw data this query's id, the same id a
    // packet from the no-argument constructor has.
    setFunctionId(FUNCTION_ID);
  }

  /**
   * 初始化Packet
   */
  public BlockTradeHisEntrustQuery() {
    // Hands the id to the parent so the request has it from the start; no field is present until a
    // setter is called.
    super(FUNCTION_ID);
  }



  /*****************************************************************
   *                        setXXX                                 *
   *****************************************************************/

  /**
   * 设置请求开始日期
   * @param beginDatee String 请求开始日期
   */
  public void setBeginDatee(String beginDatee) {
    // With no dataset the call returns without effect and without an error, so the value passed in
    // is dropped silently.
    if (mBizDataset != null) {
      // The column is added before anything is written, so updateString has a begin_date column to
      // target.
      mBizDataset.addColumn("begin_date");
      // A row is appended only when the dataset is empty: whichever setter runs first creates it
      // and later setters reuse it, so setStockCode followed by setEntrustNo leaves one row, not
      // two.
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      // The value is stored under begin_date exactly as given, including null or an empty string;
      // no date format is checked here.
      mBizDataset.updateString("begin_date", beginDatee);
    }
  }

  /**
   * 结束日期
   * @param endDate String
   */
  public void setEndDate(String endDate) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("end_date");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("end_date", endDate);
    }
  }

  /**
   * 委托类型
   * @param orderType String
   */
  public void setOrderType(String orderType) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("order_type");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("order_type", orderType);
    }
  }

  /**
   * 市场代码
   * @param exchangeType String
   */
  @Override
  public void setExchangeType(String exchangeType) {
    // Overrides TradePacket's setExchangeType so the market code goes into this packet's
    // exchange_type column through the same add-column, ensure-row and update steps as the other
    // setters.
    if (mBizDataset != null) {
      mBizDataset.addColumn("exchange_type");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("exchange_type", exchangeType);
    }
  }

  /**
   * 请求数
   * @param requestNum String
   */
  public void setRequestNum(String requestNum) {
    if (mBizDataset != null) {
      // The count is kept as a string in request_num; nothing here parses it or checks its range.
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

  /**
   * 股东代码
   * @param stockAccount String
   */
  public void setStockAccount(String stockAccount) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("stock_account");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("stock_account", stockAccount);
    }
  }

  /**
   * 买卖方向
   * @param entrustBs String
   */
  public void setEntrustBs(String entrustBs) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("entrust_bs");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("entrust_bs", entrustBs);
    }
  }

  /**
   * 委托编号
   * @param entrustNo String
   */
  public void setEntrustNo(String entrustNo) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("entrust_no");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("entrust_no", entrustNo);
    }
  }

  /**
   * 定位串
   * @param positionStr String
   */
  public void setPositionStr(String positionStr) {
    // Of the columns these setters write, exchange_type, stock_code, stock_account, entrust_bs,
    // entrust_no and position_str also have getters below, while begin_date, end_date, order_type
    // and request_num are only written.
    if (mBizDataset != null) {
      mBizDataset.addColumn("position_str");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("position_str", positionStr);
    }
  }
  /*****************************************************************
   *                        getXXX                                 *
   *****************************************************************/
  /**
   * 委托日期
   * @return 委托日期
   */
  public String getInitDate() {
    // Like every getter below, this returns "" when mBizDataset is null and otherwise the raw
    // getString result for its column, with no conversion; init_date has no matching setter.
    return (mBizDataset != null ? mBizDataset.getString("init_date") : "");
  }

  /**
   * 委托编号
   * @return 委托编号
   */
  public String getEntrustNo()
  {
    return (mBizDataset != null ? mBizDataset.getString("entrust_no") : "");
  }

  /**
   * 返回撤单标志
   * @return 撤单标志
   */
  public String getCancelFlag() {
    return (mBizDataset != null ? mBizDataset.getString("cancel_flag") : "");
  }

  /**
   * 返回委托方式
   * @return 委托方式
   */
  public String getEntrustWay() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_way") : "");
  }

  /**
   * 返回委托方式名
   * @return 委托方式名
   */
  public String getEntrustWayName() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_way_name") : "");
  }

  /**
   * 返回委托日期
   * @return 委托日期
   */
  public String getEntrustDate() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_date") : "");
  }

  /**
   * 返回委托时间
   * @return 委托时间
   */
  public String getEntrustTime() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_time") : "");
  }

  /**
   * 返回营业部代码
   * @return 营业部代码
   */
  public String getBranchNo() {
    return (mBizDataset != null ? mBizDataset.getString("branch_no") : "");
  }

  /**
   * 返回资金账号
   * @return 资金账号
   */
  @Override
  public String getFundAccount() {
    // Overrides TradePacket's getFundAccount to read fund_account from this dataset; with a null
    // dataset it returns "" and does not call the parent's version.
    return (mBizDataset != null ? mBizDataset.getString("fund_account") : "");
  }

  /**
   * 返回市场代码
   * @return 市场代码
   */
  public String getExchangeType() {
    return (mBizDataset != null ? mBizDataset.getString("exchange_type") : "");
  }

  /**
   * 返回股东帐号
   * @return 股东帐号
   */
  public String getStockAccount() {
    return (mBizDataset != null ? mBizDataset.getString("stock_account") : "");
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
   * 返回委托类别
   * @return 委托类别
   */
  public String getEntrustType() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_type") : "");
  }

  /**
   * 委托类别名称，普通委托，新股
   * @return String
   */
  public String getTypeName() {
    return (mBizDataset != null ? mBizDataset.getString("type_name") : "");
  }

  /**
   * 委托属性名称
   * @return String
   */
  public String getPropName() {
    return (mBizDataset != null ? mBizDataset.getString("prop_name") : "");
  }

  /**
   * 返回买卖方向
   * @return 买卖方向
   */
  public String getEntrustBs() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_bs") : "");
  }

  /**
   * 委托方向名称，操作，买入，卖出
   * @return String
   */
  public String getBsName() {
    return (mBizDataset != null ? mBizDataset.getString("bs_name") : "");
  }

  /**
   * 返回委托价格
   * @return 委托价格
   */
  public String getEntrustPrice() {
    // Prices, amounts and balances come back as strings that callers must parse, and the ""
    // returned for a null dataset would make a numeric parse throw.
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
   * 成交数量
   * @return String
   */
  public String getBusinessAmount() {
    return (mBizDataset != null ? mBizDataset.getString("business_amount") : "");
  }

  /**
   * 成交价格
   * @return String
   */
  public String getBusinessPrice() {
    return (mBizDataset != null ? mBizDataset.getString("business_price") : "");
  }

  /**
   * 成交金额
   * @return String
   */
  public String getBusinessBalance() {
    return (mBizDataset != null ? mBizDataset.getString("business_balance") : "");
  }

  /**
   * 返回委托状态
   * @return 委托状态
   */
  public String getEntrustStatus() {
    return (mBizDataset != null ? mBizDataset.getString("entrust_status") : "");
  }

  /**
   * 返回状态名称
   * @return 状态名称
   */
  public String getStatusName() {
    return (mBizDataset != null ? mBizDataset.getString("status_name") : "");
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
   * 成交席位号
   * @return 成交席位号
   */
  public String getPropSeatNo() {
    return (mBizDataset != null ? mBizDataset.getString("prop_seat_no") : "");
  }

  /**
   * 撤单数量
   * @return 撤单数量
   */
  public String getWithdrawAmount() {
    return (mBizDataset != null ? mBizDataset.getString("withdraw_amount") : "");
  }

  /**
   * 错误代码
   * @return 错误代码
   */
  public String getErrorNo() {
    // The error code is read from the dataset's error_no column like any other reply field.
    return (mBizDataset != null ? mBizDataset.getString("error_no") : "");
  }

  /**
   * 错误信息
   * @return 错误信息
   */
  @Override
  public String getErrorInfo() {
    // Overrides TradePacket's getErrorInfo to read error_info from this dataset instead of calling
    // the parent's version, so a null dataset yields "".
    return (mBizDataset != null ? mBizDataset.getString("error_info") : "");
  }

  /**
   * 减持报备标记
   * @return String
   */
  public String getReduceReportFlag() {
    return (mBizDataset != null ? mBizDataset.getString("reduce_report_flag") : "");
  }

  /**
   * 成交确认标志
   * @return String
   */
  public String getConfirmFlag() {
    return (mBizDataset != null ? mBizDataset.getString("confirm_flag") : "");
  }

  /**
   * 定位串
   * @return String
   */
  public String getPositionStr() {
    // Reads position_str, the same column that setPositionStr writes.
    return (mBizDataset != null ? mBizDataset.getString("position_str") : "");
  }

}

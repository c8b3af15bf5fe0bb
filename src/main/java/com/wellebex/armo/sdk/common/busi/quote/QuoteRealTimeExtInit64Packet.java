/*
 * Parses a real-time quote extension response under the 64-bit protocol setting and gives access
 * to the extension fields of the record the cursor currently points at. unpack decodes the body
 * into an AnsRealTimeExt answer, takes its record list and sets up price units, switching the
 * shared DtkConfig protocol type to 64 for the duration and setting it to 32 afterwards. next
 * moves the cursor and loads the current record with its code info, time array, price unit and
 * number format. Each getter reads from that current record only when its data object is the
 * matching extension type, and returns a default otherwise.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.realtime.AnsRealTime;
import com.wellebex.armo.quote.realtime.AnsRealTimeExt;
import com.wellebex.armo.quote.realtime.BlockIndexRealTimeExt;
import com.wellebex.armo.quote.realtime.HKStockRealTimeExt;
import com.wellebex.armo.quote.realtime.IndexRealTimeExt;
import com.wellebex.armo.quote.realtime.StockRealTimeExt;
import com.wellebex.armo.sdk.common.config.DtkConfig;

/**
 * 实时行情扩展的64位数据响应处理包
 * 主要用于处理扩展数据，可获取股票扩展数据对象。
 *
 */
public class QuoteRealTimeExtInit64Packet extends QuoteRealTimePacket {
    /**
     * The no-argument constructor uses this id as both function id and request type.
     * QuoteRealTimeExtPacket also switches to it when the shared protocol type is 64.
     */
    public final static int FUNCTION_ID = 4623;
    /**
     * 构造函数。
     */
    public QuoteRealTimeExtInit64Packet() {
        super(109, FUNCTION_ID, FUNCTION_ID);
    }

    /**
     * 构造函数。
     *
     * @param functionId function ID
     */
    protected QuoteRealTimeExtInit64Packet(int type, int functionId, int reqType) {
        super(type, functionId, reqType);
    }

    /**
     * 构造函数。<br>
     * 用服务器返回的byte[]数据来构造
     *
     * @param bytContent byte[]对象，交易所返回对byte[]中的包体
     */
    public QuoteRealTimeExtInit64Packet(byte[] bytContent) {
        super(bytContent);
        // The function id is forced to this class's id after the parent constructor runs, and the
        // body is then parsed at once. A parse failure is only recorded through setErrorInfo and
        // is never thrown to the caller.
        this.setFunctionId(FUNCTION_ID);
        this.unpack(bytContent);
    }

    /**
     * 工具方法，将传入的参数解析为股票扩展数据类的对象
     * @param content -- byte[]形式的数据
     * @return true 操作成功，false 操作失败
     */
    public boolean unpack(byte[] content) {
        boolean result;
        try {
        	//将接口协议版本号转为64位;
        	DtkConfig.getInstance().setProtocolType((short)64);

            // The 64-bit setting is already in place when AnsRealTimeExt decodes the content. An
            // exception from decoding, from reading the list or from initPriceUnit lands in the
            // catch below and leaves result false.
            mResponseData = new AnsRealTimeExt(content);
            mRealTimeDataList = ((AnsRealTime) mResponseData).getRealTimeData();
            initPriceUnit();
            
            result = true;
        } catch (Exception ex) {
            this.setErrorInfo("实时数据报文解包失败！");
            ex.printStackTrace();
            result = false;
        } finally {
            //将接口协议版本号转为原32位协议;
            DtkConfig.getInstance().setProtocolType((short)32);
        }
        // The finally block sets 32 on both success and failure. It does not restore an earlier
        // value, so a caller that had set 64 globally finds 32 after this call.
        return result;
    }

    /**
     * 获得当前品种的保留字2
     * @return 获得当前品种的保留字2
     */
    public long getStockExt_Res2() {
        // Returns 0 when no current record data is set or when the data is not StockRealTimeExt,
        // so a 0 cannot tell a missing field from a real zero.
        long value = 0;
        if(mAbstractRealTimeData==null){
            return value;
        }
        if(mAbstractRealTimeData instanceof StockRealTimeExt){
            StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
            value = ext.getStockOther().getSpeed().getRes2();
        }
        return value;
    }
    /**
     * 获得当前品种的扩展保留字段1
     * @return 扩展保留字段1
     */
  public long getStockExt_Ext1() {
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof StockRealTimeExt){
          StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getExt1();
      }
      return value;
  }

  /**
   * 获得当前品种的停牌标志字段
   * @return 停牌标志字段
   */
  public long getStockExt_StopFlag() {
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof StockRealTimeExt){
          StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getStopFlag();
      }
      return value;
  }

  /**
   * 获得当前品种的加速度
   * @return 加速度
   */
  public float getStockExt_SpeedUp() {
      // Float counterpart of the stock getters; it yields 0.0f for a missing record or a non-stock
      // record.
      float value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof StockRealTimeExt){
          StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getSpeed().getSpeedUp();
      }
      return value;
  }

  /**
   * 获得当前品种的扩展保留字段1
   * @return 扩展保留字段1
   */
  public long getIndexExt_Ext1() {
      // The index getters test for IndexRealTimeExt, so a stock record yields 0 here even though
      // StockRealTimeExt exposes the same other-data fields.
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof IndexRealTimeExt){
          IndexRealTimeExt ext = (IndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getExt1();
      }
      return value;
  }

  /**
   * 获得当前品种的停牌标志字段
   * @return 停牌标志字段
   */
  public long getIndexExt_StopFlag() {
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof IndexRealTimeExt){
          IndexRealTimeExt ext = (IndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getStopFlag();
      }
      return value;
  }

  /**
   * 获得当前品种的加速度
   * @return 加速度
   */
  public float getIndexExt_SpeedUp() {
      float value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof IndexRealTimeExt){
          IndexRealTimeExt ext = (IndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getSpeed().getSpeedUp();
      }
      return value;
  }

  /**
   * 获得当前品种的上涨品种代码
   * @return 上涨代码
   */
  public String getBlockIndexExt_RiseCode() {
      // Block index getters fall back to an empty string, not null, when the current record is
      // missing or is not BlockIndexRealTimeExt data.
      String value = "";
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
          BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getIndexOther().getRiseCode();
      }
      return value;
  }
  /**
   * 获得当前品种的下跌品种代码
   * @return 下跌代码
   */
  public String getBlockIndexExt_FallCode() {
      String value = "";
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
          BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getIndexOther().getFallCode();
      }
      return value;
  }
  /**
   * 获得当前品种的分类代码
   * @return 分类代码
   */
  public String getBlockIndexExt_ClassifiedCode() {
      String value = "";
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
          BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getIndexOther().getClassifiedCode();
      }
      return value;
  }
  /**
   * 获得当前品种的上涨品种数
   * @return 上涨品种数
   */
  public long getBlockIndexExt_Rise() {
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
          BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getIndexOther().getRise();
      }
      return value;
  }
  /**
   * 获得当前品种的下跌品种数
   * @return 下跌品种数
   */
  public long getBlockIndexExt_Fall() {
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
          BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
          value = ext.getIndexOther().getFall();
      }
      return value;
  }
  
  /**
   * 港股通，委托买入第6-10档，累计委托笔数 
   * @return 累计委托买入第6-10档，累计委托笔数 
   */
  public Long[] getBuyCount6To10(){
	  // The fallback is a fresh five-slot array whose elements are all null, so callers that unbox
	  // entries must check for null. For HKStockRealTimeExt data, the array returned by the order
	  // block is passed through, with whatever length it has.
	  Long[] values = new Long[5];
	  
	  if(mAbstractRealTimeData==null){
          return values;
      }
      if(mAbstractRealTimeData instanceof HKStockRealTimeExt){
    	  HKStockRealTimeExt ext = (HKStockRealTimeExt)mAbstractRealTimeData;
          values= ext.getHkbsOrder().getBuyCount6To10() ;
      }
      return values;
  }
  /**
   * 港股通，委托卖出第6-10档，累计委托笔数 
   * @return 累计委托卖出第6-10档，累计委托笔数 
   */
  public Long[] getSellCount6To10(){
	  Long[] values = new Long[5];
	  
	  if(mAbstractRealTimeData==null){
          return values;
      }
      if(mAbstractRealTimeData instanceof HKStockRealTimeExt){
    	  HKStockRealTimeExt ext = (HKStockRealTimeExt)mAbstractRealTimeData;
          values= ext.getHkbsOrder().getSellCount6To10() ;
      }
      return values;
  }

    @Override
    public void next() {
        // The pre-incremented index is handed to setIndex before the bounds check below, so the
        // stored index moves even past the end of the list.
        this.setIndex(++index);
        // The current record is replaced only while the index is in range. Example: with 3
        // records, the calls that reach index 0, 1 and 2 load records, and a call that reaches 3
        // changes nothing but the index.
        if (mRealTimeDataList!=null&&index < mRealTimeDataList.size()) {
            mRealTimeData = mRealTimeDataList.get(index);
            mAbstractRealTimeData = mRealTimeData.getData();
            mStockOtherData = mRealTimeData.getOtherData();
            ansCodeInfo = mRealTimeData.getCodeInfo();
            // The time array, price unit and decimal format all derive from the code info, so they
            // must come after the ansCodeInfo assignment.
            setTimeArray(ansCodeInfo.getCodeType());
            initPriceUnit(ansCodeInfo);
            df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
        }
    }
}

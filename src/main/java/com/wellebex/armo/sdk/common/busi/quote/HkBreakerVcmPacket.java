/*
 * Builds VCM info requests (function 2066 by default) and parses their answers. Requests are made
 * by adding one ReqHkBreaker per stock to the inherited request data through addCodeInfo or
 * addCodeInfos. Answers are parsed by the byte constructors or unpack into AnsHkBreakerVCM, which
 * also becomes mResponseData. Elements are read by index, either directly or through setIndex and
 * the no-argument getCurMacsAHSortElementData.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.hk.AnsHkBreakerVCM;
import com.wellebex.armo.quote.hk.HkBreadkerVcm;
import com.wellebex.armo.quote.hk.ReqHkBreaker;

import java.util.ArrayList;

/**
 * 港股VCM信息请求包
 */
public class HkBreakerVcmPacket extends QuotePacket{
  /** 功能号 */
  public static final int FUNCTION_ID = 2066;
  
  /** 应答数据 */
  private AnsHkBreakerVCM ansData;
  /** 当前数据元素 */
  private HkBreadkerVcm curElement;
  
  /**
   * 构造函数
   */
  public HkBreakerVcmPacket () {
    // 109 matches the SUB_SYS_FUCTION_ID constant in QuoteComboPacket, and the function id is
    // given twice.
    super (109,
           FUNCTION_ID,
           FUNCTION_ID);
  }
  
  public HkBreakerVcmPacket(int functionId) {
    super(109, functionId, functionId);
  }
  
  /**
   * 联动时解包用
   * @param src byte[]
   */
  public HkBreakerVcmPacket(byte[] src) {
      super(src);
      setFunctionId(FUNCTION_ID);
      unpack(src);
  }
  public HkBreakerVcmPacket(byte[] src, int functionId) {
    super(src);
    setFunctionId(functionId);
    unpack(src);
}

  @Override
  public int getDataSize() {
    // Returns 0 before a successful unpack; otherwise the answer size cast to int.
    return ansData == null ? 0 : (int) ansData.getSize();
  }
  
  @Override
  public void setIndex(int index) {
    // Indexes outside 0 to size-1 leave curElement unchanged; for example, with 2 elements,
    // setIndex(-1) or setIndex(2) does nothing.
    if (ansData != null && index >= 0 && index < ansData.getSize()) {
      curElement = ansData.getHkBreakerElementData(index);
    }
  }
  
  /**
   * 解包
   * @param aFieldData 应答报文数据段
   * @return 解包成功，返回true，失败返回false。
   */
  @Override
  public boolean unpack (byte[] aFieldData) {
    if (aFieldData == null) {
      return false;
    }
    
    try {
      // On an exception, ansData and mResponseData keep their previous values.
      ansData = new AnsHkBreakerVCM (aFieldData);
      mResponseData = ansData;
      return true;
    } 
    catch (Exception e) { 
      setErrorInfo("HkBreaker error");
      return false;
    }
  }
  
  /**
   * 取得当前VCM数据
   * @return HkBreadkerVcm VCM数据对象 
   */
  public HkBreadkerVcm getCurMacsAHSortElementData() {
    // Null until setIndex has selected a valid element.
    return curElement;
  }
  
  /**
   * 取得指定索引的VCM数据
   * @param index int 数据索引
   * @return VCM数据
   */
  public HkBreadkerVcm getCurMacsAHSortElementData(int index) {
    // There is no null or range check here, unlike in setIndex.
    return ansData.getHkBreakerElementData(index);
  }
  
  /**
   * 设置证券代码，请求数据
   * @param codeInfo 证券代码
   */
  public void addCodeInfo(CodeInfo codeInfo) {
    ReqHkBreaker data = new ReqHkBreaker();
    data.setCodeInfo(codeInfo);
    // Every call appends, so repeated codes produce repeated request entries.
    this.mRequestData.addRequestData(data);
  }
  
  /**
   * 设置证券代码，请求数据
   * @param codeInfos 证券代码列表
   */
  public void addCodeInfos(ArrayList<CodeInfo> codeInfos) {
      // Appends in list order; an empty list leaves the request unchanged.
      for (int i = 0; i < codeInfos.size(); i++) {
          CodeInfo codeInfo = codeInfos.get(i);
          ReqHkBreaker data = new ReqHkBreaker();
          data.setCodeInfo(codeInfo);
          this.mRequestData.addRequestData(data);
      }
  }
}

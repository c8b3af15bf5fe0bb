/*
 * Builds CAS info requests (function 2068 by default) and parses their answers. To send a request,
 * a caller adds one ReqHkBreaker per stock to the inherited request data through addCodeInfo or
 * addCodeInfos. To read an answer, the byte constructors or unpack wrap the data in
 * AnsHkBreakerCAS, which also becomes mResponseData. Elements are read by index, either directly
 * or through setIndex followed by the no-argument getter.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.hk.AnsHkBreakerCAS;
import com.wellebex.armo.quote.hk.HkBreadkerCas;
import com.wellebex.armo.quote.hk.ReqHkBreaker;

import java.util.ArrayList;

/**
* 港股CAS信息请求包
*/
public class HkBreakerCasPacket extends QuotePacket{
  /** 功能号 */
  public static final int FUNCTION_ID = 2068;

  /** 应答数据 */
  private AnsHkBreakerCAS ansData;
  /** 当前数据元素 */
  private HkBreadkerCas curElement;

  /**
   * 构造函数
   */
  public HkBreakerCasPacket() {
    // 109 is the same value that QuoteComboPacket holds in SUB_SYS_FUCTION_ID; the function id is
    // passed twice.
    super(109,
          FUNCTION_ID,
          FUNCTION_ID);
  }

  public HkBreakerCasPacket(int functionId) {
    super(109, functionId, functionId);
  }

  /**
   * 联动时解包用
   * @param src 解包用
   */
  public HkBreakerCasPacket(byte[] src) {
    super(src);
    setFunctionId(FUNCTION_ID);
    unpack(src);
  }

  public HkBreakerCasPacket(byte[] src, int functionId) {
    super(src);
    setFunctionId(functionId);
    unpack(src);
  }

  @Override
  public int getDataSize() {
    // The size from the answer is cast to int, and it is 0 before any successful unpack.
    return ansData == null ? 0 : (int) ansData.getSize();
  }

  @Override
  public void setIndex(int index) {
    // Indexes out of range are ignored, leaving the previous selection; for example, with 3
    // elements, setIndex(3) changes nothing.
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
  public boolean unpack(byte[] aFieldData) {
    if (aFieldData == null) {
      return false;
    }

    try {
      // If parsing throws, ansData and mResponseData keep their previous values.
      ansData = new AnsHkBreakerCAS(aFieldData);
      mResponseData = ansData;
      return true;
    }
    catch (Exception e) {
      setErrorInfo("HkBreaker error");
      return false;
    }
  }

  /**
   * 取得当前CAS数据
   * @return HkBreadkerCas CAS数据对象
   */
  public HkBreadkerCas getCurHkBreakerElementData() {
    // Returns null until setIndex has picked a valid index.
    return curElement;
  }

  /**
   * 取得指定索引的CAS数据
   * @param index int 数据索引
   * @return CAS数据
   */
  public HkBreadkerCas getCurHkBreakerElementData(int index) {
    // Unlike setIndex, this does no null or range check and leaves any checking to
    // AnsHkBreakerCAS.
    return ansData.getHkBreakerElementData(index);
  }

  /**
   * 设置证券代码，请求数据
   * @param codeInfo 证券代码
   */
  public void addCodeInfo(CodeInfo codeInfo) {
    // Each call appends another request entry, so the same code added twice is requested twice.
    ReqHkBreaker data = new ReqHkBreaker();
    data.setCodeInfo(codeInfo);
    this.mRequestData.addRequestData(data);
  }

  /**
   * 设置证券代码，请求数据
   * @param codeInfos 证券代码列表
   */
  public void addCodeInfos(ArrayList<CodeInfo> codeInfos) {
      // Adds one request per entry in list order; an empty list adds nothing.
      for (int i = 0; i < codeInfos.size(); i++) {
          CodeInfo codeInfo = codeInfos.get(i);
          ReqHkBreaker data = new ReqHkBreaker();
          data.setCodeInfo(codeInfo);
          this.mRequestData.addRequestData(data);
      }
  }
}

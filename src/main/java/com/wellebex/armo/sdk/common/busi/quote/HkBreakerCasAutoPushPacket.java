/*
 * Parses a pushed batch of CAS records (function 204 by default, or an id the caller gives) into
 * casList and lets callers look them up by stock. unpack reads a short count at byte 4, and the
 * records follow from byte 6, each one moving the offset on by its own getLength. setAnsCodeInfo
 * matches the full CodeInfo and remembers the hit in curCas, while getAnsCodeInfo and
 * getHkBreadkerCas compare only the code string.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.hk.HkBreadkerCas;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 港股CAS数据主推包
 */
public class HkBreakerCasAutoPushPacket extends QuoteRtdAutoPacket {
  /** 功能号 */
  public static final int FUNCTION_ID = 204;

  /**
   * Created by unpack with the parsed count as its capacity; it stays null until unpack runs on
   * non-null bytes.
   */
  ArrayList<HkBreadkerCas> casList;
  HkBreadkerCas curCas;

  public HkBreakerCasAutoPushPacket(byte[] reqData) {
    super(reqData);
    setFunctionId(FUNCTION_ID);
    unpack(reqData);
  }
  
  public HkBreakerCasAutoPushPacket(byte[] reqData, int functionId) {
    super(reqData);
    setFunctionId(functionId);
    unpack(reqData);
  }
  
  @Override
  public boolean unpack(byte[] aFieldData) {
    if(aFieldData == null) return false;
    // A fresh AnswerData is made for each unpack; setPrivateKey is then called once per record, so
    // the last call carries the final record's code.
    mResponseData = new AnswerData(0);
    int preLen = 4;
    short size = ByteArrayUtil.byteArrayToShort(aFieldData, preLen);
    // A negative count, for example -3 as read from the short, is treated as zero, so the list is
    // empty and the loop is skipped.
    if(size <= 0) size = 0;
    casList= new ArrayList<HkBreadkerCas>(size);

    try {
      int offset = preLen + 2;
      HkBreadkerCas ansField;
      // Example: two records of lengths 40 and 52 start at offsets 6 and 46, which leaves the
      // offset at 98 after the loop.
      for(int i=0; i < size; i++){
        ansField= new HkBreadkerCas(aFieldData, offset);
        mResponseData.getDataHead().setPrivateKey(ansField.getStockCodeInfo());
        offset += ansField.getLength();
        casList.add(ansField);
      }
    } catch (Exception e) {
      // Records parsed before the failure stay in casList even though false is returned.
      setErrorInfo("主推数据解析失败！");
      return false;
    }
    return true;
  }

  @Override
  public boolean setAnsCodeInfo(CodeInfo codeInfo) {
    // Stored before the null checks, so a null argument also clears the previous ansCodeInfo.
    ansCodeInfo = codeInfo;
    if (ansCodeInfo == null || casList == null) {
      return false;
    }
    Iterator<HkBreadkerCas> it = casList.iterator();
    while (it.hasNext()) {
        HkBreadkerCas quot = it.next();
      // A match needs full CodeInfo equality here, which is stricter than the code-string match in
      // the two lookups below.
      if(quot.getStockCodeInfo().equals(ansCodeInfo)) {
        curCas = quot;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean getAnsCodeInfo(CodeInfo codeInfo) {
    if (codeInfo == null || casList == null ) return false;
    Iterator<HkBreadkerCas> it = casList.iterator();
    while (it.hasNext()) {
        HkBreadkerCas quot = it.next();
        // Only the code string is compared, so entries with the same code but different other
        // fields still match; the first one found wins.
        if(quot.getStockCodeInfo().getCode().equals(codeInfo.getCode())) {
          return true;
        }
    }
    return false;
  }
  
  public HkBreadkerCas getHkBreadkerCas(CodeInfo codeInfo) {
    if (codeInfo == null || casList == null ) return null;
    Iterator<HkBreadkerCas> it = casList.iterator();
    while (it.hasNext()) {
        HkBreadkerCas quot = it.next();
        if(quot.getStockCodeInfo().getCode().equals(codeInfo.getCode())) {
          return quot;
        }
    }
    return null;
  }
  
  @Override
  public int getDataSize() {
    return casList == null ? 0 : casList.size();
  }

  @Override
  public Object getAnsDataObj() {
    return casList;
  }
}

/*
 * Builds a fixed 12-byte dynamic auction tick request: the code info bytes first, then offsetTick
 * and count as two-byte shorts right after them.
 */
package com.wellebex.armo.quote.tick;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class ReqDynAuctionTick implements IQuoteRequest {

	/**
	 * getLength reports this size and toByteArray uses it for its buffer. The code info must be at
	 * most 8 bytes long, or the two shorts would run past the end of the buffer.
	 */
	public static final int LENGTH = 12;
	
   // Data Member  
	private CodeInfo codeInfo;
	private short offsetTick;
	private short count;  
   
   public ReqDynAuctionTick() {
   }
   
   @Override
   public int getLength() {
       return LENGTH;
   }
   
   @Override
   public byte[] toByteArray() {
   		// codeInfo must be set first, since a null codeInfo makes this throw a
   		// NullPointerException. If codeInfo is shorter than 8 bytes, the bytes after count stay
   		// zero.
   		byte[] target = new byte[LENGTH];
   		int cursor = 0;
   		
   		System.arraycopy(codeInfo.toByteArray(), 0, target, 0, codeInfo.getLength());	
   		cursor += codeInfo.getLength();
   		
   		System.arraycopy(ByteArrayUtil.shortToByteArray(offsetTick), 0, target, cursor, 2);
   		cursor += 2;
   		
   		System.arraycopy(ByteArrayUtil.shortToByteArray(count), 0, target, cursor, 2);
   		
   		return target;
   }

   
   /**
    * No validation is done here, so an unset codeInfo only shows up when toByteArray runs.
    */
   @Override
   public void check() throws Exception {
   }


   /**
    * @return the codeInfo
    */
   public CodeInfo getCodeInfo() {
       return codeInfo;
   }


   /**
    * @param codeInfo the codeInfo to set
    */
   public void setCodeInfo(CodeInfo codeInfo) {
       this.codeInfo = codeInfo;
   }


   /**
    * @return the count
    */
   public int getCount() {
       // The short field is widened to int here, while the setter takes a short, so values above
       // 32767 cannot be set.
       return count;
   }


   /**
    * @param count the count to set
    */
   public void setCount(short count) {
       this.count = count;
   }


   /**
    * @return the offsetTick
    */
   public int getOffsetTick() {
       return offsetTick;
   }


   /**
    * @param offsetTick the offsetTick to set
    */
   public void setOffsetTick(short offsetTick) {
       this.offsetTick = offsetTick;
   }

   
}

/*
 * Bundles several QuotePacket requests into one combined packet with function id 36862, and splits
 * the combined answer back into per-request byte arrays. Requests go in through addReqPacket,
 * which appends each packet's toAskData to a CompAskData that pack serializes. Answers arrive
 * through the byte constructor or unpack, which accept the data only when its first two bytes read
 * as 36862. getAnsSize and getAnsPacket then read the CompAnsData by index.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CompAnsData;
import com.wellebex.armo.quote.CompAskData;
import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 在一个包中组合多个请求和应答的联动包
 */
public class QuoteComboPacket extends CommonBizPacket{
   /** 功能号 */
    public final static int FUNCTION_ID = 36862;	
    /**
     * 系统功能号
     */
    protected final static int SUB_SYS_FUCTION_ID = 0x6D;//109
    /**
     * Null until unpack accepts a matching answer; getAnsSize and getAnsDataObj read it as it
     * stands.
     */
    protected CompAnsData mAnsPackets; //应答的数据包
    /**
     * Only the no-argument constructor creates this, so on a packet built from bytes, addReqPacket
     * returns without adding.
     */
    protected CompAskData mReqPackets; //请求的数据包
    
    public QuoteComboPacket(){
    	super(SUB_SYS_FUCTION_ID, FUNCTION_ID);
    	mReqPackets = new CompAskData();
    }
    
    /**
     * 通过构造将数据添加到应答包中
     * @param aReqData  数据源 
     */
    public QuoteComboPacket(byte[] aReqData){
    	super(aReqData);
    	setFunctionId(FUNCTION_ID);
    	unpack(aReqData);
    }
    
    @Override
    public final byte[] pack(){
    	byte[] req = null;
    	try{
    		// Any serialization error gives a null result instead of an exception.
    		req = mReqPackets.toByteArray();
    	}catch(Exception e){
    		req = null;
    	}
   	 return req;
    }
    
    @Override
    public boolean unpack(byte[] aReqData){
    	boolean flag = false;
    	try{
    		// Example: an answer whose first two bytes are 0x8FFE (36862) is parsed; any other id
    		// returns false, sets no error info and leaves mAnsPackets as it was.
    		int id = ByteArrayUtil.byteArrayToUnsignedShort(aReqData, 0);
    		if( id == FUNCTION_ID ){
    			mAnsPackets = new CompAnsData(aReqData);
    			flag = true;
    			}
    	}catch(Exception e){
    		flag = false;
    		setErrorInfo("组合包解包失败！");
    		e.printStackTrace();
    	}
    	return flag;
    }
    
    //添加请求数据
    public void addReqPacket(QuotePacket pkg){
    	if (pkg == null) return;
    	if(null == mReqPackets){
    		return;
    	}else{
    	    mReqPackets.addAskData(pkg.toAskData());
    	}
    }
   //返回应答数据的大小
    public int getAnsSize(){
    	return mAnsPackets.size();
    }
    
    //获取应答数据
    public byte[] getAnsPacket( final int index ){
    	byte[] pkg = null;
    	try{
    		// Any exception from getValue, such as one for a bad index, gives null.
    		pkg = mAnsPackets.getValue(index);
    	}catch(Exception e){
    		pkg = null;
    	}
    	return pkg;
    }
    
   public Object getAnsDataObj(){
	   return mAnsPackets;
   }
}

/*
 * Builds request packets: a 16-byte DataHead, a two-byte item count and a two-byte reserved field,
 * each low byte first, then every request item's bytes in list order. The count follows added
 * items until manual is set; after that it changes only through setSize or calculateSize.
 */
package com.wellebex.armo.quote;

import java.util.ArrayList;

/**
 *功能描述：请求类的基类
 */
public class AskData
{
	// 请求包头部
	private DataHead dataHead;
	
	private short reserved;
	
	private boolean manual = false;

	// 内容的个数
	private short size = 0;

	// 请求项的集合
	private ArrayList<IQuoteRequest> requestData = new ArrayList<IQuoteRequest>();

	/**
	 *设置请求头
	 *
	 */
	public void setDataHead(DataHead dh)
	{
		this.dataHead = dh;
	}

	/**
	 * 获取请求头
	 * 
	 * @return 请求包头部dataHead
	 */
	public DataHead getDataHead()
	{
		return dataHead;
	}


	/**
	 * 计算请求项的个数
	 * 
	 */
	public void calculateSize()
	{
		// Setting manual first means later additions no longer change size.
		this.manual = true;
		// Counts body bytes after the 20-byte prefix and fills size only if it is still 0: for
		// type 0xC0A the byte count itself, otherwise eight-byte units rounded up, e.g. 20 bytes
		// give 3.
		int length = this.getLength() - 20;
		// 计算
		if (this.size == 0)
		{
			if(this.dataHead.getType() == 0xC0A)
			{
				this.size = (short)length;
			}else
			{
				this.size = (short)Math.ceil(length / 8.0);
			}
		}
	}


	/**
	 * 增加请求项
	 * 
	 * @param qrs
	 *            请求项
	 */
	public void addRequestData(IQuoteRequest qrs)
	{
		if(this.manual == false)
		{
			this.size++;
		}
		requestData.add(qrs);
	}

	/**
	 *设置请求列表
	 *@param requestData 请求列表
	 */
	public void setRequestData(ArrayList<IQuoteRequest> requestData)
	{
		this.requestData = requestData;
		if(this.manual == false)
		{
			
			this.size = (short)requestData.size(); 
		}
	}
	
	
	/**
	 * 按照请求包格式转换成字节数组
	 * @return 请求包的字节数组
	 */
	public byte[] toByteArray() throws Exception{
		//检查参数！
		this.check();
		
		// dataHead must be set, and its first 16 bytes form the header; each item must return at
		// least getLength bytes from toByteArray.
		byte[] buf = new byte[this.getLength()];
		byte[] dataBuffer = dataHead.toByteArray();
		System.arraycopy(dataBuffer, 0, buf, 0, 16);
		
		buf[16] = (byte)(size & 0xff);
		buf[17] = (byte)((size >> 8) & 0xff);
		//保留字段
		buf[18] = (byte)(reserved & 0xff);
		buf[19] = (byte)((reserved >> 8) & 0xff);
 
		if(requestData != null){
			int len = 20;
			for(int i = 0; i < requestData.size(); i++){
				IQuoteRequest temp = requestData.get(i);
				byte[] buffer = temp.toByteArray();
				System.arraycopy(buffer, 0, buf, len, temp.getLength());
				len += temp.getLength();
			}
		}
		
		return buf;
	}
	
	public void check() throws Exception
	{
		
	}

	/**
	 * 返回包的长度的字节数
	 * @return 请求包的长度
	 */
	public int getLength() {
		int length = 20;
		if(requestData != null){
			for(int i = 0; i < requestData.size(); i++){
				IQuoteRequest temp = requestData.get(i);
				length += temp.getLength();
			}
		}

		return length;
	}
	
	
	/**
	 * 获取请求包支持的个数
	 * @return 请求包支持的个数
	 */
	public short getSize()
	{
		return size;
	}

	public void setSize(short size)
	{
		this.size = size;
	}

	
	public short getReserved() {
		return reserved;
	}

	public void setReserved(short reserved) {
		this.reserved = reserved;
	}

	/**
	 * 设置是否是手动指定size的
	 * 如果不指定，就自动计算。
	 * 反之：设置为true
	 * @param manual
	 */
	public void setManual(boolean manual) {
		this.manual = manual;
	}
	
	

}

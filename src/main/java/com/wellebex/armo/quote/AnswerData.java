/*
 * Base for answer packets: holds the 16-byte DataHead and the raw bytes it was parsed from.
 */
package com.wellebex.armo.quote;

/**
 * 功能描述：应答类的基类
 */
public class AnswerData {

	protected DataHead dataHead;

	protected byte[] stream = null;// 整包二进制字节数据

	public AnswerData() {
	}

	/**
	 * 指定type创建应答,并初始化DataHead
	 * 
	 * @param type
	 *            类型
	 */
	public AnswerData(int type) {
		super();
		dataHead = new DataHead();
		dataHead.setType(type);
	}

	/**
	 * 构造函数
	 * 
	 * @param stream
	 * @param index
	 */
	public AnswerData(byte[] stream, int index) {
		// A null buffer, or fewer than 16 bytes from index, leaves both dataHead and stream null.
		if (stream != null && stream.length >= (index + 16)) {
			dataHead = new DataHead(stream, index);
			this.stream = stream;
		}
		
	}
	
	public AnswerData(byte[] stream){
		this(stream, 0);
	}

	public DataHead getDataHead() {
		return dataHead;
	}

	public void setDataHead(DataHead dataHead) {
		this.dataHead = dataHead;
	}

	public byte[] getStream() {
		return stream;
	}

}

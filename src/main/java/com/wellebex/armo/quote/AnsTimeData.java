package com.wellebex.armo.quote;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 返回的服务器时间对象
 */
public class AnsTimeData extends AnswerData {

	public static short LENTH = 20;// AnswerData的长度16+之后的长度（4）

	private long timeStamp;// 时间戳

	/**
	 * 只接受一个参数stream，头只解析了长度和type字段，
	 * 
	 * @param stream
	 * @throws Exception
	 */
	public AnsTimeData(byte stream[]) throws Exception {
		// The two-argument constructor does not keep the stream, so it is stored here.
		this(stream, 0);
		this.stream = stream;
	}

	/**
	 * 里面是解析头AnswerData()和包体
	 * 
	 * @param stream
	 * @param index
	 * @throws Exception
	 */
	public AnsTimeData(byte stream[], int index) throws Exception {

		// Body is one 4-byte int straight after the 16-byte head, which is why getLen always
		// reports 20.
		this.dataHead = new DataHead(stream, index);
		index += 16;

		timeStamp = ByteArrayTool.byteArrayToInt(stream, index);
	}

	/**
	 * 获取当前包长度 20
	 * @return
	 */
	public int getLen() {
		return LENTH;
	}

	/**
	 * 获取服务器时间
	 * @return
	 */
	public long getTimeStamp() {

		return timeStamp;

	}

	public void setDate(long timeStamp) {//设置服务器时间

		this.timeStamp = timeStamp;
	}
}

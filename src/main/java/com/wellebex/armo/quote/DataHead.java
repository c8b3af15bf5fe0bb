package com.wellebex.armo.quote;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 请求、应答的数据头
 */
public class DataHead implements IQuoteRequest{
	public static final int LENGTH = 16;//2+1+1+4+8

	/**
	 * 类型<p>
	 * 用于标注这个包的类型
	 */
	private int type;
	/**
	 * 索引，用于区分这个包的用途：
	 * 给前端的，后台忽略这个值，<p>
	 * 从前端来的，说明对这包的用途。
	 */
	private byte index;
	/**
	 * 操作方式说明，给前端的，后台忽略这个值，从前端来的，说明对这包的压缩方式。
	 */
	private byte operator;
	/**
	 * 主键，可用于选股等功能，给前端的，后台忽略这个值，从前端来的，需讲这个值原数据返回。
	 */
	private int key;
	private CodeInfo privateKey;

	public DataHead(int index)
	{
		this.index=(byte)index;
	}

	/**根据内容进行构建DataHead对象
	 * @param buf 要解析的数据
	 * @param offset 该对象在数据中的起始位置
	 */
	public DataHead(byte[] buf, int offset)
	{
		if (buf != null && buf.length >= offset + this.getLength()) {
			int pos = offset;
			type = ByteArrayUtil.byteArrayToUnsignedShort(buf, pos);
			pos += 2;
			index = buf[pos++];
			operator = buf[pos++];
			key = ByteArrayUtil.byteArrayToInt(buf, pos);
			pos += 4;
			privateKey = new CodeInfo(buf, pos);
		}
	}

	public DataHead()
	{
		this(0);
	}
	/**根据内容进行构建DataHead对象
	 * @param buf 要解析的数据
	 */
	public DataHead(byte[] buf)
	{
		this(buf,0);
	}



	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public byte getIndex()
	{
		return index;
	}

	/**
	 * Set index.
	 * @param index The index to set
	 */
	public void setIndex(byte index)
	{
		this.index = index;
	}

	public byte getOperator()
	{
		return operator;
	}

	/**
	 * Set operator.
	 * @param operator The operator to set
	 */
	public void setOperator(byte operator)
	{
		this.operator = operator;
	}

	public int getKey()
	{
		return key;
	}

	/**
	 * Set key.
	 * @param key The key to set
	 */
	public void setKey(int key)
	{
		this.key = key;
	}

	public CodeInfo getPrivateKey()
	{
		return privateKey;
	}

	/**
	 * Set privateKey.
	 * @param privateKey The privateKey to set
	 */
	public void setPrivateKey(CodeInfo privateKey)
	{
		this.privateKey = privateKey;
	}

	public byte[] toByteArray(){
		byte[] buf = new byte[LENGTH];

		buf[0] = (byte)(type&0xFF);
		buf[1] = (byte)((type>>8)&0xFF);
		buf[2] = index;
		buf[3]=operator;

		System.arraycopy(ByteArrayUtil.intToByteArray(key),0,buf,4,4);
		if(privateKey!=null){
		    System.arraycopy(privateKey.toByteArray(),0,buf,8,8);
		}
		return buf;
	}

    public int getLength() {
        return LENGTH;
    }

    public void check() {
    }
}

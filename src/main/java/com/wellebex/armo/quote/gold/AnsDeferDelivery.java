/*
 * Parses a reply holding compensation-fee records: a 16-byte head, a 2-byte record count, 2
 * reserved bytes, then that many 56-byte HSDeferDeliveryData records read back to back. The
 * constructor fills every field in one pass. The setters only replace fields and never touch the
 * bytes.
 */
package com.wellebex.armo.quote.gold;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 应答：现货延期补偿费信息
 */
public class AnsDeferDelivery extends AnswerData
{
	private short size;							//条数
	private short reserved;
	private List<HSDeferDeliveryData> deferDeliveryDataList;
	
	public AnsDeferDelivery(byte[] data) throws Exception
	{
		this(data, 0);
	}
	
	/**
	 * Reads from pos onward. Record i starts at pos + 20 + i * 56, so three records span bytes pos
	 * to pos + 187.
	 */
	public AnsDeferDelivery(byte[] data, int pos) throws Exception
	{
		int offset = pos;
		dataHead = new DataHead(data, offset);
		offset += 16;								//数据头长度
		size = ByteArrayTool.byteArrayToShort(data, offset);
		offset += 2;
		reserved = ByteArrayTool.byteArrayToShort(data, offset);
		offset += 2;
		// The count is a signed short, so a stored value of 32768 or more reads as negative, and
		// the ArrayList capacity call then throws IllegalArgumentException.
		deferDeliveryDataList = new ArrayList<HSDeferDeliveryData>(size);
		for(int i = 0; i < size; i++)
		{
			HSDeferDeliveryData goldDeliveryData = new HSDeferDeliveryData(data, offset);
			// Each record advances by the fixed 56 bytes, whatever its own length field holds.
			offset += HSDeferDeliveryData.LENGTH;
			deferDeliveryDataList.add(goldDeliveryData);
		}
	}
	
	/**
	 * 得到现货延期补偿费数据个数
	 * @return 现货延期补偿费数据个数
	 */
	public short getSize()
	{
		return size;
	}

	/**
	 * 设置现货延期补偿费数据个数
	 * @param size 现货延期补偿费数据个数
	 */
	public void setSize(short size)
	{
		this.size = size;
	}

	/**
	 * 得到保留字段
	 * @return 保留字段
	 */
	public short getReserved()
	{
		return reserved;
	}

	/**
	 * 设置保留字段
	 * @param reserved 保留字段
	 */
	public void setReserved(short reserved)
	{
		this.reserved = reserved;
	}

	/**
	 * 得到现货延期补偿费数据列表
	 * @return 现货延期补偿费数据列表
	 */
	public List<HSDeferDeliveryData> getDeferDeliveryDataList()
	{
		return deferDeliveryDataList;
	}

	/**
	 * 设置现货延期补偿费数据列表
	 * @param deferDeliveryDataList 现货延期补偿费数据列表
	 */
	public void setDeferDeliveryDataList(List<HSDeferDeliveryData> deferDeliveryDataList)
	{
		this.deferDeliveryDataList = deferDeliveryDataList;
	}
}

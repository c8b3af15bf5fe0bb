/*
 * Builds and reads the packet for sub-function 830005, which carries a mobile number, a station
 * address and a placard MD5 in IFSTradePacket's mBizDataset. Each field has a setter that adds the
 * column, appends a row only when the dataset is empty, and writes the value. Each field also has
 * a getter that returns an empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

public class IFSMsgCodeSendPacket extends IFSTradePacket
{

	/** 子功能号 */
	public final static int FUNCTION_ID = 830005;

	/**
	 * 接收包构造器
	 * @param data
	 */
	public IFSMsgCodeSendPacket(byte[] data)
	{
		super(data);
		// 830005 is stamped after the base constructor parses the bytes, so a received packet is
		// tagged with this sub-function.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 发送包构造器
	 */
	public IFSMsgCodeSendPacket()
	{
		super(FUNCTION_ID);
	}

	/**
	 * 设置 手机号码-手机号码
	 * @param mobile_tel
	 */
	public void setMobileTel(String mobile_tel)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("mobile_tel");
			// Only the first setter called on an empty dataset appends a row; the others write
			// into that row.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("mobile_tel", mobile_tel);
		}
	}

	/**
	 * 获取 手机号码-手机号码
	 * @return
	 */
	public String getMobileTel()
	{
		return mBizDataset != null ? mBizDataset.getString("mobile_tel") : "";
	}

	/**
	 * 设置 站点地址-站点地址
	 * @param op_station
	 */
	@Override
	public void setOpStation(String op_station)
	{
		// With a null dataset, this override drops the value silently.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("op_station");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("op_station", op_station);
		}
	}

	/**
	 * 获取 站点地址-站点地址
	 * @return
	 */
	public String getOpStation()
	{
		return mBizDataset != null ? mBizDataset.getString("op_station") : "";
	}

	/**
	 * 设置 告示板信息MD5-告示板信息MD5
	 * @param placard_md5
	 */
	public void setPlacardMd5(String placard_md5)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("placard_md5");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("placard_md5", placard_md5);
		}
	}

	/**
	 * 获取 告示板信息MD5-告示板信息MD5
	 * @return
	 */
	public String getPlacardMd5()
	{
		return mBizDataset != null ? mBizDataset.getString("placard_md5") : "";
	}
}

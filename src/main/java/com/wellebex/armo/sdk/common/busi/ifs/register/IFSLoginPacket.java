/*
 * Builds the login packet for sub-function 831000 and reads its results. It works on
 * IFSTradePacket's business dataset, mBizDataset. To send, a caller uses the no-argument
 * constructor and then the setters. Each setter adds its column, makes sure a row exists, and
 * writes the string into it. To receive, a caller wraps the raw bytes and reads the result fields
 * through the getters. The setters and getters share only mBizDataset; when it is null, every
 * setter does nothing and every getter returns an empty string.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

public class IFSLoginPacket extends IFSTradePacket
{

	/** 子功能号 */
	public final static int FUNCTION_ID = 831000;

	/**
	 * 接收包构造器
	 * @param data
	 */
	public IFSLoginPacket(byte[] data)
	{
		// The base class parses the incoming bytes first, and the function id is set afterwards,
		// so a received packet always carries 831000 whatever the base constructor left there.
		super(data);
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 发送包构造器
	 */
	public IFSLoginPacket()
	{
		super(FUNCTION_ID);
	}

	/**
	 * 设置 账户内容-账户内容
	 * @param account_content
	 */
	public void setAccountContent(String account_content)
	{
		// A null dataset makes the call a no-op, so the value is dropped without an error; every
		// setter in this class follows the same column, row, write sequence.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("account_content");
			// Only the first setter on an empty dataset appends a row; later setters see a
			// non-zero row count and write into the existing row, so all request fields end up in
			// one record.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("account_content", account_content);
		}
	}

	/**
	 * 获取 客户ID
	 * @return
	 */
	@Override
	public String getClientId()
	{
		// Overrides the base getter to read the client_id column; like the other getters here, it
		// yields an empty string rather than null when no dataset exists.
		return mBizDataset != null ? mBizDataset.getString("client_id") : "";
	}

	/**
	 * 获取 客户姓名
	 * @return
	 */
	public String getClientName()
	{
		return mBizDataset != null ? mBizDataset.getString("client_name") : "";
	}

	/**
	 * 设置 内容类型
	 * @param content_type
	 */
	public void setContentType(String content_type)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("content_type");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("content_type", content_type);
		}
	}

	/**
	 * 获取 上次登录IP地址-上次登录IP地址
	 * @return
	 */
	public String getLastIpAddress()
	{
		// This class never writes last_ip_address, last_login_date, last_login_time, client_name,
		// placard_md5 or regcust_id, so these getters only return data when the packet was built
		// from received bytes.
		return mBizDataset != null ? mBizDataset.getString("last_ip_address") : "";
	}

	/**
	 * 获取 上次登录日期-上次登录日期
	 * @return
	 */
	public String getLastLoginDate()
	{
		return mBizDataset != null ? mBizDataset.getString("last_login_date") : "";
	}

	/**
	 * 获取 上次登录时间-上次登录时间
	 * @return
	 */
	public String getLastLoginTime()
	{
		return mBizDataset != null ? mBizDataset.getString("last_login_time") : "";
	}

	/**
	 * 设置 验证码
	 * @param image_code
	 */
	public void setImageCode(String image_code)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("image_code");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("image_code", image_code);
		}
	}

	/**
	 * 设置 输入内容
	 * @param input_content
	 */
	public void setInputContent(String input_content)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("input_content");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("input_content", input_content);
		}
	}

	/**
	 * 设置 委托方式-委托方式
	 * @param op_entrust_way
	 */
	@Override
	public void setOpEntrustWay(String op_entrust_way)
	{
		// Overrides the inherited setter so the value is written as the op_entrust_way column of
		// this packet's dataset.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("op_entrust_way");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("op_entrust_way", op_entrust_way);
		}
	}

	/**
	 * 设置 站点地址-站点地址
	 * @param op_station
	 */
	@Override
	public void setOpStation(String op_station)
	{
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
	 * 设置 密码-密码
	 * @param password
	 */
	@Override
	public void setPassword(String password)
	{
		// Overrides the inherited setter; the password string goes into the dataset's password
		// column just like any other field.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("password");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("password", password);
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

	/**
	 * 设置 密码类别
	 * @param password_type
	 */
	public void setPasswordType(String password_type)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("password_type");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("password_type", password_type);
		}
	}

	/**
	 * 获取 注册客户号-注册客户号
	 * @return
	 */
	public String getRegcustId()
	{
		return mBizDataset != null ? mBizDataset.getString("regcust_id") : "";
	}
}

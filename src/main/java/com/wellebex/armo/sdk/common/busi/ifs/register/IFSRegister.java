/*
 * Builds the registration request for sub-function 830102 and reads back its one result field,
 * regcust_id. A sender creates it with the no-argument constructor, then fills in account name,
 * e-mail, login user name, mobile number, station and password through the setters. A receiver
 * wraps the response bytes and calls getRegcustId. All fields live in IFSTradePacket's mBizDataset
 * as string columns of one row; with a null dataset, the setters do nothing and the getter returns
 * an empty string.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

public class IFSRegister extends IFSTradePacket
{
	/** 子功能号 */
	public final static int FUNCTION_ID = 830102;

	/**
	 * 接收包构造器
	 * @param data
	 */
	public IFSRegister(byte[] data)
	{
		super(data);
		// The id is set after parsing, so a received packet reports 830102.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 发送包构造器
	 */
	public IFSRegister()
	{
		super(FUNCTION_ID);
	}

	/**
	 * 设置 账户名称
	 * @param account_name
	 */
	public void setAccountName(String account_name)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("account_name");
			// A row is appended only when the dataset is empty, which keeps every field in one
			// row: for example, calling setAccountName and then setMobileTel gives a single row
			// holding both columns.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("account_name", account_name);
		}
	}

	/**
	 * 设置 邮箱-邮箱
	 * @param e_mail
	 */
	public void setEMail(String e_mail)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("e_mail");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("e_mail", e_mail);
		}
	}

	/**
	 * 设置 登录用户名
	 * @param login_user_name
	 */
	public void setLoginUserName(String login_user_name)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("login_user_name");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("login_user_name", login_user_name);
		}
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
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("mobile_tel", mobile_tel);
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
	 * 设置 密码
	 * @param password
	 */
	@Override
	public void setPassword(String password)
	{
		// Overrides the inherited setter so the password is stored in the dataset's password
		// column.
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
	 * 获取 注册客户号
	 * @return
	 */
	public String getRegcustId()
	{
		// regcust_id is never written by this class; it is read from a packet built from received
		// bytes.
		return mBizDataset != null ? mBizDataset.getString("regcust_id") : "";
	}
}

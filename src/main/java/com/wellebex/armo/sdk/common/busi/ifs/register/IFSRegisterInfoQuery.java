/*
 * Wraps sub-function 831002. Its fields are account name, client id and name, csdc_open_flag, id
 * kind and number, mobile code and number, station, password, QQ and regcust_id. Unlike the other
 * packets here, each field has both a setter and a getter over the same column of IFSTradePacket's
 * mBizDataset. So a value written before sending can be read back, and a received packet exposes
 * the same names. Setters add the column, append a row only when the dataset is empty, and then
 * write the string; getters return an empty string when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

public class IFSRegisterInfoQuery extends IFSTradePacket
{

	/** 子功能号 */
	public final static int FUNCTION_ID = 831002;

	/**
	 * 接收包构造器
	 * @param data
	 */
	public IFSRegisterInfoQuery(byte[] data)
	{
		super(data);
		// The id is set after super(data), so a packet built from raw bytes carries 831002.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 发送包构造器
	 */
	public IFSRegisterInfoQuery()
	{
		super(FUNCTION_ID);
	}

	/**
	 * 设置 账户名称
	 * @param account_name
	 */
	public void setAccountName(String account_name)
	{
		// With a null dataset, the value is dropped and the caller gets no signal.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("account_name");
			if (mBizDataset.getRowCount() == 0)
			{
				// A row is created only for the first field set; every later setter writes into
				// the existing row, giving one record per packet.
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("account_name", account_name);
		}
	}

	/**
	 * 获取 账户名称
	 * @return
	 */
	public String getAccountName()
	{
		// Reads the same account_name column that setAccountName writes, and returns an empty
		// string rather than null when there is no dataset.
		return mBizDataset != null ? mBizDataset.getString("account_name") : "";
	}

	/**
	 * 设置 客户ID
	 * @param client_id
	 */
	@Override
	public void setClientId(String client_id)
	{
		// Overrides the inherited setter so the value is stored as the client_id column, where
		// getClientId reads it back.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("client_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("client_id", client_id);
		}
	}

	/**
	 * 获取 客户ID
	 * @return
	 */
	@Override
	public String getClientId()
	{
		return mBizDataset != null ? mBizDataset.getString("client_id") : "";
	}

	/**
	 * 设置 客户姓名
	 * @param client_name
	 */
	public void setClientName(String client_name)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("client_name");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("client_name", client_name);
		}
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
	 * 设置 中登开户标志
	 * @param csdc_open_flag
	 */
	public void setCsdcOpenFlag(String csdc_open_flag)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("csdc_open_flag");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("csdc_open_flag", csdc_open_flag);
		}
	}

	/**
	 * 获取 中登开户标志
	 * @return
	 */
	public String getCsdcOpenFlag()
	{
		return mBizDataset != null ? mBizDataset.getString("csdc_open_flag") : "";
	}

	/**
	 * 设置 证件类别
	 * @param id_kind
	 */
	public void setIdKind(String id_kind)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("id_kind");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("id_kind", id_kind);
		}
	}

	/**
	 * 获取 证件类别
	 * @return
	 */
	public String getIdKind()
	{
		return mBizDataset != null ? mBizDataset.getString("id_kind") : "";
	}

	/**
	 * 设置 证件号码
	 * @param id_no
	 */
	public void setIdNo(String id_no)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("id_no");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("id_no", id_no);
		}
	}

	/**
	 * 获取 证件号码
	 * @return
	 */
	public String getIdNo()
	{
		return mBizDataset != null ? mBizDataset.getString("id_no") : "";
	}

	/**
	 * 设置 手机验证码-手机验证码
	 * @param mobile_code
	 */
	@Override
	public void setMobileCode(String mobile_code)
	{
		// This override puts the value into the mobile_code column, the same column getMobileCode
		// reads.
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("mobile_code");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("mobile_code", mobile_code);
		}
	}

	/**
	 * 获取 手机验证码-手机验证码
	 * @return
	 */
	public String getMobileCode()
	{
		return mBizDataset != null ? mBizDataset.getString("mobile_code") : "";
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
	 * 设置 密码
	 * @param password
	 */
	@Override
	public void setPassword(String password)
	{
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
	 * 获取 密码
	 * @return
	 */
	public String getPassword()
	{
		// Returns whatever string the password column holds, either as set by setPassword or as
		// received.
		return mBizDataset != null ? mBizDataset.getString("password") : "";
	}

	/**
	 * 设置 QQ号码
	 * @param qq
	 */
	public void setQq(String qq)
	{
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("qq");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("qq", qq);
		}
	}

	/**
	 * 获取 QQ号码
	 * @return
	 */
	public String getQq()
	{
		return mBizDataset != null ? mBizDataset.getString("qq") : "";
	}

	/**
	 * 设置 注册客户号-注册客户号
	 * @param regcust_id
	 */
	public void setRegcustId(String regcust_id)
	{
		if (mBizDataset != null)
		{
			// Lets a request carry regcust_id, the same column that getRegcustId reads.
			mBizDataset.addColumn("regcust_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("regcust_id", regcust_id);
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

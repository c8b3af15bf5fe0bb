/*
 * Parameter update request. The setters load one dataset row with client version and type details,
 * phone details, market type, group and capital account. The getters read each returned
 * parameter's group, key, value, type, display name, enable flag and data type; getDateType reads
 * the dataType column. Every accessor checks mBizDataset first, and without a dataset the setters
 * do nothing and the getters return 0 or "".
 */
package com.wellebex.armo.sdk.common.busi.macs;

public class MacsParamUpdatePacket extends MacsCommBiz {
	public static final int FUNCTION_ID = 300;

  public MacsParamUpdatePacket(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }
  
  public MacsParamUpdatePacket() {
    super(FUNCTION_ID);
  }

  /**
   * Each setter adds its column, appends a row only when the dataset is empty, then writes the
   * value, so all values share one request row whatever the order of calls.
   */
  public void setClientAppVersion(String clientAppVersion) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientAppVersion");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("clientAppVersion", clientAppVersion);
    }
  }

  public void setClientReqVersion(String clientReqVersion) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientReqVersion");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("clientReqVersion", clientReqVersion);
    }
  }

  public void setClientSysVersion(String clientSysVersion) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientSysVersion");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("clientSysVersion", clientSysVersion);
    }
  }

  /**
   * Both setClientType overloads write the same clientType column, one through updateLong and one
   * through updateString; the setClientVersion pair below does the same with clientVersion.
   */
  public void setClientType(long clientType) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientType");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateLong("clientType", clientType);
    }
  }

  /**
   * Calling both overloads on one packet writes clientType twice, with different value types, into
   * the same row.
   */
  public void setClientType(String clientType) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientType");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("clientType", clientType);
    }
  }

  public void setClientVersion(long clientVersion) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientVersion");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateLong("clientVersion", clientVersion);
    }
  }

  public void setClientVersion(String clientVersion) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("clientVersion");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("clientVersion", clientVersion);
    }
  }

  /**
   * getGroup and getMarketType read the same group and marketType columns that these setters
   * write.
   */
  public void setGroup(long group) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("group");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateLong("group", group);
    }
  }

  public void setMarketType(String marketType) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("marketType");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("marketType", marketType);
    }
  }

  /**
   * The phone number and phone system number are plain strings with no format check.
   */
  public void setPhoneNo(String phoneNo) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("phoneNo");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("phoneNo", phoneNo);
    }
  }

  public void setPhoneSystemNo(String phoneSystemNo) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("phoneSystemNo");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("phoneSystemNo", phoneSystemNo);
    }
  }

  /** 资金账号**/
	public void setCapitalAccount(String capitalAccount) {
		// Writes the account as a string to capitalAccount, using the same add-column, ensure-row
		// and write steps as the other setters.
		if (mBizDataset != null) {
			mBizDataset.addColumn("capitalAccount");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("capitalAccount", capitalAccount);
		}
	}


  /**数据类型**/
  public String getDateType() { return mBizDataset != null ? mBizDataset.getString("dataType") : ""; }

  /**是否启用 0，停用 1，启用**/
  public String getEnable() { return mBizDataset != null ? mBizDataset.getString("enable") : ""; }

  /**参数组**/
  public long getGroup() { return mBizDataset != null ? mBizDataset.getLong("group") : 0; }

  /**参数key**/
  public String getKey() { return mBizDataset != null ? mBizDataset.getString("key") : ""; }

  /**市场id**/
  public String getMarketType() { return mBizDataset != null ? mBizDataset.getString("marketType") : ""; }

  /**参数显示名称**/
  public String getShowName() { return mBizDataset != null ? mBizDataset.getString("showName") : ""; }

  /**返回结果类型**/
  public String getType() { return mBizDataset != null ? mBizDataset.getString("type") : ""; }

  /**参数值**/
  public String getValue() { return mBizDataset != null ? mBizDataset.getString("value") : ""; }

}

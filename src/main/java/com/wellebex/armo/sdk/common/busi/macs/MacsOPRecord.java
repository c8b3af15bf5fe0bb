/*
 * Operation-record request. The setters load one dataset row with an action code, account, client
 * type and version, connection time, locus, mobile number, operation type and station. The reply
 * is read through the error number and error text getters. Every setter adds its column and
 * creates the row on first use, so they can be called in any order.
 */
package com.wellebex.armo.sdk.common.busi.macs;

public class MacsOPRecord extends MacsCommBiz {
	public static final int FUNCTION_ID = 229;

  public MacsOPRecord(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }
  
  public MacsOPRecord() {
    super(FUNCTION_ID);
  }

  /**
   * l_action_in is the only numeric input and is written with updateLong; every other setter
   * writes a string column.
   */
  public void setActionIn(long l_action_in) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("l_action_in");
      // Creates the single request row on the first setter call; later calls find the row and
      // write into it.
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateLong("l_action_in", l_action_in);
    }
  }

  public void setAccount(String vc_account) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_account");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_account", vc_account);
    }
  }

  public void setClientType(String vc_client_type) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_client_type");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_client_type", vc_client_type);
    }
  }

  public void setClientVersion(String vc_client_version) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_client_version");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_client_version", vc_client_version);
    }
  }

  /**
   * The connection time is passed as text and stored unparsed, so its format is whatever the
   * caller supplies.
   */
  public void setConnTime(String vc_conn_time) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_conn_time");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_conn_time", vc_conn_time);
    }
  }

  public void setLocus(String vc_locus) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_locus");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_locus", vc_locus);
    }
  }

  public void setMobileTel(String vc_mobile_tel) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_mobile_tel");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_mobile_tel", vc_mobile_tel);
    }
  }

  public void setOpType(String vc_op_type) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_op_type");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_op_type", vc_op_type);
    }
  }

  public void setStation(String vc_station) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_station");
      if (mBizDataset.getRowCount() == 0) {
        mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_station", vc_station);
    }
  }

  /**
   * Overrides the inherited error text to read the error_info column of the reply dataset,
   * returning "" when there is no dataset.
   */
  @Override
  public String getErrorInfo() { return mBizDataset != null ? mBizDataset.getString("error_info") : ""; }

  /**
   * Returns 0 both when error_no is 0 and when there is no dataset.
   */
  public long getErrorNo() { return mBizDataset != null ? mBizDataset.getLong("error_no") : 0; }

}

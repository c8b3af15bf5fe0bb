/*
 * Notification packet. The setters fill one request row with a request number, kind, popup flag
 * and position string. The getters read notification fields such as title, source, serial number
 * and total count from the reply dataset. Every accessor checks mBizDataset first, so with no
 * dataset the setters do nothing and the getters return 0 or "".
 */
package com.wellebex.armo.sdk.common.busi.macs;

public class MacsNotificationPacket extends MacsCommBiz{
	public static final int FUNCTION_ID = 209;
  public MacsNotificationPacket(byte[] bt) {
  	super(bt);
  	setFunctionId(FUNCTION_ID);
  }

  public MacsNotificationPacket() {
  	super(FUNCTION_ID);
  }

  /**
   * Each setter follows the same steps: add its column, append a row only if the dataset has none,
   * then write the value. So setters may be called in any order and all of them fill the same
   * single row.
   */
  public void setRequestNum(long l_request_num) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("l_request_num");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateLong("l_request_num", l_request_num);
    }
  }

  /**0:全部推送 0<1<10类型id由服务器提供 1:子账户交易**/
  public long getKind() { return mBizDataset != null ? mBizDataset.getLong("l_kind") : 0; }
	public void setKind(long l_kind) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("l_kind");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateLong("l_kind", l_kind);
    }
  }

  /**
   * A returned 0 can mean either a stored zero or no dataset at all; the getters give no way to
   * tell the two apart.
   */
  public long getPopup() { return mBizDataset != null ? mBizDataset.getLong("l_popup") : 0; }
	public void setPopup(long l_popup) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("l_popup");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateLong("l_popup", l_popup);
    }
  }

  /**
   * Kind, popup and position string each have a setter and a getter that use the same column name.
   */
  public String getPositionStr() { return mBizDataset != null ? mBizDataset.getString("vc_position_str") : ""; }
	public void setPositionStr(String vc_position_str) {
    if (mBizDataset != null) {
      mBizDataset.addColumn("vc_position_str");
      if (mBizDataset.getRowCount() == 0) {
      	mBizDataset.appendRow();
      }
      mBizDataset.updateString("vc_position_str", vc_position_str);
    }
  }

  /**
   * The end time, send date and send time come back as plain longs; no date or time conversion is
   * done here.
   */
  public long getEffectEndTime() { return mBizDataset != null ? mBizDataset.getLong("l_effect_end_time") : 0; }

  public long getPri() { return mBizDataset != null ? mBizDataset.getLong("l_pri") : 0; }

  public long getSendDate() { return mBizDataset != null ? mBizDataset.getLong("l_send_date") : 0; }

  /**
   * Reads the l_send_time column.
   */
  public long getSentTime() { return mBizDataset != null ? mBizDataset.getLong("l_send_time") : 0; }

  public long getSerialNo() { return mBizDataset != null ? mBizDataset.getLong("l_serial_no") : 0; }

  public long getTotalCount() { return mBizDataset != null ? mBizDataset.getLong("l_total_count") : 0; }

  public String getCopname() { return mBizDataset != null ? mBizDataset.getString("vc_copname") : ""; }

  public String getFkey() { return mBizDataset != null ? mBizDataset.getString("vc_fkey") : ""; }

  public String getSource() { return mBizDataset != null ? mBizDataset.getString("vc_source") : ""; }

  public String getSubContent() { return mBizDataset != null ? mBizDataset.getString("vc_sub_content") : ""; }

  public String getTitle() { return mBizDataset != null ? mBizDataset.getString("vc_title") : ""; }

}

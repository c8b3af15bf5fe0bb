/*
 * Builds the request for looking up a broker's branch details and reads the answer from the
 * dataset inherited through CustomerCommPacket. Each setter adds its column, appends a row only
 * when the dataset has none, then writes the value, so all request fields land in one row whatever
 * order they are set in. Long getters return 0 and string getters return "" when no dataset
 * exists. Otherwise they read the current row, so multi-row answers are walked with the inherited
 * cursor methods.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * 根据券商ID获取券商相关信息
 */
public class CustomerBranchInfoQuery extends CustomerCommPacket {
	public static final int FUNCTION_ID = 20027;

	public CustomerBranchInfoQuery(byte[] rawContent) {
		super(rawContent);
		// FUNCTION_ID is applied after super(rawContent) so the parsed reply carries the
		// branch-info function number.
		setFunctionId(FUNCTION_ID);
	}

	public CustomerBranchInfoQuery() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 营业部所属大区  （必须）
	 *
	 * @param l_audit_depart
	 */
	public void setAuditDepart(long l_audit_depart)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_audit_depart");
			// The row check keeps a single request row: the first setter called appends it, and
			// later setters only update it.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateLong("vc_audit_depart", l_audit_depart);
		}
	}
	
	/**
	 * 大区审核方 （必须）
	 *
	 * @param vc_audit_no
	 */
	public void setAuditNo(String vc_audit_no)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_audit_no");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_audit_no", vc_audit_no);
		}
	}
	
	/**
	 * 券商ID （必须）
	 *
	 * @return 券商ID
	 */

	public long getCompanyNo() {
		// 0 also stands for "no dataset", so a real company number of 0 cannot be told apart from
		// that case.
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("l_company_no");
		return r;
	}
	
	/**
	 * The company, department, branch and region numbers each have a setter and a getter on the
	 * same column, so a request value can be read back before sending, and after unpack the getter
	 * returns the reply's value instead.
	 */
	public void setCompanyNo(long l_company_no)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("l_company_no");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateLong("l_company_no", l_company_no);
		}
	}
	
	/**
	 * 营业部ID
	 *
	 * @return 营业部ID
	 */

	public long getDepartNo() {
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("l_depart_no");
		return r;
	}
	
	public void setDepartNo(long l_depart_no)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("l_depart_no");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateLong("l_depart_no", l_depart_no);
		}
	}
	
	/**
	 * 营业部编号（必须）
	 *
	 * @return 营业部编号
	 */

	public String getBranchNo() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_branch_no");
		return  str;
	}
	
	/**
	 * The branch number is written as a string, unlike the long company and department ids.
	 */
	public void setBranchNo(String vc_branch_no)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_branch_no");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_branch_no", vc_branch_no);
		}
	}
	
	/**
	 * 营业部所属城市简拼（必须）
	 *
	 * @return 营业部所属城市简拼
	 */

	public String getRegionNo() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_region_no");
		return  str;
	}
	
	public void setRegionNo(String vc_region_no)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_region_no");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_region_no", vc_region_no);
		}
	}

	/**
	 * 营业部类型
	 *
	 * @return 营业部类型
	 */

	public String getDepartmentKind() {
		// From here on the reply fields have no setters and are read from the current row only.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("c_department_kind");
		return  str;
	}

	/**
	 * 营业部排名
	 *
	 * @return 营业部排名。
	 */

	public long getRealcellindex() {
		// The ranking defaults to 0 without a dataset, the same as getCompanyNo.
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("l_realcellindex");
		return r;
	}

	/**
	 * 地址
	 *
	 * @return 地址。
	 */

	public String getAddress() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_address");
		return  str;
	}

	/**
	 * 营业部名称
	 *
	 * @return 营业部名称。
	 */

	public String getDepartName() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_depart_name");
		return  str;
	}

	/**
	 * 谷歌地图地址
	 *
	 * @return 谷歌地图地址。
	 */

	public String getGoogleMap() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_google_map");
		return  str;
	}

	/**
	 * 营业部简介
	 *
	 * @return 营业部简介。
	 */

	public String getIntroduction() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_introduction");
		return  str;
	}

	/**
	 * 营业部经理
	 *
	 * @return 营业部经理。
	 */

	public String getManager() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_manager");
		return  str;
	}

	/**
	 * 营业部照片
	 *
	 * @return 营业部照片。
	 */

	public String getPhoto() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_photo");
		return  str;
	}

	/**
	 * 营业部简述
	 *
	 * @return 营业部简述。
	 */

	public String getSummary() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_summary");
		return  str;
	}

	/**
	 * 联系电话
	 *
	 * @return 联系电话。
	 */

	public String getTelNo() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_tel_no");
		return  str;
	}

	
}

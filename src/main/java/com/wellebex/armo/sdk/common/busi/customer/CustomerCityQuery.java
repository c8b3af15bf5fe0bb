/*
 * Queries the opened cities for a broker and province. c_branch and l_province_id go into a single
 * request row, and the reply's current row supplies the city id, name, region number and error
 * fields. Getters fall back to "" or 0 when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * 获取开通城市
 */
public class CustomerCityQuery extends CustomerCommPacket {
	public static final int FUNCTION_ID = 50203;

	public CustomerCityQuery(byte[] rawContent) {
		super(rawContent);
		setFunctionId(FUNCTION_ID);
	}

	public CustomerCityQuery() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 券商编号；
	 *
	 * @return 券商编号;
	 */

	public String getBranch() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("c_branch");
		return  str;
	}
	
	public void setBranch(String c_branch)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("c_branch");
			// An empty dataset gets one row here, and later setters reuse it.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("c_branch", c_branch);
		}
	}
	
	/**
	 * 省代码
	 *
	 * @return 查询省代码
	 */

	public long getProvinceId() {
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("l_province_id");
		return r;
	}
	
	public void setProvinceId(long l_province_id)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("l_province_id");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateLong("l_province_id", l_province_id);
		}
	}


	/**
	 * 错误信息。
	 *
	 * @return 错误信息。
	 */

	public String getErrorInfo() {
		// Reads error_info straight from the dataset and never consults setErrorInfo; it returns
		// "" only when there is no dataset.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("error_info");
		return  str;
	}


	/**
	 * 错误码。
	 *
	 * @return 错误码。
	 */

	public long getErrorNo() {
		// error_no is read as a long here, with 0 returned when there is no dataset.
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("error_no");
		return r;
	}



	/**
	 * 城市ID。
	 *
	 * @return 城市ID。
	 */

	public long getCityId() {
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("l_city_id");
		return r;
	}



	/**
	 * 城市名称。
	 *
	 * @return 城市名称。
	 */

	public String getCityName() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_city_name");
		return  str;
	}



	/**
	 * 城市编号；
	 *
	 * @return 城市编号；
	 */

	public String getRegionNo() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_region_no");
		return  str;
	}

	
}

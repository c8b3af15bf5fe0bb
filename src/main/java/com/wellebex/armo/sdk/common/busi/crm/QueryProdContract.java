/*
 * Builds a product-contract query request and reads its reply through the dataset inherited via
 * MsgSubPacket. The two setters write prod_code and prod_kind into the first row, creating that
 * row when the dataset is empty. The getters read contract and product columns from the current
 * row, so a caller picks among several returned contracts by moving the cursor with nextRow or
 * setIndex. Every getter returns "" when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.crm;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 产品合同查询
 */
public class QueryProdContract extends MsgSubPacket {
	public static final int FUNCTION_ID = 729004;

	public QueryProdContract(byte[] rawContent) {
		super(rawContent);
		// Set after super(rawContent) so that a parsed reply carries this function number.
		setFunctionId(FUNCTION_ID);
	}

	public QueryProdContract() {
		super(FUNCTION_ID);
	}
	
	
	public void setProdCode(String prod_code)
	{
		if (this.mBizDataset != null) {
			// The column is added before any row is touched. appendRow runs only on an empty
			// dataset, so repeated setter calls fill one shared row instead of adding new rows.
			this.mBizDataset.addColumn("prod_code");
			
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("prod_code", prod_code);
		}
	}
	
	public void setProdKind(String prod_kind)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("prod_kind");
			
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			// Uses the same add-column, ensure-row and update sequence as setProdCode, so the two
			// setters can be called in either order.
			this.mBizDataset.updateString("prod_kind", prod_kind);
		}
	}

	
	/**
	 * 合同自定义属性--查询
	 *
	 */

	public String getContractAttach() {
		// Starts as "" so that a missing dataset still yields a non-null string.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_attach");
		return  str;
	}


	/**
	 * 合同唯一标识--查询
	 *
	 */

	public String getContractId() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_id");
		return  str;
	}


	/**
	 * 合同类型--查询
	 *
	 */

	public String getContractKind() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_kind");
		return  str;
	}


	/**
	 * 合同名称--查询
	 *
	 */

	public String getContractName() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_name");
		return  str;
	}


	/**
	 * 合同编号--查询
	 *
	 */

	public String getContractNo() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_no");
		return  str;
	}


	/**
	 * 合同存放地址--查询
	 *
	 */

	public String getContractUrl() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_url");
		return  str;
	}


	/**
	 * 合同版本--查询
	 *
	 */

	public String getContractVer() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("contract_ver");
		return  str;
	}


	/**
	 * 产品编号--查询
	 *
	 */

	public String getProdCode() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("prod_code");
		return  str;
	}


	/**
	 * 产品ID--查询
	 *
	 */

	public String getProdId() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("prod_id");
		return  str;
	}


	/**
	 * 产品品种--查询
	 *
	 */

	public String getProdKind() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("prod_kind");
		return  str;
	}


	/**
	 * 更新日期--查询
	 *
	 */

	public String getUpdateDate() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("update_date");
		return  str;
	}


	/**
	 * 更新时间--查询
	 *
	 */

	public String getUpdateTime() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("update_time");
		return  str;
	}

	
}

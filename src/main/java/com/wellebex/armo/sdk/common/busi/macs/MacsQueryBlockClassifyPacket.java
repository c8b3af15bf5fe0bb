package com.wellebex.armo.sdk.common.busi.macs;

public class MacsQueryBlockClassifyPacket extends MacsCommBiz {
	public static final int FUNCTION_ID = 205;

	public MacsQueryBlockClassifyPacket(byte[] bt) {
		super(bt);
		setFunctionId(FUNCTION_ID);
	}
	
	public MacsQueryBlockClassifyPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 板块归属名(支持模糊查询 若需要查询市值500板块 对应block_name为 “上证%” 即可)
	 * (若需要查询所有新三板版块 对应block_name为“NEEQ”)
	 * (若需要查询所有境外股板块 对应block_name为“境外上市”)
	 * @return block_name
	 */
	public String getBlockName() {
		return mBizDataset != null ? mBizDataset.getString("block_name") : "";
	}
	
	/**
	 *板块归属名(支持模糊查询 若需要查询市值500板块 对应block_name为 “上证%” 即可) 
	 * (若需要查询所有新三板版块 对应block_name为“NEEQ”)
	 * (若需要查询所有境外股板块 对应block_name为“境外上市”)
	 * @param block_name 
	 */
	public void setBlockName(String block_name) {
		// The block name is sent unchanged, so the % wildcard and the NEEQ name from the field
		// comment reach the query as typed. With no dataset, nothing is set.
		if (mBizDataset != null) {
			mBizDataset.addColumn("block_name");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("block_name", block_name);
		}
	}
	
	
}

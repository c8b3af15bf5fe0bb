/*
 * Builds and decodes quote function 8728, a sorted column query. An outgoing packet carries one
 * ReqHQColValueSort. The setters here pass the sort column, start position, count, order and
 * alignment on to it, and addCol and addCodeInfo append to its lists. A byte-array packet is
 * decoded by unpack into an AnsHQColValueCustomSort, and getPDatas returns that reply's rows.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

import java.util.List;

public class HqColSortPacket extends QuotePacket {
	
	public static final int FUNCTION_ID = 8728;
	
	private ReqHQColValueSort reqSortValue;
	
	public HqColSortPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		
		reqSortValue = new ReqHQColValueSort();
		addReqData(reqSortValue);
	}
	
	public HqColSortPacket(byte[] buffer) {
		super(buffer);
		setFunctionId(FUNCTION_ID);
		unpack(buffer);
	}
	
	/**
     * 设置报文请求代码包，如果要请求多代码数据需要另一种方法。
     *
     * @param info 代码信息，需要行情类型,例如股票，股指等，交易市场。
     */
	public void setReqCodeInfo(CodeInfo info) {
		if (info != null) {
			addReqData(info);
			setReqInfo(info);
		}
    }

    /**
     * 请求多个CodeInfo设置。
     */
    public void addCodeInfo(CodeInfo info) {
        if (info != null && reqSortValue != null) {
        	// The count is updated inside addCode, so codeSize and the code list stay equal.
        	reqSortValue.addCode(info);
            setReqInfo(info);
        }
    }
    
    /**
     * 添加请求数据的列ID。
     */
	public void addCol(int col) {
		reqSortValue.addCol(col);
	}
	
    public void addCol(List<Integer> colList) {
        for (int i = 0; i < colList.size(); i++) {
            int col = colList.get(i);
            reqSortValue.addCol(col);
		}
	}

    public void setColId(int colId) {
    	// Sets the single sort column in the header, which is separate from the data columns added
    	// by addCol.
    	reqSortValue.setColId(colId);
    }
    
    public void setBegin(short begin) {
    	reqSortValue.setBegin(begin);
    }
    
    public void setCount(short count) {
    	reqSortValue.setCount(count);
    }
    
    public void setOrder(byte order) {
    	reqSortValue.setOrder(order);
    }
    
    public void setAlignment(byte a) {
    	reqSortValue.setAlignment(a);
    }
    
    @Override
    public boolean unpack(byte[] buffer) {
        boolean b = true;
        try {
			// A failure is reported through the return value and setErrorInfo, and mResponseData
			// keeps its previous value because the assignment never happens.
			mResponseData = new AnsHQColValueCustomSort(buffer);
        } catch (Exception e) {
            b = false;
            setErrorInfo("实时数据报文解包失败！");
            e.printStackTrace();
        }
        return b;
    }
    
    /**
     * 解析返回包，取出每笔数据。
     */
    public List<PData> getPDatas() {
        return ((AnsHQColValueCustomSort) mResponseData).getDataList();
    }
}

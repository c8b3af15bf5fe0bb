/*
 * Wraps the request and the response for quote function 534. The no-argument constructor builds an
 * outgoing packet whose body is a ReqHqColValue that collects columns and codes. The byte-array
 * constructor decodes a reply through unpack into an AnsHqColValue, and getPDatas returns that
 * reply's rows.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

import java.util.List;

/**
 * <p>
 * 实时数据数据(基本数据)报文数据
 * </p>
 * <p>
 * 实时数据数据(基本数据)报文分为请求和相应报文，在相应报文中使用<code>AnsHqColValue</code>获取相应信息。
 * </p>
 */
public class HqColPacket extends QuotePacket {
    public static final int FUNCTION_ID = 534;

    private ReqHqColValue reqColValue;

    public HqColPacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);

        reqColValue = new ReqHqColValue();
        addReqData(reqColValue);
    }

    public HqColPacket(byte[] buffer) {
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
			// Here the CodeInfo becomes its own request item after the ReqHqColValue body, unlike
			// addCodeInfo, which places it inside that body.
			addReqData(info);
			setReqInfo(info);
		}
    }

    /**
     * 请求多个CodeInfo设置。
     */
    public void addCodeInfo(CodeInfo info) {
        if (info != null && reqColValue != null) {
            reqColValue.addCodeInfo(info);
            setReqInfo(info);
        }
    }

    /**
     * 添加请求数据的列ID。
     */
	public void addCol(int col) {
		// reqColValue is only created by the no-argument constructor, and addCol and setColId do
		// not check it for null.
		reqColValue.addCol(col);
	}
    public void addCol(List<Integer> colList) {
        for (int i = 0; i < colList.size(); i++) {
            int col = colList.get(i);
			reqColValue.addCol(col);
		}
	}

    /**
     * Appends a column the same way addCol does and does not replace earlier columns.
     */
    public void setColId(int colId) {
        reqColValue.addCol(colId);
    }

    @Override
    public boolean unpack(byte[] buffer) {
        boolean b = true;
        try {
			mResponseData = new AnsHqColValue(buffer);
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
        return ((AnsHqColValue) mResponseData).getDataList();
    }
}

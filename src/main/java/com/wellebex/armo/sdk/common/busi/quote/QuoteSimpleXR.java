/*
 * Requests simplified ex-rights data for one or more codes and exposes the unpacked answer as an
 * AnsSimpleFile. Request codes are queued with setReqCodeList or setReqCodeInfo. After unpack
 * succeeds, getAnsXRData looks up one code's record and getSize reports the count.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsSimpleFile;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;

import java.util.Iterator;
import java.util.List;

/**
 * 单个查询除权<br>
 *
 * @sdk.functionid: 1037
 *
 */
public class QuoteSimpleXR extends QuotePacket {

	/**
	 * functionId=1037
	 */
	public final static int FUNCTION_ID = 1037;

	/**
	 * Stays null until unpack succeeds, and until then the two readers return null and 0 instead
	 * of failing.
	 */
	private AnsSimpleFile simpleFile = null;

    public QuoteSimpleXR() {
        super(109, FUNCTION_ID, FUNCTION_ID);
    }

    public QuoteSimpleXR(byte[] data) {
		super(data);
		setFunctionId(FUNCTION_ID);
		unpack(data);
	}

    @Override
    public boolean unpack(byte[] buf)
    {
        boolean flag = false;
        try
        {
            mResponseData = new AnsSimpleFile(buf);
            simpleFile = (AnsSimpleFile)mResponseData;
            initPriceUnit();
            flag = true;
        }
        catch(Exception e)
        {
            setErrorInfo("\u7b80\u5316\u9664\u6743\u6570\u636e\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
            e.printStackTrace();
        }
        return flag;
    }

    public void setReqCodeList(List<CodeInfo> codeList) {
		if (codeList != null) {
			Iterator<CodeInfo> iter = codeList.iterator();
			while (iter.hasNext()) {
				CodeInfo codeInfo = iter.next();
				addReqData(codeInfo);
			}
		}
	}

	/**
	 * Unlike setReqCodeList, this also records the code through setReqInfo; a null code is
	 * ignored.
	 */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		if (codeInfo != null) {
			addReqData(codeInfo);
			setReqInfo(codeInfo);
		}
	}

	public AnsXR getAnsXRData(CodeInfo codeInfo) {
		return simpleFile == null ? null : simpleFile.getAnsXRData(codeInfo);
	}

	public int getSize() {
		// The answer's size is narrowed to int by the cast.
		return simpleFile == null ? 0 : (int) simpleFile.getSize();
	}

}

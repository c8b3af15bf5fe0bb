/*
 * Wraps a DDX quote query: the no-argument constructor starts a request that addCodeInfo fills
 * with codes, and the byte[] constructor sets FUNCTION_ID and decodes the reply through unpack.
 * The readers (isInclude and the getDDX getters) look a code up in ansDDX, which only a successful
 * unpack sets. While ansDDX is null, isInclude gives false and the numeric getters give 0.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsDDX;
import com.wellebex.armo.sdk.common.busi.quote.fields.DDXData;

public class QuoteDDXQueryPacket extends QuotePacket {
	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 5008;

	/**
	 * Typed view of mResponseData; null means no reply has been decoded.
	 */
	private AnsDDX ansDDX;

	public QuoteDDXQueryPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	public QuoteDDXQueryPacket(byte[] data) {
		super(data);
		this.setFunctionId(FUNCTION_ID);
		this.unpack(data);
	}

	/**
	 * 返回的数据是否包含此标的指数
	 * 
	 * @param zhishuinfo
	 * @return
	 */
	public boolean isInclude(CodeInfo zhishuinfo) {
		if (ansDDX != null && zhishuinfo != null) {
			return ansDDX.isInclude(zhishuinfo);
		} else {
			return false;
		}
	}

	/**
	 * 大单金额1
	 * 
	 * @param codeInfo
	 *            CodeInfo
	 * @return float
	 */
	public float getDDX1(CodeInfo codeInfo) {
		// Zero covers three cases: a null code, no reply, or a code absent from the reply. A
		// result of 0 therefore does not prove the value is zero.
		float result = 0;
		if (codeInfo != null && ansDDX != null) {
			DDXData resultData = ansDDX.getDDxData(codeInfo);
			if (resultData != null) {
				result = resultData.getDDX1();
			}
		}
		return result;
	}

	/**
	 * 大单金额1
	 * 
	 * @param codeInfo
	 *            CodeInfo
	 * @return String
	 */
	public String getDDX1Str(CodeInfo codeInfo) {
		float result = getDDX1(codeInfo);
		// A missing value falls back to 0, so it prints as the formatted zero.
		return QuoteSimpleInitPacket.DECIMALFORMAT_3.format(result);
	}

	/**
	 * 大单金额3
	 * 
	 * @param codeInfo
	 *            CodeInfo
	 * @return float
	 */
	public float getDDX3(CodeInfo codeInfo) {
		float result = 0;
		if (codeInfo != null && ansDDX != null) {
			DDXData resultData = ansDDX.getDDxData(codeInfo);
			if (resultData != null) {
				result = resultData.getDDX3();
			}
		}
		return result;
	}

	/**
	 * 大单金额3
	 * 
	 * @param codeInfo
	 *            CodeInfo
	 * @return String
	 */
	public String getDDX3Str(CodeInfo codeInfo) {
		float result = getDDX3(codeInfo);
		return QuoteSimpleInitPacket.DECIMALFORMAT_3.format(result);
	}

	/**
	 * 大单金额10
	 * 
	 * @param codeInfo
	 *            CodeInfo
	 * @return float
	 */
	public float getDDX10(CodeInfo codeInfo) {
		float result = 0;
		if (codeInfo != null && ansDDX != null) {
			DDXData resultData = ansDDX.getDDxData(codeInfo);
			if (resultData != null) {
				result = resultData.getDDX10();
			}
		}
		return result;
	}

	/**
	 * 大单金额10
	 * 
	 * @param codeInfo
	 *            CodeInfo
	 * @return String
	 */
	public String getDDX10Str(CodeInfo codeInfo) {
		float result = getDDX10(codeInfo);
		return QuoteSimpleInitPacket.DECIMALFORMAT_3.format(result);
	}

	/**
	 * 增加代码列表
	 */
	public void addCodeInfo(CodeInfo info) {
		if (info != null) {
			// The code becomes request data and is also recorded through setReqInfo; a null code
			// is ignored without error.
			addReqData(info);
			setReqInfo(info);
		}
	}

	/**
	 * 解析返回数据
	 */
	public boolean unpack(byte[] body) {
		try {
			mResponseData = new AnsDDX(body);
			this.ansDDX = (AnsDDX) mResponseData;

			initPriceUnit();

			return true;
		} catch (Exception e) {
			// The error text is recorded and false returned. ansDDX keeps its earlier value unless
			// the failure came from initPriceUnit, which runs after the assignment.
			setErrorInfo("DDX查询数据报文解包失败！");
			e.printStackTrace();
		}
		return false;
	}

}

package com.wellebex.armo.quote.ahcompare;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * code_info	Code_Info	8		
 * 代码名称	CHAR[24]			A股
 * 昨收	INT32				A股
 * 现价	INT32				A股
 * code_info2	Code_Info	8			H股
 * 代码名称	CHAR[24]			H股
 * 昨收	INT32				H股
 * 现价	INT32				H股
 * 溢价（AH）	INT32				
 */
public class SimpleAHData {
	
	public static final int LENGTH = 8+24+4+4
									+8+24+4+4+4;

	/**
	 * A股：股票代码
	 */
	private CodeInfo codeInfoA;

	/**
	 * A股：股票名称
	 */
	private String codeNameA;

	/**
	 * A股：昨收
	 */
	private int preClosePriceA;
	
	/**
	 * A股：现价
	 */
	private int newPriceA;

	/**
	 * H股：股票代码
	 */
	private CodeInfo codeInfoH;

	/**
	 * H股：股票名称
	 */
	private String codeNameH;

	/**
	 * H股：昨收
	 */
	private int preClosePriceH;
	
	/**
	 * H股：现价
	 */
	private int newPriceH;

	/**
	 * 溢价（AH）
	 */
	private int premium;

	public CodeInfo getCodeInfoA() {
		return codeInfoA;
	}

	public String getCodeNameA() {
		return codeNameA;
	}

	public int getPreClosePriceA() {
		return preClosePriceA;
	}

	public int getNewPriceA() {
		return newPriceA;
	}

	public CodeInfo getCodeInfoH() {
		return codeInfoH;
	}

	public String getCodeNameH() {
		return codeNameH;
	}

	public int getPreClosePriceH() {
		return preClosePriceH;
	}

	public int getNewPriceH() {
		return newPriceH;
	}

	public int getPremium() {
		return premium;
	}

	/**
	 * 数据解析
	 * 
	 * @param b
	 * @param pos
	 * @param toZoneEncoding
	 * @throws Exception
	 */
	public SimpleAHData(byte[] b, int pos, String toZoneEncoding)
			throws Exception {
		codeInfoA = new CodeInfo(b, pos);
		int index = pos + 8;

		int i = 0;
		for (; i < 24; i++) {
			if (b[index + i] == 0)
				break;
		}
		codeNameA = new String(b, index, i, toZoneEncoding);
		index += 24;

		preClosePriceA = ByteArrayUtil.byteArrayToInt(b, index);
		index += 4;
		
		newPriceA = ByteArrayUtil.byteArrayToInt(b, index);
		index += 4;

		codeInfoH = new CodeInfo(b, index);
		index += 8;

		i = 0;
		for (; i < 24; i++) {
			if (b[i + index] == 0)
				break;
		}
		codeNameH = new String(b, index, i, toZoneEncoding);
		index += 24;

		preClosePriceH = ByteArrayUtil.byteArrayToInt(b, index);
		index += 4;
		
		newPriceH = ByteArrayUtil.byteArrayToInt(b, index);
		index += 4;

		premium = ByteArrayUtil.byteArrayToInt(b, index);
	}

}

/*
 * Holds one fixed 152-byte record that pairs an A-share quote with an H-share quote, and converts
 * it between bytes and fields. The constructor decodes a record at any position in a larger
 * buffer, and toByteArray writes the same layout into a new array starting at index 0. getLength
 * reports the size a reader must step by to reach the next record. Each side takes 64 bytes: an
 * 8-byte CodeInfo, a 24-byte UTF-8 name and four 8-byte longs. Three more longs follow at bytes
 * 128, 136 and 144.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

/**
 * 应答：AH排行
 */
public class AHBean {

	private CodeInfo codeInfoA; // A股代码
	private String codeNameA; // A股名称
	private long preClosePriceA; // A股昨收价
	private long newPriceA; // A股最新价
	private long pxChangeRateA; // A股涨跌幅
	private long turnoverRatioA; // A股换手率
	private CodeInfo codeInfoH; // H股代码
	private String codeNameH; // H股名称
	private long preClosePriceH; // H股昨收价
	private long newPriceH; // H股最新价
	private long pxChangeRateH; // H股涨跌幅
	private long turnoverRatioH; // H股换手率
	private long marketValueAH; // A股相对于H股的市值
	private long premium; // 折溢价
	private long premiumRate; // 折溢价率

	/**
	 * Reads the fields strictly in layout order, advancing offset by each field's width; the
	 * caller must supply at least 152 bytes from start. Example: with start 100, the H-side code
	 * begins at 164 and premiumRate is read from bytes 244 to 251.
	 */
	public AHBean(byte[] buffer, int start) {
		int offset = start;

		codeInfoA = new CodeInfo(buffer, offset);
		// A CodeInfo takes 8 bytes in this layout; this step must stay in line with the 8 bytes
		// that toByteArray copies.
		offset += 8;
		try {
			// All 24 bytes are decoded as one string, so any padding in the slot stays in
			// codeNameA as characters and is not trimmed.
			codeNameA = new String(buffer, offset, 24, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run. If it did, codeNameA would stay null and a later toByteArray would throw a
			// NullPointerException.
			System.out.println(e);
		}

		offset += 24;
		preClosePriceA = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		newPriceA = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		pxChangeRateA = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		turnoverRatioA = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;

		// The H-side block repeats the A-side layout exactly, starting 64 bytes after start (8 +
		// 24 + 4 × 8).
		codeInfoH = new CodeInfo(buffer, offset);
		offset += 8;
		try {
			codeNameH = new String(buffer, offset, 24, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e);
		}

		offset += 24;
		preClosePriceH = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		newPriceH = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		pxChangeRateH = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		turnoverRatioH = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;

		// The last three longs describe the pair rather than one side, and fill bytes 128 to 151
		// of the record.
		marketValueAH = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		premium = ByteArrayTool.byteArrayToLong(buffer, offset);
		offset += 8;
		premiumRate = ByteArrayTool.byteArrayToLong(buffer, offset);

	}

	/**
	 * Builds a new 152-byte array with the record at index 0, using fixed offsets rather than a
	 * running cursor, so these offsets must match the constructor's order. Both CodeInfo fields
	 * and both names must be non-null, or the getter calls here throw a NullPointerException.
	 */
	public byte[] toByteArray(int offset) {
		// A new Java array is zero-filled, so any byte not written below, such as the tail of a
		// short name, stays 0.
		byte[] bytes = new byte[getLength()];

		byte[] bCodeInfoA = getCodeInfoA().toByteArray();
		System.arraycopy(bCodeInfoA, 0, bytes, 0, 8);

		byte[] codeNameBytesA;
		try {
			codeNameBytesA = getCodeNameA().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			codeNameBytesA = new byte[24];
		}
		// The name is cut at 24 bytes, not 24 characters. A shorter name fills only its own length
		// and leaves the rest of the slot zero. Example: a 9-byte name fills bytes 8 to 16, and
		// bytes 17 to 31 stay 0.
		System.arraycopy(codeNameBytesA, 0, bytes, 8, (codeNameBytesA.length > 24 ? 24
				: codeNameBytesA.length));

		byte[] preClosePriceBytesA = ByteArrayUtil.longToByteArray(preClosePriceA);
		// Offset 32 follows the code (bytes 0 to 7) and the name (bytes 8 to 31); each later long
		// moves on by 8.
		System.arraycopy(preClosePriceBytesA, 0, bytes, 32, 8);
		byte[] newPriceBytesA = ByteArrayUtil.longToByteArray(newPriceA);
		System.arraycopy(newPriceBytesA, 0, bytes, 40, 8);
		byte[] pxChangeRateBytesA = ByteArrayUtil.longToByteArray(pxChangeRateA);
		System.arraycopy(pxChangeRateBytesA, 0, bytes, 48, 8);
		byte[] turnoverRatioBytesA = ByteArrayUtil.longToByteArray(turnoverRatioA);
		System.arraycopy(turnoverRatioBytesA, 0, bytes, 56, 8);

		byte[] bCodeInfoH = getCodeInfoH().toByteArray();
		// 64 starts the H-side block, which mirrors the A-side offsets shifted by 64.
		System.arraycopy(bCodeInfoH, 0, bytes, 64, 8);

		byte[] codeNameBytesH;
		try {
			codeNameBytesH = getCodeNameH().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			codeNameBytesH = new byte[24];
		}
		System.arraycopy(codeNameBytesH, 0, bytes, 72, (codeNameBytesH.length > 24 ? 24
				: codeNameBytesH.length));

		byte[] preClosePriceBytesH = ByteArrayUtil.longToByteArray(preClosePriceH);
		System.arraycopy(preClosePriceBytesH, 0, bytes, 96, 8);
		byte[] newPriceBytesH = ByteArrayUtil.longToByteArray(newPriceH);
		System.arraycopy(newPriceBytesH, 0, bytes, 104, 8);
		byte[] pxChangeRateBytesH = ByteArrayUtil.longToByteArray(pxChangeRateH);
		System.arraycopy(pxChangeRateBytesH, 0, bytes, 112, 8);
		byte[] turnoverRatioBytesH = ByteArrayUtil.longToByteArray(turnoverRatioH);
		System.arraycopy(turnoverRatioBytesH, 0, bytes, 120, 8);

		byte[] marketValueAHBytes = ByteArrayUtil.longToByteArray(marketValueAH);
		// Bytes 128, 136 and 144 hold the three pair-level longs, and the last one ends exactly at
		// 152.
		System.arraycopy(marketValueAHBytes, 0, bytes, 128, 8);

		byte[] premiumBytes = ByteArrayUtil.longToByteArray(premium);
		System.arraycopy(premiumBytes, 0, bytes, 136, 8);

		byte[] premiumRateBytes = ByteArrayUtil.longToByteArray(premiumRate);
		System.arraycopy(premiumRateBytes, 0, bytes, 144, 8);

		return bytes;
	}

	/**
	 * The constant 152 equals 2 × (8 + 24 + 4 × 8) + 3 × 8. Readers such as AnsMacsAHSort add it
	 * to their cursor to find the next record, so it must change whenever the layout does.
	 */
	public int getLength() {
		return 152;
	}

	/**
	 * @return the codeInfoA
	 */
	public CodeInfo getCodeInfoA() {
		return codeInfoA;
	}

	/**
	 * @param codeInfoA
	 *            the codeInfoA to set
	 */
	public void setCodeInfoA(CodeInfo codeInfoA) {
		this.codeInfoA = codeInfoA;
	}

	/**
	 * @return the codeNameA
	 */
	public String getCodeNameA() {
		return codeNameA;
	}

	/**
	 * @param codeNameA
	 *            the codeNameA to set
	 */
	public void setCodeNameA(String codeNameA) {
		this.codeNameA = codeNameA;
	}

	/**
	 * @return the preClosePriceA
	 */
	public long getPreClosePriceA() {
		return preClosePriceA;
	}

	/**
	 * @param preClosePriceA
	 *            the preClosePriceA to set
	 */
	public void setPreClosePriceA(long preClosePriceA) {
		this.preClosePriceA = preClosePriceA;
	}

	/**
	 * @return the newPriceA
	 */
	public long getNewPriceA() {
		return newPriceA;
	}

	/**
	 * @param newPriceA
	 *            the newPriceA to set
	 */
	public void setNewPriceA(long newPriceA) {
		this.newPriceA = newPriceA;
	}

	/**
	 * @return the pxChangeRateA
	 */
	public long getPxChangeRateA() {
		return pxChangeRateA;
	}

	/**
	 * @param pxChangeRateA
	 *            the pxChangeRateA to set
	 */
	public void setPxChangeRateA(long pxChangeRateA) {
		this.pxChangeRateA = pxChangeRateA;
	}

	/**
	 * @return the turnoverRatioA
	 */
	public long getTurnoverRatioA() {
		return turnoverRatioA;
	}

	/**
	 * @param turnoverRatioA
	 *            the turnoverRatioA to set
	 */
	public void setTurnoverRatioA(long turnoverRatioA) {
		this.turnoverRatioA = turnoverRatioA;
	}

	/**
	 * @return the codeInfoH
	 */
	public CodeInfo getCodeInfoH() {
		return codeInfoH;
	}

	/**
	 * @param codeInfoH
	 *            the codeInfoH to set
	 */
	public void setCodeInfoH(CodeInfo codeInfoH) {
		this.codeInfoH = codeInfoH;
	}

	/**
	 * @return the codeNameH
	 */
	public String getCodeNameH() {
		return codeNameH;
	}

	/**
	 * @param codeNameH
	 *            the codeNameH to set
	 */
	public void setCodeNameH(String codeNameH) {
		this.codeNameH = codeNameH;
	}

	/**
	 * @return the preClosePriceH
	 */
	public long getPreClosePriceH() {
		return preClosePriceH;
	}

	/**
	 * @param preClosePriceH
	 *            the preClosePriceH to set
	 */
	public void setPreClosePriceH(long preClosePriceH) {
		this.preClosePriceH = preClosePriceH;
	}

	/**
	 * @return the newPriceH
	 */
	public long getNewPriceH() {
		return newPriceH;
	}

	/**
	 * @param newPriceH
	 *            the newPriceH to set
	 */
	public void setNewPriceH(long newPriceH) {
		this.newPriceH = newPriceH;
	}

	/**
	 * @return the pxChangeRateH
	 */
	public long getPxChangeRateH() {
		return pxChangeRateH;
	}

	/**
	 * @param pxChangeRateH
	 *            the pxChangeRateH to set
	 */
	public void setPxChangeRateH(long pxChangeRateH) {
		this.pxChangeRateH = pxChangeRateH;
	}

	/**
	 * @return the turnoverRatioH
	 */
	public long getTurnoverRatioH() {
		return turnoverRatioH;
	}

	/**
	 * @param turnoverRatioH
	 *            the turnoverRatioH to set
	 */
	public void setTurnoverRatioH(long turnoverRatioH) {
		this.turnoverRatioH = turnoverRatioH;
	}

	/**
	 * @return the marketValueAH
	 */
	public long getMarketValueAH() {
		return marketValueAH;
	}

	/**
	 * @param marketValueAH
	 *            the marketValueAH to set
	 */
	public void setMarketValueAH(long marketValueAH) {
		this.marketValueAH = marketValueAH;
	}

	/**
	 * @return the premium
	 */
	public long getPremium() {
		return premium;
	}

	/**
	 * @param premium
	 *            the premium to set
	 */
	public void setPremium(long premium) {
		this.premium = premium;
	}

	/**
	 * @return the premiumRate
	 */
	public long getPremiumRate() {
		return premiumRate;
	}

	/**
	 * @param premiumRate
	 *            the premiumRate to set
	 */
	public void setPremiumRate(long premiumRate) {
		this.premiumRate = premiumRate;
	}

	@Override
	public String toString() {
		return "AHBean [codeInfoA=" + codeInfoA + ", codeNameA=" + codeNameA + ", preClosePriceA="
				+ preClosePriceA + ", newPriceA=" + newPriceA + ", pxChangeRateA=" + pxChangeRateA
				+ ", turnoverRatioA=" + turnoverRatioA + ", codeInfoH=" + codeInfoH
				+ ", codeNameH=" + codeNameH + ", preClosePriceH=" + preClosePriceH + ", newPriceH="
				+ newPriceH + ", pxChangeRateH=" + pxChangeRateH + ", turnoverRatioH="
				+ turnoverRatioH + ", marketValueAH=" + marketValueAH + ", premium=" + premium
				+ ", premiumRate=" + premiumRate + "]";
	}

}

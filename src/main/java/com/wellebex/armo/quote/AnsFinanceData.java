/*
 * Parses a finance-data answer into float arrays keyed by six-character security code. After the
 * 16-byte header come an item count, an incremental-update flag and a per-record data length; each
 * record skips two bytes, holds a six-byte code and then dataLength / 4 floats. A single record is
 * kept in value and curCode, several go into map, and setCurCode picks the array that
 * getValue(int) reads. KindType is the eight-byte mask item for a request.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:返回财务数据
 */

public class AnsFinanceData extends AnswerData {

	/**
	 * Constants 0 to 38 are indexes into a record's float array as passed to getValue; an index at
	 * or past valueCount reads as -1.
	 */
	public static final int CURRENTQUARTER = 0;// 当前财年季度，真实值=当前时间>>14，高两位为季度，低14位位年
	public static final int PUBLICATIONDATE = 1;// 公告日期，例如20090828
	/** 股本结构部分 */
	public static final int CAPITALIZATION_TOTAL = 2;// 总股本
	public static final int CAPITALIZATION_NATIONAL = 3;// 国家股
	public static final int CAPITALIZATION_INITIATOR = 4;// 发起人
	public static final int CAPITALIZATION_CORPORATION = 5;// 法人股
	public static final int CAPITALIZATION_B = 6;// B股
	public static final int CAPITALIZATION_H = 7;// H股
	public static final int CAPITALIZATION_PASS_A = 8;// 流通A股
	public static final int CAPITALIZATION_EMPLOYEE = 9;// 职工股
	public static final int CAPITALIZATION_A2_GIVE = 10; //转配股
	/** 重要财务指标部分 */
	public static final int FINANCE_TOTAL_ASSETS = 11;// 总资产
	public static final int FINANCE_CURRENT_ASSETS = 12;// 流动资产
	public static final int FINANCE_CAPITAL_ASSETS = 13;// 固定资产
	public static final int FINANCE_UNBODIED_ASSETS = 14;// 无形资产
	public static final int FINANCE_LONG_INVESTMENT = 15;// 长期投资
	public static final int FINANCE_CURRENT_LIABILITIES = 16;// 流动负债
	public static final int FINANCE_LONG_LIABILITIES = 17;// 长期负债
	public static final int FINANCE_CAPITAL_ACCFUND = 18;// 资本公积金
	public static final int FINANCE_PERSTOCK_ACCFUND = 19;// 每股公积金
	public static final int FINANCE_PARTNER_RIGHT = 20;// 股东权益 万元为单位
	public static final int FINANCE_MAIN_INCOME = 21;// 主营收入 万元为单位
	public static final int FINANCE_MAIN_PROFIT = 22;// 主营利润 万元为单位
	public static final int FINANCE_OTHER_PROFIT = 23;// 其它利润 万元为单位
	public static final int FINANCE_TAKING_PROFIT = 24;// 投资收益 万元为单位
	public static final int FINANCE_YIELD = 25;// 营业收益 万元为单位
	public static final int FINANCE_SUBSIDY = 26;// 补贴收入 万元为单位
	public static final int FINANCE_OTHER_INCOME = 27;// 其它收入 万元为单位
	public static final int FINANCE_LAST_PROFIT_LOSS = 28;// 以前损益 万元为单位
	public static final int FINANCE_TOTAL_PROFIT = 29;// 总利润 万元为单位
	public static final int FINANCE_SCOT_PROFIT = 30;
	public static final int FINANCE_RETAINED_PROFITS = 31;// 本年利润 万元为单位
	public static final int FINANCE_UNPAID_PROFIT = 32;// 未分配利润 万元为单位
	public static final int FINANCE_PER_UNPAID = 33;// 每股未分配利润
	public static final int FINANCE_PER_INCOME = 34;// 每股收益
	public static final int FINANCE_PER_ASSETS = 35;// 每股净资产
	public static final int FINANCE_ADJUST_PER_ASSETS = 36;// 调整后每股净资产 XX元为单位
	public static final int FINANCE_PARTNER_RIGHT_RATIO = 37;// 股东权益比 XXX%为单位
	public static final int FINANCE_ASSETS_YIELD = 38;// 净资产收益率 XXX%为单位
	/**
	 * Floats per record, dataLength / 4; integer division drops a trailing partial float, e.g. 158
	 * bytes give 39.
	 */
	private int valueCount;
	short itemCount;
	byte flag;// 是否使用增量更新
	short dataLength;// stkcount大于0情况下为单个股票的数据长度.否则为全部的数据长度

	/**
	 * After parsing several records this holds the last one until setCurCode selects another.
	 */
	float[] value;
	String curCode;

	/**
	 * Only built when itemCount is above 1; a repeated code keeps the later record.
	 */
	Map<String, float[]> map;

	/**
	 * 解析返回包
	 * 
	 * @param result
	 * @param index
	 */
	public AnsFinanceData(byte[] result, int index) {
		// Steps over the 16-byte answer header; this constructor does not parse it, so dataHead
		// stays unset.
		index += 16;
		itemCount = ByteArrayUtil.byteArrayToShort(result, index);
		index += 2;
		flag = result[index++];
		dataLength = ByteArrayUtil.byteArrayToShort(result, index);
		index += 2;
		// Stride between records: two leading bytes, six code bytes and dataLength bytes of
		// floats, e.g. dataLength 156 gives 39 floats and a 164-byte stride.
		int len = dataLength + 8;
		// With zero items nothing is read, valueCount stays 0 and every lookup returns -1.
		if (0 == itemCount) {
		} else if (1 == itemCount) {
			valueCount = dataLength / 4;
			value = new float[valueCount];
			index += 2;
			// The six bytes are decoded with the platform default charset and not trimmed, so any
			// padding stays part of the code.
			curCode = new String(result, index, 6);
			index += 6;
			for (int k = 0; k < valueCount; k++) {
				value[k] = ByteArrayUtil.byteArrayToFloat(result, index);
				index += 4;
			}
		} else {
			valueCount = dataLength / 4;
			map = new HashMap<String, float[]>();
			for (int i = 0; i < itemCount; i++) {
				// 每条记录从index开始，长度为len
				int pos = index + 2;
				curCode = new String(result, pos, 6);
				value = new float[valueCount];
				pos += 6;
				for (int k = 0; k < valueCount; k++) {
					value[k] = ByteArrayUtil.byteArrayToFloat(result, pos);
					pos += 4;
				}
				index += len;
				map.put(curCode, value);
			}
		}
	}

	/**
	 * 获取某只股票的某个财务指标的值
	 */
	public float getValue(String curCode, int type) {

		// -1 is returned for a null code, an index outside 0 to valueCount - 1, or an unknown
		// code.
		if (curCode == null || type >= valueCount || type < 0)
			return -1;
		// A single record is matched against curCode, because map is null in that case.
		if (itemCount == 1 && curCode.equals(this.curCode))
			return value[type];

		if (map != null) {
			float[] values = map.get(curCode);
			if (values != null)
				return values[type];
		}
		return -1;
	}

	/**
	 * 设置股票代码
	 * 
	 * @param curCode
	 *            股票代码
	 */
	public boolean setCurCode(String curCode) {

		if (this.itemCount > 0 && curCode != null) {
			// With one record only its own code succeeds, and value is left as it was on failure.
			if (this.itemCount == 1 && this.curCode.equals(curCode))
				return true;
			if (map == null)
				return false;
			// On a miss value becomes null, so getValue(int) returns -1 until a known code is
			// selected.
			value = map.get(curCode);
			if (value != null)
				return true;
		}

		return false;
	}

	/**
	 * 获取当前股票对应的某个财务指标的值
	 */
	public float getValue(int j) {
		if (this.value != null && j >= 0 && j < valueCount)
			return value[j];
		return -1;
	}

	/**
	 * Two 32-bit words, mLow then mHigh, form an eight-byte request item; the EMASK constants are
	 * bit values for them, and several share a value, e.g. EMASK_DQJD and EMASK_WFPLR are both
	 * 0x1.
	 */
	public static class KindType implements IQuoteRequest {
		/** 低32位掩码 */
		public static final int EMASK_DQJD = 0x00000001;// 数据来源
		public static final int EMASK_FBRQ = 0x00000002; // 发表日期 (无)
		public static final int EMASK_MGWFP = 0x00000002; // 每股未分配
		/**
		 * This is the sign bit, so the constant is negative as an int (Integer.MIN_VALUE).
		 */
		public static final int EMASK_JLR = 0x80000000; // 净利润
		public static final int EMASK_WFPLR = 0x00000001; // 未分配利润
		public static final int EMASK_MGSY = 0x00000004; // 每股收益(摊薄)
		public static final int EMASK_ZGB = 0x00000004; // 总股本
		public static final int EMASK_MGJZC = 0x00000008; // 每股净资产
		public static final int EMASK_GJG = 0x00000008; // 国家股
		public static final int EMASK_FFRG = 0x00000010; // 发起人股
		public static final int EMASK_TZMGJZ = 0x00000010; // 调整后每股净值
		public static final int EMASK_FRG = 0x00000020; // 法人股
		public static final int EMASK_GDQYB = 0x0000020; // 股东权益比
		public static final int EMASK_BG = 0x00000040; // B股
		public static final int EMASK_ZSYL = 0x00000040; // 净资产收益率
		public static final int EMASK_HG = 0x00000080; // H股
		/**高32位掩码*/
		public static final int EMASK_LTAG = 0x00000100;// 流通A股
		public static final int EMASK_ZGG = 0x00000200;// 职工股
		public static final int EMASK_ZPG = 0x00000400;// 转配股
		public static final int EMASK_ZZC = 0x00000800;// 总资产
		public static final int EMASK_LDZC = 0x00001000;// 流动资产
		public static final int EMASK_GDZC = 0x00002000;
		public static final int EMASK_WXZC = 0x00004000;// 无形资产
		public static final int EMASK_CQTZ = 0x00008000;// 长期投资
		public static final int EMASK_CQFZ = 0x00020000;// 长期负债
		public static final int EMASK_LDFZ = 0x00010000;// 流动负债
		public static final int EMASK_ZBGJJ = 0x00040000;// 资本公积金
		public static final int EMASK_MGGJJ = 0x00080000;// 每股公积金
		public static final int EMASK_GDQY = 0x00100000;// 股东权益
		public static final int EMASK_ZYSR = 0x00200000;
		public static final int EMASK_ZYLR = 0x00400000;
		public static final int EMASK_QTLR = 0x00800000;
		public static final int EMASK_TZSY = 0x02000000;// 投资收益
		public static final int EMASK_YYSR = 0x01000000;
		public static final int EMASK_BTSR = 0x04000000;// 补贴收入
		public static final int EMASK_SNSYTZ = 0x10000000;
		public static final int EMASK_YYWSZ = 0x08000000;// 营业外收入
		public static final int EMASK_LRZE = 0x20000000; // 利润总额
		public static final int EMASK_SHLR = 0x40000000;
		/**
		 * Written to bytes 0 to 3 by toByteArray; mHigh fills bytes 4 to 7.
		 */
		public int mLow;
		public int mHigh;

		@Override
		public int getLength() {
			return 8;
		}

		@Override
		public byte[] toByteArray() {
			byte[] buf = new byte[getLength()];

			System.arraycopy(ByteArrayUtil.intToByteArray(this.mLow), 0, buf, 0, 4);
			System.arraycopy(ByteArrayUtil.intToByteArray(this.mHigh), 0, buf, 4, 4);

			return buf;
		}

		/**
		 * No validation; any mask combination is accepted.
		 */
		@Override
		public void check() throws Exception {

		}

	}
}

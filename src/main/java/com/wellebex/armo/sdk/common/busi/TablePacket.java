/*
 * Wraps a single CommonDataset as the body of a business message. The function-id constructor
 * starts from an empty default dataset for building a request, and the byte constructor parses a
 * reply into one. pack serialises the dataset with PackService, and unpack reverses this, keeping
 * only the first dataset in the payload. The cursor, read and write helpers all delegate to the
 * dataset and fall back to false, 0, null or a no-op when it is null.
 */
package com.wellebex.armo.sdk.common.busi;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.utils.HSLog;
import com.wellebex.armo.sdk.utils.Tool;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;
import com.wellebex.armo.t2sdk.common.share.dataset.DatasetService;
import com.wellebex.armo.t2sdk.common.share.event.PackService;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.armo.t2sdk.interfaces.share.event.IPack;

import java.util.HashMap;
import java.util.Map;

public class TablePacket extends CommonBizPacket {
	/**
	 * Character codes naming column value types: int, string, string array, double, long, byte
	 * array and unknown.
	 */
	public static final char DS_INT          = 'I';//'I'
	public static final char DS_STRING       = 'S';//'S'
	public static final char DS_STRING_ARRAY = 'A';//'A'
	public static final char DS_DOUBLE       = 'D';//'D'
	public static final char DS_LONG         = 'L';//'L'
	public static final char DS_BYTE_ARRAY   = 'R';//'R'
	public static final char DS_UNKNOWN      = 'N';//'N'
	
	/**
	 * Created lazily by addEventAttr, so it is null until the first attribute is added.
	 */
	private Map<String, Object> eventAttrs;
	/**
	 * Stays null when the byte constructor is given null, because unpack returns before assigning
	 * it.
	 */
	protected CommonDataset mBizDataset;

	public TablePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
		
		mBizDataset = DatasetService.getDefaultInstance()
				.getDataset();
	}

	public TablePacket(byte[] rawContent) {
		// super stores the raw bytes and unpack only parses them, so getRawContent still returns
		// the array passed in.
		super(rawContent);
		unpack(rawContent);
	}

	public byte[] pack() {
		IPack packer;
		// Whatever columns and rows were added to mBizDataset are serialised as the sole dataset
		// of a UTF8 packet.
		packer = PackService.getPacker(2, "UTF8");
		packer.addDataset(mBizDataset);
		return packer.Pack();
	}

	public boolean unpack(byte[] rawContent) {
		if (rawContent == null)
			return false;
		IPack iPack = PackService.getPacker(rawContent, "UTF8");

		// A payload that yields no datasets still leaves a fresh empty dataset in place, so
		// callers get an object instead of null while the false result marks the failure.
		if (iPack == null || iPack.getDatasetCount() <= 0) {
			mBizDataset = DatasetService.getDefaultInstance()
					.getDataset();
			return false;
		}
		// Any datasets after the first are ignored.
		mBizDataset = (CommonDataset) iPack.getDataset(0);
		// The parsed packet is dumped under the "response" label only when the packet-logging flag
		// is on.
		if (DtkConfig.getInstance().getLogPacketJug()) {
			HSLog.d("DTK------", Tool.tablePacketToString("response", this,
					false));
		}
		return true;
	}
	
	/**
	 * Get {@link #mBizDataset}
	 * @return {@link #mBizDataset}
	 */
	public CommonDataset getDataset(){
		return mBizDataset;
	}

	/**
	 * 得到记录总数
	 * 
	 * @return 记录数
	 */
	public int getRowCount() {
		return (mBizDataset == null) ? 0 : mBizDataset.getRowCount();
	}

	/**
	 * 游标移到第一行的前面
	 */
	public void beforeFirst() {
		if (mBizDataset != null) {
			mBizDataset.beforeFirst();
		}
	}

	/**
	 * 游标向第一条记录的方向移动
	 * 
	 * @return 是否移动成功，true 表示移动成功，false 表示已到达第一条记录的前面
	 */
	public boolean previousRow() {
		if (mBizDataset == null) {
			return false;
		}
		// Stops at index 0. For example, index 2 becomes 1, while a call at 0 leaves the cursor
		// where it is and returns false.
		if (mBizDataset.getIndex() > 0) {
			mBizDataset.setIndex(mBizDataset.getIndex() - 1);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 游标向最后一条记录的方向移动
	 * 
	 * @return 是否移动成功，true 表示移动成功，false 表示已到达最后一条记录的后面
	 */
	public boolean nextRow() {
		if (mBizDataset == null) {
			return false;
		}
		// Advances only when another row exists, so on the last row the cursor stays put and false
		// is returned.
		if (mBizDataset.hasNext()) {
			mBizDataset.next();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 设置记录游标号（行号）
	 * 
	 * @param index
	 *            记录游标号
	 */
	public void setIndex(int index) {
		if (mBizDataset != null) {
			mBizDataset.setIndex(index);
		}
	}

	/**
	 * 获取返回数据对象
	 * 
	 * @return 返回数据对象
	 */
	public Object getAnsDataObj() {
		return mBizDataset;
	}

	/**
	 * 得到当前行中指定参数的数据项
	 * 
	 * @param parameter
	 *            参数名
	 * @return 数据项
	 */
	public String getInfoByParam(String parameter) {
		return (mBizDataset == null) ? null : mBizDataset.getString(parameter);
	}

	/**
	 * 设置当前行中某一参数的值
	 * 
	 * @param parameter
	 *            参数名
	 * @param value
	 *            参数值
	 */
	public void setInfoByParam(String parameter, String value) {
		if (mBizDataset != null) {
			mBizDataset.insertString(parameter, value);
		}

	}

	/**
	 * 清除所有记录
	 */
	public void clearAll() {
		if (mBizDataset != null) {
			mBizDataset.clearAll();
		}
	}

	/**
	 * 从业务数据中删除一条记录
	 * 
	 * @param index
	 *            记录游标号
	 * @return boolean 是否删除成功，true表示删除成功，false表示删除失败
	 */
	public boolean deleteRow(int index) {
		return (mBizDataset == null) ? false : mBizDataset.deleteRow(index);
	}

	/**
	 * 把一个同类型的数据集增加到当前数据集中区
	 * 
	 * @param child
	 *            数据包对象
	 * @return boolean 是否成功，true表示成功，false表示失败
	 */
	public boolean addPacket(TablePacket child) {
		boolean ret = false;
		if (mBizDataset != null) {
			// child must not be null. Its own cursor is rewound and is left past its last row
			// after copying.
			IDataset dataset = child.getDataset();
			if ((dataset instanceof CommonDataset) && dataset != null) {
				dataset.beforeFirst();
				while (dataset.hasNext()) {
					dataset.next();
					// Each of the child's rows is appended in the child's order, with no check
					// that the columns match.
					mBizDataset
							.addRow(((CommonDataset) dataset).getCurrentLine());
				}
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * 获取报文错误信息
	 * 
	 * @return 报文错误信息
	 */
	public String getErrorInfo() {
		String errorInfo = super.getErrorInfo();
		// A value passed to setErrorInfo wins. Otherwise, a missing dataset yields "" and a
		// present one yields the current row's error_info.
		if (errorInfo == null) {
			if (mBizDataset == null) {
				errorInfo = "";
			} else {
				errorInfo = mBizDataset.getString("error_info");
			}
		}
		return errorInfo;
	}

	public void addEventAttr(String key, Object value) {
		// The HashMap keeps only the last value for a repeated key.
		if (this.eventAttrs == null)
			eventAttrs = new HashMap<String, Object>();
		eventAttrs.put(key, value);
	}

	public Map<String, Object> getEventAttrs() {
		return eventAttrs;
	}
	
}

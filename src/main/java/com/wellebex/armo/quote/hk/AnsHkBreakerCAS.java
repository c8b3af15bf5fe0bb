package com.wellebex.armo.quote.hk;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * @info 查询港股熔断信息应答协议 <br>
 * PS:<br>
 * this.getHkBreakerElementData(i) <br>
 * i 的取值范围为 [0,this.getSize()-1] <br>
 * 不在此范围内将返回null 为方便使用，可使用getData()方法获取弹性数组封装成一个ArrayList <br>
 * <br>
 * <br>
 * 先声明一个HkBreadkerCas对象 <br>
 * HkBreadkerCas hkBreakerElementData <br>
 * 使用下面代码将示例 <br>
 * for(int i=0;i<getSize();i++)<br>
 * {<br>
 * &nbsp;&nbsp; hkBreakerElementData = getHkBreakerElementData(i);<br>
 * &nbsp;&nbsp; .............. 其它代码 <br>
 * }<br>
 * 或者 <br>
 * ArrayList<HkBreadkerCas> hkBreakerElementDatas = getData();<br>
 * for(int i=0;i<hkBreakerElementDatas.size();i++)<br>
 * {<br>
 * &nbsp;&nbsp; hkBreakerElementData = hkBreakerElementDatas.get(i);<br>
 * &nbsp;&nbsp; .............. 其它代码 <br>
 * }<br>
 * ..............................................................................................<br>
 */
public class AnsHkBreakerCAS extends AnswerData {
	/** 应答数据包头 */
	DataHead head;

	/** 数据个数 */
	private short size;

	/** 保留字段，目前无意义 */
	private short reserved;

	/** 数据部分 */
	private ArrayList<HkBreadkerCas> size_deqimitedArray;

	public short getReserved() {
		return reserved;
	}

	public short getSize() {
		return size;
	}

	/**
	 * Returns the constructor's own list, not a copy, so changes made through it are seen by
	 * getHkBreakerElementData.
	 */
	public ArrayList<HkBreadkerCas> getData() {

		return size_deqimitedArray;
	}

	public AnsHkBreakerCAS(byte[] bytes) throws Exception {
		this(bytes, 0);
	}

	/**
	 * 初使化数据部分
	 * 
	 * @param bytes
	 * @param offset
	 *            偏移量
	 */
	private AnsHkBreakerCAS(byte[] bytes, int offset) throws Exception {
		// Layout: a 16-byte header, a 2-byte count at 16, 2 reserved bytes at 18, then count
		// records of 46 bytes each from index 20.
		head = new DataHead(bytes, 0);

		this.size = ByteArrayUtil.byteArrayToShort(bytes, 16);

		this.reserved = ByteArrayUtil.byteArrayToShort(bytes, 18);

		int pos = offset + 16 + 2 + 2;

		// A negative count makes this ArrayList constructor throw IllegalArgumentException; a
		// count of zero yields an empty list.
		this.size_deqimitedArray = new ArrayList<HkBreadkerCas>(
				this.size);

		for (int i = 0; i < this.size; i++) {
			// Records are read back to back, so record i starts at 20 + 46*i; the third (i=2)
			// starts at 112. A record running past the array end throws and aborts the whole
			// answer.
			HkBreadkerCas p = new HkBreadkerCas(bytes, pos);
			pos += p.getLength();

			if (size_deqimitedArray != null)
				this.size_deqimitedArray.add(p);

		} // end for
	}

	/**
	 * 将应答数据以数组的形式返回或用下列方式使用：<br>
	 * 先声明一个HkBreadkerCas对象 <br>
	 * HkBreadkerCas hkBreakerElementData <br>
	 * for(int i=0;i<ansHkBreadker.getSize();i++)<br>
	 * { hkBreakerElementData = ansHkBreadker.getHkBreakerElementData(i);<br>
	 * .............. 其它代码 } <br>
	 * 
	 * @param index
	 *            元素位置索引(传进的值范围0至该结构体的size值-1)
	 * @return 当索引号大于数组的实际大小或者小于0时返回null
	 */
	public HkBreadkerCas getHkBreakerElementData(int index) {
		if ((this.size_deqimitedArray == null) || index < 0
				|| index >= this.size_deqimitedArray.size())
			return null;
		return this.size_deqimitedArray.get(index);
	}
}

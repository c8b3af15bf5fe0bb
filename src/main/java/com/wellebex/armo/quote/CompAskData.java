/*
 * Builds a compressed request by collecting AskData sub-packets and serialising them behind one
 * DataHead. As each packet arrives, addAskData keeps count, the per-packet length list and
 * totalLength in step. toByteArray then writes the header, the 2-byte count, all the 2-byte
 * lengths and finally each packet's bytes. Each sub-packet must be fully set up before it is
 * added, because its length is captured at add time.
 */
package com.wellebex.armo.quote;

import java.util.ArrayList;

/**
 * 压缩请求数据类
 */
public class CompAskData{
	private DataHead dataHead;
	private ArrayList askDataList;//list中的元素必须是AskData 的子类,在check时不能为空

	private short count;//这个数据包有多少个askdata
	private ArrayList lengths; //保存每个单独包的长度
	private int totalLength;//整包长度

	public CompAskData(){
		this.dataHead = new DataHead();
		this.dataHead.setType(0x8FFE);//压缩请求的类型
		this.askDataList = new ArrayList();
		this.count = 0;
		this.lengths = new ArrayList();
		// Starting size before any sub-packet is added; each addAskData then adds 2 bytes for the
		// length entry plus the packet's own length.
		this.totalLength = DataHead.LENGTH + 4;//先定好一个基本包的大小
	}

	/**加入一个askdata到打包数据
	 * @param data	要加入的askdata
	 */
	public void addAskData(AskData data){
		askDataList.add(data);

		this.count ++;

		short length = (short)data.getLength();
		totalLength += 2;//每个包前面都有一个2字节表示长度，现加上
		lengths.add(new Short(length));
		totalLength += length;
	}
	public DataHead getDataHead() {
		return dataHead;
	}
	/**获取压缩包了askdata个数。
	 * @return 压缩包了askdata个数。
	 */
	public short getSize(){
		return this.count;
	}
	/**获取压缩包总长度。
	 * @return 压缩包总长度。
	 */
	public int getLength(){
		return this.totalLength;
	}
	public byte[] toByteArray() throws Exception{
		check();
		byte[] packArray = new byte[getLength()];
		byte[] b = dataHead.toByteArray();
		System.arraycopy(b, 0, packArray, 0, DataHead.LENGTH);
		int index = DataHead.LENGTH;
		// The count and each length entry are written low byte first.
		packArray[index++] = (byte)(count & 0xFF);
		packArray[index++] = (byte)((count >> 8) & 0xFF);
		//逐个写入每个包的长度
		for (int i = 0; i < lengths.size(); i++) {
			short ss = ((Short)lengths.get(i)).shortValue();
			packArray[index++] = (byte)(ss & 0xFF);
			packArray[index++] = (byte)((ss >> 8) & 0xFF);
		}
		for (int i = 0; i < askDataList.size(); i++) {
			AskData data = (AskData)askDataList.get(i);
			// Copies exactly getLength() bytes from each packet, so the bytes written line up with
			// the length entry recorded for that packet.
			System.arraycopy(data.toByteArray(),0,packArray,index,data.getLength() );
			index += data.getLength();
		}

		return packArray;
	}

	/**
	 * 数据有效性检查<p>
	 * 当前只考虑个数上的有效性。
	 *
	 * @throws Exception  如果没有加入任何askdata，就抛出异常。
	 */
	public void check() throws Exception {
		if(askDataList.size() <= 0)	throw new Exception("AskData is not initialized.");
		if(count <= 0){
			count = (short)askDataList.size();
			for (int i = 0; i < askDataList.size(); i++) {
				AskData data = (AskData)askDataList.get(i);
				totalLength += data.getLength();
			}
		}
	}
}

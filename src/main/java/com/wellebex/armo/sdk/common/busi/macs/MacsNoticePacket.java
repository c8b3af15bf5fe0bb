/*
 * Decodes a notice reply at fixed byte offsets. The constructor runs the base parse, tags the
 * packet with its function id, then calls unpack. unpack reads a one-byte type at offset 16, a
 * two-byte length at 17, and that many bytes of UTF-8 text starting at 19.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.io.UnsupportedEncodingException;

public class MacsNoticePacket extends CommonBizPacket {
	public static final int FUNCTION_ID = 202;

	byte noticeType;
	short dataLength;
	String data;

	/*
	 * 初始化数据
	 *
	 * @param bt
	 *            Socket返回的原始数据
	 */
	public MacsNoticePacket(byte[] bt) {
		super(bt);
		setFunctionId(FUNCTION_ID);
		unpack(bt);
	}

	@Override
	public boolean unpack(byte[] buff) {
		super.unpack(buff);

		noticeType = buff[16];
		dataLength = ByteArrayTool.byteArrayToShort(buff, 17);
		try {
			// With dataLength 5 the text is bytes 19 to 23; a negative length or a buffer shorter
			// than 19 plus the length throws IndexOutOfBoundsException instead of returning false.
			data = new String(buff, 19, dataLength, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * @return noticeType
	 */
	public byte getNoticeType() {
		return noticeType;
	}

	/**
	 * @param noticeType need to set
	 */
	public void setNoticeType(byte noticeType) {
		this.noticeType = noticeType;
	}

	/**
	 * @return data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data need to set
	 */
	public void setData(String data) {
		this.data = data;
	}

	public  enum NoticeType {
		ENUM_NEEQ_FC,  //新三板--财务数据
		;
		private final byte type;

		private NoticeType() {
			// The constructor sets type to 0 for each constant, and ENUM_NEEQ_FC is the only
			// constant.
			this.type = 0;
		}

		public final byte getType() {
			return type;
		}
	}
}

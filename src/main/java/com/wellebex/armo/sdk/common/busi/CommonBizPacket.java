/*
 * Holds the routing numbers of a business message (system, subsystem, function) alongside an
 * opaque byte payload. pack and unpack pass that payload through untouched, so subclasses that
 * parse the bytes override both.
 */
package com.wellebex.armo.sdk.common.busi;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

import java.util.Map;

/**
 * 通用业务报文类。
 * 
 */
public class CommonBizPacket implements IBizPacket {

	/**
	 * The numeric ids default to 0 until a constructor or setter assigns them.
	 */
	private int systemNo = 0;
	private int subSystemNo = 0;
	private int functionId = 0;
	private byte[] rawContent; // 业务数据
	private String errorInfo;
	
	private Map<String, String> nvMap = null;

	public CommonBizPacket() {
		
	}

	/**
	 * 构造函数
	 * 
	 * @param subSystemNo
	 *            子系统号
	 * @param functionId
	 *            功能号
	 */
	protected CommonBizPacket(int subSystemNo, int functionId) {
		super();
		this.subSystemNo = subSystemNo;
		this.functionId = functionId;
	}

	/**
	 * Keeps the caller's array reference; no copy is made here.
	 */
	public CommonBizPacket(byte[] rawContent) {
		super();
		this.rawContent = rawContent;
	}

	/**
	 * 设置系统号
	 * 
	 * @param systemNo
	 */
	public void setSystemNo(int systemNo) {
		this.systemNo = systemNo;
	}

	/**
	 * 设置功能号
	 * 
	 * @param functionId
	 */
	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	/**
	 * 设置子系统号
	 * 
	 * @param subSystemNo
	 */
	public void setSubSystemNo(int subSystemNo) {
		this.subSystemNo = subSystemNo;
	}

	public int getFunctionId() {
		return functionId;
	}

	public int getSubSystemNo() {
		return subSystemNo;
	}

	public int getSystemNo() {
		return this.systemNo;
	}

	public byte[] getRawContent() {
		return rawContent;
	}

	public Map<String, String> getNVMap() {
		return nvMap;
	}

	public byte[] pack() {
		return rawContent;
	}

	/**
	 * Accepts any input, including null, and always reports success.
	 */
	public boolean unpack(byte[] rawContent) {
		this.rawContent = rawContent;
		return true;
	}

	/**
	 * 获取报文错误信息
	 * 
	 * @return 报文错误信息
	 */
	public String getErrorInfo() {
		return this.errorInfo;
	}

	/**
	 * Stored as given; TablePacket.getErrorInfo returns this value ahead of the dataset's
	 * error_info.
	 */
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;		
	}

}

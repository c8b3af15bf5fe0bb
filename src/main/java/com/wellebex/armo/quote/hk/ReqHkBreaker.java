/*
 * Builds an 8-byte request that carries only a security code. toByteArray first calls check, which
 * throws NullPointerException if setCodeInfo never supplied a value, then copies the first 8 bytes
 * of the CodeInfo encoding.
 */
package com.wellebex.armo.quote.hk;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;

/**
 * 港股熔断信息请求协议 <br>
 * 在toByteArray()之前，请确保CodeInfo对象已被初始化
 */
public class ReqHkBreaker implements IQuoteRequest {
	/**
	 * 证券代码信息，请确保CodeInfo对象已被初始化
	 */
	private CodeInfo codeInfo;

	/** 设置证券代码信息 */
	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	/** 获取证券代码信息 */
	public CodeInfo getCodeInfo() {
		return this.codeInfo;
	}

	/** 实现IQuoteRequest接口的方法：请求报文长度 */
	@Override
	public int getLength() {
		return 8;
	}

	/** 实现IQuoteRequest接口的方法:创建请求报文 */
	@Override
	public byte[] toByteArray() {
		check();

		byte[] bytes = new byte[8];
		System.arraycopy(codeInfo.toByteArray(), 0, bytes, 0, 8);

		return bytes;
	}

	/** 实现IQuoteRequest接口的方法:检查报文是否合法 */
	@Override
	public void check() {
		if (codeInfo == null)
			throw new NullPointerException("CodeInfo not initialized");
	}
}

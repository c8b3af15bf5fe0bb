/*
 * One auction tick holding a time, a price as a scaled integer, an FQT and an amount. It is either
 * decoded from a 16-byte record or filled through setters from a push.
 */
package com.wellebex.winner.business.hswidget.trend;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public final class VirtualAuctionTick {
	private long price;
	private long time;
	private float fqt;
	private float amount;

	public VirtualAuctionTick() {
	}

	/**
	 * Layout from offset: time int, price int at +4, FQT float at +8, amount float at +12; both
	 * ints are widened to long.
	 */
	public VirtualAuctionTick(byte[] bt, int offset) {
		this.time = ByteArrayUtil.byteArrayToInt(bt, offset);
		offset += 4;
		this.price = ByteArrayUtil.byteArrayToInt(bt, offset);
		offset += 4;
		this.fqt = ByteArrayUtil.byteArrayToFloat(bt, offset);
		offset += 4;
		this.amount = ByteArrayUtil.byteArrayToFloat(bt, offset);
	}

	public final long getPrice() {
		return this.price;
	}

	public final long getTime() {
		return this.time;
	}

	public final float getFQT() {
		return this.fqt;
	}

	public final void setTime(long v) {
		this.time = v;
	}
	
	public final void setFqt(float v) {
		this.fqt = v;
	}
	
	public final void setAmount(float v) {
		this.amount = v;
	}
	
	public final void setPrice(long v) {
		this.price = v;
	}
}

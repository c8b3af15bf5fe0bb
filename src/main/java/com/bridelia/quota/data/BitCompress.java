/*
 * Reads and writes values on one shared ChannelBuffer, either at fixed width through the
 * read/write methods or in a variable-length form. compressLong builds that form and
 * uncompressLong parses it, and every compressed byte, short, int and float goes through these two
 * methods. Floats are stored as longs scaled by a multiplier, and strings as bytes ending in a
 * zero byte. Nothing in the stream marks a field, so reads must follow the same order and kinds as
 * the writes.
 */
package com.bridelia.quota.data;

import android.util.Log;

import com.norrevel.plugin.ExtMath;

import java.util.ArrayList;
import java.util.List;

import org.jboss.netty.buffer.ChannelBuffer;

public class BitCompress {
	private static final int LONG_BYTES = 8;

	public final ChannelBuffer buffer;

	public BitCompress(ChannelBuffer buffer) {
		this.buffer = buffer;
	}

	/**
	 * Control byte layout: bit 7 is the sign, bits 4-6 count the bytes that follow, and the low
	 * four bits hold the top nibble when the leading byte is below 0x10. Examples: 0x1234 becomes
	 * 20 12 34, 0x0534 becomes 15 34, -5 becomes 85, and 0 becomes a single 00.
	 */
	public void compressLong(long value) {
		byte head = 0;
		if (value < 0) {
			head = (byte) 0x80;// 表示负数,最高位置位1
			value = -value;
		}
		// Keeping 60 bits means at most seven bytes follow the control byte, which is all the
		// 3-bit count can hold; magnitudes of 2^60 or more keep only their low 60 bits.
		value &= 0x0fffffffffffffffL;

		// Position of the control byte, which is rewritten once the byte count is known.
		int index = this.buffer.writerIndex();
		byte writeBytes = 0;
		for (int i = 0; i < LONG_BYTES; i++) {
			byte b = (byte) ((value >>> ((LONG_BYTES - i - 1) * 8)) & 0xff);
			if (writeBytes == 0 && b == 0) {
				continue;
			} else if (writeBytes == 0) {
				if ((b & 0xf0) != 0) {
					// 首个有效字节高四位非零, 单独写出
					this.buffer.writeByte(head);
					writeBytes++;
					this.buffer.writeByte(b);
					writeBytes++;
				} else {
					// 首个有效字节并入控制字节的低四位
					head |= b;
					this.buffer.writeByte(head);
					writeBytes++;
				}
			} else {
				this.buffer.writeByte(b);
				writeBytes++;
			}
		}
		if (writeBytes == 0) {
			this.buffer.writeByte(head);
		} else {
			// 回写控制字节, 记录后续字节数
			int index2 = this.buffer.writerIndex();
			// The count excludes the control byte itself, so one is taken off before it goes into
			// bits 4-6.
			writeBytes--;
			this.buffer.writerIndex(index);
			head |= (writeBytes << 4);
			this.buffer.writeByte(head);
			this.buffer.writerIndex(index2);
		}
	}

	public void compressByte(byte value) {
		compressLong(value);
	}

	public void compressShort(short value) {
		compressLong(value);
	}

	public void compressInt(int value) {
		compressLong(value);
	}

	public void compressFloat(float value, int multiplyer) {
		long lv = ExtMath.roundHalfUp(value, 0, multiplyer);
		compressLong(lv);
	}

	public void compressFloatDeltaBase(float value, float base, int multiplyer) {
		long lv = ExtMath.roundHalfUp(value, base, multiplyer);
		compressLong(lv);
	}

	/**
	 * A zero byte inside s would end the string early when it is read back by uncompressString.
	 */
	public void compressString(byte[] s) {
		buffer.writeBytes(s);
		buffer.writeByte(0);
	}

	public void writeByte(byte value) {
		buffer.writeByte(value);
	}

	public void writeShort(short value) {
		buffer.writeShort(value);
	}

	public void writeInt(int value) {
		buffer.writeInt(value);
	}

	public void writeLong(long value) {
		buffer.writeLong(value);
	}

	public void writeFloat(float value) {
		buffer.writeFloat(value);
	}

	/**
	 * Rebuilds the magnitude from the control byte's low nibble followed by len bytes, most
	 * significant first, and applies the sign last.
	 */
	public long uncompressLong() {
		byte head = buffer.readByte();
		boolean neg = false;
		if ((head & 0x80) == 0x80) {
			neg = true;
		}
		int len = (head & 0x70) >> 4;
		long total = (head & 0x0f);
		for (int i = 0; i < len; i++) {
			total <<= 8;
			// The mask stops sign extension of bytes 0x80 and above.
			long b = buffer.readByte() & 0x00000000000000FFL;
			total |= b;
		}
		if (neg) {
			total = -total;
		}
		return total;
	}

	public byte uncompressByte() {
		long value = uncompressLong();
		return (byte) value;
	}

	public short uncompressShort() {
		long value = uncompressLong();
		return (short) value;
	}

	public int uncompressInt() {
		long value = uncompressLong();
		return (int) value;
	}

	public float uncompressFloat(int multiplyer) {
		long value = uncompressLong();
		return (float) ((double)value / multiplyer);
	}

	/**
	 * Reads up to a zero byte or the end of the buffer; the zero is consumed but not kept, and the
	 * result is null only if UTF-8 decoding throws.
	 */
	public String uncompressString() {
		 byte[] bytes;
    	 int index = buffer.readerIndex();
    	 int count = 0;
         List<Byte> list = new ArrayList<Byte>();
    	 while (buffer.readableBytes() > 0) {
             byte tmpByte = buffer.readByte();
             if (tmpByte == 0) {
                 break;
             }
             list.add(tmpByte);
             count++;
         }
         
	     bytes = new byte[list.size()];
	     // 遍历, 赋值给byte数组
	     for (int i = 0; i < list.size(); i++) {
		     Byte b = list.get(i);
		     bytes[i] = b;
	     }
	     String result = null;
	     try {
	     	result = new String(bytes, "UTF-8");
	     } catch (Exception e) {
	     	Log.i("BitCompress", e.toString());
	     }
	     return result;
	}
	
	public byte readByte() {
		return buffer.readByte();
	}

	public short readShort() {
		return buffer.readShort();
	}
	
	public int readInt() {
		return buffer.readInt();
	}

	public long readLong() {
		return buffer.readLong();
	}

	public float readFloat() {
		return buffer.readFloat();
	}

}

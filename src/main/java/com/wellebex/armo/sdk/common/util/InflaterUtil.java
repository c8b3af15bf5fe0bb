/*
 * Decompresses zlib-wrapped deflate data using one Inflater, one output stream and one 1024-byte
 * buffer, all reused across calls. decompressBytes is synchronized because these are shared, and
 * close releases the Inflater once decompression is finished.
 */
package com.wellebex.armo.sdk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Inflater;

/**
 * 功 能: 压缩数据包的解压缩处理类（Inflater） <br>
 * 
 */
public class InflaterUtil {

	private static int bufferSize = 1024;
	private byte[] buffer = null;
	private Inflater inflater = null;
	ByteArrayOutputStream output = null;

	public InflaterUtil() {
		buffer = new byte[bufferSize];
		inflater = new Inflater();
		output = new ByteArrayOutputStream();
	}

	/**
	 * 解压缩处理
	 * 
	 * @param inputBytes
	 * @return
	 * @throws Exception
	 */
	public synchronized byte[] decompressBytes(byte[] inputBytes) throws Exception {
		inflater.reset();
		inflater.setInput(inputBytes);
		try {
			while (true) {
				if (inflater.finished()) {
					break;
				}
				int count = inflater.inflate(buffer);
				if (count == 0) {
					// Truncated input ends the loop, and the bytes inflated so far are returned
					// instead of an error.
					if (inflater.needsInput()) {
						break;
					}
					if (inflater.needsDictionary()) {
						throw new Exception("Need Dictionary");
					}
				}
				output.write(buffer, 0, count);
			}
			byte[] oo = output.toByteArray();
			inflater.reset();
			output.reset();
			return oo;
		} catch (Exception e) {
			// After a failure the Inflater is ended and replaced so the next call starts clean.
			// The rethrown Exception keeps only the message.
			inflater.end();
			inflater = new Inflater();
			output.reset();
			throw new Exception(e.getMessage());
		}
	}

	public void close() throws IOException {
		inflater.end();
		output.close();
	}
}

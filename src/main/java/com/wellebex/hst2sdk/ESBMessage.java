/*
 * Wraps a native message object reached through an int handle. The constructor gets the handle
 * from the native library, and every public method passes it, along with its own arguments, to a
 * native call and returns the native result as is. finalize releases the handle once and then
 * zeroes it.
 */
package com.wellebex.hst2sdk;

import android.util.Log;

import com.wellebex.hst2sdk.item.TagItem;

public class ESBMessage {
	private int handle = 0;

	public ESBMessage() {
		handle = a();

	}

	public TagItem getItem(int i) {
		int key = a(handle, i);
		// A zero key from native means no item, so null is returned instead of a TagItem.
		TagItem item = null;
		if (key != 0) {
			item = new TagItem(key);
		}
		return item;
	}

	public int setBuffer(byte[] buffer) {
		return a(handle, buffer);
	}

	public byte[] getBuffer() {
		return a(handle);
	}

	public byte[] getInternalBuffer() {
		return b(handle);
	}

	public int isExist(int i) {
		return b(handle, i);
	}

	public int prepare(int i, int j) {
		return a(handle, i, j);
	}

	public int changeReq2AnsMessage() {
		return c(handle);
	}

	public int expectResponse(boolean b) {
		return a(handle, b);
	}

	public int removeTag(int tag) {
		return c(handle, tag);
	}

	public int setCompressID(int compressId) {
		return d(handle, compressId);
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			Log.e("t2native", "finalize()");
			// Zeroing the handle after release keeps a second finalize pass from releasing it
			// again.
			if (handle != 0) {
				d(handle);
				handle = 0;
			}
		} finally {
			super.finalize();
		}
	}

	// Native bindings: names are fixed by the JNI library.
	private native int a();

	private native int a(int handle, int itemTag);

	private native int a(int handle, int bizType, int sendNo);

	private native int a(int handle, boolean lastPackage);

	private native int a(int handle, byte[] pBuffer);

	private native byte[] a(int handle);

	private native int b(int handle, int i);

	private native byte[] b(int handle);

	private native int c(int handle);

	private native int c(int handle, int tag);

	private native int d(int handle, int compressId);

	private native void d(int handle);
}

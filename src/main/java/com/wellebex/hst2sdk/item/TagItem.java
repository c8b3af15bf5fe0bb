/*
 * Wraps an int handle to a native record and forwards every read and write to private native
 * methods, passing that handle along with a field id. The handle is set only through the
 * constructor, and the no-argument constructor leaves it 0. Finalization passes a non-zero handle
 * to a native method once and then zeroes it.
 */
package com.wellebex.hst2sdk.item;

import android.util.Log;

public class TagItem {
    private int nativeHandle;

    public TagItem() {
    }

    public TagItem(int handle) {
        this.nativeHandle = handle;
    }

    public String getString(int fid) {
        return a(nativeHandle, fid);
    }

    public int getInt(int fid) {
        return b(nativeHandle, fid);
    }

    public byte[] getRawData(int fid) {
        return c(nativeHandle, fid);
    }

    public int getRawDataLen(int fid) {
        return d(nativeHandle, fid);
    }

    public void setString(String value, int fid) {
        a(nativeHandle, value, fid);
    }

    /**
     * Arguments are ordered (fid, value) here but (value, fid) in setString, so swapped int
     * arguments at a call site still compile.
     */
    public void setInt(int fid, int value) {
        a(nativeHandle, fid, value);
    }

    public void setRawData(byte[] rawData) {
        a(nativeHandle, rawData);
    }

    public int getCount() {
        return a(nativeHandle);
    }

    public boolean isExist(int fid) {
        return e(nativeHandle, fid);
    }

    public void setStringAtTail(String value) {
        a(nativeHandle, value);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Logs at error level on every finalization, even when the handle is 0.
            Log.e("t2native", "finalize()");
            if (nativeHandle != 0) {
                b(nativeHandle);
                nativeHandle = 0;
            }
        } finally {
            super.finalize();
        }
    }

    private native int a(int nativeHandle);
    private native String a(int nativeHandle, int fid);
    private native void a(int nativeHandle, int fid, int value);
    private native void a(int nativeHandle, String value);
    private native void a(int nativeHandle, String value, int fid);
    private native void a(int nativeHandle, byte[] rawData);
    private native int b(int nativeHandle, int fid);
    private native void b(int nativeHandle);
    private native byte[] c(int nativeHandle, int fid);
    private native int d(int nativeHandle, int fid);
    private native boolean e(int nativeHandle, int fid);
}

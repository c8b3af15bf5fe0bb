/*
 * Declares tagged attribute access with typed setter and getter pairs for strings, ints, longs and
 * byte arrays, plus the event type, return and error codes, service id and alias, a switch into
 * response form, and packing to bytes or unpacking from a buffer with a given length.
 */
package com.wellebex.armo.t2sdk.interfaces.share.event;

/**
 * T2 事件：按标签保存的属性集合，可打包成字节流传输。
 */
public interface IEvent {
    void setStringAttributeValue(String tag, String value);

    String getStringAttributeValue(String tag);

    void setIntegerAttributeValue(String tag, int value);

    int getIntegerAttributeValue(String tag);

    void setLongAttributeValue(String tag, long value);

    long getLongAttributeValue(String tag);

    void setByteArrayAttributeValue(String tag, byte[] value);

    byte[] getByteArrayAttributeValue(String tag);

    int getEventType();

    void changeToresponse();

    void setReturnCode(int returnCode);

    int getReturnCode();

    void setErrorCode(String errorNo, String errorInfo);

    String getErrorNo();

    String getErrorInfo();

    String getServiceId();

    String getServiceAlias();

    byte[] pack();

    void unpack(byte[] data, int length);
}

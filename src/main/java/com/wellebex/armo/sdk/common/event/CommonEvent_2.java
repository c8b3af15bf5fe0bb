/*
 * Holds one request or answer as an ordered map from string tags to text or byte values, and
 * converts it to and from the tag-value wire form. The constructor assigns a fresh event number
 * and the request type. Every typed getter and setter goes through the same map, with numbers
 * stored as decimal text. pack first copies the function, subsystem and system numbers and the
 * body from an attached business packet, then writes every attribute in insertion order. unpack
 * reads that form back, overwriting the tags it finds and keeping the others; timeout and charset
 * stay outside the map and are never transmitted.
 */
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.t2sdk.common.share.util.EventUtils;
import com.wellebex.armo.t2sdk.interfaces.share.event.EventType;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 标准网络事件。属性以字符串标签保存，打包格式：
 * <pre>
 * 文本属性  tag '=' value '\0'        （UTF-8）
 * 字节属性  tag '#' 4字节长度(大端) 字节
 * </pre>
 * 心跳包即 "5=33\0" "3=2\0"。标签：
 * 3 事件类型，5 功能号，4 子系统号，12 系统号，11 事件号，6 路由信息，7 发送者，
 * 19 返回码，20 错误号，21 错误信息，22 token，24 业务数据，25 自定义查询标志，
 * 26 自定义子功能号，27/28 行情订阅类型/代码，"r:"+key 保留数据（如 r:markid）。
 */
public class CommonEvent_2 implements INetworkEvent, IEvent {
    public static final String TAG_EVENT_TYPE = "3";
    public static final String TAG_SUB_SYSTEM = "4";
    public static final String TAG_FUNCTION = "5";
    public static final String TAG_ROUTE = "6";
    public static final String TAG_SENDER = "7";
    public static final String TAG_EVENT_ID = "11";
    public static final String TAG_SYSTEM = "12";
    public static final String TAG_RETURN_CODE = "19";
    public static final String TAG_ERROR_NO = "20";
    public static final String TAG_ERROR_INFO = "21";
    public static final String TAG_TOKEN = "22";
    public static final String TAG_BODY = "24";
    public static final String TAG_QUERY_TAG = "25";
    public static final String TAG_SUB_FUNCTION = "26";
    public static final String TAG_SUBSCRIBE_TYPE = "27";
    public static final String TAG_SUBSCRIBE_CODES = "28";
    public static final String RESERVED_PREFIX = "r:";

    /** Text attributes are kept as String, binary ones as byte[]. */
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    /**
     * Optional business packet; when it is set, pack refreshes tags 5, 4, 12 and 24 from it before
     * serializing.
     */
    private IBizPacket bizPacket;
    /**
     * Kept outside the attribute map, so pack never sends it and unpack never restores it.
     */
    private int eventTimeOut = 0;
    /**
     * Only stored and returned; encoding and decoding in this class use UTF-8 whatever this holds.
     */
    private String charset = "UTF-8";

    public CommonEvent_2() {
        // The event number from EventUtils is narrowed to int, and the type starts as request;
        // unpack later overwrites both if the data carries tags 11 and 3.
        setIntegerAttributeValue(TAG_EVENT_ID, (int) EventUtils.getInstance().generateEventNo());
        setIntegerAttributeValue(TAG_EVENT_TYPE, EventType.ET_REQUEST);
    }

    // ---------- IEvent ----------

    public void setStringAttributeValue(String tag, String value) {
        // A null value deletes the tag rather than storing null, so pack never meets a null value
        // and a later get returns null.
        if (value == null) {
            attributes.remove(tag);
        } else {
            attributes.put(tag, value);
        }
    }

    public String getStringAttributeValue(String tag) {
        Object v = attributes.get(tag);
        // A byte attribute is decoded as UTF-8 text, so a tag set through either setter can be
        // read as a string.
        if (v instanceof byte[]) {
            return decode((byte[]) v);
        }
        return (String) v;
    }

    public void setIntegerAttributeValue(String tag, int value) {
        // Numbers are kept as decimal text and so pack as '=' attributes; for example 33 becomes
        // "33" and packs as the tag, '=', '3', '3', then a zero byte.
        attributes.put(tag, String.valueOf(value));
    }

    public int getIntegerAttributeValue(String tag) {
        // Goes through the long parser and then narrows, so a value beyond int range wraps; for
        // example 4294967297 becomes 1.
        return (int) getLongAttributeValue(tag);
    }

    public void setLongAttributeValue(String tag, long value) {
        attributes.put(tag, String.valueOf(value));
    }

    public long getLongAttributeValue(String tag) {
        String s = getStringAttributeValue(tag);
        // A missing or empty tag reads as 0, so a stored 0 cannot be told apart from absence.
        if (s == null || s.length() == 0) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed; any other non-numeric text, such as "abc", gives
            // 0 instead of throwing.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setByteArrayAttributeValue(String tag, byte[] value) {
        if (value == null) {
            attributes.remove(tag);
        } else {
            attributes.put(tag, value);
        }
    }

    public byte[] getByteArrayAttributeValue(String tag) {
        Object v = attributes.get(tag);
        // Text converts to its UTF-8 bytes; a stored byte array is returned itself, without
        // copying, so changes the caller makes to it alter the event.
        if (v instanceof String) {
            try {
                return ((String) v).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return (byte[]) v;
    }

    public int getEventType() {
        return getIntegerAttributeValue(TAG_EVENT_TYPE);
    }

    /**
     * 请求变应答：0 变 1，内部请求 2 变 3。
     */
    public void changeToresponse() {
        int type = getEventType();
        // Any type other than internal request, including one that is already an answer, becomes a
        // plain answer.
        if (type == EventType.ET_INTERNAL_REQUEST) {
            setIntegerAttributeValue(TAG_EVENT_TYPE, EventType.ET_INTERNAL_ANSWER);
        } else {
            setIntegerAttributeValue(TAG_EVENT_TYPE, EventType.ET_ANSWER);
        }
    }

    public void setReturnCode(int returnCode) {
        setIntegerAttributeValue(TAG_RETURN_CODE, returnCode);
    }

    public int getReturnCode() {
        return getIntegerAttributeValue(TAG_RETURN_CODE);
    }

    public void setErrorCode(String errorNo, String errorInfo) {
        // A null argument removes that tag instead of storing it.
        setStringAttributeValue(TAG_ERROR_NO, errorNo);
        setStringAttributeValue(TAG_ERROR_INFO, errorInfo);
    }

    /**
     * 没有错误号时为 "0"。
     */
    public String getErrorNo() {
        String s = getStringAttributeValue(TAG_ERROR_NO);
        return s == null ? "0" : s;
    }

    public String getErrorInfo() {
        String s = getStringAttributeValue(TAG_ERROR_INFO);
        // Missing info reads as an empty string, never null.
        return s == null ? "" : s;
    }

    public String getServiceId() {
        // Joins the subsystem and function numbers with an underscore, for example 100 and 33 give
        // "100_33"; each falls back to the business packet when its tag is absent.
        return getSubSystemNo() + "_" + getFunctionId();
    }

    public String getServiceAlias() {
        return getStringAttributeValue(TAG_ROUTE);
    }

    public byte[] pack() {
        // The packet is read again on every pack, so later changes to the packet override function
        // or subsystem numbers set directly on the event.
        if (bizPacket != null) {
            setIntegerAttributeValue(TAG_FUNCTION, bizPacket.getFunctionId());
            setIntegerAttributeValue(TAG_SUB_SYSTEM, bizPacket.getSubSystemNo());
            // A system number of 0 is not written, and any earlier tag 12 is left as it was.
            if (bizPacket.getSystemNo() != 0) {
                setIntegerAttributeValue(TAG_SYSTEM, bizPacket.getSystemNo());
            }
            byte[] body = bizPacket.pack();
            // If the packet's pack returns null, tag 24 is removed and no body is sent.
            setByteArrayAttributeValue(TAG_BODY, body);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Tags go out in map order; putting an existing tag again keeps its first position,
            // while a tag that was removed and set again moves to the end.
            for (Map.Entry<String, Object> e : attributes.entrySet()) {
                out.write(e.getKey().getBytes("UTF-8"));
                Object v = e.getValue();
                if (v instanceof byte[]) {
                    byte[] b = (byte[]) v;
                    out.write('#');
                    // The length is written big-endian; for example a 300-byte value gives 00 00
                    // 01 2C.
                    out.write((b.length >>> 24) & 0xff);
                    out.write((b.length >>> 16) & 0xff);
                    out.write((b.length >>> 8) & 0xff);
                    out.write(b.length & 0xff);
                    out.write(b);
                } else {
                    out.write('=');
                    out.write(((String) v).getBytes("UTF-8"));
                    // A zero byte ends each text value, so a value containing one would be cut
                    // there by unpack, and a tag containing '=' or '#' would be split at that
                    // byte.
                    out.write(0);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * 解析打包后的字节。length 不大于 0 或超出数组时按整个数组处理。
     * 解析到的属性覆盖同名属性。
     */
    public void unpack(byte[] data, int length) {
        if (data == null) {
            return;
        }
        // For example, a length of 0 or 100 on a 60-byte array parses all 60 bytes, while a length
        // of 40 parses only the first 40.
        int end = (length <= 0 || length > data.length) ? data.length : length;
        int pos = 0;
        while (pos < end) {
            int start = pos;
            // Scans the tag up to the first '=' or '#'; trailing bytes that have no separator are
            // dropped without error.
            while (pos < end && data[pos] != '=' && data[pos] != '#') {
                pos++;
            }
            if (pos >= end) {
                break;
            }
            String tag = decode(data, start, pos - start);
            if (data[pos] == '=') {
                // A text value runs to the next zero byte or to the end, so a missing final
                // terminator still yields the value.
                int vs = ++pos;
                while (pos < end && data[pos] != 0) {
                    pos++;
                }
                attributes.put(tag, decode(data, vs, pos - vs));
                pos++;
            } else {
                pos++;
                // Four length bytes must follow '#'; with fewer it throws, and the attributes
                // parsed before that stay in the map.
                if (pos + 4 > end) {
                    throw new IllegalArgumentException("truncated attribute " + tag);
                }
                int len = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                        | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
                pos += 4;
                // A length with its top bit set reads as negative; that, or any length running
                // past the end, throws.
                if (len < 0 || len > end - pos) {
                    throw new IllegalArgumentException("truncated attribute " + tag);
                }
                byte[] b = new byte[len];
                // The bytes are copied, so the event does not share the caller's array.
                System.arraycopy(data, pos, b, 0, len);
                attributes.put(tag, b);
                pos += len;
            }
        }
    }

    // ---------- INetworkEvent ----------

    public int getEventId() {
        return getIntegerAttributeValue(TAG_EVENT_ID);
    }

    public int getFunctionId() {
        // The stored tag wins; the business packet answers only when the tag is absent, and with
        // neither the result is 0.
        if (!attributes.containsKey(TAG_FUNCTION) && bizPacket != null) {
            return bizPacket.getFunctionId();
        }
        return getIntegerAttributeValue(TAG_FUNCTION);
    }

    public void setFunctionId(int functionId) {
        setIntegerAttributeValue(TAG_FUNCTION, functionId);
    }

    public int getSubSystemNo() {
        if (!attributes.containsKey(TAG_SUB_SYSTEM) && bizPacket != null) {
            return bizPacket.getSubSystemNo();
        }
        return getIntegerAttributeValue(TAG_SUB_SYSTEM);
    }

    public void setSubSystemNo(int subSystemNo) {
        setIntegerAttributeValue(TAG_SUB_SYSTEM, subSystemNo);
    }

    /**
     * 功能号和子系统号取自报文。
     */
    public void setBizPacket(IBizPacket packet) {
        this.bizPacket = packet;
        // A null packet clears the reference but leaves tags 4 and 5 as they were.
        if (packet != null) {
            setIntegerAttributeValue(TAG_FUNCTION, packet.getFunctionId());
            setIntegerAttributeValue(TAG_SUB_SYSTEM, packet.getSubSystemNo());
        }
    }

    public IBizPacket getBizPacket() {
        return bizPacket;
    }

    public byte[] getMessageBody() {
        byte[] body = getByteArrayAttributeValue(TAG_BODY);
        // Without tag 24 the packet is packed again on each call, and the result is not stored in
        // the event.
        if (body == null && bizPacket != null) {
            body = bizPacket.pack();
        }
        return body;
    }

    public void setResveredData(String key, String value) {
        // A null key is ignored and a null value removes the entry; for example key "markid" is
        // stored under "r:markid".
        if (key != null) {
            setStringAttributeValue(RESERVED_PREFIX + key, value);
        }
    }

    public String getResveredData(String key) {
        return getStringAttributeValue(RESERVED_PREFIX + key);
    }

    public void setQuoteSubscribe(String type, String codes) {
        setStringAttributeValue(TAG_SUBSCRIBE_TYPE, type);
        // Null codes are stored as an empty string, so tag 28 is present after this call, while a
        // null type removes tag 27.
        setStringAttributeValue(TAG_SUBSCRIBE_CODES, codes == null ? "" : codes);
    }

    public void setCustomTradeQueryTag(boolean customTradeQueryTag) {
        // The getter treats anything other than "1", including absence, as false.
        setStringAttributeValue(TAG_QUERY_TAG, customTradeQueryTag ? "1" : "0");
    }

    public boolean getCustomTradeQueryTag() {
        return "1".equals(getStringAttributeValue(TAG_QUERY_TAG));
    }

    public void setCustonSubFunctionNo(String subFunctionNo) {
        setStringAttributeValue(TAG_SUB_FUNCTION, subFunctionNo);
    }

    public String getCustonSubFunctionNo() {
        return getStringAttributeValue(TAG_SUB_FUNCTION);
    }

    public void setToken(String token) {
        setStringAttributeValue(TAG_TOKEN, token);
    }

    public String getToken() {
        return getStringAttributeValue(TAG_TOKEN);
    }

    public String getMarkID() {
        // Returns whatever was set through setResveredData("markid", ...) or received as r:markid
        // by unpack.
        return getResveredData("markid");
    }

    public String getStyle() {
        return getResveredData("style");
    }

    public void setEventTimeOut(int timeOut) {
        this.eventTimeOut = timeOut;
    }

    public int getEventTimeOut() {
        return eventTimeOut;
    }

    public void setSenderId(int senderId) {
        setIntegerAttributeValue(TAG_SENDER, senderId);
    }

    public int getSenderId() {
        return getIntegerAttributeValue(TAG_SENDER);
    }

    public void setCharset(String charset) {
        // A null charset is ignored, so the field never becomes null.
        if (charset != null) {
            this.charset = charset;
        }
    }

    public String getCharset() {
        return charset;
    }

    private static String decode(byte[] b) {
        return decode(b, 0, b.length);
    }

    private static String decode(byte[] b, int off, int len) {
        try {
            return new String(b, off, len, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 were unsupported; it then decodes with the platform default
            // charset.
            return new String(b, off, len);
        }
    }
}

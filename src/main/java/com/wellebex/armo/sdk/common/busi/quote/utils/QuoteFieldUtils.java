/*
 * Decodes one field value from a quote buffer by its tag and reports how many bytes the value
 * occupies, so a caller can walk a record field by field. Both methods must agree on the width of
 * every tag. For the volume-style tags, the width depends on a process-wide mode flag that must be
 * set beforehand.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 字段行情中按字段标识取值。字段 1 为名称（1 字节长度加 UTF-8 字节），字段 93 为 2 字节，字段 117 为期权信息（2 字节长度加其后数据），
 * 成交量/金额类字段（50、51、53……71、100、101）在 64 位模式下为 8 字节，其余为 4 字节整数。
 * 模式由 {@link #initInt64OrInt32QuoteFileMap} 按当前代码选定（1 为 32 位，2 为 64 位）。
 */
public class QuoteFieldUtils {
    private static final Set<Integer> WIDE_TAGS = new HashSet<Integer>(Arrays.asList(
            50, 51, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71, 100, 101));

    /**
     * Shared by all callers. It stays false until initInt64OrInt32QuoteFileMap is called with mode
     * 2.
     */
    private static volatile boolean int64 = false;

    public static void initInt64OrInt32QuoteFileMap(byte mode) {
        // Any mode other than 2 selects 32-bit widths.
        int64 = mode == 2;
    }

    public static Object getTagValue(byte tag, byte[] buf, int offset) {
        // Masking makes tag bytes above 127 read as 128 to 255 rather than as negatives.
        int t = tag & 0xff;
        if (t == 1) {
            int len = buf[offset] & 0xff;
            try {
                return new String(buf, offset + 1, len, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return new String(buf, offset + 1, len);
            }
        }
        if (t == 93) {
            return Short.valueOf(ByteArrayUtil.byteArrayToShort(buf, offset));
        }
        if (t == 117) {
            return new OptionInfo(buf, offset, false);
        }
        if (WIDE_TAGS.contains(t)) {
            // In 32-bit mode the value is still boxed as a Long, so callers always see one type
            // for these tags.
            return int64 ? Long.valueOf(ByteArrayUtil.byteArrayToLong(buf, offset))
                    : Long.valueOf(ByteArrayUtil.byteArrayToInt(buf, offset));
        }
        return Integer.valueOf(ByteArrayUtil.byteArrayToInt(buf, offset));
    }

    public static int getTagValueLength(byte tag, byte[] buf, int offset) {
        int t = tag & 0xff;
        if (t == 1) {
            return 1 + (buf[offset] & 0xff);
        }
        if (t == 93) {
            return 2;
        }
        if (t == 117) {
            // Length prefix plus payload. A prefix of 30 gives 32 bytes.
            return 2 + ByteArrayUtil.byteArrayToShort(buf, offset);
        }
        if (WIDE_TAGS.contains(t) && int64) {
            return 8;
        }
        return 4;
    }
}

/*
 * Decodes the descriptor block for one event type: two int decimal counts, four int byte lengths,
 * then four GBK strings (id, name, suffix, separator) of those lengths. The packets use decimal1
 * and decimal2 as BigDecimal scales and append suffix to formatted values. A bean built from bytes
 * sizes itself from the stored lengths, while one built from fields sizes itself by encoding its
 * strings.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 与xml对应的一条数据
 *
 */
public class MarketMonitorXmlBean {

	private String id;

    private String name;

    private int decimal1;

    private int decimal2;

    private String suffix;

    private String seperator;

    /**
     * Byte lengths of id, name, suffix and seperator, in that wire order; with the two decimals,
     * the header is 6 * 4 = 24 bytes.
     */
    private int[] fieldLengths = new int[4];

    /**
     * Set only by the byte constructor; once true, getLength uses fieldLengths and ignores later
     * setter changes to the strings.
     */
    private boolean parsed;

    private final String charset = "GBK";

    public MarketMonitorXmlBean() {
    }

    public MarketMonitorXmlBean(String id, String name, int decimal1,
            int decimal2, String suffix, String seperator) {
        super();
        this.id = id;
        this.name = name;
        this.decimal1 = decimal1;
        this.decimal2 = decimal2;
        this.suffix = suffix;
        this.seperator = seperator;
    }

    public MarketMonitorXmlBean(byte[] binaryData, int position) {
        super();

        decimal1 = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        decimal2 = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        for (int i = 0; i < 4; i++) {
            fieldLengths[i] = ByteArrayUtil
                    .byteArrayToInt(binaryData, position);
            position += 4;
        }
        // Set before the strings are read so that, even if one of them fails, getLength still
        // returns the header plus the declared lengths and the caller steps past the whole block.
        parsed = true;
        // A bad length stops decoding at that string; it and the strings after it stay null, and
        // the error is only printed.
        try {
            byte[] _id = readBytes(binaryData, position, fieldLengths[0]);
            id = new String(_id, charset);
            position += fieldLengths[0];

            byte[] _name = readBytes(binaryData, position, fieldLengths[1]);
            name = new String(_name, charset);
            position += fieldLengths[1];

            byte[] _suffix = readBytes(binaryData, position, fieldLengths[2]);
            suffix = new String(_suffix, charset);
            position += fieldLengths[2];

            byte[] _seperator = readBytes(binaryData, position, fieldLengths[3]);
            // Position is not moved after the last string because nothing else is read here.
            seperator = new String(_seperator, charset);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] readBytes(byte[] data, int position, int length) {
        // Rejects negative lengths and lengths past the end of data before allocating the copy.
        if (length < 0 || length > data.length - position) {
            throw new IndexOutOfBoundsException("length: " + length);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(data, position, bytes, 0, length);
        return bytes;
    }

    /**
     * 24 header bytes plus the GBK string bytes. For example, "6", "大笔买入", "" and "," give
     * 24+1+8+0+1 = 34. A parsed bean gives the lengths read from the wire. Otherwise it returns 0
     * if any string is null, because the exception is caught.
     */
    public int getLength() {
        if (parsed) {
            return 6 * 4 + fieldLengths[0] + fieldLengths[1] + fieldLengths[2] + fieldLengths[3];
        }
        int length = 0;
        try {
            length = 6 * 4 + id.getBytes(charset).length
                    + name.getBytes(charset).length
                    + suffix.getBytes(charset).length
                    + seperator.getBytes(charset).length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return length;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDecimal1() {
        return decimal1;
    }

    public void setDecimal1(int decimal1) {
        this.decimal1 = decimal1;
    }

    public int getDecimal2() {
        return decimal2;
    }

    public void setDecimal2(int decimal2) {
        this.decimal2 = decimal2;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSeperator() {
        return seperator;
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

}

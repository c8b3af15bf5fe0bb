/*
 * Decodes one 44-byte ranking entry: a 24-byte name and an 8-byte CodeInfo, then previous close,
 * current price and the sort value as 32-bit integers.
 */
package com.wellebex.armo.quote.generalsort;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class GeneralSortData {
    public static final int LENGTH = 24 + 8 + 4 + 4 + 4;

    private String stockName;       //股票名称24
    private CodeInfo codeInfo;      //代码8

    private int preClosePrice;        //昨收4
    private int newPrice;            //现价4
    private int value;                //要排序的值int
    /**
     * Defaults to UTF-8. Only the encoding constructor replaces it, and it does so before calling
     * parse so the name is decoded with that charset.
     */
    private String charset = "UTF-8";


    public GeneralSortData(byte[] buffer) throws Exception {
        parse(buffer, 0);
    }

    public GeneralSortData(byte[] buffer, int pos) throws Exception {
        parse(buffer, pos);
    }


    /**
     * Always parses from offset 0 of buffer.
     */
    public GeneralSortData(byte[] buffer, String encoding) throws Exception {
        this.charset = encoding;
        parse(buffer, 0);
    }

    public String getStockName() {
        return stockName;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public int getPreClosePrice() {
        return preClosePrice;
    }

    public int getNewPrice() {
        return newPrice;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the fixed LENGTH, which is the same for every instance.
     */
    public int getLength() {
        return LENGTH;
    }

    private void parse(byte[] buffer, int pos) throws Exception {

        // the name field is 24 bytes and need not be zero-terminated
        int namelength = 0;
        for (; namelength < 24; namelength++) {
            if (buffer[pos + namelength] == 0)
                break;
        }
        // The name length stops at the first zero byte. For the bytes 'A', 'B', 0 it is 2, and if
        // there is no zero all 24 bytes are decoded.
        stockName = new String(buffer, pos, namelength, charset);
        pos += 24;

        codeInfo = new CodeInfo(buffer, pos);
        pos += 8;

        preClosePrice = ByteArrayUtil.byteArrayToInt(buffer, pos);
        pos += 4;

        newPrice = ByteArrayUtil.byteArrayToInt(buffer, pos);
        pos += 4;

        value = ByteArrayUtil.byteArrayToInt(buffer, pos);
    }
}

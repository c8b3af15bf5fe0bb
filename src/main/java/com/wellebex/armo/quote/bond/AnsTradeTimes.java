/*
 * Decodes the trade-time answer. After a 16-byte data head come a per-record length and a record
 * count, followed by that many StkTradeTimes records. init checks both numbers against the buffer
 * before parsing. Each record is then stepped over by the declared length, not by what
 * StkTradeTimes actually reads, so extra bytes at the end of a record are skipped.
 */
package com.wellebex.armo.quote.bond;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 应答封包（交易时间）
 */
public class AnsTradeTimes extends AnswerData {

    /**
     * 每条记录的长度
     */
    private long len;

    /**
     * 记录数
     */
    private int size;

    private List<StkTradeTimes> stkTradeTimesList;

    /**
     * 数据头
     */
    private DataHead dataHead;

    public AnsTradeTimes(byte[] data) throws Exception {
        this(data, 0);
    }

    public AnsTradeTimes(byte[] data, int nOffset) throws Exception {
        dataHead = new DataHead(data, nOffset);
        init(data, nOffset + 16);
    }

    /**
     * The head is supplied already parsed, but its 16 bytes are still expected at nOffset and are
     * skipped before init.
     */
    public AnsTradeTimes(DataHead dataHead, byte[] stream, int nOffset) throws Exception {
        super();
        this.stream = stream;
        this.dataHead = dataHead;
        init(stream, nOffset + 16);
    }

    protected void init(byte[] data, int pos) throws Exception {
        len = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
        pos += 4;

        size = ByteArrayTool.byteArrayToInt(data, pos);
        pos += 4;

        // 每条记录至少包含代码(8)和时间段个数(4)
        if (size < 0 || (size > 0 && (len < 8 + 4 || len * size > data.length - pos))) {
            throw new Exception("交易时间报文长度错误");
        }

        stkTradeTimesList = new ArrayList<StkTradeTimes>();
        for (int i = 0; i < size; i++) {

            StkTradeTimes stkTradeTimes = new StkTradeTimes(data, pos);
            stkTradeTimesList.add(stkTradeTimes);
            pos += len;
        }

    }

    /**
     * 数据头
     */
    @Override
    public DataHead getDataHead() {
        return dataHead;
    }

    /**
     * 数据头
     *
     * @param dataHead dataHead
     */
    @Override
    public void setDataHead(DataHead dataHead) {
        this.dataHead = dataHead;
    }

    public long getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setLen(long len) {
        this.len = len;
    }

    public List<StkTradeTimes> getStkTradeTimesList() {
        return stkTradeTimesList;
    }

    public void setStkTradeTimesList(List<StkTradeTimes> stkTradeTimesList) {
        this.stkTradeTimesList = stkTradeTimesList;
    }
}

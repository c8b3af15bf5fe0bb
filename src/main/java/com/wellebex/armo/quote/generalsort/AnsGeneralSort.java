/*
 * Parses a general sort answer: a 16-byte data head, a record count, then that many fixed 44-byte
 * GeneralSortData records read in order.
 */
package com.wellebex.armo.quote.generalsort;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

public class AnsGeneralSort extends AnswerData {

    private byte[] stream;
    private short size;

    ArrayList<GeneralSortData> sortDatas;

    public AnsGeneralSort(byte[] buffer) throws Exception {
        this(buffer, 0);
        this.stream = buffer;
    }

    public AnsGeneralSort(byte[] buffer, int pos) throws Exception {
        dataHead = new DataHead(buffer, pos);
        int index = pos + 16;
        size = ByteArrayUtil.byteArrayToShort(buffer, index);
        // Only two bytes of the count are read, but four are skipped. With size 2, the records
        // start at pos+20 and pos+64.
        index += 4;
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        sortDatas = new ArrayList<GeneralSortData>(size);
        for (int i = 0; i < size; i++) {
            GeneralSortData sd = new GeneralSortData(buffer, index);
            index += GeneralSortData.LENGTH;
            sortDatas.add(sd);
        }

    }

    @Override
    public byte[] getStream() {
        return stream;
    }

    public short getSize() {
        return size;
    }

    public ArrayList<GeneralSortData> getSortDatas() {
        return sortDatas;
    }
}

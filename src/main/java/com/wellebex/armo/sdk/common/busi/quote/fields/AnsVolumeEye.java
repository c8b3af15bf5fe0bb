/*
 * Parses every record up front into a list and serves them by index.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 量眼应答：16 字节包头、4 字节个数，再接个数条 {@link InvestDayData}。
 */
public class AnsVolumeEye extends AnswerData {
    private List<InvestDayData> days = new ArrayList<InvestDayData>();

    public AnsVolumeEye(byte[] data) throws Exception {
        super(data);
        // Twenty bytes cover the 16-byte header plus the 4-byte count, the least an answer can
        // hold.
        if (data == null || data.length < 20) {
            throw new IllegalArgumentException("volume eye answer too short");
        }
        int size = ByteArrayUtil.byteArrayToInt(data, 16);
        int offset = 20;
        // The long cast keeps size times 16 from overflowing int. A count of 3 needs 20 + 48 = 68
        // bytes, and a negative count is rejected.
        if (size < 0 || offset + (long) size * InvestDayData.LENGTH > data.length) {
            throw new IllegalArgumentException("invalid volume eye count: " + size);
        }
        for (int i = 0; i < size; i++) {
            days.add(new InvestDayData(data, offset));
            offset += InvestDayData.LENGTH;
        }
    }

    public int getSize() {
        return days.size();
    }

    public InvestDayData getInvestDayElement(int index) {
        // An index outside 0 to size-1 yields null rather than an exception.
        return index >= 0 && index < days.size() ? days.get(index) : null;
    }
}

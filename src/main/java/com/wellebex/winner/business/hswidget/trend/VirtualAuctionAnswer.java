/*
 * Decodes a virtual auction reply: a DataHead at byte 0, a record count read as a short at byte
 * 16, then that many 16-byte tick records from byte 20.
 */
package com.wellebex.winner.business.hswidget.trend;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public final class VirtualAuctionAnswer extends AnswerData
{
    private int stockCount;
    
    private List<VirtualAuctionTick> ticks;

    public VirtualAuctionAnswer(byte[] bt)
        throws Exception
    {
        this(bt, 0);
    }

    /**
     * DataHead and the count are read at fixed positions; only the records use offset, which the
     * public constructor passes as 0.
     */
    private VirtualAuctionAnswer(byte[] bt, int offset)
        throws Exception
    {
        super();
        dataHead = new DataHead(bt, 0);
        stockCount = ByteArrayUtil.byteArrayToShort(bt, 16);
        // 跳过数据头和记录数，之后每条记录占16字节
        int recordOffset = offset + 16 + 4;
        ticks = new ArrayList<VirtualAuctionTick>(stockCount);
        for (int i = 0; i < stockCount; i++)
        {
        	VirtualAuctionTick data = new VirtualAuctionTick(bt, recordOffset);
            // Record i starts at 20 + 16 * i, so the third record starts at byte 52.
            recordOffset += 16;
            ticks.add(data);
        }
    }

    public final List<VirtualAuctionTick> getTicks()
    {
        return ticks;
    }

	@Override
	public final byte[] getStream() {
		return stream;
	}

}

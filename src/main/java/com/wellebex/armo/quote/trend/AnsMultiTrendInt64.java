/*
 * Strips a 16-byte data head at the given index and hands the rest to MultiTrendDataInt64, which
 * parses the day blocks and sorts them by date. The getter and setter expose that parsed result.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;

/**
 * Answer of 	Any code, any trendtype
 */
public class AnsMultiTrendInt64 extends AnswerData {

    
    private MultiTrendDataInt64 trendData;

    public AnsMultiTrendInt64(byte[] stream) throws Exception {
        this(stream, 0);
    }
    
    
    public AnsMultiTrendInt64(byte[] stream, int index) throws Exception {

        // dataHead
        dataHead = new DataHead(stream, index);
        index += 16;

        trendData = new MultiTrendDataInt64(stream, index);
    }


    /**
     * @return the m_sTrendData
     */
    public MultiTrendDataInt64 getM_sTrendData() {
        return trendData;
    }


    /**
     * @param trendData the m_sTrendData to set
     */
    public void setM_sTrendData(MultiTrendDataInt64 trendData) {
        this.trendData = trendData;
    }

}

/*
 * Parses the whole buffer from offset 0 through the parent's four-argument constructor, with its
 * flags false and then true.
 */
package com.wellebex.armo.quote.realtime;

/**
 * 期权实时行情扩展应答：每条记录为 {@link RealTimeExtendData}。
 */
public class AnsRealTimeExtend extends AnsRealTime {
    public AnsRealTimeExtend(byte[] bsData) throws Exception {
        super(bsData, 0, false, true);
    }
}

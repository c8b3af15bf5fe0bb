/*
 * Parses the whole buffer from offset 0 with the parent's third argument true; parse errors
 * propagate.
 */
package com.wellebex.armo.quote.realtime;

/**
 * 扩展实时行情应答：每条记录带扩展字段（{@link RealTimeExtData}）。
 */
public class AnsRealTimeExt extends AnsRealTime {
    public AnsRealTimeExt(byte[] bsData) throws Exception {
        super(bsData, 0, true);
    }
}

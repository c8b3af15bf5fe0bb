/*
 * Decodes one 64-byte record starting at nOffset through ByteArrayUtil, which fixes the byte
 * order. Slot i covers bytes nOffset+4i to nOffset+4i+3, and the array must hold at least
 * nOffset+64 bytes. Amount slots 0–3 and 8–11 are kept as floats, and volume slots 4–7 and 12–15
 * as ints widened to long. Fields are set only by the constructor and cannot change afterwards.
 */
package com.wellebex.armo.quote.moneyflow;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 一档资金流向（64 字节，16 项各 4 字节）：流入、流出、平盘、净额金额（float），
 * 流入、流出、平盘、净额量（int），再依次为这 8 项的累计值（同样类型）。
 */
public class MoneyFlowInfoData {
    /**
     * Records in a row are stepped by this size, so record k starts at base + k*64.
     */
    public static final int LENGTH = 64;

    private float m_amountIn;
    private float m_amountOut;
    private float m_amountEven;
    private float m_netAmount;
    private long m_volumeIn;
    private long m_volumeOut;
    private long m_volueEven;
    private long m_netVolume;
    private float m_amountInSum;
    private float m_amountOutSum;
    private float m_amountEvenSum;
    private float m_netAmountSum;
    private long m_volumeInSum;
    private long m_volumeOutSum;
    private long m_volumeEvenSum;
    private long m_netVolumeSum;

    public MoneyFlowInfoData(byte[] bsData, int nOffset) {
        float[] v = new float[16];
        long[] n = new long[16];
        // Every slot is decoded both ways, and the assignments below pick the type each slot
        // needs; volume out, for example, comes from slot 5 at nOffset+20.
        for (int i = 0; i < 16; i++) {
            v[i] = ByteArrayUtil.byteArrayToFloat(bsData, nOffset + i * 4);
            n[i] = ByteArrayUtil.byteArrayToInt(bsData, nOffset + i * 4);
        }
        m_amountIn = v[0];
        m_amountOut = v[1];
        m_amountEven = v[2];
        m_netAmount = v[3];
        // Sign-extended from int, so a negative int stays negative as a long.
        m_volumeIn = n[4];
        m_volumeOut = n[5];
        m_volueEven = n[6];
        m_netVolume = n[7];
        // The eight running totals repeat the same order in slots 8–15, bytes 32–63 of the record.
        m_amountInSum = v[8];
        m_amountOutSum = v[9];
        m_amountEvenSum = v[10];
        m_netAmountSum = v[11];
        m_volumeInSum = n[12];
        m_volumeOutSum = n[13];
        m_volumeEvenSum = n[14];
        m_netVolumeSum = n[15];
    }

    public float getM_amountIn() { return m_amountIn; }
    public float getM_amountOut() { return m_amountOut; }
    public float getM_amountEven() { return m_amountEven; }
    public float getM_netAmount() { return m_netAmount; }
    public long getM_volumeIn() { return m_volumeIn; }
    public long getM_volumeOut() { return m_volumeOut; }
    public long getM_volueEven() { return m_volueEven; }
    public long getM_netVolume() { return m_netVolume; }
    public float getM_amountInSum() { return m_amountInSum; }
    public float getM_amountOutSum() { return m_amountOutSum; }
    public float getM_amountEvenSum() { return m_amountEvenSum; }
    public float getM_netAmountSum() { return m_netAmountSum; }
    public long getM_volumeInSum() { return m_volumeInSum; }
    public long getM_volumeOutSum() { return m_volumeOutSum; }
    public long getM_volumeEvenSum() { return m_volumeEvenSum; }
    public long getM_netVolumeSum() { return m_netVolumeSum; }
}

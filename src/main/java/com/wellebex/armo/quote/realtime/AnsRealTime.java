/*
 * Parses a real-time quote answer: a 16-byte DataHead, a 2-byte instrument count, 2 reserved
 * bytes, then that many variable-length records. Two constructor flags pick the concrete record
 * type. Each record's getLength moves the read position to the next one, so records are read
 * strictly in order. The list can then be scanned by CodeInfo or by code string; both lookups
 * return the first match or null.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 请求实时行情，返回指定的多只股票列表的实时信息
 */
public class AnsRealTime extends AnswerData
{
    /**
     * Built once by the four-argument constructor, with one entry per record in buffer order.
     */
    private ArrayList<RealTimeData> realTimeDataList; // 行情实时信息列表

    /**
     * 获取全部实时行情信息
     * 
     * @return
     */
    public ArrayList<RealTimeData> getRealTimeData()
    {
        return realTimeDataList;
    }

    /**
     * 获取指定的实时信息
     * 
     * @param codeInfo: CodeInfo 某支股票的代码信息
     * @return RealTimeData 指定的市场代码的实时信息
     */
    public RealTimeData getRealTimeData(CodeInfo codeInfo)
    {
        // A null codeInfo or an empty or missing list yields null; matching relies on
        // CodeInfo.equals.
        RealTimeData realTimeData = null;

        if (codeInfo != null)
        {
            if ((realTimeDataList != null) && (realTimeDataList.size() > 0))
            {
                for (int i = 0; i < realTimeDataList.size(); i++)
                {
                    realTimeData = realTimeDataList.get(i);
                    if (codeInfo.equals(realTimeData.getCodeInfo()))
                    {
                        return realTimeData;
                    }
                }
            }
            // Clears the loop variable, which still holds the last element examined; without this
            // a miss would return that non-matching record.
            realTimeData = null;
        }

        return realTimeData;
    }

    /**
     * 获取指定的实时信息
     * @param code: String 股票代码
     * @return RealTimeData 指定的股票代码的实时信息
     */
    public RealTimeData getRealTimeData(String code)
    {
        RealTimeData realTimeData = null;

        // A null or empty code returns null without scanning.
        if (code != null && code.length() != 0)
        {
            if ((realTimeDataList != null) && (realTimeDataList.size() > 0))
            {
                for (int i = 0; i < realTimeDataList.size(); i++)
                {
                    realTimeData = realTimeDataList.get(i);
                    // Compares the code string only, so when two markets list the same code the
                    // earlier record in the list is returned.
                    if (code.equals(realTimeData.getCodeInfo().getCode()))
                    {
                        return realTimeData;
                    }
                }
            }
            // Same reset as the CodeInfo lookup, so a miss yields null rather than the last record
            // tried.
            realTimeData = null;
        }

        return realTimeData;
    }
    //
    // 属性 //
    //
    private short size; // [2 字节] 请求的股票的个数

    public short getSize()
    {
        return size;
    }

    protected void setSize(short size)
    {
        this.size = size;
    }

    private short reserved; // [2 字节] 保留字段

    protected short getReserved()
    {
        return reserved;
    }

    //
    // 方法 //
    //
    /**
     * 构造函数
     * 
     * @param bsData byte[]
     * @throws Exception
     */
    public AnsRealTime(byte[] bsData) throws Exception
    {
        // Equivalent to offset 0 with neither extended fields nor debt-rate records.
        this(bsData, 0);
    }

    /**
     * 构造函数
     * 
     * @param bsData
     * @param pos
     * @throws Exception
     */
    public AnsRealTime(byte[] bsData, int pos) throws Exception
    {
        this(bsData, pos, false);
    }

    //
    // 根据行情返回包是否含有扩展信息字段进行解析 //
    //
    /**
     * 构造函数
     * 
     * @param bsData
     * @param pos
     * @param returningExtendedFields
     * @throws Exception
     */
    public AnsRealTime(byte[] bsData, int pos, boolean returningExtendedFields) throws Exception
    {
        this(bsData, pos, returningExtendedFields, false);
    }

    //
    // 构造函数 //
    public AnsRealTime(byte[] bsData, int pos, boolean returningExtendedFields, boolean HasDebtrate) throws Exception
    {
        dataHead = new DataHead(bsData, pos); // + 通用包头

        // + 包体
        pos += 16;

        // + 请求的股票的个数 [2] + 保留字段 [2]
        size = ByteArrayUtil.byteArrayToShort(bsData, pos);
        // The reserved short is skipped, never stored, so the reserved field keeps its default 0
        // and getReserved returns 0.
        pos += 2 + 2; // 2: 请求的股票的个数 // 2：保留字段

        // + realTimeDataList
        realTimeDataList = new ArrayList<RealTimeData>(size);

        for (int i = 0; i < size; i++)
        {
            // 判断期权实时行情扩展格式：
            RealTimeData aRealTimeData = null;
            // HasDebtrate takes precedence: when both flags are true, RealTimeExtendData is built
            // and returningExtendedFields is ignored.
            if (HasDebtrate)
            {
                aRealTimeData = new RealTimeExtendData(bsData, pos);
            }
            else if (returningExtendedFields)
            {
                 aRealTimeData = new RealTimeExtData(bsData, pos);
            }
            else
            {
                 aRealTimeData = new RealTimeData(bsData, pos);
            }
            // Each record reports its own size, so the next one starts right after it; a wrong
            // length would shift every later record.
            pos += aRealTimeData.getLength();
            realTimeDataList.add(aRealTimeData);
        }
    }

}

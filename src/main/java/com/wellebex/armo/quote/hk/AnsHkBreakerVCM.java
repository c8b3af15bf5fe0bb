package com.wellebex.armo.quote.hk;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 
 * @info 查询港股熔断信息应答协议
 * <br>
 * PS:<br>
 * this.getHkBreakerElementData(i) <br>
 * i 的取值范围为 [0,this.getSize()-1] <br>
 * 不在此范围内将返回null
 * 为方便使用，可使用getData()方法获取弹性数组封装成一个ArrayList <br>
 * <br>
 * <br>
 * 先声明一个HkBreadkerVcm对象 <br>
 * HkBreadkerVcm hkBreakerElementData <br>
 * 使用下面代码将示例 <br>
 * for(int i=0;i<getSize();i++)<br>
 * {<br>
 * &nbsp;&nbsp; hkBreakerElementData = getHkBreakerElementData(i);<br>
 * &nbsp;&nbsp; .............. 其它代码 <br>
 * }<br>
 * 或者 <br>
 * ArrayList&lt;HkBreadkerVcm&gt; hkBreakerElementDatas = getData();<br>
 * for(int i=0;i<hkBreakerElementDatas.size();i++)<br>
 * {<br>
 * &nbsp;&nbsp; hkBreakerElementData = hkBreakerElementDatas.get(i);<br>
 * &nbsp;&nbsp; .............. 其它代码 <br>
 * }<br>
 * ..............................................................................................<br>
 * 
 */
public class AnsHkBreakerVCM extends AnswerData
{
    /** 应答数据包头 */
    DataHead                     head;

    /** 数据个数 */
    private short                size;

    /** 保留字段，目前无意义 */
    private short                reserved;

    /** 数据部分 */
    private ArrayList<HkBreadkerVcm> size_deqimitedArray;

    public short getReserved()
    {
        return reserved;
    }

    public short getSize()
    {
        return size;
    }

    
    /**
     * Returns the internal list, not a copy; edits through it are visible to
     * getHkBreakerElementData.
     */
    public ArrayList<HkBreadkerVcm> getData()
    {

        return this.size_deqimitedArray;
    }

    public AnsHkBreakerVCM(byte[] bytes) throws Exception
    {
        this(bytes, 0);
    }

    /**
     * 初使化数据部分
     * 
     * @param bytes
     * @param offset
     *            偏移量
     */
    private AnsHkBreakerVCM(byte[] bytes, int offset) throws Exception
    {
        // Layout: a 16-byte header, a 2-byte count at 16, 2 reserved bytes at 18, then count VCM
        // records of 33 bytes each starting at index 20.
        head = new DataHead(bytes, 0);

        this.size = ByteArrayUtil.byteArrayToShort(bytes, 16);

        this.reserved = ByteArrayUtil.byteArrayToShort(bytes, 18);

        // With offset 0 this is 20, the first byte after the header, count and reserved fields.
        int pos = offset + 16 + 2 + 2;

        /** 初使化弹性数组的数据 */
        this.size_deqimitedArray = new ArrayList<HkBreadkerVcm>(this.size);

        for (int i = 0; i < this.size; i++)
        {
            // Record i starts at 20 + 33*i, e.g. 86 for i=2; a short buffer throws here and no
            // partial answer is returned.
            HkBreadkerVcm p = new HkBreadkerVcm(bytes, pos);
            pos += p.getLength();

            if (this.size_deqimitedArray != null)
                size_deqimitedArray.add(p);

        }
    }

    /**
     * 将应答数据以数组的形式返回或用下列方式使用：<br>
     * 先声明一个HkBreadkerVcm对象 <br>
     * HkBreadkerVcm hkBreakerElementData <br>
     * for(int i=0;i<ansHkBreadker.getSize();i++)<br>
     * { hkBreakerElementData = ansHkBreadker.getHkBreakerElementData(i);<br>
     * .............. 其它代码 } <br>
     * 
     * @param index
     *            元素位置索引(传进的值范围0至该结构体的size值-1)
     * @return 当索引号大于数组的实际大小或者小于0时返回null
     */
    public HkBreadkerVcm getHkBreakerElementData(int index)
    {
        if ((this.size_deqimitedArray == null) || index < 0 || index >= this.size_deqimitedArray.size())
            return null;
        return this.size_deqimitedArray.get(index);
    }
}

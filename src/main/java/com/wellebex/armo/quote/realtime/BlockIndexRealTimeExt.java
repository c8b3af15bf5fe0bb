/*
 * Parses an extended block-index quote: a 2-byte item length and 2-byte version, an embedded
 * HSIndexRealTimeData, then an IndexRealTimeExt_Other part read right after it. The base quote
 * fields are copied from the embedded record, so the AbstractRealTimeData getters work on this
 * object directly. The embedded record and the extra part stay reachable through their own
 * getters. createEntity builds this class for market 40960 when isExt is set.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 板块指数扩展实时行情
 */
public class BlockIndexRealTimeExt extends AbstractRealTimeData
{
    /**
     * getLength returns this constant, not the size read from the buffer, so callers stepping past
     * this record always move 116 bytes whatever the item length field says.
     */
    public static final int LENGTH = 116;

    private short size;  // [2 字节] 本行情项长度
    private short version;   // [2 字节] 扩展数据的版本

    // 行情实时信息定义
    private HSIndexRealTimeData indexRealTime; // [80 字节] HSIndexRealTime数据    

    // 指数行情新增部分
    private IndexRealTimeExt_Other indexRealTimeExt; // 指数行情新增部分

    /**
     * 构造函数
     * @param bsData
     * @throws Exception
     */
    public BlockIndexRealTimeExt(byte[] bsData) throws Exception
    {
        this(bsData, 0);
    }
    
    // 行情字段从内部的HSIndexRealTimeData复制
    public BlockIndexRealTimeExt(byte[] bytes, int nOffset) throws Exception
    {
        // The two header shorts come first, so the embedded index record starts 4 bytes past the
        // original offset.
        size = ByteArrayTool.byteArrayToShort(bytes, nOffset);
        nOffset += 2;
        version = ByteArrayTool.byteArrayToShort(bytes, nOffset);
        nOffset += 2;

        indexRealTime = new HSIndexRealTimeData(bytes, nOffset);
        // Skips the index block by the size HSIndexRealTimeData.getLength gives.
        nOffset += indexRealTime.getLength();
        
        // Copies every protected base field from the embedded record; a base field added later
        // needs its own copy line here or it stays at its default on this object.
        this.buyCount1 = indexRealTime.getBuyCount1();
        this.buyPrice1 = indexRealTime.getBuyPrice1();
        this.hand = indexRealTime.getHand();
        this.maxPrice = indexRealTime.getMaxPrice();
        this.minPrice = indexRealTime.getMinPrice();
        this.nationDebtratio = indexRealTime.getNationDebtratio();
        this.newPrice = indexRealTime.getNewPrice();
        this.open = indexRealTime.getOpen();
        this.sellCount1 = indexRealTime.getSellCount1();
        this.sellPrice1 = indexRealTime.getSellPrice1();
        this.total = indexRealTime.getTotal();
        this.totalAmount = indexRealTime.getTotalAmount();

		// Read last, at the original offset plus 4 plus the embedded record's length.
		indexRealTimeExt = new IndexRealTimeExt_Other(bytes, nOffset);
    }
    
    @Override
    public int getLength() {
    	
    	return LENGTH;
    }
    
    //
    // 属性 //
    //
    /**
     * @return 返回的信息项的长度
     */
    public short getSize()
    {
        return size;
    }

    /**
     * @return 返回扩展数据的版本
     */
    public short getVersion()
    {
        return version;
    }

    /**
     * @return 返回行情原有的指数实时数据
     */
    public HSIndexRealTimeData getIndexRealTime()
    {
        return indexRealTime;
    }

    /**
     * @return 返回指数行情新增部分
     */
    public IndexRealTimeExt_Other getIndexOther()
    {
        return indexRealTimeExt;
    }

}

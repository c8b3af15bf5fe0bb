/*
 * Parses an extended Hong Kong stock quote of a fixed 128 bytes. It reads an HSHKStockRealTimeData
 * record, then an HKStockRealTimeExt_BSOrder block with bid and ask counts for levels six to ten.
 * Base quote fields are copied from the inner record so the AbstractRealTimeData getters work
 * directly. createEntity builds this class for market 8192 when isExt is set.
 */
package com.wellebex.armo.quote.realtime;

/** 
 * 港股扩展实时行情
*/
public class HKStockRealTimeExt extends AbstractRealTimeData
{
	

    private byte[] rawData; // [88 字节] 88个字节的原始数据
    
	public static final int LENGTH = 128;
	private HSHKStockRealTimeData hkStockRealTimeData;
	
	private HKStockRealTimeExt_BSOrder hkbsOrder;
	
	public HKStockRealTimeExt(byte[] bytes) throws Exception
	{
		this(bytes, 0);
	}
	
	public HKStockRealTimeExt(byte[] bytes, int nOffset) throws Exception
	{
        // Checks all 128 bytes up front, so a short buffer fails before any part is parsed; the
        // order block repeats its own check.
        if (bytes.length < nOffset + LENGTH)
        {
            throw new Exception("Can't Constructs HSHKStockRealTimeExtData Object");
        }
        
        rawData = new byte[88];
        // These 88 bytes are the same bytes the inner record parses next, kept as an unparsed
        // copy.
        System.arraycopy(bytes, nOffset, rawData, 0, 88);

        hkStockRealTimeData = new HSHKStockRealTimeData(bytes, nOffset);
        // The order block starts where the inner record says it ends, per its getLength.
        nOffset += hkStockRealTimeData.getLength();
        
        // The base fields are primitive copies, so later setters on either this object or the
        // inner record do not change the other.
        this.buyCount1 = hkStockRealTimeData.getBuyCount1();
        this.buyPrice1 = hkStockRealTimeData.getBuyPrice1();
        this.hand = hkStockRealTimeData.getHand();
        this.maxPrice = hkStockRealTimeData.getMaxPrice();
        this.minPrice = hkStockRealTimeData.getMinPrice();
        this.nationDebtratio = hkStockRealTimeData.getNationDebtratio();
        this.newPrice = hkStockRealTimeData.getNewPrice();
        this.open = hkStockRealTimeData.getOpen();
        this.sellCount1 = hkStockRealTimeData.getSellCount1();
        this.sellPrice1 = hkStockRealTimeData.getSellPrice1();
        this.total = hkStockRealTimeData.getTotal();
        this.totalAmount = hkStockRealTimeData.getTotalAmount();

        hkbsOrder = new HKStockRealTimeExt_BSOrder(bytes, nOffset);
        nOffset += hkbsOrder.getLength(); 
	}
	
	/**
	 * 获取此条实时数据的长度
	 * 
	 * @return
	 */
	@Override
	public int getLength()
	{
		return LENGTH;
	}
	
	public HSHKStockRealTimeData getHKStockRealTimeData(){
		return hkStockRealTimeData;
	}
	
	public HKStockRealTimeExt_BSOrder getHkbsOrder() {
		return hkbsOrder;
	}
}

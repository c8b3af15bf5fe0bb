/*
 * Decodes a fixed 88-byte quote record into prices, volume, amount and five levels of bid and ask
 * counts. Levels 2 to 5 of the price ladder are derived from a best price and a fixed step on each
 * side. The constructor rejects an array shorter than pos + 88 and reads the fields in order. It
 * finishes with setAllPrice, so every price getter returns a computed value once the object
 * exists. getWeibi combines the ten counts into one buy/sell imbalance ratio.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * <p>Title: 沪港通实时行情实体类</p>
 */

public class HSHKStockRealTimeData extends AbstractRealTimeData {

    /**
     * Layout: four prices (16), volume and amount (24), best bid, bid step, best ask and ask step
     * (40), five bid counts (60), five ask counts (80), hand (84) and IEV (88).
     */
    public final static int LENGTH = 88;

    /**
     * These price levels are not read from the record; setAllPrice computes them from the best
     * prices and the spreads.
     */
    private int buyPrice2;
    private int buyPrice3;
    private int buyPrice4;
    private int buyPrice5;
    private int sellPrice2;
    private int sellPrice3;
    private int sellPrice4;
    private int sellPrice5;
    /**
     * Best prices and per-level price steps as read from the record; they feed setAllPrice.
     */
    private int buyPrice;
    private int buySpread;
    private int sellPrice;
    private int sellSpread;

    private int buyCount2;
    private int buyCount3;
    private int buyCount4;
    private int buyCount5;
    private int sellCount2;
    private int sellCount3;
    private int sellCount4;
    private int sellCount5;

    private int IEV;

    /**Constructure 1*/
    public HSHKStockRealTimeData(byte[] data) throws Exception {
        this(data, 0);
    }

    /**
     * Constructure 2
     * @param data byte[]
     * @param pos int
     * @throws Exception
     * @see Exception
     */
    public HSHKStockRealTimeData(byte[] data, int pos) throws Exception {

        // Requires all 88 bytes from pos onward to exist; otherwise construction fails with a
        // checked Exception before any field is set.
        if (data.length < pos + LENGTH) {
            throw new Exception("Can't Constructs StockRealTimeData Object");
        }
        open = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        maxPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        minPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        newPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        // Volume is the only field here read through the unsigned variant; the other ints use the
        // signed read.
        total = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
        pos += 4;
        totalAmount = ByteArrayUtil.byteArrayToFloat(data, pos);
        pos += 4;
        buyPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buySpread = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellSpread = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyCount1 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyCount2 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyCount3 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyCount4 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyCount5 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellCount1 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellCount2 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellCount3 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellCount4 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellCount5 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        hand = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        // IEV is the last field, so pos is not advanced after it.
        IEV = ByteArrayUtil.byteArrayToInt(data, pos);
        // Runs last because it depends on buyPrice, buySpread, sellPrice and sellSpread, all read
        // above.
        setAllPrice();
    }

    /**
     * 买二
     * @return int
     */
    public int getBuyPrice2() {
        return buyPrice2;
    }

    /**
     * 买二
     * @return int
     */
    public int getBuyCount2() {
        return buyCount2;
    }

    /**
     * 买三
     * @return int
     */
    public int getBuyPrice3() {
        return buyPrice3;
    }

    /**
     * 买三
     * @return int
     */
    public int getBuyCount3() {
        return buyCount3;
    }

    /**
     * 买四
     * @return int
     */
    public int getBuyPrice4() {
        return buyPrice4;
    }

    /**
     * 买四
     * @return int
     */
    public int getBuyCount4() {
        return buyCount4;
    }

    /**
     * 买五
     * @return int
     */
    public int getBuyPrice5() {
        return buyPrice5;
    }

    /**
     * 买五
     * @return int
     */
    public int getBuyCount5() {
        return buyCount5;
    }

    /**
     * 卖二
     * @return int
     */
    public int getSellPrice2() {
        return sellPrice2;
    }

    /**
     * 卖二
     * @return int
     */
    public int getSellCount2() {
        return sellCount2;
    }

    /**
     * 卖三
     * @return int
     */
    public int getSellPrice3() {
        return sellPrice3;
    }

    /**
     * 卖三
     * @return int
     */
    public int getSellCount3() {
        return sellCount3;
    }

    /**
     * 卖四
     * @return int
     */
    public int getSellPrice4() {
        return sellPrice4;
    }

    /**
     * 卖四
     * @return int
     */
    public int getSellCount4() {
        return sellCount4;
    }

    /**
     * 卖五
     * @return int
     */
    public int getSellPrice5() {
        return sellPrice5;
    }

    /**
     * 卖五
     * @return int
     */
    public int getSellCount5() {
        return sellCount5;
    }

    /**
     * 买一
     * @return int
     */
    public int getBuyPrice() {
        return buyPrice;
    }

    /**
     * 买差
     * @return int
     */
    public int getBuySpread() {
        return buySpread;
    }

    /**
     * 卖一
     * @return int
     */
    public int getSellPrice() {
        return sellPrice;
    }

    /**
     * 卖差
     * @return int
     */
    public int getSellSpread() {
        return sellSpread;
    }

    /**
     * getIEV
     * @return int
     */
    public int getIEV() {
        return IEV;
    }

    /**
     * 获取当前数据体的大小
     * @return LENGTH
     */
    @Override
    public int getLength() {
        return LENGTH;
    }

    /** 获取委比 */
    public float getWeibi() {
        // Sums the five bid counts minus the five ask counts and divides by the sum of all ten;
        // with bids totalling 300 and asks 100 the result is (300 - 100) / 400 = 0.5, and it lies
        // between -1 and 1 when every count is non-negative.
        float tmp = buyCount1 + buyCount2 + buyCount3 + buyCount4 + buyCount5 - sellCount1 -
                    sellCount2 - sellCount3 - sellCount4 - sellCount5;
        long nCountAll = 0;
        nCountAll = (buyCount1 + buyCount2 + buyCount3 + buyCount4 + buyCount5 + sellCount1 +
                            sellCount2 + sellCount3 + sellCount4 + sellCount5);
        // A zero sum returns 0 instead of evaluating 0 / 0, which in float arithmetic would give
        // NaN.
        if (nCountAll != 0) {
            return tmp / (nCountAll);
        }
        else {
            return 0;
        }
    }

    /**
     * Steps away from the best price: bid levels move down by buySpread and ask levels move up by
     * sellSpread, so buyPrice 1000 with buySpread 5 gives 1000, 995, 990, 985, 980. A zero step
     * leaves levels 2 to 5 at 0 while level 1 still takes the best price. Running it again yields
     * the same values, because its inputs have no setters.
     */
    public void setAllPrice() {
        buyPrice1 = buyPrice;
        buyPrice2 = buySpread != 0 ? buyPrice1 - buySpread : 0;
        buyPrice3 = buySpread != 0 ? buyPrice2 - buySpread : 0;
        buyPrice4 = buySpread != 0 ? buyPrice3 - buySpread : 0;
        buyPrice5 = buySpread != 0 ? buyPrice4 - buySpread : 0;
        sellPrice1 = sellPrice;
        sellPrice2 = sellSpread != 0 ? sellPrice1 + sellSpread : 0;
        sellPrice3 = sellSpread != 0 ? sellPrice2 + sellSpread : 0;
        sellPrice4 = sellSpread != 0 ? sellPrice3 + sellSpread : 0;
        sellPrice5 = sellSpread != 0 ? sellPrice4 + sellSpread : 0;
    }
}

/*
 * Decodes one fixed-layout binary record of a stock quote, with ten bid and ten ask levels, into
 * fields, and exposes each level's price and count through one getter per level. The constructor
 * is the only place that reads bytes: it walks a single offset cursor through the buffer, so the
 * field order and the step after each read must match the record layout exactly. The getters only
 * read the two level arrays the constructor filled, where index 0 is level 1 and index 9 is level
 * 10.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import android.util.Log;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 港股实时10档
 *
 */
public class HSHKStockRealTimeMultiLevel {

    /**
     * Taken from the single byte that follows the trade status in the record, cast directly to a
     * char.
     */
    private char market;
    /**
     * Decoded from the last 24 bytes of the record as GBK text and trimmed, and stays null if that
     * decoding throws.
     */
    private String stockName;
    /**昨收*/
    private long preClosePrice;
    /**今开*/
    private long openPrice;
    /**最高*/
    private long highPrice;
    /**最低*/
    private long lowPrice;
    /**现价*/
    private long lastPrice;
    /**现手*/
    private long totalVolume;

    /**现委卖1-10*/
    private StockLevelInfo[] sellLevels = new StockLevelInfo[10];
    /**现委买1-10*/
    private StockLevelInfo[] bidLevels = new StockLevelInfo[10];
    /**每手股数*/
    private int hand;
    /**交易状态*/
    private int tradeStatus;
    /**成交总额*/
    private long totalTurnover;
    /**成交笔数*/
    private long tradeCount;


    /**
     * Size of one record in bytes. The fixed fields take 73 bytes: 32 before the levels, 17 after
     * them and 24 for the name. That leaves 240 bytes for the 20 levels, which fits only if each
     * level is 12 bytes.
     */
    public static final int LENGTH = 313;
    /**
     * The buffer must hold the whole record starting at offset. Every read uses the running cursor
     * off, so inserting, removing or reordering a read, or changing any step, shifts every field
     * after it.
     */
    public HSHKStockRealTimeMultiLevel(byte[] info,int offset) throws Exception {
        int off=offset;
        // The four reference prices each advance the cursor by 4 bytes. They are read through
        // ByteArrayUtil, while the last price and volume below advance by 8 bytes and use
        // ByteArrayTool.
        this.preClosePrice = ByteArrayUtil.byteArrayToLong(info, off);
        off += 4;
        this.openPrice = ByteArrayUtil.byteArrayToLong(info, off);
        off += 4;
        this.highPrice = ByteArrayUtil.byteArrayToLong(info, off);
        off += 4;
        this.lowPrice = ByteArrayUtil.byteArrayToLong(info, off);
        off += 4;
        this.lastPrice = ByteArrayTool.byteArrayToLong(info, off);
        off += 8;
        this.totalVolume = ByteArrayTool.byteArrayToLong(info, off);
        off += 8;
        //买一至买十
        for (int i = 0; i < 10; i++) {
            // Bid levels come first in the buffer, before the ask levels, and each level moves the
            // cursor by the size StockLevelInfo reports.
            bidLevels[i] = new StockLevelInfo(info, off);
            off += StockLevelInfo.getLength();
        }
        //卖一至卖十
        for (int i = 0; i < 10; i++) {
            sellLevels[i] = new StockLevelInfo(info, off);
            off += StockLevelInfo.getLength();
        }
        this.hand = ByteArrayUtil.byteArrayToInt(info, off);
        off += 4;
        this.tradeStatus = ByteArrayUtil.byteArrayToInt(info, off);
        off += 4;
        // The cursor moves one byte here, so the turnover read that follows starts at an odd
        // position relative to the four-byte fields before it.
        this.market = (char) info[off];
        off += 1;
        this.totalTurnover = ByteArrayUtil.byteArrayToLong(info, off);
        off += 4;
        this.tradeCount = ByteArrayUtil.byteArrayToLong(info, off);
        off += 4;
        // A failure while decoding the name is only printed, so the constructor still completes
        // and leaves stockName null.
        try {
            this.stockName = new String(info, off, 24, "gbk").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as the main constructor for a record that starts at the first byte of the buffer.
     */
    public HSHKStockRealTimeMultiLevel(byte[] info) throws Exception {
        this(info, 0);
    }

    /**
     * Returns the fixed size rather than the number of bytes actually consumed, so a caller can
     * use it to step to the next record in a shared buffer.
     */
    public int getLength() {
        return LENGTH;
    }

    /**
     * Each ask-count getter returns 0 and logs if the ask array is null. Otherwise it returns the
     * count of one level, with getSellAmount1 reading index 0 and getSellAmount10 reading index 9.
     */
    public long getSellAmount1() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[0].getCount();
    }

    public long getSellAmount2() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[1].getCount();
    }

    public long getSellAmount3() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[2].getCount();
    }

    public long getSellAmount4() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[3].getCount();
    }

    public long getSellAmount5() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[4].getCount();
    }

    public long getSellAmount6() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[5].getCount();
    }

    public long getSellAmount7() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[6].getCount();
    }

    public long getSellAmount8() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[7].getCount();
    }

    /**
     * Read as a four-byte integer straight after the twenty levels.
     */
    public int getHand() {
        return hand;
    }

    public long getSellAmount9() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[8].getCount();
    }

    public long getSellAmount10() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[9].getCount();
    }

    /**
     * The ask-price getters follow the same pattern as the ask counts: 0 with a log entry when the
     * array is null, otherwise getSellPriceN reads index N-1.
     */
    public long getSellPrice1() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[0].getPrice();
    }

    public long getSellPrice2() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[1].getPrice();
    }

    public long getSellPrice3() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[2].getPrice();
    }

    public long getSellPrice4() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[3].getPrice();
    }

    public long getSellPrice5() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[4].getPrice();
    }

    public long getSellPrice6() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[5].getPrice();
    }

    public long getSellPrice7() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[6].getPrice();
    }

    public long getSellPrice8() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[7].getPrice();
    }

    public long getSellPrice9() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[8].getPrice();
    }

    public long getSellPrice10() {
        if (sellLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "offer === null ");
            return 0;
        }
        return sellLevels[9].getPrice();
    }
    /**
     * The bid-price getters read the bid array, which the constructor filled first from the
     * buffer. They log "bid === null" and return 0 if it is null.
     */
    public long getBuyPrice1() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[0].getPrice();
    }

    public long getBuyPrice2() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[1].getPrice();
    }

    public long getBuyPrice3() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[2].getPrice();
    }

    public long getBuyPrice4() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[3].getPrice();
    }

    public long getBuyPrice5() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[4].getPrice();
    }

    public long getBuyPrice6() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[5].getPrice();
    }

    public long getBuyPrice7() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[6].getPrice();
    }

    public long getBuyPrice8() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[7].getPrice();
    }

    public long getBuyPrice9() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[8].getPrice();
    }

    public long getBuyPrice10() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[9].getPrice();
    }

    /**
     * The bid-count getters pair with the bid-price getters by index, so getBuyAmountN and
     * getBuyPriceN describe the same level.
     */
    public long getBuyAmount1() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[0].getCount();
    }

    public long getBuyAmount2() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[1].getCount();
    }

    public long getBuyAmount3() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[2].getCount();
    }

    public long getBuyAmount4() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[3].getCount();
    }

    public long getBuyAmount5() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[4].getCount();
    }

    public long getBuyAmount6() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[5].getCount();
    }

    public long getBuyAmount7() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[6].getCount();
    }

    public long getBuyAmount8() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[7].getCount();
    }

    public long getBuyAmount9() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[8].getCount();
    }

    /**
     * This is the deepest bid level, the tenth one the constructor decoded.
     */
    public long getBuyAmount10() {
        if (bidLevels == null) {
            Log.e("HSHKStockRealTimeMultiLevel", "bid === null ");
            return 0;
        }
        return bidLevels[9].getCount();
    }
}

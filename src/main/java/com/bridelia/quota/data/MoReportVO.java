/*
 * Decodes one quote packet of type 10068 into a quote with preformatted change, percent change and
 * range text, reading a bit-compressed body in a fixed field order. The constructor derives open,
 * high, low and close from the previous close and from each other. It then passes the decoded best
 * bid and ask to handleSuspendOrClose, which fills the buy, sell and special-rate strings only
 * when the latest price rounds to zero. isSameItem compares two decoded quotes field by field.
 */
package com.bridelia.quota.data;

import android.util.Log;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.util.BitCompressHandlerUtil;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MoReportVO  extends  BaseStockVO {
    /** 代码 */
    public String symbol;
    /** 名称 */
    public String name;
    public String change; // 涨跌
    public String raise; // 涨幅
    public String zf; // 振幅
    /**买入价格**/
    public String buyPrice;
    /**卖出价格**/
    public String sellPrice;
    /**
     *特殊的暂停和涨幅
     */
    public String speZf;
    /**上涨家数**/
    public String advance;
    /**下跌家数**/
    public String decline;

    /**
     * A null body buffer returns at once, and a type other than 10068 skips decoding, so every
     * field keeps its default null or zero value.
     */
    public MoReportVO(DdePacket dde) {
        ByteBuffer bodyBuffer = dde.data.toByteBuffer();
        if (bodyBuffer == null) {
            return;
        }

        int fileId;
        int resV;
        int type;
        int length;
        type = dde.type;
        length = dde.length; // len
        fileId = dde.id;
        resV = dde.unused;
        if (type == 10068) {
            // Each read below advances the compressed stream, so discarded values such as stop and
            // rebegin still have to be read to keep later fields aligned.
            BitCompress item = BitCompressHandlerUtil.getBitCompressData(bodyBuffer,length);
            long  time = item.readInt(); // 日期
            // The int holds seconds, scaled here to milliseconds; the date text uses the device's
            // default time zone.
            Date mdate = new Date(time*1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            date = sdf.format(mdate);
            symbol = item.uncompressString(); // 代码
            name = item.uncompressString(); // 名称
            // Prices are fixed-point: a stored 12345 gives 12.345. Open is an offset from that
            // value, while high, low and close are offsets from open.
            lastClose = item.uncompressInt() / 1000.0f; // 前收盘
            open = item.uncompressFloat(1000) + lastClose; // 开盘
            high = item.uncompressFloat(1000) + open; // 最高
            low = item.uncompressFloat(1000) + open; // 最低
            close = item.uncompressFloat(1000) + open; // 最新
            float delta = close - lastClose; // delta
            // Example: lastClose 10.0 and close 10.5 give delta 0.5, so change is "+0.50" and
            // raise is "+5.00". A lastClose of 0 makes raise and zf read as Infinity or NaN.
            if(delta >= 0){
                change = "+" + String.format("%.2f",delta);
                raise = "+" + String.format("%.2f", (delta / lastClose) * 100);
            }else{
                change = String.format("%.2f", delta);
                raise = String.format("%.2f", (delta / lastClose) * 100);
            }
            zf = String.format("%.2f", ((high - low) / lastClose) * 100); // 振幅
            volume = item.uncompressLong() / 100; // 股数
            Log.i("AA", "volume:"+volume);
            amount = item.uncompressLong(); // 金额
            int stop = item.uncompressInt();
            int rebegin = item.uncompressInt();
            advance = item.uncompressInt()+"";  //上涨
            decline = item.uncompressInt()+"";  // 下跌
            float bcount = item.uncompressLong() / 100; // b总数
            float scount = item.uncompressLong() / 1; // 卖总数
            // Best bid and ask are offsets from the latest price, so close must already be set
            // before these two reads.
            float b1 = item.uncompressFloat(1000) + close; // b1
            float s1 = item.uncompressFloat(1000) + close; // s1
            handleSuspendOrClose(b1,s1);
            int netDeal = item.uncompressInt(); // netDeal
            int openInterest = item.uncompressInt(); // openInterest
            int levelBit = item.uncompressInt(); // levelBit
        }
    }

    /**
     * 暂停和收市时处理数据
     * @param fBuyPrice 买一
     * @param fSellPrice 卖一
     * void
     */
    private void handleSuspendOrClose(float fBuyPrice, float fSellPrice){
        // Runs only when close formats as "0.00"; otherwise buyPrice, sellPrice and speZf stay
        // null.
        DecimalFormat df   = new DecimalFormat("0.00");
        String filterPrice = df.format(close);

        if("0.00".equals(filterPrice)){
            this.buyPrice=String.valueOf(fBuyPrice);
            this.sellPrice=String.valueOf(fSellPrice);
            // Truncates to two decimals without rounding, or pads one missing digit: "12.345"
            // becomes "12.34" and "12.3" becomes "12.30".
            if(buyPrice.length()>=buyPrice.indexOf(".")+3){
                buyPrice = buyPrice.substring(0, buyPrice.indexOf(".")+3);
            }else {
                if(buyPrice.length()<buyPrice.indexOf(".")+3){
                    buyPrice += "0";
                    buyPrice = buyPrice.substring(0, buyPrice.indexOf(".")+3);
                }
            }

            if(sellPrice.length()>=sellPrice.indexOf(".")+3){
                sellPrice = sellPrice.substring(0, sellPrice.indexOf(".")+3);
            }else {
                if(sellPrice.length()<sellPrice.indexOf(".")+3){
                    sellPrice += "0";
                    sellPrice = sellPrice.substring(0, sellPrice.indexOf(".")+3);
                }
            }
            // Percent distance of the best bid from the previous close; for example, bid 11 and
            // lastClose 10 give "10.0", which is padded to "10.00".
            float speZfTemp = (fBuyPrice - lastClose) / lastClose * 100;
            this.speZf=String.valueOf(speZfTemp);
            if(speZf.length()>=speZf.indexOf(".")+3){
                speZf = speZf.substring(0, speZf.indexOf(".")+3);
            }else {
                if(speZf.length()<speZf.indexOf(".")+3){
                    speZf += "0";
                    speZf = speZf.substring(0, speZf.indexOf(".")+3);
                }
            }
        }
    }


    /**
     * Floats are compared exactly with ==. item.date must be non-null or the call throws
     * NullPointerException, and only item.symbol is null-checked.
     */
    public boolean isSameItem(MoReportVO item) {
        return item != null && item.symbol != null && item.open == this.open && item.high == this.high
                && item.low == this.low && item.close == this.close && item.lastClose == this.lastClose
                && item.date.equals(this.date) && item.symbol.equals(this.symbol)
                && item.volume == this.volume && item.amount == this.amount;
    }
}

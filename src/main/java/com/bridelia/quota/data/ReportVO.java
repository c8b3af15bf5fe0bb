/*
 * Decodes a full quote packet of type 10006, including five levels of bids and asks, into one
 * quote with formatted change, percent change and range text. The constructor reads status, time,
 * market, symbol and the price chain, then calls handleBuyAndSellData to fill the order book. It
 * ends with handleCallAuction, which may replace close using the best bid and ask and then
 * recomputes change and raise. The book prices are offsets from close, so close must be decoded
 * before the book, and the auction step must come last.
 */
package com.bridelia.quota.data;

import android.util.Log;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.util.BitCompressHandlerUtil;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易信息
 */
public class ReportVO  extends  BaseStockVO {
    /**
     * Five price and volume levels per side; index 0 is level one, and levels two to five are
     * stored as offsets from it.
     */
    public float buyPrice[] = new float[5];
    public float[] buyVolume = new float[5];
    public float[] sellPrice = new float[5];
    public float[] sellVolume = new float[5];
    public String symbol; // 代码
    public String name; // 名称
    public String change; // 涨跌
    public  String raise; // 涨幅
    public  String zf ; //振幅
    public  String advance; //上涨家数
    public  String decline; //下跌家数

    /**
     * 时间戳
     */
    public long time;
    /**
     *市场
     */
    public short market;

    public ReportVO(DdePacket dde) {
        ByteBuffer bodyBuffer = dde.data.toByteBuffer();
        // A null body returns at once, and types other than 10006 skip decoding, leaving all
        // fields at their defaults.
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

        if (type == 10006) {
            BitCompress item = BitCompressHandlerUtil
                    .getBitCompressData(bodyBuffer, length);
            int status = item.uncompressInt();

            // 时间(1970年1月1日 00:00:00 到数据包时间的记秒数)
            time = item.readInt();
            // time holds seconds since the epoch; it is scaled to milliseconds and formatted in
            // the device's default time zone.
            Date mdate = new Date(time*1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            date = sdf.format(mdate);
            market = item.readShort(); //市场
            symbol = item.uncompressString(); // 代码
            name = item.uncompressString(); // 名称
            lastClose = item.uncompressInt() / 1000.0f; // 前收盘
            open = item.uncompressFloat(1000) + lastClose; // 开盘
            high = item.uncompressFloat(1000) + open; // 最高
            low = item.uncompressFloat(1000) + open; // 最低
            close = item.uncompressFloat(1000) + open; // 最新
            float delta = close - lastClose; // delta
            if(delta >= 0){
                change = "+" + String.format("%.2f",delta);
                raise = "+" + String.format("%.2f", (delta / lastClose) * 100);
            }else{
                change = String.format("%.2f", delta);
                raise = String.format("%.2f", (delta / lastClose) * 100);
            }
            // zf uses only high and low, so it is not recomputed when handleCallAuction later
            // changes close.
            zf = String.format("%.2f", ((high - low) / lastClose) * 100); // 振幅
            volume = item.uncompressLong() / 100; // 股数
            Log.i("AA", "volume:"+volume);
            amount = item.uncompressLong(); // 金额
            this.handleBuyAndSellData(item);
            // Read only to advance the stream; its value is not kept.
            float bcount = item.uncompressLong() / 100; // b总数
            handleCallAuction(buyPrice[0], sellPrice[0], time);
        }
    }

    /**处理集合竞价情况，指数不处理
     * @param buyPriceOne  买一
     * @param sellPriceOne 卖一
     * @param quoteTime 行情时间戳
     * @return void
     */
    public void handleCallAuction(float buyPriceOne, float sellPriceOne, long quoteTime){
        // The three listed codes skip the adjustment and keep their decoded close, change and
        // raise.
        if (!"000001".equals(symbol)
                && !"399001".equals(symbol)
                && !"399006".equals(symbol)){
            Date mdate = new Date(quoteTime * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String tempDate = sdf.format(mdate);
            isInTime(tempDate, buyPriceOne, sellPriceOne);
        }else {
            Log.i("SubscribeVO", "指数：" + symbol + "不需要处理集合竞价");
        }
    }
    /**
     * 处理集合竞价情况
     * @param curTime 当前时间
     * @param buyPriceOne 买1
     * @param sellPriceOne 卖1
     */
    private void isInTime(String curTime, float buyPriceOne, float sellPriceOne) {
        // Expects "HH:mm" text; anything null or without a colon throws IllegalArgumentException.
        if(null==curTime
                || !curTime.contains(":")){
            throw  new IllegalArgumentException("Illegal Argument arg:"+curTime);
        }
        String b1_bak = String.format("%.2f",buyPriceOne);
        String s1_bak = String.format("%.2f",sellPriceOne);
        //买一卖一价格相同且不为0
        if(b1_bak.equals(s1_bak) && !"0.00".equals(b1_bak)){
            close = buyPriceOne;
        }

        String times = "09:15-09:25" ;
        String[] startT_EndT = times.split("-");

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long curTimeL;
        try {
            // Both sides are parsed with the same pattern, so the comparison works on time of day
            // alone: "09:20" falls inside the inclusive 09:15 to 09:25 window and "09:26" does
            // not.
            curTimeL = sdf.parse(curTime).getTime();
            long start = sdf.parse(startT_EndT[0]).getTime();
            long end =  sdf.parse(startT_EndT[1]).getTime();
            //在集合竞价时间内
            if(curTimeL<=end && curTimeL>=start){
                //买一价格为0但卖一价格不为0
                if("0.00".equals(b1_bak) && !"0.00".equals(s1_bak)){
                    close = sellPriceOne;
                }
                //买一价格不为0但 卖一价格都为0
                if(!"0.00".equals(b1_bak) && "0.00".equals(s1_bak)){
                    close = buyPriceOne;
                }
                //买卖价格都为0
                if("0.00".equals(b1_bak) && "0.00".equals(s1_bak) && "0.00".equals(String.format("%.2f",close))){
                    close = lastClose;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure of curTime also ends here, although the message names the window
            // text.
            throw  new IllegalArgumentException("Illegal Argument arg:"+times);
        }
        // Outside the window, or after the checks above, a close that still rounds to 0.00 falls
        // back to the previous close.
        if("0.00".equals(String.format("%.2f",close))){
            close = lastClose;
        }
        // Recomputed from the possibly changed close, overwriting the values set in the
        // constructor.
        float delta = close - lastClose; // delta
        if(delta >= 0){
            change = "+" + String.format("%.2f", delta);
            raise = "+" + String.format("%.2f", (delta / lastClose) * 100);
        }else{
            change = String.format("%.2f", delta);
            raise = String.format("%.2f", (delta / lastClose) * 100);
        }

    }

    /**
     * 解析五档买卖价格及数量
     *
     * @param item
     */
    public void handleBuyAndSellData(BitCompress item) {
        // Reads must follow this interleaved order: three bid prices, their volumes, three ask
        // prices, their volumes, then price and volume for bid 4, ask 4, bid 5 and ask 5.
        buyPrice[0] = item.uncompressFloat(1000) + close; // b1
        buyPrice[1] = item.uncompressFloat(1000) + buyPrice[0]; // b2
        buyPrice[2] = item.uncompressFloat(1000) + buyPrice[0]; // b3

        buyVolume[0] = item.uncompressFloat(100); // b1 volume
        buyVolume[1] = item.uncompressFloat(100); // b2 volume
        buyVolume[2] = item.uncompressFloat(100); // b3 volume

        sellPrice[0] = item.uncompressFloat(1000) + close; // s1
        sellPrice[1] = item.uncompressFloat(1000) + sellPrice[0]; // s2
        sellPrice[2] = item.uncompressFloat(1000) + sellPrice[0]; // s3

        sellVolume[0] = item.uncompressFloat(100); // s1 volume
        sellVolume[1] = item.uncompressFloat(100); // s2 volume
        sellVolume[2] = item.uncompressFloat(100); // s3 volume

        buyPrice[3] = item.uncompressFloat(1000) + buyPrice[0]; // b4
        buyVolume[3] = item.uncompressFloat(100); // b4 volume

        sellPrice[3] = item.uncompressFloat(1000) + sellPrice[0]; // s4
        sellVolume[3] = item.uncompressFloat(100); // s4 volume

        buyPrice[4] = item.uncompressFloat(1000) + buyPrice[0]; // b5
        buyVolume[4] = item.uncompressFloat(100); // b5 volume

        sellPrice[4] = item.uncompressFloat(1000) + sellPrice[0]; // s5
        sellVolume[4] = item.uncompressFloat(100); // s5 volume
    }

    /**
     * 过滤买卖价格,假如买卖价格小于0则置为0
     * @param buyPrices
     * @param sellPrices
     * @return void
     */
    public  void bugAndSellDataFilter(float [] buyPrices,float[] sellPrices){
        // Clamps negative entries to zero in place on the caller's arrays; values of zero or more
        // are kept.
        for(int i=0; i<buyPrices.length; i++){
            if(buyPrices[i]<0){
                buyPrices[i] = 0.0f;
            }
        }
        for(int i=0; i<sellPrices.length; i++){
            if(sellPrices[i]<0){
                sellPrices[i] = 0.0f;
            }
        }
    }

    /**
     * Floats are compared exactly; item.date must be non-null or the call throws
     * NullPointerException.
     */
    public boolean isSameItem(ReportVO item) {
        return item != null && item.symbol != null && item.open == this.open && item.high == this.high
                && item.low == this.low && item.close == this.close && item.lastClose == this.lastClose
                && item.date.equals(this.date) && item.symbol.equals(this.symbol)
                && item.volume == this.volume && item.amount == this.amount;
    }
}

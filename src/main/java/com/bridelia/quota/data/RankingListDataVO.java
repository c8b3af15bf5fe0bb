/*
 * Decodes a ranking packet of type 10070 into a list of RankingInfoVO rows and keeps the header's
 * symbol, stamp, state and start on this object. parseList reads a header of one string and nine
 * ints, the last being the row count. handlerItems then reads that many records from the same
 * bit-compressed stream. A null body buffer or any other type yields a null list and leaves the
 * header fields unset.
 */
package com.bridelia.quota.data;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.util.BitCompressHandlerUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息基础
 */
public class RankingListDataVO {
    public List<RankingInfoVO> listData; // 基础数据
    public String symbol; //证券代码
    public int stamp;// 日线时间
    public int state; //状态
    public int start; //截止点

    /**
     * A null packet leaves every field at its default value.
     */
    public RankingListDataVO(DdePacket pack) {
        if(pack != null){
            listData = parseList(pack);
        }
    }

    public List<RankingInfoVO> parseList(DdePacket pack) {
        int fileId;
        int resV;
        int type;
        int length;
        ByteBuffer bodyBuffer = pack.data.toByteBuffer();
        if (bodyBuffer != null) {
            type = pack.type; // 10070
            length= pack.length; // len
            fileId = pack.id;
            resV = pack.unused;

            if(type==10070){
                BitCompress item = BitCompressHandlerUtil
                        .getBitCompressData(bodyBuffer,length);
                symbol = item.uncompressString();
                stamp = item.uncompressInt();
                state = item.uncompressInt();
                start = item.uncompressInt();
                // These five ints are read only to move past them to the row count.
                int begin = item.uncompressInt();
                int end = item.uncompressInt();
                int isZhb = item.uncompressInt();
                int lastBegin = item.uncompressInt();
                int lastEnd = item.uncompressInt();
                int total = item.uncompressInt();  //获取总数量
                return handlerItems(item,total);
            }else{
                return null;
            }

        }else {
            return null;
        }
    }

    private  List<RankingInfoVO> handlerItems(BitCompress item ,int stockNum){
        List<RankingInfoVO> list = new ArrayList<RankingInfoVO>();
        // Each record holds twelve values in a fixed order, and all must be read even when
        // dropped. Price and change are scaled by 1000 and percent by 10000, so 52500 becomes
        // 5.25.
        for (int j = 0; j < stockNum; j++) {
            String symbol = item.uncompressString();//证券代码
            String symbolName = item.uncompressString();//证券名称
            float zxjx = item.uncompressInt()/1000f; //最新价格
            float zdf = item.uncompressInt()/1000f;  //涨跌
            float zdfbfb = item.uncompressInt()/10000f;  //涨幅百分比
            float num = item.uncompressLong(); //成交量

            float cjje = item.uncompressLong();   //成交金额
            int zdfm = item.uncompressInt();//振幅
            int szhs = item.uncompressInt();//上涨
            int xdhs = item.uncompressInt(); //下跌
            int syl = item.uncompressInt();  //换手率
            // lb is the last value of a record; the next record's code follows it directly.
            int lb   = item.uncompressInt();
            RankingInfoVO info = new RankingInfoVO();
            info.symbol = symbol ;
            info.name  = symbolName ;
            info.newPrice  = zxjx ;
            info.change = zdf ;
            info.raise = zdfbfb  ;
            info.volume  = num  ;
            info.amount = cjje ;
            list.add(info);
        }
        return list;
    }
}

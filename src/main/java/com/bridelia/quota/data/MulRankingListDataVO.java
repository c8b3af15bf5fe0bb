/*
 * Decodes a ranking packet of type 10072 into a list of RankingInfoVO rows and keeps the header's
 * stamp and state on this object. parseList reads a six-int header whose last value is the row
 * count, then handlerItems reads that many fixed-layout records from the same bit-compressed
 * stream. Any other type, or a null body buffer, yields a null list.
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
public class MulRankingListDataVO {
    public List<RankingInfoVO> listData; // 基础数据
    public int stamp;// 日线时间
    public int state; //状态

    /**
     * A null packet leaves listData null and leaves stamp and state at zero.
     */
    public MulRankingListDataVO(DdePacket pack) {
        if(pack != null){
            listData = parseList(pack);
        }
    }

    public List<RankingInfoVO> parseList(DdePacket pack) {
        int stockNum;
        int fileId;
        int resV;
        int type;
        int length;
        ByteBuffer bodyBuffer = pack.data.toByteBuffer();

        if (bodyBuffer != null) {
            type = pack.type;
            length = pack.length; // len
            fileId = pack.id;
            resV = pack.unused;

            if (type == 10072) {
                BitCompress item = BitCompressHandlerUtil
                        .getBitCompressData(bodyBuffer,length);
                stamp = item.uncompressInt();
                state = item.uncompressInt();
                // begin, end and isZhb are read only to move past them to the row count.
                int begin = item.uncompressInt();
                int end = item.uncompressInt();
                int isZhb = item.uncompressInt();
                stockNum = item.uncompressInt();  //获取排行数量
                return handlerItems(item,stockNum);
            }else {
                return null;
            }
        }else {
            return null;
        }
    }

    private  List<RankingInfoVO> handlerItems(BitCompress item ,int stockNum){
        List<RankingInfoVO> list = new ArrayList<RankingInfoVO>();
        // Each record holds thirteen values and all of them must be read, one more trailing int
        // than the 10070 layout in RankingListDataVO. A count of zero or less gives an empty list.
        for (int j = 0; j < stockNum; j++) {
            String symbol = item.uncompressString();//证券代码
            String symbolName = item.uncompressString();//证券名称
            float zxjx = item.uncompressInt()/1000f; //最新价格
            float zdf = item.uncompressInt()/1000f;  //涨跌
            // Percent is scaled by 10000, so 52500 gives 5.25, while price and change use a scale
            // of 1000.
            float zdfbfb = item.uncompressInt()/10000f;  //涨幅百分比
            float num = item.uncompressLong(); //成交量

            float cjje = item.uncompressLong();   //成交金额
            int zdfm = item.uncompressInt();//振幅
            int szhs = item.uncompressInt();//上涨
            int xdhs = item.uncompressInt(); //下跌
            int syl = item.uncompressInt();  //换手率
            int lb   = item.uncompressInt();
            int res  = item.uncompressInt();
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

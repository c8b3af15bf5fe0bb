/*
 * Decodes a multi-quote packet of type 10040 into a list of MulReportVO rows. parseList reads the
 * record count from the start of the bit-compressed body, and handlerItems then reads each record
 * in order. It derives prices from the previous close and formats change, percent change and range
 * text. A null body buffer or any other type yields null.
 */
package com.bridelia.quota.data;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.util.BitCompressHandlerUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易信息
 */
public class MulReportListDataVO {
	
	public List<MulReportVO> listData; // 基础数据

	/**
	 * A null packet leaves listData null.
	 */
	public MulReportListDataVO(DdePacket pack) {
		if(pack != null){
			listData = parseList(pack);
		}
	}

	public List<MulReportVO> parseList(DdePacket pack) {
		ByteBuffer bodyBuffer = pack.data.toByteBuffer();
		if (bodyBuffer != null) {
			int type = pack.type; // 请求 10040
			int len = pack.length; // len
			int fileId = pack.id;
			int resV = pack.unused;
			if (type == 10040) {
                BitCompress item = BitCompressHandlerUtil.getBitCompressData(bodyBuffer,len);
				int result = item.uncompressInt();
				return handlerItems(item, result);
			}else {
                return null;
            }
		}else {
            return null;
        }
	}

	private  List<MulReportVO> handlerItems(BitCompress item ,int result){
        List<MulReportVO> listData = new ArrayList<MulReportVO>();
        for (int j = 0; j < result; j++) {
            // The date is read raw rather than compressed and is not kept, but it must be consumed
            // to reach the code.
            long  rcvDate = item.readInt();
            String siCode = item.uncompressString();
            String siName = item.uncompressString();
            // Same fixed-point chain as a single quote: lastClose is scaled by 1000, open is an
            // offset from it, and high, low and close are offsets from open.
            float lastClose = item.uncompressInt() / 1000f;
            float open = item.uncompressFloat(1000) + lastClose;
            float high = item.uncompressFloat(1000) + open;
            float low = item.uncompressFloat(1000) + open;
            float close = item.uncompressFloat(1000) + open;
            long volume = item.uncompressLong() / 100;
            long amount = item.uncompressLong();
            int stop = item.uncompressInt();
            int rebegin = item.uncompressInt();
            int schl = item.uncompressInt();
            int szzl = item.uncompressInt();
            int fz_bs = item.uncompressInt();
            float delta = close - lastClose; // delta
            String changeVal=null;
            String riseRate=null;
            // Example: lastClose 8.0 and close 7.6 give delta -0.4, so change is "-0.40" and raise
            // is "-5.00", with no sign added.
            if(delta >= 0){
                changeVal = "+" + String.format("%.2f", delta);
                riseRate = "+" + String.format("%.2f", (delta / lastClose) * 100);
            }else{
                changeVal = String.format("%.2f", delta);
                riseRate = String.format("%.2f", (delta / lastClose) * 100);
            }
            String zf = String.format("%.2f", ((high - low) / lastClose) * 100);
            MulReportVO info = new MulReportVO();
            info.symbolNo = siCode;
            info.symbolName = siName;
            info.newPrice  = close;
            // changeValue keeps the raw delta alongside the formatted text.
            info.changeValue = delta ;
            info.change  = changeVal ;
            info.raise  = riseRate  ;
            info.zf = zf ;
            info.volume = volume ;
            info.amount = amount ;
            info.lastClose=lastClose;
            listData.add(info);
        }
        return  listData ;
    }

}

/*
 * Parses a packet of type 10064 into minute points, keeping the symbol in symbol. handlerItems
 * treats each record's volume as cumulative and turns it into per-point volume and a
 * volume-weighted average price. Only points timed 09:30 to 11:30 or 13:00 to 15:00, inclusive,
 * are kept.
 */
package com.bridelia.quota.data;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.util.BitCompressHandlerUtil;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MStockListDataVO {
	
	public String symbol;
	public List<MStockInfoVO> listData;
	
	public MStockListDataVO(DdePacket packet){
		if(null != packet){
			listData = parseList(packet);
		}
	}

	/**
	 * Returns null for a null buffer or any other packet type.
	 */
	public List<MStockInfoVO> parseList(DdePacket packet){
		
		ByteBuffer byteBuffer = packet.data.toByteBuffer();
        if(byteBuffer != null){
           
            short type = packet.type;
            int len = packet.length;
            short id = packet.id;
        
            short reserved = packet.unused;
            
            if(type == 10064){
            	BitCompress compress = BitCompressHandlerUtil.getBitCompressData(byteBuffer, len);
            	
            	symbol = compress.uncompressString();
            	
                int items = compress.uncompressInt();
                
                return handlerItems(compress, items);
                
            }
        }
		
        return null;
	}

	private List<MStockInfoVO> handlerItems(BitCompress compress, int items) {
		List<MStockInfoVO> list = new ArrayList<MStockInfoVO>(Math.max(0, Math.min(items, compress.buffer.readableBytes())));
		long lastVolume = 0;
    	double average = 0;
		for (int i = 0; i < items && compress.buffer.readableBytes() > 0; i++) {
        	long timestamp = compress.readInt();
            // Seconds become milliseconds and are formatted as HH:mm in the device's default time
            // zone.
            Date date = new Date(timestamp*1000);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
           
            float price = compress.uncompressInt()/1000f;
            
            double amount = compress.uncompressLong();
            long v = compress.uncompressLong();
            
            int inoutflag = compress.uncompressShort();
            int isrealtime = compress.uncompressShort();
            
            // Example: volumes 100 at 10.00 and then 300 at 10.50 give point volumes 100 and 200,
            // with averages of 10.00 and then 3100/300 ≈ 10.33.
            long minVolume = v-lastVolume;
            average += minVolume*price;
            lastVolume = v;
            float realTimeAmount = minVolume*price;
            float ma = v != 0 ? (float) (average / v) : price;
            
            
            MStockInfoVO info = new MStockInfoVO();
            info.time = sdf.format(date);
            info.price = price;
            info.volume=minVolume;
            info.ma = ma;
            // Zero-padded HH:mm strings compare in time order, and points outside both ranges
            // still feed the running totals.
            if(info.time.compareTo("09:30")>=0&&info.time.compareTo("11:30")<=0){
                list.add(info);
            }else if(info.time.compareTo("13:00")>=0&&info.time.compareTo("15:00")<=0){
            	list.add(info);
            }
        }
		return list;
	}
}

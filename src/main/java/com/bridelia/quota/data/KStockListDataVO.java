/*
 * Parses a packet of type 10018 into KStockInfoVO bars: a code string, an item count, then the
 * bars. params[0], when present, is parsed as the flag passed to each bar.
 */
package com.bridelia.quota.data;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.util.BitCompressHandlerUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class KStockListDataVO {
	
	protected String[] params;
	
	public List<KStockInfoVO> listData;
	
	public KStockListDataVO(DdePacket packet, String...params){
		this.params = params;
		if(null != packet){
			listData = parseList(packet);
		}
	}

	public List<KStockInfoVO> parseList(DdePacket packet){
		List<KStockInfoVO> list = null;
		int flag = 0;
		if(params != null && params.length > 0){
			flag = Integer.parseInt(params[0]);
		}
		
		ByteBuffer b = packet.data.toByteBuffer();
	       
        if(b != null){
            short type = packet.type;
            int len = packet.length;
            short id = packet.id;
            short reserved = packet.unused;
            // Any other type, or a null buffer, leaves list null.
            if(type == 10018){
            	BitCompress compress = BitCompressHandlerUtil.getBitCompressData(b, len);
            	
            	String objcode = compress.uncompressString();
            	
            	int items = compress.uncompressInt();
            	// Capping capacity by readable bytes keeps a huge or negative count from forcing a
            	// large allocation.
            	list = new ArrayList<KStockInfoVO>(Math.max(0, Math.min(items, compress.buffer.readableBytes())));
            	
            	int num = 100;  //精度
                // Codes starting with shb_ or szb_ use a divisor of 1000 instead of 100.
                if (objcode.startsWith("shb_") || objcode.startsWith("szb_")) {
                	num = 1000;
                }
                
                // Stops when the buffer runs out, so the list can be shorter than items.
                for (int i = 0; i < items && compress.buffer.readableBytes() > 0; i++) {
                    KStockInfoVO info = new KStockInfoVO(compress, flag, num);
                    list.add(info);
                }
            }
        }
        
        return list;
	}
}

/*
 * Decodes a dynamic auction tick answer: a 16-byte data head at the given index, a four-byte count
 * slot, then back-to-back 16-byte DynAuctionTick records. The count is trimmed to the number of
 * whole records that the remaining bytes hold, and the list is sized to match.
 */
package com.wellebex.armo.quote.tick;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class AnsDynAuctionTick extends AnswerData {

   // Data Member
   int size;
   private List<DynAuctionTick> data;   

	public AnsDynAuctionTick(byte[] stream) throws Exception {
		this(stream, 0);
	}
	
   
   public AnsDynAuctionTick(byte[] stream, int index) throws Exception {
       // dataHead
       dataHead = new DataHead(stream, index);
       index += 16;
       
       size = ByteArrayUtil.byteArrayToUnsignedShort(stream, index);
       // The cursor skips four bytes although only an unsigned short is read, so the last two
       // bytes of the count slot are ignored.
       index += 4;
       // never read more ticks than the remaining bytes can hold
       int tmp_size = (stream.length - index) / 16;
       // Example: a 70-byte stream has 50 bytes left after index 20. That is room for 3 records,
       // so a declared count of 5 becomes 3.
       if (size > tmp_size) {
           size = tmp_size;
       }
       data = new ArrayList<DynAuctionTick>(size);
       for (int i = 0; i < size; i++) {
           DynAuctionTick dynAuctionTick = new DynAuctionTick(stream, index);
           index += 16;
           data.add(dynAuctionTick);
       }
   }


   /**
    * @return Returns the size.
    */
   public int getSize() {
       return size;
   }

   /**
    * @return Returns the data.
    */
   public List<DynAuctionTick> getData() {
       return data;
   }

   @Override
   public byte[] getStream() {
       return stream;
   }

}

/*
 * Reads a 16-byte data head, then a HisTrendData body from byte 16 that uses the head's private
 * key as its code info. Any parse error is printed and swallowed, which leaves dataHead or
 * hisTrend null.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;

public class AnsHisTrend extends AnswerData {

   // Data Member
   private byte[] payload;
   private HisTrendData hisTrend;

   /**
    * Constructor
    * 
    * @param stream
    */
   public AnsHisTrend(byte[] stream) {
       try {           
           // dataHead
           dataHead = new DataHead(stream);
           
           hisTrend = new HisTrendData(stream, 16, dataHead.getPrivateKey());        
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

   @Override
   public byte[] getStream() {
       // Returns only what setStream stored, since the constructor never sets it.
       return payload;
   }

   public void setStream(byte[] stream) {
       payload = stream;
   }

   /**
    * @return the hisTrend
    */
   public HisTrendData getHisTrend() {
       return hisTrend;
   }

}

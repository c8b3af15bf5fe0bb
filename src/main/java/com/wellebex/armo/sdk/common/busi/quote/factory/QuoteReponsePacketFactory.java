/*
 * Turns a raw quote response buffer into a typed packet object. The unsigned two-byte value at the
 * start of the buffer selects one QuotePacket subclass, and that class's constructor gets the
 * whole buffer, so it does all parsing of the body. A value the switch does not list returns null.
 * Any exception thrown while reading the value or running a constructor also returns null, so
 * callers must check for null before using the packet.
 */
package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDynAuctionTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKcbKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsStockBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtInit64Packet;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteReportSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSearchKLinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSearchTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class QuoteReponsePacketFactory {

	
	/**
	 * Returns the packet built from resCatch, or null. Example: a buffer whose first two bytes
	 * read as 0x0402 yields a QuoteKlinePacket, while one reading 0x9999 falls to the default
	 * branch and yields null.
	 */
	public static QuotePacket getQuotePacket(byte[] resCatch) {
		try {
			// The value is read as unsigned, so a value with its top bit set comes out as a
			// positive int in 0 to 0xFFFF rather than a negative one; no listed case matches such
			// values.
			int funcno = ByteArrayTool.byteArrayToShort_unsigned(resCatch, 0);
			switch (funcno) {
			case 0x0065:
				return new QuoteRtdAutoPacket(resCatch);
			case 0x0069:
				return new QuoteMoneyFlowPacket(resCatch);
			case 0x0201:
				return new QuoteRealTimePacket(resCatch);
			case 0x0203:
				return new QuoteReportSortPacket(resCatch);
			case 0x020F:
				return new QuoteRealTimeExtPacket(resCatch);
			case 0x021A:
				return new QuoteDynAuctionTickPacket(resCatch);
			// Stacked labels fall through to one constructor: 0x0301 and 0x1301 both build a
			// QuoteTrendPacket. The same pairing, a 0x1000 step apart, recurs below, for example
			// 0x1391 and 0x2391.
			case 0x0301:
			case 0x1301:
				return new QuoteTrendPacket(resCatch);
			case 0x0304:
			case 0x1304:
				return new QuoteHisTrendPacket(resCatch);
			case 0x030B:
			case 0x130B:
				return new QuoteTrendExtPacket(resCatch);
			case 0x0402:
				return new QuoteKlinePacket(resCatch);
			case 0x040B:
				return new QuoteSimpleStockInfoPacket(resCatch);
			case 0x040D:
				return new QuoteSimpleXR(resCatch);
			case 0x040F:
			case 0x140F:
				return new QuoteFieldsPacket(resCatch);
			case 0x0411:
				return new QuoteBigKlinePacket(resCatch);
			case 0x0413:
				return new QuoteKcbKlinePacket(resCatch);
			case 0x0601:
			case 0x1601:
				return new QuoteStockTickPacket(resCatch);
			case 0x0603:
			case 0x1603:
				return new QuoteLimitTickPacket(resCatch);
			case 0x060C:
			case 0x160C:
				return new QuoteSearchTickPacket(resCatch);
			case 0x0612:
			case 0x1612:
				return new QuoteCurrDayTickQueryPacket(resCatch);
			case 0x0702:
			case 0x1702:
				return new QuoteLeadTrendPacket(resCatch);
			case 0x120F:
				return new QuoteRealTimeExtInit64Packet(resCatch);
			case 0x138B:
				return new QuoteGeneralSortPacket(resCatch);
			case 0x138D:
				return new QuoteSimpleAHPacket(resCatch);
			case 0x138E:
				return new QuoteSimpleInitPacket(resCatch);
			case 0x138F:
				return new QuoteSearchKLinePacket(resCatch);
			case 0x1390:
				return new QuoteDDXQueryPacket(resCatch);
			case 0x1391:
			case 0x2391:
				return new QuoteMacsSortPacket(resCatch);
			case 0x1392:
				return new QuoteVolumeEyePacket(resCatch);
			case 0x1393:
			case 0x2393:
				return new QuoteMacsBlockPacket(resCatch);
			case 0x1394:
			case 0x2394:
				return new QuoteMacsStockBlockPacket(resCatch);
			case 0x1396:
				return new QuoteSimpleXRHK(resCatch);
			// An unlisted value returns null at once and prints nothing, unlike the exception
			// path.
			default:
				return null;	
			}			
		}
		catch (Exception e) {
			// A failed read or constructor is only printed to standard error. Control then reaches
			// the final return, so the caller sees the same null as for an unknown value.
			e.printStackTrace();
		}
		return null;
	}	
}

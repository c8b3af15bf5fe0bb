/*
 * Decodes one quote-subscription packet into display fields. The header picks the case, then a
 * BitCompress reader yields prices, volumes and the five-level order book in a fixed order, and
 * the change, raise and zf strings are formatted from those values. Both constructors run the same
 * steps: one starts from a DdePacket whose header is already parsed, the other from a raw
 * ByteBuffer. After the book is read, handleCallAuction may overwrite close from the first bid and
 * ask and recompute change and raise, so close depends on the book and on the default time zone.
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
 * Fields inherited from BaseStockVO (date, lastClose, open, high, low, close, volume, amount) are
 * also filled here.
 */
public class SubscribeVO extends BaseStockVO {

	/**
	 * Packet id from the header: 0 selects quote decoding, and any other value is treated as a
	 * reply.
	 */
	public short id;
	/**
	 * Stays -1 unless a type 10012 packet with a non-zero id is decoded.
	 */
	public int dwError = -1;
	/**
	 * Seconds since the epoch as read from the stream; it is multiplied by 1000 wherever a Date is
	 * built.
	 */
	public long time;
	public String symbol;
	public String name;
	public String change;

	public String zf;			   //振幅
	public String raise;			//涨幅
	public String advance;			//上涨家数
	public String decline;				//下跌家数
	/**
	 * Index 0 is the best level; levels 1 to 4 are stored as absolute prices, each built from
	 * index 0 plus a delta.
	 */
	public float[] buyPrice = new float[5];  //买1 -5价
	public float[] sellPrice = new float[5];	//卖1 - 5价
	public float[] buyVolume = new float[5];	//买1-5量
	public float[] sellVolume = new float[5];//卖1-5量

	/**
	 * The header values come from p, so the payload starts directly with the compressed data.
	 */
	public SubscribeVO(DdePacket p) {
		ByteBuffer data = p.data.toByteBuffer();
		if (data != null) {
			short type = p.type;
			int len = p.length;
			id = p.id;
			short zero = p.unused;
			// Only id 0 with type 10006 yields a quote, and only a non-zero id with type 10012
			// yields dwError; any other pair leaves every field at its default.
			if (id == 0) {
				if (type == 10006) {//行情通知
					BitCompress bc = BitCompressHandlerUtil.getBitCompressData(data, len);
					int wMarket = bc.uncompressInt();
					time = bc.readInt();
					// time is a long, so the millisecond product is computed in long arithmetic;
					// the date is formatted in the default time zone.
					long timeMms = time * 1000;
					Date d = new Date(timeMms);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					date = sdf.format(d);
					short wDec = bc.readShort();
					symbol = bc.uncompressString();
					name = bc.uncompressString();
					// The previous close arrives as an integer in thousandths, so 12340 becomes
					// 12.34. Open is a delta from it, and high, low and close are deltas from
					// open, so these reads must stay in this order.
					lastClose = (bc.uncompressInt()) / (1000f);
					open = lastClose + bc.uncompressFloat(1000);
					high = open + bc.uncompressFloat(1000);
					low = open + bc.uncompressFloat(1000);
					close = open + bc.uncompressFloat(1000);

					// Example: close 12.60 and lastClose 12.34 give change "+0.26" and raise
					// 0.26/12.34*100, shown as "+2.11". A lastClose of zero makes the division
					// yield infinite or NaN text.
					float price = close - lastClose;
					if (price >= 0) {
						change = "+" + String.format("%.2f", price);
						raise = "+" + String.format("%.2f", price / lastClose * 100);
					}else {
						change = String.format("%.2f", price);
						raise = String.format("%.2f", price / lastClose * 100);
					}

					// Amplitude as a percent of lastClose: high 12.80 and low 12.20 give
					// 0.60/12.34*100, shown as "4.86".
					zf = String.format("%.2f", (high - low) / lastClose * 100);
					volume = (bc.uncompressLong() / 100);
					Log.i("AA", "volume:" + volume);
					amount = bc.uncompressLong();
					// The book must be read after close, because its first prices are deltas from
					// close, and before the auction volume that follows it in the stream.
					handleBuyAndSellData(bc);
					float auctionVolume = (bc.uncompressLong() / 100);
					// Runs last because it may replace close and rewrite the change and raise
					// computed above.
					handleCallAuction(buyPrice[0], sellPrice[0], time, symbol);
				}
			} else {
				if (type == 10012) {
					BitCompress bitcompress = BitCompressHandlerUtil.getBitCompressData(data, len);
					// The reply body holds an error code followed by a second integer.
					dwError = bitcompress.uncompressInt();
					int curWeightGain = bitcompress.uncompressInt();
				}
			}
		}
	}

	/**
	 * flip() makes a buffer that was just filled readable, so the caller must pass it still in
	 * write mode. The header is then read here in the same order as in DdePacket: type, length, id
	 * and one more short.
	 */
	public SubscribeVO(ByteBuffer buffer) {
		if (buffer != null) {
			buffer.flip();
			short type = buffer.getShort();
			int len = buffer.getInt();
			id = BitCompressHandlerUtil.getDataId(buffer);
			short zero = buffer.getShort();
			if (id == 0) {
				if (type == 10006) {//行情通知
					BitCompress bc = BitCompressHandlerUtil.getBitCompressData(buffer, len);
					int wMarket = bc.uncompressInt();
					time = bc.readInt();
					long timeMms = time * 1000;
					Date d = new Date(timeMms);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					date = sdf.format(d);
					short wDec = bc.readShort();
					symbol = bc.uncompressString();
					name = bc.uncompressString();
					lastClose = (bc.uncompressInt()) / (1000f);
					open = lastClose + bc.uncompressFloat(1000);
					high = open + bc.uncompressFloat(1000);
					low = open + bc.uncompressFloat(1000);
					close = open + bc.uncompressFloat(1000);

					float price = close - lastClose;
					if (price >= 0) {
						change = "+" + String.format("%.2f", price);
						raise = "+" + String.format("%.2f", price / lastClose * 100);
					}else {
						change = String.format("%.2f", price);
						raise = String.format("%.2f", price / lastClose * 100);
					}
					// Same derivations as in the packet constructor, so both paths produce
					// identical fields for the same bytes.
					zf = String.format("%.2f", (high - low) / lastClose * 100);
					volume = (bc.uncompressLong() / 100);
					Log.i("AA", "volume:" + volume);
					amount = bc.uncompressLong();
					handleBuyAndSellData(bc);
					float auctionVolume = (bc.uncompressLong() / 100);
					handleCallAuction(buyPrice[0], sellPrice[0], time, symbol);
				}
			} else {
				if (type == 10012) {
					BitCompress bitcompress = BitCompressHandlerUtil.getBitCompressData(buffer, len);
					dwError = bitcompress.uncompressInt();
					int curWeightGain = bitcompress
							.uncompressInt();
				}
			}
		}

	}

	/**
	 * 处理集合竞价时的收盘价
	 * @param buyPriceOne
	 * @param sellPriceOne
	 * @param timeNow
	 */
	public void handleCallAuction(float buyPriceOne ,float sellPriceOne ,long timeNow ,String symbol) {
		// The three listed symbols skip adjustment and only log. For every other symbol, the
		// timestamp in seconds becomes an HH:mm string in the default time zone.
		if(!("000001".equals(symbol) || "399001".equals(symbol) || "399006".equals(symbol))) {
			Date d = new Date(timeNow * 1000);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String timeStr = sdf.format(d);
			isInTime(timeStr,buyPriceOne,sellPriceOne);
		}
		else {
			Log.i(SubscribeVO.class.getSimpleName(),"指数：" + symbol +"不需要处理集合竞价");
		}
	}

	/**
	 * 判断是否处于集合竞价时间并修正收盘价
	 * @param curTime 时间数据
	 * @param buyPriceOne 买入价
	 * @param sellPriceOne 卖出价
	 */
	private void isInTime(String curTime,float buyPriceOne,float sellPriceOne){
		// Guards the parse below; the HH:mm string built in handleCallAuction always contains a
		// colon.
		if (curTime == null || !curTime.contains(":")) {
			throw new IllegalArgumentException("Illegal Argument arg:" + curTime);
		}
		// Prices are compared at two decimals, so 0.004 counts as zero.
		String buyPrriceOneValue = String.format("%.2f", buyPriceOne);
		String sellPriceOneValue = String.format("%.2f", sellPriceOne);
		// Equal non-zero first bid and ask set close at any time of day; for example, both at
		// 10.50 gives close 10.50.
		if (buyPrriceOneValue.equals(sellPriceOneValue) && !"0.00".equals(buyPrriceOneValue)) {
			close = buyPriceOne;
		}
		String sourceTime = "09:15-09:25"; // 开始时间-结束时间
		String[] args = sourceTime.split("-");
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");// 设置日期格式
		try {
			// All three strings are parsed with one pattern, so they fall on the same epoch day
			// and compare as times of day; the window is inclusive at both ends.
			long now = df.parse(curTime).getTime(); // 当前时间
			long start = df.parse(args[0]).getTime(); // 开始时间
			long end = df.parse(args[1]).getTime(); // 结束时间
			if (now <= end && now >= start) {
				// Inside the window a single non-zero side sets close; for example, bid 0.00 and
				// ask 10.50 at 09:20 gives close 10.50.
				if ("0.00".equals(buyPrriceOneValue) && !"0.00".equals(sellPriceOneValue)) {
					close = sellPriceOne;
				}
				if (!"0.00".equals(buyPrriceOneValue) && "0.00".equals(sellPriceOneValue)) {
					close = buyPriceOne;
				}
				if ("0.00".equals(buyPrriceOneValue) && "0.00".equals(sellPriceOneValue)) {
					if ("0.00".equals(String.format("%.2f", close))) {
						close = lastClose;
					}
		        }

			}
		} catch (ParseException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Illegal Argument arg:" + sourceTime);
		}
		// At any time, a close that rounds to 0.00 falls back to lastClose, which makes the
		// recomputed change +0.00.
		if ("0.00".equals(String.format("%.2f", close))) {
			close = lastClose;
		}
		// Change and raise are recomputed because close may have been replaced above.
		float price = close - lastClose;
		if (price >= 0) {
			change = "+" + String.format("%.2f", price);
			raise = "+" + String.format("%.2f", price / lastClose * 100);
		}else {
			change = String.format("%.2f", price);
			raise = String.format("%.2f", price / lastClose * 100);
		}
	}

	/**
	 * 处理买卖的五档数据
	 * @param bitcompress 数据
	 */
	public void handleBuyAndSellData(BitCompress bitcompress) {
		// Reads 20 values in stream order: bid prices for levels 0-2 and then their volumes, the
		// same for asks, then price and volume per side at level 3 and then at level 4. Level 0 is
		// a delta from close, and deeper levels are deltas from level 0.
		buyPrice[0] = close + bitcompress.uncompressFloat(1000);
		buyPrice[1] = buyPrice[0] + bitcompress.uncompressFloat(1000);
		buyPrice[2] = buyPrice[0] + bitcompress.uncompressFloat(1000);
		buyVolume[0] = bitcompress.uncompressFloat(100);
		buyVolume[1] = bitcompress.uncompressFloat(100);
		buyVolume[2] = bitcompress.uncompressFloat(100);
		sellPrice[0] = close + bitcompress
				.uncompressFloat(1000);
		sellPrice[1] = sellPrice[0]
				+ bitcompress.uncompressFloat(1000);
		sellPrice[2] = sellPrice[0]
				+ bitcompress.uncompressFloat(1000);
		sellVolume[0] = bitcompress.uncompressFloat(100);
		sellVolume[1] = bitcompress.uncompressFloat(100);
		sellVolume[2] = bitcompress.uncompressFloat(100);
		buyPrice[3] = buyPrice[0]
				+ bitcompress.uncompressFloat(1000);
		buyVolume[3] = bitcompress.uncompressFloat(100);
		sellPrice[3] = sellPrice[0] + bitcompress
				.uncompressFloat(1000);
		sellVolume[3] = bitcompress.uncompressFloat(100);
		buyPrice[4] = buyPrice[0]
				+ bitcompress.uncompressFloat(1000);
		buyVolume[4] = bitcompress.uncompressFloat(100);
		sellPrice[4] = sellPrice[0] + bitcompress
				.uncompressFloat(1000);
		sellVolume[4] = bitcompress.uncompressFloat(100);
	}

	/**
	 * 对买卖价的各档数据进行过滤,修改默认值
	 * @param buyPrice
	 * @param sellPrice
	 */
	public void bugAndSellDataFilter(float[] buyPrice, float[] sellPrice){
		// Works in place on the arrays passed in: negative entries become 0 and all other entries
		// are kept.
		for(int i=0;i<buyPrice.length;i++){
			if(buyPrice[i]<0){
				buyPrice[i]=0f;
			}
		}
		for(int i=0;i<sellPrice.length;i++){
			if(sellPrice[i]<0){
				sellPrice[i]=0f;
			}
		}
	}
}

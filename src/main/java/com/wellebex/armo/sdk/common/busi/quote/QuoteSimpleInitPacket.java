/*
 * Holds market initialisation data (markets, their CRC values, security types and trading
 * sessions) and turns it into lookups that other quote packets use, chiefly the number of decimals
 * in a price. The no-argument constructor builds a request for chosen markets and a charset. The
 * byte constructor parses an AnsSimpleSecuInit, indexes its markets by market type and all
 * security types by stock type, then publishes itself through the static instance and secuTypeMap.
 * The static helpers and getInstance therefore reflect the most recent successful parse. Before
 * one happens, getInstance returns null and the lookups fall back to fixed defaults.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.AnsSimpleSecuInit;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.ReqSimpleInit;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基本数据查询
 */
public class QuoteSimpleInitPacket extends QuotePacket {

	// 功能号
	public static final int FUNCTION_ID = 5006;
	/**
	 * Set only by a byte constructor whose parsing succeeded; each later successful parse replaces
	 * it.
	 */
	private static QuoteSimpleInitPacket instance;
	/**
	 * Shared by all instances and the static methods; keyed by stock type across every market, so
	 * a stock type repeated in a later market replaces the earlier entry.
	 */
	private static Map<Integer, SimpleSecuType> secuTypeMap = null;
	
	public static final DecimalFormat DECIMALFORMAT_0 = new DecimalFormat("#0");
	public static final DecimalFormat DECIMALFORMAT_1 = new DecimalFormat("#0.0");
	public static final DecimalFormat DECIMALFORMAT_2 = new DecimalFormat("#0.00");
	public static final DecimalFormat DECIMALFORMAT_3 = new DecimalFormat("#0.000");

	// 请求的应答对象
	private AnsSimpleSecuInit ansSimpleSecuInit = null;
	private ReqSimpleInit reqSimpleInit = null;
	/**
	 * Keyed by secuCRC.marketType and filled only by the byte constructor, so it stays null on
	 * request packets.
	 */
	private Map<Integer, SimpleSecuMarketData> marketDataMap = null;

	/**
	 * 构造函数
	 */
	public QuoteSimpleInitPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		// 请求数据包体
		reqSimpleInit = new ReqSimpleInit();
		mRequestData.addRequestData(reqSimpleInit);
	}

	/**
	 * 根据buffer和模式构造实例
	 * @param buffer 协议包体
	 * @param mode 解析模式
	 */
	public QuoteSimpleInitPacket(byte[] buffer, short mode) {
		super(buffer);
		try {
			ansSimpleSecuInit = new AnsSimpleSecuInit(buffer, 0, mode);
			if (ansSimpleSecuInit == null)
				return;
		} catch (Exception e) {
			// If parsing throws, the constructor returns before touching marketDataMap,
			// secuTypeMap or instance, so the previous static state stays in force.
			e.printStackTrace();
			return;
		}
		mResponseData = ansSimpleSecuInit;
		marketDataMap = new HashMap<Integer, SimpleSecuMarketData>();
		for (SimpleSecuMarketData marketData : ansSimpleSecuInit.marketData) {
			marketDataMap.put(marketData.secuCRC.marketType, marketData);
		}
		// 把所有的证券类型信息保存起来，以后只做查询
		secuTypeMap = new HashMap<Integer, SimpleSecuType>();
		for(SimpleSecuMarketData marketData : ansSimpleSecuInit.marketData) {
			for (SimpleSecuType marketType : marketData.secuTypes) {
				secuTypeMap.put(marketType.stockType, marketType);
			}
		}
		instance = this;
	}

	public QuoteSimpleInitPacket(byte[] buffer) {
		this(buffer, (short) 0);
	}
	
	public static QuoteSimpleInitPacket getInstance() {
		return instance;
	}

	/**
	 * 增加证券市场类型
	 */
	public void addMarketType(short marketType) {
		if (reqSimpleInit != null) {
			reqSimpleInit.addMarketType(marketType);
		}
	}

	/**
	 * 设置字符编码
	 */
	public void setCharset(short charset) {
		if (reqSimpleInit != null) {
			reqSimpleInit.setCharset(charset);
		}
	}
	
	public String formatPrice(int price, CodeInfo codeInfo) {
        // codeInfo must not be null. The price is divided by the type's priceUnit, or by 1000 when
        // the type is unknown, then formatted with the decimals from getDecimalFormat; for example
        // 12340 with priceUnit 1000 and 2 decimals gives "12.34".
        SimpleSecuType secuType = getSecuType(codeInfo.getCodeType());
        
        if ( secuType != null )
            return getDecimalFormat(codeInfo).format( (float)price/(float)secuType.priceUnit);
        else
            return getDecimalFormat(codeInfo).format( (float)price/(float)1000.00);
    }
	
	public static DecimalFormat getDecimalFormat(CodeInfo codeInfo){
        int decimal = getDecimalPointSize(codeInfo);
        DecimalFormat df = null;
        StringBuffer zeroStr = new StringBuffer();
        // A decimal count of 3 builds the pattern "#0.000"; a count of 0 reuses the shared
        // DECIMALFORMAT_0, while every positive count builds a new DecimalFormat.
        if(decimal > 0){
            zeroStr.append("#0.");
            for(int i = 0;i<decimal;i++){
                zeroStr.append("0");
            }
            df = new DecimalFormat(zeroStr.toString());
        }else
            df = DECIMALFORMAT_0;
        return df;
    }
	/**
	 * A null codeInfo gives 2. Otherwise the init data is tried first, then fixed rules keyed on
	 * the code type and the code.
	 */
	public static int getDecimalPointSize(CodeInfo codeInfo) {
        if(codeInfo == null) return 2;
        //先尝试从初始化包取得
        SimpleSecuType curSecuType = null;
        if(secuTypeMap != null){
            curSecuType = secuTypeMap.get(codeInfo.getCodeType());
        }
        SecuTypeTime[] openTimes = null;
        if(curSecuType!= null)
            openTimes = curSecuType.typeTimes;
        // 优先从初始化包中获取
        if (openTimes != null && openTimes.length > 1) {
            // When the code type has more than one session entry, a close time of 0 to 9 in the
            // last entry is taken as the decimal count.
            SecuTypeTime secuTypeTime = openTimes[openTimes.length - 1];
            if (secuTypeTime != null && secuTypeTime.getCloseTime() >= 0 && secuTypeTime.getCloseTime() < 10) {
                return secuTypeTime.getCloseTime();
            }
        }
        
        // Default of 3, kept for code types whose MakeMarket value is 8192 and for code types 4354
        // and 4611 under 4096.
        short decimalBit = 3;
        int codeType = codeInfo.getCodeType();
        if (MarketTypeUtils.MakeMarket(codeType) == 4096) {
            if (codeType != 4354 && codeType != 4611) {
                // For code type 4355, codes shorter than 4 characters give 2 and codes starting
                // "20" or "42" give 3; other codes fall through to the prefix test below.
                if (codeType == 4355) {
                    String code = codeInfo.getCode();
                    if(code == null || code.length() < 4){
                        return 2;
                    }
                    if (code.charAt(0) == '2' && code.charAt(1) == '0'
                            || code.charAt(0) == '4' && code.charAt(1) == '2') {
                        return decimalBit;
                    }
                } else {
                    // For other code types under 4096, a MakeSubMarket value of 4, 8 or 9 gives 3
                    // and code type 4610 gives 2, before the prefix test is reached.
                    if ((MarketTypeUtils.MakeSubMarket(codeType) == 4) || (MarketTypeUtils.MakeSubMarket(codeType) == 8)) {
                        return decimalBit;
                    }
                    if (codeType == 4610) {
                        return 2;
                    }
                    if ((MarketTypeUtils.MakeSubMarket(codeType) == 9)) {
                        return decimalBit;
                    }
                }
                String code = codeInfo.getCode();
                // Prefix test: codes starting "18", "500", "58", "03", "15" or "42" get 3, and any
                // other code of at least 4 characters gets 2; for example "159919" gives 3 and
                // "600000" gives 2.
                if(code == null || code.length() < 4){
                    decimalBit = 2;
                }else if (code.charAt(0) == '1' && code.charAt(1) == '8'
                        || code.charAt(0) == '5' && code.charAt(1) == '0' && code.charAt(2) == '0'
                        || code.charAt(0) == '5' && code.charAt(1) == '8'
                        || code.charAt(0) == '0' && code.charAt(1) == '3'
                        || code.charAt(0) == '1' && code.charAt(1) == '5'
                        || code.charAt(0) == '4' && code.charAt(1) == '2') {
                    decimalBit = 3;
                }else{
                    decimalBit = 2;
                }
            }
        } else if (MarketTypeUtils.MakeMarket(codeType) == 16384){
            // Under MakeMarket 16384, code type 16901 gives 2; a high byte of 17664 gives 3 for
            // 17668 and 1 otherwise; a high byte of 17920 gives 1; anything else gives 0.
            if (codeType == 16901) {
                decimalBit = 2;
            } else if ((codeType & 0xff00) == 17664) {
                if (codeType == 17668) {
                    decimalBit = 3;
                } else {
                    decimalBit = 1;
                }
            } else if ((codeType & 0xff00) == 17920) {
                decimalBit = 1;
            } else {
                decimalBit = 0;
            }
        } else if (MarketTypeUtils.MakeMarket(codeType) == 32768){
            decimalBit = 4;
        } else if (MarketTypeUtils.MakeMarket(codeType) != 8192){
            // MakeMarket 32768 gave 4 above; here 28672 gives 4 unless the high byte is 29440,
            // 29952, 30208 or 29696, which give 1, and any other market gives 2.
            if (MarketTypeUtils.MakeMarket(codeType) == 28672) {
                if ((codeType & 0xff00) != 29440
                        && (codeType & 0xff00) != 29952
                        && (codeType & 0xff00) != 30208
                        && (codeType & 0xff00) != 29696) {
                    decimalBit = 4;
                } else {
                    decimalBit = 1;
                }
            } else {
                decimalBit = 2;
            }
        }
        
        return decimalBit;
    }

	/**
	 * 获取指定市场的CRC校验值
	 */
	public int getCRC(short marketType) {
		// Returns 0 when no init data was parsed or the market is absent, so that result cannot be
		// told apart from a stored CRC of 0.
		if (marketDataMap == null)
			return 0;
		Collection marketDataCollection = marketDataMap.values();
		if (marketDataCollection == null)
			return 0;
		Iterator itrator = marketDataCollection.iterator();
		if(itrator == null)
			return 0;
		
		while(itrator.hasNext()){
			SimpleSecuMarketData simpleSecuMarketData = (SimpleSecuMarketData)itrator.next();
			if (simpleSecuMarketData.secuCRC.marketType == marketType) {
				return simpleSecuMarketData.secuCRC.crc;
			}
		}
		return 0;
	}
	

	/**
	 * 获得证券市场CRC数据信息
	 */
	public List<SecuCRC> getMarketCRCList() {
		// Returns an empty list rather than null when nothing was parsed, unlike
		// getSecuMarketList.
		List<SecuCRC> marketCRCList = new ArrayList<SecuCRC>();
		if (marketDataMap == null)
			return marketCRCList;
		Collection marketDataCollection = marketDataMap.values();
		if (marketDataCollection == null)
			return marketCRCList;
		Iterator itrator = marketDataCollection.iterator();
		if(itrator == null)
			return marketCRCList;
		
		while(itrator.hasNext()){
			SimpleSecuMarketData simpleSecuMarketData = (SimpleSecuMarketData)itrator.next();
			marketCRCList.add(simpleSecuMarketData.secuCRC);
		}
		return marketCRCList;
	}

	/**
	 * 获取开市时间
	 */
	public int getTimeZone(CodeInfo codeInfo) {
		// Defaults to 800. With more than five session entries, it reads the second-to-last
		// entry's open time. The default is also used when secuTypeMap is not set.
		int timeZone = 800;
		if (codeInfo == null || secuTypeMap == null)
			return timeZone;
		SimpleSecuType secuType = secuTypeMap.get(codeInfo
				.getCodeType());
		if (secuType == null)
			return timeZone;
		if (secuType.typeTimes != null && secuType.typeTimes.length > 5) {
			timeZone = secuType.typeTimes[secuType.typeTimes.length - 2]
					.getOpenTime();
		}
		return timeZone;
	}

	/**
	 * 获取夏令时信息
	 */
	public int getSummerTimeFlag(CodeInfo codeInfo) {
		int summerTimeFlag = 0;
		if (codeInfo == null || secuTypeMap == null)
			return summerTimeFlag;

		SimpleSecuType secuType = secuTypeMap.get(codeInfo
				.getCodeType());
		if (secuType == null)
			return summerTimeFlag;
		// Same rule as getTimeZone: with more than five session entries, the close time of the
		// second-to-last entry is returned; otherwise the result is 0.
		if (secuType.typeTimes != null && secuType.typeTimes.length > 5) {
			summerTimeFlag = secuType.typeTimes[secuType.typeTimes.length - 2]
					.getCloseTime();
		}
		return summerTimeFlag;
	}

	/**
	 * 获取开收盘时间列表
	 */
	public List<SecuTypeTime> getOpenCloseTime(int codeType) {
		List<SecuTypeTime> openCloseTimeList = new ArrayList<SecuTypeTime>();
		if (secuTypeMap == null) {
			// 没有收到初始化包，使用默认开收盘时间
			openCloseTimeList.add(new SecuTypeTime((short) 570, (short) 690));
			openCloseTimeList.add(new SecuTypeTime((short) 780, (short) 900));
			return openCloseTimeList;
		}
		// An unknown code type gives an empty list, not the default sessions.
		SimpleSecuType secuType = secuTypeMap.get(codeType);
		if (secuType == null)
			return openCloseTimeList;
		SecuTypeTime[] typeTimes = secuType.typeTimes;
		if (typeTimes != null) {
			SecuTypeTime typeTime = null;
			// The last entry is never added, and the scan stops at the first entry whose open or
			// close time is -1; for entries A, B (with -1), C, D, only A is returned.
			for (int i = 0; typeTimes != null && i < typeTimes.length - 1; i++) {
				typeTime = typeTimes[i];
				if (typeTime.getOpenTime() != -1
						&& typeTime.getCloseTime() != -1) {
					openCloseTimeList.add(typeTime);
				} else {
					break;
				}
			}
		}
		return openCloseTimeList;
	}

	/**
	 * 获取市场列表
	 */
	public List<SimpleSecuMarketData> getSecuMarketList() {
		// Returns null, not an empty list, when no init data was parsed; otherwise a new list of
		// the markets in the map's iteration order.
		if (marketDataMap == null)
			return null;
		List<SimpleSecuMarketData> marketList = new ArrayList<SimpleSecuMarketData>();
		Collection marketDataCollection = marketDataMap.values();

		if (marketDataCollection == null)
			return null;
		Iterator itrator = marketDataCollection.iterator();

		if (itrator == null)
			return null;
		while(itrator.hasNext()){
			marketList.add((SimpleSecuMarketData) itrator.next());
		}
		return marketList;
	}

	/**
	 * 获取具体市场的股票类型列表 (除去精细化分类)
	 */
	public SimpleSecuType[] getSecuTypeList(int marketType) {
		return getSecuTypeList(marketType,0xff00);
	}

	/**
	 * 获取具体市场的股票类型列表
	 * 
	 * @param mask 掩码
	 */
	public SimpleSecuType[] getSecuTypeList(int marketType, int mask) {
		if (marketDataMap == null)
			return null;
		// The masked value is narrowed to short and widened back, so a result with bit 15 set
		// becomes negative, e.g. 0x8100 becomes -32512. With the default mask 0xff00, 0x1101 looks
		// up 0x1100.
		SimpleSecuMarketData simpleSecuMarketData = marketDataMap
				.get((int) (short) (marketType & mask));
		// 判断是否取到数据，如果是空，则返回null
		SimpleSecuType[] secuTypes = null;
		if (simpleSecuMarketData != null) {
			secuTypes = simpleSecuMarketData.secuTypes;
		}
		return secuTypes;
	}
	/**
	 * 获取与指定市场同一大类的所有市场的证券类型
	 */
    public ArrayList<SimpleSecuType> getSecuTypeListBySort(short marketType) {
        List<SimpleSecuMarketData> secuMarketDataList = getSecuMarketList();
        if(secuMarketDataList==null){
            return null;
        }
        ArrayList<SimpleSecuType> st = new ArrayList<SimpleSecuType>();
        for(SimpleSecuMarketData mkt:secuMarketDataList){
            if(mkt ==null){
                continue;
            }
            
            // Markets whose top four bits match those of marketType are included; each one's types
            // are fetched through MakeBourseMarket and the default 0xff00 mask, so the result
            // gathers types from all those markets.
            if((mkt.secuCRC.marketType& 0xf000) == (marketType &0xf000)){
                SimpleSecuType[] secuTypes = getSecuTypeList(MarketTypeUtils.MakeBourseMarket(mkt.secuCRC.marketType));
                if(secuTypes!=null){
                    for (SimpleSecuType curSecuType : secuTypes) {
                        st.add(curSecuType);
                    }
                }
            }
        }
        return st;
    }

	/**
	 * 根据代码类型获取证券类型
	 */
	public SimpleSecuType getSecuType(int codeType) {
		// Returns null both before any init data and for an unknown code type.
		if (secuTypeMap == null)
			return null;
		return secuTypeMap.get(codeType);
	}
}

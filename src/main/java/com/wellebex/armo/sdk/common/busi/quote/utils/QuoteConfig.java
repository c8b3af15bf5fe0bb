/*
 * Keeps the quote module's initialization data, a tree of markets, security types, trading periods
 * and securities, in memory and mirrors it into a local SQLite database and a binary file. The
 * constructor copies a bundled database out of the assets if none exists, then obtains InitDataDB,
 * and getQuoteConfigInstance shares one instance built from the application context. addInitPacket
 * takes a new packet, attaches pinyin to security names and writes everything to the database in
 * one transaction. saveToFile and readMarketDataListFromFile store and reload the same list under
 * filePath. Lookups check the in-memory list first and fall back to the database when it yields
 * nothing, which covers the time before a packet or file has been loaded.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import android.content.Context;
import android.database.Cursor;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.quote.initdata.AnsSecuInit;
import com.wellebex.armo.quote.initdata.MarketCRC;
import com.wellebex.armo.quote.initdata.SecuInfo;
import com.wellebex.armo.quote.initdata.SecuMarketData;
import com.wellebex.armo.quote.initdata.SecuType;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.quote.util.InitDataDB;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.quote.util.PinyinUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteInitDataPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 行情控制类 初始化配置
 */
public class QuoteConfig {

	private Context context;
	private static QuoteConfig instance = null;
	/**
	 * Only readMarketDataListFromFile sets this, to the packet parsed from initdata.cfg.
	 */
	private QuoteInitDataPacket initDataPacket = null;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
	/**
	 * Market tree shared by every lookup; replaced by addInitPacket or readMarketDataListFromFile
	 * and null until one of them runs.
	 */
	private List<SecuMarketData> marketDataList = null;
	// InitData文件路径
	private String filePath;
	/**
	 * Every database call in this class is guarded by a null check on this field, so a missing
	 * database makes lookups return null, empty lists or 0.
	 */
	private InitDataDB initDataDb = null;

	public QuoteConfig(Context context) {
		this.context = context;
		// The asset copy runs before InitDataDB is obtained so that the database file is already
		// in the databases directory when it is opened.
		copyInitDbFromAssets();
		initDataDb = InitDataDB.getInstance(this.context);
		// Default directory for initdata.cfg is the app's private files directory; setmFilePath
		// can replace it before saving or reading.
		filePath = "/data/data/" + context.getPackageName() + "/files";

	}

	/**
	 * Lazily built on first call with the application context from DtkConfig; the constructor is
	 * public, so other instances can still exist alongside this one.
	 */
	public static QuoteConfig getQuoteConfigInstance() {
		if (instance == null) {
			instance = new QuoteConfig(DtkConfig.getInstance()
					.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The value is used as a directory: saveToFile and readMarketDataListFromFile both append
	 * initdata.cfg to it.
	 */
	public void setmFilePath(String mFilePath) {
		this.filePath = mFilePath;
	}

	/**
	 * 检查刷新时间（空实现）
	 */
	public void isRefreshTime(int offsettime, long lasttime) {
	}

	/**
	 * 搜索某一关键词的股票
	 * 
	 * @param keyWord
	 * @param startIndex
	 * @param count
	 * @param types
	 *            为空时默认使用类型 4096
	 * @return 股票信息列表，参数无效时返回 null
	 */
	@Deprecated
	public List<StockInfo> search(String keyWord, int startIndex, int count,
			List<Integer> types) {
		List<StockInfo> stockInfoList = null;
		// A search runs only with a keyword, a non-negative start and a positive count; otherwise
		// the null from above is returned.
		if (keyWord != null && "" != keyWord && startIndex >= 0 && count > 0
				&& initDataDb != null) {
			if (types == null) {
				types = new ArrayList<Integer>();
				types.add(4096);
			}
			stockInfoList = initDataDb.search(keyWord, startIndex, count, types);
		}
		return stockInfoList;
	}

	/**
	 * 根据市场类型获取交易品种信息
	 * 
	 * @param marketType
	 * @return 市场类型信息
	 */
	public SecuType getSecuType(short marketType) {
		SecuType secuType = null;
		if (marketDataList != null) {
			// The scan does not stop on a hit, so if several types across markets share the
			// marketType, the last one in list order wins.
			for (int i = 0; i < marketDataList.size(); i++) {
				List<SecuType> secuTypeList = marketDataList.get(i)
						.getSecuTypes();
				for (int j = 0; j < secuTypeList.size(); j++) {
					SecuType s = secuTypeList.get(j);
					secuType = s.getMarketType() == marketType ? s : secuType;
				}
			}
		}
		// No match in memory, including when no data has been loaded, falls through to the
		// database.
		if (secuType == null) {
			if (initDataDb != null) {
				secuType = initDataDb.getSecuType(marketType);
			}
		}
		return secuType;
	}

	/**
	 * 根据市场类型获取交易品种列表，内存中没有时从数据库读取
	 * 
	 * @param marketType
	 * @return 交易品种列表
	 */
	public List<SecuType> getSecuTypes(short marketType) {
		List<SecuType> secuTypeList = new ArrayList<SecuType>();
		if (marketDataList != null) {
			// A market replaces the result only when its type matches, so the last matching
			// market's type list wins; a match with an empty list still triggers the database
			// fallback below.
			for (int i = 0; i < marketDataList.size(); i++) {
				SecuMarketData secuMarketData = marketDataList.get(i);
				secuTypeList = secuMarketData.getMarketType() == marketType ? secuMarketData
						.getSecuTypes() : secuTypeList;
			}
		}
		if (secuTypeList.size() == 0) {
			if (initDataDb != null)
				secuTypeList = initDataDb.getSecuTypes(marketType);
		}
		return secuTypeList;
	}

	/**
	 * 从数据库获取市场下的证券信息列表
	 * 
	 * @param marketType
	 * @return 证券信息列表
	 */
	@Deprecated
	public List<SecuInfo> getSecuInfoList(short marketType) {
		return initDataDb != null ? initDataDb.getSecuInfoList(marketType)
				: null;
	}

	/**
	 * 从数据库分段获取市场下的证券信息列表
	 * 
	 * @param marketType
	 * @param startIndex
	 * @param count
	 * @return 证券信息列表
	 * @deprecated 只获取市场下面的证券数据
	 */
	@Deprecated
	public List<SecuInfo> getSecuInfoList(short marketType, int startIndex,
			int count) {
		return initDataDb != null ? initDataDb.getSecuInfoList(marketType,
				startIndex, count) : null;
	}

	/**
	 * 从数据库获取满足关键字的证券数据列表
	 * 
	 * @param keyWord
	 * @param startIndex
	 * @param count
	 * @return 证券信息列表
	 * @deprecated 返回所有市场下面满足关键字的证券数据列表
	 */
	@Deprecated
	public List<SecuInfo> getSecuInfoList(String keyWord, int startIndex,
			int count) {
		List<SecuInfo> secuInfoList = new ArrayList<SecuInfo>();
		return initDataDb != null ? initDataDb.getSecuInfoList(keyWord,
				startIndex, count) : secuInfoList;
	}

	/**
	 * 根据code信息获取股票信息
	 * 
	 * @param code
	 * @return 证券信息
	 */
	@Deprecated
	public SecuInfo getSecuInfo(CodeInfo code) {
		SecuInfo secuInfo = null;
		if (code != null && initDataDb != null) {
			secuInfo = initDataDb.getSecuInfo(code);
		}
		return secuInfo;
	}

	/**
	 * 获取市场的检查值
	 * 
	 * @return 市场检查值CRC
	 * @deprecated 不使用市场CRC
	 */
	@Deprecated
	public List<MarketCRC> getMarketCRCList() {
		List<MarketCRC> crcList = new ArrayList<MarketCRC>();
		if (marketDataList != null) {
			for (int i = 0; i < marketDataList.size(); i++) {
				crcList.add(marketDataList.get(i).getMarketCRC());
			}
		}
		// Memory has priority: one CRC per loaded market is returned, and the database is read
		// only when no market is loaded.
		if (crcList.size() == 0) {
			if (initDataDb != null) {
				crcList = initDataDb.getMarketCRCList();
			}
		}
		return crcList;
	}

	/**
	 * 返回初始化数据中的市场数据列表
	 */
	public List<SecuMarketData> getSecuMarketList() {
		return marketDataList != null ? marketDataList : null;
	}

	/**
	 * 获取对应市场类型的开闭盘时间段信息，内存中没有时从数据库读取
	 */
	public List<SecuTypeTime> getOpenCloseTime(short marketType) {
		List<SecuTypeTime> secuTypeTimeList = new ArrayList<SecuTypeTime>();
		if (marketDataList != null) {
			markets:
			for (int i = 0; i < marketDataList.size(); i++) {
				SecuMarketData secuMarketData = marketDataList.get(i);
				List<SecuType> secuType = secuMarketData.getSecuTypes();
				// The requested type is converted to its exchange market with MakeBourseMarket,
				// and only markets of that exchange are searched for the exact type.
				if (MarketTypeUtils.MakeBourseMarket(marketType) == secuMarketData
						.getMarketType()) {
					for (int k = 0; k < secuType.size(); k++) {
						SecuType s = secuType.get(k);
						if (marketType == s.getMarketType()) {
							List<SecuTypeTime> typeTimeList = s.getTypeTimeList();

							// Periods are copied in order while both open and close are positive;
							// the first non-positive one ends the copy, and the loop bound leaves
							// the final entry out, e.g. four entries yield at most the first
							// three.
							for (int m = 0; m < typeTimeList.size() - 1; m++) {
								SecuTypeTime secuTypeTime = typeTimeList
										.get(m);
								if (secuTypeTime.getOpenTime() > 0
										&& secuTypeTime.getCloseTime() > 0) {
									secuTypeTimeList.add(secuTypeTime);
								} else {
									break;
								}
							}
							// Leaves both loops at the first exact type match, even if it
							// contributed no periods, so the database fallback then decides.
							break markets;
						}
					}

				}
			}
		}
		if (secuTypeTimeList.size() == 0) {
			if (initDataDb != null) {
				secuTypeTimeList = initDataDb.getOpenCloseTime(marketType);
			}
		}
		return secuTypeTimeList;
	}

	/**
	 * 获取市场的快速校验值
	 * 
	 * @return 正确的crc校验值，0表示获取失败
	 */
	public int getCRC(short type) {
		int crcNum = 0;
		if (initDataDb != null) {
			// Unlike getMarketCRCList, this always reads the database and returns the first row
			// whose market type matches; 0 also results when nothing matches.
			List<MarketCRC> marketCRCList = initDataDb.getMarketCRCList();
			if (marketCRCList != null) {
				for (int i = 0; i < marketCRCList.size(); i++) {
					if (marketCRCList.get(i).getMarketType() == type) {
						crcNum = marketCRCList.get(i).getCRC();
						break;
					}
				}
			}
		}
		return crcNum;
	}

	// 分时点对应的时间字符串，目前始终返回 null
	public String formatTime(int pricePoint, short marketType) {
		List<SecuTypeTime> secuTypeTime = getOpenCloseTime(marketType);
		if (secuTypeTime != null) {
			for (SecuTypeTime time : secuTypeTime) {
				if (time != null) {
					time.getCloseTime();
					time.getOpenTime();
				} else {
					break;
				}
			}
		}
		return null;
	}

	/**
	 * 根据分时点计算对应的日期
	 * 
	 * @param pricePoint
	 *            分时点，小于 0 为前一天，不小于 1440 为后一天
	 * @param marketType
	 *            类型
	 * @return "MM-dd" 格式的日期
	 */
	public String formatDate(int pricePoint, short marketType) {
		Calendar calendar = Calendar.getInstance();
		// Example: pricePoint -30 gives yesterday, 1500 gives tomorrow, 0 to 1439 give today; a
		// lenient Calendar rolls day 0 or day 32 into the neighbouring month.
		if (pricePoint < 0) {
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.get(Calendar.DAY_OF_MONTH) - 1);
		} else if (pricePoint >= 1440) {
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.get(Calendar.DAY_OF_MONTH) + 1);
		}
		// The static formatter is shared by all instances and always produces "MM-dd".
		String dates = dateFormat.format(calendar.getTime());
		return dates;
	}

	/**
	 * 价格格式化，目前未实现
	 * 
	 * @param price
	 * @param marketType
	 * @return 始终返回 null
	 */
	public String formatPrice(int price, short marketType) {
		return null;
	}

	/**
	 * 将初始化数据放入初始化类，同时重写数据库和新的初始化数据
	 * 
	 * @param packet
	 */
	public void addInitPacket(QuoteInitDataPacket packet) {
		if (packet != null) {
			// The in-memory list is replaced before any database write, so lookups see the new
			// data even if the database is absent.
			this.marketDataList = packet.getMarketDataList();
			if (marketDataList != null) {
				// 为证券名称生成拼音（标记为删除的除外）
				for (int i = 0; i < marketDataList.size(); i++) {
					SecuMarketData secuMarketData = marketDataList.get(i);
					List<SecuType> secuTypeList = secuMarketData.getSecuTypes();
					for (int j = 0; j < secuTypeList.size(); j++) {
						SecuType secuType = secuTypeList.get(j);
						List<SecuInfo> secuInfoList = secuType
								.getSecuInfoList();
						for (int k = 0; k < secuInfoList.size(); k++) {
							SecuInfo secuInfo = secuInfoList.get(k);
							if (secuInfo != null) {
								// Flag 3 marks a security for deletion, so no pinyin is built for
								// it; the same flag triggers deleteSecuInfo further down.
								if (3 != secuInfo.getFlag()) {
									Object pinyin = PinyinUtils
											.getStockPinyin(context,
													secuInfo.getStockName());

									if (pinyin != null) {
										// The pinyin helper returns either a single String, added
										// with addPinYin, or a list of abbreviations, stored with
										// setPyjc only when non-empty.
										if (pinyin instanceof String) {
											secuInfo.addPinYin((String) pinyin);
										} else {
											List<String> pinyins = (List<String>) pinyin;
											if (pinyins.size() > 0) {
												secuInfo.setPyjc(pinyins);
											}
										}
									}
								}
							}
						}
					}

				}

				// 压入数据库
				if (initDataDb != null) {
					// All markets, types, periods and securities of the packet are written inside
					// this one transaction, which is marked successful only after the last market
					// is processed.
					initDataDb.beginTransaction();
					for (int i = 0; i < marketDataList.size(); i++) {
						SecuMarketData secuMarketData = marketDataList.get(i);
						if (secuMarketData != null) {
							// A market row is looked up by the market type from its CRC record: an
							// existing row is updated, otherwise a new one is inserted.
							Cursor cursor = initDataDb.fetchData("secumarketdata ",
									"marketType", secuMarketData.getMarketCRC()
											.getMarketType());
							if (cursor.getCount() > 0) {
								initDataDb.updateSecuMarketData(
										secuMarketData.getMarketName(),
										secuMarketData.getMarketType(),
										secuMarketData.getMarketCRC().getCRC(),
										secuMarketData.getCount());
							} else {
								initDataDb.insertSecuMarketData(
										secuMarketData.getMarketName(),
										secuMarketData.getMarketType(),
										secuMarketData.getMarketCRC().getCRC(),
										secuMarketData.getCount());
							}
							cursor.close();
							List<SecuType> secuTypeList = secuMarketData
									.getSecuTypes();
							if (secuTypeList != null) {
								for (int j = 0; j < secuTypeList.size(); j++) {
									SecuType secuType = secuTypeList.get(j);
									if (secuType != null) {
										Cursor cursor2 = initDataDb.fetchData(
												"secutype", "typeName",
												secuType.getTypeName());
										// Security types are matched by name, not by type code, to
										// choose between update and insert.
										if (cursor2.getCount() > 0) {
											initDataDb
													.updateSecuTypeData(secuType
															.getTypeName(),
															secuType.getMarketType(),
															secuMarketData
																	.getMarketType(),
															secuType.getTotalCount(),
															secuType.getPriceUnit(),
															secuType.getTotalOpenTime());
										} else {
											initDataDb
													.insertSecuTypeData(secuType
															.getTypeName(),
															secuType.getMarketType(),
															secuMarketData.getMarketType(),
															secuType.getTotalCount(),
															secuType.getPriceUnit(),
															secuType.getTotalOpenTime());
										}
										cursor2.close();
										List<SecuTypeTime> typeTimeList = secuType
												.getTypeTimeList();
										if (typeTimeList != null) {
											// Every stored period row for this type is deleted by
											// id before the packet's periods are inserted, so the
											// table then holds exactly the new set.
											Cursor cursor3 = initDataDb.fetchData(
													"secutypettime", "stockType",
													secuType.getMarketType());
											if (cursor3.moveToFirst()) {
												do {
													initDataDb.deleteData(
															"secutypettime", "id",
															cursor3.getInt(0));
												} while (cursor3.moveToNext());
											}
											cursor3.close();
											for (int k = 0; k < typeTimeList.size(); k++) {
												SecuTypeTime typeTime = typeTimeList
														.get(k);
												if (typeTime != null) {
													// Periods with a zero or negative open or close time
													// are not stored, matching the filter in
													// getOpenCloseTime.
													if (typeTime.getOpenTime() > 0
															&& typeTime
																	.getCloseTime() > 0) {
														initDataDb
																.insertSecuTypeTimeData(
																		typeTime
																				.getOpenTime(),
																		typeTime
																				.getCloseTime(),
																		secuType
																				.getMarketType());
													}
												}
											}
										}

										List<SecuInfo> secusList = secuType
												.getSecuInfoList();
										if (secusList != null) {
											for (int l = 0; l < secusList.size(); l++) {
												SecuInfo secuInfo = secusList
														.get(l);
												if (secuInfo != null) {
													// Flag 3 deletes the security by code and code type,
													// flag 2 updates its name and pinyin, and any other
													// flag inserts it.
													if (3 == secuInfo
															.getFlag()) {
														initDataDb.deleteSecuInfo(
																"code",
																secuInfo.getCode(),
																secuInfo.getCodeType());
													} else if (2 == secuInfo
															.getFlag()) {
														initDataDb
																.updateSecuInfoData(
																		secuInfo.getCode(),
																		secuInfo.getStockName(),
																		secuInfo.getPyjc(),
																		secuInfo.getCodeType());
													} else {
														initDataDb
																.insertSecuInfoData(
																		secuInfo.getCode(),
																		secuInfo.getStockName(),
																		secuInfo.getPyjc(),
																		secuInfo.getCodeType());
													}
												}
											}
										}
									}
								}
							}
						}
					}
					initDataDb.setTransactionSuccessful();
					initDataDb.endTransaction();
				}
			}
		}
	}

	/**
	 * 将市场数据写入本地文件 initdata.cfg，出错时打印异常
	 */
	public void saveToFile() {
		if (filePath != null && "" != filePath) {
			try {
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}

				// The path is a directory; it and the initdata.cfg file in it are created when
				// missing.
				file = new File(file, "initdata.cfg");
				if (!file.exists()) {
					file.createNewFile();
				}

				// Opening without append truncates the file, so each save fully replaces the
				// previous content.
				FileOutputStream output = new FileOutputStream(file);
				// The bytes written here are what readMarketDataListFromFile later passes to
				// QuoteInitDataPacket; a null marketDataList is handed on as is.
				AnsSecuInit ansSecuInit = new AnsSecuInit((short) 0);
				DataHead head = new DataHead();
				head.setType(5100);
				ansSecuInit.setDataHead(head);
				ansSecuInit.setMarketDataList(marketDataList);
				byte[] buffer = ansSecuInit.toBytes();
				if (buffer != null) {
					output.write(buffer);
				}
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public StockInfo covertSecuInfoToStockInfo(SecuInfo info) {
		StockInfo stockInfo = null;
		if (info != null) {
			stockInfo = new StockInfo();
			stockInfo.setCode(info.getCode());
			stockInfo.setCodeType(info.getCodeType());
			stockInfo.setStockName(info.getStockName());
			stockInfo.setStockPinyin1(info.getStockPinyin1());
			stockInfo.setStockPinyin2(info.getStockPinyin2());
			stockInfo.setStockPinyin3(info.getStockPinyin3());
		}
		return stockInfo;
	}

	public List<StockInfo> covertSecuInfoListToStockInfoList(
			List<SecuInfo> list) {
		List<StockInfo> infoList = new ArrayList<StockInfo>();
		// The list must not be null; null entries are dropped rather than added as null.
		for (SecuInfo info : list) {
			StockInfo stockInfo = covertSecuInfoToStockInfo(info);
			if (stockInfo != null) {
				infoList.add(stockInfo);
			}
		}
		return infoList;
	}

	/**
	 * 从文件路径读取初始化数据，文件不存在时创建空文件
	 */
	public void readMarketDataListFromFile() {
		if (filePath != null && "" != filePath) {
			try {
				// filePath is treated as a directory here, as in saveToFile. A missing file is
				// created empty, and marketDataList is left unchanged.
				File file = new File(filePath, "initdata.cfg");
				if (!file.exists()) {
					file.createNewFile();
				} else {
					FileInputStream fileInputStream = new FileInputStream(file);
					// The buffer is sized to the whole file, and an empty file leaves
					// marketDataList unchanged.
					int len = (int) file.length();
					if (len > 0) {
						byte[] buffer = new byte[len];
						if (-1 != fileInputStream.read(buffer)) {
							// A parsed packet replaces both initDataPacket and the in-memory
							// market list used by every lookup.
							initDataPacket = new QuoteInitDataPacket(buffer);
							marketDataList = initDataPacket.getMarketDataList();
						}
						fileInputStream.close();
					}

				}
			} catch (StreamCorruptedException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
	}

	public boolean isDbLocked() {
		// Without a database, this reports unlocked.
		return initDataDb == null ? false : initDataDb.isLock();
	}

	// 将assets目录下的sqlite文件 初步初始化数据库文件 拷贝到 db目录下
	private void copyInitDbFromAssets() {
		FileOutputStream out = null;
		if (context != null) {
			// Mirrors the directory used for the app's SQLite databases, so the copy lands where
			// the database is opened.
			String dbPath = "/data/data/" + context.getPackageName()
					+ "/databases";
			File dbDirectory = new File(dbPath);
			if (!dbDirectory.exists()) {
				dbDirectory.mkdirs();
			}

			File dbFile = new File(dbDirectory, "initdata_db");
			// Copying happens only when the file is absent, so an existing database and its
			// updates are kept across launches.
			if (!dbFile.exists()) {

				InputStream in = null;
				try {
					dbFile.createNewFile();

					in = context.getAssets().open("initdata_db");

				} catch (IOException e) {

					e.printStackTrace();
				}

				try {
					// Append mode is harmless here because the file was just created empty.
					out = new FileOutputStream(dbFile, true);

				} catch (FileNotFoundException e) {

					e.printStackTrace();
				}

				// The asset is streamed in 1024-byte chunks until read returns -1.
				byte[] buffer = new byte[1024];
				try {
					while (true) {
						int temp = in.read(buffer);
						if (-1 == temp) {
							break;
						}
						out.write(buffer, 0, temp);
					}
					in.close();
					out.close();
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		}
	}

}

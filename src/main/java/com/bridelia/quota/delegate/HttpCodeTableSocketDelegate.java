/*
 * Holds an in-memory code table and searches it. The table reaches skCodeListVO either through
 * setSkCodeListVO or through getLocalCodeTable, which reads it from a UTF-8 file. getHttpStockData
 * only sends a CodeTableRQ and records the path in the static FILE_PATH. A search walks the loaded
 * table, keeps up to 20 cloned matches that pass CodeTableUtil.isStockpingData, and moves A-shares
 * to the front. One shared instance is reached through getIstance.
 */
package com.bridelia.quota.delegate;

import android.util.Log;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.core.SocketManager;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.requestmsg.CodeTableRQ;
import com.bridelia.quota.util.CodeTableUtil;
import com.bridelia.quota.util.StockUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class HttpCodeTableSocketDelegate {

	private static volatile HttpCodeTableSocketDelegate instance = null;
	public static String TAG = "HttpCodeTable";
	public static String FILE_PATH = "";

	private HttpCodeTableSocketDelegate() {
	}

	/**
	 * Double-checked locking: the volatile field makes the constructed instance visible to threads
	 * that skip the lock.
	 */
	public static HttpCodeTableSocketDelegate getIstance() {
		if (instance == null) {
			synchronized (HttpCodeTableSocketDelegate.class) {
				if (instance == null) {
					instance = new HttpCodeTableSocketDelegate();
				}
			}
		}
		return instance;
	}

	private int id;

	public void getHttpStockData(String filePath, int stamp, ISocketResponseHandler handler) {
		CodeTableRQ codeTableRQ = new CodeTableRQ(stamp);
		SocketManager.sendHttpRequest(codeTableRQ, handler);
		// FILE_PATH is static and is set only after the request has been handed to SocketManager.
		FILE_PATH = filePath;
	}

	/**
	 * Cache read by every search; when it is null or empty, a search returns an empty list.
	 */
	private SKCodeListVO skCodeListVO = null;

	public SKCodeListVO getSkCodeListVO() {
		return skCodeListVO;
	}

	public void setSkCodeListVO(SKCodeListVO skCodeListVO) {
		this.skCodeListVO = skCodeListVO;
	}

	/**
	 * 根据搜索时句判断是否获取到想要的时句输入
	 * 
	 * @param skCodeInfoVO
	 * @param searchStr
	 * @return
	 */
	public boolean skDataIsSame(SKCodeListVO.SKCodeInfoVO skCodeInfoVO, String searchStr) {
		// Name and number are matched case-sensitively against the raw input, and only the pinyin
		// is lowercased on both sides. An empty search string matches every entry, and a null
		// search string or pinyin throws.
		String searchStrLower = searchStr.toLowerCase();

		String symbolPinyin = skCodeInfoVO.symbolPinyin.toLowerCase();
		if (skCodeInfoVO.symbolName.contains(searchStr) || skCodeInfoVO.symbolNo.contains(searchStr)
				|| symbolPinyin.contains(searchStrLower)) {
			return true;
		}
		return false;
	}

	private SKCodeListVO getSearchStockList(String searchStr) {
		SKCodeListVO tempCodeListVO = new SKCodeListVO();
		tempCodeListVO.skCodeList = new ArrayList<SKCodeListVO.SKCodeInfoVO>();

		if (skCodeListVO != null) {
			if (skCodeListVO.skCodeList != null) {
				if (skCodeListVO.skCodeList.size() > 0) {
					for (SKCodeListVO.SKCodeInfoVO skCodeInfoVO : skCodeListVO.skCodeList) {
						if (skDataIsSame(skCodeInfoVO, searchStr)) {
							if (CodeTableUtil.isStockpingData(skCodeInfoVO)) {
								tempCodeListVO.skCodeList.add(skCodeInfoVO.clone());
							}
							// Checked after each match, so the walk stops once 20 entries are
							// kept, in table order.
							if (tempCodeListVO.skCodeList.size() >= 20) {
								sortFromAStock(tempCodeListVO);
								return tempCodeListVO;
							}
						}
					}
				}
			}
		}
		sortFromAStock(tempCodeListVO);
		return tempCodeListVO;
	}

	public static enum Type {
		ASTOCK, DEAL, NONE, STOCKPING_SEARCH
	}

	public SKCodeListVO getCustomStockList(String searchStr) {
		return getStockList(searchStr, Type.NONE);
	}

	public SKCodeListVO getCustomAStockList(String searchStr) {
		return getStockList(searchStr, Type.ASTOCK);
	}

	public SKCodeListVO getCustomDealStockList(String searchStr) {
		return getStockList(searchStr, Type.DEAL);
	}

	public SKCodeListVO getCustomStockpingSearchStockList(String searchStr) {
		return getStockList(searchStr, Type.STOCKPING_SEARCH);
	}

	private SKCodeListVO getStockList(String searchStr, final Type searchType) {
		// Gives at most 20 entries, with A-shares first.
		SKCodeListVO finalCodeListVO = getSearchStockList(searchStr);
		return finalCodeListVO;
	}

	/**
	 * A股在最前面
	 * 
	 * @param tempSkCodeListVO
	 */
	private void sortFromAStock(final SKCodeListVO tempSkCodeListVO) {
		// Each A-share at index i is removed and reinserted at 0. This shifts the earlier,
		// already-checked items up by one, so none is skipped or seen twice. For [x, A, B], where
		// A and B are A-shares, i=1 gives [A, x, B] and i=2 gives [B, A, x]. A-shares end up in
		// reverse order, and the others keep their order.
		for (int i = 0; i < tempSkCodeListVO.skCodeList.size(); i++) {
			SKCodeListVO.SKCodeInfoVO tempSkCodeInfoVO = tempSkCodeListVO.skCodeList.get(i);
			if (StockUtil.isAStock(tempSkCodeInfoVO.symbolNo, tempSkCodeInfoVO.symbolPrefix)) {
				tempSkCodeListVO.skCodeList.remove(tempSkCodeInfoVO);
				tempSkCodeListVO.skCodeList.add(0, tempSkCodeInfoVO);
			}
		}
	}

	/**
	 * Returns true if the cached list is non-empty, or if the file exists and is read whole.
	 * Otherwise it returns false. It always overwrites FILE_PATH.
	 */
	public boolean getLocalCodeTable(String file_path) {
		FILE_PATH = file_path;
		boolean finish = false;
		String sss;
		SKCodeListVO codeTable;
		File f = new File(FILE_PATH);
		// A non-empty cache is kept and the file is not read.
		if (skCodeListVO != null && skCodeListVO.skCodeList != null && skCodeListVO.skCodeList.size() > 0) {
			finish = true;
			Log.i(TAG, "所有数据size:" + skCodeListVO.skCodeList.size());
		} else {
			if (f.exists()) {
				if (f.canRead()) {
					// Reads the file as UTF-8; a null result leaves the cache unchanged and the
					// method returns false.
					sss = CodeTableUtil.byteToString(new File(FILE_PATH), Charset.forName("UTF-8"));
					if (sss != null) {
						codeTable = CodeTableUtil.getAllCodeList(sss);
						// Replaces the cache, so later searches use the file's table.
						skCodeListVO = codeTable;
						finish= true;
						Log.i(TAG, "size:" + codeTable.skCodeList.size());
					}
				}
			}
		}
		return finish;
	}
}

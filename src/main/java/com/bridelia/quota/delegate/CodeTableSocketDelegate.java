/*
 * Keeps an in-memory code table loaded from a local text file and searches it by name, code number
 * or pinyin initials, optionally filtered to A-shares or tradable codes. init reads the file as
 * UTF-8, parses each line into an SKCodeInfoVO and stores the list in skCodeListVO; later init
 * calls reuse that list. The search methods return an empty list until the table is loaded.
 * getHttpStockData sends a code-table request through the inherited sendRequest and records the
 * path in the static FILE_PATH.
 */
package com.bridelia.quota.delegate;

import android.util.Log;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.core.SocketDelegate;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.data.SKCodeListVO.SKCodeInfoVO;
import com.bridelia.quota.requestmsg.CodeTableRQ;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 码表socket类，从本地文件获取所有码表数据，和获取搜索结果的方法<br />
 **/
public class CodeTableSocketDelegate extends SocketDelegate {

	public static String TAG = "CodeTableSocketDelegate";
	/**
	 * Static and public, so the last path passed to getHttpStockData or init is shared by every
	 * instance.
	 */
	public static String FILE_PATH="";
	// 所有码表数据
	private SKCodeListVO skCodeListVO;
	
	public enum Type {
		/** A股 */
		ASTOCK,
		/** 交易 */
		DEAL,
		/** 无类型 */
		NONE
	}
	
	/**
	 * 获取码表数据
	 * @param filePath
	 * @param stamp
	 * @param responseHandler
	 * @return void
	 */
	public void getHttpStockData(String filePath,int stamp,ISocketResponseHandler responseHandler){
		CodeTableRQ msg=new CodeTableRQ(stamp);
		sendRequest(msg, responseHandler);
		FILE_PATH=filePath;
	}

	/**
	 * 根据关键字和类型搜索匹配的代码
	 * @param key 关键字
	 * @param type {@link Type}
	 * @return
	 * @return SKCodeListVO
	 */
	public SKCodeListVO getSearchStockList(String key, Type type) {
		// Each of name, number and pinyin is tested for containing the key as given, in lower case
		// and in upper case, so "PA" also matches "pa" in a lowercase pinyin string.
		String lowerKey = key.toLowerCase();
		String upperKey = key.toUpperCase();

		SKCodeListVO tempCodeListVO = new SKCodeListVO();
		tempCodeListVO.skCodeList = new ArrayList<SKCodeListVO.SKCodeInfoVO>();
		// Only DEAL yields results in this branch. A null type also lands here and ends at the
		// final return with an empty list.
		if (!Type.NONE.equals(type) && !Type.ASTOCK.equals(type)) {
			if (Type.DEAL.equals(type)) {
				SKCodeListVO finalCodeListVO = new SKCodeListVO();
				finalCodeListVO.skCodeList = new ArrayList<SKCodeListVO.SKCodeInfoVO>();
				
				// 带交易的一级搜索
				if (skCodeListVO != null && skCodeListVO.skCodeList != null && skCodeListVO.skCodeList.size() > 0) {
					// Unlike the NONE and ASTOCK path, every match is collected first, and the
					// 20-result cap is applied after filtering.
					for (SKCodeInfoVO skCodeInfoVO : skCodeListVO.skCodeList) {
						
						if ((skCodeInfoVO.symbolName.contains(key)
								|| skCodeInfoVO.symbolNo.contains(key)
								|| skCodeInfoVO.symbolPinyin.contains(key)
								|| skCodeInfoVO.symbolName.contains(lowerKey)
								|| skCodeInfoVO.symbolNo.contains(lowerKey)
								|| skCodeInfoVO.symbolPinyin.contains(lowerKey)
								|| skCodeInfoVO.symbolName.contains(upperKey)
								|| skCodeInfoVO.symbolNo.contains(upperKey) || skCodeInfoVO.symbolPinyin.contains(upperKey))) {
							tempCodeListVO.skCodeList.add(skCodeInfoVO);
						}
					}
					// Filtering removes entries from this copy while iterating tempCodeListVO,
					// which avoids a ConcurrentModificationException; remove(Object) drops the
					// first element equal to the entry.
					finalCodeListVO.skCodeList.addAll(tempCodeListVO.skCodeList);
					
					// 二级搜索
					for (SKCodeInfoVO skCodeInfoVO : tempCodeListVO.skCodeList) {
						
						// 剔除前缀为hc、sw的代码
						if (skCodeInfoVO.symbolPrefix.equals("hc") || skCodeInfoVO.symbolPrefix.equals("sw")) {
							finalCodeListVO.skCodeList.remove(skCodeInfoVO);
							continue;
						}
						
						// 剔除深圳以36、39开头的代码
						if (skCodeInfoVO.symbolPrefix.startsWith("sz") && (skCodeInfoVO.symbolNo.startsWith("36") || skCodeInfoVO.symbolNo.startsWith("39"))) {
							finalCodeListVO.skCodeList.remove(skCodeInfoVO);
							continue;
						}
						
						// 剔除上海以000、751、888开头的代码
						if (skCodeInfoVO.symbolPrefix.startsWith("sh") && (skCodeInfoVO.symbolNo.startsWith("000") || skCodeInfoVO.symbolNo.startsWith("751") || skCodeInfoVO.symbolNo.startsWith("888"))) {
							finalCodeListVO.skCodeList.remove(skCodeInfoVO);
							continue;
						}
					}
				}
				
				// 谨限定显示20条
				if (finalCodeListVO.skCodeList.size() > 20) {
					SKCodeListVO finalllCodeListVO = new SKCodeListVO();
					finalllCodeListVO.skCodeList = new ArrayList<SKCodeListVO.SKCodeInfoVO>();
					for (int i = 0; i < 20; i++) {
						finalllCodeListVO.skCodeList.add(finalCodeListVO.skCodeList.get(i));
					}
					return finalllCodeListVO;
				} else {
					return finalCodeListVO;
				}
			}
		} else {
			// 一级搜索
			if (skCodeListVO != null && skCodeListVO.skCodeList != null && skCodeListVO.skCodeList.size() > 0) {
				// Returns as soon as 20 entries are accepted, so later table entries are never
				// examined; non-matching entries skip the size check.
				for (SKCodeInfoVO skCodeInfoVO : skCodeListVO.skCodeList) {
					
					if ((skCodeInfoVO.symbolName.contains(key) || skCodeInfoVO.symbolNo.contains(key)
							|| skCodeInfoVO.symbolPinyin.contains(key) || skCodeInfoVO.symbolName.contains(lowerKey)
							|| skCodeInfoVO.symbolNo.contains(lowerKey) || skCodeInfoVO.symbolPinyin.contains(lowerKey)
							|| skCodeInfoVO.symbolName.contains(upperKey) || skCodeInfoVO.symbolNo.contains(upperKey)
							|| skCodeInfoVO.symbolPinyin.contains(upperKey))) {
						// ASTOCK keeps only "sh" codes starting with 60 and "sz" codes starting
						// with 00 or 30; other matches are dropped but searching continues.
						if (Type.ASTOCK.equals(type)) {
							// 二级搜索，只显示沪、深两市的A股股票
							if (skCodeInfoVO.symbolPrefix.startsWith("sh") && skCodeInfoVO.symbolNo.startsWith("60")) {
								// 上海A股代码开头为60
								tempCodeListVO.skCodeList.add(skCodeInfoVO);
							} else if (skCodeInfoVO.symbolPrefix.startsWith("sz")
									&& (skCodeInfoVO.symbolNo.startsWith("00") || skCodeInfoVO.symbolNo.startsWith("30"))) {
								// 深圳A股股票代码以00,30开头
								tempCodeListVO.skCodeList.add(skCodeInfoVO);
							}
						} else if (Type.NONE.equals(type)) {
							// 一级搜索
							tempCodeListVO.skCodeList.add(skCodeInfoVO);
						}
						
					} else {
						continue;
					}
					// 谨限定显示20条
					if (tempCodeListVO.skCodeList.size() >= 20) {
						return tempCodeListVO;
					} else {
						continue;
					}

				}
			} else {
				return tempCodeListVO;
			}
		}

		return tempCodeListVO;
	}

	/**
	 * 获取用户自选代码
	 * @param key
	 * @return
	 * @return SKCodeListVO
	 */
	public SKCodeListVO getCustomStockList(String key) {
		return getSearchStockList(key, Type.NONE);
	}
	
	/**
	 * 获取A股列表
	 * @param key
	 * @return
	 * @return SKCodeListVO
	 */
	public SKCodeListVO getCustomAStockList(String key) {
		return getSearchStockList(key, Type.ASTOCK);
	}
	
	/**
	 * 获取交易搜索列表
	 * @param key
	 * @return
	 * @return SKCodeListVO
	 */
	public SKCodeListVO getCustomDealStockList(String key) {
		return getSearchStockList(key, Type.DEAL);
	}
	
	/**
	 * 本地读取码表
	 * @param filePath
	 */
	public boolean init(String filePath) {
		// If skCodeListVO already has entries, the file is not read again, even when filePath
		// differs from the path last loaded.
		FILE_PATH=filePath;
		boolean finish=false;
		File f = new File(FILE_PATH);
		if (skCodeListVO != null && (skCodeListVO != null && skCodeListVO.skCodeList.size() > 0)) {
			finish=true;
			Log.i(TAG, "所有数据size:" + skCodeListVO.skCodeList.size());
		} else if (f.exists() // 文件存在
				&& f.canRead() // 文件是可读的
		) {
			
			String content = byteToString(new File(FILE_PATH), Charset.forName("UTF-8"));
			// Reported as finished even if the file yielded no valid lines, but not after a failed
			// read.
			if (content != null) {
				// getAllCodeList replaces skCodeListVO as a side effect; the returned list is only
				// used for logging here.
				SKCodeListVO codeList = getAllCodeList(content);
				finish=true;
				Log.i(TAG, "size:" + codeList.skCodeList.size());
			}
		}
		return finish;
	}
	
	/**
	 * 从文件中读取码表文本
	 * @param f
	 * @param charset
	 * @return
	 * @return String
	 */
	private String byteToString(File f, Charset charset) {
		InputStreamReader input = null;
		String content = "";
		try {
			// An empty readable file yields an empty string, which init still reports as loaded.
			input = new InputStreamReader(new FileInputStream(f.getAbsolutePath()), charset);
			// Reads 5120 characters per call. After an IOException, null is returned, not the text
			// read so far.
			char[] buff = new char[5120];// 每次读取的字符数
			for (;;) {
				int len = input.read(buff); // 读取字符
				if (-1 == len) {
					break; // 读完了
				}
				String res = new String(buff, 0, len);
				content += res;
			}
		} catch (IOException e) {
			Log.i(TAG, e.toString());
			content = null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.i(TAG, e.toString());
				}
			}
		}
		return content;
	}

	/**
	 * 将码表文本解析成列表
	 * @param input
	 * @return
	 * @return SKCodeListVO
	 */
	private SKCodeListVO getAllCodeList(String input) {
		skCodeListVO = new SKCodeListVO();
		skCodeListVO.skCodeList = new ArrayList<SKCodeListVO.SKCodeInfoVO>();

		// Lines are split on CRLF only; a file with LF-only endings becomes one line split on
		// every comma, and it is kept only if it has exactly 3 or 4 fields.
		String[] infoArray = input.split("\r\n");
		for (String str : infoArray) {
			String[] arr = str.split(",");

			SKCodeInfoVO skCodeInfoVO = skCodeListVO.new SKCodeInfoVO();
			// Three fields are number, name and prefix, with initials derived from the name; a
			// fourth field supplies the initials directly. Any other count skips the line,
			// including a blank line, which splits into one field.
			switch (arr.length) {
			case 3:
				skCodeInfoVO.symbolNo = arr[0];
				skCodeInfoVO.symbolName = arr[1];
				skCodeInfoVO.symbolPrefix = arr[2];
				if (skCodeInfoVO.symbolName != null) {
					skCodeInfoVO.symbolPinyin = getFirstSpell(arr[1]);
				}
				skCodeListVO.skCodeList.add(skCodeInfoVO);
				break;
			case 4:
				skCodeInfoVO.symbolNo = arr[0];
				skCodeInfoVO.symbolName = arr[1];
				skCodeInfoVO.symbolPrefix = arr[2];
				skCodeInfoVO.symbolPinyin = arr[3];
				skCodeListVO.skCodeList.add(skCodeInfoVO);
				break;

			default:
				break;
			}

		}

		return skCodeListVO;
	}

	/**
	 * 获取汉字首拼音
	 * @param chinese
	 * @return String
	 */
	private String getFirstSpell(String chinese) {
		StringBuffer pybf = new StringBuffer();
		char[] arr = chinese.toCharArray();
		// 输出拼音全部小写
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 不带声调
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		for (int i = 0; i < arr.length; i++) {
			// A character above 128 is looked up in pinyin4j and contributes the first letter of
			// its first reading, or nothing when the lookup returns null. Other characters are
			// kept as they are, so two Chinese characters followed by "A" give two lowercase
			// initials and "A".
			if (arr[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
					if (temp != null) {
						pybf.append(temp[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					Log.i(TAG, e.toString());
				}
			} else {
				pybf.append(arr[i]);
			}
		}
		// \W removes every character that is not a letter, digit or underscore, so spaces and
		// punctuation from the kept characters are stripped before trim.
		return pybf.toString().replaceAll("\\W", "").trim();
	}

}

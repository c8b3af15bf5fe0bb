/*
 * Parses code-table text into an SKCodeListVO, keeping only entries whose code passes a prefix
 * filter, and reads a file into that text. byteToString produces the string. getAllCodeList splits
 * it into lines of comma-separated fields, fills one SKCodeInfoVO per line and asks
 * isStockpingData whether to keep it.
 */
package com.bridelia.quota.util;

import com.bridelia.quota.data.SKCodeListVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class CodeTableUtil {

	/**
	 * 处理代码表信息 <br/>
	 * 1：封装自选股对象
	 * 
	 * @param content
	 * @return
	 */
	public static SKCodeListVO getAllCodeList(String content) {
		SKCodeListVO skCodeListVO = new SKCodeListVO();
		skCodeListVO.skCodeList = new ArrayList<SKCodeListVO.SKCodeInfoVO>();

		// Only "\r\n" separates records. With bare "\n" the whole text is a single record, kept
		// only if it splits into exactly 4 or 5 fields.
		String[] pieces = content.split("\r\n");
		for (String index : pieces) {
			// String.split drops trailing empty fields, so "a,b,c," yields 3 fields and falls to
			// the default case, where the line is skipped.
			String[] attribute = index.split(",");
			SKCodeListVO.SKCodeInfoVO skCodeInfoVO = skCodeListVO.new SKCodeInfoVO();
			switch (attribute.length) {
			// A four-field line holds state, code, name and prefix; the pinyin initials are
			// computed from the name.
			case 4:
				skCodeInfoVO.symbolState = attribute[0];
				skCodeInfoVO.symbolNo = attribute[1];
				skCodeInfoVO.symbolName = attribute[2];
				skCodeInfoVO.symbolPrefix = attribute[3];
				if (isStockpingData(skCodeInfoVO)) {
					if (skCodeInfoVO.symbolName != null) {
						skCodeInfoVO.symbolPinyin = PinYinUtil
								.getFirstSpell(skCodeInfoVO.symbolName);
					}
					skCodeListVO.skCodeList.add(skCodeInfoVO);
				}
				break;
			// A five-field line carries the pinyin as its last field, so no conversion runs.
			case 5:
				skCodeInfoVO.symbolState = attribute[0];
				skCodeInfoVO.symbolNo = attribute[1];
				skCodeInfoVO.symbolName = attribute[2];
				skCodeInfoVO.symbolPrefix = attribute[3];
				skCodeInfoVO.symbolPinyin = attribute[4];
				if (isStockpingData(skCodeInfoVO)) {
					skCodeListVO.skCodeList.add(skCodeInfoVO);
				}
				break;
			default:
				break;
			}
		}
		return skCodeListVO;
	}

	/**
	 * 判断是否是需要的股票数据
	 * 
	 * @param skCodeInfoVO
	 * @return
	 */
	public static boolean isStockpingData(SKCodeListVO.SKCodeInfoVO skCodeInfoVO) {
		String prefix = skCodeInfoVO.symbolPrefix;
		// A code starting with "00" is kept only when its prefix does not start with "sh". Every
		// other listed leading-digit group is kept whatever the prefix. prefix is read only in the
		// "00" case, so a null prefix throws only there.
		return ((skCodeInfoVO.symbolNo.startsWith("00") && !prefix.startsWith("sh"))
				|| skCodeInfoVO.symbolNo.startsWith("60")
				|| skCodeInfoVO.symbolNo.startsWith("30")
				|| skCodeInfoVO.symbolNo.startsWith("20")
				|| skCodeInfoVO.symbolNo.startsWith("90")
				|| skCodeInfoVO.symbolNo.startsWith("131")
				|| skCodeInfoVO.symbolNo.startsWith("150")
				|| skCodeInfoVO.symbolNo.startsWith("159")
				|| skCodeInfoVO.symbolNo.startsWith("160")
				|| skCodeInfoVO.symbolNo.startsWith("161")
				|| skCodeInfoVO.symbolNo.startsWith("162")
				|| skCodeInfoVO.symbolNo.startsWith("163")
				|| skCodeInfoVO.symbolNo.startsWith("164")
				|| skCodeInfoVO.symbolNo.startsWith("165")
				|| skCodeInfoVO.symbolNo.startsWith("168")
				|| skCodeInfoVO.symbolNo.startsWith("169")
				|| skCodeInfoVO.symbolNo.startsWith("184")
				|| skCodeInfoVO.symbolNo.startsWith("204")
				|| skCodeInfoVO.symbolNo.startsWith("500")
				|| skCodeInfoVO.symbolNo.startsWith("501")
				|| skCodeInfoVO.symbolNo.startsWith("502")
				|| skCodeInfoVO.symbolNo.startsWith("510")
				|| skCodeInfoVO.symbolNo.startsWith("511")
				|| skCodeInfoVO.symbolNo.startsWith("512")
				|| skCodeInfoVO.symbolNo.startsWith("513")
				|| skCodeInfoVO.symbolNo.startsWith("518")
				|| skCodeInfoVO.symbolNo.startsWith("519"));
	}

	/**
	 * 文件转换为字符串
	 * 
	 * @param codeTableFile
	 * @param charset
	 * @return
	 */
	public static String byteToString(File codeTableFile, Charset charset) {
		String res = "";
		InputStreamReader input = null;
		try {
			input = new InputStreamReader(new FileInputStream(
					codeTableFile.getAbsolutePath()), charset);
			// Reads up to 5 K chars per call and appends each chunk; an empty file returns "".
			char[] buff = new char[5 * 1024];
			int len;
			while (-1 != (len = input.read(buff))) {
				String temp = new String(buff, 0, len);
				res += temp;
			}
		} catch (IOException e) {
			// A failed read gives null, not a partial table.
			res = null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return res;

	}

}

/*
 * Builds an alphanumeric abbreviation of a string from the first pinyin letter of each Chinese
 * character, keeping ASCII characters as they are; chinese must not be null.
 */
package com.bridelia.quota.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音工具
 */
public class PinYinUtil {

    /**
     * 获取汉字串的拼音首字母（小写），非汉字字符原样保留，最后去掉 [a-zA-Z0-9_] 以外的字符
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder pybf = new StringBuilder();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : arr) {
            // Characters 0..128 are copied unchanged; any others are looked up, and those with no
            // pinyin (a null result) are dropped. For characters with several readings only the
            // first letter of the first reading is used.
            if (c > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    QuotaLogUtil.i("PinYinUtil", e.toString());
                }
            } else {
                pybf.append(c);
            }
        }
        // \\W strips everything but letters, digits and underscore, e.g. "中国A-1" gives "zgA1";
        // ASCII letters keep their case.
        return pybf.toString().replaceAll("\\W", "").trim();
    }
}

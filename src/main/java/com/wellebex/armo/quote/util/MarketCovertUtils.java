/*
 * Turns code entries into text through codeInfoToStr, and the list and array forms join those
 * pieces with commas.
 */
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 代码信息与字符串互转。单个为 "类型-代码"（十进制类型，与 CodeInfo(String) 的解析相同），
 * 多个以逗号分隔。
 */
public class MarketCovertUtils {
    public static String codeInfoToStr(CodeInfo codeInfo) {
        if (codeInfo == null) {
            return "";
        }
        // For example, codeType 0x1101 with code "600000" gives "4353-600000", with the type
        // written in decimal.
        return codeInfo.getCodeType() + "-" + codeInfo.getCode();
    }

    public static String codeInfosToStr(List<? extends CodeInfo> codeInfos) {
        StringBuilder sb = new StringBuilder();
        if (codeInfos != null) {
            for (CodeInfo info : codeInfos) {
                // Null entries are skipped, and commas go only between written items, so [A, null,
                // B] gives "A,B".
                if (info == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(codeInfoToStr(info));
            }
        }
        return sb.toString();
    }

    public static String codeInfosToStr(CodeInfo[] codeInfos) {
        // A null array gives "", the same as a null list.
        return codeInfosToStr(codeInfos == null ? null : Arrays.asList(codeInfos));
    }
}

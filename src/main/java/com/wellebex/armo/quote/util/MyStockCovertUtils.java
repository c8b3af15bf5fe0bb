/*
 * Delegates to MarketCovertUtils, so a null list gives "" and null entries are skipped.
 */
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

/**
 * 自选股上传用的代码串，格式同 {@link MarketCovertUtils#codeInfosToStr}。
 */
public class MyStockCovertUtils {
    public static String getMyStockCodeStrs(List<? extends CodeInfo> myStock) {
        return MarketCovertUtils.codeInfosToStr(myStock);
    }
}

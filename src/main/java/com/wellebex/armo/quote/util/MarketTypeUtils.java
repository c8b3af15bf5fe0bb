package com.wellebex.armo.quote.util;

/**
 * 证券类型（codeType）拆分：高 4 位为市场大类（如 0x1000 股票），其后 4 位为交易所
 * （0x0100 上海、0x0200 深圳），低 8 位为品种（指数、A 股、B 股……）。
 */
public class MarketTypeUtils {
    /** 市场大类，如 0x1101 得 0x1000 */
    public static int MakeMarket(int codeType) {
        return codeType & 0xF000;
    }

    /** 市场大类加交易所，如 0x1101 得 0x1100 */
    public static int MakeBourseMarket(int codeType) {
        return codeType & 0xFF00;
    }

    /** 品种，如 0x1101 得 0x01，0x1100（指数）得 0 */
    public static int MakeSubMarket(int codeType) {
        return codeType & 0x00FF;
    }
}

/*
 * Integer request codes that tell apart which scan result an activity callback receives.
 */
package com.bridelia.lib.kh.commen;

public class ActivityRequsetCode {
    // 扫描身份证
    public static int MY_SCAN_REQUEST_CODE_ID = 1;
    // 扫描银行卡
    public static int MY_SCAN_REQUEST_CODE_BANK = 2;
}

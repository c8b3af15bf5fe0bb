/*
 * Maps network-layer error numbers to Chinese messages. 0 and -1 have messages but no named
 * constant, and any other number returns a generic text that includes it.
 */
package com.wellebex.armo.sdk.interfaces.error;

/**
 * 网络层错误号与错误信息
 */
public class ErrorUtils {
    /** 认证失败 */
    public static final int AUTH_FAILED = -106;
    /** 连接已终止 */
    public static final int TERMINATED = -101;
    /** 请求超时 */
    public static final int TIME_OUT = -10200;
    /** 网络不可用 */
    public static final int NETWORK_UNAVAILABLE = -10300;
    /** 无网络 */
    public static final int NO_NETWORK = -10400;
    /** 连接失败 */
    public static final int CONNECT_FAILED = -10500;

    public static String getErrorInfoByNo(int errorNo) {
        switch (errorNo) {
        case 0:
            return "连接已重建，请求已失效";
        case -1:
            return "网络读写错误";
        case AUTH_FAILED:
            return "认证失败";
        case TERMINATED:
            return "连接已关闭";
        case TIME_OUT:
            return "请求超时";
        case NETWORK_UNAVAILABLE:
            return "网络不可用";
        case NO_NETWORK:
            return "当前无可用网络";
        case CONNECT_FAILED:
            return "连接服务器失败";
        default:
            // For example, -5 gives "未知错误(-5)".
            return "未知错误(" + errorNo + ")";
        }
    }
}

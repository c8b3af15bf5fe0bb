/*
 * Builds a new cipher in decrypt mode with a null key and passes the licence bytes to
 * decryptString, whose exception propagates to the caller.
 */
package com.wellebex.armo.sdk.common.util;

/**
 * 从许可文件取许可号。许可文件是加密保存的，本构建不提供解密实现（见 {@link BlowFishAlgorithm}），
 * 因此带许可文件的认证会失败，许可检查保持有效。
 */
public class HSBlowfish {
    public static String getLicenseNo(byte[] licenseBytes) throws Exception {
        BlowFishAlgorithm alg = new BlowFishAlgorithm();
        alg.init(false, null);
        return alg.decryptString(licenseBytes);
    }
}

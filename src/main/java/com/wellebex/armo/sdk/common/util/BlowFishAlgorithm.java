/*
 * init records only whether a non-null key was given and ignores the mode flag. encrypt and
 * decryptString throw whatever init received, so callers such as HSBlowfish get a runtime
 * exception rather than a result.
 */
package com.wellebex.armo.sdk.common.util;

/**
 * 许可文件的加解密算法。该算法用于读写本应用加密保存的许可文件，本构建不提供其实现：
 * 调用 encrypt/decryptString 会抛出 UnsupportedOperationException，使用许可文件的认证因此失败，
 * 许可检查保持有效。
 */
public class BlowFishAlgorithm {
    private boolean initialized;

    public void init(boolean encryptMode, byte[] key) {
        this.initialized = key != null;
    }

    public byte[] encrypt(String plain) {
        throw new UnsupportedOperationException("licence cipher not available in this build");
    }

    public String decryptString(byte[] data) {
        throw new UnsupportedOperationException("licence cipher not available in this build");
    }
}

/*
 * Wraps BlowFishAlgorithm to decrypt license data into a String and to encrypt a license string
 * into a file. Each method builds a fresh cipher and calls init(true, key bytes) on it, so no
 * state carries over between calls.
 */
package com.wellebex.armo.sdk.common.config;

import com.wellebex.armo.sdk.common.util.BlowFishAlgorithm;

import java.io.FileOutputStream;
import java.io.IOException;

public class LicenseReader {

    // 解密字符串
    public String decodeLicenseFile(String licenseData, String encryptKey)
            throws Exception {
        BlowFishAlgorithm alg = new BlowFishAlgorithm();
        // getBytes() on the key uses the platform default charset while the license text is read
        // as UTF-8. A null key throws NullPointerException before any decryption starts.
        alg.init(true, encryptKey.getBytes());
        return alg.decryptString(licenseData.getBytes("UTF-8"));
    }

    // 解密字节数组
    public String decodeLicenseFile(byte[] licenseData, String encryptKey)
            throws Exception {
        BlowFishAlgorithm alg = new BlowFishAlgorithm();
        alg.init(true, encryptKey.getBytes());
        return alg.decryptString(licenseData);
    }

    /**
     * 加密证书，并保存到指定文件中
     *
     * @param strLicense
     *            证书内容字符串
     * @param encryptKey
     *            加密密钥
     * @param desFile
     *            目标文件路径
     * @return 保存成功返回true
     */
    public boolean encodeLicense2File(String strLicense, String encryptKey,
                                      String desFile) {
        // Stays false when encrypt returns null or when opening, writing or flushing the file
        // throws. Those exceptions are printed, not rethrown.
        boolean bResult = false;
        BlowFishAlgorithm alg = new BlowFishAlgorithm();
        alg.init(true, encryptKey.getBytes());
        byte[] oData = alg.encrypt(strLicense);
        if (oData != null) {
            FileOutputStream outputStream = null;
            try {
                // The false argument truncates any existing file rather than appending to it.
                outputStream = new FileOutputStream(desFile, false);
                outputStream.write(oData);
                outputStream.flush();
                outputStream.close();
                bResult = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // This close covers the path where write or flush threw. After the normal close in
                // the try block, a second close on FileOutputStream has no effect.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return bResult;
    }

}

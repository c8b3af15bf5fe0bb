/*
 * Encrypts and decrypts byte arrays with Triple DES (DESede) using one static key that is loaded
 * when the class is first used. The static initialiser reads the key bytes from a raw app resource
 * through the context held by HsConfiguration, so that context must be set before any method here
 * runs. Each call builds its own Cipher, and errors are logged and returned as null.
 */
package com.wellebex.common.utils;

import com.wellebex.common.R;
import com.wellebex.common.config.HsConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Des3 {
    private static final String ALGORITHM = "DESede"; //加密算法
    /**
     * Stays null if reading the resource fails, and then every cipher call fails and returns null.
     */
    private static SecretKey deskey;
    public static final String CHARSET = "utf-8";

    // 密钥从 raw 资源 security 读取
    static {
        InputStream inputStream = null;
        try {
            inputStream = HsConfiguration.getInstance().getContext()
                    .getResources().openRawResource(R.raw.security);
            int len = inputStream.available();
            // The buffer is sized from available(), and the bytes read into it are used unchanged
            // as the key material.
            byte[] buffer = new byte[len];
            inputStream.read(buffer);
            // SecretKeySpec does not check the length of the raw bytes. A wrong length only shows
            // up in cipher.init, where the error is caught and logged.
            deskey = new SecretKeySpec(buffer, ALGORITHM);
        } catch (IOException e) {
        } finally {
            // Closing runs whether reading succeeded or not, and any error from close is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

    }

    // 加密
    public static byte[] encryptMode(byte[] src) {
        try {
            // A new Cipher is created on each call, so concurrent callers share only the key.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch (java.security.NoSuchAlgorithmException e1) {
            LogUtils.e("HSEXCEPTION", e1.getMessage());
        } catch (javax.crypto.NoSuchPaddingException e2) {
            LogUtils.e("HSEXCEPTION", e2.getMessage());
        } catch (java.lang.Exception e3) {
            LogUtils.e("HSEXCEPTION", e3.getMessage());
        }
        // Null stands for any failure, including a missing key, so callers must check for it.
        return null;
    }

    // 解密
    public static byte[] decryptMode(byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // If the input length is not a multiple of the 8-byte DES block, doFinal fails here
            // and the method returns null.
            return cipher.doFinal(src);
        } catch (java.security.NoSuchAlgorithmException e1) {
            LogUtils.e("HSEXCEPTION", e1.getMessage());
        } catch (javax.crypto.NoSuchPaddingException e2) {
            LogUtils.e("HSEXCEPTION", e2.getMessage());
        } catch (java.lang.Exception e4) {
            LogUtils.e("HSEXCEPTION", e4.getMessage());
        }
        return null;
    }

    /**
     * Manual round trip that encrypts a UTF-8 string, logs the ciphertext, then decrypts it and
     * logs the result, all with the key loaded from the resource.
     */
    public static void main(String[] args) throws UnsupportedEncodingException {
        String szSrc = "This is a 3DES test. 测试";
        LogUtils.i("加密前的字符串:" + szSrc);
        byte[] encoded = encryptMode(szSrc.getBytes("utf-8"));
        LogUtils.i("加密后的字符串:" + new String(encoded));
        byte[] srcBytes = decryptMode(encoded);
        LogUtils.i("解密后的字符串:" + (new String(srcBytes, "utf-8")));
    }
}

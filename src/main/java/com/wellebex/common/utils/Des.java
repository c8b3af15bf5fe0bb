/*
 * Encrypts and decrypts byte arrays with single DES under a key that getInstant fixes when it
 * builds the one cached instance. Each encryptMode or decryptMode call derives a SecretKey from
 * the stored key spec and uses a new Cipher, so no cipher state carries over between calls.
 * Failures are logged and returned as null instead of being thrown.
 */
package com.wellebex.common.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Des {

    /**
     * Set by init. It stays null if the key is rejected, and then every cipher call fails and
     * returns null.
     */
    private DESKeySpec deskey;
    private static final String ALGORITHM = "DES";
    public static final String CHARSET = "UTF-8";
    /**
     * Volatile so that the double-checked creation in getInstant publishes a fully initialised
     * object to other threads.
     */
    private static volatile Des instant;

    private Des() {
    }

    public void init(String keyBytes) {
        try {
            // DESKeySpec uses the first 8 bytes of the key string in the platform default
            // encoding, and throws if fewer than 8 are available.
            deskey = new DESKeySpec(keyBytes.getBytes());
        } catch (InvalidKeyException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    public static Des getInstant(String key) {
        if (instant == null) {
            synchronized (Des.class) {
                // Only the first caller's key is used. Later calls get the cached instance
                // whatever key they pass.
                if (instant == null) {
                    Des des = new Des();
                    des.init(key);
                    instant = des;
                }
            }
        }
        return instant;
    }

    public byte[] encryptMode(byte[] src) {
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(deskey);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        } catch (NoSuchPaddingException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        return null;
    }

    public byte[] decryptMode(byte[] src) {
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(deskey);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(src);
        } catch (NoSuchPaddingException e2) {
            LogUtils.e("HSEXCEPTION", e2.getMessage());
        } catch (NoSuchAlgorithmException e1) {
            LogUtils.e("HSEXCEPTION", e1.getMessage());
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        return null;
    }


}

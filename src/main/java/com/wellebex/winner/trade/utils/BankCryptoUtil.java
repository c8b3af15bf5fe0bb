/*
 * Encrypts and decrypts strings with Triple DES (DESede) in CBC mode with PKCS5 padding, carried
 * as Base64 text, and computes MD5 hex digests in three ways. encrypt and decrypt share the key
 * built once in a constructor and the transformation held in ALGO. encrypt writes Base64 of an
 * 8-byte IV followed by the cipher text, and decrypt splits exactly that layout apart. md5 gives
 * upper-case hex of the UTF-8 bytes, while getMD5 and encryptMd5 give lower-case hex of the
 * platform-default bytes, and all three return null on failure.
 */
package com.wellebex.winner.trade.utils;

import android.util.Base64;

import com.wellebex.common.utils.LogUtils;

import java.security.Key;
import java.security.KeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BankCryptoUtil {

    /**
     * Set only in a constructor, so every call on one instance uses the same key for both
     * directions.
     */
    private Key keySpec;
    private String ALGO;
    /**
     * Base64 text of the key that the no-argument constructor decodes; text encrypted by one
     * instance decrypts only under the same key text.
     */
    private String key = "SFVORFNVTl9fQ0hJTkFQQVlfTUFSS0VU";

    public BankCryptoUtil() {
        byte[] keyByte = Base64.decode(key, Base64.DEFAULT);
        keySpec = new SecretKeySpec(keyByte, "DESede");
        ALGO = "desede/CBC/PKCS5Padding";
    }

    public BankCryptoUtil(String key) {
        // The parameter, not the field, is decoded here; a key of the wrong length for DESede
        // surfaces later as a KeyException from encrypt or a wrapped Exception from decrypt.
        byte[] keyByte = Base64.decode(key, Base64.DEFAULT);
        keySpec = new SecretKeySpec(keyByte, "DESede");
        ALGO = "desede/CBC/PKCS5Padding";
    }

    public String encrypt(String msg) throws NoSuchAlgorithmException,
            NoSuchPaddingException, KeyException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] msgBytes = msg.getBytes();
        Cipher e = Cipher.getInstance(ALGO);
        // No IV is passed, so the provider generates a random one for CBC, and the same message
        // encrypts to different output on each call.
        e.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = e.doFinal(msgBytes);
        // Read after doFinal; for DESede the IV is 8 bytes long, the length that decrypt assumes.
        byte[] iv = e.getIV();
        // IV is prepended to the cipher text
        byte[] ivAndText = new byte[encrypted.length + iv.length];
        System.arraycopy(iv, 0, ivAndText, 0, iv.length);
        System.arraycopy(encrypted, 0, ivAndText, iv.length, encrypted.length);

        // Flag 0 is Base64.DEFAULT, which can insert line breaks; decrypt decodes with the same
        // flag.
        return Base64.encodeToString(ivAndText, 0);
    }

    public String decrypt(String textVoBase64) throws Exception {

        try {
            byte[] deBString = Base64.decode(textVoBase64, Base64.DEFAULT);
            // first 8 bytes are the IV, the rest is the cipher text
            byte[] iv = new byte[8];
            // Input that decodes to fewer than 8 bytes makes this length negative; the resulting
            // exception is caught below and rethrown wrapped.
            byte[] textVO2 = new byte[deBString.length - 8];
            System.arraycopy(deBString, 0, iv, 0, 8);
            System.arraycopy(deBString, 8, textVO2, 0, deBString.length - 8);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher decipher = Cipher.getInstance(ALGO);
            decipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Decodes with the platform default charset, matching getBytes() in encrypt; a wrong
            // key or altered text usually fails on padding here.
            return new String(decipher.doFinal(textVO2));
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
            // Keeps the original exception as the cause, so callers see every failure as a plain
            // Exception.
            throw new Exception("Error decrypting :" + e.getMessage(), e);
        }
    }

    public static String md5(String value) {
        StringBuffer md5 = new StringBuffer(32);
        String md5Str = null;

        try {

            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bytes = md.digest(value.getBytes("utf-8"));

            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x0100 forces three hex digits and substring keeps the last two, which
                // pads small bytes: 0x0a becomes 0x10a, then "10A", then "0A".
                md5.append((Integer.toHexString(0x0100 + (bytes[i] & 0x00ff))).toUpperCase().substring(1, 3));
            }

            md5Str = md5.toString();
        } catch (Exception e) {
        }

        // Null when hashing fails, including when value is null.
        return md5Str;
    }

    public String getMD5(String val) {
        String result = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(val.getBytes());
            byte[] md = e.digest();
            char str[] = new char[32];
            int k = 0;
            for (int i = 0; i < 16; ++i) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, but >>> 4 followed by & 0xf still yields the high
                // nibble: -1 gives 0x0fffffff & 0xf = 15, which maps to 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }

        return result;
    }

    public synchronized static String encryptMd5(String value) {
        String result = null;
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(value.getBytes());
            byte[] md = e.digest();
            StringBuffer buf = new StringBuffer();
            byte[] bytes = md;
            for (byte b : bytes) {
                // Masking with 255 makes negative bytes print as two hex digits, e.g. -1 prints as
                // "ff".
                buf.append(String.format("%02x", b & 255));
            }
            result = buf.toString();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}

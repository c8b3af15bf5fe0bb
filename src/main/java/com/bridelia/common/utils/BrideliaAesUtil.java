/*
 * Encrypts a password with AES, using the 16-byte MD5 digest of the account as the key, and
 * returns Base64 without line breaks.
 */
package com.bridelia.common.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录密码加密：以账号的 MD5 作为 AES-128 密钥加密密码，结果为 Base64
 */
public class BrideliaAesUtil {

    public static String createKey(String account, String password) {
        try {
            // A 6-byte password pads to one 16-byte block, which gives 24 Base64 characters; the
            // same account and password always give the same string.
            byte[] key = MessageDigest.getInstance("MD5").digest(account.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] enc = cipher.doFinal(password.getBytes("UTF-8"));
            return Base64.encodeToString(enc, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null account or password, is rethrown as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * RSA helpers for generating key pairs, loading Base64 keys, and encrypting or decrypting text
 * longer than one RSA block. encrypt converts the text to bytes in the platform default charset
 * and splits them into chunks that fit PKCS#1 v1.5 padding. It encrypts each chunk separately and
 * joins the hex of each ciphertext block. decrypt reverses this: it turns hex back into bytes,
 * splits them into modulus-sized blocks, decrypts each block and joins the plaintext.
 */
package com.wellebex.winner.business.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SxRSAUtil {
    /**
     * Base64 X.509 public key used by WXPayEncrypt.
     */
    private static final String WX_PAY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSr64xrHo0VEUgFGGUfhSXzRAckt4bYE7gfVcpY10I1sPMwYJzJT8OdnHgr7eTSdH5CxkAJ38VPPobapdIbVFHbgSk/C/F1h6Ji04q0UlhPe4r0LrKf8K7av0T+a4+hQ81L0Q4slYjFj4K3q6W4JrWuWqXImaDClBiLhWeoOy/iQIDAQAB";

    /**
     * keyLength is the modulus size in bits.
     */
    public static KeyPair genKeyPair(int keyLength) throws Exception{
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        keyPairGen.initialize(keyLength);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        return keyPair;
    }

    public static PublicKey getPublicKey(String base64PublicKey) throws Exception {
        byte[] keyBytes;
        // NO_WRAP means the key text is expected as one Base64 line with no line breaks.
        keyBytes = Base64.decode(base64PublicKey.getBytes(), android.util.Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    /**
     * Expects Base64 PKCS#8 private key bytes.
     */
    public static PrivateKey getPrivateKey(String base64PrivateKey) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(base64PrivateKey.getBytes(), android.util.Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * 微信支付加密
     */
    public static String WXPayEncrypt(String content) throws Exception {
        // The constant key is parsed again on every call.
        PublicKey publicKey = getPublicKey(WX_PAY_PUBLIC_KEY);
        return encrypt(content, publicKey);
    }

    private static String encrypt(String content, PublicKey pubKey) throws Exception {
        RSAPublicKey rsaPublicKey = (RSAPublicKey)pubKey;
        // Example: a 1024-bit modulus gives 128 bytes, and PKCS#1 v1.5 padding takes 11 of them,
        // so each plaintext chunk holds at most 117 bytes. A 300-byte input becomes chunks of 117,
        // 117 and 66 bytes, which produce three 128-byte blocks, or 768 hex characters.
        int keyByteSize = rsaPublicKey.getModulus().bitLength() / 8;
        int encryptBlockSize = keyByteSize - 11;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte[] data = content.getBytes();
        byte[][] arrays = splitBytes(data, encryptBlockSize);
        StringBuffer stringBuffer = new StringBuffer();
        for(byte[] array : arrays){
            stringBuffer.append(bytesToHexString(cipher.doFinal(array)));
        }

        return stringBuffer.toString();
    }

    /**
     * Expects the hex produced by encrypt; each ciphertext block is exactly the modulus length, so
     * the input is split on that size. The result is decoded with the platform default charset.
     */
    public static String decrypt(String content, PrivateKey priKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey)priKey;
        int keyByteSize = rsaPrivateKey.getModulus().bitLength() / 8;
        int decryptBlockSize = keyByteSize;
        byte[][] decryptArrays = splitBytes(hexString2Bytes(content), decryptBlockSize);
        ByteArrayOutputStream decryptStream = new ByteArrayOutputStream();
        for(byte[] arrays : decryptArrays){
            decryptStream.write(cipher.doFinal(arrays));
        }

        return decryptStream.toString();
    }

    /**
     * Same as decrypt, but takes the ciphertext as raw bytes instead of hex.
     */
    public static String decryptCharArray(byte[] content, PrivateKey priKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);

        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey)priKey;
        int keyByteSize = rsaPrivateKey.getModulus().bitLength() / 8;
        int decryptBlockSize = keyByteSize;
        byte[][] decryptArrays = splitBytes(content, decryptBlockSize);
        ByteArrayOutputStream decryptStream = new ByteArrayOutputStream();
        for(byte[] arrays : decryptArrays){
            decryptStream.write(cipher.doFinal(arrays));
        }

        return decryptStream.toString();
    }

    /**
     * Example: 300 bytes with length 117 give three arrays of 117, 117 and 66 bytes; empty data
     * gives zero arrays. length must be positive, since zero throws ArithmeticException.
     */
    public static byte[][] splitBytes(byte[] data, int length){
        int arraysSize = 0;
        if(data.length % length != 0)
            arraysSize = data.length / length + 1;
        else
            arraysSize = data.length / length;
        byte[][] arrays = new byte[arraysSize][];
        byte[] bytes;
        for(int i=0;i<arraysSize;i++){
            if(i == arraysSize - 1 && data.length % length != 0){
                bytes = new byte[data.length % length];
                System.arraycopy(data, i*length, bytes, 0, data.length % length);
            }
            else{
                bytes = new byte[length];
                System.arraycopy(data, i*length, bytes, 0, length);
            }
            arrays[i] = bytes;
        }
        return arrays;
    }

    /**
     * Each byte becomes two uppercase hex digits; masking with 0xFF stops sign extension, so byte
     * -1 becomes "FF" and 10 becomes "0A".
     */
    public static String bytesToHexString(byte[] src){
        StringBuffer stringBuffer = new StringBuffer(src.length);
        for(int i=0;i<src.length;i++){
            String hexInt = Integer.toHexString(src[i] & 0xFF);
            if(hexInt.length() < 2)
                stringBuffer.append(0);
            stringBuffer.append(hexInt.toUpperCase());
        }

        return stringBuffer.toString();
    }

    /**
     * hex字符串转byte数组
     */
    public static byte[] hexString2Bytes(String hex){
        int len = (hex.length() / 2);
        hex = hex.toUpperCase();
        byte[] result = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(chars[pos]) << 4 | toByte(chars[pos + 1]));
        }
        return result;
    }

    /**
     * A digit's position in the string equals its nibble value; a character that is not a hex
     * digit gives -1.
     */
    private static byte toByte(char c) {
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }
}

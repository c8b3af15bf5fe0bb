/*
 * Persists a Serializable object as an encrypted file and reads it back. Objects are serialized to
 * bytes, encrypted with DES in ECB mode with PKCS5 padding, and written whole; reading reverses
 * each step. Both directions use the key built once in the constructor, so a file reads back with
 * a coder whose key string gives the same first eight bytes.
 */
package com.bridelia.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 以 DES 加密方式把可序列化对象存入文件 / 从文件解密读出
 */
public class DESFileCoder {
    private final SecretKey key;

    public DESFileCoder(String keyStr) {
        try {
            byte[] raw = new byte[8];
            byte[] src = keyStr.getBytes(Charset.forName("UTF-8"));
            // Uses at most the first eight UTF-8 bytes; shorter strings are padded with zero bytes
            // and longer ones truncated, so strings sharing their first eight bytes give the same
            // key.
            System.arraycopy(src, 0, raw, 0, Math.min(8, src.length));
            key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(raw));
        } catch (Exception e) {
            // Key setup failures surface as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 序列化对象并加密写入文件，失败返回 false
     */
    public boolean doEncryptFileFromData(Serializable data, String filePath) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(data);
            // Closing flushes the object stream's buffered data into bos before toByteArray reads
            // it.
            oos.close();
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] enc = cipher.doFinal(bos.toByteArray());
            FileOutputStream fos = new FileOutputStream(filePath);
            try {
                fos.write(enc);
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            // Any failure, from serialization to file writing, is reported only as false.
            return false;
        }
    }

    /**
     * 解密文件并反序列化对象
     */
    public Object doDecryptFile(String filePath) throws Exception {
        File file = new File(filePath);
        // Reads the whole file into memory; the length is cast to int.
        byte[] enc = new byte[(int) file.length()];
        FileInputStream fis = new FileInputStream(file);
        try {
            int off = 0;
            // Loops because read may return fewer bytes than asked; stops early at end of file.
            while (off < enc.length) {
                int n = fis.read(enc, off, enc.length - off);
                if (n < 0) break;
                off += n;
            }
        } finally {
            fis.close();
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A wrong key or a corrupted file usually fails here with a padding error, which is thrown
        // to the caller.
        byte[] plain = cipher.doFinal(enc);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(plain));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}

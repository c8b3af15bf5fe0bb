/*
 * Wraps Des3 with Base64 so encrypted data can be passed as text. encode encrypts the string's
 * bytes and Base64-encodes the result, and decode reverses both steps.
 */
package com.wellebex.common.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;

public class Des3Filter {
    public static Des3Filter des3Filter = new Des3Filter();

    public String encode(String input) {
        byte[] ret = Des3.encryptMode(input.getBytes());
        BASE64Encoder baseEncoder = new BASE64Encoder();
        String encoder = baseEncoder.encodeBuffer(ret);
        return encoder;
    }

    public String decode(String custom) {
        String temp = custom;
        try {
            BASE64Decoder baseDecoder = new BASE64Decoder();
            byte[] ret1 = baseDecoder.decodeBuffer(temp);
            temp = new String(Des3.decryptMode(ret1));
        } catch (IOException e) {
        }
        // If Base64 decoding throws IOException, the input is returned unchanged.
        return temp;
    }
}

/*
 * Stand-in for the "Decoder" base64 jar (a copy of the old sun.misc.BASE64Decoder): reads standard
 * base64 text, ignoring line breaks and other whitespace.
 */
package Decoder;

import java.io.IOException;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        if (text == null) {
            return new byte[0];
        }
        try {
            return java.util.Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}

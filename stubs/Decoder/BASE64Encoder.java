// Stand-in for the BASE64 codec jar (package Decoder, the old sun.misc API): standard Base64,
// encodeBuffer breaking lines at 76 characters and ending with a newline.
package Decoder;

public class BASE64Encoder {
    public String encodeBuffer(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }
}

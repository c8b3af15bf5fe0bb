package com.megvii.meglive_sdk.volley.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.megvii.meglive_sdk.volley.http.HttpVersion;

import org.junit.Test;

public class HttpResponse2Test {

    @Test
    public void statusLineComesFromGivenLine() {
        HttpResponse2 response = new HttpResponse2(new BasicStatusLine(HttpVersion.HTTP_1_1, 200, "OK"));
        assertEquals("HTTP/1.1 200 OK", response.getStatusLine().toString());
        assertEquals(0, response.getAllHeaders().length);
    }

    @Test
    public void nullStatusLineIsRejected() {
        try {
            new HttpResponse2(null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Status line may not be null", expected.getMessage());
        }
    }
}

/*
 * Retrofit converter that turns a response body into an object of the target type with fastjson.
 * It reads the body as UTF-8 text line by line, joins the lines, and parses the result with
 * JSON.parseObject against the stored Type. Any failure is printed and surfaces as an IOException,
 * with other exceptions wrapped, so callers see only that type.
 */
package com.bridelia.common.net;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @Description 响应转化器
 */
final class BrideliaFastjsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Type type;

    BrideliaFastjsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            in = new InputStreamReader(value.byteStream(), UTF_8);
            reader = new BufferedReader(in);
            String line;
            StringBuilder sb = new StringBuilder();
            // readLine strips line terminators, so the joined text has no newlines; for JSON this
            // only removes whitespace between tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return (T) JSON.parseObject(sb.toString(), type);

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException("Failed to convert response body", e);
        } finally {
            // Close errors are ignored; reader wraps in, so both closes act on the same body
            // stream.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                }
            }
        }
    }
}

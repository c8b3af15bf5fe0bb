/*
 * Turns an HTTP response body into an object of a fixed reflected type using fastjson. It reads
 * the whole body as UTF-8 text before parsing, and any read or parse failure reaches Retrofit as
 * an IOException.
 */
package com.bridelia.stockscontest.base;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.Converter;

final class FastjsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The target type is passed to fastjson as a reflected Type, so a parameterized type can carry
     * its element types.
     */
    private final Type type;

    FastjsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            in = new InputStreamReader(value.byteStream(), UTF_8);
            reader = new BufferedReader(in);
            StringBuilder buffer = new StringBuilder();
            String line;
            // readLine drops line terminators, so a body of "{\"a\":" and "1}" on two lines
            // becomes "{\"a\":1}". JSON tolerates this because whitespace between tokens has no
            // meaning.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            return JSON.parseObject(buffer.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            // An IOException passes through unchanged; anything else, such as a fastjson parse
            // error, is wrapped so the method keeps its declared IOException contract.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

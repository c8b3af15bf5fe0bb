/*
 * Turns a Retrofit response body into an object of the type fixed at construction, using fastjson.
 * convert reads the body line by line into one string, parses it in a single call, and converts
 * any failure into an IOException for Retrofit.
 */
package com.bridelia.network.lib.converter.fastjson;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Fastjson 结果转换器
 */
final class FastjsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Reads the whole body as UTF-8 text and parses it with fastjson into the target type. On any
     * error it logs and throws an IOException.
     */
    private final Type type;
    /**
     * Body bytes are always decoded as UTF-8, whatever charset the response headers declare.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    FastjsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // 读取完整json串
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(value.byteStream(), UTF_8);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            // readLine drops line terminators, so the lines are concatenated with no line breaks
            // between them before parsing.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return  JSON.parseObject(stringBuilder.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            // Each close sits in its own try, so a failure closing one reader neither skips the
            // other nor replaces the returned value or the exception being thrown.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}

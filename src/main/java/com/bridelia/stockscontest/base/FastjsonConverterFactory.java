/*
 * Retrofit converter factory that parses response bodies with fastjson; it returns a converter for
 * every response type, so it claims all responses.
 */
package com.bridelia.stockscontest.base;

import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Retrofit 转换器工厂：响应体用 fastjson 解析
 */
public class FastjsonConverterFactory extends Converter.Factory {

    public static FastjsonConverterFactory create() {
        return new FastjsonConverterFactory();
    }

    /**
     * Private: obtain instances through create.
     */
    private FastjsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return new FastjsonResponseBodyConverter<Object>(type);
    }
}

/*
 * A Retrofit converter factory that turns every response body into the requested type with
 * BrideliaFastjsonResponseBodyConverter; it supplies no request body converter.
 */
package com.bridelia.common.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 转换器工厂：响应体用 fastjson 解析
 */
public class BrideliaFastjsonConverterFactory extends Converter.Factory {

    public static BrideliaFastjsonConverterFactory create() {
        return new BrideliaFastjsonConverterFactory();
    }

    private BrideliaFastjsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new BrideliaFastjsonResponseBodyConverter<Object>(type);
    }
}

/*
 * Rewrites each request body into a signed form post. The existing body is read as text and
 * URL-decoded, split into its pieces, and a fresh nonce and the fixed app id are added;
 * EncryptUtils computes a signature over that list. The nonce, app id and signature are appended
 * as form fields and the request is resent as an application/x-www-form-urlencoded POST.
 */
package com.bridelia.lib.kh.net;

import com.bridelia.lib.kh.utils.EncryptUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class KhOkhttpInterceptor implements Interceptor {
    public static final String APP_ID = "appId";
    public static final String NONCE_STR = "nonceStr";

    public static final String SIGN = "sign";

    private static final String APP_KEY = "YOUR_APP_ID";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        //获取请求内容
        String postBodyString = URLDecoder.decode(bodyToString(request.body()), "utf-8");
        //得到每一个String
        String[] split = postBodyString.split("&");
        // An empty body still yields one empty-string element, which stays in the list passed to
        // the signer.
        for (int i = 0; i < split.length; i++) {
            split[i] = URLDecoder.decode(split[i], "utf-8");
        }
        //获取每一个参数，并放到数组中
        List<String> params = new ArrayList<>(Arrays.asList(split));
        //随机数
        String nonceStr = EncryptUtils.getNonceStr();
        //添加随机数和appID
        params.add("nonceStr" + nonceStr);
        // These entries have no '=' between name and value, unlike the pairs from the body, and
        // are used only for the signature.
        params.add("appId" + APP_KEY);

        FormBody formBody = new FormBody.Builder()
                .add("nonceStr", nonceStr)
                .add("appId", APP_KEY)
                //重新计算sign并添加
                .add("sign", EncryptUtils.getSignStr(params))
                .build();
        //添加参数
        postBodyString = postBodyString + (postBodyString.length() > 0 ? "&" : "") + bodyToString(formBody);

        //创建一个新的请求
        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), postBodyString))
                .build();


        Response response = chain.proceed(newRequest);


        return response;

    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives an empty
     * string.
     */
    private static String bodyToString(final RequestBody request) {

        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";

            return buffer.readUtf8();

        } catch (final IOException e) {
            return "did not work";
        }
    }
}

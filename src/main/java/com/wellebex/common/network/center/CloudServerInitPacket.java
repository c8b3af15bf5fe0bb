/*
 * Obtains a cloud-server access token in two asynchronous HTTP steps. send() starts
 * requestHashValue, which GETs the hashmac endpoint and parses the reply into mHashValue. On
 * success it calls requestToken, which signs "appkey:appsecret" with HMAC-SHA256 keyed by the hash
 * value and POSTs the digest, hash_key, app_key and grant_type to the token endpoint. The parsed
 * CloudToken's access_token goes to the listener, so setCloudServerListener should be called
 * before send(). The app key, secret and base URL are read from the parameter configuration when
 * the object is built.
 */
package com.wellebex.common.network.center;

import android.util.Base64;

import com.google.gson.Gson;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.utils.LogUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CloudServerInitPacket {

    private String appkey = HsConfiguration.getInstance().getParamConfig().getConfig("securities_company_AppKey");
    private String appsecret = HsConfiguration.getInstance().getParamConfig().getConfig("securities_company_AppSecret");
    public String preUrl = HsConfiguration.getInstance().getParamConfig().getConfig("cloud_server_url");
    /**
     * Both endpoints are derived from preUrl when the instance is created, so a later change to
     * the public preUrl field does not move them.
     */
    private String tokenServer = preUrl + "/token";
    private String hashServer = preUrl + "/hashmac";
    public final static String APPKEY = "app_key";
    public final static String APPSECRET = "app_secret";

    CloudToken mCloudToken;
    HashValue mHashValue;


    public void send() {
        requestHashValue();
    }


    /**
     * Lets a caller supply the hash pair directly, after which requestToken can be called without
     * the hashmac round trip.
     */
    public void setHashValue(HashValue hashValue) {
        this.mHashValue = hashValue;
    }

    /**
     * Returns the MAC as lowercase hex, 64 characters for the 32-byte HmacSHA256 output. It
     * returns null when the algorithm or key is rejected, and the failure is only logged.
     */
    public static String HMACSHA256(byte[] data, byte[] key) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            return byte2hex(mac.doFinal(data));
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        } catch (InvalidKeyException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        return null;
    }

    /**
     * Each byte is masked to 0..255 and printed as two hex digits, padding single digits with '0':
     * byte -1 gives "ff" and byte 10 gives "0a". A null array yields an empty string.
     */
    public static String byte2hex(byte[] b) {
        StringBuilder hs = new StringBuilder();
        String stmp;
        for (int n = 0; b != null && n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() == 1) {
                hs.append('0');
            }
            hs.append(stmp);
        }
        return hs.toString();
    }

    public void specialDealWithString(String digest) {
        /***
         * 特定券商的digest 二次处理
         */
    }

    public static class HashValue {
        public String hash_key;
        public String hash_value;
    }

    public static class CloudToken {
        public String access_token;
        public long expires_in;
        public String refresh_token;
        public String scope;
        public String token_type;
    }

    public void requestHashValue() {
        OkHttpUtils.getEnqueue(hashServer, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status skips the token step, and any exception while parsing or
                // starting requestToken is swallowed. The response is closed at the end on both
                // paths.
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        if (response.body() != null)
                            mHashValue = gson.fromJson(response.body().string(), HashValue.class);
                        // Runs after any successful status even when the body is null, in which
                        // case mHashValue keeps whatever value it held before.
                        requestToken();
                    } catch (Exception e) {
                    }
                }
                response.close();
            }
        });
    }

    public void requestToken() {
        String message = appkey + ":" + appsecret;
        // The key is the server-issued hash_value, so mHashValue must already be set by
        // requestHashValue or setHashValue. Both strings are converted with the platform default
        // charset.
        String digest = HMACSHA256(message.getBytes(), mHashValue.hash_value.getBytes());
        if (digest != null)
            digest = Base64.encodeToString(digest.getBytes(), Base64.NO_WRAP);
        specialDealWithString(digest);
        Map<String, String> map = new HashMap<String, String>();
        map.put("digest", digest);
        map.put("hash_key", mHashValue.hash_key);
        map.put("app_key", appkey);
        map.put("grant_type", "CLIENT_CREDENTIALS");
        OkHttpUtils.postEnqueue(tokenServer, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    if (response.body() != null)
                        mCloudToken = gson.fromJson(response.body().string(), CloudToken.class);
                    // The listener receives only access_token. With no listener set, the token
                    // stays in mCloudToken.
                    if (mCloudServerListener != null) {
                        mCloudServerListener.onResponse(mCloudToken.access_token);
                    }
                }
                response.close();
            }
        });


    }

    public void setCloudServerListener(CloudServerListener mCloudServerListener) {
        this.mCloudServerListener = mCloudServerListener;
    }

    CloudServerListener mCloudServerListener;

    public interface CloudServerListener {
        void onResponse(String token);
    }


}

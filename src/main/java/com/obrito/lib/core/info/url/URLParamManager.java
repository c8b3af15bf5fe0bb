/*
 * Collects URL parameter sources, merges their maps into a URL's query, and joins their user-agent
 * fragments. A process-wide instance holds the globally registered sources. createManager builds a
 * fresh manager that copies those sources, adds a type-specific factory, and then adds a key/value
 * source filled from CRHParams. withParam and withUseAgent walk the sources in registration order,
 * so ad-hoc put entries come after the sources registered before them.
 */
package com.obrito.lib.core.info.url;

import android.content.Context;
import android.text.TextUtils;

import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.uti.UrlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理放在 URL 上的参数
 */
public class URLParamManager {

    /**
     * Global registry; its list is copied into every manager made by createManager(factory), so
     * sources registered here later do not reach managers already built.
     */
    private static URLParamManager instance = new URLParamManager();

    private List<IURLParam> mIURLParams = new ArrayList<>();

    private BaseUrlParam mBaseUrlParam;

    private URLParamManager() {
    }


    public void registerURLParam(IURLParam param) {
        if (param == null) {
            throw new RuntimeException("URL Param Null");
        }
        mIURLParams.add(param);
    }

    public void registerURLParam(List<IURLParam> iurlParams) {
        mIURLParams.addAll(iurlParams);
    }


    public void unRegisterURLParam(IURLParam param) {
        mIURLParams.remove(param);
    }

    public void put(Map<String, String> map) {
        // Returning early keeps an empty map from creating an empty BaseUrlParam.
        if (map == null || map.size() == 0) {
            return;
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }


    public void put(String key, String value) {
        // The key/value holder is created lazily and appended on the first put, so it sits after
        // any sources registered before that point.
        if (mBaseUrlParam == null) {
            mBaseUrlParam = new BaseUrlParam();
            mIURLParams.add(mBaseUrlParam);
        }

        mBaseUrlParam.put(key, value);
    }

    public void remove(String key) {
        if (mBaseUrlParam != null) {
            mBaseUrlParam.remove(key);
        }
    }

    public String withParam(String url) {
        UrlBuilder urlBuilder = UrlBuilder.start(url);

        for (IURLParam param : mIURLParams) {
            Map<String, String> urlParamMap = param.withUrlParamMap();
            // Sources that return a null map are skipped.
            if (urlParamMap != null) {
                urlBuilder.put(urlParamMap);
            }
        }


        return urlBuilder.toUrl();
    }

    public String withUseAgent() {
        StringBuilder builder = new StringBuilder();
        for (IURLParam param : mIURLParams) {
            // Each non-empty fragment is followed by a space, so sources giving "A" then "B"
            // produce "A B " with a trailing space.
            if (!TextUtils.isEmpty(param.withUseAgent())) {
                builder.append(param.withUseAgent());
                builder.append(" ");
            }

        }
        return builder.toString();
    }


    public static URLParamManager createManager(Context context, ContentType type, CRHParams lzParams) {
        IParamFactory factory;
        // A null type, or any type without its own case, gets the common factory.
        if (type == null) {
            factory = new CommonFactory(context, lzParams);
        } else {
            switch (type) {
                case REGISTER_ACCOUNT:
                    factory = new RegisterAccountFactory(context, lzParams);
                    break;
                case ONLINE_BUSINESS:
                    factory = new OnlineBusinessFactory(context, lzParams);
                    break;
                case MALL:
                    factory = new MallFactory(context, lzParams);
                    break;
                default:
                    factory = new CommonFactory(context, lzParams);
            }
        }

        // URL params from CRHParams go in after the factory's source, through the lazily created
        // key/value holder.
        URLParamManager manager = createManager(factory);
        manager.put(lzParams.getUrlParams());
        return manager;
    }


    /**
     * 添加URL框架默认的URL参数
     */
    public static URLParamManager createManager(IParamFactory factory) {
        URLParamManager manager = createManager();
        // The global sources are copied first, so the factory's source follows them in iteration
        // order.
        manager.registerURLParam(getInstance().mIURLParams);
        manager.registerURLParam(factory.withParam());
        return manager;
    }


    public static URLParamManager createManager() {
        return new URLParamManager();
    }

    public static URLParamManager getInstance() {
        return instance;
    }


}

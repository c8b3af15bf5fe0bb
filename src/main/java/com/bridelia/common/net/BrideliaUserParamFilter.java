/*
 * Adds the common request fields to a parameter map before a request is sent: session id, client
 * type, version, product id and client token. A null map is replaced by a new HashMap; otherwise
 * the caller's map is changed in place and returned. Existing values under these keys are
 * overwritten. Session id and client token are read from the shared models on every call.
 */
package com.bridelia.common.net;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.data.core.IHttpParamFilter;
import com.bridelia.deal.model.BrideliaDealUserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：显示用户参数设置
 */
public class BrideliaUserParamFilter implements IHttpParamFilter {
    @Override
    public Map<String, String> filterParam(Map<String, String> mparams) {

        Map<String, String> params = null;
        if (null == mparams) {
            params = new HashMap<>();
        }else {
            params = mparams;
        }
        params.put("sessionId", BrideliaDealUserModel.instance().sessionId);
        params.put("client","android");
        params.put("version","4.6.0");
        params.put("productId","CP140813001");
        //添加clientToken安全校验
        params.put("clientToken", BrideliaAppSingleValueModel.instance().clientTokenValue);
        return params;
    }
}

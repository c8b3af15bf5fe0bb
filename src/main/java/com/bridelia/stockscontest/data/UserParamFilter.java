/*
 * Adds the client's identity and session fields to an outgoing request parameter map. When the
 * caller passes a map, that same map is changed and returned, so any existing keys with these
 * names are overwritten. A null map gets a fresh one.
 */
package com.bridelia.stockscontest.data;

import com.bridelia.data.core.IHttpParamFilter;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.data.user.UserModel;

import java.util.HashMap;
import java.util.Map;

public class UserParamFilter implements IHttpParamFilter {

	@Override
	public Map<String, String> filterParam(Map<String, String> mparams) {
		Map<String, String> params = mparams;
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put("sessionId", DealUserModel.instance().sessionId);
		params.put("client", "android");
		params.put("version", "4.6.0");
		params.put("productId", "CP150114001");
		// accessToken is sent as an empty string unless a user object exists and is marked logged
		// in. The key is therefore always present.
		if (UserModel.instance().userVO != null
				&& UserModel.instance().userVO.isLogin) {
			params.put("accessToken", UserModel.instance().userVO.accessToken);
		} else {
			params.put("accessToken", "");
		}
		params.put("clientToken",
				BrideliaAppSingleValueModel.instance().clientTokenValue);

		return params;
	}
}

/*
 * Loads service entries from JSON into a name-keyed map when constructed, preferring the string
 * stored in the database under url_service_str and falling back to the decoded client_info_config
 * resource. getUrl picks an entry's URL by the configured web environment index, and
 * checkServicePermission reports its is_show flag.
 */
package com.wellebex.common.config;

import android.content.Context;

import com.google.gson.Gson;
import com.wellebex.common.R;
import com.wellebex.common.model.ServiceModel;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ServiceConfig {

	private Map<String, ServiceModel.ServiceItem> modelMap = new HashMap<String, ServiceModel.ServiceItem>();
	private Context mContext;

	public ServiceConfig(Context context) {
		mContext = context;
		initData();
	}

	/**
	 * The stored string is turned back into a UTF-8 byte stream so both sources go through the
	 * same parse path.
	 */
	public void initData() {
		try {
			String update = DBUtils.getInstance(mContext).getContent("url_service_str");
			InputStream in = Tools.isEmpty(update) ? HsEncrypt.decodeResourceReturnInputSource(mContext, R.raw.client_info_config)
					: new ByteArrayInputStream(update.getBytes("UTF-8"));
			paraseServiceJson(in);
		} catch (IOException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	public ServiceModel.ServiceItem getCofing(String serviceCode) {
		return modelMap.get(serviceCode);
	}

	public boolean checkServicePermission(String serviceCode) {
		ServiceModel.ServiceItem item = getCofing(serviceCode);
		if (item == null)
			return false;

		return item.is_show;
	}

	/**
	 * Index 1 uses url_beta; index 2 uses url_debug, then url_beta if that is empty; any other
	 * index or an empty choice falls back to url_release. params follow a '?', e.g. release R with
	 * params a=1 gives R?a=1. An unknown code gives an empty string.
	 */
	public String getUrl(String serviceCode) {
		ServiceModel.ServiceItem item = getCofing(serviceCode);
		String url = "";
		if (item == null) {
			return "";
		}
		int webEnvironIndex = HsConfiguration.getInstance().getParamConfig().getConfigInt("hs_web_environment_index");
		if (webEnvironIndex == 1) {
			url = item.url_beta;
		} else if (webEnvironIndex == 2) {
			url = item.url_debug;
			if (Tools.isEmpty(url)) {
				url = item.url_beta;
			}
		}

		if (Tools.isEmpty(url)) {
			url = item.url_release;
		}
		if (!Tools.isEmpty(item.params)) {
			url = url + "?" + item.params;
		}
		return url;
	}

	/**
	 * urls_ts entries are put after urls, so a name present in both keeps the urls_ts item. A
	 * parse failure or a missing urls list is logged and leaves whatever was already put into the
	 * map.
	 */
	public void paraseServiceJson(InputStream is) {
		String buff = convertStreamToString(is);
		Gson gson = new Gson();

		try {
			ServiceModel urlModel = gson.fromJson(buff, ServiceModel.class);
			for (ServiceModel.ServiceItem item : urlModel.urls) {
				modelMap.put(item.name, item);
			}
			if (urlModel.urls_ts != null) {
				for (ServiceModel.ServiceItem item : urlModel.urls_ts) {
					modelMap.put(item.name, item);
				}
			}
		} catch (Exception ex) {
			LogUtils.e("HSEXCEPTION", ex.getMessage());
		}
	}

	/**
	 * Appends a newline after every line, including the last, and closes the stream; after a read
	 * error it returns what was read so far.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
		return sb.toString();
	}

}

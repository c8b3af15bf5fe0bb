/*
 * Holds app-wide HTTP settings and a key/value table loaded from an XML asset. init looks up the
 * asset path in the manifest meta-data entry ENV_ADDRESS_CONFIG through the stored Context, opens
 * that asset with the AssetManager, and passes the stream to initConfig. initConfig copies each
 * child element of the first item element into configMap under its tag name. setCotext must be
 * called before init, because getUrlConfigAddress reads mContext. The HTTPS flag, response handler
 * and parameter filter are plain holders with no logic of their own.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.bridelia.data.core.IHttpParamFilter;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.stockscontest.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UrlConfigureManager {
	private static final String TAG = "UrlConfigureManager";

	private static UrlConfigureManager instance = null;

	private Context mContext;
	/**
	 * Stays false until setNeedsVerifyHttpsServer is called.
	 */
	private boolean needsVerifyHttpsServer;
	private IHttpResponseHandler responser;
	private IHttpParamFilter paramFilter;
	/**
	 * A repeated tag name overwrites the earlier value, and nothing removes entries, so a second
	 * init merges into what is already here.
	 */
	private Map<String, String> configMap = new HashMap<String, String>();

	/**
	 * Must run before init, since the Context supplies the package manager used to find the config
	 * path.
	 */
	public void setCotext(Context context) {
		this.mContext = context;
	}

	public void setNeedsVerifyHttpsServer(boolean value) {
		this.needsVerifyHttpsServer = value;
	}

	public boolean getNeedsVerifyHttpsServer() {
		return this.needsVerifyHttpsServer;
	}

	public void setResponseHandler(IHttpResponseHandler aResponser) {
		this.responser = aResponser;
	}

	public IHttpResponseHandler getResponseHandler() {
		return responser;
	}

	public void setParamFilter(IHttpParamFilter aParamFilter) {
		this.paramFilter = aParamFilter;
	}

	public IHttpParamFilter getParamFilter() {
		return paramFilter;
	}

	/**
	 * Created on first call. The class keeps its implicit public constructor, so other instances
	 * can exist, but init always fills the singleton's map.
	 */
	public static UrlConfigureManager getInstance() {
		if (null == instance) {
			instance = new UrlConfigureManager();
		}
		return instance;
	}

	private DocumentBuilder builder;

	/**
	 * Builds the parser once and then reuses it. If the factory fails, the error is logged and
	 * null is returned, so initConfig then fails with a NullPointerException, which init catches.
	 */
	public DocumentBuilder getBuilder() {
		if (null == builder) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try {
				builder = factory.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				LogUtil.e("ConfigureManager", e.getMessage(), e);
			}
		}
		return builder;
	}

	public String getValueByKey(String key) {
		return this.configMap.get(key);
	}

	/**
	 * Each failure is logged and passed over rather than rethrown. If opening fails, configIn
	 * stays null, and DocumentBuilder.parse rejects a null stream with IllegalArgumentException,
	 * which is caught below.
	 */
	public void init(AssetManager assetManager) {
		InputStream configIn = null;
		String configFilePath = this.getUrlConfigAddress();
		try {
			//读取资源文件
			configIn = assetManager.open(configFilePath);
		} catch (IOException e) {
			LogUtil.e("ConfigureManager", "读取配置文件失败！");
		}
		try {
			// Fills the singleton's map rather than this instance's.
			UrlConfigureManager.getInstance().initConfig(configIn);
		} catch (Exception e) {
			LogUtil.e("ConfigureManager", "初始化配置失败！");
		}
		// Reached whether or not parsing worked, because both earlier steps catch their
		// exceptions.
		if (null != configIn) {
			try {
				configIn.close();
			} catch (Exception e) {
				LogUtil.e("ConfigureManager", "配置文件引用释放失败！");
			}
		}
	}

	/**
	 * Returns "" when the lookup fails. That includes an application with no meta-data bundle,
	 * where info.metaData is null and the exception is caught.
	 */
	private String getUrlConfigAddress() {
		String address = "";
		try {
			ApplicationInfo info = this.mContext
					.getPackageManager()
					.getApplicationInfo(this.mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			address = info.metaData.getString("ENV_ADDRESS_CONFIG");
		} catch (Exception e) {
			LogUtil.e("UrlConfigureManager", e.toString());
		}
		return address;
	}

	/**
	 * Reads only the first item under the root and skips text and comment children. Example: a
	 * root holding item with children host "a" and port "80" yields host→a and port→80.
	 * getTextContent also joins any nested elements' text into one value.
	 */
	public void initConfig(InputStream in) throws Exception {
		Document document = getBuilder().parse(in);
		NodeList itemNodeList = document.getDocumentElement()
				.getElementsByTagName("item");
		if (null != itemNodeList && 0 != itemNodeList.getLength()) {
			Element itemTagElement = (Element) itemNodeList.item(0);
			NodeList nodeList = itemTagElement.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String name = node.getNodeName();
					String value = node.getTextContent();
					configMap.put(name, value);
					LogUtil.d(name, value);
				}
			}
		}
	}
}

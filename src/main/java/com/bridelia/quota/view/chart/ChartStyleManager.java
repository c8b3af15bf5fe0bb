/*
 * Holds chart style settings in a string map that is filled from the asset chartstyle.xml and read
 * back as strings, integers or parsed colors. init opens the asset and has initChartStyle copy
 * each child element of the first item element into the map by tag name, then closes the stream.
 * Failures are logged rather than thrown. One lazily created instance is shared, and its getters
 * return null or throw until init has filled the map.
 */
package com.bridelia.quota.view.chart;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;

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

/**
 * 提供样式管理器
 */
public final class ChartStyleManager {

	private static final String TAG = null;
	
	private Map<String, String> configMap;
	
	private DocumentBuilder builder;
	
	private static ChartStyleManager intance;
	
	private ChartStyleManager() {
		this.configMap = new HashMap<String, String>();
	}
	
	/**
	 * The first call creates the instance with an empty map; every later call returns that same
	 * instance.
	 */
	public static ChartStyleManager getInstance() {
		if (null == intance) {
			intance = new ChartStyleManager();
		}
		return intance;
	}

	public String getValueByKey(String key) {
		return this.configMap.get(key);
	}
	
	public int getIntValueByKey(String key) {
		// Throws NumberFormatException when the key is absent or its text is not a whole number.
		// Element text keeps its whitespace, so the XML value must have none around the digits.
		return Integer.parseInt(this.configMap.get(key));
	}
	
	public int getColorByKey(String key) {
		return Color.parseColor(this.configMap.get(key));
	}
	
	/**
	 * 字体单位转换
	 * @param context
	 * @param spValue
	 * @return
	 */
	public int spToPx(Context context, float spValue) {
	    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
	    // Adding 0.5 before the int cast rounds to the nearest pixel: 13 sp at scaledDensity 1.5
	    // is 19.5, plus 0.5 gives 20.
	    return (int) (spValue * fontScale + 0.5f);
	}
	
	/**
	 * 初始化配置
	 */
	public void init(AssetManager assetManager) {
		String configFilePath = "chartstyle.xml";
		InputStream configIn = null;
		try {
			configIn = assetManager.open(configFilePath);
		} catch (IOException e) {
			Log.e(TAG, "读取配置文件失败！");
		}
		try {
			// If opening the asset failed, configIn is null and parsing throws. That error is
			// caught here and only logged, so the map stays as it was.
			getInstance().initChartStyle(configIn);
		} catch (Exception e) {
			Log.e(TAG, "初始化配置失败！");
		}
		if (null != configIn) {
			try {
				configIn.close();
			} catch (Exception e) {
				Log.e(TAG, "配置文件引用释放失败！");
			}
		}
	}
	
	public DocumentBuilder getBuilder() {
		// The builder is created on first use and reused for later parses.
		if (null == this.builder) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				this.builder = factory.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		return this.builder;
	}
	
	/**
	 * 初始化K线配置
	 * @param in
	 * @throws Exception 
	 */
	public void initChartStyle(InputStream in) throws Exception {
		Document document = getBuilder().parse(in);
		// Only the first item element is read, and within it only direct element children. A
		// repeated tag name overwrites the earlier value.
		NodeList itemNodeList = document.getDocumentElement().getElementsByTagName("item");
		if (null == itemNodeList || 0 == itemNodeList.getLength()) {
			// 样式配置无数据
			return;
		}
		Element itemTagElement = (Element) itemNodeList.item(0);
		NodeList nodeList = itemTagElement.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (Node.ELEMENT_NODE == node.getNodeType()) {
				String name = node.getNodeName();
				String value = node.getTextContent();
				this.configMap.put(name, value);
			}
		}
	}
}

/*
 * Loads a trade-menu XML document and answers lookups on it. loadTradeConfigXml reads the XML from
 * a string stored in the database, or from a raw resource when that string is empty, and keeps the
 * root element in node. It then fills two name-keyed maps: one with the items under main_function,
 * registering those that have an action with ActivityMapping, and one with every function element.
 * The query methods walk the kept DOM tree by tag and name attribute, so they only give results
 * after a successful load; before that they return null, an empty list or an empty string. The
 * maps are never cleared, so a reload overwrites entries by name but keeps entries whose names are
 * gone.
 */
package com.wellebex.winner.data.tradeconfig;

import android.content.Context;

import com.wellebex.winner.application.activitycontrol.ActivityMapping;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TradeSysConfig {

	/**
	 * Tag names matched through getElementsByTagName and getNodeName; the private constants below
	 * are the attribute names createItem reads.
	 */
	public static final String TAB = "tab";
	public static final String ITEM = "item";
	public static final String MAINFUNCTION = "main_function";
	public static final String FUNCTION = "function";
	private final String NAME = "name";
	private final String CAPTION = "caption";
	private final String HINT = "hint";
	private final String ENABLE = "enable";
	private final String ACTION = "action";
	private final String DATEJUG = "datejug";
	private final String URL = "url";
	private final String PARAMS = "params";
	private final String SUBFUNCTIONNO = "subFunctionNo";

	private Context context;
	/**
	 * Root element of the last parsed document; null until a parse succeeds, and left unchanged
	 * when a later load has no input stream.
	 */
	private Element node;

	public TradeSysConfig(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Item name to item, filled by loadTradeItems with disabled items included; the enable check
	 * is left to getItemName and isItemEnable.
	 */
	private HashMap<String, TradeSysConfigItem> tradeSysConfigMap = new HashMap<String, TradeSysConfigItem>();
	/**
	 * function节点的name与其配置项的映射
	 */
	private HashMap<String, TradeSysConfigItem> tradeSysMenuConfigMap = new HashMap<String, TradeSysConfigItem>();

	public HashMap<String, TradeSysConfigItem> getTradeSysConfigMap() {
		return tradeSysConfigMap;
	}

	/**
	 * Null both when the key is absent and when the item is disabled, so a null result does not
	 * tell the two apart.
	 */
	public String getItemName(String key) {
		return (tradeSysConfigMap.containsKey(key) && tradeSysConfigMap.get(key)
				.isEnable()) ? tradeSysConfigMap.get(key).getCaption() : null;
	}

	public boolean isItemEnable(String key) {
		return (tradeSysConfigMap.containsKey(key) && tradeSysConfigMap.get(key)
				.isEnable());
	}

	/**
	 * Must run before any query, since it is the only place node is set and the two maps are
	 * filled.
	 */
	public void loadTradeConfigXml() {
		String config = DBUtils.getInstance(context).getContent(
				"trade_config_str");
		InputStream is = null;
		// A non-empty string from the database takes precedence; the packaged resource is read
		// only when that string is empty.
		if (Tool.isEmpty(config)) {
			is = HsEncrypt.decodeResourceReturnInputSource(context,
					R.raw.trade_function_config);
		} else {
			try {
				is = new ByteArrayInputStream(config.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体，解析器不支持时忽略
		try {
			domfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder dombuilder;
		try {
			dombuilder = domfac.newDocumentBuilder();
			// With no stream the old node is kept; if that is null, both loaders hit a null root
			// and their own catch blocks swallow the exception.
			if (null != is) {
				// A parse error jumps to the outer catch, so neither map is filled on this call.
				Document doc = dombuilder.parse(is);
				// 获得根节点
				node = doc.getDocumentElement();
			}
			// 创建TradeSysConfigItem
			loadTradeItems();
			// 创建MenuItem
			loadTradeMenus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getElementsByTagName searches all descendants, so main_function elements at any depth are
	 * returned; null when none exist or nothing is loaded.
	 */
	public ArrayList<TradeSysConfigItem> getTradeMainFunction() {
		return getItems(node, MAINFUNCTION);
	}

	public ArrayList<TradeSysConfigItem> getTradeTabs(String main,
			String activityId) {
		// Each step takes the first descendant with a matching name; a miss gives null, and the
		// null carries through to a null result.
		Element element = getElement(node, MAINFUNCTION, main);
		element = getElement(element, FUNCTION, activityId);
		return getItems(element, TAB);
	}

	public ArrayList<TradeSysConfigItem> getTradeItems(String main,
			String activityId, String tab) {
		Element element = getElement(node, MAINFUNCTION, main);
		element = getElement(element, FUNCTION, activityId);
		// With a null tab, items come from the whole function, including those inside each of its
		// tabs, because the search is not limited to direct children.
		if (tab != null) {
			element = getElement(element, TAB, tab);
		}
		return getItems(element, ITEM);
	}

	/**
	 * Returns "" when main, activityId, or the tab when given, is not found.
	 */
	public String getTradeName(String main, String activityId, String tab) {
		Element element = getElement(node, MAINFUNCTION, main);
		element = getElement(element, FUNCTION, activityId);
		if (tab != null) {
			element = getElement(element, TAB, tab);
		}
		// getAttribute also yields an empty string when the caption attribute is absent.
		return element == null ? "" : element.getAttribute(CAPTION);
	}

	// 给定父节点和标签名，得到子节点列表
	private final ArrayList<TradeSysConfigItem> getItems(Element element,
			String tag) {
		// Stays null, not empty, when the parent is null, has no children or has no matching tag,
		// so callers must check for null.
		ArrayList<TradeSysConfigItem> list = null;
		if (element != null && element.hasChildNodes()) {
			NodeList nodeList = element.getElementsByTagName(tag);
			int size = nodeList.getLength();
			if (size != 0) {
				list = new ArrayList<TradeSysConfigItem>();
				for (int i = 0; i < size; ++i) {
					Node node = nodeList.item(i);
					if (node instanceof Element) {
						NamedNodeMap nodeMap = node.getAttributes();
						TradeSysConfigItem item = createItem(nodeMap);
						// Only item entries are filtered by enable: an item with enable="false" is
						// dropped, while a tab or main_function with the same attribute is kept.
						if (!tag.equals(ITEM) || item.isEnable()) {
							list.add(item);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 指定父节点，子节点标签名，和子节点name，取得子节点
	 * 
	 * @param tag
	 *            标签名
	 * @param name
	 *            name值
	 */
	private final Element getElement(Element root, String tag, String name) {
		// Null when nothing matches, and a null name never matches; every candidate must carry a
		// name attribute, because getNamedItem returns null for a missing one and the chained call
		// throws.
		Element element = null;
		if (root != null && root.hasChildNodes()) {
			NodeList nodeList = root.getElementsByTagName(tag);
			int size = nodeList.getLength();
			if (size != 0) {
				for (int i = 0; i < size; ++i) {
					element = null;// 初始化为null空，保证无论有没有都有返回值
					Node node = nodeList.item(i);
					if (node instanceof Element) {
						NamedNodeMap nodeMap = node.getAttributes();
						String nameValue = nodeMap.getNamedItem(NAME)
								.getNodeValue();
						if (nameValue.equals(name)) {
							element = (Element) node;
							break;
						}
					}
				}
			}
		}
		return element;
	}

	/**
	 * 根据父节点的name得到其子节点item列表
	 * 
	 * @param name
	 *            父节点的name
	 * @param elementTag
	 *            取父节点时的标签名
	 */
	public ArrayList<TradeSysConfigItem> getTradeFuctions(String name,
			String elementTag) {
		// Unlike getItems, this returns an empty list rather than null when nothing matches.
		ArrayList<TradeSysConfigItem> menuList = new ArrayList<TradeSysConfigItem>();
		if (node != null && node.hasChildNodes()) {
			NodeList nodeList = node.getElementsByTagName(elementTag);
			int length = nodeList.getLength();
			if (length > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					if (node instanceof Element) {
						NamedNodeMap namedNodeMap = node.getAttributes();
						String nameValue = namedNodeMap.getNamedItem(NAME)
								.getNodeValue();
						// There is no break, so if several elements share the tag and name, the
						// children of all of them are appended in document order.
						if (nameValue.equals(name)) {
							NodeList functionList = node.getChildNodes();
							int functionLength = functionList.getLength();
							if (functionLength > 0) {
								for (int j = 0; j < functionLength; j++) {
									Node funcNode = functionList.item(j);
									// Only direct element children are taken, whatever their tag
									// and without enable filtering; text and comment nodes are
									// skipped.
									if (funcNode instanceof Element) {
										NamedNodeMap funcNamedNodeMap = funcNode
												.getAttributes();
										menuList.add(createItem(funcNamedNodeMap));
									}
								}
							}
						}
					}
				}
			}
		}
		return menuList;
	}

	/**
	 * 解析节点属性，将各项信息赋值到item中
	 */
	private TradeSysConfigItem createItem(NamedNodeMap funcNamedNodeMap) {
		// Items start enabled with datejug false; the optional attributes below only change these
		// when present.
		TradeSysConfigItem item = new TradeSysConfigItem();
		// name, caption and hint are required: a missing one makes getNamedItem return null and
		// throws NullPointerException, which ends the calling loader's walk.
		String name = funcNamedNodeMap.getNamedItem(NAME).getNodeValue();
		String caption = funcNamedNodeMap.getNamedItem(CAPTION).getNodeValue();
		String hint = funcNamedNodeMap.getNamedItem(HINT).getNodeValue();

		// This is a case-sensitive prefix test: "false" or "f" disables the item, while "False",
		// "no" or "0" leave it enabled.
		if ((funcNamedNodeMap.getNamedItem(ENABLE) != null && funcNamedNodeMap
				.getNamedItem(ENABLE).getNodeValue().startsWith("f"))) {
			item.enable = false;
		}
		if (funcNamedNodeMap.getNamedItem(ACTION) != null) {
			item.action = funcNamedNodeMap.getNamedItem(ACTION).getNodeValue();
		}
		// Likewise, datejug turns on only for values starting with a lowercase t, such as "true".
		if (funcNamedNodeMap.getNamedItem(DATEJUG) != null
				&& funcNamedNodeMap.getNamedItem(DATEJUG).getNodeValue()
						.startsWith("t")) {
			item.datejug = true;
		}
		if (funcNamedNodeMap.getNamedItem(URL) != null) {
			item.url = funcNamedNodeMap.getNamedItem(URL).getNodeValue();
		}
		if (funcNamedNodeMap.getNamedItem(PARAMS) != null) {
			item.params = funcNamedNodeMap.getNamedItem(PARAMS).getNodeValue();
		}
		if (funcNamedNodeMap.getNamedItem(SUBFUNCTIONNO) != null) {
			item.subFunctionNo = funcNamedNodeMap.getNamedItem(SUBFUNCTIONNO)
					.getNodeValue();
		}
		item.name = name;
		item.caption = caption;
		item.hint = hint;
		return item;
	}

	/**
	 * 根据function节点的name获得其标题
	 * 
	 * @param key
	 *            function节点的name
	 */
	public String getMenuName(String key) {
		// Reads the function map built at load time without checking enable, so a disabled
		// function still returns its caption.
		return tradeSysMenuConfigMap.containsKey(key) ? tradeSysMenuConfigMap
				.get(key).getCaption() : null;
	}

	private void loadTradeMenus() {
		try {
			// Collects function elements at any depth; when two share a name, the later one in
			// document order replaces the earlier entry.
			NodeList mainNodeList = node.getElementsByTagName(FUNCTION);
			if (mainNodeList.getLength() > 0) {
				for (int i = 0; i < mainNodeList.getLength(); i++) {
					Node mainNode = mainNodeList.item(i);
					if (mainNode instanceof Element) {
						NamedNodeMap itemNamedNodeMap = mainNode
								.getAttributes();
						tradeSysMenuConfigMap.put(
								createItem(itemNamedNodeMap).getName(),
								createItem(itemNamedNodeMap));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析main_function下的item，存入tradeSysConfigMap并注册Activity映射
	 */
	private void loadTradeItems() {
		try {
			// Walks a fixed shape: main_function, then its direct element children, then their
			// direct tab or item children; items nested deeper or under other tags are not stored.
			if (node.hasChildNodes()) {
				NodeList mainNodeList = node
						.getElementsByTagName(MAINFUNCTION);
				if (mainNodeList.getLength() > 0) {
					for (int i = 0; i < mainNodeList.getLength(); i++) {
						Node mainNode = mainNodeList.item(i);
						if (mainNode instanceof Element) {
							NodeList functionList = mainNode.getChildNodes();
							int functionLength = functionList.getLength();
							if (functionLength > 0) {
								for (int j = 0; j < functionLength; j++) {
									Node funcNode = functionList.item(j);
									// Children at this level are taken whatever their tag, so any
									// element here is searched for tabs and items.
									if (funcNode instanceof Element) {
										// 找tab
										NodeList functionChildList = funcNode
												.getChildNodes();
										int funcChildLength = functionChildList
												.getLength();
										if (funcChildLength > 0) {
											for (int k = 0; k < funcChildLength; k++) {
												Node funcChNode = functionChildList
														.item(k);
												if (funcChNode instanceof Element) {
													if (funcChNode
															.getNodeName()
															.equals(TAB)) {
														// 找tab下面的子item
														NodeList itemChildList = funcChNode
																.getChildNodes();
														int itemLength = itemChildList
																.getLength();
														if (itemLength > 0) {
															for (int z = 0; z < itemLength; z++) {
																Node itemNode = itemChildList
																		.item(z);
																// Every element child of a tab counts as an item,
																// whatever its tag name.
																if (itemNode instanceof Element) {
																	NamedNodeMap itemNamedNodeMap = itemNode
																			.getAttributes();
																	TradeSysConfigItem item = createItem(itemNamedNodeMap);
																	// Registration happens before the map put, for every
																	// item with an action, including disabled items and
																	// duplicates whose map entry is later replaced.
																	if (item.getAction() != null) {
																		ActivityMapping
																				.getInstance()
																				.addActivityMappingCell(
																						item);
																	}
																	tradeSysConfigMap
																			.put(item
																					.getName(),
																					item);
																}
															}
														}
													}
													// 如果直接是item
													else if (funcChNode
															.getNodeName()
															.equals(ITEM)) {
														NamedNodeMap itemNamedNodeMap = funcChNode
																.getAttributes();
														TradeSysConfigItem item = createItem(itemNamedNodeMap);
														if (item.getAction() != null) {
															ActivityMapping
																	.getInstance()
																	.addActivityMappingCell(
																			item);
														}
														// A later item with the same name overwrites the
														// earlier map entry.
														tradeSysConfigMap.put(
																item.getName(),
																item);
													}

												}
											}
										}
									}
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// An exception here, such as one from a missing caption, stops the whole walk; entries
			// stored before it remain.
			e.printStackTrace();
		}
	}

	/**
	 * Filled by createItem, which sets the private fields directly from the outer class; as an
	 * inner class, each instance belongs to a TradeSysConfig.
	 */
	public class TradeSysConfigItem {
		private String name;
		private String caption;
		private String hint;
		/**
		 * Defaults to true, so an item with no enable attribute counts as enabled.
		 */
		private boolean enable = true;
		private ArrayList<TradeSysConfigItem> items = new ArrayList<TradeSysConfigItem>();
		private String action;
		private String params;
		private String subFunctionNo;
		private boolean datejug;
		private String url;

		public ArrayList<TradeSysConfigItem> getItems() {
			return items;
		}

		public String getName() {
			return name;
		}

		public String getCaption() {
			return caption;
		}

		public String getHint() {
			return hint;
		}

		public boolean isEnable() {
			return enable;
		}

		public String getAction() {
			return action;
		}

		public String getParams() {
			return params;
		}

		public String getSubFunctionNo() {
			return subFunctionNo;
		}

		public boolean isDatejug() {
			return datejug;
		}

		public String getUrl() {
			return url;
		}

	}

}

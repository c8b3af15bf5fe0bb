/*
 * Parses the second-level trade menu XML, taken from a stored string or else from an encrypted raw
 * resource, and answers menu queries from it. loadTradeConfigXml must run first: it keeps the root
 * element in node and fills three caches: item elements by name, function elements by name, and
 * numbered groups with their children. Lookup methods either read those caches or walk the DOM
 * from node through main_function, function and tab elements by their name attribute. Each matched
 * element's attributes become a TradeSysConfigItem through createItem. Before a successful load
 * node is null, and the DOM-walking queries return null, an empty string or an empty list.
 */
package com.wellebex.common.config;

import android.content.Context;

import com.wellebex.common.R;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 交易二级配置解析 
 */
public class TradeSysConfig {

	/**
	 * XML attribute names read by createItem and getElement. Every element matched by name or
	 * turned into an item needs name, and createItem also needs caption.
	 */
	private final String NAME = "name";
	private final String CAPTION = "caption";
	private final String DISPLAY = "display";
	private final String GROUP = "group";
	private final String ENABLE = "enable";
	private final String ACTION = "action";

	private final String SECTION = "section";
	private final String DATEJUG = "datejug";
	private final String NEEDREFRESH = "needrefresh";
	private final String URL = "url";
	private final String PARAMS = "params";
	private final String HINT = "hint";
	private final String ICON = "icon";
	private final String RIGHTHINT = "rightHint";
	// 子功能号
	private final String SUBFUNCTIONNO = "subFunctionNo";

	/**
	 * Tag names used to walk the tree, plus the root attribute read by parseIsConfiVersion.
	 */
	public static final String MAINFUNCTION = "main_function";
	public static final String FUNCTION = "function";
	public static final String TAB = "tab";
	public static final String ITEM = "item";
	public static final String VERSION = "version";
	/** 普通股票交易模式 */
	public static final String TAB_GENERALSTOCKSRADE = "general_stock_trade";
	/** 融资融券模式 */
	public static final String TAB_MARGIN_STOCK_TRADE = "margin_stock_trade";

	/**
	 * Root element of the parsed document. It stays null until loadTradeConfigXml parses a stream,
	 * and every DOM-walking query starts here.
	 */
	private Element node;// 第二级交易配置xml

	private Context context;

	/**
	 * Every item element in the document, keyed by its name attribute and filled by
	 * loadTradeItems. A later element with the same name replaces an earlier one, and disabled
	 * items are kept so their enable flag can be checked.
	 */
	private HashMap<String, TradeSysConfigItem> tradeSysConfigMap = new HashMap<String, TradeSysConfigItem>();

	/**
	 * Every function element keyed by name, filled by loadTradeMenus; as in tradeSysConfigMap,
	 * later duplicates win.
	 */
	private HashMap<String, TradeSysConfigItem> tradeSysMenuConfigMap = new HashMap<String, TradeSysConfigItem>();

	/**
	 * Group elements with a positive numeric name, in document order, each carrying its child
	 * elements. loadTradeGroups only appends, so loading twice repeats entries.
	 */
	private List<TradeSysConfigItem> tradeSysGroupConfigList = new ArrayList<TradeSysConfigItem>();

	public HashMap<String, TradeSysConfigItem> getTradeSysConfigMap() {
		return tradeSysConfigMap;
	}

	public HashMap<String, TradeSysConfigItem> getTradeSysMenuConfigMap() {
		return tradeSysMenuConfigMap;
	}

	public List<TradeSysConfigItem> getTradeSysGroupConfigList() {
		return tradeSysGroupConfigList;
	}

	public TradeSysConfig(Context context) {
		this.context = context;
	}

	/**
	 * 根据主功能名称获取主菜单名称
	 */
	public String getMainfunctionCaption(String name) {
		// Returns an empty string both when no main_function has that name and when it has no
		// caption, since DOM getAttribute yields an empty string for a missing attribute.
		Element e = getElement(node, MAINFUNCTION, name);
		if (e == null) {
			return "";
		}
		return e.getAttribute(CAPTION);
	}

	/**
	 * 根据主菜单name获取菜单名称
	 */
	public String getMenuName(String name) {
		// Reads the function cache, so the caption comes from a function element; null when the
		// name is unknown.
		if (tradeSysMenuConfigMap.containsKey(name)) {
			return tradeSysMenuConfigMap.get(name).getCaption();
		} else {
			return null;
		}
	}

	public String getDisplayName(String name) {
		if (tradeSysMenuConfigMap.containsKey(name)) {
			// Null both when the function is unknown and when its element has no display
			// attribute.
			return tradeSysMenuConfigMap.get(name).getDisplay();
		} else {
			return null;
		}
	}

	public TradeSysConfigItem getMenuItem(String name) {

		if (tradeSysMenuConfigMap.containsKey(name)) {
			return tradeSysMenuConfigMap.get(name);
		} else {
			return null;
		}
	}

	/**
	 * 根据二级功能获取菜单名称
	 * 
	 * @param name
	 *            二级功能名称
	 * @return caption 二级功能名称
	 */
	public String getItemName(String name) {

		// Disabled items answer null just like unknown ones, so callers cannot tell the two apart
		// here.
		if (tradeSysConfigMap.containsKey(name) && tradeSysConfigMap.get(name).isEnable()) {
			return tradeSysConfigMap.get(name).getCaption();
		} else {
			return null;
		}
	}

	/**
	 * 根据name判断二级功能是否可用
	 */
	public boolean isItemEnable(String name) {

		if (tradeSysConfigMap.containsKey(name) && tradeSysConfigMap.get(name).isEnable()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据name判断二级功能是否可用且配置了action
	 */
	public boolean isGeneralQuery(String name) {

		// An action attribute of any value, even an empty one, counts, because createItem copies
		// it whenever it is present.
		if (tradeSysConfigMap.containsKey(name) && tradeSysConfigMap.get(name).isEnable()
				&& tradeSysConfigMap.get(name).getAction() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 加载二级功能配置 名称/ enable/ action
	 */
	public void loadTradeConfigXml() {

		InputStream is = null;

		// A configuration string saved in the local database takes precedence over the bundled
		// resource.
		String tradeconfigStr = DBUtils.getInstance(context).getContent(
				"trade_config_str");

		// Falls back to the raw resource decoded by HsEncrypt when Tools.isEmpty reports the
		// stored string empty.
		if (Tools.isEmpty(tradeconfigStr)) {
			is = HsEncrypt
					.decodeResourceReturnInputSource(context,R.raw.trade_function_config);
		} else {
			
			try {
				is = new ByteArrayInputStream(tradeconfigStr.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;

		try {
			builder = factory.newDocumentBuilder();
			// With no stream, node keeps its previous value. On a first load it stays null, so the
			// first loader then throws and the catch below logs it, leaving every cache empty.
			if (is != null) {
				Document doc = builder.parse(is);
				node = doc.getDocumentElement();
				// Must follow the assignment to node; it sets the trade home mode from the root's
				// version attribute.
				parseIsConfiVersion(node);
			}
			// Order matters on failure. loadTradeItems has no catch of its own, so an exception
			// there (for example an item without a name or caption) skips menus and groups. The
			// other two loaders log and swallow their own errors.
			loadTradeItems();
			loadTradeMenus();
			loadTradeGroups();
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	/**
	 * 得到config xml的版本,设置交易首页模式
	 */
	private void parseIsConfiVersion(Element elementNode) {
		String version = elementNode.getAttribute(VERSION);
		// getAttribute returns an empty string when version is absent, so only an exact "2.0"
		// selects mode 1; "2" or "2.0.1" give mode 0.
		if (version != null && version.equals("2.0")) {
			HsConfiguration.getInstance().getRuntimeConfig()
					.setConfig("trade_home_mode", "1");
		} else {
			HsConfiguration.getInstance().getRuntimeConfig()
					.setConfig("trade_home_mode", "0");
		}
	}

	/**
	 * 获取group列表
	 */
	public ArrayList<TradeSysConfigItem> getGroupFunctions(
			String mainFunction, String groupName) {
		Element groupElement;
		// The inner lookup may return null, and getElement treats a null parent as not found, so
		// the chain needs no null checks. Returns null, not an empty list, when nothing matches.
		groupElement = getElement(
				getElement(node, MAINFUNCTION, mainFunction),
				GROUP,
				groupName);

		return getItems(groupElement, FUNCTION);
	}

	/**
	 * 获取tab列表
	 * 
	 * @param mainFunction
	 *            主功能
	 * @param function
	 *            功能
	 */
	public ArrayList<TradeSysConfigItem> getTradeTabs(String mainFunction,
			String function) {
		Element tabElement;
		tabElement = getElement(getElement(node, MAINFUNCTION, mainFunction),
				FUNCTION,
				function);

		// Tabs are searched among all descendants of the function, not only its direct children.
		return getItems(tabElement, TAB);
	}

	/**
	 * 获取二级功能列表
	 * 
	 * @param mainFunction
	 *            主功能
	 * @param function
	 *            功能
	 * @param tab
	 *            页签
	 */
	public ArrayList<TradeSysConfigItem> getTradeItems(String mainFunction,
			String function, String tab) {
		Element itemElement;
		itemElement = getElement(getElement(node, MAINFUNCTION, mainFunction),
				FUNCTION, function);
		// Without a tab, getItems collects items from the whole function subtree, including those
		// nested inside its tabs.
		if (tab != null) {
			itemElement = getElement(itemElement, TAB, tab);
		}

		return getItems(itemElement, ITEM);
	}

	/**
	 * 获取功能or页签名称
	 * 
	 * @param mainFunction
	 *            主功能
	 * @param function
	 *            功能
	 * @param tab
	 *            tab可为null
	 */
	public String getTradeName(String mainFunction, String function, String tab) {
		Element element;
		element = getElement(getElement(node, MAINFUNCTION, mainFunction),
				FUNCTION, function);
		// Returns "" when the function, or the tab when given, is not in the loaded config.
		if (tab != null) {
			element = getElement(element, TAB, tab);
		}
		if (element == null) {
			return "";
		}
		return element.getAttribute(CAPTION);
	}

	/**
	 * 获取功能（主功能下面的function节点）
	 */
	public TradeSysConfigItem getOnlyFunction(String mainFunction,
			String function) {
		Element functionElement;
		functionElement = getElement(
				getElement(node, MAINFUNCTION, mainFunction),
				FUNCTION,
				function);

		// Builds a new item on each call, separate from the cached one in tradeSysMenuConfigMap.
		return functionElement == null ? null : createItem(functionElement
				.getAttributes());
	}

	/**
	 * 获取功能下tab排列后的功能
	 */
	public List<List<TradeSysConfigItem>> getTabItems(String mainFunction,
			String function) {
		// Stays null unless the function has at least one tab. Then it points at datalsit, so a
		// function whose tabs hold no enabled item yields an empty list rather than null.
		List<List<TradeSysConfigItem>> tabItemslist = null;
		List<List<TradeSysConfigItem>> datalsit = new ArrayList<List<TradeSysConfigItem>>();
		Element functionElement;
		functionElement = getElement(getElement(node, MAINFUNCTION, mainFunction),
				FUNCTION,
				function);
		if (functionElement != null && functionElement.hasChildNodes()) {
			NodeList tabList = functionElement.getElementsByTagName(TAB);
			if (tabList.getLength() != 0) {
				tabItemslist = datalsit;
				for (int i = 0; i < tabList.getLength(); i++) {
					List<TradeSysConfigItem> tabItems = new ArrayList<TradeSysConfigItem>();
					Node tab = tabList.item(i);
					if (tab instanceof Element) {
						NodeList items = ((Element) tab)
								.getElementsByTagName(ITEM);
						// Items are gathered from all descendants of the tab element.
						for (int j = 0; j < items.getLength(); j++) {
							Node item = items.item(j);
							TradeSysConfigItem itemNode = createItem(item
									.getAttributes());
							if (itemNode.isEnable()) {
								tabItems.add(itemNode);
							}
						}
						// Tabs with no enabled item are dropped, so list positions do not match
						// tab positions. For example, tabs holding 2, 0 and 1 enabled items give
						// two lists, of sizes 2 and 1.
						if (tabItems.size() > 0) {
							datalsit.add(tabItems);
						}
					}
				}
			}
		}
		return tabItemslist;
	}

	/**
	 * 获取子节点列表
	 * 
	 * @param parentElement
	 *            父节点
	 * @param tagName
	 *            标签名
	 */
	private ArrayList<TradeSysConfigItem> getItems(Element parentElement,
			String tagName) {
		// Returns null rather than an empty list when the parent is missing, has no children or
		// has no matching descendant. An empty list comes back only when every match is a disabled
		// item.
		ArrayList<TradeSysConfigItem> items = null;
		if (parentElement == null || !parentElement.hasChildNodes()) {
			return items;
		}
		NodeList childList = parentElement.getElementsByTagName(tagName);
		int c = childList.getLength();
		if (c == 0) {
			return items;
		}
		items = new ArrayList<TradeSysConfigItem>();
		for (int i = 0; i < c; i++) {
			Node child = childList.item(i);
			if (child instanceof Element) {
				TradeSysConfigItem item = createItem(child.getAttributes());
				// Only item elements are filtered by their enable flag; tabs and functions are
				// returned even when marked disabled.
				if (tagName.equals(ITEM)) {
					if (item.isEnable()){
						items.add(item);
					}						
				} else {
					items.add(item);
				}
			}
		}
		return items;
	}

	/**
	 * 获取子节点元素
	 * 
	 * @param parentElement
	 *            父元素
	 * @param tagName
	 *            子节点标签名
	 * @param elementName
	 *            子节点名
	 */
	private Element getElement(Element parentElement, String tagName,
			String elementName) {
		Element e = null;
		if (parentElement == null || !parentElement.hasChildNodes()) {
			return e;
		}
		// getElementsByTagName searches all descendants in document order, so the first matching
		// name anywhere below the parent wins, not only among direct children.
		NodeList childList = parentElement.getElementsByTagName(tagName);
		int c = childList.getLength();
		if (c == 0) {
			return e;
		}
		for (int i = 0; i < c; i++) {
			Node n = childList.item(i);
			if (n instanceof Element) {
				NamedNodeMap attributes = n.getAttributes();
				// Every element with this tag must carry a name attribute; a missing one makes
				// getNamedItem return null and the call throw.
				String name = attributes.getNamedItem(NAME).getNodeValue();
				if (name.equals(elementName)) {
					return (Element) n;
				}
			}
		}
		return e;
	}

	/**
	 * 根据标签获取其所有子节点
	 * 
	 * @param tagName
	 *            标签名
	 * @param parentName
	 *            父节点名
	 */
	public ArrayList<TradeSysConfigItem> getTradeFuctions(String parentName,
			String tagName) {

		ArrayList<TradeSysConfigItem> tradeItemList = new ArrayList<TradeSysConfigItem>();

		// Unlike getItems, this returns an empty list instead of null when nothing is found.
		if (node == null || !node.hasChildNodes()) {
			return tradeItemList;
		}
		NodeList nodeList = node.getElementsByTagName(tagName);

		if (nodeList.getLength() <= 0) {
			return tradeItemList;
		}

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node n = nodeList.item(i);
			if (n instanceof Element) {
				NamedNodeMap attributes = n.getAttributes();
				String name = attributes.getNamedItem(NAME).getNodeValue();
				// Every element with tagName and this name contributes, so elements sharing the
				// name anywhere in the tree add their children one after another.
				if (name.equals(parentName)) {
					// Only direct element children are taken, disabled ones included; text and
					// comment nodes fail the instanceof check below.
					NodeList childs = n.getChildNodes();
					int c = childs.getLength();
					if (c > 0) {
						for (int j = 0; j < c; j++) {
							Node child = childs.item(j);
							if (child instanceof Element) {

								NamedNodeMap childAttribute = child
										.getAttributes();

								TradeSysConfigItem childNode = createItem(childAttribute);
								tradeItemList.add(childNode);

							}
						}
					}
				}
			}
		}

		return tradeItemList;
	}

	/**
	 * 创建配置项
	 */
	private TradeSysConfigItem createItem(NamedNodeMap attributes) {
		TradeSysConfigItem itemNode = new TradeSysConfigItem();
		// name and caption are required. If either attribute is absent, getNamedItem returns null
		// and this throws a NullPointerException, which callers catch or pass upward.
		String name = attributes.getNamedItem(NAME).getNodeValue();
		String caption = attributes.getNamedItem(CAPTION).getNodeValue();
		itemNode.name = name;
		itemNode.caption = caption;

		if (attributes.getNamedItem(ENABLE) != null) {

			// Any value starting with a lower-case f disables the item, so "false" and "f" disable
			// it while "False" or "no" leave the default of true.
			String enableStr = attributes.getNamedItem(ENABLE).getNodeValue();
			if (enableStr.startsWith("f"))
				itemNode.enable = false;
		}
		if (attributes.getNamedItem(ACTION) != null) {

			itemNode.action = attributes.getNamedItem(ACTION).getNodeValue();
		}

		if (attributes.getNamedItem(DATEJUG) != null) {

			// These flags become true only when the value starts with a lower-case t; an absent or
			// any other value leaves them false.
			String datejude = attributes.getNamedItem(DATEJUG).getNodeValue();
			if (datejude.startsWith("t"))
				itemNode.datejug = true;
		}

		if (attributes.getNamedItem(NEEDREFRESH) != null) {

			String refresh = attributes.getNamedItem(NEEDREFRESH)
					.getNodeValue();
			if (refresh.startsWith("t"))
				itemNode.needRefresh = true;
		}

		// The remaining attributes are copied verbatim when present and stay null otherwise.
		if (attributes.getNamedItem(URL) != null) {

			itemNode.url = attributes.getNamedItem(URL).getNodeValue();
		}

		if (attributes.getNamedItem(PARAMS) != null) {

			itemNode.params = attributes.getNamedItem(PARAMS).getNodeValue();
		}
		
		if (attributes.getNamedItem(SUBFUNCTIONNO) != null) {

			itemNode.subFunctionNo = attributes.getNamedItem(SUBFUNCTIONNO).getNodeValue();
		}
		
		if (attributes.getNamedItem(GROUP) != null) {

			itemNode.group = attributes.getNamedItem(GROUP).getNodeValue();
		}
		
		if (attributes.getNamedItem(HINT) != null) {

			itemNode.hint = attributes.getNamedItem(HINT).getNodeValue();
		}
		
		if (attributes.getNamedItem(ICON) != null) {

			itemNode.icon = attributes.getNamedItem(ICON).getNodeValue();
		}
		
		if (attributes.getNamedItem(RIGHTHINT) != null) {

			itemNode.rightHint = attributes.getNamedItem(RIGHTHINT).getNodeValue();
		}
		
		if (attributes.getNamedItem(DISPLAY) != null) {

			itemNode.display = attributes.getNamedItem(DISPLAY).getNodeValue();
		}
		
		if (attributes.getNamedItem(SECTION) != null) {

			itemNode.section = attributes.getNamedItem(SECTION).getNodeValue();
		}
		
		return itemNode;
	}
	
	/**
	 * 加载组功能菜单
	 */
	private void loadTradeGroups() {
		try {
			// Collects groups from anywhere in the document, including those nested under
			// main_function elements.
			NodeList nodeList = node.getElementsByTagName(GROUP);
			if (nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node n = nodeList.item(i);
					if (n instanceof Element) {
						NamedNodeMap attributes = n.getAttributes();
						String name = attributes.getNamedItem(NAME)
								.getNodeValue();
						int groupId;
						try {
							// Only names that parse as integers qualify. "3" is loaded, "0" or
							// "-1" fail the positive check below, and "stock" is skipped here.
							groupId = Integer.valueOf(name);
						} catch (Exception e) {
							// 不需要记录这个异常信息
							continue;
						}
						if (groupId > 0) {
							TradeSysConfigItem menuItem = createItem(attributes);
							// Children are the group's direct element children, kept in document
							// order; a group without any keeps items as null.
							NodeList childs = n.getChildNodes();
							int c = childs.getLength();
							if (c > 0) {
								for (int j = 0; j < c; j++) {
									Node child = childs.item(j);
									if (child instanceof Element) {
										TradeSysConfigItem childNode = createItem(child
												.getAttributes());
										menuItem.addChildItem(childNode);
									}
								}
							}
							tradeSysGroupConfigList.add(menuItem);
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure part way through leaves the groups added so far in the list.
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	/**
	 * 加载菜单
	 */
	private void loadTradeMenus() {
		try {
			// Includes every function element in the tree, so functions with the same name under
			// different main functions overwrite each other.
			NodeList nodeList = node.getElementsByTagName(FUNCTION);
			if (nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node n = nodeList.item(i);
					if (n instanceof Element) {
						NamedNodeMap attributes = n.getAttributes();
						// createItem runs twice, so the stored item is a separate object from the
						// one used for its key.
						TradeSysConfigItem tradeSysGroupConfig = createItem(attributes);
						tradeSysMenuConfigMap.put(tradeSysGroupConfig.getName(),
								createItem(attributes));
					}
				}
			}
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

	}

	/**
	 * 加载二级功能
	 */
	private void loadTradeItems() {
		// No catch here. An exception propagates to loadTradeConfigXml and stops the menu and
		// group loading that follows, though items added before the failure stay.
		NodeList nodeList = node.getElementsByTagName(ITEM);
		if (nodeList.getLength() > 0) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node n = nodeList.item(i);
				if (n instanceof Element) {
					NamedNodeMap attributes = n.getAttributes();
					TradeSysConfigItem tradeSysConfig = createItem(attributes);
					tradeSysConfigMap.put(tradeSysConfig.getName(),
							tradeSysConfig);
				}
			}
		}
	}

	/**
	 * Holder for one element's attributes, set directly through public fields by createItem. It is
	 * Serializable, so instances can go through Java serialization.
	 */
	public static class TradeSysConfigItem implements Serializable {

		private static final long serialVersionUID = 3681326795290113236L;

		public String name;
		public String caption;
		public String group;
		public String action;
		public String url;
		public String params;
		public String hint;
		public String icon;
		public String rightHint;
		public String display;
		public String section;
		public String subFunctionNo;

		/**
		 * Items are enabled unless their enable attribute starts with f.
		 */
		public boolean enable = true;
		public boolean needRefresh;
		public boolean datejug;

		/**
		 * Child items, created lazily by addChildItem; null when no child was added.
		 */
		public ArrayList<TradeSysConfigItem> items = null;

		public String getDisplay() {
			return display;
		}

		public String getIcon() {
			return icon;
		}

		public String getHint() {
			return hint;
		}

		public String getRightHint() {
			return rightHint;
		}

		public void addChildItem(TradeSysConfigItem itemNode) {
			if (items == null) {
				items = new ArrayList<TradeSysConfigItem>();
			}
			items.add(itemNode);
		}

		public ArrayList<TradeSysConfigItem> getItems() {
			return items;
		}

		public String getName() {
			return name;
		}

		public String getCaption() {
			return caption;
		}

		public String getGroup() {
			return group;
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

		public boolean isNeedRefresh() {
			return needRefresh;
		}

		public String getUrl() {
			return url;
		}

		public String getSection() {
			return section;
		}
	}
}

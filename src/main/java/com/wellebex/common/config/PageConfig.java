/*
 * Registry of pages read from raw XML resources. parse streams a resource through an XmlPullParser
 * and builds one item per page element, with its id, resolved class, key/value params and
 * description, appending each to a shared list. The lookup methods scan that list in order and
 * compare ids ignoring case, so the first registered match wins. The instance is a lazily created
 * singleton that keeps the context of its first caller, and repeated parse calls add to the same
 * list.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.util.Xml;

import com.wellebex.common.model.PageItem;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 页面注册实体
 * 
 */
public class PageConfig {
	private static PageConfig instance;

	private List<PageItem> pageItems = new ArrayList<PageItem>();

	private Context context;

	private PageConfig(Context context) {
		this.context = context;
	}

	/**
	 * Later calls ignore their context argument, because the first one is kept for opening
	 * resources.
	 */
	public static PageConfig getIntance(Context context) {
		if (instance == null) {
			instance = new PageConfig(context);
		}
		return instance;
	}

	public void parse(int RawId){
		// Treats 0 as a missing resource id and only shows a toast.
		if (RawId == 0) { 
			Tools.showToast("资源文件错误!!");
		}else{
			InputStream is = context.getResources().openRawResource(RawId);
			try {
				// Any exception during parsing, including a malformed param, is logged here, and
				// no items from this resource are added.
				pageItems.addAll(getPageItem(is));
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}

	/**
	 * 通过输入流解析得到页面配置列表
	 */
	private List<PageItem> getPageItem(InputStream is) throws IOException {
		List<PageItem> items = null;
		PageItem personItem = null;
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例

		try {
			parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The list exists only after START_DOCUMENT, so a parse error before that
					// returns null.
					items = new ArrayList<PageItem>();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equalsIgnoreCase("page")) {
						String id = parser.getAttributeValue(null, "id");
						String className = parser.getAttributeValue(null,"className");
						String params = parser.getAttributeValue(null, "params");
						String des = parser.getAttributeValue(null, "des");
						Map<String, String> map = new HashMap<String, String>();
						if (!Tools.isEmpty(params)) {
							// Example: "type:1;tab:2" gives {type=1, tab=2}. A part without a
							// colon has no keys[1] and throws, and with more than one colon only
							// the first two pieces are used.
							String[] temp = params.split(";");
							// 参数key/value
							for (String param : temp) {
								String[] keys = param.split(":");
								map.put(keys[0], keys[1]);
							}
						}
						// A class that cannot be resolved sets personItem to null, so the matching
						// end tag adds nothing.
						try {
							Class pageClass = Class.forName(className.trim());
							personItem = new PageItem(id, pageClass, map, des);
						} catch (ClassNotFoundException ex) {
							LogUtils.e(ex.getMessage()+"[--"+id+"--]" + className+ "not found,检查对应的page_config.xml配置");
							personItem = null;
						} 
					}
					break;
				case XmlPullParser.END_TAG:
					// Items are added at the closing tag, so a page start tag with no matching end
					// before the document ends is dropped.
					if (parser.getName().equalsIgnoreCase("page") && personItem != null) {
						items.add(personItem);
					}
					break;
				}
				eventType = parser.next();

			}
		} catch (XmlPullParserException ex) {
			LogUtils.e("HSEXCEPTION", ex.getMessage());
		}
		finally
		{
			// The stream is closed here even when parsing fails, so callers must not reuse it.
			is.close();
		}
		return items;
	}

	/**
	 * 根据ID号寻找item
	 * 
	 * @param id
	 * @return
	 */
	public PageItem findPageById(String id) {
		PageItem pageItem = null;
		for (PageItem item : pageItems) {
			// Comparison ignores case, and a null id never matches, so the method then returns
			// null.
			if (item.getId().equalsIgnoreCase(id)) {
				pageItem = item;
				break;
			}
		}
		return pageItem;
	}

	public Class findClassById(String id) {
		Class className = null;
		for (PageItem item : pageItems) {
			if (item.getId().equalsIgnoreCase(id)) {
				className = item.getClassName();
				break;
			}
		}
		return className;
	}

	public boolean isMatchId(String id) {
		boolean b = false;
		for (PageItem item : pageItems) {
			if (item.getId().equalsIgnoreCase(id)) {
				b = true;
				break;
			}
		}
		return b;
	}
}

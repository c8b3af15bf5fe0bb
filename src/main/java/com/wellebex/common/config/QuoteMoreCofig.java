/*
 * Builds the list of quote "more" tabs and their items from an XML config. initData prefers XML
 * stored under quote_config_str, which ConfigPacketHandler writes after a download, and otherwise
 * reads the bundled raw resource through HsEncrypt. getFunctionItem pull-parses that stream into
 * one FunctionItem per tab that holds its enabled MoreItem children, and the result replaces the
 * list that getFunctionItems returns.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.util.Xml;

import com.wellebex.common.R;
import com.wellebex.common.model.FunctionItem;
import com.wellebex.common.model.MoreItem;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 行情更多条目管理类
 * 
 */
public class QuoteMoreCofig {

	private Context mContext;
	/**
	 * Starts empty; initData replaces it with the parse result, which is null if setInput fails.
	 */
	private List<FunctionItem> functionItems;

	public QuoteMoreCofig(Context context) {
		mContext = context;
		functionItems = new ArrayList<FunctionItem>();
	}

	/**
	 * 读取xml文件，初始化信息
	 */
	public void initData() {
		String content;
		try {
			content = DBUtils.getInstance(mContext).getContent("quote_config_str");
			InputStream quoteMoreItemFileStream;
			if (!Tools.isEmpty(content)) {
				// Encoded as UTF-8 to match the encoding given to the parser.
				quoteMoreItemFileStream = new ByteArrayInputStream(content.getBytes("UTF-8"));
			} else {
				quoteMoreItemFileStream = HsEncrypt.decodeResourceReturnInputSource(mContext, R.raw.quote_more_item_config);
			}
			functionItems = getFunctionItem(quoteMoreItemFileStream);
		} catch (IOException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

	}

	public List<FunctionItem> getFunctionItems() {
		return functionItems;
	}

	/**
	 * Walks parser events until END_DOCUMENT, opening a tab on each tab start tag, filling its
	 * MoreItem list from item tags, and adding the tab when its end tag closes; the stream is
	 * closed here, so callers need not close it.
	 */
	public List<FunctionItem> getFunctionItem(InputStream in) throws IOException {
		XmlPullParser pullParser = Xml.newPullParser();
		List<FunctionItem> functionItems = null;
		MoreItem moreItem = null;
		FunctionItem functionItem = null;
		List<MoreItem> moreItems = null;
		try {
			pullParser.setInput(in, "UTF-8");
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// START_DOCUMENT is the first event, so the list exists before any tab is
						// added.
						functionItems = new ArrayList<FunctionItem>();
						break;
					case XmlPullParser.START_TAG:
						String name = pullParser.getName();
						if (name.equalsIgnoreCase("tab")) {
							functionItem = new FunctionItem();
							moreItems = new ArrayList<MoreItem>();
							functionItem.setName(pullParser.getAttributeValue(null, "caption"));
							functionItem.setActivityId(pullParser.getAttributeValue(null, "name"));
						} else if (functionItem != null && name.equalsIgnoreCase("item")) {
							moreItem = new MoreItem();
							String activityId = pullParser.getAttributeValue(null, "name");
							moreItem.setActivityId(activityId);
							moreItem.setName(pullParser.getAttributeValue(null, "caption"));
							// Only the exact value "t" enables an item.
							boolean enable = pullParser.getAttributeValue(null, "enable")
									.equals("t");
							moreItem.setEnable(enable);
							String marketType = pullParser.getAttributeValue(null,
									"market_type");
							if (!Tools.isEmpty(marketType)) {
								List<Short> marketTypeList = new ArrayList<Short>();
								// For these three activity ids market_type is a comma list; for
								// example "0x1100,0x1200" decodes to the shorts 4352 and 4608,
								// since Integer.decode accepts hex and octal prefixes.
								if ("1-9-2".equals(activityId) || "1-9-3".equals(activityId)
										|| "1-9-5".equals(activityId)) {
									String[] values = marketType.split(",");
									for (int i = 0; i < values.length; i++) {
										// shortValue keeps only the low 16 bits, so decoded values
										// above 32767 wrap.
										marketTypeList.add(Integer.decode(values[i]).shortValue());
									}
									moreItem.setMarkTypeList(marketTypeList);
								} else {
									moreItem.setMarkType(Integer.decode(marketType));
								}
							}
						}
						break;
					case XmlPullParser.END_TAG:
						if (pullParser.getName().equalsIgnoreCase("tab")) {
							if (functionItem != null) {
								functionItem.setItems(moreItems);
								functionItems.add(functionItem);
							}
						} else if (pullParser.getName().equalsIgnoreCase("item")) {
							// Disabled items are dropped when their end tag closes.
							if (moreItem != null && moreItem.isEnable()) {
								moreItems.add(moreItem);
							}
						}
						break;
				}
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (Exception e) {
			// Any parse error is logged, and the returned list holds only the tabs closed before
			// it.
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} finally {
			in.close();
		}
		return functionItems;

	}

}

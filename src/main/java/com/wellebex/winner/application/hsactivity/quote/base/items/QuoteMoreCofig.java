/*
 * Builds a list of tabs, each holding its menu items, from an XML configuration. initData prefers
 * a string stored under quote_config_str through DBUtils, and otherwise falls back to a raw
 * resource opened through HsEncrypt.decodeResourceReturnInputSource. It then parses the XML with a
 * pull parser into FunctionItem objects that hold MoreItem lists. getFunctionItems returns an
 * empty list until initData has run, and it keeps the previous list when reading throws
 * IOException, because the assignment is then skipped.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.util.Xml;

import com.wellebex.common.model.FunctionItem;
import com.wellebex.common.model.MoreItem;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuoteMoreCofig {
    private Context mContext;
    private List<FunctionItem> functionItems;

    public QuoteMoreCofig(Context mContext) {
        this.mContext = mContext;
        functionItems = new ArrayList<FunctionItem>();
    }

    public void initData() {

        InputStream is = null;
        try {
            String quoteConfigStr = DBUtils.getInstance(mContext)
                    .getContent("quote_config_str");
            // When Tool.isEmpty reports the stored string empty, the bundled resource is used.
            // Otherwise the stored string is re-encoded as UTF-8 bytes to match the encoding given
            // to the parser.
            if (Tool.isEmpty(quoteConfigStr)) {
                is = HsEncrypt.decodeResourceReturnInputSource(mContext,R.raw.quote_more_item_config);
            } else {
                is = new ByteArrayInputStream(quoteConfigStr.getBytes("UTF-8"));
            }
            functionItems = getFunctionItem(is);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public List<FunctionItem> getFunctionItems() {
        return functionItems;
    }

    /**
     * Walks the pull events. A tab start tag opens a FunctionItem with a fresh item list taken
     * from its caption and name attributes, an item start tag inside a tab creates a MoreItem, and
     * end tags attach the item to the current list and the tab to the result. Parse errors are
     * printed and whatever was gathered so far is returned, and the stream is closed in finally.
     */
    public List<FunctionItem> getFunctionItem(InputStream is) throws IOException {
        List<FunctionItem> functionItems = null;

        List<MoreItem> items = null;
        MoreItem item = null;
        FunctionItem functionItem = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            try {
                parser.setInput(is, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            functionItems = new ArrayList<FunctionItem>();
                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if (name.equalsIgnoreCase("tab")) {
                                functionItem = new FunctionItem();
                                items = new ArrayList<MoreItem>();
                                functionItem.setName(parser.getAttributeValue(null, "caption"));
                                functionItem.setActivityId(parser.getAttributeValue(null, "name"));
                            } else if (functionItem != null && name.equalsIgnoreCase("item")) {
                                item = new MoreItem();
                                item.setActivityId(parser.getAttributeValue(null, "name"));
                                item.setName(parser.getAttributeValue(null, "caption"));
                                // enable is true only for the exact value "t". Integer.decode also
                                // accepts hex such as 0x10, giving 16, and shortValue keeps the
                                // low 16 bits, so 65537 becomes 1.
                                item.setEnable(parser.getAttributeValue(null, "enable").equals("t"));
                                item.setMarkType(Integer.decode(parser.getAttributeValue(null, "market_type")).shortValue());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The tab receives its item list by reference and is appended to the
                            // result once its closing tag is reached.
                            if (parser.getName().equalsIgnoreCase("tab") && functionItem != null) {
                                functionItem.setItems(items);
                                functionItems.add(functionItem);
                            } else if (parser.getName().equalsIgnoreCase("item") && item != null) {
                                items.add(item);
                            }
                            break;
                    }
                    eventType = parser.next();
                }

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        } finally {
            is.close();
        }
        return functionItems;
    }

}

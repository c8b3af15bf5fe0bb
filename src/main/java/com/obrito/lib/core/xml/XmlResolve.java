/*
 * Builds an XmlDocument tree from XmlPullParser events, with no stack of open elements. At every
 * event findXmlTag recomputes the innermost open node, starting from the document's last top-level
 * tag and following last children that have not ended. START_TAG attaches a new node there, or at
 * the top level when nothing is open. TEXT gives that node a value, and END_TAG marks it ended.
 * Parser or I/O errors are logged and give null. readXmlAssets feeds an asset stream into readXml
 * and closes it afterwards.
 */
package com.obrito.lib.core.xml;

import android.content.Context;
import android.support.annotation.Nullable;

import com.obrito.lib.core.uti.CoreLogUtil;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlResolve {

    public static @Nullable
    XmlDocument readXml(InputStream inputStream, String fileName) {
        XmlDocument xmlData = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = pullFactory.newPullParser();
            // The stream is always decoded as UTF-8.
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (true) {
                // getName is null for text and document events; only START_TAG uses it.
                String nodeTagName = xmlPullParser.getName();

                XmlNode lastTagNode = null;
                XmlNode newTag = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        xmlData = new XmlDocument(fileName);
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        // This return is the loop's only normal exit; everything else leaves
                        // through an exception.
                        xmlData.finish();
                        return xmlData;
                    case XmlPullParser.START_TAG:
                        // 当前解析节点为实体节点
                        lastTagNode = findXmlTag(xmlData.getLastXmlTag());
                        newTag = new XmlNode(nodeTagName);
                        if (lastTagNode == null) {
                            xmlData.addTag(newTag);
                        } else {
                            lastTagNode.addTag(newTag);
                        }
                        break;
                    case XmlPullParser.TEXT:
                        // 当前解析节点为数据节点
                        lastTagNode = findXmlTag(xmlData.getLastXmlTag());
                        if (lastTagNode != null) {
                            // Every TEXT event, including whitespace between tags, goes to the
                            // innermost open node.
                            lastTagNode.setValue(xmlPullParser.getText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The node closed here is the innermost open one, which matches the
                        // parser's nesting.
                        lastTagNode = findXmlTag(xmlData.getLastXmlTag());
                        if (lastTagNode != null) {
                            lastTagNode.end();
                        }
                        break;
                    default:
                        break;
                }

                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            CoreLogUtil.e(e);
        } catch (IOException e) {
            CoreLogUtil.e(e);
        }

        return null;
    }


    /**
     * 查找最深一层尚未结束的节点
     */
    private static @Nullable
    XmlNode findXmlTag(@Nullable XmlNode srcXmlTag) {
        // Only the last child of each node is followed, because earlier siblings have already
        // ended before a new sibling starts. Example: open a with children b (ended) and c (open,
        // no children) returns c. A null or ended start node returns null.
        XmlNode node = srcXmlTag;

        if (node == null || node.isTagEnd())
            return null;

        XmlNode childNode = node.getLastXmlTag();

        while (childNode != null && !childNode.isTagEnd()) {
            node = findXmlTag(childNode);
            childNode = node.getLastXmlTag();
        }

        return node;
    }


    /**
     * 从assets读取并解析xml文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static @Nullable
    XmlDocument readXmlAssets(Context context, String fileName) {
        XmlDocument xmlData = null;
        InputStream inputStream = null;
        try {
            // Returns null when the asset can't be opened or parsing fails. The finally block
            // closes the stream in both cases.
            inputStream = context.getAssets().open(fileName);
            xmlData = readXml(inputStream, fileName);

        } catch (IOException e) {
            CoreLogUtil.e(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    CoreLogUtil.e(e);
                }
            }
        }

        return xmlData;
    }


}

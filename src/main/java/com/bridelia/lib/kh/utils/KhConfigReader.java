/*
 * Reads the asset kh_config.xml with an XmlPullParser and copies the text of four named elements
 * into static KHConfig fields. Elements with other names are ignored, and a missing element leaves
 * its field as it was. An IOException or parse error is printed and ends parsing, and any fields
 * already assigned keep their values.
 */
package com.bridelia.lib.kh.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.bridelia.lib.kh.commen.KHConfig;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KhConfigReader {
    /**
     * 解析配置文件
     */
    public void parserConfig(Context context) {
        AssetManager assets = context.getAssets();
        // try-with-resources closes the asset stream on both normal completion and exception.
        try (InputStream inputStream = assets.open("kh_config.xml")) {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // 开始解析xml
                        break;
                    case XmlPullParser.START_TAG:
                        // 开始解析节点
                        if ("hc_kh_host_port".equals(xmlPullParser.getName())) {
                            // nextText returns the element's text and leaves the parser on its
                            // END_TAG, so the next() call below steps past that end tag before the
                            // switch can see it.
                            KHConfig.BRIDELIA_HOST = xmlPullParser.nextText();
                        } else if ("check_bank_host_port".equals(xmlPullParser.getName())) {
                            KHConfig.JINHUI_HOST = xmlPullParser.nextText();
                        } else if ("sales_office_no".equals(xmlPullParser.getName())) {
                            KHConfig.SALES_OFFICE_NO = xmlPullParser.nextText();
                        } else if ("open_branch_no".equals(xmlPullParser.getName())) {
                            KHConfig.OPEN_BRANCH_NO = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // 结束解析节点
                        Log.d("KhConfigReader", "开户配置解析完成");
                        break;
                }
                eventType = xmlPullParser.next();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}

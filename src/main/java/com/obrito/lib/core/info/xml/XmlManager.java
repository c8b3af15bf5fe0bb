/*
 * Holds the process-wide servers XML document. It is loaded lazily from assets on the first
 * request and cached until the file name is changed.
 */
package com.obrito.lib.core.info.xml;

import android.text.TextUtils;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.XmlResolve;

@SuppressWarnings("unused")
public class XmlManager {

    private static XmlManager instance = new XmlManager();
    /**
     * servers xml 文件名，可以根据情况来设置这个名字
     */
    private String mServerXmlName = "servers.xml";
    private XmlDocument serverXml;

    private XmlManager() {

    }

    public void changeXml(String fileName) {
        // An empty name or the current name keeps the cached document; any other name clears the
        // cache so that the next getServerXml reads the new asset.
        if (TextUtils.isEmpty(fileName) || TextUtils.equals(mServerXmlName, fileName)) {
            return;
        }
        this.serverXml = null;
        this.mServerXmlName = fileName;
    }

    public XmlDocument getServerXml() {
        if (serverXml == null) {
            serverXml = XmlResolve.readXmlAssets(CRHAppCore.get(), mServerXmlName);
        }
        return serverXml;
    }


    public static XmlManager getInstance() {
        return instance;
    }


}

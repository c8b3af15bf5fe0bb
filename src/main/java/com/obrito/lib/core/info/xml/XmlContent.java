/*
 * Looks up one server entry in the servers XML, matched on crh_app_type equal to the given ext. It
 * exposes that entry's base URL, domain, cookie, upload URL and exit message. The XML comes from
 * XmlManager's cached document, and every getter reads the XmlModel found in the constructor.
 */
package com.obrito.lib.core.info.xml;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.info.IServerContent;
import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.uti.UrlUtil;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.finger.ConditionProvider;
import com.obrito.lib.core.xml.finger.XmlFinger;

public class XmlContent implements IServerContent {

    private XmlModel mXmlModel;

    public XmlContent(String ext) {

        ConditionProvider provider = new ConditionProvider.Builder()
                .getNode("crh_app_type", ext)
                .build();

        XmlDocument document = XmlManager.getInstance().getServerXml();
        mXmlModel = new XmlFinger.Builder()
                .getNodeFirst("servers")
                .addCondition(provider)
                .build()
                .findNodeToBean(document, XmlModel.class);
        // A missing entry fails construction, so the getters can rely on mXmlModel being non-null.
        if (mXmlModel == null) {
            throw new RuntimeException(" can't find server in servers.xml which type =" + ext);
        }


        CoreLogUtil.d("XmlContent", "XmlContent init type" + ext);
    }

    public XmlModel getXmlModel() {
        return mXmlModel;
    }

    public boolean isFrom(String type) {
        return TextUtils.equals(mXmlModel.getIdentifier(), type);
    }

    /**
     * Maps the identifier to a content type: "malls" gives MALL, "zt" gives ONLINE_BUSINESS and
     * "kh" gives REGISTER_ACCOUNT, while an empty or any other value gives DEFAULT.
     */
    public ContentType getFrom() {
        String identifier = mXmlModel.getIdentifier();
        if (!TextUtils.isEmpty(identifier)) {
            switch (mXmlModel.getIdentifier()) {
                case "malls":
                    return ContentType.MALL;
                case "zt":
                    return ContentType.ONLINE_BUSINESS;
                case "kh":
                    return ContentType.REGISTER_ACCOUNT;
            }
        }

        return ContentType.DEFAULT;
    }

    @Override
    public String getDomain() {
        // Prefers the configured domain and otherwise falls back to the host part of the base URL.
        return !TextUtils.isEmpty(mXmlModel.getCrh_server_domain()) ?
                mXmlModel.getCrh_server_domain() :
                UrlUtil.getHost(getBaseUrl());
    }

    @Override
    public String getBaseUrl() {
        return mXmlModel.getCrh_server_url();
    }

    @Override
    public String getCookie() {
        // Reads the WebView cookie store for the resolved domain, so cookies set by pages on that
        // domain are returned here.
        return CookieManager.getInstance().getCookie(getDomain());
    }

    @Override
    public String getUploadUrl() {
        // When no upload URL is configured, one is derived as UrlUtil.getUrl of the base URL
        // followed by "/upload".
        return TextUtils.isEmpty(mXmlModel.getCrh_upload_url()) ? UrlUtil.getUrl(getBaseUrl()) + "/upload" :
                mXmlModel.getCrh_upload_url();
    }

    @Override
    public String getMessage() {
        return mXmlModel.getCrh_exit_tip_msg();
    }
}

/*
 * Runs an ordered chain of providers over an XmlDocument, feeding each provider the result of the
 * one before, to reach one target node. The result can be read as its value, as the node itself,
 * or as a bean built by parsing the node's text form as JSON. The Builder records steps in call
 * order, so the order of getNode calls is the path taken down the tree.
 */
package com.obrito.lib.core.xml.finger;

import android.support.annotation.Nullable;

import com.obrito.lib.core.uti.JsonUtil;
import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找终端
 */

public class XmlFinger {

    private List<IProvider> mProviders;

    public XmlFinger(List<IProvider> providers) {

        mProviders = providers;
    }

    @Nullable
    public String findValue(XmlDocument document) {

        IFinder result = document;

        // Each step receives the previous result; once one returns null, every later shown
        // provider also gets null and returns null.
        for (IProvider provider : mProviders) {

            result = provider.findTag(result);
        }

        // With an empty chain no step runs and this reads the document's own value.
        return result != null ? result.getValue() : null;
    }

    @Nullable
    public XmlNode findNode(XmlDocument document) {

        IFinder result = document;

        for (IProvider provider : mProviders) {

            result = provider.findTag(result);
        }

        // An empty chain leaves the document itself as the result; only XmlNode results are
        // returned, so that case gives null.
        if (result != null && result instanceof XmlNode) {

            return (XmlNode) result;
        }

        return null;
    }

    @Nullable
    public <T> T findNodeToBean(XmlDocument document, Class<T> tClass) {

        if (tClass != null) {

            XmlNode xmlNode = findNode(document);
            // The bean is built from xmlNode.toString() parsed by JsonUtil, so its fields come
            // from whatever that text form holds.
            return xmlNode != null ? JsonUtil.jsonToObject(xmlNode.toString(), tClass) : null;
        }

        return null;
    }

    public static class Builder {

        List<IProvider> mProviders = new ArrayList<>();

        public Builder getNode(String node, String value) {

            mProviders.add(new ValueProvider(node, value));
            return this;
        }

        public Builder getNode(String node, int index) {

            mProviders.add(new NodeNameProvider(node, index));
            return this;
        }

        public Builder getNodeFirst(String tag) {

            return getNode(tag, 0);
        }

        public Builder addCondition(IProvider provider) {

            mProviders.add(provider);
            return this;
        }

        public XmlFinger build() {

            return new XmlFinger(mProviders);
        }
    }
}

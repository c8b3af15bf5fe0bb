/*
 * Chain step that calls the finder's findXmlTagByValue with a node name and an expected value,
 * returning null for a null finder so chained lookups stop there.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

/**
 * 获取node节点对应值
 */

public class ValueProvider implements IProvider {

    private String node;

    private String value;

    public ValueProvider(String node, String value) {

        this.node = node;
        this.value = value;
    }

    @Override
    public XmlNode findTag(IFinder xmlTag) {

        return xmlTag == null ? null : xmlTag.findXmlTagByValue(node, value);
    }
}

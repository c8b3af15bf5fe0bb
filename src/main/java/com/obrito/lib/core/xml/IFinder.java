package com.obrito.lib.core.xml;

import java.util.List;

/**
 * Something with child nodes that can be searched: the document or a node.
 */
public interface IFinder {
    List<XmlNode> getChildTags();

    String getValue();

    XmlNode findXmlTagByNode(String nodeName, int index);

    XmlNode findXmlTagByValue(String nodeName, String value);

    XmlNode getFirstXmlTag(String name);

    XmlNode findXmlTagByIndex(int index);
}

/*
 * Implements child-node lookups over the list returned by getChildTags(), matching nodes by tag
 * name, value or position. The nullable lookups return null when nothing matches. The index
 * lookups throw XmlResolveException instead.
 */
package com.obrito.lib.core.xml;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFinder implements IFinder {


    /**
     * 选择根据名称获取的第几个兄弟节点
     *
     * @param nodeName 兄弟节点名称
     * @param index    选择序列号 从0开始
     * @return
     */
    @Override
    public @Nullable
    XmlNode findXmlTagByNode(String nodeName, final int index) {

        // Collects every matching sibling first, then picks by position. Children a, b, a with
        // index 1 give the second a. Only the upper bound is checked, so index must not be
        // negative.
        List<XmlNode> dstNodes = new ArrayList<>();
        for (XmlNode node : getChildTags()) {
            if (TextUtils.equals(nodeName, node.getTagName())) {
                dstNodes.add(node);
            }
        }

        if (index < dstNodes.size()) {
            return dstNodes.get(index);
        }

        return null;
    }

    /**
     * 根据子节点名称，子节点的value来获取第一个xml数据节点
     *
     * @param nodeName 子节点名称
     * @param value    子节点value
     * @return
     */
    @Override
    public @Nullable
    XmlNode findXmlTagByValue(String nodeName, String value) {

        for (XmlNode node : getChildTags()) {
            // TextUtils.equals treats two nulls as equal, so a null name or value matches nodes
            // whose tag or value is null.
            if (TextUtils.equals(nodeName, node.getTagName()) && TextUtils.equals(value, node.getValue())) {
                return node;
            }
        }

        return null;
    }


    /**
     * 获取指定名称的第一个子节点，如果不存在则返回空
     *
     * @param name
     * @return
     */
    @Override
    public @Nullable
    XmlNode getFirstXmlTag(String name) {
        for (XmlNode node : getChildTags()) {
            // Uses name.equals, so name must not be null, unlike the TextUtils.equals lookups.
            if (name.equals(node.getTagName())) {
                return node;
            }
        }
        return null;
    }

    /**
     * 获取第index个子节点
     *
     * @param index
     * @return
     * @throws XmlResolveException
     */
    @Override
    public XmlNode findXmlTagByIndex(int index) {

        List<XmlNode> childTags = getChildTags();

        // An empty list and an index past the end are checked separately so each case gets its own
        // message. For example, index 3 with 2 children reports both numbers.
        if (childTags.size() == 0) {
            throw new XmlResolveException("can't find tag node from value node");
        }

        if (childTags.size() <= index) {
            throw new XmlResolveException("find node index is " + index + " but childTags node size is " + childTags.size());
        }

        return childTags.get(index);
    }


    /**
     * 获取第index个子节点
     *
     * @param index
     * @return
     * @throws XmlResolveException
     */
    public XmlNode findXmlTagByIndex(String node, int index) {

        // Indexes only among children with this tag name. With children a, b, a and index 1 for
        // "a", it returns the second a.
        List<XmlNode> childTags = new ArrayList<>();
        for (XmlNode child : getChildTags()) {
            if (TextUtils.equals(node, child.getTagName())) {
                childTags.add(child);
            }
        }

        if (childTags.size() == 0) {
            throw new XmlResolveException("can't find tag node from value node");
        }

        if (childTags.size() <= index) {
            throw new XmlResolveException("find node index is " + index + " but childTags node size is " + childTags.size());
        }

        return childTags.get(index);
    }
}

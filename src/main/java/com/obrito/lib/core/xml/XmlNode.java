package com.obrito.lib.core.xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a parsed XML file: its tag name, text value and child elements. It stays open
 * for children until end() is called at its closing tag.
 */
public class XmlNode extends BaseFinder {

    private final String tagName;
    private String value;
    private final List<XmlNode> childTags = new ArrayList<>();
    private boolean tagEnd;

    public XmlNode(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Whitespace-only text between child tags is not a value.
     */
    public void setValue(String value) {
        if (value != null && value.trim().length() == 0) {
            return;
        }
        this.value = value == null ? null : value.trim();
    }

    public void addTag(XmlNode node) {
        childTags.add(node);
    }

    @Override
    public List<XmlNode> getChildTags() {
        return childTags;
    }

    public XmlNode getLastXmlTag() {
        return childTags.isEmpty() ? null : childTags.get(childTags.size() - 1);
    }

    public void end() {
        tagEnd = true;
    }

    public boolean isTagEnd() {
        return tagEnd;
    }

    /**
     * Children as JSON object members: a leaf gives its text, a node with children a nested
     * object, and repeated tag names an array.
     */
    JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        Map<String, List<Object>> grouped = new LinkedHashMap<>();
        for (XmlNode child : childTags) {
            Object childValue = child.childTags.isEmpty() ? (child.value == null ? "" : child.value) : child.toJson();
            List<Object> values = grouped.get(child.tagName);
            if (values == null) {
                values = new ArrayList<>();
                grouped.put(child.tagName, values);
            }
            values.add(childValue);
        }
        for (Map.Entry<String, List<Object>> entry : grouped.entrySet()) {
            if (entry.getValue().size() == 1) {
                object.put(entry.getKey(), entry.getValue().get(0));
            } else {
                object.put(entry.getKey(), new JSONArray(entry.getValue()));
            }
        }
        return object;
    }

    @Override
    public String toString() {
        if (childTags.isEmpty()) {
            return value == null ? "" : value;
        }
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

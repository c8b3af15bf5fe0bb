package com.obrito.lib.core.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of a parsed XML file, named after the file; its children are the top-level elements.
 */
public class XmlDocument extends BaseFinder {

    private final String fileName;
    private final List<XmlNode> childTags = new ArrayList<>();
    private boolean finished;

    public XmlDocument(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void addTag(XmlNode node) {
        childTags.add(node);
    }

    public XmlNode getLastXmlTag() {
        return childTags.isEmpty() ? null : childTags.get(childTags.size() - 1);
    }

    @Override
    public List<XmlNode> getChildTags() {
        return childTags;
    }

    @Override
    public String getValue() {
        return null;
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}

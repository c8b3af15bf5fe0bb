/*
 * Chain step that looks a node up by name and position through findXmlTagByNode; a null finder
 * gives null, so an earlier failure carries through.
 */
package com.obrito.lib.core.xml.finger;

import android.support.annotation.Nullable;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

public class NodeNameProvider implements IProvider {

    private String nodeName;
    private int index;

    public NodeNameProvider(String nodeName, int index) {

        this.nodeName = nodeName;
        this.index = index;
    }

    /**
     * The single-argument form uses index 0, the same lookup the builders' getNodeFirst adds.
     */
    public NodeNameProvider(String nodeName) {

        this(nodeName, 0);
    }

    @Nullable
    @Override
    public XmlNode findTag(IFinder xmlTag) {

        if (xmlTag == null) {
            return null;
        }
        return xmlTag.findXmlTagByNode(nodeName, index);
    }
}

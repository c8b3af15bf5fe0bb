/*
 * Chain step that picks a node by position through findXmlTagByIndex, returning null for a null
 * finder so that an earlier failed step carries through.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

public class IndexProvider implements IProvider {

    private int index;

    public IndexProvider(int index) {

        this.index = index;
    }

    @Override
    public XmlNode findTag(IFinder xmlTag) {

        if (xmlTag == null) {
            return null;
        }
        return xmlTag.findXmlTagByIndex(index);
    }
}

package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

/**
 * One step of a node search: from a node or document to one of its children.
 */
public interface IProvider {
    XmlNode findTag(IFinder xmlTag);
}

/*
 * Unchecked exception that the finder lookups throw when an indexed child node is missing.
 */
package com.obrito.lib.core.xml;

public class XmlResolveException extends RuntimeException {

    public XmlResolveException(String detailMessage) {
        super(detailMessage);
    }
}

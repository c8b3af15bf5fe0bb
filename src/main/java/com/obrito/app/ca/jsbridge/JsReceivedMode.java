package com.obrito.app.ca.jsbridge;

import java.io.Serializable;

/**
 * Base of the data objects a page sends with a bridge call.
 */
public abstract class JsReceivedMode implements Serializable {
}

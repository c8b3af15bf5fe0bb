package com.obrito.lib.core.info.url;

/**
 * Makes the URL parameters for one kind of page.
 */
public interface IParamFactory {
    IURLParam withParam();
}

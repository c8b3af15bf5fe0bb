package com.obrito.app.ca.model;

/**
 * Arguments of openNewBusiness: the page to open.
 */
public class OpenNewBusiness {
    private String indexUrl;

    public String getIndexUrl() {
        return indexUrl;
    }
}

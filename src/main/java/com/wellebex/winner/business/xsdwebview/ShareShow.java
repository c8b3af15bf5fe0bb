package com.wellebex.winner.business.xsdwebview;

/**
 * Implemented by web screens that can share their page; JsCommandHandler forwards the page's
 * "WXshare" and "dataRefresh" commands here.
 */
public interface ShareShow {
    void onShareShow(String shareFlag, String shareTitle, String shareCont, String shareDesc);

    void onDataRefresh(String shareCont, String shareTitle, String shareDesc);
}

package com.wellebex.winner.share.views;

import android.content.Context;

/**
 * Share sheet variant whose entries are all handed to the ShareInterface first (the collection
 * entry bookmarks the page instead of sharing); sxAppId is the broker's own app id.
 */
public class UserShareBottomDialogForSx extends UserShareBottomDialog {

    protected final String sxAppId;

    public UserShareBottomDialogForSx(Context context, String wxAppId, String qqAppId, String sxAppId, String shareTypes) {
        super(context, wxAppId, qqAppId, shareTypes);
        this.sxAppId = sxAppId;
    }

    @Override
    protected boolean isTypeShown(String type) {
        // the collection entry is always offered here
        return "3".equals(type) || super.isTypeShown(type);
    }
}

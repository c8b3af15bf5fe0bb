package com.wellebex.winner.business.share;

import android.content.Context;

import com.wellebex.winner.share.views.UserShareBottomDialog;

/**
 * Share sheet for a page's share request (chat and timeline).
 */
public class ShareDialog extends UserShareBottomDialog {

    public ShareDialog(Context context) {
        super(context, "YOUR_WX_APP_ID", "", "1,2");
    }

    public void setShareInfo(ShareInfo shareInfo) {
        setShareMessage(shareInfo.getTitle(), shareInfo.getDigest(), shareInfo.getUrl(), 0);
    }
}

/*
 * Routes share dialog actions to the activity. Collection calls doSetCollection with the activity,
 * and cancel dismisses the share dialog. Only these two actions have an effect; the WeChat and
 * friends callbacks are empty.
 */
package com.wellebex.winner.business.webview;

import com.wellebex.winner.share.views.ShareInterface;

final class ShareMenuListener implements ShareInterface {
    final WebViewGeneralActivity activity;

    ShareMenuListener(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    public final void shareWechat() {
    }

    public final void shareFriends() {
    }

    public final void collection() {
        this.activity.doSetCollection(this.activity);
    }

    public final void cancelShare() {
        this.activity.shareDialog.dismiss();
    }
}

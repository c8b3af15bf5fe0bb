package com.wellebex.winner.business.center.dialog.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.center.dialog.base.CenterControlDialog;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;
import com.wellebex.winner.business.upgrade.AppUpgradeService;

public final class SystemUpdateDialog extends CenterControlDialog {
    String content;
    private Activity activity;
    TextView contentView;

    public SystemUpdateDialog(Context context, CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityListBean, Callback callback) {
        super(context, activityListBean, callback);
        this.activity = (Activity) context;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.center_control_popup_system_update);

        this.contentView = (TextView) this.findViewById(R.id.content_tv);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        ImageView closeView = (ImageView) findViewById(R.id.close_btn);
        closeView.setOnClickListener(new CloseClickListener(this));

        ((Button) findViewById(R.id.btn_update)).setOnClickListener(new UpdateClickListener(this));

        // Only a forced flag of exactly "1" hides the close button and makes the dialog
        // non-cancelable; a null, empty or any other value leaves it closable.
        String forcedFlag = this.activityBean.getForced_flag();
        if (Tools.isEmpty(forcedFlag) || !forcedFlag.equals("1")) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
            this.setCancelable(false);
        }

        content = this.activityBean.getContent_form().getContent();
        if (content.startsWith("richtext://")) {
            OkHttpUtils.getEnqueue(String.format("%s?content_id=%s", ServerAddr.getServerAddr("/info/content/get"), content.substring("richtext://".length()).replace("?", "&")), new ContentCallback(this));
        } else {
            refreshContent();
        }
    }

    /**
     * Casts the context to Activity so SetContentRunnable runs on the UI thread, which lets
     * ContentCallback call this from its callback.
     */
    final void refreshContent() {
        ((Activity) this.context).runOnUiThread(new SetContentRunnable(this));
    }

    // Starts the upgrade download service with the jump url stripped of its query part
    final void startUpgrade() {
        String client_jump_url;
        // A missing bean or jump address yields an empty string, which fails the network-URL check
        // below and shows the error toast instead of starting the service.
        if (this.activityBean == null || this.activityBean.getJump_address_android() == null) {
            client_jump_url = "";
        } else {
            client_jump_url = this.activityBean.getJump_address_android().getClient_jump_url();
        }
        if (URLUtil.isNetworkUrl(client_jump_url)) {
            if (client_jump_url.contains("?")) {
                // Everything from the first '?' is dropped, so a URL ending in app.apk?v=2 is
                // passed on ending in app.apk.
                client_jump_url = client_jump_url.split("\\?")[0];
            }
            Intent intent = new Intent(this.getContext(), AppUpgradeService.class);
            intent.putExtra("mDownloadUrl", client_jump_url);
            this.getContext().startService(intent);
        } else {
            Tools.showToast("升级链接错误");
        }
    }
}

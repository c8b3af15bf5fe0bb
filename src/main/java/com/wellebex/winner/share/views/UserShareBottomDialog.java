/*
 * Each tap first notifies the ShareInterface, if one is set, then usually sends a webpage request
 * to WeChat built from the fields that setShareMessage stored, and finally dismisses the sheet.
 * The DialogInterface hears of each stage: prepared from setShareMessage, startShow before the
 * window shows and startDismiss before it closes. Which entries are visible is decided once, in
 * onCreate, from shareTypes, and a subclass can widen the set by overriding isTypeShown. The share
 * fields are read at click time, so setShareMessage may also be called after show.
 */
package com.wellebex.winner.share.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bridelia.event.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellebex.winner.business.utils.WXUtil;

/**
 * Bottom sheet that shares a web page to WeChat: "1" a chat, "2" the moments timeline, "3" the
 * favourites; shareTypes (comma separated) says which entries are shown. The page is set with
 * setShareMessage before showing.
 */
public class UserShareBottomDialog extends Dialog implements View.OnClickListener {

    protected final Context context;
    protected final String wxAppId;
    protected final String qqAppId;
    protected final String shareTypes;
    protected String title;
    protected String description;
    protected String url;
    protected int iconRes;
    protected DialogInterface dialogInterface;
    protected ShareInterface shareInterface;

    public UserShareBottomDialog(Context context, String wxAppId, String qqAppId, String shareTypes) {
        super(context, R.style.WinnerDialog);
        this.context = context;
        this.wxAppId = wxAppId;
        this.qqAppId = qqAppId;
        // A null list becomes empty text so isTypeShown can split it; "".split(",") yields one
        // empty piece that matches no type, so every entry starts hidden.
        this.shareTypes = shareTypes == null ? "" : shareTypes;
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public void setShareInterface(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    public void setShareMessage(String title, String description, String url, int iconRes) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.iconRes = iconRes;
        // prepared fires only when the DialogInterface was set before this call.
        if (dialogInterface != null) {
            dialogInterface.prepared();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_share_bottom_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        bind(R.id.share_wechat, "1");
        bind(R.id.share_friends, "2");
        bind(R.id.share_collection, "3");
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    private void bind(int id, String type) {
        View view = findViewById(id);
        view.setVisibility(isTypeShown(type) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
    }

    protected boolean isTypeShown(String type) {
        // Pieces are trimmed, so shareTypes "1, 3" shows the chat and favourites entries and hides
        // the timeline one.
        for (String t : shareTypes.split(",")) {
            if (t.trim().equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void show() {
        if (dialogInterface != null) {
            dialogInterface.startShow();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (dialogInterface != null) {
            dialogInterface.startDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat) {
            if (shareInterface != null) {
                shareInterface.shareWechat();
            }
            shareToWechat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.share_friends) {
            if (shareInterface != null) {
                shareInterface.shareFriends();
            }
            shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.share_collection) {
            if (shareInterface != null) {
                shareInterface.collection();
            } else {
                shareToWechat(SendMessageToWX.Req.WXSceneFavorite);
            }
        } else if (id == R.id.share_cancel) {
            // With a listener set, cancel returns without dismissing, so the listener decides
            // whether the sheet closes.
            if (shareInterface != null) {
                shareInterface.cancelShare();
                return;
            }
        }
        // Every other tap reaches this point, including ids not listed above; dismiss also fires
        // startDismiss.
        dismiss();
    }

    protected void shareToWechat(int scene) {
        // A fresh API handle is built and registered with the app id on each share, before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        api.registerApp(wxAppId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // iconRes 0 means no thumbnail; a decoded bitmap is recycled right after PNG encoding,
        // since only its bytes go into the message.
        if (iconRes != 0) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), iconRes);
            if (thumb != null) {
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps each request's transaction text distinct: "webpage" followed by the
        // current milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}

/*
 * Builds a WeChat share panel with the Umeng social SDK. The constructor stores the title, text,
 * link, image and Moments text. Each sharedOpen call registers a WeChat friend handler and a
 * Moments handler, removes Sina, Tencent, QZone and QQ from the panel, and sets content for both
 * targets. It then opens the share board on the stored activity.
 */
package com.bridelia.event;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

//友盟分享到微信
public class UmengSharedWeiXin {

	// 应用AppID
	
	private String appID= "YOUR_WEIXIN_APP_ID"; 
	private String appSecret= "YOUR_WEIXIN_APP_SECRET";
	
	private String mParameter;
	private String mShareTitle;
	private String mShareContent;
	private String mTargetUrl;
	private String mShareImages;
	private String mShareContentCircle;
	

	private Activity activity;
	public final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	// activity 传入当前activity
	// shareTitle 分享标题
	// shareContent 分享内容
	// targetUrl 分享链接
	// shareImages 分享图片
	// shareContentCircle 分享到朋友圈的内容
	public UmengSharedWeiXin(Activity activity,String shareTitle,String shareContent,
			String targetUrl, String shareImages,String shareContentCircle) {
		this.activity = activity;
		mShareTitle = shareTitle;
		mShareContent = shareContent;
		mTargetUrl = targetUrl;
		mShareImages = shareImages;
		mShareContentCircle=shareContentCircle;
	}

	public void sharedOpen(String parameter) {
		mParameter = parameter;
		sharedOpen();
	}

	public void sharedOpen() {
		// Handlers and content are rebuilt on every open, so they must be in place before
		// openShare runs.
		initSharedWeiXin();
		mController.openShare(activity, false);
	}

	private void initSharedWeiXin() {
		setSharedRange();
		sharedFriendCircle();
		sendFriend();
	}

	private void setSharedRange() {
		
		// Both handlers use the same app ID and secret; the first targets friend chat.
		UMWXHandler wxHandler = new UMWXHandler(activity,appID,appSecret);
		wxHandler.addToSocialSDK();
		
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity,appID,appSecret);
		// This flag makes the second handler post to Moments instead of a friend chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		mController.getConfig().removePlatform(SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ);

	}

	// 分享到朋友圈
	private void sharedFriendCircle() {
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(mShareContentCircle);
		// Moments uses its own text as the title as well, not mShareTitle.
		circleMedia.setTitle(mShareContentCircle);
		UMImage image = new UMImage(activity,mShareImages);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(mTargetUrl);
		mController.setShareMedia(circleMedia);
	}

	
	// 分享给微信好友
	private void sendFriend() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(mShareContent);
		weixinContent.setTitle(mShareTitle);
		weixinContent.setTargetUrl(mTargetUrl);
		UMImage image = new UMImage(activity,mShareImages);
		weixinContent.setShareImage(image);
		// Friend chat and Moments each get their own typed content object, so each target keeps
		// its own text and title.
		mController.setShareMedia(weixinContent);
	}
}

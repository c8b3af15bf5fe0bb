/*
 * Customizes the IM chat page through SDK hooks. Messages with subtype 66 or 17 whose JSON body
 * has customizeMessageType ShareNews get their own view type, a card layout and a click that opens
 * the shared url in a browser. Every other message falls back to the SDK defaults. A url tapped in
 * chat text opens in the system browser. Tapping a reply bar item sends the chat partner's IM id
 * to IMModule as an event.
 */
package com.bridelia.event.im;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.bridelia.event.MainApplication;
import com.bridelia.event.R;
import com.bridelia.event.utils.LogUtils;
import com.bridelia.event.utils.ShPrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在会话界面，对用户的一些操作添加Sample实现
 */
public class ChattingOperationCustomSample extends IMChattingPageOperateion {
    /**
     * Tag for the SDK log calls in getCustomView and onMessageClick.
     */
    private static final String TAG = "ChattingOperationCustomSample";
    /**
     * Taken from the application singleton when the instance is created, so the application must
     * have set mIMKit by then.
     */
    YWIMKit mIMKit = MainApplication.getInstance().mIMKit;
    /** 消息类型总数目 */
    private final int typeCount=5;
    /** 分享消息的viewType */
    private final int type_service = 4;
    public static boolean canNext = true;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * 用户在网页聊天点击url时回调
     *
     * @param fragment     chatting 界面的 fragment
     * @param message      url 所在的 message
     * @param url          点击的 url
     * @param conversation 当前 message 所在的 conversation
     * @return 表示是否处理了跳转消息，true表示您自己处理了，sdk不会处理；false表示采用sdk的方式处理，弹出Sdk自带的浏览器
     */
    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        IMNotificationUtils.getInstance().showToast(fragment.getActivity(), "用户点击了url:" + url);
        if (!url.startsWith("http")){
            url="http://"+url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
        return true;
    }
    public ChattingOperationCustomSample(Pointcut pointcut) {
        super(pointcut);
    }
    /**
     * 返回自定义的viewType总数，根据这个数来创建ViewHolder
     *
     * @return
     */
    @Override
    public int getCustomViewTypeCount() {
        return typeCount;
    }
    /**
     * 根据message的subtype获取自定义的viewType
     *
     * @param message
     * @return 返回自定义的viewType
     */
    @Override
    public int getCustomViewType(YWMessage message) {
        LogUtils.e(message+"  getCustomViewType     message:"+ IMModule.getMessageContent());
        // Only these two subtypes are parsed as custom JSON; every other message keeps the SDK's
        // view type.
        if (message.getSubType() == 66 || message.getSubType() == 17) {
            String msgType = null;

            try {
                String messageBtyeString = message.getMessageBody().getContent();
                JSONObject msgObj = new JSONObject(messageBtyeString);
                // getString throws when the key is missing; the catch then leaves msgType null,
                // and the message falls back to the default type.
                msgType = msgObj.getString("customizeMessageType");
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(msgType)) {
                if (msgType.equals(CustomMessageType.SHARE_NEWS)) {
                    //分享
                    return type_service;
                }
            }
        }
        return super.getCustomViewType(message);
    }

    /**
     * 根据viewType获取View
     *
     * @param fragment
     * @param message
     * @param convertView
     * @param viewType
     * @return
     */


    @Override
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType,
            YWContactHeadLoadHelper headLoadHelper) {
        LogUtils.e(viewType+"  getCustomView     message:"+ IMModule.getMessageContent());


        View view;
        ViewHolder holder = null;

        if (viewType == type_service) {
            // The summary defaults to IMModule's current message content and is replaced only if
            // the JSON holds a summary.
            String summary = IMModule.getMessageContent();
            String title = null;
            String imageUrl = null;
            try {
                String messageBtyeString = message.getMessageBody().getContent();
                JSONObject msgObj = new JSONObject(messageBtyeString);
                summary = msgObj.getString("summary");
                // optString gives an empty string instead of throwing, but it is reached only if
                // summary parsed. A body without summary leaves imageUrl and title null.
                imageUrl = msgObj.optString("image");
                title = msgObj.getString("title");
            } catch (Exception e) {

            }
            // Standard view recycling: a new row inflates the layout and stores a ViewHolder in
            // its tag; a reused row reads the holder back, so all rows of this type share this
            // layout.
            if (convertView == null) {
                view = View.inflate(fragment.getActivity(), R.layout.share_news_message_layout, null);

                holder = new ViewHolder();
                holder.messageTitle = (TextView) view.findViewById(R.id.message_title);
                holder.messageContents = (TextView) view.findViewById(R.id.message_contents);
                holder.messageImageView = (ImageView) view.findViewById(R.id.message_image);
                holder.touguRl = (RelativeLayout) view.findViewById(R.id.tougu_rl);
                view.setTag(holder);
                YWLog.i(TAG, "getCustomView, convertView == null");

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
                YWLog.i(TAG, "getCustomView, convertView != null");
            }
            holder.messageTitle.setText(title);
            holder.messageContents.setText(summary);
            // A fixed marker in the image field shows the tougu_rl block instead of the picture.
            if ("ic_niudafa".equals(imageUrl)) {
                holder.touguRl.setVisibility(View.VISIBLE);
                holder.messageImageView.setVisibility(View.GONE);

            } else {
                holder.touguRl.setVisibility(View.GONE);
                // The picture is always the app icon resource; imageUrl is never loaded.
                holder.messageImageView.setBackgroundResource(R.mipmap.icon);
                holder.messageImageView.setVisibility(View.VISIBLE);
            }

            return view;

        } else {
            return super.getCustomView(fragment, message, convertView, viewType, headLoadHelper);
        }

    }

    /**
     * Caches the card's child views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView messageTitle;
        public TextView messageContents;
        public ImageView messageImageView;
        public RelativeLayout touguRl;

    }

    /**
     * 点击消息的回调
     *
     * @param fragment
     * @param message
     * @return 用户是否处理了事件，返回false，插件不会处理，由IMSDK来完成默认处理；反之IMSDK不会处理
     */
    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        // Any subtype 66 or 17 message is consumed here (returns true), even when it is not a
        // share, so the SDK never handles its click.
        if (message.getSubType() == 66 || message.getSubType() == 17) {

            String msgType = null;
            try {
                String messageBtyeString = message.getMessageBody().getContent();
                JSONObject msgObj = new JSONObject(messageBtyeString);
                msgType = msgObj.getString("customizeMessageType");

            } catch (Exception e) {


            }
            WxLog.d(TAG, "msgType = " + msgType);
            if (!TextUtils.isEmpty(msgType)) {
                if (msgType.equals(CustomMessageType.SHARE_NEWS)) {
                    String url = null;
                    try {
                        String messageBtyeString = message.getMessageBody().getContent();
                        JSONObject msgObj = new JSONObject(messageBtyeString);
                        // url is read first, so a missing later field throws only after url is set
                        // and the link still opens.
                        url = msgObj.getString("url");
                        String summary = msgObj.getString("summary");
                        String imageUrl = msgObj.getString("image");
                        String title = msgObj.getString("title");
                    } catch (Exception e) {

                    }

                    // A share without a url is still reported as handled, so nothing opens.
                    if (TextUtils.isEmpty(url)) {
                        WxLog.d(TAG, "share news message without url");
                        return true;
                    }
                    url += "&platform=android";
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    fragment.startActivity(intent);
                    return true;
                }
            }
            return true;
        }
        return super.onMessageClick(fragment, message);
    }

    @Override
    public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation conversation) {
        // The returned list is always empty, so the reply bar gets no custom items.
        List<ReplyBarItem> replyItems = new ArrayList<>();
            // userType is stored as a string and is parsed only when present; otherwise it stays
            // -1.
            String userType = ShPrefUtils.getInstance().get("userType", null);
            int currentUserType = -1;
            if (!TextUtils.isEmpty(userType)) {
                currentUserType = Integer.parseInt(userType);
            }
        return replyItems;
    }

    @Override
    public void onReplyBarItemClick(Fragment fragment, ReplyBarItem item, YWConversation conversation) {
            // Assumes a one-to-one conversation, since the body is cast to YWP2PConversationBody.
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            String IMid = conversationBody.getContact().getUserId();
            LogUtils.e("打赏对象的IMId",IMid+"");
            WritableMap map = Arguments.createMap();
            map.putString("IMid", IMid);
            // The contact's id travels to IMModule under the key IMid.
            IMModule.sendEvent(map);
    }

    /**
     * 自定义消息类型
     */
    public class CustomMessageType {
        /**
         * 名片
         */
        private static final String CARD = "CallingCard";

        /**
         * 私聊图片
         */
        private static final String IMAGE = "PrivateImage";


        /**
         * 故事打招呼
         */
        private static final String GREETING = "Greeting";

        /**
         * 私聊图片已读消息
         */
        public static final String READ_STATUS = "PrivateImageRecvRead";
        /**
         * 分享消息
         */
        public static final String SHARE_NEWS = "ShareNews";
    }
}

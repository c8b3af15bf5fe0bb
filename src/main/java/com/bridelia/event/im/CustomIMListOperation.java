/*
 * Customizes the IM conversation list. Avatars are chosen by conversation type: group (Tribe)
 * conversations get one remote head path and one default drawable, and other types get another.
 * Tapping a custom conversation opens the chat activity of a logged-in account. Every click and
 * long click is reported back as false.
 */
package com.bridelia.event.im;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.utility.AccountInfoTools;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.bridelia.event.R;

public class CustomIMListOperation extends IMConversationListOperation {

    public CustomIMListOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public String getConversationHeadPath(Fragment fragment, YWConversation conversation) {
        // Tribe conversations get the group image path; every other type gets the contact head
        // path.
        String path="";
        if (conversation.getConversationType()== YWConversationType.Tribe){
            path="http://images.example/res/ugc/tribe_head.png";
        }else {
            path="http://images.example/head/contact_head";
        }
        return path;
    }

    @Override
    public int getConversationDefaultHead(Fragment fragment,YWConversation conversation) {
        // Custom, P2P and SHOP conversations keep account_head; the custom branch casts the body
        // but leaves the default unchanged.
        int defaultHead=R.drawable.account_head;
        if (conversation.getConversationType()== YWConversationType.Custom) {
            YWCustomConversationBody ywCustomConversationBody = (YWCustomConversationBody) conversation
                    .getConversationBody();
        } else if (conversation.getConversationType() == YWConversationType.Tribe) {
            defaultHead = R.drawable.aliwx_tribe_head_default;
        } else if (conversation.getConversationType() != YWConversationType.P2P
                && conversation.getConversationType() != YWConversationType.SHOP) {
            // Types other than P2P, SHOP, Tribe and Custom get 0.
            defaultHead = 0;
        }

        return defaultHead;
    }

    @Override
    public boolean onItemClick(Fragment fragment,YWConversation conversation) {
		YWConversationType conversationType = conversation.getConversationType();
        if (conversationType == YWConversationType.Custom) {
            YWConversationBody conversationBody = conversation.getConversationBody();
            // The instanceof check keeps a Custom-typed conversation with another body class from
            // reaching the cast.
            if (conversationBody instanceof YWCustomConversationBody) {
                YWCustomConversationBody ywCustomConversationBody = (YWCustomConversationBody) conversationBody;
                String conversationId = ywCustomConversationBody.getIdentity();
                int accountCount = YWAPI.getLoginAccountList().size();
                // With two or more logged-in accounts the second one (index 1) is used, otherwise
                // the first. An empty account list makes get(0) throw.
                String UserId = (String) YWAPI.getLoginAccountList().get(accountCount > 1 ? 1 : 0);
                IMNotificationUtils.getInstance().showToast(UserId, fragment.getContext());
                // The kit is looked up by the short user id plus the appkey taken from the full
                // id.
                YWIMKit imKit = (YWIMKit) YWAPI.getIMKitInstance(AccountUtils.getShortUserID(UserId), AccountInfoTools.getAppkeyFromUserId(UserId));
                Intent chattingActivityIntent = imKit.getConversationActivityIntent();
                fragment.getActivity().startActivity(chattingActivityIntent);
            }
        }
		// False is returned for every type, including after a chat activity was started.
		return false;
    }

    @Override
    public boolean onConversationItemLongClick(Fragment fragment,YWConversation conversation) {
        return false;
    }

}

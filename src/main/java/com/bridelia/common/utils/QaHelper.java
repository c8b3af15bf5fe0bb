/*
 * Opens in-app web pages by starting BrideliaBaseWebViewActivity with a title and a URL passed as
 * intent extras. openQa passes a fixed address to openQaHasParam, and openSchool builds the same
 * kind of intent for another page. The static fields hold chat page addresses and an empty
 * parameter string, which these methods do not read.
 */
package com.bridelia.common.utils;

import android.content.Context;
import android.content.Intent;

import com.bridelia.common.web.BrideliaBaseWebViewActivity;

public class QaHelper
{
    public static final String JWJD_String = "即问即答";// 即问即答API
    public static String JWJD_URL = "http://chat.broker.example:18880/ddkh/#/message/";// H5路径
    public static String JWJD_Params = "";// H5参数
    public static String JWJD_URL_MESSAGE = "http://chat.broker.example:18880/ddkh/#/message/";// H5路径--客户经理聊天界面
    public static String JWJD_URL_CHAT = "https://chat.broker.example:18880/ddkh/#/chat/";// H5路径--智能问答聊天页面

    public static void openQa(Context context)
    {
        openQaHasParam(context, "https://robot.assistant.example/?hideTitle=0");
    }
    
    /**
     * param is used as the whole page URL under the "url" extra.
     */
    public static void openQaHasParam(Context context,String param)
    {
        Intent intent = new Intent();
        intent.putExtra("title", "\u667a\u80fd\u5c0fe\u3000\u80a1\u7968\u95ee\u7b54");
        intent.putExtra("url", param);
        intent.setClass(context, BrideliaBaseWebViewActivity.class);
        context.startActivity(intent);
    }

    public static void openSchool(Context context)
    {
        Intent intent = new Intent();
        intent.putExtra("title", "投资学堂");
        intent.putExtra("url", "https://hd.broker.example/qa/callback.do?from=robot");
        intent.setClass(context, BrideliaBaseWebViewActivity.class);
        context.startActivity(intent);
    }
}

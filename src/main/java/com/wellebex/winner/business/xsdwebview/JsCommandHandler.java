/*
 * Parses a JSON command string from web content and acts on it inside the constructor, so no call
 * is needed after construction. A command is routed by provider name, then funType, then funName.
 * Share commands go to the context cast to ShareShow. Forward commands open a new
 * WebViewGeneralActivity, finish the current one, or open a native trade page by id. A missing
 * required key throws JSONException, which is logged and stops handling, but steps already done
 * before that key stay done.
 */
package com.wellebex.winner.business.xsdwebview;

import android.content.Context;
import android.content.Intent;

import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.webview.WebViewGeneralActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsCommandHandler {
    
    private Context context;

    /**
     * The context is cast without checks: it must implement ShareShow for share commands and be a
     * WebViewGeneralActivity for finish and page-id commands.
     */
    public JsCommandHandler(Context activity, String jsString) {
        this.context = activity;
        JSONObject json;
        try {
            json = new JSONObject(jsString);
            String funType = json.getString("funType");
            String funName = json.getString("funName");
            JSONObject jsonObject = json.getJSONObject("provider");
            String providerName = jsonObject.getString("providerName");
            // Only the provider name xsdzq is handled; any other name leaves the command
            // unhandled, and a missing provider object throws before this point.
            if (providerName.equals("xsdzq")) {
                if ("share".equals(funType)) {
                    if ("WXshare".equals(funName)) {
                        String url = json.getString("url");
                        String description = json.getString("description");
                        String title = json.getString("title");
                        // All four keys must exist, or getString throws before onShareShow is
                        // called.
                        String right = json.getString("right");
                        //转发方法
                        ((ShareShow) activity).onShareShow(right, title, description, url);
                    }
                    if ("dataRefresh".equals(funName)) {
                        String url = json.getString("url");
                        String title = json.getString("title");
                        String description = json.getString("description");
                        ((ShareShow) activity).onDataRefresh(url, title, description);
                    }
                }
                if ("forward".equals(funType)) {
                    if ("webview".equals(funName)) {
                        // Only the action value new opens a page; any other value does nothing.
                        if (json.getString("action").equals("new")) { //new 表示打开新页面
                            Intent intent = new Intent();
                            
                            boolean is_fenxiang_div ;
                            // A right value of share makes is_weixin_share false; any other value,
                            // such as none, makes it true.
                            if(json.getString("right").equals("share")){
                                is_fenxiang_div = false;
                            }else{
                                is_fenxiang_div = true;
                            }
                            boolean remove_head =  false;
                           
                            String header="";
                            // header is optional, so a missing key leaves it empty and the title
                            // stays visible.
                            try{
                                header=json.getString("header");
                            }catch (Exception e) {
                                // header 可不传
                            }
                            //只有 header 为 "false" 时才隐藏标题
                            if (Tools.isEmpty(header) || !header.equals("false")) {
                                remove_head = false;
                            } else {
                                remove_head = true;
                            }
                              
                            //remove_head   当前页面的标题组件是否隐藏
                            intent.putExtra("remove_head", remove_head);
                            
                            intent.putExtra("is_weixin_share", is_fenxiang_div);
                            // Joins shareTitle, describe and url with a bar, e.g. A, B and C
                            // become A|B|C; a missing key throws before any activity starts.
                            intent.putExtra("fenxiang", json.getString("shareTitle")+"|"+json.getString("describe")+"|"+json.getString("url"));
                          
                            //app内跳转
                            intent.putExtra("title_name", json.getString("title"));
                            intent.putExtra("url", json.getString("url"));
                          
                            intent.setClass(context, WebViewGeneralActivity.class);
                            //不要求回填调用此方法
                            context.startActivity(intent);
                        }
                    }
                    if ("finish".equals(funName)) {
                        ((WebViewGeneralActivity) context).finish();
                    }
                    if("forwardPageById".equals(funName)){//跳转原生功能页面
                        String str = json.getString("pageId");
                        // Page ids are compared as exact strings. Each of the two handled ids
                        // opens a trade activity with the id as next_activity_id and fromActivity
                        // and then finishes the current page. An unlisted id does nothing.
                        if(str.equals("1-21-73-1")){ //新钱包
                            Intent intent = new Intent();
                            intent.putExtra("next_activity_id", "1-21-73-1");
                            intent.putExtra("title_name", "新钱包");
                            intent.putExtra("fromActivity", "1-21-73-1");
                            ForwardUtils.openTradeActivity(context, "1-21-73-1", intent);
                            ((WebViewGeneralActivity) context).finish();
                        }else if(str.equals("1-21-74")||str.equals("1-21-76")||str.equals("1-21-75")){
                            // 这些页面不在此处跳转
                        }else if(str.equals("1-21-65-1")){ //国债逆回购
                            Intent intent = new Intent();
                            intent.putExtra("next_activity_id", "1-21-65-1");
                            intent.putExtra("fromActivity", "1-21-65-1");
                            intent.putExtra("title_name", "国债逆回购");
                            
                            ForwardUtils.openTradeActivity(context, "1-21-65-1", intent);
                            ((WebViewGeneralActivity) context).finish();
                        }
                    }
                }
            }
        }catch (JSONException e2) {
            // Only the exception message is logged; the page gets no reply when a command fails.
            LogUtils.e("HSEXCEPTION",e2.getMessage());
        }
    }
}

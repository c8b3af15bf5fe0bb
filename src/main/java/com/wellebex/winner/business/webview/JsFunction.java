/*
 * Handles commands a web page sends as JSON to forward(): an optional JsFunctionListener gets the
 * first chance to handle them. Otherwise type "1" opens a native page with the JSON parameters as
 * Intent extras, and type "3" with action "capture" takes a screenshot and shares it through
 * WeChat. Malformed JSON ends the call with no effect. exitApp clears WebView cookies before
 * showing the exit dialog.
 */
package com.wellebex.winner.business.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.business.utils.WXUtil;
import com.wellebex.winner.business.utils.WidgetTools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class JsFunction {

    /**
     * Static, so it is shared by all instances; createRequestCode hands out successive values from
     * it.
     */
    private static int RequestCodeBasic  = 1000;//请求码基准码
    
    public static int INTENT_REQUEST_CODE  = 1000;//intent请求码基准码
    
    public static int CAMERA_REQUEST_CODE  = 9001;//相机请求码
    
    public static int IMAGE_REQUEST_CODE   = 9002;
    
    public static int IMAGES_REQUEST_CODE  = 9003;
    
    private int requestEventId = -1;
    
    private Context mContext;
    
    private JsFunctionListener listener;
    
    /**
     * Maps a request code to a JavaScript callback name; created on first registration.
     */
    private Map<Integer,String> jsCallbackMap;
    
    public JsFunction(Context context){
        mContext = context;
    }
    /**
     * 通过URL转发指定的页面<br>
     * 提供两种转发方式<br>
     * pageId-pgePageId ,例如 :1-8<br>
     * native://pageid?paramkey=paramvalue&paramKey2=paramvalue2..
     * parameter1 存储转发方式,不同的转发方式回调不同的转发实现
     * parameter2 转发的目标字符串
     */
    @JavascriptInterface
    public void forward(String parameterString){
        try{
            JSONObject parameterJson = new JSONObject(parameterString);
            Intent intent = new Intent();
            
            String type = null;
            // Without a type nothing is done.
            if(parameterJson.has("type")){
                type = parameterJson.getString("type");
            } else {
                return;
            }
            
            // A listener returning true has handled the command, so the built-in types are
            // skipped.
            if(listener != null && listener.onJsFunction(this, type, parameterJson)){
                //被接管处理函数处理且处理成功
                return;
            }
            
            if(type.equals("1")){
                String pageIdStr = JSONUtils.getString(parameterJson, "pageId");
                String paramStr = JSONUtils.getString(parameterJson, "param");
                String targetUrl = "native://" + pageIdStr + "?" + paramStr;
                Uri uri = Uri.parse(targetUrl);
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
                
                ForwardUtils.forward(mContext, pageIdStr, intent);
            }else if(type.equals("3")){
                String target = JSONUtils.getString(parameterJson, "target");
                String action = JSONUtils.getString(parameterJson, "action");
                
                if("capture".equals(action)){
                    // The cast requires the Context to be an Activity.
                    Bitmap bitmap = WidgetTools.getScreenShot((Activity)mContext);
                    
                    // This unbraced if covers the whole if/else below, so a null screenshot shares
                    // nothing; target "1" sends to a chat (scene 0), any other target to the
                    // timeline (scene 1).
                    if(bitmap != null)
                        if("1".equals(target)){
                            //通过微信转发
                            sharePicture(mContext, bitmap, 0);
                        }else{
                            //分享到朋友圈
                            sharePicture(mContext, bitmap, 1);
                        }
                }
            }
        }catch(JSONException e){}
    }
    
    private void sharePicture(Context context,Bitmap bitmap,int type){
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
       // Without WeChat installed only a toast is shown and the bitmap is not recycled.
       if(!api.isWXAppInstalled()){
           Tools.showToast("请安装微信APP");
       }else{
           WXImageObject imgObj = new WXImageObject(bitmap);
           
           WXMediaMessage msg = new WXMediaMessage();
           msg.mediaObject = imgObj;
           
           //设置缩略图
           Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
           // The thumbnail is scaled from the source before it is recycled, since a recycled
           // bitmap can no longer be drawn.
           bitmap.recycle();
           msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
           
           SendMessageToWX.Req req = new SendMessageToWX.Req();
           // The millisecond suffix, e.g. "imgshareappdata12345", makes the transaction id differ
           // between requests sent in different milliseconds.
           req.transaction = buildTransaction("imgshareappdata");
           req.message = msg;
           //发送到聊天界面(0)/朋友圈(1)/收藏(2)
           req.scene = type;
           
           api.sendReq(req);
           
       }
    } 
    
    /**
     * 设置js功能转发监听回调
     * @param listener
     */
    public void setJsFunctionListener(JsFunctionListener listener){
        this.listener = listener;
    }
    
    private String buildTransaction(String type){
        // A null prefix yields just the millisecond count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    private int createRequestCode(){
        // Returns the counter and then advances it, so the first call gives 1000 and the next
        // 1001.
        return RequestCodeBasic++ % Integer.MAX_VALUE;
    }
    
    private void regJsCallBack(int requestCode,String callBackFun){
        // A second registration with the same code replaces the earlier callback name.
        if(jsCallbackMap == null){
            jsCallbackMap = new HashMap<Integer, String>();
        }
        jsCallbackMap.put(requestCode, callBackFun);
    }
    
    public void forwardUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
    }
    
    public void exitApp(){
        // CookieSyncManager.getInstance throws unless createInstance has run first, so these three
        // calls must stay in this order.
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Again requires the Context to be an Activity.
        DialogUtils.showExitDialog((Activity)mContext);
    }
}

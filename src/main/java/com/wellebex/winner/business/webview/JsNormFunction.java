/*
 * Receives JSON commands from a web page through hsJsFunction and dispatches on provider, funType
 * and funName. Commands whose provider is "xsdzq" go to JsCommandHandler, and
 * "appInfo"/"getOptionalStocks" sends the saved stock list back to a JavaScript callback.
 * "forward"/"forwardStockDetail" opens the quote detail page, and "customApp"/"setNavigationBar"
 * sets the header title. Bridge methods run on a WebView thread rather than the UI thread, so
 * WebView and header changes are posted as Runnables to a Handler on the main looper. stop() drops
 * any of those still pending.
 */
package com.wellebex.winner.business.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.header.WinnerHeaderView;
import com.wellebex.winner.business.xsdwebview.JsCommandHandler;

import java.util.ArrayList;

public class JsNormFunction {
    private Context mContext;
    WebView mWebView;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    WinnerHeaderView headerView;
    
    public JsNormFunction(Context context,WebView wv){
        mContext = context;
        mWebView = wv;
    }
    
    public void setHeaderView(WinnerHeaderView temp){
        headerView = temp;
    }
    
    @JavascriptInterface
    public void hsJsFunction(String paramJsonStr){
        try{
            // Any JSONException while reading these required fields ends the call with no effect.
            JSONObject paramjson = new JSONObject(paramJsonStr);
            String funType = paramjson.getString("funType");
            String funName = paramjson.getString("funName");
            JSONObject providerObj = paramjson.getJSONObject("provider");
            String providerName = providerObj.getString("providerName");
            if(TextUtils.isEmpty(funType) || TextUtils.isEmpty(funName)){
                return;
            }
            
            // Such commands are handed over as the original string, before any funType check.
            if(!Tools.isEmpty(providerName) && "xsdzq".equals(providerName)){
                //交由xsdzq的处理类处理
                new JsCommandHandler(mContext, paramJsonStr);
            } else if("appInfo".equals(funType)){
                String callBackFun;
                //回调函数以及参数
                if (paramjson.has("callback")){
                    callBackFun = paramjson.getString("callback");
                } else {
                    // Without a callback key the reply goes to hsAppCallBack.
                    callBackFun = "hsAppCallBack";
                }
                
                String callBackParam = "";
                if (paramjson.has("callbackParam")) {
                    callBackParam = paramjson.getJSONObject("callbackParam").toString();
                }
                
                if("getOptionalStocks".equals(funName)){
                    //获取自选股
                    String jsonStr = getOptionalStocks();
                    // Example: callback "cb" with callbackParam {"k":1} produces
                    // "javascript:cb(<stock JSON>,{"k":1});"; without callbackParam only the stock
                    // JSON is passed.
                    jsonStr += TextUtils.isEmpty(callBackParam) ? "" : "," + callBackParam;
                    
                    String loadUrlStr = "";
                    // An empty callback name leaves just "javascript:;" to load.
                    if(!TextUtils.isEmpty(callBackFun)){
                        StringBuffer sBuffer = new StringBuffer(callBackFun);
                        sBuffer.append("(");
                        if(!TextUtils.isEmpty(jsonStr)){
                            sBuffer.append(jsonStr);
                        }
                        sBuffer.append(")");
                        loadUrlStr = sBuffer.toString();
                    }
                    loadUrlStr = new StringBuffer("javascript:").append(loadUrlStr).append(";").toString();
                    loadWebview(loadUrlStr);
                }
            } else if("forward".equals(funType)){
                if("forwardStockDetail".equals(funName)){
                    //跳转至行情详情
                    forwardStockDetail(paramjson);
                }
            }else if ("customApp".equals(funType)){
            	// Does nothing until setHeaderView has supplied a header, or when the title is
            	// missing.
            	if ("setNavigationBar".equals(funName)&&headerView!=null) {
            		if (paramjson.has("title")) {
						String title = paramjson.getString("title");
						mHandler.post(new SetTitleTask(title));
            		}
            	
				}
            }
        } catch (JSONException e) {

        }
    }
    
    /**
     * Runs on the main thread, where the header view may be changed.
     */
    private class SetTitleTask implements Runnable {

    	String title;
    	
    	public SetTitleTask(String temp) {
    		title  = temp;
		}
		
		@Override
		public void run() {
			headerView.setTitle(title);
		}
	}
    
/**
 * Loads a javascript: URL on the main thread, as WebView requires; empty URLs are skipped.
 */
private class LoadUrlTask implements Runnable {
        
        String url;
        
        public LoadUrlTask(String url) {
            this.url = url;
        }


        @Override
        public void run() {
            
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }

    }

    private void loadWebview(String loadUrlStr){
        mHandler.post(new LoadUrlTask(loadUrlStr));
    }
    
    private void forwardStockDetail(JSONObject paramjson){
        String stockCode = JSONUtils.getString(paramjson, "stockCode");
        // stockType falls back to 0 when absent; the market prefix is "sh" when Tools.isSHStock
        // accepts the type, otherwise "sz".
        int stockType = JSONUtils.getInt(paramjson, "stockType", 0);
        CodeInfo codeInfo = new CodeInfo(stockCode,stockType);
        Intent intent = new Intent();
        intent.putExtra("stock_key", new Stock(codeInfo));
        intent.putExtra("symbolPrefix", Tools.isSHStock(stockType) ? "sh" : "sz");
        ForwardUtils.forward(mContext, "1-6", intent);
        
    }
    
    private String getOptionalStocks(){
        // The reply has the same shape as an incoming command: a provider block, funType
        // "appInfo", funName and a stockList with one {stockCode, stockType} object per saved
        // stock; an empty list gives an empty array.
        JSONObject jsonObj = new JSONObject();
        try{
            increaseCommonParam(jsonObj,"appInfo");
            jsonObj.put("funName", "getOptionalStocks");
            //长期保存的自选股列表
            ArrayList<CodeInfo> myStockList = HsConfiguration.getInstance().getRuntimeConfig().getMyStockList();
            JSONArray stockListArray = new JSONArray();
            for(int i =0 ;i<myStockList.size();i++){
                JSONObject stockObj = new JSONObject();
                stockObj.put("stockCode", myStockList.get(i).getCode());
                stockObj.put("stockType", myStockList.get(i).getCodeType());
                stockListArray.put(stockObj);
            }
            jsonObj.put("stockList", stockListArray);
        } catch (JSONException e){

        }
        // If a put fails, the JSON built up to that point is still returned.
        return jsonObj.toString();
    }
    
    /**
     * Adds the provider block this app reports and the funType, returning the same object; put
     * failures are ignored.
     */
    private JSONObject increaseCommonParam(JSONObject jsonObj,String funType){
        try{
            JSONObject providerObj = new JSONObject();
            providerObj.put("providerName", "tzyj");
            providerObj.put("platformType", "android");
            providerObj.put("appVersion", "6.4.3.0");
            jsonObj.put("provider", providerObj);
            jsonObj.put("funType", funType);
        } catch ( JSONException e) {

        }
        return jsonObj;
    }
    
    /**
     * Clears every queued title and URL task, so none that has not started runs after this call.
     */
    public void stop(){
        mHandler.removeCallbacksAndMessages(null);
    }

}

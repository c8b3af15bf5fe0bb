/*
 * Feeds a web page in WebHomeTradeActivity with session data and a timestamp. stockPriceInteract
 * fills the shared jsonObject with account fields, then gets a timestamp in one of two ways. If a
 * time URL is configured, it fetches it over HTTP on a new thread. If that URL is unset or the
 * fetch fails, it sends a trade request whose reply handler parses a system-time packet. Both
 * paths store timeStamp in the same jsonObject and call jsInteractOperation, which after 100 ms
 * passes the whole object to the page's appCallBack.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.business.deprecatedwebview.DeWinnerWebInterface;
import com.wellebex.winner.data.paramconfig.ParamConfig;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Session;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.Des3Filter;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.Tool;

import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebHomeTradePresenter implements DeWinnerWebInterface {
    WebHomeTradeActivity activity;
    /**
     * Written by stockPriceInteract, the HTTP thread and handler. Keys persist across calls, and
     * later puts overwrite earlier ones.
     */
    JSONObject jsonObject = new JSONObject();

    public WebHomeTradePresenter(WebHomeTradeActivity webHomeTradeActivity) {
        activity = webHomeTradeActivity;
    }

    public void init(String activityId) {
        // Only activity 1-21-55-1 loads the configured page. For any other id nothing is loaded.
        if (activityId.equals("1-21-55-1")) {
            String preStockPriceUrl = WinnerApplication.getInstance().getParamConfig().getConfig("pre_stock_price_url");
            activity.loadUrl(preStockPriceUrl);
        }
    }

    private void jsInteractOperation() {
        // Posting through handler runs the load on the handler's thread, not the caller's, so the
        // HTTP thread can call this too. jsonObject is turned into text when run executes, not
        // when posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The object's JSON text is inlined as the call's argument, for example
                // appCallBack({"timeStamp":12345,...}).
                activity.loadUrl("javascript:appCallBack(" + jsonObject + ")");
            }
        }, 100);
    }

    HsHandler handler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Only replies matching the 104/203 request that stockPriceInteract sends are used.
            // Any other event is ignored.
            if (event.getSubSystemNo() == 104 && event.getFunctionId() == 203) {
                MacsGetSysTimePacket macsGetSysTimePacket = new MacsGetSysTimePacket(event.getMessageBody());
                // The packet's timestamp text is parsed as a long, so this path stores a number,
                // whereas the HTTP path stores the server's string.
                Long timeStamp = Long.parseLong(macsGetSysTimePacket.getTimeStamp());
                try {
                    jsonObject.put("timeStamp", timeStamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsInteractOperation();
            }
        }

        // Failed requests do nothing here, so appCallBack is not called for them.
        @Override
        public void errorResult() {

        }

    };

    /**
     * 交互
     */
    public void stockPriceInteract() {
        // Every key goes into the shared jsonObject. The account content and the password are put
        // in after passing through Des3Filter.encode.
        final Session curSession = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
        ParamConfig paramConfig = WinnerApplication.getInstance().getParamConfig();
        Des3Filter des3Filter = new Des3Filter();
        try {
            jsonObject.put("account_content", des3Filter.encode(curSession.getAccountContent()));
            jsonObject.put("op_entrust_way", paramConfig.getConfig("entrust_way_secu"));
            jsonObject.put("content_type", curSession.getUserInfo().get("content_type"));
            jsonObject.put("client_ver", "5.6.1.3");
            jsonObject.put("mobile_uuid", WinnerApplication.getInstance().getRuntimeConfig().getImei());
            jsonObject.put("password", des3Filter.encode(curSession.getPassword()));
            jsonObject.put("op_station", WinnerApplication.getInstance().getRuntimeConfig().getUserTelephone());
            jsonObject.put("terminal_way", WinnerApplication.getInstance().getParamConfig().getConfig("terminal_way"));
            jsonObject.put("entrust_safety", curSession.getUserInfo().get("entrust_safety"));
            jsonObject.put("input_content", curSession.getUserInfo().get("input_content"));
            jsonObject.put("mac_addr", curSession.getLastMacAddr());
            jsonObject.put("branch_no", curSession.getBranchNo());
            jsonObject.put("terminal_os", paramConfig.getConfig("terminal_way"));
            jsonObject.put("ymd_channel", "mdbhczq");
            jsonObject.put("internal_ip", Tool.getLocalIpAddress(activity));

            if (!paramConfig.getConfig("app_type").equals("hczq")) {
            }
            jsonObject.put("user_impType", "android");
            jsonObject.put("comp_id", "51130");

            // A null URL config sends the trade-server request at once. A configured URL is tried
            // first on a new thread, off the caller's thread.
            final String getCurrentTimeUrl = paramConfig.getConfig("get_current_time_url");
            // 查询时间戳
            if (getCurrentTimeUrl == null) {
                TablePacket tablePacket = new TablePacket(104, 203);
                RequestAPI.sendJYrequest(tablePacket, handler);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpClient httpClient = null;
                        try {
                            String path = getCurrentTimeUrl;
                            HttpGet httpRequest = new HttpGet(path);
                            httpClient = new DefaultHttpClient();
                            HttpResponse httpResponse = httpClient.execute(httpRequest);
                            // Only a 200 reply is used, and its body must parse as a JSON object.
                            // The value of the first key from its iterator becomes timeStamp, so
                            // {"t":"12345"} yields "12345". An empty object leaves any earlier
                            // timeStamp in place but still calls back.
                            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                // 取回响应字符串
                                String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                                JSONObject jsonObj = new JSONObject(strResult);
                                Iterator it = jsonObj.keys();
                                if (it.hasNext()) {
                                    String firstKey = (String) it.next();
                                    jsonObject.put("timeStamp", jsonObj.getString(firstKey));
                                }
                                LogUtils.i("HttpGet方式请求成功，返回数据如下：");
                                jsInteractOperation();
                                // Returning here skips the fallback request, and the finally block
                                // still shuts down the connection manager.
                                return;
                            }
                            // A non-200 status, like any exception, falls through after the
                            // finally block to the trade-server request.
                            LogUtils.i("HttpGet方式请求失败");
                        } catch (Exception e) {
                            LogUtils.e("HSEXCEPTION", e.getMessage());
                        } finally {
                            if (httpClient != null) {
                                httpClient.getConnectionManager().shutdown();
                            }
                        }
                        // 取时间失败时，同无时间地址时，向交易服务器查询系统时间
                        RequestAPI.sendJYrequest(new TablePacket(104, 203), handler);
                    }
                }).start();
            }

        } catch (
                JSONException e
                )

        {
            // A JSONException from any put above skips everything after it, including the
            // timestamp query, so the page gets no callback.
            e.printStackTrace();
        }
    }
}

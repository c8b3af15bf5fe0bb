/*
 * Fills a shared JSON parameter object for the stock-price web page and hands it to the page by
 * calling appCallBack through the activity. loadStockPricePage loads the configured page URL for
 * one tab id only. stockPriceInteract fills params from the session and configuration, then gets a
 * timestamp. If a time URL is configured it asks that URL on a worker thread. If there is no URL,
 * or the HTTP attempt fails, it sends a trade request with sub-system 104 and function 203, whose
 * reply the handler reads. On success, params gets a timeStamp entry and is injected 100 ms later.
 */
package com.wellebex.trade.other.stockprice;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Des3Filter;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.deprecatedwebview.DeWinnerWebInterface;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class StockPricePresenter implements DeWinnerWebInterface {

    /**
     * Used to load URLs into the page and as the context for the local IP lookup.
     */
    WebHomeTradeActivity activity;

    public StockPricePresenter(WebHomeTradeActivity activity) {
        super();

        this.activity=activity;
    }
    final public void loadStockPricePage(String tabId){
        // Any other tab id loads nothing. A null tabId throws NullPointerException.
        if (tabId.equals("1-21-55-1")){
            ParamConfig paramConfig = HsConfiguration.getInstance().getParamConfig();
            String tradeUrl= paramConfig.getConfig("pre_stock_price_url");
            activity.loadUrl(tradeUrl);
        }

    }

    /**
     * Shared by the calling thread, the HTTP worker thread and the handler. It is a field, so keys
     * from an earlier call stay until put overwrites them.
     */
    JSONObject params = new JSONObject();
    @Override
    final public void stockPriceInteract(){
        // Needs a current trade session with user info. The session is used below without a null
        // check.
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        ParamConfig paramConfig = HsConfiguration.getInstance().getParamConfig();
        // Only account content and password pass through Des3Filter.encode. The other values go
        // into params as read.
        Des3Filter des3Filter = new Des3Filter();
        try {
            params.put("account_content", des3Filter.encode(session.getAccountContent()));
            params.put("op_entrust_way",paramConfig.getConfig("entrust_way_secu"));
            params.put("content_type",session.getUserInfo().get("content_type"));
            params.put("client_ver", "6.4.3.0");
            params.put("mobile_uuid",HsConfiguration.getInstance().getRuntimeConfig().getImei());// 设备id
            params.put("password", des3Filter.encode(session.getPassword()));

            params.put("op_station",HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
            params.put("terminal_way", HsConfiguration.getInstance().getParamConfig().getConfig("terminal_way"));//terminal_way 终端标记
            params.put("entrust_safety", "0");

            params.put("input_content", session.getUserInfo().get("input_content"));//登录方式
            params.put("mac_addr",session.getLastMacAddr());
            params.put("branch_no",session.getBranchNo());

            params.put("terminal_os", paramConfig.getConfig("terminal_way"));
            params.put("internal_ip",Tools.getLocalIpAddress(activity));
            params.put("user_impType", "android");
            // The channel and comp_id pair is chosen by Tools.isHCZQ().
            if(Tools.isHCZQ()){
                params.put("ymd_channel", "mdbhczq");
                params.put("comp_id","51130");
            }else{
                params.put("ymd_channel", "tzyjysb");
                params.put("comp_id","10811130");
            }

            final String timeUrl = paramConfig.getConfig("get_current_time_url");

            // A null config value means no time URL, so the time comes from the trade server.
            if (timeUrl==null){
                // 无时间地址时向交易服务器查询系统时间
                TablePacket tp=new TablePacket(104,203);
                TradeRequestAPI.sendJYrequest(tp, handler);
            }else{
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpClient httpClient = null;
                        try {
                            HttpGet request = new HttpGet(timeUrl);
                            httpClient = new DefaultHttpClient();
                            HttpResponse response = httpClient.execute(request);

                            // Only status 200 is used. Any other status falls through to the log
                            // line and the server fallback.
                            if (response.getStatusLine().getStatusCode() == 200) {
                                String strResult = EntityUtils.toString(response.getEntity(),"UTF-8");
                                JSONObject jsonObject = new JSONObject(strResult);
                                // Only the first key of the response object is read, and its value
                                // is stored as a string. For a body {"now":"123"}, timeStamp
                                // becomes "123". An empty object leaves timeStamp unset, but the
                                // callback still fires.
                                Iterator iterator = jsonObject.keys();
                                if (iterator.hasNext()) {
                                    String jsonKey = (String) iterator.next();
                                    String value = jsonObject.getString(jsonKey);
                                    params.put("timeStamp", value);
                                }
                                LogUtils.i("HttpGet方式请求成功，返回数据如下：");
                                // Posting through handler moves loadUrl off the worker thread,
                                // with a 100 ms delay. The params object is serialized when the
                                // runnable runs.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The JSONObject's string form becomes the literal
                                        // argument of the page's appCallBack function.
                                        activity.loadUrl("javascript:appCallBack("+params+")");
                                    }
                                }, 100);
                                // The return skips the server fallback. The finally block still
                                // shuts the client down.
                                return;
                            }
                            // Non-200 responses and exceptions both end up sending the server time
                            // query after the finally block.
                            LogUtils.i("HttpGet方式请求失败");
                        } catch (Exception e) {
                            LogUtils.e("HSEXCEPTION", e.getMessage());
                        } finally {
                            // The connection manager is released whether the request succeeded or
                            // threw.
                            if (httpClient != null) {
                                httpClient.getConnectionManager().shutdown();
                            }
                        }
                        // 取时间失败时，同无时间地址时，向交易服务器查询系统时间
                        TradeRequestAPI.sendJYrequest(new TablePacket(104, 203), handler);
                    }
                })).start();
            }
        } catch (JSONException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }


    private HsHandler handler=new HsHandler() {



        @Override
        public void hsHandleMessage(Message message) {
            INetworkEvent event = (INetworkEvent) message.obj;
            // Only sub-system 104 with function 203 is acted on; every other reply is ignored.
            switch (event.getSubSystemNo()) {

                case 104:
                    switch (event.getFunctionId()) {
                        case 203:
                            MacsGetSysTimePacket packet = new MacsGetSysTimePacket(event.getMessageBody());
                            // This path stores the timestamp as a number, while the HTTP path
                            // stores it as a string. A non-numeric value throws
                            // NumberFormatException.
                            Long timeStamp=Long.parseLong(packet.getTimeStamp());
                            try{params.put("timeStamp", timeStamp);}
                            catch (JSONException e){com.wellebex.common.utils.LogUtils.e("HSEXCEPTION", e.getMessage());}

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.loadUrl("javascript:appCallBack("+params+")");
                                }
                            },100);
                            break;

                    }

                    break;
            }

        }

        @Override
        public void errorResult() {
        }
    };
}

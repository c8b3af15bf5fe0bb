/*
 * Dispatches calls from the Cordova web layer to native Android features. The action string
 * selects a branch, and arguments are read by position from the JSONArray. Each branch then starts
 * an activity, shows a toast, opens a share panel, or reports page and event statistics. Every
 * branch catches its own exceptions and only prints them, so a missing or mistyped argument
 * cancels that one action without reaching JavaScript. The stock detail branch also writes the
 * static ForwardUtils.curJumpId before navigating.
 */
package com.bridelia.event;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.ForwordHelper;
import com.wellebex.winner.tools.Tool;
import com.bridelia.quota.activity.HorizontalChartActivity;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.util.LogUtil;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * The action names below are the strings JavaScript must pass; each one maps to one branch in
 * execute.
 */
public class JSInterfacePlugin extends CordovaPlugin {
    /**
     * Despite its generic name, this action opens the horizontal chart screen for the stock code
     * in argument 0.
     */
    public static final String ACTION = "callFromJs";
    public static final String SHOW_MESSAGE_ACTION = "showMessage";// 弹出提示消息
    public static final String PAGE_ROUTE_ACTION = "jsRecordPageRoute";
    public static final String SHOW_STOCK_DETAIL = "showStockDetail";//打开股票详情
    public static final String SHOW_TRADE_VIEW = "showTradeView";//点击指定的按钮进行交易
    public static final String SHARE_WX = "sharedWX";//用来分享到微信
    public static final String SHOW_AD = "showAD";//用来点击活动跳转
    public static final String RECORD_CUSTOM_EVENT = "recordCustomEvent";

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
        if (ACTION.equals(action)) {
            try {
                String stockCode = data.getString(0);// 从js中获取参数
                Intent intent = new Intent(cordova.getActivity().getApplicationContext(),
                        HorizontalChartActivity.class);
                intent.putExtra("symbol", stockCode); // 股票代码
                // The intent is started from the application context rather than an activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK when launching from a non-activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cordova.getActivity().getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PAGE_ROUTE_ACTION.equals(action)) {//页面跳转，进行数据上传用的，记录用户访问的页面
            try {
                // Argument 0 selects page enter (1) or leave (0), and argument 1 names the page;
                // any other direction value records nothing.
                int direction = data.getInt(0);
                String page = data.getString(1);
                if (direction == 1) {
                    // Both statistics libraries get the begin-page and resume calls together, so
                    // the enter and leave branches must stay paired for page durations to close.
                    StatService.trackBeginPage(cordova.getActivity(), page);
                    StatService.onResume(cordova.getActivity());
                    //友盟统计
                    MobclickAgent.onPageStart(page);
                    MobclickAgent.onResume(cordova.getActivity());
                } else if (direction == 0) {
                	StatService.trackEndPage(cordova.getActivity(), page);
                    StatService.onPause(cordova.getActivity());
                    //友盟统计
                    MobclickAgent.onPageEnd(page);
                    MobclickAgent.onPause(cordova.getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SHOW_MESSAGE_ACTION.equals(action)) {
            try {
                //直接展示出你传入的消息，注意是toast
                String msg = data.getString(0);
                // The toast uses the hosting activity as context and the short duration.
                Toast.makeText(cordova.getActivity(), msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SHARE_WX.equals(action)) {
            try {
                String shareTitle = data.getString(0);
                String shareContent = data.getString(1);
                String targetUrl = data.getString(2);
                String shareImages = data.getString(3);
                // This read only checks that a fifth argument exists; with fewer than five
                // elements it throws and the share panel is not shown.
                data.getString(4);

                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // title标题，微信、QQ和QQ空间等平台使用
                oks.setTitle(shareTitle);
                // text是分享文本，所有平台都需要这个字段
                oks.setText(shareContent);
                // 这里设置网络图片的url
                oks.setImageUrl(shareImages);
                // url仅在微信、易信和QQ空间使用，否则可以不提供
                oks.setUrl(targetUrl);

                // 启动分享GUI
                oks.show(cordova.getActivity());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SHOW_AD.equals(action)) { //展示广告
            try {
                data.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SHOW_TRADE_VIEW.equals(action)) {
            try {
                // The arguments are the visibility flag, user id, trade type and stock code, in
                // that order; when the flag is false all four are still read but nothing opens.
                boolean visible = data.getBoolean(0);
                String userId = data.getString(1);
                String tradeType = data.getString(2);
                String stockCode = data.getString(3);
                LogUtil.i("tradeType", tradeType);
                if (visible) {
                    Intent intent = new Intent(cordova.getActivity().getApplicationContext(), DealActivity.class);
                    // DealActivity receives the four values under these extra keys, so its reader
                    // must use the same names.
                    intent.putExtra("visible", visible);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tradeType", tradeType); //buy买入，sell卖出
                    intent.putExtra("stockCode", stockCode);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cordova.getActivity().getApplicationContext().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (SHOW_STOCK_DETAIL.equals(action)) {
            try {
            	 String stockCode = data.getString(0);
                 String userId = data.getString(1);
                 String tabId = data.getString(2);//跳转到哪个tab
                 String jumpId = data.getString(3);//上一个模块id

	                ForwordHelper forwordHelper = new ForwordHelper();
	               
	                Log.i("stockCode", stockCode);
	            
	                // Three index codes are matched exactly and mapped to a preset CodeInfo key
	                // and display name, bypassing the general lookup; the last argument of
	                // openStockDetail is the code without its market letters.
	                if (stockCode.equals("sh000001")){
	                	
	                	String SZAG = "4352-1A0001";
	                	String SZAGName = "上证指数";
	                	
	                	Stock stock = new Stock();
	                	CodeInfo codeInfo = Tool.getLimitCodeInfo(SZAG);
	                	stock.setCodeInfo(codeInfo);
	                	stock.setStockName(SZAGName);
	                	
	                	// In these three branches the jump id is passed through a static field,
	                	// whereas the general branch passes it as an argument; the field keeps
	                	// this value until something else assigns it.
	                	ForwardUtils.curJumpId = jumpId;
		                forwordHelper.openStockDetail(cordova.getActivity(), StockDetailActivity.class, stock, "000001");
	                }else if (stockCode.equals("sz399001")){
	                	
	                	String SHENZ = "4608-2A01";
	                	String SHENZName = "深证成指";
	                	
	                	Stock stock = new Stock();
	                	CodeInfo codeInfo = Tool.getLimitCodeInfo(SHENZ);
	                	stock.setCodeInfo(codeInfo);
	                	stock.setStockName(SHENZName);
	                	
	                	ForwardUtils.curJumpId = jumpId;
		                forwordHelper.openStockDetail(cordova.getActivity(), StockDetailActivity.class, stock, "399001");
	                }else if (stockCode.equals("sz399006")){
	                	
	                	String SHENZ = "4608-399006";
	                	String SHENZName = "创业板指";
	                	
	                	Stock stock = new Stock();
	                	CodeInfo codeInfo = Tool.getLimitCodeInfo(SHENZ);
	                	stock.setCodeInfo(codeInfo);
	                	stock.setStockName(SHENZName);
	                	
	                	ForwardUtils.curJumpId = jumpId;
		                forwordHelper.openStockDetail(cordova.getActivity(), StockDetailActivity.class, stock, "399006");
	                }else{
	                	 // 取出市场代码和股票代码
	                    String symbolPrefix = "";
	                	// A code like "sh_600000" splits into prefix "sh" and code "600000", and
	                	// only the first two parts are used. A code ending in the separator, such
	                	// as "sh_", yields one part, so sArray[1] throws and the branch is
	                	// dropped.
	                	if (stockCode.contains("_")) {
	                		String[] sArray = stockCode.split("_");
	                		symbolPrefix = sArray[0];
	                		stockCode = sArray[1];
	                    }
	                	 forwordHelper.openStockDetail(cordova.getActivity(), stockCode, userId, tabId, jumpId, symbolPrefix);
	                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else if (RECORD_CUSTOM_EVENT.equals(action)) {
            try {

                //获取函数的两个参数是一个事件id，一个事件名称
                String eventId = data.getString(0);
                String eventName = data.getString(1);
               
                // Event id and name come from arguments 0 and 1; only StatService records custom
                // events, and MobclickAgent is not called here.
                StatService.trackCustomEvent(cordova.getActivity(),eventId,eventName);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Cordova treats a false return as an unknown action, so returning true here means every
        // action name is reported as handled.
        return true;
    }
    
    /**
     * Returns the last five characters, e.g. "sh000001" gives "00001"; a string shorter than five
     * characters throws StringIndexOutOfBoundsException.
     */
    public String substring(String stockCode){
    	return stockCode.substring(stockCode.length()-5,stockCode.length());
    }
}

/*
 * Turns a CenterControlData entry into a page jump. navigate parses evt as a URI and turns its
 * query parameters into extras. A login_flag parameter may divert the user to a user-info or
 * trade-login page first. Schemes starting with http and richtext open a web page container, while
 * native and page schemes pass the URI host as a jump id to routeJump. routeJump rewrites some ids
 * into list pages with preset parameters, applies login and trade-session gates, opens configured
 * service URLs, or falls back to ForwardUtils.forward. buildServiceUrl produces URLs that carry an
 * AES-encrypted content parameter.
 */
package com.wellebex.winner.business.center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ServiceConfig;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.SxUPAdvEventBusMsg;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.home.manager.UiManager;
import com.wellebex.winner.business.home.manager.ViewMapping;
import com.wellebex.winner.business.sxwebview.SxJsFunction;
import com.wellebex.winner.business.utils.AES;
import com.wellebex.winner.business.utils.AssembleurlUtils;
import com.wellebex.winner.business.utils.CRHHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 中心配置导航
 */
public final class CenterControlNavigator {

    /**
     * 通过大杂烩控件来导航
     *
     * @param data 数据
     */
    public static void navigate(CenterControlData data, Context context) {
        // A null entry, an empty evt or a URI without a scheme each end the call silently, with no
        // toast.
        if (data == null) {
            return;
        }
        String evt = data.getEvt();
        if (TextUtils.isEmpty(evt)) {
            return;
        }
        Intent intent = new Intent();
        Uri uri = Uri.parse(evt);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        String loginFlag = null;
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        for (String queryParameterName : queryParameterNames) {
            if (queryParameterName.equals("login_flag")) {
                loginFlag = uri.getQueryParameter("login_flag");
            } else {
                intent.putExtra(queryParameterName, uri.getQueryParameter(queryParameterName));
            }
        }
        //需要登录的,先登录
        if (!TextUtils.isEmpty(loginFlag)) {
            // For any non-empty login_flag the whole entry travels along as the serializable extra
            // "icon_home_data".
            intent.putExtra("icon_home_data", data);
            // Flag "1" diverts only while user info still has to be completed, going to page
            // "1-875" when user_active_mode is 1 and to "1-3" otherwise. If no diversion is
            // needed, routing continues below.
            if (loginFlag.equals("1")) {
                if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                    if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
                        ForwardUtils.forward(context, "1-875", intent);
                    } else {
                        ForwardUtils.forward(context, "1-3", intent);
                    }
                    return;
                }
            } else if (loginFlag.equals("2")) {
                if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                    if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
                        ForwardUtils.forward(context, "1-875", intent);
                    } else {
                        ForwardUtils.forward(context, "1-3", intent);
                    }
                    return;
                } else {
                    Session session = HsConfiguration.getInstance().getTradeConfig().fetchStockSession();
                    if (session == null) {
                        intent.putExtra("tradeType", 1);
                        ForwardUtils.forward(context, "1-21-1", intent);
                        return;
                    } else {
                        HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);
                    }
                }
            }
        }
        // startsWith("http") matches both http and https; the whole evt, query string included, is
        // passed as the page url.
        if (uri.getScheme().startsWith("http") || uri.getScheme().equals(CenterControlData.RICHTEXT)) {
            intent.putExtra("url", evt);
            // Without a title, no_title is true only for richtext. Otherwise the entry title
            // becomes title_name.
            if (Tools.isTrimEmpty(data.getTitle())) {
                intent.putExtra("no_title", uri.getScheme().equals(CenterControlData.RICHTEXT));
            } else {
                intent.putExtra("title_name", data.getTitle());
            }
            // Entries from the data's intents map are added after the query parameters, so a
            // shared key takes the intents value.
            Map<String, String> intents = data.getIntents();
            if (intents != null) {
                for (String key : intents.keySet()) {
                    String s = intents.get(key);
                    intent.putExtra(key, s);
                }
            }

            // A control_web_title extra, from either the query or the intents, overrides
            // title_name and marks the title as fixed against updates from the page.
            if (intent.hasExtra("control_web_title")) {
                intent.putExtra("forbid_update_title_with_h5", true);
                intent.putExtra("title_name", intent.getStringExtra("control_web_title"));
            }
            // When Tools.isSXZQ() is true, title_name is replaced again by the entry text and page
            // "1-827" is used; otherwise "1-826".
            if (Tools.isSXZQ()) {
                intent.putExtra("title_name", data.getText());
                ForwardUtils.forward(context, "1-827", intent);
            } else {
                ForwardUtils.forward(context, "1-826", intent);
            }
        } else if (uri.getScheme().equals(CenterControlData.NATIVE) || uri.getScheme().equals(CenterControlData.PAGE)) {
            // Here the extras hold only the query parameters (plus icon_home_data when a login
            // flag was given); the intents map of the entry is not added on this path.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            if (!Tools.isTrimEmpty(data.getTitle())) {
                extras.putString("title_name", data.getTitle());
            }
            String host = uri.getHost();
            extras.putString("jumpId", host);
            // Only positive callback codes are stored, so routeJump falls back to
            // CALLBACK_CODE_NULL otherwise.
            if (data.getCallbackCode() > 0) {
                extras.putInt("callbackCode", data.getCallbackCode());
            }
            routeJump(extras, context);
        } else {
            // Any other scheme only shows a toast asking the user to update.
            Tools.showToast("当前版本不支持，请更新到最新版本。");
        }
    }

    /**
     * 页面跳转的分发处理,用于在跳转之前对一些特殊情况特殊处理
     */
    private static void routeJump(Bundle bundle, Context context) {
        // Expects navigate to have stored a non-null "jumpId" in the bundle.
        String jumpId = bundle.getString("jumpId");
        boolean isListPage = false;

        // Alias table: some ids are rewritten to another page id with preset extras. isListPage
        // marks quote-list targets whose string query values need converting to numbers.
        if (jumpId.equals("1-7")) {
            bundle.putString("page_title", "自选");
            jumpId = ViewMapping.STOCK_FUNCTION_GUIDE_QUOTE;
        } else if(jumpId.equals(ViewMapping.DA_PAN)){
            bundle.putInt("title_type", 1);
            bundle.putString("market_name", "大盘指数");
            jumpId = ViewMapping.STOCK_QUOTE_LIST;
            isListPage = true;
        } else if (jumpId.equals(ViewMapping.STOCK_BLOCK)) {
            bundle.putInt("title_type", 3);
            bundle.putInt("request_type", 3);
            isListPage = true;
        } else if (jumpId.equals(ViewMapping.STOCK_HK_SH_QUOTE)) {
            bundle.putString("market_name", "港股通(沪)");
            // market_type is stored here as an int directly; the string conversion below reads it
            // with getString.
            bundle.putInt("market_type", 9729);
            bundle.putInt("request_type", 1);
            jumpId = ViewMapping.STOCK_QUOTE_LIST;
            isListPage = true;
        } else if (jumpId.equals(ViewMapping.STOCK_HK_SZ_QUOTE)) {
            bundle.putString("market_name", "港股通(深)");
            bundle.putInt("market_type", 9985);
            bundle.putInt("request_type", 2);
            jumpId = ViewMapping.STOCK_QUOTE_LIST;
            isListPage = true;
        } else if (jumpId.equals(ViewMapping.STOCK_QUOTE_LIST)) {
            isListPage = true;
        }

        // Query parameters arrive as strings, but list pages read numbers. For example,
        // "sequence_id=5" becomes int 5. An unparsable value is converted with fallback -1 (0 for
        // updown_type). The byte cast keeps only the low 8 bits, so 300 becomes 44.
        if (isListPage) {
            String marketTypeStr = bundle.getString("market_type");
            String updownTypeStr = bundle.getString("updown_type");
            String sequenceIdStr = bundle.getString("sequence_id");
            if (!Tools.isEmpty(marketTypeStr))
                bundle.putInt("market_type", StringUtils.toInteger(marketTypeStr, -1));
            if (!Tools.isEmpty(updownTypeStr))
                bundle.putByte("updown_type", (byte) StringUtils.toInteger(updownTypeStr, 0));
            if (!Tools.isEmpty(sequenceIdStr))
                bundle.putInt("sequence_id", StringUtils.toInteger(sequenceIdStr, -1));
        }
        // Stays CALLBACK_CODE_NULL unless navigate stored a positive code.
        int callbackCode = SxJsFunction.CALLBACK_CODE_NULL;
        if (bundle.containsKey("callbackCode")) {
            callbackCode = bundle.getInt("callbackCode");
        }
        // A direct jump to "1-3" or "1-875" opens a page only while user info still needs
        // completing; otherwise the call returns without opening anything.
        if (jumpId.equals("1-3") || jumpId.equals("1-875")) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
                    ForwardUtils.forward(context, "1-875", intent,callbackCode);
                } else {
                    ForwardUtils.forward(context, "1-3", intent,callbackCode);
                }
            }
            return;
        }else if (jumpId.equals("1-21-1")) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.removeExtra("jumpId");
            if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                intent.putExtra("next_activity_id", "1-21-1");
                intent.putExtra("tradeType", 1);
                if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
                    ForwardUtils.forward(context, "1-875", intent);
                } else {
                    ForwardUtils.forward(context, "1-3", intent);
                }
            } else {
                Session session = HsConfiguration.getInstance().getTradeConfig().fetchStockSession();
                if (session != null) {
                    HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);
                }
                intent.putExtra("tradeType", 1);
                ForwardUtils.forward(context, "1-21-1", intent,callbackCode);
            }
        } else {
            // Ids known to ViewMapping are switched inside the current UI through
            // UiManager.changeView instead of starting a new activity.
            if (ViewMapping.getInstance().getViewMap().containsKey(jumpId)) {
                // Reads the original bundle jumpId, not the rewritten one, so only DA_PAN entries
                // (now STOCK_QUOTE_LIST) get the index list. For "a,b,c" where b gives null from
                // getLimitCodeInfo, two stocks are sent with a total count of 2. When nothing
                // resolves, neither key is set.
                if (ViewMapping.DA_PAN.equals(bundle.getString("jumpId"))) {
                    String stockCodes = HsConfiguration.getInstance().getParamConfig().getConfig("page_indexs");
                    ArrayList<CodeInfo> codeInfos = new ArrayList<>();
                    if (!Tools.isEmpty(stockCodes)) {
                        String[] indexs = stockCodes.split(",");
                        for (String index : indexs) {
                            CodeInfo codeInfo = Tools.getLimitCodeInfo(index);
                            if (codeInfo != null) {
                                codeInfos.add(codeInfo);
                            }
                        }
                    }
                    if (codeInfos.size() > 0) {
                        bundle.putSerializable("request_stocks", codeInfos);
                        bundle.putInt("market_request_total_count", codeInfos.size());
                    }
                }
                UiManager.getInstance().changeView(jumpId, bundle);
                // After an in-place view change, an AbstractBaseActivity whose id is "1-4-1" is
                // closed.
                Context topActivity = context;
                if (topActivity instanceof AbstractBaseActivity) {
                    if ("1-4-1".equals(((AbstractBaseActivity) topActivity).getActivityId())) {
                        ((AbstractBaseActivity) topActivity).finish();
                    }
                }
            } else if ("1-21-52".equals(jumpId)) {
                Intent intent = new Intent();
                intent.putExtra("tradeType", 1);
                // "1-21-52" opens "1-21-4-47" only when the function's display setting is "tab".
                // pageDataType is 0 when is_show_new_stock_type is set and 1 otherwise. For any
                // other display nothing opens.
                String pushMsg = HsConfiguration.getInstance().getTradeSysConfig().getOnlyFunction("general", "1-21-52").getDisplay();
                if ("tab".equals(pushMsg)) {
                    boolean is_show_new_stock_type = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_show_new_stock_type");
                    if (is_show_new_stock_type) {
                        intent.putExtra("pageDataType", 0);
                    } else {
                        intent.putExtra("pageDataType", 1);
                    }
                    ForwardUtils.openTradeActivity(context, "1-21-4-47", intent);
                }
            } else if (jumpId.equals("1-21-4-6")) {
                // "1-21-4-6" is opened as trade page "1-21-4" with index 3 and tradeType 1.
                Intent intent = new Intent();
                intent.putExtra("tradeType", 1);
                intent.putExtra("index", 3);
                ForwardUtils.openTradeActivity(context, "1-21-4", intent);
            } else if (jumpId.equals("1-64")) {
                ServiceConfig serviceConfig = HsConfiguration.getInstance().getServiceConfig();
                Bundle bundleWeb = new Bundle();
                // The page id "1-825" is passed explicitly, with an empty title and no extras.
                openUrlToPage(serviceConfig.getUrl("new_stock_calendar_url"), "", false, bundleWeb, context,"1-825");
            } else if (jumpId.equals("1-65")) {
                openUrl(HsConfiguration.getInstance().getServiceConfig().getUrl("select_stock_url"), "", false, context);
            } else if (jumpId.equals("1-66")) {
                openUrl(HsConfiguration.getInstance().getServiceConfig().getUrl("stock_school_url"), "", false, context);
            } else if (jumpId.equals("1-63")) {
                openUrl(HsConfiguration.getInstance().getServiceConfig().getUrl("app_integration_url"), bundle.getString("title_name"), false, context);
            } else if (jumpId.equals("2-38")) {
                ServiceConfig serviceConfig = HsConfiguration.getInstance().getServiceConfig();
                // isNoWinnerTitle makes openUrlToPage take its "2-38" branch, forwarding from the
                // top activity instead of the given context.
                Bundle bundleMall = new Bundle();
                bundleMall.putBoolean("isNoWinnerTitle", true);
                openUrlWithExtras(serviceConfig.getUrl("store_list_url"), "商城", false, bundleMall, context);
            } else if (jumpId.equals("1-67")) {
                // "1-67" uses the account_analyse_url entry with the fixed title "诊股", and "1-69"
                // uses service_im_url with the configured title; both carry the encrypted content
                // parameter.
                openUrl(buildServiceUrl(true), "诊股", false, context);
            } else if (jumpId.equals("1-69")) {
                openUrl(buildServiceUrl(false), bundle.getString("title_name"), false, context);
            } else if (jumpId.equals("1-60")) {
                //第三方开户
                CRHHelper.getInstance().forwardOpenAccount(context);
            } else if (jumpId.equals("1-62")) {
                //第三方业务办理
                CRHHelper.getInstance().forwardBusiness(context);
            } else if (jumpId.equals("1-21-17-7")) {
                Intent intent = new Intent();
                intent.putExtra("tradeType", 1);
                ForwardUtils.openTradeActivity(context, "1-21-17-7", intent);
            } else if (jumpId.equals("1-74")) {
                //每日必查
                openUrl(HsConfiguration.getInstance().getServiceConfig().getUrl("daily_checking_url"), bundle.getString("title_name"), false, context);
            } else if (jumpId.equals("1-75")) {
                //经济日历
                openUrl(HsConfiguration.getInstance().getServiceConfig().getUrl("economic_calendar_url"), bundle.getString("title_name"), false, context);
            } else if (jumpId.equals("1-21-77")) {
                // "1-21-77" does not navigate directly: it posts an EventAction on the default
                // EventBus carrying a message with an empty JSON object, and subscribers act on
                // it.
                SxUPAdvEventBusMsg msg = new SxUPAdvEventBusMsg(context, 0, new JSONObject());
                EventAction eventAction = new EventAction("message_sx_module", "forward_upadv");
                eventAction.setEventObj(msg);
                EventBus.getDefault().post(eventAction);
            } else if (jumpId.equals("1-85")) {
                // "1-85", "1-86" and "1-87" open fixed gmu web routes with no extra parameters.
                GmuManager.getInstance().openGmu(context, "gmu://web#home", null, null);
            } else if (jumpId.equals("1-86")) {
                GmuManager.getInstance().openGmu(context, "gmu://web#cloud", null, null);
            } else if (jumpId.equals("1-87")) {
                GmuManager.getInstance().openGmu(context, "gmu://web#aistock", null, null);
            }
            else {
                // Fallback for any other id: the full bundle, jumpId included, is copied into the
                // intent for every id.
                Intent intent = new Intent();
                if (jumpId.equals("1-1-5")
                        || jumpId.equals("1-1-6")) {
                    intent.putExtras(bundle);
                } else {
                    intent.putExtras(bundle);
                }
                // Ids starting with "1-21" or "1-94" need a trading login. If user info is needed,
                // the user-info page opens with next_activity_id "1-21-1". With no stock session,
                // "1-21-1" opens. With a session, "1-21" ids open through openTradeActivity, and
                // "1-94" ids fall through to the plain forward.
                if (jumpId.startsWith("1-21") || jumpId.startsWith("1-94")) {
                    if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                        intent.putExtra("next_activity_id", "1-21-1");
                        if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
                            ForwardUtils.forward(context, "1-875", intent);
                        } else {
                            ForwardUtils.forward(context, "1-3", intent);
                        }
                        return;
                    } else {
                        Session session = HsConfiguration.getInstance().getTradeConfig().fetchStockSession();
                        if (session == null) {
                            ForwardUtils.forward(context, "1-21-1", intent);
                            return;
                        } else {
                            if (!TextUtils.isEmpty(jumpId) && jumpId.startsWith("1-21")) {
                                ForwardUtils.openTradeActivity(context, jumpId, intent);
                                return;
                            }
                        }
                    }
                }
                // The plain forward here does not pass the callback code.
                ForwardUtils.forward(context, jumpId, intent);
            }
        }

    }

    /**
     * 打开网页
     */
    private static void openUrl(String url, String reTitle, Boolean noTitle, Context context) {
        // Opens the URL with no extra bundle and the default page id.
        openUrlWithExtras(url, reTitle, noTitle, null, context);
    }

    /**
     * 打开网页,可附加额外参数
     */
    private static void openUrlWithExtras(String url, String reTitle, Boolean noTitle, Bundle extrasBundle, Context context) {
       // A null activityId makes openUrlToPage use its default page "1-825".
       openUrlToPage(url, reTitle, noTitle, extrasBundle, context, null);
    }

    /**
     * Builds a web page intent. The url is passed through AssembleurlUtils.replaceUrl with the top
     * activity. title_name is always set, even when empty, and no_title only when true. Extras
     * from extrasBundle are added last, so they override url or title_name if they share a key.
     */
    private static void openUrlToPage(String url, String title, Boolean noTitle, Bundle extrasBundle, Context context, String activityId) {
        Intent intent = new Intent();
        intent.putExtra("url", AssembleurlUtils.replaceUrl(HsActivityManager.getInstance().getTopActivity(), url));
        intent.putExtra("title_name", title);
        if (noTitle) {
            intent.putExtra("no_title", noTitle);
        }
        if (extrasBundle != null) {
            intent.putExtras(extrasBundle);
        }
        // getExtras is non-null here because url was just added. A missing isNoWinnerTitle reads
        // as false.
        if (Boolean.valueOf(intent.getExtras().getBoolean("isNoWinnerTitle"))) {
            ForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(), "2-38", intent);
        } else {
            if (TextUtils.isEmpty(activityId)){
                ForwardUtils.forward(context, "1-825", intent);
            } else {
                ForwardUtils.forward(context, activityId, intent);
            }
        }
    }

    /**
     * 拼接带加密参数的服务地址
     */
    private static String buildServiceUrl(boolean accountAnalyse) {
        // Reads the stored "sp_macs_server_time" preference, defaulting to "0"; it becomes the
        // last field of the encrypted string.
        String seq = ShPrefUtils.getInstance(HsConfiguration.getInstance().getContext()).
                get("sp_macs_server_time", "0");
        String params = null;
        String serviceConfig = null;
        String serviceTypeTemp = "101";

        ServiceConfig config = HsConfiguration.getInstance().getServiceConfig();
        // true picks the account_analyse_url entry and false the service_im_url entry; both the
        // release URL and its params come from the same entry.
        if (accountAnalyse) {
            params = config.getCofing("account_analyse_url").params;
            serviceConfig = config.getCofing("account_analyse_url").url_release;
        } else {
            params = config.getCofing("service_im_url").params;
            serviceConfig = config.getCofing("service_im_url").url_release;
        }
        String tempEncyStr;

        String fundAccountValue = null;
        String telephoneValue = null;

        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session != null) {
            fundAccountValue = session.getFundAccount();
        }

        // The telephone is included only when it differs from the IMEI. Otherwise, like a missing
        // session's fund account, it stays null.
        if (!HsConfiguration.getInstance().getRuntimeConfig().getImei().equals(HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"))) {
            telephoneValue = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
        }

        // Five comma-separated fields, the second always "101". Java string concatenation writes a
        // null value as the text "null", so with no session the third field reads "null".
        tempEncyStr = "APP_ID_PLACEHOLDER" + "," + serviceTypeTemp
                + "," + fundAccountValue
                + "," + telephoneValue
                + "," + seq
                ;
        String encyourl = serviceConfig;
        // If encryption throws, the error is logged and the bare release URL is kept, without the
        // content parameter or params.
        try {
            encyourl = serviceConfig + "?content=" + new AES("AES_KEY_PLACEHOLDER").encrypt(tempEncyStr).trim() + "&" + params;
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        // replaceUrl runs on both the encrypted and the fallback URL.
        encyourl = AssembleurlUtils.replaceUrl(HsActivityManager.getInstance().getTopActivity(), encyourl);
        return encyourl;
    }

}

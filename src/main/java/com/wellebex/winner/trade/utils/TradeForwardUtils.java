/*
 * Routes trade navigation requests, given as activity id strings, to screens through ForwardUtils,
 * rewriting ids and Intent extras on the way. The public entry points openTradeActivity and
 * openBuyStockActivity first make sure the current Session has the trade type the target needs,
 * switching to another logged-in session or sending the user to a login or lock screen, and then
 * call forward. The private forward rewrites ids (tab ids collapse onto "1-21-4" with an index
 * extra) and handles a few ids that need an asynchronous check before navigating. It starts a
 * screen only when the Context is an Activity. A static TablePacket field lets a caller hand a
 * result set to the next screen through startActivityWithTp and getDataSet.
 */
package com.wellebex.winner.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.inter.ITCallBack;
import com.wellebex.winner.trade.inter.CashRegisterChecker;

import java.util.ArrayList;

public class TradeForwardUtils {
    /**
     * Shared by all callers and screens; each startActivityWithTp or setMTPDataSet call replaces
     * it, and nothing in this class clears it.
     */
    private static TablePacket mTPDataSet = null;

    public static void forward(Context context, String activity_id) {
        forward(context, activity_id, null);
    }

    public static void forward(Context context, String activity_id, Intent preIntent) {
        forward(context, activity_id, preIntent, false);
    }

    /**
     * Same routing as forward, but the final start passes request code 1 so the caller receives a
     * result; general-query ids ignore the flag and still use -1.
     */
    public static void forwardForResult(Context context, String activity_id, Intent preIntent) {
        forward(context, activity_id, preIntent, true);
    }

    private static void forward(final Context context, String activity_id, Intent preIntent, boolean isNeedForwardForResult) {
        // With no normal server address list loaded, nothing is started and the request is dropped
        // without notice.
        if (null == MacsNetManager.getNormalAddrList()) {
            return;
        }
        if (preIntent == null)
            preIntent = new Intent();
        // The Query extra stops a loop: CashRedirect sets it to true before re-entering forward
        // with the same id "1-21-17-7", so the second pass skips this branch and navigates
        // normally.
        boolean isQueryMode = !Tools.isXSD() && "1-21-17-7".equals(activity_id) && !preIntent.getBooleanExtra("Query", false);
        if (isQueryMode) {
            CashRedirect(preIntent, context);
            return;
        }

        // Maps tab ids onto a tab index of the "1-21-4" screen, with -1 meaning no mapping; for
        // example "1-21-9-1-2" gives index 1 and the id becomes "1-21-4". "1-21-4-6" and
        // "1-21-9-1-7" map to 3 only when the Intent already carries an index extra (-2 is the
        // absent sentinel); otherwise they keep their own id.
        int subIndex = -1;
        if (activity_id.equals("1-21-4-1") || activity_id.equals("1-21-9-1-1"))
            subIndex = 0;
        else if (activity_id.equals("1-21-4-2") || activity_id.equals("1-21-9-1-2"))
            subIndex = 1;
        else if (activity_id.equals("1-21-4-5") || activity_id.equals("1-21-9-1-5"))
            subIndex = 2;
        else if (activity_id.equals("general_stock_query"))
            subIndex = 4;
        else if (activity_id.equals("general_stock_other"))
            subIndex = 5;
        else if ((activity_id.equals("1-21-4-6") && preIntent.getIntExtra("index", -2) != -2) || (activity_id.equals("1-21-9-1-7") && preIntent.getIntExtra("index", -2) != -2))
            subIndex = 3;

        // Under Tools.isXSD() these three query ids keep their own id and pass the query kind to
        // the screen through query_flag.
        if (Tools.isXSD()) {
            if (activity_id.equals("1-21-5-7")) {
                preIntent.putExtra("query_flag", "today_type");
            } else if (activity_id.equals("1-21-5-17")) {
                preIntent.putExtra("query_flag", "open_type");
            } else if (activity_id.equals("1-21-5-18")) {
                preIntent.putExtra("query_flag", "fen_type");
            }
        }

        if (subIndex != -1) {
            preIntent.putExtra("index", subIndex);
            preIntent.removeExtra("title");
            activity_id = "1-21-4";
        }

        if (activity_id.equals("1-21-73-1")) {
            preIntent.putExtra("activity_id", activity_id);
            preIntent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName(activity_id));
            final Intent intent = preIntent;
            // Navigation waits for the CashRegisterChecker callback, which picks "1-21-73-2" when
            // the current session's reg flag is set and "1-21-73-1" otherwise, then calls
            // ForwardUtils directly, so the Activity check and general-query handling below do not
            // apply.
            CashRegisterChecker.checkCashRegister(new ITCallBack() {
                @Override
                public void callback() {
                    String activityId = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getRegFlag() 
                    ? "1-21-73-2" : "1-21-73-1";
                    ForwardUtils.forward(context, activityId, intent);
                }
            });
            return;
        }
        // The "1-21-6" id is served by the "1-21-63" screen; the original id travels as
        // function_id and, when a session exists, its trade type value as tradeType.
        if (activity_id.equals("1-21-6")) {
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
                preIntent.putExtra("tradeType",HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
            }
            preIntent.putExtra("function_id", activity_id);
            preIntent.putExtra("title_name", "银证转账");
            activity_id = "1-21-63";
        }

        preIntent.putExtra("activity_id", activity_id);
        // Only an Activity context starts a screen; for any other Context the extras are set and
        // nothing opens.
        if (context instanceof Activity) {
            if (HsConfiguration.getInstance().getTradeSysConfig().isGeneralQuery(activity_id)) {
                // General-query ids open HsTradeGeneralQueryActivity with request code -1, except
                // under Tools.isSXZQ(), where SxGeneralQueryRedirect may send some ids to their
                // own screen.
                if(Tools.isSXZQ()){
                    SxGeneralQueryRedirect(context,activity_id,preIntent);
                }else {
                    ForwardUtils.forward(context, activity_id, HsTradeGeneralQueryActivity.class, preIntent, -1);
                }
            }
            else {
                if (isNeedForwardForResult)
                    ForwardUtils.forward(context, activity_id, preIntent, 1);
                else {
                    ForwardUtils.forward(context, activity_id,preIntent);
                }
            }
        }
    }

    /**
     * Chooses the screen in stages, each ending the call: "1-21-65" goes straight to forward; no
     * session, or a session of the wrong type for a home new-stock or tradeType request, goes to a
     * login or user-info screen with next_activity_id; a locked session goes to "5-1"; a null or
     * empty id gets a default screen from the session type. Other ids then pass a chain of trade
     * type checks that may switch session through forwardLogin.
     */
    public static void openTradeActivity(Context fromcontext, String toactivity_id, Intent intent) {
        if (fromcontext == null) {
            LogUtils.i("fromcontext is null,to activityId" + toactivity_id);
            return;
        }

        // Stays false when forwardLogin sent the user to the login screen; the final block is then
        // skipped and this method starts nothing more.
        boolean isloginflag = false;
        String currenttag = toactivity_id;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

        if (intent == null) {
            intent = new Intent();
        }

        if (toactivity_id != null && toactivity_id.equals("1-21-65")) {
            TradeForwardUtils.forward(fromcontext, toactivity_id, intent);
            return;
        }

        Boolean isHomeNewStock = intent.getBooleanExtra("isHomeNewStock", false);
        // Treated as not logged in when there is no session, when isHomeNewStock is set but the
        // session type value is not 1, or when the Intent names a tradeType different from the
        // session's; for example session type 3 with tradeType extra 1 takes the login path.
        if (session == null || (session != null && isHomeNewStock && !(session.getTradeType().getTypeValue() == 1)) || (session != null && intent.hasExtra("tradeType") && !(session.getTradeType().getTypeValue() == intent.getIntExtra("tradeType", 1)))) {
            // When user info must be completed first, next_activity_id falls back to "1-21-1" for
            // a null target, and user_active_mode 1 selects "1-875" instead of "1-3".
            if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                intent.putExtra("next_activity_id", toactivity_id != null ? toactivity_id : "1-21-1");
                if(HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1){
                    forward(fromcontext,"1-875",intent);
                }else{
                    forward(fromcontext, "1-3", intent);
                }
            } else {
                intent.putExtra("next_activity_id", toactivity_id);
                forward(fromcontext, "1-21-1", intent);
            }
            return;
        }
        // A locked session goes to "5-1", carrying the target in id. Only a null target
        // is resolved here; an empty one is passed through.
        if (session.isLock()) {
            if (toactivity_id == null) {
                if (!session.isStockType()) {
                    if (session.isFuturesType()) {
                        toactivity_id = "2-6";
                    } else if (session.isMarginType()) {
                        toactivity_id = "1-21-9";
                    } else if (session.isOptionType()) {
                        toactivity_id = "1-21-24";
                    } else {
                        toactivity_id = "1-21-4";
                    }
                } else {
                    toactivity_id = "1-21-4";
                }
            }

            intent.putExtra("id", toactivity_id);
            forward(fromcontext, "5-1", intent);
            return;
        }

        // Default screen by session kind: futures "2-6", margin "1-21-9", option "1-21-24",
        // anything else, stock included, "1-21-4".
        if (toactivity_id == null || toactivity_id.equals("")) {
            if (!session.isStockType()) {
                if (session.isFuturesType()) {
                    toactivity_id = "2-6";
                } else if (session.isMarginType()) {
                    toactivity_id = "1-21-9";
                } else if (session.isOptionType()) {
                    toactivity_id = "1-21-24";
                } else {
                    toactivity_id = "1-21-4";
                }
            } else {
                toactivity_id = "1-21-4";
            }
            forward(fromcontext, toactivity_id, intent);
            return;
        }

        // Here currenttag still equals toactivity_id, since every branch that reassigned
        // toactivity_id has returned. Branches are tried in order and the first match wins; each
        // branch whose session kind does not fit calls forwardLogin with the trade type value the
        // target needs, for example 3 for ids starting "1-21-9" when the session is not margin.
        if ((currenttag.startsWith("1-21-5") || currenttag.startsWith("1-21-11")) && !session.isStockType()) {
            isloginflag = forwardLogin(fromcontext, 1, 1, toactivity_id, intent);
        } else if ("1-21-4-1".startsWith(currenttag)
                || "1-21-4-2".startsWith(currenttag)
                || (isHomeNewStock && session.getTradeType().getTypeValue() != intent.getIntExtra("tradeType", -1))) {
            // Reached when currenttag is a prefix of "1-21-4-1" or "1-21-4-2" (such as "1-21-4"
            // itself), or for a home new-stock request whose tradeType differs from the session's;
            // the tradeType extra, default 1, is the required type.
            int tradetype = intent.getIntExtra("tradeType", 1);
            isloginflag = forwardLogin(fromcontext, tradetype, tradetype, toactivity_id, intent);
        } else if (currenttag.startsWith("1-21-24") && !session.isOptionType()) {
            isloginflag = forwardLogin(fromcontext, 4, 4, toactivity_id, intent);
        } else if (intent.getIntExtra("tradeType", -1) == 4 && ! session.isOptionType()) {
            isloginflag = forwardLogin(fromcontext, 4, 4, toactivity_id, intent);
        } else if (toactivity_id.equals("1-21-39") && !session.isStockType()) {
            isloginflag = forwardLogin(fromcontext, 1, 1, toactivity_id, intent);
        } else if (toactivity_id.equals("1-21-58") && !session.isStockType()) {
            isloginflag = forwardLogin(fromcontext, 1, 1, toactivity_id, intent);
        } else if (currenttag.startsWith("1-21-30") && !session.isStockType()) {
            isloginflag = forwardLogin(fromcontext, 1, 1, toactivity_id, intent);
        } else if (currenttag.startsWith("2-8-3") && !session.isFuturesType()) {
            isloginflag = forwardLogin(fromcontext, 2, 2, toactivity_id, intent);
        } else if (currenttag.startsWith("1-21-9") && !session.isMarginType()) {
            isloginflag = forwardLogin(fromcontext, 3, 3, toactivity_id, intent);
        } else if (Tools.isHTZQ() && currenttag.startsWith("1-21-21-3") && !session.isStockType()) {
            isloginflag = forwardLogin(fromcontext, 1, 1, toactivity_id, intent);
        } else if (Tools.isHTZQ() && currenttag.equals("1-6") && !session.isMarginType()) {
            isloginflag = forwardLogin(fromcontext, 3, 3, toactivity_id, intent);
        } else if (currenttag.startsWith("1-21-4-5") && !session.isStockType()) {
            isloginflag = forwardLogin(fromcontext, 3, 3, toactivity_id, intent);
        } else if (currenttag.startsWith("1-6") && !session.isMarginType() && !"1-62".equals(currenttag)) {
            isloginflag = forwardLogin(fromcontext, 3, 3, toactivity_id, intent);
        } else {
            // No type switch is needed here; a margin session still sends the plain buy and sell
            // ids to the margin ones, so "1-21-4-1" becomes "1-21-9-1-1".
            if (session.isMarginType()) {
                if (currenttag.equals("1-21-4-1")) {
                    currenttag = "1-21-9-1-1";
                } else if (currenttag.equals("1-21-4-2")) {
                    currenttag = "1-21-9-1-2";
                }
            }
            // Every id except "1-21-5-5" gets its title from the trade system configuration, and
            // fromActivity records the id after remapping.
            if (!currenttag.equals("1-21-5-5")) {
                intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName(currenttag));
            }
            intent.putExtra("fromActivity", currenttag);

            if (currenttag.equals("2-38")) {
                intent.putExtra("type", 3);
            }

            // Under Tools.isXSD() the "1-21-72-1" id only shows a toast and opens nothing.
            if (Tools.isXSD() && currenttag.equals("1-21-72-1")) {
                Tools.showToast("财人汇为集成");
                return;
            }
            TradeForwardUtils.forward(fromcontext, currenttag, intent);
            return;
        }

        // After a session switch, or when the type already matched, the id gets the same margin
        // remapping and configured title as the no-switch branch, but without the fromActivity and
        // special-id extras.
        if (isloginflag) {
            if (session.isMarginType()) {
                if (currenttag.equals("1-21-4-1")) {
                    currenttag = "1-21-9-1-1";
                } else if (currenttag.equals("1-21-4-2")) {
                    currenttag = "1-21-9-1-2";
                }
            }
            intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName(currenttag));
            TradeForwardUtils.forward(fromcontext, currenttag, intent);
            return;
        }
    }

    /**
     * Returns the shared packet set by startActivityWithTp, or null if none was set; any index
     * other than -1 is applied with setIndex on that shared packet, so every holder of it sees the
     * change.
     */
    public static TablePacket getDataSet(int index) {
        if (mTPDataSet == null) {
            return null;
        }
        if (index != -1) {
            mTPDataSet.setIndex(index);
        }
        return mTPDataSet;
    }

    /**
     * Stores pd in the static field before forwarding so the started screen can read it through
     * getDataSet; intent must not be null, since the title is put on it directly.
     */
    public static void startActivityWithTp(Context context, TablePacket pd, Intent intent, String activity_id) {
        mTPDataSet = pd;
        intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName(activity_id));
        forward(context, activity_id, intent);
    }

    /**
     * 买入卖出页面跳转
     */
    public static void openBuyStockActivity(Context context, Stock stock, Intent intent, boolean isBuy, boolean isUseMarketPrice, double fPrice) {
        if (null == intent) {
            intent = new Intent();
        }
        // Index 0 selects buy and 1 selects sell.
        intent.putExtra("index", true == isBuy ? 0 : 1);
        intent.putExtra("stock_key", stock);
        intent.putExtra("trade_is_buy_key", isBuy);
        // A price is passed only when above 0.00001, so 0 or a negative fPrice leaves
        // stock_price_key unset.
        if (0.00001 < fPrice) {
            intent.putExtra("stock_price_key", fPrice);
        }
        intent.putExtra("trade_is_market_key", isUseMarketPrice);
        // With default trade type "3" configured, an Intent whose ignore_rong or rong extra is the
        // string "true" goes to margin buy "1-21-9-2-1" or sell "1-21-9-3-1"; every other case
        // opens "1-21-4" with the index set above.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("hs_setting_default_trade_type").equals("3")) {
            String ignoreRong = intent.getStringExtra("ignore_rong");
        	String rong = intent.getStringExtra("rong");
        	if ((ignoreRong != null && ignoreRong.equals("true")) || (rong != null && rong.equals("true"))) {
                if (isBuy) {
                    openTradeActivity(context, "1-21-9-2-1", intent);
                } else {
                    openTradeActivity(context, "1-21-9-3-1", intent);
                }
            } else {
                if (!isBuy) {
                    intent.putExtra("index", 1);
                    openTradeActivity(context, "1-21-4", intent);
                    return;
                }
                openTradeActivity(context, "1-21-4", intent);
            }
        } else {
            openTradeActivity(context, "1-21-4", intent);
        }
    }

    /**
     * Returns true when the current session already has type value tradetype, or when a logged-in
     * session of type toLoginTradeType was found and made current; otherwise it opens the login
     * screen "1-21-1" with login_trade_type and next_activity_id and returns false. It reads the
     * current session without a null check, so a session must exist; openTradeActivity ensures
     * that earlier.
     */
    private static boolean forwardLogin(Context fromcontext, int toLoginTradeType, int tradetype, String toactivity_id, Intent intent) {
        boolean flag = false;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() != tradetype) {

            // The first session in list order with the wanted type becomes current.
            for (Session session : HsConfiguration.getInstance().getTradeConfig().getSessions()) {
                if (session.getTradeType().getTypeValue() == toLoginTradeType) {
                    HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                intent.putExtra("login_trade_type", String.valueOf(tradetype));
                intent.putExtra("next_activity_id", toactivity_id);
                TradeForwardUtils.forward(fromcontext, "1-21-1", intent);
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Asks the server for the cash account status, stores the answer as cash_isreg in the
     * session's user info and re-enters forward: "1-21-17-17" when prodcashacct_status is "0",
     * "1-21-17-7" otherwise.
     */
    private static void CashRedirect(final Intent intent, final Context context) {
        intent.putExtra("Query", true);
        TradePacket tp = new TradePacket(103, 10481);
        RequestAPI.sendJYrequest(tp, new HsHandler() {
            // The session is captured when the handler is created; if there is none, responses and
            // errors are ignored and no screen opens.
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

            @Override
            public void hsHandleMessage(Message msg) {
                if (null == session) {
                    return;
                }
                INetworkEvent networkEvent = (INetworkEvent) msg.obj;
                byte[] bytes = networkEvent.getMessageBody();
                int functionid = networkEvent.getFunctionId();
                // Messages carrying any other function id are ignored.
                if (functionid == 10481) {
                    TradePacket tp = new TradePacket(bytes);
                    String status = tp.getInfoByParam("prodcashacct_status");
                    boolean isreg = "0".equals(status);

                    session.getUserInfo().put("cash_isreg", String.valueOf(isreg));
                    // When not registered, a TDTools click event is also recorded before
                    // forwarding.
                    if (!isreg) {
                        TDTools.onClickEvent(context, "TDSX0017", "开通现金宝");
                    }
                    TradeForwardUtils.forward(context, isreg ? "1-21-17-17" : "1-21-17-7", intent);
                }
            }


            @Override
            protected void netWorkError(INetworkEvent networkEvent) {
                errorResult();
            }

            @Override
            public void errorResult() {
                if (null == session) {
                    return;
                }
                session.getUserInfo().put("cash_isreg", "false");
                TradeForwardUtils.forward(context, "1-21-17-7", intent);
            }
        });
    }

    /**
     * The twelve listed ids open their own screen unless the Intent already has all three search
     * extras; in that case, and for any id not listed, the general query activity opens with
     * request code -1.
     */
    private static void SxGeneralQueryRedirect(final Context context,final String activity_id,final Intent intent){
        ArrayList<String> search_list = new ArrayList<String>();
        search_list.add("1-21-4-9");
        search_list.add("1-21-4-10");
        search_list.add("1-21-4-11");
        search_list.add("1-21-4-12");
        search_list.add("1-21-4-51");
        search_list.add("1-21-4-8");
        search_list.add("1-21-4-16");
        search_list.add("1-21-9-1-8");
        search_list.add("1-21-9-1-9");
        search_list.add("1-21-9-1-10");
        search_list.add("1-21-9-1-11");
        search_list.add("1-21-9-5-16");
        if((intent.hasExtra("search_fuction_name") && intent.hasExtra("search_id") && intent.hasExtra("search_code")) || !search_list.contains(activity_id)){
            ForwardUtils.forward(context, activity_id, HsTradeGeneralQueryActivity.class, intent, -1);
        }else {
            ForwardUtils.forward(context, activity_id,intent);
        }
    }

    public static TablePacket getMTPDataSet() {
        return mTPDataSet;
    }

    /**
     * Replaces the shared packet that getDataSet and getMTPDataSet return.
     */
    public static void setMTPDataSet(TablePacket mTPDataSet) {
        TradeForwardUtils.mTPDataSet = mTPDataSet;
    }
}

package com.wellebex.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.print.MacsNetLogHelp;
import com.wellebex.common.utils.print.MacsNetLogUtils;
import com.wellebex.hk.base.HkApplication;
import com.wellebex.option.base.OptionApplication;
import com.wellebex.trade.general.base.TradeGeneralApplication;
import com.wellebex.trade.other.base.TradeOtherApplication;
import com.wellebex.user.application.UserApplication;
import com.wellebex.winner.application.StartPath;
import com.wellebex.winner.blocktrade.BlockTradeApplication;
import com.wellebex.winner.business.base.BusinessApplication;
import com.wellebex.winner.fund.base.FundApplication;
import com.wellebex.winner.kcb.base.KcbApplication;
import com.wellebex.winner.trade.base.TradeApplication;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test set-up for the trade screens of P5-P7: the app's start (its splash, once a run) against the
 * stand-in server on 127.0.0.1 as the site, whose parameter update brings the parameters and the
 * trade types, the modules' page configs (as WinnerApplication registers them), the app's own
 * network log, and a trade session from a real login through the app's trade channel, built the
 * way the login handler builds it.
 */
public final class TradeTestSession {
    private static QuoteTradeServer server;
    /** The answer to the last request given, whose first row a "tp:" route hands on as the calling list's. */
    private static INetworkEvent lastGiven;

    private TradeTestSession() {
    }

    /** The stand-in the session logs in to, for a test that sets up what an account is (a professional investor). */
    public static QuoteTradeServer server() {
        return server;
    }

    public static void login() throws Exception {
        login(1, "普通交易");
    }

    /** Logs in and makes the session of the given trade type (1 normal, 3 margin, 4 option) current. */
    public static void login(int typeValue, String typeName) throws Exception {
        java.util.Random random = new java.util.Random();
        for (int i = 0; server == null; i++) {
            try {
                server = new StartPath.Licensed(20000 + random.nextInt(12000)).start();
            } catch (java.net.BindException e) {
                if (i > 20) {
                    throw e;
                }
            }
        }
        if (HsConfiguration.getInstance().getContext() == null) {
            // The start as the device runs it, once a run: the splash connects to the stand-in, and
            // its parameter update (300) brings the parameters and the trade types.
            DtkConfig.getInstance().getNetworkAddrs().clear();
            assertNotNull("the start forwarded nowhere", StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), StartPath.FORWARD_BOUND_MS));
        }
        Application app = RuntimeEnvironment.getApplication();
        DtkConfig.getInstance().setApplicationContext(app);
        BusinessApplication.init(app);
        UserApplication.init(app);
        TradeApplication.init(app);
        TradeGeneralApplication.init(app);
        TradeOtherApplication.init(app);
        FundApplication.init(app);
        KcbApplication.init(app);
        BlockTradeApplication.init(app);
        OptionApplication.init(app);
        HkApplication.init(app);
        MacsNetLogHelp.printLogInit();
        // The margin session comes from a login to the margin counter (112), the others from the
        // stock counter's login (103), as the login screen sends them.
        TablePacket login = typeValue == 3 ? new MarginLoginPacket() : new SecuLoginPacket();
        login.setInfoByParam("input_content", "1");
        login.setInfoByParam("account_content", "10001");
        login.setInfoByParam("password", "123456");
        final AtomicReference<INetworkEvent> answer = new AtomicReference<INetworkEvent>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set((INetworkEvent) msg.obj);
            }
        };
        // The trade channel outlives each test's sandbox; a request sent while it reconnects can
        // be lost, so the login is sent once more before giving up.
        for (int attempt = 0; attempt < 2 && answer.get() == null; attempt++) {
            RequestAPI.sendJYrequest(login, handler);
            await(answer, 10000);
        }
        // The trade channel holds the handler weakly: used after the wait, it can't be collected during it.
        handler.removeCallbacksAndMessages(null);
        assertTrue("login answer", answer.get() != null);
        assertEquals("login refused: " + answer.get().getErrorInfo(), 0, answer.get().getReturnCode());
        assertEquals(typeValue == 3 ? 112 : 103, answer.get().getSubSystemNo());
        TablePacket reply = new TablePacket(answer.get().getMessageBody());
        Map<String, String> userInfo = new HashMap<String, String>();
        userInfo.put("fund_account", reply.getInfoByParam("fund_account"));
        userInfo.put("branch_no", reply.getInfoByParam("branch_no"));
        userInfo.put("op_branch_no", reply.getInfoByParam("branch_no"));
        userInfo.put("client_id", reply.getInfoByParam("client_id"));
        userInfo.put("client_name", reply.getInfoByParam("client_name"));
        userInfo.put("SessionNo", reply.getInfoByParam("session_no"));
        userInfo.put("init_date", reply.getInfoByParam("init_date"));
        userInfo.put("input_content", "1");
        userInfo.put("content_type", "0");
        userInfo.put("account_content", "10001");
        userInfo.put("password", "123456");
        userInfo.put("entrust_safety", "1");
        Session session = new Session();
        session.setUserInfo(userInfo);
        // the reserved message, as the login screen takes it from the login answer
        session.setUserReserveMesg(reply.getInfoByParam("user_reserve_mesg"));
        TradeType type = null;
        for (TradeType t : HsConfiguration.getInstance().getTradeConfig().getTradeTypes()) {
            if (t.getTypeValue() == typeValue && type == null) {
                type = t;
            }
        }
        assertNotNull("the start brought no trade type " + typeName, type);
        session.setTradeType(type);
        session.setAccountType("1");
        session.setAccountName("资金账号");
        HsConfiguration.getInstance().getTradeConfig().addSessions(session, true);
        // The app's one-load-at-a-time account flag is static and outlives an earlier test's screen
        // whose answer went to a closed sandbox; a fresh login starts with no load running.
        Field loading = TradeAccountUtils.class.getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(null, false);
        lastGiven = null;
        clearLog();
    }

    /** Turns the main looper until the reference is set or the time is up. */
    public static boolean await(AtomicReference<?> ref, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get() != null;
    }

    /** Forwards by page id through TradeForwardUtils from a plain screen; returns the intent started. */
    public static Intent openTrade(String pageId, Intent extras) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TradeForwardUtils.openTradeActivity(from, pageId, extras);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + pageId, next);
        return next;
    }

    /**
     * Taps the trade 更多 page's (1-21-62) row reading caption, then the row reading item on the
     * function list it opens (none: null); returns the intent the last tap started.
     */
    public static Intent fromMore(String caption, String item) throws Exception {
        Intent in = openTrade("1-21-62", null);
        for (String text : item == null ? new String[] { caption } : new String[] { caption, item }) {
            Activity a = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
            com.wellebex.trade.general.Screens.turn(5);
            android.view.View row = inList(a.getWindow().getDecorView(), text);
            assertNotNull("no row " + text, row);
            while (!(row.getParent() instanceof android.widget.AbsListView) && !row.isClickable()) {
                row = (android.view.View) row.getParent();
            }
            if (row.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
                list.performItemClick(row, list.getPositionForView(row), 0);
            } else {
                row.performClick();
            }
            in = shadowOf(a).getNextStartedActivity();
            assertNotNull(text + " opened nothing", in);
        }
        return in;
    }

    /** The view under v showing text in a list (a list view or a recycler view), or null. */
    private static android.view.View inList(android.view.View v, String text) {
        if (v instanceof android.widget.AbsListView || v instanceof android.support.v7.widget.RecyclerView) {
            return com.wellebex.trade.general.Screens.byText(v, text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.view.View found = inList(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the page as the trade menu does and waits for the answer to fn (0: none). */
    public static Activity openPage(String pageId, int fn) throws Exception {
        clearLog();
        Intent in = openTrade(pageId, null);
        Activity a = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in)
                .setup().get();
        assertTrue(fn == 0 || awaitAnswer(fn, 10000));
        settle();
        return a;
    }

    private static TextView logView(String name) throws Exception {
        Field f = MacsNetLogUtils.class.getDeclaredField("printWindowView");
        f.setAccessible(true);
        Object window = f.get(MacsNetLogUtils.getInstance());
        Field v = window.getClass().getDeclaredField(name);
        v.setAccessible(true);
        return (TextView) v.get(window);
    }

    /** Sent packets as the app's network log shows them, latest first. */
    public static String sent() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return logView("sendTextView").getText().toString();
    }

    /** Answers as the app's network log shows them, latest first. */
    public static String returned() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return logView("returnTextView").getText().toString();
    }

    public static void clearLog() throws Exception {
        logView("sendTextView").setText("");
        logView("returnTextView").setText("");
    }

    /**
     * Waits until the log holds an answer for the given function number; fails when the latest
     * such answer is an error answer (a refusal, or a function the stand-in does not serve).
     */
    public static boolean awaitAnswer(int functionId, long millis) throws Exception {
        String key = "FunctionId:" + functionId + "---";
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            String log = returned();
            int at = log.indexOf(key);
            if (at >= 0) {
                String answer = log.substring(at + key.length());
                if (!answer.startsWith("ReturnCode:0")) {
                    throw new AssertionError("error answer to " + functionId + ": "
                            + answer.substring(0, Math.min(answer.length(), 200)));
                }
                // The log shows the answer just before its handler is posted: let that run too.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * As the login handler does next: the session's holder accounts and user info (407, 415).
     * True once the listeners are told, which is on the first answer.
     */
    public static boolean loadHolderAccounts(long millis) throws Exception {
        final AtomicReference<Boolean> loaded = new AtomicReference<Boolean>();
        TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
            @Override
            public void onCompleted() {
                loaded.set(true);
            }
        });
        return await(loaded, millis);
    }

    /** Lets the answers to a screen's requests land before the next test starts. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * What the account did before a screen opens: requests "function key=value ..." (";" between
     * them, a "$key" value taken from the previous answer) sent through the trade channel, each
     * accepted by the stand-in; "login" logs in again to the session's counter.
     */
    public static void given(String requests) throws Exception {
        INetworkEvent answer = null;
        for (String request : requests.split(";")) {
            if ("login".equals(request)) {
                TradeType t = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType();
                login(t.getTypeValue(), t.getTypeName());
                assertTrue("holder accounts", loadHolderAccounts(10000));
                continue;
            }
            String[] kv = request.split(" ");
            TablePacket p = new TablePacket(103, Integer.parseInt(kv[0]));
            for (int i = 1; i < kv.length; i++) {
                String v = kv[i].substring(kv[i].indexOf('=') + 1);
                p.setInfoByParam(kv[i].substring(0, kv[i].indexOf('=')),
                        v.startsWith("$") ? new TablePacket(answer.getMessageBody()).getInfoByParam(v.substring(1)) : v);
            }
            answer = com.wellebex.winner.trade.TradeStandIn.request(h -> com.wellebex.winner.trade.factory.TradeRequestAPI.sendJYrequest(p, h));
            assertEquals(request + ": " + answer.getErrorInfo(), 0, answer.getReturnCode());
            lastGiven = answer;
        }
    }

    /**
     * Opens a screen the way the program reaches it: by page id through TradeForwardUtils, by a
     * "tp:" page id through startActivityWithTp with the row a calling list hands on (the first of
     * the last given answer, the calling list's query), or, for a
     * null route, by the plain intent its caller builds (extras as key=value). The screen must be
     * resumed with its content, and with the view named by viewId when one is given.
     */
    public static Activity openScreen(String className, String route, String extras, String viewId) throws Exception {
        Class<? extends Activity> screen = Class.forName(className).asSubclass(Activity.class);
        Intent in;
        if (route != null && route.startsWith("tp:")) {
            TablePacket row = new TablePacket(lastGiven.getMessageBody());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TradeForwardUtils.startActivityWithTp(from, row, new Intent(), route.substring(3));
            in = shadowOf(from).getNextStartedActivity();
            assertNotNull(in);
        } else if (route != null) {
            in = openTrade(route, null);
        } else {
            in = new Intent(RuntimeEnvironment.getApplication(), screen);
        }
        assertEquals(className, in.getComponent().getClassName());
        if (extras != null) {
            String[] kv = extras.split("=");
            in.putExtra(kv[0], kv[1]);
        }
        Activity activity = Robolectric.buildActivity(screen, in).setup().get();
        assertTrue(activity.isResumed());
        assertFalse(activity.isFinishing());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        if (viewId != null) {
            int id = activity.getResources().getIdentifier(viewId, "id", activity.getPackageName());
            assertNotNull(viewId, activity.findViewById(id));
        }
        return activity;
    }
}

package com.wellebex.winner.trade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.StartPath;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.trade.base.TradeApplication;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;
import com.wellebex.winner.trade.views.ImageAffix;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test set-up of the trade part: the configuration CommonApplication.init builds once its
 * signature check passes (the test builds it, the check stays), the SDK pointed at a loopback
 * stand-in server, the trade module's start, and the parameter update answered by that server,
 * which loads the trade types.
 */
public final class TradeStandIn {
    public static final String ACCOUNT = "10001";
    public static final String PASSWORD = "123456";

    private TradeStandIn() {
    }

    /**
     * A terminated manager never connects again, and the SDK keeps its one shared quote manager
     * for the process: each test starts like a fresh process with none (the app's stop drops the
     * quote screens' manager and the trade modules' one).
     */
    private static void freshNetwork() throws Exception {
        MacsNetManager.stopAllConnection();
        java.lang.reflect.Field shared = NetworkFactory.class.getDeclaredField("sharedManager");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    /** The app's start (see {@link #startApp}) and the trade module's own start, as the host application runs it. */
    public static QuoteTradeServer start() throws Exception {
        QuoteTradeServer server = startApp(new Intent[1]);
        TradeApplication.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /**
     * The start as the device runs it, behind the sign check: what CommonApplication.init sets up
     * behind it (the app has no valid sign), as a signed build's application has it before its
     * splash; the stand-in named by the runtime setting site_current, the launcher started (the
     * main page and the splash it opens) and the looper turned until the splash forwards to the
     * detail screen, whose intent is returned in
     * started[0]. The splash's parameter update loads the parameters and the trade types.
     */
    public static QuoteTradeServer startApp(Intent[] started) throws Exception {
        freshNetwork();
        DtkConfig.getInstance().getNetworkAddrs().clear();
        QuoteTradeServer server = StartPath.startServer();
        started[0] = StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), StartPath.FORWARD_BOUND_MS);
        if (started[0] == null || !StockDetailActivity.class.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("the start forwarded nowhere");
        }
        // the app's own network log, which TradeTestSession.sent/returned/awaitAnswer read
        com.wellebex.common.utils.print.MacsNetLogHelp.printLogInit();
        return server;
    }

    public static void stop(QuoteTradeServer server) {
        logOff();
        MacsNetManager.stopAllConnection();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * A test's end: the app's network log is off, so a request or answer of its screens that comes
     * later is not written into the next test's start (the test that wants the log turns it on).
     */
    public static void logOff() {
        try {
            java.lang.reflect.Field init = com.wellebex.common.utils.print.MacsNetLogUtils.class.getDeclaredField("isInit");
            init.setAccessible(true);
            init.set(com.wellebex.common.utils.print.MacsNetLogUtils.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started of the given class, waiting for it; null if none. */
    public static Intent nextStarted(final Class<?> clazz, long millis) throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final AtomicReference<Intent> found = new AtomicReference<Intent>();
        await(() -> {
            for (Intent i = app.getNextStartedActivity(); i != null && found.get() == null; i = app.getNextStartedActivity()) {
                if (i.getComponent() != null && clazz.getName().equals(i.getComponent().getClassName())) {
                    found.set(i);
                }
            }
            return found.get() != null;
        }, millis);
        return found.get();
    }

    /** Sends a request through the given app call with a main-looper handler and waits for its answer. */
    public static INetworkEvent request(java.util.function.Consumer<Handler> send) throws Exception {
        final AtomicReference<INetworkEvent> answer = new AtomicReference<INetworkEvent>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set((INetworkEvent) msg.obj);
            }
        };
        send.accept(handler);
        boolean answered = await(() -> answer.get() != null, 15000);
        // The trade channel holds the handler weakly: used after the wait, it can't be collected during it.
        handler.removeCallbacksAndMessages(null);
        if (!answered) {
            throw new AssertionError("no answer from the stand-in");
        }
        return answer.get();
    }

    /** Turns the main looper until the condition holds or the time is up. */
    public static boolean await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.call();
    }

    /** Types account, password and the shown captcha into the login screen and presses login. */
    public static HTLoginActivity login(String account, String password) {
        return login(account, password, new Intent());
    }

    /** Login screen opened with the given intent (e.g. next_activity_id), as the trade pages open it. */
    public static HTLoginActivity login(String account, String password, Intent intent) {
        ActivityController<HTLoginActivity> controller = Robolectric.buildActivity(HTLoginActivity.class, intent).setup();
        HTLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.accountedit)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ImageAffix captcha = (ImageAffix) activity.findViewById(R.id.captcha_view);
        ((EditText) activity.findViewById(R.id.safety_password)).setText(captcha.getVertyStr());
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    /**
     * Logs in to that account (its login screen opened with the intent) and waits for its session,
     * with its accounts (407) and user info (415) answered, which the app reads into the session.
     */
    public static void loginAs(String account, Intent intent) throws Exception {
        login(account, PASSWORD, intent);
        if (!await(() -> {
            com.wellebex.common.model.Session s = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            return s != null && account.equals(s.getAccountContent()) && s.getStockAccountMap() != null && s.getQueryUserInfo() != null;
        }, 15000)) {
            throw new AssertionError("no session of " + account);
        }
    }

    /** Logs in with the stand-in's account and waits for the session. */
    public static void loginOk() throws Exception {
        loginOk(new Intent());
    }

    public static void loginOk(Intent intent) throws Exception {
        login(ACCOUNT, PASSWORD, intent);
        if (!await(() -> HsConfiguration.getInstance().getTradeConfig().isLogin(), 15000)) {
            throw new AssertionError("no trade session after login");
        }
    }
}

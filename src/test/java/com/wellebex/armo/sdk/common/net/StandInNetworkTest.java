/*
 * Runs the SDK's network manager against a loopback QuoteTradeServer that is started fresh before
 * each test and stopped after it. connect sets up a manager for one address and attaches a status
 * listener that writes the connect result and the auth code into atomics the test holds. It then
 * starts the connection and returns without waiting. request posts an event and waits for the
 * reply, which arrives at a Handler on the main looper. Both waits go through await, which keeps
 * idling the Robolectric main looper so that callbacks queued there actually run. tearDown
 * terminates every manager a test opened before it stops the server.
 */
package com.wellebex.armo.sdk.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's own network layer against the loopback stand-in server: connect and authenticate,
 * a real-time quote for two codes, a second login after a quiet line, a licence that cannot be
 * read, an unreachable site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class StandInNetworkTest {
    /**
     * secondLoginAfterQuietIsTimedFromItsOwnStart replaces this field, and tearDown stops
     * whichever server is current at the end.
     */
    private QuoteTradeServer server;
    /**
     * connect adds every manager it builds to this list, so tearDown can terminate them even when
     * a test fails midway.
     */
    private final List<NetworkManager> managers = new ArrayList<NetworkManager>();

    @Before
    public void setUp() throws Exception {
        server = StartPath.startServer();
        // This is set before any test builds a manager, so SDK code that reads the application
        // context finds the Robolectric application.
        DtkConfig.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Managers are terminated before the server stops, so no line opened by this test stays up
        // into the next one.
        for (NetworkManager m : managers) {
            m.terminate();
        }
        server.stop();
    }

    /** Site address in the app's form ip:wap:net, built from the stand-in's port. */
    private NetworkAddr siteAddr() {
        int p = server.getPort();
        return new NetworkAddr("127.0.0.1:" + p + ":" + p);
    }

    /**
     * Polls until ref holds any non-null value or the time runs out, and returns whether a value
     * arrived. A Boolean.FALSE counts as arrived, because only null means still waiting. The final
     * get also catches a value set right at the deadline.
     */
    private static boolean await(AtomicReference<?> ref, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Under Robolectric the main looper runs queued messages only when it is idled.
            // Without this, the Handler in request and anything posted to the main looper would
            // never run. The 20 ms sleep gives the network threads time to work between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get() != null;
    }

    /**
     * Returns as soon as the connection has been started. Callers then await connected themselves,
     * and the authCode they pass starts at 1, so a change in it shows that onAuthenticate ran.
     */
    private NetworkManager connect(int type, NetworkAddr addr, final AtomicReference<Boolean> connected,
            final AtomicInteger authCode) throws Exception {
        NetworkManager manager = NetworkFactory.getNetManager();
        // The manager is recorded before it is configured, so tearDown terminates it even if a
        // later setup call throws.
        managers.add(manager);
        ((NetworkService) manager).setMaxSecond(1);
        List<NetworkAddr> list = new ArrayList<NetworkAddr>();
        list.add(addr);
        manager.setNetworkAddrList(list);
        manager.setJYNetworkAddrList(list);
        manager.setEnvironment(new Environment());
        // The atomics carry the results from whichever thread calls the listener over to the test
        // thread polling in await. onClose is ignored because no test checks it.
        manager.setNetworkStatusListener(new NetworkStatusListener() {
            public void onConnect(NetworkManager m, boolean success) {
                connected.set(success);
            }

            public void onAuthenticate(int code) {
                authCode.set(code);
            }

            public void onClose(NetworkManager m) {
            }
        });
        // The connection starts only after the listener is attached, so the first onConnect and
        // onAuthenticate calls are not missed.
        manager.establishConnection(type);
        return manager;
    }

    /**
     * Posts event with a main-looper Handler and returns the INetworkEvent the manager hands back
     * in msg.obj. If nothing arrives within 10 s, the test fails with "no answer".
     */
    private INetworkEvent request(NetworkManager manager, INetworkEvent event) throws Exception {
        final AtomicReference<INetworkEvent> answer = new AtomicReference<INetworkEvent>();
        // This Handler is bound to the main looper, so handleMessage runs only while await idles
        // that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set((INetworkEvent) msg.obj);
            }
        };
        manager.postEvent(event, handler);
        assertTrue("no answer", await(answer, 10000));
        return answer.get();
    }

    /** A real-time quote for two codes (an index and a share) parses both records. */
    @Test
    public void quoteForTwoCodesParsesBoth() throws Exception {
        AtomicReference<Boolean> connected = new AtomicReference<Boolean>();
        // The starting auth code of 1 is never checked in this test; only the connect result
        // matters.
        NetworkManager manager = connect(1, siteAddr(), connected, new AtomicInteger(1));
        assertTrue(await(connected, 10000));
        // await only proves that some value arrived, so this line also requires that value to be
        // success rather than FALSE.
        assertTrue(connected.get());

        CodeInfo szIndex = new CodeInfo("2A01", 0x1200);
        CodeInfo share = new CodeInfo("600000", 0x1101);
        QuoteRealTimePacket packet = new QuoteRealTimePacket();
        // Both codes go into one request, so a single reply must carry a record for each.
        packet.setReqCodeList(java.util.Arrays.asList(szIndex, share));
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        INetworkEvent answer = request(manager, event);

        // The return code must be zero before the body is parsed as a quote reply.
        assertEquals(0, answer.getReturnCode());
        // The reply packet is rebuilt from the raw message body, so the assertions below check
        // what was actually parsed off the line.
        QuoteRealTimePacket reply = new QuoteRealTimePacket(answer.getMessageBody());
        // setAnsCodeInfo points the reply at one code's record, and getNewPrice then reads that
        // record. Both selections must succeed, and each must give its own price, for both records
        // to count as parsed. The float comparisons use a 0.001 tolerance.
        assertTrue(reply.setAnsCodeInfo(szIndex));
        assertEquals(10523.456f, reply.getNewPrice(), 0.001f);
        assertTrue(reply.setAnsCodeInfo(share));
        assertEquals(10.35f, reply.getNewPrice(), 0.001f);
    }

    /**
     * A start run again in the same process opens a new line while the first one still checks the
     * manager each second: after more than 2 s of quiet, a login answered within 2 s connects.
     */
    @Test
    public void secondLoginAfterQuietIsTimedFromItsOwnStart() throws Exception {
        server.stop();
        // The count is shared across the server's handler threads, so it lives in an
        // AtomicInteger.
        final AtomicInteger logins = new AtomicInteger();
        server = StartPath.startServer(port -> new QuoteTradeServer(port) {
            @Override
            protected CommonEvent_2 authenticate(CommonEvent_2 request, CommonEvent_2 answer) {
                // The first login is answered at once and every later one after 1200 ms. That is
                // inside the 2 s named in the Javadoc, so the second connect must still succeed if
                // it is timed from its own start.
                if (logins.incrementAndGet() > 1) {
                    try {
                        Thread.sleep(1200);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching InterruptedException cleared.
                        Thread.currentThread().interrupt();
                    }
                }
                // Each answer is marked with the login count at that moment, giving "m1" for the
                // first login, "m2" for the second, and so on.
                answer.setResveredData("markid", "m" + logins.get());
                return answer;
            }
        });
        AtomicReference<Boolean> connected = new AtomicReference<Boolean>();
        NetworkManager manager = connect(1, siteAddr(), connected, new AtomicInteger(1));
        assertTrue(await(connected, 10000));
        assertEquals(Boolean.TRUE, connected.get());
        // 2500 ms of quiet is more than the 2 s the Javadoc describes.
        Thread.sleep(2500);
        // Clearing the reference makes await below wait for the second login's callback instead of
        // seeing the first one's TRUE at once.
        connected.set(null);
        manager.establishConnection(1, 0);
        // 15 s leaves room for the 1200 ms delay the server adds to this login.
        assertTrue(await(connected, 15000));
        assertEquals(Boolean.TRUE, connected.get());
    }

    @Test
    public void licenceBytesThatCannotBeDecodedRefuseTheConnection() throws Exception {
        AtomicReference<Boolean> connected = new AtomicReference<Boolean>();
        AtomicInteger auth = new AtomicInteger(1);
        NetworkAddr addr = siteAddr();
        // These four bytes go in as the licence, and the test requires them to be refused.
        addr.setLicenseBytes(new byte[] { 1, 2, 3, 4 });
        connect(1, addr, connected, auth);
        // The connection must report a result, and that result must be a refusal.
        assertTrue(await(connected, 15000));
        assertEquals(Boolean.FALSE, connected.get());
        // auth started at 1, so -106 shows that onAuthenticate ran and reported exactly this code.
        assertEquals(-106, auth.get());
    }

    @Test
    public void unreachableSiteReportsConnectFailure() throws Exception {
        // The port is read before the server stops, so the address points at a port whose server
        // has just been shut down.
        int port = server.getPort();
        server.stop();
        AtomicReference<Boolean> connected = new AtomicReference<Boolean>();
        connect(1, new NetworkAddr("127.0.0.1:" + port + ":" + port), connected, new AtomicInteger(1));
        assertTrue(await(connected, 15000));
        assertEquals(Boolean.FALSE, connected.get());
    }
}

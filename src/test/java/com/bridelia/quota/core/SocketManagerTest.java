package com.bridelia.quota.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.HttpSocketDelegate;
import com.bridelia.quotaserver.QuoteStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class SocketManagerTest {
    private QuoteStubServer server;

    @Before
    public void setUp() throws Exception {
        server = new QuoteStubServer();
        SocketManager.host = "127.0.0.1";
        SocketManager.port = server.getPort();
    }

    @After
    public void tearDown() {
        SocketManager.isQuitApp = true;
        if (SocketManager.channel != null) {
            SocketManager.channel.close().awaitUninterruptibly(2000);
        }
        SocketManager.clientBootstrap = null;
        server.close();
    }

    @Test
    public void reportRequestLogsInThenRoutesReplyById() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<DdePacket> parsed = new AtomicReference<DdePacket>();
        HttpSocketDelegate.getIstance().getReportData("600000", new ISocketResponseHandler<DdePacket>() {
            @Override
            public DdePacket parseData(DdePacket resData, Map<String, String> context) {
                parsed.set(resData);
                return resData;
            }

            @Override
            public void resultHandler(DdePacket result, Map<String, String> context) {
                done.countDown();
            }

            @Override
            public void faultHandler(DdePacket result, Map<String, String> context) {
            }
        });

        assertTrue("no reply routed to the handler", done.await(10, TimeUnit.SECONDS));
        List<QuoteStubServer.Packet> got = server.getReceived();
        assertEquals(10075, got.get(0).type);
        QuoteStubServer.Packet request = got.get(1);
        assertEquals(10005, request.type);
        assertEquals("600000", new String(request.data, 0, 6, "UTF-8"));
        assertEquals(0, request.data[6]);
        assertEquals(10006, parsed.get().type);
        assertEquals(request.id, parsed.get().id);
        assertTrue(BrideliaSocketChannelHandler.mHttpMaps.isEmpty());
    }
}

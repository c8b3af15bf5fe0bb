package com.bridelia.quota.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.requestmsg.SuscribeRQ;
import com.bridelia.quotaserver.QuoteStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The subscription service logs in to the quote stand-in, sends framed requests and routes replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class SocketServiceTest {
    private QuoteStubServer server;
    private ServiceController<SocketService> controller;

    @Before
    public void setUp() throws Exception {
        server = new QuoteStubServer();
        SocketManager.host = "127.0.0.1";
        SocketManager.port = server.getPort();
        controller = Robolectric.buildService(SocketService.class).create();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.close();
    }

    @Test
    public void subscribeLogsInSendsFramedRequestAndRoutesReplyById() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<DdePacket> parsed = new AtomicReference<DdePacket>();
        SocketService service = ((SocketService.ServiceBinder) controller.get().onBind(null)).getService();
        service.sendRequest(new SuscribeRQ("600000", 7), new ISocketResponseHandler<DdePacket>() {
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
        assertEquals(10011, request.type);
        ByteBuffer body = ByteBuffer.wrap(request.data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("600000", new String(request.data, 0, 6, "UTF-8"));
        assertEquals(0, request.data[6]);
        body.position(7);
        assertEquals(7, body.getInt());
        assertEquals(10012, parsed.get().type);
        assertEquals(11, parsed.get().length);
    }
}

package com.wellebex.winner.application.hsactivity.quote;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.config.HsConfiguration;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.RuntimeEnvironment;

/**
 * What the quote screens find in place once the app has started: the common configuration, the
 * quote init answer (one market, Shanghai, with its A-share type) and an info server, here a
 * stand-in on 127.0.0.1 that knows nothing.
 */
public final class QuoteScreenFixture {

    private HttpServer server;

    public void setUp() throws Exception {
        if (HsConfiguration.getInstance().getTradeConfig() == null) {
            HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        }
        new QuoteSimpleInitPacket(shanghaiInitAnswer());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        BrideliaAppSingleValueModel.instance().getUrlForJpushValue =
                "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void tearDown() {
        server.stop(0);
    }

    /**
     * The quote server's init answer: market 0x1100 with type 0x1101 (A shares, price unit 1000,
     * sessions 9:30-11:30 and 13:00-15:00), little-endian as on the wire.
     */
    static byte[] shanghaiInitAnswer() {
        ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        b.position(16);              // packet header
        b.putShort((short) 1);       // market count
        b.putShort((short) 0);
        b.putShort((short) 0x1100);  // market type
        b.putInt(0);                 // crc
        b.put(new byte[20]);         // market name
        b.putShort((short) 1);       // version
        b.putShort((short) 0);       // reserved
        b.putInt(1);                 // type count
        b.put(new byte[20]);         // type name
        b.putShort((short) 0x1101);  // stock type
        b.putShort((short) 1000);    // total
        b.putShort((short) 0);       // offset
        b.putShort((short) 1000);    // price unit
        b.putShort((short) 240);     // trading minutes
        b.put((byte) 6);             // code length
        b.put((byte) 8);             // name length
        b.putShort((short) 0);
        b.putShort((short) 3);       // sessions, the last one a terminator
        b.putShort((short) 570).putShort((short) 690);
        b.putShort((short) 780).putShort((short) 900);
        b.putShort((short) -1).putShort((short) -1);
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }
}

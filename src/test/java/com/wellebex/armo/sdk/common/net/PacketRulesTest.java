/*
 * Pins down the byte-level rules the network layer relies on. These cover framing and event round
 * trips, dataset packing and its handling of truncated input, and how NetworkService routes
 * incoming bytes either to a waiting request or to push listeners. Two quote helpers that walk
 * value ranges and fixed-size records are also covered. Each test builds its input by hand and
 * checks the decoded result, so a format change fails a specific assertion.
 */
package com.wellebex.armo.sdk.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HKAnsRealTimeMultiLevelPacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HSHKStockRealTimeMultiLevel;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.t2sdk.common.share.event.PackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wire-format and dispatch rules the network layer rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class PacketRulesTest {

    @Test
    public void heartbeatFrameIsAnInternalRequestOfFunction33() {
        // The first 4 bytes are the header, and checkT2Header is expected to return 9, which
        // matches the 9 body bytes after it and the length passed to unpack.
        byte[] frame = { 9, 0, 0, 9, 53, 61, 51, 51, 0, 51, 61, 50, 0 };
        byte[] header = Arrays.copyOf(frame, 4);
        assertEquals(9, T2Protocol.checkT2Header(header));
        CommonEvent_2 ev = new CommonEvent_2();
        ev.unpack(Arrays.copyOfRange(frame, 4, frame.length), 9);
        assertEquals(33, ev.getFunctionId());
        assertEquals(2, ev.getEventType());
        // Turning the request into a response moves its event type from 2 to 3.
        ev.changeToresponse();
        assertEquals(3, ev.getEventType());
        // a bad check byte is refused
        assertEquals(-1, T2Protocol.checkT2Header(new byte[] { 1, 0, 0, 9 }));
    }

    @Test
    public void eventRoundTripKeepsBinaryBodyIdsAndErrors() {
        TablePacket packet = new TablePacket(103, 200);
        // The 'R' column holds raw bytes, and the value mixes zero bytes, '=', '#' and a negative
        // byte, all of which must survive packing.
        packet.getDataset().addColumn("raw", 'R');
        packet.getDataset().appendRow();
        packet.getDataset().updateByteArray("raw", new byte[] { 0, '=', '#', 0, -1 });
        CommonEvent_2 ev = (CommonEvent_2) EventFactory.getEvent();
        ev.setBizPacket(packet);
        ev.setResveredData("markid", "m-1");
        ev.setErrorCode("-61", "账号或密码错误");
        ev.setReturnCode(1);

        CommonEvent_2 back = new CommonEvent_2();
        back.unpack(ev.pack(), 0);
        assertEquals(ev.getEventId(), back.getEventId());
        assertEquals(103, back.getSubSystemNo());
        assertEquals(200, back.getFunctionId());
        assertEquals("m-1", back.getMarkID());
        assertEquals(1, back.getReturnCode());
        assertEquals("-61", back.getErrorNo());
        assertEquals("账号或密码错误", back.getErrorInfo());
        // The body is read back as a new TablePacket, which shows the binary column survives both
        // the event layer and the dataset layer.
        TablePacket reply = new TablePacket(back.getMessageBody());
        assertArrayEquals(new byte[] { 0, '=', '#', 0, -1 }, reply.getDataset().getByteArray("raw"));
    }

    @Test
    public void datasetPackKeepsRowsAndRejectsTruncatedBytes() {
        TablePacket packet = new TablePacket(104, 200);
        packet.getDataset().addColumn("code");
        packet.getDataset().addColumn("count", 'I');
        packet.getDataset().appendRow();
        packet.getDataset().updateString("code", "399001");
        packet.getDataset().updateInt("count", 5);
        packet.getDataset().appendRow();
        packet.getDataset().updateString("code", "000001");
        byte[] bytes = packet.pack();

        TablePacket back = new TablePacket(bytes);
        assertEquals(2, back.getRowCount());
        back.setIndex(0);
        assertEquals("399001", back.getInfoByParam("code"));
        assertEquals(5, back.getDataset().getInt("count"));
        back.setIndex(1);
        assertEquals("000001", back.getInfoByParam("code"));
        // the second row's count was never set and reads as the default
        assertEquals(0, back.getDataset().getInt("count"));

        // Cutting 3 bytes from the end makes getPacker return null. Unpacking only the first 7
        // bytes returns false and leaves no rows, so truncated input yields no partial data.
        assertNull(PackService.getPacker(Arrays.copyOf(bytes, bytes.length - 3), "UTF8"));
        TablePacket broken = new TablePacket(104, 200);
        assertFalse(broken.unpack(Arrays.copyOf(bytes, 7)));
        assertEquals(0, broken.getRowCount());
    }

    @Test
    public void answersGoToTheirPendingRequestOncePushesOnlyWithEventIdZero() {
        NetworkService service = new NetworkService();
        final List<INetworkEvent> pending = new ArrayList<INetworkEvent>();
        final List<INetworkEvent> pushed = new ArrayList<INetworkEvent>();
        service.addPushNetworkListener(new NetworkListener() {
            public void onNetResponse(INetworkEvent event) {
                pushed.add(event);
            }
        });
        INetworkEvent request = EventFactory.getEvent();
        request.setSubSystemNo(109);
        request.setFunctionId(0x201);
        service.setNetworkListener(new NetworkListener() {
            public void onNetResponse(INetworkEvent event) {
                pending.add(event);
            }
        }, request);

        CommonEvent_2 answer = new CommonEvent_2();
        // Attribute "11" carries the event id that matches an answer to its request, so the answer
        // copies the request's id.
        answer.setIntegerAttributeValue("11", request.getEventId());
        answer.setFunctionId(0x201);
        answer.changeToresponse();
        byte[] bytes = answer.pack();
        service.onResponse(bytes, bytes.length);
        // The same answer delivered twice reaches the pending listener only once and never goes to
        // the push listener.
        service.onResponse(bytes, bytes.length);
        assertEquals(1, pending.size());
        assertTrue(pushed.isEmpty());

        CommonEvent_2 push = new CommonEvent_2();
        // An event id of 0 marks the event as a push, so it goes to the push listener rather than
        // to any pending request.
        push.setIntegerAttributeValue("11", 0);
        push.setFunctionId(201);
        byte[] pushBytes = push.pack();
        service.onResponse(pushBytes, pushBytes.length);
        assertEquals(1, pushed.size());
        assertEquals(101, pushed.get(0).getFunctionId());
    }

    @Test
    public void rangeExtremesClampTheEndAndSkipEmptyLists() {
        List<Float> values = Arrays.asList(5f, 2f, 8f, 1f);
        // End index 9 lies past the last index 3 and is clamped, so the top of 2, 8 and 1 is 8.
        // The bottom of 5, 2 and 8 over indexes 0 to 2 is 2, and a null list gives 0.
        assertEquals(8f, QuoteTool.<Number>getTopValue(values, 1, 9).floatValue(), 0f);
        assertEquals(2f, QuoteTool.<Number>getBottomValue(values, 0, 2).floatValue(), 0f);
        assertEquals(0, QuoteTool.<Number>getTopValue(null, 0, 3).intValue());
        List<Integer> ints = Arrays.asList(3, 9, 4);
        // For an Integer list the generic result unboxes straight to int.
        int top = QuoteTool.getTopValue(ints, 0, 2);
        assertEquals(9, top);
    }

    @Test
    public void multiLevelAnswerFindsEachOfItsRecords() {
        CodeInfo first = new CodeInfo("00005", 0x2100);
        CodeInfo second = new CodeInfo("00700", 0x2100);
        // each record: type, count, code, 36 bytes of other data and the levels
        int record = 2 + 2 + 8 + 36 + HSHKStockRealTimeMultiLevel.LENGTH;
        byte[] answer = new byte[16 + 4 + 2 * record];
        answer[16] = 2;
        System.arraycopy(first.toByteArray(), 0, answer, 20 + 4, 8);
        System.arraycopy(second.toByteArray(), 0, answer, 20 + record + 4, 8);
        HKAnsRealTimeMultiLevelPacket packet = new HKAnsRealTimeMultiLevelPacket(answer);
        // Finding the second code shows the lookup steps over the whole record length, levels
        // included.
        assertTrue(packet.setAnsCodeInfo(first));
        assertTrue(packet.setAnsCodeInfo(second));
    }
}

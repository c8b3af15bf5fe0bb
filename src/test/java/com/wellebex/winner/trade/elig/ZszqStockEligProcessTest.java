/*
 * Robolectric tests of ZszqStockEligProcess. Each process is built on a bare activity with param
 * config installed through TestConfigs, plus a ContinueEntruest that counts goEntruest calls in
 * continued. One test turns is_elig_check off and expects startElig to continue the order at once.
 * The other feeds a 431 reply straight into the process's messageHandler, then expects the batch
 * number to be kept and the order not to be continued.
 */
package com.wellebex.winner.trade.elig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.TestConfigs;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class ZszqStockEligProcessTest {

    /**
     * A one-element array, so the anonymous callback can change the count through a final field.
     * JUnit gives each test a new instance, so the count starts at 0 every time.
     */
    private final int[] continued = { 0 };

    private ZszqStockEligProcess newProcess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestConfigs.installParamConfig(activity);
        return new ZszqStockEligProcess(activity, new ContinueEntruest() {
            @Override
            public void goEntruest() {
                continued[0]++;
            }

            // Left empty; the tests only count continues.
            @Override
            public void cancleElig() {
            }
        });
    }

    /** With the suitability check switched off, a fund subscription goes straight on to the order. */
    @Test
    public void checkSwitchedOffContinuesTheOrder() {
        ZszqStockEligProcess process = newProcess();
        // Set after newProcess has installed the config and before startElig, so the switched-off
        // value is in place when the check runs.
        com.wellebex.common.config.HsConfiguration.getInstance().getParamConfig().setConfig("is_elig_check", "0");
        process.startElig("000001", "01");
        assertEquals(1, continued[0]);
        // No reply was handled, so no batch number was taken.
        assertNull(process.getInstrBatcNo());
    }

    /** The 431 reply's batch number is what the fund pages hand to the contract signing. */
    @Test
    public void batchNumberComesFromTheSuitabilityReply() {
        ZszqStockEligProcess process = newProcess();
        TablePacket reply = new TablePacket(103, 431);
        reply.setInfoByParam("instr_batch_no", "B2024");
        // The test expects no continue for a reply with prof_flag 9, as the last assertion checks.
        reply.setInfoByParam("prof_flag", "9");
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(reply);
        // The event rides in msg.obj. The handler is called directly, so it runs synchronously and
        // no looper step is needed.
        Message msg = Message.obtain();
        msg.obj = event;
        process.messageHandler.handleMessage(msg);
        assertEquals("B2024", process.getInstrBatcNo());
        assertEquals(0, continued[0]);
    }
}

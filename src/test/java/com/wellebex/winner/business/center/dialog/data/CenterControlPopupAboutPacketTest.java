/*
 * Robolectric tests of CenterControlPopupAboutPacket choosing a popup for activity type 13 from a
 * cached JSON list. The helpers build items that are in period from 2000 through 2099 and all day
 * long, each with a chosen delivery frequency and an optional last-shown date, and write the list
 * into the data cache under activity_13_cache. Tests then call selectActivity, recordShown or
 * parseResponse and read either the chosen item or the rewritten cache. The static isStartupPhase
 * flag is set to true before each test and reset after it.
 */
package com.wellebex.winner.business.center.dialog.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.business.center.dialog.utils.GsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which cached popup is shown: in its period, and by its delivery frequency against when it was last shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class CenterControlPopupAboutPacketTest {

    /**
     * Builds one item as JSON text. A null lastShown leaves last_show_date out entirely rather
     * than writing a null.
     */
    private static String item(String serial, String frequency, String lastShown) {
        return "{\"serial_no\":\"" + serial + "\",\"delivery_frequency\":\"" + frequency + "\","
                + "\"start_date\":20000101,\"end_date\":20991231,\"start_time\":0,\"end_time\":235959"
                + (lastShown == null ? "" : ",\"last_show_date\":\"" + lastShown + "\"") + "}";
    }

    /**
     * Wraps the items in the cached response shape: flag true, ts 7, and a single activity entry
     * holding the list.
     */
    private static void cache(String... items) {
        String json = "{\"flag\":true,\"ts\":\"7\",\"activity\":[{\"activity_list\":["
                + String.join(",", items) + "]}]}";
        HsConfiguration.getInstance().getDataMan().getCache().setObject("activity_13_cache", json);
    }

    @Before
    public void setUp() {
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        // The flag is static and shared by all packets, so tests start in the startup phase and
        // tearDown restores it, keeping a test that clears it from affecting the others.
        CenterControlPopupAboutPacket.isStartupPhase = true;
    }

    @After
    public void tearDown() {
        CenterControlPopupAboutPacket.isStartupPhase = true;
    }

    @Test
    public void onceADayPopupIsDueAgainTheNextDayAndNotTwiceADay() {
        // Both items were last shown on 20200101. The item with frequency 2 is expected to be
        // picked and the one with frequency 3 is not.
        cache(item("once", "3", "20200101"), item("daily", "2", "20200101"));
        CenterControlPopupAboutPacket packet = new CenterControlPopupAboutPacket("13");
        assertEquals("daily", packet.selectActivity().getSerial_no());
        packet.recordShown();
        // After recordShown, a new packet built on the same cache must select nothing, so the
        // recording is visible to the next selection.
        assertNull(new CenterControlPopupAboutPacket("13").selectActivity());
    }

    @Test
    public void laterWakeUpsOnlyPickWakeUpFrequencies() {
        cache(item("startup", "1", null), item("wake", "4", null));
        // Outside the startup phase, the frequency 4 item is picked and the frequency 1 item is
        // passed over.
        CenterControlPopupAboutPacket.isStartupPhase = false;
        assertEquals("wake", new CenterControlPopupAboutPacket("13").selectActivity().getSerial_no());
    }

    /** An answer that the list is unchanged but with a new ts keeps the cached popups under that ts, which the next query sends. */
    @Test
    public void unchangedListIsCachedWithTheNewTs() {
        cache(item("daily", "2", null));
        // A flag of false with ts 8 means the list is unchanged. The cached model must end up
        // under ts 8 and still hold its list, as the two checks below show.
        new CenterControlPopupAboutPacket("13").parseResponse("{\"flag\":false,\"ts\":\"8\"}");
        String json = HsConfiguration.getInstance().getDataMan().getCache().getObject("activity_13_cache").toString();
        assertEquals("8", GsonHelper.getInstance().toObject(json, CenterControlPopupAboutModel.class).getTs());
        assertEquals("daily", new CenterControlPopupAboutPacket("13").selectActivity().getSerial_no());
    }
}

package com.wellebex.sharetransfer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.wellebex.common.config.HsConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class TransferEntrustInputTest {

    @Before
    public void setUp() {
        // the toasts go through the configuration's context, which the app's start sets up
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
    }

    private static String lastToast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksStopAtTheFirstFailureInOrder() {
        // price "0" is refused before the amount is looked at
        assertFalse(AbstractTransferEntrustPage.checkEntrustInput("430001", "0", ""));
        assertEquals("委托价格不能为0", lastToast());

        // a price with letters that still parses as a number is refused
        assertFalse(AbstractTransferEntrustPage.checkEntrustInput("430001", "1e3", "100"));

        // the amount is compared by value, so "0.0" is refused
        assertFalse(AbstractTransferEntrustPage.checkEntrustInput("430001", "1.20", "0.0"));
        assertEquals("委托数量不能为0", lastToast());

        // the price is compared by value too, so "0.00" is refused
        assertFalse(AbstractTransferEntrustPage.checkEntrustInput("430001", "0.00", "100"));
        assertEquals("委托价格不能为0", lastToast());
    }
}

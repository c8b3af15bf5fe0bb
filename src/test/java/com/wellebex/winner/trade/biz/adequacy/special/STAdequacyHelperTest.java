package com.wellebex.winner.trade.biz.adequacy.special;

import static org.junit.Assert.assertEquals;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class STAdequacyHelperTest {

    /** A professional investor (prof_flag "1") passes the suitability flow straight to the order. */
    @Test
    public void professionalInvestorPassesAtOnce() {
        Session session = new Session();
        session.setUserInfo(new HashMap<String, String>());
        session.getUserInfo().put("prof_flag", "1");
        HsConfiguration.getInstance().getTradeConfig().addSessions(session, true);
        final int[] passed = { 0 };
        new STAdequacyHelper((AbstractTradeActivity) null).start(
                new STAHelperData("000001", "01", "基金", STAHelperData.TYPE_FUND),
                new STAdequacyListener() {
                    @Override
                    public void onSucceed() {
                        passed[0]++;
                    }
                });
        assertEquals(1, passed[0]);
    }
}

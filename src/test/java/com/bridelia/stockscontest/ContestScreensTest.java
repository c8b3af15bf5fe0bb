package com.bridelia.stockscontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.bridelia.event.R;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.deal.gaiban.DealLoginActivity;
import com.bridelia.stockscontest.deal.gaiban.TodayEntrustActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The stock-contest trade screens under the contest application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ContestScreensTest {

    @Test
    public void loginScreenRefusesEmptyFields() {
        DealLoginActivity activity = Robolectric.buildActivity(DealLoginActivity.class).setup().get();
        activity.findViewById(R.id.deal_login_lin).performClick();
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void todayEntrustScreenShowsItsList() {
        TodayEntrustActivity activity = Robolectric.buildActivity(TodayEntrustActivity.class).setup().get();
        View list = activity.findViewById(R.id.deal_entrust_content_lv_view);
        assertNotNull(list);
    }
}

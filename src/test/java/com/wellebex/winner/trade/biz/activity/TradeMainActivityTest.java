package com.wellebex.winner.trade.biz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
public class TradeMainActivityTest {

    /** The trade home screen holds the trade home view and opens on the tab its caller's index names. */
    @Test
    public void opensOnTheTabOfItsIndex() throws Exception {
        TradeTestSession.login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TradeMainActivity.class).putExtra("index", 1);
        TradeMainActivity activity = Robolectric.buildActivity(TradeMainActivity.class, in).setup().get();
        assertTrue(((LinearLayout) activity.findViewById(R.id.main_layout)).getChildCount() > 0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpage)).getCurrentItem());
    }
}

package com.wellebex.trade.general.ipo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONObject;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.activity.IPONewStockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IPONewStockActivityTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
        // The calendar's quote packet first asks the cloud server for a token: no server listens here.
        HsConfiguration.getInstance().getParamConfig().setConfig("cloud_server_url", "http://127.0.0.1:1");
    }

    /** New stock menu (1-21-4-47) opens the screen with its three pages: today, calendar, my purchases. */
    @Test
    public void newStockMenuOpensThreePages() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-4-47", null);
        assertEquals(IPONewStockActivity.class.getName(), in.getComponent().getClassName());
        // Not made visible: the menu bar's pre-draw listener re-lays out on every frame.
        IPONewStockActivity screen = Robolectric.buildActivity(IPONewStockActivity.class, in).create().start().resume().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpage);
        assertEquals(3, pager.getAdapter().getCount());
    }

    /** The calendar hands a row to the detail screen as a parcelled "detail" extra. */
    @Test
    public void detailRowSurvivesTheIntentParcel() throws Exception {
        Intent out = new Intent().putExtra("detail", new JSONObject("{\"stock_code\":\"787001\",\"price\":12.5}"));
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent in = Intent.CREATOR.createFromParcel(parcel);
        in.setExtrasClassLoader(JSONObject.class.getClassLoader());
        JSONObject detail = (JSONObject) in.getParcelableExtra("detail");
        assertEquals("787001", detail.getString("stock_code"));
        assertEquals(12.5, detail.getDouble("price"), 0);
        parcel.recycle();
    }
}

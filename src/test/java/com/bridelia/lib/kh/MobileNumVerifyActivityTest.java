package com.bridelia.lib.kh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.commen.KhConfigManager;
import com.bridelia.lib.kh.mobileverify.MobileNumVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** First account-opening screen: reads kh_config.xml, wires the library, checks the number before asking a code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MobileNumVerifyActivityTest {

    @Test
    public void startsWithAssetHostsAndAsksCodeOnlyForAValidNumber() {
        MobileNumVerifyActivity activity = Robolectric.buildActivity(MobileNumVerifyActivity.class).setup().get();
        assertEquals("http://127.0.0.1:8080/", KHConfig.BRIDELIA_HOST);
        assertSame(activity.getApplication(), KhConfigManager.mApplication);

        EditText number = (EditText) activity.findViewById(R.id.phone_num_et);
        TextView getCode = (TextView) activity.findViewById(R.id.get_verifycode);
        number.setText("12345");
        getCode.performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        number.setText("13800138000");
        getCode.performClick();
        assertFalse(getCode.isEnabled());
    }
}

package com.wellebex.winner.trade.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HTLoginActivityTest {

    /** The login screen inflates, and a wrong password never yields a trade session. */
    @Test
    public void loginScreenRefusesWrongPassword() {
        HTLoginActivity activity = Robolectric.buildActivity(HTLoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.login_btn));
        ((EditText) activity.findViewById(R.id.accountedit)).setText("10000001");
        ((EditText) activity.findViewById(R.id.password)).setText("wrong-password");
        ((EditText) activity.findViewById(R.id.safety_password)).setText("1234");
        activity.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(HsConfiguration.getInstance().getTradeConfig().getCurrentSession());
    }

    /** A 200 answer without fund_account is a failed login: code -1 and no session. */
    @Test
    public void loginAnswerWithoutFundAccountFails() {
        final int[] code = { 0 };
        LoginSessionBuilder builder = new LoginSessionBuilder();
        builder.account = "10000001";
        builder.password = "111111";
        builder.callback = new LoginCallback() {
            @Override
            public void onLogin(int c, String message) {
                code[0] = c;
            }
        };
        SecuLoginPacket answer = new SecuLoginPacket();
        answer.setInfoByParam("branch_no", "1001");
        Message msg = Message.obtain();
        msg.obj = event(200, answer.pack());
        new LoginHandler(builder, Looper.getMainLooper()).handleMessage(msg);
        assertEquals(-1, code[0]);
        assertNull(HsConfiguration.getInstance().getTradeConfig().getCurrentSession());
    }

    private static INetworkEvent event(final int functionId, final byte[] body) {
        return (INetworkEvent) Proxy.newProxyInstance(INetworkEvent.class.getClassLoader(),
                new Class<?>[] { INetworkEvent.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getFunctionId":
                            return functionId;
                        case "getMessageBody":
                            return body;
                        default:
                            Class<?> t = method.getReturnType();
                            return t == int.class ? 0 : t == boolean.class ? false : t == long.class ? 0L : null;
                    }
                });
    }
}

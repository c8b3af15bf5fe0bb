/*
 * Logs in, opens UserMessageActivity by plain intent and waits until the log shows the 415 answer.
 * One test checks the client's data in the page's fields, the page's layout on a 1080x1920 px
 * screen, and the switch into edit mode, where some fields open up and the name stays locked. The
 * other test enters edit mode, picks 非本人 in the 实际控制人 picker and confirms it into the field.
 */
package com.wellebex.winner.trade.biz.adequacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give 360x640 dp at xxhdpi, three pixels per dp, so a 1080x1920 px window; the
 * 1920 bound checked below comes from this.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class UserMessageActivityTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    /** The client's data (415) fills the page; a person (organ_flag 0) may edit, education included. */
    @Test
    public void showsTheClientsDataAndOpensItForEditing() throws Exception {
        TradeTestSession.login();
        UserMessageActivity activity = Robolectric.buildActivity(UserMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class)).setup().get();
        // Waits up to 10 s for the 415 answer to appear in the log; the page's fields may still be
        // empty at that point.
        assertTrue("no 415 answer", TradeTestSession.awaitAnswer(415, 10000));
        TextView name = (TextView) activity.findViewById(R.id.message_name);
        // The log shows the answer just before its handler runs on the main looper.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("测试客户", name.getText().toString());
        assertEquals("110101199010001", ((TextView) activity.findViewById(R.id.message_id_no)).getText().toString());
        // Before editing, the education field cannot be changed.
        assertFalse(activity.findViewById(R.id.message_education).isEnabled());

        // each field under its name, in a page that scrolls, 编辑 inside the screen, the record dialog's views not on it
        com.wellebex.trade.general.Screens.shot(activity, "i67-client-data.png");
        String shown = com.wellebex.trade.general.Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("客户姓名 | 测试客户 | 手机号码 | ") && shown.contains("证件号码 | 110101199010001 | "));
        // The post field sits three levels under a ScrollView, so a page taller than the window
        // can scroll.
        assertTrue(activity.findViewById(R.id.message_post).getParent().getParent().getParent() instanceof android.widget.ScrollView);
        android.view.View edit = activity.findViewById(R.id.tv_inifo);
        int[] at = new int[2];
        edit.getLocationInWindow(at);
        // at[1] is the top of 编辑 in window pixels; adding its height must stay within the 1920 px
        // window, so the whole button is on screen.
        assertTrue("编辑 at " + at[1], edit.isShown() && at[1] + edit.getHeight() <= 1920);
        // Neither of these view ids is in the page's hierarchy.
        assertTrue(activity.findViewById(R.id.X_listview) == null && activity.findViewById(R.id.dialog_title) == null);
        // The same view switches the page into edit mode: afterwards it reads 提交, education and
        // handset are enabled, and the name stays disabled.
        activity.findViewById(R.id.tv_inifo).performClick();
        assertEquals("提交", ((TextView) activity.findViewById(R.id.tv_inifo)).getText().toString());
        assertTrue(activity.findViewById(R.id.message_education).isEnabled());
        assertTrue(activity.findViewById(R.id.message_handset).isEnabled());
        assertFalse(activity.findViewById(R.id.message_name).isEnabled());
    }

    /**
     * Editing, 实际控制人 opens its picker (no layout of its caller) with its own 取消/确定 bar: 非本人
     * turned to and 确定 fills the field.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void controllerPickerIsConfirmed() throws Exception {
        TradeTestSession.login();
        UserMessageActivity activity = Robolectric.buildActivity(UserMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class)).setup().get();
        assertTrue("no 415 answer", TradeTestSession.awaitAnswer(415, 10000));
        com.wellebex.trade.general.Screens.turn(20);
        activity.findViewById(R.id.tv_inifo).performClick();
        // In edit mode, the controller field opens its picker.
        activity.findViewById(R.id.message_practical).performClick();
        com.wellebex.trade.general.Screens.turn(3);
        com.wellebex.trade.general.Screens.pickRow("非本人");
        com.wellebex.trade.general.Screens.shot(activity, "i65-client-controller-picker.png");
        com.wellebex.trade.general.Screens.press("确定");
        // Confirming writes the picked row into the field.
        assertEquals("非本人", ((TextView) activity.findViewById(R.id.message_practical)).getText().toString());
    }
}

/*
 * Robolectric test of the grid password view. A five-digit password fires one change event, and
 * the sixth digit fires another change plus a finish event with the full text. The first cell
 * shows a mask until visibility is toggled, and clearing empties both the text and the last cell.
 */
package com.bradator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class BrideliaGridBrideliaPasswordViewTest {

    @Test
    public void fullPasswordIsReportedAndShownHidden() {
        BrideliaGridBrideliaPasswordView view = new BrideliaGridBrideliaPasswordView(RuntimeEnvironment.getApplication());
        final StringBuilder events = new StringBuilder();
        view.setOnPasswordChangedListener(new BrideliaGridBrideliaPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                events.append('c');
            }

            @Override
            public void onInputFinish(String psw) {
                events.append("finish:").append(psw);
            }
        });
        view.setPasswordType(BrideliaPasswordType.NUMBER);
        view.setPassword("12345");
        assertEquals("c", events.toString());
        view.setPassword("123456");
        // After setting 12345 and then 123456, the listener has seen two changes and one finish,
        // appended as cc followed by finish:123456.
        assertEquals("ccfinish:123456", events.toString());
        assertEquals("123456", view.getMyPassWord());
        assertEquals("●", ((TextView) view.getChildAt(0)).getText().toString());

        view.togglePasswordVisibility();
        assertEquals("1", ((TextView) view.getChildAt(0)).getText().toString());

        view.clearPassword();
        assertEquals("", view.getPassWord());
        assertEquals("", ((TextView) view.getChildAt(5)).getText().toString());
    }
}

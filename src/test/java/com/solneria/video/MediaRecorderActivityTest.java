/*
 * Starts the recorder screen with a client name and a fund name as intent extras, then checks that
 * the text in its content view contains both.
 */
package com.solneria.video;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solneria.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class MediaRecorderActivityTest {

    @Test
    public void showsScriptWithClientAndFund() {
        Intent intent = new Intent();
        intent.putExtra("clientname", "张三");
        intent.putExtra("fundname", "稳健一号");
        MediaRecorderActivity activity = Robolectric.buildActivity(MediaRecorderActivity.class, intent).setup().get();

        String text = ((TextView) activity.findViewById(R.id.content)).getText().toString();
        // The shown text doubles as the failure message, so a miss prints the whole script the
        // screen displayed.
        assertTrue(text, text.contains("张三") && text.contains("稳健一号"));
    }
}

/*
 * Checks CommonSelectDialog built through its Builder inside a plain Robolectric activity. With
 * left and right texts, tapping the right button hands the dialog to that button's listener and
 * closes the dialog afterwards; with every button text empty, only the single button shows, with
 * its default wording, and with no title set the title view stays hidden.
 */
package com.wellebex.widget.dialog.commondialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellebex.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class CommonSelectDialogTest {

    @Test
    public void twoButtonDialogCallsTheListenerOfTheTappedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-slot array, so the anonymous listener can record the dialog it was handed.
        final CommonSelectDialog[] clicked = new CommonSelectDialog[1];
        CommonSelectDialog dialog = new CommonSelectDialog.Builder(activity)
                .setTitle("流量重置")
                .setContent("确定重置流量统计？")
                .setLeftButtonInterface("取消", null)
                .setRightButtonInterface("确定", new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog d) {
                        // Checked inside the listener: the dialog is still showing while the
                        // listener runs, so dismissal comes only after it returns.
                        assertTrue(d.isShowing());
                        clicked[0] = d;
                    }
                })
                .setTouchAble(false)
                .show(0, 0, 600);
        assertTrue(dialog.isShowing());
        // With both side texts set, the single-button view is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_single_button).getVisibility());
        assertEquals("确定重置流量统计？", ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
        dialog.findViewById(R.id.common_dialog_right_button).performClick();
        assertSame(dialog, clicked[0]);
        // the listener ran, then the dialog closed
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutLeftAndRightTextOnlyTheSingleButtonShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSelectDialog dialog = new CommonSelectDialog.Builder(activity)
                .setContent("注册成功").setLeftButtonInterface("", null).setRightButtonInterface("", null)
                .setOneButtonInterface("", null).show(0, 0, 0);
        TextView single = (TextView) dialog.findViewById(R.id.common_dialog_single_button);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals("确定", single.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_title).getVisibility());
    }
}

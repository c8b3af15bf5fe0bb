/*
 * Robolectric test that ScrollMenuBar sizes its indicator to the checked button and that its
 * layout stops scheduling work. A bar with three labels is set as an activity's content. The main
 * looper is then run one task at a time until nothing is due, up to a cap of 200 tasks. Finally
 * the third item is checked and the indicator width is compared with that button's content width.
 */
package com.wellebex.winner.business.hswidget.ScrollMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The menu bar sizes its indicator to the checked item once, then lets the screen settle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class ScrollMenuBarTest {

    @Test
    public void indicatorFollowsTheCheckedItemAndLayoutSettles() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollMenuBar bar = new ScrollMenuBar(screen);
        screen.setContentView(bar);
        bar.setText(new String[] {"新股申购", "新股日历", "我的申购"});
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        // a bar that asks for another layout on every pre-draw never lets the frames stop
        int tasks = 0;
        // The loop stops when the next scheduled task time is zero. The cap of 200 turns endless
        // relayouts into a failed assertion instead of a hang.
        while (!looper.getNextScheduledTaskTime().equals(Duration.ZERO) && tasks < 200) {
            looper.runOneTask();
            tasks++;
        }
        assertTrue("frames kept coming: " + tasks, tasks < 200);
        bar.setChecked(2);
        // Advances the looper clock by 100 ms so that work posted by setChecked can run.
        looper.idleFor(Duration.ofMillis(100));
        RadioButton checked = bar.buttons[2];
        // The expected width is the button's measured width minus its left and right padding; for
        // example, a 200 px button with 20 px on each side gives 160.
        assertEquals(checked.getMeasuredWidth() - checked.getPaddingLeft() - checked.getPaddingRight(),
                bar.indexBar.getLayoutParams().width);
    }
}

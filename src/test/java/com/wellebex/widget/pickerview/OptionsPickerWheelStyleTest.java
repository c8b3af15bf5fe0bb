/*
 * Checks that the Builder's content text size and line spacing reach the NumberPicker wheel inside
 * the shown picker dialog. The wheel is located by a depth-first search of the dialog's content
 * view. Its text size is compared with 17 sp converted to pixels, and its height with three rows
 * of that size at the given spacing.
 */
package com.wellebex.widget.pickerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class OptionsPickerWheelStyleTest {

    /** The account pickers' text size (sp) and line spacing reach the wheel. */
    @Test
    public void textSizeAndLineSpacingShapeTheWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(activity, null)
                .setContentTextSize(17).setLineSpacingMultiplier(2).isDialog(true).setOutSideCancelable(false).build();
        picker.setPicker(Arrays.asList("A", "B"));
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        NumberPicker wheel = find(root);
        // 17 sp in pixels for the current display metrics; with a scaled density of 3 that is 51
        // px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, activity.getResources().getDisplayMetrics());
        assertEquals(px, wheel.getTextSize(), 0.01f);
        // The height must be three rows of text at 2x spacing, cast down to int: with 51 px text,
        // (int)(3 × 51 × 2) = 306.
        assertEquals((int) (3 * px * 2), wheel.getLayoutParams().height);
    }

    /**
     * Depth-first search that returns the first NumberPicker met in child order, or null when the
     * tree holds none.
     */
    private static NumberPicker find(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}

/*
 * Checks OptionsPickerView shown as a dialog over a two-item list: setSelectOptions keeps the last
 * index that fits the list, and returnData hands that index to the select listener and closes the
 * picker.
 */
package com.wellebex.widget.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class OptionsPickerViewTest {

    /**
     * Minimal picker item whose displayed text is the string it was built with.
     */
    static class Item implements IPickerViewData {
        final String text;

        Item(String text) {
            this.text = text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    @Test
    public void returnDataReportsTheSelectedRowAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds -1 until the listener writes options1, so a listener that never runs fails the
        // check.
        final int[] got = { -1 };
        OptionsPickerView<Item> picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                got[0] = options1;
            }
        }).isDialog(true).build();
        picker.setPicker(Arrays.asList(new Item("上海A股"), new Item("深圳A股")));
        picker.setSelectOptions(1);
        // 5 is past the two-item list, yet the position stays 1, so an out-of-range index leaves
        // the selection where it was.
        picker.setSelectOptions(5);
        assertEquals(1, picker.getSelectedItemPosition());
        picker.show();
        assertTrue(picker.isShowing());
        // Called directly with a null view rather than through a button tap.
        picker.returnData(null);
        assertEquals(1, got[0]);
        assertFalse(picker.isShowing());
    }
}

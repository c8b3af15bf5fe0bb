/*
 * Cycles through the layouts stored in hashmap, which are keyed by position strings and ordered by
 * keyboardTypeList. The clicked switch key picks the current layout's key, the loop hides every
 * layout, and the one after the match is shown, wrapping to the first list entry. Wrapping from
 * the last layout can hand input to the system keyboard when the need_system_keyboard setting is
 * true.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.business.R;

import java.util.Iterator;
import java.util.Timer;

final class KeyboardSwitchClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    KeyboardSwitchClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        // eng_123 maps to "1", num_abc to "0" and digital_num_abc to "2"; any other view keeps
        // position 0. If no key matches, every layout stays hidden.
        int position = 0;
        if (v.getId() == R.id.eng_123) {
            position = 1;
        } else if (v.getId() == R.id.num_abc) {
            position = 0;
        } else if (v.getId() == R.id.digital_num_abc) {
            position = 2;
        }

        View view_sw = null;
        int index = 0;
        Iterator<?> iterator = keyboard.hashmap.keySet()
                .iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            View layoutView = keyboard.hashmap.get(object);
            // The successor is taken by index + 1 from keyboardTypeList, so the map's iteration
            // order must match that list. With keys "0", "1" and "2", clicking eng_123 matches "1"
            // at index 1 and shows list entry 2.
            if (String.valueOf(position).equals(object)) {
                if (!iterator.hasNext()) {

                    // Wrapping past the last layout sets show_system_keyboard unless
                    // curKeyboardType is 1 or 2; any forward move clears it.
                    if (keyboard.curKeyboardType != 1
                            && keyboard.curKeyboardType != 2) {
                        keyboard.show_system_keyboard = true;
                    }
                    view_sw = keyboard.hashmap
                            .get(keyboard.keyboardTypeList.get(0));
                } else {
                    keyboard.show_system_keyboard = false;
                    view_sw = keyboard.hashmap
                            .get(keyboard.keyboardTypeList.get(index + 1));
                }
            }
            layoutView.setVisibility(View.GONE);
            index++;
        }

        // 切换键盘
        if (view_sw != null) {
            view_sw.setVisibility(View.VISIBLE);
            if (keyboard.show_system_keyboard) {
                // 检测是否需要显示系统的键盘
                String config = HsConfiguration.getInstance()
                        .getParamConfig().getConfig("need_system_keyboard");
                // Boolean.valueOf gives false for anything but "true" in any case, null included.
                boolean need_system_key = Boolean.valueOf(config);
                if (need_system_key) {
                    keyboard.dismiss();

                    InputMethodManager imm = (InputMethodManager) keyboard.touchedEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // The system input is toggled now and shown again for touchedEdit by a Timer 300
                        // ms later.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                        Timer timer = new Timer();
                        timer.schedule(new ShowSoftInputTask(this, timer), 300);
                    }
                    imm.showSoftInputFromInputMethod(v.getWindowToken(), 0);

                    // touchedEdit must already be set by an earlier touch, because both the
                    // service lookup and this focus request use it.
                    keyboard.touchedEdit.requestFocus();
                }
            }
        }
    }
}

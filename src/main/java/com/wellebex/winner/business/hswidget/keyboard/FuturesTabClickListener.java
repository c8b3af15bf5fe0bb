/*
 * Switches the futures keyboard between four exchange tabs. Each tab owns two button rows: a click
 * shows its pair, hides the other three pairs, loads that tab's codes from futuresKeyMap under
 * keys "0" to "3", and sets the matching background. When a tab holds exactly one code, the target
 * field is cleared and that code is typed in at once.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.business.R;

import java.util.List;

final class FuturesTabClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    FuturesTabClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        // codeList stays null when the clicked view is none of the four tabs, so no row changes
        // visibility and nothing is typed.
        List<String> codeList = null;
        // All eight rows are looked up on each click, and each tab branch sets visibility on all
        // of them, so every row id must exist in keyboardLayout.
        View futuresDLFirstView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_dl_first);
        View futuresDLSecView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_dl_second);

        View futuresZZFirstView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_zz_first);
        View futuresZZSecView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_zz_second);

        View futuresSHFirstView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_sh_first);
        View futuresSHSecView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_sh_second);

        View futuresZJFirstView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_zj_first);
        View futuresZJSecView = keyboard.keyboardLayout
                .findViewById(R.id.linearLayout_futures_zj_second);

        if (v.getId() == R.id.futures_name_dl) {
            // 大连
            futuresDLFirstView.setVisibility(View.VISIBLE);
            futuresDLSecView.setVisibility(View.VISIBLE);

            futuresZZFirstView.setVisibility(View.GONE);
            futuresZZSecView.setVisibility(View.GONE);

            futuresSHFirstView.setVisibility(View.GONE);
            futuresSHSecView.setVisibility(View.GONE);

            futuresZJFirstView.setVisibility(View.GONE);
            futuresZJSecView.setVisibility(View.GONE);

            // Key "0" and background index 0 belong to this tab; the other tabs use "1", "2" and
            // "3" with indexes 1, 2 and 3, so map keys and backgrounds must follow the same order.
            codeList = keyboard.futuresKeyMap.get("0");
            keyboard.setFuturesKeyboardBg(0);
        } else if (v.getId() == R.id.futures_name_zz) {
            // 郑州
            futuresDLFirstView.setVisibility(View.GONE);
            futuresDLSecView.setVisibility(View.GONE);

            futuresZZFirstView.setVisibility(View.VISIBLE);
            futuresZZSecView.setVisibility(View.VISIBLE);

            futuresSHFirstView.setVisibility(View.GONE);
            futuresSHSecView.setVisibility(View.GONE);

            futuresZJFirstView.setVisibility(View.GONE);
            futuresZJSecView.setVisibility(View.GONE);

            codeList = keyboard.futuresKeyMap.get("1");
            keyboard.setFuturesKeyboardBg(1);
        }
        else if (v.getId() == R.id.futures_name_sh) {
            // 上海
            futuresDLFirstView.setVisibility(View.GONE);
            futuresDLSecView.setVisibility(View.GONE);

            futuresZZFirstView.setVisibility(View.GONE);
            futuresZZSecView.setVisibility(View.GONE);

            futuresSHFirstView.setVisibility(View.VISIBLE);
            futuresSHSecView.setVisibility(View.VISIBLE);

            futuresZJFirstView.setVisibility(View.GONE);
            futuresZJSecView.setVisibility(View.GONE);

            codeList = keyboard.futuresKeyMap.get("2");
            keyboard.setFuturesKeyboardBg(2);
        } else if (v.getId() == R.id.futures_name_zj) {
            // 中金
            futuresDLFirstView.setVisibility(View.GONE);
            futuresDLSecView.setVisibility(View.GONE);

            futuresZZFirstView.setVisibility(View.GONE);
            futuresZZSecView.setVisibility(View.GONE);

            futuresSHFirstView.setVisibility(View.GONE);
            futuresSHSecView.setVisibility(View.GONE);

            futuresZJFirstView.setVisibility(View.VISIBLE);
            futuresZJSecView.setVisibility(View.VISIBLE);

            codeList = keyboard.futuresKeyMap.get("3");
            keyboard.setFuturesKeyboardBg(3);
        }
        // Only a single-code tab types anything: a one-entry list empties the field and enters
        // that entry. A tab with several codes, or with no map entry, just swaps the visible rows
        // so the user can pick.
        if (codeList != null && codeList.size() == 1) {
            View mCurFocus = keyboard.mActivity.getCurrentFocus();
            // The target follows the same rule as the clear keys: stockEdit in stock-search mode,
            // or else the activity's focused view when it is an EditText.
            if (keyboard.isStockSearch) {
                mCurFocus = keyboard.stockEdit;
            }
            if (mCurFocus instanceof EditText) {
                EditText et = (EditText) mCurFocus;
                et.setText("");
            }
            if (keyboard.isStockSearch) {
                // In stock search the old results are removed before the new code is typed.
                keyboard.listView.setAdapter(null);
            }
            // Emptying the field first keeps the code from being appended to earlier text.
            String temp = codeList.get(0);
            keyboard.directeInput(temp);
        }
    }
}

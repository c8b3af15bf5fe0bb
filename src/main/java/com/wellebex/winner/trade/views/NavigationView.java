/*
 * A row of previous and next buttons inflated from winner_list_navigation_layout into this
 * LinearLayout. Both buttons start disabled; owners fetch them through the two getters to enable
 * them and attach click handlers.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.winner.trade.R;

/**
 * 此类描述的是:自定义上一条、下一条view
 */

public class NavigationView extends LinearLayout {

    private Button mPreBtn;
    private Button mNextBtn;

    public NavigationView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.winner_list_navigation_layout, this, true);

        mPreBtn = (Button)findViewById(R.id.nav_pre_btn);
        // Disabled until the owner knows a previous or next item exists.
        mPreBtn.setEnabled(false);
        mNextBtn = (Button)findViewById(R.id.nav_next_btn);
        mNextBtn.setEnabled(false);
    }

    public Button getPreButton() {
        return mPreBtn;
    }

    public Button getNextButton() {
        return mNextBtn;
    }
}

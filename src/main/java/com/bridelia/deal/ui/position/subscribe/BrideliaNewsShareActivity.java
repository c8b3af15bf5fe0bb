/*
 * Builds a two-tab page in code: a row of two equal-width tab labels above a frame container. Each
 * tab click replaces the container's fragment with a new instance of the matching page. The
 * subscribe page is shown on first creation; after recreation, the fragment manager restores
 * whatever page was shown.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelia.common.base.BrideliaBaseActivity;

/**
 * 新股申购页面：标签 0 申购（BrideliaNewsStayFragment），标签 1 中签缴款（BrideliaNewsPayInFragment）
 */
public class BrideliaNewsShareActivity extends BrideliaBaseActivity {
    public static final int CONTAINER_ID = 0x7f7e0001;
    public static final int TAB_STAY_ID = 0x7f7e0002;
    public static final int TAB_PAYIN_ID = 0x7f7e0003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        // Width 0 with weight 1 splits the row evenly between the two tabs; -2 is WRAP_CONTENT
        // height.
        tabs.addView(tab(TAB_STAY_ID, "新股申购"), new LinearLayout.LayoutParams(0, -2, 1));
        tabs.addView(tab(TAB_PAYIN_ID, "中签缴款"), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(tabs);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        // -1 for both sizes is MATCH_PARENT, so the container fills the space below the tabs.
        root.addView(container, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        // Skipped on restore, since the fragment manager brings back the previous fragment itself.
        if (savedInstanceState == null) {
            show(new BrideliaNewsStayFragment());
        }
    }

    private TextView tab(final int id, String title) {
        TextView tab = new TextView(this);
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click creates a fresh fragment, even for the tab already shown, so page
                // state is not kept. Any id other than the pay-in id opens the subscribe page.
                show(id == TAB_PAYIN_ID ? new BrideliaNewsPayInFragment() : new BrideliaNewsStayFragment());
            }
        });
        return tab;
    }

    private void show(Fragment page) {
        // commit schedules the transaction on the main thread, so the new page appears after this
        // call returns, not during it.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, page).commit();
    }
}

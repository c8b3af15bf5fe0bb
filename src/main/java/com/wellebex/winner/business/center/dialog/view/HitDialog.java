/*
 * Shows new stocks that can be bought. initView finds the views, wires the close button and then
 * hands this dialog to a NewStockPurchaseHelper to load cached items. showHitList fills the title
 * and adds one TextView per item, so it must run after initView has set titleView and listLayout.
 */
package com.wellebex.winner.business.center.dialog.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.center.dialog.base.CenterControlDialog;
import com.wellebex.winner.business.center.dialog.newstock.NewStockPurchaseHelper;
import com.wellebex.winner.business.model.IPOPurchaseItem;

import java.util.ArrayList;

/**
 * New stock popup: "today N new stocks can be bought" and one line per stock (name, code, price),
 * filled from the cached new stock list.
 */
public class HitDialog extends CenterControlDialog {

    private TextView titleView;
    private LinearLayout listLayout;

    public HitDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setContentView(R.layout.center_control_popup_hit);
        titleView = (TextView) findViewById(R.id.title_tv);
        listLayout = (LinearLayout) findViewById(R.id.ll_hit_list);
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after the view lookups, so a call back into showHitList finds the views set.
        new NewStockPurchaseHelper(this).loadCachedItems();
    }

    public void showHitList(CharSequence title, ArrayList<IPOPurchaseItem> items) {
        titleView.setText(title);
        // Clears earlier lines so that a repeated call replaces the list rather than adding to it.
        listLayout.removeAllViews();
        // items must not be null; an empty list leaves only the title.
        for (IPOPurchaseItem item : items) {
            TextView line = new TextView(getContext());
            line.setText(item.getStockName() + "  " + item.getStockCode() + "  " + item.getPurchasePrice());
            listLayout.addView(line);
        }
    }
}

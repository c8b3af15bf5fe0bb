/*
 * Shows an LOF menu in which four fixed buttons open subscribe, purchase, redeem and withdraw by
 * their function ids, and a RecyclerView lists the remaining configured items grouped by tab.
 * initView wires the buttons and the layout manager. initData then reads function_id and
 * title_name, filters the configured items and installs the adapter. Both the button handler and
 * the list callback build an Intent carrying tradeType 1 and the target id as next_activity_id and
 * fromActivity, open it through TradeForwardUtils and record the click through TDTools.
 */
package com.wellebex.winner.new_lof;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.base.menu.ListColumnItemFragment;
import com.wellebex.winner.trade.base.menu.MyListColumnItemRecyclerViewAdapter;
import com.wellebex.winner.trade.base.menu.RecycleViewDivider;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.List;

public class LofMenuActivity extends AbstractTradeActivity implements View.OnClickListener, ListColumnItemFragment.OnListFragmentInteractionListener {

    private RecyclerView recyclerView;

    /**
     * A flat list of the shown items, filled by initData in group order; tabItemCount tells the
     * adapter how many of them belong to each group.
     */
    private List<TradeSysConfig.TradeSysConfigItem> itemsList = new ArrayList<>();

    @Override
    protected void onSetContentView(Context context, ViewGroup viewGroup) {
        View.inflate(context, R.layout.activity_lof_menu, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        initView();
        initData();
    }

    void initView() {
        findViewById(R.id.lof_menu_subscribe_btn).setOnClickListener(this);
        findViewById(R.id.lof_menu_purchase_btn).setOnClickListener(this);
        findViewById(R.id.lof_menu_redeem_btn).setOnClickListener(this);
        findViewById(R.id.lof_menu_withdraw_btn).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.lof_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    void initData() {
        String functionId = getIntent().getStringExtra("function_id");
        String title = getIntent().getStringExtra("title_name");
        // Both extras are required, and title is only checked here; if either is empty the
        // activity closes before any config lookup.
        if (Tools.isEmpty(functionId) || Tools.isEmpty(title)) {
            finish();
            return;
        }

        List<List<TradeSysConfig.TradeSysConfigItem>> tabItemsList = HsConfiguration.getInstance().getTradeSysConfig().getTabItems("general", functionId);
        int[] tabItemCount = new int[tabItemsList.size()];
        for (int i = 0; i < tabItemsList.size(); i++) {
            List<TradeSysConfig.TradeSysConfigItem> tabItems = tabItemsList.get(i);
            tabItemCount[i] = 0;
            for (int j = 0; j < tabItems.size(); j++) {
                TradeSysConfig.TradeSysConfigItem configItem = tabItems.get(j);
                // Drops the three ids that the subscribe, purchase and redeem buttons already
                // open, while withdraw's "1-21-51-11" stays listed. For example, group [A,
                // "1-21-51-2", B] keeps A (count 1), removes the middle item and steps j back so
                // that B, now at index 1, is not skipped, giving a count of 2.
                if (configItem.getName().equals("1-21-51-1") || configItem.getName().equals("1-21-51-2") || configItem.getName().equals("1-21-51-3")) {
                    tabItems.remove(j);
                    j--;
                } else {
                    itemsList.add(configItem);
                    tabItemCount[i]++;
                }
            }
        }

        // tabItemCount has one entry per config group, including any group left with zero items.
        recyclerView.setAdapter(new MyListColumnItemRecyclerViewAdapter(itemsList, tabItemCount, LofMenuActivity.this));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.color.red));
    }

    /**
     * Sets the "type" extra to "1" or "2" by id prefix and adds nothing otherwise; all four button
     * ids start with "1-21-51", so onClick never adds a type.
     */
    private void putIntentValue(Intent intent, String config) {
        if (config.startsWith("1-21-49")) {
            intent.putExtra("type", "1");
        } else if (config.startsWith("1-21-50")) {
            intent.putExtra("type", "2");
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked button to its function id; any other view returns without opening
        // anything.
        int viewId = view.getId();
        String config;
        if (viewId == R.id.lof_menu_subscribe_btn) {
            config = "1-21-51-1";
        } else if (viewId == R.id.lof_menu_purchase_btn) {
            config = "1-21-51-2";
        } else if (viewId == R.id.lof_menu_redeem_btn) {
            config = "1-21-51-3";
        } else if (viewId == R.id.lof_menu_withdraw_btn) {
            config = "1-21-51-11";
        } else {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("tradeType", 1);
        putIntentValue(intent, config);
        intent.putExtra("next_activity_id", config);
        intent.putExtra("fromActivity", config);
        TradeForwardUtils.openTradeActivity(this, config, intent);
        TDTools.onClickEventByActivityId(this, config);
    }

    @Override
    public void onListFragmentInteraction(TradeSysConfig.TradeSysConfigItem item) {
        Intent intent = new Intent();
        putIntentValue(intent, item.getName());
        // Unlike the buttons, list items also pass their caption as title_name.
        intent.putExtra("title_name", item.getCaption());
        intent.putExtra("next_activity_id", item.getName());
        intent.putExtra("tradeType", 1);
        intent.putExtra("fromActivity", item.getName());
        TradeForwardUtils.openTradeActivity(this, item.getName(), intent);
        TDTools.onClickEventByActivityId(this, item.getName());
    }
}

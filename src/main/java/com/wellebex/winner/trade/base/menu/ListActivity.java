/*
 * Hosts the trade menu fragment and opens the screen for whichever item the user taps. The
 * function id and trade type arrive in the launching intent and are handed to the fragment. On a
 * tap, option items switch the current session and open with trade type 4. Other items forward the
 * incoming trade type plus item-specific extras, and record a click event.
 */
package com.wellebex.winner.trade.base.menu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.constant.HsActivityId;
import com.wellebex.common.model.Session;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

/**
 * Implementing the listener is required, because the fragment's onAttach throws for any host that
 * does not.
 */
public class ListActivity extends AbstractTradeActivity implements ListColumnItemFragment.OnListFragmentInteractionListener {
    /**
     * Defaults to 1 when the launching intent has no tradeType extra.
     */
    private int mTradeType;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.activity_list, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        ButterKnife.bind(this);
        String funcId = getIntent().getStringExtra("function_id");
        mTradeType = getIntent().getIntExtra("tradeType", 1);
        ListColumnItemFragment fragment = ListColumnItemFragment.newInstance(funcId, mTradeType);
        getFragmentManager().beginTransaction().replace(R.id.main_fl, fragment).commit();
    }

    @Override
    public CharSequence getCustomeTitle() {
        String name = getIntent().getStringExtra("title_name");
        // When the title extra is missing or empty, the title falls back to the app name.
        if (TextUtils.isEmpty(name)) {
            name = getResources().getString(R.string.app_name);
        }

        return name;
    }

    @Override
    public void onListFragmentInteraction(TradeSysConfig.TradeSysConfigItem item) {
        // The option path is taken when the screen was opened with trade type 4, or when the item
        // id starts with "1-21-24", whatever the trade type.
        if (mTradeType == 4 || item.getName().startsWith("1-21-24")) {
            //先将当前会话切换到期权模式
            List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
            if (sessions != null && !sessions.isEmpty()) {
                // Only the first session that is both an option type and current option is
                // selected; if none matches, the current session stays as it was.
                for (int i = 0; i < sessions.size(); i++) {
                    Session session = sessions.get(i);
                    if (session.isOptionType() && session.isCurrentOption()) {
                        HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);
                        break;
                    }
                }
            }
            Intent intent = new Intent();
            // The option path always sends trade type 4, whatever came in.
            intent.putExtra("tradeType", 4);
            intent.putExtra("next_activity_id", item.getName());
            intent.putExtra("title_name", item.getCaption());
            TradeForwardUtils.openTradeActivity(this, item.getName(), intent);
        } else {
            // Reads the same extra with the same default as mTradeType.
            int intExtra = getIntent().getIntExtra("tradeType", 1);
            Intent intent = new Intent();
            putIntentValue(intent, item.getName());
            intent.putExtra("title_name", item.getCaption());
            intent.putExtra("next_activity_id", item.getName());
            intent.putExtra("tradeType", intExtra);
            intent.putExtra("fromActivity", item.getName());
            // 跨境ETF赎回 opens the same screen as 申购, which shows 赎回 only when told so
            if (HsActivityId.STOCK_FUND_ETF_CROSS_BORDER_REDEEM.equals(item.getName())) {
                // Only this item id gets the flag, set to false; other items send no flag.
                intent.putExtra("PurchaseRedeemFlag", false);
            }
            TradeForwardUtils.openTradeActivity(this, item.getName(), intent);
            // The click event is recorded only on this non-option path.
            TDTools.onClickEventByActivityId(this, item.getName());
        }
    }

    /**
     * Items with prefix "1-21-49" get type "1", those with "1-21-50" get type "2", and all others
     * get no type extra.
     */
    private void putIntentValue(Intent intent, String itemName) {
        if (itemName.startsWith("1-21-49")) {
            intent.putExtra("type", "1");
        } else if (itemName.startsWith("1-21-50")) {
            intent.putExtra("type", "2");
        }
    }
}

/*
 * Builds a row of query tabs from the business object's getRadioQuery list and checks the first
 * tab, which sends the first query. Checking a tab builds a packet through onListQuery, clears the
 * list and sends the packet. Tapping a result row selects it in mTradeQuery and copies its fields
 * into form labels through the pairs that getListParams returns, turning status and currency codes
 * into display text. initBusiness must run before listQuery, because the tabs and the field
 * mapping both come from the object it creates.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.ItemOnclickObject;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.TradePageBusinessUtils;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeTools;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Entrust page whose list area is a row of query tabs. The business object comes from the class
 * registered for the page opened ("1-21-11-12" entrust, "1-21-11-13" transfer).
 */
public class BjhgAgencyPage extends WinnerTradeEntrustPage {
    private RadioGroup listQueryRg;
    private ListView mListView;
    private RadioGroup.LayoutParams params;
    private IBjhgAgency tradeEntrustRadioQuery;
    /**
     * Guards tab creation so that later listQuery calls do not add a second set of tabs.
     */
    private boolean isFirst = true;
    public Button submitButton;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No result has arrived yet, so there is no row to copy from.
            if (mTradeQuery == null) {
                return;
            }
            // Moves the result cursor to the tapped row so the getInfoByParam calls below read
            // that row.
            mTradeQuery.setIndex(position);
            ArrayList<ItemOnclickObject> paramsList = getListParams();
            if (paramsList != null && paramsList.size() > 0) {
                for (ItemOnclickObject onClick : paramsList) {
                    String value = null;
                    if (mTradeQuery != null) {
                        value = mTradeQuery
                                .getInfoByParam(onClick.param);
                        // A bank number goes into its spinner as a one-item adapter, combined with
                        // the row's bank_name, instead of through setValue; continue skips
                        // onListClicked for it.
                        if (onClick.label == Label.bankno) {
                            if (onClick.label == Label.bankno) {
                                value = TradeTools.addTransferMeaning(value, mTradeQuery.getInfoByParam("bank_name"));
                            }
                            ArrayList<CharSequence> datas = new ArrayList<CharSequence>();
                            datas.add(value);
                            setSpinnerAdapter(onClick.label, TradeTools.getSpinnerAdapter(BjhgAgencyPage.this, datas));
                            continue;
                        }
                        if (onClick.param
                                .equals("plan_status")
                                || onClick.param
                                .equals("cbpagentacct_status")) {
                            // Only "0" shows as 正常; any other value, including null, shows as 暂停.
                            if ("0".equals(value)) {
                                value = "正常";
                            } else {
                                value = "暂停";
                            }
                        }
                        // Only money_type "0" is translated; other currency codes are shown
                        // unchanged.
                        if (onClick.param
                                .equals("money_type")
                                && "0".equals(value))
                            value = "人民币";
                    }

                    onListClicked(onClick.label, value);
                }
            }
        }
    };

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        submitButton = (Button) findViewById(R.id.trade_submit);
        submitButton.setText("登记 ");
    }


    private void onListClicked(Label label, String value) {
        setValue(label, value);

    }

    private ArrayList<ItemOnclickObject> getListParams() {
        ArrayList<ItemOnclickObject> arrayList = new ArrayList<ItemOnclickObject>();
        // tradeEntrust is assigned together with tradeEntrustRadioQuery in initBusiness, so a
        // non-null tradeEntrust means the radio-query object exists.
        if (tradeEntrust != null) {
            arrayList = tradeEntrustRadioQuery
                    .getListParams();
        } else {
            // Fallback when no business object was created: only the code label is filled, from
            // stock_code.
            arrayList.add(new ItemOnclickObject(Label.code, "stock_code"));
        }

        return arrayList;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.winner_trade_entrust_radio_query_activity;
    }

    @Override
    public void listQuery() {
        //第一次加载的时候，添加具体的视图
        if (isFirst) {
            listQueryRg = (RadioGroup) findViewById(R.id.query_radio_group);
            if (this.tradeEntrustRadioQuery != null) {
                final ArrayList<Integer> radioQuery = this.tradeEntrustRadioQuery.getRadioQuery();
                for (int i = 0; i < radioQuery.size(); i++) {
                    // Each tab's tag is its position in the getRadioQuery list, and that same
                    // position is what selectQueryTab takes.
                    RadioButton btn = this.addTab(radioQuery.get(i), i, listQueryRg);
                    //设置默认执行业务的
                    if (i == 0) {
                        // performClick checks the first tab, which fires its checked listener and
                        // sends the default query.
                        btn.performClick();
                    }
                }
            }
            isFirst = false;
        }
        super.listQuery();
        mListView = (ListView) findViewById(R.id.trade_list);
        mListView.setOnItemClickListener(itemClickListener);
        // Each listQuery call re-binds the row listener and clears old rows until a new adapter is
        // set.
        mListView.setAdapter(null);
    }

    /**
     * 选中某个列表
     */
    public void selectQueryTab(int index) {
        int count = listQueryRg.getChildCount();
        // An index past the last tab is clamped to it; with 3 tabs, index 5 selects tab 2.
        if (index > count - 1) {
            index = count - 1;
        }
        listQueryRg.getChildAt(index).performClick();
    }

    /**
     * 添加tab
     *
     * @param title -- tab标题
     * @param index -- tab索引
     * @param group -- 所属RadioGroup
     */
    private RadioButton addTab(int title, int index, RadioGroup group) {
        RadioButton btn = new RadioButton(this);

        btn.setButtonDrawable(android.R.color.transparent);
        btn.setBackgroundResource(R.drawable.tabs_item_bg);
        btn.setTextColor(getResources().getColorStateList(
                R.color.color_list_trade_main_tab));
        btn.setGravity(Gravity.CENTER);
        btn.setText(title);
        btn.setTag(index);
        // Not clickable by touch; tabs get checked through performClick in listQuery and
        // selectQueryTab.
        btn.setClickable(false);
        btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The listener does not check isChecked, so a query is sent on every checked-state
                // change of this tab.
                TablePacket query = onListQuery();
                if (mListView != null) {
                    mListView.setAdapter(null);
                }
                sendQueryPacket(query);

            }

        });
        // One shared LayoutParams with width 0 and weight 1 gives every tab an equal share of the
        // row.
        if (params == null) {
            params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
        }
        group.addView(btn, params);
        return btn;
    }

    public String getValueFormTradeQuery(String key) {
        // Returns "" when no query result exists yet.
        String value = "";
        if (mTradeQuery != null) {
            value = mTradeQuery.getInfoByParam(key);
        }
        return value;
    }

    @Override
    protected void initBusiness() {
        // The activity_id extra selects the registered class; it must implement IBjhgAgency and
        // have a public constructor taking this page, or the failure is logged and both business
        // fields stay null.
        Class<?> fly = TradePageBusinessUtils.getBusinessClass(getIntent().getStringExtra("activity_id"));
        if (fly != null && IBjhgAgency.class.isAssignableFrom(fly)) {
            Constructor<?> c;
            try {
                c = fly.getConstructor(BjhgAgencyPage.class);
                this.tradeEntrustRadioQuery = (IBjhgAgency) c.newInstance(this);
                this.tradeEntrust = this.tradeEntrustRadioQuery;
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
    }
}

/*
 * Abstract base for the ETF entrust screens. A static table maps the launching activity id to an
 * ETF type code "1", "2" or "3" that subclasses read through getEtfType. onCreate stores the id
 * and creates an eligibility process whose continue callback calls entruest, which is empty here
 * for subclasses to override. submit shows the confirmation with the subclass's packet only after
 * validate() passes, and holdings refresh through querySTStocks.
 */
package com.wellebex.winner.etffund.activity;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.trade.base.EntrustActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcess;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;

import java.util.HashMap;

/**
 * ETF交易界面
 */
public abstract class ETFMainActivity extends EntrustActivity
{

    /**
     * Static and filled once in the static block, so every instance shares the same read-only
     * lookup.
     */
    private static HashMap<String, String> typeHashMap = new HashMap<String, String>();
    protected StockEligPrincipleProcess stockEligPrincipleProcess;
    private String id;

    static
    {
        typeHashMap.put("1-21-13-1-2", "1");
        typeHashMap.put("1-21-13-1-3", "1");
        typeHashMap.put("1-21-13-1-4", "1");

        typeHashMap.put("1-21-13-3-2", "2");
        typeHashMap.put("1-21-13-3-1", "2");

        typeHashMap.put("1-21-13-2-5", "3");
        typeHashMap.put("1-21-13-2-6", "3");
        typeHashMap.put("1-21-13-2-3", "3");
        typeHashMap.put("1-21-13-2-1", "3");
        typeHashMap.put("1-21-13-2-2", "3");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getEtfType depends on this id, so it stays null when the intent lacks "activity_id".
        id = getIntent().getStringExtra("activity_id");
        // goEntruest forwards to entruest(); cancelling the eligibility check does nothing.
        stockEligPrincipleProcess = new StockEligPrincipleProcess(this, new ContinueEntruest()
        {

            @Override
            public void goEntruest()
            {
                ETFMainActivity.this.entruest();
            }

            @Override
            public void cancleElig()
            {
            }

        });
    }

    public void entruest()
    {
    }

    protected abstract TablePacket getPacket();

    protected String getEtfType()
    {
        // For example, id "1-21-13-3-1" gives "2", and any id missing from the map gives null.
        return typeHashMap.get(id);
    }

    @Override
    protected void requestChiCang()
    {
        // Passes null as the second argument and the current margin-trade flag as the third.
        TradeRequestAPI.querySTStocks(mHandler, null, TradeAccountUtils
                .isMarginTrade());
    }

    @Override
    protected void submit()
    {
        if (validate())
        {
            showAlterBeforeTradeSubmit(getPacket());
        }
    }
}

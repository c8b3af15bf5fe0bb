/*
 * Main menu screen for share-transfer trading: it inflates the menu layout, wires ten menu entries
 * to one shared click listener, and then checks whether the account holds the needed trading
 * right, recording the answer in the enabled field. How the check runs depends on the counter_type
 * setting: for 3 a query packet is sent and NetworkEventHandler sets enabled when the reply
 * arrives; for 2 the answer comes at once from the current session's holder rights map.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.Map;

public class NeeqStockMainActivity extends AbstractTradeActivity
{
    /**
     * Starts false; set true only by the rights check below or by NetworkEventHandler, which is
     * why it is package-visible.
     */
    boolean enabled = false;
    private View.OnClickListener clickListener = new MainMenuClickListener(this);
    /**
     * Receives the reply to the rights query sent for counter type 3.
     */
    private Handler  handler=new NetworkEventHandler(this);

    @Override
    protected void onSetContentView(Context context, ViewGroup parentContent)
    {
        // The menu layout is inflated into the base class's main layout rather than set as the
        // whole content view.
        View.inflate(context, R.layout.neeq_stock_main_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage()
    {
        // Each id below must exist in the inflated layout; a missing one makes findViewById return
        // null and the setOnClickListener call throw a NullPointerException.
        super.onWellebexInitPage();

        LinearLayout djmr_ll = (LinearLayout) findViewById(R.id.djmr_ll);
        LinearLayout djmc_ll = (LinearLayout) findViewById(R.id.djmc_ll);

        LinearLayout cjqrmr_ll = (LinearLayout) findViewById(R.id.cjqrmr_ll);
        LinearLayout cjqrmc_ll = (LinearLayout) findViewById(R.id.cjqrmc_ll);
        LinearLayout hbcjqrmr_ll = (LinearLayout) findViewById(R.id.hbcjqrmr_ll);
        LinearLayout hbcjqrmc_ll = (LinearLayout) findViewById(R.id.hbcjqrmc_ll);

        LinearLayout withdraw_ll = (LinearLayout) findViewById(R.id.withdraw_ll);

        LinearLayout entrust_query_ll = (LinearLayout) findViewById(R.id.entrust_query_ll);
        LinearLayout shenbao_query_ll = (LinearLayout) findViewById(R.id.shenbao_query);
        LinearLayout deal_ll = (LinearLayout) findViewById(R.id.deal_ll);

        djmr_ll.setOnClickListener(clickListener);
        djmc_ll.setOnClickListener(clickListener);
        cjqrmr_ll.setOnClickListener(clickListener);
        cjqrmc_ll.setOnClickListener(clickListener);
        hbcjqrmr_ll.setOnClickListener(clickListener);
        hbcjqrmc_ll.setOnClickListener(clickListener);
        withdraw_ll.setOnClickListener(clickListener);
        entrust_query_ll.setOnClickListener(clickListener);
        shenbao_query_ll.setOnClickListener(clickListener);
        deal_ll.setOnClickListener(clickListener);
        
        //权限查询
         if(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("3"))
         {
             // Counter type 3 asks the server and leaves enabled false until the reply arrives;
             // any counter type other than 3 or 2 leaves enabled false with no check at all.
             TablePacket pkt = new TablePacket(103, 28544);
             pkt.setInfoByParam("busin_type", "000010");
             TradeRequestAPI.sendJYrequest(pkt, handler);
                  
         }else if(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("2"))
         {
       
             // For counter type 2 only keys starting with 9_ are checked; an empty map ends the
             // check at once with enabled false.
             Map<String, String> holderRightsMap = HsConfiguration.getInstance().getTradeConfig()
                 .getCurrentSession().getCurHolderRightsMap();
             if (holderRightsMap.isEmpty()) 
             {
                 enabled=false;
                 return;
             }       
         
             String right = "";
             // Matching keys are joined with commas and the trailing comma trimmed; for example
             // keys 9_A and 9_B become 9_A,9_B, in the map's iteration order.
             for (String key : holderRightsMap.keySet()) {
                 if (key.startsWith("9_")) {
                     right += key + ",";
                 }

             }
             if (right.endsWith(",")) {
                 right = right.substring(0, right.length() - 1);
             }
    
             // If no key matched, right is empty and split yields one empty string, whose lookup
             // is treated as an empty value when it returns null.
             String[] rightArr = right.split(",");
             for(int i=0;i<rightArr.length;i++)
             {
                 String rightValue=holderRightsMap.get(rightArr[i]);
                 if(rightValue == null)
                 {
                     rightValue = "";
                 }
                 // The first value containing the letter i sets enabled and ends the method; if
                 // none does, enabled keeps its false default.
                 if(rightValue.contains("i"))
                 {
                     enabled =true;
                     return;
                 }
             }

         }

        
    }

    

   

   
}

/*
 * Shows one row of the tick list by inflating quote_tick_list_item into itself and keeping its
 * time, price and volume text views. MingxiAdapter fills it through the five-argument
 * setMingxiData, which takes ready ARGB colours. The four-argument form takes a flag instead: 1
 * gives red, and anything else gives green.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelia.event.R;

public class MingxiDetailView extends LinearLayout{
    
    /**
     * 明细数据中的时间 
     */
    private TextView mTime;
    
    /**
     * 明细数据中的价格
     */
    private TextView mPrice;
    
    /**
     * 明细数据中的成交量
     */
    private TextView mAmount;

    public MingxiDetailView(Context context) {
        super(context);
        
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes the item's views its children, so the findViewById calls
        // below can reach them.
        mInflater.inflate(R.layout.quote_tick_list_item, this, true);
        
        mTime = findViewById(R.id.time_tv);
        mPrice = findViewById(R.id.price_tv);
        mAmount = findViewById(R.id.amount_tv);
    }
    
    
    /**
     * 设置明细数据
     * @param time
     * @param price
     * @param weicha
     * @param color
     */
    public void setMingxiData(String time, float price, int weicha,Integer color) {
    	mTime.setText(time);
    	mPrice.setText(String.valueOf(price));
    	mAmount.setText(weicha + "");
    	if(color == 1){
    		mAmount.setTextColor(0xFFF24957);
    	}else{
    		mAmount.setTextColor(0xFF00A934);
    	}
    }
    
    public void setMingxiData(String time,String price, String weicha,Integer color,Integer priceColor) {
        mTime.setText(time);
        // Prices longer than six characters shrink to 10sp, e.g. "1234.567"; "12.34" stays 12sp.
        // The size is set on every call because recycled rows keep the last one.
        if(!TextUtils.isEmpty(price)&&price.length()>6){
        	mPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);;
        }else{
        	mPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);;
        }
        mPrice.setText(price);
        mPrice.setTextColor(priceColor);
        mAmount.setText(weicha);
        mAmount.setTextColor(color);
    }
}

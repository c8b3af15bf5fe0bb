/*
 * Binds today's new-stock subscription rows to a list. Each row shows name, code, price and
 * amount, and has a stepper for choosing an amount. The stepper has a minimum of 500 when
 * exchangeType is "2" and 1000 otherwise. Its upper limit is the smaller of highAmount and
 * enableAmount. getView calls initStyle and then initData, and initData goes on through setState
 * and initOnClick. All of these share the current holder and hashMap, the map from row position to
 * chosen amount. getSubMap exposes that map, and the subscribe callback receives the amount for
 * the tapped row. A second list supplies each stock's PE ratio, matched by stock code.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.BrideliaNumberAddSubView;
import com.bridelia.deal.model.BrideliaNewsStayFutureVO;
import com.bridelia.deal.model.BrideliaNewsStayTodayVo;
import com.bridelia.mylibrary.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

 public class BrideliaNewsStayTodayAdapter extends BaseAdapter {
     /**
      * This exchangeType value gives the "深" label, a stepper minimum of 500 and setType(false).
      * Any other value, null included, gives "沪", 1000 and setType(true).
      */
     private static final String DEEP = "2";
     private List<BrideliaNewsStayTodayVo.Results> mTodaylist;
     private ArrayList<BrideliaNewsStayFutureVO.TodayNewStocks> mTodayPricelist;
     /**
      * Maps a row position to its chosen amount. setState fills it with the upper limit, stepper
      * clicks overwrite it, and setting a new list clears it.
      */
     private HashMap<Integer, Integer> hashMap = new HashMap();
     /**
      * Holds the holder of the row being bound. initData and setState read this field rather than
      * a parameter, so they rely on getView setting it first.
      */
     private ViewHolder holder;
     private Context mContext;

     /**
      * Stays true until the first stepper click on any row. While it is true, initData ignores
      * stored amounts and setState rewrites them with the upper limit.
      */
     private boolean isFrist = true;

     public BrideliaNewsStayTodayAdapter(Context context) {
         mContext = context;
     }
     private OnSubscribeClickListener onSubscribeClickListener;

     @Override
     public int getCount() {
         // A list that has not been set yet counts as empty.
         return mTodaylist != null ? mTodaylist.size() : 0;
     }

     @Override
     public Object getItem(int position) {
         return mTodaylist.get(position);
     }

     @Override
     public long getItemId(int position) {
         return position;
     }

     @Override
     public View getView(final int position, View convertView, ViewGroup parent) {
         // New rows inflate the layout, bind the holder and keep it as the view's tag. Recycled
         // rows take the holder back from that tag.
         if (convertView == null) {
             holder = new ViewHolder();
             convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_subscribe_stay_item_today_dlib, null);
             ButterKnife.bind(holder, convertView);
             convertView.setTag(holder);
         } else {
             holder = (ViewHolder) convertView.getTag();
         }
         // Every field is rebound on each call, because a recycled view still carries the previous
         // row's text and button state.
         initStyle(holder);
         initData(position);
         return convertView;
     }

     private void initStyle(ViewHolder holder) {
         // The typeface comes from the shared singleton and is applied to the numeric fields.
         Typeface typeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;
         holder.tvStayTagNumber.setTypeface(typeface);
         holder.tvStayPrice.setTypeface(typeface);
         holder.tvStayPeRatio.setTypeface(typeface);
         holder.tvStayStock.setTypeface(typeface);
         holder.tvStayDate.setTypeface(typeface);
     }

     private void initData(final int position) {
         holder.tvStayTag.setText(mTodaylist.get(position).stockName);
         holder.tvStayTagNumber.setText(mTodaylist.get(position).stockCode);
         holder.tvStayPrice.setText(mTodaylist.get(position).lastPrice + "");
         // The upper limit is the smaller of highAmount and enableAmount. The row starts at that
         // limit, or at the amount already chosen for it.
         if (mTodaylist.get(position).highAmount < mTodaylist.get(position).enableAmount) {
             holder.tvStayStock.setText(mTodaylist.get(position).highAmount + "股");
             // Example: highAmount 2000 and enableAmount 5000 show "2000股" and set both the
             // maximum and the value to 2000. When the two amounts are equal, the else branch uses
             // enableAmount.
             holder.brideliaNumberAddSubView.setMaxValue(Integer.parseInt(mTodaylist.get(position).highAmount + ""));
             holder.brideliaNumberAddSubView.setValue(Integer.parseInt(mTodaylist.get(position).highAmount + ""));

         }else {
             holder.tvStayStock.setText(mTodaylist.get(position).enableAmount + "股");
             holder.brideliaNumberAddSubView.setMaxValue(Integer.parseInt(mTodaylist.get(position).enableAmount + ""));
             holder.brideliaNumberAddSubView.setValue(Integer.parseInt(mTodaylist.get(position).enableAmount + ""));
         }
         // After the first click, a stored amount replaces the default, so a row scrolled back
         // into view keeps its chosen value.
         if (!isFrist && hashMap.containsKey(position)) {
             holder.brideliaNumberAddSubView.setValue(hashMap.get(position));
         }

         // Only the first row shows the header with today's date and weekday.
         if (position == 0) {
             holder.llStayTab.setVisibility(View.VISIBLE);
             holder.tvStayDate.setText(getSystemTime());
             holder.tvStayWeek.setText(getWeek(new Date(System.currentTimeMillis())));
         } else {
             holder.llStayTab.setVisibility(View.GONE);
         }
         // The PE ratio starts as "--" and is replaced for each price entry with the same stock
         // code. If several entries match, the last one wins.
         holder.tvStayPeRatio.setText("--");
         if (mTodayPricelist != null && mTodayPricelist.size() > 0) {
             for (BrideliaNewsStayFutureVO.TodayNewStocks priceList : mTodayPricelist) {
                 if (priceList.stockCode.equals(mTodaylist.get(position).stockCode)) {
                     if (priceList.peRatio != null) {
                         holder.tvStayPeRatio.setText(priceList.peRatio + "");
                     }else {
                         holder.tvStayPeRatio.setText("--");
                     }
                 }
             }
         }
         // This runs after the stepper value is set, so the button state reflects the value
         // currently shown.
         setState(position);
         // Putting the constant first means a null exchangeType falls into the else branch instead
         // of throwing.
         if (DEEP.equals(mTodaylist.get(position).exchangeType)){
             holder.tvStayType.setBackgroundResource(R.drawable.sp_drawable_t4_1_dlib);
             holder.tvStayType.setText("深");
             holder.brideliaNumberAddSubView.setType(false);
         }else {
             holder.tvStayType.setBackgroundResource(R.drawable.sp_drawable_t4_dlib);
             holder.tvStayType.setText("沪");
             holder.brideliaNumberAddSubView.setType(true);
         }

         // Listeners are registered again on every bind, so they always capture this row's
         // position.
         initOnClick(position, holder);

     }

     /**
      * Rows already subscribed show "已申购" and disable the button and both stepper buttons. Such
      * rows get no entry in the map here.
      */
     private void setState(int position){
         if (mTodaylist.get(position).entrusted) {
             holder.btnStaySubscribe.setText("已申购");
             holder.btnStaySubscribe.setEnabled(false);
             holder.brideliaNumberAddSubView.getBtn_add().setEnabled(false);
             holder.brideliaNumberAddSubView.getBtn_sub().setEnabled(false);
         } else {
             // For rows not yet subscribed, a value of 0 disables both the subscribe button and
             // the minus button.
             if (holder.brideliaNumberAddSubView.getValue() == 0){
                 holder.brideliaNumberAddSubView.getBtn_sub().setEnabled(false);
                 holder.btnStaySubscribe.setText("申购");
                 holder.btnStaySubscribe.setEnabled(false);
             }else {
                 holder.btnStaySubscribe.setText("申购");
                 holder.btnStaySubscribe.setEnabled(true);
                 holder.brideliaNumberAddSubView.getBtn_sub().setEnabled(true);
             }

             // Stores the default upper limit when no click has happened yet or when the row has
             // no entry.
             if (isFrist || !hashMap.containsKey(position)){
                 if (mTodaylist.get(position).highAmount < mTodaylist.get(position).enableAmount) {
                     hashMap.put(position, Integer.parseInt(mTodaylist.get(position).highAmount + ""));
                 }else {
                     hashMap.put(position, Integer.parseInt(mTodaylist.get(position).enableAmount + ""));
                 }
             }
         }
     }

     private void initOnClick(final int position, final ViewHolder holder) {
         // Each click works out the row's minimum, clamps the stepper value through getValue,
         // stores the result for this position and clears isFrist.
         this.holder.brideliaNumberAddSubView.setOnAddSubClickListener(new BrideliaNumberAddSubView.OnAddSubClickListener() {
             @Override
             public void onBtnClick(int value, View addView, View subView) {
                 int min ;
                 int selectedValue ;
                 int highAmount = mTodaylist.get(position).highAmount.intValue();
                 int enableAmount = mTodaylist.get(position).enableAmount.intValue();
                 if (DEEP.equals(mTodaylist.get(position).exchangeType)){
                     min = 500;
                 }else {
                     min = 1000;
                 }
                 // the smaller of the two amounts is the upper limit
                 if (highAmount < enableAmount) {
                     selectedValue = getValue(value, addView, subView, highAmount, min,holder);
                 } else {
                     selectedValue = getValue(value, addView, subView, enableAmount, min,holder);
                 }
                 hashMap.put(position, selectedValue);
                 isFrist = false;
             }
         });
         this.holder.btnStaySubscribe.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Passes the stored amount for this position, so the stepper's most recent value
                 // is what gets submitted.
                 onSubscribeClickListener.setOnSubscribeClickListener(mTodaylist.get(position).stockName,hashMap.get(position), mTodaylist.get(position).exchangeType,mTodaylist.get(position).stockCode,mTodaylist.get(position).lastPrice);
             }
         });

     }

     /**
      * The amount parameter is the upper limit and type is the minimum. The add and minus buttons
      * are enabled unless the value sits at the limit or the minimum. The value is then snapped.
      * Example with minimum 500 and limit 1200: a value of 800 is in (700, 1200), so it becomes
      * 1200 and add is disabled. A value of 300 is raised to 500 and minus is disabled. A value of
      * 1200 is left unchanged.
      */
     private int getValue(int value, View addView, View subView, int amount, int type,ViewHolder holder) {
         if (value == amount){
             addView.setEnabled(false);
         }else {
             addView.setEnabled(true);
         }
         if (value == type){
             subView.setEnabled(false);
         }else {
             subView.setEnabled(true);
         }
         if (amount - type < value && value < amount) {
             value = amount;
             holder.brideliaNumberAddSubView.setValue(value);

             addView.setEnabled(false);
             subView.setEnabled(true);
         }
         if (type > value){
             value = type;
             holder.brideliaNumberAddSubView.setValue(value);
             addView.setEnabled(true);
             subView.setEnabled(false);
         }
         return value;
     }

     class ViewHolder {
         @BindView(R.id.ll_stay_tab)
         LinearLayout llStayTab;
         @BindView(R.id.number_add_sub_view)
         BrideliaNumberAddSubView brideliaNumberAddSubView;
         @BindView(R.id.tv_stay_date)
         TextView tvStayDate;
         @BindView(R.id.tv_stay_week)
         TextView tvStayWeek;
         @BindView(R.id.tv_stay_tag)
         TextView tvStayTag;
         @BindView(R.id.tv_stay_tag_number)
         TextView tvStayTagNumber;
         @BindView(R.id.tv_stay_price)
         TextView tvStayPrice;
         @BindView(R.id.tv_stay_pe_ratio)
         TextView tvStayPeRatio;
         @BindView(R.id.tv_stay_stock)
         TextView tvStayStock;
         @BindView(R.id.tv_stay_type)
         TextView tvStayType;
         @BindView(R.id.btn_stay_subscribe_item)
         Button btnStaySubscribe;


     }


     /**
      * Returns the adapter's own map, so changes the caller makes also affect later binds.
      */
     public HashMap<Integer, Integer> getSubMap() {
         return hashMap;
     }

     /**
      * Formats the current time as yyyy-MM-dd using the default time zone.
      */
     public String getSystemTime() {
         SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
         String date = sDateFormat.format(new Date(System.currentTimeMillis()));
         return date;
     }

     public static String getWeek(Date date){
         final String dayNames[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};
         Calendar cal = Calendar.getInstance();
         cal.setTime(date);
         // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
         // dayNames. For example, Wednesday is 4, giving index 3 and "周三".
         int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
         if (week_index < 0) {
             week_index = 0;
         }
         return dayNames[week_index];
     }

     public void setmTodayPriceList(ArrayList<BrideliaNewsStayFutureVO.TodayNewStocks> list) {
         this.mTodayPricelist = list;
         // Only the PE source changes here. Chosen amounts are kept, and the rows rebind.
         notifyDataSetChanged();
     }

     public void setmTodaylist(List<BrideliaNewsStayTodayVo.Results> todaylist) {
         this.mTodaylist = todaylist;
         // Stored amounts are keyed by position, so they are cleared when the rows change. isFrist
         // is not reset.
         hashMap.clear();
         notifyDataSetChanged();
     }
     public void setOnSubscribeClickListener(OnSubscribeClickListener onSubscribeClickListener){
         this.onSubscribeClickListener = onSubscribeClickListener;
     }

     /**
      * Called when subscribe is tapped, with the row's name, chosen amount, exchange type, code
      * and last price.
      */
     interface OnSubscribeClickListener {

         void setOnSubscribeClickListener(String name, int amount, String exchangeType,String stockCode,BigDecimal lastPrice);

     }
 }

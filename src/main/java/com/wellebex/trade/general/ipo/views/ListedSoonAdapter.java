/*
 * Binds upcoming-listing stock items to list rows grouped under date headers, and reports taps on
 * a row and on its purchase button. The constructor fixes today's date from the stored server
 * time. getView shows a date header only where a row's date differs from the previous row's, marks
 * today on the first row's header, and formats the code, name, price and value. Row taps pass
 * their position to onItemBtnClickListener; button taps pass none.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.model.IpoStockItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListedSoonAdapter extends BaseAdapter {

    private List<IpoStockItem> datas;
    private Context mContext;
    private onItemBtnClickListener itemListener;
    private String todayDate;

    /**
     * Today is the server time stored under sp_macs_server_time, or the device clock when none is
     * stored, formatted as yyyy-MM-dd so it can be compared with item dates as plain strings.
     */
    public ListedSoonAdapter(Context context) {
        mContext = context;
        String macsServerTime = ShPrefUtils.getInstance(context).get("sp_macs_server_time",
                String.valueOf(System.currentTimeMillis()));
        Date curDate = new Date(Long.valueOf(macsServerTime));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        todayDate = formatter.format(curDate);
    }

    /**
     * Keeps the caller's list as it is; after changing it, the caller needs notifyDataSetChanged
     * for the rows to update.
     */
    public void setDatas(List<IpoStockItem> list) {
        datas = list;
    }

    public void setItemListener(onItemBtnClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an out-of-range index or a null list rather than throwing.
        return datas != null && datas.size() > i ? datas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Recycles row views through the ItemHolder kept in each view's tag. Reads datas directly,
     * which holds because the list view asks only for positions below getCount.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemHolder holder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listed_soon_list_item, null);
            holder = new ItemHolder();
            holder.codeText = view.findViewById(R.id.listed_soon_item_code);
            holder.nameText = view.findViewById(R.id.listed_soon_item_name);
            holder.priceText = view.findViewById(R.id.listed_soon_item_price);
            holder.timeText = view.findViewById(R.id.listed_soon_item_time);
            holder.valueText = view.findViewById(R.id.listed_soon_item_value);
            holder.actionButton = view.findViewById(R.id.listed_soon_item_btn);
            holder.itemLayout = view.findViewById(R.id.listed_soon_item_layout);
            view.setTag(holder);

        } else {
            holder = (ItemHolder) view.getTag();
        }

        // Headers assume rows of one date are adjacent; each row carries its own header view,
        // hidden when the previous row has the same date.
        String date = datas.get(position).getDate();
        holder.timeText.setText(getWeekday(date));

        // The first row always shows its header. When that date is today, the weekday suffix is
        // replaced by the bare date followed by 今天 in the price color.
        if (position == 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            if (date.equals(todayDate)) {
                SpannableString str = new SpannableString("\t今天");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f24957"));
                str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.timeText.setText(date);
                holder.timeText.append(str);
            }
        } else if (position > 0) {
            // Only the immediately previous row is compared, so a date that returns after a
            // different date gets a second header.
            String lastdate = datas.get(position - 1).getDate();
            holder.timeText.setVisibility(lastdate.equals(date) ? View.GONE : View.VISIBLE);
        }

        holder.nameText.setText(datas.get(position).getName());
        String marketType = datas.get(position).getMarket();
        // The shown code is the market prefix followed by the stock code.
        String code=marketType+datas.get(position).getCode();
        holder.codeText.setText(code);
        holder.valueText.setText(String.valueOf(datas.get(position).getTotalValue()));
        SpannableString str = new SpannableString(datas.get(position).getPrice());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f24957"));
        str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(str);
        // The price text is colored; the unit 元 is appended after a tab and left uncolored.
        holder.priceText.append("\t元");

        holder.actionButton.setVisibility(datas.get(position).isPurchasable() ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind, so a recycled view reports its current position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItem(position);
                }
            }
        });

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemBtn();
                }
            }
        });

        return view;
    }

    /**
     * Appends a tab and the Chinese weekday name for Monday to Friday. Saturday, Sunday and
     * unparsable text return the date unchanged.
     */
    private String getWeekday(String date) {
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date d = formatter.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);

            int day = calendar.get(Calendar.DAY_OF_WEEK);
            switch (day) {
                case Calendar.SUNDAY:

                    break;
                case Calendar.MONDAY:
                    date += "\t周一";
                    break;
                case Calendar.TUESDAY:
                    date += "\t周二";
                    break;
                case Calendar.WEDNESDAY:
                    date += "\t周三";
                    break;
                case Calendar.THURSDAY:
                    date += "\t周四";
                    break;
                case Calendar.FRIDAY:
                    date += "\t周五";
                    break;
                case Calendar.SATURDAY:

                    break;
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    final class ItemHolder {
        TextView codeText;
        TextView nameText;
        TextView priceText;
        TextView timeText;
        TextView valueText;
        Button actionButton;
        RelativeLayout itemLayout;
    }

    public interface onItemBtnClickListener {
        void onItemBtn();

        void onItem(int position);
    }
}

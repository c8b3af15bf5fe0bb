/*
 * Adapter that turns a list of signal beans into rows of opt_list_item. setList replaces the
 * backing list, with null becoming empty, and refreshes the view. getView reuses convertView when
 * it has one and sets all four text views and the direction colour on every call, so nothing from
 * a reused row carries over.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridelia.event.R;
import com.wellebex.data.MarketOperationVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the non-main indicator signals of a stock: signal name, direction (buy red, sell green),
 * time of occurrence and the reason text.
 */
public class OptListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before setList is called.
     */
    private List<MarketOperationVO.IndicesSignalListBean> list = new ArrayList<>();

    public OptListViewAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MarketOperationVO.IndicesSignalListBean> list) {
        // The list is stored by reference, not copied; changes made to it afterwards need another
        // setList or notifyDataSetChanged to show.
        this.list = list == null ? new ArrayList<MarketOperationVO.IndicesSignalListBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MarketOperationVO.IndicesSignalListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none can be reused; attachToRoot is false because the
        // list adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.opt_list_item, parent, false);
        }
        MarketOperationVO.IndicesSignalListBean bean = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_opt_signal);
        TextView bs = (TextView) convertView.findViewById(R.id.tv_opt_bs);
        TextView time = (TextView) convertView.findViewById(R.id.tv_opt_time);
        TextView reason = (TextView) convertView.findViewById(R.id.tv_opt_reason);
        name.setText(bean.signalCode);
        // Any value other than "buy", including null, is shown as a sell in green.
        if ("buy".equals(bean.entrustBs)) {
            bs.setText("买入");
            bs.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            bs.setText("卖出");
            bs.setTextColor(context.getResources().getColor(R.color.green));
        }
        // occurTime is read as epoch milliseconds; a new formatter is made per row and shows
        // month, day and 24-hour time, with no year.
        time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(bean.occurTime)));
        reason.setText(bean.reason);
        return convertView;
    }
}

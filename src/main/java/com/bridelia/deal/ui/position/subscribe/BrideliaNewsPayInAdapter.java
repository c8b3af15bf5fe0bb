/*
 * Shows a list of pay-in history records as ListView rows, with the largest initDate first.
 * setList takes the records, sorts them and refreshes the list. getView reuses row views through a
 * holder stored in the view's tag, and initData fills each row from the record at that position.
 * The row image and the paid-amount row depend on issueStatus and businessPrice. The paid amount
 * is occurAmount times businessPrice, computed with BigDecimal.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaNewsPayHistoryVO;
import com.bridelia.mylibrary.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BrideliaNewsPayInAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<BrideliaNewsPayHistoryVO.Results> mList;
    /**
     * Orders records by larger initDate first. With lhs 5 and rhs 3 the difference is 2, so -1
     * puts lhs ahead. Mapping the long difference to -1, 0 or 1 avoids narrowing it to an int.
     */
    private Comparator<? super BrideliaNewsPayHistoryVO.Results> comparator = new Comparator<BrideliaNewsPayHistoryVO.Results>() {
        @Override
        public int compare(BrideliaNewsPayHistoryVO.Results lhs, BrideliaNewsPayHistoryVO.Results rhs) {
            final long size = lhs.initDate - rhs.initDate;
            return size > 0 ? -1 : size < 0 ? 1 : 0;
        }
    };

    public BrideliaNewsPayInAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Before the first setList there is no list, so the ListView sees zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only when the ListView has no view to recycle. The holder
        // rides in the view's tag, so reused rows skip the id lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_subscribe_payin_item_dlib, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initData(holder, position);
        return convertView;
    }

    private void initData(ViewHolder holder, int position) {
        initStyle(holder);
        holder.tvPayinTag.setText(mList.get(position).stockName);
        holder.tvPayinTagNumber.setText(mList.get(position).stockCode);
        holder.tvPayinDate.setText(getData(mList.get(position).initDate));

        // The price is shown only when its integer part is non-zero. A price such as 0.5 has
        // intValue 0, so its field stays blank, the same as for a missing price.
        if (mList.get(position).businessPrice != null && mList.get(position).businessPrice.intValue() != 0) {
            holder.tvPayinPrice.setText(mList.get(position).businessPrice + "");
        } else {
            holder.tvPayinPrice.setText("");
        }

        // Status chooses the row. Null gives the default image and 0 the pending image. Status 1
        // shows won or not won depending on the price. Only a won row shows the money row.
        if (mList.get(position).issueStatus == null) {
            holder.ivPayInItem.setImageResource(R.drawable.pic_default);
            holder.llPayinMoney.setVisibility(View.GONE);
            return;
        }
        if (mList.get(position).issueStatus.intValue() == 0) {
            //待公布
            holder.ivPayInItem.setImageResource(R.drawable.pic_daigongbu);
            holder.llPayinMoney.setVisibility(View.GONE);
            return;
        }
        if (mList.get(position).issueStatus.intValue() == 1) {
            if (mList.get(position).businessPrice != null) {
                if (mList.get(position).businessPrice.intValue() == 0) {
                    //未中签
                    holder.ivPayInItem.setImageResource(R.drawable.ic_subscribe_no_ballot_dlib);
                    holder.llPayinMoney.setVisibility(View.GONE);
                } else {
                    //中签
                    holder.tvPayinNumber.setText(mList.get(position).occurAmount + "");
                    holder.ivPayInItem.setImageResource(R.drawable.ic_subscribe_ballot_dlib);
                    holder.llPayinMoney.setVisibility(View.VISIBLE);

                    // Paid amount is the allotted quantity times the price. The quantity is built
                    // from its decimal string, so no floating-point rounding enters. For example,
                    // 500 times 2.5 gives 1250.0, which keeps the price's scale.
                    long num = mList.get(position).occurAmount;
                    BigDecimal ba = new BigDecimal(String.valueOf(num));
                    BigDecimal bc = ba.multiply(mList.get(position).businessPrice);
                    holder.tvPayinMoney.setText(bc.toString());
                }
                return;
            }
            //未中签
            holder.ivPayInItem.setImageResource(R.drawable.ic_subscribe_no_ballot_dlib);
            holder.llPayinMoney.setVisibility(View.GONE);
        }
    }

    private void initStyle(ViewHolder holder) {
        Typeface typeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        holder.tvPayinTagNumber.setTypeface(typeface);
        holder.tvPayinPrice.setTypeface(typeface);
        holder.tvPayinDate.setTypeface(typeface);
        holder.tvPayinNumber.setTypeface(typeface);
        holder.tvPayinMoney.setTypeface(typeface);
    }

    /**
     * Adopts the given list itself and sorts it in place, so the caller's list is reordered too.
     * The argument must not be null, because it is sorted directly.
     */
    public void setList(ArrayList<BrideliaNewsPayHistoryVO.Results> results) {
        if (mList != null) {
            mList.clear();
        }
        mList = results;
        Collections.sort(mList, comparator);
        notifyDataSetChanged();
    }

    /**
     * Formats a digit value as year-month-day. It takes the first four characters, then the next
     * two, then the rest, and joins them with hyphens. A value shorter than six characters makes
     * substring throw.
     */
    public String getData(Long data) {

        String valueOf = String.valueOf(data);
        String year = valueOf.substring(0, 4);
        String month = valueOf.substring(4, 6);
        String day = valueOf.substring(6, valueOf.length());
        return year + "-" + month + "-" + day;
    }

    class ViewHolder {
        @BindView(R.id.tv_payin_tag)
        TextView tvPayinTag;
        @BindView(R.id.tv_payin_tag_number)
        TextView tvPayinTagNumber;
        @BindView(R.id.tv_payin_date)
        TextView tvPayinDate;//更新日期
        @BindView(R.id.tv_payin_price)
        TextView tvPayinPrice;//发行价格
        @BindView(R.id.tv_payin_number)
        TextView tvPayinNumber;//中签数
        @BindView(R.id.tv_payin_money)
        TextView tvPayinMoney;//缴款额
        @BindView(R.id.iv_payin_item)
        ImageView ivPayInItem;

        @BindView(R.id.ll_payin_money)
        LinearLayout llPayinMoney;
    }
}

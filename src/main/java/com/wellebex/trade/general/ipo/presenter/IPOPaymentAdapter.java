/*
 * Shows subscriptions awaiting payment in a RecyclerView, one row per IpoPaymentModel. Each row
 * shows the name (with a convertible bond icon when flagged), code, issue price, amount due and
 * whole-number allotted count. Row taps go to a RecycleViewItemClickListener. Each holder copies
 * the listener when it is created, so setOnItemClickListener must be called before rows are built
 * for taps to reach it.
 */
package com.wellebex.trade.general.ipo.presenter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.model.IpoPaymentModel;
import com.wellebex.trade.general.ipo.views.RecycleViewItemClickListener;

import java.util.List;

/**
 * Describe: 待交款
 **/

public class IPOPaymentAdapter extends RecyclerView.Adapter<IPOPaymentAdapter.MyViewHolder> {
    private List<IpoPaymentModel> ipoLucklyModels;
    private Context mContext;
    private RecycleViewItemClickListener mItemClickListener;

    public IPOPaymentAdapter(Context mContext, List<IpoPaymentModel> ipoLucklyModels) {
        this.mContext = mContext;
        this.ipoLucklyModels = ipoLucklyModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list so the row takes the list's width: its figures share it
        // column by column with the header above.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ipo_payment_item, parent, false);
        // The current listener is copied into the holder here, so a listener set later never
        // reaches holders that already exist.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
        return holder;
    }

    public void setIpoLucklyModels(List<IpoPaymentModel> ipoLucklyModels) {
        this.ipoLucklyModels = ipoLucklyModels;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IpoPaymentModel model = ipoLucklyModels.get(position);
        holder.stockName.setText(model.getStockName());
        if (model.isConvertible()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.stockName.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(R.drawable.convertible_bond), null, null, null);
            } else {
                holder.stockName.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getResources().getDrawable(R.drawable.convertible_bond), null, null, null);
            }
        } else {
            // Clears any bond icon left on a recycled holder from a convertible row.
            holder.stockName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Keeps the text before the first ".", so "2000.00" shows as "2000". A value without "."
        // makes substring throw StringIndexOutOfBoundsException.
        String luckyAmount = model.getLuckyAmount().substring(0, model.getLuckyAmount().indexOf("."));
        holder.ipoluckyAmount.setText(luckyAmount);
        String stockCode = model.getStockCode();
        // The price string is parsed by Tools.parseStrToDouble and then formatted by
        // FormatUtils.format2Balance; the amount due below is shown exactly as received.
        holder.issuePrice.setText(FormatUtils.format2Balance(Tools.parseStrToDouble(model.getIssuePrice())));
        holder.needMoney.setText(model.getLuckyBalance());
        holder.stockCode.setText(stockCode);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows until
        // setIpoLucklyModels supplies one.
        return ipoLucklyModels == null ? 0 : ipoLucklyModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView stockName, stockCode, issuePrice, needMoney, ipoluckyAmount;
        RecycleViewItemClickListener mListener;

        public MyViewHolder(View itemView, RecycleViewItemClickListener mListener) {
            super(itemView);
            stockName = (TextView) itemView.findViewById(R.id.stock_name);
            stockCode = (TextView) itemView.findViewById(R.id.stock_code);
            needMoney = (TextView) itemView.findViewById(R.id.need_money);
            issuePrice = (TextView) itemView.findViewById(R.id.issue_price);
            ipoluckyAmount = (TextView) itemView.findViewById(R.id.luckly_amount);
            itemView.setOnClickListener(this);
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while a change is pending layout;
            // such a tap is dropped.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(RecycleViewItemClickListener listener) {
        // Affects only holders created after this call; existing holders keep the listener they
        // were built with.
        this.mItemClickListener = listener;
    }
}

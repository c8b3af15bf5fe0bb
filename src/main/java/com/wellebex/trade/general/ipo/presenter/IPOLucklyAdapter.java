/*
 * Shows allotment results in a RecyclerView, one row per IpoLucklyModel. Each bind fills the name
 * (with a convertible bond icon when flagged), code, formatted purchase date, serial number,
 * whole-number allotted count and win status. The column header is shown only on the first row.
 * Because rows are recycled, every visual property set on one branch is reset on the other.
 * setIpoLucklyModels swaps the whole list and redraws everything.
 */
package com.wellebex.trade.general.ipo.presenter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.model.IpoLucklyModel;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.List;

/**
 * Describe: 我的中签适配器
 **/

public class IPOLucklyAdapter extends RecyclerView.Adapter<IPOLucklyAdapter.MyViewHolder> {
    private List<IpoLucklyModel> ipoLucklyModels;
    private Context mContext;

    public IPOLucklyAdapter(Context mContext, List<IpoLucklyModel> ipoLucklyModels) {
        this.mContext = mContext;
        this.ipoLucklyModels = ipoLucklyModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are dropped; onBindViewHolder
        // therefore sets the content width itself on each bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ipo_luckly_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void setIpoLucklyModels(List<IpoLucklyModel> ipoLucklyModels) {
        this.ipoLucklyModels = ipoLucklyModels;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IpoLucklyModel model = ipoLucklyModels.get(position);
        holder.stockName.setText(model.getStockName());
        if (model.isConvertible()) {
            // Context.getDrawable exists only from API 21, so older devices go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.stockName.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(R.drawable.convertible_bond), null, null, null);
            } else {
                holder.stockName.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getResources().getDrawable(R.drawable.convertible_bond), null, null, null);
            }
        } else {
            // The icon must be cleared explicitly because a recycled holder may still carry it
            // from a convertible row.
            holder.stockName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.stockCode.setText(model.getStockCode());
        holder.purchaseDate.setText(TradeTools.formatDateYMD(model.getPurchaseDate()));
        holder.serialNo.setText(model.getSerialNo());
        // Keeps the digits before the first ".", so "1000.00" shows as "1000". A value with no "."
        // gives indexOf -1, and substring(0, -1) then throws StringIndexOutOfBoundsException.
        String peihaoAmount = model.getPeihaoAmount().substring(0, model.getPeihaoAmount().indexOf("."));
        holder.peihaoAmount.setText(peihaoAmount);
        // Serial numbers over 10 characters drop to 12sp. Shorter ones get back the size captured
        // when the holder was created, which undoes a shrink left over from a recycled row.
        if (model.getSerialNo().length() > 10) {
            holder.serialNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            // The saved size came from getTextSize, which is in pixels, so it is restored with the
            // pixel unit.
            holder.serialNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.serialNoTextSize);
        }
        // The header lives inside each row's layout, so it is shown on the first row and hidden on
        // every other row, including recycled ones.
        if (position == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
        // Width comes from Tools.getWidth() on every bind, replacing whatever width the inflated
        // layout had.
        params.width = Tools.getWidth();
        holder.contentLayout.setLayoutParams(params);

        // A winning row shows its allotted amount cut at the ".", like the count above; a losing
        // row always shows "0" and a different status color.
        if (model.isLucky()) {
            holder.status.setText("中签");
            holder.status.setTextColor(ColorUtils.getColor(R.color._EE990E));
            String luckmonery = model.getLuckyAmount().substring(0, model.getLuckyAmount().indexOf("."));
            holder.lucklyAmount.setText(luckmonery);
        } else {
            holder.status.setText("未中签");
            holder.status.setTextColor(ColorUtils.getColor(R.color._454545));
            holder.lucklyAmount.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed in must never be null.
        return ipoLucklyModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView stockName, stockCode, purchaseDate, serialNo, peihaoAmount, status, lucklyAmount;
        LinearLayout titleLayout, contentLayout;
        ImageView emptyImage;
        /**
         * Default serial-number text size in pixels, read once from the freshly inflated view.
         */
        float serialNoTextSize;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            stockName = (TextView) itemView.findViewById(R.id.stock_name);
            stockCode = (TextView) itemView.findViewById(R.id.stock_code);
            purchaseDate = (TextView) itemView.findViewById(R.id.purchase_date);
            serialNo = (TextView) itemView.findViewById(R.id.serial_no);
            serialNoTextSize = serialNo.getTextSize();
            peihaoAmount = (TextView) itemView.findViewById(R.id.peihao_amount);
            status = (TextView) itemView.findViewById(R.id.status);
            lucklyAmount = (TextView) itemView.findViewById(R.id.luckly_amount);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            emptyImage = (ImageView) itemView.findViewById(R.id.empty);
        }
    }

}

/*
 * Supplies the suggestion rows for a stock-code search box: getFilter returns a Filter whose
 * performFiltering asks the CodeTableSocketDelegate for matches to the typed text, and
 * publishResults swaps those matches in as the adapter's data. The isSymbolOfA flag given to the
 * constructor decides which delegate lookup getData uses for every query. Each row shows the
 * matched entry's symbolNo and symbolName.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bridelia.event.R;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.delegate.CodeTableSocketDelegate;
import com.bridelia.stockscontest.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title: DealAutotReminderWindowAdapter.java
 * </p>
 * <p>
 * Description:交易弹出框适配器
 * </P>
 */
public class DealAutotReminderWindowAdapter extends BaseAdapter implements Filterable, Serializable {
    private BaseActivity context;
    private ViewHolder vh;
    private List newList;

    // 代码表接口
    private CodeTableSocketDelegate mCodeTableSocketDelegate;
    // 提示代码集合
    ArrayList<SKCodeListVO.SKCodeInfoVO> skCodeList;
    // 标记是否A股票
    private boolean mIsSymbolOfA;

    /**
     * Stores the activity used to inflate rows, the code-table delegate queried on each filter run
     * and the flag that picks its lookup; no data exists until a filter run publishes results.
     */
    public DealAutotReminderWindowAdapter(BaseActivity context, CodeTableSocketDelegate codeTableSocketDelegate, boolean isSymbolOfA) {
        this.context = context;
        this.mIsSymbolOfA = isSymbolOfA;
        this.mCodeTableSocketDelegate = codeTableSocketDelegate;
    }

    @Override
    public int getCount() {
        // getCount and getView both read skCodeList, which publishResults replaces on each filter run.
        return skCodeList == null ? 0 : skCodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return skCodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        vh = new DealAutotReminderWindowAdapter.ViewHolder();
        if (convertView == null) {
            // Inflates the row layout only when there is no view to recycle.
            convertView = View.inflate(context, R.layout.popwindow_auto_reminder, null);
        } else {
            convertView.setTag(convertView);
        }
        vh.stock = (TextView) convertView.findViewById(R.id.auto_reminder_stock_textView);
        vh.name = (TextView) convertView.findViewById(R.id.auto_reminder_name_textView);

        // Symbol number goes in the first text view, symbol name in the second.
        vh.stock.setText(skCodeList.get(position).symbolNo);
        vh.name.setText(skCodeList.get(position).symbolName);

        return convertView;
    }

    class ViewHolder {
        TextView stock;
        TextView name;
    }

    @SuppressWarnings("rawtypes")
    @Override
    /**
     * 按输入内容匹配证券代码的过滤器
     */
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // the delegate lookup in getData stays off the UI thread while the list swap happens on
        // it.
        Filter filter = new Filter() {

            @SuppressWarnings({ "unchecked" })
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults results = new Filter.FilterResults();
                // A null constraint, or any exception thrown while fetching, which is printed,
                // leaves results with null values and a count of zero, so publishResults sets an
                // empty state and getCount reports zero.
                if (constraint != null) {
                    if (constraint.toString().replaceAll(" ", "").length() >= 0) {

                        List list = null;
                        try {
                            list = getData(constraint);
                            results.values = list;
                            results.count = list.size();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filter's values go to newList and to skCodeList, from which the rows are
                // drawn.
                newList = (List) results.values;
                skCodeList = (ArrayList<SKCodeListVO.SKCodeInfoVO>) results.values;

                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @SuppressWarnings("unchecked")
    private List getHeavyCallbackResult(CharSequence _constraint) {

        final List list = getData(_constraint);

        return list;
    }

    /**
     * 获得证券列表
     * mCodeTableSocketDelegate.getCustomAStockList(constraint+"")为获得A股
     * mCodeTableSocketDelegate.getCustomDealStockList(constraint+"")为交易证券
     * @param constraint
     * @return
     */
    private List getData(CharSequence constraint) {

        SKCodeListVO skCodeListVO = null;
        // The flag fixed at construction chooses the A-share lookup or the trading lookup; the
        // constraint is passed on as a plain string.
        if (mIsSymbolOfA){
            skCodeListVO = mCodeTableSocketDelegate.getCustomAStockList(constraint + "");
        }else {
            skCodeListVO = mCodeTableSocketDelegate.getCustomDealStockList(constraint + "");
        }
        // The delegate's list is returned as it is, so its size becomes the filter count.
        List result = skCodeListVO.skCodeList;


        return result;

    }
}

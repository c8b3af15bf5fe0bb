/*
 * Supplies stock suggestions to an auto-complete field. As the user types, the filter asks the
 * code-table delegate for matching entries and publishes that list. The adapter then renders each
 * entry's symbol number and name into a two-text row. The constructor flag decides which delegate
 * lookup is used, and the list starts null, so the adapter reports zero rows until the first
 * filter pass publishes results.
 */
package com.bridelia.deal.ui.buyandsell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bridelia.mylibrary.R;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.delegate.HttpCodeTableSocketDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票交易联想词adapter
 */
public class BrideliaDealAutotReminderWindowAdapter extends BaseAdapter implements Filterable, Serializable {
  private ViewHolder vh;
  private ArrayList<SKCodeListVO.SKCodeInfoVO> skCodeList;
  /**
   * Fixed at construction; true sends queries to the stock-search lookup, false to the deal stock
   * lookup.
   */
  private boolean mIsSymbolOfA;//true 是股票码表
  private HttpCodeTableSocketDelegate mCodeTableSocketDelegate;

  public BrideliaDealAutotReminderWindowAdapter(HttpCodeTableSocketDelegate codeTableSocketDelegate, boolean isSymbolOfA) {
    mIsSymbolOfA = isSymbolOfA;
    mCodeTableSocketDelegate = codeTableSocketDelegate;
  }


  @Override
  public int getCount() {
    return skCodeList == null ? 0 : skCodeList.size();
  }

  @Override
  public Object getItem(int position) {
    // Reads the published list directly, so it needs a filter result to have been published first.
    return skCodeList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new holder is created on every call and both row views are looked up again; the holder is
    // never read back from the tag.
    vh = new ViewHolder();
    if (convertView == null) {
      convertView = View.inflate(parent.getContext(), R.layout.popwindow_auto_reminder_dlib, null);
    } else {
      convertView.setTag(convertView);
    }
    vh.stock = (TextView) convertView.findViewById(R.id.auto_reminder_stock_textView);
    vh.name = (TextView) convertView.findViewById(R.id.auto_reminder_name_textView);
    vh.stock.setText(skCodeList.get(position).symbolNo);
    vh.name.setText(skCodeList.get(position).symbolName);

    return convertView;
  }

  @Override
  public Filter getFilter() {
    Filter filter = new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List list = null;
        if (constraint != null) {
          constraint.toString().replaceAll(" ", "");
          try {
            // Any exception from the lookup is caught below and printed, so a failed query shows
            // as an empty result rather than a crash.
            list = getData(constraint);
            results.values = list;
            // If the delegate returns a null list, size() throws and the catch leaves count at 0.
            results.count = list.size();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread; an empty result sets the list to null, which makes getCount
        // return 0.
        skCodeList = (ArrayList<SKCodeListVO.SKCodeInfoVO>) results.values;
        notifyDataSetChanged();
      }
    };
    return filter;
  }

  /**
   * 根据输入内容从码表中查询匹配的股票
   */
  private List getData(CharSequence constraint) {
    SKCodeListVO skCodeListVO;
    if (mIsSymbolOfA) {
      skCodeListVO = mCodeTableSocketDelegate.getCustomStockpingSearchStockList(constraint + "");
    } else {
      skCodeListVO = mCodeTableSocketDelegate.getCustomDealStockList(constraint + "");
    }

    // A null result object from the delegate throws NullPointerException here, and
    // performFiltering catches it.
    return skCodeListVO.skCodeList;
  }

  /**
   * Holds the row's symbol-number and name text views.
   */
  static class ViewHolder {
    TextView stock;
    TextView name;
  }
}

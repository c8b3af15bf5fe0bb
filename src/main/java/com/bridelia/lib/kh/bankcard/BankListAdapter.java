/*
 * Adapts the bank list for a ListView, drawing each row's name, an optional icon and an optional
 * note. The activity supplies rows through setData. getView reuses row views through a Viewholder
 * kept in each view's tag. Because rows are recycled, every visibility and text a row may have set
 * for an earlier item must be set again for the current one.
 */
package com.bridelia.lib.kh.bankcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.model.SearchBranchForBankVO;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private List<SearchBranchForBankVO.Data> mResultList;

    /**
     * Stores the caller's list itself, not a copy, then asks the list view to redraw.
     */
    public void setData(List<SearchBranchForBankVO.Data> resultList) {
        mResultList = resultList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list, as before the first setData, counts as zero rows, so getView and getItem
        // are not reached.
        return null == mResultList ? 0 : mResultList.size();
    }

    @Override
    public Object getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        if (null == convertView) {
            viewholder = new Viewholder();
            // Inflates with a null parent, so the item layout's root layout parameters are not
            // resolved against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_info, null);
            viewholder.iconIV = (ImageView) convertView.findViewById(R.id.icon);
            viewholder.nameTV = (TextView) convertView.findViewById(R.id.name);
            viewholder.descTV = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(viewholder);
        } else {
            // A recycled view already carries the holder attached when it was first inflated.
            viewholder = (Viewholder) convertView.getTag();
        }

        SearchBranchForBankVO.Data data = mResultList.get(position);
        viewholder.nameTV.setText(data.bank_name);
        // The icon lookup matches by substring on the bank name. When nothing matches, INVISIBLE
        // hides the icon but keeps its space, so the names stay lined up.
        if (BankUtils.getBankIconId(data.bank_name) != null) {
            viewholder.iconIV.setVisibility(View.VISIBLE);
            viewholder.iconIV.setImageResource(BankUtils.getBankIconId(data.bank_name));
        } else {
            viewholder.iconIV.setVisibility(View.INVISIBLE);
        }
        // Exact name matches pick one of two notes for five banks. Every other row hides the note,
        // which is needed because a recycled row may still show an earlier bank's note.
        if ("浦发银行".equals(data.bank_name)) {
            viewholder.descTV.setVisibility(View.VISIBLE);
            viewholder.descTV.setText("首次转账在银行端进行，不支持多券商绑定");
        } else if ("兴业银行".equals(data.bank_name)) {
            viewholder.descTV.setVisibility(View.VISIBLE);
            viewholder.descTV.setText("不支持多券商绑定");
        } else if ("光大银行".equals(data.bank_name)) {
            viewholder.descTV.setVisibility(View.VISIBLE);
            viewholder.descTV.setText("不支持多券商绑定");
        } else if ("平安银行".equals(data.bank_name)) {
            viewholder.descTV.setVisibility(View.VISIBLE);
            viewholder.descTV.setText("首次转账在银行端进行");
        } else if ("招商银行".equals(data.bank_name)) {
            viewholder.descTV.setVisibility(View.VISIBLE);
            viewholder.descTV.setText("首次转账在银行端进行");
        } else {
            viewholder.descTV.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}

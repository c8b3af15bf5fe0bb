/*
 * Adapter for a list whose rows pair an entry from one list with the entry at the same index of a
 * second list, showing their shared exercise-price flag between the two halves. setItems supplies
 * both lists, and getCount and getView read them by position. Tapping either half of a filled row
 * passes that side's code, kept as the view tag, to the listener set through
 * setOnTReportItemClickListener. clearList empties both lists in place and refreshes the view.
 */
package com.wellebex.option.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.option.R;
import com.wellebex.option.TradeTReportView;
import com.wellebex.winner.trade.model.TCReportItem;
import com.wellebex.winner.trade.model.TPReportItem;

import java.util.List;

public class TReportAdapter extends BaseAdapter {

	protected List<TCReportItem> cItems;
	protected List<TPReportItem> pItems;
	private Context mContext;
	
	private TradeTReportView.OnTReportItemClickListener trlistener;
	private TradeTReportView.OnTReportItemOnLongClickListener longTrlistener;
	/**
	 * Shared by both halves of every row. getView sets the tag read here to a code or to "", and
	 * the empty case is skipped so blank halves report nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(trlistener != null) {
				String code = v.getTag().toString();
				
				if(!TextUtils.isEmpty(code)) {
					trlistener.onItemClick(code);
				}
			}
		}
	};
	
	public TReportAdapter(Context context) {
		super();
		
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
        // The row count is the shorter of the two lists, so getView's index is valid in both. For
        // example, 5 and 3 entries give 3 rows, and there are no rows if either list is unset.
        if (cItems == null || pItems == null) {
            return 0;
        } else {
            if (cItems.size() > pItems.size()) {
                return pItems.size();
            } else {
                return cItems.size();
            }
        }
	}

	@Override
	public Object getItem(int position) {
        if (cItems == null || pItems == null) {
            return null;
        } else {
            // Only the first list's entry is returned for a row.
            return cItems.get(position);
        }
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so each branch below must set every field, tag and listener, or a
			// reused row would keep values from its earlier position.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.trade_treport_list_item, null);
		}
		
    	View cView = convertView.findViewById(R.id.trade_treport_list_item_c);
    	View pView = convertView.findViewById(R.id.trade_treport_list_item_p);
    	
    	TextView cName = (TextView) convertView.findViewById(R.id.trade_treport_c_name);
    	TextView cCode = (TextView) convertView.findViewById(R.id.trade_treport_c_code);
    	TextView cPrice = (TextView) convertView.findViewById(R.id.trade_treport_c_price);
    	TextView Price = (TextView) convertView.findViewById(R.id.trade_treport_price);
    	TextView pName = (TextView) convertView.findViewById(R.id.trade_treport_p_name);
    	TextView pCode = (TextView) convertView.findViewById(R.id.trade_treport_p_code);
    	TextView pPrice = (TextView) convertView.findViewById(R.id.trade_treport_p_price);
    	
    	TCReportItem tcItem = cItems.get(position);
    	TPReportItem tpItem = pItems.get(position);
    	
    	if (tcItem != null && tpItem != null
    			&& tcItem.getExePriceFlag().equals(tpItem.getExePriceFlag())) {
			// Fields are filled only when both sides carry the same exercise-price flag, which is
			// shown once in the middle column. Any other row is shown blank, as a row without data.
			Price.setText(tcItem.getExePriceFlag());
			
			cName.setText(tcItem.getCName());
			if (tcItem.getCCodeInfo() != null) {
				cCode.setText(tcItem.getCCodeInfo().getCode());
				cPrice.setText(tcItem.getCPrice());
				cView.setTag(tcItem.getCCodeInfo().getCode());
			} else {
				cCode.setText("");
				cPrice.setText("");
				cView.setTag("");
			}
			
			pName.setText(tpItem.getPName());
			if (tpItem.getPCodeInfo() != null) {
				pCode.setText(tpItem.getPCodeInfo().getCode());
				pPrice.setText(tpItem.getPPrice());
				pView.setTag(tpItem.getPCodeInfo().getCode());
			} else {
				pCode.setText("");
				pPrice.setText("");
				pView.setTag("");
			}
			
			cView.setOnClickListener(clickListener);
			pView.setOnClickListener(clickListener);
		} else
        {
    		cName.setText("");
    		cCode.setText("");
    		cPrice.setText("");
    		Price.setText("");
    		pName.setText("");
    		pCode.setText("");
    		pPrice.setText("");
    		
    		cView.setTag("");
    		pView.setTag("");
    		
    		// Cleared so that a recycled blank row no longer forwards clicks.
    		cView.setOnClickListener(null);
    		pView.setOnClickListener(null);
        }
		
		return convertView;
	}

	/**
	 * The lists are kept by reference, not copied. Callers must call notifyDataSetChanged after
	 * changing them, and clearList empties these same list objects.
	 */
	public void setItems(List<TCReportItem> cList, List<TPReportItem> pList) {
		cItems = cList;
		pItems = pList;
	}
	
	public void clearList() {
        // Each list is checked on its own because either may be unset.
        if(cItems != null){
            cItems.clear();
            notifyDataSetChanged();
        }
        if(pItems != null){
            pItems.clear();
            notifyDataSetChanged();
        }
    }
	
	public void setOnTReportItemClickListener(TradeTReportView.OnTReportItemClickListener trlistener){
		this.trlistener = trlistener;
	}

	public void setOnTReportItemLongClickListener(TradeTReportView.OnTReportItemOnLongClickListener longTrlistener){
		this.longTrlistener = longTrlistener;
	}
}

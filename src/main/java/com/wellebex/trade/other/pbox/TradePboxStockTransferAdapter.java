/*
 * List adapter for the position rows. Each row has an amount box and a menu bar with a confirm
 * button. showMenuBar and editTexts run parallel to items and are rebuilt by setItems. Tapping a
 * row opens its menu bar and closes every other row, or closes it if it was already open. Typed
 * amounts are stored by position, so they survive view recycling. Confirm checks the amount and
 * passes it with the row's item to the listener.
 */
package com.wellebex.trade.other.pbox;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.ClearditText;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;

import java.util.List;

public class TradePboxStockTransferAdapter extends BaseAdapter{

	private List<TitleListViewItem> items;

	private Context mContext;
	
	/**
	 * Expanded flag for each row, indexed by position.
	 */
	private boolean[] showMenuBar;
	
	/**
	 * Amount text typed in each row, indexed by position; each starts as an empty string.
	 */
	private String[] editTexts;
	private TradePboxStockTransferListener transferListener;
	
	public void setTransferListener(TradePboxStockTransferListener transferListener) {
		this.transferListener = transferListener;
	}
	
	public TradePboxStockTransferAdapter(Context context){
		mContext = context;
	}
	
	public void setItems(List<TitleListViewItem> items){
		this.items = items;
		// A null list gives zero-length arrays, so the loops and getCount all see no rows.
		showMenuBar = new boolean[items==null?0:items.size()];
		editTexts = new String[items!=null?items.size():0];
		initEditText();
		
	}
	
	private void initEditText(){
		for(int i=0;i<editTexts.length;i++){
			editTexts[i] = "";
		}
	}
	
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public TitleListViewItem getItem(int position) {
		return items!=null&&position<items.size()?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView,ViewGroup parent) {
		if(contentView==null){
			contentView = LayoutInflater.from(mContext).inflate(R.layout.trade_pbox_stock_transfer_list_item, null);
		}
		setText((TextView)contentView.findViewById(R.id.item1), items.get(position).getItem1());
		setText((TextView)contentView.findViewById(R.id.item2), items.get(position).getItem2());
		setText((TextView)contentView.findViewById(R.id.item3), items.get(position).getItem3());
		setText((TextView)contentView.findViewById(R.id.item4), items.get(position).getItem4());
		setText((TextView)contentView.findViewById(R.id.item5), items.get(position).getItem5());
		setText((TextView)contentView.findViewById(R.id.item6), items.get(position).getItem6());
		setText((TextView)contentView.findViewById(R.id.item7), items.get(position).getItem7());
		setText((TextView)contentView.findViewById(R.id.item8), items.get(position).getItem8());
		// Both the row and its confirm button share one listener, which tells them apart by view
		// id; the position is kept in the tag.
		contentView.setOnClickListener(listener);
		contentView.setTag(position);
		contentView.findViewById(R.id.comfrim_btn).setOnClickListener(listener);
		ClearditText amountEt = (ClearditText)contentView.findViewById(R.id.amount_et);
		// Focus is cleared first so that a recycled view does not keep it; only the expanded row
		// takes focus again.
		amountEt.clearFocus();
		if(showMenuBar[position]){
			contentView.setBackgroundResource(R.drawable.trade_select_btn_red_bg);
			amountEt.requestFocus();
		}else{
			contentView.setBackgroundResource(R.color._ffffff);
		}
		
		// The previous watcher is removed before a new one is added; otherwise a recycled view
		// would also write its text into another position's slot.
		amountEt.clearTextChangedListeners();
		amountEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTexts[position] = String.valueOf(s);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The watcher is already attached, so this call writes the same value back into
		// editTexts[position].
		amountEt.setText(editTexts[position]);
		if(!TextUtils.isEmpty(editTexts[position])){
			// Moves the cursor to the end of the restored text.
			amountEt.setSelection(editTexts[position].length());
		}
		// The confirm handler reads this tag to find the row's item.
		amountEt.setTag(position);
		contentView.findViewById(R.id.menubar_layout).setVisibility(showMenuBar[position]?View.VISIBLE:View.GONE);
		return contentView;
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId() == R.id.comfrim_btn){
				// This expects the confirm button and the amount box to share the same parent view
				// in the row layout.
				EditText et = (EditText)((View)v.getParent()).findViewById(R.id.amount_et);
				if(checkAmount(et)&&transferListener!=null){
					transferListener.submitClick(et.getText().toString(),items.get((Integer) et.getTag()));
				}
			}else{
				if(transferListener!=null){
					transferListener.itemClick((Integer)v.getTag());
				}
				// Tapping a row clears the typed amounts in every row before the expanded state
				// changes.
				initEditText();
				showMenuBar((Integer) v.getTag());
			}
		}
	};
	
	private void showMenuBar(int position){
		for(int i=0;i<showMenuBar.length;i++){
			// The tapped row flips and all others close, e.g. with row 2 open, tapping row 2
			// closes everything and tapping row 3 leaves only row 3 open.
			showMenuBar[i] = i==position?(showMenuBar[i]==true?false:true):false;
		}
		notifyDataSetChanged();
	}
	
	private boolean checkAmount(EditText et){
		if(!TextUtils.isEmpty(et.getText())){
			try {
				// Values outside int range fail to parse, and zero or negative numbers are
				// refused; both show the toast.
				if(Integer.valueOf(et.getText().toString()) > 0){
					return true;
				}
				Tools.showToast("请输入正确的调拨数量");
			} catch (Exception e) {
				Tools.showToast("请输入正确的调拨数量");
			}
		}else{
			Tools.showToast("请输入调拨数量");
		}
		
		return false;
	}
	
	private void setText(TextView textview,TextViewItem textViewItem){
		textview.setText(textViewItem.getText());
		// A colour of -1 means none was set, so the view keeps its current text colour.
		if(textViewItem.getTextColor()!=-1){
			textview.setTextColor(textViewItem.getTextColor());
		}
	}
}

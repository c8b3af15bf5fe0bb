/*
 * Combines the parent's date-grouped list with editable amount rows. Header positions get a plain
 * text view with a date-bar background, which the parent fills. Row positions get an EditText that
 * is prefilled from back_balance. Typed text is kept in editValues, keyed by list position rather
 * than query row, and each change reports the whole map through the same callback interface as
 * TradeEditAdapter. One soft keyboard, created when the first row is built, is shared by every
 * EditText.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;

import java.util.HashMap;

public class TradeReturnEditAdapter extends TradeGroupNameListAdapter {
	private MySoftKeyBoard mSoftKeyBoardForEditText;
    private HashMap<Integer, String> editValues = new HashMap<Integer, String>();

    private View.OnClickListener clickListener;
    private TradeEditAdapter.onEditAdapterChanged editAdapterChanged;
    private Activity context;
    private ScrollView sv;
    /**
     * Position of the field that last gained focus, -1 at first; used to restore focus on rebuilt
     * views and to prefill a field only when focus arrives from another row.
     */
    private int focusIndex = -1;

	public TradeReturnEditAdapter(Activity context,String groupName) {
		super(context, groupName);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// Positions where transPosition returns -1 are headers, so they get a bare TextView
		// instead of an edit row.
		if (transPosition(position) == -1) {
			view = new TextView(mContext);
			view.setBackgroundResource(R.drawable.zixun_datebar);
		} else {
			view = View.inflate(mContext, R.layout.winner_trade_edit_item, null);
	        LinearLayout layout = (LinearLayout) view.findViewById(R.id.item);
	        layout.setTag(position);
	        if (null != clickListener) {
	            layout.setOnClickListener(clickListener);
	        }
	        if (mSoftKeyBoardForEditText == null) {
	            mSoftKeyBoardForEditText = new MySoftKeyBoard(context, 0);
	            if (null != sv)
	            	mSoftKeyBoardForEditText.init(sv);
	        }
	        final EditText editText = (EditText) view.findViewById(R.id.trade_option);
	        mSoftKeyBoardForEditText.addEditViewListener(editText);
	        // Keys are list positions, so header positions never have entries. The saved text is
	        // restored before the watcher is attached, so it does not trigger a notification.
	        if (editValues.get(position) != null)
	            editText.setText(editValues.get(position));
	        
	        if(position == focusIndex) {
	        	editText.requestFocus();
	        }
	        
	        if (mTradeQuery != null) {
	            // The list position goes through transPosition before reading the query, because
	            // headers take list positions of their own.
	            mTradeQuery.setIndex(transPosition(position));
	            ((TextView) view.findViewById(R.id.name)).setText(mTradeQuery.getInfoByParam("stock_name"));
	            ((TextView) view.findViewById(R.id.money)).setText(mTradeQuery.getInfoByParam("back_balance"));

	        }

	        editText.addTextChangedListener(new TextWatcher() {
	
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before,
	                    int count) {
	            }
	
	            @Override
	            public void beforeTextChanged(CharSequence s, int start,
	                    int count, int after) {
	            }
	
	            @Override
	            public void afterTextChanged(Editable editable) {
	            	editValues.put(position, editable.toString());
	            	if(null != editAdapterChanged)
	            	editAdapterChanged.onTextChange(editValues);
	
	            }
	        });
	        
	        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					// An empty field gaining focus is filled with back_balance only when focus
					// comes from another row; the watcher then stores and reports the new text.
					if(hasFocus == true && Tools.isTrimEmpty(editText.getText().toString())){
						if(focusIndex != position){
							mTradeQuery.setIndex(transPosition(position));
				            editText.setText(mTradeQuery.getInfoByParam("back_balance"));
						}
			        }
					if(hasFocus == true){
						focusIndex = position;
					}
				}
			});
		}
		// Called for both kinds of view, but the override below acts only on headers, since edit
		// rows were already filled above.
		fillData(position, view);
		return view;
	}
	
	@Override
	protected void fillData(int position, View view) {
		// Only header positions reach the parent's fill; edit rows are left as getView built them.
		if(transPosition(position) == -1) {
			super.fillData(position, view);
		}
	}
	
	public void setClickListener(View.OnClickListener onClickListener){
 		this.clickListener = onClickListener;
 	}

    public void setEditAdapterChanged(TradeEditAdapter.onEditAdapterChanged editAdapterChanged) {
        this.editAdapterChanged = editAdapterChanged;
    }
    
    public void setEditValues(HashMap<Integer, String> editValues) {
        this.editValues = editValues;
    }

    public void setScrollView(ScrollView sv) {
        this.sv = sv;
    }
}

/*
 * Adds an action button to each six-field trade row and reports taps on it by list position.
 * fillData tags the button with its position, and the one shared click listener parses that tag
 * and passes it to OnTradeOptionListener.onOption. getOptionText decides the label for each row,
 * and a null label hides the button, so subclasses override it to vary or hide the action.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.winner.trade.R;

public class TradeOptionAdapter extends TradeListAdapter {
	private CharSequence optionText = "操作";
	private OnTradeOptionListener listener;
    private int buttonBackGround;
	public TradeOptionAdapter(Context context) {
		super(context);
	}
	/**
	 * A tap is ignored when no listener is set or when the tag is missing or is not an integer.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(listener !=null){
			  int op;
			  try{
			    op = Integer.parseInt(v.getTag().toString());
			  }catch (Exception e) {
			    return;
			  }
			  listener.onOption(op);
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The listener and background are attached only when a view is first inflated, so
		// setButtonBackGround affects only views built afterwards.
		if(view == null)
		{
			view = View.inflate(mContext, R.layout.winner_trade_option_item, null);
			view.findViewById(R.id.trade_option).setOnClickListener(clickListener );
            if(buttonBackGround !=0){
                view.findViewById(R.id.trade_option).setBackgroundResource(buttonBackGround);
            }
		}
		setOptionButtonText(position, view);
		fillData(position, view);
		return view;
	}
	@Override
	protected void fillData(int position, View layoutView) {
		super.fillData(position, layoutView);
		// The tag is reset on every bind so that a recycled button reports its current position.
		layoutView.findViewById(R.id.trade_option).setTag(position);
	}

	private void setOptionButtonText(int position, View view) {
		Button optionButton = (Button) view.findViewById(R.id.trade_option);
		CharSequence text = getOptionText(position);
		if (text == null) {
			optionButton.setText("");
			optionButton.setVisibility(View.GONE);
		} else {
			optionButton.setText(text);
			optionButton.setVisibility(View.VISIBLE);
		}
	}

	public void setOptionText(CharSequence optionText) {
		this.optionText = optionText;
	}

	/**
	 * Gives the same label for every row by default.
	 */
	protected CharSequence getOptionText(int position) {
		return optionText;
	}

	public void setOnTradeOptionListener(OnTradeOptionListener listener) {
		this.listener = listener;
	}

    public void setButtonBackGround(int resId){
        this.buttonBackGround=resId;
    }

    public static interface OnTradeOptionListener {
		public void onOption(int pos);

	}
}

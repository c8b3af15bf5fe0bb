/*
 * Shows a single protocol text view in a trade entrust layout. getView returns it for the
 * protocol_content label and passes every other label on to the superclass.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class TradeProtocolView extends TradeEntrustMainView {

	private TextView mProtocolView;
	
	public TradeProtocolView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public TradeProtocolView(Context context) {
		super(context);
	}
	
	@Override
	protected int inflateLayout() {
		return R.layout.bjhg_agency_apply_protocol;
	}

	@Override
	protected void init() {
		mProtocolView = (TextView) findViewById(R.id.bjhg_agency_apply_protocol_text);
	}
	
	@Override
	public TextView getView(Label label) {
		// Only this label is handled here; the superclass decides what every other label returns.
		if (label == Label.protocol_content) {
			return mProtocolView;
		}
		return super.getView(label);
	}
	
	

}

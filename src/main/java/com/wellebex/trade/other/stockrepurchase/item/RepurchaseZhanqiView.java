/*
 * Builds an extension entrust form on top of TradeEntrustMainView, binding five fields of its own
 * layout. getView maps five Label values to those fields and passes every other label to the
 * parent. The end date can be set only through a date picker.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class RepurchaseZhanqiView extends TradeEntrustMainView {

	/**
	 * Kept here so the end-date click handler can open the date picker.
	 */
	private Context context;
	private TextView xieyibianhaoTextView;
	private TextView yuanriqiTextView;
	private TextView lilvTextView;
	private EditText enddateEditText;
	private TextView buchangTextView;

	public RepurchaseZhanqiView(Context context) {
		super(context);
		this.context = context;
	}

	public RepurchaseZhanqiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	protected int inflateLayout() {
		return R.layout.repurchase_zhanqi_entrust_view;
	}

	protected void init() {
		// The parent's init runs first, then this layout's own fields are bound.
		super.init();
		xieyibianhaoTextView = (TextView) findViewById(R.id.xieyibianhao_tv);
		yuanriqiTextView = (TextView) findViewById(R.id.yuanlai_date_tv);
		enddateEditText = (EditText) findViewById(R.id.end_date_et);
		lilvTextView = (TextView) findViewById(R.id.rate_tv);
		buchangTextView = (TextView) findViewById(R.id.zhanqibuchang_tv);
		// Blocks typing, so the end date comes only from the picker.
		enddateEditText.setInputType(InputType.TYPE_NULL);
		enddateEditText.setFocusable(false);
		enddateEditText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TradeDialogUtils.showDataPicker(context, enddateEditText);
			}
		});
	}

	@Override
	public TextView getView(Label item) {
		// Label.end_date returns the EditText, which is allowed because EditText extends TextView.
		if (item == Label.code) {
			return xieyibianhaoTextView;
		} else if (item == Label.start_date) {
			return yuanriqiTextView;
		} else if (item == Label.end_date) {
			return enddateEditText;
		} else if (item == Label.rate) {
			return lilvTextView;
		} else if (item == Label.balance) {
			return buchangTextView;
		} else {
			// Any label not matched above is resolved by TradeEntrustMainView.
			return super.getView(item);
		}
	}
}

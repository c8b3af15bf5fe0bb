/*
 * Compound view with a label, an editable number and minus/plus buttons, all inflated from one
 * layout. The buttons step the parsed value by offset and write it back through formatter. That
 * text change reaches valueWatcher, which calls the registered listener when the trimmed text
 * differs from the last non-empty text it recorded. The label comes from the first attribute of
 * the NumberSpinner styleable or from setText.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.hsinterface.NumberSpinnerValueChangeListener;
import com.bridelia.event.R;

import java.text.DecimalFormat;

/**
 * 
 * 数量微调器
 * 数量布局，数字前面个文字说明，数字两边带有微调的按钮
 *
 */
public class NumberSpinner extends LinearLayout {

	private EditText valueEditText;
	private TextView textTextView;
	private DecimalFormat formatter;

	/**
	 * Step added or subtracted per button press; it is 1 unless setOffset changes it.
	 */
	private float offset;

	private NumberSpinnerValueChangeListener valueChangeListener;

	private void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.winner_number_spinner_view, this);

		view.findViewById(R.id.number_spinner_delete).setOnClickListener(btnClickListener);
		view.findViewById(R.id.number_spinner_add).setOnClickListener(btnClickListener);
		valueEditText = (EditText)view.findViewById(R.id.number_spinner_value);
		textTextView = (TextView) view.findViewById(R.id.number_spinner_text);
		
		offset = 1f;
		// Pattern "0" prints whole numbers, so with the default step a value like 3.0 is shown as
		// 3.
		formatter = new DecimalFormat("0");

		valueEditText.addTextChangedListener(valueWatcher);
	}
	
	public NumberSpinner(Context context) {
		super(context);
		initViews(context);
	}

	public NumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberSpinner);
		// Index 0 of the NumberSpinner styleable supplies the label, and the array is recycled
		// right after reading.
		CharSequence text = a.getText(0);
		textTextView.setText(text);
		a.recycle();
	}

	public void setOffset(float offset){
		this.offset = offset;
		// Replaces the "0" pattern with the offset's decimal string, so the digits shown after
		// later steps follow that text.
		formatter = new DecimalFormat(String.valueOf(offset));
	}
	
	private View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.number_spinner_delete:
				// Minus only acts while the value is above 2. With step 1, 4 goes to 3 and then to
				// 2, and further presses leave 2 unchanged.
				if (getValue() > 2)
					offsetValue(offset * -1);
				break;

			case R.id.number_spinner_add:
				offsetValue(offset);
				break;
			}
		}
	};
	
	private TextWatcher valueWatcher = new TextWatcher(){
		// Last non-empty trimmed text seen, used as the baseline for change detection.
		String before;
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			String now = s.toString().trim();
			// Empty text is ignored without touching the baseline, so clearing the field and
			// retyping the same number fires nothing.
			if(now.length() == 0){
				return;
			}
			// The first non-empty text only sets the baseline, so the initial value never notifies
			// the listener.
			if(before == null){
				before = now;
				return;
			}
			
			if(!before.equals(now)){		
				
				// Returning here also skips the baseline update below, so while no listener is set
				// the baseline stays at older text.
				if(NumberSpinner.this.valueChangeListener == null)
					return;				
				NumberSpinner.this.valueChangeListener.onChanged(NumberSpinner.this);
			}						
						
			before = now;
		}
	};
	
	private void offsetValue(float offsetValue) {
		float tempF = getValue();
		tempF = tempF + offsetValue;
		// Setting the text runs valueWatcher, so a button step notifies the listener just as
		// typing does.
		valueEditText.setText(formatter.format(tempF));
	}
	
	/**
	 * 设置数字spinner的值
	 * 
	 * @param value
	 */
	public void setValue(float value) {
		valueEditText.setText(formatter.format(value));
	}
	
	/**
	 * 获取数字spinner当前数字
	 */
	public float getValue() {
		String temp = valueEditText.getText().toString();
		if(temp == null) temp = "0";
		float tempF = 0;
		try{
			// Empty or non-numeric text fails to parse and the method returns 0; for example ""
			// and "abc" both give 0.
			tempF = Float.parseFloat(temp);
		}catch(Exception ex){}		
		return tempF;
	}

	/**
	 * 设置标识文字
	 * 
	 * @param text
	 */
	public void setText(CharSequence text) {
		textTextView.setText(text);
	}

	/**
	 * 设置标识文字
	 * 
	 * @param resid
	 */
	public void setText(int resid) {
		textTextView.setText(resid);
	}

	/**
	 * 当数字变化时使用
	 * 
	 * @param listener
	 */
	public void setNumberSpinnerValueChangeListener(
			NumberSpinnerValueChangeListener listener) {
		this.valueChangeListener = listener;
	}
}

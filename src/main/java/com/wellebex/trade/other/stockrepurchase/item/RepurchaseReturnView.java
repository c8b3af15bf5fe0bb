/*
 * Shows a return form with an available amount, principal, interest, compensation and a total, all
 * supplied by the caller through setters. setData does nothing and init only binds views. The
 * total is formatted to two decimals on the way in, and getTotal reads it back as a double.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.trade.other.R;

import java.text.DecimalFormat;

public class RepurchaseReturnView extends RepurchaseNormalView {

	private TextView keyongTextView; // 可用金额
	private TextView benjinTextView; // 返回本金
	private TextView lixiTextView; // 返回利息
	private TextView buchangTextView; // 返回罚息或补偿金
	private TextView hejiEditText; // 合计

	public RepurchaseReturnView(Context context) {
		super(context);
	}

	public RepurchaseReturnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.repurchase_return_entrust_view;
	}

	/**
	 * Left empty because this form gets all its values through the setters.
	 */
	@Override
	public void setData(int index) {
	}

	@Override
	protected void init() {
		keyongTextView = (TextView) findViewById(R.id.enable_money_tv);
		benjinTextView = (TextView) findViewById(R.id.benjin_tv);
		lixiTextView = (TextView) findViewById(R.id.rate_tv);
		buchangTextView = (TextView) findViewById(R.id.buchang_tv);
		hejiEditText = (TextView) findViewById(R.id.total_money_et);
		addButton = (Button) findViewById(R.id.add_btn);

	}

	/**
	 * Empty text, or any text that Double.parseDouble rejects, gives 0, so callers cannot tell a
	 * blank total from a zero one.
	 */
	public double getTotal() {
		double money = 0;
		try {
			money = Double.parseDouble(hejiEditText.getText().toString());
		} catch (Exception e) {

		}
		return money;
	}

	/**
	 * Clears the total and three amounts but leaves the available-amount text as it was.
	 */
	public void reset() {
		hejiEditText.setText("");
		lixiTextView.setText("");
		benjinTextView.setText("");
		buchangTextView.setText("");
	}

	/**
	 * Empty text is shown as is. Any other text must parse as a number or Double.valueOf throws. It
	 * is shown with two decimals, so "12.5" becomes "12.50". A null total throws on length().
	 */
	@Override
	public void setTotal(String total) {
		if (total.length() == 0) {
			hejiEditText.setText(total);
		} else {
			DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
			hejiEditText.setText(df.format(Double.valueOf(total)));
		}
	}

	/**
	 * Unlike setTotal, these setters show the text unformatted.
	 */
	public void setKeyong(String keyong) {
		keyongTextView.setText(keyong);
	}

	public void setBenjin(String benjin) {
		benjinTextView.setText(benjin);
	}

	public void setLixi(String lixi) {
		lixiTextView.setText(lixi);
	}

	public void setBuchangjin(String buchang) {
		buchangTextView.setText(buchang);
	}
}

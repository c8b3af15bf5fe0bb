/*
 * Confirmation panel for an order that shows label and value pairs for account, code, name,
 * property, price, amount and side. Views are bound once in init, which the parent constructor
 * calls. Setting an empty value hides that row's parent container and a non-empty one shows it
 * again with the text. Labels can be renamed separately, and price and amount can be read back.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

public class EntrustConfirmView extends AbstractView{

	private TextView codeLabelView;
	private TextView accountLabelView;
	private TextView nameLabelView;
	private TextView propLabelView;
	private TextView priceLabelView;
	private TextView amountLabelView;
	private TextView bsLabelView;
	
	private TextView accountView;
	private TextView codeView;
	private TextView nameView;
	private TextView propView;
	private TextView priceView;
	private TextView amountView;
	private TextView bsView;
	
	public EntrustConfirmView(Context context) {
		super(context);
	}
	
	public EntrustConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init() {
		// Inflates into this view itself, so the findViewById calls below search the inflated
		// rows.
		inflate(getContext(), R.layout.entrust_confirm_view, this);
		
		codeLabelView = (TextView) findViewById(R.id.entrust_confirm_code_label);
		nameLabelView = (TextView) findViewById(R.id.entrust_confirm_name_label);
		propLabelView = (TextView) findViewById(R.id.entrust_confirm_prop_label);
		priceLabelView = (TextView) findViewById(R.id.entrust_confirm_price_label);
		amountLabelView = (TextView) findViewById(R.id.entrust_confirm_amount_label);
		bsLabelView = (TextView) findViewById(R.id.entrust_confirm_bs_label);
		accountLabelView = (TextView) findViewById(R.id.entrust_confirm_account_label);
		
		accountView = (TextView) findViewById(R.id.entrust_confirm_account);
		codeView = (TextView) findViewById(R.id.entrust_confirm_code);
		nameView = (TextView) findViewById(R.id.entrust_confirm_name);
		propView = (TextView) findViewById(R.id.entrust_confirm_prop);
		priceView = (TextView) findViewById(R.id.entrust_confirm_price);
		amountView = (TextView) findViewById(R.id.entrust_confirm_amount);
		bsView = (TextView) findViewById(R.id.entrust_confirm_bs);
	}

	@Override
	public void clear() {
		// Clears values only; row visibility from earlier setters stays as it was.
		accountView.setText("");
		codeView.setText("");
		nameView.setText("");
		propView.setText("");
		priceView.setText("");
		amountView.setText("");
		bsView.setText("");
	}
	
	/**
	 * Hides the whole row containing the value, so its label disappears with it.
	 */
	private void setParentViewGone(View child){
		View parentView = (View) child.getParent();
		if(null != parentView){
			parentView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Empty covers both null and "": setPrice(null) hides the price row, while setPrice("10.5")
	 * makes it visible and shows "10.5".
	 */
	private void setTextString(TextView view, String str){
		if(TextUtils.isEmpty(str)){
			setParentViewGone(view);
		} else {
			// Visibility is restored here because an earlier empty value may have hidden this row.
			View parentView = (View) view.getParent();
			if(null != parentView){
				parentView.setVisibility(View.VISIBLE);
			}
			view.setText(str);
		}
	}
	
	public void setAccount(String account){
		setTextString(accountView, account);
	}
	
	public void setCode(String code){
		setTextString(codeView, code);
	}
	
	public void setName(String name){
		setTextString(nameView, name);
	}
	
	public void setProp(String prop){
		setTextString(propView, prop);
	}
	
	public void setPrice(String price){
		setTextString(priceView, price);
	}
	
	public void setAmount(String amount){
		setTextString(amountView, amount);
	}
	
	public void setBs(String bs){
		setTextString(bsView, bs);
	}
	
	/**
	 * Label setters write text directly with no empty check, so rows are never hidden by a label.
	 */
	public void setCodeLabel(String text){
		codeLabelView.setText(text);
	}
	
	public void setAccountLabel(String text){
		accountLabelView.setText(text);
	} 
	
	public void setNameLabel(String text){
		nameLabelView.setText(text);
	}
	
	public void setPropLabel(String text){
		propLabelView.setText(text);
	}
	
	public void setPriceLabel(String text){
		priceLabelView.setText(text);
	}
	
	public void setAmountLabel(String text){
		amountLabelView.setText(text);
	}
	
	public void setBsLabel(String text){
		bsLabelView.setText(text);
	}
	
	/**
	 * Returns the displayed text, which is "" after clear or before any price is set.
	 */
	public String getPrice(){
		return priceView.getText().toString();
	}
	
	public String getAmount(){
		return amountView.getText().toString();
	}
}

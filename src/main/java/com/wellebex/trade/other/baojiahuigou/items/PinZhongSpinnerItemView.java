/*
 * List item view for a product dropdown that displays only the stock code and carries the
 * product's other attributes as plain strings for whoever reads the selected item. The constructor
 * inflates the layout and finds the code TextView, so setStockCode can update the display right
 * away. Every other setter only stores its value.
 */
package com.wellebex.trade.other.baojiahuigou.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.views.BaseListItemView;

/**
 * 下拉框品种列表项，显示品种代码
 * 
 */
public class PinZhongSpinnerItemView extends BaseListItemView {
	/**
	 * Found in initView; setStockCode writes to whichever view this field references.
	 */
	private TextView mCodeTV; 
	private String mStockCode,mStockName,mBondTerm,mExpireYearRate,mPreendYearRate;
	private String mCodePostponeFlag;
	private String mBuyFlag,mLowBalance,mHighBalance,mBuyUnit,mPostponeName,mEnableQuota,mEndDateFlag;
	private String mExchangeType;
	public String getExchangeType() {
		return mExchangeType;
	}

	public void setExchangeType(String mExchangeType) {
		this.mExchangeType = mExchangeType;
	}

	public PinZhongSpinnerItemView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Inflating with this as root attaches the layout to this view, and findViewById then searches
	 * it for R.id.textview.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		inflater.inflate(R.layout.trade_bjhg_pinzhongspinneritemview, this);
		mCodeTV = (TextView) findViewById(R.id.textview); 
		setBackgroundResource(R.drawable.tabview_selector);
	}

	public TextView getCodeTV() {
		return mCodeTV;
	}

	/**
	 * Swaps only the reference; the new view is not added to this layout, so later setStockCode
	 * calls update it rather than the displayed one.
	 */
	public void setCodeTV(TextView mCodeTV) {
		this.mCodeTV = mCodeTV;
	}

	public String getStockCode() {
		return mStockCode;
	}
	public void setStockCode(String mStockCode) {
		this.mStockCode = mStockCode;
		// This is the only field that is shown on screen; a null code leaves the text empty.
		mCodeTV.setText(mStockCode);
	}
	public String getStockName() {
		return mStockName;
	}
	public void setStockName(String mStockName) {
		this.mStockName = mStockName; 
	}

	public String getBondTerm() {
		return mBondTerm;
	}

	public void setBondTerm(String mBondTerm) {
		this.mBondTerm = mBondTerm;
	}

	public String getExpireYearRate() {
		return mExpireYearRate;
	}

	public void setExpireYearRate(String mExpireYearRate) {
		this.mExpireYearRate = mExpireYearRate;
	}

	public String getPreendYearRate() {
		return mPreendYearRate;
	}

	public void setPreendYearRate(String mPreendYearRate) {
		this.mPreendYearRate = mPreendYearRate;
	}

	public String getCodePostponeFlag() {
		return mCodePostponeFlag;
	}
	public void setCodePostponeFlag(String codePostponeFlag) {
		this.mCodePostponeFlag = codePostponeFlag;
	}

	public String getBuyFlag() {
		return mBuyFlag;
	}

	public void setBuyFlag(String buyFlag) {
		this.mBuyFlag = buyFlag;
	}

	public String getLowBalance() {
		return mLowBalance;
	}

	public void setLowBalance(String lowBalance) {
		this.mLowBalance = lowBalance;
	}

	public String getHighBalance() {
		return mHighBalance;
	}

	public void setHighBalance(String highBalance) {
		this.mHighBalance = highBalance;
	}

	public String getBuyUnit() {
		return mBuyUnit;
	}

	public void setBuyUnit(String buyUnit) {
		this.mBuyUnit = buyUnit;
	}

	public String getPostponeName() {
		return mPostponeName;
	}

	public void setPostponeName(String postponeName) {
		this.mPostponeName = postponeName;
	}

	public String getEnableQuota() {
		return mEnableQuota;
	}

	public void setEnableQuota(String enableQuota) {
		this.mEnableQuota = enableQuota;
	}

	/**
	 * This getter and setter keep the m prefix in their names, unlike the others.
	 */
	public String getmEndDateFlag() {
		return mEndDateFlag;
	}

	public void setmEndDateFlag(String mEndDateFlag) {
		this.mEndDateFlag = mEndDateFlag;
	}
	
	
	
}

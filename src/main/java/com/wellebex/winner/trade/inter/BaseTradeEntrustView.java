/*
 * Declares what a trade entrust screen must offer its presenter: reading the entered code, name,
 * price, amount and stock type, writing values back, and showing progress, error, pre-submit
 * confirmation and result feedback.
 */
package com.wellebex.winner.trade.inter;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 交易的界面接口
 *
 */
public interface BaseTradeEntrustView {

	/**
	 * 委托结果
	 * @param success
	 * @param result
	 */
	 void showEntrustResult(boolean success,String result);
	 

	 
	 void setThreeDate(String date1,String date2,String date3);
	 void setBottomData(String date1,String date2,String date3);
	 
	 void showProgressDialog();
	 void dismissProgressDialog();
	 /**
	  * Gets the packet whose contents should be shown for confirmation before the trade is
	  * submitted.
	  */
	 void showAlterBeforeTradeSubmit(TablePacket packet);
	 /**
	 * 数据错误处理的统一接口
	 * @param errorInfo
	 */
	 void showMistakeDialog(String errorInfo);
	 


	 String getStockName();
	 void  setPrice(String price);
	 void setAmount(String amount); 
	 void setEnableAmount(String enableAmount);
	 String getPrice();

	 String getAmount();

	 String getCode();

	 int getStockType();
	 String getDaysName();
	
	 /**
	  * The flag chooses between a full reset and a partial one; what each one clears is left to
	  * the implementation.
	  */
	 void reset(boolean resetAll);
	 
	 Context getContext();
	
	 void setHintVisibility(int hscreenTag);
	
}

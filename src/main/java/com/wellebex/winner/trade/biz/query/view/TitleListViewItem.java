/*
 * Holds one row for TitleListViewAdapter: up to eight text cells read by position, an optional
 * left icon, a date flag that groups rows under headers, a list of menu entries, and three
 * stamp/text pairs for extra blocks. Cells are filled either through the per-slot setters or
 * through setItem, which places each value in the first empty slot. The adapter reads the cells
 * back in order through getItem(int).
 */
package com.wellebex.winner.trade.biz.query.view;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 每行按title的长度平均分列时使用的Item
 */
public class TitleListViewItem {

	private String businessFlag;
	
	private String exchangeType;
	
	/**
	 * Menu entries for this row; when the list is non-null, tapping the row in the adapter toggles
	 * a button bar built from it.
	 */
	private List<TitleListMenuItem> items;
	
	/**
	 * Consecutive rows with equal flags share one date header in the adapter.
	 */
	private String dateFlag;

	private TextViewItem item1;
	private TextViewItem item2;
	private TextViewItem item3;
	private TextViewItem item4;
	private TextViewItem item5;
	private TextViewItem item6;
	private TextViewItem item7;
	private TextViewItem item8;

	private Drawable leftDrawable;
	
	//unique for otc function
	private String drawableTextview;
	/**
	 * Each stamp is shown only together with its matching drawableTextview, so both of a pair must
	 * be non-null.
	 */
	private Drawable stamp;
	
	private String drawableTextview1;
	private Drawable stamp1;
	
	private String drawableTextview2;
	private Drawable stamp2;
	
	public String getDrawableTextview2() {
		return drawableTextview2;
	}

	public void setDrawableTextview2(String drawableTextview2) {
		this.drawableTextview2 = drawableTextview2;
	}

	private String stockType;
	
	public void setStamp2(Drawable stamp2) {
		this.stamp2 = stamp2;
	}

	public Drawable getStamp2() {
		return stamp2;
	}
	/**
	 * 获得在途
	 */
	public String getDrawableTextview1() {
		return drawableTextview1;
	}

	public void setDrawableTextview1(String inTransTv) {
		this.drawableTextview1 = inTransTv;
	}



	public void setStamp1(Drawable stamp) {
		this.stamp1 = stamp;
	}



	public Drawable getStamp1() {
		return stamp1;
	}



	public String getDrawableTextview() {
		return drawableTextview;
	}

	public void setDrawableTextview(String drawableTextview) {
		this.drawableTextview = drawableTextview;
	}

	public String getDateFlag() {
		return dateFlag;
	}

	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
	}
	
	public TextViewItem getItem1() {
		return item1;
	}

	public void setItem1(TextViewItem item1) {
		this.item1 = item1;
	}

	public TextViewItem getItem2() {
		return item2;
	}

	public void setItem2(TextViewItem item2) {
		this.item2 = item2;
	}

	public TextViewItem getItem3() {
		return item3;
	}

	public void setItem3(TextViewItem item3) {
		this.item3 = item3;
	}

	public TextViewItem getItem4() {
		return item4;
	}

	public void setItem4(TextViewItem item4) {
		this.item4 = item4;
	}

	public TextViewItem getItem5() {
		return item5;
	}

	public void setItem5(TextViewItem item5) {
		this.item5 = item5;
	}

	public TextViewItem getItem6() {
		return item6;
	}

	public void setItem6(TextViewItem item6) {
		this.item6 = item6;
	}

	public TextViewItem getItem7() {
		return item7;
	}

	public void setItem7(TextViewItem item7) {
		this.item7 = item7;
	}

	public TextViewItem getItem8() {
		return item8;
	}

	public void setItem8(TextViewItem item8) {
		this.item8 = item8;
	}

	public void setBusinessFlag(String businessFlag) {
		this.businessFlag = businessFlag;
	}

	public String getBusinessFlag() {
		return businessFlag;
	}
	
	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public void setItemMemus(List<TitleListMenuItem> items) {
		this.items = items;
	}

	public List<TitleListMenuItem> getItemMenus() {
		return items;
	}

	public void setStamp(Drawable stamp) {
		this.stamp = stamp;
	}

	public Drawable getStamp() {
		return stamp;
	}

	public Drawable getLeftDrawable() {
		return leftDrawable;
	}

	public void setLeftDrawable(Drawable leftDrawable) {
		this.leftDrawable = leftDrawable;
	}

	/**
	 * Positions 0 to 7 map to item1 through item8, and any other position returns null.
	 */
	public TextViewItem getItem(int pos) {
		TextViewItem item = null;
		
		switch (pos) {
		case 0:
			item = getItem1();
			break;
		case 1:
			item = getItem2();
			break;
		case 2:
			item = getItem3();
			break;
		case 3:
			item = getItem4();
			break;
		case 4:
			item = getItem5();
			break;
		case 5:
			item = getItem6();
			break;
		case 6:
			item = getItem7();
			break;
		case 7:
			item = getItem8();
			break;
		default:
			break;
		}
		
		return item;
	}

	/**
	 * 放入第一个空位
	 */
	public void setItem(TextViewItem item) {
		// Slots are checked in order and the first null one is filled, so with item1 and item3 set
		// the next call fills item2. When all eight are set, the new item is dropped without
		// error.
		if (getItem1() == null) {
			setItem1(item);
		} else if (getItem2() == null) {
			setItem2(item);
		} else if (getItem3() == null) {
			setItem3(item);
		} else if (getItem4() == null) {
			setItem4(item);
		} else if (getItem5() == null) {
			setItem5(item);
		} else if (getItem6() == null) {
			setItem6(item);
		} else if (getItem7() == null) {
			setItem7(item);
		} else if (getItem8() == null) {
			setItem8(item);
		} 
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public String getStockType() {
		return stockType;
	}
}

/*
 * Holds one menu entry: a title given either as a string or as an int resource id, an int icon, an
 * int id, an optional jump page id, an optional requirement id and an optional array of child
 * entries. The constructors that take an int title copy it into mId. The String-title constructor
 * leaves mTitle and mId at 0. getTitle prefers the string Title and otherwise resolves mTitle
 * through the Context's resources.
 */
package com.wellebex.winner.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MenuItem {
	public String mName;
	public String Title;
	public int mTitle;
	public int mIcon;
	public int mId;
	private boolean mEnable = true;
	/**
	 * 用于设置菜单项点击时需要跳转的页面Id号
	 */
	private String mJumpPageId;
	private MenuItem[] mMenuItems;
	private String requirementId;
	public int haveItem;
	
	public Object tag = null;
	
	public MenuItem(){}
	
	public MenuItem(int title, int icon){
		mTitle = title;
		mIcon = icon;
		// The id is the title resource id, so two items built with the same title get the same id.
		mId = mTitle;
	}
	
	public MenuItem(int title, int icon, String requirementId){
		mTitle = title;
		mIcon = icon;
		mId = mTitle;
		this.requirementId = requirementId;
	}

	public MenuItem(int title, int icon, String jumpPage, String requirementId) {
		mTitle = title;
		mIcon = icon;
		mId = mTitle;
		mJumpPageId = jumpPage;
		this.requirementId = requirementId;
	}	
	
	public MenuItem(int title, int icon, String jumpPage, MenuItem[] menuItems, String requirementId){
		mTitle = title;
		mIcon = icon;
		mId = mTitle;
		mJumpPageId = jumpPage;
		mMenuItems = menuItems;
		this.requirementId = requirementId;
	}	
	
	public MenuItem(int title, int icon, MenuItem[] menuItems, String requirementId){
		mTitle = title;
		mIcon = icon;
		mId = mTitle;
		mMenuItems = menuItems;
		this.requirementId = requirementId;
	}
	
	public MenuItem(int title, String name, int icon, int type){
		Title = name;
		mIcon = icon;
		// The int type is autoboxed to an Integer and kept in tag, which getTag returns.
		tag = type;
		mTitle = title;
		mId = mTitle;
	}
	
	/**
	 * mTitle and mId stay 0 here, so getTitle must take its text from Title and toString gives "0
	 * menu".
	 */
	public MenuItem(String title, int icon, String jumpPage, MenuItem[] menuItems, String requirementId){
		Title = title;
		mIcon = icon;
		mJumpPageId = jumpPage;
		mMenuItems = menuItems;
		this.requirementId = requirementId;
	}
	
	
	public void setEnable(boolean isEnable){
		mEnable = isEnable;
	}
	
	public boolean isEnable(){
		return mEnable;
	}
	

	public int getmTitle() {
		return mTitle;
	}

	
	/**
	 * Despite its name, this sets the string Title rather than the int mTitle, so getTitle returns
	 * this text from then on.
	 */
	public void setmTitle(String mTitle) {
		this.Title = mTitle;
		
	}
	

	public String getRequirementId() {
		return requirementId;
	}

	public MenuItem[] getmMenuItems() {
		return mMenuItems;
	}
	
	/**
	 * Copies the child references into a new list, so adding to or removing from the list does not
	 * change mMenuItems; with no children it returns an empty list, not null.
	 */
	public List<MenuItem> getmMenuItemList(){
		List<MenuItem> items = new ArrayList<MenuItem>();
		if(mMenuItems != null){
			for(int i = 0 ; i < mMenuItems.length; i++){
				items.add(mMenuItems[i]);
			}
		}
		
		return items;
	}

	public void setmMenuItems(MenuItem[] mMenuItems) {
		this.mMenuItems = mMenuItems;
	}

	public String getmJumpPageId() {
		return mJumpPageId;
	}

	public Object getTag() {
		return tag;
	}

	@Override
	public String toString() {
		return   mTitle + " menu";
	}

	public CharSequence getTitle(Context mContext){
		// When Title is null, mTitle must be a valid string resource id or getString throws.
		return Title != null ? this.Title : mContext.getResources().getString(mTitle);
	}
}

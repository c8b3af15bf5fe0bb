/*
 * Holds broker ids, a switch for the current broker, and a helper that turns a menu array into a
 * list.
 */
package com.wellebex.winner.application.activitycontrol;

import com.wellebex.winner.model.MenuItem;

import java.util.ArrayList;

public class MenuFactory {
	
	public static final int BROKER_HSDZ = 0;
	public static final int BROKER_FZZQ = 1;
	public static final int BROKER_XNZQ = 2;
	public static final int BROKER_STRAIT = 3;
	
	/**
	 * Not final, so code elsewhere can change the active broker at runtime. It defaults to
	 * BROKER_XNZQ.
	 */
	public static int CURRENT_BROKER = BROKER_XNZQ;

	private static MenuFactory mInstance;
	
	private MenuFactory() {
	}

	public static MenuFactory getInstance() {
		if (mInstance == null) {
			mInstance = new MenuFactory();
		}
		return mInstance;
	}

	/**
	 * Copies the items into a new list in array order. A null or empty array gives an empty list,
	 * never null.
	 */
	public static ArrayList<MenuItem> getMenuList(MenuItem[] menuItems) {
		ArrayList<MenuItem> menuList = new ArrayList<MenuItem>();

		if (menuItems != null && menuItems.length > 0) {
			for (int i = 0; i < menuItems.length; i++) {
				menuList.add(menuItems[i]);
			}
		}
		return menuList;
	}

}

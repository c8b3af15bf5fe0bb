/*
 * Pairs a display title with the BaseView subclass used for a view entry. The constructor stores
 * both values as given, and the setters let holders change them later.
 */
package com.wellebex.winner.application.activitycontrol;

import com.wellebex.winner.business.base.BaseView;

public class ViewStruct {
	private String titleName;

	private Class<? extends BaseView> className;


	public ViewStruct(String name, Class<? extends BaseView> className) {
		this.titleName = name;
		this.className = className;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public Class<? extends BaseView> getClassName() {
		return className;
	}

	public void setClassName(Class<? extends BaseView> className) {
		this.className = className;
	}
}

/*
 * Pairs a page title with the BaseView subclass that UiManager constructs reflectively;
 * ViewMapping stores one per registered id, and the setters change that shared instance, so later
 * lookups see the change.
 */
package com.wellebex.winner.business.home.manager;

import com.wellebex.winner.business.base.BaseView;

public class ViewStruct {
    private String titleName;
    private Class<? extends BaseView> className;

    public ViewStruct(String titleName, Class<? extends BaseView> className) {
        this.titleName = titleName;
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

/*
 * Fragment counterpart of the base activity: page init goes straight to the subclass's
 * onWellebexInitPage, and getMainLayout exposes the inherited content layout for adding views.
 */
package com.wellebex.winner.business.base;

import android.widget.LinearLayout;

import com.wellebex.gmubase.widget.PageBaseFragment;

public abstract class AbstractBaseFragment extends PageBaseFragment {

    @Override
    protected void onInitPage() {
        onWellebexInitPage();
    }

    protected abstract void onWellebexInitPage();

    public LinearLayout getMainLayout() {
        return mLayout.getContent();
    }
}

package com.wellebex.gmubase.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Fragment counterpart of {@link PageBaseActivity}: onCreateView builds the page frame, puts the
 * view from {@link #onCreateContentView} into its content area and calls {@link #onInitPage()}.
 */
public abstract class PageBaseFragment extends Fragment {

    protected PageLayout mLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = new PageLayout(getActivity());
        View content = onCreateContentView(inflater, mLayout.getContent(), savedInstanceState);
        if (content != null) {
            mLayout.getContent().addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onInitPage();
        return mLayout;
    }

    /** Returns the page's own content view, or null to fill the content area in onInitPage. */
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected abstract void onInitPage();

    public LinearLayout getHeader() {
        return mLayout.getHeader();
    }

    public PageLayout getBaseLayout() {
        return mLayout;
    }

    /** Finds a view inside the page. */
    public <T extends View> T findViewById(int id) {
        return mLayout == null ? null : (T) mLayout.findViewById(id);
    }
}

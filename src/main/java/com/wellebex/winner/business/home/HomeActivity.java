/*
 * onSetContentView builds a vertical container inside the layout content. onWellebexInitPage binds
 * the UiManager singleton to this activity and that container and switches to the view id carried
 * by the intent. onResume forwards to the manager's current view. onDestroy detaches the container
 * only while the manager still refers to this activity.
 */
package com.wellebex.winner.business.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.home.manager.UiManager;

/**
 * 视图宿主：UiManager 切换的视图（我的 1-55、交易首页等）显示在这里的中间容器中，启动时显示传入的视图 id
 */
public class HomeActivity extends AbstractBaseActivity {

    public static final String EXTRA_VIEW_ID = "view_id";

    private LinearLayout middleContainer;

    @Override
    protected void onSetContentView(Context context, ViewGroup contentView) {
        middleContainer = new LinearLayout(context);
        middleContainer.setOrientation(LinearLayout.VERTICAL);
        // Fills the content area in both directions, so switched views get the full middle space.
        mLayout.getContent().addView(middleContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void createTitleView() {
        getHeader().removeAllViews();
        getHeader().setVisibility(View.GONE);
    }

    @Override
    protected void onWellebexInitPage() {
        // The manager is bound to this activity before the container is set and the first view is
        // chosen.
        UiManager.getInstance().init(this);
        UiManager.getInstance().setMiddleContainer(middleContainer);
        // All intent extras go to the first view.
        UiManager.getInstance().changeView(getIntent().getStringExtra(EXTRA_VIEW_ID), getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseView current = UiManager.getInstance().getCurrentView();
        if (current != null) {
            current.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Another HomeActivity may have bound the singleton since then; clearing only while it
        // still refers to this one leaves the newer container in place.
        if (UiManager.getInstance().getContext() == this) {
            UiManager.getInstance().setMiddleContainer(null);
        }
        super.onDestroy();
    }
}

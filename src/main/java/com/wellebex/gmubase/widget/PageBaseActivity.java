package com.wellebex.gmubase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.hybrid.BaseActivity;

/**
 * Base of the framework's pages. onCreate builds the page frame ({@link PageLayout}), shows it,
 * calls {@link #pageIn()} and then {@link #onInitPage()}, where subclasses fill
 * {@code mLayout.getContent()}. {@link #onSetContentView} runs before both. The page registers itself with the framework's page stack.
 */
public abstract class PageBaseActivity extends BaseActivity {

    protected PageLayout mLayout;
    private boolean immersiveMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!HybridCore.isInitialized()) {
            HybridCore.initHybridFramework(getApplicationContext());
        }
        HybridCore.getInstance().getPageManager().onPageCreated(this);
        mLayout = new PageLayout(this);
        super.setContentView(mLayout);
        onSetContentView(this, mLayout.getContent());
        pageIn();
        onInitPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HybridCore.getInstance().getPageManager().onPageResumed(this);
    }

    @Override
    protected void onDestroy() {
        HybridCore.getInstance().getPageManager().onPageDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        pageOut();
    }

    /** Puts the page's own views into the content area; runs before {@link #onInitPage()}. */
    protected void onSetContentView(Context context, ViewGroup parent) {
    }

    /** Builds the page content. */
    protected abstract void onInitPage();

    /** Called once the page is shown, e.g. for the enter animation. */
    public void pageIn() {
    }

    /** Called when the page finishes, e.g. for the exit animation. */
    public void pageOut() {
    }

    public PageLayout getBaseLayout() {
        return mLayout;
    }

    public LinearLayout getHeader() {
        return mLayout.getHeader();
    }

    public LinearLayout getContent() {
        return mLayout.getContent();
    }

    /** Draws the page under a transparent status bar. */
    public void setImmersiveMode(boolean immersive) {
        immersiveMode = immersive;
        Window window = getWindow();
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public boolean isImmersiveMode() {
        return immersiveMode;
    }

    /** Tints the status bar area with the filler view when enabled. */
    public void setSystemBarTint(boolean tint) {
        mLayout.setStatusBarFill(tint && immersiveMode, Color.BLACK);
    }

    public void setStausBarColor(int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    public View getPageView() {
        return mLayout;
    }
}

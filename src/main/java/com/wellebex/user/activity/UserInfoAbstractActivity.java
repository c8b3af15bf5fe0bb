/*
 * Base for the user-info screens: it puts a custom title bar above the content and fixes the order
 * of the setup hooks. onInitPage makes the content vertical, adds the title bar through
 * createTitleView, then runs initView, initData, initEvent and the back-button wiring in that
 * order. Subclasses must implement initView and may override the other two hooks. Activity touches
 * that no view handles close the soft keyboard while something has focus.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.hs_person.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

public abstract class UserInfoAbstractActivity extends AbstractBaseActivity {

    protected ImageButton leftButton;

    protected TextView rightButton;

    protected ImageView rightView;

    protected TextView title;

    @Override
    protected void onInitPage() {
        mLayout.getContent().setOrientation(LinearLayout.VERTICAL);
        createTitleView();
        onWellebexInitPage();
    }

    @Override
    protected void onWellebexInitPage() {
        initView();
        initData();
        initEvent();
        initWindowTitleEvent();
    }

    /**
     * Sets the exit listener again after the subclass hooks have run, on whatever leftButton holds
     * at that point.
     */
    private void initWindowTitleEvent() {
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exit();
                }
            });
        }
    }

    @Override
    protected void createTitleView() {
        preCreateTitleView();
        // Inserted at index 0 of the main layout so it sits above the content. Subclasses that
        // override createTitleView must call super before using title or the buttons.
        View view = getLayoutInflater().inflate(R.layout.user_info_title, null);
        getMainLayout().addView(view, 0);
        setImmersive(view);
        leftButton = (ImageButton) view.findViewById(R.id.left_back_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        rightButton = (TextView) view.findViewById(R.id.TV_right);
        rightView = (ImageView) view.findViewById(R.id.IM_right);
        title = (TextView) view.findViewById(R.id.title_text);
    }

    protected abstract void initView();

    protected void initEvent() {
    }

    protected void initData() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, the touch is consumed to hide the keyboard and is not passed to
        // the base class; the method returns whether the keyboard was hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }
}

/*
 * Builds a tabbed set of register and login views from configuration, pairing each tab with one
 * child of a ViewAnimator. loadConfig reads reg_support_with_title ("code,title" entries), or
 * reg_support (codes only) when that is blank, creates a RegisterView for each recognised code,
 * and adds a tab and a page in the same order. Every view reports through mRegisterListener, which
 * drives the progress dialog and calls openHome on success. onWellebexInitPage creates the custom
 * keyboard in setSoftInputListener before loadConfig runs, because each view receives
 * mSoftKeyBoardForEditText in initEditText.
 */
package com.wellebex.user.activity.login.register;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.register.views.IfsRegisterView;
import com.wellebex.user.activity.login.register.views.QuickRegisterView;
import com.wellebex.user.activity.login.register.views.RegisterView;
import com.wellebex.user.activity.login.register.views.SMSRegisterView;
import com.wellebex.user.activity.login.register.views.VerifyCodeRegisterView;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.hswidget.tab.HsTabView4NinePatch;

public class PhoneNumLoginActivity extends AbstractBaseActivity {

    /**
     * Codes as they appear in reg_support: 1 and 5 both create an SMSRegisterView, 6 creates no
     * view, and 7 creates two IfsRegisterView pages.
     */
    public static final String REG_SUPPORT_SMS = "1";
    public static final String REG_SUPPORT_VERIFY = "2";
    public static final String REG_SUPPORT_QUICK = "4";
    public static final String REG_SUPPORT_TEL = "5";
    public static final String REG_SUPPORT_THIRD_PARTY_LOGIN = "6";
    public static final String REG_IFS_LOGIN = "7";
    private HsTabView4NinePatch tabView;
    private ViewAnimator viewPager;
    /**
     * Read from the intent's next_activity_id at the end of loadConfig and checked in openHome.
     */
    private String nextActivity = null;
    boolean mIsBack = false;

    @Override
    protected void onSetContentView(Context context, ViewGroup layout) {
        View.inflate(context, R.layout.register_activity, mLayout.getContent());
    }

    @Override
    protected void onWellebexInitPage() {
        findViews();
        setSoftInputListener();
        loadConfig();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 输入键盘存在
                if (mSoftKeyBoard != null && mSoftKeyBoard.isShowing() || mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText.isShowing()) {
                    closeMySoftKeyBoard();
                }
                return true;
        }
        return false;
    }

    private void findViews() {
        tabView = (HsTabView4NinePatch) findViewById(R.id.tabview);
        viewPager = (ViewAnimator) findViewById(R.id.register_viewpage);
    }

    private void loadConfig() {
        HsConfiguration configuration = HsConfiguration.getInstance();
        // Read even when the titled form is used; e.g. "1:2:7" splits into "1", "2" and "7".
        String[] supportArray = configuration.getParamConfig().getConfig("reg_support").split(":");
        String regSupportWithTitle = configuration.getParamConfig().getConfig("reg_support_with_title");
        RegisterView view;
        if (!Tools.isTrimEmpty(regSupportWithTitle)) {
            // Entries are "code,title" separated by colons. An entry with nothing after the comma
            // keeps an empty title at index 1, which selects the default title.
            String[] supportWithTitle = regSupportWithTitle.split(":");
            for (String supportAndTitle : supportWithTitle) {
                view = null;
                // With limit -1 an entry such as "1," keeps the empty title at index 1; an entry
                // with no comma at all yields a one-element array, so reading index 1 throws.
                String[] supportAndTitleArray = supportAndTitle.split(",", -1);
                final String support = supportAndTitleArray[0];
                String title = supportAndTitleArray[1];
                if (support.equals("1")) {
                    if (Tools.isTrimEmpty(title)) {
                        title = getResources().getString(R.string.reg_sms);
                    }
                    view = new SMSRegisterView(this);
                } else if (support.equals("2")) {
                    if (Tools.isTrimEmpty(title)) {
                        title = getResources().getString(R.string.reg_verify);
                    }
                    view = new VerifyCodeRegisterView(this);
                } else if (support.equals("4")) {
                    if (Tools.isTrimEmpty(title)) {
                        title = getResources().getString(R.string.reg_quick);
                    }
                    view = new QuickRegisterView(this);
                } else if (support.equals("5")) {
                    if (Tools.isTrimEmpty(title)) {
                        title = getResources().getString(R.string.reg_tel);
                    }
                    view = new SMSRegisterView(this);
                } else if (support.equals("6")) {
                    String title2 = supportAndTitleArray[1];
                    if (Tools.isTrimEmpty(title2)) {
                        title = getResources().getString(R.string.reg_third_party);
                    }
                } else if (support.equals("7")) {
                    if (Tools.isTrimEmpty(title)) {
                        title = getResources().getString(R.string.reg_tel);
                    }
                    view = new IfsRegisterView(this);
                }
                // Adding the tab and the page together keeps each tab index equal to its
                // ViewAnimator child index, which onTabChanged relies on.
                if (view != null) {
                    tabView.addTab(title, 14, -1);
                    view.setOnRegisterListener(mRegisterListener);
                    view.initEditText(mSoftKeyBoardForEditText);
                    viewPager.addView(view);
                }
                // Code 7 adds a second IfsRegisterView page with the same listener and keyboard;
                // its title is the entry's title when given, so "7,Phone" yields two tabs both
                // titled "Phone", while "7," yields reg_tel and reg_third_party.
                if (support.equals("7")) {
                    String password_title = supportAndTitleArray[1];
                    if (Tools.isTrimEmpty(password_title)) {
                        password_title = getResources().getString(R.string.reg_third_party);
                    }
                    if (view != null) {
                        view = new IfsRegisterView(this);
                        tabView.addTab(password_title, 14, -1);
                        view.setOnRegisterListener(mRegisterListener);
                        view.initEditText(mSoftKeyBoardForEditText);
                        viewPager.addView(view);
                    }
                }
            }
        } else {
            // Titles come only from resources here; unknown codes are skipped, and code 7 again
            // adds a second page titled reg_third_party.
            for (String s : supportArray) {
                view = null;
                String title = "";
                if (s.equals(REG_SUPPORT_SMS)) {
                    title = getResources().getString(R.string.reg_sms);
                    view = new SMSRegisterView(this);
                } else if (s.equals(REG_SUPPORT_VERIFY)) {
                    title = getResources().getString(R.string.reg_verify);
                    view = new VerifyCodeRegisterView(this);
                } else if (s.equals(REG_SUPPORT_QUICK)) {
                    title = getResources().getString(R.string.reg_quick);
                    view = new QuickRegisterView(this);
                } else if (s.equals(REG_SUPPORT_TEL)) {
                    title = getResources().getString(R.string.reg_tel);
                    view = new SMSRegisterView(this);
                } else if (s.equals(REG_SUPPORT_THIRD_PARTY_LOGIN)) {
                    if (Tools.isTrimEmpty("")) {
                        title = getResources().getString(R.string.reg_third_party);
                    }
                } else if (s.equals(REG_IFS_LOGIN)) {
                    if (Tools.isTrimEmpty("")) {
                        title = getResources().getString(R.string.reg_tel);
                    }
                    view = new IfsRegisterView(this);
                }
                if (view != null) {
                    tabView.addTab(title, 14, -1);
                    view.setOnRegisterListener(mRegisterListener);
                    view.initEditText(mSoftKeyBoardForEditText);
                    viewPager.addView(view);
                }
                if (s.equals(REG_IFS_LOGIN)) {
                    String password_title = getResources().getString(R.string.reg_third_party);
                    if (view != null) {
                        view = new IfsRegisterView(this);
                        tabView.addTab(password_title, 14, -1);
                        view.setOnRegisterListener(mRegisterListener);
                        view.initEditText(mSoftKeyBoardForEditText);
                        viewPager.addView(view);
                    }
                }
            }
        }
        // The tab bar is hidden when there is at most one tab, including when the config yields no
        // pages at all, e.g. only "6".
        if (tabView.getTabSize() <= 1) {
            tabView.setVisibility(View.GONE);
        }
        tabView.setTabDrawables(R.drawable.noselect_tab, R.drawable.noselect_tab, R.drawable.noselect_tab);
        tabView.setSelectedTabDrawables(R.drawable.s_select_tab, R.drawable.s_select_tab, R.drawable.s_select_tab);
        tabView.setSelectedTabColor(getResources().getColor(R.color.home_text_color));
        // Switching tabs shows the child at the same index, relying on the tab and page order
        // built above.
        tabView.setOnTabChangeListener(new HsTabView4NinePatch.OnTabChangeListener() {
            @Override
            public void onTabChanged(int index) {
                viewPager.setDisplayedChild(index);
            }
        });
        tabView.show();
        Intent intent = getIntent();
        nextActivity = intent.getStringExtra("next_activity_id");
    }

    /**
     * Bridges every RegisterView to this activity: it forwards the progress dialog calls, ignores
     * otherDoAction, and treats registerSuccess as a request to leave through openHome.
     */
    private RegisterView.OnRegisterListener mRegisterListener = new RegisterView.OnRegisterListener() {
        @Override
        public void showProgressDialog() {
            PhoneNumLoginActivity.this.showProgressDialog();
        }

        @Override
        public void dismissProgressDialog() {
            PhoneNumLoginActivity.this.dismissProgressDialog();
        }

        @Override
        public void otherDoAction(Object o) {
        }

        @Override
        public void registerSuccess() {
            openHome();
        }
    };

    /**
     * A next activity id starting with "1-21" opens the trade screen with the current intent
     * before finishing; a blank or other id just finishes.
     */
    public void openHome() {
        if ((!Tools.isTrimEmpty(nextActivity)) && (nextActivity.startsWith("1-21"))) {
            ForwardUtils.openTradeActivity(this, nextActivity, getIntent());
        }
        finish();
    }

    /**
     * Binds the custom keyboard to the ScrollView sv; it must exist before loadConfig hands it to
     * each view.
     */
    private void setSoftInputListener() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(scrollView);
    }

}

/*
 * Hosts the trading screen. On creation it inflates its layout and places a new
 * BrideliaDealFragmentNew into the fragment container. It records page level "2" in shared
 * preferences on every resume, and on destruction it applies an input-method leak workaround and
 * drops its references.
 */
package com.bridelia.deal;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bridelia.common.FixOOMManager;
import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.common.utils.BrideliaShPrefUtils;
import com.bridelia.deal.ui.BrideliaDealFragmentNew;
import com.bridelia.mylibrary.R;

/**
 * 交易入口Activity
 */

public class BrideliaDealActivity extends BrideliaBaseActivity {
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private BrideliaDealFragmentNew dealFragmentNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_dlib);
        initView();
    }

    private void initView() {
        dealFragmentNew = new BrideliaDealFragmentNew();
        // Called before the transaction commits, so the fragment gets this flag before it is
        // attached.
        dealFragmentNew.onShowOrHidden(true);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, dealFragmentNew);
        // Lets the replace go through even after state was saved, at the price of losing it on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written on each resume so the stored level matches this screen whenever it returns to
        // the foreground.
        BrideliaShPrefUtils.getInstance(this).put("pageLevel", "2");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixOOMManager.fixInputMethodManagerLeak(this);
        dealFragmentNew = null;
        supportFragmentManager = null;
        fragmentTransaction = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}

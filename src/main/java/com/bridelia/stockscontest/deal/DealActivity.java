/*
 * Hosts the deal screen: on creation it hides the title bar, inflates the main layout, injects
 * views and places a new DealFragment in the fragment container. The three public fields carry a
 * pending symbol selection for other code to read; nothing in this class sets them.
 */
package com.bridelia.stockscontest.deal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.xutils.ViewUtils;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.deal.gaiban.DealFragment;

public class DealActivity extends BaseActivity {
	public boolean isSelectToDeal = false;
	public String selectToDealSymbol;
	public String selectToDealSymbolName;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ViewUtils.inject(this);
        WindowManager manager = getWindowManager();
        manager.getDefaultDisplay();
        
        setClass("DealActivity");
		FragmentManager manager2 = getSupportFragmentManager();
		FragmentTransaction transaction = manager2.beginTransaction();
		transaction.replace(R.id.fragment, new DealFragment());
		transaction.commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}

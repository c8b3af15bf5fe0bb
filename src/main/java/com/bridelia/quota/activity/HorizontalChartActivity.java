/*
 * Hosts a title-less screen showing a CustomChartView for the stock symbol passed in the intent's
 * "symbol" extra.
 */
package com.bridelia.quota.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.bridelia.quota.util.RUtil;
import com.bridelia.quota.view.chart.CustomChartView;

/**
 * 横屏K线
 */
public class HorizontalChartActivity extends Activity{

	private CustomChartView customKChartView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(RUtil.getLayout(this, "activity_custom_chart"));		
		customKChartView = (CustomChartView) findViewById(RUtil.getViewId(this, "custom_chart"));
		customKChartView.setActivity(this);
		// If the intent has no "symbol" extra, null is passed to setSymbol.
		customKChartView.setSymbol(getIntent().getStringExtra("symbol"));
	}
}

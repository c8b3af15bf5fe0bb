/*
 * Full-screen landscape screen that shows a ColligateLandscapeChartView for the Stock passed in
 * the launching intent, together with a landscape type and a time string from the same intent. It
 * registers for pushed quotes in onResume and unregisters in onPause, so it receives them only
 * while in the foreground, and it forwards packets for its stock to the chart. onDestroy stops the
 * chart's refresh timer.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.winner.autopush.AutoPushUtil;
import com.wellebex.winner.model.Stock;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;

public class StockDetailLandscapeActivity extends Activity implements AutoPushListener {
    private Stock mStock;
    private ColligateLandscapeChartView chartView;
    private String landType = "";

    @Override
    protected void onResume() {
        super.onResume();
        AutoPushUtil.registerAutoPush(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AutoPushUtil.unRegisterAutoPush(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.stock_detail_landscape_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mStock = (Stock) getIntent().getSerializableExtra("stock_key");
        landType = getIntent().getStringExtra("stock_detail_landscape_type");
        // initView must run first because initData calls init on the chart view that initView
        // finds.
        initView();
        initData();
    }

    private void initView() {
        chartView = (ColligateLandscapeChartView) findViewById(R.id.colligate_landscape_chart_view);
    }

    private void initData() {
        String time = getIntent().getStringExtra("quote_stock_time");
        chartView.init(mStock, landType, time);
    }

    @Override
    public void ReceiveAuto(QuoteRtdAutoPacket rtdAutoPacket) {
        // Packets are forwarded only when getAnsCodeInfo accepts this stock's code, and the chart
        // receives the same packet through both setters.
        if (rtdAutoPacket.getAnsCodeInfo(mStock.getCodeInfo())) {
            chartView.setQuoteRealTimePacket(rtdAutoPacket);
            chartView.setAutoData(rtdAutoPacket);
        }
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Lists the codes to subscribe for; the list is empty when no stock came with the intent.
        List<CodeInfo> list = new ArrayList<CodeInfo>();
        if (mStock != null) {
            list.add(mStock.getCodeInfo());
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Stops the chart's refresh timer before the activity is torn down.
        chartView.stopRefreshTime();
        super.onDestroy();
    }
}

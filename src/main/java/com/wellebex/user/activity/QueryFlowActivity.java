/*
 * Shows network traffic counted by MacsNetManager and lets the user reset it. The page reads the
 * live counter, plus a stored flow_history total and a stored reset time from the runtime config.
 * A confirmed reset clears the counter, zeroes the stored total and records the current date as
 * the new reset time.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.utils.UserUtils;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.base.AbstractBaseActivity;

/**
 * 流量查询。
 */
public class QueryFlowActivity extends AbstractBaseActivity {

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.query_flow_layout, mLayout.getContent());
    }

    @Override
    protected void onWellebexInitPage() {
        // Integer division by 1024 truncates, so 3000 gives 2, shown as "2KB".
        long curFlow = MacsNetManager.getFlux() / 1024;
        // The history figure is the stored total plus the live counter, divided by 1024 after the
        // sum; for example, 5000 + 3000 gives 7KB.
        String history = (HsConfiguration.getInstance().getRuntimeConfig().getConfigInt("flow_history")
                + MacsNetManager.getFlux()) / 1024 + "KB";
        String preTime = HsConfiguration.getInstance().getRuntimeConfig().getConfig("flow_reset_time").trim();
        ((TextView) findViewById(R.id.TV_current_flow)).setText(curFlow + "KB");
        ((TextView) findViewById(R.id.TV_history_flow)).setText(history);
        ((TextView) findViewById(R.id.TV_pre_time)).setText(preTime);
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.BT_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirm dialog: cancel only dismisses it, and only confirm changes
                // anything.
                Tools.showSimpleDialog(QueryFlowActivity.this, "流量重置", "确定重置流量统计？", "取消", new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        dialog.dismiss();
                    }
                }, "确定", new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        // Clears both the live counter and the stored history and writes the reset
                        // date, so a later visit shows zero and the new date. The labels are set
                        // directly here rather than re-read.
                        MacsNetManager.resetFlux();
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("flow_history", "0");
                        String curTime = UserUtils.getCurrentDate();
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("flow_reset_time", curTime);
                        ((TextView) findViewById(R.id.TV_current_flow)).setText("0KB");
                        ((TextView) findViewById(R.id.TV_history_flow)).setText("0KB");
                        ((TextView) findViewById(R.id.TV_pre_time)).setText(curTime);
                        Toast.makeText(getApplicationContext(), "流量重置成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "流量查询";
    }
}

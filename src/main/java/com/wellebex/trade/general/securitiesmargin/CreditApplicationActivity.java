/*
 * Lets the user submit a margin credit line application from one button, with a reminder text
 * shown above it. onWellebexInitPage binds the button and picks the reminder. It uses the
 * configured margin_credit_facility_reminder_message and falls back to the tips_credit_application
 * string when that is empty. A tap shows the progress dialog and sends the request. mHandler then
 * closes the dialog for every reply, shows a success toast only for function 28572, and passes a
 * failed reply to netWorkError.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 融资融券授信额度申请
 */

public class CreditApplicationActivity extends AbstractTradeActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.margin_credit_application_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		TextView tips_view = (TextView) findViewById(R.id.tv_tips);
		Button submit_btn = (Button) findViewById(R.id.btn_submit);

		submit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDialog();
				// The 112/28572 packet is sent with no parameters set; its reply arrives in
				// mHandler below.
				TradeRequestAPI.sendJYrequest(new TablePacket(112, 28572), mHandler);
			}
		});

		String reminderStr = HsConfiguration.getInstance().getParamConfig().getConfigContainNewline(
				"margin_credit_facility_reminder_message");
		if (Tools.isEmpty(reminderStr)) {
			reminderStr = getResources().getString(R.string.tips_credit_application);
		}
		tips_view.setText(reminderStr);
	}

	private Handler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent data = (INetworkEvent) msg.obj;
			int functionId = data.getFunctionId();

			dismissProgressDialog();

			if (HsHandler.isSuccess(data)) {
				if (functionId == 28572) {
					Toast.makeText(CreditApplicationActivity.this, "授信额度申请成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				netWorkError(data);
			}
		}

		@Override
		public void errorResult() {
			// Runs when the request fails without a reply, so the dialog opened by the tap is
			// still closed.
			dismissProgressDialog();
		}
	};

	@Override
	public CharSequence getCustomeTitle() {
		return "授信额度申请";
	}

}

/*
 * Lists voting meetings for the user. On init it reads the "trade_net_vote_type" setting and sends
 * a list request, using NetMeetingListPacket when the setting is "0" and the with-stock-account
 * packet otherwise. When the response arrives, createLayout runs on the UI thread and adds one row
 * per result row to meetingLayout. Each row is tagged with its row index, and tapping it moves the
 * shared tradePacket to that row and forwards the meeting fields in an Intent to screen
 * "1-21-4-37".
 */
package com.wellebex.trade.other.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListWithStockAccountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class StockVoteMeeting extends AbstractTradeActivity {

	private LinearLayout meetingLayout;
	/**
	 * "0" selects the plain list packet and company code and name in rows; any other value selects
	 * the account packet and stock code and name. Replaced by the config value at init, and equals
	 * is called on it, so that value must not be null.
	 */
	private String type = "0";
	/**
	 * Result rows shared by createLayout and clickListener; setIndex moves the row that
	 * getInfoByParam reads.
	 */
	private TradePacket tradePacket;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.stock_vote_meeting_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		type = HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_net_vote_type");
		meetingLayout = (LinearLayout) this
				.findViewById(R.id.vote_meeting_layout);
		loadData();
	}

	private void loadData() {
		TradePacket packet;
		if (type.equals("0")) {
			packet = new NetMeetingListPacket();
		} else {
			packet = new NetMeetingListWithStockAccountPacket();
		}
		// Asks for up to 1000 rows starting at position "0" in a single request; no further pages
		// are requested.
		packet.setInfoByParam("position_str", "0");
		packet.setInfoByParam("request_num", "1000");
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent in = new Intent();
			// The tag is the Integer row index set in createLayout, so it selects the same row
			// that was displayed.
			int index = (Integer) v.getTag();
			tradePacket.setIndex(index);
			in.putExtra("type",
					tradePacket.getInfoByParam("exchange_type"));
			in.putExtra("meeting_name",
					tradePacket.getInfoByParam("meeting_name"));
			in.putExtra("time", tradePacket.getInfoByParam("begin_date")
					+ " 至 " + tradePacket.getInfoByParam("end_date"));
			// Always sends company code and name, whatever type is, while list rows may show stock
			// code and name instead.
			in.putExtra("code_name",
					tradePacket.getInfoByParam("company_code") + "  "
							+ tradePacket.getInfoByParam("company_name"));
			in.putExtra("meeting_seq",
					tradePacket.getInfoByParam("meeting_seq"));
			in.putExtra("stock_code",
					tradePacket.getInfoByParam("stock_code"));
			in.putExtra("deal_status",
					tradePacket.getInfoByParam("deal_status"));
			TradeForwardUtils.forward(StockVoteMeeting.this, "1-21-4-37", in);
		}
	};

	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			final INetworkEvent event = (INetworkEvent) msg.obj;
			// Posted to the UI thread because createLayout inflates and adds views.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					createLayout(event);
				}

			});
		}

		// Errors are ignored, so a failed request leaves the list empty.
		@Override
		public void errorResult() {
		}
	};

	private void createLayout(INetworkEvent event) {
		// Rows are appended without clearing meetingLayout, so a second response would add its
		// rows after the first.
		tradePacket = new TradePacket(event.getMessageBody());
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout interLayout;
		for (int i = 0; i < tradePacket.getRowCount(); i++) {
			interLayout = (LinearLayout) inflater.inflate(
					R.layout.stock_vote_meeting_list_item, null);
			TextView meeting_name = (TextView) interLayout
					.findViewById(R.id.vote_info);
			TextView deal_status = (TextView) interLayout
					.findViewById(R.id.vote_status);
			TextView code_name = (TextView) interLayout
					.findViewById(R.id.vote_code_name);
			TextView time = (TextView) interLayout.findViewById(R.id.vote_time);

			tradePacket.setIndex(i);
			meeting_name.setText(tradePacket.getInfoByParam("meeting_name"));
			String dealStr = tradePacket.getInfoByParam("deal_status");
			if (!Tools.isTrimEmpty(dealStr)) {
				deal_status.setVisibility(View.VISIBLE);
				// "1" shows voted and a grey background, as the vote screen reads it. Any other
				// non-blank status shows not voted. A blank status leaves the label at the layout's default.
				deal_status.setText(dealStr.equals("1") ? "已投票" : "未投票");
				if (dealStr.equals("1")) {
					deal_status.setBackgroundColor(0xffa5a5a5);
				}
			}

			if (type.equals("0")) {
				code_name.setText(tradePacket
						.getInfoByParam("company_code")
						+ "  "
						+ tradePacket
								.getInfoByParam("company_name"));
			} else {
				code_name.setText(tradePacket
						.getInfoByParam("stock_code")
						+ "  "
						+ tradePacket
								.getInfoByParam("stock_name"));
			}
			time.setText(tradePacket.getInfoByParam("begin_date") + " 至 "
					+ tradePacket.getInfoByParam("end_date"));

			// The tag i equals the packet row index that clickListener passes to setIndex.
			interLayout.setTag(i);
			interLayout.setOnClickListener(clickListener);
			meetingLayout.addView(interLayout);
		}
	}

}

/*
 * A list row that shows one message from a TablePacket, with the title as the content text and the
 * formatted send time beneath it. setDataSet reads the row's fields and puts a marker icon above
 * the time when the send date matches today. It then applies any colour given earlier through
 * setTextColor over the default white.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.Calendar;

public class MyStockInfoItemView extends DataSetTableView {

	public static final String KEY_DATE = "l_send_date";
	public static final String KEY_TIME = "l_send_time";
	public static final String KEY_ABSTRACT = "vc_title";

	private TextView mContentTV;
	private TextView mDateTV;

	/**
	 * Zero means no colour was set, so the white from initView stays; a colour passed as 0 is
	 * therefore ignored.
	 */
	private int textColor;

	public MyStockInfoItemView(Context context) {
		super(context);
		initView();
	}
	private void initView(){
		inflate(getContext(), R.layout.message_list_item, this);
		mContentTV = (TextView) findViewById(R.id.message_content);
		mContentTV.setTextColor(Color.WHITE);
		mDateTV = (TextView) findViewById(R.id.message_date);
	}

	@Override
	public void setDataSet(TablePacket tablePacket, int pos) {
		super.setDataSet(tablePacket, pos);
		mContentTV.setText(tablePacket.getInfoByParam(KEY_ABSTRACT));
		String time = tablePacket.getInfoByParam(KEY_TIME);
		// The first eight characters of the send date are compared with Tool.getDateByCalendar for
		// today; a shorter value is compared as it is.
		String date = tablePacket.getInfoByParam(KEY_DATE);
		if (date != null && date.length() > 8) {
			date = date.substring(0, 8);
		}

		String sdate = Tool.getDateByCalendar(Calendar.getInstance());
		if((!Tool.isTrimEmpty(date))&&date.equals(sdate)){
			// The drawable goes in the top slot, so the marker sits above the date text.
			mDateTV.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.infonew_btn), null, null);
		}
		mDateTV.setText(Tool.formatTime(time));
		if(textColor != 0){

			mContentTV.setTextColor(textColor);
		}

	}

	public void setTextColor(int color){
		textColor = color;
	}
}

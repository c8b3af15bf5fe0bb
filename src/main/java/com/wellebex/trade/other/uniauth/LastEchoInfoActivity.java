/*
 * Shows the current trade session's last-login security details. When the page is set up, it reads
 * the user's reserved message, login date, last operation IP, last MAC address and last login
 * region from the Session and writes each into its own TextView.
 */
package com.wellebex.trade.other.uniauth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

public class LastEchoInfoActivity extends AbstractTradeActivity{
	private TextView reservedTextView;
	private TextView lastLoginTimeTextView;
	private TextView networkAddrTextView;
	private TextView macAddrTextView;
	private TextView addrTextView;
	@Override
	protected void onSetContentView(Context context, ViewGroup mainlayout) {
		
		// The layout is attached to getMainLayout(), so findViewById in onWellebexInitPage can
		// find its TextViews.
		View.inflate(context, R.layout.safety_info, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		reservedTextView = (TextView)findViewById(R.id.reserved_info);
		lastLoginTimeTextView = (TextView)findViewById(R.id.last_login_time);
		networkAddrTextView = (TextView)findViewById(R.id.network_addr);
		macAddrTextView = (TextView)findViewById(R.id.mac_addr);
		addrTextView = (TextView)findViewById(R.id.addr);
		// The values are read once here, so later changes to the session do not show until the
		// page is set up again.
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		
		String reservedText = session.getUserReserveMesg();
		String netText = session.getLastOpIp();
		String macText = session.getLastMacAddr();
		String locationLastText = session.getLastLoginRegion();
		String lastOpTime = session.getLoginDate();
		
		reservedTextView.setText(reservedText);
		lastLoginTimeTextView.setText(lastOpTime);
		networkAddrTextView.setText(netText);
		macAddrTextView.setText(macText);
		addrTextView.setText(locationLastText);
	}

}

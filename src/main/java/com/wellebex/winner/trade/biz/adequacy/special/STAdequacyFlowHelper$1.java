package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.trade.utils.TradeForwardUtils;

class STAdequacyFlowHelper$1 implements DialogInterface.OnClickListener {
	
	final STAdequacyFlowHelper this$0;
	
	final Intent val$intent;
	
	STAdequacyFlowHelper$1(STAdequacyFlowHelper localSTAdequacyFlowHelper, Intent paramIntent)
	{
		this$0 = localSTAdequacyFlowHelper;
		val$intent = paramIntent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Forwards with the intent captured at creation, then closes the dialog. this$0.activity
		// must already be set.
		TradeForwardUtils.forward(this$0.activity, "1-21-4-27-1", val$intent);
		dialog.dismiss();
	}
}

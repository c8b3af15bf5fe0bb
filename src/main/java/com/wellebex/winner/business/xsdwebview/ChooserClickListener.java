/*
 * Click handler for the photo-source dialog items; it holds the activity but ignores the chosen
 * index.
 */
package com.wellebex.winner.business.xsdwebview;

import android.content.DialogInterface;

final class ChooserClickListener implements DialogInterface.OnClickListener {
	final KeFuHybridActivity activity ;
	ChooserClickListener(KeFuHybridActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 选项点击暂不处理
	}
}

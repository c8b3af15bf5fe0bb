/*
 * Applies one pushed real-time quote to the view's overlapPacket, but only when the push's
 * setAnsCodeInfo accepts the stored code; a false result drops the push.
 */
package com.wellebex.winner.business.hswidget.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

final class AuctionAutoPushTask
  implements Runnable
{
	final FenshiView view;
	final QuoteRtdAutoPacket packet;
	final CodeInfo info;
	AuctionAutoPushTask(FenshiView fenshiView, QuoteRtdAutoPacket autoPacket, CodeInfo codeInfo)
	{
		view = fenshiView;
		packet = autoPacket;
		info = codeInfo;
	}

	public final void run()
	{
		if (packet.setAnsCodeInfo(info))
			view.overlapPacket.updateAutoPushData(packet);
	}
}

/*
 * Applies one real-time push to the trend packet FenshiView is showing, then repaints. Five-day
 * mode updates multiTrendPacket; otherwise leadMode picks leadTrendPacket or trendPacket.
 * virtualAuctionPacket is also updated when present.
 */
package com.wellebex.winner.business.hswidget.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

final class TrendAutoPushTask
  implements Runnable
{
	final FenshiView view;
	final QuoteRtdAutoPacket packet;
	final CodeInfo info;
  TrendAutoPushTask(FenshiView fenshiView, QuoteRtdAutoPacket autoPacket, CodeInfo codeInfo)
  {
	  view = fenshiView;

	  packet = autoPacket;

	  info = codeInfo;
  }

  public final void run()
  {
	  
	// A null packet or code, or a false setAnsCodeInfo, ends the run with no repaint.
	if (packet == null || info == null || !(packet.setAnsCodeInfo(info)) ) 
		return;
	
    // startBring is checked against dataCount from before this push, so at least two points must
    // already be loaded.
    if ( (!view.historyPreClose) && (view.dataCount > 1) )
      view.startBring();
    
    if(view.fiveDayMode)
    {
      // Five-day mode without a multi-day packet returns before the auction update and repaint.
      if (view.multiTrendPacket == null)
          return;
        view.multiTrendPacket.updateAutoPushData(packet);
        view.multiTrendPacket.setAnsCodeInfo(info);
        view.dataCount = view.multiTrendPacket.getTotalDataSize();
    }
    else if( (view.leadMode) && (view.leadTrendPacket != null) )
    {
    	view.leadTrendPacket.updateAutoPushData(packet);
        view.leadTrendPacket.setAnsCodeInfo(info);
        view.dataCount = view.leadTrendPacket.getDataSize();
    }
    else if ( (!view.leadMode) && (view.trendPacket != null))
    {
    	view.trendPacket.updateAutoPushData(packet);
        view.trendPacket.setAnsCodeInfo(info);
        view.dataCount = view.trendPacket.getDataSize();
    }  
      
    if (view.virtualAuctionPacket != null)
    {
    	view.virtualAuctionPacket.updateAutoPushData(packet);
    	view.virtualAuctionPacket.setAnsCodeInfo(info);
    }  
      
    view.repaint();
  }
}

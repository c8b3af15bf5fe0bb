/*
 * Handler that consumes INetworkEvent replies for the overlay series and pushes them into
 * FenshiMainView and its FenshiView. A non-zero return code only surfaces the error text as a
 * toast. Function 769 and 1794 replies go straight to setOverlapData. A 36862 combo reply is split
 * into sub-packets that are matched against view.overlapCodeInfo. Matching pre-close prices and
 * trend packets are shown and cached, in FenshiMainView statics for the three index codes or in
 * the instance for the underlying stock, so OverlapOptionClickListener can show them at once when
 * that choice is picked again.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;

final class OverlapDataHandler extends Handler
{
	final FenshiMainView view;

  	OverlapDataHandler(FenshiMainView view)
  	{
  		super();
  		this.view = view;
  	}
	public final void handleMessage(Message msg)
  	{
    	// Null objects and objects that are not network events are ignored without any feedback.
    	if (msg.obj == null) 
    		return;
    	if (!(msg.obj instanceof INetworkEvent)) 
    		return;
    	INetworkEvent event = (INetworkEvent)msg.obj;
    	if (event.getReturnCode() != 0)
    	{
    		String errorInfo = event.getErrorInfo();
      		// A failure with empty or missing error text is dropped with no toast.
      		if ((errorInfo == null) || ( errorInfo.length() <= 0)) 
      			return;
      		Tools.showToast(errorInfo);
      		return;
    	}
      	
	  	QuotePacket packet;
	  	QuoteComboPacket comboPacket;
	  	int ansSize;
	    
	  	switch (event.getFunctionId()) 
	  	{
	    
	    case 769:
	    	// With no FenshiView the reply is discarded rather than cached.
	    	if(view.fenshiView != null)
	    	{
	    		packet = new QuoteTrendPacket(event.getMessageBody());
		     	view.fenshiView.setOverlapData((QuoteTrendPacket) packet);
	    	}
	    	
	    	break;
	    case 1794:
	    	if(view.fenshiView != null)
	    	{
	    		packet = new QuoteLeadTrendPacket(event.getMessageBody());
	    		view.fenshiView.setOverlapData((QuoteLeadTrendPacket) packet);
	        }
	    	
	    	break;
	    case 36862:
	    	comboPacket = new QuoteComboPacket(event.getMessageBody());
	      	// A combo with no answer data is ignored as a whole.
	      	if(comboPacket.getAnsDataObj() != null)
	      	{
	        	ansSize = comboPacket.getAnsSize();
	          	for (int b = 0; b < ansSize; b++)
	          	{
	            	packet = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(b));
	            	if ((packet instanceof QuoteFieldsPacket))
	            	{
		            	QuoteFieldsPacket fPacket = (QuoteFieldsPacket)packet;
		            	// Sub-packets are skipped when no overlay is chosen or when setAnsCodeInfo
		            	// returns false for the chosen code.
		            	if ((view.overlapCodeInfo == null) || (!fPacket.setAnsCodeInfo(view.overlapCodeInfo)))
		            		continue;
		            	
		            	float prcClosePrice = fPacket.getPreClosePrice();
		            	// The pre-close reaches the view before the cache checks, so a code that
		            	// is neither an index nor the underlying stock is still shown, just not
		            	// cached.
		            	if(view.fenshiView != null)
		            		view.fenshiView.setOverlapPrcClosePrice(prcClosePrice);
		            		
		            	if (view.overlapCodeInfo.equals(FenshiMainView.shIndexCode)) 
		            		FenshiMainView.shIndexPreClose = prcClosePrice;
		            	else if (view.overlapCodeInfo.equals(FenshiMainView.shenzhenIndexCode))             
		            		FenshiMainView.shenzhenIndexPreClose = prcClosePrice;
		            	else if (view.overlapCodeInfo.equals(FenshiMainView.chiNextIndexCode))
		            		FenshiMainView.chiNextIndexPreClose = prcClosePrice;
		            	else
		            	{
		            		if(view.underlyingStock == null)
		            			continue;
		            		if( !(view.overlapCodeInfo.equals(view.underlyingStock.getCodeInfo())) )
		            			continue;
		            		
		            		FenshiMainView.underlyingPreClose = prcClosePrice;
		            	}
		            	
	            	}
	            	else if((packet instanceof QuoteTrendPacket))
	            	{
	            		QuoteTrendPacket trendPacket = (QuoteTrendPacket)packet;
	            		if( (view.overlapCodeInfo != null) && (trendPacket.setAnsCodeInfo(view.overlapCodeInfo)) )
	            		{	
	            			if(view.fenshiView != null)
	            				view.fenshiView.setOverlapData(trendPacket);
	            			
	            			if(view.overlapCodeInfo.equals(FenshiMainView.shIndexCode))
	            				FenshiMainView.shIndexPacket = trendPacket;
	            			else if(view.overlapCodeInfo.equals(FenshiMainView.shenzhenIndexCode))
	            				FenshiMainView.shenzhenIndexPacket = trendPacket;
	            			else if(view.overlapCodeInfo.equals(FenshiMainView.chiNextIndexCode))
	            				FenshiMainView.chiNextIndexPacket = trendPacket;
	            			else
	            			{
	            				if(view.underlyingStock == null) 
	            					continue;
	            				if( !(view.overlapCodeInfo.equals(view.underlyingStock.getCodeInfo())) ) 
	            					continue;
	            				
	            				// The underlying stock's trend is kept in the instance field
	            				// overlapPacket, which OverlapOptionClickListener reads back, not
	            				// in a static.
	            				view.overlapPacket = trendPacket;
	            			}
	            			
	            		}
	            		
	            	}	            		

	          	}
	          	
	      	}
	      	break;
	    default:
	    	break;
	    }
	}

}

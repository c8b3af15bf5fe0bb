/*
 * Reacts to clicks in the overlay choice popup by changing which series FenshiView draws over its
 * trend. A new choice cancels the current automatic pushes and records the code in
 * overlapCodeInfo. It then shows any cached packet and pre-close at once, requests a fresh trend
 * and reveals the cancel button.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.view.View;

import com.wellebex.winner.business.R;

final class OverlapOptionClickListener
  implements View.OnClickListener
{
  final FenshiMainView view;

  OverlapOptionClickListener(FenshiMainView fenshiMainView)
  {
    this.view = fenshiMainView;
  }

  public final void onClick(View v)
  {
    // Automatic overlap pushes are cancelled only when the current choice is cancelled or
    // replaced, not when it is picked again.
    if (v.getId() == R.id.cancle_btn)
    {
      // The cancel path hides the cancel button and passes null to setOverlapData, so the overlay
      // disappears immediately.
      this.view.cancelOverlapAuto();
      this.view.setCancleBtnGone(true);
      this.view.overlapCodeInfo = null;
      if (this.view.fenshiView != null)
        this.view.fenshiView.setOverlapData(null);
    }
    else if (v.getId() == R.id.shang_zheng_zhi_shu)
    {
  	  if (this.view.overlapCodeInfo == null || !this.view.overlapCodeInfo.equals(FenshiMainView.shIndexCode))
        {
          this.view.cancelOverlapAuto();
          this.view.overlapCodeInfo = FenshiMainView.shIndexCode;
          if (this.view.fenshiView != null)
          {
            // The cached statics may still be null if no reply for this index has arrived; that
            // passes setOverlapData the same null the cancel path uses until the request returns.
            this.view.fenshiView.setOverlapData(FenshiMainView.shIndexPacket);
            this.view.fenshiView.setOverlapPrcClosePrice(FenshiMainView.shIndexPreClose);
          }
          // overlapCodeInfo is set before the request because OverlapDataHandler skips combo
          // sub-packets that do not match it.
          this.view.requestOverlapTrend(this.view.overlapCodeInfo);
          this.view.setCancleBtnGone(false);
        }
  	  	// The label is refreshed even when the already chosen index is picked again.
  	  	this.view.changeOverlapText();
    }
    else if (v.getId() == R.id.shen_cheng_zhi_shu)
    {
  	  if (this.view.overlapCodeInfo == null || !this.view.overlapCodeInfo.equals(FenshiMainView.shenzhenIndexCode))
        {
          this.view.cancelOverlapAuto();
          this.view.overlapCodeInfo = FenshiMainView.shenzhenIndexCode;
          if (this.view.fenshiView != null)
          {
            this.view.fenshiView.setOverlapData(FenshiMainView.shenzhenIndexPacket);
            this.view.fenshiView.setOverlapPrcClosePrice(FenshiMainView.shenzhenIndexPreClose);
          }
          this.view.requestOverlapTrend(this.view.overlapCodeInfo);
          this.view.setCancleBtnGone(false);
        }	  	  
  	  	this.view.changeOverlapText();
    }
    else if (v.getId() == R.id.ban_zhi_zhi_sh)
    {
  	  if (this.view.overlapCodeInfo == null || !this.view.overlapCodeInfo.equals(FenshiMainView.chiNextIndexCode))
  	  {
  		  this.view.cancelOverlapAuto();
  		  this.view.overlapCodeInfo = FenshiMainView.chiNextIndexCode;
  		  if (this.view.fenshiView != null)
  	      {
  		      this.view.fenshiView.setOverlapData(FenshiMainView.chiNextIndexPacket);
  		      this.view.fenshiView.setOverlapPrcClosePrice(FenshiMainView.chiNextIndexPreClose);
  	      }
  		  this.view.requestOverlapTrend(this.view.overlapCodeInfo);
  		  this.view.setCancleBtnGone(false);
  	  }
  	  	this.view.changeOverlapText();
    }
    else if (v.getId() == R.id.option_underlying_stock)
    {
  	// Without an underlying stock the method returns before the dismiss step, so the popup stays
  	// open.
  	if (this.view.underlyingStock == null)
  		return; 
      if ((this.view.overlapCodeInfo == null) || ( !(this.view.overlapCodeInfo.equals(this.view.underlyingStock.getCodeInfo())) ))
      {
        this.view.cancelOverlapAuto();
        this.view.overlapCodeInfo = this.view.underlyingStock.getCodeInfo();
        if (this.view.fenshiView != null)
        {
          // Unlike the index options, the cached trend comes from the instance field
          // overlapPacket, while the pre-close is static.
          this.view.fenshiView.setOverlapData(this.view.overlapPacket);
          this.view.fenshiView.setOverlapPrcClosePrice(FenshiMainView.underlyingPreClose);
        }
        this.view.requestOverlapTrend(this.view.overlapCodeInfo);
        this.view.setCancleBtnGone(false);
        this.view.changeOverlapText();
      }
    }
    // Every path except the missing-underlying return ends here, closing the popup if it is
    // showing.
    if ((this.view.overlapPopupWindow != null) && (this.view.overlapPopupWindow.isShowing()))
      this.view.overlapPopupWindow.dismiss();
  }
}

/*
 * Serves as the activity's web-view callback. Height changes are ignored, and a forward by code
 * becomes a code query whose reply goes to the activity's handler.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.winner.business.xsdwebview.CallBack;

final class MacsCodeForwarder
  implements CallBack
{
  final SxWinnerHtmlActivity activity;

  MacsCodeForwarder(SxWinnerHtmlActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Left empty, so height changes reported through this callback have no effect here.
   */
  @Override
  public final void OnHeightChange(int height)
  {
  }

  // Looks up the given stock code and lets the activity's handler receive the result
  @Override
  public final void forwardByCode(String code, String name)
  {
    MacsCodeQuery query = new MacsCodeQuery();
    query.setType(0L);
    query.setCode(code);
    query.setCount(20);
    MacsNetManager.sendRequest(query, this.activity.mHandler);
  }
}

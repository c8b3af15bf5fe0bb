/*
 * Forwards any click to FenshiView's message handler as empty message 989, the same code a chart
 * tap sends; with no handler the click does nothing.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.os.Handler;
import android.view.View;

final class MessageClickListener
  implements View.OnClickListener
{
  final FenshiMainView view;

  MessageClickListener(FenshiMainView fenshiMainView)
  {
    this.view = fenshiMainView;
  }

  public final void onClick(View v)
  {
    Handler handler = this.view.fenshiView.getMsgHandler();
    if (handler != null)
      handler.sendEmptyMessage(989);
  }
}

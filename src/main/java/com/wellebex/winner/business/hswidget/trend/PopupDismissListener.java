/*
 * Dismiss callback that calls dismiss on FenshiMainView's overlapPopupWindow, which must be
 * non-null when the callback fires.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final FenshiMainView view;

  PopupDismissListener(FenshiMainView fenshiMainView)
  {
    this.view = fenshiMainView;
  }

  public final void onDismiss()
  {
    this.view.overlapPopupWindow.dismiss();
  }
}

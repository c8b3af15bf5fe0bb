/*
 * On every click, opens the overlay choice dialog by calling popupOverlapDialog with the view's
 * overlapLayout.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.view.View;

final class OverlapDialogClickListener
  implements View.OnClickListener
{
  final FenshiMainView view;

  OverlapDialogClickListener(FenshiMainView fenshiMainView)
  {
    this.view = fenshiMainView;
  }

  public final void onClick(View v)
  {
    this.view.popupOverlapDialog(this.view.overlapLayout);
  }
}

package com.wellebex.winner.business.hswidget.trend;

import android.view.View;

final class OverlapDialogClickListener
  implements View.OnClickListener
{
  final FenshiMainView view;

  OverlapDialogClickListener(FenshiMainView paramFenshiMainView)
  {
    this.view = paramFenshiMainView;
  }

  /**
   * Opens the overlap choice popup for the owning view's overlapLayout.
   */
  public final void onClick(View paramView)
  {
    this.view.popupOverlapDialog(this.view.overlapLayout);
  }
}

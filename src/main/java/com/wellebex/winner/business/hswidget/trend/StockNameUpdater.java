/*
 * Copies the underlying stock's name onto optionUnderlyingBtn; view.underlyingStock must be set
 * before this runs.
 */
package com.wellebex.winner.business.hswidget.trend;

final class StockNameUpdater
  implements Runnable
{
  final FenshiMainView view;

  StockNameUpdater(FenshiMainView fenshiMainView)
  {
    this.view = fenshiMainView;
  }

  public final void run()
  {
    this.view.optionUnderlyingBtn.setText(this.view.underlyingStock.getStockName());
  }
}

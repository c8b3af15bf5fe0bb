/*
 * Moves the view's cursor to the index under downX, read when the task runs, then repaints.
 */
package com.wellebex.winner.business.hswidget.trend;

final class CursorRefreshTask
  implements Runnable
{
  final FenshiView view;

  CursorRefreshTask(FenshiView fenshiView)
  {
    this.view = fenshiView;
  }

  public final void run()
  {
    this.view.cursorIndex = this.view.getIndexAt(this.view.downX);
    this.view.repaint();
  }
}

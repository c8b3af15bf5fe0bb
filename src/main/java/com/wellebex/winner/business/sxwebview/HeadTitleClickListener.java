/*
 * Handles clicks from the activity's HTML title view by loading the clicked target's string form
 * as a URL in the activity's web view.
 */
package com.wellebex.winner.business.sxwebview;

final class HeadTitleClickListener
  implements SxWinnerHtmlHeadView.WinnerHtmlTitleViewListener
{
  final SxWinnerHtmlActivity activity;

  HeadTitleClickListener(SxWinnerHtmlActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void childViewClick(Object target)
  {
    this.activity.webView.loadUrl(target.toString());
  }
}

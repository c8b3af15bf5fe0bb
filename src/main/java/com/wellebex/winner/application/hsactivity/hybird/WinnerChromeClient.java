package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the winner web view; the platform defaults handle dialogs and progress.
 */
public class WinnerChromeClient extends WebChromeClient {
}

package com.wellebex.winner.business.sxwebview;

import com.wellebex.common.json.JSONObject;

/**
 * Handles a function the page calls through SxJsFunction; returns true when it handled it.
 */
public interface SxJsFunctionListener {
    boolean onJsFunction(SxJsFunction sxJsFunction, String funcCode, JSONObject jsObject);
}

/*
 * Shared menu constants: text size, ARGB button colours, and the context menu item count.
 */
package com.wellebex.winner.application.activitycontrol;

public class Menus {
	public static final int MENU_TEXT_SIZE = 12;
	public static final int CONTEXT_MENU_BUTTON_COLOR = 0xFFFFFFFF;
	public static final int MORE_MENU_BUTTON_COLOR = 0xFFD2D2D2;
	public static final int CONTEXT_MENU_COUNT = 6;
}

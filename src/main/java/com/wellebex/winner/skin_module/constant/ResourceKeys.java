/*
 * Gathers string keys as interface constants, which makes each one implicitly public, static and
 * final so it can be used without an instance. Every constant's value is the same text as its
 * field name. Renaming a field does not change its value unless the string literal is edited as
 * well, and code that compares keys sees only the string.
 */
package com.wellebex.winner.skin_module.constant;

public interface ResourceKeys {
    /**
     * These are compile-time constants, so their values are inlined into the code that reads them,
     * and a changed value takes effect only after that code is recompiled.
     */
    String C3_D3_TEXT_MAIN = "C3_D3_TEXT_MAIN";
    String C5_D5_TEXT_OTHER = "C5_D5_TEXT_OTHER";

    String inTheMoneyOptionBg = "inTheMoneyOptionBg";

    String atTheMoneyOptionBg = "atTheMoneyOptionBg";

    String outOfMoneyOptionBg = "outOfMoneyOptionBg";

    String marketListClosedIcon = "marketListClosedIcon";

    String marketListExpandedIcon = "marketListExpandedIcon";

    String marketListViewBg = "marketListViewBg";

    String marketListViewDividerBg = "marketListViewDividerBg";

    String marketListViewTitleColor = "marketListViewTitleColor";

    String marketListViewStockNameColor = "marketListViewStockNameColor";

    String marketListViewStockCodeColor = "marketListViewStockCodeColor";

    String marketListViewColorNormal = "marketListViewColorNormal";

    String marketListViewColorRed = "marketListViewColorRed";

    String marketListViewColorGreen = "marketListViewColorGreen";

    String marketListViewDrawableSelectorPress = "marketListViewDrawableSelectorPress";

    String marketListViewSelectorPress = "marketListViewSelectorPress";

    String marketListUpOrderIcon = "marketListUpOrderIcon";

    String marketListDownOrderIcon = "marketListDownOrderIcon";

    String marketListDefaultOrderIcon = "marketListDefaultOrderIcon";

    String tabViewDefaultTextColor = "tabViewDefaultTextColor";

    String tabViewFocusTextColor = "tabViewFocusTextColor";
}

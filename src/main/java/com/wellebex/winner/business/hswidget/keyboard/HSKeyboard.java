package com.wellebex.winner.business.hswidget.keyboard;

/**
 * Holder for the keyboard callback interface; it has no state of its own.
 */
public final class HSKeyboard {
    /**
     * 键盘操作回调
     */
    public interface KeyBoardActionListener {
        /**
         * 特殊点击操作
         * @param primaryCode 按键code
         */
        void onSpecialKeyClick(int primaryCode);

        /**
         * 确定按钮触发
         */
        void onOkClick();

        /**
         * 用于外部对键盘显示的控制
         * @param isVisible 键盘是否显示
         */
        void onKeyboardVisibleChange(boolean isVisible);
    }
}

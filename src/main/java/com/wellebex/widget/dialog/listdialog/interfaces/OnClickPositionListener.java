/*
 * Callback that receives the position of a clicked list item.
 */
package com.wellebex.widget.dialog.listdialog.interfaces;

public interface OnClickPositionListener {

    /**
     * 根据position获取每一项的点击事件
     */
    void onClickPosition(int itemPosition);

}

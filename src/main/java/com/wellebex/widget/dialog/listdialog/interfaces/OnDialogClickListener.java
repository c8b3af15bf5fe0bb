/*
 * Callback that passes a click on a MiddleRealMiddleList dialog, with that dialog, back to the
 * caller.
 */
package com.wellebex.widget.dialog.listdialog.interfaces;

import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;

public interface OnDialogClickListener {

    void onClickListener(MiddleRealMiddleList dialog);
}

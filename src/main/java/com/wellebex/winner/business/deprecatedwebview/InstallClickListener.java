/*
 * Handles the "install anyway" button of the existing-file prompt: it asks BaseModuleTools to open
 * the existing APK in the activity's context, then closes the dialog without downloading anything.
 */
package com.wellebex.winner.business.deprecatedwebview;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.io.File;

final class InstallClickListener implements CommonSelectDialog.OnDialogClickListener {
    final HtmlActivity activity;
    final File file;

    InstallClickListener(HtmlActivity htmlActivity, File file) {
        this.activity = htmlActivity;
        this.file = file;
    }

    @Override
    public final void onClickListener(CommonSelectDialog commonSelectDialog) {
        BaseModuleTools.openFile(this.file, this.activity);
        commonSelectDialog.dismiss();
    }
}

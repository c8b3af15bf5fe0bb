/*
 * Handles the download-again button of the existing-file prompt. It deletes the old file, then
 * starts DownLoadFileTools with the same URL, package name, built file name and tag that
 * ConfirmDownloadListener uses, and closes the dialog.
 */
package com.wellebex.winner.business.deprecatedwebview;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.utils.DownLoadFileTools;

import java.io.File;

final class RedownloadListener implements CommonSelectDialog.OnDialogClickListener {
    final HtmlActivity activity;
    final File file;
    final DownLoadFileTools tools;
    final String url;
    final String packageName;
    final String fileName;

    RedownloadListener(HtmlActivity htmlActivity, File file, DownLoadFileTools downLoadFileTools, String url, String packageName, String fileName) {
        this.activity = htmlActivity;
        this.file = file;
        this.tools = downLoadFileTools;
        this.url = url;
        this.packageName = packageName;
        this.fileName = fileName;
    }

    @Override
    public final void onClickListener(CommonSelectDialog commonSelectDialog) {
        // Deleting first clears the file that failed the install check, so the new download can
        // take the same path.
        this.file.delete();
        this.tools.setFile(this.file);
        this.tools.execute(new String[]{this.url, this.packageName, HtmlActivity.buildFileName(this.url, this.fileName), "general_apk_file_tag"});
        commonSelectDialog.dismiss();
    }
}

/*
 * Handles the confirm button of the download prompt. It points the DownLoadFileTools at the target
 * file and starts it with the URL, the package name, the final file name and a fixed tag, then
 * closes the dialog.
 */
package com.wellebex.winner.business.deprecatedwebview;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.utils.DownLoadFileTools;

import java.io.File;

final class ConfirmDownloadListener implements CommonSelectDialog.OnDialogClickListener {
    final HtmlActivity activity;
    final DownLoadFileTools tools;
    final File file;
    final String url;
    final String packageName;
    final String fileName;

    ConfirmDownloadListener(HtmlActivity htmlActivity, DownLoadFileTools downLoadFileTools, File file, String url, String packageName, String fileName) {
        this.activity = htmlActivity;
        this.tools = downLoadFileTools;
        this.file = file;
        this.url = url;
        this.packageName = packageName;
        this.fileName = fileName;
    }

    @Override
    public final void onClickListener(CommonSelectDialog commonSelectDialog) {
        this.tools.setFile(this.file);
        // The name goes through buildFileName again so it matches the file DownloadStartListener
        // checked; "kaihu.apk" already has an extension and stays unchanged.
        this.tools.execute(new String[]{this.url, this.packageName, HtmlActivity.buildFileName(this.url, this.fileName), "general_apk_file_tag"});
        commonSelectDialog.dismiss();
    }
}

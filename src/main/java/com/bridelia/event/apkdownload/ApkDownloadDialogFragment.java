/*
 * Builds a non-cancelable dialog in code: a vertical stack of version label, horizontal progress
 * bar with max 100, percent label and size label. Callers push values through the four setters.
 * Each setter does nothing until onCreateDialog has created its view.
 */
package com.bridelia.event.apkdownload;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载进度对话框：版本号、进度条、百分比、已下载/总大小
 */
public class ApkDownloadDialogFragment extends DialogFragment {
    private TextView versionTV;
    private ProgressBar progressBar;
    private TextView percentTV;
    private TextView numTV;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        versionTV = new TextView(getActivity());
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentTV = new TextView(getActivity());
        numTV = new TextView(getActivity());
        layout.addView(versionTV);
        layout.addView(progressBar);
        layout.addView(percentTV);
        layout.addView(numTV);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(layout);
        // Set on the fragment so back presses and outside taps cannot dismiss the dialog
        // mid-download.
        setCancelable(false);
        return dialog;
    }

    public void setVersionNum(String version) {
        if (versionTV != null) {
            versionTV.setText("V" + version);
        }
    }

    /**
     * Expects 0..100 to match the bar's max of 100.
     */
    public void setPrgBar(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setPrgPercent(int percent) {
        if (percentTV != null) {
            percentTV.setText(percent + "%");
        }
    }

    public void setPrgNum(int downloaded, int total) {
        if (numTV != null) {
            // Divides by 1048576 (2^20), so 5242880 of 10485760 bytes reads "5.00M/10.00M".
            numTV.setText(String.format("%.2fM/%.2fM", downloaded / 1048576f, total / 1048576f));
        }
    }
}

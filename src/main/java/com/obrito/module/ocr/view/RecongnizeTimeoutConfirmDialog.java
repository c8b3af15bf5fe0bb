/*
 * A non-cancelable dialog with two actions, shown after a scan times out. onCreate inflates the
 * layout and fills a hint message with part of it coloured. Each action button dismisses the
 * dialog first and then calls the matching listener method, takeMode or scannerAgain.
 */
package com.obrito.module.ocr.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obrito.module.ocr.R;

public class RecongnizeTimeoutConfirmDialog extends Dialog {

  private TextView takeMode;
  private TextView scannerAgain;
  private TextView tipMsg;
  private TimeoutConfirmDialogListener dialogListener;
  private Context context;

  public interface TimeoutConfirmDialogListener {
    void takeMode();

    void scannerAgain();
  }

  public RecongnizeTimeoutConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  public RecongnizeTimeoutConfirmDialog(@NonNull Context context, TimeoutConfirmDialogListener listener) {
    // onCreate reads context and dialogListener, which only this constructor sets.
    this(context, R.style.CustomDialog);
    this.dialogListener = listener;
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ocr_crh_rec_dialog_timeout_confrim);
    takeMode = (TextView) findViewById(R.id.tv_take_mode);
    tipMsg = (TextView) findViewById(R.id.tv_tip_msg);

    // The fixed hint sentence is inserted into the format string from the
    // tip_scann_failed_dialog_msg resource.
    String msg = String.format(context.getResources().getString(R.string.tip_scann_failed_dialog_msg), "把身份证放在深色背景上更容易识别");
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange));
    // Colours the characters from index 21 up to, but not including, 39. The formatted message
    // must be at least 39 characters long, or setSpan throws IndexOutOfBoundsException.
    spannableStringBuilder.setSpan(foregroundColorSpan, 21, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tipMsg.setText(spannableStringBuilder);
    scannerAgain = (TextView) findViewById(R.id.tv_scanner_again);
    // Outside touches and the back key do nothing, so the dialog closes only through its two
    // buttons.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    takeMode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener may show another
        // dialog or screen.
        RecongnizeTimeoutConfirmDialog.this.dismiss();
        dialogListener.takeMode();
      }
    });

    scannerAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RecongnizeTimeoutConfirmDialog.this.dismiss();
        dialogListener.scannerAgain();
      }
    });
  }
}

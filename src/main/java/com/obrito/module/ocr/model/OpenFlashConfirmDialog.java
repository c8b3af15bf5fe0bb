/*
 * Modal dialog asking the user to confirm turning on the flash. It fills in a warning message,
 * colours part of it, and can be closed only by its two buttons; only the open button calls the
 * listener, after dismissing. onCreate reads the context field and the open button calls
 * dialogListener, and only the two-argument listener constructor sets both.
 */
package com.obrito.module.ocr.model;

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

public class OpenFlashConfirmDialog extends Dialog {

    private TextView cancel, open;

    private ConfirmDialogListener dialogListener;

    private Context context;



    public OpenFlashConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public OpenFlashConfirmDialog(@NonNull Context context, ConfirmDialogListener dialogListener) {
        this(context, R.style.CustomDialog);
        this.dialogListener = dialogListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_crh_rec_dialog_open_flash_confrim);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        open = (TextView) findViewById(R.id.tv_sure_open);
        TextView flashMsg = (TextView) findViewById(R.id.tv_open_flash_msg);

        // The phrase is substituted into the string resource's format placeholder.
        String flashTip = String.format(context.getResources().getString(R.string.tip_flash_open_msg), "造成拍摄照片反光");
        SpannableStringBuilder builder = new SpannableStringBuilder(flashTip);
        // Characters from offset 8 up to, but not including, 16 are drawn in the orange colour.
        // The inclusive-end flag also colours text inserted at the span's end.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 8, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        flashMsg.setText(builder);

        // 点击空白位置不隐藏弹屏
        this.setCanceledOnTouchOutside(false);
        // 点击返回键不隐藏
        this.setCancelable(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the dialog; the listener is not told.
                OpenFlashConfirmDialog.this.dismiss();
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFlashConfirmDialog.this.dismiss();
                dialogListener.open();
            }
        });


    }

    public interface ConfirmDialogListener {
        void open();
    }
}

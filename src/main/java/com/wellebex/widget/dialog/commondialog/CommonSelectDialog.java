/*
 * The Builder only collects settings. create() hands it to the private constructor, which inflates
 * the layout and fills the title, content and buttons once. Later Builder changes do not update an
 * existing dialog's views. However, getContent and getTitleText read the Builder's current values,
 * so they reflect such changes.
 */
package com.wellebex.widget.dialog.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.widget.R;

/**
 * Prompt dialog with a title, a content text and either one button or a left/right pair. A button
 * whose text is empty is not shown; when both left and right texts are empty the single button is
 * used. A button calls its listener, if any, then closes the dialog.
 */
public class CommonSelectDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClickListener(CommonSelectDialog dialog);
    }

    private final Builder builder;

    private CommonSelectDialog(Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.builder = builder;
        setContentView(R.layout.common_select_dialog);
        // touchAble controls both Back and outside taps, so a false value leaves only the buttons
        // to close the dialog.
        setCancelable(builder.touchAble);
        setCanceledOnTouchOutside(builder.touchAble);

        TextView title = (TextView) findViewById(R.id.common_dialog_title);
        // TextUtils.isEmpty treats null and "" alike, so an unset title hides the title view.
        if (TextUtils.isEmpty(builder.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(builder.title);
        }

        TextView content = (TextView) findViewById(R.id.common_dialog_content);
        content.setText(builder.content);
        content.setGravity(builder.contentGravity);
        // A size of 0 or less keeps the layout's text size. A positive size is applied in sp, so
        // 16 means 16sp whatever the screen density.
        if (builder.contentSize > 0) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
        }

        View twoButtons = findViewById(R.id.common_dialog_two_button);
        TextView left = (TextView) findViewById(R.id.common_dialog_left_button);
        TextView right = (TextView) findViewById(R.id.common_dialog_right_button);
        TextView single = (TextView) findViewById(R.id.common_dialog_single_button);
        // With leftText "A" and rightText null, the two-button row shows, left is bound and right
        // is hidden. Only when both are empty does the single button appear. It is labelled
        // singleText, or the literal default when singleText is empty.
        if (TextUtils.isEmpty(builder.leftText) && TextUtils.isEmpty(builder.rightText)) {
            twoButtons.setVisibility(View.GONE);
            single.setVisibility(View.VISIBLE);
            bind(single, TextUtils.isEmpty(builder.singleText) ? "确定" : builder.singleText, builder.singleListener);
        } else {
            single.setVisibility(View.GONE);
            twoButtons.setVisibility(View.VISIBLE);
            bindOrHide(left, builder.leftText, builder.leftListener);
            bindOrHide(right, builder.rightText, builder.rightListener);
        }
    }

    /**
     * Hides an empty button, so a pair with one text left shows just that one button inside the
     * two-button row.
     */
    private void bindOrHide(TextView button, String text, OnDialogClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            bind(button, text, listener);
        }
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog showing. dismiss runs even
     * when no listener was given.
     */
    private void bind(TextView button, String text, final OnDialogClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickListener(CommonSelectDialog.this);
                }
                dismiss();
            }
        });
    }

    /**
     * Returns the Builder's value, not the TextView's text.
     */
    public CharSequence getContent() {
        return builder.content;
    }

    public CharSequence getTitleText() {
        return builder.title;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private String leftText;
        private String rightText;
        private String singleText;
        private OnDialogClickListener leftListener;
        private OnDialogClickListener rightListener;
        private OnDialogClickListener singleListener;
        /**
         * By default the dialog closes on Back and outside taps, centres its content and keeps the
         * layout's content size.
         */
        private boolean touchAble = true;
        private int contentGravity = Gravity.CENTER;
        private int contentSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButtonInterface(String text, OnDialogClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButtonInterface(String text, OnDialogClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setOneButtonInterface(String text, OnDialogClickListener listener) {
            this.singleText = text;
            this.singleListener = listener;
            return this;
        }

        /** Whether Back and an outside touch close the dialog. */
        public Builder setTouchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /** Content text size in sp; 0 keeps the layout's size. */
        public Builder setContentSize(int size) {
            this.contentSize = size;
            return this;
        }

        public CommonSelectDialog create() {
            return new CommonSelectDialog(this);
        }

        /**
         * Builds and shows the dialog, offset by x/y from the window's gravity position and
         * width pixels wide (0 or less keeps wrap content).
         */
        public CommonSelectDialog show(int x, int y, int width) {
            // The dialog is shown first and its window attributes changed afterwards.
            // setAttributes then applies the new values to the window already on screen.
            CommonSelectDialog dialog = create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.x = x;
                lp.y = y;
                // With show(0, 100, 600) the window moves 100px from its gravity position and is
                // 600px wide. With width 0 it keeps the width its theme and layout give.
                if (width > 0) {
                    lp.width = width;
                }
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}

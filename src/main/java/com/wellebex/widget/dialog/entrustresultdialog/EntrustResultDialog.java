/*
 * Shows a modal result dialog whose icon, message colours and visible parts depend on a success
 * flag and on which strings were supplied. The nested Builder collects settings with chained
 * setters, and create() copies them into the package-private fields of a new dialog. onCreate then
 * inflates the layout and initView applies those fields once, so they must be set before the
 * dialog is first shown. Each button is hidden when its text is empty; a click runs the optional
 * listener and then dismisses. show() sets the window width to 280dp after the base show.
 */
package com.wellebex.widget.dialog.entrustresultdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.widget.R;
import com.wellebex.widget.utils.WidgetTools;

/**
 * 委托结果弹窗
 */
public class EntrustResultDialog extends Dialog {

    /**
     * These fields are written by Builder.setParam and read only in initView, which onCreate runs
     * on first show, so later changes do not reach the views.
     */
    boolean mSuccess = false;               //是否是成功的结果
    /**
     * Defaults to false here but to true in Builder, so a dialog constructed directly cannot be
     * cancelled by back key or outside touch.
     */
    boolean mTouchable = false;             //是否点击外部可消失
    String mTitle = "";                     //标题
    String mContent = "";                   //小部分文字
    String mLeftButtonMsg = "";             //左按钮
    String mRightButtonMsg = "";            //右按钮
    OnResultClickListener mLeftButtonInterface = null;      //左侧监听
    OnResultClickListener mRightButtonInterface = null;     //右侧监听


    public EntrustResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, otherwise findViewById returns null for every
        // view.
        setContentView(R.layout.dialog_entrust_result);
        initView();
    }

    private void initView() {
        ImageView resultImg = findViewById(R.id.entrust_result_img);
        TextView resultTitle = findViewById(R.id.entrust_result_title);
        TextView resultInfo = findViewById(R.id.entrust_result_info);
        TextView leftButton = findViewById(R.id.entrust_left);
        TextView rightButton = findViewById(R.id.entrust_right);

        // A successful result shows the success image, any other result shows the mistake image.
        resultImg.setImageResource(mSuccess ? R.mipmap.entrust_success : R.mipmap.entrust_mistake);

        if (resultTitle != null) {
            // TextUtils.isEmpty treats null and "" alike, so setTitle(null) hides the title just
            // like an empty title.
            if (TextUtils.isEmpty(mTitle)) {
                resultTitle.setVisibility(View.GONE);
            } else {
                resultTitle.setVisibility(View.VISIBLE);
                resultTitle.setText(mTitle);
            }
        }

        if (resultInfo != null) {
            if (TextUtils.isEmpty(mContent)) {
                resultInfo.setVisibility(View.GONE);
            } else {
                resultInfo.setVisibility(View.VISIBLE);
                // Message colours follow the result: grey background with dark text on success,
                // pink background with red text on failure.
                if (mSuccess) {
                    resultInfo.setBackgroundResource(R.color._f2f2f2);
                    resultInfo.setTextColor(getContext().getResources().getColor(R.color._444444));
                } else {
                    resultInfo.setBackgroundResource(R.color._fde8e8);
                    resultInfo.setTextColor(getContext().getResources().getColor(R.color._f24957));
                }
                resultInfo.setText(mContent);
            }
        }

        if (leftButton != null) {
            // With empty text the button is hidden and no click listener is attached, so a
            // listener passed alongside empty text never fires.
            if (TextUtils.isEmpty(mLeftButtonMsg)) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setText(mLeftButtonMsg);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs before dismiss, and dismiss happens even when no
                        // listener was given.
                        if (mLeftButtonInterface != null) {
                            mLeftButtonInterface.OnClick(EntrustResultDialog.this);
                        }
                        dismiss();
                    }
                });
            }
        }

        if (rightButton != null) {
            if (TextUtils.isEmpty(mRightButtonMsg)) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setText(mRightButtonMsg);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRightButtonInterface != null) {
                            mRightButtonInterface.OnClick(EntrustResultDialog.this);
                        }
                        dismiss();
                    }
                });
            }
        }

        // One flag controls both outside-touch and back-key cancellation.
        setCanceledOnTouchOutside(mTouchable);
        setCancelable(mTouchable);
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(); only the width is set, to 280dp
        // converted to pixels, and the height is left as the layout gives it.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WidgetTools.dpToPx(getContext(), 280);
            window.setAttributes(params);
        }
    }

    /**
     * Called from a button click with this dialog, which is dismissed right after the call
     * returns.
     */
    public interface OnResultClickListener {
        /**
         * 点击
         *
         * @param dialog 弹窗
         */
        void OnClick(Dialog dialog);
    }


    public static class Builder {

        Context mContext;
        boolean mSuccess = false;               //是否是成功的结果
        String mTitle = "";                     //标题
        String mContent = "";                   //小部分文字
        String mLeftButtonMsg = "";             //左按钮
        String mRightButtonMsg = "";            //右按钮
        OnResultClickListener mLeftButtonInterface = null;      //左侧监听
        OnResultClickListener mRightButtonInterface = null;     //右侧监听
        /**
         * Builder defaults to cancellable, unlike the dialog's own field default.
         */
        boolean mTouchable = true;             //是否点击外部可消失


        /**
         * Holds only the most recent dialog; every create() replaces it with a new instance.
         */
        private EntrustResultDialog dialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 是否是成功的结果
         */
        public Builder setSuccess(boolean success) {
            mSuccess = success;
            return this;
        }

        /**
         * 是否点击外部可消失
         */
        public Builder setTouchable(boolean touchable) {
            mTouchable = touchable;
            return this;
        }

        /**
         * 标题，没有则不显示
         */
        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * 小部分文字，没有则不显示
         */
        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        /**
         * 左按钮信息，没有则不显示
         */
        public Builder setLeftButtonInterface(String msg, OnResultClickListener clickable) {
            this.mLeftButtonMsg = msg;
            this.mLeftButtonInterface = clickable;
            return this;
        }

        /**
         * 右按钮信息，没有则不显示
         */
        public Builder setRightButtonInterface(String msg, OnResultClickListener clickable) {
            this.mRightButtonMsg = msg;
            this.mRightButtonInterface = clickable;
            return this;
        }

        /**
         * 创建弹窗（不会直接show）
         */
        public EntrustResultDialog create() {
            // Each call builds a fresh dialog and copies the current settings into it, so one
            // Builder can produce several dialogs.
            dialog = new EntrustResultDialog(mContext);
            setParam();
            return dialog;
        }

        /**
         * Copies references, so the listeners are shared between the Builder and every dialog it
         * created.
         */
        void setParam() {
            dialog.mSuccess = mSuccess;
            dialog.mTouchable = mTouchable;
            dialog.mTitle = mTitle;
            dialog.mContent = mContent;
            dialog.mLeftButtonMsg = mLeftButtonMsg;
            dialog.mLeftButtonInterface = mLeftButtonInterface;
            dialog.mRightButtonMsg = mRightButtonMsg;
            dialog.mRightButtonInterface = mRightButtonInterface;
        }

    }

}

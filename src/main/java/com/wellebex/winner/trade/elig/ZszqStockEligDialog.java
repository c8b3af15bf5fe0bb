/*
 * Builds one of two centered dialogs through DialogFactory and sends their button clicks to a
 * single PositiveBtnCallBack. showPositiveDialog shows an HTML message with cancel and submit
 * buttons, and showPhoneDialog shows a phone number, a code input and three tagged buttons. Both
 * keep the new Dialog in the same field, so dismiss and onClick act on whichever dialog was shown
 * last. onClick uses the clicked view's tag to decide whether to close the dialog and whether to
 * call back, so tagged buttons report only after setCallBack.
 */
package com.wellebex.winner.trade.elig;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.winner.trade.R;

/**
 * 适当性警告弹出框
 * 
 */
public class ZszqStockEligDialog implements View.OnClickListener {
    public static final String CALLBACK = "callback";
    public static final String NOTHIONG = "nothing";
    private String showType = NOTHIONG;
    private Dialog dialog;
    /**
     * Set only by showPhoneDialog; getVerificationCode reads it, so that call needs the phone
     * dialog shown first.
     */
    private EditText code;
    private PositiveBtnCallBack callBack;
    private Context mContext;

    public ZszqStockEligDialog(Context context) {
        this.mContext = context;
    }

    /**
     * @param showType
     *            显示类型 为CALLBACK 或者 NOTHIONG 当为callback的时候，会回调被注册的监听函数，如果为nothing
     *            直接显示，无回调函数。
     * @param msgTitle
     *            消息框的标题
     * @param content
     *            内容可以使为html字符串
     * @param tag
     *            提交按钮的tag
     * @param submitText
     *            提交按钮的显示文字
     * @param cancelText
     *            取消按钮的显示文字
     */
    public void showPositiveDialog(String showType, String msgTitle, String content,
            String tag, String submitText, String cancelText) {
        this.showType = showType;
        DialogFactory.Param params = new DialogFactory.Param();
        // Width is the screen width less a 50 dp margin; e.g. if getWidth gives 1080 and
        // dpToPx(50) gives 150, the dialog is 930 wide and half the screen tall.
        int width = Tools.getWidth() - Tools.dpToPx(50.0F);
        int height = Tools.getHeight() / 2;
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        params.contentView = LayoutInflater.from(mContext).inflate(R.layout.elig_layout, null);

        TextView tv = (TextView) params.contentView.findViewById(R.id.content);
        TextView title = (TextView) params.contentView.findViewById(R.id.title);
        title.setText(msgTitle);
        tv.setVisibility(View.VISIBLE);
        // The content goes through Html.fromHtml, so '<' or '&' in plain text may not show as
        // typed.
        tv.setText(Html.fromHtml(content));

        // The cancel button gets no tag here, so onClick only dismisses for it and never calls
        // back.
        Button cancel = (Button) params.contentView.findViewById(R.id.cancle_btn);
        cancel.setOnClickListener(this);
        Button submit = (Button) params.contentView.findViewById(R.id.submit_button);
        // 如果tag不为空，则设置submit按钮的tag
        if (tag != null)
            submit.setTag(tag);
        // An empty or null label keeps the layout's own button text.
        if (!Tools.isEmpty(submitText))
            submit.setText(submitText);
        if (!Tools.isEmpty(cancelText))
            cancel.setText(cancelText);
        submit.setOnClickListener(this);
        dialog = DialogFactory.create(mContext, params);
        dialog.show();
    }

    /**
     * 设置显示手机验证码的对话框
     * 
     * @param phoneNumber
     */
    public void showPhoneDialog(String phoneNumber) {
        DialogFactory.Param params = new DialogFactory.Param();
        int width = Tools.getWidth() - Tools.dpToPx(50.0F);
        // Unlike showPositiveDialog, no height is set here.
        params.width = width;
        params.gravity = Gravity.CENTER;
        params.contentView = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_layout, null);
        TextView phone_num = (TextView) params.contentView.findViewById(R.id.phone_num);
        phone_num.setText(phoneNumber);

        Button getCode = (Button) params.contentView.findViewById(R.id.get_code);
        Button submit = (Button) params.contentView.findViewById(R.id.check_verification_Code);
        Button cancel = (Button) params.contentView.findViewById(R.id.cancel_btn);
        code = (EditText) params.contentView.findViewById(R.id.code_num);
        // These tags drive onClick: "phone_verification_code" and "checkVerificationCode" call
        // back and leave the dialog open, while "cancel_code" closes it and then calls back.
        getCode.setOnClickListener(this);
        getCode.setTag("phone_verification_code");
        submit.setOnClickListener(this);
        submit.setTag("checkVerificationCode");
        cancel.setOnClickListener(this);
        cancel.setTag("cancel_code");
        dialog = DialogFactory.create(mContext, params);
        dialog.show();
    }

    /**
     * 获取手机验证码对话框输入的验证码
     * 
     */
    public String getVerificationCode() {
        return code.getText().toString();
    }

    /**
     * 设置触发事件
     * 
     * @param callBack
     */
    public void setCallBack(PositiveBtnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PositiveBtnCallBack {
        /**
         * 触发回调函数
         * 
         * @param tag
         *            当对应的触发事件添加有其相应对应的tag时，会将tag返回
         * @param v
         *            返回的view
         */
        public void callBack(String tag, View v);
    }

    @Override
    public void onClick(View v) {
        // Without a tag or a callback the click only closes the dialog; e.g. a submit button shown
        // with a null tag closes without any callback.
        if (v.getTag() != null && callBack != null) {
            if (!v.getTag().equals("checkVerificationCode") && !v.getTag().equals("phone_verification_code")) {
                dialog.dismiss();
            }
            // The tag is turned into a String by concatenation, so a tag that is not a String
            // reaches the callback as its text form.
            callBack.callBack(v.getTag() + "", v);
        } else {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

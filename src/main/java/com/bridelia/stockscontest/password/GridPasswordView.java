/*
 * Password entry of up to six characters built on a single EditText. The length filter caps input,
 * a text watcher reports each change and signals completion at six characters, and the password
 * type together with the visibility flag decides the input type and masking.
 */
package com.bridelia.stockscontest.password;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 6 位密码输入框
 */
public class GridPasswordView extends LinearLayout implements PasswordView {
    public static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final EditText input;
    private OnPasswordChangedListener listener;
    private boolean visible = false;
    private PasswordType passwordType = PasswordType.NUMBER;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // Input past six characters is rejected, so the text never exceeds PASSWORD_LENGTH.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called after the field exists; visible is already false here, so the text starts masked.
        setPasswordType(PasswordType.NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported.
                if (listener != null) {
                    String psw = s.toString();
                    listener.onTextChanged(psw);
                    // Fires on every change that leaves six characters, including setPassword with
                    // a six-character string, not only on the first completion.
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener changedListener) {
        listener = changedListener;
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!visible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        this.visible = visible;
        // A null transformation shows the text as typed; the password method masks it.
        input.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }

    @Override
    public void setPassword(String password) {
        input.setText(password);
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    public String getMyPassWord() {
        return getPassWord();
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        this.passwordType = passwordType;
        switch (passwordType) {
            case NUMBER:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
        // Reapplied because setInputType can replace the transformation method, which would
        // otherwise lose the current visibility.
        setPasswordVisibility(visible);
    }

    @Override
    public void clearPassword() {
        // Goes through the text watcher, so the listener receives onTextChanged with an empty
        // string.
        input.setText("");
    }
}

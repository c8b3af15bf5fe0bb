/*
 * Shows a confirmation dialog listing key/value pairs and reports the user's choice through the
 * default EventBus. The constructor only stores the class name and map. onCreate builds one text
 * row per entry. Each button dismisses the dialog and posts a string made of the class name plus
 * "cancel" or "ok".
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TradeConfirmDialog extends Dialog implements View.OnClickListener{

    LinearLayout tradeMessageLayout;
    TextView tradeCancelBtn;
    TextView tradeOkBtn;

    public Context context;
    private String className;
    /**
     * onCreate iterates this in insertion order, so rows appear in the order the caller added
     * them; it must not be null when the dialog is created.
     */
    private LinkedHashMap<String, String> messageMap;

    public TradeConfirmDialog(Context context, String className, LinkedHashMap<String, String> messageMap) {
        super(context, R.style.WinnerDialog);
        this.context = context;
        this.className = className;
        this.messageMap = messageMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trade_confirm_dialog);

        tradeMessageLayout = (LinearLayout) findViewById(R.id.trade_message_layout);
        tradeCancelBtn = (TextView) findViewById(R.id.trade_cancel_btn);
        tradeOkBtn = (TextView) findViewById(R.id.trade_ok_btn);

        for(Map.Entry<String, String> entry : messageMap.entrySet()) {
            tradeMessageLayout.addView(getMessageTextView(entry.getKey(), entry.getValue()));
        }

        tradeCancelBtn.setOnClickListener(this);
        tradeOkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.trade_cancel_btn) {
            this.dismiss();
            // Subscribers match on the plain string; a class name of "Buy" yields "Buycancel". The
            // event is posted after dismiss.
            EventBus.getDefault().post(className + "cancel");
        }else if (v.getId() == R.id.trade_ok_btn) {
            this.dismiss();
            EventBus.getDefault().post(className + "ok");
        }
    }

    public View getMessageTextView(String key, String value) {
        // Inflated with no parent, so layout params are set by hand on the next line; the cast
        // below requires the layout's root to be a TextView.
        View confirmTextView = LayoutInflater.from(context).inflate(R.layout.trade_confirm_textview, null);
        confirmTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) confirmTextView;
        textView.setText(key + ": " + value);
        return textView;
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        //设置显示动画
        window.setWindowAnimations(R.style.showdialog);
        //设置窗体大小
        int dw = -1;
        int dh = -1;
        // -1 is MATCH_PARENT, so the window fills the screen in both directions; this runs after
        // super.show(), once the window is shown.
        window.setLayout(dw,dh);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}

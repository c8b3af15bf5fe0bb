/*
 * Builds and immediately shows a custom-layout confirmation dialog for buy and sell orders, then
 * lets the caller fill in a title, five message lines and up to two buttons. The constructor looks
 * up every view once and keeps it in a field. Each setter only changes text, visibility or click
 * listeners on those views, so setters may be called in any order after construction. A button
 * click does not close the dialog by itself, so the caller's listeners must call dismiss().
 */
package com.bridelia.deal.ui.buyandsell;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridelia.mylibrary.R;
import com.bridelia.utils.StringUtil;

public class BrideliaDealBuySellOKViewAlertDialog {
    Context context;
    AlertDialog ad;
    TextView btnCancel;
    TextView btnOK;
    TextView titleView;
    TextView messageView2,messageView3,messageView4,messageView5,messageView6;
    View spaceView;

    public BrideliaDealBuySellOKViewAlertDialog(Context context) {
        this.context = context;
        // The dialog is shown before setContentView because AlertDialog installs its own content
        // when it is first shown, which would replace a layout set earlier.
        ad = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.alert_dialog_deal_buy_sell_ok_dlib);
        titleView = window.findViewById(R.id.alert_dialog_buy_sell_title);
        messageView2 = window.findViewById(R.id.alert_dialog__buy_sell__message2);
        messageView3 = window.findViewById(R.id.alert_dialog__buy_sell__message3);
        messageView4 = window.findViewById(R.id.alert_dialog__buy_sell__message4);
        messageView5 = window.findViewById(R.id.alert_dialog__buy_sell__message5);
        messageView6 = window.findViewById(R.id.alert_dialog__buy_sell__message6);
        btnCancel = window.findViewById(R.id.alert_dialog_buy_sell_cancel);
        btnOK = window.findViewById(R.id.alert_dialog_buy_sell_ok);
        spaceView = window.findViewById(R.id.alert_dialog_buy_sell_space);
    }



    /**
     * A title that StringUtil.isEmpty reports as empty hides the title view. Any other text is
     * shown.
     */
    public void setTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        else{
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Each setMessageN makes its line visible even for empty text. Only line six can be hidden
     * again, through setMessage6Gone.
     */
    public void setMessage2(String message) {
        messageView2.setVisibility(View.VISIBLE);
        messageView2.setText(message);
    }
    public void setMessage3(String message) {
        messageView3.setVisibility(View.VISIBLE);
        messageView3.setText(message);
    }
    public void setMessage4(String message) {
        messageView4.setVisibility(View.VISIBLE);
        messageView4.setText(message);
    }
    public void setMessage5(String message) {
        messageView5.setVisibility(View.VISIBLE);
        messageView5.setText(message);
    }
    public void setMessage6(String message) {
        messageView6.setVisibility(View.VISIBLE);
        messageView6.setText(message);
    }
    public void setMessage6Gone() {
        messageView6.setVisibility(View.GONE);
    }
    public void setMessage6Visable() {
        messageView6.setVisibility(View.VISIBLE);
    }

    /**
     * With empty text, the OK button keeps its layout text and no listener is set here.
     */
    public void setPositiveButton(String text, final View.OnClickListener listener) {
        if (StringUtil.isNotEmpty(text)) {
            btnOK.setText(text);
            btnOK.setOnClickListener(listener);
        }
    }

    /**
     * The cancel button and the spacer view become visible only when text is given. Otherwise
     * their visibility from the layout is left unchanged.
     */
    public void setNegativeButton(String text, final View.OnClickListener listener) {
        if (StringUtil.isNotEmpty(text)) {
            btnCancel.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            btnCancel.setText(text);
            btnCancel.setOnClickListener(listener);
            }
    }

    public void dismiss(){
         ad.dismiss();
    }
}

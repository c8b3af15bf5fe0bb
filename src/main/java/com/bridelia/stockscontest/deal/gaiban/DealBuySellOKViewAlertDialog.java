/*
 * Wraps an AlertDialog whose window content is replaced by a custom layout with a title, six
 * message lines and two buttons. The constructor creates and shows the dialog, then looks up every
 * view, so the setters can be called right away on the visible dialog. The title and first message
 * hide themselves on empty text, messages two to six are made visible whenever set, and message
 * six can also be toggled on its own. The buttons carry only the listeners passed in; closing the
 * dialog is left to those listeners calling dismiss.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridelia.event.R;
import com.bridelia.utils.StringUtil;

/**
 * 
 * <p>Title: DealBuySellOKViewAlertDialog.java</p>
 * <p>Description:交易提示框-买入成功、买入失败、卖出成功、卖出失败</P>
 */
public class DealBuySellOKViewAlertDialog {
    Context context;
    AlertDialog ad;
    TextView titleView;
    TextView messageView1;
    TextView messageView2;
    TextView messageView3;
    TextView messageView4;
    TextView messageView5;
    TextView messageView6;
    TextView btnCancel;
    TextView btnOK;
    View spaceView;

    public DealBuySellOKViewAlertDialog(Context context) {
        this.context = context;


        ad = new AlertDialog.Builder(context).create();
        ad.show();// （此代码必须在ad.getWindow 之前，因为AlertDialog调用create 和show 方法后才能获取getWindow

        // 得到ad中的窗体对象，可以设置窗体的大小，位置等属性
        Window window = ad.getWindow();

        // 设置ad中的内容为指定的Layout内容
        window.setContentView(R.layout.alert_dialog_deal_buy_sell_ok);

        // All views are found through the dialog window, which holds the custom layout only once
        // setContentView has run; looking them up earlier would find nothing.
        titleView = (TextView)window.findViewById(R.id.alert_dialog_buy_sell_title);
        messageView1 = (TextView)window.findViewById(R.id.alert_dialog__buy_sell__message1);
        messageView2 = (TextView)window.findViewById(R.id.alert_dialog__buy_sell__message2);
        messageView3 = (TextView)window.findViewById(R.id.alert_dialog__buy_sell__message3);
        messageView4 = (TextView)window.findViewById(R.id.alert_dialog__buy_sell__message4);
        messageView5 = (TextView)window.findViewById(R.id.alert_dialog__buy_sell__message5);
        messageView6 = (TextView)window.findViewById(R.id.alert_dialog__buy_sell__message6);
        btnCancel = (TextView)window.findViewById(R.id.alert_dialog_buy_sell_cancel);
        btnOK = (TextView)window.findViewById(R.id.alert_dialog_buy_sell_ok);
        spaceView = window.findViewById(R.id.alert_dialog_buy_sell_space);
    }

    public void setTitle(String title){
        // Non-empty text shows the title; empty text hides it.
        if(!StringUtil.isEmpty(title)){
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        }else{
            this.titleView.setVisibility(View.GONE);
        }

    }

    public void setMessage1(String message){
        // As with the title, empty text hides the line instead of leaving a blank one.
        if(StringUtil.isEmpty(message)){
            this.messageView1.setVisibility(View.GONE);
        }else{
            this.messageView1.setVisibility(View.VISIBLE);
            this.messageView1.setText(message);
        }
    }

    /**
     * Messages two to six skip the empty check and become visible even for empty text.
     */
    public void setMessage2(String message){
        this.messageView2.setVisibility(View.VISIBLE);
        this.messageView2.setText(message);
    }

    public void setMessage3(String message){
        this.messageView3.setVisibility(View.VISIBLE);
        this.messageView3.setText(message);
    }

    public void setMessage4(String message){
        this.messageView4.setVisibility(View.VISIBLE);
        this.messageView4.setText(message);
    }

    public void setMessage5(String message){
        this.messageView5.setVisibility(View.VISIBLE);
        this.messageView5.setText(message);
    }

    public void setMessage6(String message){
        this.messageView6.setVisibility(View.VISIBLE);
        this.messageView6.setText(message);
    }


    /**
     * Lets a caller hide or reshow message six without changing its text.
     */
    public void setMessage6Gone(){
        this.messageView6.setVisibility(View.GONE);
    }

    public void setMessage6Visable(){
        this.messageView6.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener){
        // Empty text leaves the OK button's text and listener as they were.
        if(StringUtil.isNotEmpty(text)){
            this.btnOK.setText(text);
            this.btnOK.setOnClickListener(listener);
        }

    }

    public void setNegativeButton(String text, View.OnClickListener listener){
        // The cancel button and the spacer beside it appear together only for non-empty text;
        // otherwise both stay as inflated.
        if(StringUtil.isNotEmpty(text)){
            this.btnCancel.setVisibility(View.VISIBLE);
            this.spaceView.setVisibility(View.VISIBLE);
            this.btnCancel.setText(text);
            this.btnCancel.setOnClickListener(listener);
        }
    }

    public void dismiss(){
        ad.dismiss();
    }
}

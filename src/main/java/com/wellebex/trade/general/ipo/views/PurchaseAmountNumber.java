/*
 * Compound input for a subscription share amount: an EditText flanked by plus and minus buttons
 * that step the amount by a lot size (hand, 500 by default). Each press first re-reads the text,
 * so typed values are counted, then adds or subtracts one lot and writes the result back.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;

/**
 * 申购股数
 *
 */
public class PurchaseAmountNumber extends LinearLayout{

    private EditText amountEt;
    private TextView btnJiaHand, btnJianHand;
    private int currentAmount = 0;
    /**
     * Step size for the plus and minus buttons. setHand changes it and, when positive, updates
     * both button labels.
     */
    private int hand = 500;
    private MySoftKeyBoard mSoftKeyBoardForEditText;
    private Context context;

    public PurchaseAmountNumber(Context context) {
        super(context, null);
        this.context = context;
        initView();
    }

    public PurchaseAmountNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.purchase_amount_number_widget, this);
        ((ImageView)findViewById(R.id.btn_jia)).setOnClickListener(clickListener);
        ((ImageView)findViewById(R.id.btn_jian)).setOnClickListener(clickListener);
        amountEt = (EditText) findViewById(R.id.amount_et);
        btnJianHand = (TextView) findViewById(R.id.btn_jian_hand);
        btnJiaHand = (TextView) findViewById(R.id.btn_jia_hand);
    }

    public EditText getAmountEt() {
        return amountEt;
    }

    public void setAmountHint(String text) {
        amountEt.setHint(text);
    }

    public void setAmount(int amout) {
        currentAmount = amout;
        amountEt.setText(String.valueOf(amout));
    }

    /**
     * 加
     */
    private void addAmount() {
        currentAmount += hand;
        amountEt.setText(String.valueOf(currentAmount));
    }

    /**
     * 减
     */
    private void mulAmount() {
        // Subtracts only when a whole lot is available. With hand 500, 1200 becomes 700, while 300
        // shows "0".
        if (currentAmount >= hand && currentAmount > 0) {
            currentAmount -= hand;
            amountEt.setText(String.valueOf(currentAmount));
        } else {
            amountEt.setText("0");
        }
    }

    public void setTextSize(float textSize) {
        amountEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setText(String str){
        amountEt.setText(str);
    }

    public String getAmount(){
        return amountEt.getText().toString().trim();
    }

    public void setHand(int hand){
        this.hand = hand;
        // A zero or negative lot is still stored as the step, but the button labels keep their old
        // text.
        if(hand>0){
            btnJiaHand.setText(String.valueOf(hand));
            btnJianHand.setText(String.valueOf(hand));
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (id == R.id.btn_jia) {//加
                try {
                    // Non-numeric or empty text, or a number outside the int range, counts as 0.
                    // Pressing plus on an empty field then gives one lot.
                    currentAmount = Integer.valueOf(getAmount());
                } catch (NumberFormatException e) {
                    currentAmount = 0;
                }
                addAmount();
            } else if (id == R.id.btn_jian) {//减
                try {
                    currentAmount = Integer.valueOf(getAmount());
                } catch (NumberFormatException e) {
                    currentAmount = 0;
                }
                mulAmount();
            }
        }
    };

}

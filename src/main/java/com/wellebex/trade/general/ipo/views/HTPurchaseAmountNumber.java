/*
 * Purchase quantity input: an edit field with plus and minus buttons that step the amount by hand,
 * 500 by default. Each press first re-reads the field, treating unparseable text as 0, then adds
 * or subtracts one step and writes the result back. When the new amount reaches the limit given
 * through compare (plus) or goes above it (minus), a popup is shown below the minus button. The
 * limit starts as "0", so setHand and compare are meant to run before the buttons are used.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.fragment.TodayNewFragment;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;

/**
 * 申购数量控件
 */
public class HTPurchaseAmountNumber extends LinearLayout {
    private Context context;
    private EditText amountEt;
    /**
     * Mirrors the field after each press; setAmount also sets it directly.
     */
    private int currentAmount = 0;
    private MySoftKeyBoard mSoftKeyBoardForEditText;
    /**
     * Step for plus, minus and the step labels; changed by setHand.
     */
    private int hand = 500;
    private TextView btnJianHand;
    private TextView btnJiaHand;

    private ImageView mulBtn;
    /**
     * Limit kept as text and parsed on every press; a non-numeric value makes the press throw
     * NumberFormatException.
     */
    private String maxAmount = "0";

    /**
     * The fragment parameter is not used; both constructors only inflate and bind the layout.
     */
    public HTPurchaseAmountNumber(Context context, TodayNewFragment todayNewFragment){
        super(context, null);
        this.context = context;
        initView();
    }

    public HTPurchaseAmountNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater.from(context).inflate(R.layout.ht_purchase_amount_number_widget, this);

        ImageView btnJia = (ImageView) findViewById(R.id.btn_jia);
        btnJia.setOnClickListener(clickListener);

        mulBtn = (ImageView) findViewById(R.id.btn_jian);
        mulBtn.setOnClickListener(clickListener);

        amountEt = (EditText) findViewById(R.id.amount_et);

        btnJianHand = (TextView) findViewById(R.id.btn_jian_hand);
        btnJiaHand = (TextView) findViewById(R.id.btn_jia_hand);

    }

    /**
     * Writes the current step into both step labels, so setHand must run first for the labels to
     * match.
     */
    public void setHuShiHand(){
        btnJianHand.setText(hand+"");
        btnJiaHand.setText(hand+"");
    }

    public void setShenShiHand(){
        btnJianHand.setText(hand+"");
        btnJiaHand.setText(hand+"");
    }

    public EditText getAmountEt(){
        return amountEt;
    }

    public void setAmountHint(String hint){

        amountEt.setHint(hint);
    }

    /**
     * Sets both the stored value and the field text, e.g. 1000 shows "1000".
     */
    public void setAmount(int amount){
        this.currentAmount = amount;
        amountEt.setText(String.valueOf(amount));
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            int id = v.getId();
            if (id == R.id.btn_jia) {
                    try {
                        // The step applies to what is shown, including typed text, e.g. "1200"
                        // plus step 500 gives 1700.
                        currentAmount = Integer.valueOf(getAmount());
                    } catch (NumberFormatException e) {
                        currentAmount = 0;
                    }
                    addAmount();
                    // With the default limit "0", plus shows the popup for any non-negative
                    // result.
                    if(currentAmount >= Integer.parseInt(maxAmount)){
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow,null);
                        view.findViewById(R.id.purchase_show);
                        final PopupWindow popupWindow = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

                        //计算view
                        view.measure(0,0);
                        v.getMeasuredWidth();
                        // The offset uses the pressed button's measured height, not the popup's.
                        int viewHeight = v.getMeasuredHeight();
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setOutsideTouchable(true);
                        // A background plus outside-touchable lets a touch outside dismiss the
                        // popup.
                        popupWindow.setFocusable(true);

                        //获取外层布局的尺寸
                        LinearLayout layout = (LinearLayout)mulBtn.getParent().getParent();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        int top = params.height;
                        int left = params.width;
                        // Shifts left by half the layout width and down by height minus 2.5 button
                        // heights, e.g. height 120 and button 40 gives 120-100=20; MATCH_PARENT or
                        // WRAP_CONTENT params give negative constants here instead of sizes.
                        popupWindow.showAsDropDown(mulBtn,-left/2,(top-(viewHeight*5/2)));
                    }
            } else if (id == R.id.btn_jian) {
                    try {
                        // Like plus, this reads trimmed text.
                        currentAmount = Integer.valueOf(getAmount());
                    } catch (NumberFormatException e) {
                        currentAmount = 0;
                    }
                    mulAmount();
                    // Minus uses a strict greater-than, so landing exactly on the limit shows no
                    // popup.
                    if(currentAmount > Integer.parseInt(maxAmount)){
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow,null);
                        view.findViewById(R.id.purchase_show);
                        final PopupWindow popupWindow = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

                        //计算view
                        view.measure(0,0);
                        v.getMeasuredWidth();
                        int viewHeight = v.getMeasuredHeight();
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setFocusable(true);

                        //获取外层布局的尺寸
                        LinearLayout layout = (LinearLayout)mulBtn.getParent().getParent();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        int top = params.height;
                        int left = params.width;
                        popupWindow.showAsDropDown(mulBtn,-left/2,(top-(viewHeight*5/2)));
                    }
            }
        }
    };

    public void setTextSize(float TextSize){
        amountEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSize);
    }

    public void setText(String str){
        amountEt.setText(str);
    }

    public String getAmount(){
        // Trimming lets text with surrounding spaces still parse in the click handler.
        return amountEt.getText().toString().trim();
    }

    private void addAmount(){
        // No upper clamp; reaching the limit only triggers the popup.
        currentAmount+=hand;
        amountEt.setText(String.valueOf(currentAmount));
    }

    private void mulAmount(){
        // Below one step, both the text and currentAmount become 0. For example, 300 with step 500
        // shows "0", and 0 is used in the max check.
        if(currentAmount < hand || currentAmount <=0){
            currentAmount = 0;
            amountEt.setText("0");
            return;
        }
        // Exactly one step, e.g. 500 with step 500, reaches 0 through this path.
        currentAmount-=hand;
        amountEt.setText(String.valueOf(currentAmount));
    }

    /**
     * 确定减号按钮的增减数值 有的股票手数不一致
     * @param hand 默认500手
     */
    public void setHand(int hand){
        // Labels are updated only when setHuShiHand or setShenShiHand runs afterwards.
        this.hand = hand;
    }

    public void compare(String amount){
        // Must be an integer string, since each button press parses it.
        this.maxAmount = amount;
    }
}

/*
 * Lets the user step a price in an EditText up or down and turns the add and subtract buttons off
 * at a high and low bound. The layout is inflated in the constructor, but the widgets are bound
 * and the text watcher is attached only in onAttachedToWindow, and both are released in
 * onDetachedFromWindow. setData must supply the high price, low price and step before either
 * button is clicked, because the click handlers parse those strings. A click parses the text,
 * checks the bound and writes the stepped value through cacul; that text change runs the watcher,
 * which re-evaluates both buttons.
 */
package com.bridelia.deal.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;
import com.bridelia.mylibrary.R2;
import com.bridelia.utils.StringUtil;

import java.math.BigDecimal;

public class AddAndSubView extends LinearLayout {
    @BindView(R2.id.deal_input_money_et)
    public EditText inputMoneyEt;
    @BindView(R2.id.deal_input_money_add_btn)
    public Button addBtn;
    @BindView(R2.id.deal_input_money_subtract_btn)
    public Button subBtn;
    private Unbinder unbinder;
    private String highPrice;
    private String lowPrice;
    private String step;

    @OnClick(R2.id.deal_input_money_add_btn)
    public void onAddClick(View view) {
        //点击加按钮
        String inputMoneyStr = inputMoneyEt.getText().toString().trim();
        BigDecimal inputMoneyBigDecimal;
        try {
            // Empty or non-numeric text makes the BigDecimal constructor throw
            // NumberFormatException, so the click returns and leaves both the text and the cursor
            // untouched.
            inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);
        } catch (NumberFormatException e) {
            return;
        }
        // highPrice is parsed on every click. The step is applied only when the comparison with it
        // returns -1; any other result leaves the text as it is but still moves the cursor.
        BigDecimal highPriceBigDecimal = new BigDecimal(highPrice);
        if (BrideliaDisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal,highPriceBigDecimal) == -1) {
            cacul(inputMoneyBigDecimal, "add");
        }
        // setText inside cacul has already fired the text watcher; this then places the cursor
        // after the last character of the text now shown.
        edittextEnd(inputMoneyEt);
    }

    @OnClick(R2.id.deal_input_money_subtract_btn)
    public void onSubClick(View view) {
        //点击减按钮
        String inputMoneyStr = inputMoneyEt.getText().toString().trim();
        BigDecimal inputMoneyBigDecimal;
        try {
            inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);
        } catch (NumberFormatException e) {
            return;
        }
        BigDecimal lowPriceBigDecimal = new BigDecimal(lowPrice);
        // The value steps down only when the comparison with lowPrice returns 1, so an input
        // equal to lowPrice is not stepped below it.
        if (BrideliaDisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal,lowPriceBigDecimal) == 1) {
            cacul(inputMoneyBigDecimal, "sub");
        }
        edittextEnd(inputMoneyEt);
    }


    /**
     * 计算
     *
     * @param type 加减    add sub
     */
    private void cacul(BigDecimal inputMoneyBigDecimal, String type) {
        // The step is matched as an exact string, so only "0.01", "0.001" and "100" change the
        // value. Any other step, including null or "0.010", leaves the text unchanged.
        if ("0.01".equals(step)) {
            BigDecimal inputMoneyGuPiaoBigDecimal;
            if ("add".equals(type)) {
                // Example: text 10.50 with step 0.01 gives 10.51 here, which bigDecimal2Fixed2
                // formats before it is written back.
                inputMoneyGuPiaoBigDecimal = inputMoneyBigDecimal.add(new BigDecimal(step));
            } else {
                inputMoneyGuPiaoBigDecimal = inputMoneyBigDecimal.subtract(new BigDecimal(step));
            }
            String inputMoneyGuPiao = BrideliaDisplayUtil.bigDecimal2Fixed2(inputMoneyGuPiaoBigDecimal.toString());
            inputMoneyEt.setText(inputMoneyGuPiao);
        } else if ("0.001".equals(step)) {
            BigDecimal inputMoneyJiJinBigDecimal;
            if ("add".equals(type)) {
                inputMoneyJiJinBigDecimal = inputMoneyBigDecimal.add(new BigDecimal(step));
            } else {
                inputMoneyJiJinBigDecimal = inputMoneyBigDecimal.subtract(new BigDecimal(step));
            }
            String inputMoneyJiJin = BrideliaDisplayUtil.bigDecimal2Fixed3(inputMoneyJiJinBigDecimal.toString());
            inputMoneyEt.setText(inputMoneyJiJin);
        } else if ("100".equals(step)){
            BigDecimal inputMoneyOTC;
            if ("add".equals(type)) {
                inputMoneyOTC = inputMoneyBigDecimal.add(new BigDecimal(step));
            } else {
                inputMoneyOTC = inputMoneyBigDecimal.subtract(new BigDecimal(step));
            }
            // The 100 step writes BigDecimal.toString unformatted, so 500 plus 100 shows 600 and
            // 500.5 plus 100 shows 600.5.
            inputMoneyEt.setText(inputMoneyOTC.toString());
        }
    }

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddAndSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.weight_addandsub_dlib, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding here means inputMoneyEt, addBtn and subBtn stay null until the view is attached.
        // intView uses them, so it must run after bind.
        unbinder = ButterKnife.bind(this);
        intView();
    }

    public void setData(String highPrice,String lowPrice,String step) {
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.step = step;
    }

    private void intView() {
        Typeface font = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        inputMoneyEt.setTypeface(font);
        inputMoneyEt.addTextChangedListener(inputMoneyEtWatcherListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The watcher is removed before unbind because unbind sets inputMoneyEt to null. Removing
        // it also means a later reattach, which adds it again in intView, does not register it
        // twice.
        inputMoneyEt.removeTextChangedListener(inputMoneyEtWatcherListener);
        unbinder.unbind();
    }

    private TextWatcher inputMoneyEtWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //首先判断s,High,低不为null，然后判断价格超出高价、低价，就不让加减。
            if (StringUtil.isNotEmpty(s.toString()) && StringUtil.isNotEmpty(highPrice) && StringUtil.isNotEmpty(lowPrice)) {
                setAddMoneyBut(Double.valueOf(BrideliaDisplayUtil.bigDecimal2Fixed3(s.toString())), Double.valueOf(highPrice));
                setsubtractMoneyBtn(Double.valueOf(BrideliaDisplayUtil.bigDecimal2Fixed3(s.toString())), Double.valueOf(lowPrice));
            }
        }
    };

    /*
    把光标移到最后
     */
    public void edittextEnd(EditText edittext) {
        CharSequence text = edittext.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /*
  控制加按钮是否生效
   */
    public void setAddMoneyBut(Double newPrice, Double highPrice) {
        // Example: with highPrice 10.00, text 10.00 or 10.50 disables add, while 9.99 enables it.
        if (newPrice >= highPrice) {
            addBtn.setEnabled(false);
        } else {
            addBtn.setEnabled(true);
        }
    }

    /*
    控制减按钮是否生效
     */
    public void setsubtractMoneyBtn(Double newPrice, Double downPrice) {
        // Example: with lowPrice 1.00, text 1.00 or 0.50 disables subtract, while 1.01 enables it.
        if (newPrice <= downPrice) {
            subBtn.setEnabled(false);
        } else {
            subBtn.setEnabled(true);
        }
    }
}

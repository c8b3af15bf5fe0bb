/*
 * Shows a one-button result dialog with a title and message. The constructor inflates the layout
 * and looks up its views at once. That lets setComfrimBtnText and setComfrimClickListener be
 * chained before either show overload fills in the text and displays the dialog.
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

public class TradeEntrustResultDialog extends Dialog {

    public TradeEntrustResultDialog(Context context) {
        super(context, R.style.WinnerDialog);
        init();
    }
    private TextView mTitleTv;
    private TextView mMsgTv;
    private Button mComfrimBtn;
    private ComfrimClickListener mComfrimClickListener;

    /**
     * Protected so a subclass can supply another layout, which must still hold title_tv, msg_tv
     * and confirm_btn for the lookups in init.
     */
    protected void setContentView() {
        setContentView(R.layout.trade_pbox_entrust_result_dialog);
    }

    private void init() {
        setContentView();
        mTitleTv=(TextView)findViewById(R.id.title_tv);
        mMsgTv=(TextView)findViewById(R.id.msg_tv);
        mComfrimBtn=(Button)findViewById(R.id.confirm_btn);
        mComfrimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and runs before the dialog is dismissed, which happens
                // on every click.
                if(mComfrimClickListener!=null){
                    mComfrimClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public TradeEntrustResultDialog setComfrimBtnText(String text){
        mComfrimBtn.setText(text);
        return this;
    }

    public TradeEntrustResultDialog setComfrimClickListener(ComfrimClickListener v){
        mComfrimClickListener=v;
        return this;
    }

    public void show(String title, SpannableStringBuilder msg) {
        mTitleTv.setText(title);
        mMsgTv.setText(msg);
        show();
    }

    public void show(String title,String msg){
        mTitleTv.setText(title);
        mMsgTv.setText(msg);
        show();
    }

    public interface ComfrimClickListener{
        public void onClick(View v);
    }
}

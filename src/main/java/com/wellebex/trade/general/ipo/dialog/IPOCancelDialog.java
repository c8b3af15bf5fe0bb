/*
 * Shows a title-less confirmation dialog whose layout is inflated anew on every show, with a
 * confirm button and a cancel button sharing one click listener. Confirm runs submit and then
 * dismisses; cancel only dismisses.
 */
package com.wellebex.trade.general.ipo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;

public class IPOCancelDialog extends Dialog {

    private Context    context;
    private TradeQuery tradeQuery;
    
    public IPOCancelDialog(Context context){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }
    
    @Override
    public void show() {
        // Setting the content here rather than in the constructor means each show builds and wires
        // a fresh view, so the context must still be valid when show is called.
        setContentView(getContentView());
        super.show();
    }

    private View getContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ipo_cancel_dialog, null);
        Button confirm = (Button) contentView.findViewById(R.id.confirm_btn);
        Button cancle = (Button) contentView.findViewById(R.id.cancle_btn);
        confirm.setOnClickListener(onClickListener);
        cancle.setOnClickListener(onClickListener);
        return contentView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both buttons share this listener, so the pressed view's id picks the branch; any
            // other id is ignored.
            int id = v.getId();
            if (id == R.id.confirm_btn) {
                submit();
                dismiss();
            } else if (id == R.id.cancle_btn) {
                dismiss();
            }
        }
    };

    private void submit() {
        
        
    }

    public void setTradeQuery(TradeQuery tradeQuery){
        this.tradeQuery = tradeQuery;
    }
}

/*
 * Shows the not-logged-in placeholder. A tap on the whole layout or on the login button opens
 * trade activity "1-21-1". The intent carries the trade type that the owning fragment set (1 for
 * stock, 3 for margin) and "is_only_login" set to true.
 */
package com.wellebex.winner.trade.home.childView.sx;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.childView.NotLoginFragment;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class NotLoginViewForSx extends NotLoginFragment implements View.OnClickListener {

    public NotLoginViewForSx(Context context) {
        super(context);
    }

    public NotLoginViewForSx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        inflate(context, R.layout.sx_fragment_not_login, NotLoginViewForSx.this);
        // The layout and the button share one handler, so either one starts the same login flow.
        findViewById(R.id.sx_not_login_layout).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sx_not_login_layout || v.getId() == R.id.login_btn) {
            Intent intent = new Intent();
            // curTradeType is the value the owning fragment passed to setCurTradeType when it
            // created this view.
            intent.putExtra("tradeType", curTradeType);
            intent.putExtra("is_only_login", true);
            //跳转到登录页面
            TradeForwardUtils.openTradeActivity(getContext(), "1-21-1", intent);
        }
    }
}

package com.wellebex.option;

import android.content.Intent;

import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;

/**
 * 期权交易委托页面
 * 
 */
public class OptionEntrustPage extends WinnerTradeEntrustPage {

    public OptionEntrustPage() {
        super();
    }

    /**
     * Intent extras are applied after super.onWellebexInitPage(), and only when the main view is an
     * OptionEntrustView. An empty option_code skips the contract field but still reaches
     * setOptionCode(); only a null option_code is kept from it.
     */
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        //如果传入股票代码，自动填充
        Intent i = getIntent();
        String code = i.getStringExtra("code");
        String option_code = i.getStringExtra("option_code");
        String opthold_type = i.getStringExtra("opthold_type");
        if (mEntrustMainView instanceof OptionEntrustView) {
            if (option_code != null && !option_code.equals("")){
                setValue(Label.contract, option_code);
            }
            if (code != null && !code.equals("")){
                setValue(Label.code, code);
            }
            if (option_code != null) ((OptionEntrust)tradeEntrust).setOptionCode(option_code);
            if (opthold_type != null && !opthold_type.equals("")){
                ((OptionEntrustView)mEntrustMainView).setCheckBox(opthold_type);
            }
        }
    }
    
    @Override
    protected int getLayoutResource() {
        return R.layout.option_trade_entrust_activity;
    }
}

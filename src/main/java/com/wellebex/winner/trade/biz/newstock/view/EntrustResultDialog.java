/*
 * Shows the result of a new-stock purchase entrust. init inflates the layout, binds the views,
 * creates the presenter and asks it for the user's ration. If setSuccessData ran before init, init
 * also hands the stored items to the presenter. The presenter fills the views through showData and
 * setUserRation. Both buttons close the dialog, and the entrust button first asks the presenter to
 * forward to the new-stock screen.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.newstock.presenter.EntrustResultPresenter;
import com.wellebex.winner.trade.views.BaseDialog;

import java.util.List;

/**
 * 新股申购委托结果dialog
 */
public class EntrustResultDialog extends BaseDialog {
    @BindView(R.id.num_new_stock_purchase_title_tv)
    TextView mNumNewStockPurchaseTitleTv;
    @BindView(R.id.new_stock_lv)
    ListView mNewStockLv;
    @BindView(R.id.hu_num_tv)
    TextView mHuNumTv;
    @BindView(R.id.shen_num_tv)
    TextView mShenNumTv;
    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.entrust_btn)
    Button mEntrustBtn;

    private EntrustResultPresenter mPresenter;
    /**
     * Set by setSuccessData; when still null at init, no result is passed to the presenter.
     */
    private List<IPOPurchaseItem> items;

    public EntrustResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init() {
        setContentView(R.layout.dialog_new_stock_entrust_result);
        ButterKnife.bind(this);
        mPresenter = new EntrustResultPresenter(this);
        mPresenter.queryUserRation();
        if (items != null)
            mPresenter.showResult(items);

    }

    public void setSuccessData(List<IPOPurchaseItem> items) {
        this.items = items;
    }

    /**
     * Empty ViewStubs go in as header and footer before setAdapter, which older ListView versions
     * require; each call adds another pair.
     */
    public void showData(SpannableStringBuilder spannableStringBuilder, List<IPOPurchaseItem> items) {
        mNumNewStockPurchaseTitleTv.setText(spannableStringBuilder);
        mNewStockLv.addHeaderView(new ViewStub(context));
        mNewStockLv.addFooterView(new ViewStub(context));
        NewStockAdapter mAdapter = new NewStockAdapter(context, items);
        mNewStockLv.setAdapter(mAdapter);
    }

    /**
     * Expects at least two entries: index 0 fills mHuNumTv and index 1 fills mShenNumTv.
     */
    public void setUserRation(String[] userRationList) {
        mHuNumTv.setText(userRationList[0]);
        mShenNumTv.setText(userRationList[1]);
    }

    @OnClick({R.id.ok_btn, R.id.entrust_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.entrust_btn) {
            mPresenter.forwardToNewStock();
        }
        dismiss();
    }
}

/*
 * Starts a new-stock purchase. init binds the views, creates the presenter, requests the IPO list
 * and colours part of the count text. The help-purchase button shows the progress bar and asks the
 * presenter for enable amounts; the other button dismisses. The presenter calls
 * showNumNewStockPurchase and showDataDialog, which run on the UI thread of the context cast to
 * Activity, so that context must be an Activity. showDataDialog opens an EntrustResultDialog
 * holding the items.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.newstock.presenter.PurchaseRequestPresenter;
import com.wellebex.winner.trade.views.BaseDialog;

import java.util.List;

/**
 * 新股申购界面
 */
public class PurchaseDialog extends BaseDialog {
    @BindView(R.id.tv_num_new_stock_purchase)
    TextView tvNumNewStockPurchase;
    @BindView(R.id.btn_see_again)
    Button btnSeeAgain;
    @BindView(R.id.btn_help_purchase)
    Button btnHelpPurchase;
    @BindView(R.id.wait_pb)
    ProgressBar progressBar;

    private PurchaseRequestPresenter presenter;
    /**
     * Kept for the Activity casts that move work onto the UI thread.
     */
    private Context context;

    public PurchaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void init() {
        setContentView(R.layout.dialog_new_stock_purchase);
        ButterKnife.bind(this);
        presenter = new PurchaseRequestPresenter(this);
        presenter.requestIpoList();
        initText();
    }

    private void initText() {
        // Spans from index 3 up to the first 只, and the end is exclusive. For example, with 只 at
        // index 5, characters 3 and 4 get the colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvNumNewStockPurchase.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfff24957);
        builder.setSpan(redSpan, 3, tvNumNewStockPurchase.getText().toString().indexOf("只"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNumNewStockPurchase.setText(builder);
    }

    @OnClick({R.id.btn_see_again, R.id.btn_help_purchase})
    public void onClick(View v) {
        if(v.getId() == R.id.btn_help_purchase) {
            progressBar.setVisibility(View.VISIBLE);
            presenter.queryEnableAmounts();
        } else {
            dismiss();
        }
    }

    /**
     * May be called off the UI thread; the text is set on the Activity's UI thread.
     */
    public void showNumNewStockPurchase(SpannableStringBuilder builder) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvNumNewStockPurchase.setText(builder);
            }
        });
    }

    /**
     * runOnUiThread hides the progress bar at once on the UI thread, otherwise later; dismissal
     * proceeds either way.
     */
    @Override
    public void dismiss() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
        super.dismiss();
    }

    /**
     * The items are stored on the new dialog before show is called.
     */
    public void showDataDialog(final List<IPOPurchaseItem> items) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            LogUtils.e("------------------------> 即将打开委托结果页面");
            EntrustResultDialog entrustResultDialog = new EntrustResultDialog(context);
            entrustResultDialog.setSuccessData(items);
            entrustResultDialog.show();
            }
        });
    }
}

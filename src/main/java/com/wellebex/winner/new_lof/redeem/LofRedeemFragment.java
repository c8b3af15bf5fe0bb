/*
 * Runs the LOF redemption screen as the view half of the redeem contract. The user picks an
 * account, types a code or taps a holding row, and each of these goes to the presenter. The
 * presenter answers through the show methods, which post their view updates to handler. mStock
 * holds the fund the presenter last confirmed, and it is cleared whenever a new selection starts.
 * Submitting validates the fields, shows a confirm dialog and calls entrust. The submit button
 * stays unclickable until the result dialog turns it back on.
 */
package com.wellebex.winner.new_lof.redeem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.new_lof.base.LofAbstractFragment;
import com.wellebex.winner.trade.biz.query.recycler.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.recycler.TradeRecyclerViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses views and listener fields from LofAbstractFragment, which this class fills before base
 * setup runs.
 */
public class LofRedeemFragment extends LofAbstractFragment implements View.OnClickListener, LofRedeemContract.View {


    /**
     * Takes no arguments. A LofRedeemPresenter must be built with this instance before the page
     * initialises, so that mPresenter is set.
     */
    public static LofRedeemFragment newInstance(){
        LofRedeemFragment fragment = new LofRedeemFragment();
        return fragment;
    }

    /**
     * LofRedeemPresenter's constructor assigns this, so the presenter must exist before
     * onWellebexInitPage runs, because that method calls start().
     */
    private LofRedeemContract.Presenter mPresenter;

    /**
     * The last fund confirmed by showStockInfo, or null while no selection is confirmed.
     * checkEntrustParam rejects submission while it is null or while the code field no longer
     * matches it. Both entrust calls read its exchange type.
     */
    private Simple217Stock mStock;


    @Override
    public void setPresenter(LofRedeemContract.Presenter presenter) {
        // Called from the LofRedeemPresenter constructor.
        mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        // The presenter checks this before every callback touches the views. Once the fragment is
        // detached, isAdded is false and late results are dropped.
        return isAdded();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onWellebexInitPage() {
        // Fill the listener fields before super.onWellebexInitPage() and call start() after it.
        // Keep this order so base setup finds the listeners and the first presenter results land
        // in views that are already set up.
        valueLabel.setText(getString(R.string.redeem_amount));
        valueEdit.setHint(getString(R.string.hint_please_input_redeem_amount));
        // The cast assumes the parent of enableLayout is a LinearLayout. The layout is pinned to
        // the start edge.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) enableLayout.getLayoutParams();
        params.gravity = Gravity.START;
        enableLayout.setLayoutParams(params);
        enableLabel.setText(getString(R.string.enable_redeem_amount));
        submit.setBackground(getResources().getDrawable(R.drawable.t_trade_submit_sell_selector_bg));
        submit.setText(getString(R.string.redeem_label));
        optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // The picker row index goes to the presenter, which ignores an index past the end
                // of its account list.
                mPresenter.setCurrentAccount(i);
            }
        };
        codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
            @Override
            public void onClear() {
                // Clearing the search returns to the entrust form and resets all inputs through
                // reset().
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                reset();
            }

            @Override
            public void onCancel() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCodeChanged(String query) {
                // Queries only while the soft keyboard is up. The same check is passed on, so the
                // presenter shows a result list instead of picking a match itself.
                if(!TextUtils.isEmpty(query) && isKeyboardShow()){
                    mPresenter.requestCode(query,isKeyboardShow());
                }
            }

            @Override
            public void onItemSelected(Simple217Stock stockInfo) {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Dropping the old stock makes submission fail until the presenter confirms the
                // new pick through showStockInfo. Without this, an entrust could go out with the
                // old fund's exchange type.
                mStock=null;
                mPresenter.setStockSearchSelected(stockInfo);
            }
        };

        itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemMenu(TradeRecyclerViewAdapter adapter, TitleListMenuItem menuItem, int itemIndex, int menuIndex) {

            }

            @Override
            public void onItem(int itemIndex) {
                // Same as a search pick: no stock is valid until the presenter answers for the
                // tapped holding row.
                mStock=null;
                mPresenter.setHoldStockSelected(itemIndex);
            }
        };
        super.onWellebexInitPage();
        mPresenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated keeps this from touching views or the presenter before the page is built.
        // Becoming visible reloads accounts and holdings. Becoming hidden dismisses the keyboard.
        if(isCreated){
            if(isVisibleToUser){
                mPresenter.start();
            }else{
                if(keyboard.isShowing()){
                    keyboard.dismiss();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the saved code on return to the page. mStock is cleared first. If the
        // keyboard is hidden and exactly one match comes back, the presenter selects it and
        // showStockInfo sets mStock again. Otherwise mStock stays null until the user picks.
        if(mStock != null){
            String code = mStock.getCode();
            mStock = null;
            mPresenter.requestCode(code,isKeyboardShow());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit hides the keyboard first, then opens the confirm dialog only if every field check
        // passes.
        if(v.getId() == R.id.btn_lof_submit){
            if(keyboard.isShowing()){
                keyboard.dismiss();
            }
            if(checkEntrustParam()){
                showEntrustConfirmDialog();
            }
        }else if(v.getId() == R.id.btn_get_all){
            // Copies the redeemable amount into the input without thousands separators, so
            // "1,234.00" becomes "1234.00", and puts the cursor at the end. An empty value or the
            // "--" placeholder is ignored.
            String enable = enableTv.getText().toString();
            if(!Tools.isEmpty(enable) && !"--".equals(enable)){
                enable = enable.replace(",","");
                valueEdit.setText(enable);
                valueEdit.setSelection(enable.length());
            }
        }
    }


    @Override
    protected void clearCode() {
        // Drops the confirmed fund, then restores the code hint. It sets the redeemable amount
        // back to "--" and hides the fill-all button.
        mStock = null;
        super.clearCode();
        codeEdit.setHint(getString(R.string.hint_please_input_fund_code));
        enableTv.setText("--");
        enableGetAll.setVisibility(View.GONE);
    }

    @Override
    public void initAccountView(List<AccountBean> accounts) {
        // An empty list leaves the picker and account text untouched. The text comes from
        // whichever picker row is currently selected.
        if(accounts.size() > 0){
            accountPickerView.setPicker(accounts);
            accountText.setText(accounts.get(accountPickerView.getSelectedItemPosition()).getPickerViewText());
        }
    }

    @Override
    public void showSelectedAccount(final int position, final AccountBean accountBean) {
        // Like the other show methods, this posts its view changes to handler instead of touching
        // views on the calling thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                accountText.setText(accountBean.getPickerViewText());
                accountPickerView.setSelectOptions(position);
            }
        });
    }

    @Override
    public void showEnable(final String enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                enableTv.setText(enable);
                // The fill-all button also appears when enable is "--" after an error. onClick
                // then ignores it.
                enableGetAll.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showCodeQueryResult(final List<Simple217Stock> results) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                searchLayout.setData(results);
            }
        });
    }

    @Override
    public void showStockInfo(final Simple217Stock stockInfo) {
        // This is assigned before the post, so checkEntrustParam and the entrust calls see the new
        // stock at once. The runnable reads the passed stock when it runs.
        mStock = stockInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The hint is cleared so it does not linger behind the filled-in code.
                codeEdit.setHint("");
                codeEdit.setText(stockInfo.getCode());
                nameText.setText(stockInfo.getStockName());
                // Focus moves to the amount input, since the code is now chosen.
                valueEdit.requestFocus();
            }
        });
    }

    @Override
    public void showYesterdayNav(final String nav) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                yesterdayNav.setText(nav);
            }
        });
    }

    @Override
    public void showNewPrice(final String price) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentPrice.setText(price);
            }
        });
    }

    @Override
    public void showHoldList(final TitleListViewTitle title, final List<TitleListViewItem> items) {
        // Adapter data, title and redraw are all posted together.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTitle(title);
                adapter.setItems(items);
                recyclerView.initTitle(title);
                recyclerView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showEntrustResultDialog(boolean isSuccess,String message) {
        //恢复委托按钮点击
        submit.setClickable(true);
        EntrustResultDialog.OnResultClickListener leftListener = null;
        EntrustResultDialog.OnResultClickListener rightListener = null;
        String leftBtnText = "";
        String rightText = "";
        // After a successful entrust, the form is reset and start() reloads accounts and holdings,
        // whose amounts have now changed.
        if (isSuccess) {
            reset();
            mPresenter.start();
            leftListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    // The left button opens the entrust query page through TradeForwardUtils,
                    // using these extras as given.
                    Intent intent = new Intent();
                    intent.putExtra("title_name", "委托查询");
                    intent.putExtra("next_activity_id", "1-21-51-7");
                    intent.putExtra("tradeType", 1);
                    intent.putExtra("fromActivity", "1-21-51-7");
                    TradeForwardUtils.openTradeActivity(getContext(),"1-21-51-7", intent);
                }
            };
            leftBtnText = "查看委托";
            rightListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {

                }
            };
            rightText = "确认";
        } else {
            // On failure the left button has no listener. The right button resubmits after
            // checking again, using the current field values, and disables submit.
            leftBtnText = "取消";
            rightListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    //重新提交
                    if (!checkEntrustParam()) {
                        return;
                    }
                    mPresenter.entrust(codeEdit.getText().toString(), mStock.getExchangeType(),
                            TradeTools.deleteMarketName(accountText.getText().toString()),
                            valueEdit.getText().toString()
                    );
                    submit.setClickable(false);
                }
            };
            rightText = "重新提交";
        }
        // The dialog is built by TradeDialogUtils with the button texts and listeners chosen
        // above.
        TradeDialogUtils.getEntrustResultDialog(getActivity(),
                isSuccess,
                message,
                leftBtnText,
                leftListener,
                rightText,
                rightListener
                );

    }

    @Override
    public void refresh() {
        // Reloads the holdings. If a fund is confirmed, its code is queried again so the quote and
        // redeemable amount can be refreshed.
        mPresenter.refresh();
        if(mStock!=null){
            mPresenter.requestCode(mStock.getCode(),isKeyboardShow());
        }
    }


    /**
     * 检查委托参数
     */
    public boolean checkEntrustParam(){
        //检查股东账号是否为空
        if(Tools.isEmpty(accountText.getText().toString())){
            showToast("股东账号不能为空!");
            return false;
        }
        //检查份额为空或者大于0
        try {
            // An empty amount also throws NumberFormatException and shows the format error.
            if(Double.parseDouble(valueEdit.getText().toString())<=0){
                showToast("赎回数量不能小于0!");
                return false;
            }
        }catch (NumberFormatException e){
            LogUtils.e("HSEXCEPTION",e.getMessage());
            showToast("赎回数量格式错误!");
            return false;
        }
        //检查产品代码是否输入是否正确
        if (mStock == null || ! codeEdit.getText().toString().equals(mStock.getCode())) {
            showToast("无此代码，或该账号不支持此类股票交易!");
            return false;
        }
        return true;
    }


    /**
     * 显示交易确认弹窗
     */
    public void showEntrustConfirmDialog(){
        // The account row is added only when the trade config has a current session. The name,
        // code and amount rows are always added.
        ArrayList<MiddleListMenuItem> orderItems = new ArrayList<MiddleListMenuItem>();
        if (HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession() != null) {
            orderItems.add(new MiddleListMenuItem("股东账号", TradeTools.deleteMarketName(accountText
                    .getText().toString())));
        }
        orderItems.add(new MiddleListMenuItem("基金名称", nameText.getText().toString()));
        orderItems.add(new MiddleListMenuItem("基金代码", codeEdit.getText().toString()));
        orderItems.add(new MiddleListMenuItem("赎回数量", valueEdit.getText().toString()));

        TradeDialogUtils.getTradeConfirmDialog("赎回确认", new OnDialogClickListener() {
            @Override
            public void onClickListener(MiddleRealMiddleList dialog) {
                //恢复委托按钮点击
                submit.setClickable(true);
                // Cancel turns submit back on and closes the dialog without sending anything.
                dialog.dismiss();
            }
        }, new OnDialogClickListener() {
            // This flag belongs to this dialog's listener, so repeated taps on confirm send at
            // most one entrust per dialog.
            private boolean submitted = false;
            @Override
            public void onClickListener(MiddleRealMiddleList dialog) {
                if(!submitted){
                    submitted = true;
                    dialog.dismiss();
                    // Strips the market name from the account text with
                    // TradeTools.deleteMarketName, and takes the exchange type from the confirmed
                    // mStock.
                    mPresenter.entrust(codeEdit.getText().toString(), mStock.getExchangeType(),
                            TradeTools.deleteMarketName(accountText.getText().toString()),
                            valueEdit.getText().toString()
                    );
                    //关闭委托按钮点击
                    submit.setClickable(false);
                }
            }
        }, getContext(), orderItems, "").create().show();
    }


    @Override
    public void showToast(String text) {
        Tools.showToast(text);
    }
}

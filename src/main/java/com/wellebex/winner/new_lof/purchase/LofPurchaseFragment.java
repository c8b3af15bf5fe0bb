/*
 * Runs the view side of a fund purchase screen. It relabels the inherited entry form for a
 * purchase amount, wires the account picker, code search and holdings list to the presenter, and
 * shows whatever the presenter sends back, mostly by posting view updates through handler. mStock
 * is the fund the form currently refers to: it is cleared whenever a new selection starts, set
 * again in showStockInfo, and read by validation and by every order submission. A submit runs
 * checkEntrustParam, then either starts the suitability flow (when Tools.isDWZQ is true) or opens
 * the confirm dialog directly, and entrust() is overridden so that it also ends at that dialog.
 * The result dialog then either resets the form and reloads it, or offers to resend.
 */
package com.wellebex.winner.new_lof.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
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

public class LofPurchaseFragment extends LofAbstractFragment implements View.OnClickListener,LofPurchaseContract.View{

    private LofPurchaseContract.Presenter mPresenter;
    /**
     * Null means no confirmed fund, so checkEntrustParam rejects the form, and onResume and
     * refresh skip the re-query.
     */
    private Simple217Stock mStock;

    public static LofPurchaseFragment newInstance(){
        return new LofPurchaseFragment();
    }

    @Override
    public void setPresenter(LofPurchaseContract.Presenter presenter){
        mPresenter = presenter;
    }

    /**
     * p接口方法
     * @return 当前界面是否存活
     */
    @Override
    public boolean isAlive() {
        // The presenter checks this before every view update, so results that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onWellebexInitPage() {
        valueLabel.setText(getString(R.string.purchase_money));
        valueEdit.setHint(getString(R.string.hint_please_input_purchase_money));
        enableLabel.setText(getString(R.string.enable_money));

        submit.setBackground(getResources().getDrawable(R.drawable.t_trade_submit_buy_selector_bg));
        submit.setText(getString(R.string.purchase_label));

        // These listener fields are assigned before super.onWellebexInitPage() at the end of this
        // method. Keep that order in case the base class reads them while initialising.
        optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into the presenter's account list; an index outside that
                // list is ignored there.
                mPresenter.setCurrentAccount(options1);
            }
        };

        codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener(){
            @Override
            public void onClear() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Unlike onCancel, clearing also resets the whole form.
                reset();
            }

            @Override
            public void onCancel() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCodeChanged(String newCode) {
                // Codes are only looked up while the keyboard is up, so the presenter lists the
                // matches instead of auto-selecting one.
                if(!TextUtils.isEmpty(newCode) && isKeyboardShow()){
                    //发起证券代码查询请求
                    mPresenter.requestCode(newCode,isKeyboardShow());
                }
            }

            @Override
            public void onItemSelected(Simple217Stock stock) {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Drops the old fund so it cannot pass validation before showStockInfo arrives
                // with the new one.
                mStock = null;
                mPresenter.setStockSearchSelected(stock);
            }
        };

        itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemMenu(TradeRecyclerViewAdapter adapter, TitleListMenuItem menuItem, int itemPosition, int position) {

            }

            @Override
            public void onItem(int position) {
                mStock = null;
                // position is a row of the holdings query; the presenter reads its stock code and
                // requests it with the keyboard treated as hidden, so only a single match is
                // auto-selected.
                mPresenter.setHoldStockSelected(position);
            }
        };

        super.onWellebexInitPage();
        // Loads accounts, available money and holdings.
        mPresenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before the page is created are ignored.
        if(isCreated){
            if(isVisibleToUser){
                //可视时开始刷新数据
                mPresenter.start();
            }else{
                //去可视时隐藏键盘
                if(keyboard.isShowing()){
                    keyboard.dismiss();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //当前存在选中项时，重新查询该代码
        if(mStock != null){
            // mStock is nulled here and is only restored if the re-query reselects the fund
            // through showStockInfo, which happens when the keyboard is hidden and exactly one
            // code matches.
            mPresenter.requestCode(mStock.getCode(),isKeyboardShow());
            mStock = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Inherited controls are handled first; only the purchase button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btn_lof_submit) {
            //关闭键盘
            if(keyboard.isShowing()){keyboard.dismiss();}
            // On failure a toast has already been shown and nothing is sent.
            if(checkEntrustParam()){
                if(Tools.isDWZQ()){       // 先走适当性校验流程
                    String stockCode = codeEdit.getText().toString();
                    // mStock is non-null here because checkEntrustParam has passed.
                    String exchangeType = mStock.getExchangeType();
                    String stockAccount = TradeTools.deleteMarketName(accountText.getText().toString());
                    String stockName  = mStock.getStockName();
                    // "LFC" is the same business type the presenter sends with the order.
                    StockInfomation stockInfomation = new StockInfomation(true,stockCode,exchangeType,stockAccount,"LFC",stockName);
                    stockEligPrincipleProcess.start(stockInfomation);
                }else {
                    //申购确认，发起申购
                    showEntrustConfirmDialog();
                }
            }
        }
    }

    @Override
    protected void entrust() {
        // The base entrust step is redirected to the same purchase confirm dialog used by the
        // direct path.
        super.entrust();
        //申购确认，发起申购
        showEntrustConfirmDialog();
    }

    @Override
    protected void clearCode() {
        // The selection is cleared before the base clears the field, then the fund hint is
        // restored, because showStockInfo blanked it.
        mStock = null;
        super.clearCode();
        codeEdit.setHint(getString(R.string.hint_please_input_fund_code));
    }
    /**
     * [P-V]初始化股东账号
     */
    @Override
    public void initAccountView(List<AccountBean> accounts) {
        // An empty list leaves the picker and the account text unchanged, so an empty account
        // still fails validation.
        if(accounts.size() >0){
            accountPickerView.setPicker(accounts);
            accountText.setText(accounts.get(accountPickerView.getSelectedItemPosition()).getPickerViewText());
        }
    }

    /**
     * [P-V]展示选中的股东账号
     */
    @Override
    public void showSelectedAccount(final int position, final AccountBean account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                accountText.setText(account.getPickerViewText());
                // Keeps the picker's selection in step with the displayed account.
                accountPickerView.setSelectOptions(position);
            }
        });
    }



    /**
     * [P-V]展示可用余额
     */
    @Override
    public void showEnable(final String enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                enableTv.setText(enable);
            }
        });
    }

    /**
     * [P-V]展示搜索的证券列表
     */
    @Override
    public void showCodeQueryResult(final List<Simple217Stock> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                searchLayout.setData(result);
            }
        });
    }

    /**
     * [P-V]展示选中的证券信息
     */
    @Override
    public void showStockInfo(final Simple217Stock selected) {
        // Set synchronously so validation sees the new fund at once. The runnable uses the fund
        // passed to this call.
        mStock = selected;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The hint is cleared because the code field is now filled.
                codeEdit.setHint("");
                codeEdit.setText(selected.getCode());
                nameText.setText(selected.getStockName());
                // Focus moves to the amount field, the next input needed.
                valueEdit.requestFocus();
            }
        });
    }

    /**
     * [P-V]展示昨日净值
     */
    @Override
    public void showYesterdayNav(final String nav) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                yesterdayNav.setText(nav);
            }
        });
    }

    /**
     * [P-V]展示最新价格
     */
    @Override
    public void showNewPrice(final String price) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentPrice.setText(price);
            }
        });
    }

    /**
     * [P-V]展示当前持仓信息
     */
    @Override
    public void showHoldList(final TitleListViewTitle title, final List<TitleListViewItem> items) {
        // Adapter data is replaced and redrawn together on the handler.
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



    /**
     * [P-V]展示委托结果
     */
    @Override
    public void showEntrustResultDialog(boolean success, String msg) {
        // Submit was disabled when the order was sent; every result, success or failure,
        // re-enables it.
        submit.setClickable(true);
        String leftBtnText;
        EntrustResultDialog.OnResultClickListener leftClickListener;
        String rightBtnText;
        EntrustResultDialog.OnResultClickListener rightClickListener;
        if(success){
            // After a success the form is cleared and start() reloads accounts, money and
            // holdings.
            reset();
            mPresenter.start();
            leftBtnText = "查看委托";
            leftClickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    Intent intent = new Intent();
                    intent.putExtra("title_name", "委托查询");
                    intent.putExtra("next_activity_id", "1-21-51-7");
                    intent.putExtra("tradeType", 1);
                    intent.putExtra("fromActivity", "1-21-51-7");
                    // Opens the order query screen, passing the same id both as the target and as
                    // the originating activity.
                    TradeForwardUtils.openTradeActivity(getContext(), "1-21-51-7", intent);
                }
            };
            rightBtnText = "确认";
            rightClickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {}
            };
        }else{
            leftBtnText = "取消";
            leftClickListener = null;
            // Retry resends the current field values once checkEntrustParam passes, without the
            // confirm dialog, and disables submit until the next result.
            rightBtnText = "重新提交";
            rightClickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    if (!checkEntrustParam()) {
                        return;
                    }
                    // mStock is non-null here because checkEntrustParam has just passed.
                    mPresenter.entrust(codeEdit.getText().toString(),
                            mStock.getExchangeType(),
                            TradeTools.deleteMarketName(accountText.getText().toString()),
                            valueEdit.getText().toString());
                    submit.setClickable(false);
                }
            };
        }
        TradeDialogUtils.getEntrustResultDialog(getActivity(), success, msg,leftBtnText,leftClickListener,rightBtnText,rightClickListener);
    }

    @Override
    public void refresh() {
        // Reloads money and holdings but not accounts, and re-requests the current fund while
        // keeping mStock, since the request may reselect it.
        mPresenter.refresh();
        if(mStock != null){
            mPresenter.requestCode(mStock.getCode(),isKeyboardShow());
        }
    }

    /**
     * 校验委托信息
     */
    public boolean checkEntrustParam() {
        // The checks run in order (account, amount, fund), and the first one that fails shows a
        // toast and returns false.
        if (Tools.isEmpty(accountText.getText().toString())) {
            showToast("股东账号不能为空!");
            return false;
        }
        try {
            // For example "0" parses to 0.0 and is rejected as not positive, while "" or "abc"
            // throw NumberFormatException and get the format error.
            if (Double.parseDouble(valueEdit.getText().toString()) <= 0.0) {
                showToast("申购金额不能小于0!");
                return false;
            }
        } catch (NumberFormatException nbe) {
            LogUtils.e("HSEXCEPTION",nbe.getMessage());
            showToast("申购金额格式错误!");
            return false;
        }
        // The code text must exactly equal the selected fund's code, so editing the field after
        // selecting a fund fails here.
        if (mStock == null || !codeEdit.getText().toString().equals(mStock.getCode())) {
            showToast("无此代码，或该账号不支持此类股票交易!");
            return false;
        }
        return true;
    }

    /**
     * 申购确认框
     */
    public void showEntrustConfirmDialog() {
        ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
        // The account row is shown only when a trade session exists.
        if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            list.add(new MiddleListMenuItem("股东账号", TradeTools.deleteMarketName(accountText.getText().toString()))); //账号
        }
        list.add(new MiddleListMenuItem("基金名称", nameText.getText().toString())); //基金名称
        list.add(new MiddleListMenuItem("基金代码", codeEdit.getText().toString())); //基金代码
        list.add(new MiddleListMenuItem("申购金额", valueEdit.getText().toString())); //申购金额

        // The first listener is cancel, which re-enables submit and closes the dialog.
        TradeDialogUtils.getTradeConfirmDialog("申购确认", new OnDialogClickListener() {
            @Override
            public void onClickListener(MiddleRealMiddleList view) {
                submit.setClickable(true);
                view.dismiss();
            }
        }, new OnDialogClickListener() {
            // Each dialog instance has its own flag, so repeated taps on confirm send only one
            // order.
            private boolean clicked = false;
            @Override
            public void onClickListener(MiddleRealMiddleList view) {
                if (!clicked) {
                    clicked = true;
                    view.dismiss();
                    mPresenter.entrust(codeEdit.getText().toString(),
                            mStock.getExchangeType(),
                            TradeTools.deleteMarketName(accountText.getText().toString()),
                            valueEdit.getText().toString());
                    // Submit stays disabled until showEntrustResultDialog re-enables it.
                    submit.setClickable(false);
                }
            }
        }, getContext(), list, "").create().show();
    }

    @Override
    public void showToast(String msg) {
        Tools.showToast(msg);
    }
}

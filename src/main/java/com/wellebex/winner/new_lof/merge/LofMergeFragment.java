/*
 * Drives the fund-merge screen. The user picks a shareholder account and a fund code, enters an
 * amount and confirms, and the presenter then submits the order. onWellebexInitPage relabels the
 * inherited layout fields and installs three listeners (account picker, code search and held-list
 * row) that forward choices to the presenter. The presenter answers through the View methods, and
 * most of them post their UI work to handler. mStock holds the stock last delivered by
 * showStockInfo: checkEntrustParam requires the code field to still equal its code, and the submit
 * paths read its exchange type.
 */
package com.wellebex.winner.new_lof.merge;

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

public class LofMergeFragment extends LofAbstractFragment implements LofMergeContract.View {
    /**
     * Set by setPresenter, which LofMergePresenter's constructor calls. The init code and every
     * listener use it without a null check, so the presenter must exist before the page is
     * initialised.
     */
    private LofMergeContract.Presenter mPresenter;

    /**
     * Null until showStockInfo runs. Each new selection path (search item, held row, clearCode)
     * nulls it so an earlier fund cannot pass checkEntrustParam while the new queries are pending.
     */
    private Simple217Stock mStock;

    public LofMergeFragment() {
    }

    /**
     * No arguments are attached; the presenter is wired in afterwards through setPresenter.
     */
    public static LofMergeFragment newInstance() {
        LofMergeFragment fragment = new LofMergeFragment();
        return fragment;
    }

    @Override
    public void setPresenter(LofMergeContract.Presenter presenter) {
        this.mPresenter = presenter;

    }

    /**
     * Every presenter callback checks this before touching the view, so results that arrive after
     * the fragment is detached are dropped.
     */
    @Override
    public boolean isAlive() {
        return isAdded();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onWellebexInitPage() {
        // 界面设置
        valueLabel.setText(getString(R.string.merge_amount));
        valueEdit.setHint(getString(R.string.hint_please_input_merge_amount));
        // The gravity change reuses the existing params object, cast to LinearLayout params; a
        // different parent layout would make this cast throw.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) enableLayout.getLayoutParams();
        params.gravity = Gravity.START;
        enableLayout.setLayoutParams(params);
        enableLabel.setText(getString(R.string.enable_merge_amount));
        submit.setBackground(getResources().getDrawable(R.drawable.t_trade_submit_orange_selector_bg));
        submit.setText(getString(R.string.merge_label));
        // 回调设置
        optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first picker column matters. The presenter ignores indexes at or beyond
                // its account list size.
                mPresenter.setCurrentAccount(options1);
            }
        };


        codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
            @Override
            public void onCodeChanged(String code) {
                // Live lookups run only for non-empty text while the keyboard is up. The flag
                // passed is therefore normally true, so the presenter fills the result list
                // instead of auto-selecting a single match.
                if (!TextUtils.isEmpty(code)) {
                    if (isKeyboardShow()) {
                        mPresenter.requestCode(code, isKeyboardShow());
                    }
                }
            }

            @Override
            public void onItemSelected(Simple217Stock stock) {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Cleared so the previous fund cannot be submitted while the new fund's queries
                // run; showStockInfo sets it again.
                mStock = null;
                mPresenter.setStockSearchSelected(stock);
            }

            @Override
            public void onClear() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                reset();
            }

            @Override
            public void onCancel() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }
        };


        itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItem(int position) {
                mStock = null;
                // position is the tapped hold row. The presenter reads that row's stock code and
                // queries it without the result list, so the fund is selected only when exactly
                // one match returns.
                mPresenter.setHoldStockSelected(position);
            }

            @Override
            public void onItemMenu(TradeRecyclerViewAdapter adapter, TitleListMenuItem menuItem, int position, int key) {

            }
        };
        super.onWellebexInitPage();
        mPresenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated keeps this from reaching views that do not exist yet. Becoming visible reloads
        // accounts and holdings, and becoming hidden closes the custom keyboard.
        if (isCreated) {
            if (isVisibleToUser) {
                mPresenter.start();
            } else {
                if (keyboard.isShowing()) {
                    keyboard.dismiss();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stock kept from before the pause is re-queried, then mStock is nulled until
        // showStockInfo sets it again. If the keyboard is showing, the result list is filled
        // instead of the stock being re-selected.
        if (mStock != null) {
            mPresenter.requestCode(mStock.getCode(), isKeyboardShow());
            mStock = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Submit only validates and opens the confirmation dialog; the order itself is sent from
        // that dialog's confirm button.
        if (view.getId() == R.id.btn_lof_submit) {
            if (keyboard.isShowing()) {
                keyboard.dismiss();
            }
            if (checkEntrustParam()) {
                showEntrustConfirmDialog();
            }
        }else if (view.getId() == R.id.btn_get_all){
            String enableNum = enableTv.getText().toString();
            // The "--" placeholder, set by clearCode or a failed enable query, is skipped.
            // Thousands separators are stripped so the edit gets a plain number, e.g. "1,234.00"
            // becomes "1234.00".
            if (!Tools.isEmpty(enableNum) && !"--".equals(enableNum)) {
                enableNum = enableNum.replace(",", "");
                valueEdit.setText(enableNum);
                valueEdit.setSelection(enableNum.length());
            }
        }
    }

    @Override
    protected void clearCode() {
        mStock = null;
        super.clearCode();
        codeEdit.setHint(getString(R.string.hint_please_input_fund_code));
        enableTv.setText("--");
        enableGetAll.setVisibility(View.GONE);
    }

    @Override
    public void initAccountView(List<AccountBean> accountList) {
        // An empty list leaves the picker and label untouched. Otherwise the label shows the
        // account at the picker's current selected position.
        if (accountList.size() > 0) {
            accountPickerView.setPicker(accountList);
            accountText.setText(accountList.get(accountPickerView.getSelectedItemPosition()).getPickerViewText());
        }
    }

    @Override
    public void showSelectedAccount(final int position, final AccountBean account) {
        // Posted because the presenter may call this from a query callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                accountText.setText(account.getPickerViewText());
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
                enableGetAll.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showCodeQueryResult(final List<Simple217Stock> resultList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                searchLayout.setData(resultList);
            }
        });
    }

    @Override
    public void showStockInfo(final Simple217Stock stock) {
        // Set before posting so checks run in the meantime already see the new stock. The runnable
        // reads the argument, not the field.
        mStock = stock;
        handler.post(new Runnable() {
            @Override
            public void run() {
                codeEdit.setHint("");
                codeEdit.setText(stock.getCode());
                nameText.setText(stock.getStockName());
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
    public void showNewPrice(final String newPrice) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentPrice.setText(newPrice);
            }
        });
    }

    @Override
    public void showHoldList(final TitleListViewTitle title, final List<TitleListViewItem> holdList) {
        // Adapter data is replaced and redrawn together on the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTitle(title);
                adapter.setItems(holdList);
                recyclerView.initTitle(title);
                recyclerView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showEntrustResultDialog(boolean success, String message) {
        // Submit is made clickable again because both confirm paths disable it while the order is
        // in flight.
        String btnCancelText;
        String btnRightText;
        EntrustResultDialog.OnResultClickListener cancelListener = null;
        EntrustResultDialog.OnResultClickListener rightListener = null;
        submit.setClickable(true);
        // On success the form is reset and accounts and holdings reload. The left button opens the
        // order-query trade screen and the right one has no action.
        if (success) {
            reset();
            mPresenter.start();
            btnCancelText = "查看委托";
            cancelListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("title_name", "委托查询");
                    mIntent.putExtra("next_activity_id", "1-21-51-7");
                    mIntent.putExtra("tradeType", 1);
                    mIntent.putExtra("fromActivity", "1-21-51-7");
                    TradeForwardUtils.openTradeActivity(getContext(), "1-21-51-7", mIntent);
                }
            };
            btnRightText = "确认";
            rightListener = new EntrustResultDialog.OnResultClickListener() {

                @Override
                public void OnClick(Dialog dialog) {

                }
            };
        } else {
            // On failure there is no cancel action, and the right button revalidates and resends
            // the current fields.
            btnCancelText = "取消";
            cancelListener = null;
            btnRightText = "重新提交";
            rightListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    if (checkEntrustParam()) {
                        // mStock is non-null here because checkEntrustParam just passed. The
                        // account label has its market name removed before it is sent.
                        mPresenter.entrust(codeEdit.getText().toString(), mStock.getExchangeType(), TradeTools.deleteMarketName(accountText.getText().toString()),
                                valueEdit.getText().toString());
                        submit.setClickable(false);
                    }
                }
            };
        }
        TradeDialogUtils.getEntrustResultDialog(getActivity(), success, message, btnCancelText, cancelListener, btnRightText, rightListener);

    }

    @Override
    public void refresh() {
        // Holdings always reload. A selected stock is re-queried too, and with the search list
        // hidden its single match is re-selected, which refreshes NAV, price and the mergeable
        // amount.
        mPresenter.refresh();
        if (mStock != null) {
            boolean isSearchLayoutShow = searchLayout.getVisibility() == View.VISIBLE ? true : false;
            mPresenter.requestCode(mStock.getCode(), isSearchLayoutShow);
        }
    }

    /**
     * Checks run in order and stop at the first failure. The account label must be non-empty and
     * the amount must parse as a positive double, so "0" and "-5" are rejected and "abc" ends in
     * the format-error toast. Finally the code field must equal mStock's code, so editing the code
     * after selecting a fund blocks submission.
     */
    public boolean checkEntrustParam() {
        if (Tools.isEmpty(accountText.getText().toString())) {
            showToast("股东账号不能为空!");
            return false;
        }
        try {
            double number = Double.parseDouble(valueEdit.getText().toString());
            if (number <= 0) {
                showToast("合并数量不能小于0!");
                return false;
            }
        } catch (NumberFormatException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
            showToast("合并数量格式错误!");
            return false;
        }
        if (mStock == null || !codeEdit.getText().toString().equals(mStock.getCode())) {
            showToast("无此代码，或该账号不支持此类股票交易!");
            return false;
        }
        return true;
    }

    public void showEntrustConfirmDialog() {
        ArrayList<MiddleListMenuItem> menuItems = new ArrayList<MiddleListMenuItem>();

        // The account row is listed only while a trade session exists; the name, code and amount
        // rows are always listed.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null)
            menuItems.add(new MiddleListMenuItem("股东账号", TradeTools.deleteMarketName(accountText.getText().toString())));
        menuItems.add(new MiddleListMenuItem("基金名称", nameText.getText().toString()));
        menuItems.add(new MiddleListMenuItem("基金代码", codeEdit.getText().toString()));
        menuItems.add(new MiddleListMenuItem("合并份额", valueEdit.getText().toString()));

        TradeDialogUtils.getTradeConfirmDialog("子基金合并确认", new OnDialogClickListener() {
            @Override
            public void onClickListener(MiddleRealMiddleList s) {
                // Cancel only re-enables submit and closes the dialog; nothing is sent.
                submit.setClickable(true);
                s.dismiss();
            }
        }, new OnDialogClickListener() {

            // guards against submitting the same entrust twice
            boolean running = false;

            @Override
            public void onClickListener(MiddleRealMiddleList s) {
                // running is never reset, so each confirmation dialog can send at most one order.
                // Submit stays disabled until showEntrustResultDialog re-enables it.
                if (!running) {
                    running = true;
                    s.dismiss();
                    mPresenter.entrust(codeEdit.getText().toString(), mStock.getExchangeType(), TradeTools.deleteMarketName(accountText.getText().toString()),
                            valueEdit.getText().toString());
                    submit.setClickable(false);
                }
            }
        }, this.getContext(), menuItems, null).create().show();
    }

    @Override
    public void showToast(String content) {
        Tools.showToast(content);
    }
}

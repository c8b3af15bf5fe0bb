/*
 * Runs the LOF fund subscription screen: the user resolves a fund code, picks a shareholder
 * account, enters an amount and submits, while the presenter does every query and answers through
 * the show* callbacks, which post their UI changes to handler. mStock holds the fund most recently
 * resolved by the presenter; selections and clearing reset it, and checkEntrustParam only accepts
 * a submission when the code field still matches it. A submit runs the check, then either starts
 * the eligibility process (when Tools.isDWZQ) or opens the confirm dialog, whose confirm button
 * calls mPresenter.entrust. The submit button is made unclickable while an entrust is pending and
 * clickable again when the result dialog or a cancel arrives.
 */
package com.wellebex.winner.new_lof.subscribe;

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

public class LofSubscribeFragment extends LofAbstractFragment
        implements View.OnClickListener,LofSubScribeContract.View {
    /**
     * Set by the presenter's constructor through setPresenter, so a presenter must be built before
     * onWellebexInitPage runs, or start() fails on null.
     */
    private LofSubScribeContract.Presenter mPresenter;
    /**
     * Fund resolved by the last code query; null while no fund is resolved or a new one is being
     * looked up.
     */
    private Simple217Stock mStock;

    public static LofSubscribeFragment newInstance() {
        return new LofSubscribeFragment();
    }

    @Override
    public void setPresenter(LofSubScribeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState) {
        View view = super.onCreateContentView(inflater, container, savedInstanceState);
        //不展示行情信息
        view.findViewById(R.id.layout_lof_quote_info).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void onWellebexInitPage() {
        valueLabel.setText(getString(R.string.subscribe_money));
        valueEdit.setHint(getString(R.string.hint_please_input_subscribe_money));
        enableLabel.setText(getString(R.string.enable_money));
        submit.setBackground(getResources().getDrawable(R.drawable.t_trade_submit_buy_selector_bg));
        submit.setText(getString(R.string.subscribe_label));
        // Listeners are assigned before super.onWellebexInitPage() so they are already set while
        // the base page initialises; mPresenter.start() comes last, once the views exist.
        optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picker row, which setCurrentAccount maps to the same index in
                // its account list.
                mPresenter.setCurrentAccount(options1);
            }
        };
        codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
            @Override
            public void onClear() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Unlike onCancel, clearing also resets the entered form.
                reset();
            }

            @Override
            public void onCancel() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCodeChanged(String newStr) {
                // Queries only while typing with the keyboard shown, so isKeyboardShow() is true
                // here and results go to the search list instead of auto-selecting.
                if (!TextUtils.isEmpty(newStr)) {
                    if (isKeyboardShow()) {
                        mPresenter.requestCode(newStr, isKeyboardShow());
                    }
                }
            }

            @Override
            public void onItemSelected(Simple217Stock stock) {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Drops the old fund first; setStockSearchSelected then calls showStockInfo, which
                // sets mStock to the chosen one.
                mStock = null;
                mPresenter.setStockSearchSelected(stock);
            }
        };
        itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemMenu(TradeRecyclerViewAdapter adapter, TitleListMenuItem menuItem,
                    int position, int index) {

            }

            @Override
            public void onItem(int position) {
                // The hold row is re-queried by code asynchronously, so mStock stays null, and
                // submits fail validation, until exactly one match comes back.
                mStock = null;
                mPresenter.setHoldStockSelected(position);
            }
        };
        super.onWellebexInitPage();
        mPresenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated guards against calls before the page and presenter exist; each time the page
        // becomes visible, accounts, money and holdings are reloaded.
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
        // Re-resolves the held fund on return; with the keyboard hidden, a single match
        // auto-selects. mStock is cleared until that answer arrives.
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
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.btn_lof_submit) {
            // The keyboard is closed before validation so toasts and dialogs are not hidden behind
            // it.
            if (keyboard.isShowing()) {
                keyboard.dismiss();
            }
            if (checkEntrustParam()) {
                if (Tools.isDWZQ()) {
                    String stockCode = codeEdit.getText().toString();
                    // mStock is non-null here because checkEntrustParam returned true; "LFS" is
                    // the same business code the presenter sends with the entrust.
                    String marketNo = mStock.getExchangeType();
                    String stockAccount = TradeTools.deleteMarketName(accountText.getText().toString());
                    String stockHoldName = mStock.getStockName();
                    StockInfomation stockInfomation = new StockInfomation(true, stockCode, marketNo, stockAccount,
                            "LFS", stockHoldName);
                    stockEligPrincipleProcess.start(stockInfomation);
                } else {
                    showEntrustConfirmDialog();
                }
            }
        }
    }

    @Override
    protected void entrust() {
        // Shows the same confirm dialog as the direct submit path after the base entrust step.
        super.entrust();
        showEntrustConfirmDialog();
    }

    @Override
    protected void clearCode() {
        // Clearing mStock first means no stale fund survives into validation after the code is
        // wiped.
        mStock = null;
        super.clearCode();
        codeEdit.setHint(getString(R.string.hint_please_input_fund_code));
    }

    @Override
    public void initAccountView(List<AccountBean> list) {
        // An empty list leaves the picker and account text as they were; otherwise the text
        // follows the picker's current selection, not always row 0.
        if (list.size() > 0) {
            accountPickerView.setPicker(list);
            accountText.setText(list.get(accountPickerView.getSelectedItemPosition()).getPickerViewText());
        }
    }

    @Override
    public void showSelectedAccount(final int index,final AccountBean accountBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Text and picker index are updated together on the handler so they show the same
                // account.
                accountText.setText(accountBean.getPickerViewText());
                accountPickerView.setSelectOptions(index);
            }
        });
    }

    @Override
    public void showEnable(final String enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                enableTv.setText(enable);
            }
        });
    }

    @Override
    public void showCodeQueryResult(final List<Simple217Stock> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Feeds the dropdown of the code search layout; used only when the query was made
                // with the dialog flag true.
                searchLayout.setData(list);
            }
        });
    }

    @Override
    public void showStockInfo(final Simple217Stock stock) {
        // The field is set at once so checks see the new stock before the posted update runs. The
        // runnable uses the passed stock; posts run in order, so the latest one is displayed last.
        this.mStock = stock;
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

    @Override
    public void showEntrustResultDialog(final boolean success, String info) {
        // Re-enables the submit button, which the confirm or retry action disabled while the
        // entrust was pending.
        submit.setClickable(true);
        String negativeBtnStr = "";
        String positiveBtnStr = "";
        EntrustResultDialog.OnResultClickListener negativeBtnClickListener = null;
        EntrustResultDialog.OnResultClickListener positiveBtnClickListener = null;
        if (success) {
            // On success the form is cleared and accounts, money and holdings reload so the new
            // balance and holdings show.
            reset();
            mPresenter.start();
            negativeBtnStr = "查看委托";
            negativeBtnClickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    Intent intent = new Intent();
                    intent.putExtra("title_name", "委托查询");
                    intent.putExtra("next_activity_id", "1-21-51-7");
                    intent.putExtra("tradeType", 1);
                    intent.putExtra("fromActivity", "1-21-51-7");
                    // Opens the entrust query screen; the id strings are passed as given.
                    TradeForwardUtils.openTradeActivity(getContext(), "1-21-51-7", intent);
                }
            };
            positiveBtnStr = "确认";
            positiveBtnClickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {

                }
            };

        } else {
            // On failure the cancel button gets no listener; only the retry button acts.
            negativeBtnStr = "取消";
            positiveBtnStr = "重新提交";
            positiveBtnClickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    // Retry re-validates the current fields, so edits made since the failure are
                    // checked and sent.
                    if (!checkEntrustParam()) {
                        return;
                    }
                    mPresenter.entrust(codeEdit.getText().toString(), mStock.getExchangeType(),
                            TradeTools.deleteMarketName(accountText.getText().toString()),
                            valueEdit.getText().toString());
                    //成功不做处理；失败重新提交,按钮被禁用
                    submit.setClickable(false);
                }
            };
        }
        TradeDialogUtils.getEntrustResultDialog(
                getActivity(), success, info, negativeBtnStr, negativeBtnClickListener, positiveBtnStr,
                positiveBtnClickListener);
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
        // Re-queries the current fund so its data stays current; the keyboard state decides
        // between the search list and auto-select.
        if (mStock != null) {
            mPresenter.requestCode(mStock.getCode(), isKeyboardShow());
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: account, then
     * amount, then fund. For example "" or "abc" throw NumberFormatException and give the format
     * toast, "0" or "-5" give the minimum toast, and "100" passes to the fund check.
     */
    public boolean checkEntrustParam() {
        boolean isSucceed = false;
        if (Tools.isEmpty(accountText.getText().toString())) {
            showToast("股东账号不能为空!");
        } else {
            double value = 0;
            try {
                value = Double.parseDouble(valueEdit.getText().toString());
                if (value <= 0) {
                    showToast("认购金额不能小于0!");
                    return false;
                }
            } catch (NumberFormatException ne) {
                LogUtils.e("HSEXCEPTION", ne.getMessage());
                showToast("认购金额格式错误!");
                return false;
            }
            // Catches a code edited after resolution: with mStock code 160001 and the field
            // changed to 160002, the submit is rejected.
            if (mStock == null || !codeEdit.getText().toString().equals(mStock.getCode())) {
                showToast("无此代码，或该账号不支持此类股票交易!");
            } else {
                isSucceed = true;
            }
        }
        return isSucceed;
    }

    public void showEntrustConfirmDialog() {
        ArrayList<MiddleListMenuItem> list = new ArrayList<>();
        // The account row is shown only when a trade session exists; fund name, code and amount
        // rows always are.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            list.add(new MiddleListMenuItem("股东账号", TradeTools.deleteMarketName(accountText.getText().toString())));
        }
        list.add(new MiddleListMenuItem("基金名称", nameText.getText().toString()));
        list.add(new MiddleListMenuItem("基金代码", codeEdit.getText().toString()));
        list.add(new MiddleListMenuItem("认购金额", valueEdit.getText().toString()));
        TradeDialogUtils.getTradeConfirmDialog("认购确认", new OnDialogClickListener() {
            @Override
            public void onClickListener(MiddleRealMiddleList dialog) {
                // Cancelling re-enables submit so the user can try again.
                submit.setClickable(true);
                dialog.dismiss();
            }
        }, new OnDialogClickListener() {
            // Per-dialog flag so repeated taps on confirm send only one entrust.
            private boolean submitted = false;

            @Override
            public void onClickListener(MiddleRealMiddleList dialog) {
                if (!submitted) {
                    submitted = true;
                    dialog.dismiss();
                    mPresenter.entrust(codeEdit.getText().toString(), mStock.getExchangeType(),
                            TradeTools.deleteMarketName(accountText.getText().toString()), valueEdit.getText().toString());
                    // Submit stays disabled until showEntrustResultDialog re-enables it.
                    submit.setClickable(false);
                }
            }
        }, getContext(), list, "").create().show();

    }

    @Override
    public void showToast(String string) {
        Tools.showToast(string);
    }
}

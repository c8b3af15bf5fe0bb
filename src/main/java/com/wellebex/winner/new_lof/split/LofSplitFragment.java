/*
 * Drives the fund split entry screen, reusing the base page's account picker, code search, amount
 * field and holdings list and relabelling them for a split amount. User actions such as picking an
 * account, searching or tapping a holding, and submitting are forwarded to the presenter. The
 * presenter answers through the show* methods, which post their view updates through the shared
 * handler. The mStock field links the two sides: it holds the stock last shown, is cleared
 * whenever a new selection starts, and must match the code field before an entrust is sent, which
 * also reads its exchange type.
 */
package com.wellebex.winner.new_lof.split;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class LofSplitFragment extends LofAbstractFragment implements LofSplitContract.View {

    /**
     * Assigned by the presenter's constructor through setPresenter, so the presenter must exist
     * before onWellebexInitPage, which calls start on it.
     */
    private LofSplitContract.Presenter mPresenter;
    /**
     * Stock last passed to showStockInfo; null means no confirmed stock, which makes
     * checkEntrustParam fail.
     */
    private Simple217Stock mStock;

    public static LofSplitFragment newInstance() {
        return new LofSplitFragment();
    }

    @Override
    public void setPresenter(LofSplitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        // Presenter callbacks check this and skip all view updates once the fragment is detached.
        return isAdded();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onWellebexInitPage() {
        valueLabel.setText(getString(R.string.split_amount));
        valueEdit.setHint(getString(R.string.hint_please_input_split_amount));
        // Pins the enable-amount row to the start edge.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) enableLayout.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        enableLayout.setLayoutParams(layoutParams);
        enableLabel.setText(getString(R.string.enable_split_amount));
        submit.setBackground(getResources().getDrawable(R.drawable.t_trade_submit_orange_selector_bg));
        submit.setText(getString(R.string.split_label));

        // The three listeners are assigned before super.onWellebexInitPage(), and the presenter
        // starts only after that call.
        optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into the presenter's account list; indices at or past its
                // size are ignored there.
                mPresenter.setCurrentAccount(options1);
            }
        };

        codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
            @Override
            public void onClear() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Clearing the search also resets the whole entry form, unlike cancelling.
                reset();
            }

            @Override
            public void onCancel() {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCodeChanged(String code) {
                // The keyboard check is true inside this branch, so the presenter is asked to show
                // the match list rather than auto-select a single match.
                if (!TextUtils.isEmpty(code) && isKeyboardShow()) {
                    mPresenter.requestCode(code, isKeyboardShow());
                }
            }

            @Override
            public void onItemSelected(Simple217Stock stock) {
                entrustView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Cleared first; setStockSearchSelected ends by calling showStockInfo
                // synchronously, which stores the new stock again.
                mStock = null;
                mPresenter.setStockSearchSelected(stock);
            }
        };

        itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemMenu(TradeRecyclerViewAdapter hsRecyclerViewAdapter, TitleListMenuItem titleListMenuItem, int position, int menuIndex) {

            }

            @Override
            public void onItem(int index) {
                // mStock stays null until the asynchronous code lookup returns exactly one match
                // and reselects it, so submitting before then, or when the lookup gives several
                // matches, fails validation.
                mStock = null;
                mPresenter.setHoldStockSelected(index);
            }
        };

        super.onWellebexInitPage();

        mPresenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreated guards against calls before the page exists; becoming visible reloads accounts
        // and holdings, and becoming hidden only closes the keyboard.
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
        // A held stock is looked up again by its code; when the keyboard is hidden a single match
        // reselects it, which refreshes the NAV, price and enable amount and sets mStock again
        // through showStockInfo.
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
        if (v.getId() == R.id.btn_lof_submit) {
            // The keyboard is closed before validation so its state cannot mask the toasts or
            // dialog.
            if (keyboard.isShowing()) keyboard.dismiss();
            if (checkEntrustParam()) {
                showEntrustConfirmDialog();
            }
        } else if (v.getId() == R.id.btn_get_all) {
            // Copies the enable amount into the amount field; "--" is the placeholder for no known
            // amount, and commas are stripped so that "1,200" becomes "1200".
            String enable = enableTv.getText().toString();
            if (!Tools.isEmpty(enable) && !"--".equals(enable)) {
                enable = enable.replace(",", "");
                valueEdit.setText(enable);
                // Puts the cursor after the copied text.
                valueEdit.setSelection(enable.length());
            }
        }
    }

    @Override
    protected void clearCode() {
        // Dropping mStock here means a cleared code can no longer pass the code-match check in
        // checkEntrustParam.
        mStock = null;
        super.clearCode();

        codeEdit.setHint(getString(R.string.hint_please_input_fund_code));
        enableTv.setText("--");
        // Hidden until showEnable reports an amount again.
        enableGetAll.setVisibility(View.GONE);
    }

    @Override
    public void initAccountView(final List<AccountBean> accounts) {
        // An empty list leaves the picker untouched; otherwise the picker's current position is
        // pushed back to the presenter, which answers with showSelectedAccount.
        if (accounts.size() > 0) {
            accountPickerView.setPicker(accounts);
            mPresenter.setCurrentAccount(accountPickerView.getSelectedItemPosition());
        }
    }

    @Override
    public void showSelectedAccount(final int position, final AccountBean account) {
        // Deferred through the handler, like every other show* method here.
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
    public void showCodeQueryResult(final List<Simple217Stock> stocks) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                searchLayout.setData(stocks);
            }
        });
    }

    @Override
    public void showStockInfo(final Simple217Stock stock) {
        // Stored before posting, so validation sees the new stock even before the views are
        // updated.
        mStock = stock;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The hint is cleared because real code text replaces it.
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
                // Null, empty or whitespace-only NAV text is shown as "--".
                if (Tools.isTrimEmpty(nav)) {
                    yesterdayNav.setText("--");
                } else {
                    yesterdayNav.setText(nav);
                }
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
    public void showHoldList(final TitleListViewTitle title, final List<TitleListViewItem> item) {
        // The adapter data is replaced and the list redrawn in the same posted runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTitle(title);
                adapter.setItems(item);
                recyclerView.initTitle(title);
                recyclerView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showEntrustResultDialog(final boolean isSuccess, String msg) {
        // Re-enables submit, which was disabled when the entrust was sent.
        submit.setClickable(true);
        if (isSuccess) {
            // After a success the form is cleared and start reloads accounts and holdings.
            reset();
            mPresenter.start();
        }
        // On success the left button opens the entrust query screen with the given extras and the
        // right one has no action of its own; on failure the left button has no listener and the
        // right one re-validates and resends the same form values.
        TradeDialogUtils.getEntrustResultDialog(
                getActivity()
                , isSuccess
                , msg
                ,isSuccess? "查看委托" : "取消"
                , isSuccess? new EntrustResultDialog.OnResultClickListener() {
                    @Override
                    public void OnClick(Dialog alertDialog) {
                             Intent intent = new Intent();
                             intent.putExtra("title_name", "委托查询");
                             intent.putExtra("next_activity_id", "1-21-51-7");
                             intent.putExtra("tradeType", 1);
                             intent.putExtra("fromActivity", "1-21-51-7");
                             TradeForwardUtils.openTradeActivity(getContext(), "1-21-51-7", intent);
                    }
                }: null
                ,isSuccess ? "确认" : "重新提交"
                ,new EntrustResultDialog.OnResultClickListener() {
                    @Override
                    public void OnClick(Dialog alertDialog) {
                        // checkEntrustParam passing guarantees mStock is non-null here.
                        if(!isSuccess && checkEntrustParam()){
                            mPresenter.entrust(
                                    codeEdit.getText().toString()
                                    , mStock.getExchangeType()
                                    , TradeTools.deleteMarketName(accountText.getText().toString())
                                    , valueEdit.getText().toString()
                            );
                            submit.setClickable(false);
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
        if (mStock != null) {
            mPresenter.requestCode(mStock.getCode(), isKeyboardShow());
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false: the account must
     * be non-empty, the amount must parse as greater than 0, and mStock must exist with a code
     * equal to the code field. For example, "0" or "-5" is rejected as too small, while "" or
     * "abc" throws NumberFormatException.
     */
    public boolean checkEntrustParam(){
        boolean entrustParam = false;
        if(Tools.isEmpty(accountText.getText().toString())){
            showToast("股东账号不能为空!");
        }else{
            try {
                if(0 >= Double.parseDouble(valueEdit.getText().toString())){
                    showToast("分拆数量不能小于0!");
                    return entrustParam;
                }
            } catch (NumberFormatException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                showToast("分拆数量格式错误!");
                return entrustParam;
            }
            // A code typed or edited after selection no longer matches mStock's code and is
            // rejected.
            if(mStock == null || !codeEdit.getText().toString().equals(mStock.getCode())){
                showToast("无此代码，或该账号不支持此类股票交易!");
            }else{
                entrustParam = true;
            }
        }
        return entrustParam;
    }

    /**
     * Shows a confirmation of account, fund name, code and amount; the account row is added only
     * when a trade session exists.
     */
    public void showEntrustConfirmDialog(){
        ArrayList<MiddleListMenuItem> itemList = new ArrayList<>();
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            itemList.add(new MiddleListMenuItem("股东账号", TradeTools.deleteMarketName(accountText.getText().toString())));
        }
        itemList.add(new MiddleListMenuItem("基金名称", nameText.getText().toString()));
        itemList.add(new MiddleListMenuItem("基金代码", codeEdit.getText().toString()));
        itemList.add(new MiddleListMenuItem("分拆份额", valueEdit.getText().toString()));

        LinearLayout.LayoutParams listViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = new ListView(getContext());
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setLayoutParams(listViewLayoutParams);

        // Cancelling re-enables submit; confirming dismisses the dialog and sends the entrust.
        TradeDialogUtils.getTradeConfirmDialog("母基金拆分确认", new OnDialogClickListener() {
            @Override
            public void onClickListener(MiddleRealMiddleList middleRealMiddleList) {
                submit.setClickable(true);
                middleRealMiddleList.dismiss();
            }
        }, new OnDialogClickListener() {
            // Per-dialog flag, so repeated taps on one dialog send at most one entrust.
            private boolean isShowing = false;

            @Override
            public void onClickListener(MiddleRealMiddleList middleRealMiddleList) {
                if (!isShowing) {
                    isShowing = true;
                    middleRealMiddleList.dismiss();
                    // The stock's exchange type goes into the presenter's bizAction parameter.
                    mPresenter.entrust(
                            codeEdit.getText().toString()
                            , mStock.getExchangeType()
                            , TradeTools.deleteMarketName(accountText.getText().toString())
                            , valueEdit.getText().toString()
                    );
                    // Stays disabled until showEntrustResultDialog reports the outcome.
                    submit.setClickable(false);
                }
            }
        }, getContext(), itemList, "").create().show();
    }

    @Override
    public void showToast(String msg) {
        Tools.showToast(msg);
    }
}

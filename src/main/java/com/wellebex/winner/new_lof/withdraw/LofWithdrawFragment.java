/*
 * Shows today's LOF entrusts in a titled recycler list and turns presenter calls into dialogs. A
 * row tap goes to the presenter, which calls back to open a confirm dialog. Confirming sends the
 * stored entrust number to withdraw. The result dialog then either reloads the list on success or
 * resubmits the same number on failure. setPresenter must run before onWellebexInitPage, because
 * that method calls mPresenter.start() at once.
 */
package com.wellebex.winner.new_lof.withdraw;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.query.recycler.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.recycler.TradeRecyclerViewAdapter;
import com.wellebex.winner.trade.biz.query.recycler.TradeTitleRecyclerView;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class LofWithdrawFragment extends AbstractBaseFragment implements LofWithdrawContract.View {

    /**
     * The fragment is built without arguments, and its presenter is attached from outside; the
     * LofWithdrawPresenter constructor does this through setPresenter.
     */
    public static LofWithdrawFragment newInstance() {
        return new LofWithdrawFragment();
    }

    private LofWithdrawContract.Presenter mPresenter;

    @Override
    public void setPresenter(LofWithdrawContract.Presenter presenter ){
        mPresenter=presenter;
    }

    protected TradeTitleRecyclerView recyclerView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.fragment_lof_withdraw, container,false);
        // The list is kept so that onWellebexInitPage can attach the adapter and tap listener to
        // it, and query results can redraw it.
        recyclerView = (TradeTitleRecyclerView)viewGroup.findViewById(R.id.lof_withdraw);
        return viewGroup;
    }

    private TradeRecyclerViewAdapter adapter;
    @Override
    protected void onWellebexInitPage() {
        // A row tap forwards its row index to the presenter, which checks it against the loaded
        // query. Menu taps are ignored.
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItem(int row) {
                mPresenter.onListItemClick(row);
            }

            @Override
            public void onItemMenu(TradeRecyclerViewAdapter adapter, TitleListMenuItem menu, int row, int col) {

            }
        };
        adapter = new TradeRecyclerViewAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        // The flag is set before the first query, so each later change to visible reloads the
        // list.
        isCreated = true;
        mPresenter.start();
    }

    // 页面初始化完成后，可见时才重新查询
    private boolean isCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser)
            mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showTodayEntrustList(final TitleListViewTitle title, final List<TitleListViewItem> items) {
        // The adapter data, title and redraw are posted to the handler's thread, so query
        // callbacks from other threads do not touch the adapter or the views directly.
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
     * A Handler made with no Looper argument binds to the Looper of the thread that constructs the
     * fragment, so the posted Runnables in showTodayEntrustList run there.
     */
    Handler handler = new Handler();
    /**
     * Holds the entrust number from the latest confirm dialog. The failure dialog's resubmit reads
     * it, and a success clears it.
     */
    private String mEntrustNo;
    @Override
    public void showWithdrawConfirmDialog(String stockName, String stockCode, String entrustNo) {
        // The number is stored before the dialog opens, because both the confirm button and a
        // later retry read this field rather than the parameter.
        mEntrustNo = entrustNo;
        ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
        list.add(new MiddleListMenuItem("基金名称", stockName));
        list.add(new MiddleListMenuItem("基金代码",stockCode));
        list.add(new MiddleListMenuItem("委托编号",mEntrustNo));
        TradeDialogUtils.getTradeConfirmDialog("确定撤单",
                new OnDialogClickListener() {
                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        dialog.dismiss();
                    }
                },
                new OnDialogClickListener() {
                    // This per-dialog flag makes confirm fire once, so a quick double tap cannot
                    // send two withdraw requests.
                    private boolean b = false;

                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        if (!this.b) {
                            this.b = true;
                            dialog.dismiss();
                            mPresenter.withdraw(mEntrustNo);
                        }
                    }
                },
                getContext(),
                list,
                ""
        ).create().show();
    }

    @Override
    public void showWithdrawResultDialog(boolean isSuccess, String message) {
        EntrustResultDialog.OnResultClickListener clickListener;
        String cancelText;
        String okText;
        if (isSuccess) {
            // After a success the number is dropped; a withdraw with the cleared value would only
            // raise the presenter's "empty entrust number" toast.
            mEntrustNo = null;
            cancelText = null;
            okText = "确认";
            clickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    // Confirming a success runs a new query, so the withdrawn order's changed
                    // state is shown.
                    mPresenter.start();
                }
            };
        } else {
            cancelText = "取消";
            okText = "重新提交";
            clickListener = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    // The retry reads mEntrustNo when tapped, so it resubmits the number from the
                    // most recent confirm dialog.
                    mPresenter.withdraw(mEntrustNo);
                }
            };
        }
        TradeDialogUtils.getEntrustResultDialog(getActivity(), isSuccess, message, cancelText, null, okText, clickListener);
    }

    @Override
    public void showToast(String message) {
        Tools.showToast(message);
    }
}

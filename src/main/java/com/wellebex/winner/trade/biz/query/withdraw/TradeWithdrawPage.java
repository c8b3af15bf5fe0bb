/*
 * Shows a tab page that lists entrusts in a TitleListView and lets the user withdraw one of them.
 * onCreate inflates the layout, installs the row listener and gets a TradeWithdrawBusiness from
 * BusinessFactory. onResume and the title's right button send that business's table packet through
 * TradeRequestAPI along with the page's handler. The handler casts each message to an
 * INetworkEvent and passes it to handleEvent, which first rebuilds the list for events outside a
 * fixed set of function ids and then asks the business whether the event is a withdraw reply. A
 * row tap or menu entry 0 opens a confirmation dialog, and its confirm listener calls withdraw,
 * which passes the same handler to the business.
 */
package com.wellebex.winner.trade.biz.query.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeWithdrawPage extends TabPage {

    private TitleListView listView;
    private TitleListViewAdapter mAdapter;
    protected TradeWithdrawBusiness mWithdrawBiz;
    /**
     * Menu entries attached to every row that handleEvent puts into the adapter.
     */
    private List<TitleListMenuItem> menus;

    /**
     * Each message's obj must be an INetworkEvent, because the cast throws ClassCastException
     * otherwise; errorResult does nothing.
     */
    protected HsHandler handler = new HsHandler() {
        @Override
        public void hsHandleMessage(final Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            handleEvent(event);
        }

        @Override
        public void errorResult() {
        }
    };
    /**
     * Menu entry 0 and a plain row tap both open the withdraw dialog. Each needs getDialogFields
     * to return exactly eight values, in the order showWithdrawDialog takes them: title, code,
     * name, direction, time, price, amount and account. The adapter position is passed on as the
     * withdraw id.
     */
    private OnItemMenuClickListener withdrawlistener = new OnItemMenuClickListener() {
        @Override
        public void onItemMenu(final TitleListViewAdapter adapter, final TitleListMenuItem item, final int position, final int menuIndex) {
            if (mWithdrawBiz == null) {
                return;
            }
            if (menuIndex == 0) {
                final String[] dialogFields;
                dialogFields = mWithdrawBiz.getDialogFields(position);
                // A null array, or one of any length other than eight, makes the click do nothing.
                if (dialogFields == null || dialogFields.length != 8) {
                    return;
                }
                showWithdrawDialog(position, dialogFields[0],
                        dialogFields[1],
                        dialogFields[2],
                        dialogFields[3],
                        dialogFields[4],
                        dialogFields[5],
                        dialogFields[6],
                        dialogFields[7]
                );
            } else if (menuIndex == 1) {
                // Menu entry 1 reads the row's stock code and puts it under the extra key
                // stock_code only when the code is non-empty.
                String stockCode = mWithdrawBiz.getStockCode(position);
                if (!TextUtils.isEmpty(stockCode)) {
                    Intent intent = new Intent();
                    intent.putExtra("stock_code", stockCode);
                }
            }
        }

        @Override
        public void onItem(final int position) {
            // Uses the same eight-field rule as menu entry 0.
            final String[] dialogFields = mWithdrawBiz.getDialogFields(position);
            if (dialogFields != null && dialogFields.length == 8) {
                showWithdrawDialog(position,
                        dialogFields[0],
                        dialogFields[1],
                        dialogFields[2],
                        dialogFields[3],
                        dialogFields[4],
                        dialogFields[5],
                        dialogFields[6],
                        dialogFields[7]
                );
            }
        }
    };

    public TradeWithdrawPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeWithdrawPage(Context context, TabViewPagerController tabViewPagerController) {
        super(context, tabViewPagerController);
    }

    /**
     * 加载布局文件
     */
    private void inflate() {
        inflate(getContext(), R.layout.trade_title_listview, this);
    }

    /**
     * inflate must run before findViewById, or listView would be null. inits runs last, so a
     * subclass that overrides it can pick a different business after the list is wired.
     */
    @Override
    public void onCreate() {

        inflate();
        listView = (TitleListView) findViewById(R.id.trade_titlelist);
        mAdapter = new TitleListViewAdapter(getContext());
        listView.setAdapter(mAdapter);

        listView.setOnItemMenuClickListener(withdrawlistener);
        inits();
    }

    protected void inits() {
        // The business is looked up by a page id string, and the other methods check mWithdrawBiz
        // for null before using it.
        mWithdrawBiz = BusinessFactory.getWithdraw("1-21-4-5");
    }

    /**
     * Reloads the list whenever onResume runs; the result dialog in handleEvent also calls it
     * after a withdraw succeeds. sort_direction is set to "1" on the packet before sending.
     */
    @Override
    protected void onResume() {
        if (mWithdrawBiz != null) {
            TablePacket packet = mWithdrawBiz.getPacket();
            if (packet != null) {
                packet.setInfoByParam("sort_direction", "1");
                TradeRequestAPI.sendJYrequest(packet, handler, true);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void handleEvent(final INetworkEvent event) {
        if (mWithdrawBiz == null) {
            return;
        }
        // Events whose function id is outside this set count as list replies and rebuild the
        // adapter. Events inside the set skip the list and reach only the withdraw check below.
        if (event.getFunctionId() != 304 &&
                event.getFunctionId() != 7765 &&
                event.getFunctionId() != 719 &&
                event.getFunctionId() != 9995 &&
                event.getFunctionId() != 719 &&
                event.getFunctionId() != 10314 &&
                event.getFunctionId() != 7715) {
            final java.util.List<TitleListViewItem> viewItems = mWithdrawBiz.getItems(event);
            if (viewItems != null) {
                // getMaxCount returns -1, so max > 0 is false and no rows are trimmed. With a
                // positive limit such as 20, rows would be removed at index 20 until only 20
                // remain.
                int max = getMaxCount();
                while (max > 0 && viewItems.size() > max) {
                    viewItems.remove(max);
                }
                for (TitleListViewItem viewItem : viewItems) {
                    viewItem.setItemMemus(menus);
                }
            }
            // setItems runs even when viewItems is null. The title is then re-read from the
            // business and the header rebuilt before the list is notified.
            mAdapter.setItems(viewItems);
            mAdapter.setTitle(mWithdrawBiz.getTitle());
            listView.initTitle(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // 处理撤单的返回
        final TypeName typeName = mWithdrawBiz.handleEvent(event);
        // The business returns null for events that are not withdraw replies. Type "0" opens a
        // result dialog whose button dismisses it and calls onResume to reload the list; any other
        // type only shows the name as a toast.
        if (typeName != null) {
            if (typeName.getType().equals("0")) {
                // post queues the dialog on the view's UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        TradeDialogUtils.getEntrustResultDialog(getContext(), true, typeName.getName(), "", null, "确认", new EntrustResultDialog.OnResultClickListener() {
                            @Override
                            public void OnClick(Dialog dialog) {
                                dialog.dismiss();
                                onResume();
                            }
                        });
                    }
                });
            } else {
                Tools.showToast(typeName.getName());
            }
        }
    }

    /**
     * 撤单提示框
     *
     * @param id
     * @param title
     * @param stockcode
     * @param stockName
     * @param entrustBs
     * @param entrustTime
     * @param entrustprice
     * @param entrustamount
     * @param marketname
     */
    protected void showWithdrawDialog(final int id, String title,
                                      String stockcode, String stockName, String entrustBs,
                                      String entrustTime, String entrustprice, String entrustamount,
                                      String marketname) {
        // Dialog rows, in display order: account, security name, code, price and amount.
        final ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
        items.add(new MiddleListMenuItem("账户名称", marketname));
        items.add(new MiddleListMenuItem("证券名称", stockName));
        items.add(new MiddleListMenuItem("证券代码", stockcode));
        items.add(new MiddleListMenuItem("委托价格", entrustprice));
        items.add(new MiddleListMenuItem("委托数量", entrustamount));
        // The first listener only dismisses the dialog. The second sends the withdraw for this row
        // id and then dismisses.
        TradeDialogUtils
                .getTradeConfirmDialog(title, new OnDialogClickListener() {

                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        dialog.dismiss();

                    }
                }, new OnDialogClickListener() {

                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        withdraw(id);
                        dialog.dismiss();
                    }
                }, getContext(), items, null).create().show();
    }

    private int getMaxCount() {
        return -1;
    }

    /**
     * 发送撤单协议
     *
     * @param id
     */
    protected void withdraw(int id) {
        // Hands the row id and the page handler to the business; nothing is sent while no business
        // is set.
        if (mWithdrawBiz != null) {
            mWithdrawBiz.withdraw(getContext(), id, handler);
        }
    }

    /**
     * Resends the list query without setting sort_direction again.
     */
    @Override
    public void onTitleRightBtnClick() {
        if (mWithdrawBiz != null) {
            TablePacket packet = mWithdrawBiz.getPacket();
            if (packet != null) {
                TradeRequestAPI.sendJYrequest(packet, handler, true);
            }
        }
    }

}

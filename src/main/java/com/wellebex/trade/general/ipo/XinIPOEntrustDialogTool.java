/*
 * Confirms and submits IPO subscription orders through one shared instance. A caller first calls
 * setContext, which builds the dialog's header and list views and starts loading stock accounts,
 * then supplies items, optionally calls setMorePurchase and setOnSuccessUpdateView, and finally
 * calls show. Depending on the is_support_cdr_trade setting, the confirm button either submits
 * directly or first runs a CdrUserHelper check that submits through goToEntrust. submit picks a
 * function id from the current session's trade type and builds either a batch packet or a single
 * order packet. Replies reach mHandler, which routes them by function id to a result dialog whose
 * button triggers the update callback.
 */
package com.wellebex.trade.general.ipo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.fragment.TodayNewFragment;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.biz.cdr.help.CdrUserHelper;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class XinIPOEntrustDialogTool {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance;
     * because that instance is shared, context, items and flags carry over between uses.
     */
    private static volatile XinIPOEntrustDialogTool singleton;
    /**
     * Notified after a result dialog's button is pressed, whether the order succeeded or failed.
     */
    private TodayNewFragment.OnSuccessUpdateView onSuccessUpdateView;

    private XinIPOEntrustDialogTool() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static XinIPOEntrustDialogTool getInstance() {

        if (singleton == null) {
            synchronized (XinIPOEntrustDialogTool.class) {

                if (singleton == null) {

                    singleton = new XinIPOEntrustDialogTool();
                }
            }
        }
        return singleton;
    }

    /**
     * The context from the latest setContext call, used by the dialogs and account lookups.
     */
    private Context mContext;
    /**
     * Written by selectStockAccountByType just before a single order packet reads it.
     */
    private String mStockAccount;

    /**
     * A private copy made by the item setters; the batch path sends every entry, the single path
     * only the first.
     */
    private List<IPOPurchaseItem> items;
    private ListView listView;// 新股申购Dialog显示的列表数据
    private LinearLayout commonListTitle;// 新股申购确认的弹框,界面的表头控件
    /**
     * Selects the batch request in submit; it keeps its last value, since nothing in this class
     * resets it.
     */
    private boolean isMorePurchase = false;
    /**
     * Set on the first completed account load and never cleared, so only that completion triggers
     * a re-check.
     */
    private boolean isLoadStockAccount = false;
    // The trade channel holds a reply's handler weakly, so the check's helper is kept until it answers.
    private CdrUserHelper cdrUserHelper;

    /**
     * Rebuilds the header and list views for this context, so it has to run before show.
     */
    public void setContext(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent and handed to the dialog in show together with the list view.
        commonListTitle = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_list_title, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Tools.dpToPx(11);
        layoutParams.leftMargin = Tools.dpToPx(15);
        layoutParams.rightMargin = Tools.dpToPx(15);

        listView = new ListView(mContext);
        listView.setVerticalScrollBarEnabled(false); // 取消垂直滚动条
        listView.setHorizontalScrollBarEnabled(false); // 取消水平滚动条
        listView.setDividerHeight(0); // 控制分隔线的高度
        listView.setCacheColorHint(0); // 去除黑色背影
        listView.setScrollingCacheEnabled(false); // 去除黑色背影
        listView.setSelector(new ColorDrawable(0)); // 去除黑色背影
        listView.setLayoutParams(layoutParams);

        loadStockAccount();
    }

    private void loadStockAccount() {
        // Loads only when no stock account adapter exists yet; the first completion checks again
        // and may start a second load, whose completion finds the flag set and stops, so one call
        // starts at most two loads.
        if (TradeAccountUtils.getStockAccountAdapter(mContext) == null) {
            TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
                @Override
                public final void onCompleted() {
                    if (!isLoadStockAccount) {
                        isLoadStockAccount = true;
                        loadStockAccount();
                    }
                }
            });
        }
    }

    public void setMorePurchase(boolean morePurchase) {
        isMorePurchase = morePurchase;
    }

    public void show() {

        // The adapter wraps the current item list, so items must be set before show; the dialog is
        // 0.747 of Tools.getWidth() wide.
        new MiddleRealMiddleList.Builder(mContext)
                .setTitle("申购确认")
                .setListTabView(commonListTitle)
                .setSingleListView(listView)
                .setAdapter(new IPOMiddleListAdapter(mContext, items))
                .setProperty(Tools.getWidth() * 0.747f, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setLeftButtonText("取消")
                .setRightButtonText("确认")
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public final void onClickListener(MiddleRealMiddleList middleRealMiddleList) {
                        // The cancel button only closes the dialog.
                        middleRealMiddleList.dismiss();
                    }
                }, new OnDialogClickListener() {
                    @Override
                    public final void onClickListener(MiddleRealMiddleList middleRealMiddleList) {
                        middleRealMiddleList.dismiss();
                        // When the is_support_cdr_trade setting is 0, CdrUserHelper runs first and
                        // the order is submitted only if it calls goToEntrust; any other value
                        // submits at once.
                        if (HsConfiguration.getInstance().getParamConfig().getConfig("is_support_cdr_trade").equals("0")) {
                            cdrUserHelper = new CdrUserHelper(mContext, items, "", "", "", "", "true", new CdrUserHelper.ContinueEntruest() {
                                @Override
                                public final void goToEntrust() {
                                    submit();

                                }

                                @Override
                                public final void setBtnEnableTrue() {


                                }
                            });
                        } else {
                            submit();
                        }
                    }
                }).create().show();

    }

    private void submit() {
        TablePacket tablePacket = null;
        // Defaults to 103; a session trade type of 3 switches to 112, and any other type, or no
        // session, keeps 103.
        int functionId = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {

            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() != 1) {
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                    functionId = 112;
                }
            } else {
                functionId = 103;
            }
        }

        if (isMorePurchase) {
            // The batch packet sends every item as one semicolon-joined string under
            // batch_entrust_info.
            tablePacket = new TablePacket(functionId, 1731);// 批量确认

            String batch_entrust_infoString = "";
            for (int i = 0; i < items.size(); i++) {
                IPOPurchaseItem IPOPurchaseItem = items.get(i);
                if (IPOPurchaseItem.isBond()) {
                    // Bond amounts are divided by the item's unit before sending, so amount 1000
                    // with unit 10 becomes 100.0, the text form of a double; an amount that does
                    // not parse is sent as given.
                    String purchaseAmount = IPOPurchaseItem.getPurchaseAmount();

                    try {
                        String dataString = String.valueOf(Double.parseDouble(purchaseAmount) / IPOPurchaseItem.getUnit());
                        purchaseAmount = dataString;
                    } catch (Exception e) {

                    }

                    // Each entry lists exchange type, stock account, stock code, 1, price, amount
                    // and 0 in that order; the fixed 1 and 0 match what the single packets pass to
                    // setEntrustBs and setEntrustProp.
                    batch_entrust_infoString = batch_entrust_infoString + IPOPurchaseItem.getMaketType() + "," + IPOPurchaseItem.getStockAccount() + ","
                            + IPOPurchaseItem.getStockCode() + ",1," + IPOPurchaseItem.getPurchasePrice() + "," + purchaseAmount + ",0;";
                } else {
                    batch_entrust_infoString = batch_entrust_infoString + IPOPurchaseItem.getMaketType() + "," + IPOPurchaseItem.getStockAccount() + ","
                            + IPOPurchaseItem.getStockCode() + ",1," + IPOPurchaseItem.getPurchasePrice() + "," + IPOPurchaseItem.getPurchaseAmount() + ",0;";
                }

            }
            // Drops the last semicolon, so two items give entry;entry with no separator at the
            // end.
            if (batch_entrust_infoString.endsWith(";")) {
                batch_entrust_infoString = batch_entrust_infoString.substring(0, batch_entrust_infoString.length() - 1);
            }
            tablePacket.setInfoByParam("batch_entrust_info", batch_entrust_infoString);

        } else {
            // A single order uses only the first item, and the packet class follows the session
            // trade type: 1 gives EntrustConfirmPacket and 3 gives MarginEntrustConfirmPacket.
            IPOPurchaseItem IPOPurchaseItem = items.get(0);
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 1) {
                EntrustConfirmPacket entrustPacket = new EntrustConfirmPacket();
                entrustPacket.setExchangeType(IPOPurchaseItem.getMaketType());
                // Must run before setStockAccount below, since it fills mStockAccount. When no
                // account exists, a toast is shown and the account is left empty.
                selectStockAccountByType(IPOPurchaseItem.getMaketType());
                entrustPacket.setStockCode(IPOPurchaseItem.getStockCode());

                if (IPOPurchaseItem.isBond()) {
                    String purchaseAmount = IPOPurchaseItem.getPurchaseAmount();

                    try {
                        String dataString = String.valueOf(Double.parseDouble(purchaseAmount) / IPOPurchaseItem.getUnit());
                        purchaseAmount = dataString;
                    } catch (Exception e) {

                    }
                    entrustPacket.setEntrustAmount(purchaseAmount);
                } else {
                    entrustPacket.setEntrustAmount(IPOPurchaseItem.getPurchaseAmount());
                }

                entrustPacket.setEntrustPrice(IPOPurchaseItem.getPurchasePrice());
                entrustPacket.setEntrustBs("1");
                entrustPacket.setEntrustProp("0");
                entrustPacket.setStockAccount(mStockAccount);
                tablePacket = entrustPacket;

            } else if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                MarginEntrustConfirmPacket entrustPacket = new MarginEntrustConfirmPacket();

                entrustPacket.setExchangeType(IPOPurchaseItem.getMaketType());
                // Fills mStockAccount before setStockAccount reads it below.
                selectStockAccountByType(IPOPurchaseItem.getMaketType());

                entrustPacket.setStockCode(IPOPurchaseItem.getStockCode());

                if (IPOPurchaseItem.isBond()) {
                    String purchaseAmount = IPOPurchaseItem.getPurchaseAmount();

                    try {
                        String dataString = String.valueOf(Double.parseDouble(purchaseAmount) / IPOPurchaseItem.getUnit());
                        purchaseAmount = dataString;
                    } catch (Exception e) {

                    }
                    entrustPacket.setEntrustAmount(purchaseAmount);
                } else {
                    entrustPacket.setEntrustAmount(IPOPurchaseItem.getPurchaseAmount());
                }

                entrustPacket.setEntrustPrice(IPOPurchaseItem.getPurchasePrice());
                entrustPacket.setEntrustBs("1");
                entrustPacket.setStockAccount(mStockAccount);

                entrustPacket.setEntrustProp("0");
                tablePacket = entrustPacket;

            } else {
                tablePacket = null;
            }
        }
        // The reply arrives later on mHandler.
        sendSubmitRequest(tablePacket);
    }

    public void setIPOPurchaseItems(List<IPOPurchaseItem> items) {
        // Copies into a new list, so later changes to the caller's list reach neither the dialog
        // nor the request, though the item objects themselves are shared.
        this.items = new ArrayList<IPOPurchaseItem>();
        this.items.addAll(items);
    }

    /**
     * Replaces any earlier items with this single one.
     */
    public void setIPOPurchaseItem(IPOPurchaseItem item) {
        this.items = new ArrayList<IPOPurchaseItem>();
        this.items.add(item);
    }

    private void selectStockAccountByType(String exchangeType) {
        // Takes the first account listed for the exchange type.
        ArrayList<String> stockAccouArrayList = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
        if (stockAccouArrayList == null || stockAccouArrayList.size() == 0) {
            Tools.showToast("股东账号不存在");
            mStockAccount = "";
        } else {
            mStockAccount = stockAccouArrayList.get(0);

        }

    }

    private void sendSubmitRequest(TablePacket packet) {
        // Passes mHandler, whose replies are dispatched below.
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * Replies with function id 302 go to the single-order result and 1731 to the batch result;
     * other ids, and messages with no event, are ignored.
     */
    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {

            if (msg.obj != null) {

                INetworkEvent event = (INetworkEvent) msg.obj;

                if (event.getFunctionId() == 302) {
                    processEntrustResult(event);
                } else if (event.getFunctionId() == 1731) {
                    processEntrustResult1731(event);
                }
            }
        }

        @Override
        public void error(INetworkEvent event) {
            // Network errors show the event's error text in a plain dialog, so the update callback
            // does not run on this path.
            TradeDialogUtils.showCommonSelectDialog(mContext, event.getErrorInfo());

        }

        @Override
        public void errorResult() {

        }
    };

    private void processEntrustResult1731(INetworkEvent event) {
        TablePacket tablePacket = new TablePacket(event.getMessageBody());
        String entrustInfo = "";
        // Builds one line per returned row: the stock code, then either a failure text when
        // entrust_no is -1, preferring error_result over entrust_result, or the entrust number.
        for (int i = 0; i < tablePacket.getRowCount(); i++) {
            tablePacket.setIndex(i);
            entrustInfo += tablePacket.getInfoByParam("stock_code");

            if ("-1".equals(tablePacket.getInfoByParam("entrust_no"))) {

                if (!Tools.isEmpty(tablePacket.getInfoByParam("error_result"))) {
                    entrustInfo += "委托提交失败！" + tablePacket.getInfoByParam("error_result") + "\n";
                } else {
                    entrustInfo += "委托提交失败！" + tablePacket.getInfoByParam("entrust_result") + "\n";
                }
            } else {

                entrustInfo += " 委托号：" + tablePacket.getInfoByParam("entrust_no") + "\n";
            }

        }

        // The update callback runs on confirm even if some rows failed.
        TradeDialogUtils.showCommonSelectDialog(mContext, "提示", entrustInfo, "确定", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public final void onClickListener(final CommonSelectDialog d) {
                if (onSuccessUpdateView != null)
                    onSuccessUpdateView.updateView();
            }
        });
    }

    private void processEntrustResult(INetworkEvent event) {
        EntrustConfirmPacket entrustPacket = new EntrustConfirmPacket(event.getMessageBody());

        String message = "";
        boolean isSuccess = false;
        // A blank or 0 error number counts as success, and the message is then the entrust number,
        // or empty when none came back; otherwise the error info is shown, or a generic failure
        // text when that is blank.
        if (Tools.isTrimEmpty(entrustPacket.getErrorNum()) || "0".equals(entrustPacket.getErrorNum())) {
            isSuccess = true;
            if (!Tools.isTrimEmpty(entrustPacket.getEntrustNo())) {
                message = " 委托号：" + entrustPacket.getEntrustNo();
            }

        } else {

            if (!Tools.isTrimEmpty(entrustPacket.getErrorInfo())) {
                message = entrustPacket.getErrorInfo();
            } else {
                message = "委托失败！";
            }
        }
        TradeDialogUtils.getEntrustResultDialog(mContext, isSuccess, message, null,
                new EntrustResultDialog.OnResultClickListener() {

                    @Override
                    public void OnClick(Dialog dialog) {

                        // Closes the dialog only if it is still showing, then notifies the caller.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onSuccessUpdateView != null)
                            onSuccessUpdateView.updateView();
                    }
                }).show();

    }

    public void setOnSuccessUpdateView(TodayNewFragment.OnSuccessUpdateView updateView) {
        this.onSuccessUpdateView = updateView;
    }

}

/*
 * Confirms one or more IPO subscriptions and sends the order. The view lists each item that has a
 * purchase amount. Confirming dismisses the dialog and hands the items to a CdrUserHelper, whose
 * goToEntrust callback calls submit. submit sends either one batch packet for all items (function
 * 1731) or a single-item entrust packet, with the stockholder account chosen by exchange type.
 * Replies reach mHandler, which shows a result dialog whose click calls onSuccessUpdateView. Items
 * must be set through a setter before show or submit, since both read the list, and each
 * constructor also starts loading stockholder accounts.
 */
package com.wellebex.trade.general.ipo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.biz.cdr.help.CdrRiskPrincipleProcess;
import com.wellebex.winner.trade.biz.cdr.help.CdrUserHelper;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新股申购确认框
 */
@SuppressLint("InflateParams")
public class IPOPurchaseDialog extends Dialog {

    /**
     * Used to inflate views, read resources and show the result dialogs.
     */
    private Context                          context;
    /**
     * Null until setIPOPurchaseItems or setIPOPurchaseItem runs; show and submit read it without a
     * null check.
     */
    private List<IPOPurchaseItem>            items;
    /**
     * When true, submit joins every item into one batch packet; when false it sends only the first
     * item.
     */
    private boolean                          isMorePurchase   = false;
    /**
     * Set by the first completion callback of loadStockAccount so that the reload it triggers runs
     * at most once.
     */
    private boolean                          isLoadStockAccount = false;
    // 股东账号
    private String mStockAccount;
    // 交易所类型
    private String mExchangeType;

    /**
     * Only the second constructor sets this; both result dialogs call it, after a null check, when
     * their button is clicked.
     */
    private TodayNewFragment.OnSuccessUpdateView onSuccessUpdateView;
    // The trade channel holds a reply's handler weakly, so the check's helper is kept until it answers.
    private CdrUserHelper cdrUserHelper;

    public IPOPurchaseDialog(Context context) {
        super(context, R.style.centerDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        // 加载账户信息
        loadStockAccount();
        // Builds a CdrRiskPrincipleProcess whose continue callback calls submit; this constructor
        // leaves onSuccessUpdateView null, so results refresh nothing.
        new CdrRiskPrincipleProcess(context, new CdrRiskPrincipleProcess.CdrContinueEntruest() {

            @Override
            public void cdrGoEntruest() {

                submit();

            }
        });
    }

    public IPOPurchaseDialog(Context context, TodayNewFragment.OnSuccessUpdateView onSuccessUpdateView) {
        super(context, R.style.centerDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.onSuccessUpdateView = onSuccessUpdateView;
        // 加载账户信息
        loadStockAccount();
    }

    @Override
    public void show() {
        // The dialog is three quarters of Tools.getWidth() wide by integer division, for example
        // 810 for 1080; the view is rebuilt on each show, so it reflects the items set at that
        // moment.
        setContentView(getContentView(), new android.view.ViewGroup.LayoutParams(Tools.getWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.show();
    }

    /**
     * 获得 Dialog ContentView
     */
    private View getContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ipo_confirm_purchase, null);
        Button confirm = (Button) contentView.findViewById(R.id.confirm_btn);
        Button cancle = (Button) contentView.findViewById(R.id.cancle_btn);

        confirm.setOnClickListener(onClickListener);
        cancle.setOnClickListener(onClickListener);

        // Rows go into this container in list order. Items with a null or empty amount are
        // skipped, but each row's tag keeps its index in the full list, so showing items 0 and 2
        // yields tags 0 and 2.
        LinearLayout purchaseContent = (LinearLayout) contentView.findViewById(R.id.purchase_content);

        /* 逐条添加要申购的内容 */
        for (int position = 0; position < items.size(); position++) {
            IPOPurchaseItem entrustQuery = items.get(position);
            if (entrustQuery.getPurchaseAmount() == null || "".equals(entrustQuery.getPurchaseAmount()) || "".equals(entrustQuery.getPurchaseAmount())) {// 申购数量为空，跳过这条数据
                continue;
            }
            // Each row has two zero-width columns weighted 1 and 2, so name and code take one
            // third of the width and amount and price take two thirds.
            LinearLayout ll = new LinearLayout(context);
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setTag(position);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout zuo = new LinearLayout(context);
            zuo.setGravity(Gravity.CENTER);
            zuo.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams zuoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            zuoParams.weight = 1;
            zuo.setLayoutParams(zuoParams);
            TextView textView = new TextView(context);
            textView.setText(entrustQuery.getStockName());
            textView.setLayoutParams(textParams);
            textView.setTextColor(ColorUtils.getColor(R.color._454545));
            zuo.addView(textView);
            TextView textView2 = new TextView(context);
            textView2.setText(entrustQuery.getStockCode());
            textView2.setLayoutParams(textParams);
            zuo.addView(textView2);
            LinearLayout you = new LinearLayout(context);
            you.setGravity(Gravity.CENTER);
            you.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams youParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            youParams.weight = 2;
            you.setLayoutParams(youParams);
            TextView textView3 = new TextView(context);
            textView3.setText(entrustQuery.getPurchaseAmount());
            textView3.setTextColor(ColorUtils.getColor(R.color._454545));
            textView3.setLayoutParams(textParams);
            you.addView(textView3);
            TextView textView4 = new TextView(context);
            textView4.setText(entrustQuery.getPurchasePrice());
            textView4.setLayoutParams(textParams);
            textView4.setTextColor(ColorUtils.getColor(R.color._454545));
            you.addView(textView4);
            ll.addView(zuo);
            ll.addView(you);
            purchaseContent.addView(ll);
            // 加入底部分割线
            View divider = new View(context);
            // A divider follows every shown row, the last one included; its height comes from the
            // list_div_height dimension.
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.list_div_height)));
            divider.setBackgroundResource(R.drawable.list_div);
            purchaseContent.addView(divider);
        }
        return contentView;
    }

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The dialog closes before the CdrUserHelper check runs; submit is reached only if the
            // helper calls goToEntrust, so declining there sends nothing.
            if (id == R.id.confirm_btn) {
                dismiss();

                cdrUserHelper = new CdrUserHelper(context, items, "", "", "", "", "true", new CdrUserHelper.ContinueEntruest() {

                    @Override
                    public void setBtnEnableTrue() {

                    }

                    @Override
                    public void goToEntrust() {
                        submit();
                    }
                });
            } else if (id == R.id.cancle_btn) {
                dismiss();
            }
        }
    };

    /**
     * 设置多项申购
     */
    public void setIPOPurchaseItems(List<IPOPurchaseItem> ipoPurchaseList) {
        // Replaces any earlier items with a new list holding the given ones.
        this.items = new ArrayList<IPOPurchaseItem>();
        items.addAll(ipoPurchaseList);
    }

    /**
     * 设置单个申购
     */
    public void setIPOPurchaseItem(IPOPurchaseItem ipoPurchaseItem) {
        // Appends, so repeated calls build up a list; the single-item path of submit still sends
        // only the first entry.
        if (items == null) {
            items = new ArrayList<IPOPurchaseItem>();
        }
        items.add(ipoPurchaseItem);
    }

    /**
     * 设置是否需要进行多项申购
     */
    public void setMorePurchase(boolean isMorePurchase) {
        this.isMorePurchase = isMorePurchase;
    }

    /**
     * 申购委托
     */
    private void submit() {

        // Function number 103 stays when there is no session or the trade type value is anything
        // but 3; value 3 switches to 112. Only the batch packet uses it.
        int functionNo = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() != 1) {
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                    functionNo = 112;
                }
            }
        }

        TablePacket packet = null;
        // Batch path: every item goes in, including ones the view skipped for an empty amount.
        if (isMorePurchase) { // 一键申购
            packet = new TablePacket(functionNo, 1731);
            String price = "";
            // 拼接申购请求字符串：{market_type},{stock_account},{stock_code},1,{entrust_price},{batch_amount},0;
            for (int i = 0; i < items.size(); i++) {
                IPOPurchaseItem item = items.get(i);
                // For two items the string grows to "A;B;", and each item contributes seven
                // comma-separated fields in the order of the template above.
                price += item.getMaketType() + "," + item.getStockAccount() + "," + item.getStockCode() + "," + 1 + "," + item.getPurchasePrice() + "," + item.getPurchaseAmount() + "," + 0 + ";";
            }
            // 去除后缀分号
            if (price.endsWith(";")) {
                // Drops only the final separator, so "A;B;" becomes "A;B"; an empty list leaves an
                // empty string, which does not end in a semicolon.
                price = price.substring(0, price.length() - 1);
            }
            packet.setInfoByParam("batch_entrust_info", price);
        } else {
            // Single path: only items.get(0) is sent, and the trade type value picks the packet
            // class, 1 for the plain entrust and 3 for the margin entrust.
            IPOPurchaseItem item = items.get(0);
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 1) {
                EntrustConfirmPacket confirmPacket = new EntrustConfirmPacket();
                confirmPacket.setExchangeType(item.getMaketType());// 交易所类型
                // This must run before setStockAccount because it fills mStockAccount. If no
                // account exists, a toast shows and nothing is sent.
                this.selectStockAccountByType(item.getMaketType());
                if (mStockAccount == null) {
                    return;
                }
                confirmPacket.setStockCode(item.getStockCode());// 证券代码
                confirmPacket.setEntrustAmount(item.getPurchaseAmount());// 委托数量
                confirmPacket.setEntrustPrice(item.getPurchasePrice());// 委托价格
                confirmPacket.setEntrustBs("1");// 买卖标志
                confirmPacket.setEntrustProp("0");// 委托属性
                confirmPacket.setStockAccount(mStockAccount);// 股东账户
                packet = confirmPacket;

            } else if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                MarginEntrustConfirmPacket confirmPacket = new MarginEntrustConfirmPacket();
                confirmPacket.setExchangeType(item.getMaketType());// 交易所类型
                // Runs the same account lookup and early return as the type 1 branch, before any
                // account is set on the packet.
                this.selectStockAccountByType(item.getMaketType());
                if (mStockAccount == null) {
                    return;
                }
                confirmPacket.setStockCode(item.getStockCode());// 证券代码
                confirmPacket.setEntrustAmount(item.getPurchaseAmount());// 委托数量
                confirmPacket.setEntrustPrice(item.getPurchasePrice());// 委托价格
                confirmPacket.setEntrustBs("1");// 买卖标志
                confirmPacket.setStockAccount(mStockAccount);// 股东账号
                confirmPacket.setEntrustProp("0");// 委托属性
                packet = confirmPacket;

            }
        }

        // 发送请求
        sendSubmitRequest(packet);
    }

    public void requestExchangeType() {
        // Queries the first item's code with request code 4 through mHandler; mHandler acts only
        // on replies whose function id is 302 or 1731.
        IPOPurchaseItem item = items.get(0);
        TradeRequestAPI.requestJyCodeQuery(mHandler, 4, item.getStockCode());
    }

    /**
     * 处理一键申购委托的结果
     */
    private void processEntrustResult1731(INetworkEvent event) {
        // Each row of the reply holds one stock's outcome; setIndex must run before the reads so
        // that each field comes from that row.
        TablePacket packet = new TablePacket(event.getMessageBody());

        String errorInfo = "";
        for (int i = 0; i < packet.getRowCount(); i++) {
            packet.setIndex(i);

            String stockcode = "" + packet.getInfoByParam("stock_code");
            errorInfo += stockcode;
            // An entrust_no of "-1" marks a failed row, whose reason is error_result if that is
            // not empty and entrust_result otherwise; other rows show their entrust number. For
            // example, one success and one failure give two lines, each starting with the stock
            // code.
            if ("-1".equals(packet.getInfoByParam("entrust_no"))) {
                if (!Tools.isEmpty(packet.getInfoByParam("error_result"))) {
                    errorInfo += "委托提交失败！" + packet.getInfoByParam("error_result") + "\n";
                } else {
                    errorInfo += "委托提交失败！" + packet.getInfoByParam("entrust_result") + "\n";
                }
            } else {
                errorInfo += " 委托号：" + packet.getInfoByParam("entrust_no") + "\n";
            }
        }
        // The combined text appears in one dialog; clicking it refreshes the caller's view, if one
        // was given, and closes the dialog.
        TradeDialogUtils.showSimpleDialog(context, errorInfo, new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                if (onSuccessUpdateView != null) {
                    onSuccessUpdateView.updateView();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理申购委托的结果
     */
    private void processEntrustResult(INetworkEvent event) {
        String result = "";
        EntrustConfirmPacket entrustConfirmPacket = new EntrustConfirmPacket(event.getMessageBody());
        // An error number that is non-blank and not "0" counts as failure, shown with the server's
        // text or a fixed fallback. Otherwise the entrust number is shown when present; if it is
        // blank, the dialog still opens with an empty message.
        if (!Tools.isTrimEmpty(entrustConfirmPacket.getErrorNum()) && !"0".equals(entrustConfirmPacket.getErrorNum())) {// 错误号
            if (!Tools.isTrimEmpty(entrustConfirmPacket.getErrorInfo())) {
                result = entrustConfirmPacket.getErrorInfo();
            } else {
                result = "委托失败！";
            }
        } else {
            if (!Tools.isTrimEmpty(entrustConfirmPacket.getEntrustNo())) {
                result = " 委托号：" + entrustConfirmPacket.getEntrustNo();
            }
        }
        TradeDialogUtils.showSimpleDialog(context, result, new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                if (onSuccessUpdateView != null) {
                    onSuccessUpdateView.updateView();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载用户所有股东账户 ；
     */
    private void loadStockAccount() {
        // Loads accounts only when no stock account adapter exists yet. The completion callback
        // calls this method once more, guarded by isLoadStockAccount, so a second load starts only
        // if the adapter is still missing, and no further one follows.
        if (TradeAccountUtils.getStockAccountAdapter(getContext()) == null) {
            // 查询股东账号
            TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
                @Override
                public void onCompleted() {
                    if (!isLoadStockAccount) {
                        isLoadStockAccount = true;
                        loadStockAccount();
                    }
                }
            });
        }
    }

    /**
     * 根据交易所类型确定股东账号
     */
    private void selectStockAccountByType(String marketType) {
        // Takes the first account listed for the exchange type; a null or empty list shows a toast
        // and clears mStockAccount, which submit checks before sending.
        ArrayList<String> stockAccountList = TradeAccountUtils.getStockAccountByExchangeType(marketType);
        if (stockAccountList == null || stockAccountList.size() == 0) {// 该交易所类型下没有股东账号
            Tools.showToast("股东账号不存在");
            mStockAccount = null;
        } else {
            mStockAccount = stockAccountList.get(0);
        }
    }

    /**
     * 发送委托请求
     */
    private void sendSubmitRequest(TablePacket packet) {
        // The reply goes to mHandler, which dispatches on its function id.
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * 网络请求事件处理
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            // Only messages carrying an event are handled: 302 goes to the single-item result and
            // 1731 to the batch result, and any other id is ignored.
            if (msg.obj != null) {// 委托结果的推送
                INetworkEvent event = (INetworkEvent) msg.obj;
                if (event.getFunctionId() == 302) {
                    processEntrustResult(event);
                } else if (event.getFunctionId() == 1731) {
                    processEntrustResult1731(event);
                }
            }
        }

        @Override
        public void errorResult() {
        }

        @Override
        public void error(INetworkEvent event) {
            // 错误提示
            String errorMsg = event.getErrorInfo();
            // Network failures show only a toast with the event's error text; no result dialog
            // opens and onSuccessUpdateView is not called.
            Tools.showToast(errorMsg);
        }

    };
}

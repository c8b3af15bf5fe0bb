/*
 * Entry screen for a standard stock-repurchase product. It shows the main view, opens an add
 * screen for amounts per row, recalculates fees when that screen returns, confirms, and sends one
 * entrust request per row. The amounts live in the static editValues map, keyed by row index. Each
 * key is resolved to a stock by moving the static tradeQuery's index to it, so the add screens and
 * this page share both. Submission and fee checks each count their outgoing requests and count
 * them down as replies arrive. A single dialog or one total is shown only when the count reaches
 * zero.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseInitEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasedaimaCheck;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseNormalView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RepurchaseNormalEntrustPage extends WinnerTradeEntrustPage {
    /**
     * 界面主view
     */
    public RepurchaseNormalView repurchaseNormalView;
    /**
     * 保存当前将要委托的数量
     */
    public static HashMap<Integer, String> editValues;
    /**
     * Row set for the keys of editValues: setIndex is called with a key before exchange_type,
     * stock_code or stock_name is read, so every key must be a valid row of it.
     */
    public static TradeQuery tradeQuery;

    /**
     * 第index 条开始申购
     */
    protected int index;
    /**
     * 委托类型 有标准和个人定制 0 34
     */
    protected String type;
    /**
     * 委托请求号与股票名称的对应
     */
    protected HashMap<Integer, String> entrustRequest;
    /**
     * 申购委托结果
     */
    protected String result;
    /**
     * 委托请求数目
     */
    protected int requestNum;
    /**
     * Fee-check requests still awaiting a reply: set in onActivityResult and counted down by the
     * 7790 branch of handleEvent.
     */
    protected int feiyongrequestNum;
    /**
     * Running sums of the fee replies, reset to zero before each recalculation so totals from
     * earlier rounds are not added again.
     */
    protected float totalZhiyafei;
    protected float totalYongjin;

    /**
     * Resets the static map and row set each time a page is built, so amounts from an earlier page
     * instance are not carried into this one.
     */
    public RepurchaseNormalEntrustPage() {
        editValues = new HashMap<Integer, String>();
        tradeQuery = null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.winner_trade_repurchase_activity;
    }

    @Override
    protected void initBusiness() {
        // Row to show, taken from the "index" extra with 0 as default; it is passed to setData and
        // reused after every successful entrust.
        index = getIntent().getIntExtra("index", 0);
        // Product kind "0", sent as srp_kind both to the add screen and in every request; the
        // personal page replaces it after this runs.
        type = "0";
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "标准产品";
    }

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        repurchaseNormalView = new RepurchaseNormalView(this);
        repurchaseNormalView.setData(index);
        // A click opens the add screen with the current product's fields as extras, under request
        // code 300, which onActivityResult matches. Nothing happens while no product is current.
        repurchaseNormalView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (repurchaseNormalView != null && repurchaseNormalView.getCurrentData() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("srp_kind_days", repurchaseNormalView.getCurrentData().getSrpKindDays());
                    intent.putExtra("srp_kind", type);
                    intent.putExtra("srp_kind_code", repurchaseNormalView.getCurrentData().getSrpKindCode());
                    intent.putExtra("exchange_type", repurchaseNormalView.getCurrentData().getExchangeType());

                    intent.putExtra("entrust_date", repurchaseNormalView.getCurrentData().getEntrustDate());
                    intent.putExtra("dateback", repurchaseNormalView.getCurrentData().getDateBack());

                    intent.putExtra("funderno", repurchaseNormalView.getCurrentData().getFunderNo());

                    intent.setClass(RepurchaseNormalEntrustPage.this, RepurchaseNormalAddActivity.class);
                    RepurchaseNormalEntrustPage.this.startActivityForResult(intent, 300);
                }
            }
        });
        return repurchaseNormalView;
    }

    @Override
    protected TablePacket onListQuery() {
        return null;
    }

    /**
     * Return date sent in both entrust and fee-check requests; the personal page overrides it to
     * read the end date from its own view.
     */
    protected String getDateBack() {
        return repurchaseNormalView.getCurrentData().getDateBack();
    }

    @Override
    protected void onSubmit() {
        // Nothing is sent when there is no amount map or the view total is zero or less.
        if (editValues == null || repurchaseNormalView.getTotal() <= 0) {
            Tools.showToast("请输入金额");
            return;
        } else {
            // Counters and the id-to-name map start fresh for each submit, so replies are matched
            // only against this batch.
            requestNum = 0;
            entrustRequest = new HashMap<Integer, String>();
            result = "";
            Iterator iter = editValues.entrySet().iterator();
            showProgressDialog();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey(); // 行号
                Object val = entry.getValue();// 缓存内容
                String balance = (String) val;
                int index = ((Integer) key).intValue();
                // Only rows with a non-blank positive amount are sent. For example, {0:"500",
                // 1:"", 2:"0"} sends one request for row 0, and requestNum ends at 1.
                if (!Tools.isTrimEmpty(balance) && Double.parseDouble(balance) > 0) {
                    tradeQuery.setIndex(index);

                    RepurchaseInitEntrust request = new RepurchaseInitEntrust();

                    String marketNo = tradeQuery.getInfoByParam("exchange_type");// 取得股东代码的时候，需要和报单的市场保持一致
                    request.setExchangeType(marketNo);
                    // Account of the current session for the row's market, taking entry 0 for that
                    // market.
                    request.setStockAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccount(tradeQuery.getInfoByParam("exchange_type"), 0));
                    request.setStockCode(tradeQuery.getInfoByParam("stock_code"));
                    request.setFunderNo(repurchaseNormalView.getCurrentData().getFunderNo());
                    request.setEntrustBalance(balance + "");
                    request.setEntrustDate(repurchaseNormalView.getCurrentData().getEntrustDate());
                    request.setDateBack(getDateBack());
                    request.setSrpKind(type);
                    request.setPapercontId(repurchaseNormalView.getCurrentData().getPapercontId());
                    request.setSrpKindCode(repurchaseNormalView.getCurrentData().getSrpKindCode());
                    request.setFundUsage(repurchaseNormalView.getYongtu());
                    request.setJoinContractId("");
                    // The returned request id is the key that later replies carry as their event
                    // id; it maps each reply back to the stock name.
                    int rtn = TradeRequestAPI.sendJYrequest(request, mHandler);
                    entrustRequest.put(rtn, tradeQuery.getInfoByParam("stock_name"));
                    requestNum++;
                }
            }

        }
    }

    @Override
    protected void handleEvent(INetworkEvent event) {
        switch (event.getFunctionId()) {

            // Entrust reply: each success appends "name:委托成功". When the last outstanding reply
            // arrives, one dialog lists every line and entrustRequest is cleared, so
            // handleErrorEvent then treats later errors as standalone.
            case 7789: {
                requestNum--;
                result = result + entrustRequest.get(event.getEventId()) + ":委托成功\n";
                if (requestNum <= 0) {
                    dismissProgressDialog();
                    TradeDialogUtils.showSimpleDialog(this, result);
                    entrustRequest = null;
                }
                // Amounts and the view are reset on every success reply, not only on the last one.
                editValues = new HashMap<Integer, String>();
                getEntrustMainView().reset();
                if (repurchaseNormalView instanceof RepurchaseNormalView) {
                    repurchaseNormalView.setData(index);
                }
            }
            break;
            // Fee-check reply: fare0 and sdcfare are added to the running totals. Only after the
            // last reply are the fields and the expected received amount filled in.
            case 7790: {
                feiyongrequestNum--;
                RepurchasedaimaCheck response = new RepurchasedaimaCheck(event.getMessageBody());
                totalZhiyafei += Double.parseDouble(response.getFare0());
                totalYongjin += Double.parseDouble(response.getSdcfare());
                if (feiyongrequestNum <= 0) {
                    dismissProgressDialog();
                    repurchaseNormalView.setZhiyafei(String.valueOf(totalYongjin));
                    repurchaseNormalView.setYongjin(String.valueOf(totalZhiyafei));
                    if (repurchaseNormalView.yujidaozhangTextView != null) {
                        // Expected received amount is total minus both fees, e.g. 10000 − 12.5 − 3
                        // = 9984.5, shown as "9984.50".
                        double yudaoshu = repurchaseNormalView.getTotal() - repurchaseNormalView.getZhiyafei() - repurchaseNormalView.getYongjin();
                        DecimalFormat df = new DecimalFormat("0.00");
                        repurchaseNormalView.yujidaozhangTextView.setText(df.format(yudaoshu));
                    }
                }

            }
            break;

            default:
                break;

        }
    }

    @Override
    protected boolean handleErrorEvent(INetworkEvent event) {
        // A non-null entrustRequest means a submit batch is open. The error counts as one of its
        // replies and is appended to the result, and the combined dialog appears when the count
        // reaches zero. Other errors, such as a failed fee check, are shown on their own.
        // Returning true marks the event as handled.
        if (entrustRequest != null) {
            dismissProgressDialog();
            requestNum--;
            result = result + entrustRequest.get(event.getEventId()) + ":委托失败。" + event.getErrorInfo() + "\n";
            if (requestNum <= 0) {
                TradeDialogUtils.showSimpleDialog(this, result);
                entrustRequest = null;
            }

        } else {
            dismissProgressDialog();
            TradeDialogUtils.showSimpleDialog(this, event.getErrorInfo());
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the add screen with result code 0 is handled. Fee fields and the
        // expected amount are cleared first so old numbers don't remain while new ones are
        // fetched.
        if (requestCode == 300 && resultCode == 0) {
            repurchaseNormalView.setZhiyafei("");
            repurchaseNormalView.setYongjin("");
            repurchaseNormalView.yujidaozhangTextView.setText("");
            if (data != null) {
                DecimalFormat df = new DecimalFormat("0.00");

                // The "total" extra is parsed and formatted to two decimals, e.g. "1234.5" becomes
                // "1234.50".
                repurchaseNormalView.setTotal(df.format(Double.parseDouble(data.getStringExtra("total"))));
            }

            // With no data or a total of zero or less, the total is blanked and no fee checks are
            // sent.
            if (data == null || repurchaseNormalView.getTotal() <= 0) {
                repurchaseNormalView.setTotal("");
            } else {//重算资金
                feiyongrequestNum = 0;
                totalZhiyafei = 0;
                totalYongjin = 0;

                Iterator iter = editValues.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object key = entry.getKey(); // 行号
                    Object val = entry.getValue();// 缓存内容
                    String balance = (String) val;
                    int index = ((Integer) key).intValue();
                    // One fee check goes out for each positive row. If no row qualifies,
                    // feiyongrequestNum stays 0 and the fee fields stay empty.
                    if (!Tools.isTrimEmpty(balance) && Double.parseDouble(balance) > 0) {
                        showProgressDialog();
                        tradeQuery.setIndex(index);
                        RepurchasedaimaCheck request = new RepurchasedaimaCheck();
                        request.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
                        // The account lookup uses the current product's exchange type, while the
                        // exchange type in the request comes from the row.
                        request.setStockAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccount(repurchaseNormalView.getCurrentData().getExchangeType(), 0));

                        request.setStockCode(tradeQuery.getInfoByParam("stock_code"));
                        request.setFunderNo(repurchaseNormalView.getCurrentData().getFunderNo());
                        request.setEntrustBalance(balance);
                        request.setEntrustDate(repurchaseNormalView.getCurrentData().getEntrustDate());
                        request.setDateBack(getDateBack());
                        request.setJoinContractId("");
                        request.setSrpKindCode(repurchaseNormalView.getCurrentData().getSrpKindCode());
                        request.setSrpKind(type);

                        TradeRequestAPI.sendJYrequest(request, mHandler);
                        feiyongrequestNum++;
                    }
                }
            }
        }
    }

    @Override
    protected void onEntrustViewAction(Action action) {
        // On a spinner selection or when data arrives, the list is refreshed. If the product's
        // advance flag is "1", the early-return compensation tip is built from its rate and its
        // day cap.
        if (Action.SPINNER_SELECT == action || Action.DATA_GET == action) {
            listQuery();
            if (repurchaseNormalView.getCurrentData() != null && repurchaseNormalView.getCurrentData().getAdvanceBuyFlag().equals("1")) {
                String s = "如提前归还，须支付补偿金。提前归还补偿金=提前归还金额*(" + repurchaseNormalView.getCurrentData().getAdvRate()
                        + "%/365)* 提前天数，提前天数多于" + repurchaseNormalView.getCurrentData().getMaxPenaltyDays() + "天的按" + repurchaseNormalView.getCurrentData().getMaxPenaltyDays() + "天算";

                ((TextView) this.findViewById(R.id.tips_tv)).setText(s);
                ((TextView) this.findViewById(R.id.tips_tv)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) this.findViewById(R.id.tips_tv)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
        ArrayList<MiddleListMenuItem> list = null;
        // A null list tells onEntrustConfirm there is nothing to confirm; it then calls onSubmit,
        // whose guard shows the prompt to enter an amount.
        if (editValues == null || repurchaseNormalView.getTotal() <= 0) {
            return list;
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            list = new ArrayList<MiddleListMenuItem>();

            list.add(new MiddleListMenuItem("产品名称", repurchaseNormalView.getCurrentData().getSrpKindName()));
            list.add(new MiddleListMenuItem("产品代码", repurchaseNormalView.getCurrentData().getSrpKindCode()));
            list.add(new MiddleListMenuItem("对应利率", repurchaseNormalView.rateTextView.getText().toString()));
            list.add(new MiddleListMenuItem("申请金额合计", df.format(repurchaseNormalView.getTotal())));

            Iterator iter = editValues.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey(); // 行号
                Object val = entry.getValue();// 缓存内容
                String balance = (String) val;
                int index = ((Integer) key).intValue();
                // The index is moved before the amount check, so the stock name read below belongs
                // to this key.
                tradeQuery.setIndex(index);
                if (!Tools.isTrimEmpty(balance) && Double.parseDouble(balance) > 0) {
                    list.add(new MiddleListMenuItem(tradeQuery.getInfoByParam("stock_name") + " " + "申请金额", balance + ""));
                }
            }


        }
        return list;
    }

    /** 确认后提交委托 */
    private OnDialogClickListener confirmClickListener = new OnDialogClickListener() {
        @Override
        public void onClickListener(MiddleRealMiddleList dialog) {
            dialog.dismiss();
            onSubmit();
        }
    };

    @Override
    protected void onEntrustConfirm() {
        ArrayList<MiddleListMenuItem> temp = getEntrustConfirmMsg();
        // With items, a confirm dialog opens: its first listener only closes it, and
        // confirmClickListener closes it and submits. Without items, onSubmit runs directly.
        if (temp != null && temp.size() > 0) {

            TradeDialogUtils.getTradeConfirmDialog(getCustomeTitle().toString(),

                    new OnDialogClickListener() {

                        @Override
                        public void onClickListener(MiddleRealMiddleList dialog) {
                            dialog.dismiss();
                        }

                    },

                    confirmClickListener, RepurchaseNormalEntrustPage.this, temp,

                    "质押交易一旦成交，不可撤销\n股票在质押期间不可卖出").create().show();
        } else {
            onSubmit();
        }
    }

}

/*
 * Shows one convertible-bond subscription's details and starts its purchase. The bond comes from
 * the intent's "json" extra, or else from an HTTP list matched by "apply_code". setUIData fills
 * the views and builds the IPOPurchaseItem. On the HTTP path, queryEnableAmount also sends a trade
 * query, and mHandler writes the returned amount into purchase_amoount. A click on btn_purchase
 * checks, in order, the user-info setting, the trade session, the entered amount and the item,
 * then either forwards to another screen or opens the entrust dialog with that item.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.HttpNetManager;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpComsQuotePacket;
import com.wellebex.common.network.center.HttpNetworkListener;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.R2;
import com.wellebex.trade.general.ipo.XinIPOEntrustDialogTool;
import com.wellebex.trade.general.ipo.model.IpoBondJsondata;
import com.wellebex.trade.general.ipo.views.PurchaseAmountNumber;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可转债申购详情
 */
public class XinIPOBondDetailActivity extends AbstractBaseActivity implements View.OnClickListener {

    /**
     * These view fields are set by ButterKnife.bind in onWellebexInitPage, so they are null before
     * that call and again after the binding is unbound.
     */
    @BindView(R2.id.tv_name)
    TextView               tv_name;
    @BindView(R2.id.tv_code)
    TextView               tv_code;
    @BindView(R2.id.tv_applyname)
    TextView               tv_applyname;
    @BindView(R2.id.tv_applycode)
    TextView               tv_applycode;
    @BindView(R2.id.tv_applymin)
    TextView               tv_applymin;
    @BindView(R2.id.tv_applymax)
    TextView               tv_applymax;
    @BindView(R2.id.tv_totallssued)
    TextView               tv_totallssued;

    @BindView(R2.id.tv_successrate)
    TextView               tv_successrate;
    @BindView(R2.id.tv_applydate)
    TextView               tv_applydate;
    @BindView(R2.id.tv_listdate)
    TextView               tv_listdate;
    @BindView(R2.id.tv_lockdate)
    TextView               tv_lockdate;

    @BindView(R2.id.tv_markettype)
    TextView               tv_markettype;
    @BindView(R2.id.tv_begindate)
    TextView               tv_begindate;
    @BindView(R2.id.tv_enddate)
    TextView               tv_enddate;
    @BindView(R2.id.tv_issueprice)
    TextView               tv_issueprice;
    @BindView(R2.id.tv_desc)
    TextView               tv_desc;

    @BindView(R2.id.ll_bond_bottom)
    LinearLayout           ll_bond_bottom;//底部

    @BindView(R2.id.purchase_amoount)
    PurchaseAmountNumber   purchase_amoount;//申购数量

    @BindView(R2.id.btn_purchase)
    Button                 btn_purchase;//立即申购按钮

    /**
     * Built by setUIData from the bond being shown and replaced on each call. It stays null until
     * bond data arrives, and onClick shows an error dialog while it is null.
     */
    private IPOPurchaseItem item;

    /**
     * Intent extra key; its value must be an IpoBondJsondata for the page to render without a
     * network request.
     */
    public static final String JSON = "json";
    /**
     * Set only when the "json" extra is not an IpoBondJsondata. parsePacket compares each list
     * entry's applyCode against it, so sendPacket is only called once it is non-empty.
     */
    private String             code;

    @Override
    protected void onWellebexInitPage() {
        // Binding must come first, because initDataAndView sets a listener on btn_purchase and
        // setUIData writes into the bound views.
        ButterKnife.bind(this);
        initDataAndView();
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        // The layout is inflated into the base class's main layout rather than set as the whole
        // content view.
        View.inflate(context, R.layout.activity_xin_ipobond_detail,
                getMainLayout());
    }

    private void initDataAndView() {
        //默认先用intent中的信息直接渲染页面
        Serializable serializableExtra = getIntent().getSerializableExtra(JSON);
        // instanceof is false for a null extra, so a missing "json" extra also falls through to
        // the apply_code path.
        if (serializableExtra instanceof IpoBondJsondata) {
            setUIData((IpoBondJsondata) serializableExtra);
        } else {
            //如果intent中取不到信息，则用apply_code到接口请求详情
            code = getIntent().getStringExtra("apply_code");
            // With no apply_code, no request is sent: the views stay empty and item stays null.
            if (!TextUtils.isEmpty(code)) {
                sendPacket();
            }
        }
        //注册监听
        btn_purchase.setOnClickListener(this);
    }

    /**
     * 发送可申购数量查询
     * @param jsondata
     */
    private void queryEnableAmount(IpoBondJsondata jsondata) {
        if (jsondata != null) {
            // 发委托查询
            TradePacket queryEnableAmount = null;
            // The packet type follows the account type. If the account is neither stock nor
            // margin, queryEnableAmount is null and nothing is sent.
            if (TradeAccountUtils.isStockTrade()) {
                queryEnableAmount = new EntrustPricePacket();
            } else if (TradeAccountUtils.isMarginTrade()) {
                queryEnableAmount = new MarginEnabledAmountQuery();
            }
            if (queryEnableAmount != null) {
                // The account can be null when no shareholder account exists for the bond's
                // exchange type.
                queryEnableAmount.setInfoByParam("stock_account",
                        selectStockAccountByType(jsondata.getMarkettype()));
                // 市场
                queryEnableAmount.setInfoByParam("exchange_type",
                        jsondata.getMarkettype());
                // 放入股票代码
                queryEnableAmount.setInfoByParam("stock_code",
                        jsondata.getApplycode());
                queryEnableAmount.setInfoByParam("entrust_price",
                        jsondata.getIssueprice());
                queryEnableAmount.setInfoByParam("entrust_prop", "0");
                queryEnableAmount.setInfoByParam("entrust_bs", "1");
                // The reply is delivered as a Message to mHandler, which reads the enable_amount
                // field from it.
                TradeRequestAPI.sendJYrequest(queryEnableAmount, mHandler);
            }
        }
    }

    /**
     * 根据交易所类型选择股东账号
     * 
     * @param exchangeType
     *            : 交易所类型
     * @return
     */
    private String selectStockAccountByType(String exchangeType) {
        // Returns the first account listed for the exchange type, e.g. ["A1","A2"] gives "A1". It
        // returns null when the list is null or empty.
        ArrayList<String> accounts = TradeAccountUtils
                .getStockAccountByExchangeType(exchangeType);
        if (accounts == null || accounts.size() == 0) {
            return null;
        }

        return accounts.get(0);
    }

    /**
     * Bound to the main looper, so the widget update runs on the UI thread. Only events with
     * function id 301 are handled, and a non-zero return code shows the event's error text as a
     * toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getFunctionId() == 301) {
                if (event.getReturnCode() != 0) {
                    Tools.showToast(event.getErrorInfo());
                } else {
                    // 获取可申购数量
                    TradePacket entrustPricePacket = new TradePacket(event.getMessageBody());

                    // An empty or missing enable_amount leaves the widget unchanged. Otherwise it
                    // is parsed with 0 as the fallback, e.g. "1000" sets 1000.
                    String infoByParam = entrustPricePacket.getInfoByParam("enable_amount");
                    if (!TextUtils.isEmpty(infoByParam)) {
                        purchase_amoount.setAmount(StringUtils.toInteger(infoByParam, 0));
                    }
                }
            }
        }
    };

    private void setUIData(final IpoBondJsondata jsondata) {
        //http方式请求到的数据，也可能会调用此方法设置UI，因此需要放在主线程渲染
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null jsondata changes nothing, so any earlier item is kept.
                if (jsondata != null) {
                    tv_name.setText(jsondata.getName());
                    tv_code.setText(jsondata.getCode());
                    tv_applyname.setText(jsondata.getApplyname());
                    tv_applycode.setText(jsondata.getApplycode());
                    tv_applymin.setText(jsondata.getApplymin());
                    tv_applymax.setText(jsondata.getApplymax());
                    tv_totallssued.setText(jsondata.getTotallssued());
                    tv_successrate.setText(jsondata.getSuccessrate());
                    tv_applydate.setText(jsondata.getApplydate());
                    tv_listdate.setText(jsondata.getListdate());
                    tv_lockdate.setText(jsondata.getLockdate());
                    tv_markettype.setText(jsondata.getMarketTypeName());
                    tv_begindate.setText(jsondata.getBegindate());
                    tv_enddate.setText(jsondata.getEnddate());
                    tv_issueprice.setText(jsondata.getIssueprice());
                    tv_desc.setText(jsondata.getDesc());

                    // The item carries the apply code, not the display code, together with the
                    // issue price and market type that the entrust dialog uses.
                    item = new IPOPurchaseItem();
                    item.setStockName(jsondata.getName());
                    item.setStockCode(jsondata.getApplycode());
                    item.setPurchasePrice(jsondata.getIssueprice());
                    // The maximum purchase amount is taken from the total issued, not from
                    // getApplymax.
                    item.setMaxPurchaseAmount(jsondata.getTotallssued());
                    item.setMaketType(jsondata.getMarkettype());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_purchase) {
            //            无需完善信息时，继续申购流程
            if (!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                // With no trade session, the current intent, which still holds its json or
                // apply_code extras, is forwarded to "1-21-1" with next_activity_id added, and
                // this screen closes.
                if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()==null){

                    Intent intent = getIntent();
                    intent.putExtra("next_activity_id", "1-94-1");
                    TradeForwardUtils.forward(this, "1-21-1",
                            intent);
                    finish();
                }else {

                //申购之前，先检查是否选择了申购数量
                String amount = purchase_amoount.getAmount();
                // The amount check comes before the item check, so an empty amount always shows
                // this toast even when no bond data has loaded.
                if (amount == null || amount.equals("")) {
                    Tools.showToast("申购数量应该大于0");
                } else if (item == null) {
                    TradeDialogUtils.showCommonSelectDialog(this, "获取新股相关信息失败，请检查网络或稍后重试");
                } else {
                    // The amount is stored as the widget's string. The shared dialog tool receives
                    // the context, the item and setMorePurchase(false) before show is called.
                    item.setPurchaseAmount(amount);
                    XinIPOEntrustDialogTool xinIPOEntrustDialogTool = XinIPOEntrustDialogTool.getInstance();
                    xinIPOEntrustDialogTool.setContext(this);
                    xinIPOEntrustDialogTool.setIPOPurchaseItem(item);
                    xinIPOEntrustDialogTool.setMorePurchase(false);
                    xinIPOEntrustDialogTool.show();
                }
                }
            } else {
                //如果没有去完善信息,在此转向补充信息或者完善信息页面
                Intent intent = getIntent();
                intent.putExtra("next_activity_id", "1-94-1");//可转债申购的activity
                // The user_active_mode value 1 selects "1-875" and any other value selects "1-3".
                // In both cases next_activity_id rides on the reused intent.
                if (HsConfiguration.getInstance().getParamConfig().getConfigInt(
                        "user_active_mode") == 1) {
                    TradeForwardUtils.forward(this,
                            "1-875",
                            intent);
                } else {
                    TradeForwardUtils.forward(this,
                            "1-3",
                            intent);
                }
                // This screen closes after forwarding, so returning to it goes through the
                // forwarded flow.
                finish();
            }
        }
    }

    /**
     * 拼接数据，封包接收httplistener
     */
    private void sendPacket() {
        // The request asks for the whole applying list with no per-code filter; parsePacket picks
        // the matching entry.
        HttpComsQuotePacket httpQuotePacket = new HttpComsQuotePacket(
                "tzyjindex/dataInput/convertibleBonds/applyingList");
        HttpNetManager.getInstance().sendHttp(httpQuotePacket, listener);
    }

    /**
     * 接收http接口
     */
    private HttpNetworkListener listener = new HttpNetworkListener() {

        @Override
        public final void onHttpResponse(final HsHttpResponse response) {
            // A JSON parse failure is logged and reported with a toast. onError has an empty body,
            // so a failed request leaves the page as it was.
            try {
                parsePacket(response);
            } catch (JSONException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                Tools.showToast("解释Json失败~");
            }
        }

        @Override
        public final void onError(final Exception exception) {

        }
    };

    /**
     * 解析数据，找到与apply_code匹配的条目后设置页面并查询可申购数量
     *
     * @param response
     * @throws JSONException
     */
    private void parsePacket(HsHttpResponse response) throws JSONException {
        HttpComsQuotePacket httpQuotePacket = new HttpComsQuotePacket(response);
        JSONObject jsonObject = httpQuotePacket.getJsonObject();
        // The bonds are read from the "data" array of the response object.
        JSONArray ipolist = jsonObject.getJSONArray("data");

        // An empty or absent list returns without touching the UI, so item stays null.
        if (ipolist == null || ipolist.length() <= 0) {
            return;
        } else {
            for (int i = 0; i < ipolist.length(); i++) {
                JSONObject jsondata = ipolist.getJSONObject(i);
                String appcode = jsondata.getString("applyCode");
                // The first entry whose applyCode equals code wins, and break stops the loop. For
                // applyCode values X, Y, X with code X, only the first X is shown and queried.
                if (code.equals(appcode)) {
                    IpoBondJsondata ipodata = IpoBondJsondata
                            .createIpoBondJsondata(jsondata);
                    setUIData(ipodata);
                    // The available-amount query runs only on this HTTP path, after setUIData has
                    // been queued with the same data.
                    queryEnableAmount(ipodata);
                    break;
                }
            }
        }
    }


    @Override
    public CharSequence getCustomeTitle() {
        // The title is fixed and does not depend on the bond shown.
        return "申购详情";
    }
}

/*
 * Lets the user choose whether a fund's dividends are paid in cash or reinvested, then sends that
 * choice to the server. On start the page inflates its layout, and when the configured
 * counter_type is 2 it shows a holdings list and sends a holdings query at once. Every server
 * answer reaches doHandler, which switches on the function id. One answer stores account rows in
 * tradeQuery, one passes fund quote rows to setFundInfo, one reports the dividend result and one
 * fills the holdings list. Pressing OK shows a confirmation dialog, and submit builds the dividend
 * packet using the account row that matches the current fund company.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuotaQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.TradeQueryListView;

import java.util.ArrayList;
import java.util.List;

public class FundFenhongActivity extends AbstractFundActivity {
    /**
     * Rows of the latest holdings answer, set only in processStocksHolds; the list listener reads
     * rows from it, so it stays null until that answer arrives.
     */
    private FundQuotaQuery fundQuery;
    protected TradeQuery packet;
    /**
     * Account rows from the 7414 answer; submit scans them for the current fund company, and while
     * this is null or empty submit sends the packet with no account set.
     */
    private TradeQuery tradeQuery;
    private TradeQueryBusiness mQueryBiz;
    private String nav;
    private String name;
    private String code;
    private RadioButton zjRB;
    private RadioButton tzRB;
    private TextView fundName_zszq;
    private TextView fundNav_zszq;
    protected TradeQueryListView mTradeQueryListView;
    private TitleListView listView;
    private TitleListViewAdapter mAdapter;

    @Override
    protected void onSetContentView(final Context context, final ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_fund_fenhong_activity, this.getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        this.findViewById(R.id.fund_code);
        this.findViewById(R.id.fund_name);
        this.findViewById(R.id.fund_nav);
        this.zjRB = (RadioButton) this.findViewById(R.id.fenhong_xianjin_rb);
        this.tzRB = (RadioButton) this.findViewById(R.id.fenhong_touzi_rb);

        fundName_zszq = (TextView) findViewById(R.id.fund_name_zszq);
        fundNav_zszq = (TextView) findViewById(R.id.fund_nav_zszq);
        // Under this setting the two labels use "product" wording instead of "fund", as do the
        // toasts and dialogs elsewhere in this class.
        if (Tools.isZSZQ()) {
            fundName_zszq.setText("产品名称");
            fundNav_zszq.setText("产品净值");
        }
        this.setSoftInputListener();
        listView = (TitleListView) findViewById(R.id.trade_titlelist);
        // The list is shown for either of two conditions, but only the counter_type check below
        // also requests holdings, so under isXSD alone it stays empty.
        if (Tools.isXSD()) {
            listView.setVisibility(View.VISIBLE);
        }
        mAdapter = new TitleListViewAdapter(this);
        listView.setAdapter(mAdapter);
        // mQueryBiz later turns the holdings answer into the list's rows and title.
        mQueryBiz = BusinessFactory.getQuery("");
        listView.setOnItemMenuClickListener(listener);
        if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 2) {
            listView.setVisibility(View.VISIBLE);
        }

        // Same condition as the visibility check above, so the holdings request is sent only when
        // its list is on screen.
        if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 2) {
            requestChicang();
        }
    }

    private void requestChicang() {
        FundQuotaQuery quoteQuery;
        (quoteQuery = new FundQuotaQuery()).setInfoByParam("version", "");
        quoteQuery.setInfoByParam("position_str", "");
        // The answer comes back through mHandler to doHandler; the 7411 branch there parses its
        // body as a FundQuotaQuery, the same packet type sent here.
        TradeRequestAPI.sendJYrequest(quoteQuery, this.mHandler, true);
    }

    private void loadFundAccount() {
        TradeRequestAPI.queryFundUser(this.mHandler);
    }


    private void setSoftInputListener() {
        // Attaches the custom keyboard to the code field, with input scrolled inside the sv
        // ScrollView so the field stays reachable while the keyboard is open.
        final ScrollView svInput = (ScrollView) this.findViewById(R.id.sv);
        this.mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        this.mSoftKeyBoardForEditText.init(svInput);
        this.mSoftKeyBoardForEditText.addEditViewListener(this.mCodeET);
    }

    @Override
    protected void submit() {
        this.showProgressDialog();
        final FundDividendSetPacket fundDividendSetPacket = new FundDividendSetPacket();
        fundDividendSetPacket.setFundCode(this.mCodeET.getText().toString());
        fundDividendSetPacket.setFundCompany(this.fund_company);
        fundDividendSetPacket.setChargeType(this.charge_type);
        // Account lookup runs only once account rows exist; with no rows the packet goes out
        // without stock or trans account.
        if (this.tradeQuery != null && this.tradeQuery.getRowCount() > 0) {
            String stock_account = null;
            // Rewinds the cursor so each submit scans from the first row, even after an earlier
            // submit left it at the end.
            this.tradeQuery.beforeFirst();
            while (this.tradeQuery.nextRow()) {
                final String fund_company = this.tradeQuery.getInfoByParam("fund_company");
                final String row_stock_account = this.tradeQuery.getInfoByParam("stock_account");
                // The first row whose fund_company equals this page's company and whose
                // stock_account is present wins; trans_account is copied only when it is not
                // blank.
                if (fund_company != null && row_stock_account != null && fund_company.equals(this.fund_company)) {
                    stock_account = row_stock_account;
                    final String trans_account = this.tradeQuery.getInfoByParam("trans_account");
                    if (!Tools.isTrimEmpty(trans_account)) {
                        fundDividendSetPacket.setTransAccount(trans_account);
                    }
                    fundDividendSetPacket.setStockAccount(stock_account);
                    break;
                }
            }
            // stock_account is set only by a matching row, so this toast shows when no row
            // matched; the progress dialog must be closed here because no answer will
            // come.
            if (stock_account == null) {
                if (Tools.isZSZQ()) {
                    Tools.showToast("您没有该产品代码所对应的产品账号");
                } else {
                    Tools.showToast("您没有该基金代码所对应的基金账号");
                }
                this.dismissProgressDialog();
                return;
            }
        }
        // The reinvest button maps to "0" and anything else to "1"; both the div flag and the
        // dividendmethod parameter carry the same value.
        if (this.tzRB.isChecked()) {
            fundDividendSetPacket.setDivFlag("0");
            fundDividendSetPacket.setInfoByParam("dividendmethod", "0");
        } else {
            fundDividendSetPacket.setDivFlag("1");
            fundDividendSetPacket.setInfoByParam("dividendmethod", "1");
        }
        TradeRequestAPI.dividFund(fundDividendSetPacket, this.mHandler);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return this.getResources().getString(R.string.ft_fenhong);
    }

    @Override
    protected void doOnClick(View view) {
        if (view.getId() == R.id.fund_ok_button) {
            final String fundCode = this.mCodeET.getText().toString();
            final String fundName = this.mNameTV.getText().toString();
            final String fundNav = this.mNavTV.getText().toString();
            // An empty code stops here with a toast and no dialog; a code of only spaces has
            // length above zero and passes.
            if (fundCode.length() == 0) {
                Tools.showToast(R.string.codeisnull);
                return;
            }
            // The dialog shows cash when zjRB is checked and reinvest otherwise.
            final int dividendResId = (this.zjRB.isChecked() ? R.string.xianjin : R.string.zaitouzi);
            final ArrayList<MiddleListMenuItem> list = new ArrayList<>();
            if (Tools.isZSZQ()) {
                list.add(new MiddleListMenuItem("产品代码", fundCode));
                list.add(new MiddleListMenuItem("产品名称", fundName));
                list.add(new MiddleListMenuItem("产品净值", fundNav));
                list.add(new MiddleListMenuItem("分红方式", this.getResources().getString(dividendResId)));
            } else {
                list.add(new MiddleListMenuItem("基金代码", fundCode));
                list.add(new MiddleListMenuItem("基金名称", fundName));
                list.add(new MiddleListMenuItem("基金净值", fundNav));
                list.add(new MiddleListMenuItem("分红方式", this.getResources().getString(dividendResId)));
            }
            this.showSubmitDialog(this.getResources().getString(R.string.ft_fenhong), list);
        }
    }

    @Override
    protected void doHandler(final Message message) {
        // Any network event closes the progress dialog before its validity is checked, including
        // ids this switch ignores; other messages return and leave the dialog open.
        if (message.obj instanceof INetworkEvent) {
            this.dismissProgressDialog();
        } else {
            return;
        }
        final INetworkEvent networkEvent = (INetworkEvent) message.obj;
        final byte[] messageBody = networkEvent.getMessageBody();
        if (MacsNetManager.isValidateEvent(networkEvent)) {
            switch (networkEvent.getFunctionId()) {
                case 7414:
                    // Only stores the rows; submit reads them later, so a submit sent before this
                    // answer arrives goes without an account.
                    this.tradeQuery = new TradeQuery(messageBody);
                    break;
                case 7413:
                    final FundQuoteQuery fundQuoteQuery = new FundQuoteQuery(messageBody);
                    // The fields are filled only when a body exists and has at least one row;
                    // otherwise a "no such fund" toast is shown and the fields keep their old
                    // text.
                    if (messageBody != null && fundQuoteQuery.getRowCount() > 0) {
                        this.setFundInfo(fundQuoteQuery);
                        return;
                    }
                    if (Tools.isZSZQ()) {
                        Tools.showToast("无此产品代码");
                        return;
                    }
                    Tools.showToast(R.string.nullsuchfund);
                    return;
                case 7406:
                    final FundDividendSetPacket fundDividendSetPacket = new FundDividendSetPacket(messageBody);
                    final String errorNum = fundDividendSetPacket.getErrorNum();
                    String resultInfo;
                    // A "0" or blank error number counts as success, and the code, name and net
                    // value fields are cleared so the next entry starts empty.
                    if ("0".equals(errorNum) || Tools.isTrimEmpty(errorNum)) {
                        if (Tools.isZSZQ()) {
                            resultInfo = "产品分红设置成功！";
                        } else {
                            resultInfo = "基金分红设置成功！";
                        }
                        this.mCodeET.setText("");
                        this.mNameTV.setText("");
                        this.mNavTV.setText("");
                    } else {
                        // On failure the server's error text is shown, and a fixed failure message
                        // replaces it only when that text is empty.
                        resultInfo = fundDividendSetPacket.getErrorInfo();
                        if (Tools.isEmpty(resultInfo)) {
                            if (Tools.isZSZQ()) {
                                resultInfo = "产品分红设置失败！";
                            } else {
                                resultInfo = "基金分红设置失败！";
                            }
                        }
                    }
                    LogUtils.i("fid:" + networkEvent.getFunctionId(), resultInfo);
                    TradeDialogUtils.showCommonSelectDialog(this, "交易结果", resultInfo);
                    return;
                case 7411:
                    this.processStocksHolds(networkEvent);
                    return;
                default:
                    return;
            }
        } else {
            // An invalid event is reported by toast and log only; no result dialog opens.
            Tools.showToast(networkEvent.getErrorInfo());
            LogUtils.i("fid:" + networkEvent.getFunctionId(), networkEvent.getErrorInfo());
        }
    }

    @Override
    public void setRegisteSureFlag(final String s) {
    }

    private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

        @Override
        public final void onItem(int index) {
            // Moves fundQuery to the row for the tapped position, shifted by 2, then copies that
            // row's code, name and net value into the form.
            fundQuery.setIndex(index + 2);
            mCodeET.setText(fundQuery.getFundCode());
            mNameTV.setText(fundQuery.getFundName());
            mNavTV.setText(fundQuery.getNav());
        }

        @Override
        public final void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem menuItem, int itemPos, int titleIndex) {

        }
    };

    private void processStocksHolds(final INetworkEvent networkEvent) {
        // The answer is parsed here so onItem can read its rows, while the adapter and views are
        // changed inside runOnUiThread.
        fundQuery = new FundQuotaQuery(networkEvent.getMessageBody());
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                List<TitleListViewItem> items = mQueryBiz.getItems(networkEvent);
                mAdapter.setItems(items);
                mAdapter.setTitle(mQueryBiz.getTitle());
                listView.initTitle(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        });

    }
}

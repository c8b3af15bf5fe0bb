/*
 * Drives a bank–securities transfer screen: it loads the user's bank accounts, lets the user pick
 * a transfer direction and a bank from pop-up lists, checks the password and amount, and then
 * submits the transfer. A TextWatcher on the direction label swaps the visible panels and reloads
 * the bank list. In the securities-to-bank direction it fetches the available balance, which later
 * caps the amount. In the bank-to-securities direction a query button opens a six-digit password
 * dialog, requests a serial number, then looks that number up in a second call to show the bank
 * balance. The bank-list response fills bankAccQryVO, bankList and mMap, and the click handlers
 * read them, so transfers and queries depend on that response having arrived.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.data.deal.BankAccQryVO;
import com.bridelia.stockscontest.data.deal.BankTransferQryVO;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealGuestMoneyVO;
import com.bridelia.stockscontest.data.deal.TransferEntrustNoVO;
import com.bridelia.stockscontest.password.GridPasswordView;
import com.bridelia.stockscontest.password.PasswordType;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.DealUtils;
import com.bridelia.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferAccountsFragment extends BaseFragment {
    // 银证转账
    @ViewInject(R.id.rl_deal_tracsfer_account_direction)
    private RelativeLayout tracsFeraccountDirectionRL;
    @ViewInject(R.id.tv_deal_tracsfer_account_direction)
    private TextView tracsFeraccountDirectionTV;
    @ViewInject(R.id.iv_deal_tracsfer_account_direction)
    private ImageView tracsFeraccountDirectionIV;
    // 选择银行
    @ViewInject(R.id.rl_deal_tracsfer_account_bank)
    private RelativeLayout accountBankFatherRL;
    @ViewInject(R.id.tv_deal_tracsfer_account_bank)
    private TextView tracsferAccountBankTV;
    // 可取金额和查询按钮
    @ViewInject(R.id.rl_deal_tracsfer_account_inquiry)
    private RelativeLayout inquiryMoney;
    @ViewInject(R.id.ll_deal_tracsfer_account_momey)
    private LinearLayout canTranceMoney;
    @ViewInject(R.id.tv_deal_tracsfer_account_momey)
    private TextView canTansferMoneyTV;
    @ViewInject(R.id.tv_deal_tracsfer_account_inquiry_ok)
    private TextView tracsferAccountInquiryTV;
    // 密码和金额
    @ViewInject(R.id.et_deal_tracsfer_account_count)
    private EditText tracsferAccountCountET;
    @ViewInject(R.id.et_deal_tracsfer_account_password)
    private EditText tracsferAccountPasswordET;
    @ViewInject(R.id.tv_deal_tracsfer_account_password_tv)
    private TextView tracsferAccountPasswordTV;
    // 可用金额
    @ViewInject(R.id.tv_deal_tracsfer_account_can_user_money)
    private TextView canUserMoneyTV;

    /**
     * Keeps only the bank picker; the direction picker built in onAccountDirectClick is not
     * stored.
     */
    private DealBuyInPopWindow dealBuyInPopWindow;
    /**
     * The two direction labels. showCanTranceAccount and onBankTransOKClick compare the direction
     * text against these same literal strings, so all three places must stay in step.
     */
    private List<String> arrayList;
    /**
     * Bank names in the same order as bankAccQryVO.results, so an index into this list selects the
     * matching result entry. It is null until the first successful bank-list response.
     */
    private List<String> bankList;
    /**
     * Starts as an empty list in initComponent and is replaced by the results list of each
     * bank-list response, even one with a non-zero code.
     */
    private List bankAccQryList;
    private BankAccQryVO bankAccQryVO;
    /**
     * Used only under the key "bankNo". The bank-list response seeds it with the first bank, and
     * the transfer click overwrites it with the bank whose name is in the label.
     */
    private Map<String, String> mMap;
    private Activity mActivity;
    /**
     * Serial number returned by the balance query, matched against the entries of the follow-up
     * lookup.
     */
    private String entrustNo;
    /**
     * Inflated once and reused by every query dialog; its entered value is read when the positive
     * button is pressed.
     */
    private GridPasswordView gridPasswordView;
    private AlertDialogPassword alertDialogPassword;
    /**
     * Leaves mActivity null, so the password dialog falls back to getActivity().
     */
    public TransferAccountsFragment() {
    }

    /**
     * mActivity is set only by this constructor. The password dialog is built from it, or from
     * the attached activity when it is null.
     */
    @SuppressLint("ValidFragment")
    public TransferAccountsFragment(Activity activity) {
        mActivity = activity;
    }
    // 查询时使用的银行下标
    private int clickNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The injected fields must be bound before initComponent, which registers listeners on
        // them and would otherwise dereference null views.
        View view = getInjectedView(inflater, R.layout.fragment_transfer_accounts);
        ViewUtils.inject(this, view);
        initComponent();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same fragment name, so each visible period
        // is recorded once.
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
    }
    /**
     * initComponent 初始化参数
     *
     * @return void
     */
    private void initComponent() {
        // The direction labels exist before any pop-up can use them. mMap is created after
        // getBankData starts the request, so the response handler, which writes into mMap, must
        // not run before this method returns.
        initReadyData();
        initClickComponent();
        getBankData();
        bankAccQryList = new ArrayList<>();
        mMap = new HashMap<>();
    }
    /**
     * initReadyData 初始化数据
     */
    private void initReadyData() {
        arrayList = new ArrayList<String>();
        arrayList.add("银行转证券");
        arrayList.add("证券转银行");
    }
    /**
     * initClickComponent 点击事件
     *
     * @return void
     */
    private void initClickComponent() {
        //加载自定义密码
        gridPasswordView = (GridPasswordView) View.inflate(
                getBaseContext(), R.layout.alert_dialog_accounts_password_view, null)
                .findViewById(R.id.gpv_normal);
        // Fires on every change of the direction text, so each switch reloads the panels and the
        // bank list.
        tracsFeraccountDirectionTV.addTextChangedListener(tranceAccountsWatcher);
        // 查询可转帐金额
        tracsferAccountInquiryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each click because the same password view is shared across dialogs.
                gridPasswordView.setPasswordType(PasswordType.NUMBER);
                alertDialogPassword = new AlertDialogPassword(mActivity != null ? mActivity : getActivity());
                alertDialogPassword.setTitle("请输入6位数字密码");
                alertDialogPassword.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogPassword.dismiss();
                    }
                });

                alertDialogPassword.setPositiveButton("查询", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        alertDialogPassword.dismiss();
                        DealDelegate dealDelegate = new DealDelegate();
                        String myPassWord = gridPasswordView.getMyPassWord();
                        // When no bank list is loaded, the loading indicator is hidden again and a
                        // toast is shown instead of sending the query.
                        if (bankAccQryVO != null && bankAccQryVO.results != null
                                && bankAccQryVO.results.size() > 0) {
                            String bankNos = bankAccQryVO.results.get(clickNum).bankNo;
                            // Sends the dialog password, the bank at clickNum and "0"; the
                            // response goes to bankfundAmtQryHandler, which chains the
                            // serial-number lookup.
                            dealDelegate.getBankfundAmtQry(myPassWord, bankNos, "0",
                                    bankfundAmtQryHandler);
                        } else {
                            hideLoading();
                            showToast("获取银行失败");
                        }
                    }
                });
            }
        });
    }
    /**
     * 银证转账OnClick
     */
    @OnClick(R.id.rl_deal_tracsfer_account_direction)
    public void onAccountDirectClick(View view) {
        // Hands the pop-up the two direction labels, the direction TextView the watcher listens on
        // and the arrow icon.
        new DealBuyInPopWindow(getBaseActivity(), arrayList,
                tracsFeraccountDirectionRL, null, tracsFeraccountDirectionIV,
                tracsFeraccountDirectionTV, null, null, null);
        // Shows the arrow pointing up while the list is open.
        tracsFeraccountDirectionIV.setImageDrawable(getResources()
                .getDrawable(R.drawable.deal_buy_switch_up));
    }

    /**
     * 选择银行OnClick
     */
    @OnClick(R.id.rl_deal_tracsfer_account_bank)
    public void onBankAccQryClick(View view) {
        // Opens the bank picker only once a bank-list response has filled the list; otherwise the
        // click does nothing.
        if (bankAccQryList != null && bankAccQryList.size() > 0) {
            dealBuyInPopWindow = new DealBuyInPopWindow(getBaseActivity(), bankList,
                    accountBankFatherRL, tracsferAccountBankTV,
                    null, null, null, null, null);
        }
    }

    /**
     * 转账OnClick
     */
    @OnClick(R.id.tv_deal_tracsfer_account_bank_trans_ok)
    public void onBankTransOKClick(View view) {
        DealDelegate dealDelegate = new DealDelegate();
        // 银行编号
        String mBankNo = null;
        // 转账方式标识(1.银行转证卷 2.证券转银行)
        String transferDirection = null;
        // Checks run in order: password, then amount, then the balance cap. Each failure shows a
        // toast and stops before any request is sent.
        if (StringUtil.isNotEmpty(tracsferAccountPasswordET.getText().toString().trim())) {
            String pasword = tracsferAccountPasswordET.getText().toString().trim();
            if (StringUtil.isNotEmpty(tracsferAccountCountET.getText().toString().trim())) {
                // inquiryMoney is hidden only in the securities-to-bank direction (see
                // showCanTranceAccount), so the local cap applies only there.
                if (!inquiryMoney.isShown())  {
                    // 转账金额
                    String money = tracsferAccountCountET.getText().toString().trim();
                    String canTansferMoney = canTansferMoneyTV.getText().toString().trim();
                    Double canTansferMoneyDou;
                    Double moneyDou;
                    // The displayed balance fails to parse when it has not been fetched yet or
                    // holds non-numeric text. A failure on either value aborts with the same
                    // toast.
                    try {
                        canTansferMoneyDou = Double.valueOf(canTansferMoney);
                        moneyDou = Double.valueOf(money);
                    } catch (NumberFormatException e) {
                        showToast("可转金额获取失败");
                        return;
                    }
                    // With "1000.0" shown and "1500" entered, 1000.0 < 1500.0, so the transfer is
                    // refused. Entering "1000" passes because equal amounts are allowed.
                    if (canTansferMoneyDou < moneyDou) {
                        showToast("转账金额超过可转金额");
                        return;
                    }
                }
            } else {
                showToast("金额不能为空");
                return;
            }
            // The bank shown in the label is the one used; mMap holds the first bank's number
            // until another bank is picked.
            int bankIndex = bankList == null ? -1 : bankList.indexOf(tracsferAccountBankTV.getText().toString());
            // indexOf returns -1 when the label is "--" or not a listed bank name, leaving the
            // earlier mMap value in place.
            if (bankIndex >= 0 && bankAccQryList != null && bankIndex < bankAccQryList.size()) {
                mMap.put("bankNo", bankAccQryVO.results.get(bankIndex).bankNo);
            }
            if (StringUtil.isNotEmpty(mMap.get("bankNo"))) {
                mBankNo = mMap.get("bankNo");
            }
            // If the text matches neither label, transferDirection stays null and is sent that
            // way.
            if ("银行转证券".equals(tracsFeraccountDirectionTV.getText().toString().trim())) {
                transferDirection = "1";
            } else if ("证券转银行".equals(tracsFeraccountDirectionTV.getText().toString().trim())) {
                transferDirection = "2";
            }
            // mBankNo is null only while mMap has no bank number, that is, before any bank list
            // has arrived.
            if (mBankNo == null) {
                showToast("无法获取到银行");
            } else {
                // The amount is re-read and trimmed, then sent as text rather than as the parsed
                // double.
                dealDelegate.getBankTrans("0", mBankNo, transferDirection,
                        tracsferAccountCountET.getText().toString().trim(), pasword, transferAccountsHandler);
            }
        } else {
            showToast("请输入密码");
        }
    }

    /**
     * 转账方向改变时的回调
     */
    private TextWatcher tranceAccountsWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Panels are switched before the bank list is reloaded; the reload also resets the
            // bank label to the first bank.
            showCanTranceAccount();
            getBankData();
        }
    };

    /**
     * 根据转账方向切换显示
     */
    private void showCanTranceAccount() {
        String tracsFeraccountDirectionStr = tracsFeraccountDirectionTV.getText().toString().trim();
        if ("银行转证券".equals(tracsFeraccountDirectionStr)) {
            // Bank-to-securities shows the query button, asks for the bank password and hides the
            // securities balance.
            inquiryMoney.setVisibility(View.VISIBLE);
            tracsferAccountPasswordTV.setText("银行密码");
            canTranceMoney.setVisibility(View.GONE);
        } else {
            inquiryMoney.setVisibility(View.GONE);
            canTranceMoney.setVisibility(View.VISIBLE);
            tracsferAccountPasswordTV.setText("资金密码");
            // The available balance is refetched on every switch into this direction.
            getMoneyForTransfer2Bank();
        }
    }

    /**
     * 获取银行接口
     */
    private IHttpResponseHandler getbankAccQryHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object text, Map<String, String> headers) {
            // Parsed before the code is checked, so shared state is replaced even when the server
            // reports an error.
            bankAccQryVO = JSON.parseObject(text.toString(), BankAccQryVO.class);
            bankAccQryList = bankAccQryVO.results;
            if ("0".equals(bankAccQryVO.message.code)) {
                // 银行名称
                if (bankAccQryList != null && bankAccQryList.size() > 0) {
                    @SuppressWarnings("unused")
                    String bankName = bankAccQryVO.results.get(0).bankName;
                    bankList = new ArrayList<String>();
                    for (int i = 0; i < bankAccQryList.size(); i++) {
                        bankList.add(bankAccQryVO.results.get(i).bankName);
                    }
                    if (bankList != null && bankList.size() > 0) {
                        // The first bank becomes the default until another is picked into the
                        // label.
                        mMap.put("bankNo", bankAccQryVO.results.get(0).bankNo);
                        tracsferAccountBankTV.setText(bankList.get(0));
                    } else {
                        tracsferAccountBankTV.setText("--");
                    }
                }
            }
            // Reached on every successful-transport response, whatever the code, so the indicator
            // never stays up.
            hideLoading();
        }

        @Override
        public void faultHandler(Object text, Map<String, String> headers) {
            showToastFault();
            hideLoading();
        }
    };

    private void getBankData() {
        DealDelegate dealDelegate = new DealDelegate();
        showLoading();
        dealDelegate.getbankAccQry(getbankAccQryHandler);
    }

    /**
     * The only way to choose which bank the balance query uses; the bank picker does not call it
     * in the code shown here.
     */
    public void setClickNum(int num) {
        this.clickNum = num;
    }

    private IHttpResponseHandler bankfundAmtQryHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object text, Map<String, String> headers) {
            // Hidden as soon as the first reply arrives, so the chained lookup runs without a
            // loading indicator.
            hideLoading();
            TransferEntrustNoVO transferEntrustNoVO = JSON.parseObject(text.toString(), TransferEntrustNoVO.class);
            if ("0".equals(transferEntrustNoVO.message.code)) {
                entrustNo = transferEntrustNoVO.results.serialNo;
                DealDelegate dealDelegate = new DealDelegate();
                dealDelegate.getTransferFound(entrustNo, new IHttpResponseHandler() {
                    @Override
                    public void resultHandler(Object text, Map<String, String> headers) {
                        BankTransferQryVO bankTransferQryVO = JSON.parseObject(text.toString(), BankTransferQryVO.class);
                        if ("0".equals(bankTransferQryVO.message.code)) {
                            // Each entry whose entrustNo equals the stored serial number writes
                            // its occurBalance, so the last match wins. With no match, the label
                            // keeps its old value.
                            for (int i = 0; i < bankTransferQryVO.results.size(); i++) {
                                if (entrustNo.equals(bankTransferQryVO.results.get(i).entrustNo)) {
                                    String occurBalance = bankTransferQryVO.results.get(i).occurBalance;
                                    canUserMoneyTV.setText(occurBalance);
                                }
                            }
                        } else {
                            DealUtils.showWebFault(getBaseActivity(), bankTransferQryVO.message.message);
                        }
                    }
                    @Override
                    public void faultHandler(Object text, Map<String, String> headers) {
                        showToastFault();
                    }
                });
            } else {
                DealUtils.showWebFault(getBaseActivity(), transferEntrustNoVO.message.message);
            }
        }
        @Override
        public void faultHandler(Object text, Map<String, String> headers) {
            hideLoading();
            showToastFault();
        }
    };

    /**
     * 转账接口
     */
    private IHttpResponseHandler transferAccountsHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object text, Map<String, String> headers) {
            // On success the password and amount are cleared and the securities balance is
            // refreshed, in either direction.
            TransferEntrustNoVO entrustNoVO = JSON.parseObject(text.toString(), TransferEntrustNoVO.class);
            if ("0".equals(entrustNoVO.message.code)) {
                showToast("转账成功");
                tracsferAccountPasswordET.setText("");
                tracsferAccountCountET.setText("");
                getMoneyForTransfer2Bank();
            } else {
                String message = entrustNoVO.message.message;
                DealUtils.showWebFault(getBaseActivity(), message);
            }
        }
        @Override
        public void faultHandler(Object text, Map<String, String> headers) {
            showToastFault();
        }
    };

    //查询可用金额
    private void getMoneyForTransfer2Bank(){
        DealDelegate dealDelegate = new DealDelegate();
        dealDelegate.getGuestMoney(new IHttpResponseHandler() {
            @Override
            public void resultHandler(Object text, Map<String, String> headers) {
                DealGuestMoneyVO dealGuestMoneyVO = JSON.parseObject(text.toString(),DealGuestMoneyVO.class);
                if("0".equals(dealGuestMoneyVO.message.code)){
                    // Uses the first result only. The double is turned into text, for example
                    // 1000.5 becomes "1000.5", which onBankTransOKClick later parses back with
                    // Double.valueOf.
                    double enableBalance = dealGuestMoneyVO.results.get(0).enableBalance;
                    canTansferMoneyTV.setText(""+enableBalance);
                }else{
                    DealUtils.showWebFault(getBaseActivity(),dealGuestMoneyVO.message.message);
                }
            }
            @Override
            public void faultHandler(Object text, Map<String, String> headers) {
                showToastFault();
            }
        });
    }
}

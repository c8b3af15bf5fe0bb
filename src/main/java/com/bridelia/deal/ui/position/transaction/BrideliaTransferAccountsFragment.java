/*
 * Runs a bank–securities transfer screen: the user picks a direction and a bank account, types an
 * amount and a password, and submits a transfer through BrideliaDealDelegate. Setup loads the bank
 * accounts. Their names fill bankList and the first account's bankNo goes into mMap; the bank
 * picker's dismiss listener later replaces these with the picked account's index and bankNo. The
 * direction label's text is the shared switch: its watcher toggles the available-amount panel and
 * the password labels, and the submit handler reads it to choose direction code 1 or 2. Results
 * arrive in listener callbacks that update the views, and a successful transfer refreshes the
 * available amount.
 */
package com.bridelia.deal.ui.position.transaction;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradator.BrideliaGridBrideliaPasswordView;
import com.bradator.BrideliaPasswordType;
import com.bridelia.mylibrary.R;
import com.bridelia.mylibrary.R2;
import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.utils.BrideliaShPrefUtils;
import com.bridelia.deal.BrideliaDealUtils;
import com.bridelia.deal.model.BrideliaBankAccQryVO;
import com.bridelia.deal.model.BrideliaBankTransferQryVO;
import com.bridelia.deal.model.BrideliaDealGuestMoneyVO;
import com.bridelia.deal.model.BrideliaTransferEntrustNoVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.buyandsell.BrideliaDealBuyInPopWindow;
import com.bridelia.stockscontest.deal.gaiban.AlertDialogPassword;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 说明：转账
 */
public class BrideliaTransferAccountsFragment  extends BrideliaBaseFragment {

    @BindView(R2.id.fragment_accounts_root_lin)
    LinearLayout allView;
    @BindView(R2.id.fragment_accounts_left_lin)
    RelativeLayout tracsFeraccountDirectionRL;
    @BindView(R2.id.fragment_accounts_direction_iv)
    ImageView tracsFeraccountDirectionIV;
    @BindView(R2.id.fragment_accounts_transfer_accounts_Tv)
    TextView tracsFeraccountDirectionTV;
    @BindView(R2.id.fragment_accounts_bank_rel)
    RelativeLayout accountBankFatherRL;
    @BindView(R2.id.fragment_accounts_bank_tv)
    TextView tracsferAccountBankTV;
    @BindView(R2.id.fragment_accounts_can_tranace_lin)
    LinearLayout canTranceMoney;
    @BindView(R2.id.fragment_accounts_can_money_tv)
    TextView canUserMoneyTV;
    @BindView(R2.id.fragment_accounts_canTancer_money_tv)
    TextView canTansferMoneyTV;
    @BindView(R2.id.fragment_accounts_inquiry_money)
    RelativeLayout inquiryMoney;
    @BindView(R2.id.fragment_accounts_inquiry_money_tv)
    TextView tracsferAccountInquiryTV;
    @BindView(R2.id.fragment_accounts_input_money)
    EditText tracsferAccountCountET;
    @BindView(R2.id.fragment_accounts_password_tv)
    TextView tracsferAccountPasswordTV;
    @BindView(R2.id.fragment_accounts_input_password)
    EditText tracsferAccountPasswordET;

    /**
     * Holds the most recently built picker, either the direction or the bank one, so onStop can
     * dismiss whichever is current.
     */
    private BrideliaDealBuyInPopWindow brideliaDealBuyInPopWindow;
    private AlertDialogPassword brideliaAlertDialogPassword;
    private BrideliaGridBrideliaPasswordView brideliaGridPasswordView;

    private BrideliaDealDelegate delegate;//调用网络请求相关的数据
    /**
     * Raw list set to the results of the latest bank query; the bank picker only checks it for
     * emptiness.
     */
    private List bankAccQryList;//银行账户数据
    /**
     * Set only when a bank query returns code 0 with at least one account; its results list is
     * indexed by clickNum and by positions in bankList.
     */
    private BrideliaBankAccQryVO brideliaBankAccQryVO;
    private Map<String,String> mMap;//存储选中银行的账户
    private String entrustNo;//委托号
    /**
     * Bank names in the same order as brideliaBankAccQryVO.results, so a name's index here is also
     * the index of its account record.
     */
    private List<String> bankList;
    /**
     * The two direction labels; the same literal strings are compared against the direction text
     * elsewhere, so they must be changed together.
     */
    private List<String> arrayList;
    /**
     * SharedPreferences key for the first-transfer reminder; it reads true until either reminder
     * button stores false.
     */
    public static final String IS_FIRST_IN_TRANSFER_PAGE = "isFirstInTransferPage";
    /**
     * Index of the selected bank account; reset to 0 on each successful bank load and set by the
     * bank picker.
     */
    private int  clickNum = 0;

    /**
     * 金额输入框监听，限制小数位数
     */
    private TextWatcher textChangedListener=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s,int start,int before,int count){
            // Only onTextChanged does any work. The setText calls in imitInputBits fire this
            // watcher again, but that second pass sees text that is already valid and changes
            // nothing.
            imitInputBits(s);
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = getInjectedView(inflater, R.layout.fragment_transfer_accounts_dlib);
        // initComponent reads the @BindView fields, so it runs after the layout view has been
        // obtained.
        initComponent();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initComponent() {
        delegate = new BrideliaDealDelegate();
        initReadyData();
        initClickComponent();
        // The bank-list callback writes mMap and bankAccQryList, both of which are created just
        // below.
        getBankData();
        bankAccQryList = new ArrayList();
        mMap = new HashMap<>();
        // Number class with the decimal flag, so the keyboard offers digits and a decimal point
        // but no sign.
        tracsferAccountCountET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
        tracsferAccountCountET.addTextChangedListener(textChangedListener);
    }

    /**
     * 小数点后两位小数限制
     */
    private void imitInputBits(CharSequence s){
        // Cuts the text to two digits after the point. For example, "12.345" has its point at
        // index 2 and 6-1-2=3 digits after it, so it becomes subSequence(0,5) = "12.34" with the
        // cursor at the end.
        if(s.toString().contains(".")){
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                tracsferAccountCountET.setText(s);
                tracsferAccountCountET.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the point.
        if(s.toString().trim().substring(0).equals(".")){
            s = "0"+s;
            tracsferAccountCountET.setText(s);
            tracsferAccountCountET.setSelection(2);
        }

        // A leading zero may only be followed by a point. For example, "05" has "5" at index 1, so
        // the text is cut back to "0" and the method returns.
        if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
            if(!s.toString().substring(1, 2).equals(".")){
                tracsferAccountCountET.setText(s.subSequence(0, 1));
                tracsferAccountCountET.setSelection(1);
                return;
            }
        }
    }

    /**
     *初始化已经准备好的数据
     */
    private void initReadyData(){
        // Order matters only for display in the direction picker; the texts themselves drive every
        // later branch.
        arrayList = new ArrayList<>();
        arrayList.add("银行转证券");
        arrayList.add("证券转银行");
    }

    /**
     * 初始化需要点击的控件
     */
    private void initClickComponent(){
        // The password grid comes from a separately inflated layout, and its getMyPassWord value
        // is read when the query button is pressed.
        View view = View.inflate(getBaseContext(), R.layout.alert_dialog_accounts_password_view_dlib, null);
        brideliaGridPasswordView = ((BrideliaGridBrideliaPasswordView) view.findViewById(R.id.gpv_normal));
        //转账类型切换监听
        tracsFeraccountDirectionTV.addTextChangedListener(tranceAccountsWatcher);

        tracsferAccountInquiryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's title asks for a six-digit numeric password, so the grid is
                // switched to number input before it opens.
                brideliaGridPasswordView.setPasswordType(BrideliaPasswordType.NUMBER);
                brideliaAlertDialogPassword = new AlertDialogPassword(getActivity());
                brideliaAlertDialogPassword.setTitle("请输入6位数字密码");
                brideliaAlertDialogPassword.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        brideliaAlertDialogPassword.dismiss();
                    }
                });
                brideliaAlertDialogPassword.setPositiveButton("查询", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loading indicator shown here is hidden either in the else branch
                        // below or in transferEntrustNoListener.
                        showLoading();
                        brideliaAlertDialogPassword.dismiss();
                        //获取输入的密码
                        String myPassWord = brideliaGridPasswordView.getMyPassWord();
                        if (brideliaBankAccQryVO!=null&&brideliaBankAccQryVO.results.size()>0){
                            // Uses the account at clickNum, the index chosen in the bank picker or
                            // 0 after a bank load.
                            String bankNos = brideliaBankAccQryVO.results.get(clickNum).bankNo;
                            delegate.getBankfundAmtQry(myPassWord,bankNos,"0",transferEntrustNoListener);
                        }else {
                            hideLoading();
                            showToast("获取银行失败");
                        }
                    }
                });
            }
        });
    }

    /**点击转出账户方向
     */
    @OnClick(R2.id.fragment_accounts_left_lin)
    public void onAccountDirectClick(View view){
        //弹出Popwindow
        brideliaDealBuyInPopWindow = new BrideliaDealBuyInPopWindow(getBaseActivity(), arrayList,tracsFeraccountDirectionRL,null, tracsFeraccountDirectionIV,null,
              null,tracsFeraccountDirectionTV,null,
                null,null,false);
        // Flips the direction arrow to its up state while the picker is open.
        tracsFeraccountDirectionIV.setImageDrawable(getResources().getDrawable(R.drawable.deal_buy_switch_up_dlib));
    }


    /**
     * 转入银行账号选择
     * @param view
     */
    @OnClick(R2.id.fragment_accounts_bank_rel)
    public void onBankAccQryClick(View view){
            // No picker opens until a bank query has stored a non-empty account list.
            if(bankAccQryList!= null && bankAccQryList.size() > 0) {
                brideliaDealBuyInPopWindow = new BrideliaDealBuyInPopWindow(getBaseActivity(), bankList,accountBankFatherRL,null, null, null,
                        null, tracsferAccountBankTV, null,
                        null, null, false);
                brideliaDealBuyInPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // brideliaBankAccQryVO stays null until a bank load succeeds, and without
                        // it there is no account record to index.
                        if (brideliaBankAccQryVO != null) {
                            // indexOf returns the first match, so with duplicate bank names the
                            // first account wins. A text not in the list gives -1 and leaves the
                            // previous selection in place.
                            int index = bankList.indexOf(tracsferAccountBankTV.getText().toString());
                            if (index >= 0) {
                                clickNum = index;
                                // For example, with bankList ["A","B"] and "B" shown, index 1 sets
                                // clickNum to 1 and stores results[1].bankNo as the account to
                                // transfer with.
                                mMap.put("bankNo", brideliaBankAccQryVO.results.get(index).bankNo);
                            }
                        }
                        // Runs whether or not the selection changed, so the hint always matches
                        // the bank text currently shown.
                        alterPsdHintText();
                    }
                });
            }
    }

    /**
     * 银行转证券账户，根据银行不同密码类型切换
     */
    private void alterPsdHintText(){
        // Only the bank-to-securities direction changes the hint by bank; in the other direction
        // showCanTranceAccount has already set the fund password hint.
        if("银行转证券".equals(tracsFeraccountDirectionTV.getText().toString())){
            if("中行存管".equals(tracsferAccountBankTV.getText().toString())){
                tracsferAccountPasswordET.setHint("电话银行密码");
            }else if("民生存管".equals(tracsferAccountBankTV.getText().toString())){
                tracsferAccountPasswordET.setHint("银行查询密码");
            }else{
                tracsferAccountPasswordET.setHint("银行密码");
            }
        }
    }

    /**
     点击转账
     */
    @OnClick(R2.id.fragment_accounts_ok_tv)
    public void onBankTransOKClick(View view){//银行转证券-1  证券转银行-2

        String bankDirection = null;
        String mBankNo = null;
        // Checks run in a fixed order (password, amount, then the account), and the first one that
        // fails shows its toast and stops the submit.
        if (!StringUtil.isNotEmpty(tracsferAccountPasswordET.getText().toString().trim())){
            showToast("请输入密码");
            return;
        }
        String pasword=tracsferAccountPasswordET.getText().toString().trim();
        // Limit checks apply only when the direction is not bank-to-securities. Bank-to-securities
        // amounts go out unchecked beyond being non-empty.
        if ( StringUtil.isNotEmpty(tracsferAccountCountET.getText().toString().trim())){
            if (!"银行转证券".equals(tracsFeraccountDirectionTV.getText().toString())){
                String money=tracsferAccountCountET.getText().toString().trim();
                String canTansferMoney=canTansferMoneyTV.getText().toString().trim();
                // Both texts must hold numbers. Other text, such as an empty available-amount
                // label, shows a toast and sends nothing.
                Double canTansferMoneyDou;
                Double moneyDou;
                try {
                    canTansferMoneyDou=Double.valueOf(canTansferMoney);
                    moneyDou=Double.valueOf(money);
                } catch (NumberFormatException e) {
                    showToast("可转金额获取失败");return;
                }
                // For example, an available amount of "1000.0" and an amount of "1500" gives
                // 1000.0 < 1500.0, so the submit stops here.
                if (canTansferMoneyDou<moneyDou){
                    showToast("转账金额超过可转金额");return;
                }
                // The 500000 cap applies after the available-amount check. For example, 600000
                // with 700000 available passes the first test and is stopped here.
                if(moneyDou>500000){
                    showToast("提现金额超50万元，请联系客服进行预约 400-000-0000");return;
                }
            }
        }else{
            showToast("金额不能为空");
            return;
        }
        // mBankNo is the bankNo of the selected account, stored when the account list loaded or a
        // bank was picked. It stays null if nothing was stored.
        if (StringUtil.isNotEmpty(mMap.get("bankNo"))){
            mBankNo = mMap.get("bankNo");
        }
        if(mBankNo == null){
            showToast("无法获取到银行");
            return;
        }
        //判断转账方向
        if ("银行转证券".equals(tracsFeraccountDirectionTV.getText().toString().trim())){
            bankDirection = "1";
            delegate.getBankTrans("0",mBankNo,bankDirection,"",pasword,tracsferAccountCountET.getText().toString().trim(),transferEntrustListener);
        } else if("证券转银行".equals(tracsFeraccountDirectionTV.getText().toString().trim())) {
            bankDirection = "2";
            delegate.getBankTrans("0",mBankNo,bankDirection,pasword,"",tracsferAccountCountET.getText().toString().trim(),transferEntrustListener);
        }
    }


    /**
     * 转账结果回调
     */
    IBrideliaOnResultListener<BrideliaTransferEntrustNoVO> transferEntrustListener = new IBrideliaOnResultListener<BrideliaTransferEntrustNoVO>() {
        @Override
        public void onSuccess(Object call, BrideliaTransferEntrustNoVO result, Object data) {
            Response response = (Response) call;
            // A response that is not successful is ignored here, with no toast.
            if (response.isSuccessful()) {
                // Code "0" means the request was accepted; it clears both inputs and refetches the
                // available amount so the limit check uses a fresh value.
                if ("0".equals(result.message.code)) {
                    showToast("转账申请提交成功");
                    tracsferAccountPasswordET.setText("");
                    tracsferAccountCountET.setText("");
                    getMoneyForTransfer2Bank();
                } else {
                    // Any other code shows the server's message text through BrideliaDealUtils.
                    String message = result.message.message;
                    BrideliaDealUtils.showWebFault(getBaseActivity(),message);
                }
            }
        }
        @Override
        public void onFailure(Object call, Object data) {
            showToastFault();
        }
        @Override
        public void onCompleted() {
        }
    };

    /**
     * 根据所选当前转账的类型，对可转金额的显示进行相应的操作
     */
    private TextWatcher tranceAccountsWatcher =new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Fires after any change to the direction text. Switching to bank-to-securities also
            // reloads the bank list, which resets the selection to the first account.
            showCanTranceAccount();
            if("银行转证券".equals(s.toString().trim())){
                getBankData();
            }
        }
    };

    /**
     * 银行转证券、证券转银行功能涉及的一些控件改变
     */
    private void showCanTranceAccount() {
        String tracsFeraccountDirectionStr = tracsFeraccountDirectionTV.getText().toString().trim();
        // Bank-to-securities hides the available-amount panel, because the amount checks in
        // onBankTransOKClick apply only in the other direction.
        if ("银行转证券".equals(tracsFeraccountDirectionStr)) {//银行转证券
            inquiryMoney.setVisibility(View.GONE);
            tracsferAccountPasswordTV.setText("银行密码");
            canTranceMoney.setVisibility(View.GONE);


        } else {//证券转银行
            inquiryMoney.setVisibility(View.GONE);
            canTranceMoney.setVisibility(View.VISIBLE);
            tracsferAccountPasswordTV.setText("资金密码");
            tracsferAccountPasswordET.setHint(" 资金密码");
            // Securities-to-bank fetches the available amount, so the panel shows the value that
            // onBankTransOKClick checks against.
            getMoneyForTransfer2Bank();
        }
    }

    /**
     * 查询银行卡
     */
    private void getBankData(){
        // Both the success and failure paths hide the loading indicator.
        showLoading();
        IBrideliaOnResultListener<BrideliaBankAccQryVO> bankAccQryListener = new IBrideliaOnResultListener<BrideliaBankAccQryVO>() {
            @Override
            public void onSuccess(Object call, BrideliaBankAccQryVO result, Object data) {
                hideLoading();
                Response response = (Response) call;
                if (response.isSuccessful()) {
                    // Assigned before the code check, so a non-zero code can still replace the
                    // stored list.
                    bankAccQryList = result.results;
                    if ("0".equals(result.message.code)){
                        if(bankAccQryList!=null&&bankAccQryList.size()>0) {
                            String str = result.results.get(0).bankName;
                            // Rebuilt on every successful load in results order, keeping a name's
                            // index aligned with its account record.
                            bankList = new ArrayList<>();
                            for (int i = 0;i < bankAccQryList.size();i++){
                                String bank = result.results.get(i).bankName;
                                bankList.add(bank);
                            }
                            if (bankList !=null&&bankList.size()>0) {
                                // The first account becomes the default, so a transfer can be
                                // submitted without opening the bank picker.
                                mMap.put("bankNo",result.results.get(0).bankNo);
                                brideliaBankAccQryVO = result;
                                clickNum = 0;
                                tracsferAccountBankTV.setText(bankList.get(0));
                                // The hint and the reminder check both depend on the bank names,
                                // so they run only after the list has been built.
                                alterPsdHintText();
                                showTransferTip(bankList);
                            }else {
                                tracsferAccountBankTV.setText("--");
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Object call, Object data) {
                showToastFault();
                hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        };
        delegate.getbankAccQry(bankAccQryListener);
    }


    /**
     * 转账到银行提示框，判断是否弹出提示框
     * 工行、平安、浦发、招商存管银行需要进行提示
     */
    private void showTransferTip(List<String> bankList){
        // The reminder applies if any loaded account belongs to one of the four listed banks.
        boolean isShowTip = false;
        for (String bankName : bankList){
            if ("工行存管".equals(bankName) || "平安存管".equals(bankName) || "浦发存管".equals(bankName) || "招商存管".equals(bankName)){
                isShowTip = true;
                break;
            }
        }
        if (isShowTip){
            // The flag defaults to true, so the reminder applies until a button in it has been
            // pressed once.
            boolean isFirstInTransferPage = BrideliaShPrefUtils.getInstance(getActivity()).get(IS_FIRST_IN_TRANSFER_PAGE, true);
            if (isFirstInTransferPage) {
                // Skips building the dialog when the hosting activity is already finishing.
                if (!getActivity().isFinishing()){
                    final BrideliaAlertDialog alertDialog = new BrideliaAlertDialog(getActivity(),true);
                    alertDialog.setTitle("首次转账提醒");
                    alertDialog.setMessage("平安银行、浦发银行、招商银行，首次银证转账需要去银行网站或手机APP操作。");
                    // The guide button casts the host to BrideliaDealTransferAccountsActivity, so
                    // this fragment must be hosted by that activity.
                    alertDialog.setPositiveButton("查看指引", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BrideliaDealTransferAccountsActivity)getActivity()).openTransferHelpPage();
                            alertDialog.dismiss();
                            // Each button stores false, so after either choice the reminder is not
                            // built again.
                            BrideliaShPrefUtils.getInstance(getActivity()).put(IS_FIRST_IN_TRANSFER_PAGE, false);
                        }
                    });
                    alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            BrideliaShPrefUtils.getInstance(getActivity()).put(IS_FIRST_IN_TRANSFER_PAGE, false);
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取可转数据
     */
    private void getMoneyForTransfer2Bank(){
        //获取可转金额
        IBrideliaOnResultListener dealGuestMoneyListener = new IBrideliaOnResultListener(){
            @Override
            public void onSuccess(Object call, Object data, Object data2) {
                Response response = (Response) call;
                if (response.isSuccessful()){
                    // The listener is raw-typed, so the result object arrives as data and is cast
                    // here.
                    BrideliaDealGuestMoneyVO brideliaDealGuestMoneyVO = (BrideliaDealGuestMoneyVO) data;
                    if ("0".equals(brideliaDealGuestMoneyVO.message.code)) {
                        // Only the first result entry's enableBalance is used.
                        double enableBalance = brideliaDealGuestMoneyVO.results.get(0).enableBalance;
                        // String concatenation of a double gives text such as "1000.0" or
                        // "1234.5", which onBankTransOKClick later parses back with
                        // Double.valueOf.
                        canTansferMoneyTV.setText(enableBalance+"");
                    }else{
                        String str =brideliaDealGuestMoneyVO.message.message;
                        BrideliaDealUtils.showWebFault(getBaseActivity(),str);
                    }
                }
            }
            @Override
            public void onFailure(Object call, Object data) {
                showToastFault();
            }

            @Override
            public void onCompleted() {

            }
        };
        delegate.getGuestMoney(dealGuestMoneyListener);
    }

    /**
     * 银行余额查询回调，成功后按委托号查询转账流水
     */
    IBrideliaOnResultListener<BrideliaTransferEntrustNoVO> transferEntrustNoListener = new IBrideliaOnResultListener<BrideliaTransferEntrustNoVO>() {
        @Override
        public void onSuccess(Object call, BrideliaTransferEntrustNoVO result, Object data) {
            hideLoading();
            Response response = (Response) call;
            if (response.isSuccessful()){
                if ("0".equals(result.message.code)){
                    // The serial number from the first call becomes the key for the second query,
                    // chaining the two requests.
                    entrustNo=result.results.serialNo;
                    IBrideliaOnResultListener<BrideliaBankTransferQryVO> bankTransferQryListener =new IBrideliaOnResultListener<BrideliaBankTransferQryVO>(){
                        @Override
                        public void onSuccess(Object call, BrideliaBankTransferQryVO result, Object data) {
                            // The nested callback checks only the result code, not the HTTP
                            // response.
                            if ("0".equals(result.message.code)){
                                for (int i=0;i<result.results.size();i++){
                                    // Scans every returned record; if several share the entrust
                                    // number, the last one's occurBalance is the one left on
                                    // screen.
                                    if (entrustNo.equals(result.results.get(i).entrustNo)){
                                        String str=result.results.get(i).occurBalance;
                                        canUserMoneyTV.setText(str);
                                    }
                                }
                            }else {
                                BrideliaDealUtils.showWebFault(getBaseActivity(),result.message.message);
                            }
                        }

                        @Override
                        public void onFailure(Object call, Object data) {
                            showToastFault();
                        }
                        @Override
                        public void onCompleted() {

                        }
                    };
                    // Runs only after the first call returned code 0, so entrustNo has been set
                    // before the records come back.
                    delegate.getTransferFound(" ",entrustNo,"0","50",bankTransferQryListener);
                }else {
                    BrideliaDealUtils.showWebFault(getBaseActivity(),result.message.message);
                }
            }
        }

        @Override
        public void onFailure(Object call, Object data) {
            hideLoading();
            showToastFault();
        }
        @Override
        public void onCompleted() {
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        //页面停止时关闭弹窗并取消相关请求
        if (brideliaDealBuyInPopWindow!= null){
            // Dismisses the picker and asks the delegate to cancel its requests when the page
            // stops.
            brideliaDealBuyInPopWindow.getPopupWindow().dismiss();
        }
        if (delegate!=null)
            delegate.cancelAllRequest();
    }


}

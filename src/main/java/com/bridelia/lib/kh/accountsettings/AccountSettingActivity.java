/*
 * Runs the account-settings step of account opening. It collects a six-digit trading password and
 * a fund password, or reuses the trading one for both, and checks them against the user's ID
 * number, phone number and digit-pattern rules. On creation it requests the located org and a
 * suitability check; a passing suitability result triggers an agreement config fetch, then one
 * extra fetch chosen by suit_flag, and together these fill resultList. Tapping next validates the
 * input, then sends openStockAccount and, when resultList has entries, signAgreement. setPassword
 * is sent only from the open-account success callback. Each of the three success callbacks sets
 * its own flag and calls checkIsEnd.
 */
package com.bridelia.lib.kh.accountsettings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.GetEcontractConfigVO;
import com.bridelia.lib.kh.model.GetLocatedOrgVO;
import com.bridelia.lib.kh.model.OpenStockAccountVO;
import com.bridelia.lib.kh.model.SetPasswordVO;
import com.bridelia.lib.kh.model.SignAgreementVO;
import com.bridelia.lib.kh.model.SuitCheckVO;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

import java.util.List;

/**
 * 开户-账户设置
 */
public class AccountSettingActivity extends KHBaseActivity {
    private CheckBox protocalCB;//协议复选框
    private EditText dealPsdET;//交易密码
    private EditText reDealPsdET;//重输交易密码
    private EditText accountPsdET;//资金密码
    private EditText reAccountPsdET;//重输资金密码
    private TextView rateOfCommisionTV;//佣金
    private LinearLayout accountPsdLL;
    private LinearLayout reAccountPsdLL;

    private CheckBox isEqualCB;//是否和交易密码设置一样
    private TextView protocalTV;//协议
    private CheckBox codeEyeCB;//看密码

    private Button nextBtn;//下一步

    /**
     * Null until a suitability result with error_no 0 arrives. The agreement link refuses to open
     * while it is null, and the config callback can read it because that request is only sent
     * after this field is set.
     */
    private SuitCheckVO mSuitCheckVO;

    private KhDelegate khDelegate;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        initView();
        // initView must run first because the network callbacks touch nextBtn and the other views
        // it assigns.
        initService();
    }

    private void initService(){
        khDelegate=new KhDelegate();
        // The answer goes to a listener whose methods are all empty, so nothing here uses the
        // located org.
        khDelegate.getLocatedOrg(KHConfig.SALES_OFFICE_NO,getLocatedOrgVOIBrideliaOnResultListener);
        khDelegate.suitCheck(suitCheckVOIBrideliaOnResultListener);
    }

    private void initView() {
        protocalCB = (CheckBox) findViewById(R.id.protocal_cb);
        dealPsdET = (EditText) findViewById(R.id.deal_psd_et);
        // Only the trading password field gets the watcher; the other three fields are checked
        // only when next is tapped.
        dealPsdET.addTextChangedListener(textWatcher);
        reDealPsdET = (EditText) findViewById(R.id.re_deal_psd_et);
        accountPsdET = (EditText) findViewById(R.id.account_psd_et);
        reAccountPsdET = (EditText) findViewById(R.id.re_account_psd_et);
        rateOfCommisionTV = (TextView) findViewById(R.id.rate_of_commission);
        rateOfCommisionTV.setText("佣金："+AppSingleValue.getInstance().commission);
        accountPsdLL= (LinearLayout) findViewById(R.id.account_psd_ll);
        reAccountPsdLL= (LinearLayout) findViewById(R.id.re_account_psd_ll);

        isEqualCB = (CheckBox) findViewById(R.id.isequal_cb);
        isEqualCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the fund password equals the trading password, so its two rows are
                // hidden. In that case the next button skips checkAccountPsd, and setPsd sends the
                // trading password for both.
                if (isChecked){
                    accountPsdLL.setVisibility(LinearLayout.GONE);
                    reAccountPsdLL.setVisibility(LinearLayout.GONE);
                }else {
                    accountPsdLL.setVisibility(LinearLayout.VISIBLE);
                    reAccountPsdLL.setVisibility(LinearLayout.VISIBLE);
                }
            }
        });


        protocalTV= (TextView) findViewById(R.id.protocal_tv);
        protocalTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSuitCheckVO!=null){
                    Bundle bundle = new Bundle();
                    // The suit flag is passed on so the list screen fetches the same extra
                    // agreement that resultList gets here.
                    bundle.putInt(ProtocalListActivity.SUIT_FLAG, mSuitCheckVO.suit_flag);
                    openActivity(ProtocalListActivity.class, bundle);
                }else {
                    showToast("适当性匹配检查失败");
                }

            }
        });

        nextBtn= (Button) findViewById(R.id.next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // suit_flag 2 blocks opening outright; the suitability callback also disables the
                // button for this case.
                if (mSuitCheckVO != null && mSuitCheckVO.suit_flag == 2) {
                    showToast("您所选择账户的最高风险等级为中，与您评测的风险等级不匹配（禁止）");
                    return;
                }
                // checkDealPsd and checkAccountPsd return true on rejection after showing a toast,
                // so true stops here. Because of ||, the fund password is checked only after the
                // trading one passes, so at most one toast appears.
                boolean isEqaul = isEqualCB.isChecked();
                if (isEqaul) {
                    if (checkDealPsd()) return;
                } else {
                    if (checkDealPsd() || checkAccountPsd()) return;
                }
                if (!protocalCB.isChecked()) {
                    showToast("请阅读并同意《示例券商开户协议》");
                } else {
                    // openStockAccount and signAgreement go out back to back without waiting for
                    // each other; the password request follows later, from the open-account
                    // success callback.
                    khDelegate.openStockAccount("1,2", "1,1", openStockAccountVOIBrideliaOnResultListener);
                    // resultList is null or empty if the config fetch failed or has not answered
                    // yet. Then no agreement request is sent, isSignAgreementSuccess stays false,
                    // and checkIsEnd cannot advance from this tap.
                    if(ListUtil.isNotEmpty(resultList)) {
                        StringBuffer econtractId = new StringBuffer();
                        StringBuffer econtractName = new StringBuffer();
                        StringBuffer econtractMd5 = new StringBuffer();
                        // Every value gets a trailing comma, so entries A and B give "A,B,". The
                        // three buffers stay aligned by list index.
                        for (GetEcontractConfigVO.Data data : resultList) {
                            econtractId.append(data.econtract_id + ",");
                            econtractName.append(data.econtract_name + ",");
                            econtractMd5.append(data.econtract_md5 + ",");
                        }
                        khDelegate.signAgreement("1", econtractId.toString(), econtractName.toString(), econtractMd5.toString(), econtractMd5.toString(), econtractMd5.toString(), "NOSN", "100", signAgreementVOIBrideliaOnResultListener);
                    }
                }
            }
        });
        codeEyeCB= (CheckBox) findViewById(R.id.code_eye_cb);
        codeEyeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks all four fields; checked shows all of them as plain text.
                if (!isChecked){
                    dealPsdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    reDealPsdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    accountPsdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    reAccountPsdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    dealPsdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    reDealPsdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    accountPsdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    reAccountPsdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * 适当性
     */
    IBrideliaOnResultListener<SuitCheckVO> suitCheckVOIBrideliaOnResultListener=new IBrideliaOnResultListener<SuitCheckVO>() {
        @Override
        public void onSuccess(Object o, SuitCheckVO suitCheckVO, Object o2) {
            if(suitCheckVO!=null){
                if(suitCheckVO.error_no==0){
                    mSuitCheckVO = suitCheckVO;
                    if (suitCheckVO.suit_flag == 2) {
                        showToast("您所选择账户的最高风险等级为中，与您评测的风险等级不匹配（禁止）");
                        nextBtn.setEnabled(false);
                    } else {
                        khDelegate.getEcontractConfig("1", iBrideliaOnResultListener);
                    }
                }else{
                    showToast(suitCheckVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 获取电子合同配置
     */
    IBrideliaOnResultListener<GetEcontractConfigVO> iBrideliaOnResultListener=new IBrideliaOnResultListener<GetEcontractConfigVO>() {
        @Override
        public void onSuccess(Object o, GetEcontractConfigVO getEcontractConfigVO, Object o2) {
            // Next is re-enabled on every success and on failure of this fetch, including a
            // non-zero error_no.
            nextBtn.setEnabled(true);
            if(getEcontractConfigVO!=null){
                if(getEcontractConfigVO.error_no==0){
                    // The response list itself is kept, so the extra fetch below appends into this
                    // same list.
                    resultList=getEcontractConfigVO.resultList;
                    // Flags 0 and 1 each fetch one extra config; any other value adds nothing.
                    if (mSuitCheckVO.suit_flag == 0) {
                        khDelegate.getEcontractConfig("10085", getEcontractConfigVOIBrideliaOnResultListener);
                    } else if (mSuitCheckVO.suit_flag == 1) {
                        khDelegate.getEcontractConfig("10086", getEcontractConfigVOIBrideliaOnResultListener);
                    }
                }else{
                    showToast(getEcontractConfigVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onCompleted() {

        }
    };

    IBrideliaOnResultListener<GetEcontractConfigVO> getEcontractConfigVOIBrideliaOnResultListener=new IBrideliaOnResultListener<GetEcontractConfigVO>() {
        @Override
        public void onSuccess(Object o, GetEcontractConfigVO getEcontractConfigVO, Object o2) {
            if(getEcontractConfigVO!=null){
                if(getEcontractConfigVO.error_no==0){
                    if(ListUtil.isNotEmpty(getEcontractConfigVO.resultList)) {
                        // Only the first entry of the extra response is appended. It is dropped if
                        // resultList is still null.
                        GetEcontractConfigVO.Data data = getEcontractConfigVO.resultList.get(0);
                        if(resultList!=null) {
                            resultList.add(data);
                        }
                    }
                }else{
                    showToast(getEcontractConfigVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 获取开户营业部
     */
    IBrideliaOnResultListener<GetLocatedOrgVO> getLocatedOrgVOIBrideliaOnResultListener=new IBrideliaOnResultListener<GetLocatedOrgVO>() {
        @Override
        public void onSuccess(Object o, GetLocatedOrgVO getLocatedOrgVO, Object o2) {
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Gives early feedback once the trimmed trading password reaches six characters. The result of
     * checkPsd is ignored here, and the next tap checks again.
     */
    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(editable!=null){
                if(editable.toString().trim().length()==6){
                    checkPsd(editable.toString().trim());
                }
            }
        }
    };
    /**
     * Returns true when the password is acceptable, or false after a toast. It reads indexes up to
     * 5, so it needs at least six characters; every caller passes exactly six.
     */
    private boolean checkPsd(String pswStr){
        boolean b=false;
        // contains() rejects any password that appears anywhere inside the ID number or the phone
        // number.
        if(AppSingleValue.getInstance().id_no.contains(pswStr)){
            showToast("密码不能为身份证、手机号的一部分");
            return b;
        }
        if(AppSingleValue.getInstance().mobileTel.contains(pswStr)){
            showToast("密码不能为身份证、手机号的一部分");
            return b;
        }
        char[] chars=pswStr.toCharArray();
        // Windows start at 0 through 3, which covers every run of three in six digits. A run is
        // rejected when both steps are equal with size 1, as in "123" or "987", or size 0, as in
        // "555". For "124321", the window at i=2 is 4,3,2 with steps 1,1, so it is rejected.
        for(int i=0;i<=3;i++){
            if((chars[i]-chars[i+1])==(chars[i+1]-chars[i+2])&&Math.abs(chars[i]-chars[i+1])==1){
                showToast("不能出现连续的三个数");
                return b;
            }
            if((chars[i]-chars[i+1])==(chars[i+1]-chars[i+2])&&Math.abs(chars[i]-chars[i+1])==0){
                showToast("同一数字不能连续出现三次");
                return b;
            }
        }
        // Rejects mirror patterns such as "123321": position 0 matches 5, 1 matches 4, and 2
        // matches 3.
        if(chars[0] == chars[5] && chars[1] == chars[4] && chars[2] == chars[3]){
            showToast("不能出现回文数字");
            return b;
        }
        b=true;
        return b;
    }

    /**
     * This flag and the two below are never reset here, so once true they stay true across further
     * taps.
     */
    private boolean isSignAgreementSuccess = false;
    /**
     * 签署协议
     */
    IBrideliaOnResultListener<SignAgreementVO> signAgreementVOIBrideliaOnResultListener=new IBrideliaOnResultListener<SignAgreementVO>() {
        @Override
        public void onSuccess(Object o, SignAgreementVO signAgreementVO, Object o2) {
            if(signAgreementVO!=null){
                if(signAgreementVO.error_no==0){
                    isSignAgreementSuccess = true;
                    checkIsEnd();
                }else{
                    showToast(signAgreementVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }
        @Override
        public void onCompleted() {

        }
    };
    private boolean isSetPsdSuccess = false;
    /**
     * 设置密码
     */
    IBrideliaOnResultListener<SetPasswordVO> setPasswordVOIBrideliaOnResultListener=new IBrideliaOnResultListener<SetPasswordVO>() {
        @Override
        public void onSuccess(Object o, SetPasswordVO setPasswordVO, Object o2) {
            if(setPasswordVO!=null){
                if(setPasswordVO.error_no==0){
                    isSetPsdSuccess = true;
                    checkIsEnd();
                }else{
                    showToast(setPasswordVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }
        @Override
        public void onCompleted() {

        }
    };

    private boolean isOpenStockAccountSucess = false;
    /**
     * 开立股票账户
     */
    IBrideliaOnResultListener<OpenStockAccountVO> openStockAccountVOIBrideliaOnResultListener=new IBrideliaOnResultListener<OpenStockAccountVO>() {
        @Override
        public void onSuccess(Object o, OpenStockAccountVO openStockAccountVO, Object o2) {
            if(openStockAccountVO!=null){
                if(openStockAccountVO.error_no==0){
                    isOpenStockAccountSucess = true;
                    checkIsEnd();
                    // checkIsEnd runs here before setPsd sends its request, so it returns early
                    // unless an earlier tap already set isSetPsdSuccess. The password callback
                    // calls it again.
                    setPsd();
                }else{
                    showToast(openStockAccountVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 完成当前步骤并进入下一步
     */
    private void checkIsEnd() {
        // This marks steps 3, 4 and 5 complete and advances. It is called from each of the three
        // success callbacks, and it advances only once all three requests have succeeded.
        if (!(isOpenStockAccountSucess && isSetPsdSuccess && isSignAgreementSuccess)) {
            return;
        }
        KHGoNextHelper.getInstance().complete(3);
        KHGoNextHelper.getInstance().complete(4);
        KHGoNextHelper.getInstance().complete(5);
        KHGoNextHelper.getInstance().goNext();
    }

    /**
     * 设置密码
     */
    private void setPsd() {
        // Reads the fields and isEqualCB as they are when the open-account success arrives, not as
        // they were at the tap. The fund password is passed first, then the trading password.
        String dealPsd = dealPsdET.getText().toString().trim();
        String accountPsd;
        if (isEqualCB.isChecked()) {
            accountPsd = dealPsd;
        } else {
            accountPsd = accountPsdET.getText().toString().trim();
        }

        khDelegate.setPassword(accountPsd, dealPsd, setPasswordVOIBrideliaOnResultListener);
    }

    /**
     * Filled by the config callbacks and read by the next-button handler. It stays null until
     * config "1" succeeds.
     */
    private List<GetEcontractConfigVO.Data> resultList;


    /**
     * Returns true to reject. It checks the length of 6 first, then the checkPsd rules, then the
     * match with the re-entered field, and returns false only when all pass. For example, "1357"
     * shows the too-short toast and returns true.
     */
    private boolean checkAccountPsd() {
        boolean b = true;
        String accountPsdStr = accountPsdET.getText().toString().trim();
        if (TextUtils.isEmpty(accountPsdStr) || accountPsdStr.length() != 6) {
            showToast("资金密码不足6位！");
        } else if (!checkPsd(accountPsdStr)) {
            return b;
        } else {
            if (!accountPsdStr.equals(reAccountPsdET.getText().toString().trim())) {
                showToast("两次输入的资金密码不一致");
            } else {
                b = false;
            }
        }
        return b;
    }

    /**
     * 检查交易密码
     */
    private boolean checkDealPsd() {
        // Same rule and order as checkAccountPsd, applied to the trading password and its re-entry
        // field.
        boolean b = true;
        String dealPsdStr = dealPsdET.getText().toString().trim();
        if (TextUtils.isEmpty(dealPsdStr) || dealPsdStr.length() != 6) {
            showToast("交易密码不足6位！");
        } else if (!checkPsd(dealPsdStr)) {
            return b;
        } else {
            if (!dealPsdStr.equals(reDealPsdET.getText().toString().trim())) {
                showToast("两次输入的交易密码不一致");
            } else {
                b = false;
            }
        }
        return b;
    }
}

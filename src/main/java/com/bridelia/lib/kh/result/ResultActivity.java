/*
 * Shows the customer's account-opening progress by swapping one of three fragments into
 * R.id.framelayout: under review, successful or failed. When the intent carries isChecked true, it
 * shows the failure fragment at once, using the QryOpenStatusVO from the intent. Otherwise it
 * queries the account state through KhDelegate, and handleQry picks the fragment from the
 * open_status values. The fragments read their data back from this activity through getmData and
 * getQryOpenStatusVO, so those fields are set before each commit.
 */
package com.bridelia.lib.kh.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.model.QryOpenAccountVO;
import com.bridelia.lib.kh.model.QryOpenStatusVO;
import com.bridelia.lib.kh.utils.LibUtils;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

/**
 * 客户开户进度查询
 */

public class ResultActivity extends KHBaseActivity {
    /**
     * Set only on handleQry's success branch, just before ResultSuccessfulFragment is committed;
     * that fragment reads it when building its view.
     */
    public QryOpenAccountVO mData;
    private KhDelegate khDelegate;
    private FragmentManager fm;

    public QryOpenStatusVO qryOpenStatusVO;//失败返回数据

    public String failure_info;
    public static final String FAILURE_INFO = "failure_info";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // initView has to come before initService, since initService uses fm to commit fragments.
        initView();
        initService();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            failure_info = bundle.getString(FAILURE_INFO);
        }

    }

    private void initView() {
        fm = getSupportFragmentManager();
    }

    private void initService() {
        khDelegate = new KhDelegate();
        Bundle b = getIntent().getExtras();
        if (b != null) {

            // isChecked true means the caller already has a failed status, so the QryOpenStatusVO
            // extra is stored for ResultFailureFragment to read.
            boolean mFlags = b.getBoolean("isChecked", false);
            if (mFlags) {
                qryOpenStatusVO = (QryOpenStatusVO) b.getSerializable("QryOpenStatusVO");
                // commitAllowingStateLoss lets the swap go through even if the activity state has
                // already been saved; the return skips the account query.
                fm.beginTransaction().replace(R.id.framelayout, new ResultFailureFragment(), "failure").commitAllowingStateLoss();
                return;
            }
        }
        khDelegate.qryOpenAccount(qryOpenAccountVOIBrideliaOnResultListener);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity switches to the under-review fragment without
        // querying again.
        if (fm != null)
            fm.beginTransaction().replace(R.id.framelayout, new UnderReviewFragment(), "in").commitAllowingStateLoss();
    }

    IBrideliaOnResultListener<QryOpenAccountVO> qryOpenAccountVOIBrideliaOnResultListener = new IBrideliaOnResultListener<QryOpenAccountVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object request, QryOpenAccountVO qryOpenAccountVO, Object o1) {

            if (qryOpenAccountVO != null) {
                if (qryOpenAccountVO.error_no == 0) {
                    handleQry(qryOpenAccountVO);
                } else {
                    showToast(qryOpenAccountVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o1) {

        }
    };

    private void handleQry(QryOpenAccountVO qryOpenAccountVO) {
        // At least one bank account and two stock accounts are required, since the branches below
        // read bank_account[0], stock_account[0] and stock_account[1]; otherwise no fragment is
        // shown.
        if (ListUtil.isEmpty(qryOpenAccountVO.bank_account) ||
                ListUtil.isEmpty(qryOpenAccountVO.stock_account) ||
                qryOpenAccountVO.stock_account.size() < 2) {
            //视为异常结果，不做任何处理
        } else {
            // Any of the four statuses at 0 means under review. Success needs all four at 1 plus
            // non-empty fund and stock account numbers. Every other mix goes to the failure
            // fragment, for example bank 1, fund 1, first stock 1, second stock 2, or all at 1
            // with an empty stock number.
            if (qryOpenAccountVO.bank_account.get(0).open_status == 0 ||
                    qryOpenAccountVO.fund_account.open_status == 0 ||
                    qryOpenAccountVO.stock_account.get(0).open_status == 0 ||
                    qryOpenAccountVO.stock_account.get(1).open_status == 0) {
                fm.beginTransaction().replace(R.id.framelayout, new UnderReviewFragment(), "in").commitAllowingStateLoss();
            } else if (qryOpenAccountVO.bank_account.get(0).open_status == 1
                    && !TextUtils.isEmpty(qryOpenAccountVO.fund_account.fund_account)
                    && qryOpenAccountVO.fund_account.open_status == 1
                    && qryOpenAccountVO.stock_account.get(0).open_status == 1
                    && !TextUtils.isEmpty(qryOpenAccountVO.stock_account.get(0).stock_account)
                    && qryOpenAccountVO.stock_account.get(1).open_status == 1
                    && !TextUtils.isEmpty(qryOpenAccountVO.stock_account.get(1).stock_account)) {
                mData = qryOpenAccountVO;
                fm.beginTransaction().replace(R.id.framelayout, new ResultSuccessfulFragment(), "successful").commitAllowingStateLoss();

            } else {
                fm.beginTransaction().replace(R.id.framelayout, new ResultFailureFragment(), "failure").commitAllowingStateLoss();
            }
        }
    }


    public QryOpenAccountVO getmData() {
        return mData;
    }

    public QryOpenStatusVO getQryOpenStatusVO() {
        return qryOpenStatusVO;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LibUtils.exitLib is also called.
        super.onBackPressed();
        LibUtils.exitLib();
    }
}

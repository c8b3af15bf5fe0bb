/*
 * Shows the client's risk-rating result and lets them accept it or start the questionnaire again.
 * onCreate binds the views and then requests the result; the result callback stores it in
 * mGetRiskResultVO and fills a dashboard plus two copies of the level, term and product text.
 * Pressing next, once a result with a non-zero level is loaded, sends the confirmation and an
 * e-contract config request together. A successful confirmation marks the step finished and
 * advances the flow, while the config reply triggers signing of its first contract.
 */
package com.bridelia.lib.kh.riskrating;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.ConfirmRiskResultVO;
import com.bridelia.lib.kh.model.GetEcontractConfigVO;
import com.bridelia.lib.kh.model.GetEcontractTextConfigVO;
import com.bridelia.lib.kh.model.GetRiskResultVO;
import com.bridelia.lib.kh.model.SignAgreementVO;
import com.bridelia.lib.kh.utils.TimeUtils;
import com.bridelia.lib.kh.weight.DashboardView;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

public class RiskRatingResultActivity extends KHBaseActivity {

    private Button reRating;
    private KhDelegate khDelegate;
    private DashboardView dashboardView;
    private TextView name1TV;
    private TextView type1TV;
    private TextView term1TV;
    private TextView products1TV;
    private TextView yyb_qm_tv;
    private TextView time1TV;
    private TextView type2TV;
    private TextView term2TV;
    private TextView products2TV;
    private TextView name2TV;
    private TextView time2Tv;
    private Button nextBtn;
    /**
     * Null until the result request succeeds; the next button reads it to decide whether
     * confirming is allowed.
     */
    private GetRiskResultVO mGetRiskResultVO;
    private GetEcontractTextConfigVO mGetEcontractTextConfigVO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_rating_result);
        // Views are bound before the request starts because the result callback writes straight
        // into them.
        intView();
        initService();
    }

    private void initService() {
        khDelegate = new KhDelegate();
        khDelegate.getRiskResult(getRiskResultVOIBrideliaOnResultListener);
    }

    private void intView() {
        dashboardView = (DashboardView) findViewById(R.id.my_grade_view);
        name1TV = (TextView) findViewById(R.id.name1);
        type1TV = (TextView) findViewById(R.id.type_tv_1);
        term1TV = (TextView) findViewById(R.id.term_tv_1);
        products1TV = (TextView) findViewById(R.id.products_tv_1);
        yyb_qm_tv = (TextView) findViewById(R.id.qm_yyb_tv);
        time1TV = (TextView) findViewById(R.id.tiem_tv_1);
        type2TV = (TextView) findViewById(R.id.type_tv_2);
        term2TV = (TextView) findViewById(R.id.term_tv_2);
        products2TV = (TextView) findViewById(R.id.products_tv_2);
        name2TV = (TextView) findViewById(R.id.name2);
        time2Tv = (TextView) findViewById(R.id.time2);

        nextBtn = (Button) findViewById(R.id.next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so a second press cannot fire while requests run. It is turned back on
                // in each outcome of the confirmation callback, or right away when nothing is
                // sent.
                nextBtn.setEnabled(false);
                // Nothing is confirmed before the result has loaded. Level 0 stops the flow with a
                // notice.
                if (mGetRiskResultVO == null) {
                    nextBtn.setEnabled(true);
                } else if (mGetRiskResultVO.corp_risk_level == 0) {
                    showToast("如您确认为是最低风险等级，将不允许开户。");
                    nextBtn.setEnabled(true);
                } else {
                    // The two requests are not chained: the confirmation reply drives navigation
                    // and the config reply drives signing, independently of each other.
                    khDelegate.confirmRiskResult(confirmRiskResultVOIBrideliaOnResultListener);
                    khDelegate.getEcontractConfig("10084", getEcontractConfigVOIBrideliaOnResultListener);
                }
            }

        });
        reRating = (Button) findViewById(R.id.re_rating);
        reRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands step 2 back through reject, the same step number that a successful
                // confirmation passes to complete.
                KHGoNextHelper.getInstance().reject(2);
            }
        });
    }

    IBrideliaOnResultListener<GetEcontractConfigVO> getEcontractConfigVOIBrideliaOnResultListener = new IBrideliaOnResultListener<GetEcontractConfigVO>() {

        @Override
        public void onSuccess(Object tag, GetEcontractConfigVO data, Object logSeq) {
            if (data != null) {
                if (data.error_no == 0) {
                    // Only the first config entry is signed. An empty list ends the chain with no
                    // message, and the same md5 value fills three argument slots.
                    if (ListUtil.isNotEmpty(data.resultList)) {
                        GetEcontractConfigVO.Data data1 = data.resultList.get(0);
                        khDelegate.signAgreement("1",data1.econtract_id, data1.econtract_name, data1.econtract_md5, data1.econtract_md5, data1.econtract_md5, "NOSN", "100", signAgreementVOIBrideliaOnResultListener);
                    }
                } else {
                    showToast(data.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object tag, Object reason) {
            showToast("网络连接异常!");
        }

        @Override
        public void onCompleted() {

        }
    };
    IBrideliaOnResultListener<SignAgreementVO> signAgreementVOIBrideliaOnResultListener = new IBrideliaOnResultListener<SignAgreementVO>() {
        @Override
        public void onSuccess(Object tag, SignAgreementVO data, Object logSeq) {
            // Only a reply with a non-zero error number is reported; success and network failure
            // show nothing here.
            if (data != null && data.error_no != 0) {
                showToast(data.error_info);
            }
        }

        @Override
        public void onFailure(Object tag, Object reason) {

        }

        @Override
        public void onCompleted() {

        }
    };

    IBrideliaOnResultListener<GetRiskResultVO> getRiskResultVOIBrideliaOnResultListener = new IBrideliaOnResultListener<GetRiskResultVO>() {
        @Override
        public void onSuccess(Object tag, GetRiskResultVO data, Object logSeq) {
            if (data != null) {
                if (data.error_no == 0) {
                    flushUI(data);
                } else {
                    showToast(data.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object tag, Object reason) {
            showToast("网络连接异常!");

        }

        @Override
        public void onCompleted() {

        }
    };

    IBrideliaOnResultListener<ConfirmRiskResultVO> confirmRiskResultVOIBrideliaOnResultListener = new IBrideliaOnResultListener<ConfirmRiskResultVO>() {

        @Override
        public void onSuccess(Object tag, ConfirmRiskResultVO data, Object logSeq) {
            nextBtn.setEnabled(true);
            if (data != null) {
                if (data.error_no == 0) {
                    // Records on the shared open-status object that the evaluation is done, then
                    // marks step 2 complete before asking the helper to move on.
                    AppSingleValue.getInstance().qryOpenStatusVO.risk_eval_finished = 1;
                    KHGoNextHelper.getInstance().complete(2);
                    KHGoNextHelper.getInstance().goNext();
                } else {
                    showToast(data.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object tag, Object reason) {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onCompleted() {
            nextBtn.setEnabled(true);
        }
    };

    private void flushUI(GetRiskResultVO data) {
        // Stored before the views are filled; from this point the next button acts on presses
        // instead of ignoring them.
        this.mGetRiskResultVO = data;
        dashboardView.setLevelValues(data.risk_level_name);
        dashboardView.setSesameValues(data.paper_score);
        // The client's name comes from the shared app values and is placed into two colored HTML
        // fragments, one for the greeting and one for the confirmation line.
        name1TV.setText(Html.fromHtml("<font color='#021c3d''>尊敬的投资者：</font><font color='#de3e6c'>" + AppSingleValue.getInstance().name + "</font>"));
        name2TV.setText(Html.fromHtml("<font color='#a7aabe''>本人确认：</font><font color='#de3e6c'>" + AppSingleValue.getInstance().name + "</font>"));
        type1TV.setText(data.risk_level_name);
        type2TV.setText(data.risk_level_name);
        term1TV.setText(data.en_invest_term);
        term2TV.setText(data.en_invest_term);
        products1TV.setText(data.en_invest_kind);
        products2TV.setText(data.en_invest_kind);
        yyb_qm_tv.setText("示例机构");
        yyb_qm_tv.setTextColor(getResources().getColor(R.color.kh_sp_color_c6));
        // Both signing dates are read from TimeUtils when the result is shown, not when the client
        // confirms.
        time1TV.setText(Html.fromHtml("<font color='#a7aabe'>签署日期：</font><font color='#de3e6c'>" + TimeUtils.getDate() + "</font>"));
        time2Tv.setText(Html.fromHtml("<font color='#a7aabe'>签署日期：</font><font color='#de3e6c'>" + TimeUtils.getDate() + "</font>"));
    }
}

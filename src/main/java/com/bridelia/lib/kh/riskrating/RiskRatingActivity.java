/*
 * Runs the risk assessment questionnaire. Each onStart fetches the paper through KhDelegate and
 * hands the questions to RiskRatingAdapter. If AppSingleValue says the client was assessed before,
 * it also fetches the earlier answers so the adapter can show them. The next button builds one
 * answer string from every question's selection, stops at the first unanswered one, then
 * URL-encodes and submits it; on success it opens RiskRatingResultActivity and marks step 2
 * complete. onStop saves the current selections in SpUtils per client.
 */
package com.bridelia.lib.kh.riskrating;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.GetRiskResultVO;
import com.bridelia.lib.kh.model.QryEligPaperVO;
import com.bridelia.lib.kh.model.SubmitExamAnswerVO;
import com.bridelia.lib.kh.utils.SpUtils;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 风险测评
 */

public class RiskRatingActivity extends KHBaseActivity {

    private ListView listView;
    private Button nextBtn;
    private RiskRatingAdapter riskRatingAdapter;

    private KhDelegate khDelegate;

    /**
     * Null until the paper request succeeds; the next button and onStop both check it, and
     * getAnwser needs it set.
     */
    private List<QryEligPaperVO.Data> resultList;
    private Map<String, String> answer;

    public static final String FXCP_ANWSER = "fxcp_anwser";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_rating);
        initView();
        initService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (listView != null) {
            // A new intent only scrolls the list back to the first question.
            listView.setSelection(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the paper and replaces
        // resultList and the adapter data.
        if (khDelegate != null)
            khDelegate.qryEligPaper(iBrideliaOnResultListener);
    }

    private void initService() {
        khDelegate = new KhDelegate();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv);
        riskRatingAdapter = new RiskRatingAdapter(listView, activity);
        listView.setAdapter(riskRatingAdapter);
        nextBtn = (Button) findViewById(R.id.next);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultList == null) {
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer();
                // getAnwser yields "&sel|" per question, and split drops the trailing empty piece,
                // so split[i] lines up with resultList[i]. A null selection reads "&null" and an
                // empty one "&"; either stops the submit at that question.
                String[] split = getAnwser().split("\\|");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].contains("null") || "&".equals(split[i])) {
                        showToast("第" + (i + 1) + "题还没有作出选择，请选择");
                        listView.setSelection(i);
                        return;
                    }
                    // Each piece is prefixed with its question_no: with question_no 1 and 2 and
                    // selections A and B, the text is "1&A|2&B|" before encoding.
                    stringBuffer.append(resultList.get(i).question_no + split[i] + "|");
                }

                String text = stringBuffer.toString();
                try {
                    // If UTF-8 encoding throws, the unencoded text is sent instead.
                    text = URLEncoder.encode(stringBuffer.toString(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                khDelegate.submitExamAnswer(AppSingleValue.getInstance().clientId, text, submitExamAnswerVOIBrideliaOnResultListener);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // 问卷尚未加载时没有可保存的答案
        if (resultList != null) {
            // The key includes clientId, so each client's selections are stored apart, in the same
            // "&sel|" format that getAnwser builds.
            SpUtils.getInstance().put(FXCP_ANWSER + AppSingleValue.getInstance().clientId, getAnwser());
        }
    }

    private String getAnwser() {
        StringBuffer stringBuffer = new StringBuffer();
        int questionNo = 1;
        for (QryEligPaperVO.Data data : resultList) {
            stringBuffer.append("&"+ data.selected + "|");
            questionNo++;
        }
        return stringBuffer.toString();
    }

    IBrideliaOnResultListener<QryEligPaperVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<QryEligPaperVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object o, QryEligPaperVO qryEligPaperVO, Object o1) {
            if (qryEligPaperVO != null) {
                if (qryEligPaperVO.error_no == 0) {
                    // For a client already assessed, the earlier answers are requested too. Their
                    // reply reaches the adapter through setAnswerData, separately from the setData
                    // call below.
                    if (AppSingleValue.getInstance().isFinshRiskCheck) {//已经测评  就查询一下字段
                        khDelegate.getRiskResult(getRiskResultVOIBrideliaOnResultListener);
                    }
                    resultList = qryEligPaperVO.resultList;
                    riskRatingAdapter.setData(resultList);
                } else {
                    showToast(qryEligPaperVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o1) {
            // This request and the submit report a failure to the user; the answer-lookup
            // failure is silent.
            showToast("查询风险测评问卷数据失败");
        }
    };

    IBrideliaOnResultListener<GetRiskResultVO>
            getRiskResultVOIBrideliaOnResultListener
            =
            new IBrideliaOnResultListener<GetRiskResultVO>() {



                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Object o, GetRiskResultVO getRiskResultVO, Object o1) {
                    if (getRiskResultVO != null) {
                        if (getRiskResultVO.error_no == 0) {
                            if (!getRiskResultVO.answer.isEmpty()) {
                                // answer is JSON text parsed into a map, which the adapter uses to
                                // show the saved selections; an empty string skips this.
                                Map<String, String> map = JSON.parseObject(getRiskResultVO.answer, Map.class);
                                //有答案   做回显
                                riskRatingAdapter.setAnswerData(map);

                            }
                        } else {
                            showToast(getRiskResultVO.error_info);
                        }
                    }
                }

                @Override
                public void onFailure(Object o, Object o1) {

                }

            };

    IBrideliaOnResultListener<SubmitExamAnswerVO>
            submitExamAnswerVOIBrideliaOnResultListener
            =
            new IBrideliaOnResultListener<SubmitExamAnswerVO>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Object o, SubmitExamAnswerVO submitExamAnswerVO, Object o1) {
                    if (submitExamAnswerVO != null) {
                        if (submitExamAnswerVO.error_no == 0) {
                            // The result screen is opened before KHGoNextHelper is told that step
                            // 2 is complete.
                            openActivity(RiskRatingResultActivity.class);
                            KHGoNextHelper.getInstance().complete(2);
                        } else {
                            showToast(submitExamAnswerVO.error_info);
                        }
                    }
                }

                @Override
                public void onFailure(Object o, Object o1) {
                    showToast("提交风险测评答案失败");
                }
            };

}

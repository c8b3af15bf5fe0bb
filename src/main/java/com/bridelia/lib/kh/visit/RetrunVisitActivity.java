/*
 * Loads the return-visit questions into a list and, when Next is pressed, submits an answer string
 * built from the loaded data. Once that submission succeeds, it submits the user for audit. Each
 * success handler starts the next request, and the last one marks step 8 complete and moves on
 * through KHGoNextHelper. A non-zero error_no shows error_info as a toast, while onFailure does
 * nothing. mData, set by the question callback, is what the Next button and getAnswer read.
 */
package com.bridelia.lib.kh.visit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.GetRevisitQuestionListVO;
import com.bridelia.lib.kh.model.SubmitRevisitAnswerVO;
import com.bridelia.lib.kh.model.UserSubmitToAduitVO;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RetrunVisitActivity extends KHBaseActivity {
    private ListView listView;
    private ReturnVisitAdapter returnVisitAdapter;
    private KhDelegate khDelegate;
    private GetRevisitQuestionListVO mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_visit);
        initView();
        // Runs after initView because the question callback hands its data to returnVisitAdapter,
        // which must already exist by then.
        initService();

    }

    private void initService() {
        khDelegate = new KhDelegate();
        khDelegate.getRevisitQuestionList(getRevisitQuestionListVOIBrideliaOnResultListener);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv);
        returnVisitAdapter = new ReturnVisitAdapter();
        listView.setAdapter(returnVisitAdapter);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_return_visit, null);
        listView.addHeaderView(headerView);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the questions load, or when the list is empty, do nothing.
                if (mData == null || ListUtil.isEmpty(mData.resultList)) {
                    return;
                }
                String anwser = getAnswer();
                try {
                    // The answer string contains "&" and "|", so it is URL-encoded as UTF-8; for
                    // example, "1&0|" becomes "1%260%7C".
                    khDelegate.submitRevisitAnswer(URLEncoder.encode(anwser, "utf-8"), iBrideliaOnResultListener);
                } catch (UnsupportedEncodingException e) {
                    // Java requires every platform to support UTF-8, so this branch is not reached
                    // in practice.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds "question_no&default_answer|" per question in list order, with a trailing "|". Two
     * questions numbered 1 and 2 with default answers 0 and 1 give "1&0|2&1|". Only default_answer
     * is read, not the radio choices held by the adapter.
     */
    private String getAnswer() {
        StringBuffer buffer = new StringBuffer();
        GetRevisitQuestionListVO.Data data;
        for (int i = 0; i < mData.resultList.size(); i++) {
            data = mData.resultList.get(i);
            buffer.append(data.question_no + "&" + data.default_answer + "|");
        }
        return buffer.toString();
    }

    /**
     * 回访回调获取问题
     */
    IBrideliaOnResultListener<GetRevisitQuestionListVO> getRevisitQuestionListVOIBrideliaOnResultListener = new IBrideliaOnResultListener<GetRevisitQuestionListVO>() {
        @Override
        public void onSuccess(Object request, GetRevisitQuestionListVO getRevisitQuestionListVO, Object tag) {
            // A null response is dropped without any message.
            if (getRevisitQuestionListVO == null) {
                return;
            }
            if (getRevisitQuestionListVO.error_no == 0) {
                // Only a successful response replaces mData, so an error reply leaves the previous
                // questions in place.
                mData = getRevisitQuestionListVO;
                returnVisitAdapter.setData(getRevisitQuestionListVO);
            } else {
                showToast(getRevisitQuestionListVO.error_info);
            }
        }

        @Override
        public void onFailure(Object request, Object tag) {

        }

        @Override
        public void onCompleted() {

        }
    };
    /**
     * 提交回访答案回调
     */
    IBrideliaOnResultListener<SubmitRevisitAnswerVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<SubmitRevisitAnswerVO>() {
        @Override
        public void onSuccess(Object request, SubmitRevisitAnswerVO submitRevisitAnswerVO, Object tag) {
            if (submitRevisitAnswerVO != null) {
                if (submitRevisitAnswerVO.error_no == 0) {
                    if (khDelegate != null) {
                        // A successful answer submission triggers the audit request, whose result
                        // goes to userSubmitToAduitCallBack.
                        khDelegate.userSubmitToAduit(userSubmitToAduitCallBack);
                    }
                } else {
                    showToast(submitRevisitAnswerVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object request, Object tag) {

        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 提交审核回调
     */
    IBrideliaOnResultListener<UserSubmitToAduitVO> userSubmitToAduitCallBack = new IBrideliaOnResultListener<UserSubmitToAduitVO>() {
        @Override
        public void onSuccess(Object request, UserSubmitToAduitVO userSubmitToAduitVO, Object tag) {
            if (userSubmitToAduitVO != null) {
                if (userSubmitToAduitVO.error_no == 0) {
                    // Step 8 is recorded as complete before goNext moves the flow on.
                    KHGoNextHelper.getInstance().complete(8);
                    KHGoNextHelper.getInstance().goNext();
                } else {
                    showToast(userSubmitToAduitVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object request, Object tag) {

        }

        @Override
        public void onCompleted() {

        }


    };


}

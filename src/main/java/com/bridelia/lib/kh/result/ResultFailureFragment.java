/*
 * Shows the failed-review screen. It formats the review comment from the host ResultActivity's
 * QryOpenStatusVO into one sentence. Its continue button moves the flow on through KHGoNextHelper
 * and closes the activity.
 */
package com.bridelia.lib.kh.result;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseFragment;
import com.bridelia.lib.kh.commen.KHGoNextHelper;

/**
 *  审核失败 Fragment
 */

public class ResultFailureFragment extends KHBaseFragment {

    private ResultActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes this fragment is hosted only by ResultActivity; any other host would
        // throw a ClassCastException.
        activity = (ResultActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_result_failure, null);
        TextView chechMsgTV = (TextView) inflate.findViewById(R.id.chech_info_tv);
        // 未通过原因
        if (activity != null && activity.getQryOpenStatusVO() != null) {
            String checkMsg = activity.getQryOpenStatusVO().resultComment;
            if (!TextUtils.isEmpty(checkMsg)) {
                // Comment pieces are comma separated, and empty ones are dropped. The exact header
                // piece is kept without a separator, and every other piece is followed by ';'. The
                // last character is then replaced with '。', so "复核未通过 :,A,,B" becomes "复核未通过
                // :A;B。".
                String[] split = checkMsg.split(",");
                StringBuffer buffer = new StringBuffer();
                for (String msg : split) {
                    if (!TextUtils.isEmpty(msg)) {
                        if ("复核未通过 :".equals(msg)) {
                            buffer.append(msg);
                        } else {
                            buffer.append(msg).append(";");
                        }
                    }
                }
                checkMsg = buffer.toString();
                checkMsg = checkMsg.substring(0, checkMsg.length() - 1) + "。";   // 最后一个去掉； 加。
                chechMsgTV.setText(checkMsg);
            }
        }

        // 继续开户
        inflate.findViewById(R.id.continue_kh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // The next step is started before this activity is finished, so the flow
                    // continues after the result screen closes.
                    KHGoNextHelper.getInstance().goNext();
                    activity.finish();

                }
            }
        });

        return inflate;
    }
}

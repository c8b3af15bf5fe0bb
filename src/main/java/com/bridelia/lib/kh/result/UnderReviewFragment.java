/*
 * Shows the "under review" account-opening result as a single centred TextView built in code. It
 * tells the user the documents were submitted and that the outcome will come by SMS.
 */
package com.bridelia.lib.kh.result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelia.lib.kh.base.KHBaseFragment;

/**
 * 开户结果：资料审核中
 */
public class UnderReviewFragment extends KHBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated; this view is the fragment's whole UI, so container and
        // savedInstanceState play no part.
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText("您的开户资料已提交，正在审核中，审核结果将以短信方式通知您。");
        return tv;
    }
}

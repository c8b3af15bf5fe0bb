/*
 * Waiting screen for the video queue. It shows how many people are ahead and offers a hang-up
 * button that hands off to the host VideoVerifyActivity.
 */
package com.bridelia.lib.kh.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseFragment;

public class VideoQueueFragment extends KHBaseFragment {
    private Button hangupBtn;
    private TextView queueInfoTV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_queue, null);

        hangupBtn = (Button) rootView.findViewById(R.id.hangup);
        // The click casts the host to VideoVerifyActivity, so this fragment only works inside that
        // activity.
        hangupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoVerifyActivity) activity).hangup();
            }
        });
        queueInfoTV = (TextView) rootView.findViewById(R.id.desc);

        return rootView;
    }

    /**
     * 展示排队信息
     */
    public void setQueueInfo(int num) {
        // This is null until onCreateView runs, so updates that arrive earlier are dropped.
        if (queueInfoTV != null) {
            // Zero shows the connecting text instead of a count, while 2 would show two people
            // waiting ahead.
            if (num == 0) {
                queueInfoTV.setText("视频接入中...");
            } else {
                queueInfoTV.setText("您前方还有" + num + "人排队等待 \n 请稍后");
            }
        }
    }
}

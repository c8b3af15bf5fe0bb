/*
 * Screen shown after video verification passes. It shows a two-coloured message and a button that
 * moves the user on to the return-visit activity.
 */
package com.bridelia.lib.kh.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseFragment;
import com.bridelia.lib.kh.visit.RetrunVisitActivity;

public class VideoFinishFragment extends KHBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_pass, null);
        TextView  descTV = (TextView) rootView.findViewById(R.id.desc);
        // Html.fromHtml renders the two font spans, so the closing "next step" words appear in
        // orange after the dark-blue first part.
        descTV.setText(Html.fromHtml("<font color='#021c3d''>视频验证通过，请进行</font><font color='#ff7200'>下一步</font>"));

        Button nextBTN = (Button) rootView.findViewById(R.id.next);
        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RetrunVisitActivity through the host activity's openActivity helper.
                activity.openActivity(RetrunVisitActivity.class);
            }
        });

        return rootView;
    }
}

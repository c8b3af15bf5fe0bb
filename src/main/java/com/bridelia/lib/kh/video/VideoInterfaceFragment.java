/*
 * Live video screen during verification. The local SurfaceView is registered with the AnyChat
 * camera helper, and the remote one is exposed through getRemoteSV. Once the view exists, the host
 * activity toggles video and the agent's details are requested. On success the description shows
 * the agent's name and employee number; an error reply toasts error_info, and a network failure
 * leaves the text unchanged.
 */
package com.bridelia.lib.kh.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseFragment;
import com.bridelia.lib.kh.model.SearchServiceVideoVO;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

public class VideoInterfaceFragment extends KHBaseFragment {
    private SurfaceView nativeSV;
    private SurfaceView remoteSV;
    private TextView descTV;
    protected VideoVerifyActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a VideoVerifyActivity; any other host throws
        // ClassCastException when the fragment is attached.
        activity = (VideoVerifyActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_interface, null);

        nativeSV = (SurfaceView) rootView.findViewById(R.id.native_sv);
        nativeSV.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registers AnyChatCoreSDK.mCameraHelper for this surface's holder callbacks, so it is
        // told when the local preview surface is created, changed or destroyed.
        nativeSV.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);

        remoteSV = (SurfaceView) rootView.findViewById(R.id.remote_sv);
        descTV = (TextView) rootView.findViewById(R.id.desc);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so remoteSV and descTV exist before video is toggled and before
        // the reply writes to descTV.
        activity.openOrCloseVideo();
        searchServiceVideo();
    }

    public SurfaceView getRemoteSV() {
        return remoteSV;
    }

    public void searchServiceVideo() {
        activity.getKhDelegate().searchServiceVideo(searchServiceVideoVOIBrideliaOnResultListener);
    }

    IBrideliaOnResultListener<SearchServiceVideoVO> searchServiceVideoVOIBrideliaOnResultListener = new IBrideliaOnResultListener<SearchServiceVideoVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object t, Object error) {

        }

        @Override
        public void onSuccess(Object t, SearchServiceVideoVO searchServiceVideoVO, Object extra) {
            if (searchServiceVideoVO != null) {
                if (searchServiceVideoVO.error_no == 0) {
                    descTV.setText("尊敬的客户，您好！我是客户服务中心" + searchServiceVideoVO.emp_name + "，工号" + searchServiceVideoVO.emp_no + "，很高兴为您服务！");
                } else {
                    activity.showToast(searchServiceVideoVO.error_info);
                }
            }
        }
    };

}

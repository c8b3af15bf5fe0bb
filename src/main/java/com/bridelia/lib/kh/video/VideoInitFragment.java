/*
 * Starts the video-verification queue. A button press checks the network and the camera and
 * microphone permissions, then requests a video session and enqueues the host VideoVerifyActivity.
 * Once the session request succeeds, queue status is polled every three seconds and the waiting
 * count is pushed to the fragment tagged "queue", until status 1 with no hang-up leads the
 * activity to log in. The hangup method stops polling and cancels requests, and a failed request
 * makes the host hang up.
 */
package com.bridelia.lib.kh.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseFragment;
import com.bridelia.lib.kh.model.GetVideoInfoVO;
import com.bridelia.lib.kh.model.GetVideoVO;
import com.bridelia.lib.kh.utils.KhNetWorkUtils;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import java.io.UnsupportedEncodingException;

public class VideoInitFragment extends KHBaseFragment {
    private Button nextBtn;

    private KhDelegate khDelegate;
    /**
     * Starts true and becomes false only once a session request is sent, so a status-1 reply
     * arriving after a hang-up cannot trigger login.
     */
    private boolean isHangup = true;//记录用户是否已经挂掉

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_init, null);
        khDelegate = new KhDelegate();
        nextBtn = (Button) rootView.findViewById(R.id.next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // The network check runs only when the fragment has an activity; otherwise
                    // startVideo is reached directly.
                    if (!KhNetWorkUtils.isConnected(activity.getApplication())) {
                        showToast("当前没有可用网络！");
                        return;
                    }
                }
                startVideo();
            }
        });

        return rootView;
    }

    /**
     * Asks for one permission per call, camera first and then microphone. Each grant re-enters
     * this method through onRequestPermissionsResult, so both must be granted before the session
     * request goes out.
     */
    private void startVideo() {
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 276);
        } else if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 277);
        } else {
            try {
                // The host is cast to VideoVerifyActivity here, so this fragment must live inside
                // that activity.
                khDelegate.getVideo(getVideoVOIBrideliaOnResultListener);
                isHangup = false;
                ((VideoVerifyActivity) activity).enqueue();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    IBrideliaOnResultListener<GetVideoVO> getVideoVOIBrideliaOnResultListener = new IBrideliaOnResultListener<GetVideoVO>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object t, Object error) {
            showToast("网络连接异常");
            // A failed session request becomes a hang-up on the host, but only while the fragment
            // is attached to a VideoVerifyActivity.
            if (VideoInitFragment.this != null && activity != null && activity instanceof VideoVerifyActivity) {
                ((VideoVerifyActivity) activity).hangup();
            }
        }

        @Override
        public void onSuccess(Object t, GetVideoVO getVideoVO, Object extra) {
            if (getVideoVO != null) {
                if (getVideoVO.error_no == 0) {
                    //正常获取排队信息
                    khDelegate.getVideoInfo(getVideoInfoVOIBrideliaOnResultListener);
                } else {
                    //获取排队信息错误
                    activity.showToast(getVideoVO.error_info);
                }
            }

        }
    };

    IBrideliaOnResultListener<GetVideoInfoVO> getVideoInfoVOIBrideliaOnResultListener = new IBrideliaOnResultListener<GetVideoInfoVO>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object t, Object error) {
            showToast("网络连接异常");
            if (VideoInitFragment.this != null && activity != null && activity instanceof VideoVerifyActivity) {
                ((VideoVerifyActivity) activity).hangup();
            }
        }

        @Override
        public void onSuccess(Object t, GetVideoInfoVO getVideoInfoVO, Object extra) {
            if (getVideoInfoVO != null) {
                if (getVideoInfoVO.error_no == 0) {
                    //正常获取排队信息
                    if (getVideoInfoVO.status == 1 && !isHangup) {
                        //已经分配到客户服务中心并且用户没挂掉
                        ((VideoVerifyActivity) activity).login(getVideoInfoVO);
                    } else {
                        //正在等待中
                        VideoQueueFragment videoQueueFragment = (VideoQueueFragment) activity.getSupportFragmentManager().findFragmentByTag("queue");
                        if (videoQueueFragment != null) {
                            // Shows waitPosition minus one as the number ahead. For example,
                            // waitPosition 3 gives 2, and waitPosition 1 gives 0, which the queue
                            // fragment shows as connecting.
                            videoQueueFragment.setQueueInfo(getVideoInfoVO.waitPosition - 1);
                            // The next poll is scheduled only when the queue fragment is found, so
                            // without it polling stops after this reply.
                            mHandler.sendEmptyMessageDelayed(0, 3 * 1000);
                        }
                    }
                } else {
                    //获取排队信息错误
                    activity.showToast(getVideoInfoVO.error_info);
                }
            }

        }
    };

    /**
     * Message 0 triggers one status poll; hangup removes any pending message 0, which ends the
     * loop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                khDelegate.getVideoInfo(getVideoInfoVOIBrideliaOnResultListener);
            }
        }
    };

    /**
     * 挂断
     */
    public void hangup() {
        isHangup = true;
        // The null check covers a hang-up that comes before onCreateView has created khDelegate.
        if (khDelegate != null) khDelegate.cancelAllRequest();
        if (mHandler != null) mHandler.removeMessages(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 276 and 277 must match those passed to requestPermissions in startVideo. An empty
        // result array, as when the request is interrupted, is ignored.
        if (requestCode == 276 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startVideo();

            } else {
                // 没有获取到权限，做特殊处理
                showToast("您已拒绝授予使用相机的权限，想要使用此功能请打开相机使用权限");
            }
        } else if (requestCode == 277 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startVideo();

            } else {
                // 没有获取到权限，做特殊处理
                showToast("您已拒绝授予使用麦克风的权限，想要使用此功能请打开麦克风使用权限");
            }
        }

    }
}

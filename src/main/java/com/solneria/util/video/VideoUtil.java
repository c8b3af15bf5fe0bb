/*
 * Drives the front camera on a SurfaceView: it previews it, records an MP4 with MediaRecorder,
 * then loads that same file into a MediaPlayer for playback, and reports each stage through
 * VideoCallBack. create must run first: it stores the application context that getFilePath needs
 * and registers a surface callback that opens the camera, sizes and starts the preview, and
 * releases everything when the surface goes away. startRecord begins a once-per-second Handler
 * tick that counts time and calls stopRecord after maxDuration. stopRecord either reports a
 * too-short clip or prepares playback, which play then resumes. The context, file name and handler
 * are static, so all instances share them.
 */
package com.solneria.util.video;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Keep;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solneria.util.fileUtil.DiskFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 视频工具
 */
@Keep
public class VideoUtil {
    private final String TAG = "CameraUtils";
    /**
     * Static, so a name set through any instance changes the path that getFilePath returns for all
     * of them.
     */
    private static String fileName = "video.mp4";
    /**
     * Set by create and cleared by deleteDir; getFilePath depends on it, so the path can only be
     * built between those two calls.
     */
    private static Context context;
    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder.Callback callback;
    /**
     * The tick stops recording once time passes this value, so 60 ends it on the tick that reports
     * 60, about 60 seconds after start.
     */
    private int maxDuration = 60;   //最大录制时长(s)
    private int minDuration = 10;   //最小录制时长(s)
    /**
     * Counted up by the tick for recording and also for playback, since play restarts the same
     * tick; releaseRecord and playback completion set it back to 0.
     */
    private int time = 0;  //录制时长(s)
    private boolean isRecording = false;
    /**
     * A pending tick reposts itself only while this is non-null, so nulling it ends the chain.
     */
    private static Handler handler;
    private VideoCallBack videoCallBack;

    // 设置文件名
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    // 设置最大录制时长
    public void setMaxDuration(int max) {
        this.maxDuration = max;
    }
    // 设置最小录制时长
    public void setMinDuration(int min) {
        this.minDuration = min;
    }
    // 录制状态
    public boolean isRecording() {
        return isRecording;
    }
    // 文件路径
    public static String getFilePath() {
        // The result is the directory DiskFileUtil gives for "jinhui", then a separator, then
        // fileName.
        return DiskFileUtil.getFileDir(context, "jinhui").getAbsolutePath() + File.separator + fileName;
    }

    /**
     * 摄像机前的相关执行
     * @param surfaceView
     * @param _context
     */
    public void create(SurfaceView surfaceView, Context _context) {
        // The application context is kept rather than the one passed in, because the static field
        // outlives this view.
        context = _context.getApplicationContext();
        this.surfaceView = surfaceView;
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setKeepScreenOn(true);
        //为SurfaceView加入回调
        callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //在创建的时候打开摄像头
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                doChange(holder);
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                //在摄像头关闭的时候进行资源的释放
                releaseRecord();
            }
        };
        //为holder添加callback回调
        surfaceView.getHolder().addCallback(callback);
    }

    /**
     * 改变预览尺寸
     * @param holder
     */
    private void doChange(SurfaceHolder holder) {
        try {
            // This needs an open camera, from surfaceCreated or resetRecord; only IOException is
            // caught, so other failures reach the caller.
            Camera.Parameters parameters = camera.getParameters();
            List<Size> sizeList = parameters.getSupportedPreviewSizes();
            // Passing true makes getCloselyPreSize swap the view's width and height to match the
            // sensor's landscape sizes.
            Size optionSize = this.getCloselyPreSize(true, surfaceView.getWidth(), surfaceView.getHeight(), sizeList);
            parameters.setPreviewSize(optionSize.width, optionSize.height);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            // The 90-degree rotation shows the landscape sensor image upright in a portrait view.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最接近的预览尺寸
     * @param isPortrait
     * @param surfaceWidth
     * @param surfaceHeight
     * @param preSizeList
     * @return
     */
    private Size getCloselyPreSize(boolean isPortrait, int surfaceWidth,
                                   int surfaceHeight, List<Size> preSizeList) {
        int reqTmpWidth;
        int reqTmpHeight;
        // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
        if (isPortrait) {
            reqTmpWidth = surfaceHeight;
            reqTmpHeight = surfaceWidth;
        } else {
            reqTmpWidth = surfaceWidth;
            reqTmpHeight = surfaceHeight;
        }
        // 先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Size size : preSizeList) {
            if ((size.width == reqTmpWidth) && (size.height == reqTmpHeight)) {
                return size;
            }
        }
        // 得到与传入的宽高比最接近的size
        float reqRatio = (float) reqTmpWidth / reqTmpHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Size retSize = null;
        for (Size size : preSizeList) {
            curRatio = (float) size.width / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }

    public static void deleteDir() {
        // Only the single recorded file is deleted, and the context is then cleared, so create
        // must run again before getFilePath is used.
        File file = new File(getFilePath());
        if (file.exists()) {
            file.delete();
        }
        context = null;
    }

    /**
     * 停止录像和播放
     */
    public void stopRecord() {
        // With no recorder this does nothing, and any exception below is passed to
        // setErrorCallBack, which releases everything.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                mediaRecorder.reset();
                // Equal counts as too short: with minDuration 10, a stop at time 10 reports too
                // short. The early return skips playback setup only when a callback is
                // set.
                if (time <= minDuration) {
                    if (videoCallBack != null) {
                        releaseRecord();
                        videoCallBack.recordLessMinDurationCallBack();
                        return;
                    }
                }
                else {
                    if (videoCallBack != null) videoCallBack.recordCompletionCallBack();
                }
                releaseRecord();
                // The camera is released before the player opens the finished file, so recording
                // again needs resetRecord to reopen it.
                prepare();
            } catch (Exception e) {
                setErrorCallBack(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 重置
     */
    public void resetRecord() {
        // All resources are freed first, then the front camera is reopened and the preview
        // restarted on the existing surface.
        releaseRecord();
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        doChange(surfaceView.getHolder());
    }

    /**
     * 初始化播放
     */
    private void prepare() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Any earlier player is reset and released before MediaPlayer.create builds a new one that
        // is already prepared.
        mediaPlayer.reset();
        mediaPlayer.release();
        Uri uri = Uri.parse(getFilePath());
        // MediaPlayer.create returns null if the file cannot be opened; the next call then throws,
        // and stopRecord's catch turns that into an error callback.
        mediaPlayer = MediaPlayer.create(context, uri);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(surfaceView.getHolder());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoCallBack != null) videoCallBack.recordPlayCompletionCallBack();
                // Completion resets the counter and stops the tick that play started.
                time = 0;
                releaseHandler();
            }
        });
        // Starting and at once pausing leaves the player ready, so play only has to call start.
        mediaPlayer.start();
        mediaPlayer.pause();
    }

    /**
     * 播放录像
     */
    public void play() {
        try {
            // The tick started after this reports playback seconds through recordTimeCallBack, and
            // any exception here, including a missing player, becomes recordPlayErrorCallBack.
            mediaPlayer.start();
            if (videoCallBack != null) videoCallBack.recordPlayStartCallBack();
            runnableRun();
        } catch (Exception e) {
            if (videoCallBack != null) videoCallBack.recordPlayErrorCallBack();
        }
    }

    /**
     * 开启
     */
    public void startRecord() {
        //开启录像的时候，判断当前文件是否存在
        File file = new File(getFilePath());
        // The old file must be removed first, because the tick treats the file appearing after the
        // first second as proof that recording works.
        if (file.exists()) {
            file.delete();
        }
        try {
            // The camera is unlocked so that MediaRecorder can take it over through setCamera.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and their
            // settings, then output file, then prepare.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 1 * 1024 * 1024 is 1,048,576 bits per second.
            mediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
            mediaRecorder.setVideoSize(1280, 720);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setOutputFile(getFilePath());
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            // The file is tagged to be rotated 270 degrees when played back.
            mediaRecorder.setOrientationHint(270);
            mediaRecorder.prepare();
        } catch (IOException e) {
            setErrorCallBack(e.getLocalizedMessage());
            return;
        }
        if (mediaRecorder != null) {
            mediaRecorder.start();
            isRecording = true;
            if (videoCallBack != null) videoCallBack.recordStartCallBack();
            runnableRun();
        }
    }

    private void setErrorCallBack(String permissionEx) {
        releaseRecord();
        if (videoCallBack != null) {
            // The match is case-sensitive, and the tick passes the literal "Permission"; a null or
            // any other message goes to recordErrorCallBack.
            if (permissionEx != null && permissionEx.contains("Permission")) {
                videoCallBack.permissionException();
            }
            else {
                videoCallBack.recordErrorCallBack();
            }
        }
    }

    /**
     * 释放
     */
    public void releaseRecord() {
        // Each resource is null-checked and then nulled, so a second call, such as
        // surfaceDestroyed after stopRecord, does nothing more.
        time = 0;
        isRecording = false;
        // The recorder is released before the camera it uses.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseHandler();
    }

    /**
     * 开始计时
     */
    private void runnableRun() {
        // Any earlier handler and its pending tick are dropped first; the new Handler binds to the
        // calling thread's Looper, and the first tick runs at once.
        releaseHandler();
        handler = new Handler();
        runnable.run();
    }

    /**
     * 计时录制
     */
    private Runnable runnable = new Runnable() {

        public void run() {
            // 录制一秒后文件仍不存在，视为没有权限
            if (time < 1 || new File(getFilePath()).exists()) {
                if (videoCallBack != null) videoCallBack.recordTimeCallBack(time);
                time++;
                if (time > maxDuration) {
                    stopRecord();
                }
                else {
                    if (handler != null) {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            }
            else {
                setErrorCallBack("Permission");
            }
        }
    };

    private void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * 录制的回调
     */
    public interface VideoCallBack {
        // 录制的时长
        void recordTimeCallBack(int time);
        // 录制的权限判断
        void permissionException();
        // 录制开始
        void recordStartCallBack();
        // 录制结束
        void recordCompletionCallBack();
        // 录制的时长太短
        void recordLessMinDurationCallBack();
        // 录制出错
        void recordErrorCallBack();
        // 播放开始
        void recordPlayStartCallBack();
        // 播放结束
        void recordPlayCompletionCallBack();
        // 播放出错
        void recordPlayErrorCallBack();
    }

    /**
     * 设置回调
     * @param rCallBack
     */
    public void setVideoCallBack(VideoCallBack rCallBack) {
        // The callback is optional; every call site checks it for null.
        this.videoCallBack = rCallBack;
    }

    /**
     * 移除回调
     */
    public void removeVideoCallBack() {
        this.videoCallBack = null;
    }
}

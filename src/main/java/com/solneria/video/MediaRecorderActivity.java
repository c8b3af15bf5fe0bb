/*
 * Runs a screen that records a short video with VideoUtil and hands the resulting file to upload
 * callbacks held by JHWebActivity. Launch data (client and fund names) fills the prompt text.
 * VideoUtil draws on the SurfaceView and reports recording start, elapsed seconds, completion,
 * errors and playback through the VideoCallBack methods, which switch the layout between a default
 * state and a finished state. isMediaRecorder marks a recording in progress so that onPause and
 * onResume can discard it and warn the user. Submitting delivers the video URI, notifies the
 * static SubmitCallBack and keeps Loading up until rnUploadMediaSuccess or rnUploadMediaFail is
 * called.
 */
package com.solneria.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solneria.core.JHWebActivity;
import com.solneria.core.R;
import com.solneria.util.dialog.AlertDialog;
import com.solneria.util.video.VideoUtil;

import java.io.File;

@Keep
public class MediaRecorderActivity extends Activity implements VideoUtil.VideoCallBack{

    private static final String TAG = "MediaRecorderActivity";
    /**
     * Set in initComponent and cleared in onDestroy only while it still points at this activity,
     * so an older instance being destroyed cannot clear a newer one.
     */
    private static MediaRecorderActivity instance;
    private static final String FUNDNAME = "fundname";
    private static final String CLIENTNAME = "clientname";
    private static final String VIDEO_CONTENT = "video_content";
    private String clientname;
    private String fundname;
    private VideoUtil cameraUtils;

    private SurfaceView surfaceView;
    private TextView tvRecordTime;
    private ImageView tvRecordTimeTip;
    private ImageView imgRecordReset;
    private TextView tvRecordResetTip;
    private ImageView imgRecord;
    private Button btnRecord;
    private Button btnSubmit;
    private ImageView imgPlay;
    private TextView tvRecordPlayTip;
    private LinearLayout videoContent;
    private RelativeLayout videoLinear;
    private RelativeLayout headRela;
    private TextView tvContext;
    /**
     * Set just before VideoUtil starts a recording, and cleared on completion, on reset, and in
     * onResume after an interruption.
     */
    private boolean isMediaRecorder = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solneria_sdk_activity_media_recorder);

        initComponent();
    }

    private  void initComponent() {
        instance = this;

        clientname = getIntent().getStringExtra(CLIENTNAME);
        fundname = getIntent().getStringExtra(FUNDNAME);
        surfaceView = findViewById(R.id.surfaceView);
        tvRecordTime = findViewById(R.id.tv_record_time);
        tvRecordTimeTip = findViewById(R.id.tv_record_time_tip);
        imgRecordReset = findViewById(R.id.img_record_reset);
        tvRecordResetTip = findViewById(R.id.tv_record_reset_tip);
        imgRecord = findViewById(R.id.img_record);
        btnRecord = findViewById(R.id.btn_record);
        btnSubmit = findViewById(R.id.btn_submit);
        imgPlay = findViewById(R.id.play_img);
        tvRecordPlayTip = findViewById(R.id.tv_record_play_tip);
        videoContent = findViewById(R.id.video_content_linear);
        videoLinear = findViewById(R.id.video_linear);
        tvContext = findViewById(R.id.content);
        headRela = findViewById(R.id.head_Rela);

        // clientname and fundname are passed to the format string in that order, and either can be
        // null if the launching intent omitted it.
        String content = String.format(getString(R.string.solneria_sdk_video_content), clientname, fundname);
        tvContext.setText(content);
        renderViewDefault();
        cameraUtils = new VideoUtil();
        // VideoUtil is bound to the SurfaceView before this activity is registered as its callback
        // target; onDestroy removes that registration again.
        cameraUtils.create(surfaceView, this);
        cameraUtils.setVideoCallBack(this);
        registerClick();
    }

    private void registerClick(){
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRecord();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraUtils.play();
            }
        });

        imgRecordReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraUtils.resetRecord();
                renderViewDefault();
                isMediaRecorder = false;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack is dereferenced without a check, so setSubmitCallBack must have been
                // called before the user can press submit.
                callBack.onSubmit();
                // The URI is delivered before the cancelable loading dialog appears, and that
                // dialog stays up until rnUploadMediaSuccess or rnUploadMediaFail dismisses it.
                sendVideoPath();
                Loading.show(
                        MediaRecorderActivity.this,
                        true,
                        "正在上传，请稍等..."
                );
            }
        });
    }

    private void startRecord(){
        // One button toggles recording: while VideoUtil reports a recording it stops it, otherwise
        // the flag is raised first so that recordTimeCallBack blinks the time tip from the first
        // tick.
        if(cameraUtils.isRecording()){
            cameraUtils.stopRecord();
        }else{
            isMediaRecorder = true;
            cameraUtils.startRecord();
        }
    }

    private void sendVideoPath() {
        // Both callback forms are served, the single Uri and the Uri array, and each is cleared
        // after one use so onDestroy later finds nothing to answer with null.
        if (JHWebActivity.getUploadMsg() != null) {
            JHWebActivity.getUploadMsg().onReceiveValue(getVideoUri());
            JHWebActivity.setUploadMsg(null);
        }
        if (JHWebActivity.getUploadMsgs() != null) {
            JHWebActivity.getUploadMsgs().onReceiveValue(new Uri[]{getVideoUri()});
            JHWebActivity.setUploadMsgs(null);
        }
    }

    public Uri getVideoUri() {
        Uri fileUri = null;
        try {
            // The path comes from VideoUtil.getFilePath, and missing parent directories are
            // created before a URI is made.
            File file = new File(VideoUtil.getFilePath());
            if (!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            // From API 24 a content URI is built through the FileProvider whose authority is the
            // package name plus ".fileProvider", which must be declared in the manifest; older
            // versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".fileProvider",
                        file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }catch (Exception e){
        }
        // Any exception, such as an undeclared provider authority, is swallowed and yields null,
        // which the callbacks then receive.
        return fileUri;
    }

    /**
     * Gives code without a reference to this activity a way to reach rnUploadMediaSuccess and
     * rnUploadMediaFail; it returns null once the activity is destroyed.
     */
    public static MediaRecorderActivity getInstance() {
        return instance;
    }

    /**
     * Deletes VideoUtil's directory and finishes; because sendVideoPath already cleared the upload
     * callbacks, onDestroy sends them no null result.
     */
    public void rnUploadMediaSuccess() {
        Loading.dismiss();
        VideoUtil.deleteDir();
        finish();
    }

    /**
     * Only the loading dialog closes, and the screen stays in its finished state with the message
     * shown.
     */
    public void rnUploadMediaFail(String message) {
        Loading.dismiss();
        Toast.makeText(MediaRecorderActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    // 渲染页面View，默认首次打开
    private void renderViewDefault() {
        // Restores the pre-recording layout: time tip hidden, time at 00:00, the start image on
        // the record button, and the rotating ring stopped and hidden.
        tvRecordTimeTip.setVisibility(View.INVISIBLE);
        tvRecordTime.setText("00:00");

        btnRecord.setVisibility(View.VISIBLE);
        btnRecord.setBackgroundResource(R.drawable.solneria_sdk_ic_kslz);
        imgRecord.clearAnimation();
        imgRecord.setVisibility(View.INVISIBLE);
        btnSubmit.setVisibility(View.GONE);

        imgRecordReset.setVisibility(View.GONE);
        tvRecordResetTip.setVisibility(View.GONE);
        imgPlay.setVisibility(View.GONE);
        tvRecordPlayTip.setVisibility(View.GONE);
        // A semi-transparent black overlay sits behind the prompt text and header while nothing
        // has been recorded.
        videoLinear.setBackgroundColor(Color.parseColor("#66000000"));
        videoContent.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.GONE);
        tvRecordPlayTip.setVisibility(View.GONE);
        headRela.setVisibility(View.VISIBLE);
    }

    // 渲染页面View，录制完成回调
    private void renderViewCompletion() {
        // Switches to the finished layout: recording controls hidden, submit, reset and play
        // shown, the overlay fully transparent, and the prompt and header removed.
        tvRecordTimeTip.setVisibility(View.INVISIBLE);

        btnRecord.setVisibility(View.GONE);
        imgRecord.clearAnimation();
        imgRecord.setVisibility(View.INVISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        imgRecordReset.setVisibility(View.VISIBLE);
        tvRecordResetTip.setVisibility(View.VISIBLE);

        imgPlay.setVisibility(View.VISIBLE);
        tvRecordPlayTip.setVisibility(View.VISIBLE);
        videoLinear.setBackgroundColor(Color.parseColor("#00000000"));
        videoContent.setVisibility(View.GONE);
        headRela.setVisibility(View.GONE);
    }

    private void startAnimation() {
        imgRecord.setVisibility(View.VISIBLE);
        // The rotation comes from an animation resource and gets a linear interpolator so the ring
        // turns at a constant speed.
        Animation circle_anim = AnimationUtils.loadAnimation(MediaRecorderActivity.this,R.anim.solneria_sdk_rotate_record);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            imgRecord.startAnimation(circle_anim);
        }
    }

    private void showPermissionExceptionDialog() {
        final AlertDialog dialog = new AlertDialog(MediaRecorderActivity.this, false);
        dialog.setMessage("请先授权摄像头权限");
        // Pressing the button stops any recording before closing the dialog.
        dialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraUtils.stopRecord();
                dialog.dismiss();
            }
        });
    }

    private void showRecordErrorDialog() {
        final AlertDialog dialog = new AlertDialog(MediaRecorderActivity.this, true);
        dialog.setTitle("录制视频异常");
        dialog.setMessage(getString(R.string.solneria_sdk_trustpro_video_error));
        dialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraUtils.stopRecord();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A recording still flagged when the activity returns was cut off by onPause, which
        // already reset it, so the flag is cleared and the user is asked to record again.
        if (isMediaRecorder) {
            isMediaRecorder = false;
            showToast("意外中断，请重录");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a recording in progress is discarded and the layout reset; an idle or finished
        // screen is left as it is.
        if (isMediaRecorder) {
            cameraUtils.resetRecord();
            renderViewDefault();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // VideoUtil's recorder is released whenever the activity stops, and onDestroy releases it
        // again.
        cameraUtils.releaseRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        cameraUtils.releaseRecord();
        cameraUtils.removeVideoCallBack();

        // If the user leaves without submitting, any pending upload callback receives null and is
        // then cleared.
        if (JHWebActivity.getUploadMsg() != null) {
            JHWebActivity.getUploadMsg().onReceiveValue(null);
            JHWebActivity.setUploadMsg(null);
        }
        if (JHWebActivity.getUploadMsgs() != null) {
            JHWebActivity.getUploadMsgs().onReceiveValue(null);
            JHWebActivity.setUploadMsgs(null);
        }
    }

    @Override
    public void permissionException() {
        showPermissionExceptionDialog();
    }

    @Override
    public void recordErrorCallBack() {
        showRecordErrorDialog();
    }

    @Override
    public void recordTimeCallBack(int time) {
        if (isMediaRecorder) {
            // While recording, the time tip blinks once a second: odd values show it and even ones
            // hide it, so 3 shows it and 4 hides it.
            tvRecordTimeTip.setVisibility((time % 2 == 0) ? View.INVISIBLE : View.VISIBLE);
        }
        tvRecordTime.setText(getSecondFormat(time));
    }

    @Override
    public void recordStartCallBack() {
        // The record button swaps to its recording image and the ring starts rotating.
        btnRecord.setBackgroundResource(R.drawable.solneria_sdk_ic_lzz);
        startAnimation();
    }

    @Override
    public void recordCompletionCallBack() {
        renderViewCompletion();
        // Clearing the flag here means a later onPause keeps the finished recording instead of
        // resetting it.
        isMediaRecorder = false;
    }

    @Override
    public void recordLessMinDurationCallBack() {
       // VideoUtil reports a recording shorter than its minimum, and the screen and recorder both
       // go back to the start state.
       final AlertDialog dialog = new AlertDialog(MediaRecorderActivity.this, true);
        dialog.setTitle("录像失败，请重新录制");
        dialog.setMessage("录像时长不能少于10秒");
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        renderViewDefault();
        cameraUtils.resetRecord();
    }

    @Override
    public void recordPlayErrorCallBack() {
        showToast(getString(R.string.solneria_sdk_trustpro_video_play_error));
    }

    @Override
    public void recordPlayStartCallBack() {
        imgPlay.setVisibility(View.GONE);
        tvRecordPlayTip.setVisibility(View.GONE);
    }

    @Override
    public void recordPlayCompletionCallBack() {
        imgPlay.setVisibility(View.VISIBLE);
        tvRecordPlayTip.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the client and fund names in the intent under the same keys that initComponent reads
     * back.
     */
    public static void startActivity(Activity activity, String clientname, String fundname) {
        Intent intent = new Intent(activity, MediaRecorderActivity.class);
        intent.putExtra(CLIENTNAME, clientname);
        intent.putExtra(FUNDNAME, fundname);
        activity.startActivity(intent);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 多少秒 转化成 时间'00:00'
     * */
    private String getSecondFormat(int second) {
        // Minutes come from integer division, so Math.round changes nothing, and seconds from the
        // remainder: 125 gives "02:05", and 6000 gives "100:00".
        return unitFormat(Math.round(second / 60)) + ":" + unitFormat(second % 60);
    }

    private String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; values of ten or more and negative values print as they
        // are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Static, so one submit listener is shared by every instance and stays set after the activity
     * ends until it is replaced.
     */
    private static SubmitCallBack callBack;
    public interface SubmitCallBack {
        void onSubmit();
    }

    public static void setSubmitCallBack(SubmitCallBack callBacks) {
        callBack = callBacks;
    }

}

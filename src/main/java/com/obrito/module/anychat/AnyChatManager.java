/*
 * Singleton that opens the video chat screen after asking for microphone and camera permission.
 * rawStart copies the model's user, app, employee, server, port and room fields into Intent extras
 * for VideoActivity and stores the caller's callback for later retrieval through
 * getAnyChatCallBack. The four-argument start first sets the shared UI version on VideoManager and
 * then runs the same permission path. init hands the context to CRHAppCore.
 */
package com.obrito.module.anychat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.module.anychat.activity.VideoActivity;
import com.obrito.module.anychat.bean.AnyChatModel;

/**
 * desc : 视频管理者
 */

public class AnyChatManager {

    private static AnyChatManager instance = new AnyChatManager();
    /**
     * Holds only the callback of the most recent launch; each rawStart overwrites it, so an
     * earlier caller's callback is no longer reachable.
     */
    private AnyChatCallBack mAnyChatCallBack;

    public void start(final  Context context, final AnyChatModel model, final AnyChatCallBack anyChatCallBack) {

        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {


                // rawStart runs only when the granted array holds both requested permissions,
                // RECORD_AUDIO and CAMERA; any other length leaves the screen unopened and shows
                // nothing.
                if(permissions.length == 2) {

                    rawStart(context, model, anyChatCallBack);
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                Toast.makeText(context, "未获取到相关权限", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

    }

    /**
     *
     * @param context       上下文
     * @param model         视频聊天参数
     * @param anyChatCallBack 回调
     * @param uiVersion 视频界面版本
     */
    public void start(Context context, AnyChatModel model, AnyChatCallBack anyChatCallBack, int uiVersion) {

        // UI_VERSION is static, so this value stays in effect for later three-argument starts as
        // well.
        VideoManager.UI_VERSION = uiVersion;
        start(context, model, anyChatCallBack);
    }

    private void rawStart(Context context, AnyChatModel model, AnyChatCallBack anyChatCallBack) {

        Intent intent = new Intent();
        intent.putExtra("userId", model.getUserId());
        intent.putExtra("appGuid", model.getAppGuid());
        intent.putExtra("empId", model.getEmpNo());
        intent.putExtra("videoServer", model.getVideoServer());
        intent.putExtra("videoPort", model.getVideoPort());
        intent.putExtra("roomId", model.getRoomId());

        mAnyChatCallBack = anyChatCallBack;

        intent.setClass(context, VideoActivity.class);
        context.startActivity(intent);
    }

    public AnyChatCallBack getAnyChatCallBack() {

        return mAnyChatCallBack;
    }

    public void init(Context context) {

        CRHAppCore.setApplication(context);
    }

    private AnyChatManager(){

    }

    public static AnyChatManager getInstance() {

        return instance;
    }

    //接口回调
    public interface AnyChatCallBack {
        void onCallBack(int flag, String entranceId, String cookie);
    }

}

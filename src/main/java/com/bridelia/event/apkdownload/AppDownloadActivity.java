/*
 * Runs an app download screen: it starts a download service, then turns the messages that service
 * posts back into a progress dialog. The service gets a Messenger built on a HandlerHolder, so its
 * messages reach handlerMessage on this activity's thread. The dialog appears on message 1, is
 * updated on message 2 and the activity finishes on message 8 or 16. A local broadcast receiver is
 * registered together with the service start and unregistered in onDestroy.
 */
package com.bridelia.event.apkdownload;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;

import com.bridelia.event.MainApplication;
import com.bridelia.event.R;
import com.bridelia.event.utils.LogUtils;

public class AppDownloadActivity extends Activity implements HandlerHolder.OnReReceiveMsgLis {
    /**
     * Created once by showDialog and reused; null until message 1 arrives, so progress messages
     * before it are ignored.
     */
    private ApkDownloadDialogFragment mDialogFragment;//进度展示dialog
    private ApkDownloadReceiver mReceiver;
    private HandlerHolder mApkHandler;
    /**
     * Read from the launch intent in onCreate and shown in the dialog on every progress update.
     */
    private String mServerVersion;


    @Override
    public void handlerMessage(Message msg) {

        // Message codes come from the download service; unknown codes are ignored.
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                Bundle bundle = msg.getData();
                // Both sizes default to 0 when the service leaves a key out of the bundle.
                int completeSize = bundle.getInt("downloaded", 0);
                int totalSize = bundle.getInt("total", 0);
                updateDialogContent(completeSize, totalSize);
                LogUtils.d("liujie","downloaded:"+completeSize+"|||total-size:"+totalSize);
                break;
            case 8:
                canceledDialog();
                break;
            case 16:
                canceledDialog();
                break;
            default:
                break;
        }

    }


    private void initDialogContent(String serverVersion) {
        if (mDialogFragment != null&&!isEmpty(serverVersion)) {
            mDialogFragment.setVersionNum(serverVersion);
        }
    }

    private void updateDialogContent(int completeSize, int totalSize) {
        // The getActivity check skips updates while the fragment is not attached to this activity.
        if (mDialogFragment!=null&&mDialogFragment.getActivity()!=null) {
            initDialogContent(mServerVersion);
            // The product is computed in long so large byte counts don't overflow int: 30,000,000
            // * 100 exceeds Integer.MAX_VALUE. For example, 512 of 2048 gives 51200 / 2048 = 25.
            mDialogFragment.setPrgBar((int) (((long)completeSize * 100) / (long)totalSize));
            mDialogFragment.setPrgPercent((int) (((long)completeSize * 100) / (long)totalSize));
            mDialogFragment.setPrgNum(completeSize, totalSize);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_download);
        MainApplication.getInstance().addActivity(this);
        // The intent must carry serverVersion and url; the url becomes the service intent's data.
        mServerVersion = getIntent().getStringExtra("serverVersion");
        String url = getIntent().getStringExtra("url");
        startDownloadService(mServerVersion, url);
    }

    @Override
    protected void onDestroy() {

        // Unregistered only if startDownloadService registered it, and then set to null so it is
        // not unregistered twice.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();

        canceledDialog();

    }

    private void showDialog() {
        if (mDialogFragment==null) {
            mDialogFragment=new ApkDownloadDialogFragment();
            mDialogFragment.show(getFragmentManager(), "apkDialogFragment");
        }
    }

    private void canceledDialog() {
        // Every close path ends the whole activity, not just the dialog.
        finish();
    }

    private void startDownloadService(String serverVersion, String url) {
         String installedVersion = ServiceUtils.getInstalledVersion(this);
        // The download starts only when an installed version can be read; otherwise no service
        // starts and no receiver is registered.
        if (!isEmpty(installedVersion)) {
            // The dot-stripped version is only logged here.
            installedVersion = installedVersion.replace(".", "");
            LogUtils.d("start download:"+installedVersion);
            Intent intent = new Intent(this, ApkDownloadService.class);
            intent.setData(Uri.parse(url));
            mApkHandler = new HandlerHolder(this);
            Messenger messenger = new Messenger(mApkHandler);
            intent.putExtra("messenger", messenger);
            startService(intent);
            mReceiver = new ApkDownloadReceiver();
            regist(mReceiver);
        }
    }

    private void regist(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("com.bridelia.event.BROADCAST");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    private boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

}

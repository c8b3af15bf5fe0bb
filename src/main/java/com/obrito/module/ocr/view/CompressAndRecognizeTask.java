/*
 * Runs recognition on an image file off the UI thread and returns the result to the caller.
 * onPreExecute shows a progress dialog. doInBackground passes the image at the given path through
 * Util.imageInProportion into a target file, decodes that file and hands the bitmap to
 * IDCardManager.recPhoto. The target file is either the one given to the constructor or a new temp
 * file under saveDir. onPostExecute dismisses the dialog and passes the result and the target
 * file's path to the callback.
 */
package com.obrito.module.ocr.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.IDCardManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 压缩和识别图片并返回识别结果
 */

public class CompressAndRecognizeTask extends AsyncTask<String, Void, EXIDCardResult> {

  private Activity mContext;
  private File file;
  /**
   * Static and shared by every task; createFile puts its temp images in a temp_image folder under
   * the external storage root.
   */
  public static String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
  private RecognizeCallback callback;
  private ViewUtil viewUtil;

  public interface RecognizeCallback {
    void onSuccess(EXIDCardResult result, String idcardPath);
  }

  public CompressAndRecognizeTask(Activity context, RecognizeCallback callback) {
    this.mContext = context;
    this.callback = callback;
    this.viewUtil = new ViewUtil(context);
  }

  public CompressAndRecognizeTask(Activity context, File file, RecognizeCallback callback) {
    this.mContext = context;
    this.file = file;
    this.callback = callback;
    this.viewUtil = new ViewUtil(context);
  }

  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

    }

  };

  private EXIDCardResult result = null;
  private String resultPath;

  @Override
  protected EXIDCardResult doInBackground(String... strings) {
    try {
      // Only the first argument is read, so execute must be given the source image path.
      String path = strings[0];
      // Gives the worker thread a Looper when it has none; only then can code running on it create
      // a Handler without naming a Looper.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      // With no file from the constructor, a temp file is created and the source image at path is
      // deleted after recognition. With a file, the source is left in place.
      if (file == null) {
        File file = createFile();
        Util.imageInProportion(path, file);
        result = IDCardManager.getInstance().recPhoto(BitmapFactory.decodeFile(file.getAbsolutePath()));
        Util.deleteFile(new File(path));
        resultPath = file.getAbsolutePath();
      } else {
        Util.imageInProportion(path, file);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        result = IDCardManager.getInstance().recPhoto(bitmap);
        resultPath = file.getAbsolutePath();
      }
    } catch (Exception e) {
      // Any failure, including a missing argument, yields a null result; resultPath keeps whatever
      // was set before the failure.
      e.printStackTrace();
      result = null;
    }
    return result;
  }

  private File createFile() {
    StringBuffer stringBuffer = new StringBuffer("temp");
    // Names the file temp_<current millis>.jpg, so two tasks started in the same millisecond would
    // share a name.
    stringBuffer.append("_").append(new Date().getTime()).append(".jpg");
    File idCardFile = new File(saveDir, stringBuffer.toString());
    if (idCardFile.exists()) {
      idCardFile.delete();
    }
    try {
      File dir = new File(CompressAndRecognizeTask.saveDir);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      // An IOException here is only printed; the File is returned whether or not it was created.
      idCardFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return idCardFile;
  }

  @Override
  protected void onPostExecute(EXIDCardResult value) {
    super.onPostExecute(value);
    viewUtil.dismissProgressDialog();
    // Called on every completion, so the callback must handle a null result and a null path.
    callback.onSuccess(value, resultPath);
  }

  /**
   * Runs on the UI thread before {@link #doInBackground}.
   */
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    viewUtil.showProgressDialog("正在压缩和识别图片...");
  }

}

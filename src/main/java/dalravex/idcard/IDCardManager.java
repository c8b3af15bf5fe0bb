/*
 * Keeps one shared set of settings and state for camera-based ID card recognition, reached through
 * getInstance(). recognize() stores the callback, clears the previous result and success flag,
 * checks that the camera opens, and then starts CaptureActivity with the chosen card side, or
 * reports camera denial instead. The running activity must be handed in through setmContext before
 * openPhoto, stopRecognize or onCardDectected run, because each of them dereferences it. The
 * package-private getters supply the activity with colours, tip texts and flags, and
 * onCardDectected, recoErrorWithWrongSide and onBack pass its events back to the callback.
 */
package dalravex.idcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.View;

import dalravex.engine.DataCallBack;
import dalravex.engine.ViewEvent;
import dalravex.exocrengine.EXIDCardResult;

public class IDCardManager {

    /**
     * Static and shared by all callers; it stays null until setPackageName is called.
     */
    private static String packageName = null;
    /**
     * Image-quality modes stored in scanMode, which starts at ID_IMAGEMODE_HIGH (2).
     */
    public final static int ID_IMAGEMODE_LOW = 0;
    public final static int ID_IMAGEMODE_MEDIUM = 1;
    public final static int ID_IMAGEMODE_HIGH = 2;

    private CaptureActivity activity;
    private DataCallBack callBack;

    private boolean photoRecUseOriginalImg = false;
    private View mView = null;
    private Context mContext;
    private int scanMode = ID_IMAGEMODE_HIGH;
    /**
     * Static, yet the constructor replaces it and recognize() sets it to null, so getResult
     * returns null from the start of a scan until setResult stores a value.
     */
    private static EXIDCardResult result;
    private boolean success = false;




    /**
     * Colours are ARGB ints, and the 0xff high byte makes the defaults opaque.
     */
    private int scanFrameColor = 0xff1a6cc7;
    private int tipRightColor = 0xff1a6cc7;
    private int tipErrorColor = 0xffff0000;
    private boolean isFront = true;
    /**
     * Set to true when a ViewEvent callback sees a card, and cleared by stopRecognize and
     * recoContinueWithSwitchSide.
     */
    private boolean isStopReco = false;
    private int tipTextSize = 24;
    private String tipFrontRightText = "请将身份证放在屏幕中央，正面朝上";
    private String tipFrontErrorText = "检测到身份证背面，请将正面朝上";
    private String tipBackRightText = "请将身份证放在屏幕中央，背面朝上";
    private String tipBackErrorText = "检测到身份证正面，请将背面朝上";
    private boolean showLogo = true;
    private boolean showPhoto = true;

    private IDCardManager(){
        result = new EXIDCardResult();
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the single instance
     * is created lazily and only once, under the class-initialisation rules.
     */
    private static class LazyHolder {
        private static IDCardManager INSTANCE = new IDCardManager();
    }

    public static IDCardManager getInstance(){
        return LazyHolder.INSTANCE;
    }

    boolean isPhotoRecUseOriginalImg() {
        return photoRecUseOriginalImg;
    }

    public void setPhotoRecUseOriginalImg(boolean photoRecUseOriginalImg) {
        this.photoRecUseOriginalImg = photoRecUseOriginalImg;
    }


    boolean isStopReco(){
        return isStopReco;
    }

    void setStopReco(boolean stopReco){
        isStopReco = stopReco;
    }

    int getScanFrameColor(){
        // The OR forces full opacity whatever alpha the caller set. For example, 0x001a6cc7
        // becomes 0xff1a6cc7.
        return scanFrameColor | 0xff000000;
    }

    int getTipTextSize(){
        return tipTextSize;
    }

    String getTipFrontRightText(){
        return tipFrontRightText;
    }

    String getTipFrontErrorText(){
        return tipFrontErrorText;
    }


    int getTipRightColor() {
        return tipRightColor;
    }

    int getTipErrorColor() {
        return tipErrorColor;
    }

    String getTipBackRightText(){
        return tipBackRightText;
    }

    String getTipBackErrorText(){
        return tipBackErrorText;
    }

    boolean isSuccess() {
        return success;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    boolean isShowPhoto(){
        return showPhoto;
    }

    boolean isShowLogo(){
        return showLogo;
    }

    /**
     * @return EXIDCardResult
     */
    public EXIDCardResult getResult() {
        return result;
    }

    void setResult(EXIDCardResult r){
        result = r;
    }

    /**
     * @return isFront
     */
    public boolean isFront() {
        return isFront;
    }

    /**
     * @return scan mode
     */
    public int getScanMode() {
        return scanMode;
    }


    /**
     * @return Package name
     */
    public static String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName Package name
     */
    public static void setPackageName(String packageName) {
        IDCardManager.packageName = packageName;
    }

    View getView() {
        return mView;
    }



    /**
     *
     * @return return true to recognize．otherwise return false
     */
    public static boolean hardwareSupportCheck() {
        // Opens the default camera and writes its own parameters back to test it. Any exception or
        // a null camera gives false.
        Camera c = null;
        boolean ret = true;
        try {
            c = Camera.open();
            Camera.Parameters mParameters = c.getParameters();
            c.setParameters(mParameters);
        } catch (Exception e) {
            ret = false;
        }
        // If open succeeded but a parameter call threw, c is non-null and ret is false, so the
        // camera is still released here.
        if (c == null) {
            ret = false;
        } else
            c.release();
        return ret;
    }

    void onBack(){
        callBack.onBack();
    }

    void onCardDectected() {

        // A ViewEvent callback keeps the activity open: the stop flag pauses recognition and
        // autofocus restarts through the activity's handler, which must be a
        // CaptureActivityHandler. Any other callback finishes the activity first and is then told
        // the outcome.
        if (callBack instanceof ViewEvent) {
            Handler handler = activity.getHandler();
            isStopReco = true;
            ((CaptureActivityHandler) handler).restartAutoFocus();
            callBack.onCardDetected(success);
        } else {
            stopRecognize();
            callBack.onCardDetected(success);
        }
    }

    void recoErrorWithWrongSide() {

        // Only ViewEvent callbacks hear about a wrong-side card, and other callbacks get no event.
        if (callBack instanceof ViewEvent) {
            ((ViewEvent) callBack).recoErrorWithWrongSide();
        }

    }


    /**
     * @param scanMode 模式选择
     */
    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    /**
     *
     * @param view 引擎包含类型View
     */
    public void setView(View view) {
        this.mView = view;
    }

    /**
     * 打开相册
     */
    public void openPhoto() {
        activity.onPhotoBtnClickID();
    }

    /**
     * 相册识别函数
     * @param bitmap 相册选择的bitmap
     */
    public EXIDCardResult recPhoto(Bitmap bitmap){
        // Runs synchronously on the given bitmap and does not store the outcome in the shared
        // result.
        IDPhoto photo = new IDPhoto();
        return photo.photoRec(bitmap);

    }



    /**
     * activity调用finish()
     */
    public void stopRecognize() {
        // The flag is cleared before finishing, so a later scan does not start paused.
        isStopReco = false;
        activity.finish();
    }


    /**
     * @param bLight 打开或关闭闪光灯
     */
    public void setFlash(boolean bLight) {
        // Passes the request to the CameraManager singleton.
        if (bLight)
            CameraManager.get().enableFlashlight();
        else
            CameraManager.get().disableFlashlight();
    }

    /**
     * 设置context
     * @param activity Activity
     */
    void setmContext(CaptureActivity activity) {
        this.activity = activity;
        // Keeps the application context rather than the activity itself, while the activity
        // reference is held separately for finish() and the photo button.
        mContext = activity.getApplicationContext();
    }


    /**
     *
     * @param isFront front or back of ID
     */
    public void recoContinueWithSwitchSide(boolean isFront) {
        // Clearing the flag lets recognition resume on the newly chosen side. The callback is then
        // cast to ViewEvent so that it can redraw the scan view.
        isStopReco = false;
        this.isFront = isFront;
        ((ViewEvent)callBack).refreshScanViewByRecoContnueWithSwitchSide(isFront);
    }

    /**
     * 设置扫描框颜色
     * @param scanFrameColor 全局变量整型
     */
    public void setScanFrameColor(int scanFrameColor) {
        this.scanFrameColor = scanFrameColor;
    }


    /**
     * 设置提示字体大小
     * @param tipTextSize 全局变量整形
     */
    public void setTipTextSize(int tipTextSize) {
        this.tipTextSize = tipTextSize;
    }

    /**
     * 设置正确提示字体颜色
     * @param tipRightColor 全局变量整型
     */
    public void setTipRightColor(int tipRightColor) {
        this.tipRightColor = tipRightColor;
    }

    /**
     * 设置错误提示字体颜色
     * @param tipErrorColor 全局变量整型
     */
    public void setTipErrorColor(int tipErrorColor) {
        this.tipErrorColor = tipErrorColor;
    }

    /**
     * 识别身份证正面或反面
     * @param front 识别身份证的面
     */
    public void setFront(boolean front) {
        isFront = front;
    }

    /**
     * 身份证正面提示文字正确提示
     * @param tipFfrontRightText 全局变量字符串
     */
    public void setTipFrontRightText(String tipFfrontRightText) {
        this.tipFrontRightText = tipFfrontRightText;
    }

    /**
     * 身份证正面提示文字错误提示
     * @param tipFfrontErrorText 全局变量字符串
     */
    public void setTipFrontErrorText(String tipFfrontErrorText) {
        this.tipFrontErrorText = tipFfrontErrorText;
    }

    /**
     * 身份证背面提示文字正确提示
     * @param tipBackRightText 全局变量字符串
     */
    public void setTipBackRightText(String tipBackRightText) {
        this.tipBackRightText = tipBackRightText;
    }

    /**
     * 身份证背面提示文字错误提示
     * @param tipBackErrorText 全局变量字符串
     */
    public void setTipBackErrorText(String tipBackErrorText) {
        this.tipBackErrorText = tipBackErrorText;
    }

    /**
     * 是否显示头像框
     * @param showPhoto 全局变量bool值
     */
    public void setShowPhoto(boolean showPhoto){
        this.showPhoto = showPhoto;
    }

    /**
     * 是否显示Logo
     * @param showLogo 全局变量bool值
     */
    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /**
     * 调用身份证摄像头识别
     * @param callBack 回调接口
     * @param context 上下文
     */

    public void recognize(DataCallBack callBack, Context context) {
        // Resetting result and success before launching means that stale values from an earlier
        // scan are not seen by the new activity or the caller.
        this.callBack = callBack;
        result = null;
        success = false;
        if(hardwareSupportCheck()) {
            Intent intent = new Intent(context, CaptureActivity.class);
            // The side is passed under the key "isFont", so whatever reads it must use that exact
            // key.
            intent.putExtra("isFont", isFront);
            context.startActivity(intent);
        }else{
            // No activity is started in this case, and only the callback is notified.
            callBack.onCameraDenied();
        }
    }




}

/*
 * Drives camera-based ID card and bank card scanning screens on top of IDCardManager and
 * BankManager, and reports every outcome to one OnRecognizeCallBack. A process-wide instance
 * inflates the scanner layout, wires its buttons and dialogs, starts the engine, and receives the
 * engine's callbacks through the interfaces it implements. Each scan starts a once-per-second
 * counter on a main-looper Handler, which shows a retry dialog once maxTimeOut is passed. Several
 * pieces of state are shared between the click listeners and onCardDetected: flags for which side
 * is recognized, a guard against accepting a second result, and the runtime ID of the preview's
 * confirm button. setOnRecognizeCallBack must be called before a scan, because the listeners call
 * the callback without a null check.
 */
package com.obrito.module.ocr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.module.ocr.core.OCRService;
import com.obrito.module.ocr.model.RecognizeResult;
import com.obrito.module.ocr.view.CustomBankcardView;
import com.obrito.module.ocr.view.Util;

import dalravex.bankcard.BankManager;
import dalravex.bankcard.ViewEvent;
import dalravex.engine.EngineManager;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.IDCardManager;

/**
 * Takes part in both engines' callback protocols: the engine-package ViewEvent (ID card detection,
 * wrong side, side switching), the bank card ViewEvent, and CustomBankcardView's recognize
 * listener, which delivers the finished bank card result.
 */
public class RecognitionManager implements dalravex.engine.ViewEvent, ViewEvent, CustomBankcardView.OnBankcardRecognizeListener {

    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static RecognitionManager instance = null;
    /**
     * Activity used to inflate layouts, read resources and show toasts; getInstance replaces it on
     * each call.
     */
    private Activity context;
    private View customView;
    private View layoutPreview;
    /**
     * Shared by the ID card and bank card flows: each scan method reassigns it, so showTimeDialog
     * reveals whichever flow's dialog was inflated last.
     */
    View confirmDialog;
    View flashDialog;
    View screenConfirmDialog;
    private View customBankcardView;
    View infoDialog;
    /**
     * Set once a detection has been accepted, so repeated onCardDetected(true) calls from the
     * engine are ignored until a rescan, reselect or "take other side" click clears it; while set
     * it also silences the wrong-side toast.
     */
    private boolean isSuccess = false;
    /**
     * Side requested by the last scanIDCard call; unlike picNo, onCardDetected does not update it,
     * and reScann reads it to decide which side to restart.
     */
    private boolean isFront = false;
    /**
     * frontIsOk and backIsOk record which sides produced a result in the current session; onResume
     * and scanBankCard reset both, and the timeout only fires while at least one is still false.
     */
    private boolean frontIsOk = false;
    private boolean backIsOk = false;
    TextView use;
    ImageView iv_image;
    TextView reScanner;
    TextView cancel;
    ImageView scanLine;
    TextView textView;
    private ImageView maskIDFront;
    private ImageView maskIDBack;
    ImageView btn_photo_id;
    ImageView iv_take_pic;
    private ImageView scnnerLine;//银行卡扫码线
    private ImageView info;
    private ImageView back;
    private TextView name;
    private TextView tv_cancel;
    private TextView tv_sure_open;
    private CustomBankcardView customBankcardViewID;
    /**
     * Mirrors the torch state for the ID card screen, because the checkbox's own checked state is
     * not read when deciding whether to turn the flash off or to ask first.
     */
    boolean isOpen = false;
    private TextView takeMode;
    private TextView scannerAgain;
    private TextView screenDialogClose;
    private TextView screenDialogAgain;
    private TextView closeInfoDialog;
    CheckBox cb_flash_id;
    private OnRecognizeCallBack onRecognizeCallBack;
    /**
     * Last converted result, kept so the confirm button can check its completeness flag and so
     * getCurrentRecognizeResult can return it.
     */
    private RecognizeResult currentRecognizeResult = null;
    /**
     * Either the caller's value ("all" or a side name) or, after a detection, "front" or "back";
     * it is stamped onto each result and passed to onTakePhoto when neither side is done yet.
     */
    private String picNo;
    /**
     * True when the caller passed "all", meaning both sides are wanted in one session and a
     * recognized side switches the engine to the other one.
     */
    private boolean isAll = false;
    private static String packageName;

    public static void setPackageName(String packageName) {
        RecognitionManager.packageName = packageName;
    }

    private static final String PACKAGE_NAME = "com.torvora.app.sjkh";
    private static final int MAX_TIMEOUT = 20;
    private static final int MSG_COUNT = 1;
    private static final int MSG_CLEAR = 2;
    /**
     * Seconds the counter may run before the retry dialog shows; shared by every scan and changed
     * through setMaxTimeOut.
     */
    public static int maxTimeOut = 20;
    /**
     * Ticks counted by the handler; reset only through MSG_CLEAR, never directly from the scan
     * methods.
     */
    private int currentTime = 0;

    /**
     * 设置超时时间
     */
    public static void setMaxTimeOut(int maxTimeOut) {
        // Zero falls back to 20 seconds; every other value, including a negative one, is stored as
        // given.
        if (maxTimeOut == 0) {
            RecognitionManager.maxTimeOut = 20;
        } else {
            RecognitionManager.maxTimeOut = maxTimeOut;
        }

    }

    /**
     * Later calls return the same instance, bound to the activity passed in the latest call.
     */
    public static RecognitionManager getInstance(Activity activity) {
        // Later calls rebind the shared instance to the new activity instead of creating another,
        // so views and state from an earlier screen stay in the fields until the next scan
        // reinflates them.
        if (instance == null) {
            instance = new RecognitionManager(activity);
        } else {
            instance.context = activity;
        }
        return instance;
    }

    private RecognitionManager(Activity context) {
        this.context = context;
    }

    /**
     * Runs on the main looper, so the tick and the dialog it shows run on the UI thread, whatever
     * thread calls startCounter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNT:
                    // Example with maxTimeOut 20: the first tick runs at once with currentTime 0
                    // and reschedules itself one second later; at about 21 seconds the handled
                    // tick sees 21 > 20, stops counting and shows the dialog. If both sides are
                    // already recognized, it keeps ticking instead.
                    if (currentTime > maxTimeOut && (!frontIsOk || !backIsOk)) {
                        endCounter();
                        showTimeDialog();
                    } else {
                        currentTime++;
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT, 1000);
                    }
                    break;
                case MSG_CLEAR:
                    // Handled in queue order, so in endCounter followed by startCounter the reset
                    // runs before the new first tick and the count restarts from zero.
                    currentTime = 0;
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
    /**
     * True while the preview belongs to a live camera scan, false after the user switched to
     * picking a photo; the preview's second button reads it to choose between rescanning and
     * reopening the picker.
     */
    private boolean isScan = true;


    private void showTimeDialog() {
        confirmDialog.setVisibility(View.VISIBLE);
    }

    private void startCounter() {
        // Sends the first tick at once; each tick then schedules the next, so calling this while a
        // chain is already pending would start a second chain.
        mHandler.sendEmptyMessage(MSG_COUNT);
    }

    private void endCounter() {
        // Removing pending ticks first stops the chain; the reset is sent through the queue rather
        // than assigned so it stays ordered with any later start.
        mHandler.removeMessages(MSG_COUNT);
        mHandler.sendEmptyMessage(MSG_CLEAR);
    }

    public void onResume() {
        // Clears all progress so the next detection starts a new session; fields such as picNo and
        // isAll keep their values until the next scanIDCard.
        frontIsOk = false;
        backIsOk = false;
        isSuccess = false;
    }

    public void initBankCardEngine() {
        // Same steps as endCounter: stop any running timeout chain and reset the count.
        mHandler.removeMessages(MSG_COUNT);
        mHandler.sendEmptyMessage(MSG_CLEAR);
        // Registration is static on CustomBankcardView, so the bank card result reaches this
        // instance's onBankCardDetected(RecognizeResult) whichever activity it is bound to.
        CustomBankcardView.setOnBankcardRecognizeListener(this);
        BankManager.getInstance().showLogo(false);
    }

    /**
     * Configures process-wide engine singletons from the given activity's resources; it does not
     * touch the RecognitionManager instance, so it can run before getInstance.
     */
    public static void initIDCardEngine(Activity activity) {
        EngineManager.getInstance().initEngine(activity);
        BankManager.setPackageName("com.obrito.module.ocr");
        IDCardManager.setPackageName("com.obrito.module.ocr");
        IDCardManager.getInstance().setScanMode(2);
        IDCardManager.getInstance().setTipErrorColor(Color.RED);
        IDCardManager.getInstance().setTipFrontErrorText(activity.getString(R.string.tip_recognize_error));
        IDCardManager.getInstance().setPhotoRecUseOriginalImg(true);
    }

    public static void finishEngine() {
        EngineManager.getInstance().finishEngine();
    }

    private void openPhoto() {
        IDCardManager.getInstance().openPhoto();
    }

    /**
     * Restarts the side just shown in the preview by clearing its "ok" flag and telling the engine
     * to continue on that side (true for front, false for back, matching
     * refreshScanViewByRecoContnueWithSwitchSide). The confirm button's runtime ID encodes where
     * the session is. In "all" mode only two cases restart: a front-first result awaiting the
     * back, or a completed back. In single mode, a rescan happens only when the button carries
     * id_submit.
     */
    private void reScann() {
        isSuccess = false;
        layoutPreview.setVisibility(View.GONE);
        // Which side is restarted here depends on the isFront field from scanIDCard, not on the
        // side the engine last recognized.
        if (isAll) {
            if (isFront && use.getId() == R.id.id_submit_and_take_back) {

                frontIsOk = false;
                IDCardManager.getInstance().recoContinueWithSwitchSide(true);
                onRecognizeCallBack.onScannerAgain(true);

            } else {
                if (backIsOk && use.getId() == R.id.id_submit) {
                    backIsOk = false;
                    onRecognizeCallBack.onScannerAgain(false);
                    IDCardManager.getInstance().recoContinueWithSwitchSide(false);
                }
            }
        } else {
            if (use.getId() == R.id.id_submit) {
                if (isFront) {
                    frontIsOk = false;
                    IDCardManager.getInstance().recoContinueWithSwitchSide(true);
                    onRecognizeCallBack.onScannerAgain(true);

                } else {
                    backIsOk = false;
                    IDCardManager.getInstance().recoContinueWithSwitchSide(false);
                    onRecognizeCallBack.onScannerAgain(false);

                }
            }
        }

    }

    /**
     * A null view leaves the engine's current view in place; the timeout counter starts right
     * after recognition begins, without resetting the count first.
     */
    private void scanIDCard(View view, Activity activity, dalravex.engine.ViewEvent viewEvent) {
        if (view != null) {
            IDCardManager.getInstance().setView(view);
        }
        IDCardManager.getInstance().recognize(viewEvent, activity);
        startCounter();
    }

    private void setIDCardFlash(boolean isOpen) {
        IDCardManager.getInstance().setFlash(isOpen);
    }

    private void setBankCardFlash(boolean isOpen) {
        BankManager.getInstance().setFlash(isOpen);
    }

    /**
     * Builds the ID card scanner screen: inflates a fresh layout, looks up every control, hides
     * all overlays, fills in the styled tips, attaches listeners, and then starts recognition with
     * this object as the engine callback. picNo must be non-null, because equals is called on it.
     */
    public void scanIDCard(String picNo, boolean isFront) {
        this.picNo = picNo;
        this.isFront = isFront;

        if (picNo.equals("all")) {
            isAll = true;
        } else {
            isAll = false;
        }
        IDCardManager.getInstance().setFront(isFront);
        // Inflated on each call, so the view fields always point at the newest layout and
        // listeners from earlier calls stay attached only to the discarded views.
        customView = LayoutInflater.from(context).inflate(R.layout.ocr_crh_rec_custom_view, null);
        scanLine = (ImageView) customView.findViewById(R.id.ocr_scan_line);
        cb_flash_id = (CheckBox) customView.findViewById(R.id.cb_flash_id);
        btn_photo_id = (ImageView) customView.findViewById(R.id.btn_photo_id);
        iv_take_pic = (ImageView) customView.findViewById(R.id.iv_take_pic);
        cancel = (TextView) customView.findViewById(R.id.cancel);
        textView = (TextView) customView.findViewById(R.id.textView);
        layoutPreview = customView.findViewById(R.id.layout_recognize_preview);
        confirmDialog = customView.findViewById(R.id.layout_confirm_dialog);
        flashDialog = customView.findViewById(R.id.layout_flash_dialog);
        screenConfirmDialog = customView.findViewById(R.id.layout_screen_confirm_dialog);
        screenDialogClose = (TextView) screenConfirmDialog.findViewById(R.id.tv_close);
        screenDialogAgain = (TextView) screenConfirmDialog.findViewById(R.id.tv_re_take);
        screenDialogAgain.setText(R.string.string_rescan);
        tv_sure_open = (TextView) flashDialog.findViewById(R.id.tv_sure_open);
        tv_cancel = (TextView) flashDialog.findViewById(R.id.tv_cancel);
        takeMode = (TextView) confirmDialog.findViewById(R.id.tv_take_mode);
        takeMode.setText(R.string.string_take_picture);
        scannerAgain = (TextView) confirmDialog.findViewById(R.id.tv_scanner_again);
        ImageView ivTipCard = (ImageView) confirmDialog.findViewById(R.id.iv_tip_card);
        ivTipCard.setImageResource(R.drawable.crh_rec_ic_slide_id);
        layoutPreview.setVisibility(View.GONE);
        confirmDialog.setVisibility(View.GONE);
        flashDialog.setVisibility(View.GONE);
        screenConfirmDialog.setVisibility(View.GONE);
        String photo_front = context.getString(R.string.tip_recognize_front);
        use = (TextView) layoutPreview.findViewById(R.id.iv_use);
        iv_image = (ImageView) layoutPreview.findViewById(R.id.iv_image);
        reScanner = (TextView) layoutPreview.findViewById(R.id.tv_cancel);
        reScanner.setText(R.string.string_rescan);
        maskIDBack = (ImageView) customView.findViewById(R.id.iv_id_back);
        maskIDFront = (ImageView) customView.findViewById(R.id.iv_id_front);
        String face = "";
        if (isFront) {
            face = context.getString(R.string.string_front);
            maskIDBack.setVisibility(View.GONE);
            maskIDFront.setVisibility(View.VISIBLE);
        } else {
            face = context.getString(R.string.string_back);
            maskIDFront.setVisibility(View.GONE);
            maskIDBack.setVisibility(View.VISIBLE);
        }
        // The format string takes the side word, and characters 5 to 8 of the result are then
        // colored; the offsets are fixed, so changing the string resource or the side words
        // changes which characters are highlighted.
        photo_front = String.format(photo_front, face);
        SpannableStringBuilder style = new SpannableStringBuilder(photo_front);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 5, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
        startScanLine(context, scanLine);
        // Each new scan starts in camera mode, so the preview's second button rescans until the
        // user switches to photo picking.
        isScan = true;
        TextView tc_tip = (TextView) customView.findViewById(R.id.tc_tip);
        // Each of the following styled texts uses hard-coded character offsets into the formatted
        // string, so they must be kept in step with the string resources and the inserted phrases.
        String bottomTip = String.format(context.getString(R.string.string_recognoze_tip_bottom), "深色背景");
        SpannableStringBuilder style2 = new SpannableStringBuilder(bottomTip);
        style2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tc_tip.setText(style2);

        ImageView btnBack = (ImageView) customView.findViewById(R.id.btn_back_id);
        TextView flash_msg = (TextView) flashDialog.findViewById(R.id.tv_open_flash_msg);
        String open_flash_msg = String.format(context.getResources().getString(R.string.tip_flash_open_msg), "造成拍摄照片反光");
        SpannableStringBuilder flash_ss = new SpannableStringBuilder(open_flash_msg);
        flash_ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 8, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        flash_msg.setText(flash_ss);
        TextView dialog_msg = (TextView) confirmDialog.findViewById(R.id.tv_tip_msg);
        String dialog_msg_tips = String.format(context.getResources().getString(R.string.tip_scann_failed_dialog_msg), "把身份证放在深色背景上更容易识别");
        SpannableStringBuilder style3 = new SpannableStringBuilder(dialog_msg_tips);
        style3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 21, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog_msg.setText(style3);

        TextView screenDiaolg_msg_tips = (TextView) screenConfirmDialog.findViewById(R.id.tv_open_flash_msg);
        String screenDiaolg_msg = String.format(context.getResources().getString(R.string.tip_cannot_submit), "光斑、暗影、遮挡或边角缺失");
        SpannableStringBuilder screenDiaolg_msg_tips_ss = new SpannableStringBuilder(screenDiaolg_msg);
        screenDiaolg_msg_tips_ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 10, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        screenDiaolg_msg_tips.setText(screenDiaolg_msg_tips_ss);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopIDCardEngine();
                endCounter();
                onRecognizeCallBack.onCancel();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopIDCardEngine();
                endCounter();
                // Forwards isAll so the caller knows whether this was a both-sides session.
                onRecognizeCallBack.onSave(isAll);
            }
        });
        iv_take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCounter();
                stopIDCardEngine();
                // Asks the caller to photograph the side still missing: "back" if the front is
                // done, otherwise "front" if the back is done, otherwise the requested picNo.
                if (frontIsOk) {
                    onRecognizeCallBack.onTakePhoto(isAll, "back");
                } else if (backIsOk) {
                    onRecognizeCallBack.onTakePhoto(isAll, "front");
                } else {
                    onRecognizeCallBack.onTakePhoto(isAll, picNo);
                }
            }
        });

        btn_photo_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCounter();
                // The count is reset without restarting, and isScan is cleared so the preview's
                // second button reopens the picker instead of rescanning.
                openPhoto();
                isScan = false;
                reScanner.setText(R.string.string_rechoice);
            }
        });
        cb_flash_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change while the torch is on always turns it off; a change while it is off
                // only opens the confirmation dialog, and the torch turns on only from
                // tv_sure_open.
                if (isOpen) {
                    setIDCardFlash(false);
                    cb_flash_id.setBackgroundResource(R.drawable.crh_rec_flash_normal);
                    isOpen = false;
                } else {
                    flashDialog.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashDialog.setVisibility(View.GONE);
                setIDCardFlash(false);
                isOpen = false;
                cb_flash_id.setBackgroundResource(R.drawable.crh_rec_flash_normal);
            }
        });
        tv_sure_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashDialog.setVisibility(View.GONE);
                setIDCardFlash(true);
                isOpen = true;
                cb_flash_id.setBackgroundResource(R.drawable.crh_rec_flash_open);
            }
        });
        takeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.setVisibility(View.GONE);
                // Stays unclickable until the next scanIDCard inflates a new button, so a second
                // tap cannot send onTakePhoto twice.
                takeMode.setClickable(false);
                endCounter();
                stopIDCardEngine();
                if (frontIsOk) {
                    onRecognizeCallBack.onTakePhoto(isAll, "back");
                } else if (backIsOk) {
                    onRecognizeCallBack.onTakePhoto(isAll, "front");
                } else {
                    onRecognizeCallBack.onTakePhoto(isAll, picNo);
                }
            }
        });
        scannerAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.setVisibility(View.GONE);
                isScan = true;
                reScanner.setText(R.string.string_rescan);
                // Ending before starting removes the finished tick chain and queues the reset
                // ahead of the new first tick, so the user gets the full timeout again;
                // recognition itself keeps running.
                endCounter();
                startCounter();
            }
        });

        screenDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenConfirmDialog.setVisibility(View.GONE);
            }
        });

        screenDialogAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenConfirmDialog.setVisibility(View.GONE);
                // Rescans the side from the preview and returns to camera mode; the screen dialog
                // only opens from the confirm button, after a result was flagged as incomplete
                // while OCRService.isShadow is set.
                reScann();
                isScan = true;
                reScanner.setText(R.string.string_rescan);
            }
        });
        scanIDCard(customView, context, this);
    }

    public void setView(View customView) {

    }

    public void stopIDCardEngine() {
        // stopScanLine tolerates a null view, so this can be called before any scan screen was
        // built.
        stopScanLine(scanLine);
        IDCardManager.getInstance().stopRecognize();
    }

    @Override
    public void onCardDetected(boolean isSuccess) {
        if (isSuccess) {
            // The timeout is stopped for every successful detection, including duplicates that are
            // then ignored.
            endCounter();
            if (!this.isSuccess) {
                // The class-level lock prevents a second result from slipping in while this block
                // runs. The isSuccess check sits outside the lock, so two concurrent calls could
                // both pass it.
                synchronized (RecognitionManager.class) {
                    this.isSuccess = true;

                    EXIDCardResult result = IDCardManager.getInstance().getResult();
                    layoutPreview.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) layoutPreview.findViewById(R.id.imageView);
                    // type 1 shows the front example image and type 2 the back; any other type, or
                    // a null result, leaves the image as it was.
                    if (result != null && result.type == 1) {
                        imageView.setImageResource(R.drawable.crh_rec_example);
                    } else if (result != null && result.type == 2) {
                        imageView.setImageResource(R.drawable.crh_rec_example_back);
                    }
                    // With a null result, isSuccess stays true while nothing is shown in the
                    // preview's controls, so further detections are ignored until something clears
                    // the flag.
                    if (result != null) {
                        RecognizeResult recognizeResult = new RecognizeResult();
                        recognizeResult.setAddress(result.address);
                        recognizeResult.setBirth(result.birth);
                        recognizeResult.setCardnum(result.cardnum);
                        recognizeResult.setImgtype(result.imgtype);
                        recognizeResult.setIsComplete(result.isComplete);
                        recognizeResult.setName(result.name);
                        recognizeResult.setNation(result.nation);
                        recognizeResult.setSex(result.sex);
                        recognizeResult.setOffice(result.office);
                        recognizeResult.setType(result.type);
                        // The card image is passed through Util.saveImage, and its return value is
                        // what the result carries, not the Bitmap.
                        recognizeResult.setStdCardIm(Util.saveImage(result.stdCardIm));
                        recognizeResult.setnColorType(result.nColorType);
                        recognizeResult.setValiddate(result.validdate);
                        recognizeResult.setPicNo(picNo);
                        currentRecognizeResult = recognizeResult;
                        Log.d("tag", ">>>>>>>>>>>is all is " + isAll);
                        if (isAll) {
                            // The engine's own side flag, not the isFront field, decides which
                            // side this result belongs to.
                            if (IDCardManager.getInstance().isFront()) {
                                frontIsOk = true;
                                picNo = "front";
                                onRecognizeCallBack.onCardDetected(recognizeResult);

                                if (!backIsOk) {
                                    // The button ID is changed at runtime and serves as the
                                    // session state. id_submit_and_take_back means the front is
                                    // done and the back is still needed. The engine is switched to
                                    // the back side now, so it keeps scanning behind the preview.
                                    use.setId(R.id.id_submit_and_take_back);
                                    IDCardManager.getInstance().recoContinueWithSwitchSide(false);
                                    use.setText(R.string.string_finish);
                                } else {
                                    // Both sides are now done, so the button finishes the session.
                                    use.setId(R.id.id_submit);
                                    use.setText(R.string.string_finish);
                                }
                            } else {
                                backIsOk = true;
                                picNo = "back";
                                onRecognizeCallBack.onCardDetected(recognizeResult);
                                if (!frontIsOk) {
                                    // Mirror of the front case: back done, front still needed, and
                                    // the engine is switched to the front side right away.
                                    use.setId(R.id.id_submit_and_take_front);
                                    IDCardManager.getInstance().recoContinueWithSwitchSide(true);
                                    use.setText(R.string.string_finish);
                                } else {
                                    use.setId(R.id.id_submit);
                                    use.setText(R.string.string_finish);
                                }
                            }
                        } else {
                            // In single-side mode each recognized side finishes directly with
                            // id_submit.
                            if (IDCardManager.getInstance().isFront()) {
                                frontIsOk = true;
                                picNo = "front";
                                onRecognizeCallBack.onCardDetected(recognizeResult);
                                use.setId(R.id.id_submit);
                                use.setText(R.string.string_finish);
                            } else {
                                backIsOk = true;
                                picNo = "back";
                                onRecognizeCallBack.onCardDetected(recognizeResult);
                                use.setId(R.id.id_submit);
                                use.setText(R.string.string_finish);
                            }
                        }
                        iv_image.setImageBitmap(result.stdCardIm);
                        // Listeners are replaced on each accepted detection, so they always act on
                        // the state from the latest result.
                        use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layoutPreview.setVisibility(View.GONE);
                                if (v.getId() == R.id.id_submit) {
                                    // When OCRService.isShadow is set and the result's
                                    // completeness flag equals 1, submission is blocked: the
                                    // screen dialog opens, the timeout is reset, and onComplete is
                                    // not sent.
                                    if (OCRService.isShadow && currentRecognizeResult != null && currentRecognizeResult.getIsComplete() == 1) {
                                        screenConfirmDialog.setVisibility(View.VISIBLE);
                                        endCounter();
                                        return;
                                    }
                                    endCounter();
                                    stopIDCardEngine();
                                } else if (v.getId() == R.id.id_submit_and_take_back) {
                                    // Clearing the guard lets the engine, already switched to the
                                    // other side, deliver the next detection; the counter restarts
                                    // for that side without an explicit reset.
                                    RecognitionManager.this.isSuccess = false;
                                    startCounter();

                                } else if (v.getId() == R.id.id_submit_and_take_front) {
                                    RecognitionManager.this.isSuccess = false;

                                    startCounter();

                                }
                                // Sent for the final submit and for each "take other side" click,
                                // so the callback may get onComplete more than once in one "all"
                                // session.
                                onRecognizeCallBack.onComplete();
                            }
                        });
                        reScanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In camera mode this rescans; after a switch to photo picking it
                                // reopens the picker and clears the guard so the chosen photo's
                                // result is accepted.
                                if (isScan) {
                                    reScann();
                                } else {
                                    endCounter();
                                    openPhoto();
                                    isScan = false;
                                    RecognitionManager.this.isSuccess = false;
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // Uses the application context from CRHAppCore rather than the bound activity.
            Toast.makeText(CRHAppCore.get(), "识别失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBankCardDetected(boolean isSuccess) {

    }

    @Override
    public void onCameraDenied() {
        Log.d("tag", ">>>>>onCameraDenied");
        Toast.makeText(context, "相机打开错误，请重启手机试试!", Toast.LENGTH_SHORT).show();
    }

    /**
     * @description IDCard 回调监听
     */
    @Override
    public void onBack() {
        onRecognizeCallBack.onCancel();
    }

    @Override
    public void invalideView(int functionValue) {

    }

    @Override
    public Rect getRectByOrientation(int screenOrientation) {
        return null;
    }

    @Override
    public void recoErrorWithWrongSide() {
        // Once a result is accepted, wrong-side reports are not shown, because the engine may keep
        // reporting while the preview is open.
        if (!isSuccess) {
            Toast.makeText(context, R.string.tip_id_reversed_turn_over_to_try, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshScanViewByRecoContnueWithSwitchSide(boolean isFront) {
        // Repeats the header setup from scanIDCard for the side the engine switched to, with the
        // same fixed highlight offsets 5 to 8; true means the front mask and wording.
        String photo_front = context.getString(R.string.tip_recognize_front);
        String face = "";
        if (isFront) {
            face = context.getString(R.string.string_front);
            maskIDBack.setVisibility(View.GONE);
            maskIDFront.setVisibility(View.VISIBLE);
        } else {
            face = context.getString(R.string.string_back);
            maskIDBack.setVisibility(View.VISIBLE);
            maskIDFront.setVisibility(View.GONE);
        }
        photo_front = String.format(photo_front, face);
        SpannableStringBuilder style = new SpannableStringBuilder(photo_front);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 5, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
        // Forces a redraw of the whole scanner layout so the mask and header text update together.
        customView.invalidate();
    }

    /**
     * The scan drawable is rotated 270 degrees into a new bitmap, and the decoded source is
     * recycled once the rotated copy exists; the view then runs the scan-line animation.
     */
    private void startScanLine(Context context, ImageView scanLine) {
        Matrix matrix = null;
        Bitmap bitmap = null;
        if (bitmap == null) {
            matrix = new Matrix();
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.crh_rec_ic_scan);
            matrix.setRotate(270);
            bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            if (b != null) {
                b.recycle();
            }
        }
        scanLine.setImageBitmap(bitmap);
        Animation scanAnimation = AnimationUtils.loadAnimation(context, R.anim.crh_rec_scan_line);
        scanLine.setAnimation(scanAnimation);
    }

    /**
     * Unlike the ID card scan line, this drawable is used without rotation and with its own
     * animation resource.
     */
    private void startBankCardScanLine(Context context, ImageView scanLine) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.crh_rec_ic_scan_line);
        scanLine.setImageBitmap(bitmap);
        Animation scanAnimation = AnimationUtils.loadAnimation(context, R.anim.crh_rec_bankcard_scan_line);
        scanLine.setAnimation(scanAnimation);
    }


    private void stopScanLine(ImageView scanLine) {
        // Null when no scan screen has been inflated yet.
        if (scanLine != null) {
            scanLine.clearAnimation();
        }
    }

    public void setOnRecognizeCallBack(OnRecognizeCallBack onRecognizeCallBack) {
        this.onRecognizeCallBack = onRecognizeCallBack;
    }

    /**
     * Returns the last ID card result, which stays set across sessions until the next detection
     * replaces it; bank card results are never stored here.
     */
    public RecognizeResult getCurrentRecognizeResult() {
        return currentRecognizeResult;
    }

    @Override
    public void onBankCardDetected(RecognizeResult result) {
        // The bank card engine is stopped only after the callback returns, and the timeout counter
        // is left running.
        onRecognizeCallBack.onBankCardDetected(result);
        stopBankCardEngine();

    }

    /**
     * Callbacks from the scanner screens, called on the thread the triggering click or engine
     * event uses; every method is required, since none has a default.
     */
    public interface OnRecognizeCallBack {
        void onComplete();

        void onCancel();

        /**
         * Called from the ID card cancel control with the session's "all" flag.
         */
        void onSave(boolean isAll);

        /**
         * Tells which side is being rescanned: true for front, false for back.
         */
        void onScannerAgain(boolean isFront);

        /**
         * photoType is "front", "back", or the caller's original picNo when no side was recognized
         * yet.
         */
        void onTakePhoto(boolean isAll, String photoType);

        void onCardDetected(RecognizeResult result);

        void onBankCardDetected(RecognizeResult result);
    }

    /**
     * Builds and starts the bank card scanner: inflates its layout, hands it to BankManager with
     * this object as the event target, fills the tips, starts recognition and the scan line,
     * restarts the timeout, and wires the controls. Side flags are reset so the timeout check
     * applies to this flow.
     */
    public void scanBankCard(String cardNo, Activity activity) {
        frontIsOk = false;
        backIsOk = false;
        customBankcardView = LayoutInflater.from(context).inflate(R.layout.ocr_crh_rec_custom_scanner_bankcard_view, null);
        BankManager.getInstance().setView(customBankcardView, this);
        scnnerLine = (ImageView) customBankcardView.findViewById(R.id.ocr_scan_line);
        info = (ImageView) customBankcardView.findViewById(R.id.iv_i);
        name = (TextView) customBankcardView.findViewById(R.id.tv_name);
        String scnTip = activity.getString(R.string.string_recognize_bankcard_tip);
        // The scan tip format takes the card number the caller supplied.
        name.setText(String.format(scnTip, cardNo));
        // Overwrites the field the ID card flow also uses, so from now on the timeout dialog shown
        // is the bank card one.
        confirmDialog = customBankcardView.findViewById(R.id.layout_confirm_dialog);
        back = (ImageView) customBankcardView.findViewById(R.id.tv_back);
        String dialog_msg = context.getString(R.string.tip_scann_backcard_failed_dialog_msg);
        String dialog_msg_tips = context.getString(R.string.string_tip_bankcard_put_black_bg_easy_recg);
        TextView dialog_msg_tv = (TextView) confirmDialog.findViewById(R.id.tv_tip_msg);
        String dialog_show_msg = String.format(dialog_msg, dialog_msg_tips);
        SpannableStringBuilder style = new SpannableStringBuilder(dialog_show_msg);
        // The same fixed offsets 21 to 38 as the ID card dialog, applied to a different template,
        // so both strings must keep the highlighted phrase at that position.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange)), 21, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog_msg_tv.setText(style);
        takeMode = (TextView) customBankcardView.findViewById(R.id.tv_take_mode);
        scannerAgain = (TextView) customBankcardView.findViewById(R.id.tv_scanner_again);
        infoDialog = customBankcardView.findViewById(R.id.layout_info_diialog);
        closeInfoDialog = (TextView) customBankcardView.findViewById(R.id.tv_close);
        customBankcardViewID = (CustomBankcardView) customBankcardView.findViewById(R.id.custom_bankcard_view);
        ImageView ivTipCard = (ImageView) confirmDialog.findViewById(R.id.iv_tip_card);
        ivTipCard.setImageResource(R.drawable.crh_rec_ic_tip_card);
        infoDialog.setVisibility(View.GONE);
        confirmDialog.setVisibility(View.GONE);
        BankManager.getInstance().recognize(customBankcardViewID, activity);
        startBankCardScanLine(context, scnnerLine);
        // Ending first drops any tick chain left from an earlier scan and queues the reset ahead
        // of the new first tick.
        endCounter();
        startCounter();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBankCardEngine();
                endCounter();
                onRecognizeCallBack.onCancel();
            }
        });
        // Here the alternative to scanning is manual input, so this button cancels through
        // onCancel instead of asking for a photo.
        takeMode.setText(R.string.string_input);
        takeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.setVisibility(View.GONE);
                endCounter();
                stopBankCardEngine();
                onRecognizeCallBack.onCancel();
            }
        });
        scannerAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.setVisibility(View.GONE);
                // Only the timeout restarts; bank card recognition was never stopped.
                endCounter();
                startCounter();
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.setVisibility(View.VISIBLE);
            }
        });
        closeInfoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.setVisibility(View.GONE);
            }
        });

    }

    public void stopBankCardEngine() {
        // Safe to call before scanBankCard, because stopScanLine skips a null scan-line view.
        stopScanLine(scnnerLine);
        BankManager.getInstance().stopRecognize();
    }
}

/*
 * A View that serves as the bank card scanner's overlay through the ViewEvent callbacks. The
 * scanner asks it for the guide rectangle, tells it to recompute that rectangle with invalideView,
 * and reports detection and back events. Detection results are copied into a RecognizeResult and
 * forwarded, together with back events, to a static listener shared by all instances. onDraw
 * paints one horizontal line across the guide and requests another frame after every draw.
 */
package com.obrito.module.ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.obrito.module.ocr.model.RecognizeResult;

import dalravex.bankcard.BankManager;
import dalravex.bankcard.EXBankCardInfo;
import dalravex.bankcard.ViewEvent;

public class CustomBankView extends View implements ViewEvent {

    private Rect guidRect;
    private int top;
    private int right;
    private int left;
    private int width;
    private int heigh;

    private int screenWidth;

    private Context context;
    /**
     * Static, so the listener set last receives events from every instance of this view.
     */
    private static OnBankcardRecognizeListener onBankcardRecognizeListener;

    public CustomBankView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CustomBankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rounds to the nearest pixel: 30dp at density 3.0 gives 90.5, truncated to 90.
     */
    public static int dp2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rounds to the nearest dp: 61px at density 2.0 gives 30.5 + 0.5 = 31.
     */
    public static int px2Dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public CustomBankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d(">>>", "@@@@@@@@@@@CustomBankcardView");
        // On a 1080px wide screen at density 3.0: left and right are 90, top is 525 and width is
        // 900.
        left = dp2Px(context, 30);
        right = left;
        top = dp2Px(context, 175);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        width = screenWidth - 2 * left;

        Log.d(">>", ">>>>left:" + left + "  top:" + top + "  right:" + right + " width:" + width);

        // The first guide uses fixed right and bottom pixels, 950 and 599, not the screen width;
        // invalideView replaces it with a width-based rect.
        guidRect = new Rect(left, top, 950, 599);
    }

    public static void setOnBankcardRecognizeListener(OnBankcardRecognizeListener onBankcardRecognizeListener) {
        CustomBankView.onBankcardRecognizeListener = onBankcardRecognizeListener;
    }

    @Override
    public Rect getRectByOrientation(int orientation) {
        // The same rect is returned for every orientation.
        return guidRect; // 可通过屏幕信息以及方向信息来计算识别框的大小、位置等
    }

    @Override
    public void invalideView(int i) {
        Log.i("TAGA", i + "aaa");
        // Height is 0.63084 of the guide width. For a 1080px view with left 90: right 990, height
        // (int) (900 * 0.63084) = 567, bottom 525 + 567 = 1092.
        guidRect = new Rect(left, top, getWidth() - left, (int) ((getWidth() - 2 * left) * 0.63084F) + top);

        invalidate();
    }

    @Override
    public void onBack() {
        // A listener must be set before the scanner calls this, or it throws NullPointerException.
        onBankcardRecognizeListener.onBack();
    }

    @Override
    public void onBankCardDetected(boolean success) {
        if (success) {
            // Card data is read from the BankManager singleton only on success. The card bitmap,
            // if any, goes through Util.saveImage, and the text fields are copied as they are.
            final EXBankCardInfo result = BankManager.getInstance().getCardInfo();
            RecognizeResult recognizeResult = new RecognizeResult();

            if (result.bitmap != null) {
                recognizeResult.setBitmap(Util.saveImage(result.bitmap));
            }

            recognizeResult.setStrNumbers(result.strNumbers);
            recognizeResult.setStrValid(result.strValid);
            recognizeResult.setStrCardType(result.strCardType);
            recognizeResult.setStrCardName(result.strCardName);
            recognizeResult.setStrBankName(result.strBankName);

            onBankcardRecognizeListener.onBankCardDetected(recognizeResult);
        }
    }

    @Override
    public void onCameraDenied() {

    }

    //以下会响应系统回调。
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int left = guidRect.left;
        int right = guidRect.right;
        // The line sits 32/54 of the way down the guide. For height 567: middle 336, line from 525
        // + 336 - 3 = 858 down to 861, a 3px band.
        int middle = (int) (guidRect.height() * 32.0 / 54.0);
        int top = guidRect.top + middle - 3;
        int y = top + 3;

        Rect rectUp = new Rect(left, top, right, y); // 左上右下

        Paint paint = new Paint();
        paint.setStyle (Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#1D82D2"));
        paint.setStrokeWidth(3);
        canvas.drawRect(rectUp, paint);//画线

        // Schedules another draw after every draw, so the view redraws continuously while it is
        // shown.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(">>>", "@@@@@@@@@onMeasure@@@@@@@@@");
        // Uses only the size part of each spec and ignores its mode, so the view takes all the
        // space the parent offers.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);

        Log.d(">>>>", "@@@@@@@@@>>>width:" + widthSize);
    }

    public interface OnBankcardRecognizeListener {
        void onBankCardDetected(RecognizeResult result);

        void onBack();
    }
}

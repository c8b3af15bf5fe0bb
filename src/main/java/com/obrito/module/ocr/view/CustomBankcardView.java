/*
 * A View that serves as the bank card scanner's overlay through the ViewEvent callbacks. Each draw
 * recomputes a card-shaped guide rectangle from the view width and paints a cached frame bitmap
 * scaled into it. It then adds a horizontal line inside the guide, a hint text below it and filled
 * masks over the area around it. Detection results are copied into a RecognizeResult and
 * forwarded, with back events, to a static listener shared by all instances.
 */
package com.obrito.module.ocr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.obrito.module.ocr.R;
import com.obrito.module.ocr.model.RecognizeResult;

import dalravex.bankcard.BankManager;
import dalravex.bankcard.EXBankCardInfo;
import dalravex.bankcard.ViewEvent;

public class CustomBankcardView extends View implements ViewEvent {

  private static final int POINT_SIZE = 6;
  private Context context;
  private Rect guidRect;
  private int top;
  /**
   * Static, so the listener set last receives events from every instance.
   */
  private static OnBankcardRecognizeListener onBankcardRecognizeListener;

  public CustomBankcardView(Context context) {
    super(context);
    // All three constructors set the guide top to 175dp, e.g. 525px at density 3.0; the guide's
    // other edges come from the width in guideRect.
    this.top = dp2Px(context, 175);
    this.context = context;
  }

  public CustomBankcardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.top = dp2Px(context, 175);
    this.context = context;
  }

  public CustomBankcardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.top = dp2Px(context, 175);
    this.context = context;
  }

  public static int dp2Px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 底部提示文字
   *
   * @param canvas
   * @param rect
   */
  private void drawBottomText(Canvas canvas, Rect rect) {
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setTextSize(Util.sp2px(context, 14));
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    float fontHeight = paint.getFontMetrics().top + 30;
    // The text is centred on the guide horizontally, with its baseline 80px below the guide's
    // bottom edge.
    float baseLine = rect.bottom + 80;
    // 计算开始绘制的位置
    canvas.drawText("将银行卡正面置于此区域，并对齐扫描框边缘", rect.centerX(), baseLine, paint);
  }

  private static final int DEFAULT_LASER_LINE_HEIGHT = 10;
  private Bitmap laserLineBitmap;
  private int laserLineHeight;

  /**
   * 绘制laser扫描条
   *
   * @param canvas
   * @param rect
   * @param pt
   */
  private void drawLaserLine(Canvas canvas, Rect rect, Paint pt) {
    if(laserLineBitmap == null) {
      laserLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crh_rec_ic_scan_line);
    }
    laserLineHeight = DEFAULT_LASER_LINE_HEIGHT;
    Rect laserRect = new Rect(rect.left, laserLineTop, rect.right, laserLineTop + laserLineHeight);
    canvas.drawBitmap(laserLineBitmap, null, laserRect, pt);
  }

  /**
   * 绘制蒙层
   *
   * @param canvas
   * @param rect
   */
  private void drawMasker(Canvas canvas, Rect rect) {
    Paint patint = getPatint();
    // r1 spans the full height left of the guide, and r3 spans the full height from the guide's
    // right edge to the view's edge.
    Rect r1 = new Rect(0, 0, rect.left, getHeight());
    // r2 covers the strip above the guide and r4 the strip below it, both from rect.left to width
    // - rect.left. With a 1080px view and left 60, both span x 60 to 1020.
    Rect r2 = new Rect(rect.left, 0, getWidth() - rect.left, rect.top);
    Rect r3 = new Rect(rect.right, 0, getWidth(), getHeight());
    Rect r4 = new Rect(rect.left, rect.bottom, getWidth() - rect.left, getHeight());
    canvas.drawRect(r1, patint);
    canvas.drawRect(r2, patint);
    canvas.drawRect(r3, patint);
    canvas.drawRect(r4, patint);
  }

  /**
   * 获取Patint
   *
   * @return
   */
  private Paint getPatint() {
    Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Every call builds a new anti-aliased fill paint in the crh_translate_masker colour.
    pt.setColor(getResources().getColor(R.color.crh_translate_masker));
    pt.setStyle(Paint.Style.FILL_AND_STROKE);
    return pt;
  }

  private static final int DEFAULT_LASER_MOVE_SPEED = 1;
  private int laserMoveSpeed = DEFAULT_LASER_MOVE_SPEED;
  private int laserLineTop;
  private int animationDelay = 40;

  /**
   * 移动laser扫描条
   *
   * @param rect
   */
  private void moveLaserSpeed(Rect rect) {
    if(laserLineTop == 0) {
      laserLineTop = rect.top;
    }
    laserLineTop = laserLineTop + laserMoveSpeed;
    if(laserLineTop >= rect.bottom) {
      laserLineTop = rect.top;
    }
    if(animationDelay == 0) {
      animationDelay = (int) (1000f * laserMoveSpeed / (rect.bottom - rect.top));
    }
    mHandler.sendEmptyMessageDelayed(1, 50);
  }

  Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          invalidate();
          break;
      }
    }
  };

  public static void setOnBankcardRecognizeListener(OnBankcardRecognizeListener onBankcardRecognizeListener) {
    CustomBankcardView.onBankcardRecognizeListener = onBankcardRecognizeListener;
  }

  @Override
  public Rect getRectByOrientation(int i) {
    // Null until invalideView or onDraw has run once; the same rect is returned for every
    // orientation.
    return guidRect; // 可通过屏幕信息以及方向信息来计算识别框的大小、位置等
  }

  @Override
  public void invalideView(int i) {
    guidRect = guideRect();
    invalidate();
  }

  @Override
  public void onBack() {
    // Unlike onBankCardDetected, this does not check for a listener, so one must be set before the
    // scanner calls it.
    onBankcardRecognizeListener.onBack();
  }

  @Override
  public void onBankCardDetected(boolean success) {
    if(success) {
      // Card data is read from the BankManager singleton only on success. The bitmap, if present,
      // goes through Util.saveImage, and the text fields are copied unchanged.
      final EXBankCardInfo result = BankManager.getInstance().getCardInfo();
      RecognizeResult recognizeResult = new RecognizeResult();

      if(result.bitmap != null) {
        recognizeResult.setBitmap(Util.saveImage(result.bitmap));
      }

      recognizeResult.setStrNumbers(result.strNumbers);
      recognizeResult.setStrValid(result.strValid);
      recognizeResult.setStrCardType(result.strCardType);
      recognizeResult.setStrCardName(result.strCardName);
      recognizeResult.setStrBankName(result.strBankName);
      // Without a listener, the detected result is dropped.
      if(onBankcardRecognizeListener != null) {
        onBankcardRecognizeListener.onBankCardDetected(recognizeResult);
      }
    }
  }

  @Override
  public void onCameraDenied() {

  }

  /**
   * Left is 20dp and right is 20dp short of the view width, round-tripped through dp. Bottom is
   * top plus 0.63084 of the guide width, so the guide keeps the card aspect ratio.
   */
  private Rect guideRect() {
    int left = dp2Px(context, 20);
    int right = dp2Px(context, Util.px2dip(context, getWidth()) - 20);
    // For right - left = 960px the height is (int) (960 * 0.63084) = 605.
    return new Rect(left, top, right, top + (int) ((right - left) * 0.63084F));
  }

  /**
   * 扫描框图片缓存
   */
  private Bitmap decodeResource;

  //以下会响应系统回调。
  @Override
  protected void onDraw(Canvas canvas) {
    // guidRect is rebuilt on every draw by guideRect, as in invalideView.
    // getRectByOrientation therefore returns whatever the latest draw or invalideView produced.
    super.onDraw(canvas);
    // 初始化扫描框
    guidRect = guideRect();

    int left = guidRect.left;
    int right = guidRect.right;
    // The line sits 32/54 of the way down the guide. For height 605: middle (int) 358.5 = 358,
    // line from top + 355 to top + 358.
    int middle = (int) (guidRect.height() * 32.0 / 54.0);
    int top = guidRect.top + middle - 3;
    int y = top + 3;

    //初始化扫描线
    Rect rectUp = new Rect(left, top, right, y); // 左上右下

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.parseColor("#1D82D2"));

    // The frame image is decoded once and kept for later draws.
    if(decodeResource == null) {
      decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.crh_rec_crh_recognize_kuang);
    }
    // zoomImage builds a new bitmap the size of the guide on every draw, and that bitmap is drawn
    // into guidRect without a paint.
    canvas.drawBitmap(zoomImage(decodeResource, guidRect.right - guidRect.left, guidRect.bottom - guidRect.top), null, guidRect, null);
    //画线
    paint.setStrokeWidth(3);
    canvas.drawRect(rectUp, paint);//画线

    //绘制底部文字和四周蒙层
    drawBottomText(canvas, guidRect);
    // The masks are painted last, so they lie over the hint text, which falls in r4 below the
    // guide.
    drawMasker(canvas, guidRect);
    // Requests another draw after every draw, so the guide is rebuilt and repainted continuously.
    postInvalidate();
  }

  public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
    // 获取这个图片的宽和高
    float width = bgimage.getWidth();
    float height = bgimage.getHeight();
    // 创建操作图片用的matrix对象
    Matrix matrix = new Matrix();
    // 计算宽高缩放率
    float scaleWidth = ((float) newWidth) / width;
    float scaleHeight = ((float) newHeight) / height;
    // 缩放图片动作
    matrix.postScale(scaleWidth, scaleHeight);
    // Copies the whole source through the matrix with filtering on; the source bitmap itself is
    // not changed.
    Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    return bitmap;
  }

  public interface OnBankcardRecognizeListener {
    void onBankCardDetected(RecognizeResult result);

    void onBack();
  }
}

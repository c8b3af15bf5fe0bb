/*
 * Draws a dial-style gauge: a grey 210-degree background arc, a gradient progress arc whose sweep
 * is `progress`, 31 tick marks spaced 7 degrees apart, a centred value text, a caption below it
 * and a white dot at the end of the progress arc. setSesameValues sets the target number and sweep
 * angle, then calls startAnim. startAnim runs two 5-second animators that rewrite `progress` and
 * `mMinNum` and post redraws, so each onDraw paints the current animated state. onMeasure must run
 * before drawing because it sets `radus`, which is the rotation pivot and the horizontal centre
 * for the text.
 */
package com.bridelia.lib.kh.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bridelia.lib.kh.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardView extends View {

    /**
     * Inset in dp, converted to pixels in the constructor; tick marks are centred this far inside
     * the left padding.
     */
    private int distance=15;//2.设置一个值以防止当stroke比较大的时候，导致边上大部分被剪切掉。

    private Paint wPaint;

    /**
     * Size in dp (converted to px in the constructor), used only when a dimension's measure mode
     * is not EXACTLY.
     */
    private int defalutSize=250;//画布大小


    private Paint wwPaint;

    private Paint nPaint;

    private Paint nk_Paint;

    private Paint lfPaint;

    private Paint ztPaint;

    private Paint btPaint;

    private Paint szPaint;

    private Paint djPaint;

    private Paint pgPaint;

    /**
     * Eleven entries alternating scores and rating words; the label loop in onDraw turns 21
     * degrees per entry.
     */
    String[] levelLabels = {"350", "较差", "550","中等", "600","良好", "650","优秀", "700","极好", "950"};


    private Paint mBitmapPaint;

    private int radus;

    /**
     * Current sweep in degrees of the progress arc, animated from its present value toward
     * mTotalAngle.
     */
    private float progress=0f;

    /**
     * Animated counter; the centre text is drawn only while it is non-zero, so nothing shows there
     * before the first animation frame.
     */
    private int mMinNum=0;

    private  int mMaxNum=100;

    private String sesameLevel="信用优秀";
    /**
     * Target sweep; 210 equals the full background arc.
     */
    private float mTotalAngle=210f;
    private  String evaluationTime="2016.09.23";
    /**
     * Reusable two-element buffer receiving the x,y of the progress arc's end on each draw.
     */
    private float[] cir_location;
    private  String levelValues;
    private ValueAnimator mAngleAnimator;
    private ValueAnimator mNumAnimator;


    public DashboardView(Context context) {
        this(context,null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //宽高默认为250
        defalutSize = dp_px(defalutSize);
        distance=dp_px(distance);
        wPaint = new Paint();
        wPaint.setAntiAlias(true);//抗锯齿
        wPaint.setColor(getResources().getColor(R.color.kh_sp_color_c18));
        wPaint.setStyle(Paint.Style.STROKE);//类型为描边
        wPaint.setStrokeWidth(20);//设置画笔的宽度

        wwPaint=new Paint();
        wwPaint.setAntiAlias(true);//抗锯齿
        wwPaint.setStyle(Paint.Style.STROKE);//类型为描边
        wwPaint.setStrokeWidth(20);//设置画笔的宽度
        final int[] SWEEP_GRADIENT_COLORS = new int[]{Color.parseColor("#F75000"), Color.parseColor("#FF2D2D")};
        //线性渐变
        Shader shader=new LinearGradient(0f,0f,-600f,600f,SWEEP_GRADIENT_COLORS,null, Shader.TileMode.CLAMP);
        wwPaint.setShader(shader);

        // Its 30 px stroke width is not used to stroke anything; onDraw uses it as the tick
        // length.
        nPaint=new Paint();
        nPaint.setAntiAlias(true);//抗锯齿
        nPaint.setColor(Color.WHITE);
        nPaint.setAlpha(50);
        nPaint.setStyle(Paint.Style.STROKE);//类型为描边
        nPaint.setStrokeWidth(30);//设置画笔的宽度

        nk_Paint=new Paint();
        nk_Paint.setAntiAlias(true);//抗锯齿
        nk_Paint.setColor(Color.GRAY);


        lfPaint=new Paint();
        lfPaint.setAntiAlias(true);//抗锯齿
        lfPaint.setStrokeWidth(2);//设置画笔的宽度
        lfPaint.setColor(Color.GRAY);

        ztPaint=new Paint();
        ztPaint.setAntiAlias(true);//抗锯齿
        ztPaint.setColor(Color.WHITE);
        ztPaint.setTextSize(25);
        ztPaint.setAlpha(100);



        btPaint=new Paint();
        btPaint.setAntiAlias(true);//抗锯齿
        btPaint.setColor(Color.WHITE);
        btPaint.setTextSize(30);
        btPaint.setAlpha(100);


        szPaint=new Paint();
        szPaint.setAntiAlias(true);//抗锯齿
        szPaint.setColor(getResources().getColor(R.color.kh_sp_color_c6));
        szPaint.setTextSize(120);

        djPaint=new Paint();
        djPaint.setAntiAlias(true);//抗锯齿
        djPaint.setColor(Color.GRAY);
        djPaint.setTextSize(40);

        pgPaint=new Paint();
        pgPaint.setAntiAlias(true);//抗锯齿
        pgPaint.setColor(Color.WHITE);
        pgPaint.setTextSize(30);
        pgPaint.setAlpha(100);

        mBitmapPaint=new Paint();
        mBitmapPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint.setColor(Color.WHITE);
        mBitmapPaint.setAntiAlias(true);
        cir_location=new float[2];

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //得到MeasureSpec的具体的属性//mode

        int wMode = MeasureSpec.getMode(widthMeasureSpec);//宽的mode

        int wSize = MeasureSpec.getSize(widthMeasureSpec);//宽的大小

        int hMode = MeasureSpec.getMode(heightMeasureSpec);//高的mode

        int hSize = MeasureSpec.getSize(heightMeasureSpec);//高的大小

        int width;

        int height;

        // EXACTLY (fixed size or match_parent) takes the given size; other modes are capped at
        // defalutSize, e.g. wrap_content in a 1080 px parent at density 3 gives min(1080, 750) =
        // 750.
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else {
            width = Math.min(wSize,defalutSize);
        }
        if (hMode == MeasureSpec.EXACTLY) {//match_parent , accurate
            height = hSize;
        } else {
            height = Math.min(hSize,defalutSize);
        }
        // Half the width, used as both the x and y of the rotation pivot, so the dial centre is
        // (radus, radus).
        radus=width/2;


        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padded bounds shared by both arcs and by the dot's path, so the dot sits exactly on the
        // arc.
        RectF rf=new RectF(getPaddingLeft(),getPaddingTop(),getWidth() - getPaddingRight(),getHeight() - getPaddingBottom());
        RectF rfs=new RectF(getPaddingLeft()+distance,getPaddingTop()+distance,getWidth() - (getPaddingRight()+distance),getHeight() - (getPaddingBottom()+distance));
        //绘制底层圆
        canvas.drawArc(rf,-195,210,false,wPaint);
        // Same start as the background arc, so a progress of 210 covers it completely.
        canvas.drawArc(rf,-195,progress,false,wwPaint);



        //横线
        canvas.save();
        // A line drawn straight up from the pivot points at -90 degrees; rotating by -105 aims it
        // at -195, the arc start.
        canvas.rotate(-105f,radus,radus );
        //笔头画笔宽度
        int startDst=(int) (getPaddingLeft()+distance-(nPaint.getStrokeWidth()/2));
        int endDst=(int)(startDst+nPaint.getStrokeWidth());
        int szDst=(int) (startDst+nPaint.getStrokeWidth()+5);
       //每个刻度7度
        for(int i=1;i<=31;i++){
            canvas.drawLine(radus,startDst,radus,endDst,nk_Paint);
            canvas.rotate(7f,radus,radus );
            }
        canvas.restore();



        canvas.save();
        canvas.rotate(-105f,radus,radus );
        for(int j=1;j<=6;j++){
            canvas.rotate(42f,radus,radus );
        }
        canvas.restore();



        //刻度值
        canvas.save();
        canvas.rotate(-105f,radus,radus );
        for(int z=0;z<levelLabels.length;z++){
            float zlen=ztPaint.measureText(levelLabels[z]);
            canvas.rotate(21f,radus,radus );
        }

        canvas.restore();



        //beta
        Rect rt = new Rect();
        // The height of "BETA" in btPaint serves as the vertical spacing unit for the text below.
        btPaint.getTextBounds("BETA",0,"BETA".length(), rt);
        float beta_hight=rt.height();
        float betaWidth=rt.width();
        //中间文字
        Rect rt1 = new Rect();
        // The drawn string is levelValues; mMinNum only gates it, so this text appears once the
        // counter leaves 0 and setLevelValues has supplied text.
        if(mMinNum!=0&&!TextUtils.isEmpty(levelValues) ){
            // Measuring a fixed reference string keeps the baseline independent of levelValues'
            // glyphs; when this branch is skipped rt1 stays empty and the caption below moves up
            // by its height.
            szPaint.getTextBounds("积极型",0,"积极型".length(), rt1);
            float textLen1=szPaint.measureText(levelValues);
            // Centred on radus by subtracting half the measured width; baseline at radus/2 + beta
            // height + reference height.
            canvas.drawText(levelValues, radus-textLen1/2 , radus / 2+beta_hight+rt1.height(), szPaint);
        }

        //风险等级
        Rect rt2 = new Rect();
        djPaint.getTextBounds(sesameLevel,0,sesameLevel.length(), rt2);
        float textLen2=djPaint.measureText(sesameLevel);
        // The caption stacks below the centre text: radus/2 + 2 × beta height + caption height +
        // centre height + 30 px.
        canvas.drawText(sesameLevel, radus-textLen2/2 , radus / 2+2*beta_hight+rt2.height()+rt1.height()+30, djPaint);

        //评估时间
        Rect rt3 = new Rect();
        pgPaint.getTextBounds(evaluationTime,0,evaluationTime.length(), rt3);
        float textLenDj=pgPaint.measureText(evaluationTime);


        //圆点

        Path path=new Path();
        // Rebuilds the progress arc as a path; PathMeasure at its full length yields the arc's end
        // point.
        path.addArc(rf,-195,progress);
        PathMeasure pathMeasure=new PathMeasure(path,false);
        pathMeasure.getPosTan(pathMeasure.getLength() * 1.0f, cir_location,null);
        mBitmapPaint.setColor(Color.WHITE);
        canvas.drawCircle(cir_location[0], cir_location[1], 8,mBitmapPaint);
        canvas.drawCircle(cir_location[0], cir_location[1], 8,mBitmapPaint);
        }


    /**
     * 启动数值动画
     */
    public void startAnim(){
        if (mAngleAnimator != null) mAngleAnimator.cancel();
        if (mNumAnimator != null) mNumAnimator.cancel();
        // Starts from the current progress so a restart continues from the present sweep; the
        // cancels above keep two animators from writing the same fields.
        ValueAnimator mAngleAnim = ValueAnimator.ofFloat(progress, mTotalAngle);
        mAngleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAngleAnim.setDuration(5000);
        mAngleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//动画过程中更新数据，让表盘跟着变化
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Float) valueAnimator.getAnimatedValue();
                // postInvalidate schedules onDraw with the new sweep.
                postInvalidate();
            }
        });
        mAngleAnim.start();
        mAngleAnimator = mAngleAnim;

        // The counter animates linearly from its current value; because mMinNum is overwritten, it
        // finishes equal to mMaxNum and the next call starts from there.
        ValueAnimator mNumAnim = ValueAnimator.ofInt(mMinNum, mMaxNum);//动画 随值变化
        mNumAnim.setDuration(5000);
        mNumAnim.setInterpolator(new LinearInterpolator());
        mNumAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mMinNum = (Integer) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        mNumAnim.start();
        mNumAnimator = mNumAnim;
    }

    /**设置芝麻信用分数
     * @param values
     */
    public void setSesameValues(int values){
        mMaxNum=values;
        // Integer arithmetic before conversion to float: 75 gives 75*210 = 15750, /100 = 157, so
        // the sweep is 157 degrees; 100 gives the full 210.
        mTotalAngle=values*210/100;
        // Replaces the caption with a fixed string on every call.
        sesameLevel="风险承受能力";
        startAnim();
    }

    /**
     *dp px 转换
     * @param values
     * @return
     */
    public int dp_px(int values){
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15 dp at density 2.75 is
        // 41.25 + 0.5, giving 41.
        return (int) (values * scale + 0.5f);
    }

    /**
     * 得到当前时间 格式 2016.09.23
     * @return
     */
    public String getCurrentTime(){
        // Uses the default locale and time zone, producing e.g. year.month.day with zero-padded
        // month and day.
        SimpleDateFormat format= new SimpleDateFormat("yyyy.MM.dd");
        Date date=new Date();
        return format.format(date);
    }

    /**
     * 设置风险后面值
     * @param levelValues
     */
    public void setLevelValues(String levelValues) {
        // Does not invalidate; the new text appears on the next redraw, such as an animation
        // frame.
        this.levelValues=levelValues;
    }
}

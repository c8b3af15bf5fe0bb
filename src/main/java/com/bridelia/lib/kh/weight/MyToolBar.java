/*
 * Toolbar layout that inflates view_mytoolbar into itself and configures title, back, more and
 * exit controls from the myToolBar_kh attributes. init runs initView before initAttr, because
 * initAttr reads the views that initView looks up. On MobileNumVerifyActivity the back button
 * shows the exit dialog, while other activities finish and call KHGoNextHelper.reject. The more
 * button gets its click handler later through setMoreOnclickListener.
 */
package com.bridelia.lib.kh.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.mobileverify.MobileNumVerifyActivity;
import com.bridelia.lib.kh.utils.DialogHelper;

public class MyToolBar extends RelativeLayout{

    private View mView;
    private ImageButton moreBTN;
    private View.OnClickListener onMoreClickListener;
    private View.OnClickListener onExitClickListener;

    private ImageButton backBTN;
    private TextView exitTV;
    private TextView titleTV;


    public MyToolBar(Context context) {
        this(context,null);
    }

    public MyToolBar(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        initView();
        initAttr(context,attrs);
    }

    private void initAttr(final Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor; the typed array then yields the defaults
        // passed to each getter.
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.myToolBar_kh);
        String title=typedArray.getString(R.styleable.myToolBar_kh_title_kh);
        // An empty or missing title hides the text as INVISIBLE, so it still keeps its layout
        // space.
        if(!TextUtils.isEmpty(title)){
            titleTV.setText(title);
        }else {
            titleTV.setVisibility(INVISIBLE);
        }
        // Defaults to true, so the back button shows unless the layout turns it off.
        boolean showBack=typedArray.getBoolean(R.styleable.myToolBar_kh_showBack_kh,true);
        if(showBack){
            backBTN.setVisibility(VISIBLE);
            backBTN.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context instanceof Activity){
                        // The phone-verification screen asks for confirmation instead of closing
                        // directly.
                        if(context instanceof MobileNumVerifyActivity){
                            new DialogHelper().showAlertDialog((Activity)context);
                        }else {
                            ((Activity) context).finish();
                            KHGoNextHelper.getInstance().reject((Activity) context);
                        }
                    }
                }
            });
        }else {
            backBTN.setVisibility(INVISIBLE);
        }

        // Defaults to false; the button stays hidden unless requested.
        boolean showMore=typedArray.getBoolean(R.styleable.myToolBar_kh_showMore_kh,false);
        if(showMore){
            moreBTN.setVisibility(VISIBLE);
        }else{
            moreBTN.setVisibility(INVISIBLE);
        }

        boolean showRightBack=typedArray.getBoolean(R.styleable.myToolBar_kh_showRightBack_kh,true);
        // Recycled after the last read; the typed array must not be touched after this line.
        typedArray.recycle();
        if(showRightBack) {
            exitTV.setVisibility(VISIBLE);
            exitTV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof Activity) {
                        // The exit text always asks through the confirmation dialog, whatever the
                        // activity.
                        new DialogHelper().showAlertDialog((Activity) context);
                    }
                }
            });
        }else {
            exitTV.setVisibility(INVISIBLE);
        }
    }

    private void initView() {
        if (mView==null){
            // Passing this as the root attaches the layout's children directly to the toolbar.
            mView= LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar,this);
        }
        titleTV=(TextView)findViewById(R.id.title);
        backBTN=(ImageButton)findViewById(R.id.return_btn);
        moreBTN=(ImageButton)findViewById(R.id.more);
        exitTV=(TextView)findViewById(R.id.exit);
    }

    public void setMoreOnclickListener(OnClickListener onClickListener){
        this.onMoreClickListener=onClickListener;
        // A null listener is ignored, leaving any earlier handler on the button.
        if(onMoreClickListener!=null){
            moreBTN.setOnClickListener(onMoreClickListener);
        }
    }

    public void setExitOnclickListener(OnClickListener onClickListener){
        this.onExitClickListener=onClickListener;
    }

    public View getMoreBtn() {
        return moreBTN;
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }
}

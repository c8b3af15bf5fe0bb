/*
 * LinearLayout base for header bars. Each constructor calls init, which lets the subclass inflate
 * its views in initView and then sizes the first child for the status bar, unless Tools.isHCED()
 * holds. A skin-change callback can be stored for subclasses to use.
 */
package com.wellebex.winner.business.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.BaseModuleTools;

public abstract class HomeHeadBaseView extends LinearLayout{

    protected Context mContext;
    protected OnSkinChangedCallBack skinChangedCallBack;

    public HomeHeadBaseView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HomeHeadBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public HomeHeadBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Runs from the constructor, so subclass field initialisers have not run yet when initView is
     * called.
     */
    protected void init(){
        initView();
        if(!Tools.isHCED()){
            initImmersive();
        }
    }

    public void onResume(){

    }

    protected void initImmersive(){
        // Nothing is resized without children. The first child gets height dpToPx(44), or that
        // plus the status bar height with matching top padding when immersed and the bar height is
        // positive. The cast means this view must live inside an AbstractBaseActivity.
        if(getChildCount() > 0){
            View view = getChildAt(0);
            int headerHeight = Tools.dpToPx(44);
            if(BaseModuleTools.isImmersed()){
                int statusBarHeight = ((AbstractBaseActivity)getContext()).getBaseLayout().getStatusBarHeight();
                if(statusBarHeight > 0){
                    int immersiveHeight = headerHeight + statusBarHeight;
                    headerHeight = immersiveHeight;
                    view.setPadding(0,statusBarHeight,0,0);
                }
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = headerHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    protected abstract void initView();

    public interface OnSkinChangedCallBack{
        void onSkinChanged();
    }

    public void setSkinChangedCallBack(OnSkinChangedCallBack skinChangedCallBack) {
        this.skinChangedCallBack = skinChangedCallBack;
    }
}

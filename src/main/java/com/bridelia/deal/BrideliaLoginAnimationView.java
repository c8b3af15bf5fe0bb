/*
 * A scrolling landing view for users who are not logged in. It is built in code or from XML. On
 * construction it inflates its layout, wires the click handlers, fills an auto-scrolling image
 * banner and starts an endlessly repeating wave animation. Tapping a banner image opens a web
 * page. The phone icon dials only after a CALL_PHONE permission check. Any other tap stops the
 * banner and wave through ripplesAndBannerCannle. That method sets mAnimatorSet to null, which
 * onResme later reads as the signal to rebuild the wave animation.
 */
package com.bridelia.deal;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.web.BrideliaBaseWebViewActivity;
import com.bridelia.deal.ui.BrideliaCustomerActivity;
import com.bridelia.deal.ui.view.AutoScrollViewPager;
import com.bridelia.deal.ui.view.BaseViewPagerAdapter;
import com.bridelia.deal.ui.view.BrideliaChuckWaveView;
import com.bridelia.mylibrary.R;
import com.bridelia.photo_lib.BrideliaImageLoader;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class BrideliaLoginAnimationView extends ScrollView implements View.OnClickListener {

    /**
     * Request code sent with the CALL_PHONE request, so the host Activity's permission result can
     * be matched to it.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE  = 1;
    private Context mContext;

    private BrideliaChuckWaveView chuckWave;
    private Button btnOpenAccount;
    private Button btnOpenDeal;
    private TextView btnCancel;
    private ImageView imCall;

    /**
     * Null after ripplesAndBannerCannle; onResme uses that as the cue to restart the wave.
     */
    private AnimatorSet mAnimatorSet;
    private ArrayList<Animator> mAnimators;
    private AutoScrollViewPager viewPager;

    private BaseViewPagerAdapter<Integer> mBaseViewPagerAdapter;
    /**
     * Drawable ids, shown in the banner in this order.
     */
    private Integer[] bannerImages = new Integer[]{
            R.drawable.banner1,
            R.drawable.banner2,
            R.drawable.bannesr3

    };
    /**
     * Every banner item opens the same web page, whatever its position or item, and sends the
     * title and url as extras.
     */
    private BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<Integer> listener = new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<Integer>() {

        @Override
        public void onItemClick(int position, Integer item) {
            StatService.trackCustomEvent(mContext, "jy_ljhc", "");

            Bundle bundle = new Bundle();
            bundle.putString("title", "了解示例公司");
            bundle.putString("url", "http://mobile.brokerage.example/xgw/introduce.html");
            Intent intent = new Intent(mContext, BrideliaBaseWebViewActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // CLEAR_TOP finishes any activities above an existing instance of the web activity,
            // instead of stacking a new one on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    };
    private TextView tvServe;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Both shorter constructors chain to the three-argument one, so initComponent runs once
     * whichever constructor is used.
     */
    public BrideliaLoginAnimationView(Context context) {
        this(context, null);
    }

    public BrideliaLoginAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrideliaLoginAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initComponent();
    }
    /**
     * Usable from construction on, because initComponent has already assigned btnCancel by then.
     */
    public void setCancelViewbility(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    private void initComponent() {
        // With attachToRoot true the layout becomes this ScrollView's child, and the call returns
        // this view, so the lookups below search its own subtree.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.deal_login_first_dlib, this,true);
        btnCancel = ((TextView) rootView.findViewById(R.id.first_level_return));
        imCall = (ImageView) rootView.findViewById(R.id.first_call);
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.login_viewpager);
        chuckWave = (BrideliaChuckWaveView) rootView.findViewById(R.id.main_wave_v);
        btnOpenAccount = (Button) rootView.findViewById(R.id.open_account_btn);
        btnOpenDeal = (Button) rootView.findViewById(R.id.deal_btns);
        tvServe = (TextView) rootView.findViewById(R.id.serve_you);
        // Listeners are set first; the banner and the wave then start at once, with no further
        // call needed.
        initOnClickListener();
        startBanner();

        //启动波浪
        loadWaveData();
    }


    private void initOnClickListener() {
        btnCancel.setOnClickListener(this);
        imCall.setOnClickListener(this);
        btnOpenAccount.setOnClickListener(this);
        btnOpenDeal.setOnClickListener(this);
        tvServe.setOnClickListener(this);
    }

    /**
     * Both callbacks come from the app-wide singleton and are optional: the tracking hook runs
     * before the account-opening callback, and each is skipped when null.
     */
    private void openAccount() {

        //MTA打点
        if( BrideliaAppSingleValueModel.instance().mtaListener != null){
            BrideliaAppSingleValueModel.instance().mtaListener.onMtaListener();
        }
        if( BrideliaAppSingleValueModel.instance().iBrideliaOpenAccountCallBack != null){
            BrideliaAppSingleValueModel.instance().iBrideliaOpenAccountCallBack.openAccount();
        }
    }

    /**
     * mContext must be an Activity, or these casts throw ClassCastException. Granted leads to an
     * immediate call. Denied with a rationale shows a toast and opens this app's settings page.
     * Otherwise the system permission dialog appears, and no call follows from this method.
     */
    private void checkDialAuthorization() {
        int hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)mContext, android.Manifest.permission.CALL_PHONE)) {
                Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                final Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                mContext.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions((Activity)mContext,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            // 已获取拨号权限，直接拨打
            CallPhone();
        }
    }

    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials without asking the user and needs CALL_PHONE, which is why it is
        // reached only from checkDialAuthorization once permission is granted.
        intent.setData(Uri.parse("tel:4000000000"));
        mContext.startActivity(intent);
    }


    /**
     * Each call builds a new adapter, attaches it and then adds the three images; a load failure
     * is only logged and leaves that page blank.
     */
    public void startBanner() {
        mBaseViewPagerAdapter = new BaseViewPagerAdapter<Integer>(mContext, listener) {

            @Override
            public void loadImage(ImageView imageView, int position, Integer item) {
                try {
                    BrideliaImageLoader.getInstance()
                            .loadResourceId(imageView, item);

                } catch (Exception e) {
                    Log.e("TAG","----------"+e.getMessage());
                }
            }

        };
        viewPager.setAdapter(mBaseViewPagerAdapter);
        mBaseViewPagerAdapter.add(initData());

    }

    /**
     * Copies bannerImages into a list, keeping the order, for the adapter's add method.
     */
    private List<Integer> initData() {
        List<Integer> data = new ArrayList<Integer>();
        for (int i = 0; i < bannerImages.length; i++) {
            data.add(bannerImages[i]);
        }
        return data;
    }


    /**
     * waveShiftRatio runs 0 → 1 every 2000 ms, repeating forever at a constant speed because the
     * interpolator is linear. ObjectAnimator finds the view's setWaveShiftRatio by reflection, so
     * renaming that setter silently stops the wave. A new set is built on each call.
     */
    private void loadWaveData() {
        mAnimators = new ArrayList<Animator>();
        //波形动画
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(chuckWave, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        mAnimators.add(waveShiftAnim);
        chuckWave.invalidate();
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mAnimators);
        mAnimatorSet.start();
    }

    /**
     * The call icon is the only click that leaves the banner and wave running; every other id,
     * unknown ones included, reaches ripplesAndBannerCannle.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.first_call) {
            StatService.trackCustomEvent(mContext, "jy_wdl_phone", "");
            checkDialAuthorization();
        } else {
            if (id == R.id.first_level_return) {
                ((Activity)getContext()).onBackPressed();
            } else if (id == R.id.open_account_btn) {
                openAccount();
            } else if (id == R.id.deal_btns) {
                // Hides the whole view, which shows whatever the host layout has beneath it.
                setVisibility(GONE);
            } else if (id == R.id.serve_you) {
                StatService.trackCustomEvent(mContext, "jy_wdl_wnfw", "");
                mContext.startActivity(new Intent(mContext, BrideliaCustomerActivity.class));
            }
            ripplesAndBannerCannle();
        }
    }

    /**
     * Stops banner auto-scroll, drops the adapter reference and cancels the wave set. Setting
     * mAnimatorSet to null lets a later onResme rebuild the wave with a fresh set. The null checks
     * let this run again after an earlier teardown.
     */
    public void ripplesAndBannerCannle() {
        if (viewPager != null) {
            viewPager.onDestroy();
        }
        if(mBaseViewPagerAdapter != null){
            mBaseViewPagerAdapter = null;
        }

        if(mAnimators != null && mAnimators.size() > 0){
            mAnimators.clear();
        }

        if(mAnimatorSet != null){
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }

    }

    /**
     * Resumes the pager and restarts the wave only if it was torn down; the banner adapter set to
     * null earlier is not rebuilt here.
     */
    public void onResme() {
        viewPager.onResume();
        if(mAnimatorSet == null){
            loadWaveData();
        }
    }

}

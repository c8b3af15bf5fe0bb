/*
 * Builds the login screen with a pager of two pages: page 0 logs in by verification code and page
 * 1 by password. Swiping is turned off, so tvLoginType is the only way to switch, and each switch
 * copies the typed phone number to the other page. Unless Tools.isHTZQ() is true, the header
 * images are sized from the screen width, and changeLoginHead stores the distance moveY. A layout
 * listener then watches checkRoot: when its height drops below the first height measured, moveUp
 * slides root up by moveY, and when the height recovers, moveDown slides it back. Each slide is
 * done by MyAsyncTask, which steps root's top margin while the two header images fade against each
 * other.
 */
package com.wellebex.user.activity.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.UserRegisterActivity;
import com.wellebex.user.view.ScrollViewPage;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.takingdata.TDTools;

import java.util.ArrayList;
import java.util.List;

public class UserLoginFragment extends AbstractBaseFragment {
    private final String TAG = "UserLoginTag";
    /**
     * 第一次弹起高度
     */
    private int firstHeight = 0;
    /**
     * 检验键盘弹起
     */
    private View checkRoot;
    /**
     * 控件根布局
     */
    private View root;

    /**
     * 异步task
     */
    private MyAsyncTask mAsyncTask = null;
    /**
     * 移动总高度
     */
    private int moveY = 0;
    /**
     * 表示是否移动布局和图片
     */
    private boolean isMove = false;
    /**
     * 底部版权
     */
    private View tvBottomDesc;
    /**
     * 底部背景图
     */
    private View bottomContainer;
    /**
     *账号登录 验证码登录shift
     */
    private boolean isVerifyNumLogin = true;

    private ViewPager mViewPager = null;
    private List<View> views = new ArrayList<>();
    // 关闭
    private ImageView ivDelete;
    private VerifyLoginView verifyLayout;
    private PasswordLoginView passwordLayout;

    private TextView tvRegister;
    private ImageView imageViewIv;
    private ImageView imageViewTxt;
    private TextView tvLoginType;

    public static UserLoginFragment newInstance(){
        return new UserLoginFragment();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.user_login_layout, container, false);

        if (!Tools.isHTZQ()) {
            ivDelete = (ImageView)fragmentView.findViewById(R.id.IV_delete);
        }
        // 用于判断键盘是否弹起
        checkRoot = fragmentView.findViewById(R.id.FL_user_login_root);
        // 控件根布局
        root = fragmentView.findViewById(R.id.LL_user_login_root);
        mViewPager = (ViewPager)fragmentView.findViewById(R.id.VP_login_view);
        tvBottomDesc = fragmentView.findViewById(R.id.TV_bottom_desc);
        bottomContainer = fragmentView.findViewById(R.id.bottom_container);
        if (Tools.isHCZL() || Tools.isHCED()) {// 这些版本不需要底部布局
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }

        tvRegister = (TextView)fragmentView.findViewById(R.id.TV_rigister);
        tvLoginType = (TextView) fragmentView.findViewById(R.id.TV_login_type);

        return fragmentView;
    }

    @Override
    protected void onWellebexInitPage() {
        if (!Tools.isHTZQ()) {
            //初始化头部样式
            changeLoginHead();
            findViewById(R.id.root_layout).setVisibility(View.VISIBLE);
        }
        if (Tools.isHTZQ()) {
            tvRegister.setText("设置登录密码");
        }

        if (ivDelete != null) {
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
        // 点击注册按钮
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TDTools.onClickEvent(getContext(), "TD200001");
                Intent intent = new Intent(getActivity(), UserRegisterActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });
        // 登录类型切换，密码登录与验证码登录
        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isVerifyNumLogin) {
                    mViewPager.setCurrentItem(1, true);
                    tvLoginType.setText(R.string.phone_login_quickly);
                    passwordLayout.setUserTelephone(verifyLayout.getEtPhoneInput());
                } else {
                    mViewPager.setCurrentItem(0, true);
                    tvLoginType.setText(R.string.password_login);
                    verifyLayout.setUserTelephone(passwordLayout.getEtPhoneInput());
                }
                isVerifyNumLogin = !isVerifyNumLogin;
            }
        });
        // 切换登录view pager
        initViewPager();
        if (!Tools.isHTZQ()) {
            checkRoot
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // The first pass measures the height with no keyboard showing; a
                            // smaller height later is taken to mean the keyboard has opened.
                            if (firstHeight == 0) {
                                firstHeight = checkRoot.getHeight();
                            }
                            // 获取当前Activity的锚点高度
                            int currentHeight = checkRoot.getHeight();
                            if (currentHeight < firstHeight) {
                                moveUp();
                            } else {
                                moveDown();
                            }
                        }
                    });
        }
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager(){
        verifyLayout = new VerifyLoginView(getContext());
        views.add(verifyLayout);

        passwordLayout = new PasswordLoginView(getContext());
        views.add(passwordLayout);

        mViewPager.setAdapter(new MyViewPageAdapter());
        ((ScrollViewPage)mViewPager).setCanScroll(false);

        String telephone = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
        // The saved number is filled in only when it is 11 characters long after trimming;
        // otherwise both pages start empty.
        if(telephone != null && telephone.trim().length() == 11) {
            verifyLayout.setUserTelephone(telephone);
            passwordLayout.setUserTelephone(telephone);
        }

        // The host must be UserLoginActivity, or these casts fail. Login results from both pages
        // go to that activity.
        verifyLayout.setLoginCallback(((UserLoginActivity)getActivity()));
        passwordLayout.setLoginCallback(((UserLoginActivity)getActivity()));
    }

    /**
     * 调整登录头部
     */
    private void changeLoginHead(){
        // 获取屏幕宽度
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // With inJustDecodeBounds set, each decode only fills outWidth and outHeight without
        // loading pixels. The same options object is reused, so each decode overwrites the size
        // from the one before.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取登录背景图片属性
        if (Tools.isHCED()) {
            BitmapFactory.decodeResource(getResources(), R.drawable.hced_login_head, options);
        } else {
            BitmapFactory.decodeResource(getResources(), R.drawable.login_head, options);
        }

        ImageView ivHead = ((ImageView)findViewById(R.id.IV_user_login_head));
        // Every header image is scaled by this single factor, the screen width over the head image
        // width, so the images keep their sizes relative to each other.
        double scale = 1.0 * screenWidth / options.outWidth;
        // 计算出原图背景图的高度
        int heightTem = (int) (options.outHeight * scale);
        // Integer division comes first. Example: a 720×480 head on a 1080-pixel screen gives scale
        // 1.5, heightTem 720 and 720/5*3 = 432.
        int heightTemUp = heightTem / 5 * 3;

        moveY = heightTemUp;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, heightTem);
        ivHead.setLayoutParams(lp);
        if (Tools.isHCED()) {
            ivHead.setImageResource(R.drawable.hced_login_head);
        } else {
            ivHead.setImageResource(R.drawable.login_head);
        }

        imageViewIv = ((ImageView)findViewById(R.id.IV_user_login_head_iv));
        if (Tools.isHCZL()) {
            imageViewIv.setVisibility(View.INVISIBLE);
        } else {
            imageViewIv.setVisibility(View.VISIBLE);
        }
        if (Tools.isHCED()) {
            BitmapFactory.decodeResource(getResources(), R.drawable.hced_login_head_iv, options);
        } else {
            BitmapFactory.decodeResource(getResources(), R.drawable.login_head_iv, options);
        }
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((int) (options.outWidth * scale),
                (int) (options.outHeight * scale));
        // 尝试使放大镜偏移一定距离
        lp1.gravity = Gravity.CENTER;
        imageViewIv.setLayoutParams(lp1);
        if (Tools.isHCED()) {
            imageViewIv.setImageResource(R.drawable.hced_login_head_iv);
        } else {
            imageViewIv.setImageResource(R.drawable.login_head_iv);
        }
        imageViewTxt = ((ImageView)findViewById(R.id.IV_user_login_head_txt));
        if (Tools.isHCED()) {
            BitmapFactory.decodeResource(getResources(), R.drawable.hced_login_head_txt, options);
        } else {
            BitmapFactory.decodeResource(getResources(), R.drawable.login_head_txt, options);
        }
        int imageHeight = (int) (options.outHeight * scale);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int) (options.outWidth * scale),
                imageHeight);
        // Centres the text image in the part of the header below moveY. Continuing the example, a
        // 60-pixel text image becomes 90 pixels tall, so the margin is 432 + (720 − 432 − 90)/2 =
        // 531.
        int margin = moveY + (heightTem - moveY - imageHeight) / 2;
        // 尝试使w文字偏移一定距离
        lp2.setMargins(0, margin, 0, 0);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        imageViewTxt.setLayoutParams(lp2);
        if (Tools.isHCED()) {
            imageViewTxt.setImageResource(R.drawable.hced_login_head_txt);
        } else {
            imageViewTxt.setImageResource(R.drawable.login_head_txt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /***
     *  结束 动画
     *
     *@return void
     **/
    private void moveDown() {
        if (isMove) {
            // root's current y position on screen is both the start point of the slide and the
            // distance it has to cover, so that it ends at a top margin of 0.
            int[] location = new int[2];
            // 获取根布局在屏幕上的位置
            root.getLocationOnScreen(location);
            isMove = false;
            // 尝试使根布局回到原来的位置
            int needMoveY = -location[1];
            // The slide uses 30 steps of 10 ms each, about the 300 ms the fades run.
            int detlaY = (int) (needMoveY / 30.0);
            if (mAsyncTask != null) {
                // A cancelled AsyncTask skips onPostExecute, so only the newest task sets the
                // final margin.
                mAsyncTask.cancel(true);
            }
            mAsyncTask = new MyAsyncTask();
            mAsyncTask.execute(location[1], detlaY, 30, 10, 0);

            if (!Tools.isHTZQ()) {
                // 尝试切换两个图片
                AlphaAnimation animationInvis = new AlphaAnimation(1.0f, 0.0f);
                animationInvis.setDuration(300l);
                // 动画停留在播完之后
                animationInvis.setFillAfter(true);
                AlphaAnimation animationImpact = new AlphaAnimation(0.0f, 10f);
                animationImpact.setFillAfter(true);
                animationImpact.setDuration(300l);
                if (Tools.isHCZL()) {

                } else {
                    imageViewIv.startAnimation(animationImpact);
                    imageViewTxt.startAnimation(animationInvis);
                }
            }
            tvBottomDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始动画 看到错误信息
     */
    private void moveUp() {
        // 如果已经位于上部则不进行操作
        if (!isMove) {
            isMove = true;
            // Example: moveY 432 gives a step of −14 (−14.4 truncated). The steps run −14, −28, …
            // −420, and onPostExecute then sets the exact −432.
            int detlaY = (int) -(moveY / 30.0);
            if (mAsyncTask != null) {
                mAsyncTask.cancel(true);
            }
            mAsyncTask = new MyAsyncTask();
            mAsyncTask.execute(0, detlaY, 30, 10, -moveY);
            if (!Tools.isHTZQ()) {
                // 尝试切换两个图片
                AlphaAnimation animationInvis = new AlphaAnimation(1.0f, 0.0f);
                animationInvis.setDuration(300l);
                // 动画停留在播完之后
                animationInvis.setFillAfter(true);
                AlphaAnimation animationImpact = new AlphaAnimation(0.0f, 10f);
                animationImpact.setFillAfter(true);
                animationImpact.setDuration(300l);
                if (Tools.isHCZL()) {
                    imageViewTxt.setVisibility(View.INVISIBLE);//隐藏文字
                } else {
                    imageViewIv.startAnimation(animationInvis);
                    imageViewTxt.startAnimation(animationImpact);
                    if (imageViewTxt.getVisibility() == View.INVISIBLE) {
                        imageViewTxt.setVisibility(View.VISIBLE);//显示文字
                    }
                }
            }
            tvBottomDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 异步task 完成动画特效
     */
    private class MyAsyncTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // 记录开始框架所处高度
            int temP = (Integer) params[0];
            // 记录每次变动的高度
            int detal = (Integer) params[1];
            temP += detal;
            for (int j = 0; j < (Integer) params[2]; j++) {
                // 每次需要变动的高度
                publishProgress(temP);
                // 修改 设置休眠时间，顺序影响效果播放
                SystemClock.sleep((Integer) params[3]);
                temP += detal;
            }
            // The final margin is applied separately, because the step was truncated and the
            // stepped values can stop short of the target.
            return params[4];
        }

        @Override
        protected void onPostExecute(Object result) {
            // 调整根布局布局边框
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root
                    .getLayoutParams();
            lp.setMargins(0, (Integer) result, 0, 0);
            root.setLayoutParams(lp);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            // 调整根布局布局边框
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root
                    .getLayoutParams();
            lp.setMargins(0, (Integer) values[0], 0, 0);
            root.setLayoutParams(lp);
        }
    }

    class MyViewPageAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // There are always two pages: the verification view and the password view built in
            // initViewPager.
            return views.size();
        }

        //判断view 是否对应相应的key
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //instantiateItem()方法：实例化view，将view添加到 ViewPager 中，
        // 并将此view指定为key返回。
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt page views are reused rather than inflated. The view itself serves as
            // the key, which is why isViewFromObject compares identity.
            View view = views.get(position);
            container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }
    }

}

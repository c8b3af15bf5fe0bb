/*
 * Header bar for the web activity, with a title, a subtitle, back and close buttons, and left and
 * right button rows that a page can rebuild from JSON. createTitle clears both rows and adds an
 * image or text view for each button entry. Each added view is tagged with a javascript: string
 * built from the entry's callback and parameter. Back and close clicks act on the activity or web
 * view, and clicks on added buttons pass their javascript: string to the registered listener.
 * initView must run before createTitle or the setters, because they use the views it finds.
 */
package com.wellebex.winner.business.sxwebview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.HomeHeadBaseView;
import com.wellebex.winner.business.webview.WinnerWebView;

/**
 * Both constructors cast the context to Activity and throw ClassCastException for any other
 * context.
 */
public class SxWinnerHtmlHeadView extends HomeHeadBaseView implements View.OnClickListener {

    /**
     * Receives the javascript: strings of the dynamic header buttons; their clicks are dropped
     * while it is null.
     */
    private WinnerHtmlTitleViewListener listener;
    // Web页面
    private WinnerWebView webView;
    // 页面标题
    private TextView titleText;
    // 页面副标题
    private TextView subtitleText;
    // 返回按钮
    private ImageButton backButton;
    // 关闭按钮
    private ImageButton closeButton;
    // 左按钮布局
    private LinearLayout leftLayout;
    // 右按钮布局
    private LinearLayout rightLayout;
    // 当前所在activity
    private Activity activity;

    public SxWinnerHtmlHeadView(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public SxWinnerHtmlHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * This can only turn immersive mode on; false leaves the current state unchanged.
     */
    public void setNeedImmersive(boolean needImmersive) {
        if (needImmersive) {
            initImmersive();
        }
    }

    /**
     * 初始化布局格式内容
     */
    @Override
    public void initView() {
        // 初始inflate头部布局
        inflate(getContext(), R.layout.sx_winner_html_title_layout, this);

        // 初始化标题栏
        titleText = findViewById(R.id.title_text);

        subtitleText = findViewById(R.id.title_child);

        backButton = findViewById(R.id.left_back_button);
        // Both left buttons and the dynamic buttons share this view's onClick, which tells them
        // apart by id and tag.
        backButton.setOnClickListener(this);

        closeButton = findViewById(R.id.left_close_button);
        closeButton.setOnClickListener(this);

        leftLayout = findViewById(R.id.left_title_layout);
        rightLayout = findViewById(R.id.right_title_layout);
    }

    /**
     * Adds one view per JSON entry, walking from last to first, so entries [A, B] appear as B then
     * A. An entry with an icon url becomes a 21dp ImageView loaded by Glide. Otherwise a non-empty
     * title becomes a white TextView. Entries with neither, and entries that are not objects, are
     * skipped. All added views share one params object with a 15dp left margin.
     */
    private void addButtons(JSONArray array, LinearLayout layout) {
        if (array == null || array.length() <= 0) {
            return;
        }

        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(Tools.dpToPx(15), 0, 0, 0);

        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject object = JSONUtils.getJSONObject(array, i);
            if (object != null) {
                String url = JSONUtils.getString(object, "url");
                String text = JSONUtils.getString(object, "title");
                String function = JSONUtils.getString(object, "callback");
                String param = JSONUtils.getString(object, "callbackParam");
                // Callback "onShare" with param "1" gives "javascript:onShare(1);", and with no
                // param "javascript:onShare();". The param is inserted as raw script text, not
                // quoted.
                StringBuffer jsf = new StringBuffer("javascript:").append(function).append("(");
                if (!TextUtils.isEmpty(param)) {
                    jsf.append(param);
                }
                jsf.append(");");
                String jsfunction = jsf.toString();

                View view = null;
                if (!Tools.isEmpty(url)) {
                    view = new ImageView(getContext());
                    // onClick reads this event_data tag to pick the dynamic buttons out from the
                    // fixed ones.
                    view.setTag(R.id.event_data, jsfunction);
                    view.setOnClickListener(this);
                    // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so the same
                    // icon is not fetched again.
                    Glide.with(getContext()).load(url).override(Tools.dpToPx(21), Tools.dpToPx(21)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) view);
                } else if (!Tools.isEmpty(text)) {
                    view = new TextView(getContext());
                    view.setTag(R.id.event_data, jsfunction);
                    view.setOnClickListener(this);
                    ((TextView) view).setText(text);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                }
                if (view != null) {
                    layout.addView(view, params);
                }
            }
        }
        layout.requestLayout();
    }

    /**
     * Must run on the UI thread, as CreateTitleRunnable does. Old buttons are always removed, even
     * when the JSON has no button arrays. The title and subtitle change only when a title object
     * is present.
     */
    public void createTitle(JSONObject object) {
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();

        JSONArray leftArray = JSONUtils.getJSONArray(object, "leftBtns");
        addButtons(leftArray, leftLayout);
        JSONArray rightArray = JSONUtils.getJSONArray(object, "rightBtns");
        addButtons(rightArray, rightLayout);

        JSONObject titleObj = JSONUtils.getJSONObject(object, "title");
        if (titleObj != null) {
            String text = JSONUtils.getString(titleObj, "text");
            titleText.setText(text);
            String subText = JSONUtils.getString(titleObj, "subtext");
            subtitleText.setText(subText);
            // An empty or missing subtext hides the subtitle row so the title alone fills the bar.
            if (TextUtils.isEmpty(subText)) {
                subtitleText.setVisibility(GONE);
            } else {
                subtitleText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The back button uses this web view only when the activity is not an SxWinnerHtmlActivity.
     */
    public void setWebView(WinnerWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        // 头部返回
        if (view.getId() == R.id.left_back_button) {
            // Inside SxWinnerHtmlActivity, back goes to the activity's own onBackPressed.
            // Elsewhere the web view goes back one page if it can; otherwise nothing happens.
            if (activity instanceof SxWinnerHtmlActivity) {
                activity.onBackPressed();
            } else if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        }
        // 头部关闭
        else if (view.getId() == R.id.left_close_button) {
            // Close has an effect only inside SxWinnerHtmlActivity.
            if (activity instanceof SxWinnerHtmlActivity) {
                activity.finish();
            }
        }
        // 头部能力指定View
        else {
            // Views without the tag, such as the title text, are ignored.
            Object data = view.getTag(R.id.event_data);
            if (data == null) {
                return;
            }
            if (listener != null) {
                listener.childViewClick(data);
            }
        }
    }

    /**
     * 获取标题控件
     */
    public TextView getTitleTv() {
        return titleText;
    }


    /**
     * 设置标题
     */
    public void setTitleName(String name) {
        // A null or empty name leaves the current title unchanged.
        if (!TextUtils.isEmpty(name)) {
            titleText.setText(name);
        }
    }

    /**
     * 控制关闭按钮是否显示
     */
    public void setCloseBtnVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }

    /**
     * The bottom-menu runnables set this to GONE when the menu is shown and to VISIBLE when it is
     * hidden.
     */
    public void setBackBtnVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    /**
     * Receives the tag value, the javascript: string built in addButtons, typed as Object.
     */
    public interface WinnerHtmlTitleViewListener {
        void childViewClick(Object object);
    }

    public void setWinnerHtmlTitleViewListener(WinnerHtmlTitleViewListener listener) {
        this.listener = listener;
    }
}

/*
 * Footer-style view inflated from a layout with a spinner image and a label. showLoading reveals
 * it, animates the spinner and schedules a hide after five seconds. showNoNextPage replaces that
 * with a static message and cancels the pending hide, and hideLoading makes the whole view GONE.
 * All timing goes through one Handler and one Runnable, so each scheduling call first removes any
 * earlier post.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.event.R;
import com.bridelia.stockscontest.util.AnimationUtil;

public class LoadingItemView extends RelativeLayout {
    private Context mContext;
    /**
     * Created along with the view, so the auto-hide runs on the Looper of the thread that
     * constructed it, normally the UI thread.
     */
    private Handler handler = new Handler();
    private ImageView loadingIV;
    private TextView labelTV;

    public LoadingItemView(Context context) {
        this(context, null);
    }

    public LoadingItemView(Context context, AttributeSet attrs) {
        // Passes no default style attribute to the three-argument constructor.
        this(context, attrs, 0);
    }

    public LoadingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_loading, this);

        loadingIV = (ImageView) findViewById(R.id.pull_to_refresh_loading);
        labelTV = (TextView) findViewById(R.id.pull_to_refresh_label);
    }

    /**
     * Because this is a single shared instance, removeCallbacks can find and cancel an earlier
     * post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    public void showLoading() {
        setVisibility(VISIBLE);
        if (loadingIV != null) {
            loadingIV.setVisibility(VISIBLE);
            labelTV.setText(R.string.pull_to_refresh_refreshing);
            AnimationUtil.startAnimation(mContext, loadingIV);
        }
        handler.removeCallbacks(runnable);
        // Removing first restarts the timer: calling showLoading at 0 s and again at 3 s hides the
        // view at 8 s, not at 5 s.
        handler.postDelayed(runnable, 5000);
    }

    /**
     * The auto-hide posted by showLoading is removed here, so this message stays visible.
     */
    public void showNoNextPage() {
        handler.removeCallbacks(runnable);
        setVisibility(VISIBLE);
        if (labelTV != null) {
            loadingIV.clearAnimation();
            loadingIV.setVisibility(GONE);
            labelTV.setText(R.string.donot_need_refresh);
        }
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

}

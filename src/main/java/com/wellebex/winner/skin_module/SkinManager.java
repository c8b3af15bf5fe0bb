package com.wellebex.winner.skin_module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.skin_module.attr.SkinAttrScanner;
import com.wellebex.winner.skin_module.attr.SkinView;
import com.wellebex.winner.skin_module.callback.ISkinEndListener;
import com.wellebex.winner.skin_module.plugin.PluginSuffixStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Day/night skin switching. The current suffix ("day", "night", or empty for the default skin) is
 * kept in PluginSuffixStore; a skinned resource is the resource named "name_suffix" (just "name"
 * with no suffix). Views opt in through a "skin:name:type" tag, and injectSkin applies the current
 * skin to a view tree. Registered activities are re-skinned whenever the skin changes.
 */
public class SkinManager {

    private static SkinManager instance;

    private Context context;
    private PluginSuffixStore suffixStore;
    private String mSuffix;
    private final List<Activity> activities = new ArrayList<Activity>();

    private SkinManager() {
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    private Context getContext() {
        if (context == null) {
            context = WinnerApplication.getInstance().getApplicationContext();
            suffixStore = new PluginSuffixStore(context);
        }
        return context;
    }

    public String getmSuffix() {
        if (mSuffix == null) {
            getContext();
            mSuffix = suffixStore.getPluginSuffix();
        }
        return mSuffix;
    }

    public boolean isEqual(String suffix) {
        return getmSuffix().equals(suffix);
    }

    /**
     * True when the skin applied with the given suffix is no longer the current one.
     */
    public boolean isChange(String suffix) {
        return !getmSuffix().equals(suffix);
    }

    public void changeSkin(String suffix) {
        changeSkin(suffix, null);
    }

    public void changeSkin(String suffix, ISkinEndListener listener) {
        getContext();
        suffixStore.setPluginSuffix(suffix);
        mSuffix = suffix;
        for (Activity activity : new ArrayList<Activity>(activities)) {
            injectSkin(activity.getWindow().getDecorView());
        }
        if (listener != null) {
            listener.end();
        }
    }

    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        injectSkin(activity.getWindow().getDecorView());
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void injectSkin(View view) {
        if (view == null) {
            return;
        }
        List<SkinView> skinViews = new ArrayList<SkinView>();
        SkinAttrScanner.collectSkinViews(view, skinViews);
        for (SkinView skinView : skinViews) {
            skinView.applySkin();
        }
    }

    /**
     * Id of the resource of the given type named for the current skin, or 0 when there is none.
     */
    public int getResourceId(Context ctx, String name, String type) {
        String suffix = getmSuffix();
        String resName = TextUtils.isEmpty(suffix) ? name : name + "_" + suffix;
        return ctx.getResources().getIdentifier(resName, type, ctx.getPackageName());
    }

    /**
     * Colour of the skinned colour resource for the key, or 0 when the skin has none.
     */
    public static int getColorValue(String key) {
        SkinManager manager = getInstance();
        Context ctx = manager.getContext();
        int id = manager.getResourceId(ctx, key, "color");
        return id == 0 ? 0 : ctx.getResources().getColor(id);
    }
}

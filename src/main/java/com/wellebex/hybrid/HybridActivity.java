/*
 * Activity that hosts a HybridLayout (web view with header and footer) under a navigation bar and
 * serves native calls from the web side. onCreate builds the layout and gets the bar either from
 * an app-supplied layout placed as the custom window title or from a HybridNaviBar pushed into the
 * platform title container by reflection. exec maps each call's action name to a public method
 * taking (JSONArray, String, Plugin) and invokes it, so adding such a method here or in a subclass
 * exposes it to the web side. Handlers change views through runOnUiThread and skip when the view
 * they need was never set up.
 */
package com.wellebex.hybrid;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.hybrid.utils.JsonUtils;
import com.wellebex.hybrid.utils.ResUtil;
import com.wellebex.hybrid.widget.HybridLayout;
import com.wellebex.hybrid.widget.HybridNaviBar;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all Activity class that will contain one or more HybridView(s)
 *
 */
public class HybridActivity extends BaseActivity 
{
    /**
     * 主web
     */
    private HybridView hybridView;
    /**
     * web头
     */
    private LinearLayout header;
    /**
     * web尾
     */
    private LinearLayout footer ;
    /**
     * 导航条
     */
    private LinearLayout naviBar;
    /**
     * 导航条标题
     */
    private TextView naviTitle;
    /**
     * 导航条两边的两个按钮
     */
    private Button naviButton1, naviButton2;
    /**
     * 窗口标题
     */
    private ViewGroup windowTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The theme and every id below are looked up by name at runtime through ResUtil, not
        // through compiled R constants.
        setTheme(ResUtil.getResourceId(this, "R.style.hl_theme_hybrid"));
        // requestWindowFeature must come before setContentView, or Android throws; setFeatureInt
        // and the findViewById lookups below work only after the content view is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        HybridLayout layout = new HybridLayout(this);
        setContentView(layout);
        // A nonzero id is taken as the app supplying its own bar layout; zero selects the
        // HybridNaviBar built in code.
        if (ResUtil.getResourceId(this, "R.layout.hl_navi_bar") != 0)
        {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, ResUtil.getResourceId(this, "R.layout.hl_navi_bar"));
            naviBar = (LinearLayout) findViewById(ResUtil.getResourceId(this, "R.id.hl_navi_bar"));
            naviButton1 = (Button) findViewById(ResUtil.getResourceId(this, "R.id.hl_navi_button1"));
            // A button whose layout text is null, empty or only whitespace (for example "  " trims
            // to length 0) starts hidden until a setup call shows it.
            if (naviButton1.getText() == null || naviButton1.getText().toString().trim().length() == 0)
                naviButton1.setVisibility(View.GONE);
            naviButton2 = (Button) findViewById(ResUtil.getResourceId(this, "R.id.hl_navi_button2"));
            if (naviButton2.getText() == null || naviButton2.getText().toString().trim().length() == 0)
                naviButton2.setVisibility(View.GONE);
            naviTitle = (TextView) findViewById(ResUtil.getResourceId(this, "R.id.hl_text_title"));
        }
        else
        {
            // This local shadows the naviBar field, which is assigned explicitly below.
            HybridNaviBar naviBar = new HybridNaviBar(this);
            naviButton1 = naviBar.getNaviButton1();
            naviButton2 = naviBar.getNaviButton2();
            naviTitle =  naviBar.getNaviTitle();
            this.naviBar = naviBar;
            try
            {
                // The container id is read from the platform's internal R$id class by reflection;
                // any failure (missing class or field, null container) is caught and printed,
                // leaving windowTitle null and the bar unattached.
                int title_container = (Integer)Class.forName("com.android.internal.R$id").getField("title_container").get(null);
                windowTitle = (ViewGroup)getWindow().findViewById(title_container);
                windowTitle.addView(naviBar);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Read after both branches so the getters and toolbar handlers work with either bar
        // source.
        hybridView = layout.getHybridView();
        header = layout.getHeader();
        footer = layout.getFooter();
    }

    // ----------------------------------------------------------------------
    // 标准插件: work and hybridview
    // ----------------------------------------------------------------------
    /**
     * This is the core js method which define what kind of java method can be
     * called from js side
     *
     * @param action
     *            define the plugin native method name
     * @param args
     *            the arguments from js side
     * @param callbackId
     *            ID to be used as a callback function
     * @param plugin
     *            发起调用的插件
     */
    public PluginResult exec(String action, JSONArray args, String callbackId, final Plugin plugin)
    {
        PluginResult pluginResult = null;

        try
        {
            // getMethod finds only public methods, inherited ones included, whose parameters are
            // exactly (JSONArray, String, Plugin); an unknown action throws NoSuchMethodException
            // and lands in the catch below.
            Method method = this.getClass().getMethod(action, JSONArray.class,
                    String.class, Plugin.class);
            Object returnValue = null;
            if (method != null)
                returnValue = method.invoke(this, args, callbackId, plugin);
            Class ret = method.getReturnType();
            // Handlers declared void give null and so map to OK, as does a null from a
            // PluginResult method; otherwise the handler's own result is returned, e.g.
            // setNavBarTitle with an empty array yields JSON_EXCEPTION.
            if (returnValue == null || !ret.equals(PluginResult.class))
                pluginResult = PluginResult.OK;
            else
            {
                pluginResult = (PluginResult) returnValue;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Every failure, including an exception thrown inside the handler (wrapped by invoke
            // in InvocationTargetException) or denied access, is reported as JSON_EXCEPTION
            // whatever its cause.
            pluginResult = PluginResult.JSON_EXCEPTION;
        }
        return pluginResult;
    }

    /**
     * 显示导航条
     *
     * @param args
     * @param callback
     */
    public void showNavBar(JSONArray args, String callback,
                           final Plugin plugin)
    {
        // windowTitle is set only when the code-built bar was attached to the platform title
        // container; with the resource layout this call changes nothing and exec still returns OK.
        if (this.windowTitle != null)
        {
            // runOnUiThread runs the change at once on the UI thread and queues it otherwise, so
            // these handlers may be called from any thread.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    windowTitle.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 关闭导航条
     *
     * @param args
     * @param callback
     */
    public void hideNavBar(JSONArray args, String callback, final Plugin plugin)
    {
        if (this.windowTitle != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    windowTitle.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 设置导航条标题
     *
     * @param args
     *            标题的内容
     * @param callback
     */
    public PluginResult setNavBarTitle(JSONArray args, String callback,
                                       final Plugin plugin)
    {
        // The title must be the first argument; without one JSON_EXCEPTION is returned before any
        // view is touched.
        if (args == null || args.length() == 0)
            return PluginResult.JSON_EXCEPTION;
        // With no title view the call is skipped but still reports OK.
        if (this.naviTitle != null)
        {
            try
            {
                // Read before posting, so a missing element fails here synchronously and returns
                // JSON_EXCEPTION; the final copy is what the Runnable captures.
                final String title = args.getString(0);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        naviTitle.setText(title);
                        naviTitle.setVisibility(View.VISIBLE);
                    }
                });
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return PluginResult.JSON_EXCEPTION;
            }
        }
        return PluginResult.OK;
    }

    /**
     * 隐藏左部按钮
     *
     * @param args
     * @param callback
     * @param plugin
     */
    public void hideLeftNavButton(JSONArray args, String callback,
                                  final Plugin plugin)
    {
        // Skips quietly when no left button exists.
        if (naviButton1 != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    naviButton1.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 设置左边按钮
     *
     * @param args
     * @param callback
     * @param plugin
     */
    public PluginResult setupLeftNavButton(JSONArray args, final String callback,
                                           final Plugin plugin)
    {
        // The first element must be a JSON object; an empty array returns JSON_EXCEPTION.
        if (args.length() == 0)
            return PluginResult.JSON_EXCEPTION;
        try
        {
            // A first element that is not an object throws JSONException and returns
            // JSON_EXCEPTION before any view changes.
            final JSONObject json = args.getJSONObject(0);
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    naviButton1.setText(JsonUtils.getStr(json, "text", "back"));
                    naviButton1.setVisibility(View.VISIBLE);
                }
            });
            // The listener is set on the calling thread, not through runOnUiThread, and a later
            // setup call replaces it. Each click sends {"onClicked": true} to the same callback
            // id, marked keep-callback because one setup call can produce many click results.
            naviButton1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    JSONObject data = new JSONObject();
                    try
                    {
                        data.put("onClicked", true);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    PluginResult pluginResult = new PluginResult(
                            PluginResult.Status.OK, data);
                    pluginResult.setKeepCallback(true);
                    plugin.success(pluginResult, callback);
                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.JSON_EXCEPTION;
        }
        // This first reply is also marked keep-callback, since the same callback id gets more
        // results after it.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
        pluginResult.setKeepCallback(true);
        return pluginResult;
    }

    /**
     * 设置右边按钮
     *
     * @param args
     * @param callback
     * @param plugin
     */
    public PluginResult setupRightNavButton(JSONArray args,
                                            final String callback, final Plugin plugin)
    {
        // Same contract as setupLeftNavButton, but here the listener is attached before the label
        // update is posted.
        if (args.length() == 0)
            return PluginResult.JSON_EXCEPTION;
        try
        {
            final JSONObject json = args.getJSONObject(0);
            naviButton2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    JSONObject data = new JSONObject();
                    try
                    {
                        data.put("onClicked", true);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    PluginResult pluginResult = new PluginResult(
                            PluginResult.Status.OK, data);
                    pluginResult.setKeepCallback(true);
                    plugin.success(pluginResult, callback);
                }
            });
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    naviButton2.setText(JsonUtils.getStr(json, "text", "back"));
                    naviButton2.setVisibility(View.VISIBLE);
                }
            });

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.JSON_EXCEPTION;
        }
        // Kept open for later click results, as in setupLeftNavButton.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
        pluginResult.setKeepCallback(true);
        return pluginResult;
    }

    /**
     * 隐藏右部显示按钮
     *
     * @param args
     * @param callback
     * @param plugin
     */
    public void hideRightNavButton(JSONArray args, String callback,
                                   final Plugin plugin)
    {
        // Skips quietly when no right button exists.
        if (naviButton2 != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    naviButton2.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     *缓动动画插件
     *
     * @param args
     * @param callback
     */
    public PluginResult turnPageAnimation(JSONArray args, String callback,
                                          Plugin plugin)
    {
        // Only checks that at least one argument was sent; a non-empty call gets a fresh OK result
        // and no view is changed.
        if (args == null || args.length() == 0)
            return PluginResult.JSON_EXCEPTION;
        return new PluginResult(PluginResult.Status.OK);
    }

    /**
     * show the tool menu/bar
     * @param args
     * @param callback
     */
    public void showToolBarMenu(JSONArray args, String callback, Plugin plugin)
    {
        // footer comes from HybridLayout; GONE, unlike INVISIBLE, also frees the space it took in
        // the layout.
        if (this.footer != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    footer.setVisibility(View.VISIBLE);//show
                }
            });
        }
    }

    /**
     * 隐藏工具菜单
     *
     * @param args
     * @param callback
     * @param plugin
     */
    public void hideToolBarMenu(JSONArray args, String callback, Plugin plugin)
    {
        // The footer takes no space until showToolBarMenu sets it VISIBLE again.
        if (this.footer != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    footer.setVisibility(View.GONE);//hide
                }
            });
        }
    }

    /**
     * get HybridView object from LinearLayout
     *
     * @return HybridView object
     */
    public HybridView getHybridView() {
        return hybridView;
    }

    /**
     * get header LinearLayout object
     *
     * @return LinearLayout for header
     */
    public LinearLayout getHeader() {
        return header;
    }

    /**
     * get footer LinearLayout object
     *
     * @return LinearLayout for footer
     */
    public LinearLayout getFooter() {
        return footer;
    }


    public Button getNaviButton1()
    {
        return naviButton1;
    }

    public Button getNaviButton2()
    {
        return naviButton2;
    }

    public TextView getNaviTitle()
    {
        return naviTitle;
    }

    /**
     * Returns whichever bar onCreate chose: the layout found in the custom title or the
     * HybridNaviBar built in code.
     */
    public LinearLayout getNaviBar()
    {
        return naviBar;
    }
}

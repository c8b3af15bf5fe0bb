/*
 * Serves as the shared base for the app's screens. onCreate checks for a recorded crash, registers
 * the screen in the activity history, wraps the subclass layout in a common frame, and sets up the
 * custom title bar around the subclass's onWellebexCreate hook. The overridden setContentView
 * methods place every subclass layout either in the frame's upper area or under a generated
 * function bar. The managed-dialog callbacks build and refresh a fixed set of dialogs whose title,
 * message and buttons come from overridable getters, so subclasses choose a dialog id and override
 * getters rather than building dialogs. Title buttons send JavaScript events to the main
 * activity's web view, and finish removes the screen from the history that onCreate added it to.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.hybrid.BaseActivity;
import com.wellebex.winner.application.activitycontrol.ActivityMapping;
import com.wellebex.winner.application.activitycontrol.ActivityStruct;
import com.wellebex.winner.application.activitycontrol.HsActivityManager;
import com.wellebex.winner.application.activitycontrol.IActivityStruct;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.function.MyCount;
import com.wellebex.winner.application.hsactivity.base.hsinterface.FunctionBarImpl;
import com.wellebex.winner.application.hsactivity.base.hsinterface.FunctionbarListener;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradeActivity;
import com.wellebex.winner.application.widget.FunctionBar;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.common.utils.MyUnCatchExceptionHandler;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import com.bridelia.stockscontest.util.LogUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply onWellebexCreate and may override the title, dialog and button hooks. The
 * activity_id intent extra links each instance to its ActivityStruct.
 */
public abstract class AbstractActivity extends BaseActivity implements IActivityStruct {

    /**
     * 主框架布局
     */
    public LinearLayout mainLayout;
    /**
     * 模版布局
     */
    public LinearLayout upLayout;
    /**
     * 标题widget
     */
    public RelativeLayout titleWidget;

    /**
     * Message used by the warning, confirm and single-button dialogs through
     * getWaringDialogMessage. Only the warning dialog re-reads it before each show; the confirm
     * and single-button dialogs keep the text they had when first created.
     */
    public String WaringDialogMessage = "\u63d0\u793a";
    /**
     * The field whose text seeds the date and time pickers in onPrepareDialog. While it is null,
     * the pickers open at the current date or time.
     */
    protected EditText clickedEdit;
    protected InputMethodManager mIMM;
    protected TextView titleTv;
    protected TextView titleChild;
    protected ImageButton messageBtn;
    protected ImageButton searchBtn;
    protected ImageButton homeBtn;
    protected ImageButton setBtn;
    protected TextView editMyStock;
    /**
     * Set only when createFunctionBar builds a bar, which happens for FunctionBarImpl screens with
     * two or more titles; otherwise it stays null.
     */
    protected FunctionBar functionBar;
    /**
     * Shared by the search and set buttons, and by the back button unless getHomeBtnListener is
     * overridden. It dispatches on the view id to the three handle methods, and a click from any
     * other id does nothing.
     */
    protected View.OnClickListener mTitleButtonOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_back_button:
                    handleLeftHomeButton();
                    break;
                case R.id.search_button:
                    handleRightHomeButton();
                    break;
                case R.id.set_button:
                    handlesetButton();
                    break;
            }
        }
    };
    /**
     * 提示加载数据progressDialog
     */
    ProgressDialog mPD;
    /**
     * 弹出对话框之前显示progressDialog方法
     */
    Runnable showProgressRunnable = new Runnable() {

        // Shows the loading dialog when run. If it is posted to handler, dismissProgressDialog
        // removes it, so a pending show never fires after a dismiss.
        public void run() {
            showDialog(DIALOG_RECEIVE_DATA);
        }
    };
    /**
     * Passed to FunctionBar.initBar. The value 0 also adds a one-pixel divider under the bar, and
     * a subclass must set it before setContentView for it to apply.
     */
    protected int functionBarColorStyle = 0;
    /**
     * 子线程对界面的操作
     */
    Handler handler = new Handler();
    /**
     * Read from the activity_id extra in onCreate. It is null when the extra is absent, and
     * getActivityStruct and the title lookup then run with a null id.
     */
    private String activityId;
    /**
     * Assigned first in onCreate, before the crash check, and used by handleRightHomeButton to
     * reach the main activity's web view.
     */
    private WinnerApplication wApplication;

    public String getActivityId() {
        return activityId;
    }

    /**
     * 用以区别Dialog的flag 提示加载数据Dialog的flag
     */
    public static final int DIALOG_RECEIVE_DATA = 0;
    /**
     * 弹出更多按钮显示的flag
     */
    public static final int DIALOG_MORE_MENU = 1;
    /**
     * 自选股搜索Dialog flag
     */
    public static final int DIALOG_SEARCHs_STOCK = 2;
    /**
     * 提示Dialog的flag
     */
    public static final int DIALOG_WARNING = 3;
    /**
     * 选择日期Dialog的flag
     */
    public static final int DIALOG_DATE = 4;
    /**
     * 确认Dialogflag
     */
    public static final int DIALOG_CONFIRM = 5;
    /**
     * onCreateDialog here returns null for ids 1, 2, 6, 7, 9, 11 and 12, so a subclass that shows
     * them must build those dialogs itself.
     */
    public static final int DIALOG_SELL_OR_BUY = 6;
    public static final int DIALOG_ZIXUANPAIXU = 7;
    /**
     * 选择时间Dialog的flag
     */
    public static final int DIALOG_TIME = 8;
    public static final int DIALOG_DIEJIA = 9;
    /**
     * 自定义dialog
     */
    public static final int DIALOG_SELF_DEFINE = 10;

    public static final int DIALOG_BANKUAI = 11;
    public static final int DIALOG_DELETE_STOCK = 12;
    public static final int DIALOG_SINGLE_DEFINE = 13;
    public static final int DELAY_SHOWPROGRESS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached before the crash check, so the field is set even when the process is about to be
        // killed.
        wApplication = (WinnerApplication) getApplication();

        // When the crash handler reports a prior crash, the notification is cleared and the
        // process ends at once. None of the setup below runs and no layout is set.
        if (MyUnCatchExceptionHandler.isCrashed(getApplicationContext())) {
            closeNotifation();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Intent intent = getIntent();
            activityId = intent.getStringExtra("activity_id");
            String isView = intent.getStringExtra("isview");
            // An isview extra equal to the exact string true marks a screen used as an embedded
            // view. Such a screen is kept out of the history and gets no window title feature and
            // no title bar.
            if (!"true".equals(isView)) {
                // Only screens with a mapped ActivityStruct enter the history, while finish
                // removes this instance in every case.
                if (getActivityStruct() != null) {
                    HsActivityManager.getInstance().addActivityToHistory(this);
                }
            }

            // The frame is inflated before onWellebexCreate because the overridden setContentView
            // methods put the subclass layout into upLayout.
            mainLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.abstract_activity_main_layout, null);
            upLayout = (LinearLayout) mainLayout.findViewById(R.id.main_up_layout);

            // Window features can only be requested before any content is set. onWellebexCreate
            // calls setContentView, so this step must stay ahead of it.
            if (!"true".equals(isView)) {
                // The hybrid browser and web trade screens get no title bar; every other screen
                // reserves a custom title area that createTitleView fills.
                if (this instanceof HybridBrowserActivity || this instanceof WebHomeTradeActivity) {
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                } else {
                    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
                }
            }
            // Subclass setup runs here and is expected to call setContentView. The title view
            // fields are still null during it, since createTitleView runs afterwards.
            onWellebexCreate(savedInstanceState);
            if (!"true".equals(isView)) {
                createTitleView();
            }
            // These also run for isview screens, where homeBtn and searchBtn stay null unless the
            // subclass sets them, so the null checks inside the setters are needed.
            setLeftHomeButtonText(homeBtn);
            setRightHomeButtonText(searchBtn);

            mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            // Runs only while getInstance returns null and the quote_init_data config is
            // non-empty. Any exception from the hex decoding or the packet constructor is
            // swallowed.
            if (QuoteSimpleInitPacket.getInstance() == null) {
                String initDataStr = getWinnerApplication().getParamConfig().getConfig("quote_init_data");
                if (!TextUtils.isEmpty(initDataStr)) {
                    try {
                        byte[] bytes = Tool.hexStringToBytes(initDataStr);
                        new QuoteSimpleInitPacket(bytes);
                    } catch (Exception e) {
                    }
                }
            }
            // The search button is hidden when the subclass turns showSearch off or the build is
            // configured for trading only.
            if (searchBtn != null
                    && (!showSearch() || WinnerApplication.getInstance().getRequirmentConfig().isSupportOnlyTrade())) {
                searchBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch during a logged-in, unlocked session points the shared MyCount at this
        // activity and restarts its countdown, so the countdown runs from the last touch on any
        // screen. The event is then dispatched normally.
        if (WinnerApplication.getInstance().getTradeConfig().isLogin() && !WinnerApplication.getInstance().getTradeConfig().getCurrentSession().isLock()) {
            MyCount.getInstance().mActivity = this;
            MyCount.getInstance().mContext = getApplicationContext();
            MyCount.getInstance().start();//重新开启倒计时
            MyCount.getInstance().isOnFinish = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置文字缩放
     */
    private void initScaleDensity() {
        // Sets scaledDensity directly to the configured value rather than multiplying the density
        // by it, so that value is the whole sp-to-pixel factor. For example, 3.0 makes 10sp text
        // 30 pixels.
        float textScale = WinnerApplication.getInstance().getRuntimeConfig().getSystemTextScale();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        displayMetrics.scaledDensity = textScale;
    }

    /**
     * 隐藏notifation
     */
    private void closeNotifation() {
        NotificationManager msNotificationManager;
        String service = Context.NOTIFICATION_SERVICE;
        msNotificationManager = (NotificationManager) getSystemService(service);
        // Cancels by an id equal to the app icon resource, so only a notification posted with that
        // same id is removed.
        msNotificationManager.cancel(R.drawable.app_icon);
    }

    /**
     * Replaces onCreate for subclasses. It runs after the window feature request and must set the
     * content view, because createTitleView then looks up the title views in the window.
     */
    abstract public void onWellebexCreate(Bundle savedInstanceState);

    /**
     * Layout placed in the custom title area. Overriding it changes the title bar layout, but
     * createTitleView still looks up the same view ids in it.
     */
    protected int getTitleView() {
        return R.layout.winner_title;
    }

    protected void createTitleView() {
        // A subclass returning true from onCreateTitleView takes over the title bar, and none of
        // the title fields or listeners below are set.
        if (!onCreateTitleView()) {
            int titleLayoutId = getTitleView();
            // Depends on the FEATURE_CUSTOM_TITLE request made in onCreate. The title layout
            // becomes part of the window, which is why findViewById on the activity finds the
            // title views.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleLayoutId);
            titleWidget = (RelativeLayout) findViewById(R.id.screen);
					// Only the app_type config value gszq switches the title background.
					if (("gszq").equals(WinnerApplication.getInstance().getParamConfig().getConfig("app_type"))) {
                        if (titleWidget != null) {
                            titleWidget.setBackgroundResource(R.drawable.stock_item_bgd1);
                        }
                    }
            titleTv = (TextView) findViewById(R.id.title_text);
            titleChild = (TextView) findViewById(R.id.title_child);
            messageBtn = (ImageButton) findViewById(R.id.message_button);
            homeBtn = (ImageButton) findViewById(R.id.left_back_button);
            editMyStock = (TextView) findViewById(R.id.edit_my_stock);

            if (homeBtn != null) {
                // The back button gets its listener from getHomeBtnListener so a subclass can
                // change only its behaviour, while search and set keep the shared listener.
                homeBtn.setOnClickListener(getHomeBtnListener());
            }

            searchBtn = (ImageButton) findViewById(R.id.search_button);
            if (searchBtn != null) {
                searchBtn.setOnClickListener(mTitleButtonOnClickListener);
            }

            setBtn = (ImageButton) findViewById(R.id.set_button);
            if (setBtn != null) {
                setBtn.setOnClickListener(mTitleButtonOnClickListener);
            }
            if (titleTv != null) {
                // A title intent extra takes priority over getCustomeTitle, even when it is an
                // empty string.
                String title = getIntent().getStringExtra("title");
                if (title != null) {
                    titleTv.setText(title);
                } else {
                    titleTv.setText(getCustomeTitle().toString().trim());
                }
            }
        }
    }

    /**
     * Return true to skip the default title setup entirely.
     */
    protected boolean onCreateTitleView() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // A screen that implements FunctionBarImpl gets its layout inflated into a function-bar
        // container, which then goes through setContentView(View) into upLayout. Any other screen
        // has upLayout cleared and refilled with the layout.
        boolean inflate = false;
        // getInterfaces returns only the interfaces the runtime class declares itself. A screen
        // that inherits FunctionBarImpl from a superclass therefore takes the plain path.
        for (Class<?> c : getClass().getInterfaces()) {
            if (FunctionBarImpl.class.isAssignableFrom(c)) {
                inflate = true;
                break;
            }
        }
        if (inflate) {
            ViewGroup viewGroup = ((FunctionBarImpl)this).getView();
            // A non-null getView is used as the container as given; otherwise a container is built
            // from the titles, listener and exclude list.
            if (viewGroup == null) {
                FunctionbarListener onClickListener = ((FunctionBarImpl)this).getOnClickListener();
                String[] title = ((FunctionBarImpl)this).getTitles();
                ArrayList<Integer> exArrayList = ((FunctionBarImpl)this).getExcludeList();
                viewGroup = createFunctionBar(title, onClickListener, exArrayList);

            }
            // The layout is appended after the bar and its divider, so in the vertical container
            // it sits below them.
            getLayoutInflater().inflate(layoutResID, viewGroup);
            // This resolves to the View overload of this class, which appends to upLayout without
            // clearing it first, unlike the plain path below.
            setContentView(viewGroup);
        } else {
            LayoutInflater li = LayoutInflater.from(this);
            // Clearing first means a second call replaces the earlier layout instead of stacking
            // under it.
            upLayout.removeAllViews();
            li.inflate(layoutResID, upLayout);
            super.setContentView(mainLayout);
        }
    }

    /**
     * With one title or none, this returns an empty default LinearLayout with no bar, and the
     * subclass layout goes into it directly. With two or more titles it builds a full-size
     * vertical column holding the bar and, for style 0, a one-pixel divider. The titles array must
     * not be null.
     */
    private ViewGroup createFunctionBar(String[] titles, FunctionbarListener onClickListener, ArrayList<Integer> excludeList) {
        LinearLayout l = new LinearLayout(this);
        if (titles.length > 1) {
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            layout.setMargins(0, 0, 0, 0);
            l.setLayoutParams(layout);
            l.setOrientation(LinearLayout.VERTICAL);
            functionBar = new FunctionBar(this);
            functionBar.initBar(functionBarColorStyle);
            if(excludeList != null) {
                functionBar.setTitle(titles, onClickListener, excludeList);
            } else {
                functionBar.setTitle(titles, onClickListener);
            }

            l.addView(functionBar);
            if(functionBarColorStyle == 0) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, 1));
                imageView.setBackgroundColor(getResources().getColor(R.color.quote_title_line_bg_color));
                l.addView(imageView);
            }
        }
        return l;
    }

    @Override
    public void setContentView(View view) {
        // Appends to upLayout without removing what is already there, then sets the whole frame.
        // The view must not already have a parent.
        upLayout.addView(view);
        super.setContentView(mainLayout);
    }

    public WinnerApplication getWinnerApplication() {
        return (WinnerApplication) getApplication();
    }

    protected void onResume() {
        // Marks this screen as the application's current context each time it comes to the front.
        WinnerApplication.curContext = this;
        /**
         * 设置文件缩放后,需要在每个activity中手动调用更新scaledDensity方法
         * （默认情况下,每创建一个activity就会调用更新scaledDensity方法,但返回到原先的activity时不会被调用,故在onResume中处理该方法）
         */
        initScaleDensity();
        super.onResume();

        // Paired with the call in onPause, so the statistics service sees each visible period of
        // the screen.
        StatService.onResume(this);
    }

    protected View.OnClickListener getHomeBtnListener() {
        // The default is the shared title listener, which routes back-button clicks to
        // handleLeftHomeButton.
        return mTitleButtonOnClickListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    public void setCustomeTitle(final String title) {
        // Posts to the UI thread so it can be called from worker threads. setChildTitle has no
        // such wrapper and must be called on the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (titleTv != null) {
                    titleTv.setText(title);
                }
            }
        });
    }

    public void setChildTitle(String childTitle) {
        if (titleChild != null) {
            titleChild.setText(childTitle);
        }
    }

    public boolean showSearch() {
        // Read once in onCreate; returning false hides the search button.
        return true;
    }

    /**
     * 如果子标题内容不是静态的，需要重写相关代码
     */
    public CharSequence getCustomeTitle() {

        // Resolution order: with no trade system config, the app name. Otherwise the config item
        // name for this activity id, then the mapped ActivityStruct title, then the app name. An
        // id with no config item but a struct title therefore shows the struct title.
        CharSequence title = "";
        if (WinnerApplication.getInstance().getTradeSysConfig() == null) {
            title = getResources().getString(R.string.app_name);
        } else {
            title = WinnerApplication.getInstance().getTradeSysConfig().getItemName(getActivityId());
            if (title == null) {
                ActivityStruct struct = ActivityMapping.getInstance().getAcitiActivityStruct(getActivityId());
                if (struct != null) {
                    title = struct.getTitle();
                    // A struct title is returned as it is; only a null title falls through to the
                    // app name.
                    if (title != null)
                        return title;
                }
                title = getResources().getString(R.string.app_name);
            }
        }
        return title;
    }

    /**
     * Dialog初始化函数
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        // The managed-dialog mechanism calls this once per id, and later showDialog calls reuse
        // that dialog and only run onPrepareDialog again. Text that must change between shows
        // therefore has to be reapplied there.
        Dialog dialog = null;
        AlertDialog.Builder builder;
        switch (id) {

            case DIALOG_RECEIVE_DATA:
                // Storing the dialog in mPD lets showProgressDialog and dismissProgressDialog
                // check whether it is showing. mPD stays null until this id is first shown.
                dialog = mPD = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage("\u52a0\u8f7d\u6570\u636e,\u8bf7\u7a0d\u5019\u2026\u2026");
                ((ProgressDialog) dialog).setIndeterminate(true);
                ((ProgressDialog) dialog).setCancelable(true);
                ((ProgressDialog) dialog).setButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel(); // 提示加载数据时，按关闭cancel掉dialog
                    }
                });
                break;
            case DIALOG_SELF_DEFINE:
                // Needs getSelfDefineDialogInfo overridden to return at least four entries: title,
                // message, positive label and negative label, in that order. A null entry leaves
                // that part out.
                final String[] infos = getSelfDefineDialogInfo();
                builder = new AlertDialog.Builder(this).setCancelable(true);
                if (infos[0] != null) {
                    builder.setTitle(infos[0]);
                }
                if (infos[1] != null) {
                    builder.setMessage(infos[1]);
                }
                if (infos[2] != null) {
                    builder.setPositiveButton(infos[2], getSelfDefinePositiveBtnListener());
                }
                if (infos[3] != null) {
                    // The negative button here takes getNegativeButtonOnClickListener, not
                    // getSelfDefineNegativeBtnListener.
                    builder.setNegativeButton(infos[3], getNegativeButtonOnClickListener());
                }


                dialog = builder.create();
                break;
            case DIALOG_WARNING:

                // The setCancelable(true) in this chain is overridden by setCancelable(false)
                // right after, so the back key cannot close the warning dialog and only its
                // buttons can.
                builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(
                        getWarningDialogTitle()).setMessage(getWaringDialogMessage());
                builder.setCancelable(false);
                // A null listener means no button of that kind is added.
                android.content.DialogInterface.OnClickListener listener = getPositiveButtonOnClickListener();
                if (listener != null) {
                    builder.setPositiveButton(android.R.string.ok, listener);
                }
                listener = getNegativeButtonOnClickListener();
                if (listener != null) {
                    builder.setNegativeButton(android.R.string.cancel, listener);

                }

                dialog = builder.create();
                break;
            case DIALOG_DATE:// 打开日期选择器

                // The start date is only a placeholder, since onPrepareDialog calls updateDate
                // before every show. The dialog is its own click listener on the relabelled
                // positive button, so pressing it reports the date to getDateSetListener.
                dialog = new DatePickerDialog(this,getDateSetListener(), 2010, 0, 1); //2010/1/1
                ((DatePickerDialog)dialog).setButton("\u786e\u5b9a", (DatePickerDialog)dialog);
                break;
            case DIALOG_TIME:
                // As with the date picker, onPrepareDialog overwrites the start time. A null
                // getTimeSetListener means the chosen time is not reported anywhere.
                dialog = new TimePickerDialog(this, getTimeSetListener(), 9,30, true); //9:30，24小时制度
                break;
            case DIALOG_CONFIRM:
                builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(
                        getConfirmDialogTitle()).setMessage(getWaringDialogMessage());
                listener = getPositiveButtonOnClickListener();
                if (listener != null) {
                    builder.setPositiveButton(android.R.string.ok, listener);
                }
                listener = getNegativeButtonOnClickListener();
                if (listener != null) {
                    builder.setNegativeButton(android.R.string.cancel, listener);
                }

                dialog = builder.create();
                break;
            case DIALOG_SINGLE_DEFINE:
                // Single-button form of the confirm dialog: the same fixed-at-creation title and
                // message, and only an OK button.
                builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(
                        getConfirmDialogTitle()).setMessage(getWaringDialogMessage());
                listener = getPositiveButtonOnClickListener();
                if (listener != null) {
                    builder.setPositiveButton(android.R.string.ok, listener);
                }
                dialog = builder.create();

                break;
        }
        return dialog;
    }

    /**
     * The default null leaves the date picker without a callback; override it to receive the
     * chosen date.
     */
    protected DatePickerDialog.OnDateSetListener getDateSetListener(){
        return null;
    }

    protected TimePickerDialog.OnTimeSetListener getTimeSetListener(){
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // A year of 0 marks "no usable date", and an hour of -1 marks "no usable time".
        int mYear = 0, mMonth = 0, mDay = 0;
        TimePickerDialog tpd;
        int hour = -1, minute = 0;
        switch (id) {

            case DIALOG_RECEIVE_DATA:
                break;
            case DIALOG_WARNING:
                // Reapplies the title, message and listeners so each show of the reused warning
                // dialog reflects the current getters. A button whose listener is now null keeps
                // the one set earlier.
                AlertDialog ad = (AlertDialog) dialog;
                ad.setTitle(getWarningDialogTitle());
                ad.setMessage(getWaringDialogMessage());

                DialogInterface.OnClickListener listener = getPositiveButtonOnClickListener();
                if (listener != null) {
                    ad.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.ok), listener);
                }
                listener = getNegativeButtonOnClickListener();
                if (listener != null) {
                    ad.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel), listener);
                }

                break;
            case DIALOG_DATE:
                if (clickedEdit != null) {
                    String text = clickedEdit.getText().toString();
                    // A tag takes priority over the visible text and is cast to String, so a field
                    // can display one format while holding the yyyyMMdd value.
                    if (clickedEdit.getTag() != null) {
                        text = (String) clickedEdit.getTag();
                    }
                    // Only an eight-character value is parsed, as a four-digit year, then a
                    // two-digit month, then a two-digit day. A month field of 04 becomes index 3,
                    // because the picker counts months from 0.
                    if (text.length() == 8) {
                        try {
                            mYear = Integer.parseInt(text.substring(0, 4));
                            mMonth = Integer.parseInt(text.substring(4, 6)) - 1;
                            mDay = Integer.parseInt(text.substring(6));
                        } catch (Exception e) {
                            mYear = 0;
                        }
                    }
                }
                if (mYear == 0) {
                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }

                DatePickerDialog dd = (DatePickerDialog) dialog;
                dd.updateDate(mYear, mMonth, mDay);
                break;
            case DIALOG_TIME:
                // Text containing a colon is split into an hour and a minute; for example, " 14 :
                // 05" gives 14 and 5 after trimming.
                if (clickedEdit != null && clickedEdit.getText().toString().contains(":")) {
                    String text = clickedEdit.getText().toString();
                    hour = Integer.parseInt(text.split(":")[0].trim());
                    minute = Integer.parseInt(text.split(":")[1].trim());
                }
                // When no hour was read, the current time is shown instead.
                if (hour == -1) {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                }
                tpd = (TimePickerDialog) dialog;
                tpd.updateTime(hour, minute);
                break;
            case DIALOG_CONFIRM:

                break;
            case DIALOG_SELF_DEFINE:
                // Refreshes the self-defined dialog from getSelfDefineDialogInfo before each show.
                // A null entry leaves the earlier title, message or button in place rather than
                // clearing it.
                final String[] infos = getSelfDefineDialogInfo();
                AlertDialog adlg = (AlertDialog) dialog;
                if (infos[0] != null) {
                    adlg.setTitle(infos[0]);
                }
                if (infos[1] != null) {
                    adlg.setMessage(infos[1]);
                }
                if (infos[2] != null) {
                    adlg.setButton(DialogInterface.BUTTON_POSITIVE, infos[2], getSelfDefinePositiveBtnListener());
                }
                if (infos[3] != null) {
                    adlg.setButton(DialogInterface.BUTTON_NEGATIVE, infos[3], getNegativeButtonOnClickListener());
                }

                break;
        }
    }

    protected boolean onMyButtomMenuItemClicked(View view, MenuItem menuItem) {
        // Handles only the item whose title resource is mt_ZuiJin, forwarding to its jump page
        // with type set to history. Any other item returns false so the caller can handle it.
        boolean consumed = false;
        switch (menuItem.getmTitle()) {
            case R.string.mt_ZuiJin:
                Intent it = new Intent();
                it.putExtra("type", "history");
                ForwardUtils.forward(this, menuItem.getmJumpPageId(), it);
                consumed = true;
                break;

            default:
                break;
        }
        return consumed;
    }

    public void showProgressDialog() {
        try {
            // Skips the request while the dialog is already up, so repeated calls do not queue
            // extra shows. Any exception is printed and dropped.
            if (mPD == null || !mPD.isShowing())
                showDialog(DIALOG_RECEIVE_DATA);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isProgressDialogShowing() {
        return mPD != null ? mPD.isShowing() : false;
    }

    public void showProgressDialog(DialogInterface.OnCancelListener onCancelListener) {
        try {
            // The listener is attached after showDialog, so the dialog created on the very first
            // call also gets it.
            if (mPD == null || !mPD.isShowing())
                showDialog(DIALOG_RECEIVE_DATA);
            // A null listener clears any cancel listener set by an earlier call.
            if (mPD != null)
                mPD.setOnCancelListener(onCancelListener);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        // Removing the runnable first stops a show that was posted to handler from reopening the
        // dialog after this dismiss. The dialog is dismissed only while showing and stays cached
        // for the next show.
        handler.removeCallbacks(showProgressRunnable);
        if (mPD != null && mPD.isShowing()) {

            dismissDialog(DIALOG_RECEIVE_DATA);
        }
    }


    /**
     * 获取确认对话框标题
     */
    public int getConfirmDialogTitle() {
        return R.string.confirm_title;
    }

    public int getWarningDialogTitle() {
        return R.string.dialog_title_waring_defalut;
    }

    public String getWaringDialogMessage() {
        return WaringDialogMessage;
    }

    /**
     * 遇到单选和多选dialog可能会用到的
     */

    protected String[] getSelfDefineDialogInfo() {
        return null;
    }

    protected DialogInterface.OnClickListener getSelfDefinePositiveBtnListener() {
        return null;
    }

    protected DialogInterface.OnClickListener getSelfDefineNegativeBtnListener() {
        return null;
    }

    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        // The default null means dialogs built here get no OK button.
        return null;
    }

    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return null;
    }

    // / 居中显示短暂Toast
    public void showToast(int resId) {
        Tool.showToast(resId);
    }

    // / 居中显示短暂Toast
    public void showToast(String text) {
        Tool.showToast(text);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through the overridden finish, which also drops it from the
        // history, in place of the default back handling.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    protected void closeMySoftKeyBoard() {
    }

    public void disposeKeyBoard() {
        // Delegates to closeMySoftKeyBoard, which does nothing unless a subclass overrides it.
        closeMySoftKeyBoard();
    }

    public void refresh() {
    }

    public void onExitSoftBoard() {
    }

    public void onShowSoftKeyboard() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ActivityStruct getActivityStruct() {
        // Looks up the mapping by activity id on every call. onCreate uses a non-null result to
        // decide whether to record this screen in the history.
        return ActivityMapping.getInstance().getAcitiActivityStruct(activityId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onRefresh() {

    }

    public void handleLeftHomeButton() {
        try {
            // Fires a historyBack document event into the main activity's web view with the
            // payload {"stockDetail":"stockDetail"}, then closes this screen. finish still runs if
            // building the JSON throws.
            JSONObject obj = new JSONObject();
            obj.put("stockDetail", "stockDetail");
            String str = String.format("cordova.fireDocumentEvent('historyBack',%s)", obj.toString());
            ((WinnerApplication) getApplication()).getMainActivity().mWebview.sendJavascript(str);
        } catch (JSONException e) {
            LogUtil.e("js", e.getMessage().toString());
        }
        finish();
    }

    public void setLeftHomeButtonText(ImageButton homeBtn) {
        // Sets the back-arrow image on the given button, and does nothing when the title bar has
        // no such button.
        if (homeBtn != null) {
            homeBtn.setImageResource(R.drawable.home_title_btn_back);
        }
    }

    public void setRightHomeButtonText(ImageButton serachBtn) {
        if (serachBtn != null) {
            serachBtn.setImageResource(R.drawable.bridelia_ic_zxg_search_nor);
        }
    }

    public void handleRightHomeButton() {
        // Asks the web view to open its stock search through a document event. The screen then
        // finishes from a background thread about 200 ms after the event is sent, and an
        // interrupted sleep only prints the trace before finishing.
        String str = String.format("cordova.fireDocumentEvent('showStockSearchView')");
        wApplication.getMainActivity().mWebview.sendJavascript(str);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AbstractActivity.this.finish();
            }
        }).start();
    }

    public void handlesetButton() {
        // Passes the fixed page id 1-20 to ForwardUtils.forward.
        ForwardUtils.forward(this, "1-20");
    }

    /**
     * Activity 引用销毁
     */
    public void finish() {
        // Removal from the history comes before super.finish and runs on every close, including
        // for screens that onCreate never added.
        HsActivityManager.getInstance().removeActivityFromHistory(this);
        super.finish();
    }

}

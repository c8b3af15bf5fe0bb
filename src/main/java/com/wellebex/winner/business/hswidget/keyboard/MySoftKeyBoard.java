/*
 * Builds an on-screen keyboard inside a PopupWindow for one Activity, in four layouts chosen by
 * curKeyboardType: normal, stock search, futures search and futures. getPopWindow inflates the
 * layout once; findViews then gathers its keys into buttonDirectInput by fixed index, and
 * setListeners wires them through that same indexing. Key presses go to directeInput, which
 * filters by the target field's input type, lets the intercept hook veto the text, and splices the
 * key text into the selection. Search layouts add a code field, a result list, a history request
 * and a 300 ms debounced code query. Call order matters: construct with a type, optionally
 * register the container with init(ScrollView/FrameLayout), then show; dismiss restores the saved
 * container layout.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ScreenUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.print.MacsNetLogHelp;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.CatchEventListView;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.utils.ToolUtils;
import com.wellebex.winner.business.utils.WidgetTools;
import com.wellebex.winner.skin_module.SkinManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * One instance owns at most one keyboard popup and one key-press preview popup at a time; the
 * inner listener and handler classes are built with a reference to this instance and work on its
 * package-visible fields.
 */
public class MySoftKeyBoard {

    /**
     * Display-type constants; displayType starts at DISPLAY_DEFAULT and is read through
     * getDisplayType.
     */
    public static final int DISPLAY_DEFAULT = 0;
    public static final int DISPLAY_TRADE_LOGIN = 1; //交易登入
    public static final int DISPLAY_TRADE_ENTRUST_PAGE = 2; //交易下单
    /**
     * 正常键盘
     */
    public static final int KEYBOARD_NORMAL_TYPE = 0;
    /**
     * 股票搜索键盘
     */
    public static final int KEYBOARD_FOR_STOCK_SEARCH_TYPE = 1;
    /**
     * 期货搜索键盘
     */
    public static final int KEYBOARD_FOR_FUTURES_SEARCH_TYPE = 2;
    /**
     * 期货键盘
     */
    public static final int KEYBOARD_FUTURES_TYPE = 3;
    /**
     * Result limit sent with every code query through MacsCodeQuery.setCount in requestCodeQuery.
     */
    public static final int QUERY_COUNT = 20;
    /**
     * Message `what` for the debounced search; queryStockInfo removes pending messages with this
     * value before posting a new one, so only the latest text is queried.
     */
    private final static int QUERY_CODE = -2;

    //搜索时键盘状态类型
    public static final int TYPE_NUM = 0;
    /**
     * These values must match the numeric entries of the "softkeyboard_type" config; initTypeView
     * maps 0, 1 and 2 to the number, english and digital panels and ignores other numbers.
     */
    public static final int TYPE_ENG = 1;
    public static final int TYPE_DIG = 2;

    /**
     * Window animation styles; currentAni holds the one applied when the keyboard popup is
     * created.
     */
    public static final int ANI_TOAST = android.R.style.Animation_Toast;
    public static final int ANI_DIALOG = android.R.style.Animation_Dialog;
    private static final int ANI_InputMethod = android.R.style.Animation_InputMethod;
    public static final int ANI_TRANSLUCENT = android.R.style.Animation_Translucent;
    public static final int ANI_ACTIVITY = android.R.style.Animation_Activity;
    public static String PADDINGSTRING = ",";
    /**
     * Same value as the tag set on the search cancel button in showKeyboard.
     */
    private final static String BACK = "back";
    /**
     * Exact-match shortcut strings checked by specialShutcutHelp; none of them is a prefix match.
     */
    private final String TRADE_SITE_VIEW_KEYWORDS = ".help.site.trade";
    private final String QUOTE_SITE_VIEW_KEYWORDS = ".help.site.quote";
    private final String PRINT_LOG = ".hs.print.log";
    /**
     * Field that receives key input in normal mode; showNormalKeyboard reads its window token, so
     * it must be assigned before that method runs.
     */
    EditText touchedEdit;// 键盘输入框
    /**
     * Created lazily by getPopWindow and set back to null by changeKeyBoard and onDestroy; a null
     * value means the next show builds a new popup.
     */
    PopupWindow window;// 整个键盘
    LinearLayout.LayoutParams MAIN_LP_FF;
    /**
     * Layout params the container had before the keyboard shrank it; dismiss puts them back, so
     * they must be saved by init(ScrollView) or init(FrameLayout) before any show.
     */
    private LinearLayout.LayoutParams SV_LP_FF;// 所在ScrollView布局的属性保存
    Drawable[] mBackground;// 键盘背景图片
    /**
     * Set by requestHistory; volatile so that a handler on another thread sees the new value.
     */
    volatile boolean isHistorySearchRequest = false;
    StockSearchAdapter historyAdapter;
    TextView footView;
    View previewBtn;
    /**
     * Parsed once from the "keyboard_futures" config: each key is a tab index as a string and the
     * value holds the labels of that tab's keys.
     */
    HashMap<String, List<String>> futuresKeyMap;
    HashMap<Object, Bitmap> mBackgroundMap;
    CatchEventListView listView;// 股票信息列表
    ImageButton mBackButton;
    ArrayList<Stock> stocks;
    LinearLayout mNoDataLinear;
    int lastSend;
    List<Stock> historySearchList = new ArrayList<Stock>();
    /**
     * Filled from "softkeyboard_type" by init(); getType falls back to its first entry. init()
     * appends without clearing, but only index 0 is ever read, so repeated entries do not change
     * the result.
     */
    ArrayList<String> keyboardTypeList = new ArrayList<String>();
    /**
     * Insertion-ordered map from type key to panel view; getType and showView depend on this
     * order, because a position means the n-th key inserted.
     */
    LinkedHashMap<String, View> hashmap = new LinkedHashMap<String, View>();
    ImageView mClearButton;
    Runnable disMissToastWindow = new ToastDismissTask(this);
    EditText stockEdit;// 搜索输入框
    Handler stockQueryHandler = new StockQueryHandler(this);
    PopupWindow mToastWindow;
    /**
     * Key buttons at fixed slots: 79 slots in the normal and search layouts, fturesTypesCount + 19
     * in the futures layouts. setListeners and findViews must agree on every index.
     */
    Button[] buttonDirectInput;
    /**
     * Chooses both the inflated layout and the popup height; changing it afterwards needs
     * changeKeyBoard so that the window and buttons are rebuilt.
     */
    public int curKeyboardType = KEYBOARD_NORMAL_TYPE;
    boolean show_system_keyboard = false;
    View.OnClickListener clearListener = new ClearInputClickListener(this);
    ViewGroup keyboardLayout;
    Activity mActivity;
    SoftKeyBoardListener mSoftKeyBoardListener;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int statusBarHeight = 0;
    private int softkeyboardY = 0;
    /**
     * Release strings starting with "1." get the dialog animation; all other releases get the
     * input-method animation.
     */
    private int currentAni = Build.VERSION.RELEASE.startsWith("1.") ? ANI_DIALOG : ANI_InputMethod;
    private int displayType = DISPLAY_DEFAULT;
    /**
     * Makes the hasSmartBar height reduction in showKeyboardForSearch happen only once per
     * instance.
     */
    private boolean isFrist = true;
    /**
     * Number of dynamic futures key slots: the total label count, raised to 40 when smaller.
     */
    private int fturesTypesCount;
    /**
     * Container registered through init(ScrollView) or init(FrameLayout); displayMySofKeyBoard
     * shrinks it to softkeyboardY so it stays above the keyboard.
     */
    private FrameLayout sv = null;
    private int popupWinWidth = 0;
    private int popupWinheight = 0;
    private TextView mDTKLogView;
    /**
     * Used only as the lock in queryStockInfo.
     */
    SparseArray<String> mEvent2CodeMap = new SparseArray<String>();
    private View.OnTouchListener consumeTouchListener = new ConsumeTouchListener(this);
    private View.OnTouchListener onTouchListener = new KeyPressTouchListener(this);
    private Bitmap bitmap;
    PopupWindow pressPreview = null;
    /**
     * Keyboard panel height, measured on the first showKeyPress call and cached; 0 means it has
     * not been measured yet.
     */
    private int softkeyboardHeight = 0;
    SoftKeyBoardHandlerListener mSoftKeyBoardHandlerListener;
    private int mPos;
    /**
     * Receives the quote response to the history request sent by requestHistory.
     */
    private Handler searchHistoryHandler = new KeyboardHandler(this);
    private View searchViewNoData;
    private View cancleBtn;
    /**
     * Optional anchor for the search popup; when null, the activity's search_button view is used.
     */
    private View mLocationView;
    /**
     * When true, directeInput writes into stockEdit; when false, it writes into the activity's
     * focused view. addEditViewListener sets it to false.
     */
    boolean isStockSearch = true;
    private View.OnClickListener btnInputListener = new DirectInputClickListener(this);
    private View.OnClickListener blankSpaceInputListener = new SpaceClickListener(this);
    private View.OnClickListener btnFuturesSpecialInputListener = new ClearAndInputClickListener(this);

    public int getDisplayType() {
        return displayType;
    }

    /**
     * Stores only the activity: screen sizes stay 0 and footView stays null until the two-argument
     * constructor's init path runs, so this form is meant to be chained.
     */
    public MySoftKeyBoard(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MySoftKeyBoard(Activity mActivity, int keyboardType, SoftKeyBoardHandlerListener mSoftKeyBoardHandlerListener) {
        this(mActivity, keyboardType);
        this.mSoftKeyBoardHandlerListener = mSoftKeyBoardHandlerListener;
    }

    /**
     * 0 正常键盘
     * 1 股票搜索键盘
     * 2 期货搜索键盘
     * 3 期货键盘
     *
     * @param activity
     * @param curKeyboardType
     */
    public MySoftKeyBoard(Activity activity, int curKeyboardType) {
        // Chains to the one-argument constructor first, so mActivity is set before the footer view
        // and resources below use it.
        this(activity);
        this.curKeyboardType = curKeyboardType;
        footView = new TextView(mActivity);
        footView.setText("清除历史记录");
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footView.setTextColor(mActivity.getResources().getColor(R.color.tc_e84b4b_999999_day));
        footView.setBackgroundColor(mActivity.getResources().getColor(R.color.zx_main1_bg_day));
        footView.setTag(R.id.skin_tag_id, "skin:zx_main1_bg:background|skin:tc_e84b4b_999999:textColor");
        SkinManager.getInstance().injectSkin(footView);
        footView.setMinHeight((int) mActivity.getResources().getDimension(R.dimen.fenshidata_numwidth));
        footView.setPadding(0, 0, 0, 12);
        footView.setGravity(Gravity.CENTER);
        footView.setLayoutParams(lp);
        footView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.textsize_16));
        // Order matters: the empty-result view is inflated first, then init() computes screen and
        // popup sizes for the chosen curKeyboardType.
        initNoSearchData();
        init();
    }

    /**
     * 初始化无搜索结果页面
     */
    public void initNoSearchData() {
        searchViewNoData = mActivity.getLayoutInflater().inflate(R.layout.search_no_data, null);
    }

    /**
     * Makes visible only the panel whose key equals getType(position) and hides every other panel.
     * With keys "1","0", position 1 gives "0", so the number panel shows and the english panel is
     * hidden.
     */
    private void showView(int position) {
        String curType = getType(position);
        Set<String> keys = hashmap.keySet();
        for (String key : keys) {
            View view = hashmap.get(key);
            if (String.valueOf(curType).equals(key)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the type-to-panel map from config and hides all three panels first. With config
     * "1|0" the map order is "1","0", so showView(0) later shows the english panel. A non-numeric
     * entry makes Integer.valueOf throw NumberFormatException.
     */
    private void initTypeView() {
        hashmap.clear();
        View numView = keyboardLayout.findViewById(R.id.number);
        View engView = keyboardLayout.findViewById(R.id.english);
        View digView = keyboardLayout.findViewById(R.id.digital);
        numView.setVisibility(View.GONE);
        engView.setVisibility(View.GONE);
        digView.setVisibility(View.GONE);
        String config_softkeyboard_type = HsConfiguration.getInstance().getParamConfig().getConfig("softkeyboard_type");
        if (!TextUtils.isEmpty(config_softkeyboard_type)) {
            String[] split = config_softkeyboard_type.split("\\|");
            for (int i = 0; i < split.length; i++) {
                int key = Integer.valueOf(split[i]);
                if (key == TYPE_NUM) {
                    hashmap.put(split[i], numView);
                } else if (key == TYPE_ENG) {
                    hashmap.put(split[i], engView);
                } else if (key == TYPE_DIG) {
                    hashmap.put(split[i], digView);
                }
            }
        }
    }

    /**
     * Computes the popup geometry. Normal and futures popups are 215 dp tall; search popups fill
     * the screen below the status bar. Suppose dpToPx(215) is 645 and dpToPx(70) is 210 on a 1920
     * px tall screen: softkeyboardY is 1920 − 645 − 210 = 1065, the height the container is shrunk
     * to.
     */
    private void init() {
        String config_softkeyboard_type = HsConfiguration.getInstance().getParamConfig().getConfig("softkeyboard_type");
        if (!TextUtils.isEmpty(config_softkeyboard_type)) {
            String[] split = config_softkeyboard_type.split("\\|");
            for (int i = 0; i < split.length; i++) {
                keyboardTypeList.add(split[i]);
            }
        }
        // 获取屏幕宽高
        screenWidth = Tools.getWidth();
        screenHeight = Tools.getHeight();

        // In immersed mode the status bar height counts as 0, so the search popup takes the full
        // screenHeight.
        if (BaseModuleTools.isImmersed()) {
            statusBarHeight = 0;
        } else {
            Rect frame = new Rect();
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }

        popupWinWidth = screenWidth;
        if (curKeyboardType == KEYBOARD_NORMAL_TYPE || curKeyboardType == KEYBOARD_FUTURES_TYPE) {
            popupWinheight = Tools.dpToPx(215);
        } else {
            popupWinheight = screenHeight - statusBarHeight;
        }
        softkeyboardY = screenHeight - popupWinheight - Tools.dpToPx(70);
        // On full-screen devices with a navigation bar, the container is shortened further by the
        // bar height so the keyboard does not cover its bottom.
        if (ScreenUtils.isNavigationBarExist(mActivity) && ScreenUtils.isAllScreenDevice()) {
            softkeyboardY -= ScreenUtils.getNavigationBarHeight(mActivity);
        }
        HsConfiguration.getInstance().getInfoSite();
    }

    /**
     * Does nothing when the type is unchanged. Otherwise it drops the button array and the popup
     * so that the next getPopWindow inflates the new layout and findViews rebuilds the keys. The
     * window must already exist, because it is dismissed without a null check.
     */
    public void changeKeyBoard(int keyBoradType) {
        if (keyBoradType != curKeyboardType) {
            curKeyboardType = keyBoradType;
            buttonDirectInput = null;
            window.dismiss();
            window = null;
            init();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addEditViewListener(final EditText editText) {
        // Registers a touch listener on the given field and switches key input to go to the
        // activity's focused view instead of stockEdit.
        editText.setOnTouchListener(new EditTextTouchListener(this));
        isStockSearch = false;
    }

    /**
     * Stops the system keyboard for this field. On API 21+ it calls setShowSoftInputOnFocus
     * directly; on older releases it looks the method up by reflection. If the method is missing,
     * it falls back to TYPE_NULL, which also stops the system keyboard. Other reflection failures
     * are only logged.
     */
    public void hideSoftInputMethod(EditText ed) {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName;
        if (currentVersion >= 21) {
            ed.setShowSoftInputOnFocus(false);
        } else {
            Class<EditText> cls = EditText.class;
            try {
                methodName = "setShowSoftInputOnFocus";
                Method setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
                LogUtils.e("HSEXCEPTION", e.getMessage());
            } catch (IllegalAccessException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            } catch (IllegalArgumentException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            } catch (InvocationTargetException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
    }

    /**
     * 键盘和输入框所在的大布局
     *
     * @param view 里面放键盘放键盘和输入框的LinearLayout(defaultKeyboard的外层)
     */
    public void init(ScrollView view) {
        // The cast requires a LinearLayout parent; any other parent type throws ClassCastException
        // here.
        sv = view;
        SV_LP_FF = (LinearLayout.LayoutParams) view.getLayoutParams();
    }

    public void init(FrameLayout view) {
        sv = view;
        SV_LP_FF = (LinearLayout.LayoutParams) view.getLayoutParams();
    }

    /**
     * 显示键盘
     *
     * @param keyboardType
     */
    public void showKeyboard(int keyboardType) {
        // In normal and futures mode, the panel registered under keyboardType is made visible. In
        // search mode, the list, clear, no-data and cancel views are looked up again and rewired
        // on each call; set-listener calls replace earlier listeners rather than stacking them.
        window = getPopWindow(keyboardType);
        if (curKeyboardType == KEYBOARD_NORMAL_TYPE || curKeyboardType == KEYBOARD_FUTURES_TYPE) {
            showNormalKeyboard();
            View view = hashmap.get(String.valueOf(keyboardType));
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            showKeyboardForSearch();
            initStockEdit();
            initImmersive();
            listView = (CatchEventListView) window.getContentView().findViewById(R.id.stock_list);
            SkinManager.getInstance().injectSkin(listView);
            listView.setSelector(R.drawable.key_board_background);
            listView.setOnCatchEventListener(new CatchEventHandler(this));
            mClearButton = (ImageView) window.getContentView().findViewById(R.id.clear_input);
            mNoDataLinear = (LinearLayout) window.getContentView().findViewById(R.id.no_data_layout);
            cancleBtn = window.getContentView().findViewById(R.id.cancle_btn);
            // Same string as the BACK constant.
            cancleBtn.setTag("back");
            cancleBtn.setOnClickListener(btnExitlistener);
            mClearButton.setOnClickListener(onClearBtnClickListener);
        }
    }

    /**
     * In immersed mode, pads the top bar down by the status bar height and sets its height to that
     * height plus 44 dp. The activity must be an AbstractBaseActivity or the cast throws.
     */
    private void initImmersive() {
        if (BaseModuleTools.isImmersed()) {
            LinearLayout top = (LinearLayout) window.getContentView().findViewById(R.id.top);
            AbstractBaseActivity baseActivity = (AbstractBaseActivity) mActivity;
            int statusBarHeight = baseActivity.getBaseLayout().getStatusBarHeight();
            top.setPadding(0, statusBarHeight, 0, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight +Tools.dpToPx(44));
            top.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化搜索小键盘输入框
     */
    @SuppressLint("ClickableViewAccessibility")
    final void initStockEdit() {
        // The text watcher is added only when the field differs from the one seen last time, so
        // showing the same popup again does not stack duplicate watchers. The touch listener is
        // set every time, because setOnTouchListener replaces the earlier one.
        EditText edit = (EditText) window.getContentView().findViewById(R.id.code_edit);
        if (edit != stockEdit) {
            edit.addTextChangedListener(new SearchTextWatcher(this));
        }
        stockEdit = edit;
        stockEdit.setOnTouchListener(new SearchTouchListener(this));
    }

    /**
     * 某些键盘监听事件
     *
     * @return
     */
    final boolean specialShutcutHelp(String shortCode) {
        boolean isHandeled = true;
        if (shortCode.equals(TRADE_SITE_VIEW_KEYWORDS)) {
            show("trade_site: " + HsConfiguration.trade_site);
        } else if (shortCode.equals(QUOTE_SITE_VIEW_KEYWORDS)) {
            show("quote_site: " + HsConfiguration.quote_site);
        } else if (shortCode.equals(PRINT_LOG)) {
            MacsNetLogHelp.printLogInit();
        } else {
            isHandeled = false;
        }
        return isHandeled;
    }

    /**
     * Passing a null listener to the positive button means a press only closes the dialog.
     */
    private void show(String strconfig) {
        AlertDialog.Builder build = new AlertDialog.Builder(mActivity);
        build.setTitle("站点信息");
        build.setMessage(strconfig);
        build.setPositiveButton(R.string.dialog_ok_btn_text, null);
        build.show();
    }

    /**
     * 判断是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        // Reports false when the popup was never built or was dropped by changeKeyBoard or
        // onDestroy.
        if (window == null) {
            return false;
        }
        return window.isShowing();
    }

    /**
     * touchedEdit must be set before this runs, because the system keyboard is hidden through its window
     * token. If the popup is already showing, this returns early. It also returns without showing
     * anything when the activity has no focused view.
     */
    private void showNormalKeyboard() {
        InputMethodManager imm = (InputMethodManager) touchedEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(touchedEdit.getWindowToken(), 0);
        if (window != null && window.isShowing()) {
            return;
        }
        if (window != null) {
            // The top edge is placed so that the popup's bottom meets the screen bottom.
            int height = screenHeight - popupWinheight;
            if (WidgetTools.hasSmartBar()) {
                Rect frame = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
                // When hasSmartBar is true, the popup moves up by the status bar height plus two
                // thirds of it. A 72 px status bar gives 72 + 48 = 120 px.
                int titleBarHeight = statusBarHeight * 2 / 3;
                height = height - statusBarHeight - titleBarHeight;// 减小距离
            }
            try {
                View findViewById = mActivity.getCurrentFocus();
                // With no focused view there is no anchor, so nothing is shown.
                if (findViewById == null) {
                    return;
                }
                int navigationBarHeight = 0;
                if (ScreenUtils.isNavigationBarExist(mActivity) && ScreenUtils.isAllScreenDevice()) {
                    navigationBarHeight = ScreenUtils.getNavigationBarHeight(mActivity);
                }
                // showAtLocation needs an anchor token; the update call then moves the popup to
                // its real y and size, lifted by the navigation bar height when one applies.
                window.showAtLocation(mActivity.getCurrentFocus(), Gravity.TOP, 0, 0);
                window.update(0, height - navigationBarHeight, popupWinWidth, popupWinheight);
                window.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bgd));
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
    }

    public void setLocationView(View locationView) {
        mLocationView = locationView;
    }

    /**
     * 显示键盘
     */
    private void showKeyboardForSearch() {
        // The hasSmartBar reduction is applied to popupWinheight only once, guarded by isFrist.
        if (WidgetTools.hasSmartBar() && isFrist) {
            int titleBarHeight = statusBarHeight * 2 / 3;
            popupWinheight = popupWinheight - statusBarHeight - titleBarHeight;// 减小距离
            isFrist = false;
        }
        // The key area is made visible even when the popup is already showing, which undoes an
        // earlier dismissSearchKeyboard.
        showSearchKeyboard();
        if (window == null || !window.isShowing()) {
            View titleBar = null;
            if (mLocationView != null) {
                titleBar = mLocationView;
            } else {
                titleBar = mActivity.findViewById(R.id.search_button);
            }
            if (window != null) {
                int navigationBarHeight = 0;
                if (ScreenUtils.isNavigationBarExist(mActivity) && ScreenUtils.isAllScreenDevice()) {
                    navigationBarHeight = ScreenUtils.getNavigationBarHeight(mActivity);
                }
                if (titleBar != null)
                    window.showAtLocation(titleBar, Gravity.TOP, 0, 0);
                // y equals statusBarHeight, so the popup starts just below the status bar, and its
                // height is cut by the navigation bar height.
                window.update(0, statusBarHeight, popupWinWidth, popupWinheight - navigationBarHeight);
            }
            // The listener is told only when the popup was not already showing, so repeated calls
            // do not notify it again.
            if (mSoftKeyBoardHandlerListener != null) {
                mSoftKeyBoardHandlerListener.onShowSoftKeyboard();
            }
        }
    }

    /**
     * Returns the key at insertion position `key` in hashmap. Out-of-range positions or an empty
     * map fall back to the first configured type, and that fallback throws
     * IndexOutOfBoundsException when the config was empty. Example: map "1","0", key 1 gives "0";
     * key 5 gives keyboardTypeList.get(0).
     */
    private String getType(int key) {
        if (key >= 0 && key < hashmap.size()) {
            int j = 0;
            Set<String> keys = hashmap.keySet();
            for (String object : keys) {
                if (j == key) {
                    return object.toString();
                }
                j++;
            }
        }
        return keyboardTypeList.get(0);
    }

    /**
     * 显示自定义键盘
     */
    public void displayMySofKeyBoard() {
        LinearLayout.LayoutParams lp = null;

        if (sv != null) {
            // New params are built instead of changing SV_LP_FF in place, so the saved original
            // stays intact for dismiss.
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(SV_LP_FF.width, softkeyboardY);
            lps.setMargins(SV_LP_FF.leftMargin, SV_LP_FF.topMargin, SV_LP_FF.rightMargin, SV_LP_FF.bottomMargin);
            lp = lps;
        }
        SkinManager.getInstance().injectSkin(footView);
        int key = Integer.valueOf(getType(0));
        showKeyboard(key);
        if (lp != null) {
            setSvLayoutParams(lp);
        }
        requestHistory();
    }

    /**
     * Does nothing without a container or params; dismiss passes null when no container was
     * registered.
     */
    private void setSvLayoutParams(LinearLayout.LayoutParams lp) {
        if (sv != null && lp != null) {
            sv.setLayoutParams(lp);
        }
    }

    /**
     * 关闭键盘
     */
    public void dismissKeyboard() {
        // Posted to the UI thread so it can be called from handler or network callbacks.
        mActivity.runOnUiThread(new DismissWindowsTask(this));
    }

    /**
     * 关闭键盘 回复上个页面的布局
     */
    public void dismiss() {
        dismissKeyboard();
        setSvLayoutParams(sv != null ? SV_LP_FF : null);
        if (stockEdit != null) {
            stockEdit.setText("");
        }
        if (listView != null) {
            listView.setAdapter(null);
        }
        try {
            if (mActivity != null && mSoftKeyBoardHandlerListener != null) {
                mSoftKeyBoardHandlerListener.onExitSoftBoard();
            }
        } catch (ClassCastException e) {
        }
    }

    /**
     * Only the first call after window becomes null creates the popup, inflates the layout,
     * collects the keys and wires them; later calls only reapply the skin. The type argument is
     * passed to findViews.
     */
    private PopupWindow getPopWindow(final int type) {
        if (window == null) {
            window = new PopupWindow(mActivity);
            if (BaseModuleTools.isImmersed()) {
                // In immersed mode clipping is turned off so the popup may extend under the status
                // bar.
                window.setClippingEnabled(false);
            }
            window.setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.popup_bg_color));
            int view;
            switch (curKeyboardType) {
                case KEYBOARD_FOR_STOCK_SEARCH_TYPE:
                    view = R.layout.keyboard_search_layout;
                    break;
                case KEYBOARD_FOR_FUTURES_SEARCH_TYPE:
                    view = R.layout.keyboard_futures_search;
                    break;
                case KEYBOARD_FUTURES_TYPE:
                    view = R.layout.keyboard_futures_normal;
                    break;
                case KEYBOARD_NORMAL_TYPE:
                default:
                    view = R.layout.keyboard_normal_layout;
                    break;
            }
            keyboardLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(view, null);
            window.setContentView(keyboardLayout);
            if (curKeyboardType == KEYBOARD_FOR_STOCK_SEARCH_TYPE || curKeyboardType == KEYBOARD_FOR_FUTURES_SEARCH_TYPE) {
                // The dismiss listener is registered only for the two search layouts.
                window.setOnDismissListener(new KeyboardDismissListener(this));
            }

            // A popup without focus leaves input focus in the activity, so getCurrentFocus still
            // returns the field that directeInput writes into.
            window.setFocusable(false);
            window.setTouchable(true);
            window.setOutsideTouchable(false);

            window.setAnimationStyle(currentAni);

            // findViews must run before setListeners, because setListeners indexes straight into
            // buttonDirectInput.
            findViews(type);

            setListeners();
        }
        SkinManager.getInstance().injectSkin(keyboardLayout);
        return window;
    }

    /**
     * Same result as isShowing.
     */
    public boolean isKeyBoardShowing() {
        if (window == null) {
            return false;
        }
        return window.isShowing();
    }

    /**
     * findViewById
     */

    private void findViews(final int type) {
        if (buttonDirectInput == null) {
            if (curKeyboardType == KEYBOARD_FOR_FUTURES_SEARCH_TYPE || curKeyboardType == KEYBOARD_FUTURES_TYPE) {
                int buttonNum = 0; // 期货键盘上按钮总数

                if (futuresKeyMap == null) {
                    String config = HsConfiguration.getInstance().getParamConfig().getConfig("keyboard_futures");
                    futuresKeyMap = new HashMap<String, List<String>>();
                    String[] config_arr = config.split(",");
                    for (int i = 0; i < config_arr.length; i++) {
                        int index = config_arr[i].indexOf(":");
                        if (index != -1) {
                            String key = config_arr[i].substring(0, index);
                            String[] values = config_arr[i].substring(index + 1).split("-");
                            List<String> u = new ArrayList<String>();
                            for (String s : values) {
                                u.add(s);
                            }
                            futuresKeyMap.put(key, u);
                        }
                    }
                }
                // Counts every label under every key, including keys outside "0"–"3" that get no
                // button below.
                for (List<String> u : futuresKeyMap.values()) {
                    buttonNum += u.size();
                }
                fturesTypesCount = buttonNum;
                // At least 40 dynamic slots are reserved. Slots past the last created button stay
                // null, which is why setListeners checks each one.
                if (buttonNum <= 40) {
                    fturesTypesCount = 40;
                }
                // Layout: 0–9 digits, 10 up to fturesTypesCount+9 dynamic keys,
                // fturesTypesCount+10 to +13 the four tab buttons, +14 exit, +18 point. Slots +15
                // to +17 stay null because delete and confirm are ImageButtons held in their own
                // fields.
                buttonDirectInput = new Button[fturesTypesCount + 19];
                buttonDirectInput[0] = (Button) keyboardLayout.findViewById(R.id.futures_num_0);
                buttonDirectInput[1] = (Button) keyboardLayout.findViewById(R.id.futures_num_1);
                buttonDirectInput[2] = (Button) keyboardLayout.findViewById(R.id.futures_num_2);
                buttonDirectInput[3] = (Button) keyboardLayout.findViewById(R.id.futures_num_3);
                buttonDirectInput[4] = (Button) keyboardLayout.findViewById(R.id.futures_num_4);
                buttonDirectInput[5] = (Button) keyboardLayout.findViewById(R.id.futures_num_5);
                buttonDirectInput[6] = (Button) keyboardLayout.findViewById(R.id.futures_num_6);
                buttonDirectInput[7] = (Button) keyboardLayout.findViewById(R.id.futures_num_7);
                buttonDirectInput[8] = (Button) keyboardLayout.findViewById(R.id.futures_num_8);
                buttonDirectInput[9] = (Button) keyboardLayout.findViewById(R.id.futures_num_9);
                int j = 10;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                params.setMargins(5, 5, 5, 5);
                List<String> listContent = null;
                // Only tabs "0" to "3" get buttons; a missing tab key is skipped. Tab "0" uses the
                // default branch.
                for (int i = 0; i < 4; i++) {
                    listContent = futuresKeyMap.get(String.valueOf(i));
                    if (listContent != null) {
                        Drawable bg = null;
                        LinearLayout parentView1 = null;
                        LinearLayout parentView2 = null;
                        int size = 0;
                        // More than five labels are split over two rows, with the first row taking
                        // the larger half: 7 labels give size 4, so 4 go to the first row and 3 to
                        // the second. Five or fewer all go to the first row.
                        if (listContent.size() > 5) {
                            size = (listContent.size() + 1) / 2;
                        } else {
                            size = listContent.size();
                        }
                        switch (i) {
                            case 1:
                                parentView1 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_zz_first);
                                parentView2 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_zz_second);
                                break;
                            case 2:
                                parentView1 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_sh_first);
                                parentView2 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_sh_second);
                                break;
                            case 3:
                                parentView1 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_zj_first);
                                parentView2 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_zj_second);
                                break;
                            default:
                                parentView1 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_dl_first);
                                parentView2 = (LinearLayout) keyboardLayout.findViewById(R.id.linearLayout_futures_dl_second);
                        }
                        for (int k = 0; k < size; k++) {
                            buttonDirectInput[j] = new Button(mActivity);
                            buttonDirectInput[j].setText(listContent.get(k));
                            bg = HsConfiguration.getInstance().getContext().getResources().getDrawable(R.drawable.keyboard_but_a);
                            buttonDirectInput[j].setBackgroundDrawable(bg);
                            parentView1.addView(buttonDirectInput[j], params);
                            j++;
                        }
                        for (int k = size; k < listContent.size(); k++) {
                            buttonDirectInput[j] = new Button(mActivity);
                            buttonDirectInput[j].setText(listContent.get(k));
                            bg = mActivity.getResources().getDrawable(R.drawable.keyboard_but_a);
                            buttonDirectInput[j].setBackgroundDrawable(bg);
                            parentView2.addView(buttonDirectInput[j], params);
                            j++;
                        }
                    }
                }
                // These indices sit after the whole dynamic block, so they cannot clash with
                // created keys even when more than 40 labels were configured.
                buttonDirectInput[fturesTypesCount + 10] = (Button) keyboardLayout.findViewById(R.id.futures_name_dl);
                buttonDirectInput[fturesTypesCount + 11] = (Button) keyboardLayout.findViewById(R.id.futures_name_zz);
                buttonDirectInput[fturesTypesCount + 12] = (Button) keyboardLayout.findViewById(R.id.futures_name_sh);
                buttonDirectInput[fturesTypesCount + 13] = (Button) keyboardLayout.findViewById(R.id.futures_name_zj);
                buttonDirectInput[fturesTypesCount + 14] = (Button) keyboardLayout.findViewById(R.id.futures_exit);
                delete_imBut = (ImageButton) keyboardLayout.findViewById(R.id.futures_delete);
                confirm_imBut = (ImageButton) keyboardLayout.findViewById(R.id.futures_ok);
                buttonDirectInput[fturesTypesCount + 18] = (Button) keyboardLayout.findViewById(R.id.futures_point);
            } else {

                // Fixed slots: 0–9 number digits, 10 point, 11–14 code-prefix keys, 15–24 english
                // digits, 25–50 letters a–z, 51 space, 52 case, 53 to-123, 54 exit, 55 enter, 56
                // delete, 57 to-abc, 58 hide, 59 enter, 60 delete, 61 and 62 extra number keys,
                // 63–72 digital digits, 73 double zero, 74 to-abc, 75 hide, 76 enter, 77 delete,
                // 78 point.
                buttonDirectInput = new Button[79];
                buttonDirectInput[0] = (Button) keyboardLayout.findViewById(R.id.num_0);
                buttonDirectInput[1] = (Button) keyboardLayout.findViewById(R.id.num_1);
                buttonDirectInput[2] = (Button) keyboardLayout.findViewById(R.id.num_2);
                buttonDirectInput[3] = (Button) keyboardLayout.findViewById(R.id.num_3);
                buttonDirectInput[4] = (Button) keyboardLayout.findViewById(R.id.num_4);
                buttonDirectInput[5] = (Button) keyboardLayout.findViewById(R.id.num_5);
                buttonDirectInput[6] = (Button) keyboardLayout.findViewById(R.id.num_6);
                buttonDirectInput[7] = (Button) keyboardLayout.findViewById(R.id.num_7);
                buttonDirectInput[8] = (Button) keyboardLayout.findViewById(R.id.num_8);
                buttonDirectInput[9] = (Button) keyboardLayout.findViewById(R.id.num_9);
                buttonDirectInput[10] = (Button) keyboardLayout.findViewById(R.id.num_point);
                buttonDirectInput[11] = (Button) keyboardLayout.findViewById(R.id.num_600);
                buttonDirectInput[12] = (Button) keyboardLayout.findViewById(R.id.num_601);
                buttonDirectInput[13] = (Button) keyboardLayout.findViewById(R.id.num_002);
                buttonDirectInput[14] = (Button) keyboardLayout.findViewById(R.id.num_300);
                buttonDirectInput[15] = (Button) keyboardLayout.findViewById(R.id.eng_0);
                buttonDirectInput[16] = (Button) keyboardLayout.findViewById(R.id.eng_1);
                buttonDirectInput[17] = (Button) keyboardLayout.findViewById(R.id.eng_2);
                buttonDirectInput[18] = (Button) keyboardLayout.findViewById(R.id.eng_3);
                buttonDirectInput[19] = (Button) keyboardLayout.findViewById(R.id.eng_4);
                buttonDirectInput[20] = (Button) keyboardLayout.findViewById(R.id.eng_5);
                buttonDirectInput[21] = (Button) keyboardLayout.findViewById(R.id.eng_6);
                buttonDirectInput[22] = (Button) keyboardLayout.findViewById(R.id.eng_7);
                buttonDirectInput[23] = (Button) keyboardLayout.findViewById(R.id.eng_8);
                buttonDirectInput[24] = (Button) keyboardLayout.findViewById(R.id.eng_9);
                buttonDirectInput[25] = (Button) keyboardLayout.findViewById(R.id.eng_a);
                buttonDirectInput[26] = (Button) keyboardLayout.findViewById(R.id.eng_b);
                buttonDirectInput[27] = (Button) keyboardLayout.findViewById(R.id.eng_c);
                buttonDirectInput[28] = (Button) keyboardLayout.findViewById(R.id.eng_d);
                buttonDirectInput[29] = (Button) keyboardLayout.findViewById(R.id.eng_e);
                buttonDirectInput[30] = (Button) keyboardLayout.findViewById(R.id.eng_f);
                buttonDirectInput[31] = (Button) keyboardLayout.findViewById(R.id.eng_g);
                buttonDirectInput[32] = (Button) keyboardLayout.findViewById(R.id.eng_h);
                buttonDirectInput[33] = (Button) keyboardLayout.findViewById(R.id.eng_i);
                buttonDirectInput[34] = (Button) keyboardLayout.findViewById(R.id.eng_j);
                buttonDirectInput[35] = (Button) keyboardLayout.findViewById(R.id.eng_k);
                buttonDirectInput[36] = (Button) keyboardLayout.findViewById(R.id.eng_l);
                buttonDirectInput[37] = (Button) keyboardLayout.findViewById(R.id.eng_m);
                buttonDirectInput[38] = (Button) keyboardLayout.findViewById(R.id.eng_n);
                buttonDirectInput[39] = (Button) keyboardLayout.findViewById(R.id.eng_o);
                buttonDirectInput[40] = (Button) keyboardLayout.findViewById(R.id.eng_p);
                buttonDirectInput[41] = (Button) keyboardLayout.findViewById(R.id.eng_q);
                buttonDirectInput[42] = (Button) keyboardLayout.findViewById(R.id.eng_r);
                buttonDirectInput[43] = (Button) keyboardLayout.findViewById(R.id.eng_s);
                buttonDirectInput[44] = (Button) keyboardLayout.findViewById(R.id.eng_t);
                buttonDirectInput[45] = (Button) keyboardLayout.findViewById(R.id.eng_u);
                buttonDirectInput[46] = (Button) keyboardLayout.findViewById(R.id.eng_v);
                buttonDirectInput[47] = (Button) keyboardLayout.findViewById(R.id.eng_w);
                buttonDirectInput[48] = (Button) keyboardLayout.findViewById(R.id.eng_x);
                buttonDirectInput[49] = (Button) keyboardLayout.findViewById(R.id.eng_y);
                buttonDirectInput[50] = (Button) keyboardLayout.findViewById(R.id.eng_z);
                buttonDirectInput[51] = (Button) keyboardLayout.findViewById(R.id.eng_blank_space);
                buttonDirectInput[52] = (Button) keyboardLayout.findViewById(R.id.eng_changecase);
                buttonDirectInput[53] = (Button) keyboardLayout.findViewById(R.id.eng_123);
                buttonDirectInput[54] = (Button) keyboardLayout.findViewById(R.id.eng_exit);
                buttonDirectInput[55] = (Button) keyboardLayout.findViewById(R.id.eng_enter);
                buttonDirectInput[56] = (Button) keyboardLayout.findViewById(R.id.eng_del);
                buttonDirectInput[57] = (Button) keyboardLayout.findViewById(R.id.num_abc);
                buttonDirectInput[58] = (Button) keyboardLayout.findViewById(R.id.num_hide);
                buttonDirectInput[59] = (Button) keyboardLayout.findViewById(R.id.num_enter);
                buttonDirectInput[60] = (Button) keyboardLayout.findViewById(R.id.num_del);
                buttonDirectInput[61] = (Button) keyboardLayout.findViewById(R.id.num_if);
                buttonDirectInput[62] = (Button) keyboardLayout.findViewById(R.id.num_00);
                buttonDirectInput[63] = (Button) keyboardLayout.findViewById(R.id.digital_num_0);
                buttonDirectInput[64] = (Button) keyboardLayout.findViewById(R.id.digital_num_1);
                buttonDirectInput[65] = (Button) keyboardLayout.findViewById(R.id.digital_num_2);
                buttonDirectInput[66] = (Button) keyboardLayout.findViewById(R.id.digital_num_3);
                buttonDirectInput[67] = (Button) keyboardLayout.findViewById(R.id.digital_num_4);
                buttonDirectInput[68] = (Button) keyboardLayout.findViewById(R.id.digital_num_5);
                buttonDirectInput[69] = (Button) keyboardLayout.findViewById(R.id.digital_num_6);
                buttonDirectInput[70] = (Button) keyboardLayout.findViewById(R.id.digital_num_7);
                buttonDirectInput[71] = (Button) keyboardLayout.findViewById(R.id.digital_num_8);
                buttonDirectInput[72] = (Button) keyboardLayout.findViewById(R.id.digital_num_9);
                buttonDirectInput[73] = (Button) keyboardLayout.findViewById(R.id.digital_num_00);
                buttonDirectInput[74] = (Button) keyboardLayout.findViewById(R.id.digital_num_abc);
                buttonDirectInput[75] = (Button) keyboardLayout.findViewById(R.id.digital_num_hide);
                buttonDirectInput[76] = (Button) keyboardLayout.findViewById(R.id.digital_num_enter);
                buttonDirectInput[77] = (Button) keyboardLayout.findViewById(R.id.digital_num_del);
                buttonDirectInput[78] = (Button) keyboardLayout.findViewById(R.id.digital_num_point);
                // Builds the panel map, shows the first configured panel, and gives every panel a
                // touch listener that consumes touches landing between keys.
                initTypeView();
                showView(0);
                Set<String> keys = hashmap.keySet();
                for (String key : keys) {
                    hashmap.get(key).setOnTouchListener(consumeTouchListener);
                }

            }
        }
    }

    /**
     * Snapshots the key view for the press preview. Turning the drawing cache off and on forces a
     * fresh capture of the current state. Any failure, such as a null cache passed to
     * createBitmap, is caught and returns null, so the preview keeps its previous background.
     */
    private Drawable getBtnBackground(View v) {
        Drawable bg = null;
        try {
            v.setDrawingCacheEnabled(false);
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            bitmap = Bitmap.createBitmap(v.getDrawingCache());
            bg = !bitmap.isRecycled() ? new BitmapDrawable(mActivity.getResources(), bitmap) : null;
        } catch (Exception e) {
        }
        return bg;
    }

    /**
     * 注册监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        if (curKeyboardType == KEYBOARD_FOR_FUTURES_SEARCH_TYPE || curKeyboardType == KEYBOARD_FUTURES_TYPE) {
            for (int i = 0; i < fturesTypesCount + 10; i++) {
                if (buttonDirectInput[i] != null) {
                    if (i >= 10) {
                        buttonDirectInput[i].setOnClickListener(btnFuturesSpecialInputListener);
                    } else {
                        buttonDirectInput[i].setOnClickListener(btnInputListener);
                    }
                }
            }
            buttonDirectInput[fturesTypesCount + 10].setOnClickListener(futuresTypeChangeListener);
            buttonDirectInput[fturesTypesCount + 11].setOnClickListener(futuresTypeChangeListener);
            buttonDirectInput[fturesTypesCount + 12].setOnClickListener(futuresTypeChangeListener);
            buttonDirectInput[fturesTypesCount + 13].setOnClickListener(futuresTypeChangeListener);
            buttonDirectInput[fturesTypesCount + 14].setOnClickListener(btnExitlistener);

            delete_imBut.setOnClickListener(delClickListener);
            delete_imBut.setOnLongClickListener(longPressDelListener);
            confirm_imBut.setOnClickListener(btnEnterlistener);
            buttonDirectInput[fturesTypesCount + 18].setOnClickListener(changeTypeListener);

            delete_imBut.setOnTouchListener(onTouchListener);
            confirm_imBut.setOnTouchListener(onTouchListener);

        } else {
            // 数字
            for (int i = 0; i <= 50; i++) {
                buttonDirectInput[i].setOnClickListener(btnInputListener);
            }
            // 数字简化键盘
            for (int i = 63; i <= 72; i++) {
                buttonDirectInput[i].setOnClickListener(btnInputListener);
            }
            buttonDirectInput[51].setOnClickListener(blankSpaceInputListener);// 空格
            buttonDirectInput[52].setOnClickListener(daxiaoxieListener);// 大小写

            buttonDirectInput[61].setOnClickListener(btnInputListener);
            buttonDirectInput[62].setOnClickListener(btnInputListener);
            buttonDirectInput[73].setOnClickListener(btnInputListener);

            buttonDirectInput[54].setOnClickListener(btnExitlistener);
            buttonDirectInput[58].setOnClickListener(btnExitlistener);
            buttonDirectInput[75].setOnClickListener(btnExitlistener);
            buttonDirectInput[78].setOnClickListener(btnInputListener);

            buttonDirectInput[55].setOnClickListener(btnEnterlistener);
            buttonDirectInput[59].setOnClickListener(btnEnterlistener);
            buttonDirectInput[76].setOnClickListener(btnEnterlistener);

            buttonDirectInput[56].setOnLongClickListener(longPressDelListener);
            buttonDirectInput[60].setOnLongClickListener(longPressDelListener);
            buttonDirectInput[56].setOnClickListener(delClickListener);
            buttonDirectInput[60].setOnClickListener(delClickListener);
            buttonDirectInput[77].setOnClickListener(delClickListener);
            buttonDirectInput[77].setOnLongClickListener(longPressDelListener);

            buttonDirectInput[53].setOnClickListener(changeNumberAndEnglishListener);
            buttonDirectInput[57].setOnClickListener(changeNumberAndEnglishListener);
            buttonDirectInput[74].setOnClickListener(changeNumberAndEnglishListener);

        }

        // The press-preview touch listener goes on every non-null key last; the futures delete and
        // confirm ImageButtons got it separately above.
        for (Button button : buttonDirectInput) {
            if (button != null) {
                button.setOnTouchListener(onTouchListener);
            }
        }

    }

    /**
     * 输入代码并且显示相关信息
     *
     * @param code
     */
    final void directeInput(final String code) {
        LogUtils.i("input......");
        View etFocus = mActivity.getCurrentFocus();
        if (isStockSearch) {
            etFocus = stockEdit;
        }
        if (etFocus != null) {
            boolean id = etFocus instanceof EditText;
            try {
                if (id) {
                    final EditText et = (EditText) etFocus;
                    int start = et.getSelectionStart();
                    int end = et.getSelectionEnd();
                    if (start > end) {
                        end = start;
                        start = et.getSelectionEnd();
                    }
                    // 数字键盘判断
                    if (et.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD) || et.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                        char input_char = code.charAt(0);
                        if (input_char < '0' || input_char > '9') {
                            return;
                        }
                    } else if (et.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                        char input_char = code.charAt(0);
                        if (input_char == '.') {
                            String s = et.getText().toString();
                            if (s.contains(".")) {
                                return;
                            }
                        } else if (input_char < '0' || input_char > '9') {
                            return;
                        }
                    } else if (et.getInputType() == InputType.TYPE_CLASS_PHONE) {
                        char input_char = code.charAt(0);
                        if (input_char == '.') {
                            return;
                        }
                    }

                    // The text is rebuilt from the parts before and after the selection, so
                    // selected text is replaced rather than kept.
                    String sBefor = et.getText().toString();
                    String sFront = sBefor.substring(0, start);
                    String sLast = sBefor.substring(end);
                    String all = sFront + code + sLast;

                    String temp = et.getText().toString();

                    // A listener returning true vetoes the whole new text; otherwise the text is
                    // set and the cursor moves to the end, not to just after the inserted code.
                    if (!intercept(all)) {
                        et.setText(all);
                        et.setSelection(et.getText().toString().length());
                        if (isStockSearch && temp.length() != 0 && listView.getAdapter() == null) {
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
    }

    /**
     * 显示按键图像预览
     *
     * @param view
     */
    final void showKeyPress(View view) {
        dismissKeyPress();
        int left = view.getLeft(); // 相对父窗体的位置X轴
        // The keyboard panel id differs per layout, so the lookup depends on curKeyboardType; the
        // measured height is cached after the first press.
        if (softkeyboardHeight == 0) {
            if (curKeyboardType == KEYBOARD_FOR_FUTURES_SEARCH_TYPE) {
                softkeyboardHeight = window.getContentView().findViewById(R.id.keyboard_futures).getHeight();
            } else if (curKeyboardType == KEYBOARD_FUTURES_TYPE) {
                softkeyboardHeight = window.getContentView().findViewById(R.id.keyborad_futures_id).getHeight();
            } else {
                softkeyboardHeight = window.getContentView().findViewById(R.id.keyborad_id).getHeight();
            }
        }
        View parentView = (View) view.getParent();
        if (parentView.getId() == R.id.a_line_layout) {
            parentView.getParent();
        } else if (parentView.getId() == R.id.z_line_layout) {
            parentView.getParent();
        } else if (parentView.getId() == R.id.linearLayout_futures_dl_first
                || parentView.getId() == R.id.linearLayout_futures_dl_second
                || parentView.getId() == R.id.linearLayout_futures_zz_first
                || parentView.getId() == R.id.linearLayout_futures_zz_second
                || parentView.getId() == R.id.linearLayout_futures_sh_first
                || parentView.getId() == R.id.linearLayout_futures_sh_second) {
            if (parentView.getId() == R.id.linearLayout_futures_zz_first
                    || parentView.getId() == R.id.linearLayout_futures_dl_second
                    || parentView.getId() == R.id.linearLayout_futures_zz_second
                    || parentView.getId() == R.id.linearLayout_futures_sh_second) {
                DisplayMetrics met = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(met);
                float dd = met.density; // density的值当密度dpi为160时，这个值为1，因为160dpi是系统的默认值
            }
            parentView.getParent();
        }
        final int previewWidth = view.getWidth() * 6 / 5;
        final int previewHeight = view.getHeight() * 4 / 3;
        // The preview view and its popup are created once and reused for every later press.
        if (previewBtn == null) {
            View v = mActivity.getLayoutInflater().inflate(R.layout.keyboard_presspriview_item, null);
            previewBtn = v.findViewById(R.id.title_text);
            pressPreview = new PopupWindow(v);
        }
        int[] wl = new int[2];
        view.getLocationOnScreen(wl); // 获取key的关于屏幕左上角的坐标

        int width = view.getWidth();
        Drawable bg = getBtnBackground(view);
        if (bg != null) {
            previewBtn.setBackgroundDrawable(bg);
        }
        try {
            // Shown first at the key's own position, then moved and resized by update;
            // RuntimeException, for example from a missing window token, is only logged.
            pressPreview.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, wl[0], wl[1]);
            int ww = previewWidth > screenWidth ? screenWidth : previewWidth;
            wl[0] -= (ww - width) / 2; // 小键盘居中显示
            DisplayMetrics dm = new DisplayMetrics();// 密度相关
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            pressPreview.update(wl[0], wl[1] - previewHeight, ww, previewHeight);
        } catch (RuntimeException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    /**
     * 消除按键预览图像
     */
    final void dismissKeyPress() {
        if (pressPreview != null && pressPreview.isShowing()) {
            pressPreview.dismiss();
        }

    }

    /**
     * 股票搜索
     */
    final int requestCodeQuery(Handler handler, long type, String code) {
        MacsCodeQuery macsCodeQuery = new MacsCodeQuery();
        macsCodeQuery.setType(type);
        macsCodeQuery.setCode(code);
        macsCodeQuery.setCount(QUERY_COUNT);
        int requestID = MacsNetManager.sendRequest(macsCodeQuery, handler);
        return requestID;
    }

    /**
     * 隐藏搜索键盘的显示
     */
    final void dismissSearchKeyboard() {
        View viewWin = keyboardLayout.findViewById(R.id.keyborad_id);
        if (viewWin.getVisibility() != View.GONE) {
            stockEdit.setFocusable(false);
            stockEdit.setFocusableInTouchMode(true);
            viewWin.setVisibility(View.GONE);
        }

    }

    /**
     * 显示搜索键盘
     */
    final void showSearchKeyboard() {
        keyboardLayout.findViewById(R.id.keyborad_id).setVisibility(View.VISIBLE);
    }

    /**
     * 更改期货界面背景，文字颜色
     *
     * @param type
     */
    final void setFuturesKeyboardBg(int type) {
        Drawable bg_futures_key_blue = mActivity.getResources().getDrawable(R.drawable.s_keyboard_btn_b1);
        window.getContentView().findViewById(R.id.futures_name_dl).setBackgroundDrawable(bg_futures_key_blue);
        window.getContentView().findViewById(R.id.futures_name_zz).setBackgroundDrawable(bg_futures_key_blue);
        window.getContentView().findViewById(R.id.futures_name_sh).setBackgroundDrawable(bg_futures_key_blue);
        window.getContentView().findViewById(R.id.futures_name_zj).setBackgroundDrawable(bg_futures_key_blue);
        ((Button) window.getContentView().findViewById(R.id.futures_name_dl)).setTextColor(Color.WHITE);
        ((Button) window.getContentView().findViewById(R.id.futures_name_zz)).setTextColor(Color.WHITE);
        ((Button) window.getContentView().findViewById(R.id.futures_name_sh)).setTextColor(Color.WHITE);
        ((Button) window.getContentView().findViewById(R.id.futures_name_zj)).setTextColor(Color.WHITE);
        int keyboard_bg_futures_drawable = 0;
        switch (type) {
            case 0:
                keyboard_bg_futures_drawable = R.drawable.keyboard_dalian;
                window.getContentView().findViewById(R.id.futures_name_dl).setBackgroundDrawable(null);
                ((Button) window.getContentView().findViewById(R.id.futures_name_dl)).setTextColor(Color.BLACK);
                break;
            case 1:
                keyboard_bg_futures_drawable = R.drawable.keyboard_zhengzhuo;
                window.getContentView().findViewById(R.id.futures_name_zz).setBackgroundDrawable(null);
                ((Button) window.getContentView().findViewById(R.id.futures_name_zz)).setTextColor(Color.BLACK);
                break;
            case 2:
                keyboard_bg_futures_drawable = R.drawable.keyboard_shanghai;
                window.getContentView().findViewById(R.id.futures_name_sh).setBackgroundDrawable(null);
                ((Button) window.getContentView().findViewById(R.id.futures_name_sh)).setTextColor(Color.BLACK);
                break;
            case 3:
                keyboard_bg_futures_drawable = R.drawable.keyboard_zjsuo;
                window.getContentView().findViewById(R.id.futures_name_zj).setBackgroundDrawable(null);
                ((Button) window.getContentView().findViewById(R.id.futures_name_zj)).setTextColor(Color.BLACK);
                break;
        }
        Drawable bg_futures_keyboard = mActivity.getResources().getDrawable(keyboard_bg_futures_drawable);
        window.getContentView().findViewById(R.id.futures_keyboard_input).setBackgroundDrawable(bg_futures_keyboard);
    }

    /**
     * 输入内容拦截，未设置监听时返回false
     *
     * @param code
     * @return
     */
    final boolean intercept(String code) {
        if (mSoftKeyBoardListener != null) {
            return mSoftKeyBoardListener.onInputTextListener(code);
        }
        return false;
    }

    /**
     * Debounce: each call cancels the pending query and schedules a new one 300 ms out. Typing
     * "6", "60", "600" within 300 ms sends only "600". The lock keeps the remove-and-post pair
     * together when called from several threads.
     */
    final void queryStockInfo(String code) {
        synchronized (mEvent2CodeMap) {
            stockQueryHandler.removeMessages(QUERY_CODE);
            sendRequestDelayed(code);
        }
    }

    private void sendRequestDelayed(String obj) {
        // Message.obtain takes a message from the shared pool instead of allocating one.
        Message message = Message.obtain();
        message.what = QUERY_CODE;
        message.obj = obj;
        stockQueryHandler.sendMessageDelayed(message, 300);
    }

    /**
     * 点击搜索中列表打开股票
     *
     * @param stock 股票
     */
    final void openSearchStock(Stock stock) {
        if (stock != null && stock.getCodeInfo() != null) {
            HsConfiguration.getInstance().setShareDataStockList(null);
            Intent intent = new Intent();
            intent.putExtra("stock_key", stock);
            intent.putExtra("add_search_his", true);
            ForwardUtils.forward(mActivity, "1-6", intent);
            dismissKeyboard();
        } else {
            Toast.makeText(mActivity, "代码不存在!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 请求搜索的历史记录
     */
    final void requestHistory() {
        isHistorySearchRequest = true;
        historySearchList.clear();
        ArrayList<String> historyCodeList = HsConfiguration.getInstance().getRuntimeConfig().getHistoryCode();

        ArrayList<CodeInfo> stockList = new ArrayList<CodeInfo>();
        if (historyCodeList != null && historyCodeList.size() > 0) {
            for (int i = historyCodeList.size() - 1; i >= 0; i--) {
                String code = historyCodeList.get(i);
                CodeInfo codeInfo = Tools.getLimitCodeInfo(code);
                if (codeInfo != null) {
                    stockList.add(codeInfo);
                    Stock stock = new Stock(codeInfo);
                    historySearchList.add(stock);
                }
            }
            requestHSFields(stockList, new byte[]{1, -9}, searchHistoryHandler, null);
        }
    }

    /**
     * 请求行情字段
     *
     * @param handler  分发结果handler
     * @param fieldIDs 取得其个股哪些数据
     */
    final int requestHSFields(ArrayList<CodeInfo> list, byte[] fieldIDs, Handler handler, NetworkListener pushListener) {
        QuoteHsFieldsPacket packet = new QuoteHsFieldsPacket();
        packet.setReqStockList(list);
        packet.setFieldTagList(fieldIDs);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        if (pushListener != null) {
            event.setQuoteSubscribe("101", MarketCovertUtils.codeInfosToStr(list));
            MacsNetManager.setPushListener(pushListener);
        }
        int requestID = MacsNetManager.sendEvent(event, handler);
        return requestID;
    }

    /**
     * 是否港股
     *
     * @param code
     * @return
     */
    private boolean isHKCode(long code) {
        return MarketTypeUtils.MakeMarket((int) code) == 8192;
    }

    /**
     * Closes both popups and drops their references, so isShowing reports false afterwards and a
     * later show builds a new popup.
     */
    public void onDestroy() {
        if (window != null) {
            window.dismiss();
        }
        if (pressPreview != null) {
            pressPreview.dismiss();
        }
        window = null;
        pressPreview = null;
        disMissToastWindow = null;
    }

    private boolean needRequestFocusView = true;

    public void setNeedRequestFocusView(boolean needRequestFocusView) {
        this.needRequestFocusView = needRequestFocusView;
    }


    public void setSoftKeyBoardListener(SoftKeyBoardListener softKeyBoardListener) {
        this.mSoftKeyBoardListener = softKeyBoardListener;
    }

    public void setSoftKeyBoardHandlerListener(SoftKeyBoardHandlerListener softKeyBoardHandlerListener) {
        this.mSoftKeyBoardHandlerListener = softKeyBoardHandlerListener;
    }

    /**
     * onInputTextListener receives the full text after an input and returns true to stop it being
     * written.
     */
    public interface SoftKeyBoardListener {
        boolean onInputTextListener(String newCode);

        void onTouchListener(View v, MotionEvent event);
    }

    /**
     * onShowSoftKeyboard is called when the search popup goes from hidden to shown;
     * onExitSoftBoard is called at the end of dismiss.
     */
    public interface SoftKeyBoardHandlerListener {
        void onExitSoftBoard();

        void refreshMyStock();

        void onShowSoftKeyboard();

        boolean isExecute();
    }

    /**
     * Row views cached as the row's tag so that recycled rows skip findViewById.
     */
    static final class KeyItemHolder {
        TextView codeView, nameView, existView;
        TextView market1View, market2View, market3View;
        View addMyStockBtn;
    }

    /**
     * Binds search results to rows. Row display comes from stockList, but the add and open click
     * handlers are built with the element at the same position in the outer stocks field.
     */
    final class StockSearchAdapter extends BaseAdapter {
        final MySoftKeyBoard board = MySoftKeyBoard.this;
        ArrayList<Stock> stockList;
        /**
         * 系统服务-布局填充器
         */
        private LayoutInflater inflater;
        public String addedLabel = "已添加";

        /**
         * Keeps the given list by reference; a null list makes getCount throw.
         */
        public StockSearchAdapter(Context context, ArrayList<Stock> data) {
            stockList = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return stockList.size();

        }

        @Override
        public final Object getItem(int position) {
            return stockList.get(position);

        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Marks a row when its code equals the code of the row just before or after it, as long as
         * "show_all_hkcode" is "1". For codes [A, A, B], rows 0 and 1 are marked and row 2 is not.
         * That config must be present or equals throws.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final KeyItemHolder item;
            final View view;
            final Stock stock = stockList.get(position);

            String isExist = String.valueOf(HsConfiguration.getInstance().getRuntimeConfig().existMyStock(stock.getCodeInfo()));// true,添加表示已存在在自选股，false为不存在
            boolean isSameCode = false;
            if (position > 0 && stockList.get(position - 1).getCode().equals(stock.getCode())) {
                isSameCode = true;
            }
            if (position < stockList.size() - 1 && stockList.get(position + 1).getCode().equals(stock.getCode())) {
                isSameCode = true;
            }
            String isShowHKFlag = HsConfiguration.getInstance().getParamConfig().getConfig("show_all_hkcode");
            if (convertView == null) {
                view = inflater.inflate(R.layout.keyboard_list_item, null);
                view.setTag(R.id.skin_tag_id, "skin:zx_main1_bg:background");
                item = new KeyItemHolder();
                item.addMyStockBtn = view.findViewById(R.id.add_mystock_btn);
                item.nameView = (TextView) view.findViewById(R.id.stock_name);
                item.existView = (TextView) view.findViewById(R.id.exist_mystock);
                item.codeView = (TextView) view.findViewById(R.id.stock_code);
                item.market1View = (TextView) view.findViewById(R.id.stock_market1);
                item.market2View = (TextView) view.findViewById(R.id.stock_market2);
                item.market3View = (TextView) view.findViewById(R.id.stock_market3);

                view.setTag(item);
            } else {
                view = convertView;
                item = (KeyItemHolder) view.getTag();
            }
            if (isShowHKFlag.equals("1")) {// 显示港股或美股标记
                if (isSameCode) {
                    item.market1View.setVisibility(View.VISIBLE);
                } else {
                    item.market1View.setVisibility(View.INVISIBLE);
                }
            } else {
                item.market1View.setVisibility(View.INVISIBLE);
            }
            // existMyStock's result is compared as text: "true…" means already added and hides the
            // add button, "kuaijie…" hides it with no label, and anything else shows it.
            if (isExist.startsWith("true")) {// 已存在曾添加自选股
                item.addMyStockBtn.setVisibility(View.GONE);
                item.existView.setText(addedLabel);
            } else if (isExist.startsWith("kuaijie")) {// 已存在曾添加快捷股
                item.addMyStockBtn.setVisibility(View.GONE);
                item.existView.setText("");
            } else {// 没有添加
                item.existView.setText("");
                item.addMyStockBtn.setVisibility(View.VISIBLE);
            }

            isShowHKFlag.equals("1");

            item.nameView.setText(stock.getStockName());
            item.codeView.setText(stock.getCode());
            if (stock.getSpecial_marker() != -1) {
                ToolUtils.showFlagsForSearch(stock, mActivity, item.market1View, item.market2View, item.market3View);
            }

            // Null when the outer stocks list is unset or shorter than this position.
            final Stock stockObj = stocks == null || position >= stocks.size() ? null : stocks.get(position);

            item.addMyStockBtn.setOnClickListener(new AddMyStockClickListener(this, isExist, stockObj, item));

            view.setOnClickListener(new OpenStockClickListener(this, stockObj));
            SkinManager.getInstance().injectSkin(view);
            return view;

        }
    }

    /**
     * These initializers run before any constructor body, so the listeners exist by the time
     * setListeners reads them.
     */
    private final View.OnClickListener btnExitlistener = new DelayedClickListener(this);

    private final View.OnClickListener btnEnterlistener = new ConfirmClickListener(this);

    private final View.OnLongClickListener longPressDelListener = new ClearLongClickListener(this);

    private final View.OnClickListener changeTypeListener = new KeyboardTypeToggleListener(this);

    private ImageButton confirm_imBut;
    private ImageButton delete_imBut;

    private final View.OnClickListener changeNumberAndEnglishListener = new KeyboardSwitchClickListener(this);

    private final View.OnClickListener daxiaoxieListener = new CapsLockClickListener(this);

    //期货键盘交易点改变
    private final View.OnClickListener futuresTypeChangeListener = new FuturesTabClickListener(this);

    /**
     * 清除按钮点击事件
     */
    private final View.OnClickListener onClearBtnClickListener = new ClearSearchClickListener(this);

    private final View.OnClickListener delClickListener = new BackspaceClickListener(this);

    /**
     * Closes the toast popup, drops it and restores the input-method animation for later popups;
     * mToastWindow must be non-null when this runs.
     */
    private class ToastDismissTask implements Runnable {
        private final MySoftKeyBoard soft;

        public ToastDismissTask(final MySoftKeyBoard keyBoard) {
            this.soft = keyBoard;
        }

        @Override
        public void run() {
            soft.mToastWindow.dismiss();
            soft.mToastWindow = null;
            soft.currentAni = ANI_InputMethod;
        }
    }

    /**
     * Reads the outer fields directly rather than through `soft`; it dismisses only a popup that
     * exists and is showing, so it can be posted more than once.
     */
    private class DismissWindowsTask implements Runnable {
        private final MySoftKeyBoard soft;

        public DismissWindowsTask(final MySoftKeyBoard keyBoard) {
            this.soft = keyBoard;
        }

        @Override
        public void run() {
            if (window != null && window.isShowing()) {
                mBackButton = null;

                window.dismiss();
            }
        }
    }


}

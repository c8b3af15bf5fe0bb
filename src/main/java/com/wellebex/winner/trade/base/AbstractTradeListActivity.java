/*
 * Base screen for trade query lists: on page init it finds the ListView with id android.R.id.list
 * and three header labels, wires item clicks and, by default, the auto-paging scroll listener,
 * then posts a focus request. Network replies reach mHandler, which closes the progress dialog and
 * calls doHandler; on the UI thread, replies for funcId or 28903 are parsed into a TradeQuery that
 * fills the headers and a DataSetTableAdapter, and any other reply goes to handleOtherData. Paging
 * state (firstIndex, begin, addNextPage, hasPaged) is shared by the touch, key and scroll
 * listeners, which end in requestNewPageIfNecessary or the overridable onFirstListItemDisplayed
 * and onLastListItemDisplayed callbacks. Subclasses supply loadData, which runs on every resume
 * and from activityToViewRequest.
 */
package com.wellebex.winner.trade.base;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;
import com.wellebex.winner.trade.views.item.DataSetTableView;
import com.wellebex.winner.trade.views.item.SixInfoViewBsName;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易基本列表界面
 */
public abstract class AbstractTradeListActivity extends AbstractTradeActivity {
    // 列表显示
    protected String mTosatMessage = "没有记录!";
    protected String mTitle;
    protected String mTitleResId;
    /**
     * Listener instances are created lazily by their getters and cached here, so repeated calls
     * return the same object; this class only attaches the scroll listener itself.
     */
    private View.OnTouchListener mTouchListener;
    private View.OnKeyListener mKeyListener;
    private AbsListView.OnScrollListener mScrollListener;
    /**
     * Filled in onWellebexInitPage; index i of titleLayouts holds the layout for the label at
     * index i of titles, and both arrays always have three slots.
     */
    private LinearLayout[] titleLayouts;
    protected TextView[] titles;

    /**
     * Adapter most recently installed through setListAdapter; it is reapplied when the page is
     * initialised again.
     */
    protected ListAdapter mAdapter;
    /**
     * 撤消
     */
    protected boolean mWithDraw = false;
    /**
     * 是否需要显示撤单按钮
     */
    protected boolean mShowButton = false;

    protected int mLastSenderId = 0;

    /**
     * 交易缓存页面大小
     */
    protected short CACHE_PAGE_SIZE = 5;

    /**
     * 每页显示条数 决定第一页有几条
     */
    protected short PAGE_SIZE = 20;

    /**
     * Absolute offset, within the whole result, of the first row of the page now shown; every
     * paging path ends by setting it to the requested start.
     */
    private int firstIndex = 0;
    /**
     * Direction of the last gesture or key: true means toward later rows (finger moved up, or DPAD
     * down), false means toward earlier rows.
     */
    private boolean addNextPage = true;
    private int selectionPosition = 0;
    protected static final int RESET_UPDATE_TIME = 10000;

    /**
     * 当前所在行
     */
    protected int focusPosition = -1;
    /**
     * Only read here; when it is false, reaching the last row shows the "last page" toast instead
     * of requesting more rows.
     */
    private boolean hasNextPage = true;
    /**
     * False until the first init finishes, so the saved adapter is only reinstalled when the page
     * is initialised again.
     */
    private boolean mFinishedStart = false;
    protected List<Stock> mStocks = new ArrayList<Stock>();
    protected ListView mList;
    public TradeQuery tradeQuery;
    /**
     * Function id whose replies doHandler treats as list data; subclasses are expected to set it
     * before a request returns.
     */
    protected int funcId;

    /**
     * 请求焦点
     */
    private Runnable mRequestFocus = new Runnable() {
        // Tells the list that a focusable view is available, so it can take focus once layout has
        // run; it is posted rather than called directly.
        public void run() {
            if (mList != null) {
                mList.focusableViewAvailable(mList);
            }
        }
    };

    @Override
    protected void onWellebexInitPage() {
        // The parent init must run first, because mLayout, which is searched below, is used only
        // after it.
        super.onWellebexInitPage();
        View emptyView = mLayout.findViewById(android.R.id.empty);
        mList = (ListView) mLayout.findViewById(android.R.id.list);
        // The id must be android.R.id.list; a layout without it fails fast here, before any
        // listener is set.
        if (mList == null) {
            throw new RuntimeException(
                    "Your content must have a ListView or a HListView whose id attribute is " +
                            "'android.R.id.list' or 'R.id.HList'");
        }
        mList.setOnCreateContextMenuListener(this);
        mList.setTextFilterEnabled(false);
        // Both focus calls are made so that the list gets focus in touch mode as well as in key
        // mode.
        mList.requestFocus();
        mList.requestFocusFromTouch();
        mList.setScrollingCacheEnabled(true);
        mList.setScrollContainer(true);

        // The header views come from the activity content; setListTitles dereferences every entry
        // without a null check, so the layout has to contain all three labels.
        titles = new TextView[3];
        titles[0] = (TextView) findViewById(R.id.tablethlabel1);
        titles[1] = (TextView) findViewById(R.id.tablethlabel2);
        titles[2] = (TextView) findViewById(R.id.tablethlabel3);
        titleLayouts = new LinearLayout[3];

        titleLayouts[0] = (LinearLayout) findViewById(R.id.tablethlayout1);
        titleLayouts[1] = (LinearLayout) findViewById(R.id.tablethlayout2);
        titleLayouts[2] = (LinearLayout) findViewById(R.id.tablethlayout3);

        // With an empty view set, the ListView shows it whenever the adapter has no rows.
        if (emptyView != null && mList != null) {
            mList.setEmptyView(emptyView);
        }
        if (mList != null) {
            mList.setOnItemClickListener(mOnClickListener);
        }
        // Auto paging by scrolling is on unless a subclass returns false from isSupportAutogrow.
        if (isSupportAutogrow() && mList != null) {
            mList.setOnScrollListener(getOnScrollListener());
        }
        // On the first init this is skipped; on a later init the previous adapter is moved onto
        // the newly found list.
        if (mFinishedStart && mList != null) {
            setListAdapter(mAdapter);
        }
        mHandler.post(mRequestFocus);
        mFinishedStart = true;
    }

    /**
     * 装在数据方法
     */
    protected boolean loadData() {
        // Default does nothing and returns false; subclasses override it to send the list request,
        // and it is called on each resume and from activityToViewRequest.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, so the list is refreshed
        // after other screens.
        loadData();
    }

    /**
     * 构建标题
     */
    protected String createTitle(String value1, String value2) {
        // Joins two column titles into one two-line header: ("A","B") gives "A/\nB", (null,"B")
        // gives "B", ("A","") gives "A", and (null,null) gives null; an empty first title with "B"
        // gives "/\nB", because only null is skipped.
        String result = null; // 自定义标题
        if (value1 != null) {
            result = value1;
        }
        if (value2 == null || value2.trim().isEmpty()) {
            value2 = result;
        } else {
            if (result != null) {
                value2 = result + "/\n" + value2;
            }
        }
        return value2;
    }

    /**
     * 设置列表标题
     */
    protected void setListTitles(TradeQuery pAns) {
        // Up to six column titles are read and paired into three labels, two titles per label;
        // columns beyond six are ignored.
        if (pAns == null)
            return;
        String[] strTmp = { "", "", "", "", "", "" };
        int[] listIndexs = pAns.getListIndexs();
        if (listIndexs == null) {
            Tools.showToast("标题信息返回异常");
            return;
        }
        // Example: with three list indexes, entries 3 to 5 stay "", so label 2 becomes just title
        // 2 and label 3 becomes "".
        for (int i = 0; (i < listIndexs.length) && (i < 6); i++) {
            strTmp[i] = pAns.getShortTitle(listIndexs[i]);
        }

        String strLabel1 = createTitle(strTmp[0], strTmp[1]);
        String strLabel2 = createTitle(strTmp[2], strTmp[3]);
        String strLabel3 = createTitle(strTmp[4], strTmp[5]);

        // A label is hidden only when createTitle returned null, which needs both titles to be
        // null or blank with the first one null.
        if (strLabel1 == null) {
            titles[0].setVisibility(View.GONE);
        } else {
            titles[0].setText(strLabel1);
        }

        if (strLabel2 == null) {
            titles[1].setVisibility(View.GONE);
        } else {
            titles[1].setText(strLabel2);
        }

        if (strLabel3 == null) {
            titles[2].setVisibility(View.GONE);
        } else {
            titles[2].setText(strLabel3);
        }

        // Walks the labels in order: a trailing "/" is cut ("A/" becomes "A"), and once any
        // label's text is empty, that label's parent and the parents of all later labels are
        // hidden.
        int sz = titles.length;
        boolean remove = false;

        for (int i = 0; i < sz; i++) {
            TextView tv = titles[i];

            if (!remove) {
                String str = tv.getText().toString();
                if (str.length() != 0) {
                    // True only when the first "/" is the last character, so a joined header such
                    // as "A/\nB" is left as it is.
                    if ((str.length() - 1) == str.indexOf("/")) {
                        tv.setText(str.substring(0, str.indexOf("/")));
                    }
                }
            }

            if ("".equals(tv.getText().toString())) {
                remove = true;
            }

            if (remove) {
                ViewParent vParent = tv.getParent();
                if (vParent != null) {
                    if (vParent instanceof View) {
                        ((View) vParent).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * length is the column count: 1 or 2 columns hide layouts 2 and 3, 3 or 4 hide only layout 3,
     * and 5 or more leave all three visible.
     */
    protected void setTitleVisivility(int length) {
        if (length <= 2) {
            if (titleLayouts[1] != null) {
                titleLayouts[1].setVisibility(View.GONE);
            }
            if (titleLayouts[2] != null) {
                titleLayouts[2].setVisibility(View.GONE);
            }
        } else if (length <= 4) {
            if (titleLayouts[2] != null) {
                titleLayouts[2].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理网络返回错误
     */
    protected void handleErrorResult(final INetworkEvent event) {
        // The dialog is closed on any error, but a message is shown only when the error text is
        // not blank; it is posted to the UI thread because this can be reached from the network
        // callback.
        dismissProgressDialog();
        if (!Tools.isTrimEmpty(event.getErrorInfo()))
            runOnUiThread(new Runnable() {

                public void run() {
                    TradeDialogUtils.showCommonSelectDialog(AbstractTradeListActivity.this,
                            event.getErrorInfo());
                }
            });
    }

    /**
     * 处理网络返回
     */
    protected void doHandler(Message pMsg) {
        // msg.obj must be an INetworkEvent, otherwise the cast throws; a reply with a null body is
        // dropped without notice.
        final INetworkEvent event = (INetworkEvent) pMsg.obj;
        final int functionId = event.getFunctionId();
        final byte[] body = event.getMessageBody();

        if (body != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Replies for funcId and for function id 28903 both go through the standard
                    // list parsing; every other id goes to handleOtherData.
                    if (functionId == funcId) {
                        handleMessageData(body, functionId);
                    } else if (functionId == 28903) {
                        handleMessageData(body, functionId);
                    }
                    // 未知数据
                    else {
                        handleOtherData(body, functionId);
                    }
                }
            });
        }
    }

    /**
     * 处理列表请求数据
     */
    protected void handleMessageData(byte[] body, int functionId) {
        // Parses the raw body; the function id is set afterwards so that later code and the log
        // line below can read it.
        tradeQuery = new TradeQuery(body);
        tradeQuery.setFunctionId(functionId);

        if ((tradeQuery != null) && (tradeQuery.getAnsDataObj() != null)) {
            // Any non-blank error number other than "0" counts as a failure: the server's error
            // text is shown, or mTosatMessage when that text is empty, and the list is left
            // unchanged.
            if (!Tools.isTrimEmpty(tradeQuery.getErrorNo()) && !"0".equals(tradeQuery.getErrorNo())) {
                if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
                    Tools.showToast(tradeQuery.getErrorInfo());
                } else
                    Tools.showToast(mTosatMessage);
                LogUtils.i("fid:" + tradeQuery.getFunctionId(), tradeQuery.getErrorInfo() + " " + mTosatMessage);
            } else {
                setDefaultDataSet(tradeQuery);
                // A successful reply with zero rows still replaces the list, then shows
                // mTosatMessage unless it is blank.
                if (tradeQuery.getRowCount() == 0 && !Tools.isTrimEmpty(mTosatMessage)) {
                    Tools.showToast(mTosatMessage);
                }
            }
        }
    }

    /**
     * 处理其他请求数据
     */
    protected void handleOtherData(byte[] body, int functionId) {};

    /**
     * 设置默认数据集的表格
     */
    protected void setDefaultDataSet(final TradeQuery tradeQuery) {
        // Headers are set before the adapter; mShowButton picks the row view: rows with a button
        // take getListener() and getButtonName(), and both hooks return null unless overridden.
        setListTitles(tradeQuery);
        DataSetTableAdapter adapter = null;
        if (mShowButton) {
            adapter = new DataSetTableAdapter(getApplicationContext(), SixTradeButtonView.class);
            adapter.setDatas(tradeQuery, getListener(), getButtonName());
            setListAdapter((ListAdapter) adapter);
        } else {
            adapter = new DataSetTableAdapter(getApplicationContext(), SixInfoViewBsName.class);
            adapter.setDatas(tradeQuery);
            setListAdapter((ListAdapter) adapter);
        }
    }

    /**
     * Forwards item clicks to onListItemClick, so subclasses can override one method instead of
     * replacing the listener.
     */
    private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onListItemClick((ListView) parent, view, position, id);
        }
    };
    /**
     * Besides network replies, this handler also runs the focus request and the delayed toast
     * reset, so it must exist before onWellebexInitPage; it is created as part of object
     * construction.
     */
    public HsHandler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            dismissProgressDialog();
            doHandler(msg);
        }

        @Override
        public void error(INetworkEvent msg) {
            handleErrorResult(msg);
        }

        @Override
        public void errorResult() {
            // On a failed request without an event, only the progress dialog is closed and nothing
            // is shown.
            dismissProgressDialog();
        }
    };
    /**
     * Created on the first row click and reused for later clicks.
     */
    protected TradeListItemDetailWindow mTradeListItemDetailWindow;

    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Only enabled rows that are DataSetTableView open the detail window; clicks on other
        // rows, such as group headers, are ignored here.
        if (v != null) {
            if (v.isEnabled()) {
                if (v instanceof DataSetTableView) {
                    DataSetTableView dataSetTableView = (DataSetTableView) v;
                    if (mTradeListItemDetailWindow == null) {
                        mTradeListItemDetailWindow = new TradeListItemDetailWindow(
                                AbstractTradeListActivity.this);
                    }
                    try {
                        // With a GroupedAdapter, the list position is mapped to the row index in
                        // the data set; if the mapping throws, the raw position is kept.
                        if (l.getAdapter() instanceof GroupedAdapter) {
                            position = ((GroupedAdapter) l.getAdapter()).transformPosition(position);
                        }
                    } catch (Exception e) {
                    }

                    // Uses the configured screen name plus "详情" as the title when there is one,
                    // else the default detail title resource.
                    if (Tools.isTrimEmpty(getCustomeTitle())) {
                        mTradeListItemDetailWindow.setTitle(R.string.trade_query_detail_title);
                    } else {
                        mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");
                    }
                    // The detail data is taken from the clicked row's own data set, not from the
                    // tradeQuery field, so it matches what the row shows.
                    mTradeListItemDetailWindow.setData((TradeQuery) dataSetTableView.getDataSet(), position);
                    mTradeListItemDetailWindow.show();
                }
            }
        }
    }

    /**
     * Button text for rows with a button; null by default.
     */
    protected String getButtonName() {
        return null;
    }

    /**
     * Click listener for row buttons used when mShowButton is true; null by default.
     */
    protected View.OnClickListener getListener() {
        return null;
    }

    protected CompoundButton.OnCheckedChangeListener getCheckLinstener() {
        return null;
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Uses the name configured for this activity id in the trade system config, falling back
        // to the parent's title when none is configured.
        CharSequence str = HsConfiguration.getInstance().getTradeSysConfig().getItemName(getActivityId());
        if (str != null) {
            return str;
        } else {
            return super.getCustomeTitle();
        }
    }

    /**
     * Entry for outside callers to reload the list through the same loadData path as onResume.
     */
    public void activityToViewRequest() {
        loadData();
    }

    /**
     * Reads the current session type with priority futures, then margin, then option; for example,
     * a session that is both margin and option returns "margin", and none of them returns
     * "general".
     */
    protected final String getMainType() {
        boolean optionType;
        boolean marginType;
        boolean futuresType;

        optionType = getWinnerApplication().getTradeConfig().getCurrentSession().isOptionType();
        marginType = getWinnerApplication().getTradeConfig().getCurrentSession().isMarginType();
        futuresType = getWinnerApplication().getTradeConfig().getCurrentSession().isFuturesType();

        return (futuresType) ? "futures"
                : ((marginType) ? "margin"
                        : ((optionType) ? "option" : "general"));
    }

    protected void setListAdapter(ListAdapter adapter) {
        // The adapter is only stored when the list exists, so a call before init is dropped rather
        // than kept for later.
        synchronized (this) {
            if (mList != null) {
                mAdapter = adapter;
                mList.setAdapter(adapter);
            }
        }
    }

    public void setSelection(int position) {
        if (mList != null) {
            mList.setSelection(position);
        }
    }

    /**
     * 获取listview
     */
    protected ListView getListView() {
        return mList;
    };

    public Adapter getListAdapter() {
        // Returns null before the list is found, even if an adapter field was set earlier.
        return mList != null ? mAdapter : null;
    }

    /**
     * Shared by the listeners: touchY is where the current touch began, hasPaged allows one page
     * request per gesture, and begin is the start offset of the last computed page.
     */
    private int touchY = 0;
    private boolean hasPaged = false;
    private short begin = 0;

    /**
     * 获取touch事件 上下翻页，触发不同事件
     */
    protected View.OnTouchListener getOnTouchListener() {
        // Turns drags at the ends of the list into page requests; only an up drag while the last
        // row is shown, or a down drag pulling the first row down, triggers one.
        if (mTouchListener == null) {
            mTouchListener = new View.OnTouchListener() {
                // Top of the second-to-last visible row, captured at the first move that has one
                // and kept for the life of the listener; pulling up counts once the last row's top
                // is above it.
                int dragDistance = -1;

                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            ListView listView = getListView();
                            int listSize = listView.getCount();
                            int currLast = listView.getLastVisiblePosition();
                            int currFirst = listView.getFirstVisiblePosition();
                            int currSize = listView.getChildCount();
                            // Finger above its start point means an upward drag, which asks for
                            // later rows.
                            addNextPage = event.getY() < touchY;

                            // Paging only applies when not every row fits on screen at once.
                            if (currSize != listSize) {
                                if (dragDistance == -1 &&
                                        listView.getChildAt(currLast - currFirst - 1) != null) {
                                    dragDistance = listView.getChildAt(currLast - currFirst
                                            - 1).getTop();
                                }

                                // Pull-down counts when the first visible row's top is more than
                                // 50 pixels down, that is, the list has been dragged past its top.
                                if (!addNextPage && listView.getChildAt(0) != null) {
                                    if (listView.getChildAt(0).getTop() > 50) {
                                        // 当前下拉
                                        if (!hasPaged) {
                                            // hasPaged blocks further requests until ACTION_UP, so
                                            // one drag sends at most one request.
                                            hasPaged = true;
                                            requestNewPageIfNecessary(currFirst, currLast, currSize, listSize);
                                        }
                                    }
                                } else if (addNextPage && listSize - 1 == currLast) {
                                    // Only when the last row is shown: its top has to rise above
                                    // the recorded dragDistance before a request is sent.
                                    if (listView.getChildAt(currLast - currFirst) != null) {
                                        if (listView.getChildAt(currLast - currFirst).getTop() < dragDistance) {
                                            // 当前上拉
                                            if (!hasPaged) {
                                                hasPaged = true;
                                                requestNewPageIfNecessary(currFirst, currLast, currSize, listSize);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // The gesture is over: the guard is cleared, and selectionPosition
                            // goes back to 0 if a page was requested.
                            if (hasPaged) {
                                selectionPosition = 0;
                            }
                            hasPaged = false;
                            addNextPage = event.getY() < touchY;
                            break;
                        default:
                            break;
                    }
                    // Returns false so the list still receives and handles the touch event.
                    return false;
                }
            };
        }
        return mTouchListener;
    }

    /**
     * 获取按键事件 上下翻页触发
     */
    protected View.OnKeyListener getOnKeyListener() {
        // Pages with the D-pad when the selection is already on the first or last row; only the
        // first press of a key counts, so auto-repeat and key-up events are ignored.
        if (mKeyListener == null)
            mKeyListener = new View.OnKeyListener() {
                private int count = 0;
                private int total = 0;
                private int tempFocusPosition = 0;
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if ((event.getRepeatCount() == 0) && (event.getAction() != KeyEvent.ACTION_UP)) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                count = getListView().getChildCount();
                                tempFocusPosition = getListView().getSelectedItemPosition();// 行ID
                                addNextPage = false;
                                if (tempFocusPosition == 0) {
                                    if (firstIndex == 0) {
                                        showChangePageToast(addNextPage);
                                    } else {
                                        // Example with PAGE_SIZE 20: firstIndex 40 gives begin 20
                                        // and a request; firstIndex 10 gives -10, which is clamped
                                        // to 0 and returns without any request and without
                                        // changing firstIndex.
                                        begin = (short) (firstIndex - PAGE_SIZE);
                                        if (begin < 0) {
                                            begin = 0;
                                            return result;
                                        }
                                        onFirstListItemDisplayed(begin, count);
                                        firstIndex = begin;
                                    }
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                count = getListView().getChildCount();
                                total = getListView().getCount();
                                addNextPage = true;
                                tempFocusPosition = getListView().getSelectedItemPosition();
                                // Only when the last row is selected; if firstIndex + total equals
                                // getScNumber(), the "last page" toast is shown and the key is
                                // consumed.
                                if (tempFocusPosition == total - 1) {
                                    if ((firstIndex + total) == getScNumber()) {
                                        showChangePageToast(addNextPage);
                                        return true;
                                    }
                                    // The next page starts right after the rows held now, for
                                    // example firstIndex 0 with 20 rows gives begin 20.
                                    begin = (short) (firstIndex + total);
                                    onLastListItemDisplayed(begin, count);
                                    firstIndex = begin;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    return result;
                }
            };
        return mKeyListener;
    }

    private int getScNumber() {
        return 0;
    }

    /**
     * 获取滚动事件
     */
    protected AbsListView.OnScrollListener getOnScrollListener() {
        // Detects a scroll that ends at the top or bottom edge without the list having moved, and
        // turns it into a page request in the current addNextPage direction.
        if (mScrollListener == null) {
            mScrollListener = new AbsListView.OnScrollListener() {

                private int first = 0;
                private int count = 0;
                private int last = 0;
                private int itemCount = 0;
                private int lastTop;

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    int[] location = new int[2];
                    View v = view.getChildAt(firstVisibleItem + visibleItemCount - 1);
                    if (v != null) {
                        v.getLocationInWindow(location);
                    }
                }

                // 滑动状态变化时触发
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // At each state change, first, last, count and itemCount are taken fresh from
                    // the view; the position of the edge row (last child when paging forward,
                    // first child otherwise) is read on screen.
                    if (view == null)
                        return;
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            first = view.getFirstVisiblePosition();
                            last = view.getLastVisiblePosition();
                            count = view.getChildCount();
                            itemCount = view.getCount();
                            // Stays at Integer.MAX_VALUE when there is no edge child, so a later
                            // comparison with a real position does not match.
                            int[] touchLocation = {Integer.MAX_VALUE, Integer.MAX_VALUE};
                            try {
                                if ((addNextPage) && (count > 0)) {
                                    if (view.getChildAt(count - 1) != null) {
                                        view.getChildAt(count - 1).getLocationOnScreen(touchLocation);
                                    }
                                } else {
                                    if (view.getChildAt(0) != null) {
                                        view.getChildAt(0).getLocationOnScreen(touchLocation);
                                    }
                                }
                            } catch (Exception ex) {
                                LogUtils.e("HSEXCEPTION", ex.getMessage());
                            }
                            // 记录这时候的top值，下次和scrollState == SCROLL_STATE_IDLE的时候比较
                            lastTop = touchLocation[1];
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            first = view.getFirstVisiblePosition();
                            last = view.getLastVisiblePosition();
                            count = view.getChildCount();
                            itemCount = view.getCount();
                            int[] idleLocation = new int[2];

                            if (addNextPage) {
                                if (view.getChildAt(count - 1) != null) {
                                    view.getChildAt(count - 1).getLocationOnScreen(idleLocation);
                                }
                            } else {
                                if (view.getChildAt(0) != null) {
                                    view.getChildAt(0).getLocationOnScreen(idleLocation);
                                }
                            }

                            // Equal screen positions mean the scroll did not move the edge row, so
                            // the list is already pinned at the end it was pushed against.
                            boolean scrolling = (idleLocation[1] == lastTop);

                            if (scrolling) {
                                // Requests earlier rows only when at the top going back, and later
                                // rows only when at the bottom going forward; hasPaged limits this
                                // to one request.
                                if ((first == 0) && !addNextPage && !hasPaged) {
                                    hasPaged = true;
                                    requestNewPageIfNecessary(first, last, count, itemCount);
                                } else if ((last == itemCount - 1) && addNextPage && !hasPaged) {
                                    hasPaged = true;
                                    requestNewPageIfNecessary(first, last, count, itemCount);
                                }
                            }
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            first = view.getFirstVisiblePosition();
                            last = view.getLastVisiblePosition();
                            count = view.getChildCount();
                            itemCount = view.getCount();
                            int[] flingLocation = new int[2];

                            // Same edge test as the idle state, applied when a fling starts.
                            if (addNextPage) {
                                if (view.getChildAt(count - 1) != null) {
                                    view.getChildAt(count - 1).getLocationOnScreen(flingLocation);
                                }
                            } else {
                                if (view.getChildAt(0) != null) {
                                    view.getChildAt(0).getLocationOnScreen(flingLocation);
                                }
                            }

                            boolean flingScrolling = (flingLocation[1] == lastTop);

                            if (flingScrolling) {
                                if ((first == 0) && !addNextPage && !hasPaged) {
                                    hasPaged = true;
                                    requestNewPageIfNecessary(first, last, count, itemCount);
                                } else if ((last == itemCount - 1) && addNextPage && !hasPaged) {
                                    hasPaged = true;
                                    requestNewPageIfNecessary(first, last, count, itemCount);
                                }
                            }
                            break;
                    }
                }
            };
        }
        return mScrollListener;
    }

    /**
     * Chooses the start offset of the page to load and calls the matching callback; whatever path
     * is taken, firstIndex is set to begin at the end.
     */
    private void requestNewPageIfNecessary(int currFirst, int currLast, int currCount, int itemCount) {
        boolean showToast = false;

        if (addNextPage) {
            if (hasNextPage) {
                if (currLast == itemCount - 1) {
                    // Example: firstIndex 0 with 20 rows loaded gives begin 19, so the new page
                    // starts on the last row now shown.
                    begin = (short) (firstIndex + itemCount - 1);
                    onLastListItemDisplayed(begin, currCount);
                }
            } else {
                if (currLast == itemCount - 1) {
                    showToast = !hasNextPage;
                    showChangePageToast(showToast);
                }
            }
        } else {
            if (currFirst == 0) {
                // 在第一条记录处
                begin = (short) (firstIndex - PAGE_SIZE);
                if (begin < 0) {
                    begin = 0;
                    if (firstIndex != 0) {
                        onFirstListItemDisplayed(begin, PAGE_SIZE - 1);
                    } else {
                        showChangePageToast(addNextPage);
                    }
                } else {
                    onFirstListItemDisplayed(begin, currCount);
                }
            }
        }
        // Runs on every path, so when no request was sent, firstIndex takes the begin left over
        // from the previous computation.
        firstIndex = begin;
    }

    /**
     * 上拉翻页回调函数
     */
    protected void onLastListItemDisplayed(short begin, int count) {}

    /**
     * 下拉翻页回调函数
     */
    protected void onFirstListItemDisplayed(short begin, int count) {}

    /**
     * 隐藏更新界面
     */
    protected void hideUpdateView() {};

    /**
     * 是否支持自动翻页
     */
    protected boolean isSupportAutogrow() {
        // Default true; return false to keep onWellebexInitPage from attaching the scroll
        // listener.
        return true;
    }

    /**
     * Throttles the page-limit toasts; it is cleared by the handler three seconds after a toast is
     * shown.
     */
    private boolean canShowToast = true;

    /**
     * 显示是否没有更多记录
     */
    private void showChangePageToast(boolean addNextPage) {
        // At most one toast per 3000 ms: a second hit within that time shows nothing; true gives
        // the "last page" text and false the "first page" text.
        if (canShowToast) {
            canShowToast = false;
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    canShowToast = true;
                }
            }, 3000);
            if (addNextPage) {
                Tools.showToast("已经是最后一页了");
            } else {
                Tools.showToast("已经是第一页了");
            }
        }

    }

}

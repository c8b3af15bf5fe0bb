/*
 * Pages through a trade query list by asking for one row more than a page and using the extra row
 * to tell whether a next page exists. Subclasses add the page fields to their request through
 * setPageIndex, and doHandler handles each reply under a lock, trims the extra row and shows the
 * page. When the last item comes into view, the current page is pushed onto a stack and the next
 * page is requested from that page's last-row position. When the first item comes into view, the
 * previous page is popped and shown again without a request. The lock serializes these three
 * paths, which share mTradeQuery, position_str, mHasNextPage and the stack.
 */
package com.wellebex.winner.trade.base;

import android.annotation.SuppressLint;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;

import java.util.Stack;

/**
 * <p>
 * 直接在onWellebexInitPage中调用{@code checkAutogrow}适应自动翻页功能
 */
public abstract class TradePagingListActivity extends AbstractTradeListActivity {
    /**
     * 存放前一页的栈
     */
    private Stack<TradeQuery> mCacheTradeQueryList;
    /**
     * 请求数据的锁
     */
    private byte[] lock = new byte[0];
    /**
     * 是否有下一页
     */
    private boolean mHasNextPage;

    /**
     * The page currently shown, and the one pushed when the next page is requested.
     */
    private TradeQuery mTradeQuery;

    /**
     * The position that the next request continues from. It stays null until the user pages
     * forward, and until then an empty string is sent.
     */
    private String position_str;

    private boolean isFirstResponse = true;

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        checkAutogrow();
    }

    /**
     * 检测自动翻页功能是否开启
     */
    @SuppressLint("ClickableViewAccessibility")
    private void checkAutogrow() {
        // Turning paging on starts a fresh stack and assumes a next page until a reply says
        // otherwise.
        if (isSupportAutogrow()) {
            mHasNextPage = true;
            mCacheTradeQueryList = new Stack<TradeQuery>();
            getListView().setOnScrollListener(getOnScrollListener());
            getListView().setOnKeyListener(getOnKeyListener());
            getListView().setOnTouchListener(getOnTouchListener());
        } else {
            mHasNextPage = false;
            mCacheTradeQueryList = null;
            getListView().setOnScrollListener(null);
            getListView().setOnKeyListener(null);
            getListView().setOnTouchListener(null);
        }
    }

    protected void setPageIndex(TablePacket tradePacket) {
        if (isSupportAutogrow()) {
            // Example: with PAGE_SIZE 20 the request asks for 21 rows, and a 21-row reply means
            // more rows exist.
            tradePacket.setInfoByParam("request_num", String.valueOf(PAGE_SIZE + 1));
            if (position_str != null) {
                tradePacket.setInfoByParam("position_str", position_str);
            } else {
                tradePacket.setInfoByParam("position_str", "");
            }
        }
    }


    @Override
    protected void doHandler(Message msg) {
        synchronized (lock) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // On a non-zero return code the error text is shown and the list keeps its current
            // contents.
            if (event.getReturnCode() != 0) {
                dismissProgressDialog();
                Tools.showToast(event.getErrorInfo());
            }
            else {
                int functionId = event.getFunctionId();
                byte[] data = event.getMessageBody();
                dismissProgressDialog();
                // A reply for another function id only dismisses the progress dialog.
                if (data != null
                        && functionId == funcId) {
                    mTradeQuery = new TradeQuery(data);
                    mTradeQuery.setFunctionId(functionId);
                    // A reply with no answer data is ignored and the previous page stays on
                    // screen.
                    if (mTradeQuery == null || mTradeQuery.getAnsDataObj() == null) {
                        return;
                    }
                    if (isFirstResponse) {
                        // checkAutogrow runs again only for the first handled reply, before the
                        // reply decides mHasNextPage; later replies leave the listeners as they are.
                        checkAutogrow();
                    }
                    isFirstResponse = false;
                    // An empty reply shows a "no records" toast and stops paging, but leaves the
                    // list as it was.
                    if (mTradeQuery.getRowCount() == 0) {
                        Tools.showToast("没有记录!");
                        mHasNextPage = false;
                    } else {
                        // Example: with PAGE_SIZE 20, a 21-row reply loses row 20, shows rows 0 to
                        // 19 and keeps paging on. A reply of 20 rows or fewer is shown in full and
                        // paging stops.
                        if (mTradeQuery.getRowCount() > PAGE_SIZE && isSupportAutogrow()) {
                            mTradeQuery.deleteRow(mTradeQuery.getRowCount() - 1);
                            mHasNextPage = true;
                        } else {
                            mHasNextPage = false;
                        }
                        setListTitles(mTradeQuery);
                        setDefaultDataSet(mTradeQuery);
                    }
                }
            }
        }
    }

    @Override
    protected void onLastListItemDisplayed(short flag, int position) {
        synchronized (lock) {
            if (mHasNextPage) {
                // The page is pushed before the request goes out, so scrolling back to the top can
                // restore it without asking the server again.
                mCacheTradeQueryList.push(mTradeQuery);
                // Moving the cursor to the last row makes getInfoByParam read that row's
                // position_str, which is where the next request continues.
                mTradeQuery.setIndex(mTradeQuery.getRowCount() - 1);
                position_str = mTradeQuery.getInfoByParam("position_str");
                loadData();
            }
        }
    }

    @Override
    protected void onFirstListItemDisplayed(short flag, int position) {
        synchronized (lock) {
            if (mCacheTradeQueryList.size() > 0) {
                // The popped page is the one left when paging forward, so a next page is known to
                // exist, and its last-row position again points at that next page.
                mTradeQuery = mCacheTradeQueryList.pop();
                mTradeQuery.setIndex(mTradeQuery.getRowCount() - 1);
                position_str = mTradeQuery.getInfoByParam("position_str");
                setDefaultDataSet(mTradeQuery);
                mHasNextPage = true;
            }
        }
    }
}

/*
 * Runs a configurable trade query screen. On init it gets a query business from BusinessFactory by
 * activity ID and takes its request packet. It fills that packet from configured params,
 * TradeDateSearchView dates and launching-Intent extras. onResume either sends the packet directly
 * or, for app type "hxzq" with function 7413, first fetches the user's risk level (function 272)
 * and sends once that arrives. Every reply lands on the shared HsHandler, which routes by function
 * ID: paginated replies go back to TradeGeneralQuery, and others become adapter rows after
 * per-activity filters prune the item list and returnTradeQuery together. Row taps open a detail
 * window; menu taps open a cancel confirmation whose success reloads the list.
 */
package com.wellebex.winner.trade.biz.query;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.data.TradeKeys;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.UiTools;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 交易类-新版通用查询界面<br>
 */

public class HsTradeGeneralQueryActivity extends AbstractTradeActivity implements View.OnClickListener {

    /**
     * Supplies the begin and end dates; its listener copies them into tradeQuery, and setParams
     * reads them directly.
     */
    private TradeDateSearchView dateSearchView;
    private TitleListView listView;
    private TitleListViewAdapter mAdapter;
    /**
     * Request packet from queryBiz, reused and mutated for every send; if it is null the activity
     * finishes during init.
     */
    private TablePacket tradeQuery;
    /**
     * Last non-paginated reply, pruned so its rows line up with the displayed items; the detail
     * window and menu clicks read it by row index.
     */
    private TablePacket returnTradeQuery;
    /**
     * Can be replaced in requestData when pagination is on, so later casts act on the replacement.
     */
    private TradeQueryBusiness queryBiz;
    private boolean isNeedDate;
    /**
     * When non-null, sendPacket and loadData send with this sub-number and skip setParams and
     * every per-branch tweak.
     */
    private String subFunctionNo;
    /**
     * From the "query_flag" extra; picks the send branch under Tools.isXSD() and the business_flag
     * "29" filter on 7410 replies.
     */
    private String queryFlag;
    private String subFid;
    /**
     * Filled from a 272 or 415 reply; an empty value finishes the activity, and "1" limits the
     * 7413 list.
     */
    private CharSequence userRisk;
    /**
     * Function ID that gets market_flag and sort_direction set to "1" during init.
     */
    private final int QUERY_NUM = 333;
    private final String DEFAULT_QUERY_ID = "1";
    private EditText stockCodeText;
    /**
     * Text captured from stockCodeText when the query button is pressed; sent as prod_code for
     * activity "1-21-21-1-2" and null until then.
     */
    private String queryStockCode;

    /**
     * Recomputed on each setParams call as eight digits, yyyyMMdd.
     */
    private String todayDate;
    /**
     * 分页相关变量
     */
    private boolean isNeedRefresh; // 是否使用分页查询
    /**
     * A displayed row count below this value (20) marks the last page.
     */
    private static int requestNum = 20;// 每次请求个数
    /**
     * Lets the first date callback after requestData only store dates, since requestData sends on
     * its own; later callbacks clear the list and send.
     */
    private boolean isFirst = true;
    private int position = 0;
    /**
     * Set when a reply shows fewer than requestNum rows; reset after a successful cancel.
     */
    private boolean isLastPage = false;// 是否是最后一页
    /**
     * From the "search_code" extra; copied into the stock_code param during init.
     */
    private String stockCode;
    /**
     * Created on the first row tap and reused for later taps.
     */
    private TradeListItemDetailWindow mTradeListItemDetailWindow;

    @Override
    protected void onSetContentView(Context context, ViewGroup view) {
        // Inflates the query layout into the container the base class provides.
        View.inflate(context, R.layout.trade_general_query_activity, getMainLayout());
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        mHeaderView.setButtons(1, new HeaderTypeName("head_btn_refresh", null));
        // tradeQuery is null-checked because it is only assigned in onWellebexInitPage; the
        // refresh button is shown only for function 401 or 402.
        if (tradeQuery != null && (tradeQuery.getFunctionId() == 401 || tradeQuery.getFunctionId() == 402)) {
            mHeaderView.setButtonVisibility("head_btn_refresh", View.VISIBLE);
        }
    }

    @Override
    public void onHeaderClick(String tag) {
        super.onHeaderClick(tag);
        // Spins the refresh icon and reloads through loadData, which leaves the current rows in
        // the adapter until the reply replaces them.
        if ("head_btn_refresh".equals(tag)) {
            UiTools.refreshAnimation(mHeaderView.findViewWithTag("head_btn_refresh"));
            loadData();
        }
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        //特殊处理
        if (Tools.isSCZQ()) {
            LinearLayout refreshLayout = (LinearLayout) findViewById(R.id.top_refresh);
            if (this.getActivityId().equals("1-21-21-1-2")) {
                refreshLayout.setVisibility(View.VISIBLE);
            }

            stockCodeText = (EditText) findViewById(R.id.stock_code);
            Button queryBtn = (Button) findViewById(R.id.query);
            Button refreshBtn = (Button) findViewById(R.id.refresh);

            queryBtn.setOnClickListener(this);
            refreshBtn.setOnClickListener(this);
        }
        queryFlag = getIntent().getStringExtra("query_flag");
        stockCode = getIntent().getStringExtra("search_code");
        dateSearchView = (TradeDateSearchView) findViewById(R.id.date_search);
        listView = (TitleListView) findViewById(R.id.trade_titlelist);
        listView.setOnItemMenuClickListener(onItemMenuClickListener);
        dateSearchView.setOnDateSearchListener(listener);
        queryBiz = BusinessFactory.getQuery(getActivityId());

        // A null packet means no usable configuration: the toast is shown, finish() is called and
        // the return skips all further setup.
        tradeQuery = queryBiz.getPacket();
        if (tradeQuery == null) {
            Tools.showToast("功能号未配置或配置有误~");
            finish();
            return;
        }

        // Only a TradeGeneralQuery supplies the date and pagination flags, configured params and
        // sub-number; any other business type keeps false and null defaults.
        if (queryBiz instanceof TradeGeneralQuery) {
            TradeGeneralQuery query = (TradeGeneralQuery) queryBiz;
            isNeedDate = query.isNeedDate();
            isNeedRefresh = query.isNeedRefresh();
            if (isNeedDate) {
                // These two activity IDs hide the date bar even when dates are needed; isNeedDate
                // stays true, so requestData still calls fireSearch.
                if ("1-21-4-14-6".equals(getActivityId()) || "1-21-9-1-21".equals(getActivityId())) {
                    dateSearchView.setVisibility(View.GONE);
                } else {
                    dateSearchView.setVisibility(View.VISIBLE);
                    dateSearchView.setFocusable(true);
                    dateSearchView.setFocusableInTouchMode(true);
                    dateSearchView.requestFocus();
                }
            } else {
                dateSearchView.setVisibility(View.GONE);
            }
            // Writes the configured params before the overrides below. sendPacket calls setParams
            // again, which rewrites only configured keys and dates.
            setParams();
            if (tradeQuery.getFunctionId() == QUERY_NUM) {
                tradeQuery.setInfoByParam("market_flag", "1");
                tradeQuery.setInfoByParam("sort_direction", "1");
            }
            // query_mode "2" is set only when both the function ID and the activity ID match.
            if (tradeQuery.getFunctionId() == 402 && "1-21-4-31".equals(getActivityId())) {
                tradeQuery.setInfoByParam("query_mode", "2");
            }

            String stockType = getIntent().getStringExtra("stock_type");

            // stock_type is forwarded only for functions 414 and 406, and only when the extra is
            // present.
            if (stockType != null &&
                    (tradeQuery.getFunctionId() == 414 || tradeQuery.getFunctionId() == 406)) {
                tradeQuery.setInfoByParam("stock_type", stockType);
            }
            if (stockCode != null) {
                tradeQuery.setInfoByParam("stock_code", stockCode);
            }
            subFunctionNo = query.getSubFunctionNo();
        }

        // Pagination on the list view is switched off here; in paginated mode requestData hands
        // listView to initPagination instead.
        listView.closePagination();
    }

    /**
     * Runs on every requestData for function 10454, resetting serial_no and prod_code to empty and
     * query_type to "0" before the send.
     */
    private void set10454Packet(TablePacket tablePacket) {
        tablePacket.setInfoByParam("serial_no", "");
        tablePacket.setInfoByParam("prod_code", "");
        tablePacket.setInfoByParam("query_type", "0");
    }

    /**
     * Strips dashes from the dates so the packet gets the same eight-digit yyyyMMdd form that
     * setParams uses. The begin value goes into both begin_date and start_date.
     */
    private TradeDateSearchView.OnDateSearchListener listener = new TradeDateSearchView.OnDateSearchListener() {
        @Override
        public void onDateSearch(String beginDate, String endDate) {
            if (tradeQuery != null) {
                tradeQuery.setInfoByParam("begin_date", beginDate.replace("-", ""));
                tradeQuery.setInfoByParam("start_date", beginDate.replace("-", ""));
                tradeQuery.setInfoByParam("end_date", endDate.replace("-", ""));
                if (isFirst) {
                    isFirst = false;
                } else {
                    if (mAdapter != null) {
                        mAdapter.setItems(null);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Sends the packet as is: no setParams, sub-number or page index is applied on
                    // this path.
                    TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
                }
            }
        }
    };

    /**
     * Walks the configured params. For start_date or begin_date, the literal value "end_date" sets
     * all three dates to today; any other value takes the begin date from the date bar. An
     * end_date key takes the bar's end date, and every other key is copied. Example:
     * {begin_date:"end_date", flag:"1"} sets start_date, begin_date and end_date to todayDate and
     * flag to "1". If the map also holds end_date, whichever entry is iterated last decides
     * end_date.
     */
    private void setParams() {
        Date nowDate = new Date();
        // Formats with the device's default time zone.
        SimpleDateFormat nowDateFormat = new SimpleDateFormat("yyyyMMdd");
        todayDate = nowDateFormat.format(nowDate);

        Map<String, String> params = queryBiz instanceof TradeGeneralQuery
                ? ((TradeGeneralQuery) queryBiz).getParams() : null;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey().equals("start_date") || entry.getKey().equals("begin_date")) {
                    if (entry.getValue().equals("end_date")) {
                        tradeQuery.setInfoByParam("start_date", todayDate);
                        tradeQuery.setInfoByParam("begin_date", todayDate);
                        tradeQuery.setInfoByParam("end_date", todayDate);
                    } else {
                        String beginDate = dateSearchView.getBeginDate();
                        beginDate = beginDate.replace("-", "");
                        tradeQuery.setInfoByParam("start_date", beginDate);
                        tradeQuery.setInfoByParam("begin_date", beginDate);
                    }
                } else if (entry.getKey().equals("end_date")) {
                    tradeQuery.setInfoByParam("end_date", dateSearchView.getEndDate().replace("-", ""));
                } else {
                    tradeQuery.setInfoByParam(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The risk lookup runs only while userRisk is empty, so once a risk level is stored later
        // resumes go straight to requestData.
        boolean isStudyProd = "hxzq".equals(HsConfiguration.getInstance().getAppType()) && tradeQuery.getFunctionId() == 7413;
        if (isStudyProd && TextUtils.isEmpty(userRisk)) {
            queryUserRisk();
        } else {
            // Each resume rebuilds the adapter and resends, so returning to the screen refreshes
            // the list.
            requestData();
        }
    }

    /**
     * 拼参数并发包
     */
    private void requestData() {
        // Entry point for a full query: it resets the 10454 fields, installs a new empty adapter,
        // validates dates and then sends directly or through the pagination helper.
        if (tradeQuery.getFunctionId() == 10454) {
            set10454Packet(tradeQuery);
        }

        // Reset so the date callback fired by fireSearch below only stores dates instead of
        // sending a second request.
        isFirst = true;
        if (tradeQuery != null) {
            mAdapter = new TitleListViewAdapter(this);

            listView.setAdapter(mAdapter);
            // When dates are required and fireSearch reports an invalid range, only the toast is
            // shown and nothing is sent.
            if (isNeedDate && !dateSearchView.fireSearch()) {
                Tools.showToast(TradeKeys.TYPETIMEILLEGALTIP);
            } else {
                if (isNeedRefresh) {

                    // Paginated mode swaps queryBiz for the factory's default query and binds it
                    // to listView; that helper invokes the callback for each page, and sendPacket
                    // then writes the page index.
                    queryBiz = BusinessFactory.getQuery("");
                    ((TradeGeneralQuery) queryBiz).initPagination(listView, onItemMenuClickListener);
                    ((TradeGeneralQuery) queryBiz).sendPaginationPacket(new TradeGeneralQuery.PaginationCallback() {

                        @Override
                        public void sendPaginationPage() {

                            sendPacket();
                        }
                    });
                } else {
                    sendPacket();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops every pending message and callback on the handler, so replies queued during pause
        // are discarded; onResume requests again.
        handler.removeCallbacksAndMessages(null);
    }

    private void queryUserRisk() {
        // Builds a packet with IDs 103 and 272 and sends it through RequestAPI; the handler's
        // function 272 branch stores min_rank_flag as userRisk.
        TablePacket packet = new TablePacket(103, 272);
        RequestAPI.sendJYrequest(packet, handler);
    }

    private void sendPacket() {
        // Under Tools.isZSZQ() every send clears the list first, and function 7413 also gets
        // prodcode_kind "1".
        if (Tools.isZSZQ()) {
            mAdapter.setItems(null);
            mAdapter.notifyDataSetChanged();
            if (tradeQuery.getFunctionId() == 7413) {
                tradeQuery.setInfoByParam("prodcode_kind", "1");
            }
        }
        // The sub-number path sends without calling setParams, so configured values set during
        // init are reused as they stand.
        if (subFunctionNo != null) {
            TradeRequestAPI.sendJYrequest(tradeQuery, handler, true, subFunctionNo);
        } else {
            setParams();
            if (isNeedRefresh) {
                ((TradeGeneralQuery) queryBiz).setPageIndex(tradeQuery);
                TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
            } else {
                // Under Tools.isXSD(), queryFlag selects the variant: "open_type" sets
                // business_flag "1" with sub-number "01", "fen_type" sets "29" with "02",
                // "query_type" sets query_type "1", and empty or other values send plainly.
                if (Tools.isXSD()) {
                    if (Tools.isEmpty(queryFlag)) {
                        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
                    } else if (queryFlag.equals("open_type")) {
                        tradeQuery.setInfoByParam("business_flag", "1");
                        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true, "01");
                    } else if (queryFlag.equals("fen_type")) {
                        tradeQuery.setInfoByParam("business_flag", "29");
                        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true, "02");
                    } else if (queryFlag.equals("query_type")) {
                        tradeQuery.setInfoByParam("query_type", "1");
                        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
                    } else {
                        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
                    }
                } else {
                    // Under Tools.isSCZQ() three activity IDs each get one extra param; the others
                    // send unchanged.
                    if (Tools.isSCZQ()) {

                        if (this.getActivityId().equals("1-21-5-7")) {
                            tradeQuery.setInfoByParam("action_in", "0");
                        }

                        if (this.getActivityId().equals("1-21-17-1")) {
                            tradeQuery.setInfoByParam("ofund_type", "m");
                        }

                        if (this.getActivityId().equals("1-21-21-1-2")) {
                            tradeQuery.setInfoByParam("prod_code", queryStockCode);
                        }
                    }

                    TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
                }
            }
        }
    }

    /**
     * Resend used by header refresh, cancel success and the 415 reply; unlike sendPacket it adds
     * no page index, per-activity param or list clearing.
     */
    private void loadData() {
        if (subFunctionNo != null) {
            TradeRequestAPI.sendJYrequest(tradeQuery, handler, true,
                    subFunctionNo);
        } else {
            setParams();
            TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
        }
    }

    // 部分控件响应事件
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        // Points the cursor of the packet behind the list at the tapped row, so submit reads
        // fund_code and fund_company from that row. Paginated mode uses TradeGeneralQuery's
        // packet; otherwise it uses returnTradeQuery.
        @Override
        public void onItemMenu(TitleListViewAdapter adapter,
                               TitleListMenuItem selectMenu, int currentPos, int columnPos) {
            TradeQuery queryPack = null;
            if (isNeedRefresh) {
                if (queryBiz instanceof TradeGeneralQuery) {
                    queryPack = ((TradeGeneralQuery) queryBiz).getTradeQuery();
                    queryPack.setIndex(currentPos);
                }
            } else {
                queryPack = (TradeQuery) returnTradeQuery;
                queryPack.setIndex(currentPos);
            }
            HsTradeGeneralQueryActivity.this.submit(currentPos,
                    queryPack);
        }

        @Override
        public void onItem(int currentPos) {
            // The window is created once; its size is set again to 280 by 570 dp on every tap.
            if (mTradeListItemDetailWindow == null) {
                mTradeListItemDetailWindow = new TradeListItemDetailWindow(
                        HsTradeGeneralQueryActivity.this);
            }
            WindowManager.LayoutParams lp = mTradeListItemDetailWindow
                    .getWindow().getAttributes();
            lp.height = Tools.dpToPx(570);
            lp.width = Tools.dpToPx(280);
            mTradeListItemDetailWindow.getWindow().setAttributes(lp);
            mTradeListItemDetailWindow.setTitle("详情");
            if (isNeedRefresh) {
                if (queryBiz instanceof TradeGeneralQuery) {
                    TradeQuery queryPack = ((TradeGeneralQuery) queryBiz).getTradeQuery();
                    // When the paginated packet is null, the method returns without showing the
                    // window.
                    if (queryPack == null) {
                        return;
                    }
                    mTradeListItemDetailWindow.setData(queryPack, currentPos);
                }
            } else {
                // For this activity, rows whose business_flag is not "143" ("44143" under
                // Tools.isSXZQ()) are deleted from returnTradeQuery, matching the reply-side
                // filter that kept only "143" items so currentPos maps to the right row. The loop
                // runs from the last row down, so each delete leaves the rows still to be visited
                // in place.
                if ("1-21-17-13".equals(getActivityId())) {

                    for (int i = returnTradeQuery.getRowCount() - 1; i >= 0; i--) {
                        returnTradeQuery.setIndex(i);
                        if (Tools.isSXZQ()) {
                            if (!returnTradeQuery.getInfoByParam("business_flag").equals("44143")) {
                                returnTradeQuery.deleteRow(i);
                                // Resets the cursor after a delete; the next pass sets its index
                                // explicitly.
                                returnTradeQuery.beforeFirst();
                            }
                        } else {
                            if (!"143".equals(returnTradeQuery.getInfoByParam("business_flag"))) {
                                returnTradeQuery.deleteRow(i);
                                returnTradeQuery.beforeFirst();
                            }
                        }
                    }
                }
                mTradeListItemDetailWindow.setData((TradeQuery) returnTradeQuery, currentPos);

                //历史成交详细
                if (("1-21-30-14").equals(getActivityId()) &&
                        HsConfiguration.getInstance().getParamConfig().getConfig("trade_hold_to_histroy_deal").equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("title_name", "历史成交明细");
                    intent.putExtra("search_fuction_name", "历史成交明细");
                    intent.putExtra("search_id", "1-21-30-15");
                    intent.putExtra("search_code", returnTradeQuery.getInfoByParam("stock_code"));
                    mTradeListItemDetailWindow.setSearchIntent(intent);
                }
            }

            if (getActivityId() != null && getActivityId().equals("1-21-24-2-3")) {
                // The close-position button appears only when config option_hold_detail_pingcang
                // is "1".
                if (HsConfiguration.getInstance().getParamConfig().getConfig("option_hold_detail_pingcang").equals("1")) {
                    mTradeListItemDetailWindow.setPingCangBtn(true);
                } else {
                    mTradeListItemDetailWindow.setPingCangBtn(false);
                }
            }
            mTradeListItemDetailWindow.show();
        }
    };

    private void submit(int position, final TradeQuery queryPack) {
        // A blank configured prompt falls back to the default title and question; otherwise the
        // configured text is shown under the other title.
        String cancelPrompt = HsConfiguration.getInstance().getParamConfig().getConfig("econtract_cancel_prompt");
        String dialogTitle = "解约协议";
        if (Tools.isTrimEmpty(cancelPrompt)) {
            dialogTitle = "合同解约";
            cancelPrompt = "确认进行合同解约？";
        }
        TradeDialogUtils.showCommonSelectDialog(this, dialogTitle, cancelPrompt, "取消",
                new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        dialog.dismiss();
                    }
                }, "确定",
                new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        // Reads the fund from the row that onItemMenu positioned; a successful
                        // reply with function 7437 shows a toast, resets paging and reloads
                        // through loadData.
                        String fundCode = queryPack.getInfoByParam("fund_code");
                        String fundCompany = queryPack.getInfoByParam("fund_company");
                        TradeRequestAPI.signEtcContract(fundCode, fundCompany, "1", handler);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.query) {
            // The query button stores the typed code, clears the list and sends; the refresh
            // button sends without clearing here. The Tools.isZSZQ() branch in sendPacket still
            // clears.
            queryStockCode = stockCodeText.getText().toString();
            mAdapter.setItems(null);
            mAdapter.notifyDataSetChanged();
            sendPacket();
        }
        if (viewId == R.id.refresh) {
            sendPacket();
        }
    }

    /**
     * Used for activity "1-21-9-8-3". It keeps only rows whose compact_postpone_status is one of
     * the three listed statuses, then builds the list with combineData from the pruned packet so
     * list positions match packet rows.
     */
    private void handlerHYZQ(INetworkEvent event) {
        if (queryBiz != null) {
            returnTradeQuery = new TradeQuery(event.getMessageBody());
            for (int i = 0; i < returnTradeQuery.getRowCount(); i++) {
                returnTradeQuery.setIndex(i);
                String statusStr = returnTradeQuery.getInfoByParam("compact_postpone_status");
                if (!Tools.isEmpty(statusStr)
                        && (statusStr.equals("审批通过") || statusStr.equals("审批不通过") || statusStr.equals("已申请"))) {
                    continue;
                }
                // Forward loop: after a successful delete, i steps back so the row that moved into
                // slot i is checked next. Example: rows [keep, drop, drop, keep] delete the rows
                // at 1 and then 2; each time i returns to 1, and the old fourth row stays.
                boolean result = returnTradeQuery.deleteRow(i);
                if (result) {
                    i--;
                }
            }

            queryBiz.setStyle(event);
            List<TitleListViewItem> result = ((TradeGeneralQuery) queryBiz)
                    .combineData((TradeQuery) returnTradeQuery, event.getFunctionId());
            mAdapter.setItems(result);
            mAdapter.setTitle(queryBiz.getTitle());
            listView.initTitle(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Fewer than requestNum displayed rows shows a "last page" toast and sets isLastPage.
            if (mAdapter.getCount() < requestNum) {
                Toast.makeText(this, "最后一页", Toast.LENGTH_LONG).show();
                isLastPage = true;
            }

        }
    }

    private HsHandler handler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent event = (INetworkEvent) msg.obj;
            // The risk reply is read only when Tools.isHXZQ() is true; an empty min_rank_flag
            // finishes the activity, otherwise the full query starts.
            if (event.getFunctionId() == 272 && Tools.isHXZQ()) {
                TablePacket tablePacket = new TablePacket(event.getMessageBody());
                userRisk = (CharSequence) tablePacket.getInfoByParam("min_rank_flag");
                if (TextUtils.isEmpty(userRisk)) {
                    Tools.showToast("客户风险等级信息查询失败~");
                    finish();
                } else {
                    requestData();
                }
            } else {
                // Success means return code 0 and error number "0"; anything else shows the error
                // background and the error text on the UI thread.
                if (event.getReturnCode() == 0 && "0".equals(event.getErrorNo())) {
                    if (event.getFunctionId() == 7437) {
                        Tools.showToast("解约成功！");
                        position = 0;
                        isLastPage = false;
                        loadData();
                    } else if (event.getFunctionId() == 415) {
                        UserInfoQuery infoPacket = new UserInfoQuery(
                                event.getMessageBody());
                        userRisk = infoPacket.getCorpRiskLevel();
                        if (TextUtils.isEmpty(userRisk)) {
                            Tools.showToast("客户风险等级信息查询失败~");
                            finish();
                        } else {
                            loadData();
                        }
                    } else if (!Tools.isEmpty(getActivityId())
                            && "1-21-9-8-3".equals(getActivityId())) {
                        handlerHYZQ(event);
                    } else {
                        // Paginated replies are handed entirely to TradeGeneralQuery, which
                        // manages its own list data.
                        if (isNeedRefresh) {
                            if (queryBiz != null) {
                                ((TradeGeneralQuery) queryBiz).dealPaginationData(event);
                            }
                        } else {
                            if (queryBiz != null) {
                                List<TitleListViewItem> result = queryBiz
                                        .getItems(event);
                                if (result != null && result.size() > 0) {
                                    List<TitleListViewItem> returnResult = new ArrayList<TitleListViewItem>();
                                    // Rebuilt from the same message body as result, so before
                                    // filtering packet row i matches item i.
                                    returnTradeQuery = new TradeQuery(
                                            event.getMessageBody());
                                    // For 7410 under Tools.isXSD() with queryFlag "fen_type", rows
                                    // with a business_flag other than "29" are dropped from
                                    // tradeQuery, returnTradeQuery and the items. The packet loops
                                    // run backward so deletes do not skip rows.
                                    if (event.getFunctionId() == 7410 && Tools.isXSD()) {
                                        if (Tools.isXSD() && queryFlag != null && queryFlag.equals("fen_type")) {
                                            for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
                                                tradeQuery.setIndex(i);
                                                if (!tradeQuery.getInfoByParam("business_flag").equals("29")) {
                                                    tradeQuery.deleteRow(i);
                                                }
                                            }
                                        }

                                        if (queryFlag != null && queryFlag.equals("fen_type")) {
                                            for (int i = returnTradeQuery
                                                    .getRowCount() - 1; i >= 0; i--) {
                                                returnTradeQuery.setIndex(i);
                                                if (!returnTradeQuery.getInfoByParam(
                                                        "business_flag")
                                                        .equals("29")) {
                                                    returnTradeQuery
                                                            .deleteRow(i);
                                                }
                                            }
                                        }

                                        for (TitleListViewItem item : result) {
                                            if (queryFlag != null
                                                    && queryFlag
                                                    .equals("fen_type")) {
                                                if (item.getBusinessFlag()
                                                        .equals("29")) {
                                                    returnResult.add(item);
                                                }
                                            } else {
                                                returnResult.add(item);
                                            }
                                        }
                                        mAdapter.setItems(returnResult);
                                    } else if ("1-21-17-13".equals(getActivityId())) {
                                        for (TitleListViewItem item : result) {
                                            if ("143".equals(item.getBusinessFlag())) {
                                                returnResult.add(item);
                                            }
                                        }
                                        mAdapter.setItems(returnResult);
                                    } else if ("hxzq".equals(HsConfiguration.getInstance()
                                            .getAppType()) && event.getFunctionId() == 7413) {
                                        for (int i = 0; i < result.size(); i++) {
                                            TitleListViewItem item = result.get(i);
                                            //低风险用户只能看到低风险的产品
                                            if ("1".equals(userRisk) && !item.getItem6().getText().startsWith("低风险")) {
                                                returnTradeQuery.deleteRow(i);
                                                result.remove(i);
                                                i--;
                                            }
                                        }
                                        mAdapter.setItems(result);
                                    } else if (getActivityId().equals("1-21-30-10")
                                            || getActivityId().equals("1-21-30-11")
                                            || getActivityId().equals("1-21-30-16")
                                            || getActivityId().equals("1-21-30-17")
                                            || getActivityId().equals("1-21-30-14")
                                            || getActivityId().equals("1-21-30-15")
                                            || getActivityId().equals("1-21-30-18")
                                            || getActivityId().equals("1-21-30-19")
                                            || getActivityId().equals("1-21-30-7")) {
                                        for (int i = returnTradeQuery
                                                .getRowCount() - 1; i >= 0; i--) {
                                            returnTradeQuery.setIndex(i);
                                            if (!returnTradeQuery.getInfoByParam(
                                                    "exchange_type")
                                                    .equals("9")
                                                    && !returnTradeQuery
                                                    .getInfoByParam(
                                                            "exchange_type")
                                                    .equals("A")) {
                                                returnTradeQuery
                                                        .deleteRow(i);
                                                returnTradeQuery.beforeFirst();
                                            }
                                        }

                                        for (TitleListViewItem item : result) {
                                            boolean isContain = item
                                                    .getExchangeType().equals("9");
                                            boolean andSCZQ = item
                                                    .getExchangeType().equals("A");
                                            if (isContain || andSCZQ) {
                                                returnResult.add(item);
                                            }
                                        }
                                        mAdapter.setItems(returnResult);
                                    } else {
                                        mAdapter.setItems(result);
                                    }

                                    // Column count is half the title length, rounded up: length 7
                                    // gives 4 columns, length 6 gives 3.
                                    mAdapter.setTitle(queryBiz.getTitle());
                                    if (queryBiz.getTitle() != null) {
                                        if (queryBiz.getTitle().getTitleLength() % 2 == 0) {
                                            mAdapter.setColumnCount(queryBiz.getTitle()
                                                    .getTitleLength() / 2);
                                        } else {
                                            mAdapter.setColumnCount((queryBiz.getTitle()
                                                    .getTitleLength() + 1) / 2);
                                        }
                                    }
                                    // The adapter and the list both get the function ID before
                                    // initTitle builds the header.
                                    mAdapter.setFunctionId(event.getFunctionId());
                                    listView.setFunctionId(event.getFunctionId());
                                    listView.initTitle(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                    // Marks the last page when fewer than requestNum rows are
                                    // displayed after filtering.
                                    if (mAdapter.getCount() < requestNum) {
                                        isLastPage = true;
                                    }

                                    // Ends any pull-to-refresh animation once the rows are shown.
                                    listView.getPullToRefreshListView().onRefreshComplete();
                                } else {
                                    // With no rows, the title is still shown, over the no-data
                                    // background.
                                    mAdapter.setTitle(queryBiz.getTitle());
                                    listView.initTitle(mAdapter);
                                    listView.setNoDataIvBackGround();
                                }
                            }
                        }
                    }
                } else {
                    // Posts the error display to the UI thread through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setErrorIvBackGround();
                            Tools.showToast(event.getErrorInfo());
                        }
                    });
                }

            }
        }

        @Override
        public void errorResult() {
        }

        @Override
        public void error(INetworkEvent event) {
            super.error(event);
        }
    };
}

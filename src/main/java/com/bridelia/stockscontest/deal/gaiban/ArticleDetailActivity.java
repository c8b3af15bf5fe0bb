/*
 * Displays one news item, research report or announcement, chosen by the "type" and "id" intent
 * extras. onCreate reads the extras, titles the action bar, builds the SelfSelectService and
 * starts the matching Retrofit call. The reply arrives on one of three callbacks that share
 * handleSuccess and handlFault. A valid item fills in the title, publish time and HTML content,
 * while empty content, or content containing the no-data marker, shows a tip instead. Pending
 * calls are cancelled in onStop, and tapping the tip view runs the request again.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.base.NoDataTipView;
import com.bridelia.stockscontest.base.ServiceGenerator;
import com.bridelia.stockscontest.data.deal.StockAnnouncementDetailVO;
import com.bridelia.stockscontest.data.deal.StockNewsDetailVO;
import com.bridelia.stockscontest.data.deal.StockReportDetailVO;
import com.bridelia.stockscontest.data.selfselection.SelfSelectService;
import com.bridelia.stockscontest.util.DiscussUtils;
import com.bridelia.utils.StringUtil;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ArticleDetailActivity extends BaseActivity {

    @ViewInject(R.id.self_detail_of_article_actionbar)
    private BrideliaBaseActionBar actionBar;
    @ViewInject(R.id.article_title)
    private TextView articleTitle;
    @ViewInject(R.id.article_pubtime)
    private TextView articlePubtime;
    @ViewInject(R.id.article_content)
    private TextView articleContent;
    @ViewInject(R.id.ndt_nodata)
    private NoDataTipView noDataTipView;

    /**
     * id and type come from the launching intent; type picks both the action-bar title and which
     * request is made.
     */
    private String id;
    private String type;
    private SelfSelectService selectService;

    /**
     * Each field holds the latest call of its kind so onStop can cancel it; a retry replaces it
     * with a new call.
     */
    private Call<StockAnnouncementDetailVO> stockAnnouncementDetailVOCall;
    private Call<StockReportDetailVO> stockReportDetailVOCall;
    private Call<StockNewsDetailVO> stockNewsDetailVOCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridelia_activity_details_of_article);
        ViewUtils.inject(this);
        initCommpent();
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only calls that were started are non-null; each is cancelled so its request is dropped
        // once the screen stops.
        if(stockAnnouncementDetailVOCall != null){
            stockAnnouncementDetailVOCall.cancel();
        }
        if(stockReportDetailVOCall != null){
            stockReportDetailVOCall.cancel();
        }
        if(stockNewsDetailVOCall != null){
            stockNewsDetailVOCall.cancel();
        }
    }

    /**
     * A type other than the three known values, or a missing extra, starts no request and leaves
     * the screen as laid out.
     */
    private void getData() {
        if ("news".equals(type)) {
            getNewsDetailData();
        } else if ("report".equals(type)) {
            getReportDetailData();
        } else if ("announcement".equals(type)) {
            getAnnouncementDetailData();
        }
    }

    private void initCommpent() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        noDataTipView.setOnRefreshListener(onClickListener);
        setActionBarTitle();
        // selectService has to exist before getData runs, which is why onCreate calls initCommpent
        // first.
        selectService = ServiceGenerator.getJPushUrlService(SelfSelectService.class);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private void setActionBarTitle() {
        if ("news".equals(type)) {
            actionBar.setTitle("要闻");
        } else if ("report".equals(type)) {
            actionBar.setTitle("研报");
        } else if ("announcement".equals(type)) {
            actionBar.setTitle("公告");
        }
    }

    /**
     * Shared failure path: stops the loading indicator, shows a toast and switches the tip view to
     * its fault state, where a tap retries.
     */
    private void handlFault() {
        hideLoading();
        showToastFault();
        noDataTipView.showTip(NoDataTipView.ShowMode.FAULT);
    }

    /**
     * pubtime goes through DiscussUtils.getTimeFormat, and content is parsed as HTML, so its basic
     * tags render as styled text instead of showing literally.
     */
    private void handleSuccess(String title, long pubtime, String content) {
        noDataTipView.showTip(NoDataTipView.ShowMode.HIDE);
        articleTitle.setText(title);
        articlePubtime.setText(DiscussUtils.getTimeFormat(pubtime));
        articleContent.setText(Html.fromHtml(content));
    }

    Callback<StockAnnouncementDetailVO> stockAnnouncementDetailVOCallback = new Callback<StockAnnouncementDetailVO>(){

        @Override
        public void onResponse(Response<StockAnnouncementDetailVO> response, Retrofit retrofit) {
            // Loading is hidden before any branch, matching the showLoading call made before
            // enqueue.
            hideLoading();
            if (response.isSuccess()) {
                StockAnnouncementDetailVO data = response.body();
                // Announcements come back as a list; only the first element is shown, and an empty
                // list counts as no data, not as a fault.
                if (null != data && null != data.message && null != data.data) {
                    // A non-zero message.code takes the same fault path as a failed transport.
                    if (data.message.code == 0) {
                        if (!data.data.isEmpty()) {
                            StockAnnouncementDetailVO.Data data2 = data.data.get(0);
                            // Content containing the no-data marker is treated the same as empty
                            // content.
                            if(StringUtil.isNotEmpty(data2.content) && !data2.content.contains("暂无数据")){
                                handleSuccess(data2.title, data2.date, data2.content);
                            }else {
                                noDataTipView.showTip(NoDataTipView.ShowMode.TIP,"暂无数据");
                            }
                        } else {
                            noDataTipView.showTip(NoDataTipView.ShowMode.TIP,"暂无数据");
                        }
                    } else {
                        handlFault();
                    }
                } else {
                    handlFault();
                }
            } else {
                handlFault();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Network errors end on the same fault path as a bad response.
            handlFault();
        }
    };

    Callback<StockReportDetailVO> stockReportDetailVOCallback = new Callback<StockReportDetailVO>() {
        @Override
        public void onResponse(Response<StockReportDetailVO> response, Retrofit retrofit) {
            hideLoading();
            if (response.isSuccess()) {
                StockReportDetailVO data = response.body();
                // Unlike announcements, a report carries title, publishAt and content directly on
                // the body.
                if (null != data && null != data.message) {
                    if (data.message.code == 0) {
                        if (StringUtil.isNotEmpty(data.content)
                                && !data.content.contains("暂无数据")) {
                            handleSuccess(data.title, data.publishAt, data.content);
                        } else {
                            noDataTipView.showTip(NoDataTipView.ShowMode.TIP, "暂无数据");
                        }
                    } else {
                        handlFault();
                    }
                } else {
                    handlFault();
                }
            } else {
                handlFault();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            handlFault();
        }
    };

    /**
     * showLoading runs before enqueue; the matching hideLoading is the first step of each
     * callback.
     */
    private void getAnnouncementDetailData() {
        showLoading();
        stockAnnouncementDetailVOCall = selectService.getStockAnnouncementDetailData(id);
        stockAnnouncementDetailVOCall.enqueue(stockAnnouncementDetailVOCallback);
    }

    private void getReportDetailData() {
        showLoading();
        stockReportDetailVOCall = selectService.getStockReportDetailData(id);
        stockReportDetailVOCall.enqueue(stockReportDetailVOCallback);
    }

    private void getNewsDetailData(){
        showLoading();
        stockNewsDetailVOCall = selectService.getStockNewsDetailData(id);
        stockNewsDetailVOCall.enqueue(stockNewsDetailVOCallback);
    }

    Callback<StockNewsDetailVO> stockNewsDetailVOCallback = new Callback<StockNewsDetailVO>() {
        @Override
        public void onResponse(Response<StockNewsDetailVO> response, Retrofit retrofit) {
            hideLoading();
            if (response.isSuccess()) {
                StockNewsDetailVO data = response.body();
                // News replies carry code at the top level, not inside message; a null body and a
                // non-zero code both go to handlFault.
                if (null != data && data.code == 0) {
                    if (StringUtil.isNotEmpty(data.content)
                            && !data.content.contains("暂无数据")) {
                        handleSuccess(data.title, data.publishAt, data.content);
                    } else {
                        noDataTipView.showTip(NoDataTipView.ShowMode.TIP, "暂无数据");
                    }
                } else {
                    handlFault();
                }
            } else {
                handlFault();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            handlFault();
        }
    };

}

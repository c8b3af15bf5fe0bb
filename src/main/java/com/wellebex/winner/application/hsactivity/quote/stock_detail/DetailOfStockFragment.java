/*
 * A fragment that shows one stock's news, announcements or research reports as a list, requested
 * from a remote service ten rows per page. listIndex picks the kind (2, 3 or 4). initComponent and
 * readyToGetList reset paging and start a first-page request. Each Retrofit callback stores the
 * next page number in currPage and hands the rows to showNewsReportAnListData, which ends the
 * host's pull-to-refresh and then either builds a new adapter or appends to the existing one. A
 * null adapter marks the next answer as a first page. Outstanding requests are cancelled in onStop
 * and before switching kinds.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellebex.data.MessageVO;
import com.wellebex.data.StockDiscussVO;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.quota.server.StockReportServer;
import com.bridelia.quota.view.chart.ChartStyleManager;
import com.bridelia.stockscontest.base.NoDataTipView;
import com.bridelia.stockscontest.base.ServiceGenerator;
import com.bridelia.stockscontest.data.deal.StockAnnouncementVO;
import com.bridelia.stockscontest.data.deal.StockNewsVO;
import com.bridelia.stockscontest.data.deal.StockReportVO;
import com.bridelia.stockscontest.data.selfselection.SelfSelectService;
import com.bridelia.stockscontest.deal.gaiban.DetailOfStockCharactersAdapter;
import com.bridelia.utils.ListUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DetailOfStockFragment extends Fragment {

    /**
     * Bound from the fragment's own layout by ViewUtils.inject in onCreateView.
     */
    @ViewInject(R.id.lv_detail_of_stock)
    private UnmovedListView mListView;

    private View rootView;

    /**
     * Chooses the list kind in refreshListData: 2 news, 3 announcements, 4 reports.
     */
    private int listIndex = 0;

    public DetailOfStockFragment() {
        super();

    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so listIndex
     * falls back to 0 unless setListIndex is called again.
     */
    @SuppressLint("ValidFragment")
    public DetailOfStockFragment(final int position) {
        super();
        listIndex = position;

    }

    /**
     * @param symbolPrefix the symbolPrefix to set
     */
    public void setSymbolPrefix(final String symbolPrefix) {
        this.symbolPrefix = symbolPrefix;
    }

    /**
     * @param symbolNo the symbolNo to set
     */
    public void setSymbolNo(final String symbolNo) {
        this.symbolNo = symbolNo;
    }

    /**
     * @param symbolName the symbolName to set
     */
    public void setSymbolName(final String symbolName) {
        this.symbolName = symbolName;
    }

    /**
     * @param listIndex the listIndex to set
     */
    public void setListIndex(final int listIndex) {
        this.listIndex = listIndex;
    }

    private String symbolPrefix;

    private String symbolNo;

    private String symbolName;

    private DetailOfStockCharactersAdapter detailOfStockCharactersAdapter;

    @ViewInject(R.id.pull_refresh_scrollview)
    private PullToRefreshScrollView ptrRefreshScrollView;
    @ViewInject(R.id.nodata)
    private NoDataTipView noListDataTipView;

    private SelfSelectService selectServiceForApp;
    private SelfSelectService selectSeviceForJpush;
    private StockReportServer stockReportServer;

    private SimpleDateFormat sdf;

    private Call<StockDiscussVO> stockDiscussVOCall;

    private Call<StockNewsVO> stockNewsVOCall;

    private Call<StockReportVO> stockReportVOCall;

    private Call<StockAnnouncementVO> stockAnnouncementVOCall;

    private static int PAGECOUNT = 10;

    /**
     * The next page to ask for. It is reset to 1 for a fresh list and set to the server's
     * currentPage plus one after each successful answer.
     */
    private int currPage = 1;

    private int visbileIndex;

    private ScrollView scrollView;

    private IsHaveDataListener misHaveDataListener;

    private boolean isSetSelection;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ChartStyleManager.getInstance().init(getActivity().getAssets());
        if (rootView == null) {
            rootView = getInjectedView(inflater,R.layout.include_detail_of_stock_body);
        }
        // The cached rootView may still be attached to the container of an earlier onCreateView,
        // and a view that has a parent cannot be added again.
        ViewGroup parent = (android.view.ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        // Binds the @ViewInject fields to rootView; the scroll view bound here is then replaced by
        // the activity's one on the next line.
        ViewUtils.inject(this, rootView);
        // the list scrolls in the host screen's pull area, which each answer ends
        ptrRefreshScrollView = (PullToRefreshScrollView) getActivity().findViewById(R.id.pull_refresh_scrollview);
        // initComponent ends in refreshData, so every onCreateView starts a new first-page
        // request.
        initComponent();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        recyleDelegate();
    }

    /**
     * 清空
     */
    public void recyleDelegate() {

        // Cancels whichever of the news, report and announcement calls have been created.
        if (stockNewsVOCall != null)
            stockNewsVOCall.cancel();
        if (stockReportVOCall != null)
            stockReportVOCall.cancel();
        if(stockAnnouncementVOCall != null)
        	stockAnnouncementVOCall.cancel();
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        // With the adapter null, showNewsReportAnListData treats the next answer as a first page
        // and replaces the list instead of appending to it.
        detailOfStockCharactersAdapter = null;
    }

    private void refreshData() {
        initAdapter();
        currPage = 1;
        refreshListData();
    }

    public void refreshListData() {
        Log.e("symbolPrefix", ""+ symbolPrefix);
        Log.e("symbolNo",""+ symbolNo);
        Log.e("listIndex",""+ listIndex);
        // Each case only enqueues a call; the rows arrive later in the matching callback field
        // below.
        switch (listIndex) {
            case 2:// 新闻
                getNewsListData();
                break;
            case 3:// 公告
                getAnnouncementListData();
                break;

            case 4:// 研报
                getReportListData();
                break;
            // Any other index sends no request.
            default:
            	break;
        }
    }

    /**
     * 初始化Component
     */
    public void initComponent() {

        df = new DecimalFormat("0.00");
        sdf = new SimpleDateFormat("MM-dd HH:mm:ss");

        selectServiceForApp = ServiceGenerator.getAppUrlService(SelfSelectService.class);
        selectSeviceForJpush = ServiceGenerator.getJPushUrlService(SelfSelectService.class);

        refreshData();
    }

    /**
     * 切换list
     */
    public void readyToGetList(final int position) {
        listIndex = position;
        // The calls for the old kind are cancelled before the new kind restarts at page 1 with no
        // adapter.
        recyleDelegate();
        initAdapter();
        currPage = 1;
        refreshListData();

    }

    /**
     * 判断是不是有数据
     * 
     */
    private boolean isHaveData(List detailOfStockCharactersAdapter) {
    	// The argument is the returned data list, not an adapter; the result is whatever
    	// ListUtil.isNotEmpty reports.
    	return ListUtil.isNotEmpty(detailOfStockCharactersAdapter);
    }

    private void getReportListData() {
        // Because && binds tighter than ||, this condition matches exactly three prefix/number
        // pairs: sha 000001, sz 399001 and sz 399006. Those pairs get "/宏观研究" and every other
        // symbol gets "/公司研究".
        if("sha".equals(symbolPrefix) && "000001".equals(symbolNo)||"sz".equals(symbolPrefix) && "399001".equals(symbolNo)||"sz".equals(symbolPrefix) && "399006".equals(symbolNo)){
            // The symbol is sent as prefix_number; for example, sz and 399001 give sz_399001. The
            // argument order differs among the three service methods, so match each one by
            // position.
            stockReportVOCall =
                    selectSeviceForJpush.getDetailOfStockReportListData(symbolPrefix + "_" + symbolNo, PAGECOUNT, currPage, "" + getTimesmorning(), "/宏观研究");
        }else{
            stockReportVOCall =
                    selectSeviceForJpush.getDetailOfStockReportListData(symbolPrefix + "_" + symbolNo, PAGECOUNT, currPage, "" + getTimesmorning(), "/公司研究");
            Log.e("getTimesmorning", ""+ getTimesmorning());
        }
        
        stockReportVOCall.enqueue(stockReportVOCallback);
    }

    private void getNewsListData() {
        // Uses the same three pairs as the report request: they ask for "macro", and all other
        // symbols ask for "stock".
        if("sha".equals(symbolPrefix) && "000001".equals(symbolNo)||"sz".equals(symbolPrefix) && "399001".equals(symbolNo)||"sz".equals(symbolPrefix) && "399006".equals(symbolNo)){
            stockNewsVOCall =
                    selectSeviceForJpush.getDetailOfStockNewsListData(symbolPrefix + "_" + symbolNo, "macro", currPage, "" + getTimesmorning(), PAGECOUNT);

        }else{
            stockNewsVOCall =
                    selectSeviceForJpush.getDetailOfStockNewsListData(symbolPrefix + "_" + symbolNo, "stock", currPage, "" + getTimesmorning(), PAGECOUNT);
        }
        
        stockNewsVOCall.enqueue(stockNewsVOCallback);
    }

    private void getAnnouncementListData() {
        
        // For the three pairs the last argument is an empty string; for every other symbol it is
        // "stock".
        if("sha".equals(symbolPrefix) && "000001".equals(symbolNo)||"sz".equals(symbolPrefix) && "399001".equals(symbolNo)||"sz".equals(symbolPrefix) && "399006".equals(symbolNo)){
            stockAnnouncementVOCall =
                    selectSeviceForJpush.getDetailOfStockAnnouncementListData(symbolPrefix + "_" + symbolNo, PAGECOUNT,"" + getTimesmorning(),false, currPage,"");
        }else{
            stockAnnouncementVOCall =
                    selectSeviceForJpush.getDetailOfStockAnnouncementListData(symbolPrefix + "_" + symbolNo, PAGECOUNT,"" + getTimesmorning(),false, currPage,"stock");
        }
        
        stockAnnouncementVOCall.enqueue(stockAnnouncementVOCallback);

    }

    /**
     * 新闻、公告、研报列表数据
     * @param message 
     * 
     * @param dataList
     */
    private void showNewsReportAnListData(MessageVO message, List dataList) {
        // Runs first, so the pull indicator stops even when the answer is rejected below.
        ptrRefreshScrollView.onRefreshComplete();
        // An answer with no message or a non-zero code changes nothing on screen, although the
        // caller has already advanced currPage.
        if(message != null && message.code==0){
          if (detailOfStockCharactersAdapter == null) {
              Log.e("----", ""+isHaveData(dataList));
              // On an empty first page the tip is shown, the listener is told and the list is
              // cleared. setIsHaveDataListener must have been called beforehand, because the
              // listener is used without a null check.
              if (!isHaveData(dataList)) {// 判断有没有本次请求数据
                  noListDataTipView.showTip(NoDataTipView.ShowMode.TIP);
                  misHaveDataListener.noHaveData();
                  mListView.setAdapter(null);
              } else {
                  detailOfStockCharactersAdapter = new DetailOfStockCharactersAdapter(getActivity(),dataList);
                  mListView.setAdapter(detailOfStockCharactersAdapter);
                  noListDataTipView.setVisibility(View.GONE);
              }
          } else {
              noListDataTipView.showTip(NoDataTipView.ShowMode.HIDE);
              // Appends the page to the rows already shown, then sets the adapter again and
              // notifies it so the list redraws with the longer data.
              detailOfStockCharactersAdapter.getmList().addAll(dataList);
              mListView.setAdapter(detailOfStockCharactersAdapter);
              detailOfStockCharactersAdapter.notifyDataSetChanged();
          }
        }
    }

    public interface IsHaveDataListener{
        public void noHaveData();
    }

    /**
     * Both directions rerun refreshListData with the current currPage, so pull-down as well as
     * pull-up fetches the next page rather than page 1.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
            refreshListData();
        }
    };

    /**
     * Zeroes the hour, minute, second and millisecond fields in the device's default time zone,
     * which gives today's midnight while keeping the date.
     */
    public int getTimesmorning() {
         Calendar cal=Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Milliseconds become whole seconds; for example, 1,500,000,000,000 ms gives
        // 1,500,000,000, which fits in an int.
        return (int) (cal.getTimeInMillis() /1000);

    }

    /**
     * 获取 view,依据view缓存状态 并执行加载执行相关view处理
     * @param inflater
     * @param parameter
     * @return
     */
    protected View getInjectedView(LayoutInflater inflater, int parameter) {
        // onCreateView calls this only while rootView is null, so this reuse branch serves other
        // callers: it detaches the cached view so it can be added again.
        if (rootView != null) {
            ViewGroup parent = (android.view.ViewGroup) rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(parameter, null);
            // The optional hook runs only on the first inflation, and haveInit records that
            // inflation has happened.
            if(mInitView!=null)
                mInitView.initview();
            haveInit = true;
        }
        return rootView;

    }

    /**
     * 是否执行过 initView 方法,防止initview 多次执行
     */
    protected boolean haveInit;
    /**
     * Set this before onCreateView for the hook to run, since getInjectedView invokes it only
     * while inflating.
     */
    private initViewHandler mInitView = null;
    public initViewHandler getInitView() {
        return mInitView;
    }
    public void setInitView(initViewHandler mInitView) {
        this.mInitView = mInitView;
    }
    public void setCurrentX(int mCurrentX) {
    }

    public interface initViewHandler{
        void initview();
    }

    public void setIsHaveDataListener(IsHaveDataListener isHaveDataListener) {
        this.misHaveDataListener = isHaveDataListener;
    }

    private DecimalFormat df;

    Callback<StockReportVO> stockReportVOCallback = new  Callback<StockReportVO>() {
        @Override
        public void onResponse(Response<StockReportVO> response, Retrofit retrofit) {
            Log.e("response","response");
            // A non-success answer leaves currPage and the list unchanged.
            if(response.isSuccess()){
                final StockReportVO stockReportVO = response.body();

                Log.e("=stockReportVO.message=", "" + stockReportVO.message);
                Log.e("=stockReportVO.message=","" + (stockReportVO.message == null ? null : stockReportVO.message.code));
                Log.e("=stockReportVO.data=", "" + stockReportVO.data);
                // Paging follows the page the server reports; for example, currentPage 2 makes the
                // next request ask for page 3.
                currPage = stockReportVO.currentPage+1;
                showNewsReportAnListData(stockReportVO.message, stockReportVO.data);
            }

        }

        @Override
        public void onFailure(Throwable t) {
            // A failed or cancelled request ends the pull; currPage is kept, so a retry asks for
            // the same page.
            Log.e("=====onFailure=","");
            ptrRefreshScrollView.onRefreshComplete();
        }
    };

    Callback<StockNewsVO> stockNewsVOCallback = new  Callback<StockNewsVO>() {
        @Override
        public void onResponse(Response<StockNewsVO> response, Retrofit retrofit) {
            if(response.isSuccess()){
                final StockNewsVO stockNewsVO = response.body();
                // News rows come from newsList; otherwise the steps match the report callback.
                currPage = stockNewsVO.currentPage+1;
                showNewsReportAnListData(stockNewsVO.message, stockNewsVO.newsList);
            }

        }

        @Override
        public void onFailure(Throwable t) {
            ptrRefreshScrollView.onRefreshComplete();
        }
    };

   Callback<StockAnnouncementVO> stockAnnouncementVOCallback = new  Callback<StockAnnouncementVO>() {
       @Override
       public void onResponse(Response<StockAnnouncementVO> response, Retrofit retrofit) {
           if(response.isSuccess()){
               final StockAnnouncementVO stockAnnouncementVO = response.body();
               // Announcement rows come from noticeList, and currPage advances in the same way as
               // for reports.
               currPage = stockAnnouncementVO.currentPage+1;
               showNewsReportAnListData(stockAnnouncementVO.message, stockAnnouncementVO.noticeList);
           }

       }

       @Override
       public void onFailure(Throwable t) {
           ptrRefreshScrollView.onRefreshComplete();
       }
   };

}

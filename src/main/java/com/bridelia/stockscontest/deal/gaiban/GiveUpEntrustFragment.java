/*
 * Lists the user's cancellable entrusts (statuses 0, 1, 2, 7 and C), which DealDelegate.getEntrust
 * fetches page by page, and lets a tap on a row confirm and send a cancel request. The first page
 * is requested with a blank cursor from initComponents, on pull-down and after a successful
 * cancel. getEntrust's handler parses the reply into entrustvo, and selectList filters and sorts
 * the rows and binds them to a new GiveUpEntrustAdapter. Reaching the last row requests the next
 * page with positionstr, and getMoreEntrust appends that page's cancellable rows to mList.
 * entrustvo keeps every raw row received, while mList holds only the filtered rows that are shown.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.data.deal.ChechanVO;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.EntrustVO;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GiveUpEntrustFragment extends BaseFragment implements PullDownToRefreshUtil.IOnPullDownToRefresh {

    private GiveUpEntrustAdapter adapter;
    private ListView listView;
    /**
     * Holds the latest first-page reply; its results list grows as pages are appended, and its
     * last row supplies the paging cursor.
     */
    private EntrustVO entrustvo = new EntrustVO();
    private ChechanVO cheVo = new ChechanVO();
    /**
     * Holds the rows shown by the adapter. Only selectList creates this list, so it stays null
     * until a first page with data arrives.
     */
    List<EntrustVO.ResultData> mList;

    @ViewInject(R.id.ll_chedan_index_view)
    private LinearLayout llIndex;

    private int positionExit = -1;

    @ViewInject(R.id.deal_chedan_lv)
    private PullToRefreshListView contentLV;
    @ViewInject(R.id.deal_chedan_no_data_ll)
    private LinearLayout entrustNoDataViewLL;

    /**
     * Page size sent with every entrust request; initComponents resets it to 20.
     */
    private int num = 20;
    private String daoxu = "1";

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            getEntrustData(num," ");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = getInjectedView(inflater, R.layout.fragment_deal_entrust);
        // Fills the @ViewInject fields from view. This must run before initComponents, which uses
        // contentLV.
        ViewUtils.inject(this, view);
        initComponents();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
    }

    private void initComponents() {
        num = 20;
        // A blank cursor asks for the first page. The same " " is passed on refresh and after a
        // cancel.
        positionstr = " ";
        getEntrustData(num, " ");

        contentLV.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));
        contentLV.setOnLastItemVisibleListener(loadmorelistener);// 加载更多
        
        contentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh list puts one header row before the items, so position - 1 is
                // the index into mList.
                String status = mList.get(position - 1).entrustStatus;
                // Only cancellable rows open the cancel dialog, the same set selectList keeps.
                if (isCancellable(status)) {
                    cheDan(mList.get(position - 1).exchangeType, mList.get(position - 1).entrustNo,
                            position - 1);
                }
            }
        });
        // selectList sets its adapter on this inner ListView, not on contentLV itself.
        listView = contentLV.getRefreshableView();
    }

    /**
     * 
     * Method Function: First load data<br>
     * 
     */
    public void getEntrustData(int num, String positionStr) {

        // Both branches of getEntrust hide this indicator again.
        showLoading();
        DealDelegate delegate = new DealDelegate();
        delegate.getEntrust(num, positionStr, daoxu, getEntrust);
    }

    private IHttpResponseHandler getEntrust = new IHttpResponseHandler() {
        @Override
        public void resultHandler(final Object responseData, final Map<String, String> headers) {

            hideLoading();
            // Ends the pull-down spinner whether or not the reply has rows.
            contentLV.onRefreshComplete();
            contentLV.cancelLongPress();
            entrustvo = JSON.parseObject(responseData.toString(), EntrustVO.class);
            // A non-"0" code and an empty page both take the no-data branch, which hides the list
            // and header and clears the pull event listener.
            if ("0".equals(entrustvo.message.code) && ListUtil.isNotEmpty(entrustvo.results)) {
                selectList(entrustvo.results);
            } else {
                contentLV.setVisibility(View.GONE);
                llIndex.setVisibility(View.GONE);
                entrustNoDataViewLL.setVisibility(View.VISIBLE);
                contentLV.setOnPullEventListener(null);
            }
        }

        @Override
        public void faultHandler(final Object errordata, final Map<String, String> headers) {

            hideLoading();
            contentLV.onRefreshComplete();
            showToastFault();
        }
    };

    /** Only statuses 0, 1, 2, 7 and C can be cancelled. */
    private static boolean isCancellable(String status) {
        return "0".equals(status) || "1".equals(status) || "2".equals(status) || "7".equals(status) || "C".equals(status);
    }

    @SuppressWarnings("unchecked")
    private void selectList(List<EntrustVO.ResultData> results) {
        
        mList = new ArrayList<EntrustVO.ResultData>();
        for (int j = 0; j < results.size(); j++) {
            if (isCancellable(results.get(j).entrustStatus)) {
                mList.add(results.get(j));
            }

        }
        
        if (mList.size() > 0) {
            entrustNoDataViewLL.setVisibility(View.GONE);
            contentLV.setVisibility(View.VISIBLE);
            llIndex.setVisibility(View.VISIBLE);

            // The cursor comes from the last unfiltered row, so paging goes on past rows the
            // filter dropped. For example, if a page ends with a status 8 row, that row's
            // positionStr is still used.
            positionstr = entrustvo.results.get(entrustvo.results.size() - 1).positionStr;

            ResultComparator sort=new ResultComparator();
            // The rows are sorted before binding, and every first-page load builds a new adapter
            // over the fresh mList.
            Collections.sort(mList, sort);
            adapter = new GiveUpEntrustAdapter(getActivity(), this);
            adapter.setList(mList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            contentLV.setVisibility(View.GONE);
            llIndex.setVisibility(View.GONE);
            entrustNoDataViewLL.setVisibility(View.VISIBLE);
            contentLV.setOnPullEventListener(null);
        }
    }
    
    /**
     * 
     * 委托排序方法（时间逆序）
     *
     */
    @SuppressWarnings("rawtypes")
    public class ResultComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            
            EntrustVO.ResultData obj1=(EntrustVO.ResultData)o1;
            EntrustVO.ResultData obj2=(EntrustVO.ResultData)o2;
            // Only the time of day is compared. entrustDateTime is read as epoch milliseconds and
            // formatted HH:mm:ss in the default time zone, and these fixed-width, zero-padded
            // strings sort lexically the same as times. Comparing obj2 against obj1 puts later
            // times first, e.g. 14:05:10 before 09:30:00; rows from different days are ordered by
            // clock time alone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            return sdf.format(Long.valueOf(obj2.entrustDateTime))
                        .compareTo(sdf.format(Long.valueOf(obj1.entrustDateTime)));
        }
    }

    /**
     * 
     * Method Function: Pull-to-refresh listener<br>
     * 
     */
    @Override
    public void onPullDownToRefresh() {

        // A pull-down always reloads from the first page with the current page size.
        getEntrustData(num," ");
    }

    /**
     * Paging cursor: the positionStr of the last raw row received, set by selectList and advanced
     * by getMoreEntrust.
     */
    private String positionstr;

    /**
     * 
     * Loading more data listener
     * 
     */
    private PullToRefreshBase.OnLastItemVisibleListener loadmorelistener = new PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            loadNextPage(num, positionstr);
        }

    };

    private void loadNextPage(int num, String position) {

        getMoreData(num, position);
    }

    public void getMoreData(int num, String position) {

        DealDelegate delegate = new DealDelegate();
        // Unlike getEntrustData, this shows no loading indicator, and its handler does not call
        // onRefreshComplete.
        delegate.getEntrust(num, position, daoxu, getMoreEntrust);
    }
    
    private IHttpResponseHandler getMoreEntrust = new IHttpResponseHandler() {

        @Override
        public void resultHandler(final Object responseData, final Map<String, String> headers) {
            contentLV.cancelLongPress();
            // On success the new page is appended to entrustvo.results, its rows with statuses 0,
            // 1, 2, 7 and C are added to mList, and mList is handed to the adapter. On a non-"0"
            // code or an empty page nothing changes.
            EntrustVO entrusiNexttvo = JSON.parseObject(responseData.toString(), EntrustVO.class);
            if ("0".equals(entrusiNexttvo.message.code) && ListUtil.isNotEmpty(entrusiNexttvo.results)) {
                entrustvo.results.addAll(entrusiNexttvo.results);
                // Appended rows are not re-sorted, so the newest-first order holds only within the
                // first page.
                positionstr = entrustvo.results.get(entrustvo.results.size() - 1).positionStr;
                for (EntrustVO.ResultData r : entrusiNexttvo.results) {
                    if (isCancellable(r.entrustStatus)) {
                        mList.add(r);
                    }
                }
                adapter.setmoredata(mList);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void faultHandler(final Object errordata, final Map<String, String> headers) {
            showToastFault();
        }
    };

    /**
     * Here num is the entrust number of the tapped row, and it shadows the page-size field. The
     * confirm button sends it with type to getEntrustExit; the cancel button only dismisses the
     * dialog.
     */
    public void cheDan(final String type , final int num , int pos) {

        positionExit = pos;
        final BrideliaAlertDialog ad = new BrideliaAlertDialog(getActivity());
        ad.setMessage("确定撤掉这笔委托？");
        ad.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DealDelegate delegate = new DealDelegate();
                delegate.getEntrustExit(type, num, getEntrustExit);
                ad.dismiss();
            }
        });
        ad.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad.dismiss();
            }
        });

    }

    private IHttpResponseHandler getEntrustExit = new IHttpResponseHandler() {
        @Override
        public void resultHandler(final Object responseData, final Map<String, String> headers) {

            cheVo = JSON.parseObject(responseData.toString(), ChechanVO.class);

            // Success needs both a "0" code and a non-empty results string; anything else only
            // shows the failure toast.
            if ("0".equals(cheVo.message.code) && StringUtil.isNotEmpty(cheVo.results.toString())) {

            	// The raw rows are cleared before the reload. The first-page reply then replaces
            	// entrustvo and rebuilds mList and the adapter through selectList.
            	entrustvo.results.clear();
                getEntrustData(num, " ");
                Toast.makeText(getActivity(), "撤单成功", Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), "撤单失败", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void faultHandler(final Object errordata, final Map<String, String> headers) {
            showToastFault();
        }
    };
}

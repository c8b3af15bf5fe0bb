/*
 * Shows the entrusts that can still be cancelled, loaded page by page, and lets the user cancel
 * one after a confirmation dialog. A fresh load asks the delegate for num rows from position
 * string " ", then shows the cancellable rows sorted in the list, or shows the empty view instead.
 * A fresh load runs on resume while shown, on pull-down, or after a successful cancel. When the
 * last row becomes visible, the next page is requested from positionstr, which holds the last row
 * of the previous response. Tapping a row opens the dialog, and a successful cancel clears the
 * accumulated results and reloads the first page. The callbacks share entrustvo, mList and
 * positionstr, so each one relies on state that the others leave behind.
 */
package com.bridelia.deal.ui.cancelorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.RxhuiPullDownToRefreshUtil;
import com.handmark.pulltorefresh.library.RxhuiPullToRefreshBase;
import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;
import com.wellebex.hk.R;
import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.deal.IFragmentShowOrHidden;
import com.bridelia.deal.model.BrideliaChechanVO;
import com.bridelia.deal.model.BrideliaEntrustVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

/**
 * 委托未成交（可撤单）列表
 *
 */
public class BrideliaGiveUpEntrustFragment extends BrideliaBaseFragment
                                        implements RxhuiPullDownToRefreshUtil.IOnPullDownToRefresh,
                                        IFragmentShowOrHidden {

    private BrideliaDealDelegate delegate;
    private View view;
    private BrideliaGiveUpEntrustAdapter adapter;
    /**
     * Cancellable rows shown by the adapter. selectList rebuilds it on every first-page load and
     * the paging listener appends to it. It stays null until the first non-empty successful load.
     */
    List<BrideliaEntrustVO.ResultData> mList;
    /**
     * Adapter index of the row passed to cheDan, which is the last row chosen for cancelling.
     */
    private int positionExit = -1;
    /**
     * Last first-page response. Its results list also collects every later page and is emptied
     * after a successful cancel.
     */
    private BrideliaEntrustVO entrustvo;
    /**
     * Page size sent with every list request, first page and next pages alike.
     */
    private int num = 20;
    /**
     * Paging cursor. A single space requests the first page, and otherwise it holds positionStr of
     * the last row received.
     */
    private String positionstr;
    /**
     * Passed unchanged as the third argument of every getEntrust call.
     */
    private String daoxu = "1";
    @BindView(R.id.ll_chedan_index_view)
    LinearLayout llIndex;
    @BindView(R.id.deal_chedan_lv)
    RxhuiPullToRefreshListView contentLV;
    @BindView(R.id.deal_chedan_no_data_ll)
    LinearLayout entrustNoDataViewLL;
    private ListView listView;
    private ResultComparator sort;
    /**
     * Set only by onShowOrHidden. It starts false, so onResume fetches nothing until the host
     * reports the fragment as shown.
     */
    private boolean isShow = false;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reloads from the first page, the same request as pull-down.
            getEntrustData(num, " ");

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getInjectedView(inflater, com.bridelia.mylibrary.R.layout.fragment_deal_entrust_dlib);
        initComponents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when visible, so a resume while hidden sends no request.
        if (isShow) {
            getEntrustData(num, " ");
        }
    }

    private void initComponents() {
        delegate = new BrideliaDealDelegate();
        num = 20;
        positionstr = " ";
        contentLV.setOnRefreshListener(RxhuiPullDownToRefreshUtil.createOnRefreshListener(this));
        contentLV.setOnLastItemVisibleListener(loadmorelistener);
        contentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list view's item positions run one ahead of mList indexes, so position - 1
                // addresses the row; the same offset is used for the cancel call.
                String type = mList.get(position - 1).entrustStatus;
                // Only cancellable rows open the cancel dialog, the same set selectList keeps.
                if (isCancellable(type)) {
                    cheDan(mList.get(position - 1).exchangeType, mList.get(position - 1).entrustNo, position - 1);
                }
            }
        });
        listView = contentLV.getRefreshableView();
        sort = new ResultComparator();
        adapter = new BrideliaGiveUpEntrustAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 获取委托单列表信息
     *
     * @param count           请求数据的条数
     * @param positionString  分页定位串
     */
    public void getEntrustData(int count, String positionString) {
        // The loading indicator is hidden by entrustListener in both its success and failure
        // paths; getMoreData shows none.
        showLoading();
        delegate.getEntrust(count + "", positionString, daoxu, entrustListener);
    }

    IBrideliaOnResultListener<BrideliaEntrustVO> entrustListener = new IBrideliaOnResultListener<BrideliaEntrustVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object o, Object o2) {
            hideLoading();
            contentLV.onRefreshComplete();
            showToastFault();
        }

        @Override
        public void onSuccess(Object response, BrideliaEntrustVO brideliaEntrustVO, Object o2) {
            hideLoading();
            Response resp = (Response) response;
            if (resp.isSuccessful()) {
                contentLV.onRefreshComplete();
                entrustvo = brideliaEntrustVO;
                // A non-"0" business code is handled like an empty result: the list and index
                // header are hidden, the empty view is shown, and the pull event listener is
                // cleared.
                if (!"0".equals(entrustvo.message.code) || !ListUtil.isNotEmpty(entrustvo.results)) {
                    contentLV.setVisibility(View.GONE);
                    llIndex.setVisibility(View.GONE);
                    entrustNoDataViewLL.setVisibility(View.VISIBLE);
                    contentLV.setOnPullEventListener(null);
                } else {
                    // Rows are filtered and shown only when the server code is "0" and results is
                    // non-empty.
                    selectList(entrustvo.results);
                }

            }
        }
    };

    /** Only statuses 0, 1, 2, 7 and C can be cancelled. */
    private static boolean isCancellable(String status) {
        // For example, status "7" passes and status "3" does not. Both selectList and the item
        // click use this check, so the two always agree.
        return "0".equals(status) || "1".equals(status) || "2".equals(status) || "7".equals(status) || "C".equals(status);
    }

    /**
     * 筛选出未成交委托
     *
     * @param entrustvo 全部委托记录
     */
    private void selectList(List<BrideliaEntrustVO.ResultData> entrustvo) {
        mList = new ArrayList<>();
        for (int i = 0; i < entrustvo.size(); i++) {
            if (isCancellable(entrustvo.get(i).entrustStatus)) {

                mList.add(entrustvo.get(i));
            }
        }
        // 判断是否有可撤的委托
        if (mList.size() > 0) {
            //刷新页面
            entrustNoDataViewLL.setVisibility(View.GONE);
            contentLV.setVisibility(View.VISIBLE);
            llIndex.setVisibility(View.VISIBLE);
            // The cursor comes from the last unfiltered server row, not from mList. Paging
            // therefore continues after that row even when it was filtered out. this.entrustvo is
            // needed because the parameter shadows the field.
            positionstr = this.entrustvo.results.get(this.entrustvo.results.size() - 1).positionStr;
            // Orders rows by time of day, latest first; see ResultComparator.
            Collections.sort(mList, sort);
            adapter.setList(mList);
            adapter.notifyDataSetChanged();
        } else {
            //没有委托单，显示空视图
            contentLV.setVisibility(View.GONE);
            llIndex.setVisibility(View.GONE);
            entrustNoDataViewLL.setVisibility(View.VISIBLE);

            // An empty first page also drops the pull event listener, the same as a non-"0" code.
            contentLV.setOnPullEventListener(null);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        getEntrustData(num, " ");
    }

    /**
     * 加载下一页的数据
     *
     * @param option     请求数据的条数
     * @param positonstr 分页定位串
     */
    private void loadNextPage(int option, String positonstr) {
        getMoreData(option, positonstr);
    }

    private RxhuiPullToRefreshBase.OnLastItemVisibleListener loadmorelistener = new RxhuiPullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            // Requests the next num rows after positionstr. No check stops a repeat request while
            // one is still pending.
            loadNextPage(num, positionstr);
        }
    };

    IBrideliaOnResultListener moreEntrustListener = new IBrideliaOnResultListener() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object o, Object o2) {
            showToastFault();
        }

        @Override
        public void onSuccess(Object response, Object body, Object o2) {
            contentLV.cancelLongPress();
            BrideliaEntrustVO entrusiNexttvo = (BrideliaEntrustVO) body;
            // A non-"0" code or an empty page leaves positionstr, mList and the list unchanged, so
            // reaching the end again asks for the same page.
            if (!"0".equals(entrusiNexttvo.message.code) || !ListUtil.isNotEmpty(entrusiNexttvo.results)) {
                return;
            }
            // The cursor moves to the last row of this page before filtering, as in selectList.
            positionstr = entrusiNexttvo.results.get(entrusiNexttvo.results.size() - 1).positionStr;

            // The new page is appended to the accumulated results, its cancellable rows are added
            // to mList, and mList is passed to the adapter.
            entrustvo.results.addAll(entrusiNexttvo.results);
            for (BrideliaEntrustVO.ResultData item : entrusiNexttvo.results) {
                if (isCancellable(item.entrustStatus)) {
                    mList.add(item);
                }
            }
            // Appended rows keep server order after the sorted first-page rows, because mList is
            // not sorted again here.
            adapter.setList(mList);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 加载下一页数据
     */
    public void getMoreData(int option, String positionstr) {
        // Uses moreEntrustListener, which neither shows nor hides the loading indicator.
        delegate.getEntrust(option + "", positionstr, daoxu, moreEntrustListener);
    }

    /**
     * Compares only the HH:mm:ss part, so the date does not affect the order. For example, a row
     * at 14:05:10 gives recease2 "14:05:10" against recease1 "09:30:00", a positive result, and it
     * sorts before the earlier row.
     */
    public class ResultComparator implements Comparator {


        @Override
        public int compare(Object o1, Object o2) {
            BrideliaEntrustVO.ResultData student1 = (BrideliaEntrustVO.ResultData) o1;// 强制转换
            BrideliaEntrustVO.ResultData student2 = (BrideliaEntrustVO.ResultData) o2;

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // entrustDateTime is read as epoch milliseconds and formatted in the device's default
            // time zone. A value that is not numeric makes Long.valueOf throw
            // NumberFormatException.
            String recease2 = sdf.format(Long.valueOf(student2.entrustDateTime));
            String recease1 = sdf.format(Long.valueOf(student1.entrustDateTime));

            return recease2.compareTo(recease1);
        }

    }

    /**
     * 弹出确认框，撤掉这笔委托
     */
    public void cheDan(final String type, final int number, int postion) {
        // Records which adapter row is being cancelled before the dialog opens.
        positionExit = postion;
        final BrideliaAlertDialog ad = new BrideliaAlertDialog(getActivity());
        ad.setMessage("确定撤掉这笔委托？");
        ad.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the exchange type and the entrust number as a string. The dialog closes
                // right away, without waiting for the reply.
                delegate.getEntrustExit(type, "" + number, chechanListener);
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


    private BrideliaChechanVO cheVo;
    IBrideliaOnResultListener<BrideliaChechanVO> chechanListener = new IBrideliaOnResultListener<BrideliaChechanVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object o, Object o2) {
            showToastFault();
        }

        @Override
        public void onSuccess(Object response, BrideliaChechanVO brideliaChechanVO, Object o2) {
            Response resp = (Response) response;
            if (resp.isSuccessful()) {
                cheVo = brideliaChechanVO;
                // Cancelling counts as failed when the code is not "0" or when results turns into
                // an empty string.
                if (!"0".equals(cheVo.message.code) || !StringUtil.isNotEmpty(cheVo.results.toString())) {
                    Toast.makeText(getActivity(), "撤单失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing the stored results and requesting the first page again replaces the
                    // list with a fresh list, with the cancelled row removed once the server stops
                    // reporting it as cancellable.
                    entrustvo.results.clear();
                    getEntrustData(num, " ");
                    Toast.makeText(getActivity(), "撤单成功", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onShowOrHidden(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            // Asks the delegate to cancel any pending list, paging or cancel request when the
            // fragment stops.
            delegate.cancelAllRequest();
        }
    }

}

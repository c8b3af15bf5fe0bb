/*
 * Displays a pull-to-refresh list of stock positions in one of two modes, holdings or buy/sell,
 * and sums the profit or loss for holdings. getHoldListViewData stores the mode, sends a request
 * with the current session id and shows a loader while the list is still empty. Its callback
 * handles server errors, switches between the list and an empty-state panel, and hands the rows to
 * hold or buyAndsell. Pulling down reruns the request in the stored mode. The owner learns of
 * finished holding loads through loaded and reads the total with getProfitLossD.
 */
package com.bridelia.deal.ui.position;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.RxhuiPullDownToRefreshUtil;
import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;
import com.bridelia.common.BrideliaLoading;
import com.bridelia.common.utils.BrideliaToastUtils;
import com.bridelia.deal.BrideliaDealUtils;
import com.bridelia.deal.model.BrideliaDealHoldPositionVO;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

import retrofit2.Response;

public class BrideliaLowerListView extends RelativeLayout implements RxhuiPullDownToRefreshUtil.IOnPullDownToRefresh {

    private Context mContext;
    private Fragment fragment;
    private BrideliaDealDelegate delegate;
    /**
     * Receives row clicks in buy/sell mode and load completions in holding mode; it may be null.
     */
    IRPullToListItemListener listItemListener;

    private RxhuiPullToRefreshListView ptrfreshView;

    private BrideliaNewBuySellHoldAdapter adapter;
    private RelativeLayout noDataViewLL;

    /**
     * Mode values passed to getHoldListViewData and to the adapter. mType remembers the last one
     * for pull-down refresh.
     */
    public static final int HOLDPOSITION = 21;
    public static final int BUYAndSELL = 22;
    /**
     * The last response that had rows. The click handler indexes into it, so after an empty
     * response it still holds the earlier rows.
     */
    private BrideliaDealHoldPositionVO mHoldDataVo;
    private String stockName;
    private String stockCode;
    private ListView refreshableView;
    private int mType = HOLDPOSITION;
    private LinearLayout dataIndex;

    /**
     * The holdings total the owner reads in loaded. It is reset to 0 at the start of every
     * response and on failure, so empty or failed loads report 0.
     */
    private Double profitLossD = 0D;

    /**
     * Matched with contains against the server's message text to detect an expired session.
     */
    public static final String SESSION_INVALID_CHINESE = "会话超时,请重新登陆";
    public static final String SESSION_INVALID_ENGLISH = "session id not found";

    public Double getProfitLossD() {
        return profitLossD;
    }

    public BrideliaLowerListView(Context context) {
        this(context, null);
    }

    public BrideliaLowerListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BrideliaLowerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        //引用布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.hold_view_dlib, this, true);
        noDataViewLL = (RelativeLayout) view.findViewById(R.id.no_data_rl_view);
        ptrfreshView = (RxhuiPullToRefreshListView) view.findViewById(R.id.deal_hold_ptf_lv);
        dataIndex = (LinearLayout) view.findViewById(R.id.deal_hold_position_index);
        refreshableView = ptrfreshView.getRefreshableView();
        iniOnClickListener();
    }

    private void iniOnClickListener() {
        ptrfreshView.setOnRefreshListener(RxhuiPullDownToRefreshUtil.createOnRefreshListener(this));
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(mHoldDataVo == null || mHoldDataVo.results ==null){
                    return;
                }
                // The clicked position is shifted down by one before indexing, so a click at
                // position 3 selects row 2; the listener still receives the unshifted position.
                int itemposition = position-1;
                // In holding mode a click only highlights the row and reports nothing to the
                // listener.
                if(mType == HOLDPOSITION){
                    adapter.setSelectItem(itemposition);
                    adapter.notifyDataSetChanged();
                }else{
                    stockCode = mHoldDataVo.results.get(itemposition).stockCode;
                    stockName = mHoldDataVo.results.get(itemposition).stockName;
                    if(listItemListener!=null){
                        listItemListener.onItemClickListener(stockName, stockCode, position);
                    }
                }

            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        getHoldListViewData(mType);
    }

    public void setListItemListener(IRPullToListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void getHoldListViewData(int type) {
        if(delegate == null){
            delegate =new BrideliaDealDelegate();
        }
        mType = type;
        // A new listener is made for each request and captures this call's type, so the branches
        // below use the mode the request was made with even if mType changes later.
        IBrideliaOnResultListener<BrideliaDealHoldPositionVO> dealHoldPositionVOCall =new IBrideliaOnResultListener<BrideliaDealHoldPositionVO>(){

            @Override
            public void onSuccess(Object rawResult, BrideliaDealHoldPositionVO data, Object extraData) {
                profitLossD = 0D;
                // The loader and refresh indicator stop before the response is examined, so the
                // early returns below also leave them cleared.
                BrideliaLoading.dismiss();
                ptrfreshView.onRefreshComplete();
                Response response = (Response) rawResult;
                // When the HTTP call itself failed, nothing else happens and loaded is not called.
                if (response.isSuccessful()) {
                    String errorMsg = "";
                    // Code "0" falls through to the rows check. Other codes return early only for
                    // the rate-limit and session messages; any other error message still goes on
                    // with whatever rows came back.
                    if("0".equals(data.message.code)){

                    }else{
                        if(data.message.message.contains("too many request")){
                            errorMsg = "一分钟内访问交易数据次数过于频繁，稍后再次尝试";
                            BrideliaToastUtils.showToast(errorMsg);
                            return;
                        }else if(data.message.message.contains(SESSION_INVALID_CHINESE) || data.message.message.contains(SESSION_INVALID_ENGLISH)){

                            // An expired session clears the stored user model and skips both the
                            // list update and loaded.
                            BrideliaDealUserModel.instance().clear();
                            return;
                        }

                    }
                    // With no rows, the list is hidden in favour of the empty-state panel. loaded
                    // still fires in holding mode, so the header receives the reset total of 0.
                    if(data.results == null || data.results.size()<=0){
                        if(type==HOLDPOSITION && listItemListener!=null){
                            listItemListener.loaded();
                        }
                        ptrfreshView.setVisibility(GONE);
                        noDataViewLL.setVisibility(VISIBLE);
                    }else{
                        mHoldDataVo = data;
                        if(type==HOLDPOSITION){
                            hold(data);
                        }else{
                            buyAndsell(data);
                        }
                    }

                }

            }

            @Override
            public void onFailure(Object rawResult, Object extraData1) {
                BrideliaLoading.dismiss();
                ptrfreshView.onRefreshComplete();
                profitLossD = 0D;
                if(type==HOLDPOSITION && listItemListener!=null){
                    listItemListener.loaded();
                }

            }

            @Override
            public void onCompleted() {
            }
        };
        // The loader shows only when nothing is listed yet, so refreshing a filled list keeps its
        // rows visible without it.
        delegate.getHoldPositionsData(BrideliaDealUserModel.instance().sessionId, dealHoldPositionVOCall);
        if(adapter == null || adapter.getCount() == 0){
            BrideliaLoading.show(mContext);
        }
    }
    /**
     * Unlike hold, keeps the first adapter and swaps its list on later loads.
     */
    private void buyAndsell(BrideliaDealHoldPositionVO data) {
        ptrfreshView.cancelLongPress();
        if(!ListUtil.isEmpty(data.results)){
            ptrfreshView.setVisibility(VISIBLE);
            noDataViewLL.setVisibility(GONE);
        }else{
            ptrfreshView.setVisibility(GONE);
            noDataViewLL.setVisibility(VISIBLE);
        }

        if(adapter == null){
            adapter = new BrideliaNewBuySellHoldAdapter(BUYAndSELL, data.results);
            ptrfreshView.setAdapter(adapter);
        }else{
            adapter.setList(data.results);
            adapter.notifyDataSetChanged();
        }

    }

    private void hold(BrideliaDealHoldPositionVO data) {
        ptrfreshView.cancelLongPress();
        // Sums incomeBalance over all rows except anti-repo codes. Those are checked on the last
        // six characters of stockCode, or the whole code when it is shorter. Example: rows
        // 100.5 and -20 plus an anti-repo row of 5 give 80.5.
        int cont = data.results.size();
        Double ds =0D;
        for(int i =0; i<cont; i++){
            BrideliaDealHoldPositionVO.Data results = data.results.get(i);
            String ProfitLossS = results.incomeBalance+"";
            if(!TextUtils.isEmpty(ProfitLossS) && !BrideliaDealUtils.isAntiRepo(results.stockCode.substring(Math.max(0, results.stockCode.length()-6)))){
                Double b = Double.parseDouble(ProfitLossS);
                ds = ds+b;
            }
        }
        profitLossD = ds;
        Double a = 0.0;
        if(!ListUtil.isEmpty(data.results)){
            ptrfreshView.setVisibility(VISIBLE);
            noDataViewLL.setVisibility(GONE);
            dataIndex.setVisibility(VISIBLE);
            // A fresh adapter is set on each load, but only when a fragment was provided;
            // otherwise the list keeps its earlier adapter, or none.
            if(fragment != null){
                adapter = new BrideliaNewBuySellHoldAdapter(BrideliaLowerListView.HOLDPOSITION,data.results, fragment);
                ptrfreshView.setAdapter(adapter);
            }
        }else{
            ptrfreshView.setVisibility(GONE);
            noDataViewLL.setVisibility(VISIBLE);
            dataIndex.setVisibility(GONE);
            if(fragment != null){
                adapter = new BrideliaNewBuySellHoldAdapter(BrideliaLowerListView.HOLDPOSITION,data.results, fragment);
                ptrfreshView.setAdapter(adapter);
            }
        }
        // Called after profitLossD has been set, so the listener reads the new total.
        if(listItemListener!=null){
            listItemListener.loaded();
        }

    }

    /**
     * Cancels requests on the delegate; does nothing before the first getHoldListViewData call.
     */
    public void cancle(){
        if(delegate != null){
            delegate.cancelAllRequest();
        }
    }


}

/*
 * Lists today's orders. It requests up to 20 entries in descending order, passing a single space
 * as the position argument. On success it hands the results to BrideliaTodayDayEntrustAdapter,
 * attaches the adapter and shows the list. If the code is not "0" or there are no results, it
 * shows the empty text.
 */
package com.bridelia.deal.ui.details.entrust;

import com.bridelia.deal.ui.details.BrideliaDealListActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.deal.model.BrideliaEntrustVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.utils.ListUtil;

/**
 * 当日委托查询
 */
public class BrideliaTodayEntrustActivity extends BrideliaDealListActivity {
    @Override
    protected String getListTitle() {
        return "当日委托";
    }

    /** 每次请求条数 */
    static final String REQUEST_NUM = "20";
    /** 倒序 */
    static final String SORT_DIRECTION = "1";
    private BrideliaTodayDayEntrustAdapter adapter;

    @Override
    protected void initList() {
        adapter = new BrideliaTodayDayEntrustAdapter(this, listView);
    }

    @Override
    protected void loadData() {
        showLoading();
        // The second argument is a single space; it is passed to the delegate unchanged.
        new BrideliaDealDelegate().getEntrust(REQUEST_NUM, " ", SORT_DIRECTION, listener);
    }

    private final IBrideliaOnResultListener<BrideliaEntrustVO> listener = new IBrideliaOnResultListener<BrideliaEntrustVO>() {
        @Override
        public void onSuccess(Object response, BrideliaEntrustVO vo, Object call) {
            hideLoading();
            if (vo != null && vo.message != null && "0".equals(vo.message.code) && ListUtil.isNotEmpty(vo.results)) {
                adapter.setList(vo.results);
                // The adapter is attached only here, after data arrives. initList only builds it,
                // so the list view has no adapter until the first successful load.
                listView.setAdapter(adapter);
                showData(true);
            } else {
                showData(false);
            }
        }

        @Override
        public void onFailure(Object t, Object call) {
            showFailure();
        }

        @Override
        public void onCompleted() {
        }
    };
}

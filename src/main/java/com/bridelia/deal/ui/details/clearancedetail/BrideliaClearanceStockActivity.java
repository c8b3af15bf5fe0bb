/*
 * Lists liquidated stocks. It shows a loading indicator and requests the data through
 * BrideliaDealJPushDelegate with an empty parameter map. The listener fills
 * BrideliaClearanceAdapter only when the response code is 0 and the data list is non-empty, and
 * shows the empty text otherwise. Tapping a row opens BrideliaClearanceStockDetailActivity with
 * that row's item as the "data" extra.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.view.View;

import com.bridelia.deal.ui.details.BrideliaDealListActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import android.content.Intent;
import android.widget.AdapterView;

import com.bridelia.deal.model.BrideliaLiquidatedStocksVO;
import com.bridelia.deal.service.BrideliaDealJPushDelegate;
import com.bridelia.utils.ListUtil;

import java.util.HashMap;

/**
 * 清仓股票列表，点击进入清仓明细（extra "data" 为所选条目）
 */
public class BrideliaClearanceStockActivity extends BrideliaDealListActivity {
    @Override
    protected String getListTitle() {
        return "清仓股票";
    }

    private BrideliaClearanceAdapter adapter;

    @Override
    protected void initList() {
        adapter = new BrideliaClearanceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrideliaClearanceStockActivity.this, BrideliaClearanceStockDetailActivity.class);
                // Uses the row position as an index into the adapter's current list; the detail
                // page reads the item back with getSerializableExtra.
                intent.putExtra("data", adapter.getList().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        new BrideliaDealJPushDelegate().getLiquidatedStocks(new HashMap<String, String>(), listener);
    }

    private final IBrideliaOnResultListener<BrideliaLiquidatedStocksVO> listener = new IBrideliaOnResultListener<BrideliaLiquidatedStocksVO>() {
        @Override
        public void onSuccess(Object response, BrideliaLiquidatedStocksVO vo, Object call) {
            hideLoading();
            // Every check must pass: a null result, null message, nonzero code or empty data all
            // lead to the empty view. Here the code is compared as a number, whereas the other
            // list pages compare it with the string "0".
            if (vo != null && vo.message != null && vo.message.code == 0 && ListUtil.isNotEmpty(vo.data)) {
                adapter.setList(vo.data);
                showData(true);
            } else {
                showData(false);
            }
        }

        @Override
        public void onFailure(Object t, Object call) {
            // showFailure hides the loading indicator itself, so it is not hidden here first.
            showFailure();
        }

        @Override
        public void onCompleted() {
        }
    };
}

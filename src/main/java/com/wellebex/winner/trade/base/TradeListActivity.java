/*
 * Fills a list screen from trade query replies, picking the row view type from the subclass's
 * generic argument. handleMessageData parses the reply into the inherited tradeQuery field and
 * passes it to setListDataSet on the UI thread. setListDataSet sets the titles, builds the adapter
 * and opens a prompt dialog when no rows came back. getViewClass and createAdapter are protected,
 * so subclasses can replace the reflection or the adapter choice.
 */
package com.wellebex.winner.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.inter.TradeInterface;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.SixTradeView;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class TradeListActivity<T extends SixTradeView> extends AbstractTradeListActivity implements TradeInterface {
    /**
     * Handed to every adapter that createAdapter builds, so a value set after a reply has been
     * handled applies only to later replies.
     */
    protected Map<Integer, String> operationTypeButtonName;

    @Override
    protected void handleMessageData(byte[] data, int handle) {
        tradeQuery = new TradeQuery(data);
        tradeQuery.setFunctionId(handle);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setListDataSet(tradeQuery);
            }
        });
    }

    protected void setListDataSet(TradeQuery tradeQuery) {
        if (tradeQuery != null) {
            setListTitles(tradeQuery);
            createAdapter(tradeQuery);

            if (tradeQuery.getRowCount() == 0) {
                // When called from handleMessageData this already runs on the UI thread, where
                // runOnUiThread runs the action at once. The wrapper only matters for callers on
                // other threads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TradeDialogUtils.showCommonSelectDialog(TradeListActivity.this, "提示", "无记录");
                    }
                });
            }
        }
    }

    protected Class<T> getViewClass() {
        Class<T> voClass = null;
        try {
            // Reads the type argument of the direct superclass. When that superclass is not
            // parameterized, the cast throws and null is returned, which sends createAdapter to
            // the default data set.
            voClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
        }
        return voClass;
    }

    /**
     * 创建标准表格显示
     */
    protected void createAdapter(TradeQuery tradeQuery) {
        if (getViewClass() == null) {
            super.setDefaultDataSet(tradeQuery);
        } else {
            // Unlike the new-stock list, this adapter gets the activity as its context.
            DataSetTableAdapter<T> adapter = new DataSetTableAdapter<T>(this, getViewClass());
            adapter.setOperationTypeButtonName(operationTypeButtonName);
            // A check listener takes precedence; otherwise rows get the plain listener together
            // with the button name.
            if (getCheckLinstener() != null) {
                adapter.setDatas(tradeQuery, getCheckLinstener());
            } else {
                adapter.setDatas(tradeQuery, getListener(), getButtonName());
            }
            setListAdapter(adapter);
        }
    }

    protected Map<Integer, String> getOperationTypeButtonName() {
        return operationTypeButtonName;
    }

    public void setOperationTypeButtonName(Map<Integer, String> operationTypeButtonName) {
        this.operationTypeButtonName = operationTypeButtonName;
    }
}

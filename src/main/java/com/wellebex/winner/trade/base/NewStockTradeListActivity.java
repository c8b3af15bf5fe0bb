/*
 * Fills a list screen from trade query replies, picking the row view type from the subclass's
 * generic argument. handleMessageData parses the raw reply into the inherited tradeQuery field and
 * hands it to setListDataSet on the UI thread. setListDataSet sets the column titles, builds the
 * adapter and shows a toast when no rows came back. createAdapter uses a DataSetTableAdapter of
 * the reflected view class, or the inherited default data set when no class can be found.
 */
package com.wellebex.winner.trade.base;

import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.inter.TradeInterface;
import com.wellebex.winner.trade.views.item.SixNewStockTradeView;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class NewStockTradeListActivity<T extends SixNewStockTradeView> extends AbstractTradeListActivity implements TradeInterface {
	private Map<Integer, String> operationTypeButtonName;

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

				// A non-blank mTosatMessage replaces the default "no records" text.
				if (!Tools.isTrimEmpty(mTosatMessage)) {
					Toast.makeText(this, mTosatMessage, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "无记录", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private Class<T> getViewClass() {
		Class<T> voClass = null;
		try {
			// Reads the type argument of the direct superclass, so it works only for a concrete
			// subclass such as one declared with NewStockTradeListActivity<SomeView>. A deeper
			// subclass whose parent is not parameterized makes a cast fail, and the catch returns
			// null.
			voClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
					.getActualTypeArguments()[0];
		} catch (Exception e) {

		}
		return voClass;
	}

	private void createAdapter(TradeQuery tradeQuery) { // 创建标准表格显示
		if (getViewClass() == null)
			super.setDefaultDataSet(tradeQuery);
		else {
			// The adapter is built with the application context, and operationTypeButtonName is
			// read here, so it has to be set before a reply arrives.
			DataSetTableAdapter<T> adapter = new DataSetTableAdapter<T>(getApplicationContext(), getViewClass());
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

	public Map<Integer, String> getOperationTypeButtonName() {
		return operationTypeButtonName;
	}

	public void setOperationTypeButtonName(Map<Integer, String> operationTypeButtonName) {
		this.operationTypeButtonName = operationTypeButtonName;
	}
	
}

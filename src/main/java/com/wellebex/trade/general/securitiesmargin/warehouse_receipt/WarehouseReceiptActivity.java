/*
 * Shows a selectable list of receipt items, lets the user tick some and submits them after
 * confirmation. onWellebexInitPage first picks the model and header titles from the activity id,
 * then binds views and listeners, then registers the model callbacks and runs the first query. The
 * ticked state of the header checkbox is kept as a Boolean tag on selectLL, mirrored by
 * selectImageView, and reset to false whenever the list is queried again. Query results reach the
 * adapter, and the TradeQuery behind them is kept so a tapped row can open a detail window.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.adapter.WarehouseReceiptAdapter;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.ConfirmOnClickListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.OnConfirmEndListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.OnSelectAllListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.QueryCallback;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.WarehouseReceiptCallback;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.WarehouseReceiptModel;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptItem;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptRongQuanModel;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptRongZiModel;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget.SelectDateView;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget.WarehouseReceiptConfirmDialog;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget.WarehouseReceiptDialog;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WarehouseReceiptActivity extends AbstractTradeActivity {
	private WarehouseReceiptConfirmDialog confirmDialog;
	private WarehouseReceiptDialog warehouseReceiptDialog;
	private WarehouseReceiptModel warehouseReceiptModel;
	private WarehouseReceiptAdapter adapter;
	private String[] titles;
	private LinearLayout selectLL;
	private ImageView selectImageView;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup Root) {
		View.inflate(context, R.layout.warehouse_receipt_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Must run first: initViews reads titles and initData calls into warehouseReceiptModel,
		// and both stay null until this assigns them.
		selectWarehouseReceiptModel(getActivityId());
		// initViews comes before initData because the callbacks registered there use adapter,
		// selectLL and selectImageView, which initViews creates.
		initViews();
		initData();
	}

	private void initData(){
		// The query callback pairs start with a progress dialog that every other outcome
		// dismisses, except success(TradeQuery), which only stores the query.
		warehouseReceiptModel.setQueryCallback(new QueryCallback() {
			@Override
			public void start() {
				showProgressDialog();
			}
			
			@Override
			public void success(List<WarehouseReceiptItem> warehouseReceiptItems) {
				dismissProgressDialog();
				adapter.setList(warehouseReceiptItems);
			}

			@Override
			public void success(TradeQuery query) {
				// Kept so onItemClick can hand the same query and the tapped position to the
				// detail window.
				mTradeQuery = query;
			}

			@Override
			public void empty() {
				dismissProgressDialog();
				// Passing null makes the adapter clear its previous list and report a count of 0,
				// so stale rows disappear.
				adapter.setList(null);
				Tools.showToast("数据请求为空");
			}
			
			@Override
			public void error() {
				dismissProgressDialog();
			}
		});
		
		warehouseReceiptModel.setWarehouseReceiptCallback(new WarehouseReceiptCallback() {
			@Override
			public void start() {
				showProgressDialog();
			}
			
			@Override
			public void success(TradePacket tradePacket) {
				// An error_no of "0" shows the fixed success text and any other value shows the
				// returned error_info. Once the dialog is closed, the header checkbox is unticked
				// and the list is queried again so the rows reflect the submission.
				if (tradePacket != null) {
					String error_no = tradePacket.getInfoByParam("error_no");
					String error_info = tradePacket.getInfoByParam("error_info");
					Tools.showSimpleDialog(WarehouseReceiptActivity.this, "0".equals(error_no) ? "提交成功，请等待审核！" : error_info, new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							selectLL.setTag(false);
							selectImageView.setImageResource(R.drawable.checkbox_unchecked);
							warehouseReceiptModel.queryData();
						}
					});
				}
				// Runs whether or not a packet arrived, so the progress dialog never outlives the
				// request.
				dismissProgressDialog();
			}
			
			@Override
			public void fail(String info) {
				dismissProgressDialog();
				Tools.showSimpleDialog(WarehouseReceiptActivity.this, info);
			}
		});
		
		warehouseReceiptModel.queryData();
	}

	private WarehouseReceiptDialog createDialog() {
		if(warehouseReceiptDialog == null){
			warehouseReceiptDialog = new WarehouseReceiptDialog(this);
			warehouseReceiptDialog.setConfirmOnClickListener(new ConfirmOnClickListener() {
				@Override
				public void onClick() {
					selectLL.setTag(false);
					selectImageView.setImageResource(R.drawable.checkbox_unchecked);
					warehouseReceiptModel.queryData();
				}
			});
		}
		
		return warehouseReceiptDialog;
	}
	
	private void initViews(){
		selectLL = (LinearLayout) findViewById(R.id.select_ll);
		selectImageView = (ImageView) findViewById(R.id.title_select);
		
		// titles stays null when the activity id matched neither known value, and the header
		// TextViews then keep their layout text.
		if(titles != null){
			TextView t1 = (TextView) findViewById(R.id.title_1);
			TextView t2 = (TextView) findViewById(R.id.title_2);
			TextView t3 = (TextView) findViewById(R.id.title_3);
			TextView t4 = (TextView) findViewById(R.id.title_4);
			
			t1.setText(titles[0]);
			t2.setText(titles[1]);
			t3.setText(titles[2]);
			t4.setText(titles[3]);
		}
		
		SelectDateView selectDateView = (SelectDateView) findViewById(R.id.select_date);
		// The range starts now and ends one calendar month later. Calendar.add clamps the day, so
		// a start on the 31st lands on the last day of a shorter following month.
		long time = System.currentTimeMillis();
		Date currentData = new Date(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentData);
		selectDateView.setStartTime(calendar);
		calendar.add(Calendar.MONTH, 1);
		selectDateView.setEndTime(calendar);
		selectDateView.setQueryDataCallBack(new SelectDateView.QueryDataCallBack() {
			
			@Override
			public void queryDate(String startTime, String endTime) {
				// A new date range unticks the header checkbox and queries the list for it.
				selectLL.setTag(false);
				selectImageView.setImageResource(R.drawable.checkbox_unchecked);
				warehouseReceiptModel.setDateAndQueryData(startTime, endTime);
			}
		});
		
		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new WarehouseReceiptAdapter();
		// The adapter reports whether every row is now selected, and the header tag and icon
		// follow that so titleSelect toggles from the right state.
		adapter.setOnSelectAllListener(new OnSelectAllListener() {
			@Override
			public void onSelectAll(boolean isSelect) {
				selectLL.setTag(isSelect);
				selectImageView.setImageResource(isSelect ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Null or disabled rows are ignored, so they never open the detail window.
				if (view == null || !view.isEnabled()) {
					return;
				}
				
				// The detail window is created on the first tap and reused afterwards.
				if (mTradeListItemDetailWindow == null) {
					mTradeListItemDetailWindow = new TradeListItemDetailWindow(WarehouseReceiptActivity.this);
				}
				// A blank custom title falls back to the string resource; otherwise the custom
				// title gets the detail suffix appended.
				if (TradeTools.isTrimEmpty(getCustomeTitle())) {
					mTradeListItemDetailWindow.setTitle(R.string.trade_query_detail_title);
				} else {
					mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");
				}
				mTradeListItemDetailWindow.setData(mTradeQuery, position);
				mTradeListItemDetailWindow.show();
			}
		});
	}
	
	/**
	 * Maps each of the two recognised ids to its model and the four header titles; any other id
	 * leaves both null.
	 */
	private void selectWarehouseReceiptModel(String id){
		if("1-21-9-2-8".equals(id)){
			warehouseReceiptModel = new WarehouseReceiptRongZiModel();
			titles = new String[]{"证券代码", "证券名称", "归还截至日期", "负债金额"};
		}
		else if("1-21-9-3-12".equals(id)){
			warehouseReceiptModel = new WarehouseReceiptRongQuanModel();
			titles = new String[]{"证券代码", "证券名称", "归还截至日期", "负债金额"};
		}
	}

	/**
	 * Asks the model for the ticked items; a null or empty result shows a prompt and stops,
	 * otherwise the confirm dialog lists them.
	 */
	public void warehouseReceipt(View view){
		List<WarehouseReceiptItem> list = warehouseReceiptModel.getSelectData();
		if(list == null || list.isEmpty()){
			Tools.showSimpleDialog(WarehouseReceiptActivity.this, "请选择需要展期的证券代码！");
			return;
		}
		WarehouseReceiptConfirmDialog dialog = createConfirmDialog();
		dialog.setSelectList(list);
		dialog.show();
	}
	
	/**
	 * Built once and reused. Confirming starts the model's submission, whose result arrives in the
	 * WarehouseReceiptCallback set in initData; cancelling redraws the list rows.
	 */
	private WarehouseReceiptConfirmDialog createConfirmDialog(){
		if(confirmDialog == null){
			confirmDialog = new WarehouseReceiptConfirmDialog(true, this);
			confirmDialog.setOnConfirmEndListener(new OnConfirmEndListener() {
				@Override
				public void onConfirmEnd() {
					warehouseReceiptModel.warehouseReceipt();
				}
				
				@Override
				public void onCancel() {
					adapter.notifyDataSetChanged();
				}
			});
		}
		return confirmDialog;
	}
	
	/**
	 * A null tag counts as unticked. Example: tag null, so selectAll runs, the tag becomes true
	 * and the icon shows checked; the next click runs selectNull and stores false.
	 */
	public void titleSelect(View view){
		Object selectObject = view.getTag();
		boolean isSelect = selectObject == null ? false : (boolean)selectObject;

		if(isSelect){
			adapter.selectNull();
		}
		else {
			adapter.selectAll();
		}
		
		isSelect = !isSelect ;
		view.setTag(isSelect);
		selectImageView.setImageResource(isSelect ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
	}
	
	/**
	 * Created lazily by the first row tap.
	 */
	private TradeListItemDetailWindow mTradeListItemDetailWindow;
	/**
	 * Null until the model reports its query through success(TradeQuery).
	 */
	private TradeQuery mTradeQuery;
}

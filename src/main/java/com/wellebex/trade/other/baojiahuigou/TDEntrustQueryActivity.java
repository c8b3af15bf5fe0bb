/*
 * Shows a list of entrust records and lets the user act on one row: renew, change, cancel the
 * renewal, or withdraw the order. The list is loaded with function id 7720, and each row's buttons
 * post messages to mButtonHandler. The handler first selects that row in the shared tradeQuery,
 * then shows a confirmation dialog, with a date picker when the row's date flag is not "0". On
 * confirm, submit or the withdraw handler builds a packet from the selected row's fields and sends
 * it. Any response other than the list query shows a success toast and reloads the list.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgRenewalChangePacket;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.baojiahuigou.items.BjhgTradeViewItem;
import com.wellebex.trade.other.baojiahuigou.model.BjhgCodeHelper;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Calendar;

public class TDEntrustQueryActivity extends TradeListActivity<BjhgTradeViewItem> {
	
	/**
	 * Row id taken from the tag of the last view clicked through getListener, and applied to
	 * tradeQuery as the current row.
	 */
	private int mRowId;

	private final View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The view's tag must hold an Integer; a null tag throws when it is unboxed.
			mRowId = (Integer)view.getTag();
			tradeQuery.setIndex(mRowId);
		}
	};
	
	/**
	 * Receives messages from the row buttons, because createAdapter hands this handler to the
	 * adapter; what 101 means scroll and anything else means a button click.
	 */
	private Handler mButtonHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
		    super.handleMessage(msg);
			// 101: 列表滚动消息
			if(msg.what == 101) {
				
				final int scrollDistance = msg.arg1;
				// The scroll is posted on mHandler 100 ms later and moves the list vertically by
				// arg1 pixels.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {

						mList.scrollBy(0, scrollDistance);
					}
				}, 100);
			} else {

				handleButtonClickMessage(msg);
			}
		}
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.trade_bjhg_tiqiangouhui_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		// handleMessageData compares each response's request type with funcId to tell the list
		// query apart from submit responses.
		funcId = 7720;
		mShowButton = true;
		mTitleResId = "1-21-11-8";
	}

	@Override
	protected boolean loadData() {
		// The response comes back through handleMessageData, which rebuilds the list from it.
		TradeRequestAPI.sendJYrequest(new BjhgEntrustQuery(), mHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getListener() {
		return listener;
	}

	/**
	 * Reads every field from the row most recently selected in tradeQuery, so
	 * handleButtonClickMessage must set the index first. The type comes from the callers: "0" for
	 * renewal, "1" for cancelling the renewal, and "2" for both change and no-further-renewal.
	 */
	private void submit(String type, String endDate){
		BjhgRenewalChangePacket packet = new BjhgRenewalChangePacket();
		String serial_no = tradeQuery.getInfoByParam("serial_no");
		// Rows without serial_no fall back to entrust_no, the same rule the withdraw handler uses.
		packet.setSerialNo(TextUtils.isEmpty(serial_no)?tradeQuery.getInfoByParam("entrust_no"):serial_no);
		packet.setStockCode(tradeQuery.getInfoByParam("stock_code"));
		String entrust_date = tradeQuery.getInfoByParam("entrust_date");
		if(Tools.isTrimEmpty(entrust_date)){
			entrust_date = tradeQuery.getInfoByParam("init_date");
		}
		// Dashes are stripped so a dashed date becomes plain digits; an empty or blank value is
		// passed on unchanged.
		if(!Tools.isTrimEmpty(entrust_date)){
			entrust_date = entrust_date.replace("-", "");
		}
		packet.setEntrustDate(entrust_date);
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));

		packet.setEntrustNo(tradeQuery.getInfoByParam("entrust_no"));

		packet.setQrpChangeType(type);
		
		// Confirm-only dialogs pass null, so no end date is set; the date dialogs pass the field's
		// text.
		if(!TextUtils.isEmpty(endDate)){
			packet.setEndDate(endDate);
		}
		
		
		TradeRequestAPI.sendJYrequest(packet, mHandler);
		this.showProgressDialog();
	}

	/**
	 * 添加EditText
	 * @param line
	 * 
	 */
	private void addEditText(LinearLayout line) {
		// Puts a label above the date field inside the vertical layout built by the caller.
		TextView tv = new TextView(this);
		tv.setText("请选择时间:");
		tv.setPadding(20, 10, 10, 10);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(0xfff8f8f8);
		line.addView(tv);
		// 创建EditText控件
		mDateEt = new EditText(this);
		// With no input type the keyboard cannot edit the field, so its text changes only through
		// the picker.
		mDateEt.setInputType(InputType.TYPE_NULL);

		//设置EditText的尺寸
		mDateEt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mDateEt.setText(TradeTools.getDateByCalendar(Calendar.getInstance()));
		mDateEt.setPadding(20, 10, 20, 10);
		mDateEt.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				
				String date = mDateEt.getText().toString();
				
				// Only eight-character text is parsed as year, month and day; anything else opens
				// the picker on today. One is taken from the month because DatePickerDialog counts
				// months from zero.
				if(date.length()==8){
					year = StringUtils.toInteger(date.substring(0,4),2012);
					month = StringUtils.toInteger(date.substring(4,6),1)-1;
					day = StringUtils.toInteger(date.substring(6),1);
				}
				
				

				DatePickerDialog dialog =
					new DatePickerDialog(
							TDEntrustQueryActivity.this,
							getDateSetListener(),
							year,
							month,
							day);
				dialog.show();
				
			}
			
		});
		//将文本框添加到布局
		line.addView(mDateEt);
	}

	private DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				
				
				// Arithmetic packing produces eight digits with month and day zero-padded; for
				// example, month index 2 and day 7 add 300 + 7, so the text ends in "0307". This
				// length matches the parse in the click handler, so reopening the picker starts at
				// the chosen date.
				String date = String.valueOf(year*10000+(monthOfYear+1)*100+dayOfMonth);
				mDateEt.setText(date);
				
			}
		};
	}
	
	/**
	 * Read by the positive buttons of the date dialogs; it is set only once addEditText has run.
	 */
	private EditText mDateEt;

	/**
	 * 变更续约
	 */
	private void bianGengCaoZuo(){
		
		
		// A flag of "0" means the row takes no end date, so a plain confirmation submits type "2"
		// with null; otherwise the user picks a date that is sent as the end date.
		if("0".equals(getDateFlag())){
			TradeDialogUtils.showCommonSelectDialog(this, "变更续约", "确定要进行变更续约操作?", "取消", new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
				}
			}, "确定", new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
					submit("2",null);
				}
			});
		}
		else{
			// "Cancel" passes null, so it only closes the dialog and sends nothing.
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("变更续约")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Reads the field at click time, so the date shown when the user
							// confirms is the one sent.
							submit("2", mDateEt.getText().toString());
						}
					}).setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda);
			// 布局四周保留5的空白区域
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			lp.setMargins(5, 5, 5, 5);
			LinearLayout line = new LinearLayout(this);
			line.setLayoutParams(lp);
			line.setOrientation(LinearLayout.VERTICAL);
			line.setGravity(Gravity.CENTER_HORIZONTAL);
			/**
			 * 添加EditText
			 */
			addEditText(line);
			builder.setView(line);
			builder.show();
		}
	}

	/**
	 * 续约操作
	 */
	private void xuYueCaoZuo() {
		// Same branching as the change flow, but it submits type "0".
		if("0".equals(getDateFlag())){
			TradeDialogUtils.showCommonSelectDialog(this, "续约", "确定要进行续约操作?", "取消", new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
				}
			}, "确定", new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
					submit("0",null);
				}
			});
		}
		else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("续约")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							submit("0", mDateEt.getText().toString());
						}
					}).setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda);
			// 布局四周保留5的空白区域
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			lp.setMargins(5, 5, 5, 5);
			LinearLayout line = new LinearLayout(this);
			line.setLayoutParams(lp);
			line.setOrientation(LinearLayout.VERTICAL);
			line.setGravity(Gravity.CENTER_HORIZONTAL);
			/**
			 * 添加EditText
			 */
			addEditText(line);
			builder.setView(line);
			builder.show();
		}
	}

	/**
	 * 取消续约操作
	 */
	private void quXiaoCaoZuo() {
		// Never asks for a date and always submits type "1" with no end date.
		TradeDialogUtils.showCommonSelectDialog(this, "取消续约", "确定要进行取消续约操作?", "取消", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
			}
		}, "确定", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				submit("1",null);
			}
		});
	}

	/**
	 * 撤单操作
	 */
	private void cheDanCaoZuo() {
		TradeDialogUtils.showCommonSelectDialog(this, "撤单", "确定要进行撤单操作?", "取消", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
			}
		}, "确定", new CommonSelectDialog.OnDialogClickListener() {
			
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				// The cancel packet takes serial_no, or entrust_no when that is empty, as its
				// entrust number; no date or stock code is sent.
				BjhgCancelEntrustPacket packet = new BjhgCancelEntrustPacket();
	            packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
	            packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
	            String serialNo = tradeQuery.getInfoByParam("serial_no");
	    		serialNo = TextUtils.isEmpty(serialNo) ? tradeQuery.getInfoByParam("entrust_no") : serialNo;
	            packet.setEntrustNo(serialNo);
	            // Unlike submit, the progress dialog is shown before the request is sent.
	            showProgressDialog();
	            TradeRequestAPI.sendJYrequest(packet, mHandler);
			}
		});
	}

	/**
	 * 处理按钮点击事件
	 * @param msg
	 */
	private void handleButtonClickMessage(Message msg) {
		// Selects the clicked row in tradeQuery before any dialog opens, so later submits read
		// that row's fields. Operation types 1 to 4 map to renewal, change, cancel and withdraw;
		// any other value does nothing.
		Bundle bundle = msg.getData();
		int index = bundle.getInt("index");
		tradeQuery.setIndex(index);
		switch (bundle.getInt("operation_type")) {
			case 1://续约
				xuYueCaoZuo();
				break;
			case 2://变更
			    bianGengCaoZuo();
				break;
			case 3://取消
			    //1-21-11-16为不再续做预约
			    if(getActivityId().equals("1-21-11-16")){
			    	buzaixuzuoyuyue();
			    }else{
			    	quXiaoCaoZuo();
			    }				
				break;
			case 4://撤单
			    cheDanCaoZuo();
				break;
		}
	}



	/**
	 * 不再续做预约
	 */
	private void buzaixuzuoyuyue() {
		// Always shows the date dialog, whatever the row's date flag, and submits type "2" with
		// the chosen date.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("不再续做预约")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						submit("2", mDateEt.getText().toString());
					}
				}).setNegativeButton("取消", null)
				.setIcon(android.R.drawable.ic_menu_agenda);
		// 布局四周保留5的空白区域
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		lp.setMargins(5, 5, 5, 5);
		LinearLayout line = new LinearLayout(this);
		line.setLayoutParams(lp);
		line.setOrientation(LinearLayout.VERTICAL);
		line.setGravity(Gravity.CENTER_HORIZONTAL);
		/**
		 * 添加EditText
		 */
		addEditText(line);
		builder.setView(line);
		builder.show();
	}

	@Override
	protected void handleMessageData(byte[] message, int requestType) {
		// Only the list query carries funcId; any other request type here is treated as a
		// completed submission, which shows a toast and triggers a fresh query.
		if(this.funcId == requestType) {
			tradeQuery = new TradeQuery(message);
			setListDataSet(tradeQuery);
		} else {
			Tools.showToast("委托提交成功！");
			loadData();
		}
	}

	@Override
	protected void handleOtherData(byte[] message, int functionId) {
		// A 7700 response is stored on the current session as a table instead of being shown;
		// every other id counts as a completed submission and reloads the list.
		if(7700 == functionId){
			TablePacket tablePacket = new TablePacket(message);
			getWinnerApplication().getTradeConfig().getCurrentSession().setBjhgPinZhong(tablePacket);
		} else {
			Tools.showToast("委托提交成功！");
			loadData();
		}
	}

	@Override
	protected void createAdapter(TradeQuery tradeQuery) {
		// Passing mButtonHandler to the adapter routes row button clicks back into
		// handleButtonClickMessage.
		DataSetTableAdapter<BjhgTradeViewItem> adapter = new DataSetTableAdapter<BjhgTradeViewItem>(getApplicationContext(), BjhgTradeViewItem.class);
		adapter.setOperationTypeButtonName(getOperationTypeButtonName());
		adapter.setDatas(tradeQuery, mButtonHandler);
		setListAdapter(adapter);
	}

	private String getDateFlag(){
		// The flag depends on the code of tradeQuery's current row, so it reflects whichever row
		// was selected last.
		return BjhgCodeHelper.getEndDateFlag(tradeQuery.getCode());
	}
	
}

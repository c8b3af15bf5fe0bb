/*
 * Loads a list with a BjhgUnExpiredQuery whose advance buy flag is "1", and gives each row four
 * actions. Replies come back as messages. handleTradeQueryMessage turns each reply into the shared
 * tradeQuery and into a DataSetTableAdapter whose row buttons post to mButtonHandler.
 * handleButtonClickMessage moves tradeQuery to the clicked row before any dialog opens, so submit
 * and yuYueSubmit later read that row's fields. Each successful commit reply calls loadData again,
 * which rebuilds tradeQuery and the list.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgAHeadCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgUnExpiredQuery;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.baojiahuigou.items.BjhgTiQianGouHuiViewItem;
import com.wellebex.trade.other.baojiahuigou.model.BjhgCodeHelper;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog.OnDialogClickListener;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Calendar;

public class TiQianGouHuiActivity extends AbstractTradeListActivity {
	/**
	 * Result table of the latest list reply, replaced on every reply. Its current index picks the
	 * row whose fields every commit packet copies, so it must be set before a submit.
	 */
	private TradeQuery tradeQuery;
	/**
	 * Date field of the most recent reservation dialog. It is recreated each time that dialog
	 * opens, and the picker callbacks and the confirm button read it.
	 */
	private EditText mDateEt;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Same value that handleOtherData checks for as the list reply id.
		funcId = 7721;
		mTitleResId = "1-21-11-2";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_bjhg_tiqiangouhui_activity,
				getMainLayout());
	}

	@Override
	public String getButtonName() {
		return "操作";
	}

	@Override
	protected boolean loadData() {
		// 提前购回
		BjhgUnExpiredQuery query = new BjhgUnExpiredQuery();
		query.setAdvanceBuyFlag("1");
		TradeRequestAPI.sendJYrequest(query, mHandler, true);
		return true;
	}

	@Override
	protected void handleMessageData(byte[] data, int msgId) {
		handleTradeQueryMessage(msgId, data);
	}

	/**
	 * Sorts replies by message id: list replies are shown, commit replies show a toast and reload,
	 * and reply 7700 is stored rather than shown.
	 */
	@Override
	protected void handleOtherData(byte[] data, int msgId) {
		if (msgId == 7721) {
			// 提前购回查询
			handleTradeQueryMessage(msgId, data);
		} else if (7704 == msgId) {
			// 提交请求
			Tools.showToast("请求提交成功！");
			// Reloading refreshes both the visible rows and tradeQuery, so later actions see the
			// state after the commit.
			this.loadData();
		} else if (7705 == msgId) {
			Tools.showToast("预约成功！");
			this.loadData();
		} else if (7700 == msgId) {
			// This table goes onto the current trade session through setBjhgPinZhong instead of
			// into the list.
			TablePacket packet = new TablePacket(data);
			getWinnerApplication().getTradeConfig().getCurrentSession().setBjhgPinZhong(packet);
		}
	}

	/**
	 * Receives row button messages from the adapter built in createAdapter. It is created with no
	 * Looper argument, so it handles them on the thread that constructs the activity.
	 */
	private Handler mButtonHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			handleButtonClickMessage(msg);
		}
	};

	/**
	 * Reads the action code and row index that the row button put into the message bundle. The
	 * index is applied to tradeQuery first because every action reads the selected row. Codes 1 to
	 * 3 open confirmation flows; code 4 opens page "1-21-11-21" with the index as the
	 * "dataset_index" extra. Any other code does nothing.
	 */
	private void handleButtonClickMessage(Message msg) {
		int operationType = msg.getData().getInt("operation_type");
		int index = msg.getData().getInt("index");
		tradeQuery.setIndex(index);

		switch (operationType) {
		case 1:
			liJiGouHui();
			break;
		case 2:
			yuYueGouHui();
			break;
		case 3:
			quXiaoYuYue();
			break;
		case 4:
			Intent intent = new Intent();
			intent.putExtra("dataset_index", index);
			TradeForwardUtils.startActivityWithTp(this, tradeQuery, intent,
					"1-21-11-21");
			break;
		default:
			break;
		}

	}

	/**
	 * Shows a confirmation dialog, and confirming calls submit(""). An empty amount means the
	 * packet goes out without entrust_amount.
	 */
	private void liJiGouHui() {
		TradeDialogUtils.showCommonSelectDialog(TiQianGouHuiActivity.this,
				"立即购回", "确定要进行立即购回操作?", "取消", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog source) {
						source.dismiss();
					}
				}, "确定", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog source) {
						source.dismiss();
						submit("");
					}
				});
	}

	private void yuYueGouHui() {
		// 标志为 0 时不需要输入日期，弹出确定对话窗口；
		// 否则需要输入日期，弹出让用户选择日期的对话窗口
		if ("0".equals(getDateFlag())) {
			TradeDialogUtils.showCommonSelectDialog(TiQianGouHuiActivity.this,
					"预约购回", "确定要进行预约购回操作?", "取消", new OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog source) {
							source.dismiss();
						}
					}, "确定", new OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog source) {
							source.dismiss();
							yuYueSubmit("0", null);
						}
					});

		} else {
			// 弹出框输入预约时间
			AlertDialog.Builder b = new AlertDialog.Builder(this)
					.setTitle("预约购回")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {

									dialogInterface.dismiss();
									// The date is read when the button is pressed, so it is
									// whatever the picker last wrote, or the initial text if the
									// picker was never used.
									yuYueSubmit("0", mDateEt.getText()
											.toString());
								}
							}).setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda);

			LinearLayout layout = new LinearLayout(this);
			LayoutParams lp = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
			lp.setMargins(5, 5, 5, 5);
			layout.setLayoutParams(lp);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);

			TextView tv = new TextView(this);
			tv.setText("请选择预约购回时间:");
			tv.setPadding(20, 10, 10, 10);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
			tv.setTextColor(0xfff8f8f8);
			layout.addView(tv);

			mDateEt = new EditText(this);
			// TYPE_NULL keeps the soft keyboard from editing the field; the text changes only
			// through the DatePickerDialog opened on click.
			mDateEt.setInputType(InputType.TYPE_NULL);
			mDateEt.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// Starts at today's date as formatted by TradeTools. The getters below parse the text
			// only when it is exactly 8 characters long.
			mDateEt.setText(TradeTools.getDateByCalendar(Calendar.getInstance()));
			mDateEt.setPadding(20, 10, 20, 10);
			mDateEt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The picker opens at the date now in the field, with today's values used when
					// the text is not 8 characters.
					new DatePickerDialog(TiQianGouHuiActivity.this,
							getDateSetListener(), getDate(), getMonth(),
							getDay()).show();
				}
			});
			layout.addView(mDateEt);
			b.setView(layout);
			b.show();
		}
	}

	/**
	 * Writes the picked date as a yyyymmdd number. DatePicker months are zero-based, hence the +1:
	 * 5 March 2024 arrives as month 2 and becomes 2024*10000 + 3*100 + 5 = 20240305.
	 */
	private DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				mDateEt.setText(String.valueOf(year * 10000 + (month + 1)
						* 100 + dayOfMonth));
			}
		};
	}

	/**
	 * Returns the year from the first four characters of an 8-character field, or else the current
	 * year. 2012 is the default passed to StringUtils.toInteger.
	 */
	private int getDate() {
		String date = mDateEt.getText().toString();
		int myDate = Calendar.getInstance().get(Calendar.YEAR);
		if (date.length() == 8) {
			myDate = StringUtils.toInteger(date.substring(0, 4), 2012);
		}
		return myDate;
	}

	/**
	 * Turns the field's month digits back into the zero-based month that DatePickerDialog expects:
	 * "20240305" gives 3 - 1 = 2. Calendar.MONTH is already zero-based, so the fallback needs no
	 * change.
	 */
	private int getMonth() {
		String date = mDateEt.getText().toString();
		int myMonth = Calendar.getInstance().get(Calendar.MONTH);
		if (date.length() == 8) {
			myMonth = StringUtils.toInteger(date.substring(4, 6), 1) - 1;
		}
		return myMonth;
	}

	/**
	 * Takes the day from the characters after the month, or else today's day of month.
	 */
	private int getDay() {
		String date = mDateEt.getText().toString();
		int myDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		if (date.length() == 8) {
			myDay = StringUtils.toInteger(date.substring(6), 1);
		}
		return myDay;
	}

	/**
	 * Shows a confirmation dialog and then sends the same reservation packet as yuYueGouHui, but
	 * with type "1" and no date.
	 */
	private void quXiaoYuYue() {
		TradeDialogUtils.showCommonSelectDialog(TiQianGouHuiActivity.this,
				"取消预约", "您确定要进行取消预约操作吗?", "取消", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog source) {
						source.dismiss();
					}
				}, "确定", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog source) {
						source.dismiss();
						yuYueSubmit("1", null);
					}
				});
	}

	/**
	 * Copies serial number, entrust date, exchange type, account, stock code and balance from the
	 * selected row. entrust_amount is added only for a non-null, non-empty amount; the only caller
	 * passes "".
	 */
	private void submit(String entrustAmount) {
		final BjhgAHeadCommitPacket packet = new BjhgAHeadCommitPacket();
		packet.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
		packet.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setInfoByParam("stock_code",
				tradeQuery.getInfoByParam("stock_code"));
		packet.setInfoByParam("entrust_balance",
				tradeQuery.getInfoByParam("entrust_balance"));
		if (entrustAmount != null && !entrustAmount.equals("")) {
			packet.setInfoByParam("entrust_amount", entrustAmount);
		}
		TradeRequestAPI.sendJYrequest(packet, mHandler);
		showProgressDialog();
	}

	/**
	 * Used by both reserve and cancel: qrpPreType is "0" from yuYueGouHui and "1" from
	 * quXiaoYuYue. A null or empty preDate leaves the date unset, which happens for cancel and for
	 * the no-date branch.
	 */
	private void yuYueSubmit(String qrpPreType, String preDate) {
		showProgressDialog();
		final BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
		packet.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setQrpPreType(qrpPreType);
		packet.setInfoByParam("stock_code",
				tradeQuery.getInfoByParam("stock_code"));
		if (!TextUtils.isEmpty(preDate)) {
			packet.setPreDate(preDate);
		}
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	/**
	 * Gets the selected row's date flag from BjhgCodeHelper using the row's code; yuYueGouHui
	 * treats "0" as needing no date.
	 */
	private String getDateFlag() {
		return BjhgCodeHelper.getApptermDateFlag(tradeQuery.getCode());
	}

	/**
	 * Runs on the UI thread because it replaces tradeQuery and the list adapter. A reply without
	 * answer data returns before the list is touched, but tradeQuery has already been replaced. An
	 * empty table shows a toast and clears the adapter so old rows disappear.
	 */
	private void handleTradeQueryMessage(int msgId, final byte[] data) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				tradeQuery = new TradeQuery(data);
				if (tradeQuery == null || tradeQuery.getAnsDataObj() == null) {
					return;
				}
				setListTitles(tradeQuery);

				if (tradeQuery.getRowCount() == 0) {
					Tools.showToast("没有记录！");
					setListAdapter(null);
				} else {
					createAdapter();
				}

			}

		});

	}

	/**
	 * Binds the current tradeQuery to an adapter that uses BjhgTiQianGouHuiViewItem rows. Passing
	 * mButtonHandler is how row buttons reach handleButtonClickMessage.
	 */
	private void createAdapter() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		final DataSetTableAdapter adapter = new DataSetTableAdapter(
				getApplicationContext(), BjhgTiQianGouHuiViewItem.class);
		adapter.setDatas(tradeQuery, mButtonHandler);
		super.setListAdapter(adapter);
	}

}

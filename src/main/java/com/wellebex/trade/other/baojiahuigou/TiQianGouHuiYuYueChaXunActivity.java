/*
 * Lists rows fetched by a TablePacket for function 28351, and a row's "预约" button submits a
 * reservation for that row. The click takes the row index from the button's tag and selects it in
 * tradeQuery. tiQianYuYue then either confirms directly or shows a dialog with a date field,
 * depending on the row's date flag. yuYueSubmit sends a BjhgReservationAheadCommitPacket with type
 * "0". Reply 7705 shows a toast and reloads the list.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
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
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.baojiahuigou.model.BjhgCodeHelper;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog.OnDialogClickListener;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Calendar;

public class TiQianGouHuiYuYueChaXunActivity extends AbstractTradeListActivity {

	/**
	 * 预约购回
	 */
	private View.OnClickListener listener;
	/**
	 * Row index from the clicked button's tag, also applied to tradeQuery before the dialogs open.
	 */
	private int mRowId;
	/**
	 * Date field of the most recent date dialog, recreated each time that dialog opens and read by
	 * the picker and the confirm button.
	 */
	private EditText mDateEt;
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		this.funcId = 28351;
		mShowButton = true;
		mTitleResId = "1-21-11-3";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_bjhg_tiqiangouhui_activity,
				getMainLayout());
	}

	@Override
	public String getButtonName() {
		return "预约";
	}

	@Override
	protected boolean loadData() {
		// Builds the list request from funcId, which onWellebexInitPage sets.
		final TablePacket packet = new TablePacket(103, funcId);
		TradeRequestAPI.sendJYrequest(packet, mHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getListener() {
		// Created once and shared by every row button. Each tag must hold the row's Integer index,
		// because it is cast and unboxed directly.
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mRowId = (Integer) v.getTag();
					tradeQuery.setIndex(mRowId);
					tiQianYuYue();
				}
			};
		}
		return listener;
		
	}

	private void tiQianYuYue() {
		// 标志为 0 时不需要输入日期，弹出确定对话窗口；
		// 否则需要输入日期，弹出让用户选择日期的对话窗口
		if ("0".equals(getDateFlag())) {
			TradeDialogUtils.showCommonSelectDialog(
					TiQianGouHuiYuYueChaXunActivity.this, "提前预约",
					"您确定要进行提前预约操作吗?", "取消",
					new OnDialogClickListener() {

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
			// Unlike the no-date branch, confirming here sends the field's text as preDate, read
			// at the moment the button is pressed.
			AlertDialog.Builder b = new AlertDialog.Builder(this)
					.setTitle("提前预约")
					.setMessage("您确定要进行提前预约操作吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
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
			addEditText(layout);
			
			b.setView(layout);
			b.show();
		}
	}

	private void addEditText(LinearLayout view) {
		TextView textView = new TextView(this);
		textView.setText("请选择预约时间:");
		textView.setPadding(20, 10, 10, 10);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		textView.setTextColor(0xfff8f8f8);
		view.addView(textView);
		
		mDateEt = new EditText(this);
		// TYPE_NULL keeps the soft keyboard from editing the field; the text changes only through
		// the DatePickerDialog opened on click.
		mDateEt.setInputType(InputType.TYPE_NULL);
		mDateEt.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Starts at today's date as formatted by TradeTools. The getters parse it only when it is
		// exactly 8 characters long.
		mDateEt.setText(TradeTools.getDateByCalendar(Calendar.getInstance()));
		mDateEt.setPadding(20, 10, 20, 10);
		mDateEt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DatePickerDialog(
						TiQianGouHuiYuYueChaXunActivity.this,
						getDateSetListener(), getDate(), getMonth(),
						getDay()).show();
			}
		});
		view.addView(mDateEt);
	}

	/**
	 * Writes the picked date as yyyymmdd with the zero-based month raised by one: 5 March 2024
	 * (month 2) becomes 20240305.
	 */
	private DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				mDateEt.setText(String.valueOf(year
						* 10000 + (month + 1) * 100 + dayOfMonth));
			}
		};
	}

	/**
	 * Reads the year from an 8-character field, or else the current year, with 2012 as the parse
	 * default.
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
	 * Returns the field's month minus one, for DatePickerDialog's zero-based months: "20240305"
	 * gives 2.
	 */
	private int getMonth() {
		String date = mDateEt.getText().toString();
		int myMonth = Calendar.getInstance().get(Calendar.MONTH);
		if (date.length() == 8) {
			myMonth = StringUtils.toInteger(date.substring(4, 6), 1) - 1;
		}
		return myMonth;
	}

	private int getDay() {
		String date = mDateEt.getText().toString();
		int myDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		if (date.length() == 8) {
			myDay = StringUtils.toInteger(date.substring(6), 1);
		}
		return myDay;
	}
	
	private String getDateFlag() {
		return BjhgCodeHelper.getApptermDateFlag(tradeQuery.getCode());
	}

	/**
	 * The entrust date comes from entrust_date, or from init_date when that is blank. Dashes are
	 * removed, so "2024-03-05" becomes "20240305", and a blank value passes through unchanged.
	 * preDate is set only when it is not empty.
	 */
	private void yuYueSubmit(String qrpPreType, String preDate) {
		showProgressDialog();
		final BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
		String entrustDate = tradeQuery.getInfoByParam("entrust_date");
		if (Tools.isTrimEmpty(entrustDate)) {
			entrustDate = tradeQuery.getInfoByParam("init_date");
		}
		entrustDate = Tools.isTrimEmpty(entrustDate) ? entrustDate : entrustDate
				.replace("-", "");
		packet.setEntrustDate(entrustDate);
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setQrpPreType(qrpPreType);
		if (!Tools.isEmpty(preDate)) {
			packet.setPreDate(preDate);
		}
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	@Override
	protected void handleOtherData(byte[] data, int msgId) {
		// Only reply 7705 is handled here. After it, the list is requested again so the rows show
		// the new state.
		if (7705 == msgId) {
			Tools.showToast("预约提交成功！");
			this.loadData();
		}

	}
	
}

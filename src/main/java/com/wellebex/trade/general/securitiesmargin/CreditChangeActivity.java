/*
 * Collects a new total credit amount and sends a credit-line change request once the user confirms
 * it. loadViews wires the widgets at page start. It sets up a one-entry type spinner, a total
 * field trimmed to two decimals, a date field filled only through a date picker, and the custom
 * keyboard on the two quota fields. It then hides three layout rows and sends the code query to
 * mHandler. The OK button runs submitConfirm, which validates the input, asks for confirmation and
 * calls submit. mHandler reports the reply's error text or success and empties the total field on
 * success.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 融资融券授信额度变更申请
 */
public class CreditChangeActivity extends AbstractTradeActivity implements View.OnClickListener {
	
	private Spinner typeSpinner;
	private EditText newRZED;// 新融资额度
	private EditText newRQED;// 新融券额度
	private EditText newAllBalance;// 新总金额度
	private EditText dateText;// 有效期日期
	private ArrayAdapter<String> codeAdapter;
	private int index;

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.credit_change_layout, getMainLayout());
	}
	
	/**
	 * The spinner's only entry, so it is the type text that submitConfirm checks and shows in the
	 * confirmation list.
	 */
	private String[] status_strs = { "额度调整申请" };
	
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent data = (INetworkEvent) msg.obj;
			byte[] msgBody = data.getMessageBody();
			int functionId = data.getFunctionId();

			// The progress dialog is already closed for any reply, but only replies to function
			// 28572 are acted on; others are dropped here.
			if (functionId == 28572) {
				TradePacket tradePacket = new TradePacket(msgBody);
				
				// A non-empty error text means failure and is shown with the message. Otherwise
				// success is shown and clear empties the total, so submitConfirm rejects another
				// tap until a new total is typed.
				if (!tradePacket.getErrorInfo().equals("")) {
					TradeDialogUtils.showCommonSelectDialog(
							CreditChangeActivity.this, "委托失败，错误信息："+ tradePacket.getErrorInfo());
				} else {
					TradeDialogUtils.showCommonSelectDialog(
							CreditChangeActivity.this, "委托成功");
					clear();
				}
			}
		}
		
		public void errorResult() {
			dismissProgressDialog();
		};

	};	
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		loadViews();
	}
	
	private void loadViews() {
		
		typeSpinner = (Spinner) findViewById(R.id.change_type);
		newRZED = (EditText) findViewById(R.id.new_rzed);
		newRQED = (EditText) findViewById(R.id.new_rqed);
		newAllBalance = (EditText) findViewById(R.id.new_all);
		newAllBalance.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Keeps at most two digits after the first dot. For example, "12.345" has its dot at 2
			// and three digits after it, so delete(5, 6) leaves "12.34". Editing s calls this
			// callback again, so a longer pasted tail is cut one digit per pass. A dot at position
			// 0 is not checked.
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				int index = str.indexOf(".");
				if (index > 0 && str.length() - index - 1 > 2) {
					s.delete(index+3, index+4);
				}
			}
		});
		dateText = (EditText) findViewById(R.id.date_text);
		// TYPE_NULL keeps the system keyboard from opening, so the date is entered only through
		// the picker opened on click.
		dateText.setInputType(InputType.TYPE_NULL);
		
		dateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (dateText.isEnabled()) {
					showDataPicker(dateText);
				}
			}
		});
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, status_strs);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);

		Button okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard is attached to the scroll view and bound only to the two quota
		// fields; the total field is not registered with it.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(scrollView);
				
		mSoftKeyBoardForEditText.addEditViewListener(newRZED);
		mSoftKeyBoardForEditText.addEditViewListener(newRQED);
		// Sent once at page start; the reply goes to mHandler, which acts only on function 28572.
		TradeRequestAPI.queryXJCPCode(mHandler);
		
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				index = 2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		LinearLayout tableRow2 = (LinearLayout)findViewById(R.id.tableRow2);
		LinearLayout tableRow3 = (LinearLayout)findViewById(R.id.tableRow3);
		LinearLayout tableRow5 = (LinearLayout)findViewById(R.id.tableRow5);
		tableRow2.setVisibility(View.GONE);
		tableRow3.setVisibility(View.GONE);
		tableRow5.setVisibility(View.GONE);
	}
	
	/**
	 * 计算总金额
	 * */
	private void calculate(EditText e1, EditText e2) {
		// Writes the sum of the two quota fields, parsed as doubles, into the total field, or
		// empty text when either field is empty. For example, 100 and 50.5 give "150.5". Text that
		// is not a number makes parseDouble throw NumberFormatException.
		String numStr = "";
		String rzedStr = newRQED.getText().toString();
		String rqedStr = newRZED.getText().toString();
		if (!rzedStr.equals("") && !rqedStr.equals("")) {
			double rz =  Double.parseDouble(newRZED.getText().toString());
			double rq =Double.parseDouble(newRQED.getText().toString());
			numStr = (rz + rq) +"";
		} 
		newAllBalance.setText(numStr);
	}
	
	/**
	 * Opens the picker on the date in the field when it is 10 characters long, read from positions
	 * 0-4, 5-7 and 8 onward, or 8 characters long, read from positions 0-4, 4-6 and 6 onward. Any
	 * other text opens the picker on today.
	 */
	private void showDataPicker(TextView textView) {
		DatePickerDialog dialog = null;
		int year = 0;
		int month = 0;
		int day = 0;
		if (textView != null) {
			String dateString = textView.getText().toString();
			if (dateString.length() == 10 || dateString.length() == 8) {
				// sep is the width of one separator: 1 for the 10-character form and 0 for the
				// 8-character form that onDateSet writes.
				int sep = dateString.length() == 10 ? 1 : 0;
				try {
					year = Integer.parseInt(dateString.substring(0, 4));
					// The picker counts months from 0, hence the -1; onDateSet adds the 1 back.
					month = Integer.parseInt(dateString.substring(4 + sep, 6 + sep)) - 1;
					day = Integer.parseInt(dateString.substring(6 + 2 * sep));
				} catch (Exception e) {
					year = 0;
					day = 0;
					month = 0;
				}
			}
		}
		if (year == 0) {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		dialog = new DatePickerDialog(this, getDateSetListener(), year, month,
				day);
		// The dialog itself is set as the button's click listener, and that lets it pass the
		// chosen date to the OnDateSetListener.
		dialog.setButton("确定", dialog);
		dialog.setOnDismissListener(new DatePickerDialog.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.show();
	}
	
	private DatePickerDialog.OnDateSetListener getDateSetListener() {
		DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Builds an eight-digit year, month, day string with month and day zero-padded.
				// monthOfYear 0 becomes "01" and 11 becomes "12", matching the 8-character form
				// that showDataPicker reads back.
				String str = String.valueOf(year);
				if (monthOfYear + 1 < 10) {
					str += "0" + (monthOfYear + 1);
				} else {
					str += (monthOfYear + 1);
				}
				if (dayOfMonth < 10) {
					str += "0" + dayOfMonth;
				} else {
					str += dayOfMonth;
				}
				dateText.setText(str);
			}
		};
		return onDateSetListener;
	}

	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		if (viewId == R.id.ok_btn) {
			submitConfirm();
		}
	}
	
	private void submitConfirm() {
		// Nothing happens when no item is selected. Otherwise the type text and then the total are
		// checked, and the first blank one is reported in a toast.
		if (typeSpinner.getSelectedItem() != null) {
			if (Tools.isTrimEmpty(typeSpinner.getSelectedItem().toString())) {
				Tools.showToast("变更授信类型不能为空");
			} else if (Tools.isTrimEmpty(newAllBalance.getText().toString())) {
				Tools.showToast("总额度不能为空");
			} else {
				String message = "变更授信类型："+typeSpinner.getSelectedItem().toString()+"\n申请总额度："+newAllBalance.getText().toString();
				ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
				list.add(new MiddleListMenuItem("申请类型", typeSpinner.getSelectedItem().toString()));
				list.add(new MiddleListMenuItem("总额度", newAllBalance.getText().toString()));
				// The first listener only closes the dialog; the second closes it and then calls
				// submit, so a request is sent only through that choice.
				TradeDialogUtils.getTradeConfirmDialog(new OnDialogClickListener() {

					@Override
					public final void onClickListener(MiddleRealMiddleList midRealMidList) {
						midRealMidList.dismiss();
					}
				}, new OnDialogClickListener() {

					@Override
					public final void onClickListener(MiddleRealMiddleList midRealMidList) {
						midRealMidList.dismiss();
						submit();
					}
				}, this, list, null).create().show();
			}
		}
	}
	
	private void submit(){
		// Sends crquota_type "2" with the total taken from its field, while fin_apply_quota,
		// slo_apply_quota and valid_date go empty; mHandler reads the reply.
		TradePacket pack = new TradePacket(112,28572);
		pack.setInfoByParam("crquota_type", "2");
		pack.setInfoByParam("fin_apply_quota", "");
		pack.setInfoByParam("slo_apply_quota", "");
		pack.setInfoByParam("total_apply_quota", newAllBalance.getText().toString());
		pack.setInfoByParam("valid_date", "");
		pack.setInfoByParam("money_type", "0");
		TradeRequestAPI.sendJYrequest(pack, mHandler);
	}
	private void clear() {
		
		newAllBalance.setText("");
		
	}	
		
	// 根据状态得到在Spinner Selection 位置
	private int getStatusAtSpinnerSelection(String status_str) {
		// Returns the last index whose entry equals status_str, or -1 when none does; with the
		// single entry this is 0 or -1.
		int status_int = -1;
		for (int i = 0; i < status_strs.length; i++) {
			if (status_strs[i].equals(status_str)) {
				status_int = i;
			}
		}
		return status_int;
	}	
}

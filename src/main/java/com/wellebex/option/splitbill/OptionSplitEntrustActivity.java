/*
 * Confirmation screen that lists one row per split quantity of an option order and sends them all
 * as one batch request. The order comes from an OptionSplitEntrustObject extra read in initData.
 * Submitting disables the submit button, and reqEntrust builds the batch string. The handler then
 * reports the result in a dialog and re-enables the button; tapping the result dialog's button
 * finishes the activity.
 */
package com.wellebex.option.splitbill;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.option.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;

/**
 * 期权拆单委托确认页
 */
public class OptionSplitEntrustActivity extends AbstractTradeActivity {

	private ListView mListView;
	private TextView mSubmitBtn;
	private OptionSplitEntrustObject optionEntrustObject;
	private ArrayList<Integer> splitAmountArray;

	@Override
	protected void onSetContentView(Context activity, ViewGroup mainContent) {
		View.inflate(activity, R.layout.option_split_entrust_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		mListView = (ListView) findViewById(R.id.list);
		TextView mCancelBtn = (TextView) findViewById(R.id.cancel_btn);
		mSubmitBtn = (TextView) findViewById(R.id.submit_btn);
		mCancelBtn.setOnClickListener(clickListener);
		mSubmitBtn.setOnClickListener(clickListener);
		
		// The header reuses the row layout, inflated without any of the adapter's data.
		mListView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.option_split_entrust_item, null));
		initData();
	}
	
	private void initData() {
		// With no extra or no split list, no adapter is set and the list stays empty. Submitting
		// still relies on optionEntrustObject and splitAmountArray being present.
		optionEntrustObject = (OptionSplitEntrustObject) getIntent().getSerializableExtra("option_split_entrust_object");
		
		if (optionEntrustObject != null) {
			splitAmountArray = optionEntrustObject.getSplitAmountList();
			if (splitAmountArray != null) {
				mListView.setAdapter(new ListViewAdapter(this, splitAmountArray));
			}
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ItemUtils.protectView(v, 2, false);
			
			int id = v.getId();
			if (id == R.id.cancel_btn) {
				
				finish();
				
			} else if (id == R.id.submit_btn) {
				
				// Disabled before sending to block repeated submits; the handler re-enables it
				// once a response or an error arrives.
				updateSubmitBtn(false);
				reqEntrust();
				
			}
		}
	};

	private void reqEntrust() {
        TablePacket tablePacket = new TablePacket(18, 28731);
		StringBuilder contentBuilder = new StringBuilder();
        // Each order is the head, the quantity and the body joined by commas and ended by ";".
        // Example: head "1,A,X", amounts [10, 5] and body "2.5,B,O,0,0,0;" give
        // "1,A,X,10,2.5,B,O,0,0,0;1,A,X,5,2.5,B,O,0,0,0;". Values must contain no comma or
        // semicolon, since those are the separators.
        String orderHead = optionEntrustObject.getExchangeType() + "," 
				+ optionEntrustObject.getOptionAccount() + "," + optionEntrustObject.getOptionCode();
		String orderBody = optionEntrustObject.getEntrustPrice() + "," + optionEntrustObject.getEntrustBs()
				+ "," + optionEntrustObject.getEntrustOc() + "," + optionEntrustObject.getCoveredFlag()
                + "," + optionEntrustObject.getEntrustProp() + ",0;";
        for (Integer splitAmount : splitAmountArray) {
			contentBuilder.append(orderHead + "," + splitAmount + "," + orderBody);
		}
        
        tablePacket.setInfoByParam("batch_entrust_info_head", "0");
        tablePacket.setInfoByParam("batch_entrust_info", contentBuilder.toString());
        TradeRequestAPI.sendJYrequest(tablePacket, handler);
    }
	
	private Handler handler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			
			// Only responses to the batch request's function id are handled here.
			if (event.getFunctionId() == 28731) {
				if (isSuccess(event)) {
					TablePacket tp = new TablePacket(event.getMessageBody());
					tp.beforeFirst();
					// This message is kept if reading any row throws, for example on a non-numeric
					// entrust_no, so the user is told to check the order record instead.
					String dialogMsg = "下单结果解析异常，委托状态请查询委托记录";
					String firstFailReason = "";
					int errorCount = 0;
					int failTotalAmount = 0;
					try {
						while (tp.nextRow()) {
							// A negative order number marks a failed order. Its quantity is added
							// to the total, and only the first failure's reason is kept. Example:
							// three rows, one with number -1 and amount 5, give one failure with
							// quantity 5 out of 3 orders.
							if (Integer.valueOf(tp.getInfoByParam("entrust_no")) < 0) {
								errorCount++;
								failTotalAmount += Integer.valueOf(tp.getInfoByParam("entrust_amount"));
								if (Tools.isEmpty(firstFailReason)) {
									firstFailReason = tp.getInfoByParam("error_result");
								}
							}
						}
						dialogMsg = "委托成功";
					} catch (Exception e) {
						//不进行任何操作
					}
					// With no failures, the plain success text stays as the message.
					if (dialogMsg.equals("委托成功") && errorCount > 0) {
						dialogMsg = "共" + tp.getRowCount() + "笔委托。其中有" + errorCount + "笔委托失败，委托数量：" 
								+ failTotalAmount + "，失败原因：" + firstFailReason + "。";
					}
					TradeDialogUtils.showSimpleDialog(OptionSplitEntrustActivity.this, dialogMsg, new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							finish();
							dialog.dismiss();
						}
					});
				} else {
					String errorInfo = event.getErrorInfo();
					showErrorDialog(Tools.isEmpty(errorInfo) ? "下单过程网络异常，委托状态请查询委托记录" : errorInfo);
				}
				// Re-enabled after both the success and the failure path.
				updateSubmitBtn(true);
			}
		}
		
		@Override
		public void errorResult() {
			updateSubmitBtn(true);
		}
		
		@Override
		public void disConnectError(INetworkEvent event) {
			super.disConnectError(event);
			showErrorDialog("下单过程网络异常，委托状态请查询委托记录");
		}
		
		private void showErrorDialog(@NonNull String  msg) {
			TradeDialogUtils.showSimpleDialog(OptionSplitEntrustActivity.this, msg);
		}
	};

	private void updateSubmitBtn(boolean isEnable) {
		mSubmitBtn.setClickable(isEnable);
		// Full and faded alpha of the same color mark the enabled and busy states.
		mSubmitBtn.setBackgroundColor(isEnable ? 0xff1a65a0 : 0x331a65a0);
		mSubmitBtn.setText(isEnable ? "确认" : "正在委托...");
	}

	/**
	 * Rows differ only in quantity. The other fields come from optionEntrustObject and are set
	 * only when a row view is first inflated, because recycled views already show them.
	 */
	class ListViewAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Integer> splitList;

		public ListViewAdapter(Context context, ArrayList<Integer> splitList) {
			this.splitList = splitList;
			this.context = context;
		}

		@Override
		public int getCount() {
			return splitList == null ? 0 : splitList.size();
		}

		@Override
		public Object getItem(int position) {
			return splitList == null ? null : splitList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.option_split_entrust_item, null);
				viewHolder.codeView = (TextView) convertView.findViewById(R.id.code_tv);
				viewHolder.propView = (TextView) convertView.findViewById(R.id.prop_tv);
				viewHolder.priceView = (TextView) convertView.findViewById(R.id.price_tv);
				viewHolder.amountView = (TextView) convertView.findViewById(R.id.amount_tv);
				viewHolder.accountView = (TextView) convertView.findViewById(R.id.account_tv);
				viewHolder.codeView.setText(optionEntrustObject.getOptionCode());
				viewHolder.propView.setText(optionEntrustObject.getEntrustBsOcName());
				viewHolder.priceView.setText(optionEntrustObject.getEntrustPrice());
				viewHolder.accountView.setText(optionEntrustObject.getOptionAccount());
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Set on every bind because a recycled row shows a different quantity.
			viewHolder.amountView.setText("" + String.valueOf(splitList.get(position)));
			return convertView;
		}
	}

	final class ViewHolder {
		TextView codeView;
		TextView propView;
		TextView priceView;
		TextView amountView;
		TextView accountView;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托拆单确认";
	}

}

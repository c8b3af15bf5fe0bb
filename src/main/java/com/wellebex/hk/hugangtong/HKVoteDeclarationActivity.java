/*
 * Builds a vote declaration form with six input fields, a submit button and, when counter_type is
 * 2, a holdings list filled from function 9981. Tapping a list row copies that row's stock code,
 * placard id and motion id into the form and sends function 9982, whose reply fills the
 * approve-amount field. Submitting validates the first three fields, asks for confirmation, sends
 * an HKVoteDeclarationPacket and disables the button until function 284 or an error comes back.
 * All three requests share mHandler, which dispatches on the reply's function id.
 */
package com.wellebex.hk.hugangtong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKVoteDeclarationPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.hk.R;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.List;

/*******************************************************************************
 * 港股通-投票申报界面
 ********************************************************************************/

public class HKVoteDeclarationActivity extends AbstractTradeActivity {

	private EditText zhengquan_code_et; 	// 证券代码的输入框
	private EditText announcement_id_et; 	// 公告编号
	private EditText motion_id_et; 			// 议案编号
	private EditText pros_count_et; 		// 赞成数量
	private EditText opposition_count_et; 	// 反对数量
	private EditText abstaining_count_et; 	// 弃权数量
	/**
	 * Last holdings reply, set in processStocksHolds; the row listener moves its cursor with
	 * setIndex, so a row can only be read after a 9981 reply has arrived.
	 */
	private TradeQuery packet; 				// 持仓返回包
	private TitleListViewAdapter mAdapter;

	private Button declarationBtn; 			// 申报按钮
	private TitleListView mTradeQueryListView;
	private TradeQueryBusiness mQueryBiz=null;
	/**
	 * Stock account for exchange type "G", slot 0; never null after onWellebexInitPage, so the
	 * declaration packet never gets a null account.
	 */
	private String accountHK;
	 

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_stock_hk_vote_declaration_layout,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The query business built here turns the 9981 reply into list items and titles in
		// processStocksHolds.
		mQueryBiz = HKBusinessFactory
				.createQueryBusiness("");
		accountHK=HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
			.getStockAccount("G", 0);
		// A session without a "G" account yields null, which is replaced by an empty string.
		if (accountHK==null) {
			accountHK = "";
		}
		
		// loadView runs before the holdings request so that mAdapter exists when the reply is
		// shown.
		loadView();
		// The holdings list is requested, and made visible in loadView, only when counter_type is
		// 2.
		if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type")==2) {
			requestChicang();
		}
	}

	public void requestChicang() {
		// Requests up to 500 holding rows for exchange type "G" under function 9981; mHandler
		// routes the reply to processStocksHolds.
		TradeQuery query=new TradeQuery(103 , 9981);
		query.setInfoByParam("exchange_type", "G");
		query.setInfoByParam("request_num", "500");
		TradeRequestAPI.sendJYrequest(query, mHandler,true); 
	}

	protected void processStocksHolds(INetworkEvent event) {
		final TradeQuery query = new TradeQuery(event.getMessageBody());
		// The list and adapter are updated inside runOnUiThread, and nothing changes if the layout
		// had no list and mAdapter is null.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				List<TitleListViewItem> items = mQueryBiz.getItems(event);
				if (mAdapter != null) {
					mAdapter.setItems(items);
					mAdapter.setTitle(mQueryBiz.getTitle());
					mTradeQueryListView.initTitle(mAdapter);
					mAdapter.notifyDataSetChanged();
					// A fresh copy of the reply is kept so row taps can read placard_id, motion_id
					// and stock_code by row index.
					packet = new TradeQuery(event.getMessageBody());				}
			}
		});
	}

	private void loadView() {
		// The custom soft keyboard is bound to the ScrollView and then to each of the six inputs.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText
				.init((ScrollView) findViewById(R.id.sv));
		zhengquan_code_et = (EditText) findViewById(R.id.trade_hk_zhengquan_code_et);
		announcement_id_et = (EditText) findViewById(R.id.trade_hk_announcement_id_et);
		motion_id_et = (EditText) findViewById(R.id.trade_hk_motion_id_et);
		pros_count_et = (EditText) findViewById(R.id.trade_hk_pros_count_et);
		opposition_count_et = (EditText) findViewById(R.id.trade_hk_opposition_count_et);
		abstaining_count_et = (EditText) findViewById(R.id.trade_hk_abstaining_count_et);
		mTradeQueryListView = (TitleListView) findViewById(R.id.trade_titlelist);
		if (mTradeQueryListView != null) {
			mAdapter = new TitleListViewAdapter(this);
			mTradeQueryListView.setAdapter(mAdapter);
			mTradeQueryListView
			.setOnItemMenuClickListener(listener);
		}
		if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type")==2) {
			mTradeQueryListView.setVisibility(View.VISIBLE);
		}
		mSoftKeyBoardForEditText.addEditViewListener(zhengquan_code_et);
		mSoftKeyBoardForEditText.addEditViewListener(announcement_id_et);
		mSoftKeyBoardForEditText.addEditViewListener(motion_id_et);
		mSoftKeyBoardForEditText.addEditViewListener(pros_count_et);
		mSoftKeyBoardForEditText.addEditViewListener(opposition_count_et);
		mSoftKeyBoardForEditText.addEditViewListener(abstaining_count_et);
 
		declarationBtn = (Button) findViewById(R.id.declaration);
		declarationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirmation dialog only appears after isCheck passes; the cancel button
				// just closes it.
				if (isCheck()) {
					TradeDialogUtils.showCommonSelectDialog(
							HKVoteDeclarationActivity.this, "提示", "确定提交申报?",
							"取消", new CommonSelectDialog.OnDialogClickListener() {

								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							}, "确定", new CommonSelectDialog.OnDialogClickListener() {

								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
									// The amount fields are sent trimmed as typed; isCheck does
									// not require them, so they may be empty.
									HKVoteDeclarationPacket packet =new HKVoteDeclarationPacket();
									packet.setStockCode(zhengquan_code_et.getText().toString().trim());
									packet.setPlacardId(announcement_id_et.getText().toString().trim());
									packet.setMotionId(motion_id_et.getText().toString().trim());
									packet.setApproveAmount(pros_count_et.getText().toString().trim());
									packet.setOpposeAmount(opposition_count_et.getText().toString().trim());
									packet.setWaiveAmount(abstaining_count_et.getText().toString().trim());
									packet.setStockAccount(accountHK);
									TradeRequestAPI.sendJYrequest(packet, mHandler);
									// The button stays disabled until mHandler gets function 284
									// or errorResult runs, so a second tap cannot send another
									// declaration while one is pending.
									declarationBtn.setEnabled(false);
								}
							});
				}
			}
		});

	}

	/**
	 * Checks code, announcement id and motion id in that order and reports only the first empty
	 * one: with a code filled and the announcement id blank, the message is the announcement-id
	 * warning and the method returns false.
	 */
	private boolean isCheck() {
		String msg = "";
		if ("".equals(zhengquan_code_et.getText().toString().trim())) {
			msg = "证券代码不能为空";
		} else if ("".equals(announcement_id_et.getText().toString().trim())) {
			msg = "公告编号不能为空";
		} else if ("".equals(motion_id_et.getText().toString().trim())) {
			msg = "议案编号不能为空";
		}
		// "".endsWith(msg) is true only when msg is still empty, so this returns true only if all
		// three fields passed.
		if ("".endsWith(msg)) {
			return true;
		} else {
			TradeDialogUtils.showCommonSelectDialog(this, msg);
			return false;
		}
	}

	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			// Every reply from the three requests arrives here and is told apart by its function
			// id.
			INetworkEvent event1 = (INetworkEvent) msg.obj;
			// Function 284 is the declaration reply; its request id goes into the dialog, and the
			// form is cleared only when the user presses OK.
			if (284 == event1.getFunctionId()) {
				HKVoteDeclarationPacket packet = new HKVoteDeclarationPacket(
						event1.getMessageBody());

				TradeDialogUtils.showCommonSelectDialog(HKVoteDeclarationActivity.this,
						"提示", "申报成功,请求号为:"+packet.getRequestId(), new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								clearData();
								dialog.dismiss();
							}
						});
				declarationBtn.setEnabled(true);
			}else if(9981 == event1.getFunctionId()){
				// Function 9981 is the holdings list reply.
				processStocksHolds(event1);
			}else if(9982 == event1.getFunctionId()){
				//持仓股可申报数量
				TradePacket packet = new TradePacket(event1.getMessageBody());
				pros_count_et.setText(packet.getInfoByParam("hkvote_enable_amount"));
			}
		}

		@Override
		public void errorResult() {
			// Re-enables the submit button after a failed request so the user can retry.
			declarationBtn.setEnabled(true);
		}
	};

	/**
	 * Empties all six inputs; called only after a successful declaration is acknowledged.
	 */
	private void clearData() {
		zhengquan_code_et.setText("");
		announcement_id_et.setText("");
		motion_id_et.setText("");
		pros_count_et.setText("");
		opposition_count_et.setText("");
		abstaining_count_et.setText("");
	}

	/** Item点击事件处理 **/
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public void onItem(int index) {

			// The tapped index is used directly as the row of the stored holdings reply, so list
			// order and reply rows must match.
			packet.setIndex(index);
			String placard_id = packet.getInfoByParam("placard_id"); // 公告编号
			String motion_id = packet.getInfoByParam("motion_id"); 	// 议案编号
			String zhengquan_code = packet.getInfoByParam("stock_code");
			announcement_id_et.setText(placard_id);
			motion_id_et.setText(motion_id);
			zhengquan_code_et.setText(zhengquan_code);
			// Asks function 9982 for the amount that can be declared for this placard and motion
			// on exchange type "G"; the reply fills the approve-amount field.
			TradePacket tradePacket = new TradePacket(103, 9982);//查询持仓获得可申报数量
			tradePacket.setInfoByParam("placard_id", placard_id);
			tradePacket.setInfoByParam("motion_id", motion_id);
			tradePacket.setInfoByParam("exchange_type", "G");
			TradeRequestAPI.sendJYrequest(tradePacket, mHandler);
		}

		@Override
		public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem item,
				int groupIndex, int childIndex) {
		}
	};

	/**
	 * Shows an AlertDialog whose OK button runs listener; with isNeeCancel true, a cancel button
	 * with no listener is added that only closes the dialog.
	 */
	private void showDialog(String title, String message,
			DialogInterface.OnClickListener listener, boolean isNeeCancel) {
		AlertDialog dialog = null;
		if (isNeeCancel) {
			dialog = new AlertDialog.Builder(this).setTitle(title)
					.setMessage(message).setPositiveButton("确定", listener)
					.setNegativeButton("取消", null).create();
		} else {
			dialog = new AlertDialog.Builder(this).setTitle(title)
					.setMessage(message).setPositiveButton("确定", listener)
					.create();
		}

		dialog.show();
	}

}

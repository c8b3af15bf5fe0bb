/*
 * Vote declaration screen: the user enters a security code, an announcement id, a motion id and
 * three vote counts, confirms in a dialog, and the form goes out as a SHVoteDeclarationPacket
 * through TradeRequestAPI. Every reply reaches mHandler and is split by function id. When
 * counter_type is 2, holdings are requested at start with a 9981 query and listed. Tapping a row
 * copies its ids into the form and sends a 9982 query whose reply fills the approve-count field.
 * The declare button stays disabled after sending until a 9994 reply or an error.
 */
package com.wellebex.hk.shengangtong;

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
import com.wellebex.armo.sdk.common.busi.trade.hk.SHVoteDeclarationPacket;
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

/**
 * 投票申报页面
 */

public class SHVoteDeclarationActivity extends AbstractTradeActivity {

	private EditText zhengquan_code_et; // 证券代码
	private EditText announcement_id_et; // 公告编号
	private EditText motion_id_et; // 议案编号
	private EditText pros_count_et; // 赞成票
	private EditText opposition_count_et; // 反对票
	private EditText abstaining_count_et; // 弃权票
	private TitleListView mTradeQueryListView; // 持仓表格

	private TitleListViewAdapter mAdapter; // 适配器
	private TradeQueryBusiness mQueryBiz; // Biz类

	private Button declarationBtn; // 申报
	/**
	 * Holdings reply kept by processStocksHolds; onItem moves its row cursor to the tapped row and
	 * reads ids from it. It stays null until the first 9981 reply.
	 */
	private TradeQuery packet;
	/**
	 * Stock account for "S" at index 0 in the current session, turned into "" when absent so
	 * setStockAccount never receives null.
	 */
	private String accountHK;

	/**
	 * 处理数据
	 */
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			// msg.obj is cast without a check, so every message sent to this handler must carry an
			// INetworkEvent.
			INetworkEvent event = (INetworkEvent) msg.obj;

			if (9994 == event.getFunctionId()) {
				// A 9994 reply is read as a declaration packet; the dialog shows its entrust
				// number and, on confirm, empties the form before closing.
				final SHVoteDeclarationPacket packet = new SHVoteDeclarationPacket(event.getMessageBody());
				TradeDialogUtils.showCommonSelectDialog(SHVoteDeclarationActivity.this, "提示", "申报成功,请求号为:"+ packet.getEntrustNo(), new CommonSelectDialog.OnDialogClickListener() {
					
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						clearData();
						dialog.dismiss();
					}
				});
				
				// Re-enables the button that was disabled when the declaration was sent.
				declarationBtn.setEnabled(true);
			} else if (9981 == event.getFunctionId()) {
				processStocksHolds(event);
			} else if (9982 == event.getFunctionId()) {
				TradePacket packet = new TradePacket(event.getMessageBody());
				// Reply to the 9982 query sent from onItem: hkvote_enable_amount is written into
				// the approve-count field, replacing anything typed there.
				pros_count_et.setText(packet.getInfoByParam("hkvote_enable_amount"));
			}
		}

		@Override
		public void errorResult() {
			// A failed request also re-enables the button, so a failure does not leave the form
			// unable to submit.
			declarationBtn.setEnabled(true);
		};
	};

	@Override
	protected void onSetContentView(Context context,
			ViewGroup rootLayout) {
		View.inflate(context, R.layout.trade_stock_hk_vote_declaration_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Query business made with an empty id; processStocksHolds uses it to turn holdings
		// replies into list rows and column titles.
		mQueryBiz = HKBusinessFactory.createQueryBusiness("");
		accountHK = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccount("S", 0);
		accountHK = accountHK == null ? "" : accountHK;
		loadView();
		
		// 柜台类型为2时请求持仓
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("counter_type") == 2) {
			// The request is sent after loadView, so the adapter and list exist when the reply
			// arrives.
			requestChicang();
		}
	}

	/**
	 * 加载UI
	 */
	private void loadView() {
		// 软键盘
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		// The custom keyboard is bound to the scroll view sv, and all six input fields are
		// registered with it further down.
		mSoftKeyBoardForEditText.init((ScrollView) findViewById(R.id.sv));

		findViewById(R.id.stock_code_layout).setVisibility(View.VISIBLE);
		zhengquan_code_et = (EditText) findViewById(R.id.trade_hk_zhengquan_code_et);
		announcement_id_et = (EditText) findViewById(R.id.trade_hk_announcement_id_et);
		motion_id_et = (EditText) findViewById(R.id.trade_hk_motion_id_et);
		pros_count_et = (EditText) findViewById(R.id.trade_hk_pros_count_et);
		opposition_count_et = (EditText) findViewById(R.id.trade_hk_opposition_count_et);
		abstaining_count_et = (EditText) findViewById(R.id.trade_hk_abstaining_count_et);

		mTradeQueryListView = (TitleListView) findViewById(R.id.trade_titlelist);
		// 列表控件存在时初始化适配器
		if (mTradeQueryListView != null) {
			mAdapter = new TitleListViewAdapter(this);
			mTradeQueryListView.setAdapter(mAdapter);
			mTradeQueryListView.setOnItemMenuClickListener(listener);
		}
		
		// 柜台类型为2时显示持仓列表
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("counter_type") == 2) {
			mTradeQueryListView.setVisibility(View.VISIBLE);
		}

		mSoftKeyBoardForEditText.addEditViewListener(zhengquan_code_et);
		mSoftKeyBoardForEditText.addEditViewListener(announcement_id_et);
		mSoftKeyBoardForEditText.addEditViewListener(motion_id_et);
		mSoftKeyBoardForEditText.addEditViewListener(pros_count_et);
		mSoftKeyBoardForEditText.addEditViewListener(opposition_count_et);
		mSoftKeyBoardForEditText.addEditViewListener(abstaining_count_et);

		declarationBtn = (Button) findViewById(R.id.declaration);
		// A click first validates the three id fields and then asks for confirmation; only the
		// confirm button builds and sends the packet.
		declarationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isCheck()) {
					TradeDialogUtils.showCommonSelectDialog(SHVoteDeclarationActivity.this, "提示", "确定提交申报?", "取消",new CommonSelectDialog.OnDialogClickListener() {
						
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
							
						}
					}, "确定", new CommonSelectDialog.OnDialogClickListener() {
						
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
							// The request carries exchange type "S", entrust type "0", the session
							// account and the trimmed field text; vote counts left blank are
							// passed as empty strings.
							SHVoteDeclarationPacket packet = new SHVoteDeclarationPacket();
							packet.setExchangeType("S");
							packet.setEntrustType("0");
							packet.setStockAccount(accountHK);
							packet.setInfoByParam("stock_code", zhengquan_code_et.getText().toString().trim());
							packet.setHkdcPlacardId(announcement_id_et.getText().toString().trim());
							packet.setHkdcMmotionId(motion_id_et.getText().toString().trim());
							packet.setHkdcApproveAmount(pros_count_et.getText().toString().trim());
							packet.setHkdcOpposeAmount(opposition_count_et.getText().toString().trim());
							packet.setHkdcWaiveAmount(abstaining_count_et.getText().toString().trim());
							
							TradeRequestAPI.sendJYrequest(packet, mHandler);
							
							// Disabled right after sending so a second tap cannot submit twice;
							// mHandler turns it back on for a 9994 reply or in errorResult.
							declarationBtn.setEnabled(false);
							
						}
					});
				}
			}
		});
	}

	/**
	 * 判空
	 * 
	 * @return
	 */
	private boolean isCheck() {
		// Code, announcement id and motion id are checked in that order, and only the first blank
		// one is reported; the three vote counts are not checked.
		String toast = "";
		boolean isCheck = false;
		if ("".equals(zhengquan_code_et.getText().toString().trim())) {
			toast = "证券代码不能为空";
		} else if ("".equals(announcement_id_et.getText().toString().trim())) {
			toast = "公告编号不能为空";
		} else if ("".equals(motion_id_et.getText().toString().trim())) {
			toast = "议案编号不能为空";
		} 
		
		// "".endsWith(toast) is true only when toast is empty, meaning no check failed. A blank
		// motion id, for example, sets toast, makes this false and shows that message in a dialog.
		if ("".endsWith(toast)) {
			isCheck = true;
		} else {
			TradeDialogUtils.showCommonSelectDialog(this, toast);
		}
		return isCheck;
	}

	/**
	 * 清除输入值
	 */
	private void clearData() {
		// Called from the success dialog; it also clears an approve count that a 9982 reply filled
		// in.
		zhengquan_code_et.setText("");
		announcement_id_et.setText("");
		motion_id_et.setText("");
		pros_count_et.setText("");
		opposition_count_et.setText("");
		abstaining_count_et.setText("");
	}

	/**
	 * 提示框
	 * 
	 * @param title
	 * @param str
	 * @param listener
	 */
	private void showDialog(String title, String str, DialogInterface.OnClickListener listener, boolean flag) {
		if (flag) {
			new AlertDialog.Builder(SHVoteDeclarationActivity.this).setTitle(title).setMessage(str).setPositiveButton("确定", listener).setNegativeButton("取消", null).create().show();
		} else {
			new AlertDialog.Builder(SHVoteDeclarationActivity.this).setTitle(title).setMessage(str).setPositiveButton("确定", listener).create().show();
		}
	}
	
	/**
	 * 请求可用持仓
	 */
	public void requestChicang() {
		// Asks for holdings on exchange type "S" with request_num "500"; mHandler routes the 9981
		// reply to processStocksHolds.
		TradeQuery query = new TradeQuery(103, 9981);
		query.setInfoByParam("exchange_type", "S");
		query.setInfoByParam("request_num", "500");
		TradeRequestAPI.sendJYrequest(query, mHandler, true);
	}
	
	/**
	 * 更新列表
	 * 
	 * @param event
	 */
	protected void processStocksHolds(final INetworkEvent event) {
		TradeQuery tradePacket = new TradeQuery(event.getMessageBody());
		// Rows are built and the list is redrawn inside runOnUiThread because these calls touch
		// views.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				List<TitleListViewItem> items = mQueryBiz
						.getItems(event);
				if (mAdapter != null) {
					mAdapter.setItems(items);
					mAdapter.setTitle(mQueryBiz.getTitle());
					mTradeQueryListView.initTitle(mAdapter);
					mAdapter.notifyDataSetChanged();
					
					// The same reply is kept in packet so onItem can read the row at a tapped
					// index; this happens only when mAdapter exists, which is also the only case
					// in which rows can be tapped.
					packet = new TradeQuery(event.getMessageBody());
				}
			}
		});
	}

	/**
	 * 列表点击事件
	 */
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public void onItemMenu(TitleListViewAdapter tAdapter,
				TitleListMenuItem titleMenuItem, int index, int options) {
		}

		@Override
		public void onItem(int index) {
			// Rows exist only after processStocksHolds has set packet from the same reply, so the
			// index here addresses that reply's rows.
			packet.setIndex(index);
			String placard_id = packet.getInfoByParam("placard_id");
			String motion_id = packet.getInfoByParam("motion_id");
			String stock_code = packet.getInfoByParam("stock_code");

			announcement_id_et.setText(placard_id);
			motion_id_et.setText(motion_id);
			zhengquan_code_et.setText(stock_code);
			
			// Asks for the amount available for this placard and motion; the 9982 reply fills the
			// approve-count field in mHandler.
			TradePacket vote = new TradePacket(103, 9982);
			vote.setInfoByParam("placard_id", placard_id);
			vote.setInfoByParam("motion_id", motion_id);
			vote.setInfoByParam("exchange_type", "S");
			TradeRequestAPI.sendJYrequest(vote, mHandler);
		}

	};
}

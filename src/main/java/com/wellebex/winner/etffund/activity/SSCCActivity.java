/*
 * Lists ETF entrusts and lets the user withdraw one. The activity_id extra picks one of three
 * modes stored in type. loadData uses that mode to choose the query function and request.
 * handleMessageData fills the list from query replies; for cancel replies it toasts the outcome
 * and reloads. Each row button runs getListener: modes 4 and 5 ask for a partial share count to
 * cancel, while mode 1 confirms and sends an internal cancellation by entrust number. The shared
 * tradeQuery holds the rows, and its index is set to the tapped row before fields are read.
 */
package com.wellebex.winner.etffund.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsNameForETF;

/**
 * etf撤单查询
 */

public class SSCCActivity extends TradeListActivity<SixInfoButtonViewBsNameForETF> {

	/**
	 * Created once in getListener and reused by every row button.
	 */
	private View.OnClickListener listener;
	//  操作的撤单行
	private int withDrawIndex;
	/**
	 * After onWellebexInitPage this holds "4", "5" or "1"; every branch parses it with
	 * Integer.valueOf.
	 */
	private String type;
	/**
	 * Replaced each time a mode 4 or 5 dialog is built; the ok handler reads the typed count from
	 * it.
	 */
	private EditText entrustNum;
	/**
	 * Also replaced per dialog; the entrust amount is appended to its layout text.
	 */
	private TextView canCancelNum;

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// A default query id; loadData switches it to the id matching type before each request.
		funcId = ShEtfEntrustQuery.FUNCTION_ID;
		mShowButton = true;
		((TextView) findViewById(R.id.operate)).setText("操作");
		// The intent must carry activity_id, because equals is called on it directly. Example:
		// "1-21-13-2-7" becomes "4", "1-21-13-2-8" becomes "5", and anything else becomes "1".
		type = getIntent().getStringExtra("activity_id");
		if (type.equals("1-21-13-2-7")) {
			type = "4";
		} else if (type.equals("1-21-13-2-8")) {
			type = "5";
		} else {
			type = "1";
		}
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		int intType = Integer.valueOf(type);
		if (intType == 4) {
			// funcId changes together with the request, so the reply's id matches one of the query
			// cases in handleMessageData.
			funcId = EtfSharePurchaseQuery.FUNCTION_ID;
			TradeRequestAPI.etfETFGHRGQuery(mHandler, null);
		} else if (intType == 5) {
			funcId = EtfCashPurchaseQuery.FUNCTION_ID;
			TradeRequestAPI.etfETFXJRGQuery(mHandler, null);
		} else {
			funcId = ShEtfEntrustQuery.FUNCTION_ID;
			TradeRequestAPI.etfEnturstQueryWithdraw(mHandler, null);
		}
		return true;
	}

	@Override
	protected void handleMessageData(byte[] buffer, int funcid) {
		switch (funcid) {
			// These three ids get cancel-submit handling: a non-null answer object counts as
			// success and triggers loadData, so the list reflects the withdrawal.
			case 7711:
			case 28430:
			case 28431:
				TablePacket packet = new TablePacket(buffer);
				if (packet.getAnsDataObj() != null) {
					Tools.showToast("撤单委托提交成功！");
					setListDataSet(tradeQuery);
					loadData();
				} else {
					Tools.showToast("撤单委托提交失败！");
				}
				break;
			case ShEtfEntrustQuery.FUNCTION_ID:
			case EtfCashPurchaseQuery.FUNCTION_ID:
			case EtfSharePurchaseQuery.FUNCTION_ID:
				// The reply replaces the shared tradeQuery, which later row taps index into.
				tradeQuery = new TradeQuery(buffer);
				setListDataSet(tradeQuery);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows a warning that includes the entrust number when it is non-blank. The positive handler
	 * then reads from the shared tradeQuery at its current index, not from data.
	 */
	public void withdraw(final TablePacket data) {
		String wtNum = ((TradeQuery) data).getInfoByParam("entrust_no");
		DialogInterface.OnClickListener positiveButtonOnClickListener = getPositiveButtonOnClickListener();
		DialogInterface.OnClickListener negativeButtonOnClickListener = getNegativeButtonOnClickListener();
		if (wtNum != null && wtNum.trim().length() > 0) {
			DialogUtils.showWarningDialog(this, "确认撤单？" + "委托号：" + wtNum,
					positiveButtonOnClickListener, negativeButtonOnClickListener);

		} else {
			DialogUtils.showWarningDialog(this, "确认撤单？",
					positiveButtonOnClickListener, negativeButtonOnClickListener);
		}
	}

	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// 确定
						String wtNum = tradeQuery.getInfoByParam("entrust_no");
						int intType = Integer.valueOf(type);
						// Modes 4 and 5 go ahead even without an entrust number; mode 1 needs a
						// non-blank one.
						if (intType != 4 && intType != 5 && (wtNum == null || wtNum.trim().length() <= 0)) {
							Tools.showToast("数据错误！缺少委托号");
						} else {
							showProgressDialog();
							String exchangeStr = tradeQuery.getInfoByParam("exchange_type");
							// The full entrust amount is sent as the quantity, with 0 passed to
							// toLong as the fallback.
							long amout = StringUtils.toLong(tradeQuery
									.getInfoByParam("entrust_amount"), 0L);
							//请求撤单
							if (intType == 4) {
								TradeRequestAPI.etfCashPurchaseCancel(mHandler, amout, exchangeStr, wtNum, tradeQuery);
							} else if (intType == 5) {
								TradeRequestAPI.etfCashPurchaseCancelPacket(mHandler, amout, exchangeStr, wtNum, tradeQuery);
							} else {
								TradeRequestAPI.etfInternalCancellation(mHandler, exchangeStr, wtNum, tradeQuery);
							}
						}
						break;
					default:
						break;
				}

			}
		};
	}

	private DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
	}


	@Override
	public String getButtonName() {
		return "撤单";
	}

	@Override
	public View.OnClickListener getListener() {
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final int temp = Integer.valueOf(type);
					if (temp == 4 || temp == 5) {
						// The button tag holds the row index. It is kept in withDrawIndex so the
						// ok handler can restore it on tradeQuery before reading fields.
						withDrawIndex = (Integer) v.getTag();
						tradeQuery.setIndex(withDrawIndex);
						final AlertDialog dialog = new AlertDialog.Builder(SSCCActivity.this)
								.create();
						View dialogView = View.inflate(SSCCActivity.this, R.layout.cancle_etf_entrust, null);
						dialog.setView(dialogView, 0, 0, 0, 0);
						final String entrustAmount = tradeQuery.getInfoByParam("entrust_amount");
						canCancelNum = ((TextView) dialogView.findViewById(R.id.can_cancel_num));
						canCancelNum.setText(canCancelNum.getText() + entrustAmount);
						entrustNum = ((EditText) dialogView.findViewById(R.id.entrust_num));
						((Button) dialogView.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								tradeQuery.setIndex(withDrawIndex);
								// An empty or non-numeric entry gives 0, which fails the range
								// check below.
								final long canceledNum = StringUtils.toLong(entrustNum.getText().toString().trim(), 0L);
								// 委托数量
								long amount = StringUtils.toLong(entrustAmount, 1L);
								if (canceledNum > 0 && canceledNum <= amount) {
									dialog.dismiss();
									// The input dialog closes first, and a second confirmation
									// must be accepted before any request is sent.
									TradeDialogUtils.showCommonSelectDialog(SSCCActivity.this, "撤单确认", "是否撤单", "取消", new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											dialog.dismiss();
										}
									}, "确认", new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											dialog.dismiss();
											String wtNum = tradeQuery.getInfoByParam("entrust_no");
											if (temp == 4 || temp == 5 || (wtNum != null && wtNum.trim().length() > 0)) {
												showProgressDialog();
												String exchangeStr = tradeQuery.getInfoByParam("exchange_type");
												//请求撤单
												if (temp == 4) {
													// The typed count, not the full entrust amount, is
													// sent as the quantity to cancel.
													TradeRequestAPI.etfCashPurchaseCancel(mHandler, canceledNum, exchangeStr, wtNum, tradeQuery);
												} else if (temp == 5) {
													TradeRequestAPI.etfCashPurchaseCancelPacket(mHandler, canceledNum, exchangeStr, wtNum, tradeQuery);
												}
											} else {
												Tools.showToast("数据错误！缺少委托号");
											}
										}
									});
								} else {
									Tools.showToast("委托数量有误，请重新输入");
								}
							}
						});
						((Button) dialogView.findViewById(R.id.btn_cancel))
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										dialog.dismiss();
									}
								});
						dialog.show();
						// Width is applied after show, at 80% of the display width; on a
						// 1080-pixel-wide display the dialog becomes 864 pixels.
						Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
						WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
						p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
						dialog.getWindow().setAttributes(p); // 设置生效

					} else {
						// Mode 1 path: confirm, then send an internal cancellation keyed by
						// entrust number.
						withDrawIndex = (Integer) v.getTag();
						tradeQuery.setIndex(withDrawIndex);
						String wtNum = tradeQuery.getInfoByParam("entrust_no");
						String msg;
						if (wtNum != null && wtNum.trim().length() > 0) {
							msg = "是否撤单? " + "委托号：" + wtNum;
						} else {
							msg = "是否撤单?";
						}
						TradeDialogUtils.showCommonSelectDialog(SSCCActivity.this, "提示", msg, "取消",
								new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										dialog.dismiss();
									}
								}, "确定", new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										String wtNum = tradeQuery.getInfoByParam("entrust_no");
										Integer.valueOf(type);
										// Without a non-blank entrust number, no request is sent
										// and an error toast appears instead.
										if (wtNum != null && wtNum.trim().length() > 0) {
											showProgressDialog();
											String exchangeStr = tradeQuery.getInfoByParam("exchange_type");
											//请求撤单
											TradeRequestAPI.etfInternalCancellation(mHandler, exchangeStr, wtNum, tradeQuery);
										} else {
											Tools.showToast("数据错误！缺少委托号");
										}
										dialog.dismiss();
									}
								});
					}
				}
			};
		}
		return listener;
	}

	@Override
	protected void handleOtherData(byte[] buffer, int funcId) {
		// Other replies go through the same dispatch, so query and cancel results arriving here
		// are handled the same way.
		handleMessageData(buffer, funcId);
	}
}

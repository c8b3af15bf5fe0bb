/*
 * Shows a tab page that lists entrusts in a RecyclerView built in code and lets the user withdraw
 * one, optionally changing afterwards to another page chosen by the row's direction. onCreate
 * builds the views, gets a TradeWithdrawBusiness from BusinessFactory and attaches the adapter.
 * onResume and the title's right button send the business packet together with the shared handler.
 * The handler shows error dialogs, refills the adapter from list replies, and asks the business
 * whether an event is a withdraw reply. A row tap opens a confirmation dialog that sets or clears
 * needJumpBS and jumpCode before calling withdraw, and a successful reply with a pending jump then
 * calls forwardPageOrActivity.
 */
package com.wellebex.winner.trade.biz.query.withdraw.sx;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialogCallBack;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawBusiness;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TradeWithdrawPageForSx extends TabPage {

	/**
	 * The constructor's context, used to build views, inflate rows and show dialogs.
	 */
	private Context mContext;
	private RecyclerView recyclerView;
	private Adapter adapter;
	protected TradeWithdrawBusiness mWithdrawBiz;
	/**
	 * Made visible when a list reply has zero rows and hidden otherwise.
	 */
	View emptyView;
	/**
	 * -1 and an empty jumpCode mean no jump is pending. Both are set only by the continue button
	 * and are reset after the jump or when a plain withdraw is sent.
	 */
	int needJumpBS = -1;
	String jumpCode = "";
	/**
	 * Any non-empty error info stops processing and shows that text in a simple dialog. A blank or
	 * "0" error number counts as success. Any other error number shows a simple dialog with the
	 * event's error info and stops.
	 */
	HsHandler handler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = INetworkEvent.class.cast(msg.obj);
			if (!Tools.isEmpty(event.getErrorInfo())) {
				Tools.showSimpleDialog(mContext, event.getErrorInfo());
				return;
			}
			if (Tools.isEmpty(event.getErrorNo()) || "0".equals(event.getErrorNo())) {
				if (mWithdrawBiz == null) {
					return;
				}
				// Function ids outside this set are list replies. getItems is called on the
				// business, and a TradeQuery built from the message body feeds the adapter
				// directly.
				if (event.getFunctionId() != 304 &&
						event.getFunctionId() != 7765 &&
						event.getFunctionId() != 719 &&
						event.getFunctionId() != 9995 &&
						event.getFunctionId() != 719 &&
						event.getFunctionId() != 10314) {
					mWithdrawBiz.getItems(event);
					TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());
					if (tradeQuery.getRowCount() > 0) {
						emptyView.setVisibility(GONE);
					} else {
						emptyView.setVisibility(VISIBLE);
					}
					// The adapter keeps this TradeQuery and reads its rows while binding.
					adapter.setData(tradeQuery);
					adapter.notifyDataSetChanged();
				}
				// 处理撤单的返回
				final TypeName typeName = mWithdrawBiz.handleEvent(event);
				if (typeName != null) {
					// With a pending jump (a non-empty jumpCode) and type "0", a toast dialog is
					// shown; both its OK and its dismiss callbacks call forwardPageOrActivity with
					// the direction saved when continue was chosen.
					if (!Tools.isEmpty(jumpCode) && "0".equals(typeName.getType())) {
						ToastDialog dialog1 = new ToastDialog(getContext(), typeName.getName(), R.drawable.success_bg, 1000, new ToastDialogCallBack() {
							@Override
							public void onOkClick() {
								forwardPageOrActivity(needJumpBS);
							}

							@Override
							public void onCancelClick() {

							}

							@Override
							public void onDismiss() {
								forwardPageOrActivity(needJumpBS);
							}
						});
						// Back and outside touches cannot close this dialog.
						dialog1.setCanceledOnTouchOutside(false);
						dialog1.setCancelable(false);
						dialog1.show();
					} else {
						// Any type other than "0", or type "0" with no pending jump, gets a result
						// dialog whose button reloads the list through onResume and then
						// dismisses.
						TradeDialogUtils.getEntrustResultDialog(getContext(), true, typeName.getName(), "", null, "确认",
								new EntrustResultDialog.OnResultClickListener() {
									@Override
									public void OnClick(Dialog dialog) {
										onResume();
										if (dialog != null) {
											dialog.dismiss();
										}
									}
								});
					}
				}
			} else {
				Tools.showSimpleDialog(mContext, event.getErrorInfo());
				return;
			}
		}

		@Override
		public void errorResult() {

		}
	};

	public TradeWithdrawPageForSx(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public TradeWithdrawPageForSx(Context context, TabViewPagerController tabViewPagerController) {
		super(context, tabViewPagerController);
		mContext = context;
	}

	/**
	 * Builds a vertical layout with the RecyclerView at wrap-content height, followed by the empty
	 * view at match-parent size. Both views are always present; only emptyView's visibility
	 * changes later.
	 */
	protected void inflate() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.parseColor("#f4f5fa"));
		recyclerView = new RecyclerView(mContext);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(itemDecoration);
		addView(recyclerView);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		recyclerView.setLayoutParams(lp);

		emptyView = View.inflate(mContext, R.layout.empty_title_listview, null);
		addView(emptyView);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		emptyView.setLayoutParams(lp2);
	}

	@Override
	protected void onCreate() {
		// inflate must come first, because it creates the recyclerView that the adapter is
		// attached to.
		inflate();
		mWithdrawBiz = BusinessFactory.getWithdraw("1-21-4-5");
		adapter = new Adapter();
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		if (mWithdrawBiz != null) {
			TablePacket packet = mWithdrawBiz.getPacket();
			if (packet != null) {
				packet.setInfoByParam("sort_direction", "1");
				TradeRequestAPI.sendJYrequest(packet, handler, true);
			}
		}
	}

	@Override
	protected boolean onDestroy() {
		// Clears pending messages and callbacks on the handler, so replies that are already queued
		// are not handled after the page is destroyed.
		handler.removeCallbacksAndMessages(null);
		return super.onDestroy();
	}

	/**
	 * entrustBs receives the row's entrust_prop value from the adapter. When it is "0" or "买卖", a
	 * three-button dialog offers plain withdraw, withdraw-then-continue and cancel; the continue
	 * label uses the sell wording when bsIntType is 1 and the buy wording otherwise. Any other
	 * value gets a two-button dialog with plain withdraw only.
	 */
	private void showWithDrawDialog(final int id, final String entrustBs, String stockName, String stockcode, String entrustprice, String entrustamount, final int bsIntType) {
		final ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
		items.add(new MiddleListMenuItem("名称", stockName));
		items.add(new MiddleListMenuItem("代码", stockcode));
		items.add(new MiddleListMenuItem("价格", entrustprice));
		items.add(new MiddleListMenuItem("数量", entrustamount));
		if ("0".equals(entrustBs) || "买卖".equals(entrustBs)) {
			TradeDialogUtils.getTradeConfirmDialog("撤单确认", "撤单", bsIntType == 1 ? "撤单后继续卖出" : "撤单后继续买入", "取消",
					new OnDialogClickListener() {
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							// A plain withdraw clears any pending jump, so a jump chosen on an
							// earlier tap is not followed.
							needJumpBS = -1;
							jumpCode = "";
							withdraw(id);
							dialog.dismiss();
						}
					}, new OnDialogClickListener() {
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							// Continue records the direction and code before sending, so the reply
							// handler finds a non-empty jumpCode. For example, a sell row has
							// bsIntType 1, so needJumpBS becomes 1.
							needJumpBS = bsIntType;
							jumpCode = stockcode;
							withdraw(id);
							dialog.dismiss();
						}
					}, new OnDialogClickListener() {
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							dialog.dismiss();
						}
					}, getContext(), items, null
			).create().show();
		} else {
			TradeDialogUtils.getTradeConfirmDialog("撤单确认", new OnDialogClickListener() {

				@Override
				public void onClickListener(MiddleRealMiddleList dialog) {
					dialog.dismiss();

				}
			}, new OnDialogClickListener() {
				@Override
				public void onClickListener(MiddleRealMiddleList dialog) {
					// Clears any pending jump before sending, as in the three-button case.
					needJumpBS = -1;
					jumpCode = "";
					withdraw(id);
					dialog.dismiss();
				}
			}, getContext(), items, null).create().show();
		}
	}

	/**
	 * 发送撤单协议
	 *
	 * @param id
	 */
	protected void withdraw(int id) {
		// Passes the row id and the shared handler to the business; nothing is sent while no
		// business is set.
		if (mWithdrawBiz != null) {
			mWithdrawBiz.withdraw(getContext(), id, handler);
		}
	}

	/**
	 * Does nothing when jumpCode is empty. Otherwise, after 50 ms, it changes page and passes
	 * stock_code in a bundle. jumpType 0 and 1 each select a page id; any other value, such as -1
	 * from a row with no recognised direction, passes an empty page id. The pending state is
	 * cleared only inside the delayed runnable.
	 */
	private void forwardPageOrActivity(final int jumpType) {
		if (!Tools.isEmpty(jumpCode)) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putString("stock_code", jumpCode);
					String pageId = "";
					switch (jumpType) {
						case 0:
							pageId = "1-21-4-1";
							break;
						case 1:
							pageId = "1-21-4-2";
							break;
						default:
							break;
					}
					changePage(pageId, bundle);
					needJumpBS = -1;
					jumpCode = "";
				}
			}, 50);
		}

	}

	/**
	 * Resends the list query without setting sort_direction again.
	 */
	@Override
	public void onTitleRightBtnClick() {
		if (mWithdrawBiz != null) {
			TablePacket packet = mWithdrawBiz.getPacket();
			if (packet != null) {
				TradeRequestAPI.sendJYrequest(packet, handler, true);
			}
		}
	}

	/**
	 * Binds rows directly from the TradeQuery set by the handler. query is null until the first
	 * list reply, and getItemCount returns 0 until then.
	 */
	class Adapter extends RecyclerView.Adapter<ViewHolder> {

		TradeQuery query;

		void setData(TradeQuery query) {
			this.query = query;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.sx_withdraw_item, parent, false);
			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int index) {
			// setIndex moves the query's cursor to this row, so every getInfoByParam call below
			// reads this row's fields.
			query.setIndex(index);
			final String code = query.getInfoByParam("stock_code");
			String name = query.getInfoByParam("stock_name");
			String time = query.getInfoByParam("entrust_time");
			final String price = query.getInfoByParam("entrust_price");
			final String amount = query.getInfoByParam("entrust_amount");
			String state = query.getInfoByParam("entrust_status");
			String deal = query.getInfoByParam("business_amount");
			final String entrustProp = query.getInfoByParam("entrust_prop");
			final int finalBS;
			int bsType = -1;
			// entrust_bs may be a code or a word. "1" or "买入" selects the buy icon and type 0, and
			// "2" or "卖出" selects the sell icon and type 1. Any other value keeps the holder's
			// previous icon and leaves the type at -1.
			if ("1".equals(query.getInfoByParam("entrust_bs")) || "买入".equals(query.getInfoByParam("entrust_bs"))) {
				holder.bsDirection.setImageDrawable(getResources().getDrawable(R.drawable.sx_direction_buy_icon));
				bsType = 0;
			} else if ("2".equals(query.getInfoByParam("entrust_bs")) || "卖出".equals(query.getInfoByParam("entrust_bs"))) {
				holder.bsDirection.setImageDrawable(getResources().getDrawable(R.drawable.sx_direction_sell_icon));
				bsType = 1;
			}
			finalBS = bsType;
			holder.nameTV.setText(name);
			holder.codeTV.setText(code);
			// entrust_time is parsed as HHmmss and reformatted, so "143005" becomes "14:30:05". On
			// a ParseException the raw text is shown and the error is logged.
			SimpleDateFormat format = new SimpleDateFormat("HHmmss", Locale.getDefault());
			try {
				Date parse = format.parse(time);
				SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
				time = format2.format(parse);
			} catch (ParseException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
			holder.timeTV.setText(time);
			holder.priceTV.setText(price);
			holder.amountTV.setText(amount);
			holder.stateTV.setText(state);
			holder.dealTV.setText(deal);
			// The click captures the binding position as the withdraw id and passes entrustProp as
			// the dialog's entrustBs.
			holder.rootView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showWithDrawDialog(index, entrustProp, name, code, price, amount, finalBS);
				}
			});
		}

		@Override
		public int getItemCount() {
			int count = 0;
			if (query != null) {
				count = query.getRowCount();
			}
			return count;
		}
	}

	/**
	 * Looks up each child view of sx_withdraw_item once per holder, so binding does not have to
	 * search again.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		View rootView;
		ImageView bsDirection;
		TextView nameTV;
		TextView codeTV;
		TextView timeTV;
		TextView priceTV;
		TextView amountTV;
		TextView stateTV;
		TextView dealTV;

		public ViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			bsDirection = (ImageView) itemView.findViewById(R.id.bs_direction);
			nameTV = (TextView) itemView.findViewById(R.id.name_tv);
			codeTV = (TextView) itemView.findViewById(R.id.code_tv);
			timeTV = (TextView) itemView.findViewById(R.id.time_tv);
			priceTV = (TextView) itemView.findViewById(R.id.price_tv);
			amountTV = (TextView) itemView.findViewById(R.id.amount_tv);
			stateTV = (TextView) itemView.findViewById(R.id.state_tv);
			dealTV = (TextView) itemView.findViewById(R.id.deal_tv);
		}
	}
}

/*
 * Gates a new-stock purchase behind account-permission checks before calling Operation.submit.
 * submitBuyOperation has StockAccountQueryManager query the stock account. Then requestConfig
 * sends a config query whose reply, handled in mHandler, fills config and, when non-blank, runs
 * doBuyOperation. doBuyOperation compares the holder-rights string for the order's exchange and
 * account with the stock type and server switches. It then submits, shows a dialog, or opens
 * showSign, whose popups report back through signListener to resume or cancel the order.
 */
package com.wellebex.winner.trade.biz.newstock.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.biz.sign.CdrProtocolPopwindow;
import com.wellebex.winner.trade.biz.sign.KCBProtocolPopwindow;
import com.wellebex.winner.trade.biz.sign.SignListener;
import com.wellebex.winner.trade.biz.sign.SignType;
import com.wellebex.winner.trade.biz.sign.UkProtocolPopwindow;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class BuyOperationHelper {

	private Session mSession;
	private StockType stockType;
	private String stockSubType;
	private final Context mContext;
	/**
	 * Passed to the account query and, as is_dbw_back, to the CDR and KCB protocol popups; set it
	 * with setDbwBack before submitBuyOperation so the query sees it.
	 */
	private boolean isDbwBack = false;

	private final Operation mOperation;

	/**协议配置*/
	private String config = "";

	/**
	 * 回调
	 */
	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
            // The reply's data_type picks which field holds the value: 0 is char_config, 1 is
            // int_config, 2 is str_config; any other type leaves config as it was.
            INetworkEvent notifyData = (INetworkEvent) msg.obj;
			TradePacket packet = new TradePacket(notifyData.getMessageBody());
			String dataType = packet.getInfoByParam("data_type");
			if ("0".equals(dataType)) {
				config = packet.getInfoByParam("char_config");
			} else if ("1".equals(dataType)) {
				config = packet.getInfoByParam("int_config");
			} else if ("2".equals(dataType)) {
				config = packet.getInfoByParam("str_config");
			}

			// Only a non-blank value continues the purchase, by posting doBuyOperation to this
			// handler; errorResult takes no action.
			if (!TradeTools.isTrimEmpty(config)) {
				post(new Runnable() {
					@Override
					public void run() {
						doBuyOperation();
					}
				});
			}

		}

		@Override
		public void errorResult() {

		}
	};

	/**
	 * Called back by the protocol popups. For a stock type "g" order, a finished KCB signing
	 * chains to the CDR prompt (or to a no-permission dialog when cdr_auth_open_channel is 2) when
	 * C is missing and needCheckCdrAuthority holds. A CDR signing submits, and other sign types
	 * return without submitting. Orders of other stock types submit on any success.
	 */
	SignListener signListener = new SignListener() {
		@Override
		public void signSuccess(SignType signType) {
			if (stockType.getStockType().equals("g")) {
				if (signType == SignType.KCB) {
					String holderRight1 = "";
					// An empty rights map leaves holderRight1 as "", which lacks C and so takes
					// the CDR check.
					if (!mSession.getCurHolderRightsMap().isEmpty()) {
						holderRight1 = mSession.getCurHolderRightsMap().get(
								mOperation.getExchangeType() + "_" + mOperation.getAccount());
					}
					if (holderRight1 == null || !holderRight1.contains("C")) {
						if (needCheckCdrAuthority()) {
							if (HsConfiguration.getInstance().getParamConfig().getConfig("cdr_auth_open_channel").equals("2")) {
								Tools.showSimpleDialog(mContext, mContext.getResources().getString(R.string.no_cdr_permission));
								return;
							}
							showSign("存托凭证(" + mOperation.getCode() + ")需要开通相应的权限", SignType.CDR);
							return;
						}
					}
				} else if (signType == SignType.CDR) {

				} else {
					return;
				}
			}
			mOperation.submit();
		}

		@Override
		public void cancelSubmit() {
			mOperation.cancelSubmit();
		}
	};
	/**
	 * 构造器
	 */
	public BuyOperationHelper(Context context, final Operation operation) {

		this.mOperation = operation;
		this.mContext = context;
	}

	/**
	 * 设置是代办处买新股
	 */
	public void setDbwBack(boolean isDbwBack) {
		this.isDbwBack = isDbwBack;
	}

	/**
	 * 申购操作
	 */
	public void submitBuyOperation(StockType stockType, Session session) {
		if (stockType == null) {// 异常情况，这里就当走了正常流程，执行下单
			mOperation.submit();
		} else {
			// Session and types are stored before the asynchronous account query because
			// doBuyOperation and signListener read them later; requestConfig runs only when the
			// query calls onComplete.
			mSession = session;
			stockSubType = stockType.getSubStockType();
			this.stockType = stockType;
			StockAccountQueryManager.getInstance().queryStockAccount(new ConfigRequestCallback() {
				@Override
				public void onComplete() {
					requestConfig(mSession);
				}
			}, session, isDbwBack);
		}
	}

	/**
	 * Type "d" with subtype "d1" submits at once for margin sessions, and otherwise needs F when
	 * is_support_uk_trade is 0. Type "e" needs O when is_support_kcb_trade is 0. Type "g", under
	 * that same switch, needs O and then C if needCheckCdrAuthority holds. A missing right ends in
	 * a dialog or showSign and returns; everything else submits. For example, rights "AO" on a
	 * type "e" order submit directly.
	 */
	private void doBuyOperation() {
		String holderRight = mSession.getCurHolderRightsMap().get(
				mOperation.getExchangeType() + "_" + mOperation.getAccount());
		if (stockType.getStockType().equals("d")) {
			if (stockSubType.equals("d1")) {
				if (mSession.isMarginType()) {
					mOperation.submit();
					return;
				}
				if (HsConfiguration.getInstance().getParamConfig().getConfig("is_support_uk_trade").equals("0")) {
					if (holderRight == null || !holderRight.contains("F")) {
						if (HsConfiguration.getInstance().getParamConfig().getConfig("uk_auth_open_channel").equals("2")) {
							Tools.showSimpleDialog(mContext, mContext.getResources().getString(R.string.no_cdr_permission));
							return;
						}
						showSign("沪伦通(" + mOperation.getCode() + ")需要开通相应的权限", SignType.UK);
						return;
					}
				}
			}
			mOperation.submit();
			return;
		} else if (stockType.getStockType().equals("e")) {
			if (HsConfiguration.getInstance().getParamConfig().getConfig("is_support_kcb_trade").equals("0")) {
				if (holderRight == null || !holderRight.contains("O")) {
					checkKcbAuthority();
					return;
				}
			}
			mOperation.submit();
		} else if (stockType.getStockType().equals("g")) {

			if (HsConfiguration.getInstance().getParamConfig().getConfig("is_support_kcb_trade").equals("0")) {
				if (holderRight == null || !holderRight.contains("O")) {
					checkKcbAuthority();
					return;
				}
				// Reached only when holderRight contains O, so it is non-null here.
				if (!holderRight.contains("C")) {
					if (needCheckCdrAuthority()) {
						if (HsConfiguration.getInstance().getParamConfig().getConfig("cdr_auth_open_channel").equals("2")) {
							if (Tools.isZYZQ()) {
								Tools.showSimpleDialog(mContext, "您暂没有科创板交易权限,请去业务办理平台开通交易权限！");
							} else if (Tools.isHCZQ()) {
								Tools.showSimpleDialog(mContext, "提示", "科创版需要开通相应业务权限，请前往“网上营业厅”点击开通", "我知道了", new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										dialog.dismiss();
									}
								});
							} else {
								Tools.showSimpleDialog(mContext, mContext.getResources().getString(R.string.no_cdr_permission));
							}
						} else {
							showSign("存托凭证(" + mOperation.getCode() + ")需要开通相应的权限", SignType.CDR);
						}
						return;
					}
				}
			}
			mOperation.submit();

		}else{
			mOperation.submit();
		}

	}

	/**
	 * When kcb_auth_open_channel is 2 the user only gets a message, worded by the Tools.isZYZQ and
	 * Tools.isHCZQ checks; any other value offers signing through showSign with SignType.KCB.
	 */
	private void checkKcbAuthority() {
		if (HsConfiguration.getInstance().getParamConfig().getConfig("kcb_auth_open_channel").equals("2")) {
			if (Tools.isZYZQ()) {
				Tools.showSimpleDialog(mContext, "您暂没有科创板交易权限,请去业务办理平台开通交易权限！");
			} else if (Tools.isHCZQ()) {
				Tools.showSimpleDialog(mContext, "提示", "科创版需要开通相应业务权限，请前往“网上营业厅”点击开通", "我知道了", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
			} else {
				Tools.showSimpleDialog(mContext, mContext.getResources().getString(R.string.no_cdr_permission));
			}
		} else {
			showSign("交易科创板(" + mOperation.getCode() + ")需要开通相应的权限", SignType.KCB);
		}
	}

	/***
	 * 请求配置项
	 */
	private void requestConfig(Session session) {
		// Without a session no config is requested, so doBuyOperation never runs and nothing is
		// submitted.
		if (session == null) {
			return;
		}

		// 判断是否是两融账户
		int type = 103;
		// The first TradePacket argument is 112 for margin sessions and 103 for all others.
		if (session.isMarginType()) {
			type = 112;
		} else if (session.isStockType()) {
		}

		// 查询配置项
		TradePacket tradePacket = new TradePacket(type, 65195);
		tradePacket.setInfoByParam("config_no", "3262");
		TradeRequestAPI.sendJYrequest(tradePacket, mHandler);
	}

	/**
	 * The ok button dismisses and dispatches to signUk, signKCB or signCdr by signType. The cancel
	 * button dismisses and calls cancelSubmit, dropping the order.
	 */
	public void showSign(String content, final SignType signType) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext, 3).create();
		View view = DialogUtils.getView(mContext, dialog, R.layout.alert_dialog_default, content, null, false);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setText("我知道了");
		btn_ok.setText(Tools.isHXZQ() ? "去掌厅" : "马上开通");
		btn_ok.setTextColor(0xFFF24957);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (signType == SignType.UK) {
					signUk();
				} else if (signType == SignType.KCB) {
					signKCB();
				} else if (signType == SignType.CDR) {
					signCdr();
				}
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.dismiss();
				mOperation.cancelSubmit();
			}
		});

	}

	/**
	 * With uk_auth_open_channel 0 a protocol popup opens with signListener attached, so a signing
	 * resumes through signSuccess; mContext must then be an AbstractTradeActivity. With 1 it only
	 * navigates, and only when Tools.isHXZQ holds; other values do nothing.
	 */
	public void signUk() {
		String channel = HsConfiguration
				.getInstance().getParamConfig().getConfig("uk_auth_open_channel");
		if (channel.equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("protocol_config", "protocol_uk");// 协议内容的url key
			intent.putExtra("page_title", "沪伦通风险揭示书");
			intent.putExtra("title_name", "沪伦通风险揭示书");
			intent.putExtra("stcok_account", mOperation.getAccount());
			intent.putExtra("exchange_type", mOperation.getExchangeType());
			UkProtocolPopwindow popWindow = new UkProtocolPopwindow((AbstractTradeActivity) mContext, intent);
			popWindow.setUkProtocolListener(signListener);
			popWindow.showPop();

		} else if (channel.equals("1")) {
			if (Tools.isHXZQ()) {
				goToHxzqZhangTing();
			}
		}
	}

	/**
	 * Opens the page configured under hxzq_wangting_url through the trade forward route.
	 */
	private void goToHxzqZhangTing() {
		Intent it = new Intent();
		it.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
		it.putExtra("activity_title_key", "示例掌厅");
		TradeForwardUtils.forward(mContext, "1-826", it);
	}

	/**
	 * Same channel handling as signUk, but the popup also receives is_dbw_back and the session.
	 */
	public void signCdr() {
		String channel = HsConfiguration
				.getInstance().getParamConfig().getConfig("cdr_auth_open_channel");
		if (channel.equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("protocol_config", "protocol_cdr");// 协议内容的url key
			intent.putExtra("page_title", "CDR存托凭证风险揭示书");
			intent.putExtra("title_name", "CDR存托凭证风险揭示书");
			intent.putExtra("stcok_account", mOperation.getAccount());
			intent.putExtra("exchange_type", mOperation.getExchangeType());
			intent.putExtra("is_dbw_back", isDbwBack);
			CdrProtocolPopwindow popWindow = new CdrProtocolPopwindow((AbstractTradeActivity) mContext, intent);
			popWindow.setCdrProtocolListener(signListener);
			popWindow.setSession(mSession);
			popWindow.showPop();
		} else if (channel.equals("1")) {
			if (Tools.isHXZQ()) {
				goToHxzqZhangTing();
			}
		}
	}

	/**
	 * Like signCdr, except the context is cast to AbstractBaseActivity and the listener is
	 * attached through setUkProtocolListener.
	 */
	public void signKCB() {
		String channel = HsConfiguration
				.getInstance().getParamConfig().getConfig("kcb_auth_open_channel");
		if (channel.equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("protocol_config", "protocol_kcb");// 协议内容的url key
			intent.putExtra("page_title", "科创板风险揭示及协议书");
			intent.putExtra("title_name", "科创板风险揭示及协议书");
			intent.putExtra("stcok_account", mOperation.getAccount());
			intent.putExtra("exchange_type", mOperation.getExchangeType());
			intent.putExtra("is_dbw_back", isDbwBack);
			KCBProtocolPopwindow popWindow = new KCBProtocolPopwindow((AbstractBaseActivity) mContext, intent);
			popWindow.setUkProtocolListener(signListener);
			popWindow.setSession(mSession);
			popWindow.showPop();
		} else if (channel.equals("1")) {
			if (Tools.isHXZQ()) {
				goToHxzqZhangTing();
			}
		}
	}

	/**
	 * 是否检查 权限
	 */
	private boolean needCheckCdrAuthority() {
		// True only when config is exactly "1"; a blank or any other value skips the C-right
		// check.
		return !TradeTools.isTrimEmpty(config) && "1".equals(config);
	}
}

/*
 * Buy-order entry screen that adds delisting and risk-warning checks to the inherited entrust
 * flow. Responses to the enable-amount queries (function ids 301 and 13001) also carry delisting
 * fields, which getDelistInfo caches and reset clears. On submit, sendSubmitRequest stores the
 * order packet. When requirement "1-27" is configured and the cached plate is "Z" or "S", it shows
 * a warning dialog and checks whether the matching agreement is signed. If it isn't, the agreement
 * can be shown and a sign request sent. The stored packet goes to the parent's submit only after
 * the signature is confirmed or a successful sign response (262 or 264) arrives; cancel and error
 * paths call setEntrustEnable(true).
 */
package com.wellebex.winner.trade.biz.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginRiskSignPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.EntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 买入委托的Activity
 * 
 */
public abstract class BuyEntrustActivity extends EntrustActivity {

	/**
	 * When true, queryEnableAmount skips all of its work.
	 */
	private boolean XGSG_FLAG = false;

	/***************** 风险警示 */
	protected String riskFlag;

	/***************** 退市换板 */
	protected boolean mEnableDelistFunc; // 是否启动退市换板功能
	/** 股票板块标识（Z、S） */
	private String mStockPlate;
	/** 最后交易日 */
	private String mDelistDate;
	/** 剩余天数 */
	private String mResidualDays;
	/** 警示信息 */
	private String mWarningInfo;
	/** 记录提交时的委托数据包 */
	private TablePacket mSubmitTablePacket;

	/**
	 * Copies the four delisting fields from any response packet. A null or empty packet leaves the
	 * earlier values in place, so only reset clears them.
	 */
	private void getDelistInfo(TablePacket packet) {
		if (packet != null && packet.getRowCount() > 0) {
			mStockPlate = packet.getInfoByParam("stock_plate");
			mDelistDate = packet.getInfoByParam("delist_date");
			mResidualDays = packet.getInfoByParam("residual_days");
			mWarningInfo = packet.getInfoByParam("warning_info");
		}
	}

	/**
	 * Clears the cached delisting fields before the parent reset, so a plate cached for the
	 * previous stock cannot open delisting dialogs for the next one.
	 */
	@Override
	protected void reset(boolean updateAccount) {
		mStockPlate = "";
		mDelistDate = "";
		mResidualDays = "";
		mWarningInfo = "";
		super.reset(updateAccount);
	}

	/**
	 * The packet is kept in a field because the dialog and signing path is asynchronous and
	 * submits it later from a callback. For example, plate "Z" with trade_enable_delist true opens
	 * the delisting notice, while with it false the order is refused. Plate "S" opens the
	 * risk-warning notice. Any other plate, including "" after reset, submits at once.
	 */
	@Override
	protected void sendSubmitRequest(TablePacket data) {
		mSubmitTablePacket = data;

		if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-27")
				&& "Z".equals(mStockPlate)) {
			if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_enable_delist")) {
				showDelistWarnning();
			} else {
				showForbiddenDelistWarnning();
			}

		} else if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-27")
				&& "S".equals(mStockPlate)) {
			showDelistRiskWarnning();
		} else {
			super.sendSubmitRequest(mSubmitTablePacket);
		}
	}

	/** 检查风险警示协议签署状态，未签署时提示签署 */
	private void checkDelistRiskSignedStatus() {
		// A signature recorded for this exchange type and stock account submits the stored packet
		// directly. Otherwise a non-blank trade_forbidden_sign message is shown instead of the
		// agreement, and the order button is re-enabled.
		if (TradeAccountUtils.isSignedForRiskDelist(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount())) {
			super.sendSubmitRequest(mSubmitTablePacket);
		} else {
			String configMsg = HsConfiguration.getInstance().getParamConfig().getConfig("trade_forbidden_sign");
			if (Tools.isTrimEmpty(configMsg)) {
				// Block 4352 selects special_block_sh_s and 4608 selects special_block_sz_s. Any
				// other block leaves protocol as "", so the sign dialog opens with an empty
				// message.
				int block = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
				String protocol = "";
				if (block == 4352) {
					protocol = HsConfiguration.getInstance().getParamConfig().getConfig("special_block_sh_s");
				} else if (block == 4608) {
					protocol = HsConfiguration.getInstance().getParamConfig().getConfig("special_block_sz_s");
				}
				showDelistRiskSignDialog(protocol);
			} else {
				setEntrustEnable(true);
				TradeDialogUtils.showCommonSelectDialog(this, "协议签署提示", configMsg, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
			}
		}
	}

	/**
	 * Non-cancelable agreement dialog. The isClicked guard makes repeated taps on confirm dismiss
	 * the dialog and send only one sign request. Cancel re-enables the order button without
	 * submitting.
	 */
	private void showDelistRiskSignDialog(String protocol) {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("风险警示协议签署").setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								setEntrustEnable(true);
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							boolean isClicked = false;

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (!isClicked) {
									isClicked = true;
									dialog.dismiss();
									sendRiskSignRequest();
								}
							}
						}).create();
		// Text starting with "http" is treated as a page address and loaded into an embedded
		// WebView shown in the dialog. Any other text is shown as the dialog message.
		if (protocol.startsWith("http")) {
			WebView webView = new WebView(this);
			// Links followed inside the agreement page load in this same WebView, keeping the
			// reader inside the dialog.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
				}

			});
			webView.loadUrl(protocol);
			dialog.setView(webView);
		} else {
			dialog.setMessage(protocol);
		}

		dialog.show();

	}

	/**
	 * The batch info joins exchange type and stock account with a comma. For example, exchange
	 * type "1" and account "A001" give "1,A001". handleResponseData parses function id 264 as
	 * SecuSignRiskPacket and routes it to processRiskSignResults.
	 */
	private void sendRiskSignRequest() {
		if (TradeAccountUtils.isMarginTrade()) {
			MarginRiskSignPacket packet = new MarginRiskSignPacket();
			packet.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + "," + mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.sendJYrequest(packet, mHandler);

		} else {
			SecuSignRiskPacket packet = new SecuSignRiskPacket();
			packet.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + "," + mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}

	/**
	 * Notice for plate "S". Its text is the stock code, the name and the server's warning info.
	 * Confirm leads once to checkDelistRiskSignedStatus; cancel re-enables the order button.
	 */
	private void showDelistRiskWarnning() {
		TradeDialogUtils.showCommonSelectDialog(this, "风险警示股票通知", "股票代码：" + this.mStock.getCode() + "\n" + "股票名称："
				+ mTradeNormalEntrustView.getStockName() + "\n" + mWarningInfo, "取消", new CommonSelectDialog.OnDialogClickListener() {
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				setEntrustEnable(true);

			}
		}, "确定", new CommonSelectDialog.OnDialogClickListener() {
			boolean clicked;

			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				if (!clicked) {
					clicked = true;

					checkDelistRiskSignedStatus();
				}

			}

		});
	}

	/**
	 * Shown for plate "Z" when delisting trading is disabled. It has no confirm path, so the
	 * stored packet is never submitted; closing it only re-enables the order button.
	 */
	private void showForbiddenDelistWarnning() {
		TradeDialogUtils.showCommonSelectDialog(this, "退市股票通知", "股票代码：" + this.mStock.getCode() + "\n" + "股票名称："
				+ mTradeNormalEntrustView.getStockName() + "\n" + "最后交易日：" + this.mDelistDate + "\n" + "不允许进行委托！",
				new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						setEntrustEnable(true);
						dialog.dismiss();
					}
				});
	}

	/**
	 * Message body for the plate "Z" notice. Unlike the risk notice, it adds the last trading day
	 * before the warning info.
	 */
	private String getWarnningInfo() {
		return "股票代码：" + this.mStock.getCode() + "\n" + "股票名称：" + mTradeNormalEntrustView.getStockName() + "\n" + "最后交易日："
				+ this.mDelistDate + "\n" + mWarningInfo;
	}

	/**
	 * The clicked flag limits the confirm action to one call of checkSignedStatus, even if the
	 * button is tapped again before the dialog closes.
	 */
	private void showDelistWarnning() {
		TradeDialogUtils.showCommonSelectDialog(this, "退市股票通知", getWarnningInfo(), "取消", new CommonSelectDialog.OnDialogClickListener() {
			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				setEntrustEnable(true);
			}
		}, "确定", new CommonSelectDialog.OnDialogClickListener() {
			boolean clicked;

			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				if (!clicked) {
					clicked = true;
					dialog.dismiss();
					checkSignedStatus();
				}
			}
		});
	}

	/**
	 * Mirrors checkDelistRiskSignedStatus for plate "Z". It checks isSignedForDelist instead,
	 * reads the special_block_*_z keys and signs through showDelistSignDialog.
	 */
	private void checkSignedStatus() {
		if (TradeAccountUtils.isSignedForDelist(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount())) {
			super.sendSubmitRequest(mSubmitTablePacket);
		} else {
			String configMsg = HsConfiguration.getInstance().getParamConfig().getConfig("trade_forbidden_sign");
			if (Tools.isTrimEmpty(configMsg)) {
				int block = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
				String protocol = "";
				if (block == 4352) {
					protocol = HsConfiguration.getInstance().getParamConfig().getConfig("special_block_sh_z");
				} else if (block == 4608) {
					protocol = HsConfiguration.getInstance().getParamConfig().getConfig("special_block_sz_z");
				}
				showDelistSignDialog(protocol);
			} else {
				setEntrustEnable(true);
				TradeDialogUtils.showCommonSelectDialog(this, "协议签署提示", configMsg, "确定", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
			}
		}
	}

	/**
	 * Same layout and single-click guard as showDelistRiskSignDialog. Its confirm button sends the
	 * delisting sign request instead of the risk one.
	 */
	private void showDelistSignDialog(String protocol) {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("风险协议签署").setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								setEntrustEnable(true);
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							boolean isClicked = false;

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (!isClicked) {
									isClicked = true;
									dialog.dismiss();
									sendSignRequest();
								}
							}
						}).create();
		if (protocol.startsWith("http")) {
			WebView webView = new WebView(this);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
				}

			});
			webView.loadUrl(protocol);
			dialog.setView(webView);
		} else {
			dialog.setMessage(protocol);
		}

		dialog.show();

	}

	/**
	 * Unlike sendRiskSignRequest, each packet gets TradeRequestAPI's fixed parameters before it is
	 * sent. Both the margin and the ordinary packet carry the same "exchangeType,stockAccount"
	 * batch info.
	 */
	private void sendSignRequest() {
		if (TradeAccountUtils.isMarginTrade()) {
			MarginDelistingSubscribePacket packet = new MarginDelistingSubscribePacket();
			packet.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + "," + mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.setFixedParams(packet);

			TradeRequestAPI.sendJYrequest(packet, mHandler);
		} else {
			DelistingSubscribePacket packet = new DelistingSubscribePacket();
			packet.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + "," + mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.setFixedParams(packet);

			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}

	/**
	 * Success needs three things: a blank error info, an error number that is blank or "0", and an
	 * error code that is blank or "0". On success the signature is recorded locally, so later
	 * orders for this account skip the dialogs, and the stored packet is submitted. For example,
	 * error number "0" with error code "-1" toasts getErrorResult and re-enables the button.
	 */
	private void processSignResults(DelistingSubscribePacket packet) {
		if (Tools.isTrimEmpty(packet.getErrorInfo()) && (Tools.isTrimEmpty(packet.getErrorNo()) || packet.getErrorNo().equals("0"))) {
			if ("0".equals(packet.getErrorCode()) || Tools.isTrimEmpty(packet.getErrorCode())) {
				TradeAccountUtils.setSignedForDelist(mTradeNormalEntrustView.getExchangeType(),
						mTradeNormalEntrustView.getStockAccount());
				super.sendSubmitRequest(mSubmitTablePacket);
			} else {
				setEntrustEnable(true);
				Tools.showToast(packet.getErrorResult());
			}
		} else {
			setEntrustEnable(true);
			Tools.showToast(Tools.isTrimEmpty(packet.getErrorInfo()) ? packet.getErrorResult() : packet.getErrorInfo());
		}
		// The stock account is reloaded after every sign response, whether it succeeded or not.
		TradeAccountUtils.loadStockAccount();
	}

	/**
	 * Only the error code is checked here: blank or "0" records the risk signature and submits the
	 * stored packet. Any other code shows getErrorResult and re-enables the order button.
	 */
	private void processRiskSignResults(SecuSignRiskPacket packet) {
		if ("0".equals(packet.getErrorCode()) || Tools.isTrimEmpty(packet.getErrorCode())) {
			TradeAccountUtils.setSignedForDelistRisk(mTradeNormalEntrustView.getExchangeType(),
					mTradeNormalEntrustView.getStockAccount());
			super.sendSubmitRequest(mSubmitTablePacket);

		} else {
			setEntrustEnable(true);
			Tools.showToast(packet.getErrorResult());
		}
		TradeAccountUtils.loadStockAccount();

	}

	/**
	 * Runs after the parent's page setup, so the buy-specific label and button text replace
	 * whatever the parent set.
	 */
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mEntrustBsName = "委托买入";
		setOkButtonStyle(0, "买入");
		mTradeNormalEntrustView.setDividedMod(100, "1");
	}

	/**
	 * Does nothing until a stock is selected. The request is keyed on the stock's code info.
	 */
	protected void queryHand(String m_Price) {
		if (mStock != null)
			TradeRequestAPI.getFieldsPacketHand(mStock.getCodeInfo(), mHandler);
	}

	/**
	 * Needs a selected stock and a non-empty stock account, and shows a toast when the account is
	 * missing. A blank prop or PROP_VALUE_0 needs a numeric price. For example, "10.5" is sent
	 * with prop PROP_VALUE_0, while "abc" or a blank price sends nothing. For any other prop the
	 * price is replaced with "1". Stock accounts use EntrustPricePacket and margin accounts use
	 * MarginEnabledAmountQuery, both with entrust_bs "1". If the account is neither, no query is
	 * sent.
	 */
	@Override
	protected void queryEnableAmount(String m_Price) {
		if (!XGSG_FLAG) {
			if (null == mStock) {
				return;
			}

			String stockAccount = mTradeNormalEntrustView.getStockAccount();

			if (stockAccount == null || stockAccount.length() <= 0) {
				Tools.showToast("股东代码不存在!");
				return;
			}

			String strEnstrustProp = mTradeNormalEntrustView.getEntrustProp();
			if (Tools.isTrimEmpty(strEnstrustProp) || Keys.PROP_VALUE_0.equals(strEnstrustProp)) {
				if (!Tools.isTrimEmpty(m_Price)) {
					if (Tools.isFloat(m_Price) == false) {
						return;
					}
					strEnstrustProp = Keys.PROP_VALUE_0.toString();
				} else {
					return;
				}
			} else {
				m_Price = "1";
			}

			if (TradeAccountUtils.isStockTrade()) {
				EntrustPricePacket packet = new EntrustPricePacket();
				packet.setStockAccount(stockAccount);
				packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
				packet.setStockCode(mStock.getCode());
				packet.setEntrustPrice(m_Price);
				packet.setEntrustProp(strEnstrustProp);
				packet.setEntrustBs("1");
				TradeRequestAPI.queryStockEnableAmount(packet, mHandler);
			} else if (TradeAccountUtils.isMarginTrade()) {
				MarginEnabledAmountQuery query = new MarginEnabledAmountQuery();
				query.setStockAccount(stockAccount);
				query.setExchangeType(mTradeNormalEntrustView.getExchangeType());
				query.setStockCode(mStock.getCode());
				query.setEntrustPrice(m_Price);
				query.setEntrustProp(strEnstrustProp);
				query.setEntrustBs("1");
				TradeRequestAPI.sendJYrequest(query, mHandler);
			}
		}
	}

	@Override
	protected void onPriceReceived(String m_NewPrice, String m_Buy1, String m_Buy2, String m_Buy3, String m_Buy4) {
		super.onPriceReceived(m_NewPrice, m_Buy1, m_Buy2, m_Buy3, m_Buy4);

		mTradeNormalEntrustView.getPrice();
		// 依次取第一个有效的价格填入委托价格
		if (!Tools.isTrimEmpty(m_Buy1) && Float.parseFloat(m_Buy1) > 0.00001) {
			mTradeNormalEntrustView.setPriceAndFocusAmount(m_Buy1);
		} else if (!Tools.isTrimEmpty(m_Buy2) && Float.parseFloat(m_Buy2) > 0.00001) {
			mTradeNormalEntrustView.setPriceAndFocusAmount(m_Buy2);
		} else if (!Tools.isTrimEmpty(m_Buy3) && Float.parseFloat(m_Buy3) > 0.00001) {
			mTradeNormalEntrustView.setPriceAndFocusAmount(m_Buy3);
		} else if (!Tools.isTrimEmpty(m_Buy4) && Float.parseFloat(m_Buy4) > 0.00001) {
			mTradeNormalEntrustView.setPriceAndFocusAmount(m_Buy4);
		}
	}

	/**
	 * The risk-match flag is stored before the error check, so it is updated even when the query
	 * failed. A failure with blank error info changes nothing on screen.
	 */
	protected void processEnableAmountResults(EntrustPricePacket pkt) {
		// 风险匹配标识
		this.riskFlag = pkt.getEligRiskmatchFlag();

		if (Tools.isTrimEmpty(pkt.getErrorNum()) || "0".equals(pkt.getErrorNum())) {
			mTradeNormalEntrustView.setEnableAmount(pkt.getEnableAmount());
		} else if (!Tools.isTrimEmpty(pkt.getErrorInfo())) {
			Tools.showToast(pkt.getErrorInfo());
		}
	}

	/**
	 * Same success rule as processEnableAmountResults, applied to the packet handled under
	 * function id 13001.
	 */
	private void processCultrualEnableAmountResults(OTCGainCanBuyCount item) {

		if (Tools.isTrimEmpty(item.getErrorNum()) || "0".equals(item.getErrorNum())) {
			mTradeNormalEntrustView.setEnableAmount(item.getEnableAmount());
		} else if (!Tools.isTrimEmpty(item.getErrorInfo())) {
			Tools.showToast(item.getErrorInfo());
		}
	}

	/**
	 * The margin reply reports its error through getErrorNo rather than getErrorNum. Success is
	 * still a blank value or "0".
	 */
	private void processMarginEnableAmountResults(MarginEnabledAmountQuery item) {

		if (Tools.isTrimEmpty(item.getErrorNo()) || "0".equals(item.getErrorNo())) {
			mTradeNormalEntrustView.setEnableAmount(item.getEnableAmount());
		} else if (!Tools.isTrimEmpty(item.getErrorInfo())) {
			Tools.showToast(item.getErrorInfo());
		}
	}

	/**
	 * Function id 301 is parsed according to the current account type. A stock account uses
	 * EntrustPricePacket and a margin account uses MarginEnabledAmountQuery; for any other account
	 * type, 301 is left unparsed. Only these two branches return true. The 262, 264 and 13001
	 * branches handle their packets but still return false.
	 */
	@Override
	protected boolean handleResponseData(INetworkEvent message) {
		boolean isProcessed = false;
		if (message != null) {

			if (301 == message.getFunctionId() && TradeAccountUtils.isStockTrade()) {
				EntrustPricePacket pkt = new EntrustPricePacket(message.getMessageBody());
				getDelistInfo(pkt);
				processEnableAmountResults(pkt);
				isProcessed = true;
			} else if (301 == message.getFunctionId() && TradeAccountUtils.isMarginTrade()) {
				MarginEnabledAmountQuery query = new MarginEnabledAmountQuery(message.getMessageBody());
				getDelistInfo(query);
				processMarginEnableAmountResults(query);
				isProcessed = true;
			} else if (262 == message.getFunctionId()) {
				DelistingSubscribePacket pkt = new DelistingSubscribePacket(message.getMessageBody());
				processSignResults(pkt);
			} else if (264 == message.getFunctionId()) {
				SecuSignRiskPacket pkt = new SecuSignRiskPacket(message.getMessageBody());
				processRiskSignResults(pkt);
			} else if (13001 == message.getFunctionId()) {
				OTCGainCanBuyCount item = new OTCGainCanBuyCount(message.getMessageBody());
				getDelistInfo(item);
				processCultrualEnableAmountResults(item);
			}
		}
		return isProcessed;
	}

	/**
	 * If the prop name equals PROP_0, the amount is queried with the price already typed in, or
	 * not at all if it is blank, and the packet is ignored. A null packet with another prop does
	 * nothing. Otherwise sell price 1 is preferred and buy price 1 is the fallback. For example, a
	 * blank sell1 with buy1 "8.20" queries with 8.20.
	 */
	protected void onTrendLoaded(QuoteTrendPacket packet) {
		if (packet == null || Keys.PROP_0.equals(mTradeNormalEntrustView.getEntrustPropName())) {
			if (Keys.PROP_0.equals(mTradeNormalEntrustView.getEntrustPropName())) {
				if (!Tools.isTrimEmpty(mTradeNormalEntrustView.getPrice())) {
					queryEnableAmount(mTradeNormalEntrustView.getPrice());
				}
			}
			return;
		}

		if (!Tools.isTrimEmpty(packet.getSellPrice1Str())) {
			queryEnableAmount(packet.getSellPrice1Str());
		} else if (!Tools.isTrimEmpty(packet.getBuyPrice1Str())) {
			queryEnableAmount(packet.getBuyPrice1Str());
		}
	}
}

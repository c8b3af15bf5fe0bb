/*
 * Decides whether a buy or new-stock subscription may go ahead by checking if the security is a
 * CDR or EIS product and whether the stock account holds the matching right. The constructors call
 * init, which picks the subsystem number and sends one request: a quote request when newStockFlag
 * is "false", or a function-105 stock-type query when it is "true", walking an item list one entry
 * at a time through position. Replies reach mHandler and are posted to doHandle. When a product is
 * flagged, a function-407 permission query follows and verifyCdrOrEisPermission compares
 * holder_rights with "C" or "E". The flow ends by calling ContinueEntruest.goToEntrust, or by
 * showing a dialog that re-enables the caller's button or opens the risk agreement screen.
 */
package com.wellebex.winner.trade.biz.cdr.help;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.trade.biz.cdr.activity.CdrRiskAgreementActivity;
import com.wellebex.winner.trade.biz.cdr.cdrinterface.CdrSignInterface;
import com.wellebex.winner.trade.biz.stock.HsTradeMainActivity;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CdrUserHelper implements CdrSignInterface {

	/**
	 * Callback from the caller: goToEntrust lets the order continue, and setBtnEnableTrue restores
	 * the button when a dialog ends the flow without proceeding.
	 */
	public interface ContinueEntruest {
		void goToEntrust();
		void setBtnEnableTrue();
	}

	private CodeInfo codeInfo;
	private TablePacket mTablePacket;
	private String mStockAccount;
	private ContinueEntruest continueEntruest;
	/**
	 * Filled only from a function-1039 quote reply, so it stays 0 on the stock-type path; tested
	 * with TradeTools.isSmForCdr/isSmForEis and passed on to the risk agreement screen.
	 */
	private long specialMarker;
	private boolean isCdr;
	private boolean isEis;
	private boolean isSubCdr;
	private boolean isSubEis;
	private String mStockName;
	private TradeType tradeType;
	/**
	 * First argument of every TablePacket built here; initTradeType may replace the default of
	 * 103.
	 */
	private int subSystemNo = 103;
	private String stockType;
	private String subStockType;
	private String stkcodeCtrlstr;
	private String cdr21;
	private String eis22;
	private String holderRights;
	private String newStockFlag;
	private String exchangeType;
	private String mStockCode;
	private List<IPOPurchaseItem> items;
	/**
	 * Holds the same elements as items at construction; intentToCdrRisk reads only its size, to
	 * decide whether to attach items.
	 */
	private List<IPOPurchaseItem> newList = new ArrayList<IPOPurchaseItem>();
	private String stockCode;
	/**
	 * Index of the next item to query. requestStockTypes advances it before sending, so while a
	 * reply is handled, position - 1 is the item that reply belongs to.
	 */
	private int position = 0;
	
	private Context context;

	/**
	 * Single-security form: items stays null, so the "true" path sends one requestStockType query
	 * instead of walking a list.
	 */
	public CdrUserHelper(Context context, CodeInfo codeInfo, TablePacket mTablePacket, String stockAccount, String stockName, String newStockFlag,
						 ContinueEntruest continueEntruest) {
		this.context = context;
		this.codeInfo = codeInfo;
		this.mTablePacket = mTablePacket;
		this.mStockAccount = stockAccount;
		this.mStockName = stockName;
		this.continueEntruest = continueEntruest;
		this.newStockFlag = newStockFlag;
		init();
	}
	
	/**
	 * List form: codeInfo and mTablePacket stay null, so intentToCdrRisk takes the account and
	 * exchange type from fields instead of mTablePacket.
	 */
	public CdrUserHelper(Context context, List<IPOPurchaseItem> items,String stockAccount, String exchangeType,String stockCode, String stockName, String newStockFlag,
						 ContinueEntruest continueEntruest) {
		this.context = context;
		this.items = items;
		newList.addAll(items);
		this.continueEntruest = continueEntruest;
		this.mStockAccount = stockAccount;
		this.exchangeType = exchangeType;
		this.mStockCode = stockCode;
		this.mStockName = stockName;
		this.newStockFlag = newStockFlag;
		init();
	}
	
	/**
	 * Sends the first request straight from the constructor; every outcome arrives later through
	 * mHandler.
	 */
	private void init(){
		initTradeType();
		queryIsCdrOrEis();

	}
	
	/**
	 * Type value 1 selects 103 and 3 selects 112; any other value keeps the current subsystem
	 * number.
	 */
	private void initTradeType(){
		tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType();
		if (1 == tradeType.getTypeValue()) {
			subSystemNo = 103;
		} else if (3 == tradeType.getTypeValue()) {
			subSystemNo = 112;
		}
	}
	
//	查询是否包含CDR或者EIS
	private void queryIsCdrOrEis(){
		// A flag other than "true" or "false", null included, sends no request, so neither
		// callback runs.
		if ("true".equals(newStockFlag)) {
			if (items != null && items.size() > 0) {//新股申购
				requestStockTypes(items);
			}else{
				requestStockType();
			}
		} else if ("false".equals(newStockFlag)) {
			// doHandle handles this reply under function id 1039.
			List<Byte> requestFields = getFieldList(codeInfo);
			RequestAPI.getColligate(codeInfo, requestFields, null, mHandler, false);
		}
	}
	
	/**
	 * Builds the quote field ids for the request. Example: kind 2 with an ordinary code type gives
	 * 2,3,4,5,8,41,1,77,-9,12,40,7. Market 4096 with kind 3 stops after the kind-based id. Code
	 * type 9729 adds eleven ids, so 8 and 41 appear twice in that list.
	 */
	private List<Byte> getFieldList(CodeInfo codeInfo) {
		List<Byte> list = new ArrayList<>();
		list.add((byte) 2);
		list.add((byte) 3);
		list.add((byte) 4);
		list.add((byte) 5);
		list.add((byte) 8);
		list.add((byte) 41);
		list.add((byte) 1);
		list.add((byte) 77);
		list.add((byte) -9);
		if (codeInfo.getKind() == 2) {
			list.add((byte) 12);
		}else{
			list.add((byte) 14);
		}
		if (codeInfo.getMarket() == 4096 && codeInfo.getKind() == 3) {

		}else{
			if (Tools.isStockOption(codeInfo.getCodeType())) {
				list.add((byte) 117);
			}else{
				if (codeInfo.getCodeType() == 9729) {
					list.add((byte) 6);
					list.add((byte) 8);
					list.add((byte) 120);
					list.add((byte) 40);
					list.add((byte) 31);
					list.add((byte) 41);
					list.add((byte) 17);
					list.add((byte) 121);
					list.add((byte) 44);
					list.add((byte) 42);
					list.add((byte) 18);
				} else {
					list.add((byte) 40);
					list.add((byte) 7);
				}
			}
		}
		return list;
	}
	
	//证券类别查询
	private void requestStockType() {
		TablePacket tablePacket = new TablePacket(subSystemNo, 105);
		// Filters sent as empty strings add no limit; only exchange_type and stock_code narrow the
		// query.
		tablePacket.setInfoByParam("query_type", "");
		tablePacket.setInfoByParam("exchange_type", exchangeType);
		tablePacket.setInfoByParam("stock_type", "");
		tablePacket.setInfoByParam("stock_code", mStockCode);
		tablePacket.setInfoByParam("stock_plate", "");
		tablePacket.setInfoByParam("position_str", "");
		RequestAPI.sendJYrequest(tablePacket, mHandler, false);
	}
	
	/**
	 * Each call sends one query, and the reply may call back here through requestAgain. Example
	 * with two items: the first call sends item 0 and sets position to 1. A plain reply sends item
	 * 1 and sets position to 2. The next plain reply finds position equal to size, and doHandle
	 * proceeds.
	 */
	private void requestStockTypes(List<IPOPurchaseItem> items) {
		if (items != null && position == items.size()) {
			continueEntruest.goToEntrust();
			return;
		}
		// stockCode is overwritten again by the stock_code in the reply.
		exchangeType = items.get(position).getMaketType();
		stockCode = items.get(position).getStockCode();
		
		position += 1;
		TablePacket tablePacket = new TablePacket(subSystemNo, 105);
		tablePacket.setInfoByParam("query_type", "");
		tablePacket.setInfoByParam("exchange_type", exchangeType);
		tablePacket.setInfoByParam("stock_type", "");
		tablePacket.setInfoByParam("stock_code", stockCode);
		tablePacket.setInfoByParam("stock_plate", "");
		tablePacket.setInfoByParam("position_str", "");
		RequestAPI.sendJYrequest(tablePacket, mHandler, false);
	}
	
//	权限查询
	private void queryPermission(){
		// The request carries no parameters; doHandle picks the row whose stock_account matches
		// the account.
		TablePacket packet = new TablePacket(subSystemNo,	407);
		RequestAPI.sendJYrequest(packet, mHandler, false);
	}
	
	/**
	 * Continues the item walk, or proceeds at once when no list was given.
	 */
	private void requestAgain(){
		if (items != null && items.size() > 0) {
			requestStockTypes(items);
		}else{
			continueEntruest.goToEntrust();
		}
	}

	/**
	 * The cdr_auth_open_channel setting picks the dialog. "0" names the security and offers the
	 * risk agreement screen, "1" forwards to CRHHelper, and "2" offers only a dismiss button. Any
	 * other value shows nothing. The dialog uses the top activity rather than the stored context.
	 */
	private void showAlertDialog(){
		String status = HsConfiguration.getInstance().getParamConfig().getConfig("cdr_auth_open_channel");
		final Context context = HsActivityManager.getInstance().getTopActivity();

		if ("0".equals(status)) {
			String stockCodeOrCodeInfoName;
			String stockName;
			String strOrBuyStockForHk;
			if ("true".equals(newStockFlag)) {
				if (items != null && items.size() > 0) {
					// Uses position - 1, the item whose reply led here, because position was
					// advanced before the request was sent.
					stockCodeOrCodeInfoName = items.get(position - 1).getStockCode();
					stockName = items.get(position - 1).getStockName();
				} else {
					stockCodeOrCodeInfoName = stockCode;
					stockName = mStockName;
				}
				strOrBuyStockForHk = "申购";
			} else {
				strOrBuyStockForHk = "买入";
				stockCodeOrCodeInfoName = codeInfo.getCode();
				stockName = mStockName;
			}

			TradeDialogUtils.showCommonSelectDialog(context, "提示", strOrBuyStockForHk + stockName + "(" + stockCodeOrCodeInfoName + ")需要开通相应权限", "我知道了", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog commonSelectDialog) {
					commonSelectDialog.dismiss();
					continueEntruest.setBtnEnableTrue();
				}
			}, "马上开通", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog commonSelectDialog) {
					commonSelectDialog.dismiss();
					intentToCdrRisk();
				}
			});
		} else if ("1".equals(status)) {
			TradeDialogUtils.showCommonSelectDialog(context, "提示", "你暂没有该类证券的业务权限,请到掌厅或联系就近营业部开通权限", "我知道了", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog commonSelectDialog) {
					commonSelectDialog.dismiss();
					continueEntruest.setBtnEnableTrue();
				}
			}, "马上开通", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog commonSelectDialog) {
					commonSelectDialog.dismiss();
					CRHHelper.getInstance().forwardBusiness(context);
				}
			});

		} else if ("2".equals(status)) {
			TradeDialogUtils.showCommonSelectDialog(context, "你暂没有该类证券的交易权限,请联系就近营业部开通交易权限", "我知道了", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog commonSelectDialog) {
					commonSelectDialog.dismiss();
					continueEntruest.setBtnEnableTrue();
				}
			});
		}
	}
	
	/**
	 * Both success and error are posted back onto this handler, so doHandle and doErrorEvent run
	 * in a later pass of its message loop; errorResult does nothing.
	 */
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			final INetworkEvent netEvent = (INetworkEvent) msg.obj;
			this.post(new Runnable() {
				@Override
				public void run() {
					doHandle(netEvent);
				}
			});
		}

		@Override
		protected void netWorkError(final INetworkEvent event) {
			this.post(new Runnable() {
				@Override
				public void run() {
					doErrorEvent(event);
				}
			});
			errorResult();
		}

		@Override
		public void errorResult() {
		}
	};
	
	private void doHandle(INetworkEvent netEvent){
		if (netEvent.getFunctionId() == 1039) {// 获取额外数据
			QuoteFieldsPacket packet = new QuoteFieldsPacket(netEvent.getMessageBody());
			packet.setAnsCodeInfo(codeInfo);
			// 特殊标志位
			specialMarker = packet.getSpecialMarker();
			// Either marker leads to the permission query; a marker with neither flag lets the
			// order continue at once.
			if (TradeTools.isSmForCdr(specialMarker) || TradeTools.isSmForEis(specialMarker)) {
				queryPermission();
			} else {
				continueEntruest.goToEntrust();
			}
		} else if (netEvent.getFunctionId() == 105) {// 这里用于查询是否CDR/EIS产品
			
			// Needs both return code 0 and error number "0"; otherwise the error text is shown and
			// neither callback runs.
			if (netEvent.getReturnCode() == 0 && netEvent.getErrorNo().equals("0")) {
				TablePacket table = new TablePacket(netEvent.getMessageBody());
				stockCode = table.getInfoByParam("stock_code");
				stockType = table.getInfoByParam("stock_type");
				subStockType = table.getInfoByParam("sub_stock_type");
				stkcodeCtrlstr = table.getInfoByParam("stkcode_ctrlstr");
				cdr21 = null;
				eis22 = null;
				// Characters at indexes 20 and 21 are the 21st and 22nd of the control string.
				// Example: a string of length 21 sets cdr21 and leaves eis22 null, so isEis is
				// false.
				if (!TradeTools.isEmpty(stkcodeCtrlstr)) {
					if (stkcodeCtrlstr.length() > 20) {
						cdr21 = stkcodeCtrlstr.substring(20, 21);
					}
					if (stkcodeCtrlstr.length() > 21) {
						eis22 = stkcodeCtrlstr.substring(21, 22);
					}

				}

				// 由证券类别、子类别及控制串第21/22位判断CDR/EIS
				isCdr = "4".equals(stockType) && "41".equals(subStockType) && "1".equals(cdr21) ? true : false;
				isEis = "4".equals(stockType) && "41".equals(subStockType) && "1".equals(eis22) ? true : false;
				isSubCdr = "d".equals(stockType) && "!".equals(subStockType) ? true : false;
				isSubEis = "0".equals(stockType) && "03".equals(subStockType) ? true : false;

				// Any one of the four flags leads to the permission query. Otherwise a list with
				// items left continues the walk, and every other case proceeds.
				if (isCdr || isEis||isSubCdr||isSubEis ) {
					queryPermission();
				} else {
					//新股申购
					if (items != null && items.size() > 0 && position != items.size()) {
						// Reached only while items remain; once position equals size, the order
						// proceeds directly.
						requestAgain();
					}else{
						continueEntruest.goToEntrust();
					}
					
				}

			}else{
				
				TradeDialogUtils.showCommonSelectDialog(context, netEvent.getErrorInfo());
			}
		}else if (netEvent.getFunctionId() == 407) {
			// holderRights starts empty, so without a matching row neither "C" nor "E" is found
			// and the alert dialog follows. The loop stops at the first row whose account matches.
			TablePacket permission = new TablePacket(netEvent.getMessageBody());
			holderRights = "";
			permission.beforeFirst();
			for (int i = 0; i < permission.getRowCount(); i++) {
				permission.nextRow();
				String stockAcount = permission.getInfoByParam("stock_account");
				if (items != null && items.size() > 0) {
					// For item lists the account to match is that of item position - 1, read again
					// on each row.
					mStockAccount = items.get(position - 1).getStockAccount();
				}
				
				if (mStockAccount.equals(stockAcount)) {
					holderRights = permission.getInfoByParam("holder_rights");
					break;
				}
			}
			verifyCdrOrEisPermission();
		}
	}
	
	/**
	 * A non-blank error text shows a dialog and re-enables the button. Otherwise an error number
	 * is shown, and the button is left as it is. Exceptions are only logged.
	 */
	private void doErrorEvent(final INetworkEvent netEvent){
		try {
			if (!Tools.isEmpty(netEvent.getErrorInfo()) && netEvent.getErrorInfo().trim().length() != 0) {
				TradeDialogUtils.showCommonSelectDialog(context, netEvent.getErrorInfo());
				continueEntruest.setBtnEnableTrue();
				return;
			}
			if (!Tools.isEmpty(netEvent.getErrorNo())) {
				TradeDialogUtils.showCommonSelectDialog(context, netEvent.getErrorNo());
				return;
			}
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	@Override
	public void entruest() {
		continueEntruest.goToEntrust();
	}
	
	/**
	 * Listeners handed to callers for their own dialogs: positive proceeds and negative does
	 * nothing.
	 */
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				continueEntruest.goToEntrust();
			}
		};
		return listener;
	}

	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		return listener;
	}
	
	/**
	 * Dismisses and restores the button, like the "我知道了" buttons in showAlertDialog.
	 */
	private DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			continueEntruest.setBtnEnableTrue();
			
		}
	};
	
	/**
	 * Dismisses and opens the risk agreement screen, like the "马上开通" button of the "0" dialog.
	 */
	private DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			intentToCdrRisk();
		}
	};
	
	
	/**
	 * Stores this helper in the activity's static field before starting it, so that screen can
	 * reach the callback. CDR is tested first, so type 0 wins when both kinds are flagged, and
	 * with neither no type extra is added. context must be an Activity; request code 200. Items
	 * are attached unless newList holds exactly one element.
	 */
	private void intentToCdrRisk(){
		CdrRiskAgreementActivity.cdrRiskPrincipleProcess = this;
		Intent intent = new Intent(context, CdrRiskAgreementActivity.class);
		// 特标中包含
		if (TradeTools.isSmForCdr(specialMarker) || isCdr || isSubCdr) {
			intent.putExtra("type", 0);
		} else if (TradeTools.isSmForEis(specialMarker) || isEis || isSubEis) {
			intent.putExtra("type", 1);
		}
		if (mTablePacket != null) {
			intent.putExtra("stockAccount",
					mTablePacket.getInfoByParam("stock_account"));
			intent.putExtra("exChangeType",
					mTablePacket.getInfoByParam("exchange_type"));
		}else{
			intent.putExtra("stockAccount", mStockAccount);
			intent.putExtra("exChangeType", exchangeType);
		}

		intent.putExtra("isCdr", isCdr);
		intent.putExtra("isEis", isEis);
		
		intent.putExtra("isSubCdr", isSubCdr);
		intent.putExtra("isSubEis", isSubEis);		
		intent.putExtra("specialMarker", specialMarker);
		
		if (newList == null || newList.size() != 1 ) {
			intent.putExtra("IPOPurchaseItem", (Serializable)items);
		}
		((Activity)context).startActivityForResult(intent, 200);
		// Only from HsTradeMainActivity is the button re-enabled right after launching.
		if ( (Activity)context instanceof HsTradeMainActivity ) {
			continueEntruest.setBtnEnableTrue();
		}
	}
	
	/**
	 * New-stock path: CDR needs "C" and EIS needs "E". With both flagged and "C" present, control
	 * falls through to the EIS check. Example: two items, position 1, rights "CE": both checks
	 * pass and requestAgain queries the second item. A missing letter shows the alert and stops.
	 */
	private void verifyCdrOrEisPermission(){
		// 新股申购
		if ("true".equals(newStockFlag)) {
			// CDR
			if (isCdr || isSubCdr) {
				if (holderRights.contains("C")) {
					if (isEis || isSubEis) {
						// EIS right is checked below
					} else if (items == null) {
						continueEntruest.goToEntrust();
					} else if (items != null && items.size() > 0 && position == items.size()) {
						continueEntruest.goToEntrust();
					} else {
						requestAgain();
					}
				} else {
					showAlertDialog();
					return;
				}
				
			}
			if (isEis || isSubEis) {
				if (holderRights.contains("E")){
					if (items == null ) {
						continueEntruest.goToEntrust();
					}else if(items != null && (items == null || items.size() <= 0 || position != items.size())){
						requestAgain();
					}else{
						continueEntruest.goToEntrust();
					}
					
				} else {
					showAlertDialog();
					return;
				}
			}
		} else {
			// Quote path: the CDR marker is tested before the EIS marker, and only the matching
			// right is required before proceeding.
			if (TradeTools.isSmForCdr(specialMarker)) {
				if (!holderRights.contains("C")) {
					showAlertDialog();
					return;
				}
			}else if (TradeTools.isSmForEis(specialMarker)) {
				if (!holderRights.contains("E")) {
					showAlertDialog();
					return;
				}
			}
			continueEntruest.goToEntrust();
		}
	}
	
	

	@Override
	public void forRecle(String newStockFlag, Context context) {
		this.newStockFlag = newStockFlag;
		this.context = context;
		init();
	}
}

/*
 * Drives the treasury reverse-repo entrust screen: it turns user input from the view into a
 * validated order, and turns network replies back into view updates. setStock must come first. It
 * fixes the exchange type and requests the quote that fills in the default price. queryBondInfo
 * then loads the date panel and the cash available to lend. submit runs the checks in order and,
 * through the eligibility service or directly, has buildEntrustConfirm build the order for the
 * view to confirm. Every request is sent with the single handler field, which branches on the
 * reply's function id.
 */
package com.wellebex.trade.general.bond.Presenter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.bond.view.NationalDebtEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.hsinterferce.ColligateComponent;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.NationalDebtDataHelper;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 国债逆回购委托界面逻辑处理类
 */
public final class NationalDebtEntrustPresenter {
	/** 国债逆回购委托操作界面**/
	private NationalDebtEntrustView entrustView;

	/** 服务器禁止的提示方案 **/
	private StockEligPrincipleProcessSerevice eligProcessService;

	/** 选择的股票代码 **/
	private Stock stock;

	/** 股东账号 **/
	private ArrayList<String> stockAccounts;

	/** 买卖标志 **/
	private String bsFlag;

	/** 交易所代码 **/
	private String exchangeType;
	/** 委托类型**/
	private String propValue;
	

	/** 格式化 最大可买/可卖**/
	private DecimalFormat amountFormat;

	/** 格式化 买卖价格**/
	private DecimalFormat priceFormat;
	/**
	 * 将界面显示的国债手数转换为操盘单位 的单位
	 */
	private int shUnit;
	/**
	 * Shenzhen counterpart of shUnit. Both end up 100 unless the treasury_bond_value_unit config
	 * parses in the constructor.
	 */
	private int szUnit;

	/**
	 * Shared callback for every request this presenter sends, so each branch below must recognise
	 * its own reply by function id alone.
	 */
	private HsHandler handler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {

			INetworkEvent event = (INetworkEvent) msg.obj;
			int functionId = event.getFunctionId();
			/** 实时行情数据 */
			if (functionId == 36862) {
				// Only answers whose code matches the selected stock are used. The fields answer
				// goes straight to the component, while the real-time and stock-info answers are
				// collected first and applied after the loop.
				QuoteComboPacket packet = new QuoteComboPacket(event.getMessageBody());
				if(packet.getAnsSize() > 0){
					QuoteRealTimePacket realTimePacket = null;
					QuoteSimpleStockInfoPacket infoPacket = null;
					for(int i=0;i<packet.getAnsSize();i++){
						QuotePacket ansPacket = QuoteReponsePacketFactory.getQuotePacket(packet.getAnsPacket(i));
						if (ansPacket instanceof QuoteFieldsPacket) {
							QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) ansPacket;
							// setAnsCodeInfo both selects and confirms the matching code, so data
							// for another code is never forwarded.
							if(fieldsPacket != null && fieldsPacket.getAnsDataObj() != null && fieldsPacket.setAnsCodeInfo(stock.getCodeInfo())){
								if(colligateComponent != null){
									colligateComponent.setFiledData(stock, fieldsPacket);
								}
							}
						} else if (ansPacket instanceof QuoteRealTimePacket) {
							realTimePacket = (QuoteRealTimePacket) ansPacket;
							// A real-time answer for a different code is discarded, which later
							// ends the branch early.
							if (stock != null && !realTimePacket.setAnsCodeInfo(stock.getCodeInfo())) {
								realTimePacket = null;
							}
						} else if (ansPacket instanceof QuoteSimpleStockInfoPacket) {
							infoPacket = (QuoteSimpleStockInfoPacket) ansPacket;
						}
					}
					// The previous close is stored on the stock before formatting, so the last
					// price fallback below can use it.
					if (infoPacket != null && infoPacket.setAnsCodeInfo(stock.getCodeInfo())) {
						stock.setPrevClosePrice(infoPacket.getPrevClose());
					}
					if (realTimePacket == null) {
						return;
					}
					// Default price falls back in order: bid 1, last, open, previous close. The
					// first one above 0.00001 wins, so a zero bid with a last of 2.150 fills in
					// 2.150.
					CodeInfo siCode = stock.getCodeInfo();
					String buy1 = TradeTools.formatPrice(siCode, realTimePacket.getBuyPrice1());
					String sell1 = TradeTools.formatPrice(siCode, realTimePacket.getSellPrice1());
					String newPrice = TradeTools.formatPrice(siCode, realTimePacket.getNewPrice());
					String openPrice = TradeTools.formatPrice(siCode,realTimePacket.getOpenPrice());
					String prevClose = TradeTools.formatPrice(siCode,stock.getPrevClosePrice());
					float entruestBuyPrice = Float.parseFloat(buy1);
					float entruestLast = Float.parseFloat(newPrice);
					float entruestOpen = Float.parseFloat(openPrice);
					float entruestLastClose = Float.parseFloat(prevClose);
					if (!Tools.isTrimEmpty(buy1) && entruestBuyPrice > 0.00001) {
						entrustView.setPrice(buy1);
					} else if (!Tools.isTrimEmpty(newPrice) && entruestLast > 0.00001) {
						entrustView.setPrice(newPrice);
					} else if (!Tools.isTrimEmpty(openPrice) && entruestOpen > 0.00001) {
						entrustView.setPrice(openPrice);
					}else if (!Tools.isTrimEmpty(prevClose) && entruestLastClose > 0.00001) {
						entrustView.setPrice(prevClose);
					} 
					if(realTimePacket!=null){
						boolean isSupportShHKMultiLevel=HsConfiguration.getInstance().getParamConfig()
								.getConfigBoolean("is_support_hk_multi_level");
						// Real-time data reaches the component unless the stock passes
						// Tools.isSHENGANGOrHUGANG and is_support_hk_multi_level is switched on.
						if(!(Tools.isSHENGANGOrHUGANG(stock.getCodeInfo().getCodeType()) && isSupportShHKMultiLevel) ){
							if(colligateComponent != null){
								colligateComponent.setRealTimeData(stock, realTimePacket);
							}
						}
					}
				}

			} else if (functionId == 302) {
				// The progress dialog is dismissed first so it closes whether the order succeeds
				// or fails.
				entrustView.dismissProgressDialog();
				EntrustConfirmPacket packet = new EntrustConfirmPacket(event.getMessageBody());
				// 委托成功
				if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
					// An empty or "0" error number counts as success. The view is reset and the
					// entrust number is appended to the message only when one came back.
					entrustView.reset(true);
					String message = "";
					if (!Tools.isTrimEmpty(packet.getEntrustNo())) {
						message = " 委托号：" + packet.getEntrustNo();
					}

					entrustView.showEntrustResult(true, message);
				} else {
					// On failure the server's error text is shown when present, otherwise a
					// generic failure text.
					if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
						String errorInfo = packet.getErrorInfo();
						Tools.showToast("委托失败. " + (errorInfo == null ? "" : errorInfo));
					} else {
						Tools.showToast("委托失败. " + "委托失败！");
					}
				}
				
			}
			else if (functionId == 308) {
				// Only the first row of the reply is read.
				MacsCommBiz commBiz = new MacsCommBiz(event.getMessageBody());
				commBiz.setIndex(0);
				String baseDate= commBiz.getInfoByParam("baseDate");
				String daoqiQingsuan  =  commBiz.getInfoByParam("daoqiQingsuanDate");
				String daoqiZijinJiaoshou  =  commBiz.getInfoByParam("daoqiZijinJiaoshouDate");
				String shouciZijinJiaoshou  =  commBiz.getInfoByParam("shouciZijinJiaoshouDate");
				String realDateNum  =  commBiz.getInfoByParam("shijiZhankuanDateNumber");
				
				  
			  /* 计算天数引用 */ 
				String daoqiZijinJiaoshouTmp = convertDateFormat("yyyyDDmm", "yyyy-DD-mm",daoqiZijinJiaoshou);
		        // The parsed date is what the day-before calculation below starts from. If parsing
		        // fails, the branch returns before any view update, so the three dates are not
		        // shown either.
		        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		        Date now = null;
		        
		        try {
		            now = sdf1.parse(daoqiZijinJiaoshouTmp);
		        }catch (ParseException e){
		        	LogUtils.e("HSEXCEPTION",e.getMessage());
		            return;
		        }
		        
				// The hint panel replaces the bottom data when any of the four fields is blank or
				// "-".
				boolean showHint = false;
			  /** 判断日期为空时 显示提示选择日期面版*/
		        if(Tools.isTrimEmpty(daoqiQingsuan) || daoqiQingsuan.equals("-") ||
		        	Tools.isTrimEmpty(daoqiZijinJiaoshou) || daoqiZijinJiaoshou.equals("-") ||
		        	Tools.isTrimEmpty(shouciZijinJiaoshou) || shouciZijinJiaoshou.equals("-") || 
		        	Tools.isTrimEmpty(realDateNum) || realDateNum.equals("-") 
					){
		        	showHint = true;
		        }
			
			
				// setThreeDate runs in both cases below. A value that fails conversion shows as an
				// empty string.
				String baseDateFormat = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",baseDate);
				String daoqiQingsuanFormat = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",daoqiQingsuan);
				String daoqiZijinJiaoshouFormat = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",daoqiZijinJiaoshou);
				entrustView.setThreeDate(baseDateFormat,daoqiQingsuanFormat,daoqiZijinJiaoshouFormat);
			
				
				
				
				if(showHint){
	            	/** 显示提示选择日期面版*/
					entrustView.setHintVisibility(View.VISIBLE);
	            }else{
	            	// preDay is the day before the parsed date, built as year + two-digit month +
	            	// two-digit day. The padding keeps month 3 as "03" so it reads back with the
	            	// same eight-character layout as the server dates.
	            	Calendar cal = Calendar.getInstance();
					cal.setTime(now);
					cal.add(Calendar.DATE, -1);
					String preDay = cal.get(Calendar.YEAR) + ((cal.get(Calendar.MONTH) + 1) > 9 ? String.valueOf(cal.get(Calendar.MONTH) + 1) : "0"
								+ (cal.get(Calendar.MONTH) + 1)) + ((cal.get(Calendar.DATE) > 9) ? String.valueOf(cal.get(Calendar.DATE)) : "0"
								+ String.valueOf(cal.get(Calendar.DATE)));
					
					/** 服务端时间 yyyymmdd*/
					String baseDateStr = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",baseDate);
					String shouciZijinJiaoshouStr = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",shouciZijinJiaoshou);
					preDay = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",preDay);
					
					String footInTime = null;
					//如果首次资金交收日或前一天与基准日期不是同一年，则当做明年来处理
					/** 底部 时间 */
					
					if(!shouciZijinJiaoshouStr.equals("") && !preDay.equals("")){
						// The parts are year/month/day after conversion. A leading zero is
						// stripped, so "05" becomes "5" for the Chinese month/day text.
						String[] baseDateAry = baseDateStr.split("/");
						String[] shouciZijinJiaoshouAry = shouciZijinJiaoshouStr.split("/");
						String[] preDayAry = preDay.split("/");
						
						if("0".equals(shouciZijinJiaoshouAry[1].charAt(0)+"")){
							shouciZijinJiaoshouAry[1] = shouciZijinJiaoshouAry[1].charAt(1)+"";
						}
					    if("0".equals(shouciZijinJiaoshouAry[2].charAt(0)+"")){
					    	shouciZijinJiaoshouAry[2] = shouciZijinJiaoshouAry[2].charAt(1)+"";
						}
					    if("0".equals(preDayAry[1].charAt(0)+"")){
					    	preDayAry[1] = preDayAry[1].charAt(1)+"";
						}
					    if("0".equals(preDayAry[2].charAt(0)+"")){
					    	preDayAry[2] = preDayAry[2].charAt(1)+"";
						}
					    
						 // Only the year fields are compared. If the first settlement year differs
						 // from the base year, both ends get the next-year prefix. If only the end
						 // differs, just the end does. Otherwise neither does.
						 if(!shouciZijinJiaoshouAry[0].equals(baseDateAry[0])){
						     footInTime = "明年"+shouciZijinJiaoshouAry[1]+"月"+shouciZijinJiaoshouAry[2]+ "日～明年"+preDayAry[1]+"月"+preDayAry[2]+"日";

						 }else if(!preDayAry[0].equals(baseDateAry[0])){
							 footInTime = shouciZijinJiaoshouAry[1]+"月"+shouciZijinJiaoshouAry[2]+ "日～明年"+preDayAry[1]+"月"+preDayAry[2]+"日";
						 }else{
							 footInTime = shouciZijinJiaoshouAry[1]+"月"+shouciZijinJiaoshouAry[2]+ "日～"+preDayAry[1]+"月"+preDayAry[2]+"日";
						 }
					}else{
						footInTime = "--";
					}
					
					// Maturity interest text follows the same year rule. A null or unconvertible
					// due date shows "--".
					String daoqiJX = null;
					if(daoqiZijinJiaoshou != null){
						/** 到期计息期 */
						String dueBaseDate = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",baseDate);
						String dueDate = convertDateFormat("yyyyDDmm", "yyyy/DD/mm",daoqiZijinJiaoshou);
						if(!dueDate.equals("")){
							String[] daoqiZijinJiaoshouAry = dueDate.split("/");
							String[] baseDateAry = dueBaseDate.split("/");
							if("0".equals(daoqiZijinJiaoshouAry[1].charAt(0)+"")){
								daoqiZijinJiaoshouAry[1] = daoqiZijinJiaoshouAry[1].charAt(1)+"";
							}
						    if("0".equals(daoqiZijinJiaoshouAry[2].charAt(0)+"")){
						    	daoqiZijinJiaoshouAry[2] = daoqiZijinJiaoshouAry[2].charAt(1)+"";
							}
							
							 if(!daoqiZijinJiaoshouAry[0].equals(baseDateAry[0])){
								 daoqiJX = "明年"+daoqiZijinJiaoshouAry[1]+"月"+daoqiZijinJiaoshouAry[2]+"日";
							 }else{
								 daoqiJX = daoqiZijinJiaoshouAry[1]+"月"+daoqiZijinJiaoshouAry[2]+"日";
							 }
						}else{
							daoqiJX = "--";
						}
					}else{
						daoqiJX = "--";
					}
					
					entrustView.setBottomData(realDateNum,footInTime,daoqiJX);
					
				}
				
			}else if(405 == functionId){
				//现金证券查询
				BankCapitalQuery pack = new BankCapitalQuery(event.getMessageBody());
				// Rows are scanned until the first one whose money type is "0". An exception in a
				// row is swallowed and the next row is tried.
				pack.beforeFirst();
				 while (pack.nextRow()) {
					 try {
							if(!pack.getMoneyType().equals("0")){
								continue;
							}
							String balance = pack.getEnableBalance();
							if(balance.equals("")){
								balance = "0.00";
							}else{
								// 按沪市10万元、深市1千元取整
								int unit = exchangeType.equals("1") ? 100000:1000;
								// Truncates down to a whole lending unit. With exchange type "1"
								// and 254321.7, that gives 254321.7 / 100000 = 2.54, cut to 2, so
								// 200000. On Shenzhen, 2543.9 gives 2000.
								balance = String.valueOf((long)(Double.parseDouble(balance) / unit) * unit) ;
								
							}
							
							entrustView.setEnableAmount(balance);
							break;
					 } catch (Exception e) {
					} 
				  }
				}
		}
		@Override
		public void error(INetworkEvent event) {
			// A failed 302 request is shown as a failed entrust result. Every other function id
			// keeps the base handler behaviour.
			if (event.getFunctionId() == 302) {
				entrustView.showEntrustResult(false, event.getErrorInfo());
			} else
				super.error(event);
		}
		
		@Override
		public void errorResult() {
			
		}
	};
	
	private ColligateComponent colligateComponent;
	
	/**
	 * The presenter keeps both references, and every reply is written back through the view.
	 */
	public NationalDebtEntrustPresenter(NationalDebtEntrustView entrustView, ColligateComponent colligateComponent) {
		this.entrustView = entrustView;
		this.colligateComponent = colligateComponent;
		
		// When the eligibility check lets the order proceed, goEntruest builds the order.
		// Cancelling does nothing, so the form stays as entered.
		eligProcessService = StockEligPrincipleProcessFactory.getServices(this.entrustView.getContext(),
				new ContinueEntruest() {

					public void goEntruest() {
						buildEntrustConfirm();
					}

					public void cancleElig() {

					}
				});

		// Entrust property and buy/sell flag are fixed for every order from this screen.
		propValue = Keys.PROP_VALUE_4.toString();
		bsFlag = "2";
		amountFormat = new DecimalFormat("#0");
		priceFormat = new DecimalFormat("#0.000");
		
		// 读取沪深两市国债数量换算单位配置
		String shareNumberUnit = HsConfiguration.getInstance().getParamConfig().getConfig("treasury_bond_value_unit");


		// The config is read as two "name:value" pairs split by ";". The first value becomes
		// shUnit and the second szUnit, each defaulting to 100 if not numeric. A malformed string
		// throws and drops to the 100/100 defaults below, even if shUnit was already set.
		if(!TextUtils.isEmpty(shareNumberUnit)){
			try {
				String[] shareNumberUnitArray = shareNumberUnit.split(";");
			
				shUnit = StringUtils.toInteger(shareNumberUnitArray[0].split(":")[1],100);
				szUnit = StringUtils.toInteger(shareNumberUnitArray[1].split(":")[1],100);
				return;
			} catch (Exception e) {
			}
		 		 
		}
		shUnit = 100;
		szUnit = 100;
		
	}
	/**
	 * Must run before submit, the step buttons, buildMenuItems and the 405 reply, since they all
	 * read stock or exchangeType. Shanghai stocks get "1"; everything else gets "2".
	 */
	public final void setStock(Stock stock) {
		this.stock = stock;
		if(Tools.isSHStock(stock.getCodeType())){
			exchangeType = "1";
		}else{
			exchangeType = "2";
		}
		
		entrustView.setAmountQuickText(exchangeType);
		entrustView.setPriceQuickText(priceFormat.format(getPriceStep()));
		
		// Shareholder accounts are looked up per exchange, and submit later uses only the first
		// one.
		this.stockAccounts = TradeAccountUtils.getStockAccountForExchangeType(exchangeType);
		// One combo request carries the fields, simple-info and real-time queries. The answers
		// come back together in the 36862 branch.
		QuoteFieldsPacket filedsPacket = new QuoteFieldsPacket();
		filedsPacket.addCodeInfo(this.stock.getCodeInfo());
		filedsPacket.addField((byte) 72);

		QuoteRealTimePacket packet = new QuoteRealTimePacket();
		packet.setReqCodeInfo(this.stock.getCodeInfo());

		QuoteSimpleStockInfoPacket infoPacket = new QuoteSimpleStockInfoPacket();
		infoPacket.setReqCodeInfo(this.stock.getCodeInfo());

		QuoteComboPacket comboRequest = new QuoteComboPacket();
		comboRequest.addReqPacket(filedsPacket);
		comboRequest.addReqPacket(infoPacket);
		comboRequest.addReqPacket(packet);
		
		MacsNetManager.sendRequest(comboRequest, handler);
	}
	
	/**
	 * Checks run in sequence, and each runs only if every earlier one passed. As a result, at most
	 * one error dialog appears per tap.
	 */
	public final void submit(){
	    boolean stockValidatePass = true;
	    boolean isValidatePass = true;
	    boolean codeValidatePass = true;
	    
	    if (stockAccounts == null || stockAccounts.size() ==0) {
	    	TradeDialogUtils.showCommonSelectDialog(entrustView.getContext(), "股东帐号不允许为空！");
	    	stockValidatePass = false;
		}
		
		if(stockValidatePass){
			if(TextUtils.isEmpty(entrustView.getCode())){
				TradeDialogUtils.showCommonSelectDialog(entrustView.getContext(), HsConfiguration.getInstance().getContext().getString(R.string.codeisnull));
				codeValidatePass = false;
			};
		}
		
		if(stockValidatePass && codeValidatePass){
			/** 价格校验 价格需要大于0*/
			String priceStr = entrustView.getPrice();
			int errorIdSub = 0;
			// validatePrice returns a string resource id, with 0 meaning the price is acceptable.
			errorIdSub = TradeValidator.validatePrice(priceStr);
			if (errorIdSub != 0) {
				/** 不符合的情况下提示*/
				TradeDialogUtils.showCommonSelectDialog(entrustView.getContext(), HsConfiguration.getInstance().getContext().getString(errorIdSub));
				isValidatePass = false;
			}
		}
		
		
		if(stockValidatePass && codeValidatePass && isValidatePass){
			/** 成交数量检查 */
			String amountStr = entrustView.getAmount();
			double iAmount = Tools.parseStrToDouble(amountStr);
			
			int errorIdAmount = 0;
			errorIdAmount = TradeValidator.validateAmount(amountStr);
			if (errorIdAmount != 0) {
				TradeDialogUtils.showCommonSelectDialog(entrustView.getContext(), HsConfiguration.getInstance().getContext().getString(errorIdAmount));
				isValidatePass = false;
			}else{

			// Lent amounts must be whole multiples of the lending unit. On Shanghai, 150000 %
			// 100000 = 50000, which is rejected. A zero amount skips this check.
			if((iAmount > 0) && exchangeType.equals("1") && (iAmount % 100000) > 0){
				entrustView.showMistakeDialog("交易沪市国债，借出资金必须为10万元的整数倍");
				isValidatePass = false;
			} else if((iAmount > 0) && !exchangeType.equals("1") && (iAmount % 1000) > 0){
				entrustView.showMistakeDialog("交易深市国债，借出资金必须为1千元的整数倍");
				isValidatePass = false;
			}
			}

		}
		
		if(isValidatePass && stockValidatePass && codeValidatePass){
		      /** 委托确认*/
			String stockAccount = stockAccounts.get(0);
			String code = entrustView.getCode();

			// Unless Tools.isDWZQ is true, the eligibility service decides, using business kind
			// "0224". On approval it calls back into buildEntrustConfirm through the constructor's
			// callback.
			if(!Tools.isDWZQ()){
				StockInfomation information = new StockInfomation(true, code, exchangeType, stockAccount, "4");
				eligProcessService.setEnEligBusiKind("0224");
				eligProcessService.start(information);
			}else{
				buildEntrustConfirm();
			}
		}
	}
	
	/**
	 * Replies to any packet sent here land in the same handler branches as this presenter's own
	 * requests.
	 */
	public final void sendTablePacket(TablePacket packet){
		TradeRequestAPI.sendJYrequest(packet, handler);
	}
	
	/**
	 * 构造交易请求包
	 */
	private void buildEntrustConfirm() {
		
		// Builds the order without sending it. The packet is handed to the view, which shows it
		// for confirmation.
		EntrustConfirmPacket requestPacket = new EntrustConfirmPacket();
		requestPacket.setExchangeType(exchangeType);
		/** 证券代码 拼装*/
		requestPacket.setStockCode(entrustView.getCode());
		/** 数量 拼装 操盘单位 */
		double entrustAmountShare = StringUtils.toDouble(entrustView.getAmount(), -1.0);
		/** 事先验证 -1 错误*/
		if(entrustAmountShare == -1){
			// -1 is the parse fallback, so an amount that cannot be parsed stops here with a
			// toast.
			Tools.showToast("委托数量异常");
			return;
		}
		
		if(stock != null){
			// The on-screen cash amount is divided by the market's unit. For example, 100000 with
			// shUnit 100 is sent as "1000.0".
			entrustAmountShare = entrustAmountShare / (Tools.isSZStock(stock.getCodeType()) ? szUnit : shUnit);
		}else{
			Tools.showToast("国债代码错误");
			return;
		}
			
		double entrustAmount = entrustAmountShare;
		requestPacket.setEntrustAmount(Double.toString(entrustAmount));
		/** 价格 拼装*/
		requestPacket.setEntrustPrice(entrustView.getPrice());
		/** 方向 拼装*/
		requestPacket.setEntrustBs(bsFlag);
		/** 类型 拼装*/
		requestPacket.setEntrustProp(propValue);
		// The flag is set on every order, in the same way as the stock account below.
		requestPacket.setInfoByParam("registe_sure_flag","1");
		requestPacket.setStockAccount(stockAccounts.get(0));
		entrustView.showAlterBeforeTradeSubmit(requestPacket);
	
	}
	
	/**
	 * Maps the four step buttons to price and amount adjustment. Any other id is ignored.
	 */
	public final void onViewClick(int view){
		if(view == R.id.price_add){
			adjustPrice(true);
		}else if(view == R.id.price_sub){
			adjustPrice(false);
		}else if(view == R.id.amount_add){
			adjustAmount(true);
		}else if(view == R.id.amount_sub){
			adjustAmount(false);
		}
		
		
	}
	
	private void adjustPrice(boolean flag) {
		double priceStep = getPriceStep();
		double price = 0;
		
		try{
			// A blank or non-numeric price is treated as 0, so the first tap starts from the step
			// itself.
			price = Double.valueOf(entrustView.getPrice());
		}catch (Exception e) {
		}
		
		price = flag ? price + priceStep : price - priceStep;
		// Subtracting below zero is clamped. Then "#0.000" keeps three decimals: 2.100 + 0.005 on
		// Shanghai shows 2.105.
		price =  (price < 0 ) ? 0 : price;
		
		String priceStr = priceFormat.format(price);
		entrustView.setPrice(priceStr);
	}
	/**
	 * 获取买一买多价基本跳动单位
	 * @return
	 */
	private double getPriceStep(){
		
        double step = 0;
		int decimalPointSize=0;
		// Shanghai uses a fixed 0.005 step. Otherwise the step is one unit of the stock's last
		// decimal place, so 3 decimals give 0.001.
		if("1".equals(exchangeType)){
			step = 0.005;
		}else {
			//步长
			decimalPointSize =QuoteSimpleInitPacket.getDecimalPointSize(stock.getCodeInfo());
			step = Math.pow(0.1, decimalPointSize);
		} 
		
		
		return step;
	}

	
	private void adjustAmount(boolean flag) {
		
		double step = getAmountStep();
		double amount = 0;
		
		try{
			// An unparseable amount is treated as 0.
			amount = Double.valueOf(entrustView.getAmount());
		}catch (Exception e) {

		}
		
		amount = flag ? amount + step : amount - step;
		amount =  (amount < 0 ) ? 0 : amount;
		
		// Snaps down to a whole step. On Shanghai, 150000 + 100000 = 250000 becomes 200000, and 0
		// - 100000 is clamped to 0.
		amount = Math.floor(amount / getAmountStep()) * getAmountStep();
		
		String amountStr = amountFormat.format(amount);
		entrustView.setAmount(amountStr);
	}
	/**
	 * 获取买一买多量基本跳动单位
	 * @return
	 */
	private int getAmountStep(){
		
		int step = 0;
		// These steps match the multiples that submit enforces.
		if("1".equals(exchangeType)){
			step = 100000;
		}else {
			//步长
			step = 1000;
		} 
		
		return step;
	}
	
	public final ArrayList<MiddleListMenuItem> buildMenuItems() {
		ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();

		// The product row is added only when the stock has a non-blank name. The price field is
		// labelled as annualised yield and shown with a percent sign.
		if (!Tools.isTrimEmpty(stock.getStockName())) {
			list.add(new MiddleListMenuItem("交易品种", stock.getStockName() + "(" + stock.getCode() + ")"));
		}
		
		String price = entrustView.getPrice();
		list.add(new MiddleListMenuItem("年化收益", price + "%"));
		list.add(new MiddleListMenuItem("操作资金", entrustView.getAmount()));
		return list;
	}
	
	/**
     * 国债逆回购查询
     */
    public final void queryBondInfo(){
    	// An empty baseDate is sent. The reply is handled in the 308 branch of the handler.
    	MacsCommBiz commBiz = new MacsCommBiz(308);
		commBiz.setInfoByParam("marketType", Integer.toString(entrustView.getStockType()));
		commBiz.setInfoByParam("baseDate", "");
		String addDayNumber = entrustView.getDaysName();
		try{
		   // The day count comes from NationalDebtDataHelper keyed by the stock code. Any failure
		   // there, including an unset stock, sends an empty value instead of aborting.
		   commBiz.setInfoByParam("addDayNumber", NationalDebtDataHelper.getInstance().getDay(stock.getCode()));
		}catch (Exception e){
			commBiz.setInfoByParam("addDayNumber", "");
			LogUtils.e("HSEXCEPTION",e.getMessage());
		}
		TradeRequestAPI.sendJYrequest(commBiz, handler);
		
		// 查询可用资金
		BankCapitalQuery bankCapitalQuery = new BankCapitalQuery();
		// The capital query reply is handled in the 405 branch, which fills in the available
		// amount.
		bankCapitalQuery.setSubSystemNo(103);
		
		TradeRequestAPI.sendJYrequest(bankCapitalQuery, handler);

    }
     
   /**
    * 日期转换
    * @param oldFormat
    * @param newFormat
    * @param date
    * @return
    */
    private static String convertDateFormat(String oldFormat,String newFormat,String date){
    	       
    	// A null input gives an empty string, and so does a parse failure after logging. Callers
    	// test for "" rather than null.
    	if(date==null){
    		return "";
    	}
    	String result = "";
    	   // The input is parsed with oldFormat and the result printed with newFormat, both with
    	   // default-locale SimpleDateFormat instances.
    	   SimpleDateFormat df = new SimpleDateFormat(oldFormat);
    	   try {
			Date date2 = df.parse(date);
			SimpleDateFormat df2 = new SimpleDateFormat(newFormat);
			result  = df2.format(date2);
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION",e.getMessage());
		}
		      return result;
    }
}

/*
 * Lists fund products that still need an electronic contract signature and lets the user sign one
 * row at a time. Page setup picks a query function id from the app_type config and, depending on
 * configuration, creates an adequacy helper or a FundRiskChecker; loadData sends the queries, and
 * the responses come back through handleMessageData (the product list) and handleOtherData (signed
 * records and the sign result). Tapping a row's button records mCurrentIndex and opens a dialog of
 * agreements built from a semicolon-separated config string, whose confirm button is enabled only
 * once every agreement box is ticked. Confirming shows a summary, then signs through the adequacy
 * flow, through the risk checker whose handler calls signEtcContract, or directly. tradeQuery is
 * shared by all of these: each read selects a row with setIndex before getInfoByParam.
 */
package com.wellebex.winner.etc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastHelper;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.biz.adequacy.special.STAHelperData;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyHelper;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyHelperListener;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyListener;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyUtils;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.WinnerDialog;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;
import com.wellebex.winner.utils.FundRiskChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundEtcContractSignActivity extends TradeListActivity<SixTradeButtonView> {
	/**
	 * Row index taken from the tapped button's tag; confirmListener selects it on tradeQuery again
	 * before reading fund fields.
	 */
	private int mCurrentIndex;
	/**
	 * Copied from mCurrentIndex when the sign request is sent, so that the 7437 reply removes the
	 * submitted row even if mCurrentIndex has changed since.
	 */
	private int mSignIndex;
	private WinnerDialog mSignDialog;
	/**
	 * Rebuilt on every showSignDialog call, with one box per agreement entry that has at least two
	 * '|' fields; in staRiskType 1 mode its order matches agreementUrls.
	 */
	private List<CheckBox> mAgreeBoxList;
	private View.OnClickListener operateClickListener;
	private TablePacket mSignedTable;
	/**
	 * Fund codes from mSignedTable rows whose status is "0"; non-cash rows with these codes are
	 * dropped from the list.
	 */
	private List<String> mSignedDatas;
	private String appType = "";
	private STAdequacyHelper stAdequacyHelper;
	private String fundCode;
	private String fundName;

	private FundRiskChecker mFundNewRulesHelper ;
	
	/**
	 * Filled only when staRiskType is 1; each entry is one split config piece, title at [0] and
	 * URL at [1], and the title, read and agree views hold its position as their tag.
	 */
	private List<String[]> agreementUrls;
	
	// 1：启用适当性检查流程
	private int staRiskType = 0;
	
	/**
	 * Given to FundRiskChecker; any message it receives starts signEtcContract, whatever its what
	 * or content.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			signEtcContract() ;
		}
	};
	
	@Override
	protected void onSetContentView(Context pContext,
			ViewGroup pMainNationalLayout) {
		View.inflate(pContext, R.layout.trade_withdraw_activity,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		appType = HsConfiguration.getInstance().getParamConfig()
				.getConfig("app_type");
		// "dfzq" selects function 7413, which also makes loadData send a single 7413 packet and
		// handleMessageData keep only contract_type "1" rows; every other value uses 653.
		if (appType.equals("dfzq")) {
			funcId = 7413;
		} else {
			funcId = 653;
		}

		if (Tools.isZXZQ()) {
			staRiskType = 1;
		}
		
		mTosatMessage = "当前您没有可签署基金！";
		mTitleResId = "1-21-15-1";
		mShowButton = true;
		
		// The adequacy helper takes precedence: the fund-rules branch runs only when staRiskType
		// is not 1, and with neither set no helper is created here.
		if (staRiskType == 1) {
			stAdequacyHelper = new STAdequacyHelper(this);
		} else if(isSupportFundNewRules()) {
			
			String isChoice = HsConfiguration.getInstance()
					.getTradeConfig().getCurrentSession().getUserInfo().get("is_choice");
			
			mFundNewRulesHelper = new FundRiskChecker(this, handler) ;
			// With is_choice "true" both lists are queried at once; otherwise only the risk level
			// is queried here.
			if(isChoice != null && isChoice.equals("true")) {
				showProgressDialog();
				TradeRequestAPI.queryEtcContractSigned(false, mHandler);
				
				// The unsigned list is requested only when no rows are held yet, which onResume
				// ensures by clearing tradeQuery.
				if(tradeQuery == null) {
					TradeRequestAPI.queryEtcContract(mHandler);
				}
			} else {
				mFundNewRulesHelper.queryRiskLevel();
			}
		}
	}

	/**
	 * 是否支持基金新规
	 * @return true:支持
	 */
	private boolean isSupportFundNewRules() {
		return HsConfiguration.getInstance().getRequirmentConfig()
		.hasThisRequirment("1-21-5-13");
	}

	@Override
	public String getButtonName() {
		return "签署";
	}

	@Override
	public View.OnClickListener getListener() {
		if (operateClickListener == null) {
			operateClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag must hold an Integer row index, otherwise the cast throws.
					mCurrentIndex = (Integer) v.getTag();
					tradeQuery.setIndex(mCurrentIndex);
					showSignDialog();
				}
			};
		}
		return operateClickListener;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		// In dfzq mode one 7413 request fetches everything; loadData returns true in both
		// branches.
		if (appType.equals("dfzq")) {
			TablePacket sendPacket = new TablePacket(103, 7413);
			TradeRequestAPI.sendJYrequest(sendPacket, mHandler);
		} else {
			// 先查询已签署，再查询未签署。
			TradeRequestAPI.queryEtcContractSigned(false, mHandler);
			if (tradeQuery == null) {
				TradeRequestAPI.queryEtcContract(mHandler);
			}
		}
		return true;
	}

	@Override
	protected void setListTitles(TradeQuery query) {
		super.setListTitles(query);
		setTitleVisivility(5);
	}

	private void showSignDialog() {
		agreementUrls  = new ArrayList<String[]>();
		mAgreeBoxList = new ArrayList<CheckBox>();
		
		// 1.创建窗体
		mSignDialog = new WinnerDialog(this);
		mSignDialog.setTitle("电子合同相关介绍");

		// 2.创建内容
		LinearLayout linearLayout = new LinearLayout(FundEtcContractSignActivity.this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);	

		// Config format is entries split by ';', each 'title|url'; in the URL every "xxxx" becomes
		// the fund code, so "Terms|/doc?c=xxxx" for fund 000001 gives title "Terms" and URL
		// "/doc?c=000001".
		String protrolVal = getWinnerApplication().getParamConfig().getConfig(
				"trade_electronic_contract");
		String ofundType = tradeQuery.getInfoByParam("ofund_type");
		
		Map userInfo = HsConfiguration.getInstance().getTradeConfig()
		.getCurrentSession().getUserInfo();
		
		// Cash products (ofund_type m in either case) take their agreements from a separate config
		// key.
		if (ofundType.equals("m") || ofundType.equals("M")) {
			protrolVal = getWinnerApplication().getParamConfig()
					.getConfig("trade_cash_financial_contract");
		}

		if (!TextUtils.isEmpty(protrolVal)) {
			String[] protoValues = protrolVal.split(";");		
			for (int index = 0; index < protoValues.length; index++) {
				String singleProtocol = protoValues[index];
				// Empty pieces, such as the one a trailing ';' leaves, are skipped.
				if (TextUtils.isEmpty(singleProtocol)) {
					continue;
				}
				
				String[] singles = singleProtocol.split("\\|");

				// Pieces with fewer than two fields add no row and no check box at all.
				if (singles != null && singles.length >= 2) {
					String fundCode = tradeQuery.getInfoByParam("fund_code");
					singles[1] = singles[1].replace("xxxx", fundCode);
					
					// 多个协议合并一个后面
					View detailView = getLayoutInflater().inflate(R.layout.fund_etc_contract_item, null);
					
					TextView title = (TextView) detailView.findViewById(R.id.tract_title);
					title.setText(singles[0]);
					title.setOnClickListener(readContractClickListener);
					//动态更新阅读按钮
					Button readButton = (Button) detailView.findViewById(R.id.tract_read);
					readButton.setOnClickListener(readContractClickListener);
					
					CheckBox agreeButton = (CheckBox) detailView.findViewById(R.id.tract_agree);
					
					linearLayout.addView(detailView);
					agreeButton.setOnCheckedChangeListener(agreeCheckedChangeListener);
					// In staRiskType 1 mode the tags are indexes into agreementUrls; otherwise
					// they are the URL itself, and the click and check listeners tell the two
					// apart by staRiskType and StringUtils.isNumeric.
					if (staRiskType == 1) {
						// The read flag lives in session user info under the key prefix plus fund
						// code plus title; "1" shows the button as already read.
						String value = (String) userInfo.get("dianzihetong_server_protocol_pass"+ fundCode + singles[0]);
						if (value != null && value.equals("1")){
							readButton.setText("已读");
						}
						
						agreementUrls.add(singles);
						title.setTag(agreementUrls.size() - 1);
						readButton.setTag(agreementUrls.size() - 1);
						agreeButton.setTag(agreementUrls.size() - 1);
					} else {
						title.setTag(singles[1]);
						readButton.setTag(singles[1]);	
						agreeButton.setTag(singles[1]);	
					}
					mAgreeBoxList.add(agreeButton);	
				}
			}
		}
	
		mSignDialog.setContentView(linearLayout);
		mSignDialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", confirmListener);
		mSignDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);

		// 3.显示出来
		if (!mSignDialog.isShowing()) {
			// 默认状态将提交按钮置灰
			if (staRiskType == 1) {
				// These boxes are new and are not reset here, so the confirm button starts enabled
				// only if all are checked; with no agreement rows the loop never runs and it stays
				// enabled.
				boolean isBntEnable = true;
				// 判断所有协议是否都阅读过,是否可以提交
				for (CheckBox agreeButton : mAgreeBoxList) {
					if (!agreeButton.isChecked()) {
						isBntEnable = false;
						break;
					}
				}
				mSignDialog.show();
				mSignDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isBntEnable);
			} else {
				// Outside staRiskType 1 every box starts unchecked and confirm starts disabled;
				// with no agreement rows no box exists to enable it later.
				if (mAgreeBoxList != null) {
					for (CheckBox agreeButton : mAgreeBoxList) {
						agreeButton.setChecked(false);
					}
				}
				mSignDialog.show();
				mSignDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
			}
		
		}
	}

	private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// 单条记录被点击了
				tradeQuery.setIndex(FundEtcContractSignActivity.this.mCurrentIndex);
				String fundCode = tradeQuery.getInfoByParam("fund_code");
				String fundName = tradeQuery.getInfoByParam("fund_name");
				String risk = getWinnerApplication().getTradeConfig().getCurrentSession().getCorpRiskLevel();
				String corpRisk = Tools.getCorpRiskName(risk);
				AlertDialog.Builder builder = new AlertDialog.Builder(FundEtcContractSignActivity.this);
				builder.setTitle("提示");
				String content = "基金代码:" + fundCode + "\n基金名称：" + fundName;
				// Same requirement check as isSupportFundNewRules; only then is the customer risk
				// level added to the message.
				if (HsConfiguration.getInstance().getRequirmentConfig()
						.hasThisRequirment("1-21-5-13")) {
					content += "\n客户风险等级：" + corpRisk;
				}
				builder.setMessage(content);
				// Only "是" goes on to checkAgreeConditionClickListener; "否" just closes this
				// prompt and leaves the list as it is.
				builder.setPositiveButton("是", checkAgreeConditionClickListener);
				builder.setNegativeButton("否", null);
				builder.show();
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener agreeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// 当所有子项都被选上的时候，提交按钮才能被按下
			if (mAgreeBoxList != null && mAgreeBoxList.size() != 0) {
				// In staRiskType 1 mode a tick is reverted when the agreement's read flag is
				// missing or "0"; setChecked(false) calls this listener again with isChecked
				// false, which reaches the enable check below.
				if (staRiskType == 1) {
					if (isChecked) {
						String value = buttonView.getTag().toString();
						// Tags that are not numeric skip the read check, and the tick stands.
						if (StringUtils.isNumeric(value)){
							int index = Integer.parseInt(buttonView.getTag().toString());
							String title_key = agreementUrls.get(index)[0];
							String fundCode = tradeQuery.getInfoByParam("fund_code");
							
							Map userInfo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo();
							String oldProtocolFlag = (String) userInfo.get("dianzihetong_server_protocol_pass"+ fundCode + title_key);
							
							if (oldProtocolFlag == null
								|| oldProtocolFlag.equals("0")) {
								ToastHelper.showEmptyError("请先阅读文件");		
								buttonView.setChecked(false);
							}	
						}
					}	
				}
				
				// Confirm is enabled only when every box in mAgreeBoxList is checked; one
				// unchecked box disables it again.
				boolean isBntEnable = true;
				// 判断所有协议是否都阅读过,是否可以提交
				for (CheckBox agreeButton : mAgreeBoxList) {
					if (!agreeButton.isChecked()) {
						isBntEnable = false;
						break;
					}
				}
				mSignDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isBntEnable);
			}
		}
	};

	private DialogInterface.OnClickListener checkAgreeConditionClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// 判断是否有新规要求
				if (staRiskType == 1) {
					String fundCode = tradeQuery.getInfoByParam("fund_code");
					String fundCompany = tradeQuery.getInfoByParam("fund_company");
					String fundName = tradeQuery.getInfoByParam("fund_name");
					// Both mark requests are sent before the adequacy flow starts; signing happens
					// only when that flow reports onSucceed.
					setStaMark();
					stAdequacyHelper.start(new STAHelperData(fundCode, fundCompany, fundName,
							STAHelperData.TYPE_XIANJINBAO), new STAdequacyListener() {
						@Override
						public void onSucceed() {
							signEtcContract();
						}
					});
				} else if (isSupportFundNewRules()) {
					String fundCode = tradeQuery.getInfoByParam("fund_code");
					String fundCompany = tradeQuery.getInfoByParam("fund_company");
					// Nothing is signed here; the only route back to signEtcContract is a message
					// to handler, which was given to the checker.
					mFundNewRulesHelper.submitFundRiskCheck(fundCode, fundCompany, "");
				} else {
					signEtcContract();
				}
			}
		}
	};

	private View.OnClickListener readContractClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The reader is opened in a popup while the sign dialog is hidden; onCallback shows
			// the dialog again and refreshes the row's state.
			if (staRiskType == 1) {
				//动态更新阅读按钮
				String LogTag = v.getTag().toString();
				// Tags that are not numeric do nothing in this mode.
				if (!StringUtils.isNumeric(LogTag)){
					return;
				}
				int index = Integer.parseInt(v.getTag().toString());
				String title = agreementUrls.get(index)[0];
				String url = agreementUrls.get(index)[1];
				Intent intent = new Intent();
				intent.putExtra("key_url", url);
				intent.putExtra(
						"activity_title_key", title);
				intent.putExtra(
						"server_protocol_type",
						2);
				intent.putExtra("fund_code",tradeQuery.getInfoByParam("fund_code"));
				
				STAdequacyUtils.showProcessPopwindow("1-21-4-27-5",intent,FundEtcContractSignActivity.this, new STAdequacyHelperListener() {
					@Override
					public void onSucceed() {
						
					}
					@Override
					public void onCallback(String callback) {
					}
					@Override
					public void onCallback(String key, Intent intent) {
						mSignDialog.show();
						Map userInfo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo();
						String title_key = intent.getStringExtra("activity_title_key");
						String fundCode = tradeQuery.getInfoByParam("fund_code");
						// Entries are matched by title, so among equal titles only the first whose
						// read flag is "1" gets marked.
						for (int i=0;i<agreementUrls.size();i++) {
							if (title_key.equals(agreementUrls.get(i)[0])){
								String value = (String) userInfo.get("dianzihetong_server_protocol_pass"+ fundCode + title_key);
								if (value != null && value.equals("1")){
									// v is the tapped view, either the title or the read button,
									// and that view gets the "已读" text.
									TextView tractRead = (TextView) v ;
									tractRead.setText("已读");
									CheckBox isAgreement = mAgreeBoxList.get(i);
									// Ticking here goes through agreeCheckedChangeListener, which
									// finds the flag "1" and keeps the tick, then updates the
									// confirm button.
									isAgreement.setChecked(true);
									break;
								}
							}
						}
					}
				});
				mSignDialog.hide();
			} else {
				// Outside staRiskType 1 the tag is the URL; an empty one is ignored, any other is
				// opened with ACTION_VIEW.
				String url = v.getTag().toString();
				if (url.length() > 0) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * fundCode and fundName must be stored in the fields before setStaMark503 runs, because it
	 * reads them from there.
	 */
	private void setStaMark() {
		fundCode = tradeQuery.getInfoByParam("fund_code");
		fundName = tradeQuery.getInfoByParam("fund_name");
		setStaMark503();
		String modifyInfo = new StringBuffer().append("[603]电子合同产品说明书、合同文本签署:产品代码:").append(fundCode)
				.append(",产品名称:").append(fundName).toString();
		// The reply goes to a plain Handler without handleMessage, so nothing here reacts to it.
		TradeRequestAPI.requestSTAMark(modifyInfo, new Handler());
	}

	// 用于检查用户签署风险揭示书 STA Mark 代码 503
	private void setStaMark503() {
		String modifyInfo = new StringBuffer().append("[503]电子合同风险揭示书签署:产品代码:").append(fundCode)
				.append(",产品名称:").append(fundName).toString();
		// Sent before the [603] mark because setStaMark calls this first.
		TradeRequestAPI.requestSTAMark(modifyInfo, new Handler());
	}
	
	private void signEtcContract() {
		mSignIndex = mCurrentIndex;
		String fundCode = tradeQuery.getInfoByParam("fund_code");
		String fundCompany = tradeQuery.getInfoByParam("fund_company");

		// 现金产品特殊处理
		String ofundType = tradeQuery.getInfoByParam("ofund_type");
		// Only lowercase "m" sends the extra "0" argument; any other type, uppercase "M" too, uses
		// the shorter call.
		if (ofundType.equals("m")) {
			TradeRequestAPI.signEtcContract(fundCode, fundCompany, "0",
					mHandler);
		} else {
			TradeRequestAPI.signEtcContract(fundCode, fundCompany, mHandler);
		}
	}


	@Override
	protected void handleMessageData(byte[] data, int funId) {
		// A second TradeQuery is parsed from the same bytes, cleared, and given two header rows;
		// the original rows are then appended to it, and this combined query replaces tradeQuery.
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(funId);
		
		TradeQuery tradeQuerys = new TradeQuery(data);
		IDataset dataset = tradeQuerys.getDataset();
		
		dataset.clear();
		
		for (int j = 0; j < 2; j++) {
			dataset.appendRow();
			// Columns are written at i + 1, so names go in columns 1 to 4, any later columns get
			// ""; then the last column is set to the type label, so with 6 columns column 5 is
			// blank and column 6 is "基金类型".
			for (int i = 0; i < tradeQuery.getColumnCount(); i++) {
				String temp = "" ;
				switch (i) {
				case 0:{
					temp = "基金代码";
				}break ;
				case 1:{
					temp = "基金名称";
				}break ;
				case 2:{
					temp = "公司代码";
				}break ;
				case 3:{
					temp = "公司名称";
				}break ;
				}
				dataset.updateString(i + 1, temp);
			}
			dataset.updateString(tradeQuery.getColumnCount(), "基金类型");
		}
		
		tradeQuerys.addPacket(tradeQuery);
		tradeQuery = tradeQuerys ;
		
		// Dataset rows are addressed at j + 2, past the two header rows appended above, and each
		// gets its last column set from ofund_type; an unmatched code leaves that cell unchanged.
		for (int j = 0; j < tradeQuery.getRowCount(); j++) {
			dataset.setIndex(j + 2);
			tradeQuery.setIndex(j);
			// 根据产品类型确定显示名称
			String ofundType = tradeQuery.getInfoByParam("ofund_type");
			if (ofundType.equals("m")) {
				dataset.updateString(tradeQuery.getColumnCount(), "现金产品");
			} else if (ofundType.equals("0")) {
				dataset.updateString(tradeQuery.getColumnCount(),"普通基金");
			} else if (ofundType.equals("1")) {
				dataset.updateString(tradeQuery.getColumnCount(),"股票型");
			} else if (ofundType.equals("2")) {
				dataset.updateString(tradeQuery.getColumnCount(),"货币型");
			} else if (ofundType.equals("3")) {
				dataset.updateString(tradeQuery.getColumnCount(),"偏股型");
			} else if (ofundType.equals("4")) {
				dataset.updateString(tradeQuery.getColumnCount(),"股债平衡型");
			} else if (ofundType.equals("5")) {
				dataset.updateString(tradeQuery.getColumnCount(),"偏债型");
			} else if (ofundType.equals("6")) {
				dataset.updateString(tradeQuery.getColumnCount(),"债券型");
			} else if (ofundType.equals("7")) {
				dataset.updateString(tradeQuery.getColumnCount(),"保本型");
			} else if (ofundType.equals("8")) {
				dataset.updateString(tradeQuery.getColumnCount(),"指数型");
			} else if (ofundType.equals("9")) {
				dataset.updateString(tradeQuery.getColumnCount(),"短债型");
			} else if (ofundType.equals("a") || ofundType.equals("A")) {
				dataset.updateString(tradeQuery.getColumnCount(),"集合资产管理计划");
			} else if (ofundType.equals("b") || ofundType.equals("B")) {
				dataset.updateString(tradeQuery.getColumnCount(),"混合基金");
			} else if (ofundType.equals("c") || ofundType.equals("C")) {
				dataset.updateString(tradeQuery.getColumnCount(),"券商理财");
			} else if (ofundType.equals("n") || ofundType.equals("N")) {
				dataset.updateString(tradeQuery.getColumnCount(),"一对多产品");
			} else if (ofundType.equals("s") || ofundType.equals("S")) {
				dataset.updateString(tradeQuery.getColumnCount(),"短期理财产品");
			}
		}
		
		switch (funId) {
		case 7413: {
			// The loop runs backwards so that deleteRow does not shift rows not yet visited.
			for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
				tradeQuery.setIndex(i);
				String contractType = tradeQuery.getInfoByParam("contract_type");
				if (!contractType.equals("1")) {
					tradeQuery.deleteRow(i);
				}
			}
			setListDataSet(tradeQuery);
		}
			break;
		default: {
			// Rows are shown only once mSignedTable exists; cash rows are dropped when
			// ofcash_status is "0", others when their fund code is in mSignedDatas.
			if (mSignedTable != null) {
				for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
					tradeQuery.setIndex(i);
					String ofundType = tradeQuery.getInfoByParam("ofund_type");
					String ofcashStatus = tradeQuery.getInfoByParam("ofcash_status");
					String fundCode = tradeQuery.getInfoByParam("fund_code");
					if (ofundType.equals("m")) {
						if (ofcashStatus.equals("0")) {
							tradeQuery.deleteRow(i);
						}
					} else {
						if (mSignedDatas.contains(fundCode)) {
							tradeQuery.deleteRow(i);
						}
					}
				}
				setListDataSet(tradeQuery);
			}
		}
			break;
		}
	}

	@Override
	protected void handleOtherData(byte[] data, int funId) {
		switch (funId) {
		case 7439:
			// Function 7439 gives the signed records, kept for later list replies and applied at
			// once to any rows already held.
			mSignedTable = new TablePacket(data);
			mSignedDatas = new ArrayList<String>();
			for (int i = 0; i < mSignedTable.getRowCount(); i++) {
				mSignedTable.setIndex(i);
				String status = mSignedTable.getInfoByParam("status");
				if ("0".equals(status)) {
					mSignedDatas.add(mSignedTable.getInfoByParam("fund_code"));
				}
			}
			
			// With Tools.isZXZQ the same filter as the default branch of handleMessageData runs,
			// using the list's own ofcash_status.
			if (Tools.isZXZQ()) {
				if (tradeQuery != null){
					for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
						tradeQuery.setIndex(i);
						String ofundType = tradeQuery.getInfoByParam("ofund_type");
						String ofcashStatus = tradeQuery.getInfoByParam("ofcash_status");
						String fundCode = tradeQuery.getInfoByParam("fund_code");
						if (ofundType.equals("m")) {
							if (ofcashStatus.equals("0")) {
								tradeQuery.deleteRow(i);
							}
						} else {
							if (mSignedDatas.contains(fundCode)) {
								tradeQuery.deleteRow(i);
							}
						}
					}
				}
			}else{
				if (tradeQuery != null) {
					// Otherwise, for each signed record, the first list row with the same fund
					// code is removed, a cash row only when the signed record's ofcash_status is
					// "0"; the break stops the scan after that first match.
					for (int i = 0; i < mSignedTable.getRowCount(); i++) {
						mSignedTable.setIndex(i);
						String fundCode = mSignedTable.getInfoByParam("fund_code");
						String ofcashStatus = mSignedTable.getInfoByParam("ofcash_status");
						for (int j = 0; j < tradeQuery.getRowCount(); j++) {
							tradeQuery.setIndex(j);
							String nodeFundCode = tradeQuery.getInfoByParam("fund_code");
							String ofundType = tradeQuery.getInfoByParam("ofund_type");
							if (fundCode.equals(nodeFundCode)) {
								if (ofundType.equals("m")) {
									if (ofcashStatus.equals("0")) {
										tradeQuery.deleteRow(j);
									}
								} else {
									tradeQuery.deleteRow(j);
								}
								break;
							}
						}
					}
				}
			}
			setListDataSet(tradeQuery);
			break;
		case 7437:
			// Function 7437 reports a successful sign; the row sent in the last request is removed
			// and the list is shown again.
			Tools.showToast("签署成功！");
			// mSignIndex is the row whose sign request was sent. It stays -1 until the next
			// request.
			tradeQuery.deleteRow(mSignIndex);
			setListDataSet(tradeQuery);
			mSignIndex = -1;
			break;
		}
	}

	@Override
	protected void onResume() {
		// Cleared before super.onResume, so the tradeQuery == null checks in loadData and
		// onWellebexInitPage send the unsigned-contract query again instead of keeping the old
		// rows.
		tradeQuery = null;
		super.onResume();
	}

}

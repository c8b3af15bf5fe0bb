/*
 * Fund redemption screen: the user enters a fund code and a share amount, the input is validated,
 * and a confirmation list is shown. submit then sends the redemption with the inherited
 * fund_company and charge_type. Replies to trade requests pass through doHandler by function id:
 * 7403 is the redemption result, 7411 fills the available shares, and 7413 hands a fund quote to
 * setFundInfo. A second handler receives the holdings query started by loadData. It keeps the
 * parsed rows in fundQuery and refreshes the list, whose row taps fill the code field. Labels
 * switch to product wording when Tools.isZSZQ() is true.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuotaQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金赎回
 *
 */
public class FundShuhuiActivity extends AbstractFundActivity {
	private EditText mBalanceTV;
	private TextView mTotalShare;
	private TitleListView listView;
	private TitleListViewAdapter mAdapter;

	private TradeQueryBusiness mQueryBiz;
	private FundQuotaQuery fundQuery;
	private Spinner maxFlagSpinner;

	/**
	 * Read from trade system config item 1-21-5-14. When true, the max-redeem tab is shown and the
	 * spinner choice is sent as exceedflag; otherwise exceedflag is always 0.
	 */
	private boolean isMaxRedeem = false;

	//ZSZQ start
	private TextView fundName;
	private TextView fundNav;
	private TextView fundKeyongzijin;

	//ZSZQ end

	@Override
	protected void clearOrther() {
		// Blanks the amount input and the available-share label together with whatever the base
		// class clears.
		super.clearOrther();
		mBalanceTV.setText("");
		mTotalShare.setText("");
	}

	@Override
	protected void clearAll() {
		// Same two fields as clearOrther, but cleared before the base class runs its own clearing.
		mBalanceTV.setText("");
		mTotalShare.setText("");
		super.clearAll();
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup contentview) {
		int layouId = R.layout.trade_fund_shuhui_activity;

		View.inflate(context, layouId, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		isMaxRedeem = HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-5-14");
		((TextView) findViewById(R.id.fund_price_label)).setText(R.string.shuhuiamount);
		mBalanceTV = (EditText) findViewById(R.id.balance);
		mTotalShare = (TextView) findViewById(R.id.fundtotalshare);
		maxFlagSpinner = (Spinner) findViewById(R.id.max_redeem_spinner);
		listView = (TitleListView) findViewById(R.id.trade_titlelist);

		//ZSZQ start
		fundName = (TextView) findViewById(R.id.fund_name_zszq);
		fundNav = (TextView) findViewById(R.id.fund_nav_zszq);
		fundKeyongzijin = (TextView) findViewById(R.id.fund_keyongzijin_label);
		if (Tools.isZSZQ()) {
			fundName.setText("产品名称");
			fundNav.setText("产品净值");
			fundKeyongzijin.setText("产品可用数量");
		}
		//ZSZQ end
		if(isMaxRedeem){			
			findViewById(R.id.max_reddem_tab).setVisibility(View.VISIBLE);
		}
		
		// submit matches the spinner entry by its text, so "顺延" here must stay identical to the
		// string compared there, or exceedflag 1 can never be sent.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy,
				new String[] { "取消", "顺延" });
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		maxFlagSpinner.setAdapter(arrayAdapter);
		setSoftInputListener();
		mAdapter = new TitleListViewAdapter(this);
		listView.setAdapter(mAdapter);
		listView.setOnItemMenuClickListener(listener);
		// Turns holdings events into list rows and a title for the handler below.
		mQueryBiz = BusinessFactory.getQuery("");
		// Loads holdings at start; it runs again after every redemption reply.
		loadData();
	}

	private void setSoftInputListener() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		// Attaches the custom keyboard to the scroll view and registers the amount field and the
		// inherited code field with it.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(scrollView);
		mSoftKeyBoardForEditText.addEditViewListener(mBalanceTV);
		mSoftKeyBoardForEditText.addEditViewListener(mCodeET);
	}

	@Override
	protected void queryFundLot(String fundCode) {
		// Sends the lot query for fundCode, and its reply goes to the inherited mHandler.
		TradeRequestAPI.queryFundLot(fundCode, mHandler);
	}

	@Override
	protected void doOnClick(View view) {
		if (view.getId() == R.id.fund_ok_button) {
			String fundCode = mCodeET.getText().toString();
			// An empty code is rejected before the amount is looked at.
			if (fundCode.length() == 0) {
				Tools.showToast(R.string.codeisnull);
			} else {
				String inputNum = mBalanceTV.getText().toString();
				int error = 0;
				if (Tools.isTrimEmpty(inputNum)) {
					error = R.string.amountisnull;
				} else {
					try {
						Double amount = Double.parseDouble(inputNum);
						// Anything within 0.0001 of zero counts as zero. Example: "0.00005" gives
						// amountiszero, "-1" gives amountisnegative, and "abc" throws and gives
						// amountiserror.
						if ((amount > -0.0001) && (amount < 0.0001)) {
							error = R.string.amountiszero;
						} else if (amount <= -0.0001) {
							error = R.string.amountisnegative;
						}
					} catch (NumberFormatException exception) {
						LogUtils.e("HSEXCEPTION", exception.getMessage());
						error = R.string.amountiserror;
					}
				}

				if (error != 0) {
					Tools.showToast(error);
				} else {
					// The confirmation shows the entered amount text exactly as typed; only the
					// labels change with Tools.isZSZQ().
					ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
					if (Tools.isZSZQ()) {
						items.add(new MiddleListMenuItem("产品名称", mNameTV.getText().toString()));
						items.add(new MiddleListMenuItem("产品代码", fundCode));
						items.add(new MiddleListMenuItem("赎回数量", inputNum));
						items.add(new MiddleListMenuItem("产品净值", mNavTV.getText().toString()));
					} else {
						items.add(new MiddleListMenuItem("基金名称", mNameTV.getText().toString()));
						items.add(new MiddleListMenuItem("基金代码", fundCode));
						items.add(new MiddleListMenuItem("赎回数量", inputNum));
						items.add(new MiddleListMenuItem("基金净值", mNavTV.getText().toString()));
					}
					showSubmitDialog(this.getResources().getString(R.string.ft_shuhui), items);
				}
			}
		}
	}

	@Override
	protected void submit() {
		showProgressDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("fund_code", mCodeET.getText().toString());
		params.put("fund_company", fund_company);
		params.put("amount", mBalanceTV.getText().toString());
		params.put("charge_type", charge_type);
		//是否需要处理 "最大可赎回" 的问题;
		if (isMaxRedeem) {
			String maxFlag = maxFlagSpinner.getSelectedItem().toString();
			if ("顺延".equals(maxFlag)) {
				params.put("exceedflag", "1");
			} else {
				params.put("exceedflag", "0");
			}
		} else {
			params.put("exceedflag", "0");
		}
		TradeRequestAPI.redeemFund(params, mHandler);
	}

	@Override
	protected void doHandler(Message msg) {
		// Messages whose obj is not a network event are ignored, and the progress dialog stays
		// open.
		if (msg.obj instanceof INetworkEvent) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] message = event.getMessageBody();

			// Invalid events are not parsed; their error info is shown as a toast and logged.
			if (MacsNetManager.isValidateEvent(event)) {
				switch (event.getFunctionId()) {
				case 7403:

					String resString = null;
					FundRedemptionPacket pack = new FundRedemptionPacket(message);
					String errString = pack.getErrorNum();
					// A zero or blank error number counts as success. The inputs are cleared and
					// focus returns to the code field; otherwise the packet's error text is shown.
					if ("0".equals(errString) || Tools.isTrimEmpty(errString)) {
						if (Tools.isZSZQ()) {
							resString = "产品赎回已提交,合同号:" + pack.getSerialNo();
						} else {
							resString = "基金赎回已提交,合同号:" + pack.getSerialNo();
						}

						mBalanceTV.setText("");
						mCodeET.setText("");
						mNameTV.setText("");
						mNavTV.setText("");
						mCodeET.requestFocus();
					} else {
						resString = pack.getErrorInfo();
					}

					LogUtils.i("返回fid:7403", resString);
					TradeDialogUtils.showCommonSelectDialog(this, resString);
					// Runs whether the redemption succeeded or failed, so the holdings list is
					// reloaded after every 7403 reply.
					loadData();
					break;
				case 7411:
					TradeQuery dataPack7411 = new TradeQuery(event.getMessageBody());
					if (dataPack7411.getRowCount() > 0) {
						// Reads enable_shares from the row selected by setIndex(1); a null value
						// leaves the label unchanged.
						dataPack7411.setIndex(1);
						String enableShare = dataPack7411.getInfoByParam("enable_shares");
						if (enableShare != null) {
							mTotalShare.setText(enableShare);
						}
					}
					break;
				case 7413:
					// A null body means the code matched no fund, so a toast replaces setFundInfo.
					if (message == null) {
						Tools.showToast(R.string.nullsuchfund);
					} else {
						FundQuoteQuery pack7413 = new FundQuoteQuery(message);
						setFundInfo(pack7413);
					}
					break;

				default:
					break;
				}
			} else {
				Tools.showToast(event.getErrorInfo());
				LogUtils.i("fid：" + event.getFunctionId(), event.getErrorInfo());
			}
		}

	}

	/**
	 * 检查赎回数量
	 *
	 * @return 数量有效时为true
	 */
	public boolean checkAmount() {
		// Applies the same rules as doOnClick but returns the verdict: blank, near-zero, negative
		// or unparsable text shows a toast and gives false.
		String inputNum = mBalanceTV.getText().toString();
		int error = 0;
		if (Tools.isTrimEmpty(inputNum)) {
			error = R.string.amountisnull;
		} else {
			try {
				Double amount = Double.parseDouble(inputNum);
				if ((amount > -0.0001) && (amount < 0.0001)) {
					error = R.string.amountiszero;
				} else if (amount <= -0.0001) {
					error = R.string.amountisnegative;
				}
			} catch (NumberFormatException exception) {
				LogUtils.e("HSEXCEPTION", exception.getMessage());
				error = R.string.amountiserror;
			}
		}

		if (error != 0) {
			Tools.showToast(error);
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem menu, int itemPos,
				int menuPos) {

		}

		@Override
		public void onItem(int position) {
			// Maps the tapped list position to the same fundQuery row and copies that fund
			// code into the input. fundQuery comes from the latest holdings response.
			fundQuery.setIndex(position);
			mCodeET.setText(fundQuery.getFundCode());
		}
	};

	private void loadData() {
		// The reply goes to handler rather than mHandler, so holdings refreshes stay out of
		// doHandler's dispatch.
		TradeRequestAPI.sendJYrequest(new FundQuotaQuery(), handler, true);
	}

	private Handler handler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			if (msg != null) {
				INetworkEvent netEvent = (INetworkEvent) msg.obj;
				// fundQuery is replaced on every reply, so onItem indexes the rows that match the
				// refreshed adapter.
				fundQuery = new FundQuotaQuery(netEvent.getMessageBody());
				List<TitleListViewItem> items = mQueryBiz.getItems(netEvent);
				mAdapter.setItems(items);
				// The title is set on the adapter before initTitle reads it; notifyDataSetChanged
				// then redraws the new rows.
				mAdapter.setTitle(mQueryBiz.getTitle());
				listView.initTitle(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		}
		@Override
		public void errorResult() {

		}
	};

	@Override
	public void setRegisteSureFlag(String sureFlag) {
	}
}
